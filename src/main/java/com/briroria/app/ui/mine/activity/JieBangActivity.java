/*
 * Shows the binding screen titled 解换绑, with rows for phone, qq, weixin and weibo, and the stored
 * phone number in masked form. All four rows and the back button send their clicks to
 * processClick. It drops rapid repeats, opens ChangePhoneActivity for the phone row and closes the
 * screen for back.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;

public class JieBangActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.layout_title_container)
    LinearLayout titleLayout;
    @BindView(R.id.tv_phone_content)
    TextView tvPhoneContent;
    @BindView(R.id.tv_qq_content)
    TextView tvQqContent;
    @BindView(R.id.tv_weixin_content)
    TextView tvWeixinContent;
    @BindView(R.id.tv_weibo_content)
    TextView tvWeiboContent;
    @BindView(R.id.ll_phone_layout)
    LinearLayout llPhoneLayout;
    @BindView(R.id.ll_qq_layout)
    LinearLayout llQqLayout;
    @BindView(R.id.ll_weixin_layout)
    LinearLayout llWeixinLayout;
    @BindView(R.id.ll_weibo_layout)
    LinearLayout llWeiboLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiebang_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("解换绑");


        // Example: a stored "12345678901" becomes "1234****901", made of the first four
        // characters, four stars, then characters 8 to 10. A missing or shorter number leaves the
        // text as laid out, and anything past the eleventh character is dropped.
        String mobile = PrefUtils.getString(this, "user_mobile", "");
        if(!TextUtils.isEmpty(mobile) && mobile.length() >= 11){
            String start = mobile.substring(0, 4);
            String end = mobile.substring(8, 11);
            tvPhoneContent.setText(start +"****"+ end);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);

        llPhoneLayout.setOnClickListener(this);
        llQqLayout.setOnClickListener(this);
        llWeixinLayout.setOnClickListener(this);
        llWeiboLayout.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        // RxTool.isFastClick(600) flags a click that follows the previous one too closely; such a
        // click only gets a toast and is ignored.
        if (RxTool.isFastClick(600)) {
            Toast.makeText(this, "请不要重复点击", Toast.LENGTH_SHORT).show();
            return;
        }
        int id = view.getId();
        // Only the phone row and the back button act here, and ChangePhoneActivity receives "0".
        if (id != R.id.ll_phone_layout) {
            if (id == R.id.title_bar_back) {
                finish();

            }
        }else {
            ChangePhoneActivity.actionActivity(this, "0");
        }
    }

    /**
     * Starts this screen with no extras.
     */
    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, JieBangActivity.class));
    }
}
