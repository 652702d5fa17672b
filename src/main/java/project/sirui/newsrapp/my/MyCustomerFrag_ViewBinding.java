/*
 * Binds MyCustomerFrag's listView to the List_view view under the given root and clears it again
 * on unbind.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class MyCustomerFrag_ViewBinding implements Unbinder {
  private MyCustomerFrag target;

  public MyCustomerFrag_ViewBinding(MyCustomerFrag target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ListView, naming the field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.List_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    MyCustomerFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
