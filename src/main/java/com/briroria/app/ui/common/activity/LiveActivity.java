/*
 * A live-stream category screen. initData requests the category list; on success initFragment
 * builds one LiveFragment per category, plus a leading 全部 tab with id 0, and gives them to a
 * ViewPager2. initIndicator then builds a MagicIndicator tab strip from the same titles. mTitles
 * and mFragments are filled in step, so index 0 is the all tab and index i+1 is category i. The
 * pager adapter and the navigator adapter both read these two lists. The right title button opens
 * LiveShapActivity.
 */
package com.briroria.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.LiveListBean;
import com.briroria.app.bean.LiveTypeBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.adapter.FragmentVpAdapter;
import com.briroria.app.ui.common.fragment.LiveFragment;
import com.briroria.app.ui.views.ScaleTransitionPagerTitleView;
import com.briroria.app.utils.RxImageTool;
import com.briroria.app.utils.ViewPager2Helper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.titlebar_right_text)
    TextView titlebarRightText;
    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;

    /**
     * Both lists are built in initFragment, and the adapters created there and in initIndicator
     * read them.
     */
    private FragmentVpAdapter mVpAdapter;
    private List<Fragment> mFragments;
    private List<String> mTitles;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    @Override
    public void initImmersionBar() {
        // The base setup runs first, then the status bar is set to dark text with titleLayout as
        // the title bar.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_layout;
    }

    @Override
    public void initView() {
        titleBarTitle.setText("直播");
        titlebarRightText.setText("我的直播");
        titleBarRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        getLiveType();
    }

    private void getLiveType() {
        // Unlike the cart request, this call sends no parameter map.
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIVE_TYPE, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int errorCode = obj.getInt("errorCode");
                    if (200 == errorCode) {
                        String string = obj.getString("result");
                        List<LiveTypeBean> listBeans = mGson.fromJson(string, new TypeToken<List<LiveTypeBean>>() {
                        }.getType());
                        // Only a successful reply builds the pages. With an error code or a JSON
                        // exception the pager and indicator stay empty.
                        initFragment(listBeans);
                    } else {
                        String errorMsg = obj.getString("errorMsg");
                        // Concatenating with an empty string turns a null message into the text
                        // "null".
                        Toast.makeText(LiveActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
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
     * Example: two categories with ids 5 and 8 give fragments for ids 0, 5 and 8 and three titles,
     * all tab first.
     */
    private void initFragment(List<LiveTypeBean> data) {
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mTitles.add("全部");
        // setPassData returns the fragment itself, so it is created and given its category id in
        // one expression. 0 marks the all tab.
        mFragments.add(new LiveFragment().setPassData(0));
        for (int i = 0; i < data.size(); i++) {
            LiveTypeBean bean = data.get(i);
            mFragments.add(new LiveFragment().setPassData(bean.getLiveclass_id()));
            mTitles.add(bean.getLiveclass_name());
        }
        // createFragment hands back the prebuilt instance at that position, not a new one.
        // getItemCount uses mTitles, whose size equals mFragments because both lists grow
        // together.
        mViewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mTitles.size();
            }
        });
        // ViewPager2 rejects values below 1 other than its default constant. The count here is at
        // least 1 because the all fragment is always added. It keeps every page within that many
        // positions of the current one, which covers all of them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        initIndicator();
    }

    private void initIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);

        // Four or more tabs scroll at their natural widths. Up to three tabs share the strip's
        // width, so one category gives two evenly spread tabs.
        if (mTitles != null) {
            if (mTitles.size() > 3) {
                commonNavigator.setAdjustMode(false);
            } else {
                commonNavigator.setAdjustMode(true);
            }
        }

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Unselected titles scale down to 77% and grow to full size when selected, with
                // grey and dark text colors respectively.
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setMinScale(0.77f);
                titleView.setText(mTitles.get(index));
                // getDimension returns pixels, and px2dp converts them back, so setTextSize gets
                // the dimension's dp value, read in its default sp unit.
                titleView.setTextSize(RxImageTool.px2dp(getResources().getDimension(R.dimen.dp_22)));
                titleView.setNormalColor(getResources().getColor(R.color.txt_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.txt_333333));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the final position of this title, which matches the page at the
                        // same position in mFragments.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of the fixed 49dp width set below, not one sized to
                // the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_8));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_10));
                indicator.setYOffset(getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_49));
                indicator.setColors(getResources().getColor(R.color.main_color_FC5F78));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Runs after setNavigator, so the navigator already holds the titles when it is bound to
        // the pager.
        ViewPager2Helper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void initListener() {
        // The activity itself is the listener; processClick below handles the back and right
        // button ids.
        titleBarBack.setOnClickListener(LiveActivity.this);
        titleBarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveListBean bean = new LiveListBean();
            }
        });
        titleBarRight.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        int id = v.getId();
        // Branches on the clicked view's id: back closes this screen, and the right button opens
        // LiveShapActivity.
        if (id == R.id.title_bar_back) {
            finish();
        } else if (id == R.id.title_bar_right) {
            LiveShapActivity.actionActivity(this);
        }
    }

    /**
     * Starts the screen with no extras; categories are fetched in initData.
     */
    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, LiveActivity.class));
    }
}
