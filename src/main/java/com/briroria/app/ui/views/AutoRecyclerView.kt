/*
 * Scrolls a vertical list by itself, 2 pixels every 30 ms, turning around at each end. run reposts
 * itself while isScrolling is set; attaching starts the loop and detaching removes the pending
 * callback. Touch events are not consumed.
 */
package com.briroria.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class AutoRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs), Runnable {
    private var isScrolling = false
    override fun run() {
        if (isScrolling) {
            // The tick that reaches an end only flips reverse without moving, so each turn pauses
            // one 30 ms step.
            if (reverse) {
                if (canScrollVertically(-1)) {
                    reverse = true
                    scrollBy(0, -2)
                } else {
                    reverse = false
                }
            } else {
                // 向上滑动
                if (canScrollVertically(1)) {
                    scrollBy(0, 2)
                    reverse = false
                } else {
                    reverse = true
                }
            }
            postDelayed(this, 30)
        }
    }

    private var reverse = false

    //结束转动
    private fun stop() {
        if (!isScrolling) {
            return
        }
        removeCallbacks(this)
        isScrolling = false
    }

    //开始转动
    private fun start() {
        // start is only called on attach, so an adapter set afterwards starts no scrolling until
        // the view is attached again.
        if (adapter == null) {
            return
        }
        if (isScrolling) {
            return
        }
        isScrolling = true
        postDelayed(this, 30)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }

}
