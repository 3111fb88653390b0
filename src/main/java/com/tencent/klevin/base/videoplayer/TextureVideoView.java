/*
 * Plays one Uri at a time through a MediaPlayer created on first use and a Surface made from the
 * view's SurfaceTexture. preparing is set while prepareAsync runs and prepared once it is done;
 * started is set after the first play. startWanted records the latest start, pause or stop, so
 * onPrepared plays only if a start is still wanted. The surface and the player may become ready in
 * either order, and whichever comes later attaches the surface. Getters and volume act only when
 * prepared; until then the getters return 0 and a volume change waits for onPrepared.
 */
package com.tencent.klevin.base.videoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.base.videoplayer.listener.MediaInfoListener;
import com.tencent.klevin.base.videoplayer.listener.MediaPlayerListener;

/**
 * A video player drawing into a TextureView, over android.media.MediaPlayer. start() prepares the data
 * source first when needed and plays once prepared; the listener hears each step.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "KLEVINSDK_videoView";
    private MediaPlayer player;
    private Uri source;
    private Surface surface;
    private boolean prepared;
    private boolean preparing;
    /**
     * Set by start() and cleared by pause() or stop(); pausing during preparation keeps the video
     * from starting when it is prepared.
     */
    private boolean startWanted;
    /**
     * Tells a resume from the first start: listeners get onStarted once and onResumed afterwards.
     */
    private boolean started;
    /**
     * Kept even without a player; onPrepared applies it.
     */
    private boolean muted;
    private MediaPlayerListener listener;
    private MediaInfoListener infoListener;

    public TextureVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setMediaPlayerListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    public void setOnInfoListener(MediaInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setDataSource(String path) {
        setDataSource(Uri.parse(path));
    }

    /** A new source drops what was loaded before; the next start() prepares it. */
    public void setDataSource(Uri uri) {
        source = uri;
        // reset returns the player to idle so the new source can be set; the next start prepares
        // it.
        if (player != null) {
            player.reset();
        }
        prepared = false;
        preparing = false;
        started = false;
    }

    public void start() {
        startWanted = true;
        if (prepared) {
            player.start();
            if (listener != null) {
                if (started) {
                    listener.onResumed();
                } else {
                    listener.onStarted();
                }
            }
            started = true;
        } else if (!preparing && source != null) {
            prepare();
        }
    }

    private void prepare() {
        // Listeners are attached once, when the player is created; later prepares reuse them.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    preparing = false;
                    prepared = true;
                    applyVolume();
                    if (listener != null) {
                        listener.onPrepared();
                    }
                    if (startWanted) {
                        start();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    preparing = false;
                    prepared = false;
                    if (listener != null) {
                        listener.onVideoError(what, extra);
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener; the cleared flags let a later start prepare again.
                    return true;
                }
            });
            player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (infoListener != null) {
                        infoListener.onInfo(what, extra);
                    }
                    return false;
                }
            });
            player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    TextureVideoView.this.onVideoSizeChanged(width, height);
                }
            });
        }
        try {
            // MediaPlayer accepts setDataSource only in the idle state, so the player is reset
            // every time, including after stop or an error.
            player.reset();
            player.setDataSource(getContext(), source);
            // Without a surface yet, onSurfaceTextureAvailable attaches it later.
            if (surface != null) {
                player.setSurface(surface);
            }
            preparing = true;
            player.prepareAsync();
        } catch (Exception e) {
            KlevinLog.error(TAG, "can't open " + source + ": " + e);
            preparing = false;
            if (listener != null) {
                listener.onVideoError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public void pause() {
        startWanted = false;
        // Before preparation this only clears startWanted.
        if (prepared && player.isPlaying()) {
            player.pause();
            if (listener != null) {
                listener.onPaused();
            }
        }
    }

    public void stop() {
        startWanted = false;
        if (prepared) {
            player.stop();
            // A stopped MediaPlayer must be prepared again; clearing prepared sends the next start
            // through prepare, which resets first.
            prepared = false;
            started = false;
            if (listener != null) {
                listener.onStopped();
            }
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // With all flags cleared, a later start with a source creates a new MediaPlayer.
        prepared = false;
        preparing = false;
        started = false;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public int getVideoWidth() {
        return prepared ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return prepared ? player.getVideoHeight() : 0;
    }

    public void mute() {
        muted = true;
        applyVolume();
    }

    public void unmute() {
        muted = false;
        applyVolume();
    }

    public boolean isMuted() {
        return muted;
    }

    private void applyVolume() {
        if (player != null && prepared) {
            // The same volume, 0 or 1, goes to both channels.
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    /**
     * Called from the player's size callback; the new layout lets a subclass's onMeasure use the
     * new size.
     */
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        requestLayout();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Kept so that a player created later can still get the surface.
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself; the Surface
        // wrapping it is released above.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
