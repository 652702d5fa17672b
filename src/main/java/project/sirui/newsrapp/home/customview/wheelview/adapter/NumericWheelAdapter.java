/*
 * Supplies a wheel view with one TextView per integer from minValue to maxValue, where index 0 is
 * minValue. getItem and getEmptyItem reuse a cached TextView when they are given one and otherwise
 * build a centred single-line view, and getItemText builds the text for each row. The label,
 * colour and size setters change state that getItem reads on every call, then call onChanged on
 * each registered observer so the wheel can redraw.
 */
package project.sirui.newsrapp.home.customview.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Wheel items for the numbers minValue..maxValue, each shown through format (for example
 * "%02d") followed by the label.
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    /**
     * Size in sp, applied through COMPLEX_UNIT_SP in getItem until setTextSize replaces it.
     */
    private static final int DEFAULT_TEXT_SIZE = 18;

    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    /**
     * Starts empty so getItemText appends nothing until setLabel is called; setLabel turns null
     * into an empty string, so this is never null.
     */
    private String label = "";
    private int textColor = Color.BLACK;
    private int textSize = DEFAULT_TEXT_SIZE;
    private final List<DataSetObserver> observers = new ArrayList<>();

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /** Text put after every number. */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        notifyDataChanged();
    }

    /** The items' text colour, as a colour resource (R.color.x). */
    public void setTextColor(int colorRes) {
        // Resolves the resource id to an ARGB value right away, so the field holds a colour rather
        // than an id; an unknown id throws here instead of in getItem.
        this.textColor = ContextCompat.getColor(context, colorRes);
        notifyDataChanged();
    }

    /** The items' text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataChanged();
    }

    public CharSequence getItemText(int index) {
        // Index maps to value by offset: with minValue 1 and index 4 the value is 5, and format
        // "%02d" with label "h" gives "05h"; an index out of range gives null.
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            String text = format != null ? String.format(Locale.getDefault(), format, value) : Integer.toString(value);
            return text + label;
        }
        return null;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Reuses the recycled view only when it is a TextView, so every returned view has the
        // padding and gravity set in createTextView.
        TextView textView = cachedView instanceof TextView ? (TextView) cachedView : createTextView();
        textView.setText(getItemText(index));
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return textView;
    }

    @Override
    public int getItemsCount() {
        // Counts both ends: minValue 0 and maxValue 9 give 10 items; if maxValue is below minValue
        // the count is zero or negative and every index fails the range checks.
        return maxValue - minValue + 1;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        // Only the text is cleared, so a reused view keeps whatever colour and size it last had.
        TextView textView = cachedView instanceof TextView ? (TextView) cachedView : createTextView();
        textView.setText("");
        return textView;
    }

    private TextView createTextView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setLines(1);
        // 6dp of vertical padding converted to pixels for this screen's density, for example 18 px
        // at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    private void notifyDataChanged() {
        // Iterates over a copy so an observer can register or unregister inside onChanged without
        // a ConcurrentModificationException.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
