/*
 * Base fragment that caches the host activity, an inflater and a Gson instance in onCreate. It
 * builds its view through the abstract initView and then runs the overridable initData hook once
 * the host activity is created. Because onCreate runs before onCreateView, subclasses can use
 * mInflater and mContext inside initView.
 */
package com.briroria.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

public abstract class BaseFragment extends Fragment {
    public Activity activity;
    public Context mContext;
    public LayoutInflater mInflater;
    public Gson mGson;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        activity = getActivity();
        mInflater= LayoutInflater.from(mContext);
        mGson = new Gson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container passed in by the framework are ignored, so subclasses inflate
        // their view themselves, for example with mInflater.
        return initView();
    }

    /**
     * 初始化界面
     */
    public abstract View initView();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public void initData(){

    }
}
