/*
 * Queries, deletes and inserts brand rows in the BRAND_BEAN table, each call scoped to one ZTName.
 * The constructor takes the DaoManager instance and runs init() so every later method can reach a
 * DaoSession, and onDestroy closes that connection. Reads use the greenDAO query builder or raw
 * SQL, deletes build a comma-joined PKID list, and inserts write a whole list in one transaction.
 */
package project.sirui.newsrapp.home.db;

import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.home.db.bean.BrandBean;
import project.sirui.newsrapp.home.db.utilsdao.BrandBeanDao;

/**
 * 品牌表工具类
 */
public class BrandBeanUtils {

    private DaoManager mManager;

    public BrandBeanUtils() {
        mManager = DaoManager.getInstance();
        mManager.init();
    }

    //关闭数据库
    public void onDestroy() {
        mManager.closeConnection();
    }

    /**
     * 根据ZTName查找所有对应的品牌数据
     * @param ZTName ZTName
     * @return 查找到的品牌数据
     */
    public List<BrandBean> queryAllBrandBeans(String ZTName) {
        return mManager.getDaoSession().queryBuilder(BrandBean.class)
                .where(BrandBeanDao.Properties.ZTName.eq(ZTName))
                .distinct().build().list();
    }

    /**
     * 根据ZTName查找所有对应的品牌表更新时间数据
     * @param ZTName ZTName
     * @return 查找到的最晚的更新时间数据
     */
    public BrandBean queryAllUpdateTime(String ZTName) {
        // Ordering by UpdateTime descending with limit(1) yields the newest row for the ZTName, or
        // null when none exists; the limit also keeps unique() from seeing more than one match.
        return mManager.getDaoSession().queryBuilder(BrandBean.class)
                .where(BrandBeanDao.Properties.ZTName.eq(ZTName))
                .orderDesc(BrandBeanDao.Properties.UpdateTime)
                .limit(1)
                .unique();
    }

    /**
     * 根据ZTName查找所有对应的品牌表更新时间数据
     * @param ZTName ZTName
     * @return 查找到的最晚的更新时间数据
     */
    @Deprecated
    public long queryAllUpdateTime3(String ZTName) {
        // Stays 0 when no row matches; LIMIT(1) means the loop body runs at most once, reading the
        // latest UPDATE_TIME.
        long updateTime = 0;
        try (Cursor cursor = mManager.getDaoSession().getDatabase()
                .rawQuery("SELECT * FROM BRAND_BEAN WHERE ZTNAME = ?  ORDER BY UPDATE_TIME DESC LIMIT(1)",
                        new String[]{ZTName})) {
            if (cursor.moveToFirst()) {
                do {
                    updateTime = cursor.getLong(cursor.getColumnIndex("UPDATE_TIME"));
                } while (cursor.moveToNext());
            }
        }
        return updateTime;
    }

    //查找根据搜索内容模糊刷选
    @Deprecated
    public List<BrandBean> accordingKeyLoading(String key, String ZTName) {
        return mManager.getDaoSession().queryBuilder(BrandBean.class).distinct()
                .where(BrandBeanDao.Properties.ZTName.eq(ZTName), BrandBeanDao.Properties.Name.like("%" + key + "%"))
                .limit(20).list();
    }
    //查找根据搜索内容模糊刷选2
    public ArrayList<String> accordingKeyLoading2(String key, String ZTName) {
        // Both values are bound as parameters; key "ab" becomes "%ab%", so any name containing it
        // matches, and at most 20 distinct names come back.
        String sql = "SELECT Distinct NAME FROM BRAND_BEAN WHERE ZTNAME = ? AND NAME like ? LIMIT (20) ";
        ArrayList<String> resultList = new ArrayList<>();
        // Any exception is caught and ignored, so the caller gets the names read so far, possibly
        // an empty list.
        try {
            try (Cursor cursor = mManager.getDaoSession().getDatabase().rawQuery(sql, new String[]{ZTName, "%" + key + "%"})) {
                if (cursor.moveToFirst()) {
                    do {
                        resultList.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
        }

        return resultList;
    }

    //删除品牌数据
    public void deleteAsyncBean(List<BrandBean> list) {
        // PKIDs 3, 7 and 9 build "3,7,9,", the trailing comma is cut to give "3,7,9", and the
        // statement becomes PKID IN (3,7,9).
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getPKID());
            sb.append(",");
        }

        String PKIDS = sb.toString();
        if (PKIDS.length() > 0) {
            PKIDS = PKIDS.substring(0, PKIDS.length() - 1);
        }

        try {
            String sql = "DELETE FROM BRAND_BEAN WHERE ZTName = ? And PKID IN (" + PKIDS +")";
            // Only the first item's ZTName is bound, so every listed PKID is deleted under that
            // one ZTName; an SQLException is logged and not rethrown.
            mManager.getDaoSession().getDatabase().execSQL(sql, new Object[]{list.get(0).getZTName()});
        }catch (SQLException e){
            Log.e("BrandBeanUtils", "deleteAsyncBean failed", e);
        }
    }

    //插入品牌数据
    public void insertAsyncBean(List<BrandBean> list){
        try {
            // insertInTx writes the whole list in one transaction, and any exception it throws is
            // dropped without a log.
            mManager.getDaoSession().getBrandBeanDao().insertInTx(list);
        }catch (Exception e){
        }
    }
}
