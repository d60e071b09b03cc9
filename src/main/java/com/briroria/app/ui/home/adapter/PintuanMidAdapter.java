/*
 * Shows one block of a group-buy detail screen: product image, title, group size and prices, plus
 * one of three panels chosen by the first group entry's status, with member avatars, a countdown
 * and an action button. From the status-0 panel the user either shares an encoded group code
 * through a small share dialog or opens a bottom purchase dialog. In that dialog the spec and
 * attribute lists write the chosen ids into adapter fields, and once both are set, getKunCun
 * fetches the stock and price that gate the confirm button and cap the quantity. Confirm packs the
 * shop and product into a two-entry list, serializes it as JSON and opens the group order screen.
 * The context must be a PintuanDetailActivity, because it is cast to one for dialogs, requests and
 * finishing.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.briroria.app.R;
import com.briroria.app.bean.KuCunData;
import com.briroria.app.bean.MyCartListBean;
import com.briroria.app.bean.PintuanDetailBean;
import com.briroria.app.bean.PintuanListEvent;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.bean.SpecsAttrBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.cart.activity.PtConfirmOrderActivity;
import com.briroria.app.ui.home.activity.PintuanDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.views.FlashSaleTimer;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.PriceUtils;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

/**
 * 拼团详情的拼团状态 商品价格adapter
 */
public class PintuanMidAdapter extends DelegateAdapter.Adapter<PintuanMidAdapter.ViewHolder> {
    /**
     * Detail data for the whole block. ptlist must hold at least one entry, because the
     * constructor and every bind read element 0. getKunCun overwrites pinfo's dmoney with the
     * chosen spec's price.
     */
    PintuanDetailBean result;
    private Context context;
    /**
     * Holder from the last onCreateViewHolder call. cancel() reaches the countdown through it, so
     * it is null until a holder has been created.
     */
    public ViewHolder viewHolder;
    /**
     * Purchase quantity; kept at 1 or more by the minus button, and capped at multiple_count (the
     * product stock for a product without specs) by the plus button and by the stock reply.
     */
    private int selectNum = 1;//选择商品购买的数量
    /**
     * Zero means nothing chosen. The confirm state, the stock request and the confirm checks all
     * test for 0, so a real choice is expected to carry a nonzero id. These values live on the
     * adapter, not on the dialog, so reopening the purchase dialog keeps the previous choice and
     * quantity.
     */
    private int specs_id = 0; //规格id
    private int attribute_id = 0; //属性id
    /**
     * Names of the chosen spec and attribute; null until a list item is clicked. They feed the
     * selection label and the cart entry.
     */
    private String specs_name;
    private String attribute_name;
    /**
     * Spec and attribute lists, null until setAttrBean is called. While it is null, a product with
     * specs gets a dialog with no list items.
     */
    private SpecsAttrBean specsAttrBean;
    private String guigeAtttsStr;
    /**
     * These dialog views are reassigned each time setViewContent runs, so the stock reply and the
     * list click handlers write to whichever purchase dialog was built last.
     */
    private TextView tv_confirm;
    private TextView tv_guigeshuxing;
    private TextView tv_select_num;
    private TextView tv_kucun;//这个数值默认为商品库存，当选择规格属性后，从接口获取

    private TextView tv_price;
    /**
     * Stock of the chosen spec and attribute pair from the last successful reply. It stays 0
     * before any reply and is reset to 0 when a reply carries another error code, which keeps
     * confirm disabled.
     */
    private int multiple_count = 0;//用于判断购买件数的前提：商品必选的规格和属性 选中状态
    private String encrypt;//分享到第三方的加密字符串
    private String name;//分享拼团商品的名称

    /**
     * Reads element 0 of ptlist, so an empty list throws here. The share code is computed once,
     * from the bytes of the prefixed id text in the platform default charset, and is reused by
     * every later share.
     */
    public PintuanMidAdapter(Context context, PintuanDetailBean result) {
        this.result = result;
        this.context = context;
        //分享用的字符串：对 "MJH:" + 拼团id 做Base64编码
        int pintuan_pintuanid = result.result.ptlist.get(0).pintuan_pintuanid;
        String encrypt_str = "MJH:" + pintuan_pintuanid;
        Base64.Encoder encoder = Base64.getEncoder();
        encrypt = encoder.encodeToString(encrypt_str.getBytes());
        name = result.result.pinfo.getProduct_title();
    }

    /**
     * A plain linear helper is enough, because this block always has exactly one item.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Keeps the created holder in a field so cancel() can stop its countdown later.
     */
    @Override
    public PintuanMidAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pintuan_mid, parent, false));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Fills the shared product views, then picks a panel from the first ptlist entry's status
     * string: "0" shows the first panel, "1" the second, and any other value the third. Each
     * branch first removes every CircleImageView child of its member container and then adds
     * avatars again, so rebinding does not pile up duplicates. Children of other classes stay.
     */
    @Override
    public void onBindViewHolder(@NonNull PintuanMidAdapter.ViewHolder holder, int position) {
        //对商品图片 商品描述 商品价格进行赋值
        Glide.with(holder.itemView.getContext())
                .load(API.IMAGE_BOOT + result.result.pinfo.getProduct_picture())
                .placeholder(R.drawable.default_image)
                .into(holder.riv);
        holder.tv_name.setText(result.result.pinfo.getProduct_title());

        // The group size from product_ptnum, followed by a fixed suffix.
        holder.tv_label.setText(result.result.pinfo.getProduct_ptnum() + "人拼");


        holder.tv_price.setText(PriceUtils.displayPrice(result.result.pinfo.getProduct_cxmoney(),10));


        holder.tv_old_price.setText("¥" + result.result.pinfo.getProduct_money());
        // setFlags replaces all paint flags rather than adding to them, so the paint ends up with
        // only strike-through and anti-aliasing.
        holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //判断拼团状态
        if (result.result.ptlist.get(0).pintuan_status.equals("0")) {
            //进行中
            holder.ll_jxz.setVisibility(View.VISIBLE);
            holder.ll_cg.setVisibility(View.GONE);
            holder.ll_sb.setVisibility(View.GONE);
            // shengnum is inserted as is. shengtime is multiplied by the long 1000L, so it is
            // taken as seconds and the product cannot overflow an int; for example, 3600 becomes
            // 3600000 ms for the timer.
            holder.tv_title_jxz.setText("还差" + result.result.shengnum + "人拼团成功，剩余时间");//精确到秒
            holder.tv_timer.setDownTime(result.result.shengtime * 1000L);
            // The timer is started again on every bind of this branch; the adapter's cancel() is
            // what stops it.
            holder.tv_timer.startDownTimer();
            //移除ll_member_container下的CircleImageView
            int count = holder.ll_member_container.getChildCount();
            // Removing a view at index i shifts the later children down, so the loop walks from
            // the last child back to the first.
            for (int i = count - 1; i >= 0; i--) {
                View v = holder.ll_member_container.getChildAt(i);
                if (v instanceof CircleImageView) {
                    holder.ll_member_container.removeViewAt(i);
                }
            }
            // Entry 0 loads into the fixed leader avatar. Every later entry gets a new
            // CircleImageView appended to the container, so the avatars appear in ptlist order.
            for (int j = 0; j < result.result.ptlist.size(); j++) {
                if (j==0){
                    Glide.with(holder.itemView.getContext())
                            .load(result.result.ptlist.get(j).pintuan_uavatar)
                            .placeholder(R.drawable.default_image)
                            .into(holder.civ);
                }else {
                    CircleImageView civ = new CircleImageView(holder.itemView.getContext());
                    // Uses the leader avatar's layout size, which is set before the first layout
                    // pass, unlike its measured size.
                    int height = holder.civ.getLayoutParams().height;
                    int width = holder.civ.getLayoutParams().width;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    // SmartUtil.dp2px turns 5 dp into pixels for the gap between avatars.
                    layoutParams.leftMargin = SmartUtil.dp2px(5);
                    civ.setLayoutParams(layoutParams);
                    Glide.with(holder.itemView.getContext())
                            .load(result.result.ptlist.get(j).pintuan_uavatar)
                            .placeholder(R.drawable.default_image)
                            .into(civ);
                    holder.ll_member_container.addView(civ);
                }
            }
            //如果正在进行中的拼团用户中包含自己，那么按钮显示为  邀请好友参团
            String myuid = PrefUtils.getInt(holder.itemView.getContext(), "user_id", 0) + "";
            // The saved user id is read as an int, with 0 when absent, and made into a string so
            // it can be compared with each entry's string uid. An absent id becomes "0" and
            // matches only an entry whose uid is "0".
            List<String> ids = new ArrayList<>();
            for (PintuanDetailBean.Result.PtListInfo info : result.result.ptlist) {
                ids.add(info.pintuan_uid);
            }
            // The text and the listener are both replaced on every bind, so the button's action
            // always follows the current membership check.
            if (ids.contains(myuid)) {
                //进入这个判断，说明是当前用户的团 显示内容是  邀请好友参团
                holder.tv_wyct.setText("邀请好友参团");
                holder.tv_wyct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //弹出布局，展示去第三方的逻辑
                        showShareDialog(holder.tv_wyct.getContext());
                    }
                });
            }else {
                //进入这个判断 说明不是当前用户的团 进行中的拼团用户显示的是  我要参团
                holder.tv_wyct.setText("我要参团");
                holder.tv_wyct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        joinPingtuan(holder.itemView.getContext());
                    }
                });

            }

        } else if (result.result.ptlist.get(0).pintuan_status.equals("1")) {
            //拼团成功
            holder.ll_jxz.setVisibility(View.GONE);
            holder.ll_cg.setVisibility(View.VISIBLE);
            holder.ll_sb.setVisibility(View.GONE);
            // Same backward removal as in the in-progress branch.
            int count = holder.ll_member_container_cg.getChildCount();
            for (int i = count - 1; i >= 0; i--) {
                View v = holder.ll_member_container_cg.getChildAt(i);
                if (v instanceof CircleImageView) {
                    holder.ll_member_container_cg.removeViewAt(i);
                }
            }
            //拼团成功，展示拼团成功的列表
            for (int i = 0; i < result.result.ptlist.size(); i++) {
                // Entry 0 is loaded by index 0 directly; later entries follow the same append
                // pattern as the first branch.
                if (i==0){
                    Glide.with(holder.itemView.getContext())
                            .load(result.result.ptlist.get(0).pintuan_uavatar)
                            .placeholder(R.drawable.default_image)
                            .into(holder.civ_cg);
                }else {
                    CircleImageView civ_cg = new CircleImageView(holder.itemView.getContext());
                    int height = holder.civ_cg.getLayoutParams().height;
                    int width = holder.civ_cg.getLayoutParams().width;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    layoutParams.leftMargin = SmartUtil.dp2px(5);
                    civ_cg.setLayoutParams(layoutParams);
                    Glide.with(holder.itemView.getContext())
                            .load(result.result.ptlist.get(i).pintuan_uavatar)
                            .placeholder(R.drawable.default_image)
                            .into(civ_cg);
                    holder.ll_member_container_cg.addView(civ_cg);
                }
            }

            // Finishes the screen through the cast context, then posts a PintuanListEvent to the
            // default EventBus.
            holder.tv_ggqtpt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //结束当前页面 并通知拼团列表
                    PintuanDetailActivity pintuanDetailActivity = (PintuanDetailActivity) holder.itemView.getContext();
                    pintuanDetailActivity.finish();
                    EventBus.getDefault().post(new PintuanListEvent());
                }
            });
        } else {
            //拼团失败
            holder.ll_jxz.setVisibility(View.GONE);
            holder.ll_cg.setVisibility(View.GONE);
            holder.ll_sb.setVisibility(View.VISIBLE);
            // Same backward removal as in the in-progress branch.
            int count = holder.ll_member_container_sb.getChildCount();
            for (int i = count - 1; i >= 0; i--) {
                View v = holder.ll_member_container_sb.getChildAt(i);
                if (v instanceof CircleImageView) {
                    holder.ll_member_container_sb.removeViewAt(i);
                }
            }
            for (int j = 0; j < result.result.ptlist.size(); j++) {
                if (j==0){
                    Glide.with(holder.itemView.getContext())
                            .load(result.result.ptlist.get(j).pintuan_uavatar)
                            .placeholder(R.drawable.default_image)
                            .into(holder.civ_sb);
                }else {
                    CircleImageView civ_sb1 = new CircleImageView(holder.itemView.getContext());
                    int height = holder.civ_sb.getLayoutParams().height;
                    int width = holder.civ_sb.getLayoutParams().width;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    layoutParams.leftMargin = SmartUtil.dp2px(5);
                    civ_sb1.setLayoutParams(layoutParams);
                    Glide.with(holder.itemView.getContext())
                            .load(result.result.ptlist.get(j).pintuan_uavatar)
                            .placeholder(R.drawable.default_image)
                            .into(civ_sb1);
                    holder.ll_member_container_sb.addView(civ_sb1);
                }
            }
            // The product id is read from pinfo when the button is clicked, not when the row is
            // bound.
            holder.tv_zkyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //当前的拼团失败，那么跳转到这一个商品的详情
                    PtProductDetailActivity.actionActivity(holder.itemView.getContext(),result.result.pinfo.getProduct_id());
                }
            });
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated
     * PintuanMidAdapter$ViewHolder_ViewBinding class, which assigns them directly. The fields must
     * therefore stay non-private, and their ids and types must match that class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv)
        RoundImageView riv;//商品图标
        @BindView(R.id.tv_name)
        TextView tv_name;//商品描述
        @BindView(R.id.tv_label)
        TextView tv_label;//拼团标签
        @BindView(R.id.tv_price)
        TextView tv_price;//折后价格
        @BindView(R.id.tv_old_price)
        TextView tv_old_price;//原价格  中划线显示

        @BindView(R.id.ll_jxz)
        LinearLayout ll_jxz;//拼团状态：拼团进行中 仅仅控制这个view的显示 不对内部的view隐藏

        @BindView(R.id.ll_cg)
        LinearLayout ll_cg;//拼团状态：拼团成功 仅仅控制这个view的显示 不对内部的view隐藏
        @BindView(R.id.ll_sb)
        LinearLayout ll_sb;//拼团状态：拼团失败 仅仅控制这个view的显示 不对内部的view隐藏

        @BindView(R.id.tv_title_jxz)
        TextView tv_title_jxz;//还差x人拼团成功，剩余时间

        @BindView(R.id.tv_timer)
        FlashSaleTimer tv_timer;//用于显示进行中的倒计时

        @BindView(R.id.ll_member_container)
        LinearLayout ll_member_container;//需要通过addView方法来添加拼团用户

        @BindView(R.id.civ)
        CircleImageView civ;//团长头像

        @BindView(R.id.tv_wyct)
        TextView tv_wyct;//团长右侧  我要参团

        @BindView(R.id.tv_title_cg)
        TextView tv_title_cg;//拼团成功 标题

        @BindView(R.id.ll_member_container_cg)
        LinearLayout ll_member_container_cg;//需要通过addView方法来添加拼团用户

        @BindView(R.id.civ_cg)
        CircleImageView civ_cg;//团长头像

        @BindView(R.id.tv_ggqtpt)
        TextView tv_ggqtpt;//逛逛其他拼团  点击事件关闭当前界面

        @BindView(R.id.tv_title_sb)
        TextView tv_title_sb;//拼团失败 标题

        @BindView(R.id.ll_member_container_sb)
        LinearLayout ll_member_container_sb;//需要通过addView方法来添加拼团用户

        @BindView(R.id.civ_sb)
        CircleImageView civ_sb;//团长头像

        @BindView(R.id.tv_zkyt)
        TextView tv_zkyt;//点击跳转到商品详情

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //我要参团 弹出自定义的弹框
    private void joinPingtuan(final Context context) {
        // Builds a full-width dialog anchored at the bottom and fills it through setViewContent
        // when its view is converted. The context must be a PintuanDetailActivity, because its
        // fragment manager shows the dialog.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_buy_cart_canshu)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(com.briroria.app.ui.views.nicedialog.ViewHolder holder, BaseNiceDialog dialog) {
                        setViewContent(context, holder, dialog);
                    }
                })
                .setMargin(0)
                .setShowBottom(true)
                .setDimAmount((float) 0.8)
                .setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT)
                .setHeight(0)
                .setOutCancel(true)
                .show(((PintuanDetailActivity) context).getSupportFragmentManager());
    }

    /**
     * Stores the dialog's price, stock, confirm, label and quantity views in adapter fields, shows
     * the product stock and dmoney price by default, and wires the controls. Confirm starts
     * enabled in two cases: when product_more is 0, or when a spec, an attribute and nonzero stock
     * are already known from an earlier choice.
     */
    private void setViewContent(Context context, com.briroria.app.ui.views.nicedialog.ViewHolder holder, BaseNiceDialog dialog) {
        LinearLayout ll_guige_attr_layout = (LinearLayout) holder.getView(R.id.ll_guige_attr_layout);
        ImageView iv_product_icon = (ImageView) holder.getView(R.id.iv_product_icon);
        RelativeLayout rl_close = (RelativeLayout) holder.getView(R.id.rl_close);
        tv_price = (TextView) holder.getView(R.id.tv_price);
        tv_kucun = (TextView) holder.getView(R.id.tv_kucun);
        tv_confirm = (TextView) holder.getView(R.id.tv_confirm);
        tv_guigeshuxing = (TextView) holder.getView(R.id.tv_guigeshuxing);
        RecyclerView recycler_guige = (RecyclerView) holder.getView(R.id.recycler_guige);
        RecyclerView recycler_shuxing = (RecyclerView) holder.getView(R.id.recycler_shuxing);

        TextView tv_min = (TextView) holder.getView(R.id.tv_min);
        TextView tv_add = (TextView) holder.getView(R.id.tv_add);
        tv_select_num = (TextView) holder.getView(R.id.tv_select_num);//选中数据
        //库存默认为商品的库存，当用户选择规格和属性以后从网络获取
        tv_kucun.setText("库存" + result.result.pinfo.getProduct_stock() + "件");
        // This is dmoney from pinfo, which a successful stock reply overwrites. After a spec is
        // chosen, later openings show that spec's price here.
        tv_price.setText("￥" + result.result.pinfo.getProduct_dmoney());
        Glide.with(context)
                .load(API.IMAGE_BOOT+result.result.pinfo.getProduct_picture())
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(iv_product_icon);
        if (0 == result.result.pinfo.getProduct_more()) {
            // 0 表示不带规格属性的商品  隐藏规格属性数据  默认规格：属性
            ll_guige_attr_layout.setVisibility(View.INVISIBLE);
            tv_confirm.setEnabled(true);//不带规格属性的可以直接点击按钮
            // The main color fill marks the enabled state and the grey txt_666666 fill marks the
            // disabled state, both here and in the stock reply.
            tv_confirm.setBackground(context.getResources().getDrawable(R.color.main_color_FC5F78));
        } else {
            ll_guige_attr_layout.setVisibility(View.VISIBLE);
           //对于确定按钮的状态处理
            if (specs_id != 0 && attribute_id != 0 && multiple_count != 0) {
                tv_confirm.setEnabled(true);
                tv_confirm.setBackground(context.getResources().getDrawable(R.color.main_color_FC5F78));
            } else {
                tv_confirm.setEnabled(false);
                tv_confirm.setBackground(context.getResources().getDrawable(R.color.txt_666666));
            }

            // The lists are attached only once spec data has arrived. Each opening builds new
            // adapters over the same lists, so isSelect flags set by earlier clicks carry over and
            // the previous choice shows checked.
            if (specsAttrBean != null) {
                recycler_guige.setLayoutManager(getFlowLayoutMannger(context));
                recycler_shuxing.setLayoutManager(getFlowLayoutMannger(context));

                MyGuiGeAdapter myGuiGeAdapter = new MyGuiGeAdapter(R.layout.item_guige_shuxing_select, specsAttrBean.getSpecs());
                MyAttrAdapter myAttrAdapter = new MyAttrAdapter(R.layout.item_guige_shuxing_select, specsAttrBean.getAttr());
                recycler_guige.setAdapter(myGuiGeAdapter);
                recycler_shuxing.setAdapter(myAttrAdapter);
            }
        }
        // Only product_more equal to 1 leads to the selection text: it is the choose prompt when
        // both names are empty, and both names joined by a semicolon otherwise. Any other value,
        // including 0, shows the default text.
        String key = 1 == result.result.pinfo.getProduct_more() ?
                TextUtils.isEmpty(specs_name) && TextUtils.isEmpty(attribute_name) ?
                        "请选择规格属性" : "已选择 " + specs_name + ";" + attribute_name : "默认规格 属性";
        tv_guigeshuxing.setText(key);
        tv_select_num.setText(selectNum + "");


        //最小数量 最小不能小于1
        tv_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The else branch also lifts a quantity of 0, left by a zero-stock reply, back to
                // 1.
                if (selectNum > 1) {
                    selectNum--;
                } else {
                    selectNum = 1;
                }
                tv_select_num.setText(selectNum + "");
            }
        });


        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectNum++;
                // A product without specs never fetches stock, so its own stock is the cap. Otherwise
                // the quantity stays at 1 until stock is known; after that it is capped at
                // multiple_count, e.g. with 3 in stock a fourth press leaves it at 3.
                int maxCount = 0 == result.result.pinfo.getProduct_more() ? result.result.pinfo.getProduct_stock() : multiple_count;
                // For example, a product without specs and with product_stock 0 also lands here,
                // so its quantity stays at 1.
                if (maxCount==0){
                    //说明没有获取到当前选择商品规格属性的状态
                    selectNum=1;
                }else if (selectNum > maxCount) {
                    selectNum = maxCount;
                }
                tv_select_num.setText(selectNum + "");
            }
        });

        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (spec, then attribute, then stock), and the first one that
                // fails shows its toast and stops. A product_more value other than 1 skips every
                // check.
                if (1 == result.result.pinfo.getProduct_more() ) {
                    //带规格属性
                    if (specs_id == 0) {
                        //没有选择规格
                        Toast.makeText(context, "请选择规格", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        //选择了规格 再判断属性
                        if (attribute_id == 0) {
                            Toast.makeText(context, "请选择属性", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            //选择了属性 再判断库存
                            if (multiple_count == 0) {
                                Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }

                }
                //不带规格属性 可以点击按钮，点击之后跳转到提交订单

                ProductBean productBean = result.result.pinfo;
                PintuanDetailBean.Result.ShopInfo shopinfo = result.result.shopinfo;
                //实例化组装数据对象
                List<MyCartListBean> my = new ArrayList<>();
                // The order screen receives two entries: a group header with the shop fields, then
                // the product entry, which points to the header as its parent. Both are marked
                // selected.
                MyCartListBean myCartListBean = new MyCartListBean();
                myCartListBean.setGroup(true);
                myCartListBean.setSelect(true);
                myCartListBean.setShop_id(shopinfo.shop_id);
                myCartListBean.setShop_name(shopinfo.shop_name);
                myCartListBean.setShop_portrait(shopinfo.shop_portrait);

                MyCartListBean myCartListBean1 = new MyCartListBean();
                myCartListBean1.setSelect(true);
                myCartListBean1.setParent(myCartListBean);
                myCartListBean1.setCart_shopid(productBean.getProduct_shopid());
                myCartListBean1.setProduct_id(productBean.getProduct_id());
                myCartListBean1.setProduct_title(productBean.getProduct_title());
                myCartListBean1.setProduct_picture(productBean.getProduct_picture());
                myCartListBean1.setProduct_stock(productBean.getProduct_stock());
                // The group-buy price dmoney goes into the cxmoney slot. For products with specs,
                // it is the chosen spec's price from the stock reply.
                myCartListBean1.setProduct_cxmoney(result.result.pinfo.getProduct_dmoney());//拼团价格
                myCartListBean1.setProduct_more(productBean.getProduct_more());
                // For a product without specs, no list is ever shown, so these stay at 0 and the
                // names stay null.
                myCartListBean1.setCart_specs(specs_id);
                myCartListBean1.setSpecs_name(specs_name);
                myCartListBean1.setCart_attrid(attribute_id);
                myCartListBean1.setAttribute_name(attribute_name);
                // The quantity is sent as is; confirm is enabled for a product with specs only
                // when stock is nonzero.
                myCartListBean1.setCart_count(selectNum);
                my.add(myCartListBean);
                my.add(myCartListBean1);
                //提交时多传原团的拼团id
                PtConfirmOrderActivity.actionActivity(context,new Gson().toJson(my),result.result.ptlist.get(0).pintuan_pintuanid,"1");
                dialog.dismiss();
            }
        });
    }

     /**
      * Lists attributes as check boxes and keeps a single choice in the items' select flags. A
      * click marks its item, clears every other item by position and redraws the list, then
      * records the id and name in the adapter fields, refreshes the label, and requests stock once
      * a spec is also chosen.
      */
     public class MyAttrAdapter extends BaseQuickAdapter<SpecsAttrBean.AttrBean, BaseViewHolder> {
        private List<SpecsAttrBean.AttrBean> data;

        public MyAttrAdapter(int layoutResId, @Nullable List<SpecsAttrBean.AttrBean> data) {
            super(layoutResId, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, SpecsAttrBean.AttrBean item) {
            if (item == null)
                return;
            // The position is captured at bind time. notifyDataSetChanged rebinds every row, so
            // each listener holds the row's current position.
            int position = helper.getAdapterPosition();

            final SpecsAttrBean.AttrBean attrBean = item;
            CheckBox checkBox = helper.getView(R.id.cb_guige_shuxing);
            checkBox.setText(attrBean.getAttribute_name());
            //给checkbox 赋值状态
            if (attrBean.isSelect()) {
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelect(true);
                    for (int i = 0; i < data.size(); i++) {
                        if (i!=position)
                            data.get(i).setSelect(false);
                    }
                    notifyDataSetChanged();
                    attribute_id = attrBean.getAttribute_id();
                    attribute_name = attrBean.getAttribute_name();
                    // The spec name comes first when there is one; for example, spec A then
                    // attribute B gives the prefix followed by "A;B".
                    if (TextUtils.isEmpty(specs_name)) {
                        guigeAtttsStr = "已选择 " + attribute_name;
                    } else {
                        guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
                    }
                    tv_guigeshuxing.setText(guigeAtttsStr);

                    if (attribute_id != 0 && specs_id != 0) {
                        getKunCun(specs_id, attribute_id);//规格属性都被选中时候，才更新价格和库存
                    }
                }
            });
        }
    }

 /**
  * Uses the same single-choice pattern as MyAttrAdapter, but for specs: it writes specs_id and
  * specs_name and builds the label with the spec name first.
  */
 public class MyGuiGeAdapter extends BaseQuickAdapter<SpecsAttrBean.SpecsBean, BaseViewHolder> {
        private List<SpecsAttrBean.SpecsBean> data;

        public MyGuiGeAdapter(int layoutResId, @Nullable List<SpecsAttrBean.SpecsBean> data) {
            super(layoutResId, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, SpecsAttrBean.SpecsBean item) {
            if (item == null)
                return;
            int position = helper.getAdapterPosition();

            final SpecsAttrBean.SpecsBean specsBean = item;
            CheckBox checkBox = helper.getView(R.id.cb_guige_shuxing);
            checkBox.setText(specsBean.getSpecs_name());
            //给checkbox 赋值状态
            if (specsBean.isSelect()) {
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelect(true);
                    for (int i = 0; i < data.size(); i++) {
                        if (i!=position)
                            data.get(i).setSelect(false);
                    }
                    notifyDataSetChanged();

                    // When a new spec is picked after an attribute, multiple_count and the confirm
                    // state still reflect the previous pair until the new stock reply arrives.
                    specs_id = specsBean.getSpecs_id();
                    specs_name = specsBean.getSpecs_name();
                    if (TextUtils.isEmpty(attribute_name)) {
                        guigeAtttsStr = "已选择 " + specs_name;
                    } else {
                        guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
                    }
                    tv_guigeshuxing.setText(guigeAtttsStr);

                    if (attribute_id != 0 && specs_id != 0) {
                        getKunCun(specs_id, attribute_id);//规格属性都被选中时候，才更新价格和库存
                    }
                }
            });
        }
    }

    /**
     * Stores the spec data used the next time the purchase dialog opens. notifyDataSetChanged
     * rebinds the block but does not change a dialog that is already open.
     */
    public void setAttrBean(SpecsAttrBean attrBean) {
        this.specsAttrBean = attrBean;
        notifyDataSetChanged();
    }

    /**
     * 当用户选择了规格属性，那么需要重新从接口获取价格和库存
     *
     * @param specsId 规格ID
     * @param attrId  属性id
     */
    public void getKunCun(int specsId, int attrId) {
        // Sends the product id and the spec and attribute ids to API.GET_KU_CUN, using a request
        // manager tied to the activity's lifecycle. With errorCode 200 it parses result as
        // KuCunData and sets the stock, confirm state, price and quantity from it. Any other code
        // zeroes the stock and price and disables confirm. A JSON error is only printed, and
        // onFailure does nothing, so the earlier state stays.
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(result.result.pinfo.getProduct_id()));
        params.put("specs", String.valueOf(specsId));
        params.put("attr", String.valueOf(attrId));
        RequestFactory.getRequestManager(((PintuanDetailActivity) context).getLifecycle()).get(API.GET_KU_CUN, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        // This local result shadows the field, which is why the field is reached
                        // through PintuanMidAdapter.this below.
                        String result = jsonObject.getString("result");
                        Gson gson = new Gson();
                        KuCunData kuCunData = gson.fromJson(result, KuCunData.class);
                        // The stock of this spec and attribute pair. The plus button and the
                        // confirm checks use it as the cap.
                        multiple_count = kuCunData.getMultiple_count();
                        //多种判断 确认按钮和可购买数量的状态
                        if (multiple_count == 0) {
                            tv_confirm.setEnabled(false);
                            tv_confirm.setBackground(context.getResources().getDrawable(R.color.txt_666666));
                        } else {
                            tv_confirm.setEnabled(true);
                            tv_confirm.setBackground(context.getResources().getDrawable(R.color.main_color_FC5F78));
                        }
                        tv_price.setText("￥" + kuCunData.getMultiple_dmoney());
                        // Writes into the shared pinfo, so confirm sends this price and the next
                        // dialog opening shows it.
                        PintuanMidAdapter.this.result.result.pinfo.setProduct_dmoney(kuCunData.getMultiple_dmoney());
                        tv_kucun.setText("库存" + multiple_count + "件");
                        // With 0 in stock, this drops the quantity to 0; a later reply with stock
                        // raises it back to the minimum of 1.
                        if (selectNum > multiple_count) {
                            //如果选中的数量大于了库存的最大数：重置为库存 (多规格属性的价格库存和单个商品不一样 不能直接以product_stock作为依据)
                            selectNum = multiple_count;
                            tv_select_num.setText(selectNum + "");
                        } else if (selectNum < 1 && multiple_count > 0) {
                            selectNum = 1;
                            tv_select_num.setText(selectNum + "");
                        }
                    } else {
                        // Zeroing the stock makes the plus button hold the quantity at 1, and
                        // confirm stays disabled until a later reply has stock.
                        multiple_count = 0;
                        tv_confirm.setEnabled(false);
                        tv_confirm.setBackground(context.getResources().getDrawable(R.color.txt_666666));
                        tv_price.setText("￥" + 0);
                        tv_kucun.setText("库存" + 0 + "件");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * A row-direction flex layout that wraps, so the chips flow onto new lines. Each call makes a
     * new manager, because a RecyclerView cannot share its layout manager with another one.
     */
    private FlexboxLayoutManager getFlowLayoutMannger(Context context) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//设置是否换行
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//设置项目内容的对齐方式
        return flexboxLayoutManager;
    }

    //弹出自定义dialog分享到第三方
    private void showShareDialog(Context context) {
        // A dialog with two share targets. Each one dismisses the dialog first and then starts
        // sharing to its SHARE_MEDIA platform, with the context cast to PintuanDetailActivity.
        // Width and height come from dimension resources.
        NiceDialog.init()
                .setLayoutId(R.layout.share_pt_dialog)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(com.briroria.app.ui.views.nicedialog.ViewHolder holder, BaseNiceDialog dialog) {
                        holder.getView(R.id.tv_pyq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                startShare((PintuanDetailActivity) context, SHARE_MEDIA.WEIXIN_CIRCLE);

                            }
                        });
                        holder.getView(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                startShare((PintuanDetailActivity) context, SHARE_MEDIA.WEIXIN);
                            }
                        });
                    }
                })
                .setDimAmount((float) 0.8)
                .setWidth((int) context.getResources().getDimension(R.dimen.dp_284))
                .setHeight((int) context.getResources().getDimension(R.dimen.dp_150))
                .setOutCancel(true)
                .show(((PintuanDetailActivity) context).getSupportFragmentManager());
    }

    /**
     * Shares text of the form ¥code¥name, built from the share code made in the constructor and
     * the product title. The listener shows a long toast for success, error or cancel, and nothing
     * on start.
     */
    public void startShare(final PintuanDetailActivity pintuanDetailActivity, SHARE_MEDIA share_media) {
        new ShareAction(pintuanDetailActivity)
                .setPlatform(share_media)//传入平台
                .withText("¥" + encrypt + "¥" + name)//分享内容
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(pintuanDetailActivity, "分享成功", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(pintuanDetailActivity, "分享失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(pintuanDetailActivity, "分享取消", Toast.LENGTH_LONG).show();
                    }
                })
                .share();
    }

    /**
     * Stops the countdown started by the status-0 branch, reaching the view through the stored
     * viewHolder.
     */
    public void cancel(){
        viewHolder.tv_timer.cancel();
    }
}
