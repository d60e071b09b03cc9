/*
 * Hosts two pages in a ViewPager2, page 0 PingtuanShopFragment and page 1 MyPingtuanFragment, with
 * tv_shop and tv_mine acting as tab buttons that stay styled to match the pager. The starting page
 * comes from the "position" extra that action sets. Tab clicks move the pager, and CallBack
 * restyles the tabs on every page change, whether from a swipe or from code. A PintuanListEvent on
 * the default EventBus jumps to page 0. initView registers both the EventBus subscriber and the
 * page callback, and onDestroy unregisters both.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.PintuanListEvent;
import com.briroria.app.ui.home.fragment.MyPingtuanFragment;
import com.briroria.app.ui.home.fragment.PingtuanShopFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PingtuanActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout title_bar_back;
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;

    private CallBack callBack;

    /**
     * position 0 opens the shop page and 1 opens the user's own page.
     */
    public static void action(Context context, int position) {
        Intent intent = new Intent(context, PingtuanActivity.class);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(title_layout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        title_bar_title.setText("拼团");

        viewpager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), this.getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                Fragment fragment;
                // Any position other than 0 yields MyPingtuanFragment; getItemCount of 2 limits
                // the pager to positions 0 and 1.
                switch (position) {
                    case 0:
                        fragment = new PingtuanShopFragment();
                        break;
                    case 1:
                    default:
                        fragment = new MyPingtuanFragment();
                        break;
                }
                return fragment;
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
       // Kept in a field so onDestroy can unregister the same instance.
       callBack = new CallBack();
        viewpager.registerOnPageChangeCallback(callBack);

        // Registration lets onEvent receive events; onDestroy unregisters before the activity is
        // gone.
        EventBus.getDefault().register(this);
        int position = getIntent().getIntExtra("position", 0);
        viewpager.setCurrentItem(position);
    }

    @Subscribe
    public void onEvent(PintuanListEvent pintuanListEvent) {
        // false switches pages without the smooth-scroll animation.
        viewpager.setCurrentItem(0, false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        viewpager.unregisterOnPageChangeCallback(callBack);
        super.onDestroy();
    }

    @Override
    public void initListener() {
        // After the listeners are attached, the tab matching the "position" extra is clicked in
        // code, which styles it through processClick and sets the pager item again.
        tv_shop.setOnClickListener(this);
        tv_mine.setOnClickListener(this);
        title_bar_back.setOnClickListener(this);
        (getIntent().getIntExtra("position", 0) == 0 ? tv_shop : tv_mine).performClick();
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.tv_shop:
                // Both tabs are reset to white with dark text before the chosen one is
                // highlighted.
                initTab();
                tv_shop.setTextColor(getResources().getColor(R.color.white));
                tv_shop.setBackgroundColor(getResources().getColor(R.color.main_color_FC5F78));
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_mine:
                initTab();
                tv_mine.setTextColor(getResources().getColor(R.color.white));
                tv_mine.setBackgroundColor(getResources().getColor(R.color.main_color_FC5F78));
                viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    private void initTab() {
        tv_shop.setBackgroundColor(getResources().getColor(R.color.white));
        tv_shop.setTextColor(getResources().getColor(R.color.txt_333333));
        tv_mine.setBackgroundColor(getResources().getColor(R.color.white));
        tv_mine.setTextColor(getResources().getColor(R.color.txt_333333));
    }

    /**
     * Restyles the tabs on swipes, which change the page without any click on the tab buttons.
     */
    class CallBack extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            initTab();
            // Position 0 highlights the shop tab, and any other position highlights the user's own
            // tab.
            if (position == 0) {
                tv_shop.setTextColor(getResources().getColor(R.color.white));
                tv_shop.setBackgroundColor(getResources().getColor(R.color.main_color_FC5F78));
            } else {
                tv_mine.setTextColor(getResources().getColor(R.color.white));
                tv_mine.setBackgroundColor(getResources().getColor(R.color.main_color_FC5F78));

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pingtuan_layout;
    }
}
