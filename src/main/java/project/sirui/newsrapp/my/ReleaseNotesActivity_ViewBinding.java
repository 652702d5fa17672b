/*
 * Binds ReleaseNotesActivity's views in the ButterKnife style: each annotated field gets the view
 * with its id, and both back controls forward clicks to onViewClicked. unbind undoes all of it and
 * may run only once.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;

public class ReleaseNotesActivity_ViewBinding implements Unbinder {
  private ReleaseNotesActivity target;

  private View viewCjBack;

  private View viewMyBack;

  /**
   * Uses the activity window's decor view as the root for all view lookups.
   */
  public ReleaseNotesActivity_ViewBinding(ReleaseNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required view must exist with the expected type; for the two clickable views the listener
   * is kept so unbind can detach it.
   */
  public ReleaseNotesActivity_ViewBinding(final ReleaseNotesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cjback, "field 'cjBack' and method 'onViewClicked'");
    target.cjBack = Utils.castView(view, R.id.cjback, "field 'cjBack'", TextView.class);
    viewCjBack = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionListView = Utils.findRequiredViewAsType(source, R.id.versionlistview, "field 'versionListView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.my_back, "field 'myBack' and method 'onViewClicked'");
    target.myBack = Utils.castView(view, R.id.my_back, "field 'myBack'", ImageView.class);
    viewMyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseNotesActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cjBack = null;
    target.versionListView = null;
    target.refresh = null;
    target.myBack = null;

    viewCjBack.setOnClickListener(null);
    viewCjBack = null;
    viewMyBack.setOnClickListener(null);
    viewMyBack = null;
  }
}
