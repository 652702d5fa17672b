/*
 * Dialog subclass that adds nothing of its own: both constructors pass straight to Dialog, the
 * second one with a theme resource.
 */
package project.sirui.commonlib.base;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Plain dialog base of the library's dialogs.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
