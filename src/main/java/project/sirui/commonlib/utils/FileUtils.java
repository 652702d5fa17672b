package project.sirui.commonlib.utils;

import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * True for null, empty or whitespace-only strings.
     */
    public static boolean isSpace(final String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A new jpg file named after name in the app's picture directory (created when missing).
     */
    public static File getPictureFile(String name) {
        File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(Utils.getApp().getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ".jpg");
    }

    /**
     * Content uri of file through the app's file provider ("<package>.file_provider").
     */
    public static Uri getUriForFile(File file) {
        return FileProvider.getUriForFile(Utils.getApp(), Utils.getApp().getPackageName() + ".file_provider", file);
    }
}
