/*
 * Maps InvoiceKindBean objects to the six-column INVOICE_KIND_BEAN table, which has no primary
 * key. It has the same five columns as the factory and delivery-type tables, plus a nullable VALUE
 * text column at ordinal 5. The bindValues overloads write fields into parameters 1 to 6 and the
 * readEntity overloads read columns offset to offset + 5, all in the order set by the Properties
 * ordinals. The key type is Void, so every key method reports that no key exists.
 */
package project.sirui.newsrapp.home.db.utilsdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import project.sirui.newsrapp.home.db.bean.InvoiceKindBean;

public class InvoiceKindBeanDao extends AbstractDao<InvoiceKindBean, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "INVOICE_KIND_BEAN";

    /**
     * Properties of entity InvoiceKindBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give both the CREATE TABLE column order and the cursor offsets. The
         * false flag on every property, PKID included, means the table declares no primary key.
         */
        public final static Property PKID = new Property(0, Long.class, "PKID", false, "PKID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property UpdateTime = new Property(2, long.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property Status = new Property(3, int.class, "Status", false, "STATUS");
        public final static Property ZTName = new Property(4, String.class, "ZTName", false, "ZTNAME");
        /**
         * Value is the extra column in this table; adding another would need a new ordinal here, a
         * column in createTable, a parameter in both bindValues and a read in both readEntity
         * overloads.
         */
        public final static Property Value = new Property(5, String.class, "Value", false, "VALUE");
    }


    public InvoiceKindBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Two-argument form used by DaoSession, which supplies its cloned config and itself.
     */
    public InvoiceKindBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Setting ifNotExists to true adds IF NOT EXISTS, so repeated calls leave an existing
        // table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INVOICE_KIND_BEAN\" (" +
                "\"PKID\" INTEGER," + // 0: PKID
                "\"NAME\" TEXT," + // 1: Name
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: UpdateTime
                "\"STATUS\" INTEGER NOT NULL ," + // 3: Status
                "\"ZTNAME\" TEXT," + // 4: ZTName
                "\"VALUE\" TEXT);"); // 5: Value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVOICE_KIND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InvoiceKindBean entity) {
        // Clearing resets all six parameters to NULL, so each null field skipped below is written
        // as NULL, not as a value left from the previous entity.
        stmt.clearBindings();
 
        Long PKID = entity.getPKID();
        if (PKID != null) {
            stmt.bindLong(1, PKID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        // The two primitive fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getStatus());
 
        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(5, ZTName);
        }
 
        // Value goes to parameter 6, one above its ordinal 5; a null Value stays NULL from
        // clearBindings.
        String Value = entity.getValue();
        if (Value != null) {
            stmt.bindString(6, Value);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload above; both must bind the same columns at the same
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InvoiceKindBean entity) {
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
 
        String Value = entity.getValue();
        if (Value != null) {
            stmt.bindString(6, Value);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public InvoiceKindBean readEntity(Cursor cursor, int offset) {
        // Reads six columns from offset onward. For example, with offset 0, Value comes from
        // column 5; nullable columns are checked with isNull so SQL NULL stays null in the entity.
        InvoiceKindBean entity = new InvoiceKindBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PKID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getLong(offset + 2), // UpdateTime
            cursor.getInt(offset + 3), // Status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ZTName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // Value
        );
        return entity;
    }
     
    /**
     * Fills an existing entity through its setters, with the same positions and null handling as
     * the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, InvoiceKindBean entity, int offset) {
        entity.setPKID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setZTName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * Ignores rowId because the entity has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(InvoiceKindBean entity, long rowId) {
        // Unknown key: updateKeyAfterInsert has no effect
        return null;
    }
    
    /**
     * With no key column, getKey returns null and hasKey returns false for any entity.
     */
    @Override
    public Void getKey(InvoiceKindBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(InvoiceKindBean entity) {
        return false;
    }

    /**
     * Returning true reports that entity objects can be refilled in place, which the setter-based
     * readEntity supports.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
