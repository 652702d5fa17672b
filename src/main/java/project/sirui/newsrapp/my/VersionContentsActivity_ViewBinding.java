/*
 * Assigns VersionContentsActivity's webview and cjBack fields from the activity's views and routes
 * clicks on cjBack to onViewClicked; unbind clears the fields and the listener.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class VersionContentsActivity_ViewBinding implements Unbinder {
  private VersionContentsActivity target;

  private View view2131231431;

  public VersionContentsActivity_ViewBinding(VersionContentsActivity target) {
    // Searches the whole window decor view, so it only finds the views once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public VersionContentsActivity_ViewBinding(final VersionContentsActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // Looking up a required view fails with an exception naming the field when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.cjback, "field 'cjBack' and method 'onViewClicked'");
    target.cjBack = Utils.castView(view, R.id.cjback, "field 'cjBack'", TextView.class);
    // The clicked view is kept in view2131231431 so that unbind can remove its listener;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view2131231431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VersionContentsActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.cjBack = null;

    view2131231431.setOnClickListener(null);
    view2131231431 = null;
  }
}
