/*
 * Builds the intent for the full-screen picture viewer from a copy of the image list and a start
 * index, then starts it from an activity, a fragment or any context. create fixes the list,
 * setCurrentItem may follow in the same chain, and one of the start calls comes last, since each
 * start reads the index set so far.
 */
package project.sirui.newsrapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.repaircase.activity.PictureViewerActivity;

/**
 * Opens the full-screen picture viewer (PictureViewerActivity) over a list of image urls or
 * paths, at the given one.
 */
public class PictureViewer {

    private final ArrayList<String> images;
    private int currentItem;

    private PictureViewer(List<String> images) {
        // A null list becomes an empty one, and the copy keeps later changes to the caller's list
        // out of the viewer.
        this.images = images == null ? new ArrayList<>() : new ArrayList<>(images);
    }

    public static PictureViewer create(List<String> images) {
        return new PictureViewer(images);
    }

    /** The picture shown first (index into the list). */
    public PictureViewer setCurrentItem(int position) {
        this.currentItem = position;
        return this;
    }

    public void start(Activity activity) {
        activity.startActivity(getIntent(activity));
    }

    public void start(Fragment fragment) {
        fragment.startActivity(getIntent(fragment.requireContext()));
    }

    public void start(Context context) {
        Intent intent = getIntent(context);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private Intent getIntent(Context context) {
        Intent intent = new Intent(context, PictureViewerActivity.class);
        intent.putStringArrayListExtra(PictureViewerActivity.INTENT_IMAGES, images);
        intent.putExtra(PictureViewerActivity.INTENT_POSITION, currentItem);
        return intent;
    }
}
