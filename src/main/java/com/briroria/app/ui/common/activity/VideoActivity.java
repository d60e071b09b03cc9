/*
 * Builds a tabbed video screen. initData requests the list of live types, and on errorCode 200
 * initFragment builds one VideoFragment per type, plus a leading "全部" tab that is given 0. mTitles
 * and mFragments are built in step, so title i labels fragment i. Both lists go to a
 * FragmentVpAdapter on the ViewPager. initIndicator then builds the MagicIndicator navigator from
 * mTitles and binds it to the same pager, so it must run after the lists are filled.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.LiveTypeBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.adapter.FragmentVpAdapter;
import com.briroria.app.ui.common.fragment.VideoFragment;
import com.briroria.app.ui.views.ScaleTransitionPagerTitleView;
import com.briroria.app.utils.RxImageTool;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频
 */
public class VideoActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.titlebar_right_text)
    TextView titlebarRightText;
    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;

    /**
     * Both lists are null until the first successful type request, and they are replaced as a pair
     * each time initFragment runs.
     */
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private FragmentVpAdapter mVpAdapter;

    @Override
    public void initImmersionBar() {
        // The base class setup runs first, and then the status bar is set to fit the title layout
        // with dark icons.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("视频");
    }

    @Override
    public void initData() {
        getVideoType();
    }

    private void getVideoType() {
        RequestFactory
                .getRequestManager(getLifecycle())
                .get(API.GET_LIVE_TYPE, new IRequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            int errorCode = object.getInt("errorCode");
                            if (200 == errorCode) {
                                String resultStr = object.getString("result");

                                // A TypeToken is needed so that Gson builds a List of LiveTypeBean
                                // instead of a list of untyped maps.
                                List<LiveTypeBean> liveTypeBeans = mGson.fromJson(resultStr, new TypeToken<List<LiveTypeBean>>() {
                                }.getType());
                                // Tabs are created only on a 200 reply; any other code shows
                                // errorMsg and leaves the pager without an adapter.
                                initFragment(liveTypeBeans);
                            } else {
                                Toast.makeText(VideoActivity.this, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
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


    private void initFragment(List<LiveTypeBean> liveTypeBeans) {
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();

        // The first tab is always "全部" with pass data 0, followed by one tab per type in server
        // order. For example, 2 types give 3 tabs, with indexes 0, 1 and 2.
        mTitles.add("全部");
        mFragments.add(new VideoFragment().setPassData(0));
        for (int i = 0; i < liveTypeBeans.size(); i++) {
            LiveTypeBean liveTypeBean = liveTypeBeans.get(i);
            VideoFragment videoFragment = new VideoFragment();
            // Each fragment receives its type's liveclass_id, and that type's name becomes the
            // matching title.
            mFragments.add(videoFragment.setPassData(liveTypeBean.getLiveclass_id()));
            mTitles.add(liveTypeBean.getLiveclass_name());
        }
        // The adapter takes the two lists together, which is why their order has to match.
        mVpAdapter = new FragmentVpAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mVpAdapter);
        // The indicator is built only here, after mTitles holds every title, because it reads the
        // size and the entries.
        initIndicator();
    }

    private void initIndicator() {
        //标题栏
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator navigator = new CommonNavigator(this);
        if (mTitles != null) {
            // With more than 3 titles, adjust mode is off and the titles keep their own widths;
            // with 3 or fewer, they share the bar's width evenly. For example, 3 types plus "全部"
            // gives 4 titles, so adjust mode is false.
            if (mTitles.size() > 3) {
                navigator.setAdjustMode(false);
            } else {
                navigator.setAdjustMode(true);
            }
        }
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The navigator's tab count is the title count, or 0 before any titles exist.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setMinScale(0.8f);
                titleView.setText(mTitles.get(index));
                // The pixel dimension is converted with px2dp before it is passed as the text
                // size.
                titleView.setTextSize(RxImageTool.px2dp(getResources().getDimension(R.dimen.dp_20)));
                titleView.setNormalColor(getResources().getColor(R.color.txt_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.txt_333333));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the final parameter captured by this listener, so each title
                        // moves the pager to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the underline uses the fixed width set on the next line, not the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_49));
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_8));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_10));
                indicator.setYOffset(getResources().getDimension(R.dimen.dp_5));
                indicator.setColors(getResources().getColor(R.color.main_color_FC5F78));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Binding the indicator to the pager keeps the underline and the selected title in step
        // with swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        titleBarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        titleBarRight.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        // Only the back view has a case; a click on the right title area, which is also routed
        // here, falls to default and does nothing.
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the screen; no extras are needed, because the tabs come from the server.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, VideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_layout;
    }

}
