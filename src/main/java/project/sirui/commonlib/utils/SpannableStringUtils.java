/*
 * Builds one SpannableStringBuilder from styled pieces. The builder holds one pending piece and
 * the styles chosen for it. append and create first flush that piece with its spans onto the end
 * of the result, then reset the styles, so styles do not carry over to the next piece. For
 * example, getBuilder("a").setBold().append("b").setForegroundColor(red).create() gives "ab" with
 * a bold and b red.
 */
package project.sirui.commonlib.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorRes;

/**
 * Builds styled text piece by piece: each setter styles the piece last given to getBuilder or
 * append.
 */
public final class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        /**
         * Every flushed piece is appended to this result. create returns this same object, so
         * calling create again returns it with any later pieces added.
         */
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence text;
        private int foregroundColor;
        /**
         * A separate flag is needed because any int, 0 included, is a valid colour.
         */
        private boolean hasForegroundColor;
        private boolean isBold;
        private ClickableSpan clickSpan;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            this.hasForegroundColor = true;
            return this;
        }

        public Builder setForegroundColorRes(@ColorRes int colorRes) {
            return setForegroundColor(ColorUtils.getColor(colorRes));
        }

        public Builder setBold() {
            this.isBold = true;
            return this;
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        public Builder append(CharSequence text) {
            setSpan();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            setSpan();
            return mBuilder;
        }

        private void setSpan() {
            // A null piece is skipped without resetting the styles, so
            // getBuilder(null).setBold().append("x") still makes x bold.
            if (text == null) {
                return;
            }
            int start = mBuilder.length();
            mBuilder.append(text);
            int end = mBuilder.length();
            // Exclusive at both ends, so text appended after this piece does not inherit its
            // spans.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (hasForegroundColor) {
                mBuilder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (isBold) {
                mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            // The ClickableSpan reacts to taps only when the TextView uses a LinkMovementMethod.
            if (clickSpan != null) {
                mBuilder.setSpan(clickSpan, start, end, flag);
            }
            text = null;
            hasForegroundColor = false;
            isBold = false;
            clickSpan = null;
        }
    }
}
