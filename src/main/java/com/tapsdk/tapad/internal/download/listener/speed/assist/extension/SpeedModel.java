package com.tapsdk.tapad.internal.download.listener.speed.assist.extension;

import com.tapsdk.tapad.internal.download.DownloadSpeed;

/**
 * Speeds of one task: the whole task and its (single) block.
 */
public class SpeedModel {
    public final DownloadSpeed taskSpeed = new DownloadSpeed();
    public final DownloadSpeed blockSpeed = new DownloadSpeed();
}
