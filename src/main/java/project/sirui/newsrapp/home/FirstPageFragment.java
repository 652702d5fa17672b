/*
 * Builds the app's home screen: a banner carousel in a list header above a four-column grid of
 * business entries, grouped into sections whose visibility depends on menu-right codes from
 * RequestDictionaries and on the pickingType flag. onCreateView shows a default menu and local
 * banners at once, and network banners replace them when the GetBanner reply arrives. Each
 * onResume runs the version check, the re-login in update(), the home counters request and the
 * system-parameter fetch again. The counters callback then loads the picking parameter and
 * rebuilds the full menu. Login results, tokens and parameters are stored through
 * SharedPreferencesUtil, and most requests read their payloads back from it.
 */
package project.sirui.newsrapp.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.LocalImageInfo;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.carrepairs.pickupcar.ReceptionOrderManagement;
import project.sirui.newsrapp.carrepairs.washcar.ConfirmCarActivity;
import project.sirui.newsrapp.carrepairs.washcar.WashCarOrderManageActivity;
import project.sirui.newsrapp.convenientinventory.ConvenientInventoryListActivity;
import project.sirui.newsrapp.deliver.DeliverListActivity;
import project.sirui.newsrapp.home.adapter.HomePageAdapter;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.bean.HomePage;
import project.sirui.newsrapp.home.bean.LogReturnBean;
import project.sirui.newsrapp.home.bean.NetBanner;
import project.sirui.newsrapp.home.bean.UrlBean;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.presenter.UpdateManage;
import project.sirui.newsrapp.im.IMThread;
import project.sirui.newsrapp.information.im.thread.YJLThread;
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
import project.sirui.newsrapp.inventorykeeper.picking.PickingActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.StorageInActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.MyNumberBean;
import project.sirui.newsrapp.my.AssociatedCompanies;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.purchase.PurchaseActivity;
import project.sirui.newsrapp.putpackage.PutPackage2Activity;
import project.sirui.newsrapp.repaircase.CaseListActivity;
import project.sirui.newsrapp.sale.SaleActivity;
import project.sirui.newsrapp.searcharea.SearchAreaActivity;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.statementaccount.StatementActivity;
import project.sirui.newsrapp.statistics.StatisticsContentActivity;
import project.sirui.newsrapp.transport.TransportListActivity;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AppManager;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.PdaUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;
import project.sirui.newsrapp.vehiclefile.VehicleFileListActivity;
import project.sirui.newsrapp.vehiclefile.activity.FactoryVehicleListActivity;

public class FirstPageFragment extends Fragment {
    /**
     * Tag attached to most requests here, so onStop can cancel them together through
     * OkHttpUtils.cancelTag; it also labels the system-parameter and A067 parameter lookups.
     */
    private static final String TAG = FirstPageFragment.class.getSimpleName();

    private static final String FILE_NAME = "";
    private XBanner mBanner;
    private TextView tv_name_version;
    private LinearLayout search;
    private RecyclerView recycler_view;
    /**
     * Local fallback banners, filled by initLocalImage. The banner loader also reads this list to
     * pick the error drawable for each position, so it must be assigned before the banner draws
     * its first page.
     */
    private List<LocalImageInfo> data;
    private static final int CUSTOMER_REQUEST_CODE = 1;

    private ImageView iv_scan;
    /**
     * Picking permission, false until GetMessageNumberCallback resolves the A067 parameter. It
     * controls the picking and secondary-sorting menu entries, the picking click and the fallback
     * order in jumpToWarehouseManagement.
     */
    private boolean pickingType;
    private final Gson gson = new Gson();


    /**
     * Raw server message that carries update details. The version check and UpdateCallback write
     * it, and showUpdateDialog parses it as JSON with description and url keys.
     */
    private String urlResult;
    private int paraValueProvider;//拣货权限参数
    /**
     * Last URL reply parsed by getURL; only its remote IP is used.
     */
    private UrlBean urlBeans; //获取的请求路径对象

    private HomePageAdapter mAdapter;
    /**
     * Confirmation dialog that recallMakeSureDialog builds on first use and reuses afterwards.
     * While it is showing, PDA scans are ignored, and a successful re-login dismisses it.
     */
    private AlertDialog alertDialog4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.firstpage_fragment, container, false);

        //注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, and onCreateView runs again
            // on this fragment whenever its view is recreated, so registration is guarded.
            EventBus.getDefault().register(this);
        }

        // The order matters: initViews binds the views first, and initRecyclerViews inflates the
        // header that assigns mBanner, so it must come before initBanner and initLocalImage can
        // use the banner. httpBanner comes last so that network banners overwrite the local set
        // when they arrive.
        initViews(view);
        initDatas();
        initListeners();
        initRecyclerViews();
        initBanner(mBanner);
        initLocalImage();
        httpBanner();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        //启动轮播图
        mBanner.startAutoPlay();

        //启动检查更新
        versionUpDate();
        // update() performs the re-login. versionUpDate also calls it from its network-failure
        // path when a ZTName is stored, so it can run twice in one resume.
        update();

        // The counters callback is what loads the picking parameter and calls
        // setAdapterData(true), so the permission-filtered sections are rebuilt on every resume.
        getMessageNumber();
        getSystemParameters();
    }

    /**
     * Registers the loader XBanner calls for each page. Glide loads the model's URL, and if that
     * fails the local banner at the same index is shown instead.
     */
    private void initBanner(XBanner xBanner) {
        xBanner.loadImage((banner, model, view, position) -> {
                    if (data.size() > 0) {
                        // Wraps the page index onto the local list. For example, with 4 local
                        // images position 6 becomes 2 and falls back to the third local image. An
                        // empty list skips the modulo, which would otherwise divide by zero.
                        position %= data.size();
                    }

                    int nextPosition = position;
                    //网络图片加载失败时显示本地图片
                    Integer imgRes = 0;
                    if (nextPosition >= 0 && nextPosition < data.size()) {
                        imgRes = data.get(nextPosition).getXBannerUrl();
                    }
                    // When the model is a LocalImageInfo, getXBannerUrl returns the drawable
                    // resource id, as the lookup above relies on, so Glide loads the local image
                    // directly.
                    RequestBuilder<Drawable> builder = Glide.with(requireContext())
                            .load(((SimpleBannerInfo) model).getXBannerUrl())
                            .error(imgRes.intValue());
                    builder.into((ImageView) view);

                }
        );
    }

    private void initLocalImage() {
        data = new ArrayList<>();
        data.add(new LocalImageInfo(R.mipmap.banner_home_1));
        data.add(new LocalImageInfo(R.mipmap.banner_home_2));
        data.add(new LocalImageInfo(R.mipmap.banner_home_3));
        data.add(new LocalImageInfo(R.mipmap.banner_home_4));

        // Auto-play is enabled only when there is more than one banner, so it always plays with
        // these four. httpBanner later uses the same layout and rules when it replaces the data.
        mBanner.setAutoPlayAble(data.size() > 1);
        mBanner.setIsClipChildrenMode(true);
        mBanner.setBannerData(R.layout.xbanner_layout_item, data);
    }


    /**
     * 初始化View
     *
     * @param view 当前Fragment的根View
     */
    private void initViews(View view) {
        search = view.findViewById(R.id.serch);
        recycler_view = view.findViewById(R.id.recycler_view);
        tv_name_version = view.findViewById(R.id.tv_name_version);
        iv_scan = view.findViewById(R.id.iv_scan);
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // The version label is formatted with the device locale. The same version text is sent as
        // ClientVersion in versionUpDate and update.
        tv_name_version.setText(String.format(Locale.getDefault(), "示例软件(%s)", "2.6.1.0"));
    }

    /**
     * 初始化RecyclerView相关设置
     */
    private void initRecyclerViews() {
        // Four columns. The header holding the banner is added before the adapter is attached, so
        // it renders as the first row above the grouped entries.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recycler_view.setLayoutManager(layoutManager);

        mAdapter = new HomePageAdapter();
        mAdapter.addHeaderView(getHeaderView());
        recycler_view.setAdapter(mAdapter);
        //默认的业务
        setAdapterData(false);
        // Clicks are dispatched on the display name of the tapped item, so each case label must
        // match the name used in setAdapterData exactly; a name with no matching case does
        // nothing. Most branches check the item's menu right again before opening a screen and
        // show a no-permission toast otherwise.
        mAdapter.setOnItemSubClickListener((adapter, view, groupIndex, childIndex) -> {
            switch (mAdapter.getSubData().get(groupIndex).get(childIndex).getName()) {
                case "采购":
                    if (RequestDictionaries.getInstance().getMenuRight("205")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PurchaseActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Purchase");
                    } else {
                        Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "销售":
                    if (RequestDictionaries.getInstance().getMenuRight("303")) {
                        // Both the sales start and end filters are reset to today's date before
                        // the sales screen opens.
                        SharedPreferencesUtil.saveData(getActivity(), "StartTimelt", CommonUtils.getCurrentDate());
                        SharedPreferencesUtil.saveData(getActivity(), "EndTimelt", CommonUtils.getCurrentDate());
                        MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Sales");
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SaleActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "库管":
                    //库管
                    jumpToWarehouseManagement();
                    break;
                case "装箱打包":
                    if (RequestDictionaries.getInstance().getMenuRight("3091")) {
                        startActivity(new Intent(getContext(), PutPackage2Activity.class));
                    } else {
                        Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "发货":
                    if (RequestDictionaries.getInstance().getMenuRight("419")) {
                        startActivity(new Intent(getContext(), DeliverListActivity.class));
                    } else {
                        Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "送货":
                    if (RequestDictionaries.getInstance().getMenuRight("423")) {
                        startActivity(new Intent(getContext(), TransportListActivity.class));
                    } else {
                        Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "接车开单":
                    // Either of two rights opens pickup ordering. The same ConfirmCarActivity also
                    // serves car washing, and the which_car extra tells the two apart.
                    if (RequestDictionaries.getInstance().getMenuRight("2010") || RequestDictionaries.getInstance().getMenuRight("2008")) {
                        Intent intent1 = new Intent();
                        intent1.setClass(getActivity(), ConfirmCarActivity.class);
                        intent1.putExtra("which_car", "pick_up_car");
                        startActivity(intent1);
                    } else {
                        Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "洗车开单":
                    if (RequestDictionaries.getInstance().getMenuRight("2030")) {
                        Intent intent2 = new Intent();
                        intent2.setClass(getActivity(), ConfirmCarActivity.class);
                        intent2.putExtra("which_car", "washing_car");
                        startActivity(intent2);
                    } else {
                        Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "工单管理":
                    // Opened without another check; the entry is only added to the menu when right
                    // 2000 is held.
                    Intent intent3 = new Intent();
                    intent3.setClass(getActivity(), ReceptionOrderManagement.class);
                    startActivity(intent3);
                    break;
                case "洗车管理":
                    if (RequestDictionaries.getInstance().getMenuRight("2030")) {
                        Intent intent4 = new Intent();
                        intent4.setClass(getActivity(), WashCarOrderManageActivity.class);
                        startActivity(intent4);
                    } else {
                        Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "维修案例":
                    if (RequestDictionaries.getInstance().getMenuRight("110035")) {
                        Intent intent5 = new Intent();
                        intent5.setClass(getActivity(), CaseListActivity.class);
                        startActivity(intent5);
                    } else {
                        Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "应收付":
                    if (RequestDictionaries.getInstance().getMenuRight("537")
                            || RequestDictionaries.getInstance().getMenuRight("502")
                            || RequestDictionaries.getInstance().getMenuRight("507")) {
                        Intent intent6 = new Intent();
                        intent6.setClass(getActivity(), StatementActivity.class);
                        startActivity(intent6);
                    } else {
                        Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "统计":
                    MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Count");
                    startActivity(new Intent(getActivity(), StatisticsContentActivity.class));
                    break;
                case "入库":
                    // The warehouse entries pass isOnlyMe=true. Each is listed only when its own
                    // right is held, so it opens without a second check.
                    Intent intent7 = new Intent(getContext(), StorageInActivity.class);
                    intent7.putExtra("isOnlyMe", true);
                    startActivity(intent7);
                    break;
                case "拣货":
                    // Checks the current pickingType rather than a menu right, matching the
                    // condition under which the entry was listed.
                    if (pickingType) {
                        Intent intent8 = new Intent(getContext(), PickingActivity.class);
                        intent8.putExtra("isOnlyMe", true);
                        startActivity(intent8);
                    } else {
                        Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "出库":
                    Intent intent9 = new Intent(getContext(), StorageOutActivity.class);
                    intent9.putExtra("isOnlyMe", true);
                    startActivity(intent9);
                    break;
                case "二次分拣":
                    startActivity(new Intent(getContext(), SearchAreaActivity.class));
                    break;
                case "日盘":
                    Intent intent10 = new Intent(getContext(), DayInventoryActivity.class);
                    intent10.putExtra("isOnlyMe", true);
                    startActivity(intent10);
                    break;
                case "盘点":
                    Intent intent11 = new Intent(getContext(), InventoryActivity.class);
                    intent11.putExtra("isOnlyMe", true);
                    startActivity(intent11);
                    break;
                case "随手盘":
                    startActivity(new Intent(getContext(), ConvenientInventoryListActivity.class));
                    break;
                case "移仓":
                    Intent intent12 = new Intent(getContext(), MoveWareHouseActivity.class);
                    intent12.putExtra("isOnlyMe", true);
                    startActivity(intent12);
                    break;
                case "车辆档案":
                    startActivity(new Intent(getContext(), VehicleFileListActivity.class));
                    break;
                case "厂牌车型":
                    startActivity(new Intent(getContext(), FactoryVehicleListActivity.class));
                    break;
            }
        });
    }

    private void setAdapterData(boolean isForward) {
        // Rebuilds every section from scratch, and clear() comes first so repeated calls do not
        // stack duplicate sections. With isForward false, only purchase, sales and warehouse
        // management appear, plus finance/statistics and any permitted basic-data entries. With
        // true, the permission-filtered warehouse, logistics and repair entries are added.
        // initRecyclerViews builds the menu with false, and the picking-parameter callback
        // rebuilds it with true.
        mAdapter.clear();
        List<HomePage> subData = new ArrayList<>();
        subData.add(new HomePage("采购", R.drawable.first_page_purchase));
        subData.add(new HomePage("销售", R.drawable.first_page_sale));
        subData.add(new HomePage("库管", R.drawable.first_page_inventory));
        if (isForward) {
            if (RequestDictionaries.getInstance().getMenuRight("403")) {
                subData.add(new HomePage("入库", R.drawable.ic_storage_in));
            }
            if (pickingType) {
                subData.add(new HomePage("拣货", R.drawable.ic_picking));
            }
            if (RequestDictionaries.getInstance().getMenuRight("404")) {
                subData.add(new HomePage("出库", R.drawable.ic_storage_out));
            }
            // Secondary sorting appears for users who can pick or who hold the storage-out right
            // 404.
            if (pickingType || RequestDictionaries.getInstance().getMenuRight("404")) {
                subData.add(new HomePage("二次分拣", R.drawable.ic_search_area));
            }
            if (RequestDictionaries.getInstance().getMenuRight("418")) {
                subData.add(new HomePage("日盘", R.drawable.ic_day_inventory));
            }
            if (RequestDictionaries.getInstance().getMenuRight("412")) {
                // Right 412 unlocks both full inventory and convenient inventory at once.
                subData.add(new HomePage("盘点", R.drawable.ic_inventory));
                subData.add(new HomePage("随手盘", R.drawable.ic_convenient_inventory));
            }
            if (RequestDictionaries.getInstance().getMenuRight("411")) {
                subData.add(new HomePage("移仓", R.drawable.ic_move_ware));
            }
        }
        mAdapter.addData("进销存业务", subData);

        if (isForward) {
            // The logistics section is added whole when any one of its three rights is held. Each
            // item's click then checks its own right, so a user with only right 419 sees all three
            // entries but can open only delivery.
            if (RequestDictionaries.getInstance().getMenuRight("3091") || RequestDictionaries.getInstance().getMenuRight("419")
                    || RequestDictionaries.getInstance().getMenuRight("423")) {
                List<HomePage> subData1 = new ArrayList<>();
                subData1.add(new HomePage("装箱打包", R.drawable.ic_package));
                subData1.add(new HomePage("发货", R.drawable.ic_deliver));
                subData1.add(new HomePage("送货", R.drawable.ic_transport));
                mAdapter.addData("物流业务", subData1);
            }

            // Repair entries are collected into one list, and the section is added only when that
            // list is non-empty. For example, a user holding only right 110035 sees a section with
            // just the repair-case entry.
            List<HomePage> subData6 = new ArrayList<>();
            if (RequestDictionaries.getInstance().getMenuRight("2000")) {
                subData6.add(new HomePage("接车开单", R.drawable.reception_order));
                subData6.add(new HomePage("洗车开单", R.drawable.washing_order));
                subData6.add(new HomePage("工单管理", R.drawable.workorder_management_gl));
                subData6.add(new HomePage("洗车管理", R.drawable.washing_namagement));
            }

            if (RequestDictionaries.getInstance().getMenuRight("110035")) {
                subData6.add(new HomePage("维修案例", R.drawable.repair_case));
            }
            if (subData6.size() > 0) {
                mAdapter.addData("维修业务", subData6);
            }
        }

        List<HomePage> subData9 = new ArrayList<>();
        // Finance/statistics is always shown. The receivables entry checks its three rights only
        // when clicked, and statistics has no check.
        subData9.add(new HomePage("应收付", R.drawable.workorder_management));
        subData9.add(new HomePage("统计", R.drawable.first_page_tongji));
        mAdapter.addData("财务/统计", subData9);

        List<HomePage> subData13 = new ArrayList<>();
        if (RequestDictionaries.getInstance().getMenuRight("111005")) {
            subData13.add(new HomePage("车辆档案", R.drawable.ic_veicle_file));
        }
        if (RequestDictionaries.getInstance().getMenuRight("110001")) {
            subData13.add(new HomePage("厂牌车型", R.drawable.ic_factory_vehicle));
        }
        // An empty basic-data section is left out entirely.
        if (subData13.size() > 0) {
            mAdapter.addData("基础资料", subData13);
        }
        // One refresh covers the clear and every section added above.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取HeaderView
     *
     * @return HeaderView
     */
    private View getHeaderView() {
        // Inflated against recycler_view without attaching, so the header gets its layout params
        // from the list. mBanner is assigned here, which is why initBanner can only run after
        // initRecyclerViews.
        View view = getLayoutInflater().inflate(R.layout.header_first_page, recycler_view, false);
        mBanner = view.findViewById(R.id.banner);
        return view;
    }

    /**
     * 跳转到库管
     */
    private void jumpToWarehouseManagement() {
        // Opens the first screen the user may use, in this priority order: storage in, picking,
        // storage out, daily count, inventory, move warehouse. For example, a user holding only
        // 404 and 412 lands on storage out. The outer check is the union of the six branch
        // conditions, so when it passes exactly one branch fires. The negations repeated in each
        // else-if are already implied by the earlier branches.
        if (RequestDictionaries.getInstance().getMenuRight("403") || RequestDictionaries.getInstance().getMenuRight("404") || RequestDictionaries.getInstance().getMenuRight("418")
                || RequestDictionaries.getInstance().getMenuRight("412") || RequestDictionaries.getInstance().getMenuRight("411")
                || pickingType) {
            if (RequestDictionaries.getInstance().getMenuRight("403")) {
                //入库
                MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Keeper");
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), StorageInActivity.class);
                startActivity(intent1);
            } else if (!RequestDictionaries.getInstance().getMenuRight("403") && pickingType) {
                //拣货
                MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Keeper");
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), PickingActivity.class);
                startActivity(intent2);
            } else if (!RequestDictionaries.getInstance().getMenuRight("403") && !pickingType && RequestDictionaries.getInstance().getMenuRight("404")) {
                MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Keeper");
                Intent intent = new Intent();
                intent.setClass(getActivity(), StorageOutActivity.class);
                startActivity(intent);
            } else if (!RequestDictionaries.getInstance().getMenuRight("403") && !pickingType && !RequestDictionaries.getInstance().getMenuRight("404")
                    && RequestDictionaries.getInstance().getMenuRight("418")) {
                //日盘
                MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Keeper");
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), DayInventoryActivity.class);
                startActivity(intent3);
            } else if (!RequestDictionaries.getInstance().getMenuRight("403") && !pickingType && !RequestDictionaries.getInstance().getMenuRight("404")
                    && !RequestDictionaries.getInstance().getMenuRight("418") && RequestDictionaries.getInstance().getMenuRight("412")) {
                //盘点
                MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Keeper");
                Intent intent4 = new Intent();
                intent4.setClass(getActivity(), InventoryActivity.class);
                startActivity(intent4);
            } else if (!RequestDictionaries.getInstance().getMenuRight("403") && !pickingType && !RequestDictionaries.getInstance().getMenuRight("404")
                    && !RequestDictionaries.getInstance().getMenuRight("418") && !RequestDictionaries.getInstance().getMenuRight("412")
                    && RequestDictionaries.getInstance().getMenuRight("411")) {
                //移仓
                MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Keeper");
                Intent intent5 = new Intent();
                intent5.setClass(getActivity(), MoveWareHouseActivity.class);
                startActivity(intent5);
            }
        } else {
            Toast.makeText(getActivity(), "您没有库管权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onEvent(MyEvent messageEvent) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in onCreateView. It also passes null to the third
        // chat-message callback of both chat thread singletons.
        EventBus.getDefault().unregister(this);
        YJLThread.getInstance().setOnChatMessages3(null);
        InternalChatYJLThread.getInstance().setOnChatMessages3(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Banner auto-play restarts in onResume. Cancelling by TAG reaches only requests tagged
        // with TAG; getURL and getUserInfo use the tag MainActivity and are not cancelled here.
        mBanner.stopAutoPlay();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    /**
     * 添加监听
     */
    private void initListeners() {
        //搜索
        search.setOnClickListener(v -> {
            // CheckActivity receives a FirstPageFragment marker extra, the same one pdaScan sends
            // along with the scanned text.
            Intent intent11 = new Intent();
            intent11.setClass(getActivity(), CheckActivity.class);
            intent11.putExtra("FirstPageFragment", "FirstPageFragment");
            startActivity(intent11);
            MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Check");
        });

        //扫码
        iv_scan.setOnClickListener(v -> CommonUtils.givePermission(getActivity(), granted -> {
            // The capture screen starts only after camera permission is granted. Its result
            // arrives in onActivityResult under Constants.RequestCode.CAMERA.
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), Constants.RequestCode.CAMERA);
        }, Manifest.permission.CAMERA));

        // Hardware scanner results reach pdaScan unless the confirmation dialog is open, so a scan
        // cannot navigate away while the user still has to answer it.
        PdaUtils.getInstance().addListener(this, (type, scanResult) -> {
            if (alertDialog4 != null && alertDialog4.isShowing()) {
                return;
            }
            pdaScan(scanResult);
        });

    }

    private void pdaScan(String scanResult) {
        // UBei QR codes go to UBeiAuthActivity with the raw text. Any other scan passes through
        // BusinessUtils.filterScanResultBridge, and its processed result opens the part search in
        // CheckActivity.
        if (BusinessUtils.isUBeiQRCode(scanResult)) {
            Intent intent = new Intent(getActivity(), UBeiAuthActivity.class);
            intent.putExtra("qrCodeUrl", scanResult);
            startActivity(intent);
        } else {
            BusinessUtils.filterScanResultBridge(scanResult, (result, queryParameters, resultType) -> {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CheckActivity.class);
                intent.putExtra("FirstPageFragment", "FirstPageFragment");
                intent.putExtra("scanResult", result);
                startActivity(intent);
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful camera results are handled. A null Intent is ignored, and the text under
        // result takes the same path as a PDA scan.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.CAMERA) {
            if (data == null) return;
            String scanResult = data.getStringExtra("result");
            pdaScan(scanResult);
        }
    }

    /**
     * 认证客户开单
     */
    private void clickAlliance() {
        // Reads the stored platform user id, phone, token and platform id, and launches a
        // custom-scheme login link built from them. The id and token must both be non-empty,
        // otherwise a toast asks the user to register first. Any exception, such as a non-numeric
        // user id in parseInt or no app able to handle the scheme, falls back to opening the
        // download page.
        try {

            String ssPlatFormUserId = SharedPreferencesUtil.getData(getActivity(), "PlatFormUserID", "");
            String ssPhone = SharedPreferencesUtil.getData(getActivity(), "Phone", "");
            String ssPlatformToken = SharedPreferencesUtil.getData(getActivity(), "Token", "");
            int ssPlatformId;
            // PlatFormID is read with an int default and cast to Integer; null becomes 0.
            Object applicationId = SharedPreferencesUtil.getData(getActivity(), "PlatFormID", 0);
            if (applicationId != null) {
                ssPlatformId = (Integer) applicationId;
            } else {
                ssPlatformId = 0;
            }

            String allianceJson;
            if (ssPlatFormUserId == null || "".equals(ssPlatFormUserId) || ssPlatformToken == null || "".equals(ssPlatformToken)) {
                Toast.makeText(getActivity(), "请在ERP注册后在操作", Toast.LENGTH_SHORT).show();
            } else {
                allianceJson = CommonUtils.getAllianceJson(Integer.parseInt(ssPlatFormUserId), ssPhone, ssPlatformToken, ssPlatformId);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alliance://open.example:9073/login?wd=" + allianceJson));
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "Event_Home_View_Bottom_Alliance");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://download.example/app-stable.apk"));
            startActivity(intent);
        }
    }


    /**
     * 获取系统参数
     */
    private void getSystemParameters() {
        // Requests the parameter codes from getRequestParameter and stores the decrypted reply
        // under SystemParameters. Both error callbacks are empty, so a failure leaves whatever was
        // stored before.
        String parameter = RequestNeedJsonObject.getParameter(getRequestParameter(), "0", SystemApplication.getInstance().getApplicationContext());
        RequestUtils.requestGet(TAG, "GetParameter", parameter, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id, String msg) {
            }

            @Override
            public void onResponse(String response, int id) {
                String s = AesActivity.decrypt(response);
                SharedPreferencesUtil.saveData(getContext(), "SystemParameters", s);
            }
        });
    }

    /**
     * 检查App更新
     */
    private void versionUpDate() {
        // The JSON is encrypted and sent as the form body after a leading '='. getUserInfo,
        // OldCustomerUpgrade and update use the same body format.
        JSONObject objectIm = new JSONObject();
        try {
            objectIm.put("ClientVersion", "2.6.1.0");
            objectIm.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .tag(TAG)
                .url("https://api.example:61223/api/M8Droid/CheckAppVersionUpgrade")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(objectIm.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure, closes the host activity's loading dialog, then runs
                        // the login through update() when a ZTName is stored. Otherwise it only
                        // reports that the version check failed.
                        BaseActivity baseActivity = (BaseActivity) getActivity();
                        if (null != baseActivity) {
                            baseActivity.closeDialog();
                        }

                        if (!"".equals(SharedPreferencesUtil.getData(getActivity(), "ZTName", ""))) {
                            update();
                        } else {
                            CommonUtils.showToast(SystemApplication.getInstance().getApplicationContext(), "检查版本失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String msg) {
                        // A server error message that contains a URL means an upgrade is
                        // available. The message is kept in urlResult, the second flag is set to
                        // false and Tools shows the update prompt. Any other message is shown as a
                        // toast.
                        if (msg.contains("http") || msg.contains("https")) {
                            urlResult = msg;
                            SharedPreferencesUtil.saveData(getActivity(), "second", false);
                            Tools.showUpdateDialog(getActivity(), urlResult);
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }

                        BaseActivity baseActivity = (BaseActivity) getActivity();
                        if (null != baseActivity) {
                            baseActivity.closeDialog();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //检查版本之后获取url
                        if (!"".equals(SharedPreferencesUtil.getData(getActivity(), "CustomerID", ""))) {
                            // Skipped for users with no stored CustomerID.
                            getURL();
                        }
                    }
                });
    }


    /**
     * 获取最新URL
     */
    private void getURL() {
        // Sends phone, customer id and MAC as an encrypted query parameter. The decrypted reply is
        // parsed into urlBeans, and its remote IP becomes the app's API base through
        // UrlRequestInterface. A null reply or a null parse result leaves the stored base
        // unchanged.
        JSONObject objectIm = new JSONObject();
        try {
            objectIm.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
            objectIm.put("CustomerID", SharedPreferencesUtil.getData(getActivity(), "CustomerID", "0"));
            objectIm.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramJson = objectIm.toString();
        String ss = "https://api.example:61223/api/M8Droid/RefreshUrl?parameter=" + AesActivity.encrypt(paramJson);
        OkHttpUtils
                .get()
                .tag("MainActivity")
                .url(ss)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onResponse(String response, int id) {
                                 if (response != null) {
                                     String s = AesActivity.decrypt(response);
                                     urlBeans = gson.fromJson(s, new TypeToken<UrlBean>() {
                                     }.getType());
                                     if (urlBeans != null) {
                                         UrlRequestInterface.saveAppApiFullUrl(urlBeans.getRemoteIP());
                                     }
                                 }
                             }
                         }
                );
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // The reply body is not read; the branch depends only on stored values. A missing Phone or
        // UserNamesong, or a non-empty TheNewPassWord, leads straight to update(). Otherwise, when
        // CustomerID, ZTName and LoginID are all present, OldCustomerUpgrade runs first and then
        // calls update().
        JSONObject objectIm = new JSONObject();
        try {
            objectIm.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .tag("MainActivity")
                .url("https://api.example:61223/api/M8Droid/UserInfo")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(objectIm.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        if ("".equals(SharedPreferencesUtil.getData(getActivity(), "Phone", ""))
                                || "".equals(SharedPreferencesUtil.getData(getActivity(), "UserNamesong", ""))
                                || !"".equals(SharedPreferencesUtil.getData(getActivity(), "TheNewPassWord", ""))) {
                            update();

                        } else if (!"".equals(SharedPreferencesUtil.getData(getActivity(), "CustomerID", ""))
                                && !"".equals(SharedPreferencesUtil.getData(getActivity(), "ZTName", ""))
                                && !"".equals(SharedPreferencesUtil.getData(getActivity(), "LoginID", ""))) {
                            OldCustomerUpgrade();
                        }
                    }
                });
    }


    /**
     * 老客户升级
     */
    public void OldCustomerUpgrade() {
        // Posts the stored account fields, encrypted. Whatever the reply contains, onResponse
        // continues with update(), and this callback overrides no error method.
        JSONObject objectIm = new JSONObject();
        try {
            objectIm.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
            objectIm.put("RealName", SharedPreferencesUtil.getData(getActivity(), "RealName", ""));
            objectIm.put("CustomerID", SharedPreferencesUtil.getData(getActivity(), "CustomerID", "0"));
            objectIm.put("ZTName", SharedPreferencesUtil.getData(getActivity(), "ZTName", ""));
            objectIm.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
            objectIm.put("LoginID", SharedPreferencesUtil.getData(getActivity(), "LoginID", "").toString());
            objectIm.put("ZTNote", SharedPreferencesUtil.getData(getActivity(), "ztNote", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .tag(TAG)
                .url("https://api.example:61223/api/M8Droid/OldCustomerUpgrade")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(objectIm.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        update();
                    }
                });
    }


    /**
     * 获取商务消息
     */
    private void GetBusinessMessage() {
        // Builds its URL from the stored IPadress base plus the endpoint name.
        // GetGetBusinessMessage handles the reply and stores it under TLOriginList when it
        // decrypts to a non-null value.
        JSONObject object = new JSONObject();
        try {
            object.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
            object.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
            object.put("LoginID", String.valueOf(SharedPreferencesUtil.getData(getActivity(), "LoginID", "")));
            object.put("CorpID", String.valueOf(SharedPreferencesUtil.getData(getActivity(), "CorpID", "")));
            object.put("ZTName", SharedPreferencesUtil.getData(getActivity(), "ZTName", ""));
            object.put("Operator", SharedPreferencesUtil.getData(getActivity(), "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String parameter = object.toString();
        String encryption = AesActivity.encrypt(parameter);
        String httpUrl = SharedPreferencesUtil.getData(getActivity(), "IPadress", "") + "GetBusinessMessage" + "?parameter=" + encryption;
        OkHttpUtils
                .get()
                .url(httpUrl)
                .tag(TAG)
                .build()
                .execute(new GetGetBusinessMessage());
    }

    /**
     * 获取商务消息的请求回调
     */
    public class GetGetBusinessMessage extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            String s = AesActivity.decrypt(response);
            if (s != null) {
                SharedPreferencesUtil.saveData(getActivity(), "TLOriginList", response);
            }
        }
    }


    private void getMessageNumber() {
        JSONObject object = new JSONObject();
        try {
            object.put("Type", 0);
            object.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
            object.put("MgeDepotStr", SharedPreferencesUtil.getData(getActivity(), "MgeDepotStr", ""));
            object.put("LoginID", String.valueOf(SharedPreferencesUtil.getData(getActivity(), "LoginID", "")));
            object.put("CorpID", String.valueOf(SharedPreferencesUtil.getData(getActivity(), "CorpID", "")));
            object.put("ZTName", SharedPreferencesUtil.getData(getActivity(), "ZTName", ""));
            object.put("Operator", SharedPreferencesUtil.getData(getActivity(), "UserName", ""));
            object.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String parameter = object.toString();
        String encryption = AesActivity.encrypt(parameter);
        // Type 0, the depot list and the account fields are encrypted into the query string on the
        // stored IPadress base.
        String httpUrl = SharedPreferencesUtil.getData(getActivity(), "IPadress", "") + "GetHomeInfo" + "?parameter=" + encryption;
        OkHttpUtils
                .get()
                .url(httpUrl)
                .tag(TAG)
                .build()
                .execute(new GetMessageNumberCallback());
    }

    /**
     * Handles the home counters reply and then chains the picking-parameter lookup, so the full
     * menu is rebuilt only after the counters have loaded.
     */
    public class GetMessageNumberCallback extends StringCallback {


        @Override
        public void onError(Call call, Exception e, int id, String msg) {
            // Account and device messages are not shown here; only the current activity's dialog
            // is closed. UpdateCallback handles the same two kinds of message with its
            // confirmation dialog. Other messages fall back to the base handling.
            if ((msg.contains("用户名")) || msg.contains("设备")) {
                BaseActivity baseActivity = (BaseActivity) AppManager.getAppManager().currentActivity();
                if (null != baseActivity) {
                    baseActivity.closeDialog();
                }
            } else {
                super.onError(call, e, id, msg);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            String s = AesActivity.decrypt(response);
            if (s != null) {
                // The counter numbers are given to the adapter before the picking lookup starts.
                MyNumberBean myNumberBean = gson.fromJson(s, new TypeToken<MyNumberBean>() {
                }.getType());
                mAdapter.setMyNumberBean(myNumberBean);
                mAdapter.notifyDataSetChanged();
                RequestOutPutStorage.getInstance().getParameter3(TAG, "A067", "0",
                        paraBeanProvider -> {
                            if (paraBeanProvider != null) {
                                // An A067 value of 0 disables picking, and 1 grants it only when
                                // right 434 is held. Any other number leaves pickingType as it
                                // was, and a missing parameter disables it. For example, value 1
                                // with right 434 held makes pickingType true and adds the picking
                                // entry.
                                paraValueProvider = Integer.parseInt(paraBeanProvider.getParaValue());
                                if (paraValueProvider == 0) {//APP拣货权限
                                    pickingType = false;
                                } else if (paraValueProvider == 1) {
                                    pickingType = RequestDictionaries.getInstance().getMenuRight("434");
                                }
                            } else {
                                pickingType = false;
                            }
                            // pickingType must be set before setAdapterData(true), which reads it
                            // to decide whether to show the picking and secondary-sorting entries.
                            mAdapter.setPickingType(pickingType);
                            setAdapterData(true);
                        });
            }
        }
    }

    /**
     * 获取版本名称
     *
     * @param context context
     * @return 版本名称
     */
    private static String getVersionName(Context context) {
        // Returns the package's versionName, or null when the package manager cannot find this
        // package.
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = packInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 显示版本更新Dialog
     */
    private void showUpdateDialog() {
        // urlResult must be a JSON object with string description and url fields. Any parse error
        // or missing field returns without showing anything.
        String description;
        String apkUrl;
        try {
            JsonParser parser = new JsonParser();  //创建JSON解析器
            JsonObject object = (JsonObject) parser.parse(urlResult);  //创建JsonObject对象
            description = object.get("description").getAsString();
            apkUrl = object.get("url").getAsString();
        } catch (Exception e) {
            return;
        }

        // Skipped when the fragment is not attached, because the builder needs a live activity.
        if (getActivity() != null && isAdded()) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
            builder.setTitle("发现新版本");
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.update_version_message, null);
            ((TextView) view.findViewById(R.id.tv_message)).setText(description);
            builder.setView(view);
            // 禁止用户点击返回键，禁止点击空白处返回
            builder.setCancelable(false);
            // The dialog cannot be cancelled. Its only button asks for the storage permissions,
            // and the download starts and the dialog closes only after they are granted.
            builder.setNegativeButton("确定", (dialog, which) -> CommonUtils.givePermission(getActivity(), granted -> {
                downUpdateAPK(apkUrl);
                dialog.dismiss();
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE));
            builder.show();
        }
    }

    /**
     * 确认版本更新下载
     */
    private void downUpdateAPK(String url) {
        // UpdateManage shows its own download dialog for the apk url.
        UpdateManage updateManger = new UpdateManage(getActivity(), url);
        updateManger.showDownloadDialog();
    }

    private void httpBanner() {
        // Runs only for users with a stored CustomerID; without one, the local banners stay.
        String serverCustomerId = SharedPreferencesUtil.getData(getActivity(), "CustomerID", "");
        if (TextUtils.isEmpty(serverCustomerId)) return;
        JSONObject objectIm = new JSONObject();
        try {
            objectIm.put("CustomerID", serverCustomerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ss = "https://api.example:61223/api/M8Droid/GetBanner?parameter=" + AesActivity.encrypt(objectIm.toString());
        OkHttpUtils
                .get()
                .tag(TAG)
                .url(ss)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        String config = AesActivity.decrypt(response);
                        if (TextUtils.isEmpty(config)) return;
                        // The decrypted reply is a JSON array of relative paths. An empty or
                        // missing list keeps the current banners.
                        List<String> urls = gson.fromJson(config, new TypeToken<List<String>>() {
                        }.getType());
                        if (urls == null || urls.size() == 0) {
                            return;
                        }
                        Uri uri = Uri.parse("https://api.example:61223/api/M8Droid/");
                        String prevFix = String.format(Locale.getDefault(), "%s://%s/", uri.getScheme(), uri.getAuthority());
                        List<NetBanner> banners = new ArrayList<>();
                        for (String s : urls) {
                            banners.add(new NetBanner(prevFix + s));
                        }
                        // Same rules as initLocalImage: auto-play only for more than one banner.
                        // The network list replaces the local data, but the error drawables still
                        // come from the local list.
                        mBanner.setAutoPlayAble(banners.size() > 1);
                        mBanner.setIsClipChildrenMode(true);
                        mBanner.setBannerData(R.layout.xbanner_layout_item, banners);
                    }
                });
    }

    private String getRequestParameter() {
        // Comma-separated parameter codes sent to GetParameter. The list includes A067, which
        // GetMessageNumberCallback also looks up on its own.
        return "B002,B003,B004,B005,B006,B007,B008,B009,B010,B011,B301,B409,B018,B017,B203,B025,B019,B206,B027,"
                + "B208,B029,B031,B020,B201,B205,B408,B407,B404,B405,B406,A025,A067,A066,G010,A026,A004,A031,A016,A008,A027,A042,A056,A058,A090,A091";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Result handler for the re-login in update(). The server reports upgrades and account
     * problems through error messages, which onError sorts by their text.
     */
    public class UpdateCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String msg) {
            // A message containing a URL is an update descriptor and goes to showUpdateDialog
            // through urlResult. Otherwise the text picks the dialog type: a registration message
            // gives -1, which leads back to login; a device message gives 0; a user-name message
            // gives 1. Anything else is shown as a long toast.
            if (msg.contains("http") || msg.contains("https")) {
                urlResult = msg;
                showUpdateDialog();
            } else {
                if (msg.contains("注册")) {
                    //                服务端返回的信息为未注册
                    recallMakeSureDialog(msg, -1);
                } else if (msg.contains("设备")) {
                    recallMakeSureDialog(msg, 0);
                } else if (msg.contains("用户名")) {
                    recallMakeSureDialog(msg, 1);
                } else {
                    ToastUtils.showLongToastSafe(getContext(), msg);
                }
            }
        }


        @Override
        public void onResponse(String response, int id) {
            // A successful login closes any confirmation dialog left over from an earlier failure.
            if (alertDialog4 != null && alertDialog4.isShowing()) {
                alertDialog4.dismiss();
            }
            String s = AesActivity.decrypt(response);
            if (s != null) {
                // The reply is a list of login records. saveDefaultData stores them, and the IM
                // thread starts only after that.
                List<LogReturnBean> logReturnBean = gson.fromJson(s, new TypeToken<List<LogReturnBean>>() {
                }.getType());
                saveDefaultData(logReturnBean);
                IMThread.getInstance().start();
            }
        }

    }

    /***
     * 登录成功之后保存用户信息
     */
    private void saveDefaultData(List<LogReturnBean> logReturnBean) {
        // A null or empty list leaves every stored value untouched. All fields below are taken
        // from the first record.
        if (logReturnBean == null || logReturnBean.isEmpty()) return;
        SharedPreferencesUtil.saveData(getActivity(), "PerIdentity", logReturnBean.get(0).getPerIdentity());
        SharedPreferencesUtil.saveData(getActivity(), "LoginID", String.valueOf(logReturnBean.get(0).getLoginID()));
        SharedPreferencesUtil.saveData(getActivity(), "ZTPwd", logReturnBean.get(0).getZTPwd());
        SharedPreferencesUtil.saveData(getActivity(), "UserNo", logReturnBean.get(0).getUserNo());
        SharedPreferencesUtil.saveData(getActivity(), "UserName", logReturnBean.get(0).getUserName());
        SharedPreferencesUtil.saveData(getActivity(), "bAdmin", logReturnBean.get(0).isBAdmin());
        SharedPreferencesUtil.saveData(getActivity(), "bCorpSys", logReturnBean.get(0).isBCorpSys());
        SharedPreferencesUtil.saveData(getActivity(), "CorpID", String.valueOf(logReturnBean.get(0).getCorpID()));

        // Tokens are written only when neither Token nor IMToken was stored. update() asks the
        // server for tokens through bGetToken under the same condition. Each value is saved to
        // both YJLUserSP and SharedPreferencesUtil.
        if (("").equals(SharedPreferencesUtil.getData(getActivity(), "Token", "").toString())
                && ("").equals(SharedPreferencesUtil.getData(getActivity(), "IMToken", "").toString())) {
            if (!("").equals(logReturnBean.get(0).getTokenNamePrefix())) {
                // With prefix X and token abc the stored value is tokenX=abc; with an empty prefix
                // the else branch stores token=abc.
                String tokenValue = "token" + logReturnBean.get(0).getTokenNamePrefix() + "=" + logReturnBean.get(0).getToken();
                String imTokenValue = "token" + logReturnBean.get(0).getTokenNamePrefix() + "=" + logReturnBean.get(0).getIMToken();
                YJLUserSP.put(getActivity(), "SP_Token", tokenValue);
                SharedPreferencesUtil.saveData(getActivity(), "Token", tokenValue);
                YJLUserSP.put(getActivity(), "NBSP_Token", imTokenValue);
                SharedPreferencesUtil.saveData(getActivity(), "IMToken", imTokenValue);
            } else {
                String tokenValue = "token=" + logReturnBean.get(0).getToken();
                String imTokenValue = "token=" + logReturnBean.get(0).getIMToken();
                YJLUserSP.put(getActivity(), "SP_Token", tokenValue);
                SharedPreferencesUtil.saveData(getActivity(), "Token", tokenValue);
                YJLUserSP.put(getActivity(), "NBSP_Token", imTokenValue);
                SharedPreferencesUtil.saveData(getActivity(), "IMToken", imTokenValue);
            }
        }

        SharedPreferencesUtil.saveData(getActivity(), "ReceiptDepotStr", logReturnBean.get(0).getReceiptDepotStr());
        SharedPreferencesUtil.saveData(getActivity(), "CorpName", logReturnBean.get(0).getCorpName());
        SharedPreferencesUtil.saveData(getActivity(), "MenuRightStr", logReturnBean.get(0).getMenuRightStr());
        SharedPreferencesUtil.saveData(getActivity(), "MgeDepotStr", logReturnBean.get(0).getMgeDepotStr());
        SharedPreferencesUtil.saveData(getActivity(), "DepotStr", logReturnBean.get(0).getDepotStr());
        SharedPreferencesUtil.saveData(getActivity(), "DataStr", logReturnBean.get(0).getDataStr());
        SharedPreferencesUtil.saveData(getActivity(), "CorpStr", logReturnBean.get(0).getCorpStr());
        SharedPreferencesUtil.saveData(getActivity(), "VenCorpStr", logReturnBean.get(0).getVenCorpStr());
        double quotaleDouble = logReturnBean.get(0).getQuotale();
        // Two decimals and no grouping, using the default locale's separator. For example, 1234.5
        // becomes 1234.50 and 0.5 becomes 0.50.
        String quotale = new DecimalFormat("###0.00").format(quotaleDouble);
        SharedPreferencesUtil.saveData(getActivity(), "Quotale", quotale);
        SharedPreferencesUtil.saveData(getActivity(), "bLowIprc", logReturnBean.get(0).isBLowIprc());
        SharedPreferencesUtil.saveData(getActivity(), "ZTName", logReturnBean.get(0).getZTName());
        // Numeric fields are stored as strings by appending an empty string.
        SharedPreferencesUtil.saveData(getActivity(), "PriceType", logReturnBean.get(0).getPriceType() + "");
        SharedPreferencesUtil.saveData(getActivity(), "FirstLevel", logReturnBean.get(0).getFirstLevel() + "");
        SharedPreferencesUtil.saveData(getActivity(), "PriceRatio", logReturnBean.get(0).getPriceRatio() + "");
        SharedPreferencesUtil.saveData(getActivity(), "TopPriceRatio", logReturnBean.get(0).getTopPriceRatio() + "");
        SharedPreferencesUtil.saveData(getActivity(), "SRProvince", logReturnBean.get(0).getSRProvince());
        SharedPreferencesUtil.saveData(getActivity(), "OrderModule", logReturnBean.get(0).getOrderModule());
        SharedPreferencesUtil.saveData(getActivity(), "SaleModule", logReturnBean.get(0).getSaleModule());
        SharedPreferencesUtil.saveData(getActivity(), "SelfPart", logReturnBean.get(0).isSelfPart());
        SharedPreferencesUtil.saveData(getActivity(), "CorpAddress", logReturnBean.get(0).getCorpAddress());
        SharedPreferencesUtil.saveData(getActivity(), "CorpJson", logReturnBean.get(0).getCorpJson());
        SharedPreferencesUtil.saveData(getActivity(), "RecePayCorpStr", logReturnBean.get(0).getRecePayCorpStr());
        SharedPreferencesUtil.saveData(getActivity(), "BuyCorpStr", logReturnBean.get(0).getBuyCorpStr());
        SharedPreferencesUtil.saveData(getActivity(), "SellCorpStr", logReturnBean.get(0).getSellCorpStr());
        SharedPreferencesUtil.saveData(getActivity(), "CorpNum", logReturnBean.get(0).getCorpNum());
        SharedPreferencesUtil.saveData(getActivity(), "AllCorpJson", logReturnBean.get(0).getAllCorpJson());
        SharedPreferencesUtil.saveData(getActivity(), "SystemManageModel", logReturnBean.get(0).getSystemManageModel());
        SharedPreferencesUtil.saveData(getActivity(), "HSCorpID", logReturnBean.get(0).getHsCorpID());
        SharedPreferencesUtil.saveData(getActivity(), "IMUrl", logReturnBean.get(0).getIMUrl());
        SharedPreferencesUtil.saveData(getActivity(), "SelectMgeDepot", logReturnBean.get(0).getSelectMgeDepot());
        SharedPreferencesUtil.saveData(getActivity(), "SelectMgeDepot", logReturnBean.get(0).getSelectMgeDepot());
        SharedPreferencesUtil.saveData(getActivity(), "IsWareTree", logReturnBean.get(0).isWareTree());

        // The full list also goes to CommonUtils.saveDefaultData after the first record's fields
        // are stored here.
        CommonUtils.saveDefaultData(logReturnBean);

    }


    /**
     * 更新登录
     */
    private void update() {
        // Re-login with the stored account data. bGetToken asks for new tokens only when both
        // Token and IMToken are empty. UserName and PassWord are added only when ZTPwd holds a
        // value, with -1 as the default that marks none stored.
        JSONObject object = new JSONObject();
        try {
            object.put("ZTName", SharedPreferencesUtil.getData(getActivity(), "ZTName", ""));
            object.put("ClientVersion", "2.6.1.0");
            object.put("LoginID", SharedPreferencesUtil.getData(getActivity(), "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
            object.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));

            //判断Token或IMToken不为空时，就不再获取Token
            if (("").equals(SharedPreferencesUtil.getData(getActivity(), "Token", "").toString())
                    && ("").equals(SharedPreferencesUtil.getData(getActivity(), "IMToken", "").toString())) {
                object.put("bGetToken", true);
            } else {
                object.put("bGetToken", false);
            }

            String userPwd = SharedPreferencesUtil.getData(getActivity(), "ZTPwd", "-1");
            if (!"-1".equals(userPwd)) {
                object.put("UserName", SharedPreferencesUtil.getData(getActivity(), "UserNo", ""));
                object.put("PassWord", userPwd);
            }

            object.put("CustomerID", SharedPreferencesUtil.getData(getActivity(), "CustomerID", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Object iPadress = SharedPreferencesUtil.getData(getActivity(), "IPadress", "");
        String ss = iPadress + "NewLogin";
        // Stops without sending a request when the stored IPadress does not form an http or https
        // URL.
        if (!URLUtil.isNetworkUrl(ss)) return;
        OkHttpUtils
                .postString()
                .tag("")
                .url(ss)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(object.toString()))
                .tag(TAG)
                .build()
                .execute(new UpdateCallback());
    }

    /**
     * The dialog is created once and reused, and each call replaces the confirm listener and the
     * message. Type -1 closes the dialog, finishes every activity, sets FIRST to true and opens
     * LogActivity. Types 0 and 1 open AssociatedCompanies with the type as intent_current_item and
     * leave the dialog open until a later successful login dismisses it.
     */
    private void recallMakeSureDialog(String msg, int type) {
        if (alertDialog4 == null) {
            alertDialog4 = new AlertDialog.Builder(requireContext())
                    .setContentView(R.layout.shenhedialog)
                    .fullWidth()
                    .create();
        }
        alertDialog4.setCancelable(false);
        TextView tv_title = alertDialog4.getView(R.id.titlename);
        TextView tv_confirm = alertDialog4.getView(R.id.shehequeren);
        if (type == -1) {
            tv_confirm.setOnClickListener(v -> {
                alertDialog4.dismiss();
                AppManager.finishAllActivity();
                SharedPreferencesUtil.saveData(getContext(), "FIRST", true);
                startActivity(new Intent(getContext(), LogActivity.class));
            });
        } else {
            tv_confirm.setOnClickListener(v -> {
                Intent associatedCompanies = new Intent(getContext(), AssociatedCompanies.class);
                associatedCompanies.putExtra("intent_current_item", type);
                startActivity(associatedCompanies);
            });
        }
        tv_title.setText("确认");
        TextView tv_content = alertDialog4.getView(R.id.deteleneirong);
        tv_content.setText(msg);
        alertDialog4.show();
    }
}
