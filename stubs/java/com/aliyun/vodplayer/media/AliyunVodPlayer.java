/* Stand-in for Aliyun VOD player 3.x AliyunVodPlayer (not served; its decoder and renderer are
 * native and not rebuilt): the player's state machine without decoding. prepareAsync reports
 * prepared, or an error for an empty source or a missing file; start reports the first frame once
 * per prepare; pause, stop and replay move the state as the calls go; release drops the listeners. Listeners run on the main
 * thread. Nothing is decoded, so playback never reaches an end, seeks or changes quality. */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.File;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    /** Error code reported for a source that cannot be opened. */
    public static final int ERROR_INVALID_SOURCE = 4003;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private AliyunLocalSource source;
    private int generation;
    private boolean autoPlay;
    private boolean firstFrameDue;
    private OnPreparedListener preparedListener;
    private OnFirstFrameStartListener firstFrameListener;
    private OnErrorListener errorListener;
    private OnStoppedListener stoppedListener;

    /**
     * The context is not kept in this stub, which has no native decoder or renderer to build with
     * it, unlike the SDK's player.
     */
    public AliyunVodPlayer(Context context) {
    }

    public void prepareAsync(AliyunLocalSource source) {
        prepare(source, false);
    }

    /** Plays the last source again from the start. */
    public void replay() {
        stop();
        prepare(source, true);
    }

    private void prepare(AliyunLocalSource newSource, final boolean play) {
        source = newSource;
        state = PlayerState.Idle;
        final int token = ++generation;
        final String url = newSource == null ? null : newSource.getSource();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (token != generation) {
                    return;
                }
                if (TextUtils.isEmpty(url) || (!url.contains("://") && !new File(url).exists())) {
                    state = PlayerState.Error;
                    if (errorListener != null) {
                        errorListener.onError(ERROR_INVALID_SOURCE, 0, TextUtils.isEmpty(url) ? "播放地址为空" : "文件不存在: " + url);
                    }
                    return;
                }
                state = PlayerState.Prepared;
                firstFrameDue = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                if ((play || autoPlay) && state == PlayerState.Prepared) {
                    start();
                }
            }
        });
    }

    public void start() {
        if (state != PlayerState.Prepared && state != PlayerState.Paused) {
            return;
        }
        state = PlayerState.Started;
        if (firstFrameDue) {
            firstFrameDue = false;
            final int token = generation;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (token == generation && state == PlayerState.Started && firstFrameListener != null) {
                        firstFrameListener.onFirstFrameStart();
                    }
                }
            });
        }
    }

    public void pause() {
        if (state == PlayerState.Started) {
            state = PlayerState.Paused;
        }
    }

    public void stop() {
        generation++;
        if (state != PlayerState.Idle && state != PlayerState.Stopped) {
            state = PlayerState.Stopped;
            if (stoppedListener != null) {
                stoppedListener.onStopped();
            }
        }
    }

    /** Frees the player: pending callbacks are dropped and no listener is called again. */
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        preparedListener = null;
        firstFrameListener = null;
        errorListener = null;
        stoppedListener = null;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** No renderer: the surface, its size, scaling and mirroring are not used. */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setRenderMirrorMode(VideoMirrorMode mode) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        firstFrameListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        stoppedListener = listener;
    }

    /** Never called back: nothing is decoded, so playback has no end. */
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    /** Never called back: there is no seeking. */
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    /** Never called back: a local source has one quality. */
    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
    }
}
