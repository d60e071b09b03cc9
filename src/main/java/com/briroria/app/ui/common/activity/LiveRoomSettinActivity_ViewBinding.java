/*
 * Binds LiveRoomSettinActivity's eight view fields by id and clears them again on unbind.
 */
package com.briroria.app.ui.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveRoomSettinActivity_ViewBinding implements Unbinder {
  private LiveRoomSettinActivity target;

  /**
   * Looks views up in the window's decor view, so the activity's layout must already be set when
   * this runs.
   */
  public LiveRoomSettinActivity_ViewBinding(LiveRoomSettinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveRoomSettinActivity_ViewBinding(LiveRoomSettinActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name goes into that error message.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.ivRoomIcon = Utils.findRequiredViewAsType(source, R.id.iv_room_icon, "field 'ivRoomIcon'", CircleImageView.class);
    target.etRoomTitle = Utils.findRequiredViewAsType(source, R.id.et_room_title, "field 'etRoomTitle'", EditText.class);
    target.ivRoomFengMian = Utils.findRequiredViewAsType(source, R.id.iv_room_feng_mian, "field 'ivRoomFengMian'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    LiveRoomSettinActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.ivRoomIcon = null;
    target.etRoomTitle = null;
    target.ivRoomFengMian = null;
    target.ivCamera = null;
    target.btnCommit = null;
  }
}
