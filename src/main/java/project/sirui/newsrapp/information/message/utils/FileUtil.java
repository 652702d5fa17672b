/*
 * Writes a bitmap as a JPEG at quality 100 into the app's external pictures directory, or into
 * internal files storage when that is unavailable, and returns the written file.
 */
package project.sirui.newsrapp.information.message.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import project.sirui.newsrapp.information.utils.Utils;

public class FileUtil {

    /**
     * Saves bitmap as a jpg named after the last part of path, in the app's picture directory.
     */
    public static File saveFile(String path, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("no image");
        }
        // Only the last path segment is kept, so "/a/b/photo" becomes "photo.jpg"; a null path
        // uses the current millisecond time as the name.
        String name = new File(path == null ? String.valueOf(System.currentTimeMillis()) : path).getName();
        // A name that has a dot keeps its own extension, even though the bytes are always JPEG.
        if (!name.contains(".")) {
            name = name + ".jpg";
        }
        File dir = Utils.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = Utils.getContext().getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A file with the same name is overwritten.
        File file = new File(dir, name);
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        }
        return file;
    }
}
