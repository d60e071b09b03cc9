/*
 * Binds each annotated view field of AddEvaluateActivity to the view with the matching id under a
 * root view, and sets them all back to null in unbind(). The one-argument constructor uses the
 * window's decor view as that root. unbind() can run only once, because it clears target and
 * throws on any later call.
 */
package com.briroria.app.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.briroria.app.ui.views.ImagePicker.PictureSelectView;

/**
 * Fills the bound views of AddEvaluateActivity by id and clears them again in unbind().
 */
public class AddEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); null marks the bindings as already
   * cleared.
   */
  private AddEvaluateActivity target;

  @UiThread
  public AddEvaluateActivity_ViewBinding(AddEvaluateActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEvaluateActivity_ViewBinding(AddEvaluateActivity target, View source) {
    // Stored first so that unbind() has the instance whose fields it must clear.
    this.target = target;

    // Throws if an id is missing from the layout or its view is of another class.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    // Each description string names the field in the error raised when that lookup fails.
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.ivProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'ivProductIcon'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.pictureSelectView = Utils.findRequiredViewAsType(source, R.id.picture_select_view, "field 'pictureSelectView'", PictureSelectView.class);
    target.cbAnonymous = Utils.findRequiredViewAsType(source, R.id.cb_anonymous, "field 'cbAnonymous'", CheckBox.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so that the field can be cleared before the views are.
    AddEvaluateActivity target = this.target;
    // A second unbind() on the same binding fails here instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the activity holds no bound view references
    // afterwards.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.ivProductIcon = null;
    target.tvProductTitle = null;
    target.tvProductDesc = null;
    target.ratingBar = null;
    target.etContent = null;
    target.pictureSelectView = null;
    target.cbAnonymous = null;
    target.btnCommit = null;
  }
}
