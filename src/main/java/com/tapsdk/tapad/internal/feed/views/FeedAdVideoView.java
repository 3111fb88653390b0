/*
 * Shows a feed ad's cover image and plays its first video on a loop on a TextureView, with a
 * tap-to-toggle volume icon. Inflation binds the views and creates a MediaPlayer that waits for a
 * surface. setAdData loads the cover, then starts async preparation once the surface is ready,
 * rechecking the surface on a main-thread handler up to three times, 80 ms apart. MediaState
 * tracks surface and media readiness and PlayState tracks playback; together they gate play and
 * pause. onShow, onShown, onHide and reset follow visibility, and volumeMode mirrors the
 * VolumeListener: 1 plays at a reduced level, 0 mutes.
 */
package com.tapsdk.tapad.internal.feed.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.feedad.AdData;
import com.tapsdk.tapad.internal.feedad.media.VolumeListener;
import com.tapsdk.tapad.internal.utils.ContextUtils;

public class FeedAdVideoView extends FrameLayout {

    /**
     * Interval between the surface-ready checks posted by setAdData and the handler.
     */
    public static final int FRAME_DELAY_MS = 80;
    public static final int MSG_CHECK_SURFACE = 1;
    private ImageView coverImageView;
    private FrameLayout blackFrameLayout;
    private TextureView textureView;
    /**
     * Written from listener and handler callbacks as well as from public methods; volatile so each
     * read sees the latest value.
     */
    private volatile MediaState mediaState = MediaState.IDLE;
    private volatile PlayState playState = PlayState.DEFAULT;
    private MediaPlayer mediaPlayer = null;
    private Surface surface;
    private ImageView volumeImageView;
    private AdData adData = null;
    private VolumeListener volumeListener;
    private volatile boolean attached = false;
    /**
     * 1 means audible at a reduced level, 0 means muted.
     */
    private volatile int volumeMode = 0;
    /**
     * Set by the first onShow so that only a later onShow calls onShown; reset clears it.
     */
    private volatile boolean preChecked = false;

    public FeedAdVideoView(Context context) {
        this(context, null);
    }

    public FeedAdVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout directly to this frame.
        View view_container = LayoutInflater.from(context).inflate(R.layout.tapad_view_feed_video, this);

        view_container.setId(R.id.tapad_feedAdVideoContainerView);
        // Binding failures are swallowed so construction itself does not throw.
        try {
            bindViews(view_container);
        } catch (Throwable ignoreThrowable) {

        }
    }

    /**
     * Acts only in mode 0, so the mute calls in onHide and reset leave a mode-1 player at its
     * reduced level.
     */
    private void mute() {
        if (mediaPlayer != null && volumeMode == 0) {
            mediaPlayer.setVolume(0, 0);
        }
    }

    private void bindViews(View view) {
        textureView = view.findViewById(R.id.feedAdVideoView);
        coverImageView = view.findViewById(R.id.coverImageView);
        blackFrameLayout = view.findViewById(R.id.videoBlackFrameLayout);
        // The black overlay starts fully transparent and changes only during play and pause.
        blackFrameLayout.setAlpha(0);
        volumeImageView = view.findViewById(R.id.feedVolumeImageView);
        volumeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1, reports the new state to the listener (true means sound
                // on), then applies the level and icon; the listener must be set before the first
                // tap.
                if (volumeMode == 0) {
                    volumeMode = 1;
                } else {
                    volumeMode = 0;
                }
                volumeListener.onVolumeChanged(volumeMode == 1);
                applyVolume();
                updateVolumeIcon();
            }
        });
        // Binding ends by creating the player and waiting for a surface, so the state leaves IDLE
        // right after construction.
        prepareSurface();
    }

    private void prepareSurface() {
        // Prevents creating a second player while one is still waiting for its surface.
        if (mediaState.equals(MediaState.SURFACE_PREPARING)) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaState = MediaState.SURFACE_PREPARING;
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                // Each new texture gets a fresh Surface, with the old one released first; the
                // surface counts as ready only when a player exists to receive it.
                if (surface != null) {
                    surface.release();
                }
                surface = new Surface(surfaceTexture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                    mediaState = MediaState.SURFACE_PREPARED;
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false leaves releasing the SurfaceTexture to this code instead of the
                // TextureView.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    private void lowerVolume() {
        if (mediaPlayer != null && volumeMode == 1) {
            // Audible mode plays at 9% of full volume on both channels.
            mediaPlayer.setVolume(0.09f, 0.09f);
        }
    }

    private void pauseMedia() {
        if (mediaState.equals(MediaState.MEDIA_PREPARED)) {
            if (playState.equals(PlayState.PLAYING)) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    // The overlay is set opaque and faded out over 380 ms as playback pauses.
                    blackFrameLayout.setAlpha(1);
                    blackFrameLayout.animate().alpha(0).setDuration(380).setListener(null);
                    mediaPlayer.pause();
                    playState = PlayState.PAUSE;
                }
            }
        }
    }

    private void prepareMedia() {
        // Skips work while preparation is running or done; setAdData and the error listener first
        // drop the state back so a new preparation can start.
        if (mediaState.equals(MediaState.MEDIA_PREPARING) || mediaState.equals(MediaState.MEDIA_PREPARED)) {

        } else {
            try {
                mediaState = MediaState.MEDIA_PREPARING;
                // reset returns the player to idle so a new data source can be set even after an
                // earlier preparation.
                mediaPlayer.reset();
                Activity activity = ContextUtils.getActivity(getContext());
                // The volume mode is refreshed before each preparation so onPrepared applies the
                // current choice.
                volumeMode = volumeListener.getVolumeMode();
                // Only the first video in the ad's list is played.
                mediaPlayer.setDataSource(activity, Uri.parse(adData.getAdInfo().materialInfo.videoInfoList.get(0).videoUrl));
                mediaPlayer.prepareAsync();
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Playback starts here only if the view is currently shown; otherwise
                        // onShown starts it later.
                        mediaState = MediaState.MEDIA_PREPARED;
                        if (attached) {
                            playMedia();
                            applyVolume();
                        }
                    }
                });
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
                        if (mediaPlayer != null && mediaPlayer.getVideoWidth() > 0 && mediaPlayer.getVideoHeight() > 0) {
                            int width = mediaPlayer.getVideoWidth();
                            int height = mediaPlayer.getVideoHeight();
                        }
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        // The unqualified reset resolves to this view's reset, which pauses and
                        // hides the icon; the state then falls back to surface-ready so the next
                        // setAdData or onShown prepares again. Returning false lets the player go
                        // on to report completion.
                        reset();
                        mediaState = MediaState.SURFACE_PREPARED;
                        playState = PlayState.DEFAULT;
                        return false;
                    }
                });
            } catch (Throwable ignoreThrowable) {

            }
        }
    }

    private void playMedia() {
        if (mediaState.equals(MediaState.MEDIA_PREPARED)) {
            // Starting is allowed only from the initial or paused state, and only if the player is
            // not already running.
            if (playState.equals(PlayState.DEFAULT) || playState.equals(PlayState.PAUSE)) {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    // The overlay is set clear and faded in to opaque over 380 ms as playback
                    // starts.
                    blackFrameLayout.setAlpha(0);
                    blackFrameLayout.animate().alpha(1).setDuration(380).setListener(null);
                    mediaPlayer.start();
                    playState = PlayState.PLAYING;
                }
            }
        }
    }

    private void updateVolumeIcon() {
        volumeImageView.setImageResource(volumeMode == 1 ? R.drawable.tapad_ic_audio_open : R.drawable.tapad_ic_audio_mute);
    }

    private void applyVolume() {
        // Each helper re-checks the mode and a null player, so calling this with no player does
        // nothing.
        if (volumeMode == 1) {
            lowerVolume();
        } else {
            mute();
        }
    }

    public void setAdData(AdData data) {
        if (coverImageView != null) {
            // The cover load is posted to the view's queue and skipped if the hosting activity is
            // gone; it uses the new data's first image even when the video is unchanged.
            coverImageView.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = ContextUtils.getActivity(getContext());
                    if (activity != null && !activity.isDestroyed()) {
                        Glide.with(activity).load(data.getImageInfoList().get(0).imageUrl).into(coverImageView);
                    }
                }
            });
        }
        // If the first video URL matches the current ad's, the running player is left untouched.
        if (adData != null && data != null) {
            if (adData.getAdInfo().materialInfo.videoInfoList.get(0).videoUrl.equals(data.getAdInfo().materialInfo.videoInfoList.get(0).videoUrl)) {
                return;
            }
        }
        adData = data;
        // The surface is not ready yet, so the handler checks up to 3 times, 80 ms apart; e.g. if
        // it is ready at the second check, preparation starts about 160 ms after this call.
        if (mediaState == MediaState.SURFACE_PREPARING) {
            Message message = Message.obtain();
            message.what = MSG_CHECK_SURFACE;
            message.obj = 3;
            handler.sendMessageDelayed(message, FRAME_DELAY_MS);
        } else {
            // A new source on a player that is preparing or prepared drops both states back so
            // that prepareMedia runs again.
            if (mediaState.equals(MediaState.MEDIA_PREPARING) || mediaState.equals(MediaState.MEDIA_PREPARED)) {
                mediaState = MediaState.SURFACE_PREPARED;
                playState = PlayState.DEFAULT;
            }
            prepareMedia();
        }
    }

    public void setVolumeListener(VolumeListener listener) {
        this.volumeListener = listener;
    }


    // Waits for the surface to become ready, retrying up to the count carried in msg.obj
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CHECK_SURFACE) {
                if (mediaState.equals(MediaState.SURFACE_PREPARED)) {
                    prepareMedia();
                } else {
                    // The count is decremented before the test, so a count of n gives n checks in
                    // all; a message carrying 1 is the last check.
                    int count = (int) msg.obj;
                    int nextCount = count - 1;
                    if (nextCount > 0) {
                        Message nextMesssage = Message.obtain();
                        nextMesssage.what = MSG_CHECK_SURFACE;
                        nextMesssage.obj = nextCount;
                        handler.sendMessageDelayed(nextMesssage, FRAME_DELAY_MS);

                    }
                }
            }
        }
    };

    /**
     * attached is set either way, so a pending onPrepared can start playback. The first call after
     * creation or reset only records the pre-check, and later calls go on to onShown.
     */
    public void onShow() {
        attached = true;
        if (!preChecked) {
            preChecked = true;
        } else {
            onShown();
        }
    }

    public void release() {
        // The surface is released only together with the player; with no player this does nothing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;

            if (surface != null) {
                surface.release();
            }
            surface = null;
        }
    }

    public boolean getPreChecked() {
        return preChecked;
    }

    public void onShown() {
        try {
            // Re-reads the volume mode and icon first. If the media is ready it plays; if only the
            // surface is ready it cancels pending surface checks and prepares directly.
            volumeMode = volumeListener.getVolumeMode();
            updateVolumeIcon();
            if (mediaState.equals(MediaState.MEDIA_PREPARED)) {
                playMedia();
                applyVolume();
            } else if (mediaState.equals(MediaState.SURFACE_PREPARED)) {
                handler.removeMessages(MSG_CHECK_SURFACE);
                prepareMedia();
            }
            volumeImageView.setVisibility(VISIBLE);
        } catch (Throwable ignoreThrowable) {

        }
    }

    public void onHide() {
        // Pauses playback and mutes only in mode 0; clearing attached stops a later onPrepared
        // from starting playback while hidden.
        volumeMode = volumeListener.getVolumeMode();
        updateVolumeIcon();
        applyVolume();
        pauseMedia();
        mute();
        attached = false;
        volumeImageView.setVisibility(GONE);
    }

    /**
     * Repeats onHide's steps inside a catch-all, with null checks on the icon. It also clears
     * preChecked so the next onShow is again only a pre-check.
     */
    public void reset() {
        try {
            volumeMode = volumeListener.getVolumeMode();
            if (volumeImageView != null) {
                updateVolumeIcon();
            }
            applyVolume();
            pauseMedia();
            mute();
            attached = false;
            if (volumeImageView != null) {
                volumeImageView.setVisibility(GONE);
            }
            preChecked = false;
        } catch (Throwable ignoreThrowable) {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window pauses playback and resets the visibility state but keeps the player;
        // release must be called separately.
        reset();
    }

    /**
     * Readiness goes from a player waiting for its surface to a prepared media source; play and
     * pause require MEDIA_PREPARED.
     */
    public enum MediaState {
        IDLE,
        SURFACE_PREPARING,
        SURFACE_PREPARED,
        RESET,
        MEDIA_PREPARING,
        MEDIA_PREPARED,
    }

    /**
     * DEFAULT marks a player that has not started since its last preparation or error; PAUSE is
     * set only by pauseMedia.
     */
    public enum PlayState {
        DEFAULT,
        PLAYING,
        PAUSE
    }
}
