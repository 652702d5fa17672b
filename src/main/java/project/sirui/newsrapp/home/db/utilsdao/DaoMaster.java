/*
 * Ties this schema's greenDAO DAOs together. Table creation and removal call each DAO's static
 * table method in turn, and the constructor registers the same classes so their configs land in
 * daoConfigMap, which each new DaoSession receives. OpenHelper builds every table when the
 * database file is new. DevOpenHelper answers a version change by dropping every table and
 * recreating it, which discards stored rows. SCHEMA_VERSION is the number the helpers compare with
 * the version stored in the database to decide whether an upgrade runs.
 */
package project.sirui.newsrapp.home.db.utilsdao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 6): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes the next open of an older database run onUpgrade; with
     * DevOpenHelper, that drops and recreates all fourteen tables and loses their rows.
     */
    public static final int SCHEMA_VERSION = 6;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // All fourteen creates share one ifNotExists flag. A DAO must appear here, in
        // dropAllTables and in the constructor registrations, or its table is not created, dropped
        // or configured.
        BrandBeanDao.createTable(db, ifNotExists);
        CarSeriesDao.createTable(db, ifNotExists);
        DeliveryTypeBeanDao.createTable(db, ifNotExists);
        FactoryBeanDao.createTable(db, ifNotExists);
        InvoiceKindBeanDao.createTable(db, ifNotExists);
        PackKindBeanDao.createTable(db, ifNotExists);
        PartBeanDao.createTable(db, ifNotExists);
        PartTypeBeanDao.createTable(db, ifNotExists);
        PayKindBeanDao.createTable(db, ifNotExists);
        STypeBeanDao.createTable(db, ifNotExists);
        TransportBeanDao.createTable(db, ifNotExists);
        VendorBeanDao.createTable(db, ifNotExists);
        WareBeanDao.createTable(db, ifNotExists);
        WarePropertyDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, any missing table makes its DROP fail and stops the remaining
        // drops, which is why onUpgrade passes true.
        BrandBeanDao.dropTable(db, ifExists);
        CarSeriesDao.dropTable(db, ifExists);
        DeliveryTypeBeanDao.dropTable(db, ifExists);
        FactoryBeanDao.dropTable(db, ifExists);
        InvoiceKindBeanDao.dropTable(db, ifExists);
        PackKindBeanDao.dropTable(db, ifExists);
        PartBeanDao.dropTable(db, ifExists);
        PartTypeBeanDao.dropTable(db, ifExists);
        PayKindBeanDao.dropTable(db, ifExists);
        STypeBeanDao.dropTable(db, ifExists);
        TransportBeanDao.dropTable(db, ifExists);
        VendorBeanDao.dropTable(db, ifExists);
        WareBeanDao.dropTable(db, ifExists);
        WarePropertyDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens or creates the named database through DevOpenHelper, so a schema version change
        // wipes every table before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the Android database in greenDAO's StandardDatabase, so both constructors share the
     * registration below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The superclass keeps db and SCHEMA_VERSION. Each registerDaoClass call builds a
        // DaoConfig for one DAO class and stores it in daoConfigMap, which newSession later hands
        // on.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BrandBeanDao.class);
        registerDaoClass(CarSeriesDao.class);
        registerDaoClass(DeliveryTypeBeanDao.class);
        registerDaoClass(FactoryBeanDao.class);
        registerDaoClass(InvoiceKindBeanDao.class);
        registerDaoClass(PackKindBeanDao.class);
        registerDaoClass(PartBeanDao.class);
        registerDaoClass(PartTypeBeanDao.class);
        registerDaoClass(PayKindBeanDao.class);
        registerDaoClass(STypeBeanDao.class);
        registerDaoClass(TransportBeanDao.class);
        registerDaoClass(VendorBeanDao.class);
        registerDaoClass(WareBeanDao.class);
        registerDaoClass(WarePropertyDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default IdentityScopeType.Session gives the session an identity cache of loaded
        // entities; the overload below lets callers pick another scope such as None.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passes SCHEMA_VERSION so the helper can compare it with the version stored in the
            // file and then call onCreate or onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because this runs only on a fresh database or right after every table
            // was dropped, when no table exists; an existing table would make its CREATE TABLE
            // fail.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so an absent table does not abort the upgrade, then onCreate
            // rebuilds the schema. Example: opening a version 5 file with SCHEMA_VERSION 6 logs
            // the upgrade, drops all fourteen tables and recreates them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
