/*
 * Items are fetched by index up to getItemsCount(), with a cached view passed in for reuse, a
 * separate empty-item view, and observers registered for data changes.
 */
package project.sirui.newsrapp.home.customview.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    View getItem(int index, View cachedView, ViewGroup parent);
    int getItemsCount();
    View getEmptyItem(View cachedView, ViewGroup parent);
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
}
