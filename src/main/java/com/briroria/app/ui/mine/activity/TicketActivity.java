/*
 * Shows the user's coupons in three swipeable tabs, each page a TicketFragment that is told its
 * index through a "position" argument. initView sets up the title bar, a right-hand button that
 * opens RedPocketActivity, the pager and the default tab titles. It also sends the user to the
 * login screen when the stored login flag is not set. initData requests per-state counts for the
 * stored user id and rewrites the three tab titles to include them. The tab mediator attached in
 * initView is kept in a field so that onDestroy can detach it.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.QuanBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.mine.fragment.TicketFragment;
import com.briroria.app.utils.PrefUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_right)
    RelativeLayout title_bar_right;

    @BindView(R.id.titlebar_right_text)
    TextView titlebar_right_text;

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;

    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;

    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;

    /**
     * Read from preferences in initView, 0 when nothing is stored; initData sends it as the "code"
     * parameter.
     */
    private int user_id;

    private List<QuanBean> adapterData;

    /**
     * Kept as a field so onDestroy detaches the same mediator that initView attached.
     */
    private TabLayoutMediator tabLayoutMediator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_list_layout;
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
        titlebar_right_text.setText("红包雨卡券");
        title_bar_right.setVisibility(View.VISIBLE);
        title_bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the red-packet screen with the boolean extra "fromMine" set to true; this
                // activity stays on the back stack.
                startActivity(new Intent(TicketActivity.this, RedPocketActivity.class)
                .putExtra("fromMine",true));
            }
        });

        // Read before the login check, so user_id is set even when the login screen is about to be
        // shown.
        user_id = PrefUtils.getInt(this, "user_id", 0);
        // When the login flag is false or absent, the login screen opens and this activity
        // finishes; finish() does not return, so the rest of initView still runs.
        if (!PrefUtils.getBoolean(this, "isLogined", false)) {
            LoginActivity.actionActivity(this);
            finish();
        }

        titleBarTitle.setText("优惠卡券");
        // With only three pages, a limit of 3 lets every page be created and kept, so pages are
        // not rebuilt when the user swipes between them.
        viewPager2.setOffscreenPageLimit(3);
        viewPager2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public int getItemCount() {
                // A fixed count that matches the three tab titles set below and the three counts
                // applied in initData.
                return 3;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // A new fragment is built for each position; the "position" argument is the only
                // thing that tells the three pages apart here.
                TicketFragment fragment = new TicketFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
                return fragment;
            }
        });

        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // Default titles: position 0 is unused, 1 is usage record and 2 is
                        // expired. Any other position would get no text.
                        switch (position) {
                            case 0:
                                tab.setText("未使用");
                                break;

                            case 1:
                                tab.setText("使用记录");

                                break;

                            case 2:
                                tab.setText("已过期");
                                break;
                        }
                    }
                });

        // attach creates one tab per adapter item. initData's getTabAt calls rely on these tabs
        // already existing.
        tabLayoutMediator.attach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the mediator from listening to the pager and the tab layout after the
        // activity is destroyed.
        tabLayoutMediator.detach();
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        // The id is sent as a string; for example, user id 57 becomes "57", and a missing id
        // becomes "0".
        params.put("code", user_id + "");
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_QUAN_NUM, params, new IRequestCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jo = new JSONObject(data);
                    // Only a string errorCode of "200" updates the titles. optString gives "" when
                    // the key is absent, so any other response leaves the default titles.
                    if (jo.optString("errorCode").equals("200")) {
                        JSONObject jsonObject = jo.optJSONObject("result");
                        // Each count is appended in parentheses; for example, state0 "3" gives
                        // "未使用(3)". state0, state1 and state2 map to tabs 0, 1 and 2.
                        tabLayout.getTabAt(0).setText("未使用" + "(" + jsonObject.optString("state0") + ")");
                        tabLayout.getTabAt(1).setText("使用记录" + "(" + jsonObject.optString("state1") + ")");
                        tabLayout.getTabAt(2).setText("已过期" + "(" + jsonObject.optString("state2") + ")");
                    }
                } catch (JSONException e) {
                    // A body that does not parse as JSON is only logged, and the tabs keep their
                    // default titles.
                    e.printStackTrace();
                }
            }

            // Request failures are ignored, and the tabs keep their titles without counts.
            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    /**
     * Starts this screen from any context; no extras are passed.
     */
    public static void actionActivity(Context newActivityContext) {
        newActivityContext.startActivity(new Intent(newActivityContext, TicketActivity.class));
    }
}
