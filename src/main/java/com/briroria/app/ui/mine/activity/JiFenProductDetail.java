/*
 * Loads one points product by the id passed in and shows its image, title, point cost, price,
 * stock and description. The exchange button is visible only when the type extra is "1". Pressing
 * it opens the address list, and the address returned through onActivityResult triggers duiHuan,
 * which posts an exchange of one piece. integralId and user_id are read once in initView and
 * shared by the detail and exchange requests.
 */
package com.briroria.app.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.AddressListBean;
import com.briroria.app.bean.IntegralProduct;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.cart.activity.ControllAddressActivity;
import com.briroria.app.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail of one points-shop product. Opened from the shop (type "1") it can be exchanged: the
 * user picks a delivery address and the exchange is sent; from the exchange records (type "2")
 * it is shown only.
 */
public class JiFenProductDetail extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_kucun)
    TextView tvKucun;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.btn_dui_huan)
    Button btnDuiHuan;

    /**
     * Taken from the integralId extra, 0 if absent; sent as code by both the detail request and
     * the exchange request.
     */
    private int integralId;
    /**
     * User id from preferences, 0 when none is stored; sent as ucode when exchanging.
     */
    private int user_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ji_fen_product_detail;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("商品详情");
        integralId = getIntent().getIntExtra("integralId", 0);
        user_id = PrefUtils.getInt(this, "user_id", 0);
        // Any type other than "1", a missing extra included, hides the button, so processClick
        // never gets its click.
        btnDuiHuan.setVisibility("1".equals(getIntent().getStringExtra("type")) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(integralId));
        // A reply with a code other than 200 shows the server message; a network failure leaves
        // the fields empty.
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_JIFEN_PRODUCT_DETAIL, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == jsonObject.getInt("errorCode")) {
                        IntegralProduct product = mGson.fromJson(jsonObject.getString("result"), IntegralProduct.class);
                        // The image path is appended to API.IMAGE_BOOT, and default_image is shown
                        // if loading fails.
                        Glide.with(JiFenProductDetail.this).load(API.IMAGE_BOOT + product.getIntegral_image())
                                .error(R.drawable.default_image).into(ivImage);
                        tvTitle.setText(product.getIntegral_title());
                        // The numbers are joined into text with a unit or prefix; for example, a
                        // count of 500 becomes "500" followed by the points unit.
                        tvCount.setText(product.getIntegral_count() + "积分");
                        tvMoney.setText("￥" + product.getIntegral_money());
                        tvKucun.setText("库存" + product.getIntegral_kucun());
                        tvInfo.setText(product.getIntegral_text());
                    } else {
                        Toast.makeText(JiFenProductDetail.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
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

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        btnDuiHuan.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.btn_dui_huan:
                // The address list returns the picked address with request code 100.
                ControllAddressActivity.actionActivity(this, "1");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold, so a cancelled pick or an empty result does nothing and
        // no exchange is sent.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            // The picked address arrives as a Serializable under "addressListBean", and only its
            // id is used.
            AddressListBean address = (AddressListBean) data.getSerializableExtra("addressListBean");
            duiHuan(address.getAddress_id());
        }
    }

    /**
     * Exchanges one piece for points, delivered to the given address; the screen closes on
     * errorCode 200.
     */
    private void duiHuan(int addressId) {
        // Sends the product id as code, the user as ucode, the address id, and a fixed count of
        // one.
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(integralId));
        params.put("ucode", String.valueOf(user_id));
        params.put("address", String.valueOf(addressId));
        params.put("count", "1");
        RequestFactory.getRequestManager(getLifecycle()).post(API.JIFEN_DUI_HUAN, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The message is shown for every reply, but only errorCode 200 closes the
                    // screen, so after a failed exchange the user can pick an address again.
                    Toast.makeText(JiFenProductDetail.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    if (200 == jsonObject.getInt("errorCode")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure gives no feedback and leaves the button usable.
            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * @param type "1" from the points shop (can exchange), "2" from the exchange records
     */
    public static void actionActivity(Context context, int integralId, String type) {
        // integralId and type travel as extras that initView reads back.
        Intent intent = new Intent(context, JiFenProductDetail.class);
        intent.putExtra("integralId", integralId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
