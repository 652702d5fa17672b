/*
 * Reads, deletes and inserts invoice-kind rows in INVOICE_KIND_BEAN, each call scoped to one
 * ZTName. The constructor takes the DaoManager instance and runs init() before any method reaches
 * the DaoSession, and onDestroy closes the connection. The list query short-circuits on an empty
 * ZTName, while the newest-row query does not.
 */
package project.sirui.newsrapp.home.db;

import android.database.SQLException;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import project.sirui.newsrapp.home.db.bean.InvoiceKindBean;
import project.sirui.newsrapp.home.db.utilsdao.InvoiceKindBeanDao;

/**
 * 发票种类表工具类
 */
public class InvoiceKindBeanUtils {

    private DaoManager mManager;

    public InvoiceKindBeanUtils() {
        mManager = DaoManager.getInstance();
        mManager.init();
    }

    //关闭数据库
    public void onDestroy() {
        mManager.closeConnection();
    }

    /**
     * 根据ZTName查找所有对应的发票种类表数据
     * @param ZTName ZTName
     * @return 查找到的发票种类表数据，ZTName为空串时返回null
     */
    public List<InvoiceKindBean> queryAllInvoiceKindBean(String ZTName) {
        QueryBuilder qb = mManager.getDaoSession().queryBuilder(InvoiceKindBean.class);
        // The builder is created first but only used when ZTName is not empty; "".equals(null) is
        // false, so a null ZTName still reaches the where clause.
        return "".equals(ZTName)?null:qb.where(InvoiceKindBeanDao.Properties.ZTName.eq(ZTName))
                .distinct().build().list();
    }

    /**
     * 根据ZTName查找所有对应的发票种类表更新时间数据
     * @param ZTName ZTName
     * @return 查找到的最晚的更新时间数据
     */

    public InvoiceKindBean queryAllUpdateTime(String ZTName){
        // Newest row by UpdateTime for the ZTName via limit(1), or null when none exists.
        return mManager.getDaoSession().queryBuilder(InvoiceKindBean.class)
                .where(InvoiceKindBeanDao.Properties.ZTName.eq(ZTName))
                .orderDesc(InvoiceKindBeanDao.Properties.UpdateTime)
                .limit(1)
                .unique();
    }

    //删除发票种类表数据
    public void deleteAsyncBean(List<InvoiceKindBean> list) {
        // PKIDs 1, 2 and 6 become "1,2,6" after the trailing comma is trimmed.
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
            String sql =  "DELETE FROM INVOICE_KIND_BEAN WHERE ZTName = ? And PKID IN ("+PKIDS+")";
            // All rows are deleted under the first item's ZTName; an SQLException is caught
            // without a log.
            mManager.getDaoSession().getDatabase().execSQL(sql, new Object[]{list.get(0).getZTName()});
        }catch (SQLException e){
        }
    }

    //插入发票种类表数据
    public void insertAsyncBean(List<InvoiceKindBean> list){
        try {
            // One transaction for the whole list; a row whose key already exists is replaced.
            mManager.getDaoSession().getInvoiceKindBeanDao().insertOrReplaceInTx(list);
        }catch (Exception e){
        }
    }
}
