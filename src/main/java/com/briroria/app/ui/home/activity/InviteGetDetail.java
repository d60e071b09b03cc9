/*
 * Shows one invite giveaway and how many people the current user has invited toward it, and lets
 * the user share it or claim it with a delivery address. initView reads the id from the
 * "product_id" extra and the user id from preferences, and sends users who are not logged in to
 * LoginActivity. Each onResume runs getProductDetail, whose success calls setDataShow. setDataShow
 * stores gratis_id and gratis_renshu, then calls getMyTuiGuang, whose result feeds setSpreadView.
 * The chosen address comes back through onActivityResult, which posts the claim with commitResult.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.AddressListBean;
import com.briroria.app.bean.InviteListBean;
import com.briroria.app.bean.SpreadBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.cart.activity.ControllAddressActivity;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.PriceUtils;
import com.briroria.app.utils.SpannableStringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请必得详情
 */
public class InviteGetDetail extends MyBaseActivity {


    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_ren_shu)
    TextView tvRenShu;
    @BindView(R.id.tv_yao_qing_desc)
    TextView tvYaoQingDesc;
    @BindView(R.id.child_recycler)
    RecyclerView childRecycler;
    @BindView(R.id.tv_total_ren_shu)
    TextView tvTotalRenShu;
    @BindView(R.id.btn_yao_qing)
    Button btnYaoQing;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    /**
     * Id taken from the launching intent, 0 if absent, and sent as "code" in every request of this
     * screen. InviteGetActivity fills it with an item's gratis id.
     */
    private int product_id;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("邀请必得");
        product_id = getIntent().getIntExtra("product_id", 0);
        // 0 when no user id is stored. It is sent as "ucode" with the invite count and the claim.
        user_id = PrefUtils.getInt(InviteGetDetail.this, "user_id", 0);

        loadingDialog = new LoadingDialog(this);
        // A user who is not logged in is sent to login, and this screen closes.
        if (!PrefUtils.getBoolean(InviteGetDetail.this, "isLogined", false)) {
            LoginActivity.actionActivity(InviteGetDetail.this);
            finish();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Because the request runs in onResume rather than initData, the detail and the invite
        // count reload every time the screen comes back to the front, e.g. after returning from
        // sharing.
        if (HttpUtils.isNetworkAvailable(InviteGetDetail.this)) {
            getProductDetail();
        } else {
            Toast.makeText(InviteGetDetail.this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 商品详情
     */
    private void getProductDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(product_id));

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_INVITE_DETAIL, params, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errorCode = jsonObject.getInt("errorCode");
                    // On a 200 errorCode the "result" object is parsed into one InviteListBean,
                    // and setDataShow fills the views from it.
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        InviteListBean inviteListBean = mGson.fromJson(result, InviteListBean.class);
                        setDataShow(inviteListBean);


                    } else {
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(InviteGetDetail.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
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
     * Set from the detail response and used by the invite button to open sharing. It is 0 until
     * the detail arrives.
     */
    private int gratis_id;
    /**
     * Number of invites the item requires, kept so setSpreadView can subtract the invites already
     * made.
     */
    private int gratis_renshu;

    private void setDataShow(InviteListBean inviteListBean) {
        gratis_id = inviteListBean.getGratis_id();

        Glide.with(this)
                .load(API.IMAGE_BOOT + inviteListBean.getGratis_img())
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(ivIcon);

        tvTitle.setText(inviteListBean.getGratis_title());

        final String gratis_money = inviteListBean.getGratis_money();
        int gratis_count = inviteListBean.getGratis_count();
        int reatis_volume = inviteListBean.getReatis_volume();


        // Stored before getMyTuiGuang starts, so the invite-count response, which arrives later,
        // finds the required count in place.
        gratis_renshu = inviteListBean.getGratis_renshu();

        // Chains the invite-count request to the detail response, so it runs once per detail load.
        getMyTuiGuang();

        tvMoney.setText(PriceUtils.displayPrice(gratis_money, 11));
        tvNum.setText("赠送份数" + gratis_count + "份");

        tvRenShu.setText("已有" + reatis_volume + "人免费拿走");

        tvTotalRenShu.setText("邀请" + gratis_renshu + "人");


    }

    /**
     * 显示已邀请几个人
     */
    private void getMyTuiGuang() {
        // Sends the item id and the user id. SpreadBean is parsed from the result, and
        // setSpreadView reads its count and list.
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(product_id));
        params.put("ucode", String.valueOf(user_id));


        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_SPREAD_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        SpreadBean spreadBean = mGson.fromJson(result, SpreadBean.class);

                        setSpreadView(spreadBean);
                    } else {
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(InviteGetDetail.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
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
     * Builds the progress sentence and the list of invited users. With gratis_renshu 5 and count
     * 2, the remaining number is 5 - 2 = 3, so the sentence says 2 invited and 3 still needed.
     */
    private void setSpreadView(SpreadBean spreadBean) {
        int count = spreadBean.getCount();

        String str = String.valueOf(gratis_renshu - count);
        //已邀请人数和还差人数用主题色显示
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder("我已邀请")
                .setForegroundColor(Color.parseColor("#202224")).append(count + "").setForegroundColor(getResources().getColor(R.color.main_color_FC5F78))
                .append("人，还差").setForegroundColor(Color.parseColor("#202224")).append(str).setForegroundColor(getResources().getColor(R.color.main_color_FC5F78))
                .append("人即可免费领取该赠品").setForegroundColor(Color.parseColor("#202224"))
                .create();
        tvYaoQingDesc.setText(builder);


        List<SpreadBean.ListBean> list = spreadBean.getList();

        // A new adapter and layout manager are made on every response, so each reload replaces the
        // shown list rather than adding to it.
        MyAdapter myAdapter = new MyAdapter(R.layout.item_my_yao_qing, list);
        childRecycler.setLayoutManager(new LinearLayoutManager(InviteGetDetail.this));
        //绑定数据
        childRecycler.setAdapter(myAdapter);


    }


    //适配器
    class MyAdapter extends BaseQuickAdapter<SpreadBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<SpreadBean.ListBean> data) {
            super(layoutResId, data);
        }

        /**
         * The portrait URL is loaded as given, without the IMAGE_BOOT prefix used for the item
         * image.
         */
        @Override
        protected void convert(BaseViewHolder helper, SpreadBean.ListBean item) {
            CircleImageView ivUserIcon = helper.getView(R.id.iv_user_icon);
            Glide.with(InviteGetDetail.this).load(item.getUser_portrait())
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .into(ivUserIcon);

            helper.setText(R.id.tv_user_nickname, item.getUser_nickname());

            // The stored time is in seconds and Date expects milliseconds, hence the factor 1000,
            // e.g. 90 becomes 90000. SimpleDateFormat renders it in the device's default time
            // zone.
            long spread_addtime = item.getSpread_addtime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date(spread_addtime * 1000L));
            helper.setText(R.id.tv_time, date);

        }
    }

    /**
     * The activity itself is the click listener for all three buttons, and processClick tells them
     * apart by view id.
     */
    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        btnYaoQing.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;

            // Uses the gratis_id from the detail response, so it is still 0 if the detail has not
            // loaded yet.
            case R.id.btn_yao_qing:
                //邀请好友
                ShareActivity.actionActivity(InviteGetDetail.this, "2",gratis_id);
                break;

            // Nothing is claimed here. The claim is sent only once an address comes back in
            // onActivityResult.
            case R.id.btn_commit:
                //跳到选择收货地址页面
                ControllAddressActivity.actionActivity(InviteGetDetail.this, "1");
                break;
        }
    }

    /**
     * Id of the address chosen last, also passed straight to commitResult.
     */
    private int address_id;

    /**
     * Only request code 100 with RESULT_OK is handled. The chosen address arrives as a serialized
     * AddressListBean under "addressListBean", and only its id goes into the claim; a cancelled
     * pick sends nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                AddressListBean addressListBean = (AddressListBean) data.getSerializableExtra("addressListBean");

                address_id = addressListBean.getAddress_id();
                //省
                String province_name = addressListBean.getProvince_name();
                //市
                String city_name = addressListBean.getCity_name();
                //区/县
                String country_name = addressListBean.getCountry_name();

                commitResult(address_id);

            }
        }
    }

    private int user_id;

    /**
     * 赠送提交
     */
    private void commitResult(int address_id) {
        // The claim carries the item id, the user id and the address id. It is a POST, unlike the
        // two reads on this screen.
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(product_id));
        params.put("ucode", String.valueOf(user_id));
        params.put("address", String.valueOf(address_id));

        // The loading dialog is shown only for the claim, and both callbacks dismiss it before
        // doing anything else.
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        RequestFactory.getRequestManager(getLifecycle()).post(API.SEND_POST_GRATIS, params, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errorCode = jsonObject.getInt("errorCode");
                    // On success the server's errorMsg is shown as well, so both outcomes surface
                    // the server's message text.
                    if (200 == errorCode) {
                            Toast.makeText(InviteGetDetail.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();


                    } else {
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(InviteGetDetail.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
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
     * Static entry point. The int is stored under "product_id" and read back in initView.
     */
    public static void actionActivity(Context mContext, int product_id) {
        Intent intent = new Intent(mContext, InviteGetDetail.class);
        intent.putExtra("product_id", product_id);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_get_detail;
    }


    /**
     * Created in initView. commitResult null-checks it before showing or dismissing it.
     */
    LoadingDialog loadingDialog;
}
