/*
 * Wires the article activity's fourteen view fields to the views of its layout and clears them
 * again. The one-argument constructor searches the window's decor view, so the activity must
 * already have set its content view. The two-argument constructor looks up each id under the given
 * root and writes the match into the target's fields. unbind nulls every field and drops the
 * target, after which a second call throws.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MtArticleDetailActivity_ViewBinding implements Unbinder {
  private MtArticleDetailActivity target;

  public MtArticleDetailActivity_ViewBinding(MtArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MtArticleDetailActivity_ViewBinding(MtArticleDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent or
    // the view is not of the requested class, so a layout change shows up at bind time rather than
    // as a null later.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvLittleTitle = Utils.findRequiredViewAsType(source, R.id.tv_little_title, "field 'tvLittleTitle'", TextView.class);
    target.tvArticleTime = Utils.findRequiredViewAsType(source, R.id.tv_article_time, "field 'tvArticleTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.et_ping_lun = Utils.findRequiredViewAsType(source, R.id.et_ping_lun, "field 'et_ping_lun'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // boot_view is typed as a plain View, so only its presence is checked, not its class.
    target.boot_view = Utils.findRequiredView(source, R.id.boot_view, "field 'boot_view'");
    target.ll_scroll_to_view = Utils.findRequiredViewAsType(source, R.id.ll_scroll_to_view, "field 'll_scroll_to_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MtArticleDetailActivity target = this.target;
    // Copying to a local and nulling this.target first makes unbinding one-shot; the fields below
    // are cleared through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.ivIcon = null;
    target.tv_title = null;
    target.tvLittleTitle = null;
    target.tvArticleTime = null;
    target.webView = null;
    target.recyclerView = null;
    target.et_ping_lun = null;
    target.tvCommit = null;
    target.smartRefreshLayout = null;
    target.boot_view = null;
    target.ll_scroll_to_view = null;
  }
}
