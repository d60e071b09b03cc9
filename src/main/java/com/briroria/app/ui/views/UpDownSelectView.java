/*
 * A compound view that toggles between an up and a down state on each tap, shown by two
 * checkboxes, with a label styled from XML attributes. It starts in the down state. Each tap on
 * the whole view checks exactly one box and reports status 1 for up or 0 for down to an optional
 * listener.
 */
package com.briroria.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briroria.app.R;

public class UpDownSelectView extends LinearLayout {
    private CheckBox cbUp,cbDown;
    private TextView tvText;
    private LinearLayout llLayout;
    private int color;
    private String text;
    private float textSize;
    /**
     * Only valid during the constructor; it is recycled after initView and must not be read
     * afterwards.
     */
    private final TypedArray ta;

    OnMyClickListener onMyClickListener;
    public UpDownSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ta = context.obtainStyledAttributes(attrs, R.styleable.UpDownSelectView);
        // 属性索引: 0 文字, 1 颜色, 2 字号
        text = ta.getString(0);
        color = ta.getColor(1, Color.GRAY);
        textSize = ta.getDimension(2, 10);
        initView(context);
        ta.recycle();
        initListener();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_up_down_select, this);
        tvText = (TextView) findViewById(R.id.tv_text);
        llLayout = (LinearLayout) findViewById(R.id.ll_layout);
        cbUp= (CheckBox) findViewById(R.id.cb_up);
        cbDown= (CheckBox) findViewById(R.id.cb_down);

        tvText.setText(text);
        tvText.setTextColor(color);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

        // Non-clickable boxes leave taps to the container's listener, so the two boxes only change
        // together.
        cbUp.setClickable(false);
        cbDown.setClickable(false);
        cbDown.setChecked(true);
        cbUp.setChecked(false);
    }
    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the pair: if up was checked, the view goes to down, and otherwise to up.
                if (cbUp.isChecked()){
                    cbUp.setChecked(false);
                    cbDown.setChecked(true);
                }else {
                    cbUp.setChecked(true);
                    cbDown.setChecked(false);
                }
                if (onMyClickListener!=null){
                    onMyClickListener.myClick(getStatus());
                }
            }
        });
    }


    /*****
     *
     * 获取数据
     */

    public boolean isUp(){
        return cbUp.isChecked();
    }
    public boolean isDown(){
        return cbDown.isChecked();
    }
    /**
     * Returns 1 only when up is checked; the down state gives 0.
     */
    public int getStatus(){
        if (cbUp.isChecked()){
            return 1;
        }else{
            return 0;
        }
    }

    public void setTextColor(int color){
        tvText.setTextColor(color);
    }
    public void setText(String text){
        tvText.setText(text);
    }
    /**
     * This int is taken as sp, the TextView default, while the XML size is applied in pixels.
     */
    public void setTextSize(int textSize){
        tvText.setTextSize(textSize);
    }
    public void setOnMyClickListener(OnMyClickListener myClickListener){
        this.onMyClickListener = myClickListener;
    }
    public interface OnMyClickListener {
        void myClick(int status);
    }
}
