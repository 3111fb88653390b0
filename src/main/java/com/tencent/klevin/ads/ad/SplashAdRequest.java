package com.tencent.klevin.ads.ad;

/** A splash request, with the size in pixels the splash is shown at. */
public class SplashAdRequest extends AdRequest {
    private final int width;
    private final int height;

    public SplashAdRequest(long posId, int width, int height) {
        super(posId);
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
