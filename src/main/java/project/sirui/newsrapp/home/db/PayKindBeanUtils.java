/*
 * Handles PAY_KIND_BEAN rows: it lists them by ZTName, finds the newest by UpdateTime, deletes by
 * PKID within a ZTName and inserts lists in one transaction. The DaoManager comes from the
 * constructor and is closed by onDestroy.
 */
package project.sirui.newsrapp.home.db;

import android.database.SQLException;

import java.util.List;

import project.sirui.newsrapp.home.db.bean.PayKindBean;
import project.sirui.newsrapp.home.db.utilsdao.PayKindBeanDao;

public class PayKindBeanUtils {

    private DaoManager mManager;
    public PayKindBeanUtils() {
        mManager = DaoManager.getInstance();
        mManager.init();
    }

    public void onDestroy(){
        mManager.closeConnection();
    }

    public List<PayKindBean> queryAllPayKindBean(String ztName) {
        return mManager.getDaoSession().queryBuilder(PayKindBean.class).where(PayKindBeanDao.Properties.ZTName.eq(ztName)).distinct().build().list();
    }

    public PayKindBean queryAllUpdateTime(String ztName) {
        // unique() is safe here because limit 1 leaves at most one row, and it returns null when
        // the ZTName is empty.
        return mManager.getDaoSession().queryBuilder(PayKindBean.class).where(PayKindBeanDao.Properties.ZTName.eq(ztName)).orderDesc(PayKindBeanDao.Properties.UpdateTime).limit(1).unique();
    }


    public void deleteAsyncBean(List<PayKindBean> data){
        StringBuilder builder = new StringBuilder();
        // The loop leaves a trailing comma, which the substring below removes, so PKIDs 5 and 9
        // become "5,9".
        for (int i  = 0; i<data.size();i++){
            builder.append(data.get(i).getPKID());
            builder.append(",");
        }
        String dataId = builder.toString();
        if(dataId.length() > 0)
            dataId = dataId.substring(0, dataId.length() - 1);
        try {
            String execSql  = "DELETE FROM PAY_KIND_BEAN WHERE ZTName = ? And PKID IN ("+dataId+")";
            // Only the first bean's ZTName goes into the query, so every bean should share it. An
            // empty list throws at get(0).
            mManager.getDaoSession().getDatabase().execSQL(execSql, new Object[]{String.valueOf(data.get(0).getZTName())});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insertAsyncBean(List<PayKindBean> data) {
        try {
            // Any insert failure is caught and dropped, so the caller cannot tell whether the rows
            // were written.
            mManager.getDaoSession().getPayKindBeanDao().insertInTx(data);
        } catch (Exception e) {
        }
    }
}
