/*
 * Handles TRANSPORT_BEAN rows for one ZTName: it lists them, deletes them by PKID, inserts them in
 * one transaction and reads the newest UpdateTime as a number. It uses a raw cursor for that
 * number instead of a bean query. The constructor initialises the DaoManager and onDestroy closes
 * its connection.
 */
package project.sirui.newsrapp.home.db;

import android.database.Cursor;
import android.database.SQLException;

import java.util.List;

import project.sirui.newsrapp.home.db.bean.TransportBean;
import project.sirui.newsrapp.home.db.utilsdao.TransportBeanDao;

public class TransportBeanUtils {
    private DaoManager mManager;
    public TransportBeanUtils() {
        mManager = DaoManager.getInstance();
        mManager.init();
    }

    public void onDestroy(){
        mManager.closeConnection();
    }

    public List<TransportBean> queryAllTransportBean(String ztName) {
        return mManager.getDaoSession().queryBuilder(TransportBean.class).where(TransportBeanDao.Properties.ZTName.eq(ztName)).distinct().build().list();
    }

    public void deleteAsyncBean(List<TransportBean> data){
        StringBuilder builder = new StringBuilder();
        for (int i  = 0; i<data.size();i++){
            // For PKIDs 2 and 4 the joined text is "2,4,", and the substring below trims it to
            // "2,4".
            builder.append(data.get(i).getPKID());
            builder.append(",");
        }
        String dataId = builder.toString();
        if(dataId.length() > 0)
            dataId = dataId.substring(0, dataId.length() - 1);
        try {
            String execSql  = "DELETE FROM TRANSPORT_BEAN WHERE ZTName = ? And PKID IN ("+dataId+")";
            // The ZTName of data.get(0) scopes the whole delete, so an empty list throws before
            // any SQL runs.
            mManager.getDaoSession().getDatabase().execSQL(execSql, new Object[]{String.valueOf(data.get(0).getZTName())});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insertAsyncBean(List<TransportBean> data) {
        try {
            mManager.getDaoSession().getTransportBeanDao().insertInTx(data);
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 when the ZTName has no rows, because the value starts at 0 and the loop body never
     * runs.
     */
    public long queryAllUpdateTime2(String ztName) {
        String execSql  = "SELECT * FROM TRANSPORT_BEAN WHERE ZTNAME = ?  ORDER BY UPDATE_TIME DESC LIMIT(1)";
        long updateTime = 0;
        // try-with-resources closes the cursor even if reading fails. LIMIT(1) means the do-while
        // reads at most one row, the one with the largest UPDATE_TIME.
        try (Cursor cursor = mManager.getDaoSession().getDatabase().rawQuery(execSql,new String[]{ztName})) {
            if (cursor.moveToFirst()) {
                do {
                    updateTime = cursor.getLong(cursor.getColumnIndex("UPDATE_TIME"));
                } while (cursor.moveToNext());
            }
        }

        return updateTime;
    }
}
