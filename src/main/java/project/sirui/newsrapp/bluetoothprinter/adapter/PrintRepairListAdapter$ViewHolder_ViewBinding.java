/*
 * Connects a PrintRepairListAdapter.ViewHolder to its row view: the constructor finds the layout,
 * check box and four text views by id and assigns them to the holder, and unbind sets the same six
 * fields back to null.
 */
package project.sirui.newsrapp.bluetoothprinter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class PrintRepairListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrintRepairListAdapter.ViewHolder target;

  public PrintRepairListAdapter$ViewHolder_ViewBinding(PrintRepairListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is of a different type, naming
    // the field in the message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.jobNo = Utils.findRequiredViewAsType(source, R.id.job_no, "field 'jobNo'", TextView.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.job_name, "field 'jobName'", TextView.class);
    target.isPrinted = Utils.findRequiredViewAsType(source, R.id.is_printed, "field 'isPrinted'", TextView.class);
    target.worker = Utils.findRequiredViewAsType(source, R.id.worker, "field 'worker'", TextView.class);
  }

  @Override
  public void unbind() {
    PrintRepairListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.checkBox = null;
    target.jobNo = null;
    target.jobName = null;
    target.isPrinted = null;
    target.worker = null;
  }
}
