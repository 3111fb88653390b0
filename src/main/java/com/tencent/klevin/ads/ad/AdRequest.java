package com.tencent.klevin.ads.ad;

/** A request for ads of one position. */
public class AdRequest {
    private final long posId;

    public AdRequest(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }
}
