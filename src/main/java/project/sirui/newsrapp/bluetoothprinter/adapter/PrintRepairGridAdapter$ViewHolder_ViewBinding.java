/*
 * Connects a PrintRepairGridAdapter.ViewHolder to its cell view: the constructor finds the layout,
 * text and check box by id and stores them in the holder, and unbind releases them again.
 */
package project.sirui.newsrapp.bluetoothprinter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class PrintRepairGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrintRepairGridAdapter.ViewHolder target;

  public PrintRepairGridAdapter$ViewHolder_ViewBinding(PrintRepairGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'txt'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PrintRepairGridAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.txt = null;
    target.checkBox = null;
  }
}
