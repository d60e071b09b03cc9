/*
 * Shows the reviews for one product in two swipeable tabs, each a PinglunFragment built from its
 * tab position and the productID read from the launching Intent. initView sets the title, sends
 * users who are not logged in to LoginActivity, then builds a ViewPager2 and a MagicIndicator tab
 * strip. ViewPager2Helper links the two so swiping and tapping stay in step. The title bar's back
 * view closes the screen, and actionActivity is the launcher that puts the product id into the
 * Intent.
 */
package com.briroria.app.ui.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.PinglunListBean;
import com.briroria.app.net.API;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.mall.fragment.PinglunFragment;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxImageTool;
import com.briroria.app.utils.ViewPager2Helper;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AllPinglunActivity2 extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager2)
    ViewPager2 viewPager2;
    /**
     * Taken from the "productID" extra, or 0 when the extra is absent.
     */
    private int productID;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_ping_lun_layout2;
    }

    @Override
    public void initImmersionBar() {
        // Makes room for titleLayout below the status bar and switches the status bar to dark
        // icons to suit the white title bar.
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        titleBarTitle.setText("全部评价");
        productID = getIntent().getIntExtra("productID", 0);
        // The login flag defaults to false, so a missing preference counts as logged out. finish()
        // only ends the activity after initView returns, so the pager below is still set up.
        if (!PrefUtils.getBoolean(this, "isLogined", false)) {
            LoginActivity.actionActivity(this);
            finish();
        }

        viewPager2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Position 0 or 1 is passed to the fragment and matches the tab index order used
                // by the title strip below.
                return PinglunFragment.getInstance(position, productID);
            }

            @Override
            public int getItemCount() {
                // Must equal getCount in the navigator adapter below; both are 2, one page per
                // tab.
                return 2;
            }
        });

        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width instead of making them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(index == 0 ? "全部评价" : "有图评价");
                // getDimension returns pixels, while setTextSize takes scaled units, so the value
                // is converted back first.
                simplePagerTitleView.setTextSize(RxImageTool.px2dp(getResources().getDimension(R.dimen.dp_15)));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.txt_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color_FC5F78));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each listener keeps the tab it was built for and
                        // jumps the pager to that page.
                        viewPager2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed dp_58 width set below instead of
                // matching each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_58));
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_2));
                indicator.setColors(getResources().getColor(R.color.main_color_FC5F78));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(magicIndicator, viewPager2);
    }

    @Override
    public void initListener() {
        // Passing the activity itself as the listener means it implements View.OnClickListener;
        // processClick handles the back view's id.
        titleBarBack.setOnClickListener(this);
    }

    public void refreshData() {
    }

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.title_bar_back) {
            finish();
        }
    }

    /**
     * Static launcher. The product id stored here is what initView reads back under the same
     * "productID" key.
     */
    public static void actionActivity(Context context, int productId) {
        Intent intent = new Intent(context, AllPinglunActivity2.class);
        intent.putExtra("productID", productId);
        context.startActivity(intent);
    }

    private void getDataList() {
    }

    private void getPjNum() {
    }

    private void resolveJson(String result, int type) {
    }

    private void toDoZan(int position, TextView view, PinglunListBean bean) {
    }


    /**
     * Binds one review image into show_image, loading API.IMAGE_BOOT plus the image path, with
     * default_image as both placeholder and error image. Null items are skipped without loading
     * anything.
     */
    class ImageShowAdapter extends BaseQuickAdapter<PinglunListBean.ImageBean, BaseViewHolder> {

        public ImageShowAdapter(int layoutResId, List<PinglunListBean.ImageBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinglunListBean.ImageBean item) {
            if (item != null) {
                ImageView imageView = helper.getView(R.id.show_image);
                Glide.with(AllPinglunActivity2.this).load(API.IMAGE_BOOT + item.getFspingjia_url())
                        .error(R.drawable.default_image)
                        .placeholder(R.drawable.default_image)
                        .into(imageView);
            }
        }
    }


}
