/*
 * Lets the user take a photo or pick an image, sends it through an image editing screen, then
 * compresses the edited result and passes its path to a listener. onCreateDialog shows a two-item
 * menu, and initData may fire one of the two actions immediately from the "type" argument. Each
 * action first asks CommonUtils.givePermission for a permission, then starts an activity for a
 * result. onActivityResult sends camera and gallery results on to startEditImageActivity, and
 * sends the edit result through compression to OnPictureListener. mCameraPath carries the capture
 * file path from clickCamera to the camera result.
 */
package project.sirui.newsrapp.base.dfragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.yanzhenjie.permission.runtime.Permission;
import com.zero_code.libEdImage.ui.EditImageActivity;

import java.io.File;
import java.util.Locale;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.base.BaseDialogFragment;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.partsdetail.http.BitmapUtil;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.FileUtils;

/**
 * 拍照的DialogFragment
 *
 */

public class PictureDFragment extends BaseDialogFragment {

    /**
     * Labels in display order: position 0 is wired to the camera and position 1 to the gallery in
     * the item click switch, so reordering them means changing that switch too.
     */
    private final String[] strings = {"拍照","选择图片"};

    /**
     * CAMERA and GALLERY are the mode values initData compares against the "type" argument.
     */
    public static final int CAMERA = 1;//照相
    public static final int GALLERY = 2;//图片
    /**
     * This is the only type value onActivityResult ever hands to the listener.
     */
    private static final int EDIT = 3;//编辑

    /**
     * This is a case label in the same switch as Constants.RequestCode.CAMERA and GALLERY, so all
     * three must stay distinct.
     */
    private static final int REQUEST_EDIT = 100;

    /**
     * Set just before the capture intent is launched and read when the CAMERA result arrives,
     * because that result is handled from this path, not from the returned intent.
     */
    private String mCameraPath;


    /**
     * When null, the compressed path is computed and then dropped.
     */
    protected OnPictureListener onPictureListener;

    /**
     * Without arguments, initData does nothing and the menu waits for a tap.
     */
    public static PictureDFragment newInstance() {
        return new PictureDFragment();
    }

    /**
     * A mode of CAMERA or GALLERY starts that action as soon as the dialog is created; any other
     * value just shows the menu.
     */
    public static PictureDFragment newInstance(int mode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", mode);

        PictureDFragment fragment = new PictureDFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs before the dialog is built, so an auto-started action launches while the menu is
        // being created, and the menu remains behind it.
        initData();

        BaseRecycleDialog dialog = new BaseRecycleDialog<String>(requireContext());
        dialog.setData(strings);
        // The menu stays open after a tap; the fragment dismisses itself later, in
        // onActivityResult.
        dialog.setItemClickDismissEnable(false);
        dialog.setOnItemClickListener((adapter, view, position) -> {
            switch (position){
                case 0:
                    clickCamera();
                    break;
                case 1:
                    clickGallery();
                    break;
            }
        });
        return dialog;
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, which matches neither mode.
            int type = arguments.getInt("type");
            //默认模式
            if (type == CAMERA) {
                clickCamera();
            } else if (type == GALLERY) {
                clickGallery();
            }
        }
    }

    private void clickCamera() {
        CommonUtils.givePermission(getContext(), data -> {
            // 直接拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A millisecond timestamp name, so separate captures get separate files in
            // Utils.getFileDir().
            String saveFileName = System.currentTimeMillis() + ".png";
            File out = new File(Utils.getFileDir(), saveFileName);

            mCameraPath = out.getAbsolutePath();
            // The camera app is given a Uri built by Utils.getUriForFile, not the raw path, via
            // EXTRA_OUTPUT.
            Uri uri = Utils.getUriForFile(Utils.getContext(), out);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, Constants.RequestCode.CAMERA);
        }, Manifest.permission.CAMERA);
    }

    private void clickGallery() {
        CommonUtils.givePermission(getContext(), data -> {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, Constants.RequestCode.GALLERY);
        }, Permission.Group.STORAGE);
    }



    private void startEditImageActivity(String filePath) {
        String lowerPath = filePath.toLowerCase(Locale.ROOT);
        if (!filePath.startsWith("content://")
                && !(lowerPath.endsWith(".png")
                || lowerPath.endsWith(".jpeg")
                || lowerPath.endsWith(".jpg"))) {
            showToast("不支持的图片格式！");
            dismiss();
            return;
        }

        Intent it = new Intent(getContext(), EditImageActivity.class);
        it.putExtra("data", filePath);

        startActivityForResult(it, REQUEST_EDIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK, such as a cancel, skips the switch and goes straight to
        // dismiss.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constants.RequestCode.GALLERY:
                    if (intent != null) {
                        Uri originalUri = intent.getData();
                        if (originalUri != null) {
                            // If the picked Uri cannot be resolved to a path, editing is skipped
                            // and the dialog closes.
                            String filePath = FileUtils.getFilePathByUri(originalUri);
                            if (filePath != null) {
                                // 进入编辑页面时保留当前弹窗
                                startEditImageActivity(filePath);
                                // Returning here skips dismiss so the fragment is still present to
                                // receive the REQUEST_EDIT result.
                                return;
                            }
                        }
                    }
                    break;
                case Constants.RequestCode.CAMERA:
                    // An empty path shows a toast and then falls through to dismiss.
                    if (!TextUtils.isEmpty(mCameraPath)) {
                        startEditImageActivity(mCameraPath);
                        return;
                    } else showToast("图片加载失败，请重试！");
                    break;
                case REQUEST_EDIT:
                    if (intent != null) {
                        // The editor returns its output under the same "data" key; the string is
                        // parsed as a Uri and resolved back to a file path before
                        // BitmapUtil.compressImage.
                        String filePath = intent.getStringExtra("data");
                        if (filePath != null) {
                            String compressImagePath =
                                    BitmapUtil.compressImage(FileUtils.getFilePathByUri(Uri.parse(filePath)));

                            if (onPictureListener != null) {
                                // The listener gets this fragment, the EDIT type and the
                                // compressed path; dismiss still runs after the callback.
                                onPictureListener.onPictureClick(this, EDIT, compressImagePath);
                            }
                        }
                    }
                    break;
            }
        }
        // Reached by every result that does not open the editor, including cancels, failed lookups
        // and unknown request codes.
        dismiss();
    }

    public interface OnPictureListener {
        void onPictureClick(PictureDFragment dFragment, int type, String picPath);
    }

    /**
     * Returns this so it can be chained onto newInstance.
     */
    public PictureDFragment setOnPictureListener(OnPictureListener onPictureListener) {
        this.onPictureListener = onPictureListener;
        return this;
    }
}
