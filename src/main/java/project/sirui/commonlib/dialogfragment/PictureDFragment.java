/*
 * Lets the user take a photo or pick one from the gallery, shown as a two-row RecyclerDialog. The
 * first row requests camera permission, starts a capture intent aimed at a new file and remembers
 * its path. The second row requests storage permission and opens an image picker. onActivityResult
 * maps request code 100 (camera) or 200 (picker) to a file path, stores it for getPath and getUri,
 * and reports it to the OnPictureListener, which must be set before a result arrives.
 */
package project.sirui.commonlib.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;

import project.sirui.commonlib.base.BaseDialogFragment;
import project.sirui.commonlib.dialog.RecyclerDialog;
import project.sirui.commonlib.utils.FileUtils;
import project.sirui.commonlib.utils.IntentUtils;
import project.sirui.commonlib.utils.PermissionUtils;

//获取照片dialog
public class PictureDFragment extends BaseDialogFragment {
    /**
     * Row order matters: position 0 in the click handler is the camera, 1 the gallery.
     */
    private final String[] strings = new String[]{"拍照", "从相册选择"};
    private String path;
    /**
     * Path of the file handed to the camera; read back only when result 100 arrives.
     */
    private String mCameraPath;

    protected OnPictureListener onPictureListener;

    public static PictureDFragment newInstance() {
        PictureDFragment dialogFragment = new PictureDFragment();
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RecyclerDialog dialog = new RecyclerDialog<>(requireContext());
        dialog.setList(strings);
        dialog.setOnItemClickListener((dialog1, adapter, viewHolder, position) -> {
            switch (position) {
                case 0: {
                    // 判断权限，需要相机权限
                    PermissionUtils.request(getContext(), () -> {
                        // 跳转到相机
                        File image = FileUtils.getPictureFile(String.valueOf(System.currentTimeMillis()));
                        // The file is named from the current time in milliseconds, so each capture
                        // gets a new file.
                        Intent intent = IntentUtils.getCaptureIntent(FileUtils.getUriForFile(image));
                        String path = image.getAbsolutePath();
                        startActivityForResult(intent, 100);
                        mCameraPath = path;
                    }, new String[]{"CAMERA"});
                    break;
                }
                case 1: {
                    // 判断权限，需要存储权限
                    PermissionUtils.request(getContext(), () -> {
                        // 跳转到图片选择器
                        startActivityForResult(IntentUtils.getImagePickerIntent(), 200);
                    }, new String[]{"STORAGE"});
                    break;
                }
            }
        });
        return dialog;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results skip straight to dismiss.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100: {
                    // Updated even when empty, so getPath and getUri reflect the latest attempt.
                    path = mCameraPath;
                    if (!TextUtils.isEmpty(mCameraPath)) {
                        onPictureListener.onPictureClick(this, requestCode, mCameraPath);
                    } else {
                        showToast("亲，失败啦~,请重试");
                    }
                    break;
                }
                case 200: {
                    String path = IntentUtils.getImagePickerPath(data);
                    this.path = path;
                    // A picker result with no resolvable path returns here and skips the dismiss
                    // below.
                    if (path == null)
                        return;
                    onPictureListener.onPictureClick(this, requestCode, path);
                    break;
                }
            }
        }
        dismiss();
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        String path = getPath();
        if (TextUtils.isEmpty(path)) {
            // A null or empty path yields Uri.EMPTY rather than null.
            return Uri.EMPTY;
        }
        return Uri.parse(path);
    }

    public PictureDFragment setOnPictureListener(OnPictureListener onPictureListener) {
        this.onPictureListener = onPictureListener;
        return this;
    }

    public interface OnPictureListener {
        void onPictureClick(PictureDFragment dialog, int requestCode, String imgPath);
    }
}
