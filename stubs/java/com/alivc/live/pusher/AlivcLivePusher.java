/* Stand-in for Aliyun live pusher AlivcLivePusher (not served; camera, encoder and RTMP stream are
 * native and not rebuilt): the pusher's states and events without a camera or a stream.
 * init -> startPreview -> startPush(url) -> pause / resume -> stopPush -> stopPreview -> destroy,
 * each reported at once to the info listener; a call in the wrong state throws
 * IllegalStateException as the SDK does. */
package com.alivc.live.pusher;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

public class AlivcLivePusher {
    private AlivcLivePushStats status = AlivcLivePushStats.IDLE;
    private AlivcLivePushInfoListener listener;
    private AlivcLivePushCameraTypeEnum camera = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    private boolean beautyOn = true;
    private String pushUrl;

    /**
     * Only the state moves here: the context is ignored and no camera or encoder is set up, as the
     * SDK's pusher does on init.
     */
    public void init(Context context) {
        check(AlivcLivePushStats.IDLE);
        status = AlivcLivePushStats.INIT;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        this.listener = listener;
    }

    public void startPreview(SurfaceView surfaceView) {
        check(AlivcLivePushStats.INIT);
        status = AlivcLivePushStats.PREVIEWED;
        if (listener != null) {
            listener.onPreviewStarted(this);
            listener.onFirstFramePreviewed(this);
        }
    }

    public void stopPreview() {
        check(AlivcLivePushStats.PREVIEWED);
        status = AlivcLivePushStats.INIT;
        if (listener != null) {
            listener.onPreviewStoped(this);
        }
    }

    public void startPush(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("push url is empty");
        }
        check(AlivcLivePushStats.PREVIEWED);
        pushUrl = url;
        status = AlivcLivePushStats.PUSHED;
        if (listener != null) {
            listener.onPushStarted(this);
            listener.onFirstAVFramePushed(this);
        }
    }

    public void pause() {
        check(AlivcLivePushStats.PUSHED);
        status = AlivcLivePushStats.PAUSED;
        if (listener != null) {
            listener.onPushPauesed(this);
        }
    }

    public void resume() {
        check(AlivcLivePushStats.PAUSED);
        status = AlivcLivePushStats.PUSHED;
        if (listener != null) {
            listener.onPushResumed(this);
        }
    }

    public void stopPush() {
        if (status != AlivcLivePushStats.PAUSED) {
            check(AlivcLivePushStats.PUSHED);
        }
        status = AlivcLivePushStats.PREVIEWED;
        pushUrl = null;
        if (listener != null) {
            listener.onPushStoped(this);
        }
    }

    public void destroy() {
        status = AlivcLivePushStats.IDLE;
        pushUrl = null;
        listener = null;
    }

    /** Switches between the front and the back camera while previewing or pushing. */
    public void switchCamera() {
        if (status != AlivcLivePushStats.PREVIEWED && status != AlivcLivePushStats.PUSHED) {
            throw new IllegalStateException("switchCamera in state " + status);
        }
        camera = camera == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT
                ? AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK : AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    }

    /**
     * Only stored here and shown by getLivePushStatsInfo; the SDK's pusher turns its beauty filter
     * on or off for the camera image.
     */
    public void setBeautyOn(boolean beautyOn) {
        this.beautyOn = beautyOn;
    }

    public AlivcLivePushStats getCurrentStatus() {
        return status;
    }

    public String getLivePushStatsInfo() {
        return "status=" + status + ", url=" + pushUrl + ", camera=" + camera + ", beauty=" + beautyOn;
    }

    private void check(AlivcLivePushStats expected) {
        if (status != expected) {
            throw new IllegalStateException("expected " + expected + " but the pusher is " + status);
        }
    }
}
