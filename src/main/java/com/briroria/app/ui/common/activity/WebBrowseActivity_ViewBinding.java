/*
 * Wires a WebBrowseActivity's view fields to views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root, so it must run after the activity's content view is set. Each lookup throws, naming the
 * field, if the id is missing or the view has another type. unbind drops the activity reference
 * first, so a second call throws instead of clearing twice.
 */
package com.briroria.app.ui.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class WebBrowseActivity_ViewBinding implements Unbinder {
  private WebBrowseActivity target;

  public WebBrowseActivity_ViewBinding(WebBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebBrowseActivity_ViewBinding(WebBrowseActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview_modle_browser, "field 'mWebview'", WebView.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleLayout'", LinearLayout.class);
    target.pg1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'pg1'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views held by the activity; any code touching them after
    // unbind sees null.
    target.mWebview = null;
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleBarRight = null;
    target.titleLayout = null;
    target.pg1 = null;
  }
}
