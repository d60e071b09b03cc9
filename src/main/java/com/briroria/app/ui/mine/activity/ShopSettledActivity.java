/*
 * Provides a merchant application form with shop name, contact person and phone fields. Submitting
 * checks that each field is filled, then posts the three values and the stored user id to
 * API.SHOP_SEND_INFO. When the request succeeds, the server's errorMsg text is shown as a toast
 * and the screen closes. Views are looked up by id in initView rather than bound by annotation, so
 * the fields used by processClick are set only there.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopSettledActivity extends MyBaseActivity {
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_settled;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_bar_title)).setText("商家入驻");
        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // titleLayout is found by id here, and it is what initImmersionBar hands to ImmersionBar.
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        tv_shop_name = (EditText) findViewById(R.id.tv_shop_name);
        tv_contact = (EditText) findViewById(R.id.tv_contact);
        tv_phone = (EditText) findViewById(R.id.tv_phone);
    }

    @Override
    public void initData() {

    }

    /**
     * Package-private and unannotated; its only assignment is in initView.
     */
    LinearLayout titleLayout;
    private EditText tv_shop_name;
    private EditText tv_contact;
    private EditText tv_phone;

    @Override
    public void initListener() {
        // Only the submit button goes through processClick; the back button has its own listener
        // in initView.
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Fields are checked in order, and the first empty one shows its own hint as the
                // toast and stops. For example, a filled name and an empty contact show the
                // contact hint, and the phone is not checked. A field holding only spaces counts
                // as filled.
                if (tv_shop_name.getText().toString().isEmpty()){
                    ToastUtil.showShort(this, tv_shop_name.getHint().toString());
                    return;
                }
                if (tv_contact.getText().toString().isEmpty()){
                    ToastUtil.showShort(this, tv_contact.getHint().toString());
                    return;
                }
                if (tv_phone.getText().toString().isEmpty()){
                    ToastUtil.showShort(this, tv_phone.getHint().toString());
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("shopname", tv_shop_name.getText().toString());
                params.put("user", tv_contact.getText().toString());
                params.put("mobile", tv_phone.getText().toString());
                // The stored user id is sent as text, e.g. 42 becomes "42". With no stored id the
                // default 0 gives "0".
                params.put("code", PrefUtils.getInt(this, "user_id", 0)+"");
                RequestFactory.getRequestManager(getLifecycle()).post(API.SHOP_SEND_INFO, params, new IRequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // optString returns an empty string when errorMsg is absent. The
                            // screen closes after any parseable reply, whatever it says. A reply
                            // that is not JSON is only logged, and the form stays open.
                            JSONObject jsonObject = new JSONObject(result);
                            ToastUtil.showShort(ShopSettledActivity.this, jsonObject.optString("errorMsg"));
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Throwable ex) {

                    }
                });

                break;
        }
    }


    /**
     * Starts the form with no extras.
     */
    public static void action(Context context) {
        context.startActivity(new Intent(context, ShopSettledActivity.class));
    }
}
