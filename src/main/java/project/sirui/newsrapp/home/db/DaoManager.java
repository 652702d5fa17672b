/*
 * Keeps one process-wide greenDAO DaoMaster and DaoSession over a single database file and opens
 * them lazily through the application context. getDaoSession builds on getDaoMaster, which creates
 * the open helper and writable database the first time it runs or after closeConnection has nulled
 * them. All instance methods are synchronized, so opening and closing never interleave across
 * threads.
 */
package project.sirui.newsrapp.home.db;

import android.content.Context;

import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.home.db.utilsdao.DaoMaster;
import project.sirui.newsrapp.home.db.utilsdao.DaoSession;

/**
 * The one greenDAO database of the dictionary cache (the *Utils classes). init() opens it when it
 * is not open; closeConnection() closes it, and the next getDaoSession() opens it again.
 */
public class DaoManager {
    private static final String DB_NAME = "newsrapp_dictionaries.db";

    /**
     * volatile so the double-checked lock in getInstance hands a fully built instance to other
     * threads.
     */
    private static volatile DaoManager manager;

    private Context context;
    private DaoMaster.DevOpenHelper helper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    public synchronized void init() {
        if (context == null) {
            context = SystemApplication.getInstance().getApplicationContext();
        }
        getDaoMaster();
    }

    public synchronized DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            if (context == null) {
                context = SystemApplication.getInstance().getApplicationContext();
            }
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // changes, so the cached dictionary rows are lost on upgrade.
            helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // One shared session holds greenDAO's entity cache, and closeConnection clears that
            // cache before dropping the session.
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }

    public synchronized void closeConnection() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
        daoMaster = null;
    }
}
