/*
 * Binds the views of a live-push screen layout to fields of a LivePushFragment and later releases
 * them. The constructor looks up each view in the given root view by resource id and assigns it to
 * the matching fragment field, and unbind nulls those same fields. The fragment reference is the
 * state shared between the two steps, so binding always comes first, and unbind succeeds only once
 * per binding object.
 */
package com.briroria.app.live.livepush;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class LivePushFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; null afterwards marks the bindings as cleared.
   */
  private LivePushFragment target;

  /**
   * The source view is the root searched for every id, so all twenty-two ids must exist somewhere
   * in its hierarchy.
   */
  public LivePushFragment_ViewBinding(LivePushFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from source or the view is
    // not of the stated class, and the quoted field name goes into that message. One failure
    // aborts the constructor, leaving the fields assigned before it already set on the fragment.
    target.boot_view = Utils.findRequiredViewAsType(source, R.id.boot_view, "field 'boot_view'", ViewGroup.class);
    target.ivHostHeader = Utils.findRequiredViewAsType(source, R.id.iv_host_header, "field 'ivHostHeader'", CircleImageView.class);
    target.tvHolderName = Utils.findRequiredViewAsType(source, R.id.tv_holder_name, "field 'tvHolderName'", TextView.class);
    target.beauty_button = Utils.findRequiredViewAsType(source, R.id.beauty_button, "field 'beauty_button'", ImageView.class);
    target.ivGiftZhubo = Utils.findRequiredViewAsType(source, R.id.iv_gift_zhubo, "field 'ivGiftZhubo'", ImageView.class);
    target.ivChangeCamera = Utils.findRequiredViewAsType(source, R.id.iv_change_camera, "field 'ivChangeCamera'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_listview, "field 'chatListView'", ListView.class);
    target.ivShowProduct = Utils.findRequiredViewAsType(source, R.id.iv_show_product, "field 'ivShowProduct'", ImageView.class);
    target.iv_fen_xiang = Utils.findRequiredViewAsType(source, R.id.iv_fen_xiang, "field 'iv_fen_xiang'", ImageView.class);
    target.etInputMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'etInputMessage'", TextView.class);
    target.ivSendGift = Utils.findRequiredViewAsType(source, R.id.iv_send_gift, "field 'ivSendGift'", ImageView.class);
    // InputPanel, GiftPanel and GiftView are custom classes, so the layout must declare these
    // types, or subclasses, at these ids.
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'inputPanel'", InputPanel.class);
    target.layoutHost = Utils.findRequiredViewAsType(source, R.id.layout_host, "field 'layoutHost'", RelativeLayout.class);
    target.llIconLayout = Utils.findRequiredViewAsType(source, R.id.ll_icon_layout, "field 'llIconLayout'", LinearLayout.class);
    target.giftPanel = Utils.findRequiredViewAsType(source, R.id.gift_panel, "field 'giftPanel'", GiftPanel.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'giftView'", GiftView.class);
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
    target.rl_show_list_layout = Utils.findRequiredViewAsType(source, R.id.rl_show_list_layout, "field 'rl_show_list_layout'", RelativeLayout.class);
    // Only the reference is bound here; no click listener is attached to the start button in this
    // class.
    target.btn_start_push = Utils.findRequiredViewAsType(source, R.id.btn_start_push, "field 'btn_start_push'", Button.class);
    target.tvZaiXianNum = Utils.findRequiredViewAsType(source, R.id.tv_zai_xian_num, "field 'tvZaiXianNum'", TextView.class);
    target.tvGuanZhuNum = Utils.findRequiredViewAsType(source, R.id.tv_guan_zhu_num, "field 'tvGuanZhuNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for the field clearing below after the instance
    // field is nulled.
    LivePushFragment target = this.target;
    // A second call on the same binding lands here, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here are the same ones set in the constructor, so afterwards the fragment
    // holds no view references. Fragment code that reads these fields after unbind gets null.
    target.boot_view = null;
    target.ivHostHeader = null;
    target.tvHolderName = null;
    target.beauty_button = null;
    target.ivGiftZhubo = null;
    target.ivChangeCamera = null;
    target.ivClose = null;
    target.chatListView = null;
    target.ivShowProduct = null;
    target.iv_fen_xiang = null;
    target.etInputMessage = null;
    target.ivSendGift = null;
    target.inputPanel = null;
    target.layoutHost = null;
    target.llIconLayout = null;
    target.giftPanel = null;
    target.giftView = null;
    target.llBottomLayout = null;
    target.rl_show_list_layout = null;
    target.btn_start_push = null;
    target.tvZaiXianNum = null;
    target.tvGuanZhuNum = null;
  }
}
