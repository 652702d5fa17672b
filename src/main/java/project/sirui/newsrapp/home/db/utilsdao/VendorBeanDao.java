/*
 * Maps VendorBean objects to rows of the VENDOR_BEAN table for greenDAO. Each of its 22 columns
 * keeps one position across four places: the Properties ordinals 0 to 21, the CREATE TABLE list,
 * the bind positions 1 to 22 in bindValues, and the cursor offsets in readEntity. Primitive fields
 * become NOT NULL columns bound without checks, and String fields become nullable TEXT columns
 * bound only when non-null. One boolean is stored as 1 or 0. The key type is Void and the key
 * methods return null or false, so the DAO reports no primary key, and any column change must be
 * made identically in all these places.
 */
package project.sirui.newsrapp.home.db.utilsdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import project.sirui.newsrapp.home.db.bean.VendorBean;

/**
 * DAO for table "VENDOR_BEAN".
 */
public class VendorBeanDao extends AbstractDao<VendorBean, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "VENDOR_BEAN";

    /**
     * Properties of entity VendorBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and a primitive int, so the column is NOT NULL; the false argument marks it as
         * not a primary key even though it comes first.
         */
        public final static Property Vendorinno = new Property(0, int.class, "Vendorinno", false, "VENDORINNO");
        /**
         * String properties like this one map to nullable TEXT columns and are bound only when
         * non-null.
         */
        public final static Property CorpID = new Property(1, String.class, "CorpID", false, "CORP_ID");
        public final static Property VendorNo = new Property(2, String.class, "VendorNo", false, "VENDOR_NO");
        public final static Property NameC = new Property(3, String.class, "NameC", false, "NAME_C");
        public final static Property NameE = new Property(4, String.class, "NameE", false, "NAME_E");
        public final static Property Zjf = new Property(5, String.class, "Zjf", false, "ZJF");
        public final static Property Wbh = new Property(6, String.class, "Wbh", false, "WBH");
        /**
         * A primitive int placed among the String columns, so it is declared NOT NULL and bound
         * unconditionally at position 8.
         */
        public final static Property VentifyMark = new Property(7, int.class, "VentifyMark", false, "VENTIFY_MARK");
        public final static Property ConnectMan = new Property(8, String.class, "ConnectMan", false, "CONNECT_MAN");
        public final static Property TelNo = new Property(9, String.class, "TelNo", false, "TEL_NO");
        public final static Property Mobile = new Property(10, String.class, "Mobile", false, "MOBILE");
        public final static Property SalesMan = new Property(11, String.class, "SalesMan", false, "SALES_MAN");
        public final static Property PayKind = new Property(12, String.class, "PayKind", false, "PAY_KIND");
        public final static Property InvoiceKind = new Property(13, String.class, "InvoiceKind", false, "INVOICE_KIND");
        public final static Property SendType = new Property(14, String.class, "SendType", false, "SEND_TYPE");
        public final static Property TransNo = new Property(15, String.class, "TransNo", false, "TRANS_NO");
        public final static Property PackNo = new Property(16, String.class, "PackNo", false, "PACK_NO");
        /**
         * UpdateTime and the three properties after it are primitives, giving four consecutive NOT
         * NULL columns at ordinals 17 to 20.
         */
        public final static Property UpdateTime = new Property(17, long.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property Status = new Property(18, int.class, "Status", false, "STATUS");
        /**
         * The constant is named BConglomerate while the property name is bConglomerate; the
         * boolean is stored as an INTEGER holding 1 or 0.
         */
        public final static Property BConglomerate = new Property(19, boolean.class, "bConglomerate", false, "B_CONGLOMERATE");
        /**
         * A separate int column, distinct from the boolean one before it.
         */
        public final static Property Conglomerate = new Property(20, int.class, "Conglomerate", false, "CONGLOMERATE");
        /**
         * The last ordinal, 21, so its bind position is 22.
         */
        public final static Property ZTName = new Property(21, String.class, "ZTName", false, "ZTNAME");
    }


    public VendorBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the owning DaoSession as well as the configuration and passes both to AbstractDao.
     */
    public VendorBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone rather than making the CREATE
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Exactly six columns are NOT NULL, matching the six primitive properties. None is
        // declared PRIMARY KEY, in line with the Void key type.
        db.execSQL("CREATE TABLE " + constraint + "\"VENDOR_BEAN\" (" +
                "\"VENDORINNO\" INTEGER NOT NULL ," + // 0: Vendorinno
                "\"CORP_ID\" TEXT," + // 1: CorpID
                "\"VENDOR_NO\" TEXT," + // 2: VendorNo
                "\"NAME_C\" TEXT," + // 3: NameC
                "\"NAME_E\" TEXT," + // 4: NameE
                "\"ZJF\" TEXT," + // 5: Zjf
                "\"WBH\" TEXT," + // 6: Wbh
                "\"VENTIFY_MARK\" INTEGER NOT NULL ," + // 7: VentifyMark
                "\"CONNECT_MAN\" TEXT," + // 8: ConnectMan
                "\"TEL_NO\" TEXT," + // 9: TelNo
                "\"MOBILE\" TEXT," + // 10: Mobile
                "\"SALES_MAN\" TEXT," + // 11: SalesMan
                "\"PAY_KIND\" TEXT," + // 12: PayKind
                "\"INVOICE_KIND\" TEXT," + // 13: InvoiceKind
                "\"SEND_TYPE\" TEXT," + // 14: SendType
                "\"TRANS_NO\" TEXT," + // 15: TransNo
                "\"PACK_NO\" TEXT," + // 16: PackNo
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 17: UpdateTime
                "\"STATUS\" INTEGER NOT NULL ," + // 18: Status
                "\"B_CONGLOMERATE\" INTEGER NOT NULL ," + // 19: bConglomerate
                "\"CONGLOMERATE\" INTEGER NOT NULL ," + // 20: Conglomerate
                "\"ZTNAME\" TEXT);"); // 21: ZTName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VENDOR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VendorBean entity) {
        // Clearing first makes every skipped null String end up as NULL, instead of keeping a
        // value bound for a previous entity on a reused statement.
        stmt.clearBindings();
        // Position 1 is ordinal 0 plus one; a primitive value is always bound.
        stmt.bindLong(1, entity.getVendorinno());
 
        // Each null String is skipped, so its column receives NULL through the cleared binding.
        String CorpID = entity.getCorpID();
        if (CorpID != null) {
            stmt.bindString(2, CorpID);
        }
 
        String VendorNo = entity.getVendorNo();
        if (VendorNo != null) {
            stmt.bindString(3, VendorNo);
        }
 
        String NameC = entity.getNameC();
        if (NameC != null) {
            stmt.bindString(4, NameC);
        }
 
        String NameE = entity.getNameE();
        if (NameE != null) {
            stmt.bindString(5, NameE);
        }
 
        String Zjf = entity.getZjf();
        if (Zjf != null) {
            stmt.bindString(6, Zjf);
        }
 
        String Wbh = entity.getWbh();
        if (Wbh != null) {
            stmt.bindString(7, Wbh);
        }
        // Ordinal 7 plus one gives position 8; this is an int, so no null check is needed.
        stmt.bindLong(8, entity.getVentifyMark());
 
        String ConnectMan = entity.getConnectMan();
        if (ConnectMan != null) {
            stmt.bindString(9, ConnectMan);
        }
 
        String TelNo = entity.getTelNo();
        if (TelNo != null) {
            stmt.bindString(10, TelNo);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(11, Mobile);
        }
 
        String SalesMan = entity.getSalesMan();
        if (SalesMan != null) {
            stmt.bindString(12, SalesMan);
        }
 
        String PayKind = entity.getPayKind();
        if (PayKind != null) {
            stmt.bindString(13, PayKind);
        }
 
        String InvoiceKind = entity.getInvoiceKind();
        if (InvoiceKind != null) {
            stmt.bindString(14, InvoiceKind);
        }
 
        String SendType = entity.getSendType();
        if (SendType != null) {
            stmt.bindString(15, SendType);
        }
 
        String TransNo = entity.getTransNo();
        if (TransNo != null) {
            stmt.bindString(16, TransNo);
        }
 
        String PackNo = entity.getPackNo();
        if (PackNo != null) {
            stmt.bindString(17, PackNo);
        }
        // Positions 18 to 21 carry the four primitive columns, which must always get a value
        // because they are NOT NULL.
        stmt.bindLong(18, entity.getUpdateTime());
        stmt.bindLong(19, entity.getStatus());
        // SQLite has no boolean type, so true is written as 1 and false as 0.
        stmt.bindLong(20, entity.getBConglomerate() ? 1L: 0L);
        stmt.bindLong(21, entity.getConglomerate());
 
        // Position 22 is the last parameter, matching ordinal 21.
        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(22, ZTName);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, applied to Android's SQLiteStatement; any
     * change must be mirrored in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VendorBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVendorinno());
 
        String CorpID = entity.getCorpID();
        if (CorpID != null) {
            stmt.bindString(2, CorpID);
        }
 
        String VendorNo = entity.getVendorNo();
        if (VendorNo != null) {
            stmt.bindString(3, VendorNo);
        }
 
        String NameC = entity.getNameC();
        if (NameC != null) {
            stmt.bindString(4, NameC);
        }
 
        String NameE = entity.getNameE();
        if (NameE != null) {
            stmt.bindString(5, NameE);
        }
 
        String Zjf = entity.getZjf();
        if (Zjf != null) {
            stmt.bindString(6, Zjf);
        }
 
        String Wbh = entity.getWbh();
        if (Wbh != null) {
            stmt.bindString(7, Wbh);
        }
        stmt.bindLong(8, entity.getVentifyMark());
 
        String ConnectMan = entity.getConnectMan();
        if (ConnectMan != null) {
            stmt.bindString(9, ConnectMan);
        }
 
        String TelNo = entity.getTelNo();
        if (TelNo != null) {
            stmt.bindString(10, TelNo);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(11, Mobile);
        }
 
        String SalesMan = entity.getSalesMan();
        if (SalesMan != null) {
            stmt.bindString(12, SalesMan);
        }
 
        String PayKind = entity.getPayKind();
        if (PayKind != null) {
            stmt.bindString(13, PayKind);
        }
 
        String InvoiceKind = entity.getInvoiceKind();
        if (InvoiceKind != null) {
            stmt.bindString(14, InvoiceKind);
        }
 
        String SendType = entity.getSendType();
        if (SendType != null) {
            stmt.bindString(15, SendType);
        }
 
        String TransNo = entity.getTransNo();
        if (TransNo != null) {
            stmt.bindString(16, TransNo);
        }
 
        String PackNo = entity.getPackNo();
        if (PackNo != null) {
            stmt.bindString(17, PackNo);
        }
        stmt.bindLong(18, entity.getUpdateTime());
        stmt.bindLong(19, entity.getStatus());
        stmt.bindLong(20, entity.getBConglomerate() ? 1L: 0L);
        stmt.bindLong(21, entity.getConglomerate());
 
        String ZTName = entity.getZTName();
        if (ZTName != null) {
            stmt.bindString(22, ZTName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so no key is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public VendorBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; with offset 5, Vendorinno comes from
        // column 5 and ZTName from column 26. Nullable Strings go through isNull, and the boolean
        // is read as getShort not equal to zero.
        VendorBean entity = new VendorBean(
            cursor.getInt(offset + 0), // Vendorinno
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CorpID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // VendorNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // NameC
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // NameE
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Zjf
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Wbh
            cursor.getInt(offset + 7), // VentifyMark
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ConnectMan
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // TelNo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Mobile
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // SalesMan
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // PayKind
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // InvoiceKind
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // SendType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // TransNo
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // PackNo
            cursor.getLong(offset + 17), // UpdateTime
            cursor.getInt(offset + 18), // Status
            cursor.getShort(offset + 19) != 0, // bConglomerate
            cursor.getInt(offset + 20), // Conglomerate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // ZTName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VendorBean entity, int offset) {
        // Refills an existing entity through its setters, using the same offsets and null handling
        // as the constructor form.
        entity.setVendorinno(cursor.getInt(offset + 0));
        entity.setCorpID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVendorNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNameC(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNameE(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setZjf(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWbh(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVentifyMark(cursor.getInt(offset + 7));
        entity.setConnectMan(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTelNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMobile(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSalesMan(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPayKind(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInvoiceKind(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSendType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTransNo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPackNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpdateTime(cursor.getLong(offset + 17));
        entity.setStatus(cursor.getInt(offset + 18));
        // Any non-zero stored value reads as true, which covers the 1 that bindValues writes.
        entity.setBConglomerate(cursor.getShort(offset + 19) != 0);
        entity.setConglomerate(cursor.getInt(offset + 20));
        entity.setZTName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(VendorBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(VendorBean entity) {
        // The entity carries no key, so none can be returned.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VendorBean entity) {
        // Reports every entity as keyless, consistent with getKey returning null.
        return false;
    }

    /**
     * Tells AbstractDao that an existing entity can be refreshed in place, as the setter-based
     * readEntity supports.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
