/*
 * Shows one shop's location on an embedded map and lets the user send that location to an external
 * navigation app. A caller starts the screen with actionActivity, which puts the coordinates, name
 * and address into intent extras. initView reads them back, and markMapView then places a single
 * marker and centres the camera on it. Tapping the right title-bar item opens a bottom dialog
 * whose options call goToGaodeMap or goToBaiduMap with the same fields; each of those checks
 * isInstalled first and shows a toast instead of launching when the package is absent. The MapView
 * gets the activity's lifecycle events through the onCreate, onResume, onPause, onDestroy and
 * onSaveInstanceState overrides.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.ui.views.nicedialog.ViewHolder;
import com.briroria.app.utils.location.NavigationMapUtil;

import java.util.List;

/**
 * Mark:商家地址页面
 */
public class MapShowActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.titlebar_right_text)
    TextView titlebarRightText;
    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;

    /**
     * Filled from intent extras in initView; both default to 0 when an extra is missing, which
     * puts the marker at latitude 0, longitude 0.
     */
    private double latitude;
    private double longitude;
    /**
     * Shown as the marker snippet and URI-encoded into the navigation URIs; it is null if the
     * caller gave no extra.
     */
    private String shop_address;
    private String shop_name;
    /**
     * Taken from mapView in markMapView, so it exists only after initView has run.
     */
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must get onCreate with the saved state before its map is used. mapView is
        // already read here, so the views must be bound during super.onCreate, or this line throws
        // a NullPointerException.
        mapView.onCreate(savedInstanceState);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_map_show_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("地址");
        titlebarRightText.setText("导航");
        // The right item starts hidden until this line; its click opens the navigation chooser in
        // processClick.
        titleBarRight.setVisibility(View.VISIBLE);
        // These keys must match the ones actionActivity writes, or the defaults (0 and null) are
        // used.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        shop_address = getIntent().getStringExtra("shop_address");
        shop_name = getIntent().getStringExtra("shop_name");
        markMapView();

    }

    /**
     * Adds one non-draggable marker at the intent coordinates, titled with the shop name and with
     * the address as snippet. It then moves the camera, without animation, to zoom level 16
     * centred on that point.
     */
    private void markMapView() {
        aMap = mapView.getMap();

        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(shop_name).snippet(shop_address);
        markerOptions.draggable(false);
        // showInfoWindow makes the title and snippet visible at once instead of waiting for a tap
        // on the marker.
        aMap.addMarker(markerOptions).showInfoWindow();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // processClick switches on these same two ids.
        titleBarBack.setOnClickListener(this);
        titleBarRight.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.title_bar_right:
                // Inflates show_map_view as a dialog pinned to the bottom, with a half-dimmed
                // background and no margin; a tap outside closes it. convertView wires the three
                // text views once the layout exists.
                NiceDialog.init()
                        .setLayoutId(R.layout.show_map_view)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                TextView tv_gao_de = (TextView) holder.getView(R.id.tv_gao_de);
                                TextView tv_bai_du = (TextView) holder.getView(R.id.tv_bai_du);
                                TextView tv_cancel = (TextView) holder.getView(R.id.tv_cancel);
                                tv_gao_de.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The dialog is dismissed whether or not the app launched,
                                        // because the helper returns early with a toast when the
                                        // package is missing.
                                        goToGaodeMap(latitude, longitude, shop_address);
                                        dialog.dismiss();
                                    }
                                });

                                tv_bai_du.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        goToBaiduMap(latitude, longitude, shop_address);
                                        dialog.dismiss();
                                    }
                                });

                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setPosition(Gravity.BOTTOM)
                        .setDimAmount(0.5f)
                        .setMargin(0)
                        .setOutCancel(true)
                        .show(getSupportFragmentManager());
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map's rendering follows the activity, resuming and pausing here in step with it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its state in the same bundle that onCreate later passes back to
        // it.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 判断是否安装了某个APP
     */
    private boolean isInstalled(String strPackageName) {
        // Compares every installed package name exactly against the argument and stops at the
        // first match; an empty or null list gives false.
        final PackageManager pm = getPackageManager();
        // Flag 0 asks for no extra package details, since only the names are compared.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(strPackageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 调用百度地图
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param name      地址
     */
    private void goToBaiduMap(double latitude, double longitude, String name) {
        //判断是否安装了该app
        if (!isInstalled("com.baidu.BaiduMap")) {
            Toast.makeText(this, "请先安装百度地图客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // The intent's coordinates pass through NavigationMapUtil.GCJ2BD before going into the
        // URI, and the name is URI-encoded so characters such as '|' or '&' can't split the query.
        // For example, a name "A B" becomes name:A%20B, followed by &mode=driving&src= and this
        // app's package name.
        LatLng latLng = NavigationMapUtil.GCJ2BD(new LatLng(latitude, longitude));
        //将高德坐标转换成百度坐标
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?" +
                "destination=" + "latlng:" + latLng.latitude + "," + latLng.longitude +       //终点坐标
                "|name:" + Uri.encode(name) +         //终点名字
                "&mode=driving&" +          //导航路线方式
                "src=" + getPackageName()));
        startActivity(intent); //启动调用

    }

    /**
     * 调用高德地图导航指定的坐标
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param name      地址
     */
    private void goToGaodeMap(double latitude, double longitude, String name) {
        //判断是否安装了该app
        if (!isInstalled("com.autonavi.minimap")) {
            Toast.makeText(this, "请先安装高德地图客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        final LatLng MY_LOCATION_LATLNG = new LatLng(latitude, longitude);
        final String NAVI_SOURCEAPP_NAME = "amap";

        StringBuffer url = new StringBuffer("androidamap://navi?")
                .append("sourceApplication=")
                .append(NAVI_SOURCEAPP_NAME)
                .append("&lat=")
                .append(MY_LOCATION_LATLNG.latitude)
                .append("&lon=")
                .append(MY_LOCATION_LATLNG.longitude)
                .append("&keywords=" + Uri.encode(name))
                .append("&dev=")
                .append(0)
                .append("&style=")
                .append(2);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        // Limits the view intent to the same package that isInstalled just checked.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }


    /**
     * 调用腾讯地图
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param name      地址
     */
    private void goToTencentMap(double latitude, double longitude, String name) {
        //判断是否安装了该app
        if (!isInstalled("com.tencent.map")) {
            Toast.makeText(this, "请先安装腾讯地图客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        final LatLng MY_LOCATION_LATLNG = new LatLng(latitude, longitude);
        // Builds a driving route request with the destination as "lat,lon" in tocoord and the
        // encoded name in to.
        StringBuffer url = new StringBuffer("qqmap://map/routeplan?type=drive")
                .append("&tocoord=")
                .append(MY_LOCATION_LATLNG.latitude)
                .append(",")
                .append(MY_LOCATION_LATLNG.longitude)
                .append("&to=" + Uri.encode(name));
        // No package is set, so any app that handles the qqmap scheme may take this intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));

        startActivity(intent);

    }


    /**
     * @param latitude     latitude
     * @param longitude    longitude
     */
    public static void actionActivity(Context context, double latitude, double longitude, String shop_name, String shop_address) {
        // The extra keys must stay in step with the reads in initView; the name and address may be
        // null.
        Intent intent = new Intent(context, MapShowActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("shop_name", shop_name);
        intent.putExtra("shop_address", shop_address);
        context.startActivity(intent);
    }
}
