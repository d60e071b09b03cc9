/*
 * Base activity that gives every subclass the same startup order. It hides the action bar, keeps
 * content out of the display cutout on Android P and later, sets the layout from getLayoutId and
 * binds ButterKnife views. It then calls initView, initImmersionBar, initData and initListener in
 * that order. Each instance registers with ActivityCollector on create, and on destroy it
 * unregisters and cancels its tagged OkGo requests.
 */
package com.briroria.app.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.briroria.app.R;
import com.briroria.app.interfaces.UIInterface;
import com.briroria.app.net.API;
import com.briroria.app.utils.ActivityCollector;
import com.briroria.app.utils.ConverUtils;
import com.briroria.app.utils.PropertyUtils;

public abstract class MyBaseActivity extends AppCompatActivity implements View.OnClickListener, UIInterface {

    public View barView;
    public Context context;
    public Gson mGson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (API.isLogShow)
            LogUtils.e("[class_name]->"+getLocalClassName());
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.hide();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(lp);
        }
        setContentView(getLayoutId());

        mGson = new Gson();

        // Binding has to come after setContentView because annotated views are looked up in the
        // inflated layout, and before initView so that subclasses see bound fields.
        ButterKnife.bind(this);


        initView();
        initImmersionBar();
        initData();
        initListener();

        ActivityCollector.addActivity(this);
    }

    public void initImmersionBar() {

    }

    private void onBarHighView() {
        barView = findViewById(R.id.bar_view);
        if (barView != null)
            ConverUtils.setStatusBarHeight(barView, PropertyUtils.getStatusBarHeight(this));
    }
    /**
     * Sets the status-bar spacer view's height to zero. It does nothing if the layout has no
     * R.id.bar_view.
     */
    public void setBarHightNull(){
        barView = findViewById(R.id.bar_view);
        if (barView != null)
            ConverUtils.setStatusBarHeight(barView, 0);
    }

    @Override
    public void onClick(View v) {
        // Any view that uses this activity as its click listener ends up in processClick.
        processClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // okgo
        OkGo.getInstance().cancelTag(this);
    }
}
