/*
 * Shows a grid of chat actions (pick a gallery image, take a photo, call the contact) and passes
 * any resulting image path to a registered OnPicListener. initView builds the grid items and
 * dispatches taps by position. The gallery action checks storage permission itself, while the
 * camera action goes through AndPermission and, on permanent denial, the settings dialog in
 * showSetting. onActivityResult handles both results: gallery paths are filtered by extension, and
 * camera photos are read from tempFile. tempFile, fileName and user are saved in
 * onSaveInstanceState and restored in onCreate, so a camera result that arrives after the fragment
 * is recreated can still find its photo.
 */
package project.sirui.newsrapp.internalchat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.setting.SettingRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.im.model.YJLModelChatFeatures;
import project.sirui.newsrapp.information.message.DefaultRationale;
import project.sirui.newsrapp.information.message.YJLBaseFragment;
import project.sirui.newsrapp.information.message.YJLChatConfig;
import project.sirui.newsrapp.information.message.YJLChatFeaturesAdapter;
import project.sirui.newsrapp.information.message.YJLDialog;
import project.sirui.newsrapp.information.message.utils.MJPhoneUtils;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.internalchat.bean.NBYJLModelChatContacts;

public class InternalChatYJLChatFeaturesFragment extends YJLBaseFragment {


    /**
     * Set only by newInstance or restored from saved state; its phone number is used by the call
     * action.
     */
    private NBYJLModelChatContacts user;
    private List<YJLModelChatFeatures> list = new ArrayList<>();
    private RecyclerView mRecyclerView;

    private File tempFile;  //相机拍照的临时文件
    private String fileName;//相机拍照返回的文件名字（在文件管理系统查看）

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; both must use the same strings or
     * restoring yields null.
     */
    private static final String KEY_TEMP_FILE = "temp_file_path";
    private static final String KEY_FILE_NAME = "temp_file_name";
    private static final String KEY_USER = "chat_contact";


    //图片监听事件
    private OnPicListener onPicListener;

    public void setOnPicListener(OnPicListener onPicListener) {
        this.onPicListener = onPicListener;
    }


    /**
     * The contact is stored in a field rather than in fragment arguments, so it survives
     * recreation only through the onSaveInstanceState/onCreate pair.
     */
    public static InternalChatYJLChatFeaturesFragment newInstance(NBYJLModelChatContacts user) {
        InternalChatYJLChatFeaturesFragment fragment = new InternalChatYJLChatFeaturesFragment();
        fragment.user = user;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on first creation; otherwise the saved values replace the field defaults.
        if (savedInstanceState != null) {
            String tempPath = savedInstanceState.getString(KEY_TEMP_FILE);
            // The key is missing when no photo had been started, because onSaveInstanceState
            // writes it only for a non-null tempFile.
            if (tempPath != null) {
                tempFile = new File(tempPath);
            }
            fileName = savedInstanceState.getString(KEY_FILE_NAME);
            user = savedInstanceState.getParcelable(KEY_USER);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString(KEY_TEMP_FILE, tempFile.getAbsolutePath());
        }
        // fileName may be null here; the null is stored as is and comes back as null in onCreate.
        outState.putString(KEY_FILE_NAME, fileName);
        outState.putParcelable(KEY_USER, user);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_yjl_chat_features;
    }

    @Override
    protected void initView(View view) {
        // Parallel arrays: entry i of titleArray pairs with entry i of urlArray, and positions 0,
        // 1 and 2 match the switch cases below, so adding an action means extending both arrays
        // and the switch.
        String[] titleArray = {"相册", "拍摄","拨电话"};
        int[] urlArray = {R.drawable.icon_gallery_new, R.drawable.shooting_new,R.drawable.icon_photo_new};

        for (int i = 0; i < titleArray.length; i++) {
            YJLModelChatFeatures features = new YJLModelChatFeatures();
            features.setTitle(titleArray[i]);
            features.setUrl(urlArray[i]);
            list.add(features);

        }

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Four columns, so the three actions fit in a single row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(manager);
        YJLChatFeaturesAdapter adapter = new YJLChatFeaturesAdapter(R.layout.item_fragment_chat_features, list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            switch (position) {
                case 0:
                    Intent local = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    Intent wrapperIntent = Intent.createChooser(local, "请选择一张图片");
                    // Below API 23 permissions are granted at install time, so the chooser is
                    // launched directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int checkCallPhonePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);///调用系统相册权限
                        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                            // The permission result (request code 1) is not handled in this
                            // fragment, so after granting, the user has to tap the gallery item
                            // again.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            return; //表示这个权限没有权限，需要申请
                        } else {
                            // If starting the chooser fails, a toast is shown instead of letting
                            // the exception crash the fragment.
                            try {
                                startActivityForResult(wrapperIntent, YJLChatConfig.REQUEST_CODE_PICTURE);
                            } catch (Exception e) {
                                showToast("请安装文件管理器");
                            }
                        }
                    } else {
                        try {
                            startActivityForResult(wrapperIntent, YJLChatConfig.REQUEST_CODE_PICTURE);
                        } catch (Exception e) {
                            showToast("请安装文件管理器");
                        }
                    }

                    break;
                case 1:
                    requestPermissionCamera(Manifest.permission.CAMERA);
                    break;
                case 2:
                    // requireNonNull throws if the fragment is no longer attached to a context.
                    MJPhoneUtils.call(Objects.requireNonNull(getContext()),user.getTel());
                    break;
            }
        });
    }




    /**
     * onGranted runs only once every requested permission is granted; onDenied receives the
     * refused ones.
     */
    private void requestPermissionCamera(String... permissions) {
        AndPermission
                .with(this)
                .runtime()
                .permission(permissions)
                .rationale(new DefaultRationale())
                .onGranted(permissions1 -> {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 下面这句指定调用相机拍照后的照片存储的路径
                    fileName = System.currentTimeMillis() + ".jpg";
                    tempFile = new File(Utils.getFileDir(), fileName);
                    intent.putExtra("orientation", 0);
                    // With EXTRA_OUTPUT the camera writes the full image to tempFile, so the
                    // camera result is read from that file rather than from the returned Intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getUriForFile(getContext(), tempFile));
                    startActivityForResult(intent, YJLChatConfig.REQUEST_CODE_CAMERA);

                })
                .onDenied(permissions1 -> {
                    // Only permissions the user has denied permanently open the settings dialog;
                    // an ordinary denial does nothing, and the user can tap again to be asked
                    // again.
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions1)) {
                        // 这些权限被用户总是拒绝。
                        // 当然，你也可以进行一些操作，比如 Toast 提示用户手动授予。

                        // 这里使用一个 Dialog 展示没有这些权限应用程序无法继续运行，询问用户是否去手动授予。
                        showSetting(getActivity(), permissions1, 20);
                    }
                })
                .start();
    }

    /**
     * Builds a message listing the refused permissions, one per line. "Yes" opens the app's
     * permission settings with requestCode, and "No" only closes the dialog. Because the dialog
     * cannot be cancelled, the user must press one of the buttons. It is skipped when the activity
     * is finishing.
     */
    public void showSetting(Activity activity, List<String> permissions, int requestCode) {
        String message = activity.getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(activity, permissions)));
        SettingRequest setting =AndPermission.with(activity).runtime().setting();
        YJLDialog dialog = new YJLDialog(activity,R.style.dialog);
        dialog.setTitle(message);
        dialog.setNoOnclickListener(getResources().getString(R.string.no), () -> {

        });
        dialog.setYesOnclickListener(getResources().getString(R.string.setting), () -> setting.start(requestCode));
        dialog.setCancelable(false);
        if (!activity.isFinishing()){
            dialog.show();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and tempFile keeps its last value.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case YJLChatConfig.REQUEST_CODE_PICTURE:
                    // For the gallery, the picked image comes from the content URI in data.
                    String path1 = Utils.getUrlPath(data.getData());
                    // Rejects a null result, an empty string, a single space and the literal text
                    // "null", since any of these may come back from a failed conversion.
                    if (path1 != null && !path1.equals("") && !path1.equals(" ") && !path1.equals("null")) {
                        // Only ".jpg", ".jpeg" and ".png" endings pass, in any letter case; others
                        // get the error toast instead.
                        String lowerPath = path1.toLowerCase(Locale.ROOT);
                        if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".png")) {
                            if (onPicListener != null) {
                                onPicListener.onPicture(path1);
                            }
                        } else {
                            showToast("请选择一张正确的图片");
                        }
                    }
                    break;
                case YJLChatConfig.REQUEST_CODE_CAMERA:
                    // Skips delivery when the camera left no file at the expected path.
                    if (tempFile != null && tempFile.exists()) {
                        try {
                            // Copies the photo into the system image collection so it shows up in
                            // the gallery. A failure here is only logged, and the path is still
                            // delivered.
                            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), tempFile.getAbsolutePath(), fileName, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // Asks the media scanner to index the original file as well.
                        Objects.requireNonNull(getContext()).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tempFile)));
                        String path = tempFile.getAbsolutePath();
                        if (onPicListener != null) {
                            onPicListener.onPicture(path);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Implemented by the hosting screen to receive an absolute image path from either the gallery
     * or the camera.
     */
    public interface OnPicListener {
        void onPicture(String path);
    }
}
