/*
 * Maps PartBean objects to the seven columns of PART_BEAN for greenDAO: bindValues writes a row
 * and readEntity reads one back from a cursor. The column order matches everywhere: Property
 * ordinals 0-6, CREATE TABLE order, bind indexes 1-7 and cursor offsets offset+0 to offset+6.
 * Because the key type is Void, getKey, readKey and updateKeyAfterInsert return null and hasKey
 * returns false, so rows are reached only through queries on columns.
 */
package project.sirui.newsrapp.home.db.utilsdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import project.sirui.newsrapp.home.db.bean.PartBean;

/**
 * DAO for table "PART_BEAN".
 */
public class PartBeanDao extends AbstractDao<PartBean, Void> {

    public static final String TABLENAME = "PART_BEAN";

    /**
     * Properties of entity PartBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinal 0, which is bind index 1 and cursor offset+0; column names are the
         * field names in upper snake case.
         */
        public final static Property NameC = new Property(0, String.class, "NameC", false, "NAME_C");
        /**
         * LenNameC is stored as its own NOT NULL int and is taken from the entity as it is, not
         * computed here from NameC.
         */
        public final static Property LenNameC = new Property(1, int.class, "LenNameC", false, "LEN_NAME_C");
        public final static Property Zjf = new Property(2, String.class, "Zjf", false, "ZJF");
        public final static Property Wbh = new Property(3, String.class, "Wbh", false, "WBH");
        /**
         * UpdateTime and Status are primitives backed by NOT NULL columns, while NameC, Zjf, Wbh
         * and ZTName are nullable text.
         */
        public final static Property UpdateTime = new Property(4, long.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property Status = new Property(5, int.class, "Status", false, "STATUS");
        public final static Property ZTName = new Property(6, String.class, "ZTName", false, "ZTNAME");
    }


    public PartBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PartBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists decides whether creating the table again is skipped or raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals, because readEntity reads cursor
        // columns by position.
        db.execSQL("CREATE TABLE " + constraint + "\"PART_BEAN\" (" +
                "\"NAME_C\" TEXT," + // 0: NameC
                "\"LEN_NAME_C\" INTEGER NOT NULL ," + // 1: LenNameC
                "\"ZJF\" TEXT," + // 2: Zjf
                "\"WBH\" TEXT," + // 3: Wbh
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 4: UpdateTime
                "\"STATUS\" INTEGER NOT NULL ," + // 5: Status
                "\"ZTNAME\" TEXT);"); // 6: ZTName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is ignored instead of causing an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PART_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PartBean entity) {
        // The compiled statement is shared between inserts, so bindings from the last entity are
        // cleared before new ones are bound.
        stmt.clearBindings();
 
        String NameC = entity.getNameC();
        if (NameC != null) {
            // A null string is left unbound and so becomes NULL in the row.
            stmt.bindString(1, NameC);
        }
        // Primitives are bound every time, so an unset LenNameC is stored as 0.
        stmt.bindLong(2, entity.getLenNameC());
 
        String Zjf = entity.getZjf();
        if (Zjf != null) {
            stmt.bindString(3, Zjf);
        }
 
        String Wbh = entity.getWbh();
        if (Wbh != null) {
            stmt.bindString(4, Wbh);
        }
        // UpdateTime at index 5 and Status at index 6 are bound without null checks to match their
        // NOT NULL columns.
        stmt.bindLong(5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getStatus());
 
        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(7, ZTName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PartBean entity) {
        // Same seven bindings as the DatabaseStatement overload, for Android's SQLiteStatement;
        // the two must change together.
        stmt.clearBindings();
 
        String NameC = entity.getNameC();
        if (NameC != null) {
            stmt.bindString(1, NameC);
        }
        stmt.bindLong(2, entity.getLenNameC());
 
        String Zjf = entity.getZjf();
        if (Zjf != null) {
            stmt.bindString(3, Zjf);
        }
 
        String Wbh = entity.getWbh();
        if (Wbh != null) {
            stmt.bindString(4, Wbh);
        }
        stmt.bindLong(5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getStatus());
 
        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(7, ZTName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PartBean readEntity(Cursor cursor, int offset) {
        // Reads seven columns starting at offset; the four text columns go through isNull so NULL
        // stays null, and the int and long columns are read as they are.
        PartBean entity = new PartBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // NameC
            cursor.getInt(offset + 1), // LenNameC
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Zjf
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Wbh
            cursor.getLong(offset + 4), // UpdateTime
            cursor.getInt(offset + 5), // Status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // ZTName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PartBean entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor-based read.
        entity.setNameC(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLenNameC(cursor.getInt(offset + 1));
        entity.setZjf(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWbh(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setZTName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(PartBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PartBean entity) {
        // No key means greenDAO's identity scope cannot track PartBean instances.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PartBean entity) {
        // Always false, so greenDAO treats every entity as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates in principle, but greenDAO's update finds its row through getKey, which
        // here is null.
        return true;
    }
    
}
