/*
 * Keeps one lazily created instance of this class. Its init builds a Qiniu storage UploadManager
 * from a default Configuration, and callers get it through getInstance().getUploadManager().
 */
package project.sirui.newsrapp.information.message;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * 七牛上传
 */
public class YJLUploadManager {
    private UploadManager uploadManager;
    public static YJLUploadManager instance;

    public YJLUploadManager() {
        init();
    }

    public static YJLUploadManager getInstance() {

        if (instance == null) {
            instance = new YJLUploadManager();
        }

        return instance;
    }

    /**
     * Calling init again replaces the held manager with a fresh one built from default settings.
     */
    public void init() {
        Configuration config = new Configuration.Builder().build();
        uploadManager = new UploadManager(config);
    }

    public UploadManager getUploadManager() {
        return uploadManager;
    }
}
