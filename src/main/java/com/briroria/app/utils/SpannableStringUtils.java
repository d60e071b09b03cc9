/*
 * Builds one SpannableStringBuilder from pieces of text, each with its own styles. The Builder
 * holds one pending piece and its style fields, and the setters only change that pending state.
 * append and create first write the pending piece into the builder, with spans over exactly its
 * range, then reset every style. Calls must therefore go in this order: the text, then its
 * setters, then the next append.
 */
package com.briroria.app.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece given last (to getBuilder or
 * append), e.g. getBuilder("￥").append("99").setStrikethrough().create() strikes through "99" only.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(String text) {
        return new Builder(text);
    }

    public static class Builder {

        /**
         * create returns this same object, so a later append or a second create changes text that
         * was already handed out.
         */
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private String text;
        private Integer foregroundColor;
        private Integer backgroundColor;
        private float proportion = 1f;
        private boolean strikethrough;
        private boolean underline;
        private ClickableSpan clickSpan;

        private Builder(String text) {
            this.text = text;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        /** Scales the piece's text size, e.g. 0.5f draws it at half size. */
        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        public Builder setStrikethrough() {
            strikethrough = true;
            return this;
        }

        public Builder setUnderline() {
            underline = true;
            return this;
        }

        /** Makes the piece clickable; the TextView needs a LinkMovementMethod. */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        public Builder append(String text) {
            applyLast();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        /** Adds the last piece with its styles and clears them for the next one. */
        private void applyLast() {
            // A null piece is skipped without resetting the styles, so styles set after
            // getBuilder(null) carry over to the next appended text.
            if (text == null) {
                return;
            }
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // Exclusive at both ends, so text inserted later right before or after the piece does
            // not take on its styles.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (foregroundColor != null) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (backgroundColor != null) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flag);
            }
            // 1f means unscaled, so no RelativeSizeSpan is added for it. After the reset below,
            // proportion is 1f again.
            if (proportion != 1f) {
                builder.setSpan(new RelativeSizeSpan(proportion), start, end, flag);
            }
            if (strikethrough) {
                builder.setSpan(new StrikethroughSpan(), start, end, flag);
            }
            if (underline) {
                builder.setSpan(new UnderlineSpan(), start, end, flag);
            }
            if (clickSpan != null) {
                // The span object itself is attached, not a copy. If the same ClickableSpan is
                // given to two pieces, it ends up on the later piece only, because setting a span
                // that is already attached moves it.
                builder.setSpan(clickSpan, start, end, flag);
            }
            text = null;
            foregroundColor = null;
            backgroundColor = null;
            proportion = 1f;
            strikethrough = false;
            underline = false;
            clickSpan = null;
        }
    }
}
