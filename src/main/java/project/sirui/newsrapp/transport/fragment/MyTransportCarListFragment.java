/*
 * Shows the delivery car of the current user: it loads the car with its logistics groups, vendors
 * and bills from the server, fills a header and a three-level list, and lets the user save, set
 * out, sign, clear, remove, share and search. httpWaitDeliveryInfo is the one loader; init,
 * visibility changes, pull-to-refresh, the filter popup, the search icon, scans, successful saves,
 * and signs or deletes answered with "1" all lead back to it. The loaded car is kept in
 * mTransportCar, and the dialogs and requests index into its logistics list with the positions the
 * adapter reports. setPageStatus picks one of three layouts, and setViewStatus then switches the
 * controls between status 0 (waiting to depart) and status 5 (in delivery).
 */
package project.sirui.newsrapp.transport.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.media.UMWeb;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseLazyFragment;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.sale.AddSaleActivity;
import project.sirui.newsrapp.transport.TransportListActivity;
import project.sirui.newsrapp.transport.adapter.MyTransportCarListAdapter;
import project.sirui.newsrapp.transport.bean.TransportCar;
import project.sirui.newsrapp.transport.bean.WaitDelivery;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

public class MyTransportCarListFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Shared static flag: when it is true, the next onVisibleToUser reloads the car and clears it.
     * Any code that changes the car from elsewhere can set it so this page refreshes when it is
     * shown again.
     */
    public static boolean IS_REFRESH;

    private SmartRefreshLayout refresh_layout;
    private AppBarLayout app_bar_layout;
    private StateLayout state_layout;
    private LinearLayout ll_bottom;
    private TextView tv_transport_code;
    private TextView tv_used_time;
    private TextView tv_order_status;
    private TextView tv_name;
    private TextView tv_phone;
    private ClearEditText et_plate_number;
    private TextView tv_create_date;
    private TextView tv_set_out_date;
    private ClearEditText et_remark;
    private TextView tv_list_status_title;
    private TextView tv_list_status;
    private ClearEditText et_search;
    private ImageView iv_search;
    private ImageView iv_scanner;
    private RecyclerView recycler_view;
    private TextView tv_total;
    private TextView tv_clear;
    private TextView tv_save;
    private TextView tv_set_out;
    private TextView tv_one_click_complete;

    /**
     * Car from the last successful load. It is null until a load succeeds, and it is set back to
     * null when a response parses to null. Share, delete, save and sign all read it directly.
     */
    private TransportCar mTransportCar;
    private MyTransportCarListAdapter mAdapter;
    /**
     * Layout states for setPageStatus. NORMAL hides the header, list and bottom bar and empties
     * the adapter. SUCCESS shows all three. EMPTY shows the empty view and resets the filter and
     * search.
     */
    private static final int STATUS_NORMAL = 0;
    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_EMPTY = 2;
    /**
     * Filter labels: all, unsigned, signed. filterTypePosition indexes this array and is also sent
     * to the server as "Status".
     */
    private String[] filterType = {"全部", "未签收", "已签收"};
    private int filterTypePosition = 0;

    public static MyTransportCarListFragment newInstance() {
        return new MyTransportCarListFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_transport_car_list;
    }

    @Override
    protected void init() {
        // Views must be bound before initRecyclerView and setPageStatus touch them, and the
        // adapter must exist before setPageStatus clears its data, so these three calls stay in
        // this order.
        initViews();
        initRecyclerView();
        setPageStatus(STATUS_NORMAL);

        // First load, without a toast flag. onFirstVisibleToUser loads again with the flag on once
        // the page is first shown.
        httpWaitDeliveryInfo(false);
    }

    @Override
    protected void onFirstVisibleToUser() {
        // Clears IS_REFRESH because this load already covers any pending refresh request.
        httpWaitDeliveryInfo(true);
        IS_REFRESH = false;
    }

    @Override
    protected void onVisibleToUser() {
        // Reloads only when other code has asked for it. Plain tab switches keep the current list
        // and the current scroll position.
        if (IS_REFRESH) {
            httpWaitDeliveryInfo(true);
            IS_REFRESH = false;
        }
    }

    @Override
    protected void onInvisibleToUser() {
    }

    private void initViews() {
        refresh_layout = findViewById(R.id.refresh_layout);
        app_bar_layout = findViewById(R.id.app_bar_layout);
        state_layout = findViewById(R.id.state_layout);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_transport_code = findViewById(R.id.tv_transport_code);
        tv_used_time = findViewById(R.id.tv_used_time);
        tv_order_status = findViewById(R.id.tv_order_status);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        et_plate_number = findViewById(R.id.et_plate_number);
        tv_create_date = findViewById(R.id.tv_create_date);
        tv_set_out_date = findViewById(R.id.tv_set_out_date);
        et_remark = findViewById(R.id.et_remark);
        tv_list_status_title = findViewById(R.id.tv_list_status_title);
        tv_list_status = findViewById(R.id.tv_list_status);
        // Only these seven views get click listeners. They all go through onClick below.
        tv_list_status.setOnClickListener(this);
        et_search = findViewById(R.id.et_search);
        iv_search = findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        iv_scanner = findViewById(R.id.iv_scanner);
        iv_scanner.setOnClickListener(this);
        recycler_view = findViewById(R.id.recycler_view);
        tv_total = findViewById(R.id.tv_total);
        tv_clear = findViewById(R.id.tv_clear);
        tv_clear.setOnClickListener(this);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        tv_set_out = findViewById(R.id.tv_set_out);
        tv_set_out.setOnClickListener(this);
        tv_one_click_complete = findViewById(R.id.tv_one_click_complete);
        tv_one_click_complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_set_out:
                // Each action is gated by a menu-right code from RequestDictionaries. Without the
                // right, the user gets a "no permission" toast and nothing else happens.
                if (RequestDictionaries.getInstance().getMenuRight("42306")) {
                    showSetOutDialog();
                } else {
                    showToast("您没有此权限不能操作！");
                }
                break;
            case R.id.tv_save:
                if (RequestDictionaries.getInstance().getMenuRight("42302")) {
                    // Status 0 saves the plate number and remarks without departing.
                    // showSetOutDialog sends the same request with status 1.
                    httpSaveWaitDeliveryInfo(0);
                } else {
                    showToast("您没有此权限不能操作！");
                }
                break;
            case R.id.tv_one_click_complete:
                if (RequestDictionaries.getInstance().getMenuRight("42306")) {
                    showOneClickCompleteDialog();
                } else {
                    showToast("您没有此权限不能操作！");
                }
                break;
            case R.id.tv_clear:
                if (RequestDictionaries.getInstance().getMenuRight("42303")) {
                    // Type 0 means the whole car, so no positions are needed and -1 is passed for
                    // all three.
                    showDeleteDialog(0, -1, -1, -1);
                } else {
                    showToast("您没有此权限不能操作！");
                }
                break;
            case R.id.iv_scanner:
                // The scanner is started only through the camera permission helper. Its result
                // comes back in onActivityResult under Constants.RequestCode.SCANNER.
                CommonUtils.givePermission(getContext(), aBoolean -> startActivityForResult(new Intent(getContext(), CaptureActivity.class), Constants.RequestCode.SCANNER), "android.permission.CAMERA");
                break;
            case R.id.iv_search:
                // The search text is read inside httpWaitDeliveryInfo and sent as "Key", so this
                // call just reloads with the current text.
                httpWaitDeliveryInfo(true);
                break;
            case R.id.tv_list_status:
                showDayTimePopView(tv_list_status);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the list, pull-to-refresh and the item click routing. position is the logistics group
     * index in the adapter data, secondPosition the vendor inside it, and thirdPosition the bill
     * inside that vendor.
     */
    private void initRecyclerView() {
        mAdapter = new MyTransportCarListAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(mAdapter);

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                httpWaitDeliveryInfo(true);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, itemView, position, secondPosition, thirdPosition) -> {
            // The adapter data is the car's logistics list (set in the load callback). The dialogs
            // and requests use the same indices on mTransportCar.getLogisticsList(), so both must
            // stay in the same order.
            WaitDelivery waitDelivery = adapter.getData().get(position);
            switch (itemView.getId()) {
                case R.id.iv_sub2_remove:
                    if (RequestDictionaries.getInstance().getMenuRight("42303")) {
                        // Bill level: type 3 uses all three indices.
                        showDeleteDialog(3, position, secondPosition, thirdPosition);
                    } else {
                        showToast("您没有此权限不能操作！");
                    }
                    break;
                case R.id.tv_sub2_bill_code:
                    WaitDelivery.VendorList vendorListOne = waitDelivery.getVendorList().get(secondPosition);
                    WaitDelivery.VendorList.DeliverySubList deliverySubList2 = vendorListOne.getDeliverySubList().get(thirdPosition);
                    // Only bills with type 1 open AddSaleActivity as a bill search. Other bill
                    // types ignore the tap.
                    if (deliverySubList2.getBillType() == 1) {
                        Intent intent = new Intent();
                        intent.setClass(requireContext(), AddSaleActivity.class);
                        intent.putExtra("PurchaseNo", deliverySubList2.getBillPurchaseNo());
                        intent.putExtra("BillCorpID", deliverySubList2.getCorpID());
                        intent.putExtra("Type", "BillSearch");
                        startActivity(intent);
                    }
                    break;
                case R.id.iv_sub_delete:
                    if (RequestDictionaries.getInstance().getMenuRight("42303")) {
                        showDeleteDialog(2, position, secondPosition, thirdPosition);
                    } else {
                        showToast("您没有此权限不能操作！");
                    }
                    break;
                case R.id.iv_sub_expand:
                    WaitDelivery.VendorList vendorList = waitDelivery.getVendorList().get(secondPosition);
                    // Expanding flips the vendor's close flag in the model, and then the whole
                    // list is redrawn because the flag changes how many rows the adapter shows.
                    vendorList.setClose(!vendorList.isClose());
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.tv_sub_share:
                    // Vendor-level share: type 2 needs position and secondPosition.
                    shareWxWeb(2, position, secondPosition, thirdPosition);
                    break;
                case R.id.tv_sub_customer_sign:
                    if (RequestDictionaries.getInstance().getMenuRight("42306")) {
                        showSignDialog(2, position, secondPosition, thirdPosition);
                    } else {
                        showToast("您没有此权限不能操作！");
                    }
                    break;
                case R.id.iv_group_delete:
                    if (RequestDictionaries.getInstance().getMenuRight("42303")) {
                        showDeleteDialog(1, position, secondPosition, thirdPosition);
                    } else {
                        showToast("您没有此权限不能操作！");
                    }
                    break;
                case R.id.iv_group_expand:
                    // Group-level expand works the same way as the vendor expand above, but on the
                    // WaitDelivery itself.
                    waitDelivery.setClose(!waitDelivery.isClose());
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.tv_group_customer_sign:
                    if (RequestDictionaries.getInstance().getMenuRight("42306")) {
                        showSignDialog(1, position, secondPosition, thirdPosition);
                    } else {
                        showToast("您没有此权限不能操作！");
                    }
                    break;
                case R.id.tv_group_share:
                    shareWxWeb(1, position, secondPosition, thirdPosition);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Shares a delivery-note web page for the whole car (type 0), a group (1), a vendor (2) or a
     * bill (3). The key fields follow the same type rules as the delete and sign requests. The
     * parameters go through buildWx and are appended to a fixed page address, which is wrapped in
     * a UMWeb with the description "送货单" (delivery note).
     */
    public void shareWxWeb(int type, int position, int secondPosition, int thirdPosition) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mTransportCar.getPurchaseID());
        builder.put("Type", type);
        // Example: type 2 with position 1 and secondPosition 0 adds the VendorInno and SHAddr of
        // the first vendor in the second group. Type 0 adds nothing beyond PurchaseID and Type.
        if (type == 1) {
            WaitDelivery waitDelivery = mTransportCar.getLogisticsList().get(position);
            builder.put("LogisticsCompany", waitDelivery.getLogisticsCompany());
        } else if (type == 2) {
            WaitDelivery.VendorList vendorList = mTransportCar.getLogisticsList().get(position).getVendorList().get(secondPosition);
            builder.put("VendorInno", vendorList.getVendorInno());
            builder.put("SHAddr", vendorList.getSHAddr());
        } else if (type == 3) {
            WaitDelivery.VendorList.DeliverySubList deliverySubList = mTransportCar.getLogisticsList().get(position).getVendorList().get(secondPosition).getDeliverySubList().get(thirdPosition);
            builder.put("BillPurchaseNo", deliverySubList.getBillPurchaseNo());
            builder.put("BillType", deliverySubList.getBillType());
        }
        String params = builder.buildWx();
        String path = "http://delivery.example/DeliveryInfo/DeliveryInfo.aspx?Parameter=" + params;
        UMWeb web = new UMWeb(path);
        web.setDescription("送货单");
        BusinessUtils.shareWxWeb(getActivity(), tag, web);
    }

    /**
     * Switches the page between its three layouts. It never fetches data; callers load or clear
     * the data around it.
     */
    private void setPageStatus(int status) {
        switch (status) {
            case STATUS_NORMAL:
                app_bar_layout.setVisibility(View.GONE);
                recycler_view.setVisibility(View.GONE);
                state_layout.showContentView();
                ll_bottom.setVisibility(View.GONE);
                // Clearing the adapter here means a response that parses to null leaves no rows
                // from the previous car on screen.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                break;
            case STATUS_EMPTY:
                app_bar_layout.setVisibility(View.GONE);
                recycler_view.setVisibility(View.GONE);
                state_layout.showEmptyView();
                ll_bottom.setVisibility(View.GONE);
                // Resets the filter to "all" and empties the search box, so the next load after an
                // empty car asks for the unfiltered list.
                filterTypePosition = 0;
                tv_list_status.setText(filterType[0]);
                et_search.getText().clear();
                break;
            case STATUS_SUCCESS:
                app_bar_layout.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.VISIBLE);
                state_layout.showContentView();
                ll_bottom.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header texts and toggles the buttons by car status. Status 0 allows editing and
     * shows clear, save and set out. Status 5 locks the fields and shows one-click complete, the
     * departure date, the list filter and the elapsed time. Any other status leaves the texts as
     * they were, but the visibility lines below hide both groups of buttons.
     */
    private void setViewStatus(TransportCar transportCar) {
        if (transportCar == null) return;
        int status = transportCar.getStatus();
        if (status == 0) {
            tv_order_status.setText("待出发");
            setViewEditStatus(true, et_plate_number, et_remark);
            tv_used_time.setText("");
            // Example: 3 vendors and 7 bills gives "共3客户、7单" (3 customers, 7 bills).
            tv_total.setText(String.format(Locale.getDefault(), "共%d客户、%d单", transportCar.getVendorCount(), transportCar.getNum()));
        } else if (status == 5) {
            tv_order_status.setText("配送中");
            setViewEditStatus(false, et_plate_number, et_remark);
            // The elapsed minutes are computed from the formatted departure time (GoTime) by
            // CommonUtils, and are refreshed only when the car is reloaded.
            int minute = CommonUtils.formatDifferMinute(CommonUtils.formatDate(transportCar.getGoTime()));
            tv_used_time.setText(String.format(Locale.getDefault(), "已用时：%d分钟", minute));
            // The second line adds the unsigned vendor count and the remaining bill count. The
            // unsigned vendor count uses %s, so it prints whatever that getter returns.
            tv_total.setText(String.format(Locale.getDefault(), "共%d客户、%d单\n未签收%s客户、余%d单", transportCar.getVendorCount(), transportCar.getNum(), transportCar.getUnSignVendorCount(), transportCar.getUnSignNum()));
        }
        tv_clear.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        tv_save.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        tv_set_out.setVisibility(status == 0 ? View.VISIBLE : View.GONE);

        tv_one_click_complete.setVisibility(status == 5 ? View.VISIBLE : View.GONE);
        tv_set_out_date.setVisibility(status == 5 ? View.VISIBLE : View.GONE);
        tv_list_status_title.setVisibility(status == 5 ? View.VISIBLE : View.GONE);
        tv_list_status.setVisibility(status == 5 ? View.VISIBLE : View.GONE);
        tv_used_time.setVisibility(status == 5 ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns several text views editable or read-only together. When enabling, only EditTexts get
     * the "请输入" (please enter) hint and are made focusable. When disabling, every view loses its
     * hint and is disabled, and EditTexts also lose focus.
     */
    private void setViewEditStatus(boolean status, TextView... textViews) {
        for (TextView tv : textViews) {
            if (status) {
                if (tv instanceof EditText) {
                    tv.setHint("请输入");
                    tv.setFocusable(true);
                    tv.setFocusableInTouchMode(true);
                }
                tv.setEnabled(true);
            } else {
                if (tv instanceof EditText) {
                    tv.setFocusable(false);
                }
                tv.setHint("");
                tv.setEnabled(false);
            }
        }
    }

    /**
     * Filters the loaded groups on the client by sign state and search text, and keeps a group
     * once when any of its vendors qualifies. When the search text is empty, the first vendor that
     * passes the sign filter adds the group. Otherwise a vendor qualifies when its name, SHAddr or
     * SHMobile contains the text, or when one of its bills' purchase numbers does.
     */
    private List<WaitDelivery> getFilterData() {
        List<WaitDelivery> data = new ArrayList<>();
        String searchContent = et_search.getText().toString().trim();
        outer:
        for (WaitDelivery waitD : mTransportCar.getLogisticsList()) {
            for (WaitDelivery.VendorList vendor : waitD.getVendorList()) {
                // Example: filterTypePosition 1 keeps only unsigned vendors, 2 only signed ones,
                // and 0 keeps every vendor.
                if ((filterTypePosition == 1 && !vendor.isSign()) || (filterTypePosition == 2 && vendor.isSign()) || (filterTypePosition == 0)) {
                    if (TextUtils.isEmpty(searchContent)) {
                        data.add(waitD);
                        // break, like "continue outer" below, stops after the first match so that
                        // a group is never added twice.
                        break;
                    } else {
                        if (vendor.getVendorName().contains(searchContent) || vendor.getSHAddr().contains(searchContent) || vendor.getSHMobile().contains(searchContent)) {
                            data.add(waitD);
                            break;
                        } else {
                            // Example: searching "A12" in a group whose vendor has bill "A123" but
                            // no matching name, address or phone still adds the group through this
                            // bill loop.
                            for (WaitDelivery.VendorList.DeliverySubList deliverySub : vendor.getDeliverySubList()) {
                                if (deliverySub.getBillPurchaseNo().contains(searchContent)) {
                                    data.add(waitD);
                                    continue outer;
                                }
                            }
                        }
                    }
                }
            }
        }
        return data;
    }

    /**
     * Asks for confirmation before a removal. type selects the text and the scope: 0 is the whole
     * car, 1 a logistics group, 2 a vendor and 3 a single bill. The request is sent only after
     * confirm.
     */
    private void showDeleteDialog(int type, int position, int secondPosition, int thirdPosition) {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();

        ImageView imageView = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> alertDialog.dismiss());

        TextView tv_title = (TextView) alertDialog.getView(R.id.titlename);
        tv_title.setText("提示信息");


        TextView tv_content = (TextView) alertDialog.getView(R.id.deteleneirong);
        if (type == 0) {
            tv_content.setText("您确定要清空此送货车吗？");
        } else if (type == 1) {
            tv_content.setText("您确定要移除送往此货站的送货记录吗？");
        } else if (type == 2) {
            tv_content.setText("您确定要移除送往此单位的送货记录吗？");
        } else if (type == 3) {
            // Only the bill case reads the model here, so that the bill number can be shown in the
            // prompt. This needs all three indices to be valid.
            WaitDelivery.VendorList vendorList = mTransportCar.getLogisticsList().get(position).getVendorList().get(secondPosition);
            WaitDelivery.VendorList.DeliverySubList deliverySubList = vendorList.getDeliverySubList().get(thirdPosition);
            tv_content.setText(String.format(Locale.getDefault(), "您确定要移除单据「%s」吗？", deliverySubList.getBillPurchaseNo()));
        }
        TextView tv_cancel = (TextView) alertDialog.getView(R.id.shehequxiao);
        tv_cancel.setText("取消");
        TextView tv_confirm = (TextView) alertDialog.getView(R.id.shehequeren);
        tv_confirm.setText("确定");

        final AlertDialog finalAlertDialog = alertDialog;
        tv_cancel.setOnClickListener(v -> finalAlertDialog.dismiss());
        tv_confirm.setOnClickListener(v -> {
            finalAlertDialog.dismiss();

            // The dialog is dismissed first. The result of the request is handled in the request's
            // own callback.
            httpDeleteDeliveryInfo(type, position, secondPosition, thirdPosition);
        });

        alertDialog.show();
    }

    /**
     * Confirms a sign with the same dialog layout. type and positions are passed unchanged to
     * httpSignDeliveryInfo, where type 1 signs a group and type 2 a vendor.
     */
    private void showSignDialog(int type, int position, int secondPosition, int thirdPosition) {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();

        ImageView imageView = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> alertDialog.dismiss());

        TextView tv_title = (TextView) alertDialog.getView(R.id.titlename);
        tv_title.setText("提示信息");


        TextView tv_content = (TextView) alertDialog.getView(R.id.deteleneirong);
        tv_content.setText("您确认已签收吗？");

        TextView tv_cancel = (TextView) alertDialog.getView(R.id.shehequxiao);
        tv_cancel.setText("取消");
        TextView tv_confirm = (TextView) alertDialog.getView(R.id.shehequeren);
        tv_confirm.setText("确定");

        final AlertDialog finalAlertDialog = alertDialog;
        tv_cancel.setOnClickListener(v -> finalAlertDialog.dismiss());
        tv_confirm.setOnClickListener(v -> {
            finalAlertDialog.dismiss();

            httpSignDeliveryInfo(type, position, secondPosition, thirdPosition);
        });

        alertDialog.show();
    }

    /**
     * One-click complete signs the whole car by sending type 0 with no positions.
     */
    private void showOneClickCompleteDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();

        ImageView imageView = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> alertDialog.dismiss());

        TextView tv_title = (TextView) alertDialog.getView(R.id.titlename);
        tv_title.setText("提示信息");


        TextView tv_content = (TextView) alertDialog.getView(R.id.deteleneirong);
        tv_content.setText("您确定要全部签收吗？");

        TextView tv_cancel = (TextView) alertDialog.getView(R.id.shehequxiao);
        tv_cancel.setText("取消");
        TextView tv_confirm = (TextView) alertDialog.getView(R.id.shehequeren);
        tv_confirm.setText("确定");

        final AlertDialog finalAlertDialog = alertDialog;
        tv_cancel.setOnClickListener(v -> finalAlertDialog.dismiss());
        tv_confirm.setOnClickListener(v -> {
            finalAlertDialog.dismiss();

            httpSignDeliveryInfo(0, -1, -1, -1);
        });

        alertDialog.show();
    }

    /**
     * Setting out sends the save request with status 1, which also stamps the current time as
     * GoTime.
     */
    private void showSetOutDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();

        ImageView imageView = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> alertDialog.dismiss());

        TextView tv_title = (TextView) alertDialog.getView(R.id.titlename);
        tv_title.setText("提示信息");


        TextView tv_content = (TextView) alertDialog.getView(R.id.deteleneirong);
        tv_content.setText("您准备好出发了吗？");

        TextView tv_cancel = (TextView) alertDialog.getView(R.id.shehequxiao);
        tv_cancel.setText("取消");
        TextView tv_confirm = (TextView) alertDialog.getView(R.id.shehequeren);
        tv_confirm.setText("确定");

        final AlertDialog finalAlertDialog = alertDialog;
        tv_cancel.setOnClickListener(v -> finalAlertDialog.dismiss());
        tv_confirm.setOnClickListener(v -> {
            finalAlertDialog.dismiss();

            httpSaveWaitDeliveryInfo(1);
        });

        alertDialog.show();
    }

    /**
     * Opens the bottom filter list over filterType. Picking an entry stores its index, updates the
     * label and reloads with it sent as "Status". The shared popup instance is then destroyed.
     */
    private void showDayTimePopView(TextView view) {
        BottomPopView popView = BottomPopView.getInstance();
        popView.bottomPopupWindow(getContext(), filterType, view, (adapterView, itemView, position, id, popupWindow) -> {
            filterTypePosition = position;
            view.setText(filterType[position]);
            httpWaitDeliveryInfo(true);
            BottomPopView.getInstance().onDestroy();
        });
    }

    /**
     * Passes the bill count to the host activity only when it is a TransportListActivity. Under
     * any other host it does nothing.
     */
    private void setTransportCarTotalNumber(int number) {
        if (getActivity() instanceof TransportListActivity) {
            ((TransportListActivity) requireActivity()).setTransportCarTotalNumber(number);
        }
    }

    /**
     * Overload that is called with isRefresh always false.
     */
    private void httpWaitDeliveryInfo(boolean isShowToast) {
        httpWaitDeliveryInfo(isShowToast, false);
    }

    /**
     * Requests the car for the user name and phone saved in shared preferences, together with the
     * search key and the filter index. The success callback parses the body, switches the layout,
     * and fills the header and list. The error callback handles only the "no data" messages.
     */
    private void httpWaitDeliveryInfo(boolean isShowToast, boolean isRefresh) {
        ParamsBuilder builder = ParamsBuilder.create();
        String searchContent = et_search.getText().toString().trim();
        builder.put("DeliveryMan", SharedPreferencesUtil.getData(Utils.getContext(), "UserName", ""));
        builder.put("DeliveryTelNo", SharedPreferencesUtil.getData(Utils.getContext(), "Phone", ""));
        builder.put("Key", searchContent);
        builder.put("Status", filterTypePosition);
        String Parameter = builder.build();

        RequestUtils.requestGet(tag, "GetWaitDeliveryInfo", Parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                refresh_layout.finishRefresh(0);
                // The page switches to the loaded layout only when the body parses to a car. A
                // null body hides the header and bottom bar.
                TransportCar transportCar = new Gson().fromJson(response, new TypeToken<TransportCar>() {
                }.getType());
                // A null body takes the NORMAL path, which clears the adapter, before
                // mTransportCar is overwritten with null.
                setPageStatus(transportCar != null ? STATUS_SUCCESS : STATUS_NORMAL);
                mTransportCar = transportCar;
                if (transportCar != null) {
                    List<WaitDelivery> logisticsList = transportCar.getLogisticsList();
                    if (logisticsList == null || logisticsList.size() == 0) {
                        showToast("没有查到数据");
                    }
                }

                if (transportCar != null) {
                    // The total passed to the activity is getNum, which is the same bill count
                    // shown in tv_total.
                    setTransportCarTotalNumber(transportCar.getNum());
                    // The adapter gets the car status before its data, so that rows are drawn for
                    // the current state once notifyDataSetChanged runs below.
                    mAdapter.setStatus(transportCar.getStatus());
                    setViewStatus(transportCar);
                    tv_transport_code.setText(String.format(Locale.getDefault(), "送货单：%s", transportCar.getPurchaseNo()));
                    tv_name.setText(String.format(Locale.getDefault(), "%s", transportCar.getDeliveryMan()));
                    tv_phone.setText(String.format(Locale.getDefault(), "%s", transportCar.getDeliveryTelNo()));
                    tv_create_date.setText(String.format(Locale.getDefault(), "%s", CommonUtils.formatDate(transportCar.getPurchaseDate())));
                    tv_set_out_date.setText(String.format(Locale.getDefault(), "%s", CommonUtils.formatDate(transportCar.getGoTime())));
                    et_plate_number.setText(transportCar.getCarID());
                    et_remark.setText(transportCar.getRemarks());
                    mAdapter.setData(transportCar.getLogisticsList());
                }
                // Runs even when the car is null, so that the list cleared by setPageStatus is
                // redrawn empty.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {
                // The caller's toast flag is copied into the inherited isErrorToast before
                // anything else in the error path.
                isErrorToast = isShowToast;

                refresh_layout.finishRefresh(0);
                // Only errors that start with the two "no data" messages clear the list. Other
                // errors leave the page as it was.
                if (error.startsWith("未查询到数据") || error.startsWith("没有查到数据")) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    // The empty layout and a zero count are used only for an unfiltered,
                    // unsearched query. With a search or filter active, the header and controls
                    // stay visible so the user can change them.
                    if (TextUtils.isEmpty(searchContent) && filterTypePosition == 0) {
                        setPageStatus(STATUS_EMPTY);
                        setTransportCarTotalNumber(0);
                    }
                }
            }
        });
    }

    /**
     * Removes the whole car, a group, a vendor or a bill, chosen by type as in showDeleteDialog.
     * The key fields are read from mTransportCar at the given indices.
     */
    private void httpDeleteDeliveryInfo(int type, int position, int secondPosition, int thirdPosition) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mTransportCar.getPurchaseID());
        builder.put("Type", type);
        if (type == 1) {
            WaitDelivery waitDelivery = mTransportCar.getLogisticsList().get(position);
            builder.put("LogisticsCompany", waitDelivery.getLogisticsCompany());
        } else if (type == 2) {
            WaitDelivery.VendorList vendorList = mTransportCar.getLogisticsList().get(position).getVendorList().get(secondPosition);
            builder.put("VendorInno", vendorList.getVendorInno());
            builder.put("SHAddr", vendorList.getSHAddr());
        } else if (type == 3) {
            WaitDelivery.VendorList.DeliverySubList deliverySubList = mTransportCar.getLogisticsList().get(position).getVendorList().get(secondPosition).getDeliverySubList().get(thirdPosition);
            builder.put("BillPurchaseNo", deliverySubList.getBillPurchaseNo());
            builder.put("BillType", deliverySubList.getBillType());
        }
        String Parameter = builder.build();

        RequestUtils.requestPost(tag, "DeleteDeliveryInfo", Parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                // Raises the static refresh flag of WaitTransportListFragment, so that page
                // reloads the next time its onVisibleToUser runs.
                WaitTransportListFragment.IS_REFRESH = true;
                showToast("移除成功！");
                // A "1" response reloads this car. Any other response resets the page to the empty
                // state, zeroes the count and asks the host activity to switch to tab 0.
                if ("1".equals(response)) {
                    httpWaitDeliveryInfo(false);
                } else {
                    setTransportCarTotalNumber(0);
                    setPageStatus(STATUS_EMPTY);
                    if (getActivity() instanceof TransportListActivity) {
                        ((TransportListActivity) requireActivity()).setTabStatus(0);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * Saves the car header. The plate number and remarks come from the edit fields, and everything
     * else comes from the loaded car. status 0 is a plain save and status 1 is set out. On success
     * it shows the matching toast and reloads with the toast flag on.
     */
    private void httpSaveWaitDeliveryInfo(int status) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mTransportCar.getPurchaseID());
        builder.put("PurchaseNo", mTransportCar.getPurchaseNo());
        builder.put("PurchaseDate", CommonUtils.formatDate(mTransportCar.getPurchaseDate()));
        builder.put("DeliveryMan", mTransportCar.getDeliveryMan());
        builder.put("DeliveryTelNo", mTransportCar.getDeliveryTelNo());
        builder.put("DeliveryCount", mTransportCar.getDeliveryCount());
        builder.put("DeliveryCharge", mTransportCar.getDeliveryCharge());
        builder.put("DeliveryLine", mTransportCar.getDeliveryLine());
        builder.put("Remarks", et_remark.getText().toString().trim());
        builder.put("CarID", et_plate_number.getText().toString().trim());
        builder.put("Prepaer", mTransportCar.getPrepaer());
        builder.put("Packer", mTransportCar.getPacker());
        // GoTime is always the current time, for a plain save as well as for set out.
        builder.put("GoTime", CommonUtils.getCurrentTime2());
        builder.put("Status", status);
        String Parameter = builder.build();

        RequestUtils.requestPost(tag, "SaveWaitDeliveryInfo", Parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                if (status == 0) {
                    showToast("保存成功");
                } else if (status == 1) {
                    showToast("出发成功");
                }
                httpWaitDeliveryInfo(true);
            }
        });
    }

    /**
     * Signs the whole car (type 0), a group (1), a vendor (2) or a bill (3), using the same key
     * fields as the delete request. The signer is the saved user name and the sign time is the
     * current time. The response is handled like a delete: "1" reloads, and anything else empties
     * the page and switches the host to tab 0.
     */
    private void httpSignDeliveryInfo(int type, int position, int secondPosition, int thirdPosition) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mTransportCar.getPurchaseID());
        builder.put("Type", type);
        if (type == 1) {
            WaitDelivery waitDelivery = mTransportCar.getLogisticsList().get(position);
            builder.put("LogisticsCompany", waitDelivery.getLogisticsCompany());
        } else if (type == 2) {
            WaitDelivery.VendorList vendorList = mTransportCar.getLogisticsList().get(position).getVendorList().get(secondPosition);
            builder.put("VendorInno", vendorList.getVendorInno());
            builder.put("SHAddr", vendorList.getSHAddr());
        } else if (type == 3) {
            WaitDelivery.VendorList.DeliverySubList deliverySubList = mTransportCar.getLogisticsList().get(position).getVendorList().get(secondPosition).getDeliverySubList().get(thirdPosition);
            builder.put("BillPurchaseNo", deliverySubList.getBillPurchaseNo());
            builder.put("BillType", deliverySubList.getBillType());
        }
        builder.put("Giter", SharedPreferencesUtil.getData(Utils.getContext(), "UserName", ""));
        builder.put("GitDate", CommonUtils.getCurrentTime2());
        String Parameter = builder.build();

        RequestUtils.requestPost(tag, "SignDeliveryInfo", Parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                showToast("已签收");
                if ("1".equals(response)) {
                    httpWaitDeliveryInfo(false);
                } else {
                    setTransportCarTotalNumber(0);
                    setPageStatus(STATUS_EMPTY);
                    if (getActivity() instanceof TransportListActivity) {
                        ((TransportListActivity) requireActivity()).setTabStatus(0);
                    }
                }
            }
        });
    }

    /**
     * PDA扫描
     */
    public void pdaScan(String result) {
        // The bridge callback supplies the parsed scan. The value extracted for the "单据号" (bill
        // number) or "业务单位" (business unit) label becomes the search text, and the list is
        // reloaded with it as "Key".
        BusinessUtils.filterScanResultBridge(result, (filterResult, map, index) -> {
            et_search.setText(BusinessUtils.filterScanResult(filterResult, map, "单据号", "业务单位"));
            httpWaitDeliveryInfo(true);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled scan does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constants.RequestCode.SCANNER:
                    // 扫码返回
                    if (data == null) {
                        return;
                    }

                    // The scanner returns its text under the "result" extra. It goes through the
                    // same path as a hardware PDA scan.
                    String result = data.getStringExtra("result");
                    pdaScan(result);
                    break;
                default:
                    break;
            }
        }
    }
}
