/*
 * Maps PartTypeBean objects to rows of PART_TYPE_BEAN for greenDAO and follows the same column
 * layout as the pack-kind table: PKID, Name, UpdateTime, Status, ZTName. bindValues writes the
 * columns at indexes 1-5, readEntity reads them at offset+0 to offset+4, and CREATE TABLE declares
 * them in that order. With a Void key type, every key method returns null or false, so greenDAO
 * holds no key for these rows.
 */
package project.sirui.newsrapp.home.db.utilsdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import project.sirui.newsrapp.home.db.bean.PartTypeBean;

/**
 * DAO for table "PART_TYPE_BEAN".
 */
public class PartTypeBeanDao extends AbstractDao<PartTypeBean, Void> {

    public static final String TABLENAME = "PART_TYPE_BEAN";

    /**
     * Properties of entity PartTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * PKID is not a primary key (the false flag) and is a Long so that it can hold NULL.
         */
        public final static Property PKID = new Property(0, Long.class, "PKID", false, "PKID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        /**
         * long and int here match the NOT NULL columns, so these fields never read back as null.
         */
        public final static Property UpdateTime = new Property(2, long.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property Status = new Property(3, int.class, "Status", false, "STATUS");
        public final static Property ZTName = new Property(4, String.class, "ZTName", false, "ZTNAME");
    }


    public PartTypeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PartTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Builds the optional IF NOT EXISTS clause so that creating the table again can be a
        // no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PART_TYPE_BEAN\" (" +
                "\"PKID\" INTEGER," + // 0: PKID
                "\"NAME\" TEXT," + // 1: Name
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: UpdateTime
                "\"STATUS\" INTEGER NOT NULL ," + // 3: Status
                "\"ZTNAME\" TEXT);"); // 4: ZTName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PART_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PartTypeBean entity) {
        // Clears the previous entity's values from the reused statement so a null field here is
        // not filled from the last row.
        stmt.clearBindings();
 
        Long PKID = entity.getPKID();
        if (PKID != null) {
            // A null PKID is skipped, and its column stays NULL.
            stmt.bindLong(1, PKID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        // Name at index 2 precedes these, so UpdateTime binds to 3 and Status to 4, one above
        // their ordinals.
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getStatus());
 
        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(5, ZTName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PartTypeBean entity) {
        // Same binding order as the DatabaseStatement overload; keep them in step when columns
        // change.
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

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PartTypeBean readEntity(Cursor cursor, int offset) {
        // Columns are read by position from offset, so their order must match CREATE TABLE; isNull
        // keeps NULL PKID and text as null instead of 0.
        PartTypeBean entity = new PartTypeBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PKID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getLong(offset + 2), // UpdateTime
            cursor.getInt(offset + 3), // Status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // ZTName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PartTypeBean entity, int offset) {
        // Refills a given entity in place with the same positions and null handling.
        entity.setPKID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setZTName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(PartTypeBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PartTypeBean entity) {
        // Returns null because the table has no key column.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PartTypeBean entity) {
        // Reports no key for any entity, so greenDAO treats every PartTypeBean as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Flags the entity as updateable, but greenDAO finds the row to update through getKey,
        // which returns null.
        return true;
    }
    
}
