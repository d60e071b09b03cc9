/*
 * Screen contract: supply a layout id, set up data, views and listeners, handle clicks.
 */
package com.briroria.app.interfaces;

import android.view.View;

public interface UIInterface {
    int getLayoutId();

    void initData();

    void initView();

    void initListener();

    void processClick(View view);
}
