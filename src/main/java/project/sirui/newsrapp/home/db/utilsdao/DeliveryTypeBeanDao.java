/*
 * Maps DeliveryTypeBean objects to rows of a five-column table that has no primary key.
 * createTable and dropTable manage the table, the bindValues overloads copy an entity's fields
 * into statement parameters, and the readEntity overloads rebuild an entity from a cursor row.
 * Column order is fixed by the Properties ordinals and must agree with the CREATE TABLE text, the
 * parameter indexes and the cursor offsets. With Void as key type, the key methods all report that
 * no key exists.
 */
package project.sirui.newsrapp.home.db.utilsdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import project.sirui.newsrapp.home.db.bean.DeliveryTypeBean;

public class DeliveryTypeBeanDao extends AbstractDao<DeliveryTypeBean, Void> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DELIVERY_TYPE_BEAN";

    /**
     * Properties of entity DeliveryTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the column positions readEntity reads. The false argument marks a
         * property as not the primary key, and it is false for PKID too.
         */
        public final static Property PKID = new Property(0, Long.class, "PKID", false, "PKID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property UpdateTime = new Property(2, long.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property Status = new Property(3, int.class, "Status", false, "STATUS");
        public final static Property ZTName = new Property(4, String.class, "ZTName", false, "ZTNAME");
    }


    public DeliveryTypeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DeliveryTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DELIVERY_TYPE_BEAN\" (" +
                "\"PKID\" INTEGER," + // 0: PKID
                "\"NAME\" TEXT," + // 1: Name
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: UpdateTime
                "\"STATUS\" INTEGER NOT NULL ," + // 3: Status
                "\"ZTNAME\" TEXT);"); // 4: ZTName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DELIVERY_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeliveryTypeBean entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then stored as NULL, not as the value left from an earlier entity on the same
        // statement.
        stmt.clearBindings();
 
        Long PKID = entity.getPKID();
        if (PKID != null) {
            stmt.bindLong(1, PKID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        // UpdateTime and Status are primitives and always bound, matching their NOT NULL columns.
        // Parameters count from 1, so Status, ordinal 3, is parameter 4.
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getStatus());
 
        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(5, ZTName);
        }
    }

    /**
     * Same binding for a raw SQLiteStatement; the two overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeliveryTypeBean entity) {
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

    @Override
    public DeliveryTypeBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus ordinal; with offset 0, PKID is column 0 and ZTName
        // column 4. The isNull checks turn SQL NULL into Java null, while the NOT NULL columns are
        // read directly.
        DeliveryTypeBean entity = new DeliveryTypeBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PKID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getLong(offset + 2), // UpdateTime
            cursor.getInt(offset + 3), // Status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // ZTName
        );
        return entity;
    }
     
    /**
     * Refills an existing entity through its setters, using the same offsets and null handling as
     * the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, DeliveryTypeBean entity, int offset) {
        entity.setPKID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setZTName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(DeliveryTypeBean entity, long rowId) {
        // Unknown key: updateKeyAfterInsert has no effect
        return null;
    }
    
    /**
     * Without a key, getKey yields null and hasKey false for every entity, so nothing in this DAO
     * identifies a row by key.
     */
    @Override
    public Void getKey(DeliveryTypeBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(DeliveryTypeBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
