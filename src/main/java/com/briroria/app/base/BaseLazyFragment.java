/*
 * Same setup as the eager base fragment, but initData is deferred to the first onResume, so
 * loading waits until the fragment is first resumed.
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

//懒加载
public abstract class BaseLazyFragment extends Fragment {
    public Activity activity;
    public Context mContext;
    public LayoutInflater mInflater;
    public Gson mGson;
    /**
     * This flag is cleared after the first onResume. It lives on the instance, so initData runs
     * once per fragment object and is not repeated on later resumes.
     */
    boolean isFirst = true;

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
        return initView();
    }

    /**
     * 初始化界面
     */
    public abstract View initView();

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            initData();
            isFirst = false;
        }
    }

    public void initData(){

    }
}
