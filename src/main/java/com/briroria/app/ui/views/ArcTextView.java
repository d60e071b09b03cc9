/*
 * Draws a single string along a fixed arc, using a hard-coded oval, canvas offset and text size
 * instead of values from the view's size or attributes. setText replaces the string and
 * invalidates the view so that onDraw paints it again.
 */
package com.briroria.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcTextView extends View {

    private String text = "倒计时：00:20:09";
    Paint mPaint = new Paint();

    public ArcTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The oval is 1000 by 500 pixels; starting at -120 degrees and sweeping 120 ends at 0
        // degrees, the right end of the oval.
        RectF r2 = new RectF(0, 0, 1000, 500);
        Path p2 = new Path();

        p2.addArc(r2, -120, 120);// 小于180度，在圆上面
        mPaint.setColor(Color.rgb(255, 236, 196));
        mPaint.setAntiAlias(true);
        // This size is overridden by the 60 set before drawing.
        mPaint.setTextSize(20);
        canvas.translate(-130, 85);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(60);
        // The text starts 50 pixels along the arc and sits 20 pixels off it.
        canvas.drawTextOnPath(text, p2, 50, 20, mPaint); //绘制文字

    }

    public void setText(String text){
        this.text = text;
        invalidate();
    }

}
