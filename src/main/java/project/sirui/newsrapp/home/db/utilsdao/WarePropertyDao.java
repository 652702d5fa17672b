/*
 * Stores WareProperty objects in the three-column WARE_PROPERTY table through greenDAO's
 * AbstractDao, in the Properties order ID, NAME, ZTNAME. createTable and dropTable run the schema
 * SQL. bindValues writes an entity's fields into a statement, and readEntity rebuilds or refreshes
 * an entity from a cursor row at the same positions. The key type is Void, so no key is read from
 * rows or taken from entities.
 */
package project.sirui.newsrapp.home.db.utilsdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import project.sirui.newsrapp.home.db.bean.WareProperty;

/**
 * DAO for table "WARE_PROPERTY".
 */
public class WarePropertyDao extends AbstractDao<WareProperty, Void> {

    public static final String TABLENAME = "WARE_PROPERTY";

    /**
     * Properties of entity WareProperty.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals match the createTable column order, read at offset + ordinal and bound at
         * ordinal + 1. ID is not flagged as the primary key.
         */
        public final static Property ID = new Property(0, Long.class, "ID", false, "ID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property ZTName = new Property(2, String.class, "ZTName", false, "ZTNAME");
    }


    public WarePropertyDao(DaoConfig config) {
        super(config);
    }
    
    public WarePropertyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All three columns are nullable, unlike the NOT NULL columns in the other tables, so
        // every field may be absent.
        db.execSQL("CREATE TABLE " + constraint + "\"WARE_PROPERTY\" (" +
                "\"ID\" INTEGER," + // 0: ID
                "\"NAME\" TEXT," + // 1: Name
                "\"ZTNAME\" TEXT);"); // 2: ZTName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WARE_PROPERTY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WareProperty entity) {
        // Clearing first makes a field skipped below because it is null end up as SQL NULL instead
        // of a value left over from an earlier entity. Bind indexes are 1-based.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(3, ZTName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WareProperty entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(3, ZTName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public WareProperty readEntity(Cursor cursor, int offset) {
        // Every column is nullable and is checked with isNull before it is read. With offset 4,
        // for example, NAME comes from column 5.
        WareProperty entity = new WareProperty(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // ZTName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WareProperty entity, int offset) {
        // Writes the same three reads into an existing entity instead of creating a new one.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setZTName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(WareProperty entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(WareProperty entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WareProperty entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
