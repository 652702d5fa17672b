/*
 * Adds nothing to SimpleAdapter; its constructor passes the data, layout resource and from/to
 * mappings straight to it.
 */
package project.sirui.newsrapp.my.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class mySimpleAdapter extends SimpleAdapter {
    public mySimpleAdapter(Context mContext, List<? extends Map<String, ?>> data, int
            mResource, String[] mFrom, int[] mTo) {
        super(mContext,data,mResource,mFrom,mTo);
    }
}
