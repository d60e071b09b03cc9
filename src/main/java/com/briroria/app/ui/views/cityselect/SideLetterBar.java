/*
 * Draws 27 entries evenly down its height and maps a touch's y position to the same slots. choose
 * holds the highlighted slot, or -1 when the bar is not touched. On down and move it changes only
 * when the finger enters a new slot, so the listener and the overlay update once per slot, not
 * once per move event. Up or cancel resets the highlight and hides the overlay. Returning true for
 * every action keeps the whole gesture on this view.
 */
package com.briroria.app.ui.views.cityselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Index bar of "定位" and A–Z down the side of the city list. Touching or dragging over it reports
 * the letter under the finger and shows it in the overlay until the finger lifts.
 */
public class SideLetterBar extends View {
    /**
     * Slot 0 is "定位" and slots 1–26 are A–Z, so a slot's index is its position in this array.
     */
    private static final String[] LETTERS = {"定位", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no slot matches during drawing, so every entry is drawn grey.
     */
    private int choose = -1;
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Text view that shows the touched letter large; it is hidden while the bar is not touched.
     */
    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
        overlay.setVisibility(GONE);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every entry gets an equal band: a 540px height gives 20px per slot.
        float itemHeight = (float) getHeight() / LETTERS.length;
        // The widest entry "定位" has to fit across the bar.
        paint.setTextSize(Math.min(itemHeight * 0.7f, getWidth() * 0.45f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#E8383D") : Color.parseColor("#666666"));
            // ascent is negative, so this centers the text in its band. For a 20px band with
            // ascent −11 and descent 3, the baseline sits (20 + 11 − 3) / 2 = 14px into the band.
            float baseline = itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a 540px height, y = 105 gives 105 / 540 × 27 = 5.25, truncated to slot 5, "E".
        // Dragging below the bar gives 27 and more, which the clamp turns into 26, "Z".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moving within the same slot changes nothing and reports nothing.
                if (index != choose) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[index]);
                    }
                    if (overlay != null) {
                        overlay.setText(LETTERS[index]);
                        overlay.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 lets the next touch on the same letter be reported again.
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                // Other actions are consumed as well, so the parent never takes over part of a
                // gesture.
                return true;
        }
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
