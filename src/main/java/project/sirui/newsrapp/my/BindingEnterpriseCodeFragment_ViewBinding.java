/*
 * Butter Knife binding that fills the fragment's dataList field from the ListView with id datalist
 * inside the given source view, and sets it back to null on unbind.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class BindingEnterpriseCodeFragment_ViewBinding implements Unbinder {
  private BindingEnterpriseCodeFragment target;

  public BindingEnterpriseCodeFragment_ViewBinding(BindingEnterpriseCodeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if datalist is missing or is not a ListView, so binding fails
    // at once rather than leaving the field null.
    target.dataList = Utils.findRequiredViewAsType(source, R.id.datalist, "field 'dataList'", ListView.class);
  }

  @Override
  public void unbind() {
    BindingEnterpriseCodeFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataList = null;
  }
}
