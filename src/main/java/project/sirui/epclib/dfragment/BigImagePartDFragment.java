/*
 * Shows an image with tappable tags in a full-screen dialog built in code: a white frame holding a
 * PhotoTagLayout, with a close icon in the top-left corner. The caller must set the image, the key
 * to mark and the tag listener through the fluent setters before the view is created, because
 * onCreateView reads those fields once. The marked tag is chosen in a posted step, and tag taps go
 * to whichever listener is set at tap time.
 */
package project.sirui.epclib.dfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import project.sirui.commonlib.base.BaseDialogFragment;
import project.sirui.commonlib.utils.ScreenUtils;
import project.sirui.epclib.entity.EpcStructureTreePart;
import project.sirui.epclib.widget.PhotoTagLayout;

/**
 * The section image full screen, with its tags; the part given by key is marked when opened,
 * and a tapped tag is marked and reported to the tag listener. The close icon dismisses it.
 */
public class BigImagePartDFragment extends BaseDialogFragment {
    /**
     * When null, the layout stays empty and no tag is marked.
     */
    private EpcStructureTreePart.Img mData;
    /**
     * Ignored when mData is null.
     */
    private String mSelectImgKey;
    private PhotoTagLayout.OnTagClickListener onTagClickListener;

    /**
     * The arguments are an empty bundle; the data travels only through the setters.
     */
    public static BigImagePartDFragment newInstance() {
        BigImagePartDFragment fragment = new BigImagePartDFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data and listener live only in fields; after a restore there is nothing to show.
        if (savedInstanceState != null) {
            dismiss();
        }
        // Requests a full-screen theme with no title; onStart then also sizes the window to the
        // whole screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.WHITE);
        PhotoTagLayout photoTagLayout = new PhotoTagLayout(inflater.getContext());
        root.addView(photoTagLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView iv_close = new ImageView(inflater.getContext());
        iv_close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // The close icon is 40 dp square, inset 16 dp from the top and left edges.
        int size = ScreenUtils.dp2px(40);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size);
        closeParams.topMargin = ScreenUtils.dp2px(16);
        closeParams.leftMargin = ScreenUtils.dp2px(16);
        root.addView(iv_close, closeParams);
        iv_close.setOnClickListener(v -> dismiss());

        if (mData != null) {
            photoTagLayout.setData(mData);
            photoTagLayout.setImage(mData.getPath());
            if (mSelectImgKey != null) {
                // Posted so the marking runs after the view is attached, not inside onCreateView.
                photoTagLayout.post(() -> photoTagLayout.setPosition(photoTagLayout.findDataByImageKey(mSelectImgKey)));
            }
        }
        // The lambda reads the field on each tap, so a listener set after the view exists still
        // receives events.
        photoTagLayout.setOnTagClickListener((position, imgKey) -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(position, imgKey);
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and the window step is
        // then skipped.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * The image with its hot spots, and the image key of the part to mark (may be null).
     */
    public BigImagePartDFragment setData(EpcStructureTreePart.Img data, String selectImgKey) {
        this.mData = data;
        this.mSelectImgKey = selectImgKey;
        return this;
    }

    public BigImagePartDFragment setOnTagClickListener(PhotoTagLayout.OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        return this;
    }
}
