/*
 * Finds a vehicle for a new order, either from typed text or from a camera scan of a VIN, a plate
 * or a vehicle licence, and then opens the matching order screen. Each search goes through
 * RequestDictionaries.requestCarList, and its results fill the auto-complete dropdown. A confirmed
 * search with no match either offers to add the vehicle or opens the vehicle editor with the
 * scanned fields. The text typed or scanned into at_content feeds mKey, the scan flags and
 * hashMap, and these shape what the dropdown, the confirm button and onActivityResult do next.
 * Picked cars go to the front of a per-flow recent history, which holds at most five entries and
 * is kept in SharedPreferences.
 */
package project.sirui.newsrapp.carrepairs.washcar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telnero.vehicle.model.VehicleOcrKeyDatas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.StatusBarHeightView;
import project.sirui.newsrapp.carrepairs.pickupcar.EditVehicleInfoActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.ReceptionOrderActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VehicleInfoBean;
import project.sirui.newsrapp.carrepairs.washcar.adapter.CarHistoryAdapter;
import project.sirui.newsrapp.carrepairs.washcar.adapter.CarSearchAdapter;
import project.sirui.newsrapp.carrepairs.washcar.bean.Car;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.OCRUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * One screen serves two flows, chosen by the "which_car" extra: "pick_up_car" leads to reception
 * orders, and any other value, including a missing extra, leads to wash-car orders.
 */
public class ConfirmCarActivity extends BaseActivity implements View.OnClickListener {

    TextView back;
    RelativeLayout rl_root;
    TextView iv_scanner;
    AppCompatAutoCompleteTextView at_content;
    TextView tv_confirm;
    RecyclerView recycler_view;
    private TextView name;

    /**
     * The list is handed straight to the history adapter, so edits made here show after
     * notifyDataSetChanged; the newest car is at index 0.
     */
    private List<Car> historyCars = new ArrayList<>(); //历史数据
    private CarHistoryAdapter carHistoryAdapter;
    private String whichCar;
    private List<String> scanType = new ArrayList<>(); //扫描类型
    private ArrayList<String> listResult = new ArrayList<>();
    /**
     * Holds the licence OCR fields from the last vehicle scan, and these are passed whole to the
     * vehicle editor when that scan's search finds nothing.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    /**
     * These match the literal request codes 100, 101 and 102 that selectItem passes to the
     * scanners, and onActivityResult routes on them.
     */
    private static final int REQUEST_CODE_VIN = 100;
    private static final int REQUEST_CODE_PLATE = 101;
    private static final int REQUEST_CODE_VEHICLE = 102;
    private BottomSheetBehavior<RecyclerView> mBottomSheetBehavior;
    private CarSearchAdapter carSearchAdapter;
    /**
     * Set just before a licence-scan search and cleared only once the editor has been opened from
     * it.
     */
    private boolean isVehicleScan = false; //是不是扫描行驶证
    /**
     * Both scan flags are cleared by every text change, so they stay true only while the field
     * still holds the scanned text.
     */
    private boolean isVin = false;//是不是扫描vin码
    private boolean isPlate = false;//是不是扫描车牌
    /**
     * The last key given to requestCarList, stored even when it is too short to search; the filter
     * and the item click compare against it.
     */
    private String mKey;
    StatusBarHeightView ll_content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views are set up, because the title, the history key, the permission
        // checks and the target screens all depend on it.
        whichCar = getIntent().getStringExtra("which_car");
        setContentView(R.layout.activity_confirm_car);
        initViews();
        initBehavior();
        initHistoryRecyclerView();
        initCarSearch();

        if ("pick_up_car".equals(whichCar)){
            name.setText("接待开单");
        }else {
            name.setText("洗车开单");
        }
        // The order of these entries must match the positions 0, 1 and 2 handled in selectItem.
        scanType.add("VIN识别");
        scanType.add("车牌识别");
        scanType.add("行驶证识别");


    }


    private void initViews() {
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        name = (TextView) findViewById(R.id.name);
        iv_scanner = (TextView) findViewById(R.id.iv_scanner);
        iv_scanner.setOnClickListener(this);

        at_content = (AppCompatAutoCompleteTextView) findViewById(R.id.at_content);

        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);

        ll_content = (StatusBarHeightView) findViewById(R.id.ll_content );
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_scanner://扫一扫弹出框
                showScanTypeDialog();
                break;
            case R.id.tv_confirm://确认按钮
                // The confirm button searches with isConfirmBtn true, so an empty result leads on
                // to the add-vehicle path instead of only refreshing the dropdown.
                requestCarList(at_content.getText().toString().trim(), true);
                break;
        }
    }



    private void initHistoryRecyclerView() {
        //设置布局管理器
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        carHistoryAdapter = new CarHistoryAdapter();
        // History is loaded before the header is built, so the header count starts from the saved
        // number of cars.
        historyCars.addAll(getHistoryData());

        carHistoryAdapter.setData(historyCars);
        recycler_view.setAdapter(carHistoryAdapter);
        carHistoryAdapter.addHeaderView(getHistoryHeaderView());

        carHistoryAdapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
            // The click position is used directly as an index into historyCars, the same list the
            // adapter was given.
            Car car = historyCars.get(i);
            Intent intent;
            if ("pick_up_car".equals(whichCar)){
                // Reception needs menu right 200801 or 20100101; without either, the user gets a
                // toast and stays on this screen.
                if (!RequestDictionaries.getInstance().getMenuRight("200801") && !RequestDictionaries.getInstance().getMenuRight("20100101")) {
                    showToast("您没有权限");
                    return;
                }
                intent = new Intent(ConfirmCarActivity.this, ReceptionOrderActivity.class);
                // Reception receives only the customer ID, while the wash flow receives the whole
                // Car object.
                intent.putExtra("XCustomerID",car.getCustomerID());
            }else {
                intent = new Intent(ConfirmCarActivity.this, WashCarOrderActivity.class);
                intent.putExtra("carInfo",car);
            }
            startActivity(intent);
        });


    }

    private void initCarSearch(){
        carSearchAdapter = new CarSearchAdapter(this);
        carSearchAdapter.setFilter(new CarFilter());
        at_content.setAdapter(carSearchAdapter);

        // Tapping the field searches again with the current text, using isConfirmBtn false, so
        // only the dropdown is refreshed.
        at_content.setOnClickListener((v)->{
            requestCarList(at_content.getText().toString().trim(),false);
        });
        at_content.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
            //防止点击item的时候又重新筛选
            at_content.setText(mKey);

            //设置光标到最后
            at_content.setSelection(mKey.length());

            // The position indexes the data from the last search response, which onSuccess placed
            // in the adapter.
            Car car = carSearchAdapter.getData().get(i);
            Intent intent;
            if ("pick_up_car".equals(whichCar)){
                if (!RequestDictionaries.getInstance().getMenuRight("200801") && !RequestDictionaries.getInstance().getMenuRight("20100101")) {
                    showToast("您没有权限");
                    return;
                }
                intent = new Intent(ConfirmCarActivity.this, ReceptionOrderActivity.class);
                intent.putExtra("XCustomerID",car.getCustomerID());
            }else {
                intent = new Intent(ConfirmCarActivity.this, WashCarOrderActivity.class);
                intent.putExtra("carInfo",car);
            }
            startActivity(intent);

            // The loop walks backwards so removals do not shift entries it has not yet checked;
            // any entry with the same customer ID and VendorInno is dropped, so the car appears
            // only once.
            for (int j = historyCars.size() - 1;j>= 0 ;j--){
                Car historyCar = historyCars.get(j);
                if (historyCar.getCustomerID() == car.getCustomerID() && historyCar.getVendorInno() == car.getVendorInno()){
                    historyCars.remove(j);
                }
            }

            // The picked car becomes the newest entry, and saveHistoryData trims the list to five
            // before saving it.
            historyCars.add(0,car);
            saveHistoryData();
            carHistoryAdapter.notifyDataSetChanged();
            // The header count is refreshed after the trim; for example, six cars before the save
            // show as five.
            header_tv_use.setText(String.format(Locale.getDefault(),"最近使用车辆（%d）",carHistoryAdapter.getData().size()));
        });
        at_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This also fires for the setText calls in onActivityResult, which is why those
                // set isVin or isPlate only after the text is written.
                isPlate = false;
                isVin = false;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }



    private TextView header_tv_use;
    private View getHistoryHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.header_car_history, (ViewGroup) recycler_view.getParent(), false);
        // The header label is kept in a field so the item-click handler can update its count
        // later.
        header_tv_use = view.findViewById(R.id.tv_use);
        header_tv_use.setText(String.format(Locale.getDefault(),"最近使用车辆（%d）",historyCars.size()));
        view.setOnClickListener((v) -> {

        });
        return view;
    }


    /**
     * 弹出扫描选择类型
     */
    private void showScanTypeDialog() {
        BaseRecycleDialog baseRecycleDialog = new BaseRecycleDialog(this);
        baseRecycleDialog.setData(scanType);
        baseRecycleDialog.show();
        // Camera permission is asked for first, and the chosen position goes to selectItem in the
        // permission callback.
        baseRecycleDialog.setOnItemClickListener((baseQuickAdapter, view1, i) -> CommonUtils.givePermission( this,  (b)-> selectItem(i),Manifest.permission.CAMERA));
    }

    /**
     * Each position starts a scanner whose result comes back through onActivityResult under the
     * matching request code.
     */
    private void selectItem(int position) {
        switch (position) {
            case 0://VIN识别
                OCRUtils.startVinScan(this, 100);
                break;
            case 1://车牌识别
                OCRUtils.startPlateScan(this, 101);
                break;
            case 2://行驶证识别
                OCRUtils.startVehicleScan(this, 1,102);
                break;
            case 3://行驶证识别
                OCRUtils.startVehicleScan(this, 2,102);
                break;
        }
    }

    /**
     * 新增弹窗提示
     */
    private void showTipDialog() {
        // Without add permission the dialog is never shown, and the user only sees the not-found
        // toast.
        if (!isHasAddPermission()){
            showToast("当前所输入的信息车辆不存在");
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(ConfirmCarActivity.this)
                .setContentView(R.layout.shehedialog).fullWidth().create();
        ImageView cancel_image_view = (ImageView) alertDialog.getView(R.id.cancel_image_view);///关闭按钮
        cancel_image_view.setOnClickListener(view -> alertDialog.dismiss());
        TextView titlename = (TextView) alertDialog.getView(R.id.titlename); //设置提示标题
        titlename.setText("提示信息");
        TextView deteleneirong = (TextView) alertDialog.getView(R.id.deteleneirong);//提示框内容
        deteleneirong.setText("当前所输入的信息车辆不存在，是否新增");
        TextView shehedialogqu = (TextView) alertDialog.getView(R.id.shehequxiao);//取消按钮
        shehedialogqu.setText("取消");
        TextView shehequeren = (TextView) alertDialog.getView(R.id.shehequeren);// 新增按钮
        shehequeren.setText("确定");
        shehedialogqu.setOnClickListener(v -> alertDialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            alertDialog.dismiss();

            Intent intent = new Intent(ConfirmCarActivity.this,EditVehicleInfoActivity.class);
            intent.putExtra("which_car",whichCar);
            // The extra depends on the scan flags: a VIN scan sends "vin", a plate scan sends
            // "plate", and plain typed text is also sent as "plate".
            if (isVin) intent.putExtra("vin",at_content.getText().toString().trim());
            if (isPlate) intent.putExtra("plate",at_content.getText().toString().trim());
            if (!isVin && !isPlate) intent.putExtra("plate",at_content.getText().toString().trim());
            startActivity(intent);
        });
        alertDialog.show();
    }

    private void initBehavior() {
    }


    /**
     * 请求车辆信息
     *
     * @param isConfirmBtn 是不是确认按钮
     */
    private void requestCarList(String key, boolean isConfirmBtn) {
        // mKey is updated before the length check, so a key of "A" is still stored even though it
        // only triggers the too-short toast.
        this.mKey = key;
        if (this.mKey.length() < 2) {
            showToast("请输入2位及以上的内容");
            return;
        }
        RequestDictionaries.getInstance().requestCarList(tag, this.mKey, new RequestDictionaries.ResponseCallBack<List<Car>>() {
            @Override
            public void onSuccess(List<Car> o, int total) {
                // Re-enables the field that onActivityResult disables during a licence-scan
                // search.
                at_content.setEnabled(true);
                // Every successful response replaces the dropdown data and opens the dropdown,
                // whatever triggered the search.
                carSearchAdapter.setData(o);
                carSearchAdapter.notifyDataSetChanged();
                at_content.showDropDown();
                // Only the confirm path reads the count: null or empty goes to adding a vehicle,
                // and three matches, for example, shows a toast asking the user to pick one of the
                // 3.
                if (isConfirmBtn){
                    if (o == null || o.size() == 0){
                        // After a licence scan there is no dialog; the editor opens straight away
                        // with the OCR fields, and the flag is cleared so later typed searches
                        // show the dialog again.
                        if (isVehicleScan){
                            if (!isHasAddPermission()){
                                showToast("当前所输入的信息车辆不存在");
                                return;
                            }
                            Intent intent = new Intent(ConfirmCarActivity.this,EditVehicleInfoActivity.class);
                            intent.putExtra(VehicleOcrKeyDatas.RECOG_RESULT_HASHMAP,hashMap);
                            intent.putExtra("which_car",whichCar);
                            startActivity(intent);
                            isVehicleScan = false;
                        }else {
                            showTipDialog();
                        }
                    }else {
                        showToast("匹配出"+o.size()+"种，请选择其中一种！");
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                at_content.setEnabled(true);
                if (isConfirmBtn){
                    // An error counts as "no vehicle" only when the message starts with this
                    // server prefix; any other error just re-enables the field.
                    if (message.startsWith("没有查到数据")){
                        if (isVehicleScan){
                            if (!isHasAddPermission()){
                                showToast("当前所输入的信息车辆不存在");
                                return;
                            }
                            Intent intent = new Intent(ConfirmCarActivity.this,EditVehicleInfoActivity.class);
                            intent.putExtra(VehicleOcrKeyDatas.RECOG_RESULT_HASHMAP,hashMap);
                            intent.putExtra("which_car",whichCar);
                            startActivity(intent);
                            isVehicleScan = false;
                        }else {
                            showTipDialog();
                        }
                    }
                }
            }
        });
    }


    /**
     * Adding a vehicle needs menu right 200872 or 20100172 in the reception flow, and 203072 in
     * the wash flow.
     */
    private boolean isHasAddPermission() {
        if ("pick_up_car".equals(whichCar)){
            return RequestDictionaries.getInstance().getMenuRight("200872") || RequestDictionaries.getInstance().getMenuRight("20100172");
        }else {
            return RequestDictionaries.getInstance().getMenuRight("203072");
        }

    }


    private void saveHistoryData() {
        // Trims from the end down to the first five entries; for example, seven entries lose index
        // 6 and then index 5.
        if (historyCars.size() > 5){
            for (int i = historyCars.size() - 1; i >= 5 ; i --){
                historyCars.remove(i);
            }
        }
        // Each flow saves to its own preference key, so reception and wash histories never mix.
        if ("pick_up_car".equals(whichCar)){
            SharedPreferencesUtil.saveDataList(this, "reception_carHistoryInfo", historyCars);
        }else {
            SharedPreferencesUtil.saveDataList(this, "wash_carHistoryInfo", historyCars);
        }
    }

    private List<Car> getHistoryData() {
        if ("pick_up_car".equals(whichCar)){
           return SharedPreferencesUtil.getDataList(this, "reception_carHistoryInfo", Car.class);
        }else {
            return SharedPreferencesUtil.getDataList(this, "wash_carHistoryInfo", Car.class);
        }
    }

    private void requestCarInfo(int id) {
        RequestDictionaries.getInstance().requestCarInfo(tag, id, new RequestDictionaries.ResponseCallBack<List<VehicleInfoBean>>() {
            @Override
            public void onSuccess(List<VehicleInfoBean> o, int total) {
                Intent intent = new Intent(ConfirmCarActivity.this, WashCarOrderActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(int code, String message) {
                closeDialog();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed scanner returns no usable data, so nothing changes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String vinResult, vinThumbPath, vinAreaPath;
        String plateResult, plateImgSamllPath, plateImgAreaPath;
        switch (requestCode) {
            case REQUEST_CODE_VIN:
                vinResult = data.getStringExtra("vinResult");
                vinThumbPath = data.getStringExtra("vinThumbPath");
                vinAreaPath = data.getStringExtra("vinAreaPath");
                // The text is set before isVin, because the text watcher clears the scan flags on
                // this setText.
                at_content.setText(vinResult);
                at_content.setSelection(at_content.getText().length());
                isVin = true;
                break;
            case REQUEST_CODE_PLATE:
                plateResult = data.getStringExtra("result");
                plateImgSamllPath = data.getStringExtra("imgSamllPath");
                plateImgAreaPath = data.getStringExtra("imgAreaPath");
                at_content.setText(plateResult);
                at_content.setSelection(at_content.getText().length());
                isPlate = true;
                break;
            case REQUEST_CODE_VEHICLE:
                // Replaces the map from any earlier licence scan, so the editor later receives
                // only the fields from this scan.
                hashMap = (HashMap<String, String>) data.getSerializableExtra(VehicleOcrKeyDatas.RECOG_RESULT_HASHMAP);
                int recogCode = data.getIntExtra(VehicleOcrKeyDatas.RECOG_CODE, -1);
                int seriesType = data.getIntExtra(VehicleOcrKeyDatas.RECOG_TYPE, 1);
                // 如果识别成功
                if (recogCode == 0) {
                    if (hashMap != null && hashMap.size() != 0){
                        String mkey = "";
                        // The plate is preferred over the VIN: a map holding both searches by
                        // carNum, and one holding only vin searches by vin.
                        if (!TextUtils.isEmpty(hashMap.get("carNum"))){
                            mkey = hashMap.get("carNum");
                        }else if (!TextUtils.isEmpty(hashMap.get("vin"))){
                            mkey = hashMap.get("vin");
                        }else {
                            showToast("识别失败，请重新识别");
                            return;
                        }
                        //查询车辆相关信息
                        at_content.setText(mkey);
                        at_content.setSelection(at_content.getText().length());
                        //首先搜索车辆
                        isVehicleScan = true;
                        // The field stays disabled until the search callback runs, so the user
                        // cannot edit the scanned key while it is being searched.
                        at_content.setEnabled(false);
                        // The search runs as a confirm, so a result with no match opens the
                        // vehicle editor directly.
                        requestCarList((mkey == null ? "":mkey),true);

                    }else {
                        showToast("识别失败，请重新识别");
                    }
                } else {//失败
                    // A failed recognition shows the scanner's error text from the result map.
                    showToast(hashMap.get(VehicleOcrKeyDatas.OCR_ERROR));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Filters nothing locally; the auto-complete view uses it as a hook, so that text changes
     * start a server search.
     */
    private class CarFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Returns empty results, so the dropdown data comes only from requestCarList
            // responses.
            return new FilterResults();
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            String key = at_content.getText().toString().trim();
            // If the text is "AB" and mKey is "A", a new search starts; after an item click
            // restores the text to mKey, the two match and no search runs.
            if (key.length() >= 2 && !key.equals(mKey)) {
                requestCarList(key, false);
            }
        }
    }
}
