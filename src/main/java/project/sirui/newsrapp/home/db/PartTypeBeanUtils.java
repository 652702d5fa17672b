/*
 * Gives access to PART_TYPE_BEAN rows through a DaoManager that the constructor initialises and
 * onDestroy closes. Queries and deletes are scoped by ZTName, and inserts run as one transaction.
 */
package project.sirui.newsrapp.home.db;

import android.database.SQLException;

import java.util.List;

import project.sirui.newsrapp.home.db.bean.PartTypeBean;
import project.sirui.newsrapp.home.db.utilsdao.PartTypeBeanDao;

public class PartTypeBeanUtils {
    private DaoManager mManager;
    public PartTypeBeanUtils() {
        mManager = DaoManager.getInstance();
        mManager.init();
    }

    public void onDestroy(){
        mManager.closeConnection();
    }

    public List<PartTypeBean> queryAllCarSeries(String ztName) {
        // distinct() removes duplicate rows, and an unmatched ZTName yields an empty list.
        return mManager.getDaoSession().queryBuilder(PartTypeBean.class).where(PartTypeBeanDao.Properties.ZTName.eq(ztName)).distinct().build().list();
    }

    public PartTypeBean queryAllUpdateTime(String ztName) {
        // Descending UpdateTime with limit 1 picks the newest row for the ZTName, and it is null
        // when there are none.
        return mManager.getDaoSession().queryBuilder(PartTypeBean.class).where(PartTypeBeanDao.Properties.ZTName.eq(ztName)).orderDesc(PartTypeBeanDao.Properties.UpdateTime).limit(1).unique();
    }

    public void insertAsyncBean(List<PartTypeBean> data) {
        try {
            mManager.getDaoSession().getPartTypeBeanDao().insertInTx(data);
        } catch (Exception e) {
        }
    }

    public void deleteAsyncBean(List<PartTypeBean> data){
        // PKIDs are joined by commas straight into the IN list, so 3 and 7 give "IN (3,7)". Only
        // the first element's ZTName is bound, so an empty list fails at get(0) with an exception
        // the catch does not cover.
        StringBuilder builder = new StringBuilder();
        for (int i  = 0;i<data.size();i++){
            builder.append(data.get(i).getPKID());
            builder.append(",");
        }
        String dataId = builder.toString();
        if(dataId.length() > 0)
            dataId = dataId.substring(0, dataId.length() - 1);
        try {
            String execSql  = "DELETE FROM PART_TYPE_BEAN WHERE ZTName = ? And PKID IN ("+dataId+")";
            mManager.getDaoSession().getDatabase().execSQL(execSql, new Object[]{String.valueOf(data.get(0).getZTName())});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
