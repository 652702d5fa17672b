/*
 * Inserts, deletes and looks up factory rows in FACTORY_BEAN, each scoped by ZTName. The
 * constructor takes the DaoManager instance and runs init() so each method can reach the
 * DaoSession, and onDestroy closes the connection. Inserts replace rows whose key already exists,
 * deletes bind one ZTName and inline the PKIDs, and lookups return a list, the newest row or one
 * row matched by name.
 */
package project.sirui.newsrapp.home.db;

import android.database.SQLException;

import java.util.List;

import project.sirui.newsrapp.home.db.bean.FactoryBean;
import project.sirui.newsrapp.home.db.utilsdao.FactoryBeanDao;

/**
 * 厂家表工具类
 */
public class FactoryBeanUtils {

    private DaoManager mManager;

    public FactoryBeanUtils() {
        mManager = DaoManager.getInstance();
        mManager.init();
    }

    //断开数据库连接
    public void onDestroy() {
        mManager.closeConnection();
    }

    //插入FactoryBean数据
    public void insertAsyncBean(List<FactoryBean> list) {
        try {
            // INSERT OR REPLACE in one transaction, so a row with an existing key is overwritten;
            // errors are printed, not thrown.
            mManager.getDaoSession().getFactoryBeanDao().insertOrReplaceInTx(list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //删除FactoryBean
    public void deleteAsyncBean(List<FactoryBean> list) {
        // PKIDs 2 and 8 join to "2,8," and are trimmed to "2,8" for the IN clause.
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
            String sql =  "DELETE FROM FACTORY_BEAN WHERE ZTName = ? And PKID IN ("+PKIDS+")";
            // The first item's ZTName is bound for the whole delete.
            mManager.getDaoSession().getDatabase().execSQL(sql, new Object[]{list.get(0).getZTName()});
        }catch (SQLException e){
            e.printStackTrace();
        }
    }

    /**
     * 查询FactoryBean的全部的数据
     * @param ZTName 根据ZTName去查找对应的FactoryBean
     * @return 查找到的对应的FactoryBean集合
     */
    public List<FactoryBean> queryAllFactoryBean(String ZTName) {
        return mManager.getDaoSession().queryBuilder(FactoryBean.class)
                .where(FactoryBeanDao.Properties.ZTName.eq(ZTName))
                .distinct().build().list();
    }
    /**
     * 查询FactoryBean中更新时间最晚的数据
     * @param ZTName 根据ZTName去查找对应的FactoryBean
     * @return 查找到的最晚的更新时间数据
     */
    public FactoryBean queryAllUpdateTime(String ZTName) {
        return mManager.getDaoSession().queryBuilder(FactoryBean.class)
                .where(FactoryBeanDao.Properties.ZTName.eq(ZTName))
                .orderDesc(FactoryBeanDao.Properties.UpdateTime)
                .limit(1)
                .unique();
    }

    /**
     * Returns one row whose Name equals s and ZTName equals sds, or null when none matches;
     * limit(1) keeps unique() to a single result.
     */
    public FactoryBean getorigin(String s,String sds){
        return mManager.getDaoSession().queryBuilder(FactoryBean.class)
                .where(FactoryBeanDao.Properties.Name.eq(s),FactoryBeanDao.Properties.ZTName.eq(sds))
                .limit(1).unique();
    }
}
