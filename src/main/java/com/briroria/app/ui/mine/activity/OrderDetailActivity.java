/*
 * Shows one order for the logged-in user. The order id from the launching intent is sent to the
 * detail endpoint, the JSON reply is parsed into orderDetailBean, and setViewData fills in the
 * header, address, shop, amounts, times and product list. setViewData also turns the order's state
 * flags into a btnType code, which sets the labels and click actions of the two bottom buttons:
 * pay, cancel, remind, confirm receipt, track, buy again, review or show a QR code. The shop user,
 * shop name and stored user id are kept in fields so that later clicks and requests can use them.
 * Pull-to-refresh repeats the detail request and rebuilds the view.
 */
package com.briroria.app.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.MyCartListBean;
import com.briroria.app.bean.OrderDetailBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.common.activity.WebBrowseActivity;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.ui.views.nicedialog.ViewHolder;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends MyBaseActivity {

    /**
     * Lists the order's products. setViewData gives it a new adapter on every successful load.
     */
    @BindView(R.id.child_recycler)
    RecyclerView childRecycler;
    /**
     * Secondary bottom action. Its label, listener and visibility are set for each btnType in
     * setViewData.
     */
    @BindView(R.id.tv_todo_another)
    TextView tvTodoAnother;
    /**
     * Primary bottom action. It gets a new label and click listener on each load, according to
     * btnType.
     */
    @BindView(R.id.tv_todo_next)
    TextView tvTodoNext;
    /**
     * Headline for the order state, chosen by the branch ladder in setViewData.
     */
    @BindView(R.id.tv_top_status)
    TextView tvTopStatus;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_lianxi_maijia)
    TextView tvLianxiMaijia;
    @BindView(R.id.tv_shi_fu_kuan)
    TextView tvShiFuKuan;
    @BindView(R.id.tv_yun_fei)
    TextView tvYunFei;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_buy_remark)
    TextView tvBuyRemark;
    @BindView(R.id.iv_shop_icon)
    ImageView ivShopIcon;
    /**
     * Subtitle under the headline. Only the unpaid and awaiting-receipt branches write to it, and
     * both use fixed text.
     */
    @BindView(R.id.tv_status_desc)
    TextView tvStatusDesc;
    /**
     * Copy control for the order code. Its listener is attached from MyChildAdapter.convert, so it
     * only responds after at least one product row has been bound.
     */
    @BindView(R.id.fuzhi)
    TextView fuzhi;
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    /**
     * Payment time text. It is filled from order_paytime on every load.
     */
    @BindView(R.id.tv_fksj)
    TextView tv_fksj;
    /**
     * Row holding the payment time. Only the unpaid branch (state 0) hides it, and no branch shows
     * it again.
     */
    @BindView(R.id.ll_fksj)
    LinearLayout ll_fksj;
    /**
     * Shop name and shop user id from the last loaded order. The chat actions pass them on, so
     * they stay null and 0 until a load succeeds.
     */
    private String shop_name;
    private int shop_user;
    /**
     * Logged-in user id, read from preferences in initView. It is sent as ucode with the cancel
     * and confirm-receipt requests.
     */
    private int user_id;
    /**
     * Progress dialog shown around the cancel and confirm-receipt requests. It is dismissed in
     * both the success and the failure callbacks.
     */
    LoadingDialog loadingDialog;
    /**
     * Order id from the intent extra, sent as the code parameter of the detail request.
     * setViewData shadows it with a local holding the id from the reply.
     */
    private int order_id;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("订单详情");
        // Defaults to 0 when the caller did not supply the extra through actionActivity.
        order_id = getIntent().getIntExtra("order_id", 0);
        user_id = PrefUtils.getInt(this, "user_id", 0);

        // Without a stored login flag, the login screen is opened and this screen is finished.
        // finish() does not return, so the rest of initView still runs.
        if(!PrefUtils.getBoolean(this,"isLogined",false)){
            LoginActivity.actionActivity(this);
            finish();
        }

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {

        // The detail request is only sent when a network is reported. Otherwise a toast asks the
        // user to check the network, and the screen stays empty until a pull-to-refresh.
        if (HttpUtils.isNetworkAvailable(OrderDetailActivity.this)) {
            getOrderDetail();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requests the order detail with the order id as code, through a request manager tied to this
     * activity's lifecycle. On errorCode 200 the result string is parsed with Gson into
     * orderDetailBean and rendered. Any other code shows the server's errorMsg.
     */
    private void getOrderDetail() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("code", String.valueOf(order_id));
        RequestFactory.getRequestManager(this.getLifecycle()).get(API.GET_ORDER_DETAIL, queryMap, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {

                    // The refresh indicator is stopped before parsing, so it stops even when the
                    // reply fails to parse or render.
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                    }

                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String resultJson = jsonObject.getString("result");
                        // The bean is stored in the field before rendering because
                        // MyChildAdapter.convert reads orderDetailBean for the order state and id.
                        orderDetailBean = mGson.fromJson(resultJson, OrderDetailBean.class);
                        setViewData(orderDetailBean);
                    } else {
                        Toast.makeText(OrderDetailActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A network failure only ends the refresh animation. No message is shown.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }


    /**
     * Last successfully parsed order. The product adapter reads it for the state-based after-sales
     * visibility and for the order id.
     */
    private OrderDetailBean orderDetailBean;


    /**
     * Renders one order and wires up the bottom buttons. The state ladder sets the headline and
     * btnType: state 0 gives 100; state 1 gives 900 when order_mold is 1, otherwise 200 if not
     * shipped (isfahuo 0) or 300 if shipped; states 2, 3 and 4 give 400, 500 and 600; state 5
     * gives 700 before a review and 800 after. Example: state 1, mold 1, isfahuo 1 gives 900,
     * because the mold check comes first. A null bean leaves the screen unchanged.
     */
    private void setViewData(OrderDetailBean bean) {
        if (bean != null) {
            int order_state = bean.getOrder_state();
            int order_isfahuo = bean.getOrder_isfahuo();
            int order_pingjia = bean.getOrder_pingjia();
            int order_mold = bean.getOrder_mold();


            // 0:待付款，1：付款完成，2：交易关闭，3退款申请，4：退款完成，5：交易完成


            if (order_state == 0) {

                tvTopStatus.setText("等待买家付款");
                tvStatusDesc.setText("剩余----自动关闭");

                // Only this branch hides the payment-time row.
                btnType = 100;
                ll_fksj.setVisibility(View.GONE);
            } else if (1 == order_state) {
                if(order_mold==1){
                    tvTopStatus.setText("等待服务");

                    // Order mold 1 takes priority over the shipping flag, so such orders get the
                    // scan-to-verify QR action instead of remind or confirm.
                    btnType = 900;
                }else if (order_isfahuo == 0) {


                    tvTopStatus.setText("等待卖家发货");

                    btnType = 200;
                } else if (1 == order_isfahuo) {
                    btnType = 300;
                    tvTopStatus.setText("等待确认收货");

                    tvStatusDesc.setText("剩余----自动确认收货");
                }
            } else if (2 == order_state) {

                tvTopStatus.setText("订单已关闭");
                btnType = 400;


            } else if (3 == order_state) {

                tvTopStatus.setText("买家退款申请");
                btnType = 500;

            } else if (4 == order_state) {
                tvTopStatus.setText("买家已退款");
                btnType = 600;


            } else if (5 == order_state && order_pingjia == 0) {

                tvTopStatus.setText("等待买家评价");

                btnType = 700;

            } else if (5 == order_state && 1 == order_pingjia) {
                tvTopStatus.setText("买家已评价");
                btnType = 800;


            }
            OrderDetailBean.AddressBean address_info = bean.getAddress();
            // Without an address, the order is shown as in-store: the name and phone line is
            // hidden, and the address line shows fixed in-store text.
            if (address_info != null) {
                tvNamePhone.setText(address_info.getAddress_username() + " " + address_info.getAddress_mobile());
                tvAddress.setText(address_info.getProvince_name() + address_info.getCity_name() + address_info.getCountry_name() + address_info.getAddress_info());
            } else {
                tvAddress.setVisibility(View.VISIBLE);
                tvNamePhone.setVisibility(View.GONE);
                tvAddress.setText("到店");
            }
            tvBuyRemark.setText(bean.getOrder_liuyan());

            OrderDetailBean.ShopBean shop = bean.getShop();

            // Cached for the chat actions of the remind-shipment button and the contact-seller
            // link.
            shop_name = shop.getShop_name();
            shop_user = shop.getShop_user();

            // The relative portrait path is appended to API.IMAGE_BOOT. The default image shows
            // while loading and when loading fails.
            Glide.with(OrderDetailActivity.this).load(API.IMAGE_BOOT + shop.getShop_portrait())
                    .error(R.drawable.default_image).placeholder(R.drawable.default_image).into(ivShopIcon);
            tvShopName.setText(shop.getShop_name());
            // Amount strings are shown as the server sends them, prefixed with the yuan sign. No
            // number formatting is applied.
            tvShiFuKuan.setText("￥" + bean.getOrder_yfmoney());
            tvYunFei.setText("￥" + bean.getOrder_kuidi());
            tvOrderCode.setText(bean.getOrder_code());
            long order_time = bean.getOrder_time();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The stored time is multiplied by 1000 because Date takes milliseconds; for example,
            // 1500 becomes 1500000 ms. Since order_time is a long, the product is computed in long
            // arithmetic. The result is formatted in the device's default time zone.
            String format = sdf.format(new Date(order_time * 1000));
            tvOrderCreateTime.setText(format);

            long order_paytime = bean.getOrder_paytime();
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format1 = sdf1.format(new Date(order_paytime * 1000));
            // The payment time is formatted in every state, including unpaid orders, whose row is
            // hidden above.
            tv_fksj.setText(format1);

            List<OrderDetailBean.ListBean> list = bean.getList();
            // A new adapter is built on every load, so a refresh replaces the rows instead of
            // adding to them.
            MyChildAdapter adapter = new MyChildAdapter(R.layout.item_order_detail_child_layout, list);

            childRecycler.setHasFixedSize(true);
            // With nested scrolling off, the list moves with the surrounding scrolling page
            // instead of scrolling on its own.
            childRecycler.setNestedScrollingEnabled(false);
            childRecycler.setAdapter(adapter);

            // These final copies let the click listeners below capture this load's values.
            // order_id here is the id from the reply and shadows the field.
            final String order_code = bean.getOrder_code();
            final String order_yfmoney = bean.getOrder_yfmoney();
            final int order_id = bean.getOrder_id();

            // Each case sets the text and listener of the buttons it touches, and sometimes their
            // visibility. A listener from an earlier load stays on any button a case leaves alone.
            // A hidden secondary button is made visible again only in cases 300 and 700.
            switch (btnType) {
                case 100:
                    //【待付款】按钮=取消订单+付款
                    tvTodoAnother.setText("取消订单");
                    tvTodoNext.setText("付款");
                    tvTodoNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes this load's order code and amount to the pay screen.
                            goToPay(order_code, order_yfmoney);
                        }
                    });
                    tvTodoAnother.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the cancel confirmation. The request is sent only from that
                            // dialog.
                            cancelOrder(order_id);
                        }
                    });


                    break;

                case 200:
                    // 【待发货】按钮=提醒发货
                    tvTodoAnother.setVisibility(View.GONE);
                    tvTodoNext.setText("提醒发货");
                    // Reminding the seller to ship opens a private chat, with the shop's user id
                    // as target and the shop name as title. No request is sent.
                    tvTodoNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //提醒发货
                            RongIM.getInstance().startPrivateChat(OrderDetailActivity.this, String.valueOf(shop_user), shop_name);
                        }
                    });
                    break;
                case 300:
                    // 【待收货】按钮=查看物流+确认收货
                    tvTodoNext.setText("确认收货");
                    tvTodoAnother.setText("查看物流");
                    tvTodoNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Asks for confirmation and then sends the confirm-receipt request.
                            shouhuo(order_id);
                        }
                    });
                    tvTodoAnother.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tracking page address is built from the order's courier code and
                            // tracking number, then opened in the in-app web browser.
                            String url = "https://www.kuaidi100.com/chaxun?com=" + bean.getOrder_kuaidi() + "&nu=" + bean.getOrder_danhao();
                            WebBrowseActivity.actionActivity(OrderDetailActivity.this, url, "查看物流");
                        }
                    });
                    // The tracking action is hidden when the caller passed mold "1" to
                    // actionActivity.
                    tvTodoAnother.setVisibility(getIntent().getStringExtra("mold").equals("1")?View.GONE:View.VISIBLE);
                    break;

                case 400:

                    //【已取消】按钮=再次购买
                    tvTodoAnother.setVisibility(View.GONE);
                    tvTodoNext.setText("再次购买");
                    // Closed, refund-requested, refunded and reviewed orders all rebuild a cart
                    // from this order through buyAgain.
                    tvTodoNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 再次购买 订单
                            buyAgain(bean);
                        }
                    });
                    break;
                case 500:
                    //【退款申请】按钮=再次购买
                    tvTodoAnother.setVisibility(View.GONE);
                    tvTodoNext.setText("再次购买");
                    tvTodoNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 再次购买 订单
                            buyAgain(bean);
                        }
                    });
                    break;
                case 600:
                    //【退款完成】按钮=再次购买
                    tvTodoAnother.setVisibility(View.GONE);

                    tvTodoNext.setText("再次购买");
                    tvTodoNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 再次购买 订单
                            buyAgain(bean);
                        }
                    });
                    break;


                case 700:
                    // 【交易完成】按钮=查看物流+去评价
                    tvTodoAnother.setText("查看物流");
                    tvTodoNext.setText("去评价");
                    tvTodoNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the review screen with the order id from the reply.
                            WaitEvaluateActivity.actionActivity(OrderDetailActivity.this, bean.getOrder_id());
                        }
                    });


                    tvTodoAnother.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = "https://www.kuaidi100.com/chaxun?com=" + bean.getOrder_kuaidi() + "&nu=" + bean.getOrder_danhao();
                            WebBrowseActivity.actionActivity(OrderDetailActivity.this, url, "查看物流");

                        }
                    });
                    // Same mold rule as the awaiting-receipt case: mold "1" hides tracking.
                    tvTodoAnother.setVisibility(getIntent().getStringExtra("mold").equals("1")?View.GONE:View.VISIBLE);
                    break;
                case 800:
                    // 【评价已完成】 按钮=再次购买
                    tvTodoAnother.setVisibility(View.GONE);
                    tvTodoNext.setText("再次购买");
                    tvTodoNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 再次购买 订单
                            buyAgain(bean);
                        }
                    });
                    break;
                case 900:
                    // 【待服务】按钮=扫码核销
                    tvTodoAnother.setVisibility(View.GONE);

                    tvTodoNext.setText("扫码核销");
                    tvTodoNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps that isFastClick(500) reports as fast are ignored, so rapid
                            // taps do not open several QR requests and dialogs.
                            if(!RxTool.isFastClick(500)){
                                showQrCodeDialog( order_id);
                            }

                        }
                    });
                    break;
            }

        }
    }


    /**
     * Fetches the order's QR code and shows it in a centered 230 dp square dialog, dimmed behind
     * and closable by tapping outside. Only errorCode 200 opens the dialog; other codes and
     * network failures are silent. The qrcode value is a path appended to API.IMAGE_BOOT and
     * loaded with Glide, with the default image as placeholder.
     */
    private void showQrCodeDialog(int order_id) {

        Map<String, String> params = new HashMap<>();
        params.put("order_id", order_id + "");
        RequestFactory.getRequestManager(this.getLifecycle()).get(API.GET_ORDER_QRCODE, params, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("errorCode") == 200) {
                        JSONObject resultJSONObject = jsonObject.optJSONObject("result");
                        String qrcode = resultJSONObject.optString("qrcode");
                        NiceDialog.init()
                                .setLayoutId(R.layout.qrcode_dialog_layout)
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                        ImageView iv = holder.getView(R.id.iv);
                                        Glide.with(OrderDetailActivity.this).load(API.IMAGE_BOOT+qrcode).placeholder(R.drawable.default_image).into(iv);


                                    }
                                }).setWidth(SmartUtil.dp2px(230))
                                .setHeight(SmartUtil.dp2px(230))
                                .setPosition(Gravity.CENTER)//设置显示位置
                                .setDimAmount(0.8f)
                                .setOutCancel(true)
                                .show(getSupportFragmentManager());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }


    /**
     * Button mode set by setViewData's state ladder and read by its switch. Its values run from
     * 100 to 900 in steps of 100, starting at 0.
     */
    private int btnType;

    // 跳转到支付页面
    private void goToPay(String order_code, String order_yfmoney) {
        // A tap that isFastClick(1000) reports as fast only shows a toast. Otherwise the pay
        // screen gets the order code, the amount, the fixed tag "child" and the mold extra this
        // screen was started with.
        if (RxTool.isFastClick(1000)) {
            Toast.makeText(this, "请不要重复点击", Toast.LENGTH_SHORT).show();
        } else {
            PayOrderActivity.actionActivity(this, order_code, order_yfmoney, "child",getIntent().getStringExtra("mold"));
        }

    }


    /**
     * Shows a centered dialog, dimmed by half, with margin 40, closable by tapping outside. Only
     * the ok button sends the cancel request, through quxiaodingdan, and then closes the dialog.
     * The radio group's listener is empty, so the selected option is not passed on.
     */
    public void cancelOrder(int order_id) {
        NiceDialog.init()
                .setLayoutId(R.layout.cancel_order_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        RadioGroup rg_group = (RadioGroup) holder.getView(R.id.rg_group);
                        TextView ok = (TextView) holder.getView(R.id.ok);
                        TextView cancel = holder.getView(R.id.cancel);

                        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {

                            }
                        });

                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                quxiaodingdan(order_id);
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                }).setPosition(Gravity.CENTER).setDimAmount(0.5f)//dialog透明度
                .setMargin(40)
                .setOutCancel(true)
                .show(getSupportFragmentManager());


    }

    /**
     * Sends the cancel request, with the order id as code and the user id as ucode, while the
     * loading dialog is shown. On errorCode 200 the server's message is shown and the screen
     * finishes. Any other code only shows the message. A network failure just closes the loading
     * dialog.
     */
    public void quxiaodingdan(int order_id) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", String.valueOf(order_id));
        paramsMap.put("ucode", String.valueOf(user_id));
        RequestFactory.getRequestManager(this.getLifecycle()).get(API.QUXIAO_ORDER, paramsMap, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        Toast.makeText(OrderDetailActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(OrderDetailActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Turns the order into a list of MyCartListBean for the confirm-order screen. The first entry
     * is a selected group row for the shop. It is followed by one selected row per product, each
     * pointing to that group and carrying product id, title, picture, line price, spec, attribute
     * and count, with stock set to 0. An order with two products gives three entries, group first.
     * The list is serialized with Gson and passed along with an empty string and "1".
     */
    public void buyAgain(OrderDetailBean bean) {

        if (bean != null) {
            OrderDetailBean.ShopBean shopBean = bean.getShop();
            List<OrderDetailBean.ListBean> list = bean.getList();

            MyCartListBean myCartBean;
            List<MyCartListBean> myCartBeanList = new ArrayList<>();

            MyCartListBean parentGroup = new MyCartListBean();
            parentGroup.setGroup(true);
            parentGroup.setSelect(true);
            parentGroup.setShop_id(shopBean.getShop_id());
            parentGroup.setShop_name(shopBean.getShop_name());
            parentGroup.setShop_portrait(shopBean.getShop_portrait());
            myCartBeanList.add(parentGroup);
            for (OrderDetailBean.ListBean dBean : list
            ) {
                myCartBean = new MyCartListBean();
                myCartBean.setSelect(true);
                myCartBean.setParent(parentGroup);
                myCartBean.setCart_shopid(shopBean.getShop_id());
                myCartBean.setProduct_id(dBean.getProduct_id());
                myCartBean.setProduct_title(dBean.getProduct_title());
                myCartBean.setProduct_picture(dBean.getProduct_picture());
                myCartBean.setProduct_stock(0);
                myCartBean.setProduct_cxmoney(dBean.getOrderpro_money());
                myCartBean.setCart_specs(dBean.getOrderpro_specs());
                myCartBean.setSpecs_name(dBean.getSpecs_name());//规格名字
                myCartBean.setCart_attrid(dBean.getOrderpro_attrid());//属性ID
                myCartBean.setAttribute_name(dBean.getAttribute_name());//是属性名字

                // The quantity comes from the order line, so buying again repeats the original
                // counts.
                myCartBean.setCart_count(dBean.getOrderpro_count());

                myCartBeanList.add(myCartBean);
            }

            String s = mGson.toJson(myCartBeanList);

            ConfirmOrderActivity.actionActivity(this, s, "", "1");
        }
    }

    /**
     * Copies the text currently shown in tvOrderCode to the clipboard as plain text. Any
     * exception, such as a missing clipboard service, ends in a failure toast instead of a crash.
     */
    public void copyingOrderCode() {
        try {
            String content = tvOrderCode.getText().toString();
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", content);
            clipboardManager.setPrimaryClip(clip);
            Toast.makeText(OrderDetailActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(OrderDetailActivity.this, "复制失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Asks for confirmation before marking the order received. Only the positive button shows the
     * loading dialog and sends the request with the order id as code and the user id as ucode. On
     * errorCode 200 the server's message is shown and the screen finishes; otherwise only the
     * message appears. The negative button just closes the dialog.
     */
    public void shouhuo(int order_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认收货");
        builder.setMessage("是否确认收货？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("code", String.valueOf(order_id));
                paramsMap.put("ucode", String.valueOf(user_id));
                RequestFactory.getRequestManager(OrderDetailActivity.this.getLifecycle()).get(API.QUE_REN_SHOU_HUO, paramsMap, new IRequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int errorCode = jsonObject.getInt("errorCode");
                            if (200 == errorCode) {
                                Toast.makeText(OrderDetailActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(OrderDetailActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        });


        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }


    /**
     * Binds one product row: image, title, price, spec text, count and an after-sales button. It
     * reads the outer orderDetailBean, which getOrderDetail stores before creating this adapter,
     * so rows always see the order they belong to.
     */
    class MyChildAdapter extends BaseQuickAdapter<OrderDetailBean.ListBean, BaseViewHolder> {

        public MyChildAdapter(int layoutResId, @Nullable List<OrderDetailBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderDetailBean.ListBean item) {

            ImageView productIcon = helper.getView(R.id.tv_product_icon);
            // The picture path is appended to API.IMAGE_BOOT, with the default image while loading
            // and when loading fails.
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getProduct_picture()).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(productIcon);
            helper.setText(R.id.tv_product_title, item.getProduct_title());
            helper.setText(R.id.tv_product_price, "￥" + item.getOrderpro_money());

            // Spec id 0 shows the default-spec label. Otherwise the spec name and attribute name
            // are joined with a semicolon.
            if (item.getOrderpro_specs() == 0) {
                helper.setText(R.id.tv_guige_attr, "默认规格");

            } else {
                helper.setText(R.id.tv_guige_attr, item.getSpecs_name() + ";" + item.getAttribute_name());
            }
            helper.setText(R.id.tv_produt_num, "x" + item.getOrderpro_count());

            TextView tvTodoAnother = helper.getView(R.id.tv_todo_another);
            // After-sales is offered only for states 1 and 5, which the state list in setViewData
            // names as paid and completed. Every other state hides it.
            int order_state = orderDetailBean.getOrder_state();
            if (1 == order_state) {
                tvTodoAnother.setVisibility(View.VISIBLE);
            } else if (5 == order_state) {
                tvTodoAnother.setVisibility(View.VISIBLE);
            } else {
                tvTodoAnother.setVisibility(View.GONE);
            }

            // After-sales opens with the order id and the tapped product line.
            tvTodoAnother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    //申请售后
                    ShouHouActivity.actionActivity(OrderDetailActivity.this, orderDetailBean.getOrder_id(), item);
                }
            });


            // The copy listener is set again for every bound row. Each binding installs the same
            // action, so the last one wins with no change in behavior.
            fuzhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyingOrderCode();
                }
            });
        }
    }


    @Override
    public void initListener() {
        // Back and contact-seller clicks are routed through processClick.
        titleBarBack.setOnClickListener(this);
        tvLianxiMaijia.setOnClickListener(this);
        // Pull-to-refresh reloads the order directly, without the network check used in initData.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                getOrderDetail();
            }
        });


    }

    @Override
    public void processClick(View v) {

        // One debounce guards both clicks. A tap that isFastClick(600) reports as fast only shows
        // a toast, even for the back button.
        if (RxTool.isFastClick(600)) {
            Toast.makeText(this, "请不要重复点击", Toast.LENGTH_SHORT).show();
        } else {

            switch (v.getId()) {
                case R.id.title_bar_back:
                    finish();
                    break;
                // Contact seller uses the shop user id and name cached by setViewData. Before a
                // successful load these are 0 and null.
                case R.id.tv_lianxi_maijia:


                    //联系卖家
                    RongIM.getInstance().startPrivateChat(OrderDetailActivity.this, String.valueOf(shop_user), shop_name);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Entry point for other screens. It passes the order id and a mold string; the mold decides
     * whether tracking actions show and is forwarded to the pay screen.
     */
    public static void actionActivity(Context context, int order_id, String mold) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("mold", mold);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_layout;
    }
}
