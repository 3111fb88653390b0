package com.tapsdk.tapad.internal.feedad.media;

import android.content.Context;
import android.media.AudioManager;

/**
 * The sound setting shared by the feed videos of one ad loader: 0 muted (the start), 1 audible.
 * The user's choice from a video's volume button holds for all of them; while the device's media
 * volume is 0 the mode reads as muted.
 */
public class VolumeListener {
    private final AudioManager audioManager;
    private volatile int volumeMode = 0;

    public VolumeListener(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getVolumeMode() {
        if (audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            return 0;
        }
        return volumeMode;
    }

    public void onVolumeChanged(boolean audible) {
        volumeMode = audible ? 1 : 0;
    }
}
