/*
 * A full-screen preview of one image: go puts the URL in the url extra, and initView reads it and
 * has Glide load it into a PhotoView. The title reads 图片预览 and the back button closes the screen.
 * initImmersionBar styles the status bar with dark text around titleLayout, which initView fills.
 */
package com.briroria.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;

public class ImagePreviewActivity extends MyBaseActivity {
  private LinearLayout titleLayout;

  @Override
  public void initImmersionBar() {
    ImmersionBar.with(this)
        .titleBar(titleLayout)
        .statusBarDarkFont(true)
        .init();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_image_preview;
  }

  @Override
  public void initView() {
    titleLayout = findViewById(R.id.title_layout);

    TextView titleBarTitle = findViewById(R.id.title_bar_title);
    titleBarTitle.setText("图片预览");

    // The key matches the one written by go; if the activity starts without it, url is null.
    String url = getIntent().getStringExtra("url");
    PhotoView imageView = findViewById(R.id.photoView);
    Glide.with(this)
        .load(url)
        .into(imageView);
  }

  /**
   * The only path shown that supplies the url extra.
   */
  public static void go(Context context, String url) {
    Intent intent = new Intent(context, ImagePreviewActivity.class);
    intent.putExtra("url", url);
    context.startActivity(intent);
  }

  @Override
  public void initData() {

  }

  @Override
  public void initListener() {
    // The back button only finishes the activity, so it returns to the screen that opened it.
    findViewById(R.id.title_bar_back).setOnClickListener(v -> finish());
  }

  @Override
  public void processClick(View v) {

  }
}
