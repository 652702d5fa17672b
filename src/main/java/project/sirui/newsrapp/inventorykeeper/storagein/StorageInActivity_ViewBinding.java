/*
 * Connects six TextView fields of a StorageInActivity to views in its layout and later disconnects
 * them, in ButterKnife's Unbinder form. The constructor looks up each view by id under a root view
 * and stores it on the activity, and unbind clears those fields and may be called only once.
 */
package project.sirui.newsrapp.inventorykeeper.storagein;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class StorageInActivity_ViewBinding implements Unbinder {
  private StorageInActivity target;

  public StorageInActivity_ViewBinding(StorageInActivity target) {
    // Uses the window's decor view as root, so the ids are searched across the activity's whole
    // view tree; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StorageInActivity_ViewBinding(StorageInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and puts
    // the quoted field description in the message.
    target.iSGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgrkgroundBtn, "field 'iSGroundBtn'", TextView.class);
    target.iSPickingGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgjhgroundBtn, "field 'iSPickingGroundBtn'", TextView.class);
    target.oSGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgckgroundBtn, "field 'oSGroundBtn'", TextView.class);
    target.dIGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgrpgroundBtn, "field 'dIGroundBtn'", TextView.class);
    target.inventoryGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgpdgroundBtn, "field 'inventoryGroundBtn'", TextView.class);
    target.moveGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgycgroundBtn, "field 'moveGroundBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    StorageInActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iSGroundBtn = null;
    target.iSPickingGroundBtn = null;
    target.oSGroundBtn = null;
    target.dIGroundBtn = null;
    target.inventoryGroundBtn = null;
    target.moveGroundBtn = null;
  }
}
