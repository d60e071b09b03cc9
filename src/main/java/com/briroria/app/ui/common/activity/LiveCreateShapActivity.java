/*
 * Builds and submits a new live session from a required title, a deduplicated list of products
 * gathered through repeated trips to a picker screen, and an optional password. Product picks come
 * back through onActivityResult and accumulate in products, which commit turns into a
 * comma-separated id list. The room id arrives in the intent and is sent as code. A reply with
 * errorCode 200 closes the screen; any other reply keeps it open and shows the server's message.
 */
package com.briroria.app.ui.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a live session in the user's room: a title, the products shown during the session
 * (picked one by one in LiveSelectProductActivity) and an optional password that makes the
 * session private. The session list reloads when this screen closes.
 */
public class LiveCreateShapActivity extends MyBaseActivity {
    /**
     * Request code checked in onActivityResult, so only the picker's result adds products.
     */
    private static final int SELECT_PRODUCT = 101;

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Room id from the intent, or 0 when the extra is absent.
     */
    private int liveId;
    /**
     * Products in the order they were first picked; nothing removes an entry.
     */
    private List<ProductBean> products = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_create_shap_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("创建直播");
        liveId = getIntent().getIntExtra("liveId", 0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        tvProduct.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.tv_product:
                // Each tap opens the picker for a single product, and its result is merged in
                // onActivityResult.
                LiveSelectProductActivity.actionActivity(this, SELECT_PRODUCT);
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    /**
     * Each pick adds one product; picking the same product again does not add it twice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PRODUCT && resultCode == Activity.RESULT_OK && data != null) {
            ProductBean bean = (ProductBean) data.getSerializableExtra("bean");
            StringBuilder titles = new StringBuilder();
            boolean added = false;
            // Duplicates are detected by product id, not by object identity, so the same product
            // returned again as a new object is still skipped.
            for (ProductBean p : products) {
                added |= p.getProduct_id() == bean.getProduct_id();
            }
            if (!added) {
                products.add(bean);
            }
            // The label is rebuilt from the whole list, one title per line. Picks with ids 5, 7
            // and then 5 again leave two entries, shown as two lines.
            for (ProductBean p : products) {
                titles.append(titles.length() == 0 ? "" : "\n").append(p.getProduct_title());
            }
            tvProduct.setText(titles);
        }
    }

    private void commit() {
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            // The field's hint doubles as the error message.
            Toast.makeText(this, etTitle.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder goods = new StringBuilder();
        for (ProductBean p : products) {
            // Ids are joined by commas in pick order, for example "5,7". With no products the
            // value is an empty string, and the request is still sent.
            goods.append(goods.length() == 0 ? "" : ",").append(p.getProduct_id());
        }
        String password = etPassword.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(liveId));
        params.put("ucode", String.valueOf(PrefUtils.getInt(this, "user_id", 0)));
        params.put("title", title);
        params.put("goods", goods.toString());
        // A password makes the session private (livelist_overt 1).
        params.put("overt", TextUtils.isEmpty(password) ? "0" : "1");
        // Sent even when empty, together with overt "0".
        params.put("password", password);
        // The reply is handled as in the address screen: errorMsg is shown, and only errorCode 200
        // closes the screen. Network failures show nothing.
        RequestFactory.getRequestManager(getLifecycle()).post(API.ADD_LIVE_CHANG_CI, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(LiveCreateShapActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    if (200 == jsonObject.getInt("errorCode")) {
                        finish();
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

    public static void actionActivity(Context context, int liveId) {
        Intent intent = new Intent(context, LiveCreateShapActivity.class);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }
}
