package project.sirui.newsrapp.home.db;

import android.database.SQLException;

import java.util.List;

import project.sirui.newsrapp.home.db.bean.CarSeries;
import project.sirui.newsrapp.home.db.utilsdao.CarSeriesDao;

/**
 * 车系表工具类
 */
public class CarSeriesUtils {

    private DaoManager mManager;
    
    public CarSeriesUtils() {
        mManager = DaoManager.getInstance();
        mManager.init();
    }

    //关闭数据库
    public void onDestroy() {
        mManager.closeConnection();
    }

    /**
     * 根据ZTName查找所有对应的车系数据
     * @param ZTName ZTName
     * @return 查找到的车系数据
     */
    public List<CarSeries> queryAllCarSeries(String ZTName) {
        // An unknown ZTName yields an empty list, not null.
        return mManager.getDaoSession().queryBuilder(CarSeries.class)
                .where(CarSeriesDao.Properties.ZTName.eq(ZTName))
                .distinct().build().list();
    }
    /**
     * 根据ZTName查找所有对应的车系表更新时间数据
     * @param ZTName ZTName
     * @return 查找到的最晚的更新时间数据
     */
    public CarSeries queryAllUpdateTime(String ZTName) {
        // limit(1) keeps unique() to one row; null when no CarSeries matches ZTName.
        return mManager.getDaoSession().queryBuilder(CarSeries.class)
                .where(CarSeriesDao.Properties.ZTName.eq(ZTName))
                .orderDesc(CarSeriesDao.Properties.UpdateTime)
                .limit(1)
                .unique();
    }

    //删除车系数据
    public void deleteAsyncBean(List<CarSeries> list) {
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
            String sql =  "DELETE FROM CAR_SERIES WHERE ZTName = ? And PKID IN ("+PKIDS+")";
            // Uses the first item's ZTName for all rows; an empty list throws
            // IndexOutOfBoundsException, not caught here.
            mManager.getDaoSession().getDatabase().execSQL(sql, new Object[]{list.get(0).getZTName()});
        }catch (SQLException e){
            e.printStackTrace();
        }

    }

    //插入车系数据
    public void insertAsyncBean(List<CarSeries> list){
        try {
            // One transaction for the whole list; a duplicate key rolls it all back and the error
            // is printed; an exception here would end the sync's pool thread.
            mManager.getDaoSession().getCarSeriesDao().insertInTx(list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
