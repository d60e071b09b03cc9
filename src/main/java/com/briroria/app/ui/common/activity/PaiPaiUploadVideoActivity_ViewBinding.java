/*
 * Finds each view of the video upload screen in a layout tree, stores it in the matching field of
 * PaiPaiUploadVideoActivity, and clears those fields again on unbind. The one-argument constructor
 * searches the activity's window decor view, while the two-argument one accepts any root view.
 * Every lookup is required, so a missing id or a view of another class stops construction with an
 * exception whose message names the field. The target reference is the only state, and it is
 * dropped on the first unbind.
 */
package com.briroria.app.ui.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.briroria.app.ui.views.ScrollEditText;

import org.raphets.roundimageview.RoundImageView;

public class PaiPaiUploadVideoActivity_ViewBinding implements Unbinder {
  private PaiPaiUploadVideoActivity target;

  /**
   * Uses the decor view as the root, so the activity's content view must already be set or every
   * lookup fails.
   */
  public PaiPaiUploadVideoActivity_ViewBinding(PaiPaiUploadVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order, and the first one that fails aborts the constructor, leaving the
   * fields before it already assigned.
   */
  public PaiPaiUploadVideoActivity_ViewBinding(PaiPaiUploadVideoActivity target, View source) {
    this.target = target;

    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'title_layout'", LinearLayout.class);
    // The iv_fengmian id is read as a RelativeLayout, so the layout must declare that view as a
    // RelativeLayout or a subclass of it.
    target.ivFengmian = Utils.findRequiredViewAsType(source, R.id.iv_fengmian, "field 'ivFengmian'", RelativeLayout.class);
    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tvSelectImage = Utils.findRequiredViewAsType(source, R.id.tv_select_image, "field 'tvSelectImage'", TextView.class);
    target.btn_select_video = Utils.findRequiredViewAsType(source, R.id.btn_select_video, "field 'btn_select_video'", Button.class);
    target.btn_upload_video = Utils.findRequiredViewAsType(source, R.id.btn_upload_video, "field 'btn_upload_video'", Button.class);
    target.tv_video_type = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tv_video_type'", TextView.class);
    target.gong_kai_switch = Utils.findRequiredViewAsType(source, R.id.gong_kai_switch, "field 'gong_kai_switch'", Switch.class);
    target.et_video_title = Utils.findRequiredViewAsType(source, R.id.et_video_title, "field 'et_video_title'", EditText.class);
    // The description box must be the project's ScrollEditText in the layout, not a plain
    // EditText, or the typed lookup fails.
    target.etVideoDesc = Utils.findRequiredViewAsType(source, R.id.et_video_desc, "field 'etVideoDesc'", ScrollEditText.class);
    target.riv_video = Utils.findRequiredViewAsType(source, R.id.riv_video, "field 'riv_video'", RoundImageView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.ibtn = Utils.findRequiredViewAsType(source, R.id.ibtn, "field 'ibtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a second unbind
    // hits the null check and throws IllegalStateException instead of clearing again.
    PaiPaiUploadVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views along with the layout while the activity object itself
    // may still be referenced.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.title_layout = null;
    target.ivFengmian = null;
    target.riv = null;
    target.tv_num = null;
    target.tvSelectImage = null;
    target.btn_select_video = null;
    target.btn_upload_video = null;
    target.tv_video_type = null;
    target.gong_kai_switch = null;
    target.et_video_title = null;
    target.etVideoDesc = null;
    target.riv_video = null;
    target.rl_video = null;
    target.ibtn = null;
  }
}
