/*
 * Reads and writes part rows in WARE_BEAN through the DaoSession from DaoManager, mostly with
 * greenDAO query builders scoped by ZTName. The two depot searches read the IsWareTree preference
 * on each call. When that preference is set, they also restrict ParentName to the depot names
 * returned by CommonUtils.getMgeDepotStr. Deletion builds a raw DELETE from PKIDs, insertion goes
 * through WareBeanDao in one transaction, and the constructor and onDestroy open and close the
 * manager around use.
 */
package project.sirui.newsrapp.home.db;

import android.database.SQLException;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.utilsdao.WareBeanDao;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Dao 部品信息表的操作类
 */
public class WareBeanUtils {

    private DaoManager mManager;

    public WareBeanUtils() {
        mManager = DaoManager.getInstance();
        mManager.init();
    }

    public void onDestroy() {
        // 释放资源
        mManager.closeConnection();
    }

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escape(String value) {
        // Doubles single quotes so the ZTName fits inside the quoted literal of the raw DELETE;
        // null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 查询 Ware 数据
     */
    public List<WareBean> queryAllWareBean(String sztName) {
        List<WareBean> wareBeanList = mManager.getDaoSession()
                .queryBuilder(WareBean.class).where(WareBeanDao.Properties.ZTName.eq(sztName)).build().list();
        return wareBeanList;
    }


    /**
     * Prefix-matches Ware against sName among rows whose Depot, SWareProperty and ZTName equal the
     * given values; for example, sName AB finds AB12 but not XAB. All where conditions are ANDed
     * together. When IsWareTree is true, whereOr adds one more ANDed group: ParentName must be
     * null, empty, or one of the managed depot names. Results are distinct and capped at 20 rows.
     */
    public List<WareBean> accordingToDepotAndPartPropertyQuery
            (String sName, String sSwarehouseinno, String sWareProperty, String sztName) {
        QueryBuilder queryBuilder = mManager.getDaoSession().queryBuilder(WareBean.class);
        String[] strings=CommonUtils.getMgeDepotStr(Utils.getContext());
        boolean isWare = SharedPreferencesUtil.getData(Utils.getContext(), "IsWareTree", false);
        if(isWare){
            return queryBuilder.where
                    (WareBeanDao.Properties.Depot.eq(sSwarehouseinno),
                            WareBeanDao.Properties.SWareProperty.eq(sWareProperty),
                            WareBeanDao.Properties.ZTName.eq(sztName),
                            WareBeanDao.Properties.Ware.like(sName + "%"))
                    .whereOr(WareBeanDao.Properties.ParentName.isNull(),WareBeanDao.Properties.ParentName.eq(""),WareBeanDao.Properties.ParentName.in(Arrays.asList(strings))).distinct().limit(20).list();
        }else{
            return queryBuilder.where
                    (WareBeanDao.Properties.Depot.eq(sSwarehouseinno),
                            WareBeanDao.Properties.SWareProperty.eq(sWareProperty),
                            WareBeanDao.Properties.ZTName.eq(sztName),
                            WareBeanDao.Properties.Ware.like(sName + "%"))
                    .distinct().limit(20).list();
        }
    }

    /**
     * 通过仓库inno查询部品资料
     */
    public List<WareBean> accordingToDepotQuery
    (String sName, String sWarehouseInNo, String sztName) {
        QueryBuilder queryBuilder = mManager.getDaoSession().queryBuilder(WareBean.class);
        String[] strings=CommonUtils.getMgeDepotStr(Utils.getContext());
       // Uses the same preference switch and ParentName group as the method above, but without the
       // part-property condition.
       boolean isWare = SharedPreferencesUtil.getData(Utils.getContext(), "IsWareTree", false);
       if(isWare){
           return queryBuilder.where(WareBeanDao.Properties.Depot.eq(sWarehouseInNo),
                   WareBeanDao.Properties.Ware.like(sName + "%"),
                   WareBeanDao.Properties.ZTName.eq(sztName))
                   .whereOr(WareBeanDao.Properties.ParentName.isNull(),
                           WareBeanDao.Properties.ParentName.eq(""),
                           WareBeanDao.Properties.ParentName.in(Arrays.asList(strings)))
                   .distinct().limit(20).list();
       }else {
           return queryBuilder.where(WareBeanDao.Properties.Depot.eq(sWarehouseInNo),
                   WareBeanDao.Properties.Ware.like(sName + "%"),
                   WareBeanDao.Properties.ZTName.eq(sztName))
                   .distinct().limit(20).list();
       }
    }

    /**
     * 获取最近更新的部品记录
     */
    public WareBean queryAllUpdateTime(String sztName) {
        // Returns the row with the latest UpdateTime for the ZTName, or null when the ZTName has
        // no rows.
        WareBean wareBean = mManager.getDaoSession().queryBuilder(WareBean.class)
                .where(WareBeanDao.Properties.ZTName.eq(sztName))
                .orderDesc(WareBeanDao.Properties.UpdateTime).limit(1).unique();
        return wareBean;
    }

    /**
     * 批量删除
     */
    public void deleteAsyncBean(List<WareBean> list) {
        // Same id-list DELETE as for vendors, keyed on PKID. An empty list deletes nothing, and
        // only rows with the first item's ZTName are removed.
        if (list.isEmpty()) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(String.valueOf(list.get(i).getPKID()));
            stringBuilder.append(",");
        }
        String str = stringBuilder.toString();
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        try {
            // For example, PKIDs 4 and 8 produce IN (4,8).
            String sql = "DELETE FROM WARE_BEAN WHERE ZTName = '" + escape(list.get(0).getZTName()) + "' " +
                    "And PKID IN (" + str + ")";
            mManager.getDaoSession().getDatabase().execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入多条数据
     */
    public void insertAsyncBean(List<WareBean> list) {
        try {
            // insertInTx writes the whole list in one transaction.
            mManager.getDaoSession().getWareBeanDao().insertInTx(list);
        } catch (Exception e) {

        }
    }

    /**
     * 获取全部ware
     */
    public List<WareBean> queryAllWare() {
        // loadAll returns rows of every ZTName, unlike queryAllWareBean, which filters by one.
        List<WareBean> wareBeen = mManager.getDaoSession().loadAll(WareBean.class);
        return wareBeen;
    }

    /**
     * 删除全部ware
     */
    public void deleteAll() {
        // Removes the rows of every ZTName.
        mManager.getDaoSession().getWareBeanDao().deleteAll();
    }

}
