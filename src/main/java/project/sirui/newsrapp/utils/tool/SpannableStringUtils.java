/*
 * Builds styled text with a Builder that holds one pending piece plus the styles chosen for it.
 * Each append, and finally create, commits the pending piece by appending it to a shared
 * SpannableStringBuilder and spanning that range with the chosen styles. It then resets the
 * styles, so setters only affect the piece started most recently.
 */
package project.sirui.newsrapp.utils.tool;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import project.sirui.newsrapp.SystemApplication;

/**
 * Builds styled text piece by piece: getBuilder and each append start a piece, and the setters
 * that follow style that piece (colour, bold, click). create() returns the whole text.
 */
public final class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        /**
         * Accumulates every committed piece; create returns this same object.
         */
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        /**
         * The pending piece; null means nothing is waiting to be committed.
         */
        private CharSequence text;
        private int foregroundColor;
        /**
         * A separate flag is needed because 0 is itself a valid colour int, so the colour value
         * alone cannot mean "unset".
         */
        private boolean hasForegroundColor;
        private boolean isBold;
        private ClickableSpan clickSpan;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setForegroundColor(@ColorInt int color) {
            this.foregroundColor = color;
            this.hasForegroundColor = true;
            return this;
        }

        public Builder setForegroundColorRes(@ColorRes int colorRes) {
            // Resolves the resource with the application instance as context.
            return setForegroundColor(ContextCompat.getColor(SystemApplication.getInstance(), colorRes));
        }

        public Builder setBold() {
            this.isBold = true;
            return this;
        }

        /** The piece reacts to taps; the TextView needs a LinkMovementMethod. */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        /**
         * Commits the previous piece with its styles before taking the new text, so style setters
         * must follow the append they belong to.
         */
        public Builder append(CharSequence text) {
            setSpan();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            // Commits the last pending piece; if nothing is pending, the text built so far is
            // returned unchanged.
            setSpan();
            return mBuilder;
        }

        private void setSpan() {
            if (text == null) {
                return;
            }
            // Example: getBuilder("Price: ").append("12") spans the first piece over 0..7 and the
            // second over 7..9.
            int start = mBuilder.length();
            mBuilder.append(text);
            int end = mBuilder.length();
            // Exclusive at both ends, so text later inserted at a piece's edges does not take on
            // its style.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (hasForegroundColor) {
                mBuilder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (isBold) {
                mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            if (clickSpan != null) {
                mBuilder.setSpan(clickSpan, start, end, flag);
            }
            // Clearing the text stops a second create from appending the piece again; clearing the
            // styles keeps them from carrying over to the next piece.
            text = null;
            hasForegroundColor = false;
            isBold = false;
            clickSpan = null;
        }
    }
}
