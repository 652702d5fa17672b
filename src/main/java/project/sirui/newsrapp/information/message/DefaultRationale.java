/*
 * Shows a dialog listing the permissions being requested, then hands the user's choice back to the
 * permission library's executor, which either repeats the request or cancels it.
 */
package project.sirui.newsrapp.information.message;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * Tells the user which permissions a feature needs before asking for them again; "继续" asks,
 * "取消" gives up.
 */
public class DefaultRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Each permission name goes on its own line under the heading; two names give three lines
        // in all.
        String message = "需要以下权限才能继续：\n" + TextUtils.join("\n", permissions);
        // The dialog is not cancelable, so the only way out is one of the two buttons, and the
        // executor always gets either execute or cancel.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("继续", (dialog, which) -> executor.execute())
                .setNegativeButton("取消", (dialog, which) -> executor.cancel())
                .show();
    }
}
