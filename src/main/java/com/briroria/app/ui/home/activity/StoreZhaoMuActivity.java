/*
 * A static page that sets a fixed title, pads the title bar for the status bar, and routes clicks
 * from the back area and the sign-up button through processClick. actionActivity is the entry
 * point and passes no extras.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.ui.mine.activity.ShopSettledActivity;

/**
 * Store recruitment: what a partner store gets, and a button to the merchant sign-up form.
 */
public class StoreZhaoMuActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.btn_settled)
    Button btnSettled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_zhao_mu_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        // The title is set in code rather than from an extra, so every entry shows the same title.
        titleBarTitle.setText("门店招募");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Both views report to processClick with this activity as the listener; a view not
        // registered here never reaches the switch.
        titleBarBack.setOnClickListener(this);
        btnSettled.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.btn_settled:
                // The sign-up form opens on top, and this page stays on the back stack beneath it.
                ShopSettledActivity.action(this);
                break;
        }
    }

    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, StoreZhaoMuActivity.class));
    }
}
