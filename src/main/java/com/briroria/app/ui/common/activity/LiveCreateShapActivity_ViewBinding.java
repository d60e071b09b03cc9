/*
 * Wires the seven annotated view fields of the activity by looking up each id under a root view,
 * and releases them when unbind is called. The one-argument constructor uses the activity's window
 * as that root; the two-argument form accepts any root that contains the same ids. All binding
 * happens in the constructor, and unbind may run only once.
 */
package com.briroria.app.ui.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

/**
 * Fills the bound views of LiveCreateShapActivity by id and clears them again in unbind().
 */
public class LiveCreateShapActivity_ViewBinding implements Unbinder {
  private LiveCreateShapActivity target;

  @UiThread
  public LiveCreateShapActivity_ViewBinding(LiveCreateShapActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCreateShapActivity_ViewBinding(LiveCreateShapActivity target, View source) {
    // Kept so unbind can reach the fields later. It is nulled on unbind to mark the binding as
    // spent.
    this.target = target;

    // Throws if an id is missing from the layout or its view is of another class.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCreateShapActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer references the old views.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.etTitle = null;
    target.tvProduct = null;
    target.etPassword = null;
    target.btnCommit = null;
  }
}
