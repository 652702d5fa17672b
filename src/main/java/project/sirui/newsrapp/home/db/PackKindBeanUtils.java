package project.sirui.newsrapp.home.db;

import android.database.SQLException;

import java.util.List;

import project.sirui.newsrapp.home.db.bean.PackKindBean;
import project.sirui.newsrapp.home.db.utilsdao.PackKindBeanDao;

/**
 * 包装种类表工具类
 */
public class PackKindBeanUtils{

    private DaoManager mManager;

    public PackKindBeanUtils() {
        mManager = DaoManager.getInstance();
        mManager.init();
    }

    //关闭数据库
    public void onDestroy() {
        mManager.closeConnection();
    }

    /**
     * 根据ZTName查找所有对应的包装种类数据
     * @param ZTName ZTName
     * @return 查找到的包装种类数据
     */
    public List<PackKindBean> queryAllPackKindBean(String ZTName) {
        // An unknown ZTName yields an empty list, not null.
        return mManager.getDaoSession().queryBuilder(PackKindBean.class)
                .where(PackKindBeanDao.Properties.ZTName.eq(ZTName))
                .distinct().build().list();
    }
    /**
     * 根据ZTName查找所有对应的包装种类表更新时间数据
     * @param ZTName ZTName
     * @return 查找到的最晚的更新时间数据
     */
    public PackKindBean queryAllUpdateTime(String ZTName) {
        // limit(1) keeps unique() to one row; null when no PackKindBean matches ZTName.
        return mManager.getDaoSession().queryBuilder(PackKindBean.class)
                .where(PackKindBeanDao.Properties.ZTName.eq(ZTName))
                .orderDesc(PackKindBeanDao.Properties.UpdateTime)
                .limit(1)
                .unique();
    }

    //删除包装种类表数据
    public void deleteAsyncBean(List<PackKindBean> list) {
        if (list.isEmpty()) {
            return;
        }
        // PKIDs 3 and 7 give "3,7," here, trimmed below to "3,7".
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
            String sql =  "DELETE FROM PACK_KIND_BEAN WHERE ZTName = ? And PKID IN ("+PKIDS+")";
            // Uses the first item's ZTName for every row; an empty list returns
            // early above.
            mManager.getDaoSession().getDatabase().execSQL(sql, new Object[]{list.get(0).getZTName()});
        }catch (SQLException e){
            e.printStackTrace();
        }
    }

    //插入包装种类表数据
    public void insertAsyncBean(List<PackKindBean> list){
        try {
            // One transaction for the whole list; a duplicate key rolls it all back and the error
            // is printed; an exception here would end the sync's pool thread.
            mManager.getDaoSession().getPackKindBeanDao().insertInTx(list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
