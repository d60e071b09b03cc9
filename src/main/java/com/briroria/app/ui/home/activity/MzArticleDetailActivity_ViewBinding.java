/*
 * Connects the eight view fields of the article detail activity to its layout and releases them.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set. Each lookup throws IllegalStateException naming the quoted field if the id is missing or
 * the view has another class. unbind clears every field and the target, and calling it twice
 * throws.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MzArticleDetailActivity_ViewBinding implements Unbinder {
  private MzArticleDetailActivity target;

  public MzArticleDetailActivity_ViewBinding(MzArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns directly into the activity's package-private fields, which is why those bound fields
   * carry no private modifier.
   */
  public MzArticleDetailActivity_ViewBinding(MzArticleDetailActivity target, View source) {
    this.target = target;

    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvArticleTime = Utils.findRequiredViewAsType(source, R.id.tv_article_time, "field 'tvArticleTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    // Nulling the target before clearing the fields makes a repeated unbind fail fast instead of
    // clearing a second time.
    MzArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.tvBigTitle = null;
    target.tv_desc = null;
    target.ivIcon = null;
    target.tvArticleTime = null;
    target.webView = null;
  }
}
