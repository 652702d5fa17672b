/*
 * Maps WareBean objects to rows of the WARE_BEAN table for greenDAO. Each of its eight columns
 * keeps one position across the Properties ordinals, the CREATE TABLE list, the 1-based bind
 * positions and the cursor offsets in readEntity. Primitive fields become NOT NULL columns bound
 * without checks, and String fields become nullable columns bound only when non-null. The key type
 * is Void and the key methods return null or false, so the DAO reports no primary key, even though
 * the first column is called PKID.
 */
package project.sirui.newsrapp.home.db.utilsdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import project.sirui.newsrapp.home.db.bean.WareBean;

/**
 * DAO for table "WARE_BEAN".
 */
public class WareBeanDao extends AbstractDao<WareBean, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "WARE_BEAN";

    /**
     * Properties of entity WareBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A primitive int marked false for primary key, so PKID is an ordinary NOT NULL column
         * here.
         */
        public final static Property PKID = new Property(0, int.class, "PKID", false, "PKID");
        public final static Property Depot = new Property(1, String.class, "Depot", false, "DEPOT");
        public final static Property Ware = new Property(2, String.class, "Ware", false, "WARE");
        /**
         * The constant is named SWareProperty while the property name is sWareProperty; the
         * entity's getter is getSWareProperty.
         */
        public final static Property SWareProperty = new Property(3, String.class, "sWareProperty", false, "S_WARE_PROPERTY");
        public final static Property UpdateTime = new Property(4, long.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property Status = new Property(5, int.class, "Status", false, "STATUS");
        public final static Property ZTName = new Property(6, String.class, "ZTName", false, "ZTNAME");
        /**
         * The last ordinal, 7, so its bind position is 8.
         */
        public final static Property ParentName = new Property(7, String.class, "ParentName", false, "PARENT_NAME");
    }


    public WareBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the owning DaoSession as well as the configuration and passes both to AbstractDao.
     */
    public WareBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone rather than making the CREATE
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Three columns are NOT NULL, matching the three primitive properties at ordinals 0, 4 and
        // 5, and none is declared PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"WARE_BEAN\" (" +
                "\"PKID\" INTEGER NOT NULL ," + // 0: PKID
                "\"DEPOT\" TEXT," + // 1: Depot
                "\"WARE\" TEXT," + // 2: Ware
                "\"S_WARE_PROPERTY\" TEXT," + // 3: sWareProperty
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 4: UpdateTime
                "\"STATUS\" INTEGER NOT NULL ," + // 5: Status
                "\"ZTNAME\" TEXT," + // 6: ZTName
                "\"PARENT_NAME\" TEXT);"); // 7: ParentName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WARE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WareBean entity) {
        // Clearing first makes each skipped null String become NULL, instead of keeping a value
        // left over from a previous entity on a reused statement.
        stmt.clearBindings();
        // PKID is an int and is always bound, at position 1.
        stmt.bindLong(1, entity.getPKID());
 
        String Depot = entity.getDepot();
        if (Depot != null) {
            stmt.bindString(2, Depot);
        }
 
        String Ware = entity.getWare();
        if (Ware != null) {
            stmt.bindString(3, Ware);
        }
 
        // As with Depot and Ware, a null value here leaves position 4 unbound and the column gets
        // NULL.
        String sWareProperty = entity.getSWareProperty();
        if (sWareProperty != null) {
            stmt.bindString(4, sWareProperty);
        }
        // UpdateTime and Status are primitives bound at positions 5 and 6, ordinals 4 and 5 plus
        // one.
        stmt.bindLong(5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getStatus());
 
        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(7, ZTName);
        }
 
        // Position 8 is the last parameter, matching ordinal 7.
        String ParentName = entity.getParentName();
        if (ParentName != null) {
            stmt.bindString(8, ParentName);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, on Android's SQLiteStatement; any change
     * must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WareBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPKID());
 
        String Depot = entity.getDepot();
        if (Depot != null) {
            stmt.bindString(2, Depot);
        }
 
        String Ware = entity.getWare();
        if (Ware != null) {
            stmt.bindString(3, Ware);
        }
 
        String sWareProperty = entity.getSWareProperty();
        if (sWareProperty != null) {
            stmt.bindString(4, sWareProperty);
        }
        stmt.bindLong(5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getStatus());
 
        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(7, ZTName);
        }
 
        String ParentName = entity.getParentName();
        if (ParentName != null) {
            stmt.bindString(8, ParentName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so no key is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public WareBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; with offset 2, PKID comes from column 2 and
        // ParentName from column 9. The Strings pass through isNull so that NULL stays null.
        WareBean entity = new WareBean(
            cursor.getInt(offset + 0), // PKID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Depot
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Ware
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sWareProperty
            cursor.getLong(offset + 4), // UpdateTime
            cursor.getInt(offset + 5), // Status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ZTName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // ParentName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WareBean entity, int offset) {
        // Refills an existing entity through its setters, using the same offsets and null handling
        // as the constructor form.
        entity.setPKID(cursor.getInt(offset + 0));
        entity.setDepot(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWare(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSWareProperty(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setZTName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(WareBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(WareBean entity) {
        // Even with a PKID field, the DAO returns no key, because the key type is Void.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WareBean entity) {
        // Every entity is reported as having no key, consistent with getKey.
        return false;
    }

    /**
     * Tells AbstractDao that an existing entity can be refreshed in place, as the setter-based
     * readEntity does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
