/*
 * Reads and writes supplier rows in VENDOR_BEAN through the DaoSession that DaoManager supplies,
 * with nearly every query scoped to one ZTName value. Writes go through the generated
 * VendorBeanDao or through a raw DELETE built from an id list. Most searches instead build a raw
 * SELECT string, pass its text values through escape first, and hand the cursor to addGetBeans,
 * which turns each row into a VendorBean and closes the cursor. If a search raises SQLException,
 * it returns the rows collected before the failure, usually none. The constructor opens the
 * manager and onDestroy closes it, so the other calls belong between the two.
 */
package project.sirui.newsrapp.home.db;

import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.home.db.utilsdao.VendorBeanDao;

/**
 * Dao 供应商的数据库操作工具类
 */
public class VendorBeanUtils {

    /**
     * DaoManager fetched in the constructor; every method reaches the database through its
     * DaoSession.
     */
    private DaoManager mManager;

    public VendorBeanUtils() {
        // init runs here, before any method calls getDaoSession, so the helper is ready as soon as
        // it is constructed.
        mManager = DaoManager.getInstance();
        mManager.init();
    }

    /**
     * Closes the connection that init opened in the constructor, so call it only when this helper
     * is no longer needed.
     */
    public void onDestroy() {
        // 释放资源
        mManager.closeConnection();
    }

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escape(String value) {
        // Doubles each single quote so the value can sit inside a quoted SQL literal; for example,
        // a'b becomes a''b. Null passes through and is later concatenated as the text null.
        // Percent and underscore are left as they are, so they still act as LIKE wildcards in the
        // searches.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 批量删除
     */
    public void deleteVendorBeanList(List<VendorBean> list) {
        // Joins each item's Vendorinno with commas; for example, ids 5 and 9 give 5,9, which
        // becomes 5,9 once the trailing comma is trimmed for the IN list.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(String.valueOf(list.get(i).getVendorinno()));
            stringBuilder.append(",");
        }
        String str = stringBuilder.toString();
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        try {
            // Only rows whose ZTName equals the first item's ZTName are deleted, so the list
            // should hold suppliers of a single ZTName. The numeric ids go into IN unquoted.
            String sql = "DELETE FROM VENDOR_BEAN WHERE ZTName = '" + escape(list.get(0).getZTName()) + "' " +
                    "And VENDORINNO IN (" + str + ")";
            mManager.getDaoSession().getDatabase().execSQL(sql);
        } catch (SQLException e) {

        }
    }

    /**
     * 插入多条数据
     */
    public void insertVendorBeanList(List<VendorBean> list) {
        try {
            // insertInTx writes the whole list in one transaction through the generated DAO.
            mManager.getDaoSession().getVendorBeanDao().insertInTx(list);
        } catch (Exception e) {

        }

    }


    /**
     * 按名称模糊查询供应商
     */
    public List<VendorBean> queryAllVendorBean(String sName, String sztName) {
        // The list is created before the query, so a failed query still returns a list and never
        // null.
        List<VendorBean> vendorBeanList = new ArrayList<VendorBean>();
        sName = escape(sName);
        sztName = escape(sztName);
        try {
            // Matches sName anywhere in NAME_C, NAME_E, ZJF or WBH within one ZTNAME. It then
            // ranks the matches: 0 when NAME_C starts with sName, 1 when ZJF does, 2 when WBH does
            // and 3 otherwise. Ties are broken by shorter NAME_C, then by ZJF and WBH, and only
            // the first 50 rows are kept. For sName ab, a row with NAME_C abc ranks 0, while a row
            // with NAME_C xab and ZJF abz ranks 1.
            String sq =
                    "SELECT * FROM VENDOR_BEAN WHERE( NAME_C  LIKE '%" + sName
                            + "%' or NAME_E  LIKE '%" + sName
                            + "%' or  ZJF  LIKE '%" + sName
                            + "%' or WBH LIKE '%" + sName
                        + "%') AND ZTNAME= '" + sztName + "' Order by CASE WHEN " +
                            "(NAME_C like '" + sName + "%')THEN 0 WHEN (ZJF like '" + sName + "%') THEN 1 WHEN " +
                            "(WBH like '" + sName + "%') THEN 2 else 3 END,length(NAME_C),ZJF,WBH LIMIT 50";
            // rawQuery receives no bind arguments, because every value is already written into the
            // statement text.
            Cursor cursor = mManager.getDaoSession().getDatabase().rawQuery(sq, null);
            addGetBeans(vendorBeanList, cursor);
        } catch (SQLException e) {
        }
        return vendorBeanList;
    }


    /**
     * 按名称模糊查询供应商
     */
    public List<VendorBean> queryAllVendorBean2(String sName, String sztName) {
        List<VendorBean> vendorBeanList = new ArrayList<VendorBean>();
        sName = escape(sName);
        sztName = escape(sztName);
        try {
            // Builds the same statement as queryAllVendorBean, differing only in spacing, so both
            // methods return the same rows in the same order.
            String sq =
                    "SELECT * FROM VENDOR_BEAN WHERE (NAME_C LIKE '%" + sName
                            + "%' or NAME_E LIKE '%" + sName
                            + "%' or  ZJF  LIKE '%" + sName
                            + "%' or WBH LIKE '%" + sName
                        + "%') AND ZTNAME = '" + sztName + "' Order by CASE WHEN " +
                            "(NAME_C like '" + sName + "%')THEN 0 WHEN (ZJF like '" + sName + "%') THEN 1 WHEN " +
                            "(WBH like '" + sName + "%') THEN 2 else 3 END,length(NAME_C),ZJF,WBH LIMIT 50";
            Cursor cursor = mManager.getDaoSession().getDatabase().rawQuery(sq, null);
            addGetBeans(vendorBeanList, cursor);
        } catch (SQLException e) {
        }
        return vendorBeanList;
    }

    /**
     * 从游标读取供应商并加入列表
     */
    private void addGetBeans(List<VendorBean> vendorBeanList, Cursor cursor) {
        try {
        // Each column index is looked up once, by the DAO's column names, before the loop; the
        // per-row reads then use positions instead of names.
        int Vendorinno = cursor.getColumnIndex(VendorBeanDao.Properties.Vendorinno.columnName);
        int NameC = cursor.getColumnIndex(VendorBeanDao.Properties.NameC.columnName);
        int NameE = cursor.getColumnIndex(VendorBeanDao.Properties.NameE.columnName);
        int Zjf = cursor.getColumnIndex(VendorBeanDao.Properties.Zjf.columnName);
        int Wbh = cursor.getColumnIndex(VendorBeanDao.Properties.Wbh.columnName);
        int VentifyMark = cursor.getColumnIndex(VendorBeanDao.Properties.VentifyMark.columnName);
        int BConglomerate = cursor.getColumnIndex(VendorBeanDao.Properties.BConglomerate.columnName);
        int Conglomerate = cursor.getColumnIndex(VendorBeanDao.Properties.Conglomerate.columnName);
        int Mobile = cursor.getColumnIndex(VendorBeanDao.Properties.Mobile.columnName);
        int TelNo = cursor.getColumnIndex(VendorBeanDao.Properties.TelNo.columnName);
        int ConnectMan = cursor.getColumnIndex(VendorBeanDao.Properties.ConnectMan.columnName);
        int CorpID = cursor.getColumnIndex(VendorBeanDao.Properties.CorpID.columnName);
        int VendorNo = cursor.getColumnIndex(VendorBeanDao.Properties.VendorNo.columnName);
        // moveToNext steps onto each row in turn, and each bean is appended in cursor order, so
        // the ORDER BY of the calling query carries through into the list.
        while (cursor.moveToNext()) {
            VendorBean vendorBean = new VendorBean();
            vendorBean.setVendorinno(cursor.getInt(Vendorinno));
            vendorBean.setNameC(cursor.getString(NameC));
            vendorBean.setNameE(cursor.getString(NameE));
            vendorBean.setZjf(cursor.getString(Zjf));
            vendorBean.setWbh(cursor.getString(Wbh));
            vendorBean.setVentifyMark(cursor.getInt(VentifyMark));
            // The stored integer becomes a boolean: 0 maps to false, and any other value, such as
            // 1 or 2, maps to true.
            vendorBean.setBConglomerate(cursor.getInt(BConglomerate) == 0 ? false : true);
            vendorBean.setConglomerate(cursor.getInt(Conglomerate));
            vendorBean.setMobile(cursor.getString(Mobile));
            vendorBean.setTelNo(cursor.getString(TelNo));
            vendorBean.setConnectMan(cursor.getString(ConnectMan));
            vendorBean.setCorpID(cursor.getString(CorpID));
            vendorBean.setVendorNo(cursor.getString(VendorNo));
            vendorBeanList.add(vendorBean);
        }
        } finally {
            // Closing the cursor in finally releases it even when a read throws, so callers never
            // close it themselves.
            cursor.close();
        }
    }

    /**
     * Lists up to 50 suppliers of one ZTNAME whose VENTIFY_MARK equals either of the two given
     * values, with no name filter. Results are ordered by shorter NAME_C, then by ZJF and WBH.
     * Both marks arrive as strings and are escaped like the other text values.
     */
    public List<VendorBean> supplierNote(String VentifyMark, String VentifyMark1, String sztName) {
        List<VendorBean> queryVendorList = new ArrayList<>();
        VentifyMark = escape(VentifyMark);
        VentifyMark1 = escape(VentifyMark1);
        sztName = escape(sztName);
        try {
            String sq = "SELECT * FROM VENDOR_BEAN WHERE ZTNAME = '" + sztName
                    + "' AND (VENTIFY_MARK = '" + VentifyMark + "' or VENTIFY_MARK = '"
                    + VentifyMark1 + "')  Order by length(NAME_C),ZJF,WBH LIMIT 50";
            Cursor cursor = mManager.getDaoSession().getDatabase().rawQuery(sq, null);
            addGetBeans(queryVendorList, cursor);
        } catch (SQLException e) {

        }
        return queryVendorList;
    }

    /**
     * 得到供应商的信息
     */
    public List<VendorBean> getProviderInfo(String sName, boolean BConglomerate, int VentifyMark,
                                            int VentifyMark1, String sztName) {
        List<VendorBean> queryVendorList = new ArrayList<VendorBean>();
        sName = escape(sName);
        sztName = escape(sztName);
        try {
            // Matches sName anywhere in NAME_C, TEL_NO, CONNECT_MAN, MOBILE or WBH, and its
            // upper-cased form anywhere in ZJF. It then keeps only rows whose B_CONGLOMERATE
            // equals the flag, written as '1' or '0', and whose VENTIFY_MARK equals either of the
            // two marks. The ranking and the 50-row cap follow queryAllVendorBean. sName must not
            // be null here, because toUpperCase is called on it.
            String sq = "SELECT * FROM VENDOR_BEAN WHERE ZTNAME = '" + sztName + "' AND (NAME_C like '%" + sName + "%'"
                    + " OR TEL_NO like '%" + sName + "%'"
                    + " OR CONNECT_MAN like '%" + sName + "%'"
                    + " OR MOBILE like '%" + sName + "%'"
                    + " OR ZJF like '%" + sName.toUpperCase() + "%'"
                    + " OR WBH like '%" + sName + "%')"
                    + " AND B_CONGLOMERATE = '" + (BConglomerate ? 1 : 0) + "'"
                    + " AND (VENTIFY_MARK = '" + VentifyMark + "' or VENTIFY_MARK = '" + VentifyMark1 + "')" +
                    "  Order by CASE WHEN (NAME_C like '" + sName + "%')THEN 0 WHEN (ZJF like '" + sName + "%') THEN 1 WHEN (WBH like '" + sName + "%') THEN 2 else 3 END,length(NAME_C),ZJF,WBH LIMIT " + 50;
            Cursor cursor = mManager.getDaoSession().getDatabase().rawQuery(sq, null);
            addGetBeans(queryVendorList, cursor);
        } catch (SQLException e) {
        }
        return queryVendorList;
    }

    /**
     * 得到供应商的信息
     */
    public List<VendorBean> getProviderInfo(String sName, boolean BConglomerate, String sztName) {
        List<VendorBean> queryVendorList = new ArrayList<VendorBean>();
        sName = escape(sName);
        sztName = escape(sztName);
        try {
            // sName filters nothing in this query; it only drives the CASE ranking. Every supplier
            // of the ZTNAME with the given flag can therefore appear, with prefix matches first;
            // for sName ab, NAME_C abc sorts ahead of NAME_C xyz.
            String sq = "SELECT * FROM VENDOR_BEAN WHERE ZTNAME = '" + sztName + "' AND B_CONGLOMERATE = '" + (BConglomerate ? 1 : 0) + "' " +
                    "Order by CASE WHEN (NAME_C like '" + sName + "%')THEN 0 WHEN (ZJF like '" + sName + "%') THEN 1 WHEN (WBH like '" + sName + "%') THEN 2 else 3 END,length(NAME_C),ZJF,WBH LIMIT " + 50;
            Cursor cursor = mManager.getDaoSession().getDatabase().rawQuery(sq, null);
            addGetBeans(queryVendorList, cursor);
        } catch (SQLException e) {
        }
        return queryVendorList;
    }

    /**
     * 得到供应商的信息
     */
    public List<VendorBean> getProviderInfo(String sName, boolean BConglomerate, int VentifyMark,
                                            int VentifyMark1, String sCorpID, String sztName) {
        List<VendorBean> queryVendorList = new ArrayList<VendorBean>();
        sName = escape(sName);
        sCorpID = escape(sCorpID);
        sztName = escape(sztName);
        try {
            // Adds CORP_ID LIKE '%,id,%' to the two-mark search, which matches sCorpID only as a
            // whole comma-delimited entry. For example, CORP_ID ,3,7, matches ids 3 and 7 but not
            // 37, and a value stored as 3,7 without the outer commas matches neither.
            String sq = "SELECT * FROM VENDOR_BEAN WHERE ZTNAME = '" + sztName + "' AND (NAME_C like '%" + sName + "%'"
                    + " OR TEL_NO like '%" + sName + "%'"
                    + " OR CONNECT_MAN like '%" + sName + "%'"
                    + " OR MOBILE like '%" + sName + "%'"
                    + " OR ZJF like '%" + sName.toUpperCase() + "%'"
                    + " OR WBH like '%" + sName + "%')"
                    + " AND B_CONGLOMERATE = '" + (BConglomerate ? 1 : 0) + "'"
                    + " AND (VENTIFY_MARK = '" + VentifyMark + "' or VENTIFY_MARK = '" + VentifyMark1 + "')" +
                    "  AND CORP_ID LIKE '%," + sCorpID + ",%' Order by " +
                    "CASE WHEN (NAME_C like '" + sName + "%')THEN 0 WHEN (ZJF like '" + sName + "%') THEN 1 WHEN (WBH like '" + sName + "%') THEN 2 else 3 END,length(NAME_C),ZJF,WBH LIMIT " + 50;
            Cursor cursor = mManager.getDaoSession().getDatabase().rawQuery(sq, null);
            addGetBeans(queryVendorList, cursor);
        } catch (SQLException e) {
        }
        return queryVendorList;
    }

    /**
     * 得到供应商的信息
     */
    public List<VendorBean> getProviderInfo(String sName, boolean BConglomerate, int VentifyMark, int VentifyMark1,
                                            int VentifyMark2, String sztName) {
        List<VendorBean> queryVendorList = new ArrayList<VendorBean>();
        sName = escape(sName);
        sztName = escape(sztName);
        try {
            // Same search as the two-mark overload, except that VENTIFY_MARK may equal any of
            // three values.
            String sq = "SELECT * FROM VENDOR_BEAN WHERE ZTNAME = '" + sztName + "' AND (NAME_C like '%" + sName + "%'"
                    + " OR TEL_NO like '%" + sName + "%'"
                    + " OR CONNECT_MAN like '%" + sName + "%'"
                    + " OR MOBILE like '%" + sName + "%'"
                    + " OR ZJF like '%" + sName.toUpperCase() + "%'"
                    + " OR WBH like '%" + sName + "%')"
                    + " AND B_CONGLOMERATE = '" + (BConglomerate ? 1 : 0) + "'"
                    + " AND (VENTIFY_MARK = '" + VentifyMark + "' or VENTIFY_MARK = '" + VentifyMark1
                    + "' or VENTIFY_MARK = '" + VentifyMark2 + "')" +
                    "  Order by CASE WHEN (NAME_C like '" + sName + "%')THEN 0 WHEN (ZJF like '" + sName + "%') THEN 1 WHEN (WBH like '" + sName + "%') THEN 2 else 3 END,length(NAME_C),ZJF,WBH LIMIT " + 50;
            Cursor cursor = mManager.getDaoSession().getDatabase().rawQuery(sq, null);
            addGetBeans(queryVendorList, cursor);
        } catch (SQLException e) {
        }
        return queryVendorList;
    }


    /**
     * 得到供应商的信息
     */
    public List<VendorBean> getProviderInfo(String sName, boolean BConglomerate, int VentifyMark,
                                            int VentifyMark1, int VentifyMark2, String sCorpID,
                                            String sztName) {
        List<VendorBean> queryVendorList = new ArrayList<VendorBean>();
        sName = escape(sName);
        sCorpID = escape(sCorpID);
        sztName = escape(sztName);
        try {
            // Combines the three-mark filter with the comma-delimited CORP_ID entry match used by
            // the two-mark CorpID overload.
            String sq = "SELECT * FROM VENDOR_BEAN WHERE ZTNAME = '" + sztName + "' AND (NAME_C like '%" + sName + "%'"
                    + " OR TEL_NO like '%" + sName + "%'"
                    + " OR CONNECT_MAN like '%" + sName + "%'"
                    + " OR MOBILE like '%" + sName + "%'"
                    + " OR ZJF like '%" + sName.toUpperCase() + "%'"
                    + " OR WBH like '%" + sName + "%')"
                    + " AND B_CONGLOMERATE = '" + (BConglomerate ? 1 : 0) + "'"
                    + " AND (VENTIFY_MARK = '" + VentifyMark + "' or VENTIFY_MARK = '" + VentifyMark1
                    + "' or VENTIFY_MARK = '" + VentifyMark2 + "')" +
                    "  AND CORP_ID LIKE '%," + sCorpID + ",%' Order by " +
                    "CASE WHEN (NAME_C like '" + sName + "%')THEN 0 WHEN (ZJF like '" + sName
                    + "%') THEN 1 WHEN (WBH like '" + sName + "%') THEN 2 else 3 END,length(NAME_C),ZJF,WBH LIMIT " + 50;
            Cursor cursor = mManager.getDaoSession().getDatabase().rawQuery(sq, null);
            addGetBeans(queryVendorList, cursor);
        } catch (SQLException e) {
        }
        return queryVendorList;
    }

    /**
     * 得到供应商的信息
     */
    public List<VendorBean> getProviderInfo(String sName, boolean BConglomerate, int VentifyMark,
                                            int VentifyMark1, int VentifyMark2, int VentifyMark3,
                                            String sztName) {
        List<VendorBean> queryVendorList = new ArrayList<VendorBean>();
        sName = escape(sName);
        sztName = escape(sztName);
        try {
            // Same search again, except that VENTIFY_MARK may equal any of four values.
            String sq = "SELECT * FROM VENDOR_BEAN WHERE ZTNAME = '" + sztName + "' AND (NAME_C like '%" + sName + "%'"
                    + " OR TEL_NO like '%" + sName + "%'"
                    + " OR CONNECT_MAN like '%" + sName + "%'"
                    + " OR MOBILE like '%" + sName + "%'"
                    + " OR ZJF like '%" + sName.toUpperCase() + "%'"
                    + " OR WBH like '%" + sName + "%')"
                    + " AND B_CONGLOMERATE = '" + (BConglomerate ? 1 : 0) + "'"
                    + " AND (VENTIFY_MARK = '" + VentifyMark + "' or VENTIFY_MARK = '" + VentifyMark1
                    + "' or VENTIFY_MARK = '" + VentifyMark2 + "' or VENTIFY_MARK = '" + VentifyMark3 + "')" +
                    "  Order by CASE WHEN (NAME_C like '" + sName + "%')THEN 0 WHEN (ZJF like '" + sName + "%') THEN 1 WHEN (WBH like '" + sName + "%') THEN 2 else 3 END,length(NAME_C),ZJF,WBH LIMIT " + 50;
            Cursor cursor = mManager.getDaoSession().getDatabase().rawQuery(sq, null);
            addGetBeans(queryVendorList, cursor);
        } catch (SQLException e) {
        }
        return queryVendorList;
    }


    /**
     * 得到供应商的信息
     */
    public List<VendorBean> getProviderInfo(String sName, boolean BConglomerate, int VentifyMark,
                                            String sztName) {
        List<VendorBean> queryVendorList = new ArrayList<VendorBean>();
        sName = escape(sName);
        sztName = escape(sztName);
        try {
            // VENTIFY_MARK must equal exactly one value, and the int is written as a quoted
            // literal such as '2'.
            String sq = "SELECT * FROM VENDOR_BEAN WHERE ZTNAME = '" + sztName
                    + "' AND (NAME_C like '%" + sName
                    + "%' OR TEL_NO like '%" + sName
                    + "%' OR CONNECT_MAN like '%" + sName
                    + "%' OR MOBILE like '%" + sName
                    + "%' OR ZJF like '%" + sName.toUpperCase()
                    + "%' OR WBH like '%" + sName
                    + "%') AND B_CONGLOMERATE = '" + (BConglomerate ? 1 : 0)
                    + "' AND (VENTIFY_MARK = '" + VentifyMark + "')" +
                    "  Order by CASE WHEN (NAME_C like '" + sName
                    + "%')THEN 0 WHEN (ZJF like '" + sName
                    + "%') THEN 1 WHEN (WBH like '" + sName
                    + "%') THEN 2 else 3 END,length(NAME_C),ZJF,WBH LIMIT " + 50;
            Cursor cursor = mManager.getDaoSession().getDatabase().rawQuery(sq, null);
            addGetBeans(queryVendorList, cursor);
        } catch (SQLException e) {
        }
        return queryVendorList;
    }


    /**
     * 得到保险公司的信息
     */
    public List<VendorBean> getInsuranceCompany(String sName, int VentifyMark, String sztName) {
        List<VendorBean> queryVendorList = new ArrayList<VendorBean>();
        sName = escape(sName);
        sztName = escape(sztName);
        try {
            // Same text search and ranking as the single-mark getProviderInfo, but without the
            // B_CONGLOMERATE condition, so rows with either flag value are returned.
            String sq = "SELECT * FROM VENDOR_BEAN WHERE ZTNAME = '" + sztName
                    + "' AND (NAME_C like '%" + sName + "%' OR "
                    + "TEL_NO like '%" + sName + "%' "
                    + "OR CONNECT_MAN like '%" + sName + "%' "
                    + "OR MOBILE like '%" + sName + "%' "
                    + "OR ZJF like '%" + sName.toUpperCase() + "%' "
                    + "OR WBH like '%" + sName + "%')"
                    + " AND (VENTIFY_MARK = '" + VentifyMark + "')" +
                    "  Order by CASE WHEN (NAME_C like '" + sName + "%')THEN 0 WHEN (ZJF like '"
                    + sName + "%') THEN 1 WHEN (WBH like '" + sName + "%') THEN 2 else 3 END," +
                    "length(NAME_C),ZJF,WBH LIMIT " + 50;
            Cursor cursor = mManager.getDaoSession().getDatabase().rawQuery(sq, null);
            addGetBeans(queryVendorList, cursor);
        } catch (SQLException e) {
        }
        return queryVendorList;
    }

    /**
     * 得到保险公司的信息
     */
    public List<VendorBean> getInsuranceCompany(int VentifyMark, String sName, String sztName) {
        List<VendorBean> queryVendorList = new ArrayList<VendorBean>();
        sztName = escape(sztName);
        try {
            // Filters only by ZTNAME and one VENTIFY_MARK, orders by NAME_C length, then ZJF and
            // WBH, and keeps at most 50 rows.
            String sq = "SELECT * FROM VENDOR_BEAN WHERE ZTNAME = '" + sztName + "'"
                    + " AND VENTIFY_MARK = '" + VentifyMark + "'"
                    + " Order by length(NAME_C),ZJF,WBH LIMIT 50";
            Cursor cursor = mManager.getDaoSession().getDatabase().rawQuery(sq, null);
            addGetBeans(queryVendorList, cursor);
        } catch (SQLException e) {

        }
        return queryVendorList;
    }

    /**
     * 获取最近更新的供应商记录
     */
    public VendorBean queryAllUpdateTime(String sztName) {
        // Sorts the ZTName's rows by UpdateTime in descending order and keeps one, giving the most
        // recently updated supplier; unique returns null when the ZTName has no rows.
        VendorBean vendorBean = mManager.getDaoSession().queryBuilder(VendorBean.class)
                .where(VendorBeanDao.Properties.ZTName.eq(sztName))
                .orderDesc(VendorBeanDao.Properties.UpdateTime).limit(1).unique();
        return vendorBean;
    }

    /**
     * 删除供应商档案
     */
    public void deleteAll() {
        // Clears VENDOR_BEAN for every ZTName, unlike deleteVendorBeanList, which is limited to
        // one.
        mManager.getDaoSession().getVendorBeanDao().deleteAll();
    }

}
