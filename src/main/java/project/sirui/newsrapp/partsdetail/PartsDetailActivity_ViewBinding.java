/*
 * Binds PartsDetailActivity's back ImageView and sends its clicks to onViewClicked, then undoes
 * both in unbind.
 */
package project.sirui.newsrapp.partsdetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class PartsDetailActivity_ViewBinding implements Unbinder {
  private PartsDetailActivity target;

  private View view7f0802c7;

  public PartsDetailActivity_ViewBinding(PartsDetailActivity target) {
    // Uses the window's decor view as the search root, so the id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PartsDetailActivity_ViewBinding(final PartsDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cjback, "field 'cjBack' and method 'onViewClicked'");
    target.cjBack = Utils.castView(view, R.id.cjback, "field 'cjBack'", ImageView.class);
    // The view is kept so unbind can remove the listener after target.cjBack has been nulled.
    view7f0802c7 = view;
    // The debouncing listener drops a rapid repeat click, so onViewClicked does not run twice for
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PartsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cjBack = null;

    view7f0802c7.setOnClickListener(null);
    view7f0802c7 = null;
  }
}
