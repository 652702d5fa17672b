/*
 * Manages STypeBean rows for one ZTName: it lists them, searches them by name keyword, finds the
 * newest by UpdateTime, deletes by PKID and inserts in a transaction. The constructor sets up the
 * DaoManager, and onDestroy closes its connection.
 */
package project.sirui.newsrapp.home.db;

import android.database.SQLException;

import java.util.List;

import project.sirui.newsrapp.home.db.bean.STypeBean;
import project.sirui.newsrapp.home.db.utilsdao.STypeBeanDao;

public class TypeBeanUtils {
    private DaoManager mManager;
    public TypeBeanUtils() {
        mManager = DaoManager.getInstance();
        mManager.init();
    }

    public void onDestroy(){
        mManager.closeConnection();
    }

    public List<STypeBean> queryAllCarSeries(String ztName) {
        return mManager.getDaoSession().queryBuilder(STypeBean.class).where(STypeBeanDao.Properties.ZTName.eq(ztName)).distinct().build().list();
    }

    public List<STypeBean> queryAllCarSeriesByKeywords(String keywords,String ztName) {
        // Treating null as empty makes the pattern "%%", which matches any non-null Name, so the
        // query returns up to 20 rows for the ZTName.
        if(null == keywords){
            keywords = "";
        }
        // Both conditions must hold. The keyword is upper-cased first, so "abc" becomes "%ABC%",
        // and distinct() with limit(20) caps the result.
        return mManager.getDaoSession().queryBuilder(STypeBean.class)
                .where(STypeBeanDao.Properties.ZTName.eq(ztName)
                        ,STypeBeanDao.Properties.Name.like("%"+keywords.toUpperCase()+"%"))
                .distinct().limit(20).list();
    }

    public STypeBean queryAllUpdateTime(String ztName) {
        // Sorting by UpdateTime descending and keeping one row yields the latest entry, or null if
        // none exist.
        return mManager.getDaoSession().queryBuilder(STypeBean.class).where(STypeBeanDao.Properties.ZTName.eq(ztName)).orderDesc(STypeBeanDao.Properties.UpdateTime).limit(1).unique();
    }

    public void deleteAsyncBean(List<STypeBean> data){
        StringBuilder builder = new StringBuilder();
        for (int i  = 0; i<data.size();i++){
            // PKIDs are written straight into the SQL text with commas, so 1, 2 and 3 give "IN
            // (1,2,3)".
            builder.append(data.get(i).getPKID());
            builder.append(",");
        }
        String dataId = builder.toString();
        if(dataId.length() > 0)
            dataId = dataId.substring(0, dataId.length() - 1);
        try {
            String execSql  = "DELETE FROM STYPE_BEAN WHERE ZTName = ? And PKID IN ("+dataId+")";
            // Only the first element's ZTName is bound, and an empty list throws at get(0). A
            // SQLException here is caught with nothing logged.
            mManager.getDaoSession().getDatabase().execSQL(execSql, new Object[]{String.valueOf(data.get(0).getZTName())});
        } catch (SQLException e) {
        }
    }
    /**
     * Exceptions from the transactional insert are caught and printed.
     */
    public void insertAsyncBean(List<STypeBean> data) {
        try {
            mManager.getDaoSession().getSTypeBeanDao().insertInTx(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
