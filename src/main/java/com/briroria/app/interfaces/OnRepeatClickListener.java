/*
 * Click listener that filters repeated taps. onClick passes 1000 to RxTool.isFastClick and
 * forwards the click to onRepeatClick only when that returns false. Otherwise it shows a toast
 * instead.
 */
package com.briroria.app.interfaces;

import android.view.View;

import com.briroria.app.utils.RxToast;
import com.briroria.app.utils.RxTool;

public abstract class OnRepeatClickListener implements View.OnClickListener {

    private final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * 防止快速点击的点击处理抽象方法。
     * 继承此抽象类重写此方法即可。
     */
    public abstract void onRepeatClick(View view);

    @Override
    public void onClick(View v) {
        if (!RxTool.isFastClick(MIN_CLICK_DELAY_TIME)) {//是否连续的点击事件
            onRepeatClick(v);
        } else {
            RxToast.normal("请不要重复点击");
        }
    }
}
