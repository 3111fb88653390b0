package com.tencent.klevin.base.videoplayer.listener;

/** Playback events of a TextureVideoView, on the main thread. */
public interface MediaPlayerListener {
    void onStarted();

    void onPaused();

    void onResumed();

    void onStopped();

    void onPrepared();

    void onVideoComplete();

    void onVideoError(int what, int extra);
}
