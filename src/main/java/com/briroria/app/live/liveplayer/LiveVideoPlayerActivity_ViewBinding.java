/*
 * Binds the live player activity's views into its fields and clears them again, as a ButterKnife
 * Unbinder. The one-argument constructor searches from the activity window's decor view. The
 * two-argument one finds each id under the given root with Utils.findRequiredViewAsType, which
 * throws if the view is absent or of the wrong type. unbind works once and then nulls every bound
 * field.
 */
package com.briroria.app.live.liveplayer;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.briroria.app.live.ui.gift.GiftView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.briroria.app.live.ui.panel.GiftPanel;
import com.briroria.app.live.ui.panel.InputPanel;

public class LiveVideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the binding as cleared.
   */
  private LiveVideoPlayerActivity target;

  public LiveVideoPlayerActivity_ViewBinding(LiveVideoPlayerActivity target) {
    // The decor view is the window's root, so the activity's content must already be set for the
    // lookups to find its ids.
    this(target, target.getWindow().getDecorView());
  }

  public LiveVideoPlayerActivity_ViewBinding(LiveVideoPlayerActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type. The quoted field description appears in the
    // exception message when an id is missing, so renaming a field means updating its string too.
    target.boot_view = Utils.findRequiredViewAsType(source, R.id.boot_view, "field 'boot_view'", ViewGroup.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
    target.ivHostHeader = Utils.findRequiredViewAsType(source, R.id.iv_host_header, "field 'ivHostHeader'", CircleImageView.class);
    target.tvHolderName = Utils.findRequiredViewAsType(source, R.id.tv_holder_name, "field 'tvHolderName'", TextView.class);
    target.tvGuanZhu = Utils.findRequiredViewAsType(source, R.id.tv_guan_zhu, "field 'tvGuanZhu'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'giftView'", GiftView.class);
    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_listview, "field 'chatListView'", ListView.class);
    target.ivShowProduct = Utils.findRequiredViewAsType(source, R.id.iv_show_product, "field 'ivShowProduct'", ImageView.class);
    // Bound as TextView, so the layout view may be any TextView subclass, such as an EditText.
    target.etInputMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'etInputMessage'", TextView.class);
    target.iv_fen_xiang = Utils.findRequiredViewAsType(source, R.id.iv_fen_xiang, "field 'iv_fen_xiang'", ImageView.class);
    target.ivSendGift = Utils.findRequiredViewAsType(source, R.id.iv_send_gift, "field 'ivSendGift'", ImageView.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'inputPanel'", InputPanel.class);
    target.layoutHost = Utils.findRequiredViewAsType(source, R.id.layout_host, "field 'layoutHost'", RelativeLayout.class);
    target.giftPanel = Utils.findRequiredViewAsType(source, R.id.gift_panel, "field 'giftPanel'", GiftPanel.class);
    target.tvZaiXianNum = Utils.findRequiredViewAsType(source, R.id.tv_zai_xian_num, "field 'tvZaiXianNum'", TextView.class);
    target.tvGuanZhuNum = Utils.findRequiredViewAsType(source, R.id.tv_guan_zhu_num, "field 'tvGuanZhuNum'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveVideoPlayerActivity target = this.target;
    // Reading then clearing this.target makes a second unbind fail fast instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the views, even while the activity
    // object itself stays reachable.
    target.boot_view = null;
    target.mSurfaceView = null;
    target.ivHostHeader = null;
    target.tvHolderName = null;
    target.tvGuanZhu = null;
    target.ivClose = null;
    target.giftView = null;
    target.chatListView = null;
    target.ivShowProduct = null;
    target.etInputMessage = null;
    target.iv_fen_xiang = null;
    target.ivSendGift = null;
    target.inputPanel = null;
    target.layoutHost = null;
    target.giftPanel = null;
    target.tvZaiXianNum = null;
    target.tvGuanZhuNum = null;
  }
}
