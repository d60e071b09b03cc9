/*
 * Draws a row of five stars on a canvas. onMeasure suggests a size from 14dp stars with 4dp gaps.
 * onDraw sizes each star from the actual height and spreads the stars evenly across the width,
 * rebuilding one shared Path per star through starPath. setStar clamps its value and redraws. The
 * value is rounded when drawn, so a fraction never shows as a partly filled star.
 */
package com.briroria.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars drawn in a row, the first {@code star} of them filled; a display only, not touchable.
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    /**
     * The paint and path are reused on every draw so that onDraw allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Always within 0..5 after setStar; the default of 0 draws every star grey.
     */
    private float star;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Number of filled stars, limited to 0..5; e.g. 3 fills the first three.
     */
    public void setStar(float star) {
        // Out-of-range values are pinned: 7 becomes 5, and -1 becomes 0.
        this.star = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed size each star is 14dp with a 4dp gap.
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (14 * density);
        // At density 2 a star is 28px and a gap 8px, so the wanted width is 5×28 + 4×8 = 172 plus
        // padding; resolveSize still honors an exact or at-most spec.
        int width = resolveSize(COUNT * size + (COUNT - 1) * (int) (4 * density)
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Star size comes from the content height. The step places the first star at the left
        // padding and the last at the right. For width 172, height 28 and no padding, step =
        // (172−28)/4 = 36, giving centers at 14, 50, 86, 122 and 158.
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        float step = (getWidth() - getPaddingLeft() - getPaddingRight() - size) / (COUNT - 1);
        for (int i = 0; i < COUNT; i++) {
            float cx = getPaddingLeft() + i * step + size / 2;
            float cy = getPaddingTop() + size / 2;
            starPath(cx, cy, size / 2);
            paint.setStyle(Paint.Style.FILL);
            // Math.round decides how many stars fill: 2.5 fills three, and 2.4 fills two.
            paint.setColor(i < Math.round(star) ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Five-pointed star around (cx, cy), outer radius r, first point straight up.
     */
    private void starPath(float cx, float cy, float r) {
        path.reset();
        // The inner corners sit at 0.4 of the outer radius, which sets how slim the points are.
        float inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // The path takes ten points 36° apart, starting at −90° (straight up). Even indices
            // are outer tips and odd indices are inner corners.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
