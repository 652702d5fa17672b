/*
 * Binds recyclerView, addProject and projectKind of OfferProjectFragment to the layout and sends
 * taps on projectKind to the fragment's onViewClicked. Each lookup is required and throws if the
 * id is missing or its view has another type. unbind clears the three fields and detaches the
 * listener. It must be called only once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class OfferProjectFragment_ViewBinding implements Unbinder {
  private OfferProjectFragment target;

  /**
   * Kept so unbind can still reach the view and detach its click listener after the fragment's own
   * projectKind field has been set to null.
   */
  private View projectKindView;

  public OfferProjectFragment_ViewBinding(final OfferProjectFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.addProject = Utils.findRequiredViewAsType(source, R.id.addProject, "field 'addProject'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.projectKind, "field 'projectKind' and method 'onViewClicked'");
    target.projectKind = Utils.castView(view, R.id.projectKind, "field 'projectKind'", RelativeLayout.class);
    projectKindView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OfferProjectFragment target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.addProject = null;
    target.projectKind = null;

    // Removing the listener drops the view's reference to the listener, which holds the fragment.
    projectKindView.setOnClickListener(null);
    projectKindView = null;
  }
}
