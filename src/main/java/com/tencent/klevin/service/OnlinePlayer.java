package com.tencent.klevin.service;

import com.tencent.klevin.base.videoplayer.TextureVideoView;

/** Plays a video straight from its URL while the creative file is still downloading. */
public class OnlinePlayer {

    public void play(TextureVideoView view, String url) {
        view.setDataSource(url);
    }
}
