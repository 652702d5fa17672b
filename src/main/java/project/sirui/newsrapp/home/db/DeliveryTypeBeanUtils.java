/*
 * Reads, deletes and inserts delivery-type rows in DELIVERY_TYPE_BEAN, each call scoped to one
 * ZTName. The constructor takes the DaoManager instance and runs init() before any method reaches
 * the DaoSession, and onDestroy closes the connection. Deletes go through raw SQL built from the
 * list's PKIDs, while reads and inserts use the greenDAO builder and DAO.
 */
package project.sirui.newsrapp.home.db;

import android.database.SQLException;

import java.util.List;

import project.sirui.newsrapp.home.db.bean.DeliveryTypeBean;
import project.sirui.newsrapp.home.db.utilsdao.DeliveryTypeBeanDao;

/**
 * 送货方式表工具类
 */
public class DeliveryTypeBeanUtils{

    private DaoManager mManager;

    public DeliveryTypeBeanUtils() {
        mManager = DaoManager.getInstance();
        mManager.init();
    }

    //关闭数据库
    public void onDestroy() {
        mManager.closeConnection();
    }

    /**
     * 根据ZTName查找所有对应的送货方式数据
     * @param ZTName ZTName
     * @return 查找到的送货方式数据
     */
    public List<DeliveryTypeBean> queryAllDeliveryTypeBean(String ZTName) {
        return mManager.getDaoSession().queryBuilder(DeliveryTypeBean.class)
                .where(DeliveryTypeBeanDao.Properties.ZTName.eq(ZTName))
                .distinct().build().list();
    }
    /**
     * 根据ZTName查找所有对应的送货方式表更新时间数据
     * @param ZTName ZTName
     * @return 查找到的最晚的更新时间数据
     */
    public DeliveryTypeBean queryAllUpdateTime(String ZTName) {
        // Newest row by UpdateTime for the ZTName, or null when there is none.
        return mManager.getDaoSession().queryBuilder(DeliveryTypeBean.class)
                .where(DeliveryTypeBeanDao.Properties.ZTName.eq(ZTName))
                .orderDesc(DeliveryTypeBeanDao.Properties.UpdateTime)
                .limit(1)
                .unique();
    }


    //删除送货方式数据
    public void deleteAsyncBean(List<DeliveryTypeBean> list) {
        // Comma-joins the PKIDs and trims the last comma, so PKIDs 4 and 5 give "4,5" for the IN
        // list.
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
            String sql = "DELETE FROM DELIVERY_TYPE_BEAN WHERE ZTName = ? And PKID IN (" + PKIDS +")";
            // Rows are matched by the first item's ZTName only; an SQLException is caught with no
            // log, so a failed delete gives no signal.
            mManager.getDaoSession().getDatabase().execSQL(sql, new Object[]{list.get(0).getZTName()});
        }catch (SQLException e){
        }

    }

    //插入送货方式数据
    public void insertAsyncBean(List<DeliveryTypeBean> list){
        try {
            // One transaction for the whole list; a row whose key already exists is replaced.
            mManager.getDaoSession().getDeliveryTypeBeanDao().insertOrReplaceInTx(list);
        }catch (Exception e){
        }
    }
}
