/*
 * Binds the twelve view fields of ShareActivity from a root view and clears them again in unbind.
 * Each lookup needs a view with the given id and class. Otherwise it fails, and the quoted text
 * names the field in the error.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // The ids and classes here must match the layout. A missing view, or one of another class,
    // raises an exception naming the quoted field.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titlebarRightText = Utils.findRequiredViewAsType(source, R.id.titlebar_right_text, "field 'titlebarRightText'", TextView.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", RelativeLayout.class);
    target.tvShareWeixin = Utils.findRequiredViewAsType(source, R.id.tv_share_weixin, "field 'tvShareWeixin'", TextView.class);
    target.tvSharePengyouquan = Utils.findRequiredViewAsType(source, R.id.tv_share_pengyouquan, "field 'tvSharePengyouquan'", TextView.class);
    target.tvShareWeibo = Utils.findRequiredViewAsType(source, R.id.tv_share_weibo, "field 'tvShareWeibo'", TextView.class);
    target.tvShareQq = Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    target.tvShareQqkj = Utils.findRequiredViewAsType(source, R.id.tv_share_qqkj, "field 'tvShareQqkj'", TextView.class);
    target.tvShareSave = Utils.findRequiredViewAsType(source, R.id.tv_share_save, "field 'tvShareSave'", TextView.class);
    target.iv_share_image = Utils.findRequiredViewAsType(source, R.id.iv_share_image, "field 'iv_share_image'", ImageView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // unbind may run only once. target is cleared before the fields, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding its views after unbinding.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titlebarRightText = null;
    target.titleBarRight = null;
    target.tvShareWeixin = null;
    target.tvSharePengyouquan = null;
    target.tvShareWeibo = null;
    target.tvShareQq = null;
    target.tvShareQqkj = null;
    target.tvShareSave = null;
    target.iv_share_image = null;
    target.title_layout=null;
  }
}
