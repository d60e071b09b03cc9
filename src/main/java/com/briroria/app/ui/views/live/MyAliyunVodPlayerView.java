/*
 * Wraps an AliyunVodPlayer in a FrameLayout that holds a full-size SurfaceView. The surface
 * callback hands the holder to the player when the surface is created and reports size changes.
 * Source, scaling, autoplay and listeners all pass straight through to the player. The host page
 * forwards its lifecycle: onStop pauses only video that is playing and remembers it, onResume
 * restarts only what onStop paused, and onDestroy stops and releases the player.
 */
package com.briroria.app.ui.views.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * 商品视频播放控件: a SurfaceView played by an AliyunVodPlayer. setLocalSource prepares the source
 * at once; the page's lifecycle reaches the player through onResume / onStop / onDestroy.
 */
public class MyAliyunVodPlayerView extends FrameLayout {
    /**
     * Created in the constructor, one per view; every public method forwards to it.
     */
    private final AliyunVodPlayer mAliyunVodPlayer;
    /** Set when onStop paused playing video, so onResume plays it on. */
    private boolean mPausedByStop;

    public MyAliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public MyAliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before the surface callback is registered, so the callbacks always find a
        // player.
        mAliyunVodPlayer = new AliyunVodPlayer(context);
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player draws onto this holder.
                mAliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mAliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    public void setLocalSource(AliyunLocalSource source) {
        // Preparing starts at once, so set autoplay and the listeners before calling this.
        mAliyunVodPlayer.prepareAsync(source);
    }

    public void setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode mode) {
        mAliyunVodPlayer.setVideoScalingMode(mode);
    }

    /** Whether playback starts by itself once the source is prepared. */
    public void setAutoPlay(boolean autoPlay) {
        mAliyunVodPlayer.setAutoPlay(autoPlay);
    }

    /** Plays the source again from the start. */
    public void rePlay() {
        mAliyunVodPlayer.replay();
    }

    public void pause() {
        mAliyunVodPlayer.pause();
    }

    public void onResume() {
        // Only video paused by onStop is restarted here, so a video the user paused, or one never
        // started, stays paused.
        if (mPausedByStop) {
            // The flag is cleared first, so a second onResume does not call start again.
            mPausedByStop = false;
            mAliyunVodPlayer.start();
        }
    }

    public void onStop() {
        // isPlaying is checked so that a video already paused by the user is not marked for
        // restart.
        if (mAliyunVodPlayer.isPlaying()) {
            mAliyunVodPlayer.pause();
            mPausedByStop = true;
        }
    }

    public void onDestroy() {
        // Stops playback, then releases the player; both steps run on every call.
        mAliyunVodPlayer.stop();
        mAliyunVodPlayer.release();
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        mAliyunVodPlayer.setOnPreparedListener(listener);
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        mAliyunVodPlayer.setOnFirstFrameStartListener(listener);
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        mAliyunVodPlayer.setOnErrorListener(listener);
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        mAliyunVodPlayer.setOnCompletionListener(listener);
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener listener) {
        mAliyunVodPlayer.setOnStoppedListner(listener);
    }
}
