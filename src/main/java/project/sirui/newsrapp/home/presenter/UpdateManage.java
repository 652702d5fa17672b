/*
 * Downloads an APK from the given URL while a dialog that cannot be cancelled shows the
 * percentage, then opens the system installer on the saved file. showDownloadDialog builds and
 * shows the dialog on the calling thread and then starts downloadApk. downloadApk streams the
 * response to a file on a background thread and posts progress, success and failure to the
 * main-thread Handler. installApk runs only after a download completes.
 */
package project.sirui.newsrapp.home.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import project.sirui.newsrapp.information.utils.Utils;

/**
 * Downloads the new version's APK from the upgrade reply's url with a progress dialog that cannot
 * be dismissed, then hands it to the system installer.
 */
public class UpdateManage {

    private final Context mContext;
    private final String mApkUrl;
    /**
     * This Handler is bound to the main looper so the background thread can post UI work, since
     * views and dialogs may only be touched on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AlertDialog mDownloadDialog;
    private ProgressBar mProgressBar;
    private TextView mProgressText;

    public UpdateManage(Context context, String apkUrl) {
        this.mContext = context;
        this.mApkUrl = apkUrl;
    }

    /** Shows the download progress and starts the download. */
    public void showDownloadDialog() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, mContext.getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);
        mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        layout.addView(mProgressBar);
        mProgressText = new TextView(mContext);
        mProgressText.setText("0%");
        layout.addView(mProgressText);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在更新");
        builder.setView(layout);
        // Back presses and outside taps cannot close the dialog; only the success or failure posts
        // below dismiss it.
        builder.setCancelable(false);
        mDownloadDialog = builder.create();
        mDownloadDialog.show();
        downloadApk();
    }

    private void downloadApk() {
        new Thread(() -> {
            // getExternalFilesDir returns null when external storage is unavailable, and then the
            // internal files directory is used instead. The file name is fixed and
            // FileOutputStream truncates the file, so each download replaces the previous one.
            File dir = mContext.getExternalFilesDir(null);
            if (dir == null) {
                dir = mContext.getFilesDir();
            }
            File apkFile = new File(dir, "update.apk");
            try {
                Response response = new OkHttpClient().newCall(new Request.Builder().url(mApkUrl).build()).execute();
                ResponseBody body = response.body();
                // A non-2xx status or a missing body becomes an IOException, so it takes the same
                // catch path as a network error: the dialog is dismissed and a toast is shown.
                if (!response.isSuccessful() || body == null) {
                    if (body != null) {
                        body.close();
                    }
                    throw new java.io.IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                    byte[] buffer = new byte[8192];
                    long count = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        count += len;
                        // contentLength is -1 when the server sends no length, and then the bar
                        // stays at 0. Otherwise the percentage is computed, for example 500,000 of
                        // 2,000,000 bytes gives 25.
                        if (total > 0) {
                            final int progress = (int) (count * 100 / total);
                            mHandler.post(() -> {
                                mProgressBar.setProgress(progress);
                                mProgressText.setText(progress + "%");
                            });
                        }
                    }
                }
                mHandler.post(() -> {
                    mDownloadDialog.dismiss();
                    installApk(apkFile);
                });
            } catch (Exception e) {
                mHandler.post(() -> {
                    mDownloadDialog.dismiss();
                    Toast.makeText(mContext, "下载失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    private void installApk(File apkFile) {
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // mContext need not be an Activity, and starting an activity from a non-Activity context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = Utils.getUriForFile(mContext, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }
}
