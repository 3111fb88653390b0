/*
 * An immutable pair of dimensions; values are stored exactly as given, with no check, so a -1
 * reaches callers unchanged.
 */
package com.tencent.klevin.ads.ad;

/** A size in dp; -1 fills the container. */
public class AdSize {
    private final float width;
    private final float height;

    public AdSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
