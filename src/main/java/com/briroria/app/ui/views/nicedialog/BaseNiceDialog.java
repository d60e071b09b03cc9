/*
 * Base DialogFragment: subclasses supply a layout id and fill its views in convertView, which runs
 * once in onCreateView. The chained setters only store window settings in fields, and initParams
 * applies them to the dialog window in every onStart. Values set before show therefore take effect
 * when the dialog starts, and later changes take effect at the next start. A fragment that the
 * system re-creates from saved state dismisses itself rather than rebuilding its content.
 */
package com.briroria.app.ui.views.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briroria.app.R;

/**
 * Dialog fragment that inflates intLayoutId() and hands its views to convertView. The setters
 * return the dialog so they can be chained before show(FragmentManager). Width, height and the
 * offsets are pixels; the margin is in dp.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private int margin;                 //左右边距(dp)
    private int width;                  //宽度(px)，0 为屏幕宽度减去左右边距
    private int height;                 //高度(px)，0 为包裹内容
    /**
     * Pixel shift from the place the gravity gives, written to lp.x and lp.y.
     */
    private int offsetX;
    private int offsetY;
    private float dimAmount = 0.5f;     //背景昏暗度
    private int position = Gravity.CENTER;
    private boolean showBottom;         //是否底部显示
    private boolean outCancel = true;   //是否点击外部取消
    /**
     * Window animation style resource; 0 means none, except that a bottom dialog then gets
     * R.style.DefaultAnimation.
     */
    private int animStyle;

    /**
     * Layout resource inflated in onCreateView; it must be a valid id.
     */
    public abstract int intLayoutId();

    /**
     * Called after inflation with this fragment as dialog, so listeners can dismiss it.
     */
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 takes the activity theme's dialog theme; the frame is removed in onStart.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: the caller's layout and listeners are gone, so it is
            // closed instead of being shown again empty.
            dismissAllowingStateLoss();
            return null;
        }
        // Inflated against container without attaching, so the layout's root params are read but
        // not added.
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initParams();
    }

    private void initParams() {
        // With no dialog or window there is nothing to size, so the method returns with nothing
        // applied.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background lets the layout's own background and shape show instead
        // of the theme's frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        if (showBottom) {
            lp.gravity = Gravity.BOTTOM;
            if (animStyle == 0) {
                // The default is stored in the field, so it also holds at later starts.
                animStyle = R.style.DefaultAnimation;
            }
        } else {
            lp.gravity = position;
        }
        if (width == 0) {
            // A width of 0 means full screen width less the margins. For example, a 1080 px screen
            // with a 15 dp margin at density 3 gives 1080 - 2*45 = 990 px.
            lp.width = getResources().getDisplayMetrics().widthPixels - 2 * DialogUtils.dp2px(getContext(), margin);
        } else {
            lp.width = width;
        }
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        lp.x = offsetX;
        lp.y = offsetY;
        // Changes to lp only reach the window once they are set back here.
        window.setAttributes(lp);
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        // Applied on every start, so a changed value holds from the next start on.
        setCancelable(outCancel);
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public BaseNiceDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * Gravity of the window, e.g. Gravity.BOTTOM; ignored when setShowBottom(true) is set.
     */
    public BaseNiceDialog setPosition(int position) {
        this.position = position;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * false keeps the dialog open on outside touches and on the back key.
     */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * Adds the dialog with a state-loss tolerant commit, so it may be called from network
     * callbacks; the dialog appears once the transaction runs on the main thread.
     */
    public void show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        // The current time in ms is used as the tag, so each shown dialog gets its own tag.
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        ft.commitAllowingStateLoss();
    }
}
