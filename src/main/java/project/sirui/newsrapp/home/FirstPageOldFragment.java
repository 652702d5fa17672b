/*
 * Builds the home screen's grid of business entries and keeps it in step with the server.
 * onCreateView finds the views, hides the car-wash and logistics sections, and wires each entry to
 * its activity behind a menu-right check. Each onResume runs a version check, a login refresh, a
 * badge-count request and a system-parameter request. These calls share stored preferences: the
 * refresh login reads the stored base address and writes back the user profile, and the badge and
 * parameter requests read values the login saved. The login callback (saveDefaultData) decides
 * which sections show; GetMessageNumberCallback fills the count badges.
 */
package project.sirui.newsrapp.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.LocalImageInfo;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.carrepairs.pickupcar.ReceptionOrderManagement;
import project.sirui.newsrapp.carrepairs.washcar.ConfirmCarActivity;
import project.sirui.newsrapp.carrepairs.washcar.WashCarOrderManageActivity;
import project.sirui.newsrapp.deliver.DeliverListActivity;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.bean.LogReturnBean;
import project.sirui.newsrapp.home.bean.UrlBean;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.presenter.UpdateManage;
import project.sirui.newsrapp.im.IMThread;
import project.sirui.newsrapp.information.im.thread.YJLThread;
import project.sirui.newsrapp.information.message.utils.DensityUtil;
import project.sirui.newsrapp.information.utils.ToastUtils;
import project.sirui.newsrapp.information.utils.YJLUserSP;
import project.sirui.newsrapp.internalchat.InternalChatYJLThread;
import project.sirui.newsrapp.inventorykeeper.dayinventory.DayInventoryActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.InventoryActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MoveWareHouseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestNeedJsonObject;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.StorageOutActivity;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.inventorykeeper.picking.PickingActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.StorageInActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.MyNumberBean;
import project.sirui.newsrapp.messageinformation.MessageActivity_Main;
import project.sirui.newsrapp.my.AssociatedCompanies;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.purchase.PurchaseActivity;
import project.sirui.newsrapp.putpackage.PutPackageActivity;
import project.sirui.newsrapp.sale.SaleActivity;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.statementaccount.StatementActivity;
import project.sirui.newsrapp.statistics.StatisticsContentActivity;
import project.sirui.newsrapp.transport.TransportListActivity;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AppManager;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * The fragment registers with EventBus in onCreateView and unregisters in onDestroy. Its banner
 * starts scrolling in onResume and stops in onStop, so views must be bound before the first
 * onResume.
 */
public class FirstPageOldFragment extends Fragment {

    private static final String FILE_NAME = "";
    private static final String TAG = FirstPageOldFragment.class.getSimpleName();
    /**
     * Request code passed when the message screen is opened for a result. onActivityResult only
     * forwards to the superclass, so the code is not compared anywhere here.
     */
    private static final int CUSTOMER_REQUEST_CODE = 1;
    private XBanner mBanner;
    private RelativeLayout inventory;//盘点库管
    private RelativeLayout buy;//采购
    private Button offerBasket;//报价篮
    private RelativeLayout shell;//销售
    private ImageView message;//消息

    private LinearLayout search;//查配件
    private RelativeLayout statistics;//统计
    private RelativeLayout union;//联盟

    private TextView purchaseNumber;//采购数量
    private TextView saleNUmber;//销售数量
    private TextView Reconciliation_Number;//对账数量
    private TextView inventoryNumber;//库管数量
    /**
     * One Gson instance, made in the constructor, is shared by the login, address and badge
     * callbacks to turn decrypted JSON into beans.
     */
    private Gson gson;
    private UrlBean urlBeans;
    /**
     * Holds the error message of the version check or login refresh when that message carries
     * update information. showUpdateDialog parses it as JSON with description and url fields.
     */
    private String urlResult;
    /**
     * Built lazily by recallMakeSureDialog and reused for every later error prompt.
     * UpdateCallback.onResponse dismisses it when a later login succeeds.
     */
    private AlertDialog alertDialog4;
    /**
     * Last integer read from system parameter A067: 0 turns picking off, 1 makes picking depend on
     * menu right 434.
     */
    private int paraValueProvider;
    /**
     * Whether the storage entry may route to picking and whether picking counts go into the
     * storage badge. It starts false and is rewritten each time the A067 request answers; any A067
     * value other than 0 or 1 leaves it unchanged.
     */
    private boolean pickingType;
    private TextView repairCarCount;
    /**
     * Bound to received_washing_layout. The local variable of the same name in onCreateView
     * shadows this field and refers to washing_management_layout instead.
     */
    private LinearLayout receivedWashingLayout;
    private TextView receivedWashingTitle;
    private TextView washCarCount;
    private LinearLayout managementLayout;
    private LinearLayout ll_Logistics;
    private TextView tv_Logistics_title;
    private RelativeLayout rl_pack;
    private TextView tv_pack_number;
    private RelativeLayout rl_deliver;
    private TextView tv_deliver_number;
    private RelativeLayout rl_transport;
    private TextView tv_transport_number;

    /**
     * Gson is created here, not in onCreateView, so callbacks that arrive after a view is
     * recreated still share the same parser.
     */
    public FirstPageOldFragment() {
        gson = new Gson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.firstpage_old_fragment, container, false);
        // The isRegistered guard matters because onCreateView can run again for the same instance
        // when the view is rebuilt, and EventBus throws when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        repairCarCount = rootView.findViewById(R.id.work_order_management_number);
        receivedWashingTitle = rootView.findViewById(R.id.received_washing_title);
        washCarCount = rootView.findViewById(R.id.washing_management_number);
        mBanner = rootView.findViewById(R.id.banner);
        search = rootView.findViewById(R.id.serch);
        buy = rootView.findViewById(R.id.buy);
        shell = rootView.findViewById(R.id.shell);
        statistics = rootView.findViewById(R.id.baobiao);
        inventory = rootView.findViewById(R.id.kuguan);
        union = rootView.findViewById(R.id.union);

        purchaseNumber = rootView.findViewById(R.id.cgroundBtn);//采购数量
        saleNUmber = rootView.findViewById(R.id.xsroundBtn);//销售数量
        Reconciliation_Number = rootView.findViewById(R.id.Reconciliation_Number);//对账数量
        inventoryNumber = rootView.findViewById(R.id.kgroundBtn);//库管数量

        offerBasket = rootView.findViewById(R.id.baojialan);
        message = rootView.findViewById(R.id.message);
        tv_Logistics_title = rootView.findViewById(R.id.tv_Logistics_title);
        ll_Logistics = rootView.findViewById(R.id.ll_Logistics);
        rl_pack = rootView.findViewById(R.id.rl_pack);
        tv_pack_number = rootView.findViewById(R.id.tv_pack_number);
        rl_deliver = rootView.findViewById(R.id.rl_deliver);
        tv_deliver_number = rootView.findViewById(R.id.tv_deliver_number);
        rl_transport = rootView.findViewById(R.id.rl_transport);
        tv_transport_number = rootView.findViewById(R.id.tv_transport_number);

        receivedWashingLayout = rootView.findViewById(R.id.received_washing_layout);
        managementLayout = rootView.findViewById(R.id.management_layout);
        // The car-wash and logistics sections start hidden. Only saveDefaultData shows them again,
        // after a successful refresh login, based on menu rights 2000 and 3091/419/423.
        receivedWashingLayout.setVisibility(View.GONE);
        receivedWashingTitle.setVisibility(View.GONE);
        managementLayout.setVisibility(View.GONE);
        tv_Logistics_title.setVisibility(View.GONE);
        ll_Logistics.setVisibility(View.GONE);
        // Each logistics entry checks its own right: 3091 opens packing, 419 opens the delivery
        // list and 423 opens transport. Without the right, a "no permission" toast appears
        // instead.
        rl_pack.setOnClickListener(view -> {
            if (RequestDictionaries.getInstance().getMenuRight("3091")) {
                startActivity(new Intent(getContext(), PutPackageActivity.class));
            } else {
                Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }
        });
        rl_deliver.setOnClickListener(view -> {
            if (RequestDictionaries.getInstance().getMenuRight("419")) {
                startActivity(new Intent(getContext(), DeliverListActivity.class));
            } else {
                Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }
        });
        rl_transport.setOnClickListener(view -> {
            if (RequestDictionaries.getInstance().getMenuRight("423")) {
                startActivity(new Intent(getContext(), TransportListActivity.class));
            } else {
                Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }
        });
        // Vehicle reception needs either right 2010 or 2008. ConfirmCarActivity is shared with the
        // wash entry, and the which_car extra tells it which flow to run.
        RelativeLayout reception_order_layout = rootView.findViewById(R.id.reception_order_layout);
        reception_order_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RequestDictionaries.getInstance().getMenuRight("2010") || RequestDictionaries.getInstance()
                        .getMenuRight("2008")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ConfirmCarActivity.class);
                    intent.putExtra("which_car", "pick_up_car");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Wash orders need right 2030 and open the same ConfirmCarActivity with which_car set to
        // washing_car.
        RelativeLayout washingLayout = rootView.findViewById(R.id.washing_order_layout);
        washingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RequestDictionaries.getInstance().getMenuRight("2030")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ConfirmCarActivity.class);
                    intent.putExtra("which_car", "washing_car");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Unlike the other car entries, work-order management opens without any menu-right check.
        RelativeLayout receivedWorkOrderLayout = rootView.findViewById(R.id.work_order_management_layout);
        receivedWorkOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ReceptionOrderManagement.class);
                startActivity(intent);
            }
        });

        // Local variable that shadows the field: this is the wash-management entry, guarded by
        // right 2030 like the wash-order entry.
        RelativeLayout receivedWashingLayout = rootView.findViewById(R.id.washing_management_layout);
        receivedWashingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RequestDictionaries.getInstance().getMenuRight("2030")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WashCarOrderManageActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Statements open when any one of rights 537, 502 or 507 is granted.
        LinearLayout statementLayout = rootView.findViewById(R.id.statement1);
        statementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RequestDictionaries.getInstance().getMenuRight("537") || RequestDictionaries.getInstance()
                        .getMenuRight("502") || RequestDictionaries.getInstance().getMenuRight("507")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), StatementActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Needs every view above to be bound already, because it attaches listeners to message,
        // offerBasket and the grid fields.
        initVIew();

        //判断拣货功能是否可以显示
        RequestOutPutStorage getParameterRequest = RequestOutPutStorage.getInstance();
        // Asks for system parameter A067 with tag TAG so onStop can cancel it. The answer arrives
        // through the listener, so pickingType stays false until then, and a storage tap before
        // the reply never routes to picking.
        getParameterRequest.getParameter3(TAG, "A067", "0", new RequestOutPutStorage.onGetParameterListener() {
            @Override
            public void onLoadData(ResponseGetParameterBean bean) {
                if (null != bean) {
                    // The parameter value is parsed as an integer: 0 gives false, 1 defers to menu
                    // right 434, and a null bean also gives false.
                    paraValueProvider = Integer.parseInt(bean.getParaValue());//值
                    if (paraValueProvider == 0) {  //0为初始值，1为拣货  A067
                        pickingType = false;
                    } else if (paraValueProvider == 1) {
                        pickingType = RequestDictionaries.getInstance().getMenuRight("434");
                    }
                } else {
                    pickingType = false;
                }

            }
        });

        // The adapter has to be installed before data is set, so initBanner runs before
        // initLocalImage.
        initBanner(mBanner);
        initLocalImage();
        return rootView;
    }


    /**
     * The XBanner adapter casts each model to LocalImageInfo and uses its XBanner value as a
     * drawable resource id. Models of any other type would fail that cast.
     */
    private void initBanner(XBanner banner) {
        //初始化广告条方法，该方法放在onCreate即可
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                LocalImageInfo info = (LocalImageInfo) model;
                imageView.setImageResource(info.getXBannerUrl());
            }
        });
    }

    /**
     * Autoplay is enabled only when more than one image exists. The list built here is empty, so
     * size 0 gives false and the banner never scrolls by itself.
     */
    private void initLocalImage() {
        List<LocalImageInfo> models = new ArrayList<>();
        mBanner.setAutoPlayAble(models.size() > 1);  //自动轮播

        mBanner.setIsClipChildrenMode(true);

        mBanner.setBannerData(R.layout.xbanner_layout_item, models);//数据投放
    }


    /**
     * Unregisters from EventBus and clears the third chat-message listener on both chat threads,
     * so the singletons stop calling into this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除注册
        YJLThread.getInstance().setOnChatMessages3(null);//取消在线即时通讯监听
        InternalChatYJLThread.getInstance().setOnChatMessages3(null);//取消内部通讯监听
    }

    /**
     * Stops the banner and cancels requests tagged TAG. getURL and getUserInfo use the tag
     * "MainActivity", so this cancel does not match them.
     */
    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();//停止轮播
        OkHttpUtils.getInstance().cancelTag(TAG);//取消本类请求数据

    }

    /**
     * Attaches the click handlers for the message icon, quote basket, storage, purchase, part
     * search, sales, statistics and alliance entries. Most handlers also log an analytics event.
     */
    private void initVIew() {
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), MessageActivity_Main.class);
                // Opened for a result with CUSTOMER_REQUEST_CODE, but the result is not handled
                // beyond the superclass call.
                startActivityForResult(intent, CUSTOMER_REQUEST_CODE);
            }
        });
        //报价篮点击事件
        offerBasket.setOnClickListener(view -> {
            //友盟报价篮点击事件
            MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Quotation");
            // The basket entry only logs the analytics event and shows an "in development" toast;
            // it opens nothing.
            Toast.makeText(getActivity(), "该功能正在开发中", Toast.LENGTH_SHORT).show();
        });
        //库管点击事件
        inventory.setOnClickListener(view -> {
            // Entry is allowed when any of rights 403, 404, 418, 412, 411 is granted or picking is
            // on. Because the branches below test those same conditions in order, an allowed tap
            // always opens exactly one screen.
            if (RequestDictionaries.getInstance().getMenuRight("403") || RequestDictionaries.getInstance()
                    .getMenuRight("404") || RequestDictionaries.getInstance().getMenuRight("418") || RequestDictionaries
                    .getInstance().getMenuRight("412") || RequestDictionaries.getInstance().getMenuRight("411") ||
                    pickingType) {//判断是否有库管权限，如果有库管而且拣货功能打开就进入拣货界面


                // Priority order: 403 storage-in, then picking, then 404 storage-out, then 418
                // daily count, then 412 stock count, then 411 warehouse move. For example, a user
                // with 404 and 411 but no 403 and picking off reaches storage-out.
                if (RequestDictionaries.getInstance().getMenuRight("403")) {
                    //友盟库管点击事件
                    MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Keeper");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), StorageInActivity.class);
                    startActivity(intent);

                    //拣货
                } else if (!RequestDictionaries.getInstance().getMenuRight("403") && pickingType) {
                    //友盟库管点击事件
                    MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Keeper");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PickingActivity.class);
                    startActivity(intent);
                } else if (!RequestDictionaries.getInstance().getMenuRight("403") && !pickingType && RequestDictionaries
                        .getInstance().getMenuRight("404")) {
                    //友盟库管点击事件
                    MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Keeper");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), StorageOutActivity.class);
                    startActivity(intent);

                } else if (!RequestDictionaries.getInstance().getMenuRight("403") && !pickingType && !RequestDictionaries
                        .getInstance().getMenuRight("404") && RequestDictionaries.getInstance()
                        .getMenuRight("418")) {
                    //友盟库管点击事件
                    MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Keeper");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DayInventoryActivity.class);
                    startActivity(intent);

                } else if (!RequestDictionaries.getInstance().getMenuRight("403") && !pickingType && !RequestDictionaries
                        .getInstance().getMenuRight("404") && !RequestDictionaries.getInstance().getMenuRight("418")
                        && RequestDictionaries.getInstance().getMenuRight("412")) {

                    //友盟库管点击事件
                    MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Keeper");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), InventoryActivity.class);
                    startActivity(intent);

                } else if (!RequestDictionaries.getInstance().getMenuRight("403") && !pickingType && !RequestDictionaries
                        .getInstance().getMenuRight("404") && !RequestDictionaries.getInstance().getMenuRight("418")
                        && !RequestDictionaries.getInstance().getMenuRight("412") && RequestDictionaries.getInstance()
                        .getMenuRight("411")) {
                    //友盟库管点击事件
                    MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Keeper");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MoveWareHouseActivity.class);
                    startActivity(intent);
                }

            } else {
                Toast.makeText(getActivity(), "您没有库管权限", Toast.LENGTH_SHORT).show();
            }


        });
        //采购点击事件
        buy.setOnClickListener(view -> {
            // Purchase needs right 205. The analytics event here is logged after the activity
            // starts, unlike the other entries.
            if (RequestDictionaries.getInstance().getMenuRight("205")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PurchaseActivity.class);
                startActivity(intent);
                //友盟采购点击事件
                MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Purchase");
            } else {
                Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }

        });
        //查配件点击事件
        search.setOnClickListener(view -> {
            // The extra carries this class's simple name as both key and value, so CheckActivity
            // can tell it was opened from this screen.
            Intent intent = new Intent();
            intent.setClass(getActivity(), CheckActivity.class);
            intent.putExtra("FirstPageOldFragment", "FirstPageOldFragment");
            startActivity(intent);
            //友盟查配件点击事件
            MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Check");
        });
        //销售点击事件
        shell.setOnClickListener(view -> {
            // Sales needs right 303. Today's date is stored as both StartTimelt and EndTimelt
            // before SaleActivity opens, so its stored range covers the current day only.
            if (RequestDictionaries.getInstance().getMenuRight("303")) {
                SharedPreferencesUtil.saveData(getActivity(), "StartTimelt", CommonUtils
                        .getCurrentDate
                                ());
                SharedPreferencesUtil.saveData(getActivity(), "EndTimelt", CommonUtils
                        .getCurrentDate
                                ());

                //友盟销售点击事件
                MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Sales");
                Intent intent = new Intent();
                intent.setClass(getActivity(), SaleActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }

        });
        //统计点击事件
        statistics.setOnClickListener(view -> {
            //友盟统计点击事件
            MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Count");
            // Statistics opens without a permission check.
            startActivity(new Intent(getActivity(), StatisticsContentActivity.class));
        });
        //点击联盟点击事件
        union.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The alliance entry has no menu-right check; clickAlliance decides from stored
                // login data instead.
                clickAlliance();
            }
        });
    }


    /**
     * Only delegates to the superclass; no request code is inspected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up a round badge from a count. -1 hides it, -2 shows an empty 10dp dot, 0 to 99 show
     * the number in a 16dp circle, 100 and up show "99+" with a smaller text size, and any other
     * negative hides it.
     */
    private void messageTips(int count, TextView tvCircle) {
        if (count == -1) {
            tvCircle.setVisibility(View.GONE);
        } else if (count == -2) {
            tvCircle.setVisibility(View.VISIBLE);
            tvCircle.setText("");
            // The cast assumes the badge's parent is a RelativeLayout; other layout params would
            // throw ClassCastException.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvCircle.getLayoutParams();
            lp.height = DensityUtil.dip2px(getActivity(), 10);
            lp.width = DensityUtil.dip2px(getActivity(), 10);
            tvCircle.setLayoutParams(lp);
        } else if (count >= 0 && count <= 99) {
            tvCircle.setVisibility(View.VISIBLE);
            tvCircle.setText("" + count);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvCircle.getLayoutParams();
            lp.height = DensityUtil.dip2px(getActivity(), 16);
            lp.width = DensityUtil.dip2px(getActivity(), 16);
            tvCircle.setLayoutParams(lp);
        } else if (count >= 100) {
            tvCircle.setVisibility(View.VISIBLE);
            tvCircle.setText("99+");
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvCircle.getLayoutParams();
            lp.height = DensityUtil.dip2px(getActivity(), 16);
            lp.width = DensityUtil.dip2px(getActivity(), 16);
            tvCircle.setTextSize(DensityUtil.sp2px(getActivity(), 3));
            tvCircle.setLayoutParams(lp);
        } else {
            tvCircle.setVisibility(View.GONE);
        }
    }


    /**
     * 联盟功能
     */
    private void clickAlliance() {
        // Opens the alliance screen through a custom-scheme URI. The stored platform user id,
        // phone, token and platform id are packed into the wd query value by
        // CommonUtils.getAllianceJson.
        try {
            String platFormUserID = SharedPreferencesUtil.getData(getActivity(),
                    "PlatFormUserID",
                    "");//平台唯一标识
            String phone = SharedPreferencesUtil.getData(getActivity(), "Phone",
                    "");//登录手机号
            String token = SharedPreferencesUtil.getData(getActivity(), "Token",
                    "");
            // Read as an Object and cast to int, with 0 as the default when nothing is stored.
            Object savedPlatFormID = SharedPreferencesUtil.getData(getActivity(), "PlatFormID", 0);
            int platFormID = 0;
            if (savedPlatFormID != null) {
                platFormID = (int) savedPlatFormID;
            }
            // Both the platform user id and the token must be non-empty. Otherwise a toast asks
            // the user to register in the ERP first.
            if (platFormUserID != null && !"".equals(platFormUserID) && token != null && !"".equals(token)) {
                // The stored user id must be numeric; a value such as "abc" throws
                // NumberFormatException, which sends control to the catch block.
                String content = CommonUtils.getAllianceJson(Integer.parseInt(platFormUserID), phone, token,
                        platFormID);
                //进入联盟
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("partnerapp://partner.example:9073/login?wd=" +
                        content));
                startActivity(intent);
                //友盟联盟的点击次数
                MobclickAgent.onEvent(getActivity(), "Event_Home_View_Bottom_Alliance");
            } else {
                Toast.makeText(getActivity(), "请在ERP注册后在操作", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception lands here, including a failed id parse or an
            // ActivityNotFoundException when no app handles the custom scheme. A browser view of
            // the download address is opened instead.
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://download.example/app-stable.apk"));
            startActivity(intent);
        }
    }

    /**
     * Order matters. The version check may trigger a second refresh login through getURL, so
     * update can run more than once per resume. The badge and parameter requests use the address
     * stored by earlier logins, not one being refreshed now.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBanner.startAutoPlay();//开启轮播图
        versionUpDate();
        update();
        getMessageNumber();
        getSystemParameters();
    }


    //获取系统参数
    private void getSystemParameters() {
        // Asks for every parameter code in getRequestParameter for corporation "0". The decrypted
        // reply is stored under SystemParameters, and errors are ignored, leaving any earlier
        // stored value in place.
        String systemParameters = RequestNeedJsonObject.getParameter(getRequestParameter(), "0",
                SystemApplication.getInstance().getApplicationContext());
        RequestUtils.requestGet(TAG, "GetParameter", systemParameters, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // decrypt can give null for an unreadable reply, and that null is what gets
                // stored.
                String result = AesActivity.decrypt(response);
                SharedPreferencesUtil.saveData(getContext(), "SystemParameters", result);
            }

            @Override
            public void onError(Call call, Exception e, int id, String message) {

            }
        });
    }

    /**
     * A single comma-separated list of parameter codes sent in one request.
     */
    private String getRequestParameter() {
        return "B002,B003,B004,B005,B006,B007,B008,B009,B010,B011,B301,B409,B201,B018,B017,B203," +
                "B025,B019,B206,B027," +
                "B208,B029,B031,B020,B201,B205,B408,B407,B404,B405,B406,A025,A067,A066,G010," +
                "A026,A004,A031,A016,A008,A025,A027,A042";
    }

    /**
     * Sends the client version and device id to the version-check endpoint. The JSON is encrypted
     * and posted as the value of an empty form key, which is why the body starts with "=".
     */
    private void versionUpDate() {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("ClientVersion", "2.6.1.0");
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString().tag(TAG).url("https://server.example:61223/api/M8Droid/CheckAppVersionUpgrade").mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8")).content("=" + AesActivity.encrypt(jsonObject.toString())).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // The host activity is assumed to be a BaseActivity so its loading dialog can be
                // closed. getActivity can be null after detachment, hence the check.
                BaseActivity currentActivity = ((BaseActivity) getActivity());
                if (currentActivity != null) {
                    currentActivity.closeDialog(); //关闭加载框
                }
                // 如果是记住密码直接登录 判空
                if (!"".equals(SharedPreferencesUtil.getData(getActivity(), "ZTName", ""))) {
                    update();
                } else {
                    CommonUtils.showToast(SystemApplication.getInstance().getApplicationContext(), "检查版本失败");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String message) {
                // A server error whose message mentions http is treated as update information. The
                // flag "second" is set to false and Tools shows the update dialog; any other
                // message is shown as a toast.
                if (message.contains("http") || message.contains("https")) {
                    urlResult = message;
                    SharedPreferencesUtil.saveData(getActivity(), "second", false);
                    Tools.showUpdateDialog(getActivity(), urlResult);
                } else {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
                BaseActivity currentActivity = ((BaseActivity) getActivity());
                if (currentActivity != null) {
                    currentActivity.closeDialog(); //关闭加载框
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Only a user with a stored CustomerID goes on to refresh the server address;
                // others stop here.
                if (!"".equals(SharedPreferencesUtil.getData(getActivity(), "CustomerID", ""))) {
                    getURL();//最新的请求接口
                }
            }
        });


    }


    /**
     * Fetches the current server address for this phone, customer and device. The address is
     * rebuilt to end in "wapi/api/app/" and stored as IPadress, which update, getMessageNumber and
     * GetBusinessMessage prefix to their endpoint names.
     */
    private void getURL() {
        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject2.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
            jsonObject2.put("CustomerID", SharedPreferencesUtil.getData(getActivity(), "CustomerID",
                    "0"));
            jsonObject2.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = AesActivity.encrypt(jsonObject2.toString());//加密
        String url = "https://server.example:61223/api/M8Droid/RefreshUrl?parameter=" + content;
        // Tagged "MainActivity" rather than TAG, so this request uses a different tag from the
        // ones onStop cancels.
        OkHttpUtils.get().tag("MainActivity").url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    String decrypt = AesActivity.decrypt(response);
                    urlBeans = gson.fromJson(decrypt, new TypeToken<UrlBean>() {
                    }.getType());
                    if (urlBeans != null) {
                        String remoteIP = urlBeans.getRemoteIP();
                        // A null or empty remoteIP leaves the stored address unchanged and skips
                        // getUserInfo.
                        if (remoteIP != null && !"".equals(remoteIP)) {
                            // 截取到 wapi 为止，再拼接接口路径
                            if (remoteIP.contains("https://")) {
                                String substring = remoteIP.substring(remoteIP.indexOf("wapi") + 4, remoteIP
                                        .length());
                                String replace = substring.replace(substring, "/");
                                String replaceEffect = remoteIP.substring(0, remoteIP.indexOf("wapi") + 4) +
                                        replace;
                                SharedPreferencesUtil.saveData(getActivity(), "IPadress", replaceEffect + "api/app/");
                            } else {
                                String s = "https://" + remoteIP;
                                String substring = s.substring(s.indexOf("wapi") + 4, s.length());
                                String replace = substring.replace(substring, "/");
                                String replaceEffect = s.substring(0, s.indexOf("wapi") + 4) +
                                        replace;
                                SharedPreferencesUtil.saveData(getActivity(), "IPadress", replaceEffect + "api/app/");
                            }
                            // Runs only after IPadress has been stored, so the later refresh login
                            // posts to the new address.
                            getUserInfo();
                        }
                    }
                }

            }
        });

    }


    //获取客户信息
    public void getUserInfo() {
        // Posts the phone number to the user-info endpoint. The reply body is not read: the next
        // step depends only on stored preferences.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString().tag("MainActivity").url("https://server.example" +
                ":61223/api/M8Droid/UserInfo").mediaType(MediaType.parse("application/x-www-form-urlencoded" +
                ";charset=utf-8")).content("=" + AesActivity.encrypt(jsonObject.toString())).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {

                // The upgrade path runs when a phone and UserNamesong are stored but
                // TheNewPassWord is empty. Any other combination goes straight to a refresh login.
                if (!"".equals(SharedPreferencesUtil.getData(getActivity(), "Phone", "")) && !"".equals
                        (SharedPreferencesUtil
                                .getData(getActivity(), "UserNamesong", "")) && "".equals(SharedPreferencesUtil.getData
                        (getActivity(),
                                "TheNewPassWord", ""))) {
                    // The upgrade also needs CustomerID, ZTName and LoginID. If one is missing,
                    // nothing further happens, and no refresh login starts from this path.
                    if (!"".equals(SharedPreferencesUtil.getData(getActivity(), "CustomerID", "")) && !""
                            .equals(SharedPreferencesUtil.getData(getActivity(), "ZTName", "")) && !"".equals
                            (SharedPreferencesUtil.getData(getActivity(),
                                    "LoginID", ""))) {
                        OldCustomerUpgrade();
                    }
                } else {
                    update();
                }

            }

        });


    }

    //老客户升级新版本
    public void OldCustomerUpgrade() {

        // Sends the stored account, customer and device fields to the upgrade endpoint. LoginID is
        // turned into a string first because it may be stored as another type.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
            jsonObject.put("RealName", SharedPreferencesUtil.getData(getActivity(), "RealName", ""));
            jsonObject.put("CustomerID", SharedPreferencesUtil.getData(getActivity(), "CustomerID",
                    "0"));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(getActivity(), "ZTName", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(getActivity(), "LoginID", "").toString());
            jsonObject.put("ZTNote", SharedPreferencesUtil.getData(getActivity(), "ztNote", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postString().tag(TAG).url("https://server.example" +
                ":61223/api/M8Droid/OldCustomerUpgrade").mediaType(MediaType
                .parse("application/x-www-form-urlencoded;charset=utf-8")).content("=" + AesActivity.encrypt(jsonObject
                .toString())).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A refresh login follows every successful upgrade reply, whatever its content.
                update();
            }
        });
    }

    /**
     * Requests business messages from the stored server address with the account and device
     * fields. The reply goes to GetGetBusinessMessage.
     */
    private void GetBusinessMessage() {

        JSONObject jsonObject4 = new JSONObject();
        try {
            jsonObject4.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
            jsonObject4.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
            jsonObject4.put("LoginID", (String.valueOf(SharedPreferencesUtil.getData(getActivity(), "LoginID",
                    ""))));
            jsonObject4.put("CorpID", (String.valueOf(SharedPreferencesUtil.getData(getActivity(), "CorpID", ""))));
            jsonObject4.put("ZTName", SharedPreferencesUtil.getData(getActivity(), "ZTName", ""));
            jsonObject4.put("Operator", SharedPreferencesUtil.getData(getActivity(), "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String content = AesActivity.encrypt(jsonObject4.toString());
        // When IPadress has not been stored yet, the URL is just the endpoint name with no scheme
        // or host.
        String url = SharedPreferencesUtil.getData(getActivity(), "IPadress", "") +
                "GetBusinessMessage?parameter=" + content;
        OkHttpUtils.get().url(url).tag(TAG).build().execute(new GetGetBusinessMessage());
    }

    /**
     * Requests the home-screen counts with the same account fields plus MgeDepotStr. The reply
     * fills the badges through GetMessageNumberCallback.
     */
    private void getMessageNumber() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Type is always 0 for this request.
            jsonObject.put("Type", 0);
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(getActivity(), "MgeDepotStr", ""));
            jsonObject.put("LoginID", (String.valueOf(SharedPreferencesUtil.getData(getActivity(), "LoginID",
                    ""))));
            jsonObject.put("CorpID", (String.valueOf(SharedPreferencesUtil.getData(getActivity(), "CorpID", ""))));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(getActivity(), "ZTName", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(getActivity(), "UserName", ""));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = AesActivity.encrypt(jsonObject.toString());
        String url = SharedPreferencesUtil.getData(getActivity(), "IPadress", "") +
                "GetHomeInfo?parameter=" + content;
        OkHttpUtils.get().url(url).tag(TAG).build().execute(new GetMessageNumberCallback());
    }

    /**
     * Stores the business-message reply under TLOriginList.
     */
    public class GetGetBusinessMessage extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            // decrypt is used only as a check; the raw, still encrypted response is what gets
            // saved.
            if (AesActivity.decrypt(response) != null) {
                SharedPreferencesUtil.saveData(getActivity(), "TLOriginList", response);
            }

        }
    }

    /**
     * Copies the first login record into preferences, writes tokens only when none are stored, and
     * then sets section visibility from menu rights. Only element 0 is used, and an empty list
     * would throw IndexOutOfBoundsException.
     */
    private void saveDefaultData(List<LogReturnBean> bean) {
        SharedPreferencesUtil.saveData(getActivity(), "PerIdentity", bean.get(0).getPerIdentity());
        SharedPreferencesUtil.saveData(getActivity(), "LoginID", (String.valueOf(bean.get(0).getLoginID())));
        SharedPreferencesUtil.saveData(getActivity(), "ZTPwd", bean.get(0).getZTPwd());
        SharedPreferencesUtil.saveData(getActivity(), "UserNo", bean.get(0).getUserNo());
        SharedPreferencesUtil.saveData(getActivity(), "UserName", bean.get(0).getUserName());
        SharedPreferencesUtil.saveData(getActivity(), "bAdmin", bean.get(0).isBAdmin());
        SharedPreferencesUtil.saveData(getActivity(), "bCorpSys", bean.get(0).isBCorpSys());
        SharedPreferencesUtil.saveData(getActivity(), "CorpID", (String.valueOf(bean.get(0).getCorpID())));

        // Tokens are written only when both Token and IMToken are empty, the same condition under
        // which update asked for tokens with bGetToken true.
        if (("".equals(SharedPreferencesUtil.getData(getActivity(), "Token", "").toString())) && ("".equals
                (SharedPreferencesUtil.getData
                        (getActivity(), "IMToken", "").toString()))) {
            // With a prefix, prefix "A" and token "xyz" give "tokenA=xyz"; with an empty prefix
            // the value is "token=xyz". Each token is saved in two stores, YJLUserSP and
            // SharedPreferencesUtil.
            if (!"".equals(bean.get(0).getTokenNamePrefix())) {
                String token = "token" +
                        bean.get(0).getTokenNamePrefix() + "=" + bean.get(0).getToken();
                String IMToken = "token" + bean.get(0).getTokenNamePrefix() + "=" +
                        bean.get(0).getIMToken();
                YJLUserSP.put(getActivity(), "SP_Token", token);
                SharedPreferencesUtil.saveData(getActivity(), "Token", token);
                YJLUserSP.put(getActivity(), "NBSP_Token", IMToken);
                SharedPreferencesUtil.saveData(getActivity(), "IMToken", IMToken);
            } else {
                String token = "token=" + bean.get(0).getToken();
                String IMToken = "token=" + bean.get(0).getIMToken();
                YJLUserSP.put(getActivity(), "SP_Token", token);
                SharedPreferencesUtil.saveData(getActivity(), "Token", token);
                YJLUserSP.put(getActivity(), "NBSP_Token", IMToken);
                SharedPreferencesUtil.saveData(getActivity(), "IMToken", IMToken);
            }

        }
        SharedPreferencesUtil.saveData(getActivity(), "ReceiptDepotStr", bean.get(0).getReceiptDepotStr());
        SharedPreferencesUtil.saveData(getActivity(), "CorpName", bean.get(0).getCorpName());
        SharedPreferencesUtil.saveData(getActivity(), "MenuRightStr", bean.get(0).getMenuRightStr());
        SharedPreferencesUtil.saveData(getActivity(), "MgeDepotStr", bean.get(0).getMgeDepotStr());
        SharedPreferencesUtil.saveData(getActivity(), "DepotStr", bean.get(0).getDepotStr());
        SharedPreferencesUtil.saveData(getActivity(), "DataStr", bean.get(0).getDataStr());
        SharedPreferencesUtil.saveData(getActivity(), "CorpStr", bean.get(0).getCorpStr());
        SharedPreferencesUtil.saveData(getActivity(), "VenCorpStr", bean.get(0).getVenCorpStr());
        // Formatted with two fixed decimals and no grouping, so 1234.5 is stored as "1234.50".
        double QuotaleLogs = bean.get(0).getQuotale();
        DecimalFormat df = new DecimalFormat("###0.00");
        String formatQuotaleLog = df.format(QuotaleLogs);
        SharedPreferencesUtil.saveData(getActivity(), "Quotale", formatQuotaleLog);
        SharedPreferencesUtil.saveData(getActivity(), "bLowIprc", bean.get(0).isBLowIprc());
        SharedPreferencesUtil.saveData(getActivity(), "ZTName", bean.get(0).getZTName());
        SharedPreferencesUtil.saveData(getActivity(), "PriceType", bean.get(0).getPriceType() + "");
        SharedPreferencesUtil.saveData(getActivity(), "FirstLevel", bean.get(0).getFirstLevel() + "");
        SharedPreferencesUtil.saveData(getActivity(), "PriceRatio", bean.get(0).getPriceRatio() +
                "");
        SharedPreferencesUtil.saveData(getActivity(), "TopPriceRatio", bean.get(0).getTopPriceRatio() + "");
        SharedPreferencesUtil.saveData(getActivity(), "SRProvince", bean.get(0).getSRProvince
                ());
        SharedPreferencesUtil.saveData(getActivity(), "OrderModule", bean.get(0).getOrderModule
                ());
        SharedPreferencesUtil.saveData(getActivity(), "SaleModule", bean.get(0).getSaleModule
                ());
        SharedPreferencesUtil.saveData(getActivity(), "SelfPart", bean.get(0).isSelfPart());
        SharedPreferencesUtil.saveData(getActivity(), "CorpAddress", bean.get(0).getCorpAddress
                ());
        SharedPreferencesUtil.saveData(getActivity(), "CorpJson", bean.get(0).getCorpJson());
        SharedPreferencesUtil.saveData(getActivity(), "RecePayCorpStr", bean.get(0).getRecePayCorpStr());
        SharedPreferencesUtil.saveData(getActivity(), "CorpNum", bean.get(0).getCorpNum());
        SharedPreferencesUtil.saveData(getActivity(), "AllCorpJson", bean.get(0).getAllCorpJson());

        SharedPreferencesUtil.saveData(getActivity(), "SystemManageModel", bean.get(0).getSystemManageModel());
        SharedPreferencesUtil.saveData(getActivity(), "HSCorpID", bean.get(0).getHsCorpID());
        //即时通讯Url
        SharedPreferencesUtil.saveData(getActivity(), "IMUrl", bean.get(0).getIMUrl
                ());
        // Right 2000 shows or hides the reception, wash and management sections together. This
        // runs on every successful login, so lost rights hide them again.
        if (RequestDictionaries.getInstance().getMenuRight("2000")) {
            receivedWashingLayout.setVisibility(View.VISIBLE);
            managementLayout.setVisibility(View.VISIBLE);
            receivedWashingTitle.setVisibility(View.VISIBLE);
        } else {
            receivedWashingLayout.setVisibility(View.GONE);
            managementLayout.setVisibility(View.GONE);
            receivedWashingTitle.setVisibility(View.GONE);
        }
        // The logistics title and row show when any one of 3091, 419 or 423 is granted, matching
        // the checks on the three logistics entries.
        if (RequestDictionaries.getInstance().getMenuRight("3091") || RequestDictionaries.getInstance().getMenuRight("419") || RequestDictionaries.getInstance().getMenuRight("423")) {
            tv_Logistics_title.setVisibility(View.VISIBLE);
            ll_Logistics.setVisibility(View.VISIBLE);
        } else {
            tv_Logistics_title.setVisibility(View.GONE);
            ll_Logistics.setVisibility(View.GONE);
        }

    }

    /**
     * 刷新登录
     */
    private void update() {
        // Refresh login: sends the account, device, client version and customer id to IPadress
        // plus NewLogin. The result comes back through UpdateCallback.
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("ZTName", SharedPreferencesUtil.getData(getActivity(), "ZTName", ""));
            jsonObject.put("ClientVersion", "2.6.1.0");
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(getActivity(), "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
            // Asks the server to issue tokens only when neither token is stored yet.
            if (("".equals(SharedPreferencesUtil.getData(getActivity(), "Token", "").toString())) && ("".equals
                    (SharedPreferencesUtil.getData
                            (getActivity(), "IMToken", "").toString()))) {
                jsonObject.put("bGetToken", true);
            } else {
                jsonObject.put("bGetToken", false);
            }

            // "-1" marks that no ZTPwd has been stored. Credentials are sent only once a previous
            // login has saved UserNo and ZTPwd.
            String isOld = SharedPreferencesUtil.getData(getActivity(), "ZTPwd", "-1");
            if (!"-1".equals(isOld)) {
                jsonObject.put("UserName", SharedPreferencesUtil.getData(getActivity(), "UserNo", ""));
                jsonObject.put("PassWord", isOld);

            }
            jsonObject.put("CustomerID", SharedPreferencesUtil.getData(getActivity(), "CustomerID", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = SharedPreferencesUtil.getData(getActivity(), "IPadress", "") +
                "NewLogin";
        // Until getURL or an earlier login has stored a full http or https address, the URL is not
        // a network URL and the login is skipped.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        OkHttpUtils.postString().tag("").url(url).mediaType(MediaType.parse
                ("application/x-www-form-urlencoded;charset=utf-8")).content("=" + AesActivity.encrypt
                (jsonObject.toString())).tag(TAG).build().execute(new UpdateCallback());
    }

    /**
     * Handles the refresh-login reply. Server errors choose between the update dialog, an account
     * prompt or a toast; success stores the profile and starts the chat thread.
     */
    public class UpdateCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String message) {
            // A message mentioning http is taken as JSON update information and passed to
            // showUpdateDialog through urlResult.
            if (message.contains("http") || message.contains("https")) {
                urlResult = message;
                showUpdateDialog();
            } else {
                // The keyword picks the prompt mode. "注册" (register) gives -1 and logs out; "设备"
                // (device) gives 0 and "用户名" (username) gives 1, both opening the
                // associated-companies screen on that page.
                if (message.contains("注册")) {
                    recallMakeSureDialog(message, -1);
                } else if (message.contains("设备")) {
                    recallMakeSureDialog(message, 0);
                } else if (message.contains("用户名")) {
                    recallMakeSureDialog(message, 1);
                } else {
                    ToastUtils.showLongToastSafe(getContext(), message);
                }
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // A prompt left open from an earlier failed login is closed once a login succeeds.
            if (alertDialog4 != null && alertDialog4.isShowing()) {
                alertDialog4.dismiss();
            }
            String result = AesActivity.decrypt(response);
            if (result != null) {
                // The reply is a JSON array of LogReturnBean. A null result from decrypt skips
                // saving and leaves the chat thread unstarted.
                List<LogReturnBean> bean = gson.fromJson(result, new TypeToken<List<LogReturnBean>>() {
                }.getType());
                //保存部分数据在sharedPreferencesUtil
                saveDefaultData(bean);
                //开启即时通讯线程
                IMThread.getInstance().start();
            }
        }

    }

    /**
     * @desc 提交中出现错误协商对话框
     */
    private void recallMakeSureDialog(String s, int
            falg) {
        // The dialog is created once and reused, but the confirm listener is replaced on every
        // call, so the most recent flag decides the action.
        if (alertDialog4 == null) {
            alertDialog4 = new AlertDialog.Builder(requireContext()).setContentView(R.layout.shenhedialog)
                    .fullWidth().create();
        }
        alertDialog4.setCancelable(false);
        TextView shehequeren = (TextView) alertDialog4.getView(R.id.titlename);
        TextView shenhequeren = (TextView) alertDialog4.getView(R.id.shehequeren);
        // -1 closes the dialog, finishes every activity, stores FIRST as true and opens the login
        // screen.
        if (falg == -1) {
            //这里执行退出动作
            shenhequeren.setOnClickListener(view -> {
                alertDialog4.dismiss();
                AppManager.finishAllActivity();
                SharedPreferencesUtil.saveData(getContext(), "FIRST", true);
                startActivity(new Intent(getContext(), LogActivity.class));
            });
        } else {
            // Other flags keep the dialog open and pass the flag as intent_current_item to
            // AssociatedCompanies.
            shenhequeren.setOnClickListener(view -> startActivity(new Intent
                    (getContext(),
                            AssociatedCompanies.class).putExtra("intent_current_item", falg)));
        }
        shehequeren.setText("确认");
        TextView text = (TextView) alertDialog4.getView(R.id.deteleneirong);
        text.setText(s);
        alertDialog4.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns the installed package's versionName, or null when the package manager cannot find
     * this package.
     */
    private static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Parses urlResult for description and url and shows a non-cancelable dialog whose only button
     * requests storage permissions and then downloads the package.
     */
    private void showUpdateDialog() {

        JsonParser parser = new JsonParser();
        JsonObject object = null;
        String description = "";
        String url = "";
        try {
            // Invalid JSON, a non-object value or a missing field throws here, and the method
            // returns without showing anything.
            object = (JsonObject) parser.parse(urlResult);
            description = object.get("description").getAsString();
            url = object.get("url").getAsString();
        } catch (Exception e) {

            return;
        }

        // Checked after parsing so no dialog is built for a fragment that is no longer attached.
        if (getActivity() == null || !isAdded()) {
            //如果获取上下文失败，或者Activity没有关联成功，直接return
            return;
        }
        final String finalUrl = url;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle("发现新版本");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.update_version_message, null);
        TextView message = view.findViewById(R.id.tv_message);
        message.setText(description);
        builder.setView(view);
        builder.setCancelable(false);
        // The download starts and the dialog closes only inside the permission callback.
        builder.setNegativeButton("确定", (dialogInterface, i) ->
                CommonUtils.givePermission(getActivity(), isOk -> {
                            downUpdateAPK(finalUrl);
                            dialogInterface.dismiss();
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
        );


        builder.show();
    }

    /**
     * Download progress and installation are left to UpdateManage's own dialog.
     */
    private void downUpdateAPK(String url) {
        UpdateManage updateManage = new UpdateManage(getActivity(), url);
        updateManage.showDownloadDialog();
    }

    /**
     * Fills every count badge from the GetHomeInfo reply. Each badge is hidden at 0, shows the
     * number from 1 to 99 and shows "99+" above 99.
     */
    public class GetMessageNumberCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String message) {
            // Username or device errors only close the current activity's loading dialog, with no
            // toast; other errors use the default handling.
            if (message.contains("用户名") || message.contains("设备")) {
                BaseActivity currentActivity = (BaseActivity) AppManager.getAppManager().currentActivity();
                if (currentActivity != null) {
                    currentActivity.closeDialog(); //关闭加载框

                }
            } else {
                super.onError(call, e, id, message);
            }

        }

        @Override
        public void onResponse(String response, int id) {
            String result = AesActivity.decrypt(response);
            if (result != null) {
                MyNumberBean bean = gson.fromJson(result, new TypeToken<MyNumberBean>() {
                }.getType());
                if (bean != null) {
                    // For example, a repair count of 0 hides the badge, 7 shows "7" and 120 shows
                    // "99+".
                    if (bean.getRepairCarCount() == 0) {
                        repairCarCount.setVisibility(View.GONE);
                    } else {
                        repairCarCount.setVisibility(View.VISIBLE);
                        if (bean.getRepairCarCount() > 99) {
                            repairCarCount.setText("99+");
                        } else {
                            repairCarCount.setText(String.valueOf(bean.getRepairCarCount()));
                        }
                    }
                    if (bean.getWashCarCount() == 0) {
                        washCarCount.setVisibility(View.GONE);
                    } else {
                        washCarCount.setVisibility(View.VISIBLE);
                        if (bean.getWashCarCount() > 99) {
                            washCarCount.setText("99+");
                        } else {
                            washCarCount.setText(String.valueOf(bean.getWashCarCount()));
                        }
                    }
                    if (bean.getSellCount() == 0) {
                        saleNUmber.setVisibility(View.GONE);
                    } else {
                        saleNUmber.setVisibility(View.VISIBLE);
                        if (bean.getSellCount() > 99) {
                            saleNUmber.setText("99+");
                        } else {
                            saleNUmber.setText(String.valueOf(bean.getSellCount()));
                        }

                    }
                    if (bean.getStatementsCount() == 0) {
                        Reconciliation_Number.setVisibility(View.GONE);
                    } else {
                        Reconciliation_Number.setVisibility(View.VISIBLE);
                        if (bean.getStatementsCount() > 99) {
                            Reconciliation_Number.setText("99+");
                        } else {
                            Reconciliation_Number.setText(String.valueOf(bean.getStatementsCount()));
                        }
                    }
                    if (bean.getReceiptCount() == 0) {
                        purchaseNumber.setVisibility(View.GONE);
                    } else {
                        purchaseNumber.setVisibility(View.VISIBLE);
                        if (bean.getReceiptCount() > 99) {
                            purchaseNumber.setText("99+");
                        } else {
                            purchaseNumber.setText(String.valueOf(bean.getReceiptCount()));
                        }
                    }
                    // Visibility uses the raw total of all six storage counts, while the text
                    // below counts only the parts the user has rights for.
                    if (bean.getWaitInBillCount() + bean.getWaitOutBillCount() + bean.getPickingCount() + bean
                            .getDayInventoryCount() + bean.getStockInventoryCount() + bean.getStoreCount() == 0) {
                        inventoryNumber.setVisibility(View.GONE);
                    } else {
                        inventoryNumber.setVisibility(View.VISIBLE);
                        //再次判断拣货是否显示
                        RequestOutPutStorage getParameterRequest = RequestOutPutStorage.getInstance();
                        // Requests A067 again. The listener may answer later, so the sum below
                        // uses the pickingType already held when this code runs.
                        getParameterRequest.getParameter3(TAG, "A067", "0", new RequestOutPutStorage
                                .onGetParameterListener
                                () {
                            @Override
                            public void onLoadData(ResponseGetParameterBean bean) {
                                if (null != bean) {
                                    paraValueProvider = Integer.parseInt(bean.getParaValue());//值
                                    if (paraValueProvider == 0) {  //0为初始值，1为拣货  A067
                                        pickingType = false;
                                    } else if (paraValueProvider == 1) {
                                        pickingType = RequestDictionaries.getInstance().getMenuRight("434");
                                    }
                                } else {
                                    pickingType = false;
                                }

                            }
                        });
                        // Each storage count is included only with its right: waiting-in needs
                        // 403, picking needs pickingType, waiting-out 404, daily count 418, stock
                        // count 412 and moves 411.
                        int waitInMumber = 0;
                        if (RequestDictionaries.getInstance().getMenuRight("403")) {
                            waitInMumber = bean.getWaitInBillCount();
                        }
                        int pickNumber = 0;
                        if (pickingType) {
                            pickNumber = bean.getPickingCount();
                        }
                        int waitOutNumber = 0;
                        if (RequestDictionaries.getInstance().getMenuRight("404")) {

                            waitOutNumber = bean.getWaitOutBillCount();

                        }
                        int dayInventorNumber = 0;
                        if (RequestDictionaries.getInstance().getMenuRight("418")) {
                            dayInventorNumber = bean.getDayInventoryCount();
                        }
                        int stockInventoryNumber = 0;
                        if (RequestDictionaries.getInstance().getMenuRight("412")) {
                            stockInventoryNumber = bean.getStockInventoryCount();
                        }
                        int moveNumber = 0;
                        if (RequestDictionaries.getInstance().getMenuRight("411")) {
                            moveNumber = bean.getStoreCount();
                        }
                        // For example, waiting-in 5 with 403, waiting-out 2 with 404 and picking 3
                        // with picking off give 7.
                        int sum = waitInMumber + pickNumber + waitOutNumber + dayInventorNumber + stockInventoryNumber +
                                moveNumber;
                        if (sum > 99) {
                            inventoryNumber.setText("99+");
                        } else {
                            inventoryNumber.setText(String.valueOf(sum));
                        }
                    }
                    if (bean.getPackUpCount() == 0) {
                        tv_pack_number.setVisibility(View.GONE);
                    } else {
                        tv_pack_number.setVisibility(View.VISIBLE);
                        if (bean.getPackUpCount() > 99) {
                            tv_pack_number.setText("99+");
                        } else {
                            tv_pack_number.setText(String.valueOf(bean.getPackUpCount()));
                        }
                    }
                    if (bean.getSendCount() == 0) {
                        tv_deliver_number.setVisibility(View.GONE);
                    } else {
                        tv_deliver_number.setVisibility(View.VISIBLE);
                        if (bean.getSendCount() > 99) {
                            tv_deliver_number.setText("99+");
                        } else {
                            tv_deliver_number.setText(String.valueOf(bean.getSendCount()));
                        }
                    }
                    if (bean.getDeliveryCount() == 0) {
                        tv_transport_number.setVisibility(View.GONE);
                    } else {
                        tv_transport_number.setVisibility(View.VISIBLE);
                        if (bean.getDeliveryCount() > 99) {
                            tv_transport_number.setText("99+");
                        } else {
                            tv_transport_number.setText(String.valueOf(bean.getDeliveryCount()));
                        }
                    }

                }
            }

        }
    }

    @Subscribe
    public void onEvent(MyEvent event) {
    }

}
