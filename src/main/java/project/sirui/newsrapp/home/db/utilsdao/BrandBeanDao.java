/*
 * Moves BrandBean objects between Java and the BRAND_BEAN SQLite table for greenDAO. Properties
 * fixes each field's ordinal and column name, and the schema methods build or remove the table
 * from the same column list. Writing copies entity fields into statement slots, and reading copies
 * cursor columns back by position. Ordinals, CREATE column order, bind indices and cursor offsets
 * must all stay aligned. The table declares no primary key, so the key type is Void and the key
 * methods return null or false.
 */
package project.sirui.newsrapp.home.db.utilsdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import project.sirui.newsrapp.home.db.bean.BrandBean;

/**
 * DAO for table "BRAND_BEAN".
 */
public class BrandBeanDao extends AbstractDao<BrandBean, Void> {

    public static final String TABLENAME = "BRAND_BEAN";

    /**
     * Properties of entity BrandBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Every property here passes false as the key flag, matching a CREATE statement with no
         * PRIMARY KEY.
         */
        public final static Property PKID = new Property(0, Long.class, "PKID", false, "PKID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        /**
         * UpdateTime and Status use primitive types and pair with NOT NULL columns, so they are
         * bound and read without null checks, unlike the three nullable columns.
         */
        public final static Property UpdateTime = new Property(2, long.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property Status = new Property(3, int.class, "Status", false, "STATUS");
        public final static Property ZTName = new Property(4, String.class, "ZTName", false, "ZTNAME");
    }


    public BrandBeanDao(DaoConfig config) {
        super(config);
    }

    public BrandBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists. With false, SQLite raises an error if BRAND_BEAN is
        // already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BRAND_BEAN\" (" +
                "\"PKID\" INTEGER," + // 0: PKID
                "\"NAME\" TEXT," + // 1: Name
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: UpdateTime
                "\"STATUS\" INTEGER NOT NULL ," + // 3: Status
                "\"ZTNAME\" TEXT);"); // 4: ZTName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrandBean entity) {
        // Clearing first matters because prepared statements are reused. A null field skips its
        // bind, and without the clear that slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        Long PKID = entity.getPKID();
        if (PKID != null) {
            // Bind indices are 1-based, one above each Property ordinal: PKID with ordinal 0 binds
            // at 1, and ZTName with ordinal 4 binds at 5.
            stmt.bindLong(1, PKID);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getStatus());

        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(5, ZTName);
        }
    }

    /**
     * Binds the same values for the raw Android statement type; keep this body identical to the
     * DatabaseStatement version whenever columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BrandBean entity) {
        stmt.clearBindings();

        Long PKID = entity.getPKID();
        if (PKID != null) {
            stmt.bindLong(1, PKID);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getStatus());

        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(5, ZTName);
        }
    }

    /**
     * Returns null because the key type is Void and there is no key column to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public BrandBean readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal, so with offset 5, PKID comes from column 5
        // and ZTName from column 9. Nullable columns are checked with isNull first, so that SQL
        // NULL becomes Java null.
        BrandBean entity = new BrandBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PKID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
                cursor.getLong(offset + 2), // UpdateTime
                cursor.getInt(offset + 3), // Status
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // ZTName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BrandBean entity, int offset) {
        // Refills an existing entity in place, using the same column positions as the readEntity
        // overload that constructs a new object.
        entity.setPKID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setZTName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Void updateKeyAfterInsert(BrandBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(BrandBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(BrandBean entity) {
        // Always false, so greenDAO treats every BrandBean as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
