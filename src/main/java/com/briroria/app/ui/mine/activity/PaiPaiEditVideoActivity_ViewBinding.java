/*
 * Finds each view of PaiPaiEditVideoActivity by id and stores it in the matching field, then
 * clears all of them on unbind. The two-argument constructor does the lookups; the one-argument
 * form uses the activity's decor view as the source. Each binding can be unbound once.
 */
package com.briroria.app.ui.mine.activity;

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
import com.briroria.app.ui.views.ScrollEditText;

public class PaiPaiEditVideoActivity_ViewBinding implements Unbinder {
  private PaiPaiEditVideoActivity target;

  /**
   * Searches the activity's whole window, so the layout must already be set when this runs.
   */
  public PaiPaiEditVideoActivity_ViewBinding(PaiPaiEditVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaiPaiEditVideoActivity_ViewBinding(PaiPaiEditVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is not of the listed class, so
    // every id below must exist in the layout with that type.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.et_video_title = Utils.findRequiredViewAsType(source, R.id.et_video_title, "field 'et_video_title'", EditText.class);
    target.tv_video_type = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tv_video_type'", TextView.class);
    target.ivFengmian = Utils.findRequiredViewAsType(source, R.id.iv_fengmian, "field 'ivFengmian'", ImageView.class);
    target.tvSelectImage = Utils.findRequiredViewAsType(source, R.id.tv_select_image, "field 'tvSelectImage'", TextView.class);
    target.etVideoDesc = Utils.findRequiredViewAsType(source, R.id.et_video_desc, "field 'etVideoDesc'", ScrollEditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    PaiPaiEditVideoActivity target = this.target;
    // A second call throws here, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.title_layout = null;
    target.et_video_title = null;
    target.tv_video_type = null;
    target.ivFengmian = null;
    target.tvSelectImage = null;
    target.etVideoDesc = null;
    target.btnCommit = null;
  }
}
