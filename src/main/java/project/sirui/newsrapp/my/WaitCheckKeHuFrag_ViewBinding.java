/*
 * Assigns WaitCheckKeHuFrag's listView and refresh fields from the inflated fragment view, failing
 * with an exception if either id is missing, and clears both fields on unbind.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;

public class WaitCheckKeHuFrag_ViewBinding implements Unbinder {
  private WaitCheckKeHuFrag target;

  public WaitCheckKeHuFrag_ViewBinding(WaitCheckKeHuFrag target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.List_view, "field 'listView'", ListView.class);
    // refresh is the same layout view that the fragment also looks up into refreshLayout.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WaitCheckKeHuFrag target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refresh = null;
  }
}
