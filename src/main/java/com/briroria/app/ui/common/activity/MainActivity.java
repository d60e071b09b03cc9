/*
 * Builds the four-tab bottom bar, then starts a one-shot location request. Its first successful
 * fix is cached in preferences and pushed into MainViewModel as a MyCityBean. Every onResume posts
 * the gift-button visibility and tries a chat connect, which connectChat skips unless the stored
 * token differs from connectedToken. The activity is registered with EventBus from initView until
 * onDestroy, and its @Subscribe handlers switch tabs or finish. onDestroy also stops the location
 * client in case no fix arrived.
 */
package com.briroria.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.GiftBottomEvent;
import com.briroria.app.bean.GoHomeEvent;
import com.briroria.app.bean.MyCityBean;
import com.briroria.app.bean.QuitEvent;
import com.briroria.app.bean.RedPocketUseEvent;
import com.briroria.app.live.ChatroomKit;
import com.briroria.app.ui.common.fragment.CartFragment;
import com.briroria.app.ui.common.fragment.HomeNewFragment;
import com.briroria.app.ui.common.fragment.MallFragment;
import com.briroria.app.ui.common.fragment.MineFragment;
import com.briroria.app.utils.CacheKey;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.location.LocationUtil;
import com.briroria.app.viewmodel.MainViewModel;
import com.next.easynavigation.view.EasyNavigationBar;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The main screen: the Home, Mall, Cart and Mine tabs. It also locates the device once for the
 * home tab (MainViewModel and the cached coordinates), connects the chat service with the stored
 * token and reacts to the events that switch tabs or close it.
 */
public class MainActivity extends MyBaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * These are indexes into the fragment list built in initView, so reordering the tabs there
     * means updating them here.
     */
    private static final int TAB_HOME = 0, TAB_MALL = 1;

    @BindView(R.id.navigationBar)
    EasyNavigationBar navigationBar;

    private MainViewModel mainViewModel;
    private LocationUtil locationUtil;
    /**
     * Token of the last chat connection; a login that brings a new token connects again.
     */
    private String connectedToken = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Scoped to this activity, so fragments hosted by it can get the same instance from the
        // same provider.
        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeNewFragment());
        fragments.add(new MallFragment());
        fragments.add(new CartFragment());
        fragments.add(new MineFragment());
        // Titles, normal icons, selected icons and fragments are matched by index, so all four
        // arrays must keep the same order and length.
        navigationBar.titleItems(new String[]{"首页", "商城", "购物车", "我的"})
                .normalIconItems(new int[]{R.drawable.tab_home, R.drawable.tab_mall, R.drawable.tab_cart, R.drawable.tab_mine})
                .selectIconItems(new int[]{R.drawable.tab_home_select, R.drawable.tab_mall_select, R.drawable.tab_cart_select, R.drawable.tab_mine_select})
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .build();
    }

    @Override
    public void initData() {
        locationUtil = LocationUtil.getInstance();
        locationUtil.init(this, locationUtil.getSignInOption(), new LocationUtil.OnLocationListener() {
            @Override
            public void onLocation(int status, AMapLocation location) {
                // A fix is stored for the screens that read the cached coordinates, and its city
                // is handed to the tabs through the view model. A failed fix is not retried.
                if (status == 1 && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    PrefUtils.setString(MainActivity.this, CacheKey.LOCATION_LAT, String.valueOf(location.getLatitude()));
                    PrefUtils.setString(MainActivity.this, CacheKey.LOCATION_LNG, String.valueOf(location.getLongitude()));
                    MyCityBean bean = new MyCityBean();
                    bean.setCity_name(location.getCity());
                    mainViewModel.setLocationInfo(bean);
                    // Stopping after the first good fix makes the request one-shot; onDestroy also
                    // stops it for the case where no fix ever came.
                    locationUtil.stopLocation();
                }
            }
        });
        // Called after init, so the listener is already in place when fixes arrive.
        locationUtil.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The floating gift button opens the VIP page, so only users who are not VIP see it.
        EventBus.getDefault().post(new GiftBottomEvent(PrefUtils.getInt(this, "user_vip", 0) != 1));
        // Runs on every resume, so a login made on another screen connects when the user comes
        // back here.
        connectChat();
    }

    /**
     * Connects the chat service with the token stored at login; nothing happens while logged out
     * (empty token) or when that token is already connected.
     */
    private void connectChat() {
        final String token = PrefUtils.getString(this, "user_rytoken", "");
        if (TextUtils.isEmpty(token) || token.equals(connectedToken)) {
            return;
        }
        // Recorded before the callback, so resumes while a connect is pending do not start another
        // one.
        connectedToken = token;
        ChatroomKit.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.i(TAG, "onTokenIncorrect");
            }

            @Override
            public void onSuccess(String userId) {
                Log.i(TAG, "connectSuccess " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.i(TAG, "connect error code = " + errorCode);
                // Clearing the token lets the next onResume try again; onTokenIncorrect leaves it
                // set, so that token is not tried again until a different one is stored.
                connectedToken = "";
            }
        });
    }

    @Subscribe
    public void onGoHomeEvent(GoHomeEvent event) {
        // @Subscribe defaults to the posting thread, so this event must be posted from the main
        // thread because it touches the navigation bar.
        navigationBar.selectTab(TAB_HOME);
    }

    /**
     * "Use now" on a red pocket leads to the mall tab to pick goods; the pocket is applied at
     * checkout.
     */
    @Subscribe
    public void onRedPocketUseEvent(RedPocketUseEvent event) {
        navigationBar.selectTab(TAB_MALL);
    }

    /**
     * Posted on logout after the login screen is opened; the main screen closes behind it and a
     * new one opens after the next login.
     */
    @Subscribe
    public void onQuitEvent(QuitEvent event) {
        finish();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void processClick(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        // The null check covers destruction before initData assigned the field.
        if (locationUtil != null) {
            locationUtil.stopLocation();
        }
    }

    /**
     * The manifest declares this screen singleTask, so starting it again returns to the running
     * instance and closes the screens above it.
     */
    public static void actionActivity(Context context) {
        // With a non-activity context, startActivity needs FLAG_ACTIVITY_NEW_TASK, and that flag
        // is not added here.
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
