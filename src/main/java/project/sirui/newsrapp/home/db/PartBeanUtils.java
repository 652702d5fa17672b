/*
 * Reads and writes the PART_BEAN table through a DaoManager that the constructor obtains and
 * initialises and that onDestroy closes. Keyword search runs a ranked raw SQL query and turns its
 * rows into PartBean objects through addGetBeans. Reads and name-based deletes are limited to one
 * ZTName, but deleteAll clears every row.
 */
package project.sirui.newsrapp.home.db;

import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.home.db.bean.PartBean;
import project.sirui.newsrapp.home.db.utilsdao.PartBeanDao;

public class PartBeanUtils {

    private DaoManager mManager;

    public PartBeanUtils() {
        mManager = DaoManager.getInstance();
        mManager.init();
    }

    public void onDestroy(){
        mManager.closeConnection();
    }

    //根据关键字加载数据
    public List<PartBean> basedKeyLoading(String keywords,String ztName){
        List<PartBean> data = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Rows are filtered with the contains pattern and ranked with the prefix pattern. For
            // "ab", a NAME_C starting with "ab" ranks 0, then a ZJF prefix ranks 1, then a WBH
            // prefix ranks 2, and any other match ranks 3. Ties sort by name length, then ZJF,
            // then WBH, and at most 50 rows are returned.
            String execSql  = "SELECT * FROM PART_BEAN WHERE (NAME_C LIKE ? or  ZJF  LIKE ? or WBH LIKE ?) AND ZTNAME = ? " +
                    "Order by CASE WHEN (NAME_C like ?)THEN 0 WHEN " +
                    "(ZJF like ?) THEN 1 WHEN (WBH like ?) THEN 2 else 3 END,length(NAME_C),ZJF,WBH" +
                    " LIMIT 50";
            String likeKey = "%" + keywords + "%";
            String prefixKey = keywords + "%";
            // The argument order must follow the placeholders: three contains patterns, the
            // ZTName, then three prefix patterns.
            String[] args = new String[]{likeKey, likeKey, likeKey, String.valueOf(ztName), prefixKey, prefixKey, prefixKey};
             cursor = mManager.getDaoSession().getDatabase().rawQuery(execSql, args);
            addGetBeans(data,cursor);
        } catch (SQLException e) {
        } finally {
            // On SQLException the rows collected so far, possibly none, are returned, and the
            // cursor is closed either way.
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    //将游标中的每一行转为PartBean加入列表
    private void addGetBeans(List<PartBean> data,Cursor cursor){
        // Column indexes are looked up once by the DAO column names before the loop, and each row
        // is then read by position.
        int idxName = cursor.getColumnIndex(PartBeanDao.Properties.NameC.columnName);
        int idxLenName = cursor.getColumnIndex(PartBeanDao.Properties.LenNameC.columnName);
        int idxZjf = cursor.getColumnIndex(PartBeanDao.Properties.Zjf.columnName);
        int idxWBH = cursor.getColumnIndex(PartBeanDao.Properties.Wbh.columnName);
        int idxUpdateTime = cursor.getColumnIndex(PartBeanDao.Properties.UpdateTime.columnName);
        int idxStatus = cursor.getColumnIndex(PartBeanDao.Properties.Status.columnName);
        int idxZTName = cursor.getColumnIndex(PartBeanDao.Properties.ZTName.columnName);
        while (cursor.moveToNext()){
            PartBean bean = new PartBean();
            bean.setNameC(cursor.getString(idxName));
            bean.setLenNameC(cursor.getInt(idxLenName));
            bean.setZjf(cursor.getString(idxZjf));
            bean.setWbh(cursor.getString(idxWBH));
            bean.setUpdateTime(cursor.getInt(idxUpdateTime));
            bean.setStatus(cursor.getInt(idxStatus));
            bean.setZTName(cursor.getString(idxZTName));
            data.add(bean);
        }
    }

    public PartBean queryAllUpdateTime(String ztName) {
        // Sorting UpdateTime descending with limit 1 gives the newest row, and unique() returns
        // null when the ZTName has no rows.
        return mManager.getDaoSession().queryBuilder(PartBean.class).where(PartBeanDao.Properties.ZTName.eq(ztName)).orderDesc(PartBeanDao.Properties.UpdateTime).limit(1).unique();
    }

    public void deletePartList(List<PartBean> data){
        // Builds one "?" per bean and keeps args[0] for the ZTName. For beans A and B in ZTName z,
        // this gives "IN (?,?)" with the arguments z, A, B.
        StringBuilder builder = new StringBuilder();
        Object[] args = new Object[data.size() + 1];
        for (int i  = 0;i<data.size();i++){
            PartBean bean = data.get(i);
            builder.append("?,");
            args[i + 1] = String.valueOf(bean.getNameC());
        }
        String dataId = builder.toString();
        if(dataId.length() > 0)
            dataId = dataId.substring(0, dataId.length() - 1);
        try {
            // Only the first bean's ZTName is bound. With an empty list, get(0) throws
            // IndexOutOfBoundsException, which the SQLException catch does not handle.
            args[0] = String.valueOf(data.get(0).getZTName());
            String execSql  = "DELETE FROM PART_BEAN WHERE ZTName = ? And NAME_C IN ("+dataId+")";
            mManager.getDaoSession().getDatabase().execSQL(execSql, args);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insertPartList(List<PartBean> data) {
        try {
            // insertInTx writes the list in one transaction, and any exception is caught without
            // being reported to the caller.
            mManager.getDaoSession().getPartBeanDao().insertInTx(data);
        } catch (Exception e) {
        }
    }

    public void deleteAll() {
        mManager.getDaoSession().getPartBeanDao().deleteAll();
    }
}
