/*
 * Screen that streams one live session with the Alivc pusher. initView reads the push URL and
 * session id from the intent built by actionActivity, starts the camera preview on the bound
 * SurfaceView, and then adds LivePushFragment. The pusher lives until onDestroy.
 */
package com.briroria.app.live.livepush;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.LiveShapBean;

/**
 * Goes live for one session: the camera preview fills the screen and LivePushFragment lies on
 * top with the room's chat, gifts and controls. The fragment takes the pusher from here and
 * starts the stream through myStartPush.
 */
public class LivePushActivity extends MyBaseActivity {
    /**
     * Filled by LivePushActivity_ViewBinding; this must happen before initView, because
     * startPreview draws into this view.
     */
    @BindView(R.id.preview_view)
    SurfaceView previewView;

    /**
     * Created in initView and destroyed in onDestroy; getLivePusher returns null before initView
     * runs.
     */
    private AlivcLivePusher mAlivcLivePusher;
    private String pushUrl;
    private String shapId;

    /**
     * Told when the stream is paused or resumed.
     */
    public interface PauseState {
        void updatePause(boolean state);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_push_layout;
    }

    /**
     * The pusher starts its preview before the fragment is added, because the fragment takes it
     * while building its views.
     */
    @Override
    public void initView() {
        // Keeps the screen on for the whole session, because the flag stays set while the window
        // exists.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both extras are null if the activity was started without actionActivity.
        pushUrl = getIntent().getStringExtra("pushUrl");
        shapId = getIntent().getStringExtra("shapId");
        mAlivcLivePusher = new AlivcLivePusher();
        mAlivcLivePusher.init(getApplicationContext());
        mAlivcLivePusher.startPreview(previewView);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_push_container, LivePushFragment.newInstance())
                .commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void processClick(View view) {
    }

    /**
     * Returns the shapId extra, or null when the extra is absent.
     */
    public String getShap_id() {
        return shapId;
    }

    public AlivcLivePusher getLivePusher() {
        return mAlivcLivePusher;
    }

    /**
     * Starts streaming the preview to the session's push URL; only a previewing pusher can start.
     */
    public void myStartPush() {
        // In any other status, such as already pushing, this call does nothing, so calling it
        // twice starts only one stream.
        if (mAlivcLivePusher.getCurrentStatus() == AlivcLivePushStats.PREVIEWED) {
            mAlivcLivePusher.startPush(pushUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pusher is released together with the screen.
        mAlivcLivePusher.destroy();
    }

    /**
     * @param pushUrl  the session's RTMP push URL
     * @param liveinfo the streamer's room; not needed here, the fragment loads the room details
     * @param shapId   the session id
     */
    public static void actionActivity(Context context, String pushUrl, LiveShapBean.LiveinfoBean liveinfo, String shapId) {
        Intent intent = new Intent(context, LivePushActivity.class);
        intent.putExtra("pushUrl", pushUrl);
        intent.putExtra("shapId", shapId);
        context.startActivity(intent);
    }
}
