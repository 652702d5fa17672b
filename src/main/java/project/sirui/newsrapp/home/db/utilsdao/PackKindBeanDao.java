/*
 * Maps PackKindBean objects to rows of PACK_KIND_BEAN for greenDAO, which calls bindValues to
 * write a row and readEntity to read one from a cursor. The five columns keep one order
 * throughout: Property ordinals 0-4, CREATE TABLE order, bind indexes 1-5 and cursor offsets
 * offset+0 to offset+4. The key type is Void, so every key method returns null or false and
 * greenDAO has no key to find rows by.
 */
package project.sirui.newsrapp.home.db.utilsdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import project.sirui.newsrapp.home.db.bean.PackKindBean;

/**
 * DAO for table "PACK_KIND_BEAN".
 */
public class PackKindBeanDao extends AbstractDao<PackKindBean, Void> {

    public static final String TABLENAME = "PACK_KIND_BEAN";

    /**
     * Properties of entity PackKindBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * PKID is an ordinary nullable column and not a primary key (the false flag), and the
         * table has no unique constraint, so duplicate PKIDs can be stored.
         */
        public final static Property PKID = new Property(0, Long.class, "PKID", false, "PKID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        /**
         * UpdateTime and Status are primitives that match NOT NULL columns, while PKID, Name and
         * ZTName may be null.
         */
        public final static Property UpdateTime = new Property(2, long.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property Status = new Property(3, int.class, "Status", false, "STATUS");
        public final static Property ZTName = new Property(4, String.class, "ZTName", false, "ZTNAME");
    }


    public PackKindBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PackKindBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table already exists; with false
        // it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PACK_KIND_BEAN\" (" +
                "\"PKID\" INTEGER," + // 0: PKID
                "\"NAME\" TEXT," + // 1: Name
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: UpdateTime
                "\"STATUS\" INTEGER NOT NULL ," + // 3: Status
                "\"ZTNAME\" TEXT);"); // 4: ZTName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACK_KIND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PackKindBean entity) {
        // The compiled statement is reused across entities, so old bindings are cleared first; a
        // null field is left unbound and is stored as NULL.
        stmt.clearBindings();
 
        Long PKID = entity.getPKID();
        if (PKID != null) {
            // Bind indexes are 1-based, one above the Property ordinal, so PKID at ordinal 0 binds
            // to 1.
            stmt.bindLong(1, PKID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        // Primitive fields are always bound, so an unset value is stored as 0 rather than NULL.
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getStatus());
 
        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(5, ZTName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PackKindBean entity) {
        // Repeats the DatabaseStatement binding for Android's raw statement, so a column change
        // has to be made in both overloads.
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
    public PackKindBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; nullable columns are
        // checked with isNull so that NULL becomes null instead of 0.
        PackKindBean entity = new PackKindBean(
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
    public void readEntity(Cursor cursor, PackKindBean entity, int offset) {
        // Fills an existing object in the same column order instead of allocating a new one.
        entity.setPKID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setZTName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(PackKindBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PackKindBean entity) {
        // No key column exists, so greenDAO cannot cache entities by identity or look them up by
        // key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PackKindBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks the entity as updateable, but greenDAO's update finds its row through getKey,
        // which here returns null.
        return true;
    }
    
}
