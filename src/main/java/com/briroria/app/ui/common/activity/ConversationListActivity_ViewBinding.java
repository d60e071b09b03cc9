/*
 * ButterKnife binding for ConversationListActivity. The constructor finds the title bar views,
 * plus the system notice row's icon, title, content, time, count and container, in a source view
 * and stores them in the activity's fields. unbind sets each field back to null so the activity no
 * longer holds the views.
 */
package com.briroria.app.ui.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class ConversationListActivity_ViewBinding implements Unbinder {
  private ConversationListActivity target;

  @UiThread
  public ConversationListActivity_ViewBinding(ConversationListActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationListActivity_ViewBinding(ConversationListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, with the field name in the
    // message. A layout lacking any of these ids therefore fails at bind time.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.ll_system_msg = Utils.findRequiredViewAsType(source, R.id.ll_system_msg, "field 'll_system_msg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConversationListActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is released here, one for one.
    target.titleLayout = null;
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.ivIcon = null;
    target.tvMsgTitle = null;
    target.tvMsgContent = null;
    target.tvMsgTime = null;
    target.tvMsgNum = null;
    target.ll_system_msg = null;
  }
}
