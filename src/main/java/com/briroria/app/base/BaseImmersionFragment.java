/*
 * Base fragment for the main tabs, with a fixed startup order. onAttach keeps the host activity,
 * onCreateView inflates and binds, and onViewCreated calls the four init hooks in turn.
 * initImmersionBar runs again whenever a hidden tab is shown, and onDestroyView releases the
 * bindings.
 */
package com.briroria.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briroria.app.R;

/**
 * Base of the main tabs: inflates getLayoutId(), binds the @BindView fields, then runs initView,
 * initImmersionBar, initData and initListener once the view exists. The status bar style is set
 * again each time the tab is shown.
 */
public abstract class BaseImmersionFragment extends Fragment {

    public AppCompatActivity mActivity;
    /**
     * The layout's status_bar_view, if it has one.
     */
    public View statusBarView;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Null when the layout has no view with this id, so subclasses must check before using it.
        statusBarView = view.findViewById(R.id.status_bar_view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first, so the views it prepares exist before the status bar style and data
        // loading use them.
        initView();
        initImmersionBar();
        initData();
        initListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initImmersionBar();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    public void initImmersionBar() {
    }
}
