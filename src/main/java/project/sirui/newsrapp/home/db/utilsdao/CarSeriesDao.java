/*
 * Moves CarSeries objects between Java and the CAR_SERIES SQLite table for greenDAO, with the same
 * five-column layout as the brand table. Properties fixes each field's ordinal and column name,
 * and the schema methods create or remove the table from that list. Binding writes entity fields
 * into statement slots, and the cursor readers rebuild entities by column position, so ordinals,
 * CREATE order, bind indices and offsets must stay in step. With no primary key declared, the key
 * type is Void and every key hook answers null or false.
 */
package project.sirui.newsrapp.home.db.utilsdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import project.sirui.newsrapp.home.db.bean.CarSeries;

/**
 * DAO for table "CAR_SERIES".
 */
public class CarSeriesDao extends AbstractDao<CarSeries, Void> {

    public static final String TABLENAME = "CAR_SERIES";

    /**
     * Properties of entity CarSeries.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key flag is false for all five properties, which agrees with a CREATE
         * statement that declares no PRIMARY KEY.
         */
        public final static Property PKID = new Property(0, Long.class, "PKID", false, "PKID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        /**
         * These primitive long and int properties back NOT NULL columns, which is why they are
         * bound and read without isNull checks.
         */
        public final static Property UpdateTime = new Property(2, long.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property Status = new Property(3, int.class, "Status", false, "STATUS");
        public final static Property ZTName = new Property(4, String.class, "ZTName", false, "ZTNAME");
    }


    public CarSeriesDao(DaoConfig config) {
        super(config);
    }

    public CarSeriesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS so an existing table is left alone; false makes SQLite fail when
        // CAR_SERIES already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_SERIES\" (" +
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_SERIES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarSeries entity) {
        // Reused statements keep old bindings. Clearing them ensures that a skipped bind for a
        // null PKID, Name or ZTName stores NULL rather than the previous row's value.
        stmt.clearBindings();

        Long PKID = entity.getPKID();
        if (PKID != null) {
            // Slot numbers are the ordinal plus one, so Name at ordinal 1 goes to slot 2, and
            // Status at ordinal 3 goes to slot 4.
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
     * Mirrors the DatabaseStatement binding for Android's own statement class; both must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CarSeries entity) {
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
    public CarSeries readEntity(Cursor cursor, int offset) {
        // Column index is offset plus ordinal: with offset 0, UpdateTime is column 2, and with
        // offset 3 it is column 5. isNull guards keep NULL text and ids as Java null.
        CarSeries entity = new CarSeries( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PKID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
                cursor.getLong(offset + 2), // UpdateTime
                cursor.getInt(offset + 3), // Status
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // ZTName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CarSeries entity, int offset) {
        // Overwrites every field of the given entity from the row, using the same positions as the
        // constructing overload.
        entity.setPKID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setZTName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Void updateKeyAfterInsert(CarSeries entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(CarSeries entity) {
        return null;
    }

    @Override
    public boolean hasKey(CarSeries entity) {
        // Always false, so greenDAO regards every CarSeries as keyless.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
