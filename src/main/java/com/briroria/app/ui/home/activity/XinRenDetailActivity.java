/*
 * Shows one gift package and lets the user claim it to a delivery address. initView reads the
 * package id from the launching intent and the user id from preferences. initData then requests
 * the package detail and the user's default address, and each response fills its own views. A
 * result with request code 100 in onActivityResult can replace the address, and the commit button
 * posts the package id, user id and address id to claim the package. The address_id field is the
 * state shared by these paths, and the commit is refused while it is 0.
 */
package com.briroria.app.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.AddressListBean;
import com.briroria.app.bean.XinRenDetail;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.cart.activity.ControllAddressActivity;
import com.briroria.app.ui.common.adapter.ImageBannerAdapter;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.PrefUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XinRenDetailActivity extends MyBaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.title_bar_left_text)
    TextView titleBarLeftText;
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.titlebar_right_text)
    TextView titlebarRightText;
    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_lingqu)
    TextView tvLingqu;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_default_address)
    TextView tvDefaultAddress;
    @BindView(R.id.ll_address_layout)
    LinearLayout llAddressLayout;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Package id from the intent extra "id", 0 when the extra is missing. It is sent as the "code"
     * parameter for both the detail request and the claim.
     */
    private int id;
    /**
     * User id read from preferences, 0 when none is stored. It is sent as "code" for the default
     * address and as "ucode" for the claim.
     */
    private int user_id;
    /**
     * Selected address. It stays 0 until the default-address response or a picked address sets it,
     * and processClick treats 0 as no address chosen.
     */
    private int address_id;
    LoadingDialog loadingDialog;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xin_ren_detail_layout;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        id = intent.getIntExtra("id",0 );
        titleBarTitle.setText("礼包详情");

        user_id = PrefUtils.getInt(this, "user_id", 0);

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        // Both requests go out together and their callbacks fill separate views, so the order in
        // which the two responses arrive does not change the display.
        getDetail();
        getDefaultAddress();
    }

    /**
     * Fetches the package by id. On errorCode 200 the result object is parsed into XinRenDetail
     * and shown; otherwise the server's errorMsg is shown as a toast. A JSONException, such as a
     * response without errorCode, is only logged.
     */
    private void getDetail(){
        Map<String,String> params = new HashMap<>();
        params.put("code", String.valueOf(id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_XIN_REN_DETAIL, params, new IRequestCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        XinRenDetail detail = mGson.fromJson(result, XinRenDetail.class);
                        tvTitle.setText(detail.getNew_title());
                        tvMoney.setText(detail.getNew_money());
                        tvLingqu.setText(detail.getNew_volume() + "人已领取");
                        List<XinRenDetail.ImageBean> imagesList = detail.getImage();
                        List<String> images = new ArrayList<>();
                        // Each image path is made absolute by prefixing API.IMAGE_BOOT, so a path
                        // "a.jpg" becomes API.IMAGE_BOOT + "a.jpg". The banner gets the images in
                        // the server's order.
                        for (XinRenDetail.ImageBean bean : imagesList) {
                            String img_url = bean.getImg_url();
                            images.add(API.IMAGE_BOOT + img_url);
                        }
                        initBanner(banner, images);
                    } else {
                        Toast.makeText(XinRenDetailActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Loads the user's default address. On errorCode 200 it stores address_id, so the claim can be
     * committed without picking an address. Any other code leaves the views and address_id
     * unchanged and shows no message.
     */
    private void getDefaultAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_DEFAULT_ADDRESS, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        AddressListBean bean = mGson.fromJson(result, AddressListBean.class);
                        address_id = bean.getAddress_id();
                        String province_name = bean.getProvince_name();
                        String city_name = bean.getCity_name();
                        String country_name = bean.getCountry_name();
                        // Region parts are joined with no separator. onActivityResult uses the
                        // same format, so both sources display alike.
                        tvDefaultAddress.setText(province_name + city_name + country_name);

                        String address_username = bean.getAddress_username();
                        String address_mobile = bean.getAddress_mobile();
                        // Name and phone are separated by a tab, matching onActivityResult.
                        tvNamePhone.setText(address_username + "\t" + address_mobile);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Gives the banner a circle indicator and an adapter over the image URLs. It runs once per
     * successful detail response.
     */
    private void initBanner(Banner banner, List<String> images) {
        banner.setIndicator(new CircleIndicator(context));
        ImageBannerAdapter adapter = new ImageBannerAdapter(context, images);
        banner.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // The back and commit buttons use the activity itself as their listener, and processClick
        // switches on their ids. The address row opens the address screen through its own
        // listener.
        titleBarBack.setOnClickListener(this);
        llAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ControllAddressActivity.actionActivity(XinRenDetailActivity.this, "1");
            }
        });
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // An address_id of 0 means neither the default address nor a picked one has
                // arrived, so the claim is refused with a prompt.
                if (address_id == 0) {
                    Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                commitResult();
                break;
            case R.id.title_bar_back:
                finish();
                break;
            default:
        }
    }

    /**
     * Posts the claim with the package id as "code", the user id as "ucode" and the address id as
     * "address". Both callbacks dismiss the loading dialog as their first step, so it closes
     * whatever the outcome.
     */
    private void commitResult() {
        loadingDialog.show();
        Map<String,String> params = new HashMap<>();
        params.put("code", String.valueOf(id));
        params.put("ucode", String.valueOf(user_id));
        params.put("address", String.valueOf(address_id));
        RequestFactory.getRequestManager(getLifecycle()).post(API.GET_XIN_REN_LI_BAO, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode = jsonObject.getInt("errorCode");
                    // The server's errorMsg text is shown on success as well as on errors.
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        Toast.makeText(XinRenDetailActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                    else if (1009 == errorCode) {
                        // Needs a VIP membership: show the message and open the VIP page
                        Toast.makeText(XinRenDetailActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        VipOpenActivity.actionActivity(XinRenDetailActivity.this);
                    }
                    else {
                        Toast.makeText(XinRenDetailActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 with RESULT_OK is handled. The returned data must carry an
        // AddressListBean under the "addressListBean" extra, and that bean replaces the current
        // address and its display.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            AddressListBean addressListBean = (AddressListBean) data.getSerializableExtra("addressListBean");
            address_id = addressListBean.getAddress_id();
            String province_name = addressListBean.getProvince_name();
            String city_name = addressListBean.getCity_name();
            String country_name = addressListBean.getCountry_name();
            tvDefaultAddress.setText(province_name + city_name + country_name);
            String address_username = addressListBean.getAddress_username();
            String address_mobile = addressListBean.getAddress_mobile();
            tvNamePhone.setText(address_username + "\t" + address_mobile);
        }
    }

    /**
     * Starts the screen with the package id as the "id" extra that initView reads.
     */
    public static void actionActivity(Context context, int id){
        Intent intent = new Intent(context, XinRenDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
