/*
 * Binds a flat list of cart rows into a vlayout delegate section, with shop header rows and
 * product rows interleaved, and keeps the fragment's select-all box, total price and checkout
 * button in step with the selection flags stored on the row beans. Each bind re-attaches click
 * handlers that change selection, step quantities, delete lines, or open a bottom-sheet editor for
 * spec and attribute. The editor is opened by getGuiGeShuXing, which leads to showBuyDialog and
 * then setViewContent. It works on adapter fields holding the pending spec, attribute, stock,
 * price and count, which the two inner chip adapters and getKunCun update while it is open.
 * Quantity and delete edits change local rows only when the reply's errorCode is 200, while
 * confirming the editor writes spec, attribute, price and stock into the row bean at once.
 */
package com.briroria.app.ui.cart.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.briroria.app.R;
import com.briroria.app.bean.KuCunData;
import com.briroria.app.bean.MyCartListBean;
import com.briroria.app.bean.SpecsAttrBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.fragment.CartFragment;
import com.briroria.app.ui.home.activity.StoreDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.ui.views.nicedialog.dialogview.ConfirmDialog;
import com.briroria.app.utils.DecimalUtil;
import com.briroria.app.utils.PrefUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are told apart by isGroup(). A header row shows the shop name and cannot swipe, and a
 * product row shows one cart line with a swipe-out delete button. A product row points to its
 * header through getParent(), and its getCart_shopid() is compared with the header's getShop_id()
 * wherever the code groups lines by shop.
 */
public class CartListdAdapter extends DelegateAdapter.Adapter<CartListdAdapter.ViewHolder> {
    private static final int UPDATE_SHOOPING_CART_NUM = 200;
    /**
     * Holds the most recently created holder; each onCreateViewHolder call replaces it.
     */
    ViewHolder viewHolder;
    /**
     * Set through setOnChildClickListener.
     */
    OnChildClickListener onChildClickListener;
    private LayoutHelper layoutHelper;
    private AppCompatActivity context;
    private List<MyCartListBean> data;
    private CartFragment fragment;
    /**
     * One dialog is shared by every request in this adapter. It is shown before each request and
     * dismissed in both the success and failure callbacks.
     */
    LoadingDialog loadingDialog;
    /**
     * Read once in the constructor from the preference key user_id, with 0 when absent. It is sent
     * as the ucode parameter on quantity and delete requests.
     */
    private final int ucode;
    /**
     * Replaced on each successful fetch in getGuiGeShuXing. setViewContent marks its entries to
     * match the cart line and hands its two lists to the chip adapters, which then change those
     * same select flags.
     */
    private SpecsAttrBean specsAttrBean;
    /**
     * specs_id through attribute_name hold the editor's pending choice. setViewContent seeds them
     * from the cart line, the chip adapters change them, and the confirm handler copies them back.
     * A zero id means nothing is chosen, which keeps confirm disabled for a product with specs.
     */
    private int specs_id;
    private String specs_name;
    private int attribute_id;
    private String attribute_name;
    /**
     * Stock of the pending spec and attribute. It starts as the line's product stock, is replaced
     * by getKunCun, and caps selectNum. Zero disables confirm.
     */
    private int multiple_count;
    /**
     * Price of the spec and attribute shown in the edit dialog; saved to the line on confirm with
     * multiple_count.
     */
    private String multiple_money;
    /**
     * Count shown in the editor. The minus and plus handlers keep it at least 1 and at most
     * multiple_count, and getKunCun lowers it when the stock drops.
     */
    private int selectNum;
    /**
     * Summary of the chosen spec and attribute shown in tv_guigeshuxing. It is rebuilt whenever
     * either choice changes.
     */
    private String guigeAtttsStr;
    /**
     * These views belong to the editor dialog bound last. They are kept in fields so that
     * getKunCun and the chip adapters, which run later from callbacks, can update the open dialog.
     */
    private TextView tv_confirm;
    private TextView tv_kucun;
    private TextView tv_price;
    private TextView tv_select_num;
    private TextView tv_guigeshuxing;
    /**
     * Copied from the line in setViewContent. Only the values 0 and 1 pick a branch there.
     */
    private int product_more;
    /**
     * Product id of the line being edited; getKunCun sends it as code.
     */
    private int nowProductID;

    /**
     * The list is held by reference, so selection flags and removals made here are seen by whoever
     * else holds the same list.
     */
    public CartListdAdapter(LayoutHelper layoutHelper, AppCompatActivity context, List<MyCartListBean> data, CartFragment fragment) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
        this.fragment = fragment;
        // A missing preference yields 0, which is then sent as ucode.
        ucode = PrefUtils.getInt(context, "user_id", 0);
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Swaps in a new row list and rebinds every row; selection state comes from the new beans.
     */
    public void refreshData(List<MyCartListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public CartListdAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout that holds both the shop header and the product body;
        // onBindViewHolder hides whichever one does not apply.
        viewHolder = new CartListdAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.cart_item_product_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CartListdAdapter.ViewHolder holder, final int position) {
        // Guards against a position past the end of a list that was swapped or shrunk before this
        // bind.
        if (data != null && data.size() > position) {
            final MyCartListBean item = data.get(position);
            if (item.isGroup()) {
                holder.ll_group_layout.setVisibility(View.VISIBLE);
                holder.ll_child_layout.setVisibility(View.GONE);
                // Swipe is turned off on header rows so that only product lines can reveal the
                // delete button.
                holder.swipeMenuLayout.setSwipeEnable(false);
                if (item.isSelect()) {
                    holder.cb_group.setChecked(true);
                } else {
                    holder.cb_group.setChecked(false);
                }
                holder.tv_shop_name.setText(item.getShop_name());
            } else {
                holder.ll_group_layout.setVisibility(View.GONE);
                holder.ll_child_layout.setVisibility(View.VISIBLE);
                holder.swipeMenuLayout.setSwipeEnable(true);
                holder.tv_title.setText(item.getProduct_title());
                //检测商品类型（单一商品、多规格多属性商品）
                if (item.getProduct_more() == 0) {
                    holder.tv_desc.setText("默认规格 属性");
                } else {
                    holder.tv_desc.setText(item.getSpecs_name() + ";" + item.getAttribute_name());
                }
                holder.tv_price.setText(item.getProduct_cxmoney());
                holder.tv_select_num.setText(item.getCart_count() + "");
                // The image URL is API.IMAGE_BOOT followed by the stored picture path; a failed
                // load shows default_image.
                Glide.with(context).load(API.IMAGE_BOOT + item.getProduct_picture()).error(R.drawable.default_image).into(holder.iv_icon);
                if (item.isSelect()) {
                    holder.cb_child.setChecked(true);
                } else {
                    holder.cb_child.setChecked(false);
                }
            }

            // The fragment footer is recomputed on every bind. Select-all mirrors isAllSelected(),
            // which also reads header flags. Checkout is greyed out and disabled while the
            // selected quantity is zero.
            fragment.cbSelectAll.setChecked(isAllSelected());
            if (getTotalNUm() == 0) {
                fragment.tvJiesuan.setBackground(context.getResources().getDrawable(R.color.txt_999999));
                fragment.tvJiesuan.setEnabled(false);
            } else {
                fragment.tvJiesuan.setBackground(context.getResources().getDrawable(R.color.red));
                fragment.tvJiesuan.setEnabled(true);
            }

            // Listeners are set again on every bind so that they capture this row's item and
            // position. Tapping the header opens the shop page.
            holder.ll_group_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailActivity.actionActivity(context, item.getShop_id());
                }
            });

            // Minus ignores a tap when the count is already 1. The new count is stored only after
            // the server accepts it in updateProductNum.
            holder.tv_sub_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int cart_count = item.getCart_count();
                    if (cart_count > 1) {
                        cart_count--;
                        updateProductNum(item, cart_count, position);
                    }
                }
            });

            // Plus refuses once the count reaches the line's stock. For example, count 5 with
            // stock 5 shows a toast and sends nothing, while count 4 with stock 5 sends 5.
            holder.tv_add_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int cart_count = item.getCart_count();
                    if (cart_count >= item.getProduct_stock()) {
                        Toast.makeText(context, "数量不要超过库存", Toast.LENGTH_SHORT).show();
                    } else {
                        cart_count++;
                        updateProductNum(item, cart_count, position);
                    }
                }
            });

            // Deletion waits for confirmation in a dialog. Only OK calls deleteProductSingle, and
            // both buttons close the dialog.
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog dialog = ConfirmDialog.newInstance(
                            "删除", "确认要删除在这个宝贝吗？",
                            "确定", "取消");
                    dialog.setMargin(40);
                    dialog.setOnOkListener(new ConfirmDialog.OnClickListener() {
                        @Override
                        protected void onOk(BaseNiceDialog dialog) {
                            deleteProductSingle(item);
                            dialog.dismiss();
                        }

                        @Override
                        protected void onCancel(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show(context.getSupportFragmentManager());

                }
            });

            // Tapping the product body opens that product's detail page.
            holder.ll_click_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MallProductDetailActivity.actionActivity(context, item.getProduct_id());
                }
            });

            // The box has already toggled when onClick runs, so isChecked() is the new state. That
            // state is copied to every product row whose cart_shopid equals this shop id. Totals
            // are then redrawn and all rows rebound so the child boxes show it.
            holder.cb_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.cb_group.isChecked()) {
                        item.setSelect(true);

                        for (MyCartListBean temp : data) {
                            if (!temp.isGroup() && item.getShop_id() == temp.getCart_shopid()) {
                                temp.setSelect(true);
                            }
                        }
                    } else {
                        item.setSelect(false);

                        for (MyCartListBean temp : data) {
                            if (!temp.isGroup() && item.getShop_id() == temp.getCart_shopid()) {
                                temp.setSelect(false);
                            }
                        }
                    }
                    showTotalMoney();
                    notifyDataSetChanged();
                }
            });

            // Checking a line marks its header only when every line of that shop is now selected.
            // Unchecking any line always clears the header.
            holder.cb_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCartListBean parent = item.getParent();
                    if (holder.cb_child.isChecked()) {
                        item.setSelect(true);
                        if (isGroupAllSelect(item.getCart_shopid())) {
                            parent.setSelect(true);
                        } else {
                            parent.setSelect(false);
                        }
                    } else {
                        item.setSelect(false);
                        parent.setSelect(false);
                    }
                    showTotalMoney();
                    notifyDataSetChanged();
                }
            });

            // These two listeners live on fragment views and are replaced on each bind. Whichever
            // row bound last supplies them, and both read the shared data list rather than this
            // row. Select-all sets or clears the flag on every row, headers included.
            fragment.cbSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment.cbSelectAll.isChecked()) {
                        for (MyCartListBean item : data) {
                            item.setSelect(true);
                        }
                    } else {
                        for (MyCartListBean item : data) {
                            item.setSelect(false);
                        }
                    }
                    showTotalMoney();
                    notifyDataSetChanged();
                }
            });

            // Joins the cart ids of the selected product rows with commas, so ids 12 and 15 give
            // "12,15". The trailing comma is dropped, and nothing is sent when no line is selected
            // because the builder is then empty.
            fragment.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder sb = new StringBuilder();
                    for (MyCartListBean item : data) {
                        if (!item.isGroup() && item.isSelect()) {
                            sb.append(item.getCart_id());
                            sb.append(",");
                        }
                    }
                    if (sb.length() > 1) {
                        sb.deleteCharAt(sb.length() - 1);
                        deleteProductMore(sb.toString());
                    }
                }
            });

            // Tapping the spec text first fetches the spec and attribute lists; the editor opens
            // only after that reply.
            holder.tv_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getGuiGeShuXing(item);
                }
            });

        }
    }

    /**
     * Fetches the product's specs and attributes, sending the product id as code. On errorCode 200
     * it parses result into specsAttrBean and opens the editor, and on any other code it toasts
     * errorMsg. A JSON error or a network failure only closes the loading dialog, so no editor
     * appears.
     */
    private void getGuiGeShuXing(MyCartListBean item) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(item.getProduct_id()));
        RequestFactory.getRequestManager(context.getLifecycle()).get(API.GET_GUI_GE_SHU_XING, params, new IRequestCallback() {
            @Override
            public void onSuccess(final String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == jsonObject.getInt("errorCode")) {

                        String result = jsonObject.getString("result");
                        specsAttrBean = new Gson().fromJson(result, SpecsAttrBean.class);
                        showBuyDialog(item);
                    } else {
                        Toast.makeText(context, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows the editor as a full-width bottom sheet that closes on an outside tap. Its views are
     * filled by setViewContent through the convert listener.
     */
    private void showBuyDialog(MyCartListBean item) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_buy_cart_canshu)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(com.briroria.app.ui.views.nicedialog.ViewHolder holder, BaseNiceDialog dialog) {
                        setViewContent(holder, dialog, item);
                    }
                })
                .setMargin(0)
                .setShowBottom(true)
                .setDimAmount(0.8f)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(0)
                .setOutCancel(true)
                .show(context.getSupportFragmentManager());
    }

    /**
     * Seeds the pending fields from the cart line, fills in price, stock and image, then sets up
     * the chips, the count stepper and confirm. Because those fields are shared with getKunCun and
     * the chip adapters, they always describe the dialog bound last.
     */
    private void setViewContent(com.briroria.app.ui.views.nicedialog.ViewHolder holder, final BaseNiceDialog dialog, final MyCartListBean item) {
        final LinearLayout ll_guige_attr_layout = holder.getView(R.id.ll_guige_attr_layout);//规格属性选择布局
        ImageView iv_product_icon = holder.getView(R.id.iv_product_icon);
        RelativeLayout rl_close = holder.getView(R.id.rl_close);
        tv_price = holder.getView(R.id.tv_price);
        tv_kucun = holder.getView(R.id.tv_kucun);
        tv_confirm = holder.getView(R.id.tv_confirm);
        tv_guigeshuxing = holder.getView(R.id.tv_guigeshuxing);
        RecyclerView recycler_guige = holder.getView(R.id.recycler_guige);
        RecyclerView recycler_shuxing = holder.getView(R.id.recycler_shuxing);
        TextView tv_min = holder.getView(R.id.tv_min);
        TextView tv_add = holder.getView(R.id.tv_add);
        tv_select_num = holder.getView(R.id.tv_select_num);
        specs_id = item.getCart_specs();
        specs_name = item.getSpecs_name();
        attribute_id = item.getCart_attrid();
        attribute_name = item.getAttribute_name();
        // Stock and price start as the line's own values until getKunCun replaces them for a new
        // pair.
        multiple_count = item.getProduct_stock();
        multiple_money = item.getProduct_cxmoney();
        selectNum = item.getCart_count();
        product_more = item.getProduct_more();
        nowProductID = item.getProduct_id();

        tv_kucun.setText("库存" + item.getProduct_stock() + "件");
        tv_price.setText("￥" + item.getProduct_cxmoney());
        Glide.with(context).load(API.IMAGE_BOOT + item.getProduct_picture()).error(R.drawable.default_image).into(iv_product_icon);


        // A single product hides the chip area while keeping its space, and confirm is enabled
        // straight away.
        if (0 == product_more) {//单一商品
            ll_guige_attr_layout.setVisibility(View.INVISIBLE);
            tv_confirm.setEnabled(true);
            tv_confirm.setBackground(context.getResources().getDrawable(R.color.main_color_FC5F78));
        } else if (1 == product_more) {    //多规格多属性商品
            ll_guige_attr_layout.setVisibility(View.VISIBLE);

            // For a product with specs, confirm starts enabled only when the line already has a
            // spec, an attribute and a non-zero stock.
            if (specs_id != 0 && attribute_id != 0 && multiple_count != 0) {
                tv_confirm.setEnabled(true);
                tv_confirm.setBackground(context.getResources().getDrawable(R.color.main_color_FC5F78));
            } else {
                tv_confirm.setEnabled(false);
                tv_confirm.setBackground(context.getResources().getDrawable(R.color.txt_666666));
            }


            // Pre-checks the chips whose ids match the line's current spec and attribute; when
            // nothing matches, no chip is checked. Without a fetched bean the chip lists stay
            // empty.
            if (specsAttrBean != null) {
                recycler_guige.setLayoutManager(getFlowLayoutMannger());
                recycler_shuxing.setLayoutManager(getFlowLayoutMannger());
                List<SpecsAttrBean.SpecsBean> specsBeanList = specsAttrBean.getSpecs();
                List<SpecsAttrBean.AttrBean> attrBeanList = specsAttrBean.getAttr();
                for (SpecsAttrBean.SpecsBean guigeBean : specsBeanList) {
                    if (guigeBean.getSpecs_id() == specs_id) {
                        guigeBean.setSelect(true);
                    }
                }
                for (SpecsAttrBean.AttrBean attrBean : attrBeanList) {
                    if (attrBean.getAttribute_id() == attribute_id) {
                        attrBean.setSelect(true);
                    }
                }
                MyGuiGeAdapter myGuiGeAdapter = new MyGuiGeAdapter(R.layout.item_guige_shuxing_select, specsBeanList);
                MyAttrAdapter myAttrAdapter = new MyAttrAdapter(R.layout.item_guige_shuxing_select, attrBeanList);
                recycler_guige.setAdapter(myGuiGeAdapter);
                recycler_shuxing.setAdapter(myAttrAdapter);
            }


        }
        // Shows the prompt only when both names are empty; otherwise both names are shown, even if
        // one of them is empty.
        if (1 == product_more) {
            if (TextUtils.isEmpty(specs_name) && TextUtils.isEmpty(attribute_name)) {
                guigeAtttsStr = "请选择规格属性";
            } else {
                guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
            }
        } else {    //单一商品
            guigeAtttsStr = "默认规格 属性";
        }

        tv_guigeshuxing.setText(guigeAtttsStr);
        tv_select_num.setText(selectNum + "");
        // Minus floors at 1: a count of 3 becomes 2, and 1 stays 1.
        tv_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectNum > 1) {
                    selectNum--;
                } else {
                    selectNum = 1;
                }
                tv_select_num.setText(selectNum + "");
            }
        });
        // Plus caps at the pending stock. With multiple_count 4, a count of 4 stays 4, and a stock
        // of 0 forces the count back to 1.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectNum++;
                if (multiple_count == 0) {
                    selectNum = 1;
                } else if (selectNum > multiple_count) {
                    selectNum = multiple_count;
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
                // The new spec and attribute are saved to the cart line; a changed count is saved
                // through the quantity request. The server checks each against the stock of the
                // line's current spec, so a lower count is sent before the spec and a higher one
                // after it.
                final int cartId = item.getCart_id(), newSpecs = specs_id, newAttr = attribute_id, newNum = selectNum;
                // Yields -1 if the line has left the list by now. The final copies on the line
                // above keep the deferred second request from reading later edits of the shared
                // fields.
                final int position = data.indexOf(item);
                // For example, a line of 5 lowered to 3 sends count 3 first and the spec change
                // after it. Raised to 8, it sends the spec first and count 8 from that reply. An
                // unchanged count sends only the spec.
                if (newNum < item.getCart_count()) {
                    updateProductNum(item, newNum, position, () -> updateProductAttrs(cartId, newSpecs, newAttr, null));
                } else if (newNum > item.getCart_count()) {
                    updateProductAttrs(cartId, newSpecs, newAttr, () -> updateProductNum(item, newNum, position));
                } else {
                    updateProductAttrs(cartId, newSpecs, newAttr, null);
                }
                // The row bean takes the new spec, attribute, names, price and stock at once,
                // without waiting for any reply. Its count changes only when updateProductNum
                // succeeds, and the stored stock now bounds the row's own plus button.
                item.setCart_specs(specs_id);
                item.setCart_attrid(attribute_id);
                item.setSpecs_name(specs_name);
                item.setAttribute_name(attribute_name);
                item.setProduct_cxmoney(multiple_money);
                item.setProduct_stock(multiple_count);
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }

    /**
     * A new manager is built for each list, since one LayoutManager can be attached to only one
     * RecyclerView.
     */
    private FlexboxLayoutManager getFlowLayoutMannger() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        //方向 主轴为水平方向，起点在左端。

        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);

        //左对齐
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        //按正常方向换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);

        return flexboxLayoutManager;
    }

    /**
     * Looks up stock and price for the product in nowProductID under one spec and attribute pair.
     * The results become the pending stock and price, and they update the open dialog's views
     * captured in the fields.
     */
    public void getKunCun(int spec, int atr) {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(nowProductID));
        params.put("specs", String.valueOf(spec));
        params.put("attr", String.valueOf(atr));
        RequestFactory.getRequestManager(context.getLifecycle()).get(API.GET_KU_CUN, params, new IRequestCallback() {
            @Override
            public void onSuccess(final String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On success, confirm is enabled only for a non-zero stock. The count is never
                    // raised here, only trimmed to the stock.
                    if (200 == jsonObject.getInt("errorCode")) {
                        String result = jsonObject.getString("result");
                        KuCunData kuCunData = new Gson().fromJson(result, KuCunData.class);
                        multiple_count = kuCunData.getMultiple_count();
                        multiple_money = kuCunData.getMultiple_money();
                        if (multiple_count == 0) {
                            tv_confirm.setEnabled(false);
                            tv_confirm.setBackground(context.getResources().getDrawable(R.color.txt_666666));
                        } else {
                            tv_confirm.setEnabled(true);
                            tv_confirm.setBackground(context.getResources().getDrawable(R.color.main_color_FC5F78));
                        }

                        tv_price.setText("￥" + kuCunData.getMultiple_money());
                        tv_kucun.setText("库存" + multiple_count + "件");
                        // For example, a count of 6 with stock 4 becomes 4, and a count of 2 stays
                        // 2.
                        if (selectNum > multiple_count) {
                            selectNum = multiple_count;
                            tv_select_num.setText(selectNum + "");
                        }
                    } else {
                        // Any other errorCode treats the pair as out of stock: stock becomes 0,
                        // confirm is disabled, and price and stock read zero. The pending price is
                        // left as it was.
                        multiple_count = 0;
                        tv_confirm.setEnabled(false);
                        tv_confirm.setBackground(context.getResources().getDrawable(R.color.txt_666666));
                        tv_price.setText("￥0");
                        tv_kucun.setText("库存0件");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure leaves the dialog and the pending fields unchanged.
            @Override
            public void onFailure(final Throwable e) {
            }
        });
    }

    /**
     * Single-choice chip list over the fetched specs. A tap marks its bean selected and every
     * other bean unselected, then writes the choice into the outer pending fields.
     */
    class MyGuiGeAdapter extends BaseQuickAdapter<SpecsAttrBean.SpecsBean, BaseViewHolder> {

        /**
         * Same list passed to super, kept so that the click handler can clear the other flags.
         */
        private List<SpecsAttrBean.SpecsBean> data;

        public MyGuiGeAdapter(@LayoutRes int layoutResId, @Nullable List<SpecsAttrBean.SpecsBean> data) {
            super(layoutResId, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, final SpecsAttrBean.SpecsBean item) {
            if (item != null) {
                // Captured at bind time and used to skip the tapped entry when clearing the
                // others.
                final int position = helper.getAdapterPosition();
                final CheckBox checkBox = helper.getView(R.id.cb_guige_shuxing);
                checkBox.setText(item.getSpecs_name());
                if (item.isSelect()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        item.setSelect(true);
                        for (int i = 0; i < data.size(); i++) {
                            if (i != position) {
                                data.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged();

                        specs_id = item.getSpecs_id();
                        specs_name = item.getSpecs_name();
                        // The summary leaves out the attribute while its name is empty, so it
                        // reads as the spec alone.
                        if (TextUtils.isEmpty(attribute_name)) {
                            guigeAtttsStr = "已选择 " + specs_name;
                        } else {
                            guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
                        }
                        tv_guigeshuxing.setText(guigeAtttsStr);
                        // Stock is looked up only once both ids are non-zero, so picking a spec
                        // while no attribute is set just updates the text.
                        if (attribute_id != 0 && specs_id != 0) {
                            getKunCun(specs_id, attribute_id);
                        }
                    }
                });
            }
        }
    }


    /**
     * Mirror of MyGuiGeAdapter over attributes; it writes attribute_id and attribute_name instead.
     */
    class MyAttrAdapter extends BaseQuickAdapter<SpecsAttrBean.AttrBean, BaseViewHolder> {

        private List<SpecsAttrBean.AttrBean> data;

        public MyAttrAdapter(@LayoutRes int layoutResId, @Nullable List<SpecsAttrBean.AttrBean> data) {
            super(layoutResId, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, final SpecsAttrBean.AttrBean item) {
            if (item != null) {
                // Captured at bind time and used to skip the tapped entry when clearing the
                // others.
                final int position = helper.getAdapterPosition();
                final CheckBox checkBox = helper.getView(R.id.cb_guige_shuxing);
                checkBox.setText(item.getAttribute_name());
                if (item.isSelect()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        item.setSelect(true);
                        for (int i = 0; i < data.size(); i++) {
                            if (i != position) {
                                data.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged();

                        attribute_id = item.getAttribute_id();
                        attribute_name = item.getAttribute_name();
                        // Leaves out the spec while its name is empty.
                        if (TextUtils.isEmpty(specs_name)) {
                            guigeAtttsStr = "已选择 " + attribute_name;
                        } else {
                            guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
                        }
                        tv_guigeshuxing.setText(guigeAtttsStr);
                        // Needs both ids, just as in the spec list.
                        if (attribute_id != 0 && specs_id != 0) {
                            getKunCun(specs_id, attribute_id);
                        }
                    }
                });
            }
        }
    }


    /**
     * Writes the selected total as a float after the currency sign, and the selected quantity into
     * the checkout label. For example, lines of 12.50 × 2 and 3.00 × 1 show 28.0 and 3.
     */
    public void showTotalMoney() {
        float totalMonet = getTotalMoney();
        fragment.tvTotalMoney.setText("￥" + totalMonet);
        final int totalNUm = getTotalNUm();
        fragment.tvJiesuan.setText("结算(" + totalNUm + ")");
    }

    /**
     * 某个商铺下面的商品是否都没有了
     *
     * @param parent
     * @return
     */
    public boolean isChildEmpty(MyCartListBean parent) {
        // Returns true when no product row with this shop id is left. deleteProductSingle uses it
        // to drop the header of a shop that has just been emptied.
        for (MyCartListBean temp : data) {
            if (!temp.isGroup() && parent.getShop_id() == temp.getCart_shopid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when every product row of shop gid is selected, and also when that shop has no
     * product rows.
     */
    public boolean isGroupAllSelect(int gid) {
        for (MyCartListBean temp : data) {
            if (!temp.isGroup() && gid == temp.getCart_shopid()) {
                if (!temp.isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads every row, headers included, so header flags must be set too. An empty list gives
     * true.
     */
    public boolean isAllSelected() {
        for (MyCartListBean temp : data) {
            if (!temp.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Multiplies price by count for each selected product row through DecimalUtil.multiply and
     * adds them with BigDecimal, then converts to float for display. A NumberFormatException ends
     * the loop at that row, and the sum so far is returned.
     */
    public float getTotalMoney() {
        BigDecimal bigDecimal = new BigDecimal("0");
        try {
            for (MyCartListBean item : data) {
                if (!item.isGroup()) {
                    if (item.isSelect()) {
                        String mul = DecimalUtil.multiply(item.getProduct_cxmoney(), item.getCart_count() + "");
                        bigDecimal = bigDecimal.add(new BigDecimal(mul));
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return bigDecimal.floatValue();
    }

    /**
     * Adds the cart counts of the selected product rows, so counts 2 and 1 give 3. Header rows
     * never add to it.
     */
    public int getTotalNUm() {
        int count = 0;
        try {
            for (MyCartListBean ittem : data) {
                if (!ittem.isGroup()) {
                    if (ittem.isSelect()) {
                        count += (ittem.getCart_count());
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Each holder carries both the header views and the product views of the shared row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public LinearLayout ll_group_layout, ll_child_layout, ll_click_view;
        public TextView tv_sub_num, tv_add_num, tv_select_num;
        public Button btnDelete;
        public SwipeMenuLayout swipeMenuLayout;
        public CheckBox cb_group, cb_child;
        public TextView tv_title, tv_desc, tv_price, tv_shop_name;
        public ImageView iv_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ll_group_layout = (LinearLayout) view.findViewById(R.id.ll_group_layout);
            ll_child_layout = (LinearLayout) view.findViewById(R.id.ll_child_layout);
            ll_click_view = (LinearLayout) view.findViewById(R.id.ll_click_view);
            tv_sub_num = (TextView) view.findViewById(R.id.tv_sub_num);
            tv_add_num = (TextView) view.findViewById(R.id.tv_add_num);
            tv_select_num = (TextView) view.findViewById(R.id.tv_select_num);
            btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_menu_layout);
            cb_group = (CheckBox) itemView.findViewById(R.id.cb_group);
            cb_child = (CheckBox) itemView.findViewById(R.id.cb_child);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);

        }
    }

    /**
     * Callback type that setOnChildClickListener stores.
     */
    public interface OnChildClickListener {
        void onChildClick(View v, int position, MyCartListBean model, ViewHolder holder);
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }


    /**
     * 更新购物车中商品数量
     *
     * @param item
     * @param newNum
     * @param position
     */
    private void updateProductNum(final MyCartListBean item, final int newNum, final int position) {
        // Same update with no follow-up step.
        updateProductNum(item, newNum, position, null);
    }

    /**
     * As above; {@code next}, when set, runs once the server has answered.
     */
    private void updateProductNum(final MyCartListBean item, final int newNum, final int position, final Runnable next) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(item.getCart_id()));
        params.put("ucode", String.valueOf(ucode));
        params.put("count", String.valueOf(newNum));
        // On errorCode 200 the line's count is set, footer totals are redrawn only if the line is
        // selected, and just that row is rebound. The server's errorMsg is toasted in both cases.
        RequestFactory.getRequestManager(context.getLifecycle()).get(API.UPDATE_SHOOPING_CART_NUM, params, new IRequestCallback() {
            @Override
            public void onSuccess(final String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == jsonObject.getInt("errorCode")) {
                        //更新数据
                        item.setCart_count(newNum);
                        if (item.isSelect()) {
                            showTotalMoney();
                        }
                        notifyItemChanged(position);
                        Toast.makeText(context, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // next runs after any reply, whatever the errorCode and even after a JSON error. A
                // network failure skips it, so a chained spec request is not sent then.
                if (next != null) {
                    next.run();
                }
            }

            @Override
            public void onFailure(final Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends a spec and attribute change for a cart line. Only the loading dialog is handled, and
     * the response body is ignored; {@code next}, when set, runs once the server has answered.
     */
    private void updateProductAttrs(final int cartId, final int specs, final int attr, final Runnable next) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(cartId));
        params.put("specs", String.valueOf(specs));
        params.put("attr", String.valueOf(attr));
        // Only a network failure prevents next, and with it the chained count update.
        RequestFactory.getRequestManager(context.getLifecycle()).get(API.UPDATE_SHOOPING_CART, params, new IRequestCallback() {
            @Override
            public void onSuccess(final String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (next != null) {
                    next.run();
                }
            }

            @Override
            public void onFailure(final Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 删除购物车中商品
     *
     * @param item
     */
    private void deleteProductSingle(final MyCartListBean item) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("ucode", String.valueOf(ucode));
        params.put("code", String.valueOf(item.getCart_id()));
        // Sends this line's cart id as code together with ucode.
        RequestFactory.getRequestManager(context.getLifecycle()).post(API.DELETE_CART_PRODUCT, params, new IRequestCallback() {
            @Override
            public void onSuccess(final String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == jsonObject.getInt("errorCode")) {
                        //更新数据
                        MyCartListBean parent = item.getParent();
                        // The header is looked up before removal, so isChildEmpty sees the list
                        // without this row. For example, a shop with lines A and B keeps its
                        // header after A is deleted and loses it after B is deleted.
                        data.remove(item);
                        if (isChildEmpty(parent)) {
                            data.remove(parent);
                        }
                        notifyDataSetChanged();
                        showTotalMoney();
                        Toast.makeText(context, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 删除购物车中商品
     *
     * @param code
     */
    private void deleteProductMore(final String code) {
        // code is the comma-joined cart id list built by the fragment's delete button.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("ucode", String.valueOf(ucode));
        params.put("code", String.valueOf(code));
        RequestFactory.getRequestManager(context.getLifecycle()).post(API.DELETE_CART_PRODUCT, params, new IRequestCallback() {
            @Override
            public void onSuccess(final String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == jsonObject.getInt("errorCode")) {
                        // 记录要删除的项
                        List<Integer> removePostions = new ArrayList<Integer>();
                        // Collects the indices of every selected row, headers included, in
                        // ascending order.
                        for (int i = 0; i < data.size(); i++) {
                            MyCartListBean item = data.get(i);
                            if (item.isSelect()) {
                                removePostions.add(i);
                            }
                        }
                        // 删除
                        for (int i = 0; i < removePostions.size(); i++) {
                            // Each removal shifts later rows down by one, so the i-th stored index
                            // is reduced by i: indices 1, 2 and 4 are removed at 1, 1 and 2. The
                            // subtraction gives an int, so remove works by index, not by object.
                            data.remove(removePostions.get(i) - i);
                        }
                        showTotalMoney();
                        notifyDataSetChanged();
                        Toast.makeText(context, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
