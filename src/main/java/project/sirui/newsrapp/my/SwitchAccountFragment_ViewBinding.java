/*
 * Finds the ListView with id datalist in the inflated view and assigns it to the fragment's
 * datalist field, throwing if it is missing or of another type. unbind nulls the field and the
 * target, so a second call throws IllegalStateException.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class SwitchAccountFragment_ViewBinding implements Unbinder {
    private SwitchAccountFragment target;

    public SwitchAccountFragment_ViewBinding(SwitchAccountFragment target, View source) {
        this.target = target;

        target.datalist = Utils.findRequiredViewAsType(source, R.id.datalist, "field 'datalist'", ListView.class);
    }

    @Override
    public void unbind() {
        SwitchAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.datalist = null;
    }
}
