/*
 * Maps FactoryBean objects to the five-column FACTORY_BEAN table, which has no primary key. Writes
 * go through the bindValues overloads, reads through the readEntity overloads, and both rely on
 * one column order set by the Properties ordinals and the CREATE TABLE text. Because the key type
 * is Void, readKey, getKey and updateKeyAfterInsert give null and hasKey gives false.
 */
package project.sirui.newsrapp.home.db.utilsdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import project.sirui.newsrapp.home.db.bean.FactoryBean;

public class FactoryBeanDao extends AbstractDao<FactoryBean, Void> {

    /**
     * The same name appears quoted in the CREATE and DROP statements below and must stay in step
     * with them.
     */
    public static final String TABLENAME = "FACTORY_BEAN";

    /**
     * Properties of entity FactoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the CREATE TABLE column position and the cursor offset added in
         * readEntity. No property is flagged as primary key, so PKID is an ordinary nullable
         * INTEGER column.
         */
        public final static Property PKID = new Property(0, Long.class, "PKID", false, "PKID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property UpdateTime = new Property(2, long.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property Status = new Property(3, int.class, "Status", false, "STATUS");
        public final static Property ZTName = new Property(4, String.class, "ZTName", false, "ZTNAME");
    }


    public FactoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used by DaoSession, which passes its cloned config and itself.
     */
    public FactoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FACTORY_BEAN\" (" +
                "\"PKID\" INTEGER," + // 0: PKID
                "\"NAME\" TEXT," + // 1: Name
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: UpdateTime
                "\"STATUS\" INTEGER NOT NULL ," + // 3: Status
                "\"ZTNAME\" TEXT);"); // 4: ZTName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the statement is DROP TABLE IF EXISTS, so dropping a table that is
        // absent does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FACTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FactoryBean entity) {
        // Parameters of a reused statement keep their previous values until cleared. Clearing here
        // makes a null PKID, Name or ZTName end up as NULL, not as the prior entity's value.
        stmt.clearBindings();
 
        Long PKID = entity.getPKID();
        if (PKID != null) {
            stmt.bindLong(1, PKID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        // Bound unconditionally because both getters return primitives. Statement parameters are
        // 1-based, one above the Properties ordinal.
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getStatus());
 
        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(5, ZTName);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for SQLiteStatement; keep both identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FactoryBean entity) {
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
    public FactoryBean readEntity(Cursor cursor, int offset) {
        // For a cursor whose factory columns begin at offset 5, PKID is read from column 5 and
        // ZTName from column 9. A NULL in a nullable column becomes null in the entity.
        FactoryBean entity = new FactoryBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PKID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getLong(offset + 2), // UpdateTime
            cursor.getInt(offset + 3), // Status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // ZTName
        );
        return entity;
    }
     
    /**
     * Overwrites every field of the given entity from the row, with the same column positions as
     * the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, FactoryBean entity, int offset) {
        entity.setPKID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setZTName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(FactoryBean entity, long rowId) {
        // Unknown key: updateKeyAfterInsert has no effect
        return null;
    }
    
    /**
     * There is no key column, so the entity has no key to return, and hasKey below is false for
     * any entity.
     */
    @Override
    public Void getKey(FactoryBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(FactoryBean entity) {
        return false;
    }

    /**
     * Returning true reports that entity objects can be refilled in place, which the setter-based
     * readEntity provides.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
