package com.briroria.app.utils

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * 设置textview 字体颜色
 */
fun TextView.mainColor(content: String,start:Int,end:Int){
    // Replaces the whole text, dropping any earlier spans.
    val string = SpannableString(content)
    // SPAN_INCLUSIVE_EXCLUSIVE colors text typed at start but not at end; start..end must lie
    // within content or setSpan throws.
    string.setSpan(ForegroundColorSpan(Color.parseColor("#FC5F78")),
        start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    this.text = string
}

/**
 * The same, with the TextView passed as the first argument (callers outside a TextView).
 */
@JvmName("mainColorOf")
fun mainColor(textView: TextView?, content: String, start: Int, end: Int) = textView!!.mainColor(content, start, end)
