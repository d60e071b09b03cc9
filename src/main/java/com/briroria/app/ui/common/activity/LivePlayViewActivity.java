/*
 * Reads a file path from the starting intent, plays it at once in a VideoView with a
 * MediaController, and ends playback with the screen. onPause pauses, onDestroy stops, and the
 * close icon finishes the activity. Start it through play(), which writes the path under the
 * "filePath" extra that initView reads.
 */
package com.briroria.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;

/**
 * Full-screen preview of a local video file before it is uploaded; it starts playing at once and
 * has the platform's play controls.
 */
public class LivePlayViewActivity extends MyBaseActivity {
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_play_view_layout;
    }

    @Override
    public void initView() {
        videoView.setMediaController(new MediaController(this));
        // The extra key must match the one play() writes.
        videoView.setVideoPath(getIntent().getStringExtra("filePath"));
        videoView.start();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        ivClose.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing restarts playback on resume, so the user continues from the controls.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops playback and releases the player before super.onDestroy() runs.
        videoView.stopPlayback();
        super.onDestroy();
    }

    public static void play(Context context, String filePath) {
        Intent intent = new Intent(context, LivePlayViewActivity.class);
        intent.putExtra("filePath", filePath);
        context.startActivity(intent);
    }
}
