/*
 * Stores and looks up WareProperty rows through the DaoSession from DaoManager. It offers a bulk
 * insert, a full delete, and exact-match queries by ZTName, by Name, or by Name together with ID.
 */
package project.sirui.newsrapp.home.db;

import java.util.List;

import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.home.db.utilsdao.WarePropertyDao;

/**
 * Dao 查询部品的数据库操作工具类
 */
public class WarePropertyUtils {

    private DaoManager mManager;

    public WarePropertyUtils() {
        mManager = DaoManager.getInstance();
        mManager.init();
    }

    public void onDestroy() {
        // 释放资源
        mManager.closeConnection();
    }


    public void insertAsyncBean(List<WareProperty> list) {
        try {
            // insertInTx adds the whole list in one transaction.
            mManager.getDaoSession().getWarePropertyDao().insertInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除WareProperty
     */
    public boolean deleteAll() {
        // Returns true once all WareProperty rows are removed; if deletion throws, it prints the
        // exception and returns false.
        try {
            mManager.getDaoSession().deleteAll(WareProperty.class);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 查询全部WareProperty
     */
    public List<WareProperty> queryAllWareProperty() {
        // distinct applies across all ZTName values; the overload below restricts the query to one
        // ZTName.
        return mManager.getDaoSession().queryBuilder(WareProperty.class).distinct().list();
    }


    /**
     * 按ZTName查询WareProperty
     */
    public List<WareProperty> queryAllWareProperty(String sztname) {
        return mManager.getDaoSession().queryBuilder(WareProperty.class).where(WarePropertyDao.Properties.ZTName.eq(sztname)).distinct().build().list();
    }


    /**
     * 部品属性资料查询（以id和name联合查询）
     */
    public List<WareProperty> accordingToDepotAndPartPropertyQuery(String sName, String sid) {
        // Both conditions must hold: Name equals sName and ID equals sid.
        return mManager.getDaoSession().queryBuilder(WareProperty.class)
                .where(WarePropertyDao.Properties.Name.eq(sName),
                        WarePropertyDao.Properties.ID.eq(sid)).distinct().list();
    }

    /**
     * 部品属性资料查询（按name查询）
     */
    public List<WareProperty> accordingToDepotQuery(String sName) {
        return mManager.getDaoSession().queryBuilder(WareProperty.class).where
                (WarePropertyDao.Properties.Name.eq(sName)).list();
    }


}
