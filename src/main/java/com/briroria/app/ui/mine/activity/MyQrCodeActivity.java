/*
 * Shows one QR code image whose path arrives in the "code" extra, loaded with Glide from
 * API.IMAGE_BOOT followed by that path. action is the entry point. Views are found with
 * findViewById rather than through bound fields, and initView wires the back button to finish the
 * screen. The data, listener and click hooks stay empty because initView does all the setup.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.net.API;

public class MyQrCodeActivity extends MyBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        LinearLayout titleLayout = findViewById(R.id.title_layout);
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Starts the screen with the image path to display, which initView reads back under the same
     * "code" key.
     */
    public static void action(Context context, String code) {
        Intent intent = new Intent(context, MyQrCodeActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        String code = this.getIntent().getStringExtra("code");
        ImageView ivQrCode = findViewById(R.id.iv);

        // The path is appended to the image base, so a code of "qr/1.png" loads API.IMAGE_BOOT +
        // "qr/1.png". No error image is set for this load.
        Glide.with(this).load(API.IMAGE_BOOT + code).into(ivQrCode);
        findViewById(R.id.title_bar_back).setOnClickListener(v -> {
            finish();
        });

        TextView tvTitle = (TextView) findViewById(R.id.title_bar_title);
        tvTitle.setText("我的二维码");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }
}
