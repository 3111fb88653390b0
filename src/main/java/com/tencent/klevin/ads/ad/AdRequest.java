package com.tencent.klevin.ads.ad;

/** A request for ads of one position. */
public class AdRequest {
    final long posId;

    public AdRequest(long posId) {
        this.posId = posId;
    }
}
