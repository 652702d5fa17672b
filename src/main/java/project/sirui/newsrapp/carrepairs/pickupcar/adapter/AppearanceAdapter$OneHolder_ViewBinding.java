/*
 * Binds an AppearanceAdapter.OneHolder to its row view. The title text, the add-picture image and
 * the nested RecyclerView are looked up by id and stored in the holder's fields, and unbind nulls
 * them again. If any of the three ids is missing from the row view, construction throws, and
 * unbind may be called only once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class AppearanceAdapter$OneHolder_ViewBinding implements Unbinder {
  private AppearanceAdapter.OneHolder target;

  public AppearanceAdapter$OneHolder_ViewBinding(AppearanceAdapter.OneHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'name'", TextView.class);
    target.addPicture = Utils.findRequiredViewAsType(source, R.id.add_picture, "field 'addPicture'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppearanceAdapter.OneHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.addPicture = null;
    target.recyclerView = null;
  }
}
