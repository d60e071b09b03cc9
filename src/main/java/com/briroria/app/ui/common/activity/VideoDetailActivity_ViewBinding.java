/*
 * Assigns each view field of VideoDetailActivity from a view hierarchy by id and clears the fields
 * again on unbind. The one-argument constructor uses the window's decor view as the root, and the
 * two-argument one does the lookups. Each lookup fails, naming the quoted field, when the id is
 * missing or the view has a different class.
 */
package com.briroria.app.ui.common.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.briroria.app.ui.views.autoScroll.AutoPollRecyclerView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private VideoDetailActivity target;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Using the decor view as the root lets an id anywhere in the activity's window resolve.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    // All eleven @BindView fields are set here, and unbind clears the same eleven.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ivHostHeader = Utils.findRequiredViewAsType(source, R.id.iv_host_header, "field 'ivHostHeader'", CircleImageView.class);
    target.tvHolderName = Utils.findRequiredViewAsType(source, R.id.tv_holder_name, "field 'tvHolderName'", TextView.class);
    target.tvProductImage = Utils.findRequiredViewAsType(source, R.id.tv_product_image, "field 'tvProductImage'", ImageView.class);
    target.tvFenXiang = Utils.findRequiredViewAsType(source, R.id.tv_fen_xiang, "field 'tvFenXiang'", TextView.class);
    target.tvPingLun = Utils.findRequiredViewAsType(source, R.id.tv_ping_lun, "field 'tvPingLun'", TextView.class);
    target.tvDianZan = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan, "field 'tvDianZan'", TextView.class);
    target.autoPollRecycler = Utils.findRequiredViewAsType(source, R.id.auto_poll_recycler, "field 'autoPollRecycler'", AutoPollRecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.parentView = null;
    target.iv_close = null;
    target.ivHostHeader = null;
    target.tvHolderName = null;
    target.tvProductImage = null;
    target.tvFenXiang = null;
    target.tvPingLun = null;
    target.tvDianZan = null;
    target.autoPollRecycler = null;
    target.tvDesc = null;
  }
}
