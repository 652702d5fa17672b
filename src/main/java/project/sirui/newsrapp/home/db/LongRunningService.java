/*
 * Keeps local copies of the server's dictionary tables in step with the server for the current
 * ZTName. onStartCommand either syncs one paged table (Part, Vendor or Ware) or arms a one-shot
 * alarm and sends all fourteen tables in turn from a pool thread, ten seconds apart. Each request
 * puts a Time watermark, Type, ZTName and CorpID into a JSON object, wraps it in an array,
 * encrypts it and calls GetDicts at the stored address. Replies are parsed with Gson on pool
 * threads, and most tables apply their rows by Status as delete, replace or insert. Ware, Part and
 * Vendor also keep a page counter, a page total and a max time in SharedPreferences, and then
 * fetch the remaining pages one at a time.
 */
package project.sirui.newsrapp.home.db;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.home.db.bean.BrandBean;
import project.sirui.newsrapp.home.db.bean.CarSeries;
import project.sirui.newsrapp.home.db.bean.CarSeriesListBean;
import project.sirui.newsrapp.home.db.bean.DeliveryTypeBean;
import project.sirui.newsrapp.home.db.bean.DeliveryTypeListBean;
import project.sirui.newsrapp.home.db.bean.FactoryBean;
import project.sirui.newsrapp.home.db.bean.FactoryListBean;
import project.sirui.newsrapp.home.db.bean.HomeGetList;
import project.sirui.newsrapp.home.db.bean.InvoiceKindBean;
import project.sirui.newsrapp.home.db.bean.InvoiceKindListBean;
import project.sirui.newsrapp.home.db.bean.PackKindBean;
import project.sirui.newsrapp.home.db.bean.PackKindListBean;
import project.sirui.newsrapp.home.db.bean.PartBean;
import project.sirui.newsrapp.home.db.bean.PartTypeBean;
import project.sirui.newsrapp.home.db.bean.PartTypeListbean;
import project.sirui.newsrapp.home.db.bean.PartlistBean;
import project.sirui.newsrapp.home.db.bean.PayKindBean;
import project.sirui.newsrapp.home.db.bean.PayKindListBean;
import project.sirui.newsrapp.home.db.bean.STypeBean;
import project.sirui.newsrapp.home.db.bean.STypeListBean;
import project.sirui.newsrapp.home.db.bean.TransportBean;
import project.sirui.newsrapp.home.db.bean.TransportListBean;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.home.db.bean.VendorListBean;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareListBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.home.db.bean.WarePropertyListBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.okhttputils.request.RequestCall;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.ThreadPoolManager;

/***
 *
 *1,各个表分别定期与服务器同步
 **/
public class LongRunningService extends Service {

    /**
     * Default for the "IPadress" lookup. Every request URL is the stored base address with
     * "GetDicts?parameter=" appended, so when no address is saved the URL starts with this
     * constant.
     */
    private static final String FILE_NAME = "save_file_name";
    private static final int INTERVALTIME = 1000 * 10;//间隔时间10秒
    /**
     * One data helper per synced table. All fourteen are created in onCreate and released in
     * onDestroy. getListData reads each table's newest update time through them, and the save
     * methods write rows through them.
     */
    private  BrandBeanUtils brandBeanUtils;
    private  WarePropertyUtils warePropertyUtils;
    private  FactoryBeanUtils  factoryBeanUtils;
    private  WareBeanUtils     wareBeanUtils;
    private  PartBeanUtils partBeanUtils;
    private  VendorBeanUtils vendorBeanUtils;
    private  TransportBeanUtils transportBeanUtils;
    private  PayKindBeanUtils payKindBeanUtils;
    private  DeliveryTypeBeanUtils deliveryTypeBeanUtils;
    private  InvoiceKindBeanUtils invoiceKindBeanUtils;
    private  PackKindBeanUtils packKindBeanUtils;
    private  CarSeriesUtils carSeriesUtils;
    private  TypeBeanUtils sTypeBeanUtils;
    private  PartTypeBeanUtils partTypeBeanUtils;
    //各个表通知类的辅助数据----->
    private List<HomeGetList>homeGetLists;
    /**
     * Parsed first Ware reply. The Ware callback writes it and wareRequest reads its page count to
     * bound the paging loop, both inside wareLock. wareRequest clears it when a pass closes.
     */
    List<WareListBean> wareGetLists;
    /**
     * Held by each Ware response task while it writes and pages through wareGetLists.
     */
    private final Object wareLock = new Object();
    /**
     * One Gson instance is shared by every pool task that parses a reply. Gson instances are
     * thread-safe, so overlapping callbacks can use it together.
     */
    Gson gson = new Gson();
    /**
     * The same id creates the channel and builds the notification on API 26 and above, which ties
     * the foreground notification to that low-importance channel.
     */
    public static final String CHANNEL_ID_STRING = "service_01";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported: a bindService call ends in this throw, so the service is
        // driven only by start intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //防止系统杀死后台服务 -- 开启前台服务
        NotificationManager manager = (NotificationManager) SystemApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel is created and the service promoted to the foreground only on API 26 and
        // above. On older releases it stays an ordinary started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
            // The notification carries only the channel id, with no title or text, and id 1 is
            // given to startForeground.
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build();
            startForeground(1, notification);
        }
        //数据库初始化---->
        brandBeanUtils      = new BrandBeanUtils();
        // onCreate runs before any onStartCommand, so these helpers exist before getListData uses
        // them. onDestroy calls each of them without a null check.
        warePropertyUtils   = new WarePropertyUtils();
        factoryBeanUtils    = new FactoryBeanUtils();
        wareBeanUtils       = new WareBeanUtils();
        partBeanUtils       = new PartBeanUtils();
        vendorBeanUtils     =new VendorBeanUtils();
        transportBeanUtils  =new TransportBeanUtils();
        payKindBeanUtils    =new PayKindBeanUtils();
        packKindBeanUtils   =new PackKindBeanUtils();
        invoiceKindBeanUtils=new InvoiceKindBeanUtils();
        deliveryTypeBeanUtils=new DeliveryTypeBeanUtils();
        carSeriesUtils=new CarSeriesUtils();
        sTypeBeanUtils =new TypeBeanUtils();
        partTypeBeanUtils=new PartTypeBeanUtils();
    }

    @Override
    public void onDestroy() {
        // Releases each of the fourteen helpers built in onCreate. No pool task and no tagged HTTP
        // call is cancelled here.
        super.onDestroy();
        //全部数据都需要销毁
        brandBeanUtils.onDestroy();
        warePropertyUtils.onDestroy();
        factoryBeanUtils.onDestroy();
        wareBeanUtils.onDestroy();
        partBeanUtils.onDestroy();
        vendorBeanUtils.onDestroy();
        transportBeanUtils.onDestroy();
        payKindBeanUtils.onDestroy();
        packKindBeanUtils.onDestroy();
        invoiceKindBeanUtils.onDestroy();
        deliveryTypeBeanUtils.onDestroy();
        carSeriesUtils.onDestroy();
        sTypeBeanUtils.onDestroy();
        partTypeBeanUtils.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // syncType picks the work: 1 syncs only Part, 2 only Vendor and 3 only Ware, and these
        // branches neither re-arm the alarm nor touch other tables. A null intent or any other
        // value, including a missing extra read as 0, runs the full cycle. Example: an intent with
        // syncType 2 ends in getListData("Vendor") alone.
        if(intent!=null&&(intent.getIntExtra("syncType",0)==1)){
            //只同步配件
            getListData("Part");
        }else if (intent!=null&&(intent.getIntExtra("syncType",0)==2)){
            //只同步往来单位
            getListData("Vendor");
        }else if (intent!=null&&(intent.getIntExtra("syncType",0)==3)){
            //只同步商品
            getListData("Ware");
        }else{
            //开启定时任务----->
            timeRepeat();
            //start request data----------->
            requestData();
        }
        // Service's default result is START_STICKY, so a restart after the system kills the
        // service can deliver a null intent, which takes the full-cycle branch above.
        return super.onStartCommand(intent, flags, startId);
    }

    /***
     * 设置定时广播
     * **/
    private void timeRepeat() {
        //开启定时任务----->
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        //此处设置开启AlarmManager的时间，因为时间设置的是10分钟，因此开启任务后10分钟才会执行定时事件。
        long triggerTime = SystemClock.elapsedRealtime() + 1000*60*10;

        // Explicit broadcast to AlarmReceiver. The action set below is also part of what
        // identifies the PendingIntent.
        Intent intent = new Intent(this, AlarmReceiver.class);
        //设置一个action
        intent.setAction("Data.Update.Alarm");
        // Request code 0 and no flags give back the same PendingIntent on each call, so set
        // replaces an alarm that is already pending instead of adding a second. Example: two
        // full-cycle starts one minute apart leave a single alarm, due 600000 ms (10 minutes)
        // after the second start.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        // set arms a single alarm. Only the full-cycle branch of onStartCommand arms it again.
        if (manager != null) {
            //使用相对于系统启动的时间，睡眠状态下可唤醒设备
            manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pendingIntent);
        }
    }


    ///#region ---商品&配件&网点&往来单位数据同步------>
    private void requestData() {
        // Runs the fourteen tables in a fixed order on one pool thread, so the thirteen 10-second
        // pauses (130 s in all) never block the caller of onStartCommand. The pauses only space
        // out the sends. Each reply is handled in the callback given to OkHttpUtils, on a pool
        // thread of its own.
        ThreadPoolManager.getInstance().runOnThread(() -> {
            //异步依次请求各表，每次间隔10秒---->
            try {
                getListData("Brand");
                // Brand goes first and PartType last. Ware, Part and Vendor sit in the middle, and
                // their callbacks may keep fetching pages while later tables are being sent.
                Thread.sleep(1000*10);

                getListData("WareProperty");
                Thread.sleep(1000*10);

                getListData("Factory");
                Thread.sleep(1000*10);

                getListData("Ware");
                Thread.sleep(1000*10);

                getListData("Part");
                Thread.sleep(1000*10);

                getListData("Vendor");
                Thread.sleep(1000*10);

                getListData("Transport");
                Thread.sleep(1000*10);

                getListData("paykind");
                Thread.sleep(1000*10);

                getListData("deliverytype");
                Thread.sleep(1000*10);

                getListData("invoicekind");
                Thread.sleep(1000*10);

                getListData("packkind");
                Thread.sleep(1000*10);

                getListData("CarSeries");
                Thread.sleep(1000*10);

                getListData("SType");
                Thread.sleep(1000*10);

                getListData("PartType");

            } catch (InterruptedException e) {
                // An interrupt during any pause abandons every table still queued after it. Tables
                // already sent are not affected.
                e.printStackTrace();
            }
        });

    }

    /***
     * 请求数据
     * @param tableName 表名
     */
    private void getListData(String tableName) {
        // obj serves only the single-request tables. Ware, Part and Vendor build their own
        // parameter objects because their callbacks read PageIndex back from them.
        JSONObject obj=new JSONObject();
        try {
            // Matching is exact and case-sensitive, so lowercase names such as "paykind" must be
            // passed exactly as written. An unknown name matches no case and sends nothing.
            switch (tableName) {
                case "Brand"://品牌
                    // Time is the incremental watermark: the update time of the bean that
                    // queryAllUpdateTime returns for the current ZTName, or 0L when it returns
                    // null, which asks for the whole table. Example: if the newest stored brand
                    // row has time T, the request carries Time T.
                    BrandBean brandBean = brandBeanUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(this, "ZTName", ""));
                    obj.put("Time", brandBean == null ? 0L : brandBean.getUpdateTime());
                    obj.put("Type", "Brand");
                    obj.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    // CorpID falls back to the string "0" when nothing is stored.
                    obj.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    // requestData encrypts and sends obj. BrandCallback parses the reply and
                    // applies it through brandSaveUpdateTime.
                    requestData(obj, new BrandCallback());
                    break;

                case "WareProperty"://商品属性表
                    obj.put("Type", "WareProperty");
                    // WareProperty always sends Time 0 and so fetches the full table on each run.
                    // warePropertyUpdateTime matches this by clearing the local table before
                    // inserting.
                    obj.put("Time", 0);
                    obj.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    obj.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    requestData(obj, new WarePropertyCallback());
                    break;

                case "Factory"://主营经营范围
                    // Same watermark rule as Brand, read through factoryBeanUtils.
                    FactoryBean factoryBean = factoryBeanUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(this, "ZTName", ""));
                    obj.put("Time", factoryBean == null ? 0L : factoryBean.getUpdateTime());
                    obj.put("Type", "Factory");
                    obj.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    obj.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    requestData(obj, new FactoryCallback());
                    break;

                case "Ware"://商品--------->
                    JSONObject wareParams = new JSONObject();
                    // Ware's watermark comes from the stored WareMaxTime, not from a table query.
                    // It is written only when a paging pass closes, so a pass resumed part-way
                    // keeps sending the same Time. A null read becomes Integer 0.
                    wareParams.put("Time", SharedPreferencesUtil.getData(this, "WareMaxTime", (long)0)==null?(Object)0:SharedPreferencesUtil.getData(this, "WareMaxTime", (long)0));
                    wareParams.put("Type", "Ware");
                    // The next page is the stored page plus one, or 1 when the read gives null.
                    // Example: a fresh pass has 0 stored, so PageIndex is 1; a pass that stopped
                    // after page 3 has 3 stored, so this start resumes at PageIndex 4.
                    final int WareCurrentPage=SharedPreferencesUtil.getData(this, "WareCurrentPageNumber", 0)==null?1:Integer.parseInt(SharedPreferencesUtil.getData(this, "WareCurrentPageNumber", 0).toString())+1;
                    wareParams.put("PageIndex", WareCurrentPage);
                    wareParams.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    wareParams.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    // Built inline rather than through requestData(JSONObject, ...) because the
                    // anonymous callback below needs wareParams to read the requested PageIndex
                    // back.
                    String url=SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "GetDicts?parameter=" + AesActivity.encrypt("[" + wareParams.toString() + "]");

                    // Every call from this service, paged or not, carries the tag
                    // "LongRunningService".
                    OkHttpUtils.get().tag("LongRunningService").url(url).build().execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            // Work moves to a pool thread and takes wareLock. Two Ware replies,
                            // for example from a syncType 3 start and the full cycle, therefore
                            // cannot overwrite wareGetLists or run the paging loop at the same
                            // time.
                            ThreadPoolManager.getInstance().runOnThread(() -> {
                                synchronized (wareLock) {
                                // Replaces the shared field. wareRequest reads its first element
                                // for the total page count.
                                wareGetLists= gson.fromJson(response, new TypeToken<List<WareListBean>>() {
                                }.getType());
                                try {
                                    // The page just fetched becomes the stored counter before
                                    // wareRequest reads it, so paging continues from the next
                                    // page. Example: PageIndex 1 is saved here, and wareRequest
                                    // starts at page 2.
                                    int currentPageIndex=wareParams.getInt("PageIndex");
                                    SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "WareCurrentPageNumber", currentPageIndex);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The reply must hold at least one element, because the total page
                                // count is read from the first one.
                                int allPageCount=wareGetLists.get(0).getPageCount();
                                SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "WareAllPageNumber",  allPageCount);
                                // This first page's rows are applied before paging. The else
                                // branch in wareRequest writes only counters and the max time, so
                                // these rows would not be written anywhere else.
                                wareSaveUpdateTime(wareGetLists);
                                //开始循环分页请求商品------------->
                                wareRequest();
                                }
                            });
                        }

                        // Failures change no counter, so the next Ware start asks for the same
                        // page again.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onError(Call call, Exception e, int id, String response) {

                        }
                    });


                    break;

                case "Part"://配件
                    // Part follows Ware with its own keys PartMaxTime, PartCurrentPageNumber and
                    // PartAllPageNumber. It keeps the reply in a local list and takes no lock.
                    JSONObject partParams = new JSONObject();
                    partParams.put("Time", SharedPreferencesUtil.getData(this, "PartMaxTime", (long)0)==null?(Object)0:SharedPreferencesUtil.getData(this, "PartMaxTime", (long)0));
                    // Same resume rule as Ware: stored page plus one, or 1 on a null read.
                    final int PartCurrentPageNumber=SharedPreferencesUtil.getData(this, "PartCurrentPageNumber", 0)==null?1:Integer.parseInt(SharedPreferencesUtil.getData(this, "PartCurrentPageNumber", 0).toString())+1;
                    partParams.put("PageIndex", PartCurrentPageNumber);
                    partParams.put("Type", "Part");
                    partParams.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    partParams.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    String url2=SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "GetDicts?parameter=" + AesActivity.encrypt("[" + partParams.toString() + "]");

                    OkHttpUtils.get().tag("LongRunningService").url(url2).build().execute(new StringCallback() {
                        // Errors are ignored and the Part counters stay as they were, so the next
                        // Part start repeats the same page.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onError(Call call, Exception e, int id, String response) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            ThreadPoolManager.getInstance().runOnThread(() -> {
                                List<PartlistBean> partGetLists = gson.fromJson(response, new TypeToken<List<PartlistBean>>() {
                                }.getType());
                                // Unlike Ware, the rows are applied before the page counter is
                                // stored.
                                partSaveUpdateTime(partGetLists);
                                try {
                                    int currentPageIndex=partParams.getInt("PageIndex");
                                    // Records the page just fetched so that partRequest starts its
                                    // loop at the following page.
                                    SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "PartCurrentPageNumber", currentPageIndex);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Total page count from the first element; the reply needs at
                                // least one element.
                                int allPageCount=partGetLists.get(0).getPageCount();
                                SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "PartAllPageNumber",  allPageCount);
                                //开始循环分页请求配件------------->
                                partRequest(partGetLists);
                            });
                        }
                    });
                    break;

                case "Vendor"://往来单位
                    // Vendor keys begin with lowercase "vendor" here and in vendorRequest, and the
                    // spelling has to match in both places for resume and watermark to work.
                    JSONObject vendorParams = new JSONObject();
                    vendorParams.put("Time", SharedPreferencesUtil.getData(this, "vendorMaxTime", (long) 0)==null?(Object)0:SharedPreferencesUtil.getData(this, "vendorMaxTime", (long) 0));
                    // Example: a stored vendorCurrentPageNumber of 2 makes this request PageIndex
                    // 3.
                    final int vendorCurrentPageNumber=SharedPreferencesUtil.getData(this, "vendorCurrentPageNumber", 0)==null?1:Integer.parseInt(SharedPreferencesUtil.getData(this, "vendorCurrentPageNumber", 0).toString())+1;
                    vendorParams.put("PageIndex", vendorCurrentPageNumber);
                    vendorParams.put("Type", "Vendor");
                    vendorParams.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    vendorParams.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    String url3=SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "GetDicts?parameter=" + AesActivity.encrypt("[" + vendorParams.toString() + "]");

                    OkHttpUtils.get().tag("LongRunningService").url(url3).build().execute(new StringCallback() {
                        // Errors are logged under the tag "tag" with the call id. Counters stay as
                        // they were, so the next Vendor start retries the same page.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.d("tag",e.toString()+id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id, String response) {
                            Log.d("tag",e.toString()+id);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            ThreadPoolManager.getInstance().runOnThread(() -> {
                                List<VendorListBean> vendorGetLists = gson.fromJson(response, new TypeToken<List<VendorListBean>>() {
                                }.getType());
                                // First-page rows are written before the counter so the closing
                                // else branch in vendorRequest has nothing left to save.
                                vendorSaveUpdateTime(vendorGetLists);
                                try {
                                    int currentPageIndex=vendorParams.getInt("PageIndex");
                                    SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "vendorCurrentPageNumber", currentPageIndex);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Total page count from the first element of the reply, stored
                                // under vendorAllPageNumber.
                                int allPageCount=vendorGetLists.get(0).getPageCount();
                                SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "vendorAllPageNumber",  allPageCount);
                                //开始循环分页请求往来单位------------->
                                vendorRequest(vendorGetLists);
                            });
                        }
                    });
                    break;

                case "Transport"://通知单配送方式
                    // queryAllUpdateTime2 supplies the Time value directly, unlike the
                    // bean-returning queries of the other tables, so no null-to-0L mapping happens
                    // here.
                    obj.put("Time", transportBeanUtils.queryAllUpdateTime2(SharedPreferencesUtil.getData(this, "ZTName", "")));
                    obj.put("Type", "Transport");
                    obj.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    obj.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    requestData(obj, new TransportCallback());
                    break;

                case "paykind"://支付方式
                    // Watermark through payKindBeanUtils: 0L when the query returns null,
                    // otherwise that bean's update time.
                    PayKindBean payKindBean = payKindBeanUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(this, "ZTName", ""));
                    obj.put("Time", payKindBean == null ? 0L : payKindBean.getUpdateTime());
                    obj.put("Type", "paykind");
                    obj.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    obj.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    requestData(obj, new PayKindCallback());
                    break;

                case "deliverytype"://送货方式
                    // Same watermark rule, read through deliveryTypeBeanUtils.
                    DeliveryTypeBean deliveryTypeBean = deliveryTypeBeanUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(this, "ZTName", ""));
                    obj.put("Time", deliveryTypeBean == null ? 0L : deliveryTypeBean.getUpdateTime());
                    obj.put("Type", "deliverytype");
                    obj.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    obj.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    requestData(obj, new DeliveryTypeCallback());
                    break;

                case "invoicekind"://发票类型
                    // Same watermark rule, read through invoiceKindBeanUtils.
                    InvoiceKindBean invoiceKindBean = invoiceKindBeanUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(this, "ZTName", ""));
                    obj.put("Time", invoiceKindBean == null ? 0L : invoiceKindBean.getUpdateTime());
                    obj.put("Type", "invoicekind");
                    obj.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    obj.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    requestData(obj, new InvoiceKindCallback());
                    break;

                case "packkind"://包装规格
                    // Same watermark rule, read through packKindBeanUtils.
                    PackKindBean packKindBean = packKindBeanUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(this, "ZTName", ""));
                    obj.put("Time", packKindBean == null ? 0L : packKindBean.getUpdateTime());
                    obj.put("Type", "packkind");
                    obj.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    obj.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    requestData(obj, new PackKindCallback());
                    break;

                case "CarSeries"://车型
                    // Same watermark rule, read through carSeriesUtils.
                    CarSeries carSeries = carSeriesUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(this, "ZTName", ""));
                    obj.put("Time", carSeries == null ? 0L : carSeries.getUpdateTime());
                    obj.put("Type", "CarSeries");
                    obj.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    obj.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    requestData(obj, new CarSeriesCallback());
                    break;

                case "SType"://车型分类
                    // Same watermark rule, read through sTypeBeanUtils, whose class is
                    // TypeBeanUtils.
                    STypeBean sTypeBean = sTypeBeanUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(this, "ZTName", ""));
                    obj.put("Time", sTypeBean == null ? 0L : sTypeBean.getUpdateTime());
                    obj.put("Type", "SType");
                    obj.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    obj.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    requestData(obj, new STypeCallBack());
                    break;

                case "PartType"://配件分类
                    // Same watermark rule, read through partTypeBeanUtils. This is the last table
                    // in the full cycle.
                    PartTypeBean partTypeBean = partTypeBeanUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(this, "ZTName", ""));
                    obj.put("Time", partTypeBean == null ? 0L : partTypeBean.getUpdateTime());
                    obj.put("Type", "PartType");
                    obj.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    obj.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    requestData(obj, new PartTypeCallback());
                    break;
            }

        } catch (JSONException e) {
            // A JSONException from put ends this call with no request sent. Nothing retries it
            // until the next start.
            e.printStackTrace();
        }

    }

    /***
     * 请求数据
     * @param obj json数据
     */
    private void requestData(JSONObject obj, StringCallback stringCallback) {
        // The parameter is the JSON object wrapped in a one-element array, passed through
        // AesActivity.encrypt, and appended to the stored base address after
        // "GetDicts?parameter=". Example: obj with Type "Brand" ends the URL with encrypt("[" +
        // obj + "]").
        String url=SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "GetDicts?parameter=" + AesActivity.encrypt("[" + obj.toString() + "]");

        // The callback decides how the reply is parsed and which save method applies it.
        OkHttpUtils.get().tag("LongRunningService").url(url).build().execute(stringCallback);
    }

    /**
     * 请求商品
     */
    final void wareRequest() {
        // The first response's page count decides the path. Pages left after the stored page run
        // the loop; otherwise the stored page ended the pass and only the closing bookkeeping in
        // the else branch runs.
        Object storedWarePage = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "WareCurrentPageNumber", 0);
        // A null stored counter counts as page 0.
        int storedWarePageNumber = storedWarePage == null ? 0 : Integer.parseInt(storedWarePage.toString());
        // Example: the first reply asked for PageIndex 1 and reports 5 pages, so 5 > 1 and the
        // loop fetches pages 2 to 5. A reply that reports 1 page fails the test, and the else
        // branch closes the pass.
        if (wareGetLists.get(0) != null && wareGetLists.get(0).getPageCount() > storedWarePageNumber) {
            // Writing 0 when the read is null lets the parse below work on a number.
            if (SharedPreferencesUtil.getData(SystemApplication.getInstance(), "WareCurrentPageNumber", 0) == null) {
                SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "WareCurrentPageNumber", 0);
            }
            try {
                JSONObject obj = null;
                int currentPageNumber = Integer.parseInt(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "WareCurrentPageNumber", 0).toString());
                // count covers the whole pass and is never reset after a success, so any three
                // failures end it, not only three in a row.
                int count = 0;//失败次数
                // The bound is the page count of the first reply and stays fixed for the whole
                // loop, even if later replies report another total.
                for (int i = currentPageNumber + 1; i <= wareGetLists.get(0).getPageCount(); i++) {
                    try {
                        obj = new JSONObject();
                        // A stored empty string is sent as Time 0. Any other stored value is sent
                        // as it is.
                        if ("".equals(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "WareMaxTime", (long)0))) {
                            obj.put("Time", 0);
                        }else {
                            obj.put("Time", SharedPreferencesUtil.getData(SystemApplication.getInstance(), "WareMaxTime", (long)0));
                        }
                        obj.put("Type", "Ware");
                        // PageIndex is the stored counter plus one rather than i. The two agree
                        // because each success stores i and each failure leaves the counter alone
                        // while stepping i back. Example: counter 2 and i 3 send PageIndex 3;
                        // after success the counter is 3 and the next i is 4.
                        obj.put("PageIndex", SharedPreferencesUtil.getData(SystemApplication.getInstance(), "WareCurrentPageNumber", 0)==null?1:Integer.parseInt(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "WareCurrentPageNumber", 0).toString())+1);
                        obj.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                        obj.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //与服务器交互
                    String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "GetDicts?parameter=" + AesActivity.encrypt("[" + obj.toString() + "]");
                    RequestCall call = OkHttpUtils.get().tag("LongRunningService").url(url).build();
                    try {
                        // execute without a callback blocks this pool thread until the reply
                        // arrives, so pages are fetched strictly one after another.
                        Response response = call.execute();
                        List<WareListBean> businessDataGetListResultBean = gson.fromJson(response.body().string(), new TypeToken<List<WareListBean>>() {
                        }.getType());
                        // A reply that parses to null stops the pass with the counter at the last
                        // saved page, so the next Ware start resumes from there.
                        if (businessDataGetListResultBean == null) {
                            return;
                        }
                        // Counter and total are saved before the rows are applied. The total
                        // stored is the first reply's page count.
                        SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "WareCurrentPageNumber", i);
                        SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "WareAllPageNumber",  wareGetLists.get(0).getPageCount());
                        wareSaveUpdateTime(businessDataGetListResultBean);
                        // The last page is detected from the page count carried in this reply.
                        if ((i == businessDataGetListResultBean.get(0).getPageCount())) {
                               // Closing a pass: WareMaxTime takes the newest local update time,
                               // which becomes the Time of the next pass, and both counters return
                               // to 0 so that pass begins at page 1.
                               WareBean wareBean = wareBeanUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "ZTName", ""));
                            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "WareMaxTime", wareBean.getUpdateTime());
                            wareGetLists.clear();
                            //请求成功时---->
                            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "WareCurrentPageNumber", 0);
                            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "WareAllPageNumber",  0);
                            return;
                        }
                    } catch (Exception e) {
                        // Any exception in this block, whether from the network, from parsing or
                        // from an empty reply list, steps i back so the loop's increment retries
                        // the same page. On the third failure the pass ends with the counters at
                        // the last saved page.
                        e.printStackTrace();
                        i--;
                        count++;
                        if(count==3){
                            return;
                        }
                        continue;
                    }
                }
            } catch (Exception e) {
            }
        } else {
                // No page is left after the stored one. Its rows were already written by the response callback, so
                // only the max time and the counters change here.
                WareBean wareBean = wareBeanUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "ZTName", ""));
            // A null query result stores 0L, so the next pass requests the whole table.
            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "WareMaxTime", wareBean == null ? 0L : wareBean.getUpdateTime());
            wareGetLists.clear();
            //请求成功时---->
            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "WareCurrentPageNumber", 0);
            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "WareAllPageNumber",  0);
        }
    }

    /***
     * 配件请求接口
     *
     * @param partGetLists 请求数据集合
     ***/
    final void partRequest(List<PartlistBean> partGetLists) {
        // Same flow as wareRequest, driven by the list passed in from the Part callback instead of
        // a shared field, and with no lock around it.
        Object storedPartPage = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "PartCurrentPageNumber", 0);
        int storedPartPageNumber = storedPartPage == null ? 0 : Integer.parseInt(storedPartPage.toString());
        // Example: the first reply asked for page 1 and reports 1 page, so 1 > 1 is false and the
        // else branch stores PartMaxTime and resets the counters without another request.
        if (partGetLists.get(0) != null && partGetLists.get(0).getPageCount() > storedPartPageNumber) {
            if (SharedPreferencesUtil.getData(SystemApplication.getInstance(), "PartCurrentPageNumber", 0) == null) {
                SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "PartCurrentPageNumber", 0);
            }
            // A null read was replaced by 0 just above, so toString has a value to parse.
            int currentPageNumber = Integer.parseInt(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "PartCurrentPageNumber", 0).toString());
            JSONObject obj = null;
            // As with Ware, the failure count is not reset after a success, so any three failures
            // in one pass end it.
            int count=0;//失败3次后停止请求
            // The loop bound comes from the first reply held in partGetLists.
            for (int i = currentPageNumber + 1; i <= partGetLists.get(0).getPageCount(); i++) {
                try {
                    obj = new JSONObject();
                    // A stored empty string is sent as Time 0. Otherwise the stored PartMaxTime is
                    // sent unchanged.
                    if ("".equals(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "PartMaxTime",(long) 0))) {
                        obj.put("Time", 0);
                    } else {
                        obj.put("Time", SharedPreferencesUtil.getData(SystemApplication.getInstance(), "PartMaxTime",(long) 0));
                    }
                    obj.put("Type", "Part");
                    // Derived from the stored counter plus one, which equals i because only
                    // successes move the counter.
                    obj.put("PageIndex", SharedPreferencesUtil.getData(SystemApplication.getInstance(), "PartCurrentPageNumber", 0)==null?1:Integer.parseInt(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "PartCurrentPageNumber", 0).toString())+1);
                    obj.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                    obj.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //请求部分------------>
                //与服务器交互
                String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "GetDicts?parameter=" + AesActivity.encrypt("[" + obj.toString() + "]");
                RequestCall call = OkHttpUtils.get().tag("LongRunningService").url(url).build();
                try {
                    // Blocking call on the pool thread that ran the Part callback.
                    Response response = call.execute();
                    List<PartlistBean> businessDataGetListResultBean = gson.fromJson(response.body().string(), new TypeToken<List<PartlistBean>>() {
                    }.getType());
                    // A null parse ends the pass and keeps PartCurrentPageNumber at the last
                    // stored page for a later resume.
                    if (businessDataGetListResultBean == null) {
                        return;
                    }
                    // Unlike wareRequest, the total saved here comes from each reply rather than
                    // from the first.
                    SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "PartCurrentPageNumber",i);
                    SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "PartAllPageNumber",  businessDataGetListResultBean.get(0).getPageCount());
                    partSaveUpdateTime(businessDataGetListResultBean);
                    // When i reaches this reply's page count, the pass closes.
                    if ((i == businessDataGetListResultBean.get(0).getPageCount())) {
                        // PartMaxTime becomes the newest stored part update time for this ZTName
                        // and is sent as Time on the next pass.
                        PartBean partBean=partBeanUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(this, "ZTName", ""));
                        SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "PartMaxTime",partBean.getUpdateTime());
                        // Only this page's list is cleared here. The list passed in is cleared
                        // only in the else branch.
                        businessDataGetListResultBean.clear();
                        //请求成功时---->
                        SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "PartCurrentPageNumber", 0);
                        SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "PartAllPageNumber",  0);
                        return;
                    }
                } catch (Exception e) {
                    // Stepping i back makes the loop ask for the same page again; the third
                    // failure of the pass stops the loop.
                    e.printStackTrace();
                    //如果出现失败的情况就在请求一次本条数据----
                    i--;
                    count++;
                    if(3==count){
                        return;//停止请求后续数据
                    }else {
                        continue;
                    }
                }
            }
        } else {
            // No page is left after the stored one. Rows were written in the callback, so only PartMaxTime and the
            // counters change here.
            PartBean partBean=partBeanUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(this, "ZTName", ""));
            // A null query result stores 0L, so the next Part pass starts from the whole table.
            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "PartMaxTime",partBean == null ? 0L : partBean.getUpdateTime());
            partGetLists.clear();
            //请求成功时---->
            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "PartCurrentPageNumber", 0);
            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "PartAllPageNumber",  0);
        }
    }


    /***
     * 往来单位请求接口
     *
     * @param vendorGetLists 请求数据集合
     ***/
    final void vendorRequest(List<VendorListBean> vendorGetLists) {
        // Same flow again for Vendor, with lowercase "vendor" keys and the list passed in from the
        // Vendor callback.
        Object storedVendorPage = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "vendorCurrentPageNumber", 0);
        int storedVendorPageNumber = storedVendorPage == null ? 0 : Integer.parseInt(storedVendorPage.toString());
        // Example: the first reply reports 3 pages after page 1 was stored, so pages 2 and 3 are
        // fetched here.
        if (vendorGetLists.get(0) != null && vendorGetLists.get(0).getPageCount() > storedVendorPageNumber) {
            if (SharedPreferencesUtil.getData(SystemApplication.getInstance(), "vendorCurrentPageNumber", 0) == null) {
                SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "vendorCurrentPageNumber", 0);
            }
                int currentPageNumber = Integer.parseInt(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "vendorCurrentPageNumber", 0).toString());
                JSONObject obj = null;
                // Three failures anywhere in this pass end it, because count is never reset.
                int count = 0;//失败3次后停止请求
                for (int i = currentPageNumber + 1; i <= vendorGetLists.get(0).getPageCount(); i++) {
                    try {
                        obj = new JSONObject();
                        // An empty stored string becomes Time 0. Otherwise the stored
                        // vendorMaxTime is sent.
                        if ("".equals(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "vendorMaxTime",(long) 0))) {
                            obj.put("Time", 0);
                        } else {
                            obj.put("Time", SharedPreferencesUtil.getData(SystemApplication.getInstance(), "vendorMaxTime",(long) 0));
                        }
                        // PageIndex is the counter plus one and matches i for the reason given in
                        // wareRequest.
                        obj.put("PageIndex", SharedPreferencesUtil.getData(SystemApplication.getInstance(), "vendorCurrentPageNumber", 0)==null?1:Integer.parseInt(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "vendorCurrentPageNumber", 0).toString())+1);
                        obj.put("Type", "Vendor");
                        obj.put("ZTName", SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                        obj.put("CorpID", SharedPreferencesUtil.getData(getApplicationContext(), "CorpID", "0"));
                        // Logs each requested page index under the tag "tag".
                        Log.d("tag",("pageIndex= ")+(obj.getInt("PageIndex")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //与服务器交互
                    String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "GetDicts?parameter=" + AesActivity.encrypt("[" + obj.toString() + "]");
                    RequestCall call = OkHttpUtils.get().tag("LongRunningService").url(url).build();
                    try {
                        // Blocking request; pages go out one at a time on this pool thread.
                        Response response = call.execute();
                        List<VendorListBean> businessDataGetListResultBean = gson.fromJson(response.body().string(), new TypeToken<List<VendorListBean>>() {
                        }.getType());
                        // A null parse stops the pass and leaves the counter for the next Vendor
                        // start to resume from.
                        if (businessDataGetListResultBean == null) {
                            return;
                        }
                        // The total is taken from this reply, as in partRequest.
                        SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "vendorCurrentPageNumber", i);
                        SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "vendorAllPageNumber", businessDataGetListResultBean.get(0).getPageCount());
                        vendorSaveUpdateTime(businessDataGetListResultBean);
                        // Reaching this reply's last page closes the pass.
                        if (i == businessDataGetListResultBean.get(0).getPageCount()) {
                            // The newest stored vendor update time becomes vendorMaxTime for the
                            // next pass.
                            VendorBean vendorBean=vendorBeanUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(this, "ZTName", ""));
                            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "vendorMaxTime",vendorBean.getUpdateTime());
                            businessDataGetListResultBean.clear();
                            //请求成功时---->
                            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "vendorCurrentPageNumber", 0);
                            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "vendorAllPageNumber", 0);
                            return;
                        }
                    } catch (Exception e) {
                        // A failure retries the same page through i-- and the loop increment, and
                        // stops after the third failure of the pass.
                        e.printStackTrace();
                        //如果出现失败的情况就在请求一次本条数据----
                        i--;
                        count++;
                        if (3 == count) {
                            return;
                        } else {
                            continue;
                        }
                    }
                }

        } else {
            // No page is left after the stored one. Rows were written in the callback, so only vendorMaxTime and the
            // counters change here.
            VendorBean vendorBean=vendorBeanUtils.queryAllUpdateTime(SharedPreferencesUtil.getData(this, "ZTName", ""));
            // A null query result stores 0L, so the next Vendor pass asks for everything.
            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "vendorMaxTime",vendorBean == null ? 0L : vendorBean.getUpdateTime());
            vendorGetLists.clear();
            //请求成功时---->
            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "vendorCurrentPageNumber", 0);
            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "vendorAllPageNumber", 0);
        }
    }

    ///#endregion -

    ///#region ---各个表通知类数据同步与保存更新日期------>

    /***
     * 发票类型保存更新时间
     * **/
    private void invoiceKindUpdateTime(List<InvoiceKindListBean> invoiceKindListBeans) {
        // A null list, which Gson gives for a null or empty reply, writes nothing.
        if (invoiceKindListBeans == null) {
            return;
        }
        // Only the first element's data is used, so a non-null list needs at least one element.
        List<InvoiceKindBean> invoiceKindBeans = invoiceKindListBeans.get(0).getData();
        if (invoiceKindBeans != null && invoiceKindBeans.size() > 0) {
            List<InvoiceKindBean> invoiceKindBeansDelete = new ArrayList<>();
            List<InvoiceKindBean> invoiceKindBeansUpdate = new ArrayList<>();
            List<InvoiceKindBean> invoiceKindBeansInsert = new ArrayList<>();
            //分别进行保存---->
            for (InvoiceKindBean invoiceKindBean : invoiceKindBeans) {
                // Each row is stamped with the current ZTName so that the watermark query, which
                // filters by ZTName, sees it.
                invoiceKindBean.setZTName(SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                // Status 1 deletes, 2 replaces and 0 inserts; rows with any other status are
                // dropped. Example: statuses 0, 2, 1 and 5 give one insert, one replace and one
                // delete, and the fifth row is ignored.
                if (invoiceKindBean.getStatus() == 1) {
                    invoiceKindBeansDelete.add(invoiceKindBean);
                } else if (invoiceKindBean.getStatus() == 2) {
                    invoiceKindBeansUpdate.add(invoiceKindBean);
                } else if (invoiceKindBean.getStatus() == 0) {
                    invoiceKindBeansInsert.add(invoiceKindBean);
                }
            }
            if (invoiceKindBeansDelete.size() > 0) {
                // Calls go out in the order deletes, replacements, inserts.
                invoiceKindBeanUtils.deleteAsyncBean(invoiceKindBeansDelete);
            }
            if (invoiceKindBeansUpdate.size() > 0) {
                // A replacement is done as a delete of the same beans followed by an insert of
                // them.
                invoiceKindBeanUtils.deleteAsyncBean(invoiceKindBeansUpdate);
                invoiceKindBeanUtils.insertAsyncBean(invoiceKindBeansUpdate);
            }
            if (invoiceKindBeansInsert.size() > 0) {
                invoiceKindBeanUtils.insertAsyncBean(invoiceKindBeansInsert);
            }
        }
    }



    /***
     * 包装规格保存更新时间
     * **/
    private void packKindUpdateTime(List<PackKindListBean> packKindListBeans) {
        // A null list returns at once, and a non-null list must have a first element.
        if (packKindListBeans == null) {
            return;
        }
        List<PackKindBean> packKindBeans = packKindListBeans.get(0).getData();
        if (packKindBeans != null && packKindBeans.size() > 0) {
            List<PackKindBean> packKindBeansDelete = new ArrayList<>();
            List<PackKindBean> packKindBeansUpdate = new ArrayList<>();
            List<PackKindBean> packKindBeansInsert = new ArrayList<>();
            //分别进行保存---->
            for (PackKindBean packKindBean : packKindBeans) {
                // ZTName is read from preferences once per row and set on each bean.
                packKindBean.setZTName(SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                // Same status rule: 1 delete, 2 delete then insert, 0 insert, and other values are
                // skipped.
                if (packKindBean.getStatus() == 1) {
                    packKindBeansDelete.add(packKindBean);
                } else if (packKindBean.getStatus() == 2) {
                    packKindBeansUpdate.add(packKindBean);
                } else if (packKindBean.getStatus() == 0) {
                    packKindBeansInsert.add(packKindBean);
                }
            }
            if (packKindBeansDelete.size() > 0) {
                packKindBeanUtils.deleteAsyncBean(packKindBeansDelete);
            }
            if (packKindBeansUpdate.size() > 0) {
                // The replacement pair works on one list, so the re-inserted beans are the ones
                // just deleted.
                packKindBeanUtils.deleteAsyncBean(packKindBeansUpdate);
                packKindBeanUtils.insertAsyncBean(packKindBeansUpdate);
            }
            if (packKindBeansInsert.size() > 0) {
                packKindBeanUtils.insertAsyncBean(packKindBeansInsert);
            }
        }
    }


    /***
     * 配件分类保存更新时间
     * **/
    private void partTypeUpdateTime(List<PartTypeListbean> partTypeListbeans) {
        // Unlike the other save methods, an empty list also returns here, so get(0) below always
        // has an element to read.
        if (partTypeListbeans == null || partTypeListbeans.isEmpty()) {
            return;
        }
        List<PartTypeBean> partTypeBeans = partTypeListbeans.get(0).getData();
        if (partTypeBeans != null && partTypeBeans.size() > 0) {
            List<PartTypeBean> partTypeBeansDelete = new ArrayList<>();
            List<PartTypeBean> partTypeBeansUpdate = new ArrayList<>();
            List<PartTypeBean> partTypeBeansInsert = new ArrayList<>();
            //分别进行保存---->
            for (PartTypeBean partTypeBean : partTypeBeans) {
                // Rows are tied to the current ZTName before they are written.
                partTypeBean.setZTName(SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                if (partTypeBean.getStatus() == 1) {
                    partTypeBeansDelete.add(partTypeBean);
                } else if (partTypeBean.getStatus() == 2) {
                    partTypeBeansUpdate.add(partTypeBean);
                } else if (partTypeBean.getStatus() == 0) {
                    partTypeBeansInsert.add(partTypeBean);
                }
            }
            if (partTypeBeansDelete.size() > 0) {
                partTypeBeanUtils.deleteAsyncBean(partTypeBeansDelete);
            }
            if (partTypeBeansUpdate.size() > 0) {
                // Replaced rows go through delete and then insert, as in the other tables.
                partTypeBeanUtils.deleteAsyncBean(partTypeBeansUpdate);
                partTypeBeanUtils.insertAsyncBean(partTypeBeansUpdate);
            }
            if (partTypeBeansInsert.size() > 0) {
                partTypeBeanUtils.insertAsyncBean(partTypeBeansInsert);
            }
        }
    }



    /***
     * 车型分类保存更新时间
     * **/
    private void sTypeUpdateTime(List<STypeListBean> sTypeListBeans) {
        // A null list ends here and nothing is written.
        if (sTypeListBeans == null) {
            return;
        }
        // Reads the data of the first element only; any further elements of the reply are not
        // applied.
        List<STypeBean> sTypeBeans = sTypeListBeans.get(0).getData();
        if (sTypeBeans != null && sTypeBeans.size() > 0) {
            List<STypeBean> sTypeBeansDelete = new ArrayList<>();
            List<STypeBean> sTypeBeansUpdate = new ArrayList<>();
            List<STypeBean> sTypeBeansInsert = new ArrayList<>();
            //分别进行保存---->
            for (STypeBean sTypeBean : sTypeBeans) {
                sTypeBean.setZTName(SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                // Status 1 is routed to deletion, 2 to replacement and 0 to insertion.
                if (sTypeBean.getStatus() == 1) {
                    sTypeBeansDelete.add(sTypeBean);
                } else if (sTypeBean.getStatus() == 2) {
                    sTypeBeansUpdate.add(sTypeBean);
                } else if (sTypeBean.getStatus() == 0) {
                    sTypeBeansInsert.add(sTypeBean);
                }
            }
            if (sTypeBeansDelete.size() > 0) {
                // Each helper call is made only for a non-empty list, so an empty reply page sends
                // no database call at all.
                sTypeBeanUtils.deleteAsyncBean(sTypeBeansDelete);
            }
            if (sTypeBeansUpdate.size() > 0) {
                sTypeBeanUtils.deleteAsyncBean(sTypeBeansUpdate);
                sTypeBeanUtils.insertAsyncBean(sTypeBeansUpdate);
            }
            if (sTypeBeansInsert.size() > 0) {
                sTypeBeanUtils.insertAsyncBean(sTypeBeansInsert);
            }
        }
    }


    /***
     * 车型保存更新时间
     * **/
    private void carSeriesUpdateTime(List<CarSeriesListBean> carSeriesListBeans) {
        // A null reply list returns without writing.
        if (carSeriesListBeans == null) {
            return;
        }
        List<CarSeries> CarSeries = carSeriesListBeans.get(0).getData();
        // A null or empty data list leaves the local car series rows unchanged.
        if (CarSeries != null && CarSeries.size() > 0) {
            List<CarSeries> CarSeriesDelete = new ArrayList<>();
            List<CarSeries> CarSeriesUpdate = new ArrayList<>();
            List<CarSeries> CarSeriesInsert = new ArrayList<>();
            //分别进行保存---->
            for (CarSeries carSeries : CarSeries) {
                // The row is scoped to the ZTName in effect when the reply is applied, which may
                // differ from the one used to build the request if ZTName changed in between.
                carSeries.setZTName(SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                if (carSeries.getStatus() == 1) {
                    CarSeriesDelete.add(carSeries);
                } else if (carSeries.getStatus() == 2) {
                    CarSeriesUpdate.add(carSeries);
                } else if (carSeries.getStatus() == 0) {
                    CarSeriesInsert.add(carSeries);
                }
            }
            if (CarSeriesDelete.size() > 0) {
                carSeriesUtils.deleteAsyncBean(CarSeriesDelete);
            }
            if (CarSeriesUpdate.size() > 0) {
                // Replacement deletes the matching rows and inserts the new versions.
                carSeriesUtils.deleteAsyncBean(CarSeriesUpdate);
                carSeriesUtils.insertAsyncBean(CarSeriesUpdate);
            }
            if (CarSeriesInsert.size() > 0) {
                carSeriesUtils.insertAsyncBean(CarSeriesInsert);
            }
        }
    }



    /***
     * 送货方式保存更新时间
     * **/
    private void deliveryTypeUpdateTime(List<DeliveryTypeListBean> deliveryTypeListBeans) {
        // Null input returns; otherwise the first element must exist.
        if (deliveryTypeListBeans == null) {
            return;
        }
        List<DeliveryTypeBean> deliveryTypeBeans = deliveryTypeListBeans.get(0).getData();
        if (deliveryTypeBeans != null && deliveryTypeBeans.size() > 0) {
            List<DeliveryTypeBean> deliveryTypeBeansDelete = new ArrayList<>();
            List<DeliveryTypeBean> deliveryTypeBeansUpdate = new ArrayList<>();
            List<DeliveryTypeBean> deliveryTypeBeansInsert = new ArrayList<>();
            //分别进行保存---->
            for (DeliveryTypeBean deliveryTypeBean : deliveryTypeBeans) {
                deliveryTypeBean.setZTName(SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                // Rows whose status is not 0, 1 or 2 fall through every branch and are not stored.
                if (deliveryTypeBean.getStatus() == 1) {
                    deliveryTypeBeansDelete.add(deliveryTypeBean);
                } else if (deliveryTypeBean.getStatus() == 2) {
                    deliveryTypeBeansUpdate.add(deliveryTypeBean);
                } else if (deliveryTypeBean.getStatus() == 0) {
                    deliveryTypeBeansInsert.add(deliveryTypeBean);
                }
            }
            if (deliveryTypeBeansDelete.size() > 0) {
                deliveryTypeBeanUtils.deleteAsyncBean(deliveryTypeBeansDelete);
            }
            if (deliveryTypeBeansUpdate.size() > 0) {
                // Replacement is delete then insert of the same beans.
                deliveryTypeBeanUtils.deleteAsyncBean(deliveryTypeBeansUpdate);
                deliveryTypeBeanUtils.insertAsyncBean(deliveryTypeBeansUpdate);
            }
            if (deliveryTypeBeansInsert.size() > 0) {
                deliveryTypeBeanUtils.insertAsyncBean(deliveryTypeBeansInsert);
            }
        }
    }



    /****
     * 支付方式保存更新时间
     ***/
    private void payKindUpdateTime(List<PayKindListBean> payKindListBeans) {
        // A null list writes nothing.
        if (payKindListBeans == null) {
            return;
        }
        List<PayKindBean> payKindBeans = payKindListBeans.get(0).getData();
        if (payKindBeans != null && payKindBeans.size() > 0) {
            List<PayKindBean> payKindBeansDelete = new ArrayList<>();
            List<PayKindBean> payKindBeansUpdate = new ArrayList<>();
            List<PayKindBean> payKindBeansInsert = new ArrayList<>();
            //分别进行保存---->
            for (PayKindBean payKindBean : payKindBeans) {
                payKindBean.setZTName(SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                // Status 1 goes to deletion, 2 to replacement, 0 to insertion, and other values
                // are ignored.
                if (payKindBean.getStatus() == 1) {
                    payKindBeansDelete.add(payKindBean);
                } else if (payKindBean.getStatus() == 2) {
                    payKindBeansUpdate.add(payKindBean);
                } else if (payKindBean.getStatus() == 0) {
                    payKindBeansInsert.add(payKindBean);
                }
            }
            if (payKindBeansDelete.size() > 0) {
                payKindBeanUtils.deleteAsyncBean(payKindBeansDelete);
            }
            if (payKindBeansUpdate.size() > 0) {
                // Replacing works by deleting and then inserting the same pay kind beans.
                payKindBeanUtils.deleteAsyncBean(payKindBeansUpdate);
                payKindBeanUtils.insertAsyncBean(payKindBeansUpdate);
            }
            if (payKindBeansInsert.size() > 0) {
                payKindBeanUtils.insertAsyncBean(payKindBeansInsert);
            }
        }
    }


    /***
     * 配送方式保存最新更新时间
     * **/
    private void transportUpdateTime(List<TransportListBean> transportListBeans) {
        // A null list writes nothing; a non-null one must have a first element.
        if (transportListBeans == null) {
            return;
        }
        List<TransportBean> transportBeans = transportListBeans.get(0).getData();
        if (transportBeans != null && transportBeans.size() > 0) {
            List<TransportBean> transportBeansDelete = new ArrayList<>();
            List<TransportBean> transportBeansUpdate = new ArrayList<>();
            List<TransportBean> transportBeansInsert = new ArrayList<>();
            //分别进行保存---->
            for (TransportBean transportBean : transportBeans) {
                // Each row is stamped with the current ZTName, which queryAllUpdateTime2 is given
                // when computing the next Time.
                transportBean.setZTName(SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                if (transportBean.getStatus() == 1) {
                    transportBeansDelete.add(transportBean);
                } else if (transportBean.getStatus() == 2) {
                    transportBeansUpdate.add(transportBean);
                } else if (transportBean.getStatus() == 0) {
                    transportBeansInsert.add(transportBean);
                }
            }
            if (transportBeansDelete.size() > 0) {
                transportBeanUtils.deleteAsyncBean(transportBeansDelete);
            }
            if (transportBeansUpdate.size() > 0) {
                // Updated rows are written as a delete followed by an insert.
                transportBeanUtils.deleteAsyncBean(transportBeansUpdate);
                transportBeanUtils.insertAsyncBean(transportBeansUpdate);
            }
            if (transportBeansInsert.size() > 0) {
                transportBeanUtils.insertAsyncBean(transportBeansInsert);
            }
        }
    }

    /**
     * 主营经营范围保存最新更新时间
     * **/
    private void factorySaveUpdateTime(List<FactoryListBean> factoryListBeans) {
        // Null returns at once; a non-null list needs a first element.
        if (factoryListBeans == null) {
            return;
        }
        List<FactoryBean> factoryBeans = factoryListBeans.get(0).getData();
        if (factoryBeans != null && factoryBeans.size() > 0) {
            List<FactoryBean> factoryBeansDelete = new ArrayList<>();
            List<FactoryBean> factoryBeansUpdate = new ArrayList<>();
            List<FactoryBean> factoryBeansInsert = new ArrayList<>();
            //分别进行保存---->
            for (FactoryBean factoryBean : factoryBeans) {
                // Rows carry the current ZTName so the Factory watermark query can find them.
                factoryBean.setZTName(SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                if (factoryBean.getStatus() == 1) {
                    factoryBeansDelete.add(factoryBean);
                } else if (factoryBean.getStatus() == 2) {
                    factoryBeansUpdate.add(factoryBean);
                } else if (factoryBean.getStatus() == 0) {
                    factoryBeansInsert.add(factoryBean);
                }
            }
            if (factoryBeansDelete.size() > 0) {
                factoryBeanUtils.deleteAsyncBean(factoryBeansDelete);
            }
            if (factoryBeansUpdate.size() > 0) {
                // An update is a delete and re-insert of the same factory beans.
                factoryBeanUtils.deleteAsyncBean(factoryBeansUpdate);
                factoryBeanUtils.insertAsyncBean(factoryBeansUpdate);
            }
            if (factoryBeansInsert.size() > 0) {
                factoryBeanUtils.insertAsyncBean(factoryBeansInsert);
            }

        }
    }

    /**
     * 品牌保存更新时间
     * **/
    private void brandSaveUpdateTime(List<HomeGetList>brandGetList) {
        // The brand reply arrives as HomeGetList elements rather than a Brand-specific list type.
        if (brandGetList == null) {
            return;
        }
        // Only the first element's data is applied.
        List<BrandBean> brandBeans = brandGetList.get(0).getData();
        if (brandBeans != null && brandBeans.size() > 0) {
            List<BrandBean> brandBeansDelete = new ArrayList<>();
            List<BrandBean> brandBeansUpdate = new ArrayList<>();
            List<BrandBean> brandBeansInsert = new ArrayList<>();
            //分别进行保存---->
            for (BrandBean brandBean : brandBeans) {
                brandBean.setZTName(SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                // Status 1 deletes, 2 replaces and 0 inserts brand rows; other values are skipped.
                if (brandBean.getStatus() == 1) {
                    brandBeansDelete.add(brandBean);
                } else if (brandBean.getStatus() == 2) {
                    brandBeansUpdate.add(brandBean);
                } else if (brandBean.getStatus() == 0) {
                    brandBeansInsert.add(brandBean);
                }
            }
            if (brandBeansDelete.size() > 0) {
                brandBeanUtils.deleteAsyncBean(brandBeansDelete);
            }
            if (brandBeansUpdate.size() > 0) {
                // A replacement is a delete of these beans followed by their insert.
                brandBeanUtils.deleteAsyncBean(brandBeansUpdate);
                brandBeanUtils.insertAsyncBean(brandBeansUpdate);
            }
            if (brandBeansInsert.size() > 0) {
                brandBeanUtils.insertAsyncBean(brandBeansInsert);
            }
        }
    }
    /**
     * 商品属性保存更新时间
     * **/
    private void warePropertyUpdateTime(List<WarePropertyListBean> warePropertyGetList) {
        // A null list leaves the property table as it is.
        if (warePropertyGetList == null) {
            return;
        }
        List<WareProperty> wareProperties = warePropertyGetList.get(0).getData();
        if (wareProperties != null && wareProperties.size() > 0) {
                // With a full table always requested, the local table is emptied and the whole
                // reply inserted; Status is not consulted here. An empty or null data list skips
                // this, so the old rows stay.
                warePropertyUtils.deleteAll();
            for (WareProperty wareProperty : wareProperties) {
                // Every property row gets the current ZTName before the insert.
                wareProperty.setZTName(SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
            }
            warePropertyUtils.insertAsyncBean(wareProperties);
        }
    }

    /**
     * Applies one Ware page. It is called from the Ware callback for the first page and from
     * wareRequest for each later page.
     */
    final void wareSaveUpdateTime(List<WareListBean> wareGetList) {
        if (wareGetList == null) {
            return;
        }
        // Only the first element's data is read; a non-null list needs at least one element.
        List<WareBean> wareBeans = wareGetList.get(0).getData();
        if (wareBeans != null && wareBeans.size() > 0) {
            List<WareBean> wareBeansDelete = new ArrayList<>();
            List<WareBean> wareBeansUpdate = new ArrayList<>();
            List<WareBean> wareBeansInsert = new ArrayList<>();
            //分别进行保存---->
            for (WareBean wareBean : wareBeans) {
                wareBean.setZTName(SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                // Status 1 deletes, 2 replaces, 0 inserts; other statuses are dropped.
                if (wareBean.getStatus() == 1) {
                    wareBeansDelete.add(wareBean);
                } else if (wareBean.getStatus() == 2) {
                    wareBeansUpdate.add(wareBean);
                } else if (wareBean.getStatus() == 0) {
                    wareBeansInsert.add(wareBean);
                }
            }
            if (wareBeansDelete.size() > 0) {
                wareBeanUtils.deleteAsyncBean(wareBeansDelete);
            }
            if (wareBeansUpdate.size() > 0) {
                // A replacement is delete then insert of the same ware beans.
                wareBeanUtils.deleteAsyncBean(wareBeansUpdate);
                wareBeanUtils.insertAsyncBean(wareBeansUpdate);
            }
            if (wareBeansInsert.size() > 0) {
                wareBeanUtils.insertAsyncBean(wareBeansInsert);
            }
        }
    }

    /**
     * Applies one Part page, called for the first page by the Part callback and for later pages by
     * partRequest.
     */
    final void partSaveUpdateTime(List<PartlistBean> partGetLists) {
        if (partGetLists == null) {
            return;
        }
        // Only the first element's data is used.
        List<PartBean> partBeans = partGetLists.get(0).getData();
        if (partBeans != null && partBeans.size() > 0) {
            List<PartBean> partBeansDelete = new ArrayList<>();
            List<PartBean> partBeansUpdate = new ArrayList<>();
            List<PartBean> partBeansInsert = new ArrayList<>();
            //分别进行保存---->
            for (int i = 0; i < partBeans.size(); i++) {
                PartBean partBean = partBeans.get(i);
                partBean.setZTName(SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                // Same status routing as the other tables: 1 delete, 2 replace, 0 insert.
                if (partBean.getStatus() == 1) {
                    partBeansDelete.add(partBean);
                } else if (partBean.getStatus() == 2) {
                    partBeansUpdate.add(partBean);
                } else if (partBean.getStatus() == 0) {
                    partBeansInsert.add(partBean);
                }
            }
            if (partBeansDelete.size() > 0) {
                // Part rows go through deletePartList and insertPartList instead of the async bean
                // calls used by the smaller tables.
                partBeanUtils.deletePartList(partBeansDelete);
            }
            if (partBeansUpdate.size() > 0) {
                partBeanUtils.deletePartList(partBeansUpdate);
                partBeanUtils.insertPartList(partBeansUpdate);
            }
            if (partBeansInsert.size() > 0) {
                partBeanUtils.insertPartList(partBeansInsert);
            }

        }
    }

    /**
     * Applies one Vendor page, called from the Vendor callback and from vendorRequest.
     */
    final void vendorSaveUpdateTime(List<VendorListBean> vendorGetLists) {
        if (vendorGetLists == null) {
            return;
        }
        // A non-null list must have a first element; its data is the page's rows.
        List<VendorBean> vendorBeans = vendorGetLists.get(0).getData();
        if (vendorBeans != null && vendorBeans.size() > 0) {
            List<VendorBean> vendorBeansDelete = new ArrayList<>();
            List<VendorBean> vendorBeansUpdate = new ArrayList<>();
            List<VendorBean> vendorBeansInsert = new ArrayList<>();
            //分别进行保存---->
            for (int i = 0; i < vendorBeans.size(); i++) {
                VendorBean vendorBean = vendorBeans.get(i);
                vendorBean.setZTName(SharedPreferencesUtil.getData(getApplicationContext(), "ZTName", ""));
                // Status 1 deletes, 2 replaces, 0 inserts; other values are ignored.
                if (vendorBean.getStatus() == 1) {
                    vendorBeansDelete.add(vendorBean);
                } else if (vendorBean.getStatus() == 2) {
                    vendorBeansUpdate.add(vendorBean);
                } else if (vendorBean.getStatus() == 0) {
                    vendorBeansInsert.add(vendorBean);
                }
            }
            if (vendorBeansDelete.size() > 0) {
                // Vendor rows use deleteVendorBeanList and insertVendorBeanList; a replacement
                // calls both in turn.
                vendorBeanUtils.deleteVendorBeanList(vendorBeansDelete);
            }
            if (vendorBeansUpdate.size() > 0) {
                vendorBeanUtils.deleteVendorBeanList(vendorBeansUpdate);
                vendorBeanUtils.insertVendorBeanList(vendorBeansUpdate);
            }
            if (vendorBeansInsert.size() > 0) {
                vendorBeanUtils.insertVendorBeanList(vendorBeansInsert);
            }

        }
    }

    /**
     * Reply handler for packkind. Errors are dropped, so the table's watermark is unchanged and
     * the next cycle asks for the same rows again.
     */
    class PackKindCallback extends StringCallback {

        private PackKindCallback() {
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id, String response) {

        }

        @Override
        public void onResponse(String response, int id) {
            // Parsing and saving run off the callback's thread, on a pool thread.
            Runnable runnable=()->{
                List<PackKindListBean> obj = gson.fromJson(response, new TypeToken<List<PackKindListBean>>() {
                }.getType());
                //包装规格保存方法--->
                packKindUpdateTime(obj);
            };
            ThreadPoolManager.getInstance().runOnThread(runnable);
        }
    }


    /**
     * Reply handler for invoicekind. It parses on a pool thread and applies the rows through
     * invoiceKindUpdateTime.
     */
    class InvoiceKindCallback extends StringCallback {

        private InvoiceKindCallback() {
        }

        /**
         * Errors are ignored; nothing is written and the watermark stays as it was.
         */
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id, String response) {

        }

        @Override
        public void onResponse(String response, int id) {
            Runnable runnable=()->{
                List<InvoiceKindListBean> obj = gson.fromJson(response, new TypeToken<List<InvoiceKindListBean>>() {
                }.getType());
                //发票类型
             invoiceKindUpdateTime(obj);
            };
            ThreadPoolManager.getInstance().runOnThread(runnable);
        }
    }

    /**
     * Reply handler for deliverytype. Errors are dropped, and successes are applied on a pool
     * thread.
     */
    class DeliveryTypeCallback extends StringCallback {

        private DeliveryTypeCallback() {
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id, String response) {

        }

        @Override
        public void onResponse(String response, int id) {
            ThreadPoolManager.getInstance().runOnThread(() -> {
                List<DeliveryTypeListBean> obj = gson.fromJson(response, new TypeToken<List<DeliveryTypeListBean>>() {
                }.getType());
                //送货方式保存更新时间
           deliveryTypeUpdateTime(obj);
            });
        }
    }


    /**
     * Reply handler for paykind. It applies the parsed rows through payKindUpdateTime on a pool
     * thread.
     */
    class PayKindCallback extends StringCallback {

        private PayKindCallback() {
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id, String response) {

        }

        @Override
        public void onResponse(String response, int id) {
            ThreadPoolManager.getInstance().runOnThread(() -> {
                List<PayKindListBean> obj = gson.fromJson(response, new TypeToken<List<PayKindListBean>>() {
                }.getType());
                //支付方式保存更新时间
               payKindUpdateTime(obj);
            });
        }
    }


    /**
     * Reply handler for Transport. Errors are dropped, so the next cycle repeats the request with
     * the same Time.
     */
    class TransportCallback extends StringCallback {

        private TransportCallback() {
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id, String response) {

        }

        @Override
        public void onResponse(String response, int id) {
            ThreadPoolManager.getInstance().runOnThread(() -> {
                List<TransportListBean> obj = gson.fromJson(response, new TypeToken<List<TransportListBean>>() {
                }.getType());
                //配送方式保存更新时间
                transportUpdateTime(obj);
            });
        }
    }

    /**
     * Reply handler for Factory. It is public with the default constructor, unlike the
     * private-constructor handlers.
     */
    public class FactoryCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id, String response) {

        }

        @Override
        public void onResponse(String response, int id) {
            ThreadPoolManager.getInstance().runOnThread(() -> {
                List<FactoryListBean> obj = gson.fromJson(response, new TypeToken<List<FactoryListBean>>() {
                }.getType());
                //主营经营范围保存更新时间
            factorySaveUpdateTime(obj);
            });
        }
    }

    /**
     * Reply handler for WareProperty. Each successful reply replaces the whole local property
     * table.
     */
    public class WarePropertyCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id, String response) {

        }

        @Override
        public void onResponse(String response, int id) {
            ThreadPoolManager.getInstance().runOnThread(() -> {
                List<WarePropertyListBean> obj = gson.fromJson(response, new TypeToken<List<WarePropertyListBean>>() {
                }.getType());
                //商品属性保存更新时间
                warePropertyUpdateTime(obj);
            });
        }
    }

    /**
     * Reply handler for Brand. It keeps the parsed list in the homeGetLists field instead of a
     * local variable.
     */
    public class BrandCallback extends StringCallback {


        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id, String response) {

        }

        @Override
        public void onResponse(String response, int id) {
            ThreadPoolManager.getInstance().runOnThread(()->{
                // The field is overwritten by each Brand reply, and no lock guards it.
                homeGetLists = gson.fromJson(response, new TypeToken<List<HomeGetList>>() {
                }.getType());
                brandSaveUpdateTime(homeGetLists);
            });
        }
    }


    /**
     * Reply handler for CarSeries. It parses on a pool thread and applies through
     * carSeriesUpdateTime.
     */
    class CarSeriesCallback extends StringCallback {

        private CarSeriesCallback() {
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id, String response) {

        }

        @Override
        public void onResponse(String response, int id) {
            ThreadPoolManager.getInstance().runOnThread(() -> {
                List<CarSeriesListBean> obj = gson.fromJson(response, new TypeToken<List<CarSeriesListBean>>() {
                }.getType());
                //车型
                carSeriesUpdateTime(obj);
            });
        }
    }

    /**
     * Reply handler for SType. Errors are ignored, and successes go through sTypeUpdateTime.
     */
    class STypeCallBack extends StringCallback {

        private STypeCallBack() {
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id, String response) {

        }

        @Override
        public void onResponse(String response, int id) {
            ThreadPoolManager.getInstance().runOnThread(() -> {
                List<STypeListBean> obj = gson.fromJson(response, new TypeToken<List<STypeListBean>>() {
                }.getType());
                //车型分类--->
                sTypeUpdateTime(obj);
            });
        }
    }

    /**
     * Reply handler for PartType, the last table of the full cycle.
     */
    class PartTypeCallback extends StringCallback {

        private PartTypeCallback() {
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id, String response) {

        }

        @Override
        public void onResponse(String response, int id) {
            // partTypeUpdateTime also returns on an empty list, so a reply with no elements writes
            // nothing.
            ThreadPoolManager.getInstance().runOnThread(() -> {
                List<PartTypeListbean> obj = gson.fromJson(response, new TypeToken<List<PartTypeListbean>>() {
                }.getType());
                //配件分类--->
                partTypeUpdateTime(obj);
            });
        }
    }
    ///#endregion ------
}
