/*
 * Binds the seven views VipShowActivity marks with @BindView from the activity's decor view, and
 * nulls them again in unbind. Each lookup throws with the field's name if the id is missing or the
 * view has another class. unbind throws if called a second time.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class VipShowActivity_ViewBinding implements Unbinder {
  private VipShowActivity target;

  public VipShowActivity_ViewBinding(VipShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the fields one after another; the first failed lookup throws and leaves the later
   * fields unset.
   */
  public VipShowActivity_ViewBinding(VipShowActivity target, View source) {
    this.target = target;

    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titlebarRightText = Utils.findRequiredViewAsType(source, R.id.titlebar_right_text, "field 'titlebarRightText'", TextView.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleLayout'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Requires a Button at btn_open_vip, while VipOpenActivity's binding accepts any TextView at
    // that id, so each layout must suit its own activity's field type.
    target.btnOpenVip = Utils.findRequiredViewAsType(source, R.id.btn_open_vip, "field 'btnOpenVip'", Button.class);
  }

  @Override
  public void unbind() {
    VipShowActivity target = this.target;
    // Clearing target first makes any repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titlebarRightText = null;
    target.titleBarRight = null;
    target.titleLayout = null;
    target.recyclerview = null;
    target.btnOpenVip = null;
  }
}
