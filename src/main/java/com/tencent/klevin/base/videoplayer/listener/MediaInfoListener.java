package com.tencent.klevin.base.videoplayer.listener;

/** MediaPlayer info events (3 = first video frame rendered). */
public interface MediaInfoListener {
    void onInfo(int what, int extra);
}
