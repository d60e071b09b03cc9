/*
 * Shows three asset totals, fetched in one request, above a tabbed pager with two FanXianFragment
 * pages. initView builds the pager with tab titles and fragments in matching order and links the
 * tab strip to it. initData requests the totals for the stored user id and writes them into the
 * three text views on errorCode 200. Failures and other codes leave the totals as the layout
 * defines them.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.BalanceBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.adapter.FragmentVpAdapter;
import com.briroria.app.ui.mine.fragment.FanXianFragment;
import com.briroria.app.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * My assets: the balance, cash-back and live-coin totals above two record tabs, cash-back records
 * and live-coin records (FanXianFragment "1" and "2").
 */
public class MyAssetsActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_fanxian)
    TextView tvFanxian;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_assets_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("我的资产");
        List<Fragment> fragments = new ArrayList<>();
        // The pass data "1" and "2" choose each fragment's record kind. Their order must match the
        // title list below, because the adapter pairs titles and fragments by position.
        fragments.add(new FanXianFragment().setPassData("1"));
        fragments.add(new FanXianFragment().setPassData("2"));
        // This activity's fragment manager hosts both pages.
        viewPager.setAdapter(new FragmentVpAdapter(getSupportFragmentManager(), Arrays.asList("返现记录", "直播币记录"), fragments));
        // The tabs take their titles from the page titles of the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        // 0 is sent when no user id is stored.
        params.put("code", String.valueOf(PrefUtils.getInt(this, "user_id", 0)));
        RequestFactory.getRequestManager(getLifecycle()).get(API.SHUA_XIN_MY_ASSETS, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == jsonObject.getInt("errorCode")) {
                        BalanceBean balance = mGson.fromJson(jsonObject.getString("result"), BalanceBean.class);
                        // Money and cash-back are set as returned, while the coin count goes
                        // through String.valueOf so that it is shown as text.
                        tvMoney.setText(balance.getUser_money());
                        tvFanxian.setText(balance.getFanxian());
                        tvCoin.setText(String.valueOf(balance.getUser_coin()));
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
    }

    @Override
    public void processClick(View view) {
        // Only the back button has a listener, so it is the only click handled.
        if (view.getId() == R.id.title_bar_back) {
            finish();
        }
    }

    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, MyAssetsActivity.class));
    }
}
