/*
 * Adds a fixed gap below every RecyclerView item and no space on the other three sides.
 */
package project.sirui.newsrapp.searchparts.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace; //底部间隔

    public SpaceItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = 0;
        outRect.right = 0;
        // mSpace is used as given, in pixels. For example, 10 leaves 10 px below each item,
        // including the last one.
        outRect.bottom = mSpace;
        outRect.top = 0;
    }

}
