/*
 * Shows the chat's extra-actions grid: pick from gallery, take a photo, or call the contact.
 * Gallery and camera both start another activity and finish in onActivityResult, which passes an
 * image path to the registered OnPicListener. The camera flow records the output file in tempFile
 * and fileName before launching. Those fields and the contact are written to the saved state and
 * restored in onCreate, so the result can still be matched if the fragment is recreated in the
 * meantime. A listener must be set through setOnPicListener before a result arrives, or the path
 * is dropped.
 */
package project.sirui.newsrapp.information.message;

import static project.sirui.newsrapp.information.message.YJLChatConfig.REQUEST_CODE_CAMERA;
import static project.sirui.newsrapp.information.message.YJLChatConfig.REQUEST_CODE_PICTURE;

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
import project.sirui.newsrapp.information.im.model.YJLModelChatContacts;
import project.sirui.newsrapp.information.im.model.YJLModelChatFeatures;
import project.sirui.newsrapp.information.message.utils.MJPhoneUtils;
import project.sirui.newsrapp.information.utils.Utils;

public class YJLChatFeaturesFragment extends YJLBaseFragment {
    private RecyclerView mRecyclerView;
    private List<YJLModelChatFeatures> list = new ArrayList<>();

    /**
     * tempFile is where the camera app is asked to write its photo. It is set just before launch
     * and read back when the result arrives.
     */
    private File tempFile;
    private String fileName;
    private OnPicListener onPicListener;
    private YJLModelChatContacts user;

    public void setOnPicListener(OnPicListener onPicListener) {
        this.onPicListener = onPicListener;
    }

    /**
     * user is set here and kept in the saved state, and the call action reads its phone number.
     */
    public static YJLChatFeaturesFragment newInstance(YJLModelChatContacts user) {
        YJLChatFeaturesFragment fragment = new YJLChatFeaturesFragment();
        fragment.user = user;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones written in onSaveInstanceState. The contact is read back
        // as a Parcelable under "chat_contact".
        if (savedInstanceState != null) {
            String tempPath = savedInstanceState.getString("temp_file_path");
            if (tempPath != null) {
                tempFile = new File(tempPath);
            }
            fileName = savedInstanceState.getString("temp_file_name");
            user = savedInstanceState.getParcelable("chat_contact");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("temp_file_path", tempFile.getAbsolutePath());
        }
        outState.putString("temp_file_name", fileName);
        outState.putParcelable("chat_contact", user);
    }

    @Override
    protected void initView(View root) {
        // titles and imgs are parallel arrays: index i pairs a label with its icon. Positions 0, 1
        // and 2 in the click switch below rely on this order.
        String[] titles = new String[]{"相册", "拍摄", "拨电话"};
        int[] imgs = new int[]{R.drawable.icon_gallery_new, R.drawable.shooting_new, R.drawable.icon_photo_new};
        for (int i = 0; i < titles.length; i++) {
            YJLModelChatFeatures features = new YJLModelChatFeatures();
            features.setTitle(titles[i]);
            features.setUrl(imgs[i]);
            list.add(features);
        }
        mRecyclerView = root.findViewById(R.id.recyclerView);
        // The grid has four columns, so the three actions sit in one row with one empty slot.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        YJLChatFeaturesAdapter adapter = new YJLChatFeaturesAdapter(R.layout.item_fragment_chat_features, list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (position) {
                case 0:
                    // 相册
                    Intent i = Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "请选择一张图片");
                    // On API 23 and above, the storage permission is checked first. If it is
                    // missing, the permission is requested with code 1 and the picker does not
                    // open, so the user has to tap again after granting.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                        } else {
                            try {
                                // If no activity can handle the pick intent,
                                // startActivityForResult throws, and a toast is shown instead of
                                // crashing.
                                startActivityForResult(i, REQUEST_CODE_PICTURE);
                            }catch (Exception e){
                                showToast("请安装文件管理器");
                            }
                        }
                    }else {
                        try {
                            startActivityForResult(i, REQUEST_CODE_PICTURE);
                        }catch (Exception e){
                            showToast("请安装文件管理器");
                        }
                    }
                    break;
                case 1:
                    // 拍摄
                    String permissionCamera = Manifest.permission.CAMERA;
                    requestPermissionCamera(permissionCamera);
                    break;
                case 2:
                    // 拨电话
                    MJPhoneUtils.call(Objects.requireNonNull(getContext()), user.getTel());
                    break;
            }
        });
    }

    private void requestPermissionCamera(String... permissions) {
        // Uses AndPermission for the camera permission. The capture intent starts only in
        // onGranted, so a denial never opens the camera.
        AndPermission.with(YJLChatFeaturesFragment.this)
                .runtime()
                .permission(permissions)
                .rationale(new DefaultRationale())
                .onGranted(permissions1 -> {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //内存卡中的路径及文件名命名
                    fileName = System.currentTimeMillis() + ".jpg";
                    tempFile = new File(Utils.getFileDir(), fileName);
                    intent.putExtra("orientation", 0);
                    // The output URI makes the camera app write the full image to tempFile. The
                    // result is therefore read from tempFile rather than from the returned intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getUriForFile(getContext(), tempFile));
                    startActivityForResult(intent,REQUEST_CODE_CAMERA);
                })
                .onDenied(permissions12 -> {
                    // The settings dialog appears only when the permission was denied permanently.
                    // An ordinary denial does nothing, and the next tap asks again.
                    if (AndPermission.hasAlwaysDeniedPermission(YJLChatFeaturesFragment.this, permissions12))
                        showSetting(getActivity(), permissions12, 20);
                })
                .start();
    }

    public void showSetting(final Activity activity, List<String> permissions, final int requestCode) {
        // The message lists the denied permissions' readable names, one per line, inside the
        // string resource.
        String message = activity.getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(activity, permissions)));
        final SettingRequest settingRequest = AndPermission.with(activity).runtime().setting();
        YJLDialog yjlDialog = new YJLDialog(activity, R.style.dialog);
        yjlDialog.setTitle(message);
        yjlDialog.setNoOnclickListener(getResources().getString(R.string.no), () -> {
        });
        // The "no" button does nothing beyond closing the dialog. The "setting" button opens the
        // app's permission settings with the given request code.
        yjlDialog.setYesOnclickListener(getResources().getString(R.string.setting), () -> settingRequest.start(requestCode));
        // The dialog cannot be dismissed by back or an outside tap, so the user must choose a
        // button. It is not shown while the activity is finishing.
        yjlDialog.setCancelable(false);
        if (!activity.isFinishing())
            yjlDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick or capture is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // 拍摄
                    if (null != tempFile && tempFile.exists()) {
                        try {
                            // Copies the photo into the system gallery. A FileNotFoundException is
                            // only printed, and the steps after it still run.
                            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), tempFile.getAbsolutePath(), fileName, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The media scanner broadcast makes the new file visible to gallery apps.
                        // The listener then receives the file's absolute path.
                        Objects.requireNonNull(getContext()).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tempFile)));

                        String filePath = tempFile.getAbsolutePath();
                        if (onPicListener != null) {
                            onPicListener.onPicture(filePath);
                        }
                    }
                    break;
                case REQUEST_CODE_PICTURE:
                    // 图片
                    String filePath;
                    Uri selectedImage = data.getData();
                    // Utils.getUrlPath turns the picked content URI into a file path. The checks
                    // below reject null, empty, single-space and literal "null" results without
                    // any message.
                    filePath = Utils.getUrlPath(selectedImage);
                    if (filePath != null && !filePath.equals("") && !filePath.equals(" ") && !filePath.equals("null")) {
                        // Only ".jpg", ".jpeg" and ".png" endings pass, in any letter case; others
                        // get the toast.
                        String lowerPath = filePath.toLowerCase(Locale.ROOT);
                        if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".png")) {
                            if (onPicListener != null) {
                                onPicListener.onPicture(filePath);
                            }
                        } else {
                            showToast("请选择一张正确的图片");
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_yjl_chat_features;
    }

    public interface OnPicListener {
        /**
         * 图片
         *
         * @param path 路径
         */
        void onPicture(String path);
    }
}
