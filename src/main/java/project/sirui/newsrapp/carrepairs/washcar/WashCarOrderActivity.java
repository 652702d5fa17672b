/*
 * Builds and saves a car-wash order for the vehicle passed in the launching intent. onCreate wires
 * the views, puts a header form above a list of wash services and consumables, then starts two
 * async loads: VIP cards and vehicle details. The type and receptionist pickers fetch their
 * dictionaries once, cache them, and share one bottom dialog with the VIP card picker. Service
 * lists go to the add-service screen under the SharedPreferences keys "washCar" and "countProject"
 * and are read back on its result; onDestroy removes both keys. Saving turns the header fields and
 * adapter lists into JSON and opens the consumption order screen with the returned code.
 */
package project.sirui.newsrapp.carrepairs.washcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.EditVehicleInfoActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VehicleInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VipCardInfoBean;
import project.sirui.newsrapp.carrepairs.washcar.adapter.WashCarOrderAdapter;
import project.sirui.newsrapp.carrepairs.washcar.bean.Car;
import project.sirui.newsrapp.carrepairs.washcar.bean.QSaveCarWashInfo;
import project.sirui.newsrapp.carrepairs.washcar.bean.QWorker;
import project.sirui.newsrapp.carrepairs.washcar.bean.TypeDicts;
import project.sirui.newsrapp.carrepairs.washcar.bean.TypeDictsData;
import project.sirui.newsrapp.carrepairs.washcar.bean.VipCard;
import project.sirui.newsrapp.carrepairs.washcar.bean.WorkPower;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.carrepairs.washcar.view.MoveView;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesPersonBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

public class WashCarOrderActivity extends BaseActivity implements View.OnClickListener {
    private TextView back;
    private ImageView scan;
    private TextView tv_name;
    /**
     * Read from the "carInfo" intent extra in onCreate; its customer ID feeds the VIP card,
     * vehicle, edit and save requests, so the activity cannot work without that extra.
     */
    private Car carInfo;
    RecyclerView mRecyclerView;
    private MoveView move_view;
    private WashCarOrderAdapter mAdapter;

    private TextView header_at_user_card_number;
    private ImageButton header_ib_user_card_number;
    private TextView header_tv_car_number;
    private TextView header_tv_car_code;
    private TextView header_tv_type_code;
    private EditText header_et_sender;
    private TextView header_tv_type;
    private EditText header_et_sender_phone;
    private TextView header_et_receptionist;
    private ImageButton header_ib_receptionist;
    private ImageButton header_ib_type;
    /**
     * Stays null until the VIP card request returns a non-empty list; showBottomDialog refuses to
     * open the card picker while it is null.
     */
    List<VipCard> mVipCards;

    private String[] strings = {"1", "11", "113", "22", "234"};
    /**
     * Created lazily and reused by all three pickers; each showBottomDialog call replaces its item
     * listener and data before showing it.
     */
    private BaseRecycleDialog baseRecycleDialog;
    /**
     * Cached receptionist list; getReceptionistData only requests it again while it is null or
     * empty.
     */
    private List<DictionariesPersonBean.DataBean> receptionistData;
    private List<TypeDictsData> typeData;
    /**
     * The TAG_ constants are passed to showBottomDialog to choose which list and which header
     * field the shared dialog uses.
     */
    public final static int TAG_VIP_CARD = 1;//VIP卡
    public final static int TAG_TYPE = 2;//类型
    public final static int TAG_RECEPTIONIST = 3;//接待人
    /**
     * First vehicle returned by GetCarInfo, or the one handed back by the vehicle edit screen;
     * getOrderParams refuses to build an order while it is null.
     */
    private VehicleInfoBean mVehicleInfo;
    private TextView et_price;
    /**
     * Header input for work-hour cost; textWatcher cleans its text and copies it into et_price,
     * whose text becomes the order's work cost.
     */
    private EditText wash_car_amount;
    private TextView tv_order;
    /**
     * Request code for the add-service screen, checked in onActivityResult against the
     * vehicle-edit code.
     */
    public final static int REQUEST_CODE = 10;
    private TextView header_tv_plate_number_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // carInfo has to be set before getVIPCardData and httpCarInfo below, which both read its
        // customer ID.
        carInfo = (Car) getIntent().getSerializableExtra("carInfo");
        setContentView(R.layout.activity_wash_car_order);
        initViews();
        // Must come before the two requests, because their callbacks write into header views that
        // only exist once getHeaderView has run here.
        initRecyclerView();

        getVIPCardData();
        httpCarInfo();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        scan = (ImageView) findViewById(R.id.scan);
        scan.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);

        mRecyclerView = findViewById(R.id.recycler_view);
        move_view = findViewById(R.id.move_view);
        move_view.setOnClickListener(this);
        et_price = (TextView) findViewById(R.id.et_price);
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_order.setOnClickListener(this);
        // The save button is shown only when the user has menu right "203001"; without it this
        // screen cannot submit an order.
        tv_order.setVisibility(RequestDictionaries.getInstance().getMenuRight("203001") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                this.finish();
                break;
            case R.id.move_view://添加服务
                // Clicks that MoveView reports as a drag are ignored, so moving the floating
                // button does not open the add-service screen.
                if (move_view.isDrag()) return;
                String  cardNo = header_at_user_card_number.getText().toString().trim();
                // The current lists are stored so the add-service screen can work on them;
                // onActivityResult reads the same two keys back after RESULT_OK.
                SharedPreferencesUtil.saveDataList(this, "washCar", mAdapter.getWashCarList());
                SharedPreferencesUtil.saveDataList(this, "countProject", mAdapter.getCountProjectList());
                Intent intent = new Intent(this, WashAddServiceActivity.class);
                intent.putExtra("cardNo",cardNo);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.ib_user_card_number://选择VIP卡
                showBottomDialog(TAG_VIP_CARD);
                break;
            case R.id.tv_car_number:
            case R.id.tv_plate_number_edit://车牌号点击
                // Editing the vehicle needs menu right "11100502"; the edit screen gets type 2 and
                // the customer ID, and its result comes back under CAR_INFO.
                boolean modifyVehicleInfo = RequestDictionaries.getInstance().getMenuRight("11100502");
                if (modifyVehicleInfo) {
                    Intent carIntent = new Intent(this, EditVehicleInfoActivity.class);
                    carIntent.putExtra("type", 2);
                    carIntent.putExtra("XCustomerID", carInfo.getCustomerID());//车辆ID
                    startActivityForResult(carIntent, Constants.RequestCode.CAR_INFO);
                } else {
                    showToast("您没有修改权限");
                }
                break;
            case R.id.ib_type://类型
                // Loads the type dictionary if it is not cached yet, then opens the picker.
                getTypeData();
                break;
            case R.id.ib_receptionist://接待人
                getReceptionistData();
                break;
            case R.id.tv_order://单子保存
                requestSaveCarWashInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WashCarOrderAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The header has to be added here, because getHeaderView is where every header_ field and
        // wash_car_amount is assigned.
        mAdapter.addHeaderView(getHeaderView());
    }

    /**
     * 获取HeaderView
     */
    private View getHeaderView() {
        // Passing the parent with attach set to false gives the header the right layout params
        // without adding it to that parent; the adapter places it.
        View headerView = getLayoutInflater().inflate(R.layout.header_wash_car_order, (ViewGroup) mRecyclerView.getParent(), false);
        header_at_user_card_number = headerView.findViewById(R.id.at_user_card_number);
        header_ib_user_card_number = headerView.findViewById(R.id.ib_user_card_number);//会员卡
        header_ib_user_card_number.setOnClickListener(this);
        header_tv_car_number = headerView.findViewById(R.id.tv_car_number);//车牌号
        header_tv_car_number.setOnClickListener(this);
        header_tv_plate_number_edit = headerView.findViewById(R.id.tv_plate_number_edit);//车牌号尾部
        header_tv_plate_number_edit.setOnClickListener(this);
        header_tv_car_code = headerView.findViewById(R.id.tv_car_code);//车架号
        header_tv_type_code = headerView.findViewById(R.id.tv_type_code);//车型
        header_et_sender = headerView.findViewById(R.id.et_sender);//送修人
        header_tv_type = headerView.findViewById(R.id.tv_type);//类型
        header_ib_type = headerView.findViewById(R.id.ib_type);
        header_ib_type.setOnClickListener(this);
        header_et_sender_phone = headerView.findViewById(R.id.et_sender_phone);//送修人电话
        header_et_receptionist = headerView.findViewById(R.id.et_receptionist);//接待人
        header_ib_receptionist = headerView.findViewById(R.id.ib_receptionist);

        wash_car_amount = headerView.findViewById(R.id.wash_car_amount);//工时设置

        // Listener on the work-hour input; see textWatcher for how the value is limited and copied
        // to et_price.
        wash_car_amount.addTextChangedListener(textWatcher);//工时设置
        header_ib_receptionist.setOnClickListener(this);
        return headerView;
    }

    /**
     * 设置Header上的数据
     */
    private void setHeaderData() {
        // Called from setCarInfo each time vehicle info arrives, so the sender and receptionist
        // fields are overwritten with the customer name and the logged-in user name, replacing
        // anything typed before.
        header_et_sender.setText(mVehicleInfo.getCustomerName());//送修人
        header_tv_car_number.setText(mVehicleInfo.getLogNo());
        header_et_receptionist.setText(SharedPreferencesUtil.getData(this, "UserName", ""));
        Tools.inputFilter(header_et_sender);
    }

    /**
     * 获取接待人数据
     */
    private void getReceptionistData() {
        // Fetches only when the cache is empty; a null list from the request is ignored silently,
        // while an empty result shows a toast.
        if (receptionistData == null || receptionistData.size() == 0) {
            RequestDictionaries.getInstance().requestOperatorInfo(tag, (List<DictionariesPersonBean> list) -> {
                if (list != null) {
                    // The people are in the data of the first element; an empty outer list, a null
                    // data list or an empty data list all count as no data.
                    if (list.size() == 0 || list.get(0).getData() == null || list.get(0).getData().size() == 0) {
                        showToast("暂无数据");
                    } else {
                        receptionistData = list.get(0).getData();
                        showBottomDialog(TAG_RECEPTIONIST);
                    }
                }
            });

        } else {
            showBottomDialog(TAG_RECEPTIONIST);
        }
    }

    /**
     * 获取类型数据
     */
    private void getTypeData() {
        if (typeData == null || typeData.size() == 0) {
            // Reads dictionary "94" of the "baseinfo" group; closeDialog runs on success and on
            // error so a loading dialog does not stay open.
            RequestDictionaries.getInstance().requestTypeInfo(tag, "baseinfo", "94", new RequestDictionaries.ResponseCallBack<List<TypeDicts>>() {
                @Override
                public void onSuccess(List<TypeDicts> list, int code) {
                    closeDialog();
                    if (list == null || list.size() == 0 || list.get(0).getData() == null || list.get(0).getData().size() == 0) {
                        showToast("暂无数据");
                    } else {
                        typeData = list.get(0).getData();
                        showBottomDialog(TAG_TYPE);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    closeDialog();
                }
            });
        } else {
            showBottomDialog(TAG_TYPE);
        }
    }

    /**
     * 获取VIP卡数据
     */
    private void getVIPCardData() {
        // Parameter B020 (default "0") is read first; when its value is "1" the car's vendor
        // number filters the card list, otherwise 0 is sent.
        RequestOutPutStorage.getInstance().getParameter(tag, "B020", "0", bean ->
                RequestDictionaries.getInstance().requestVIPCardList(tag, carInfo.getCustomerID(), "1".equals(bean.getParaValue()) ? carInfo.getVendorInno() : 0,//VIP卡信息
                        new RequestDictionaries.ResponseCallBack<List<VipCard>>() {
                            @Override
                            public void onSuccess(List<VipCard> list, int code) {
                                // With no cards the card field is disabled and mVipCards stays
                                // null, so the picker button only shows a toast.
                                if (list.size() == 0) {
                                    header_at_user_card_number.setEnabled(false);
                                } else {
                                    mVipCards = list;
                                    // The first card is preselected; the field stays editable only
                                    // when B020 is not "1" and there is more than one card.
                                    header_at_user_card_number.setText(list.get(0).getCardNo());
                                    if("1".equals(bean.getParaValue()) || list.size()==1){//参数为1或只有一张卡时不能点击
                                        header_at_user_card_number.setEnabled(false);
                                    }else{
                                        header_at_user_card_number.setEnabled(true);
                                    }

                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                closeDialog();
                                // An error starting with this text is treated as no cards: the
                                // list hidden by httpCarInfo is made visible and the card field
                                // disabled.
                                if (msg.startsWith("没有查到数据")) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    header_at_user_card_number.setEnabled(false);
                                }
                            }

                        }));
    }

    /**
     * 显示底部数据
     */
    private void showBottomDialog(int tag) {
        // The tag parameter here is the picker kind, one of the TAG_ constants.
        if (baseRecycleDialog == null) {
            baseRecycleDialog = new BaseRecycleDialog<>(this);
        }
        switch (tag) {
            case TAG_VIP_CARD:
                // Only the card list is checked here; the other two callers open the dialog only
                // after confirming their list is non-empty.
                if (mVipCards == null) {
                    showToast("暂无会员卡");
                    return;
                }
                // Picking an item writes its card number into the header card field, which
                // getOrderParams later sends as the VIP card number.
                baseRecycleDialog.setOnItemClickListener((adapter, view, position) -> header_at_user_card_number.setText(mVipCards.get(position).getCardNo()));
                baseRecycleDialog.setData(mVipCards);
                break;
            case TAG_RECEPTIONIST:
                baseRecycleDialog.setOnItemClickListener((adapter, view, position) -> header_et_receptionist.setText(receptionistData.get(position).getName()));
                baseRecycleDialog.setData(receptionistData);
                break;
            case TAG_TYPE:
                baseRecycleDialog.setOnItemClickListener((adapter, view, position) -> header_tv_type.setText(typeData.get(position).getName()));
                baseRecycleDialog.setData(typeData);
                break;
        }
        baseRecycleDialog.show();
    }

    /**
     * 获取提交的数据
     */
    private String getOrderParams() {
        // Returns "" when validation fails; requestSaveCarWashInfo treats an empty result as a
        // reason to stop without sending.
        String trim_user_card_number = header_at_user_card_number.getText().toString().trim();
        String trim_sender = header_et_sender.getText().toString().trim();
        String trim_sender_phone = header_et_sender_phone.getText().toString().trim();
        String trim_receptionist = header_et_receptionist.getText().toString().trim();
        List<WorkPower> washCarData = mAdapter.getWashCarList();//洗车项目
        List<VipCardInfoBean.ConsumeListBean> countProjectData = mAdapter.getCountProjectList();//耗材项目
        String price = et_price.getText().toString().trim();
        // Checks run in order (sender, phone, receptionist, vehicle), and only the first missing
        // one is shown to the user.
        if (TextUtils.isEmpty(trim_sender)) {
            showToast("请输入送修人");
            return "";
        }
        if (TextUtils.isEmpty(trim_sender_phone)) {
            showToast("请输入送修人电话");
            return "";
        }
        if (TextUtils.isEmpty(trim_receptionist)) {
            showToast("请输入接待人");
            return "";
        }
        if (mVehicleInfo == null) {
            showToast("暂无车辆信息");
            return "";
        }
        QSaveCarWashInfo qSaveCarWashInfo = new QSaveCarWashInfo();
        qSaveCarWashInfo.setZTName(SharedPreferencesUtil.getData(this, "ZTName", ""));
        qSaveCarWashInfo.setUserName(SharedPreferencesUtil.getData(this, "UserName", ""));
        qSaveCarWashInfo.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", ""));
        qSaveCarWashInfo.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", ""));
        qSaveCarWashInfo.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        qSaveCarWashInfo.setPKID(0);
        qSaveCarWashInfo.setRepairNo("");
        qSaveCarWashInfo.setXCustomerID(carInfo.getCustomerID());
        qSaveCarWashInfo.setWashType(header_tv_type.getText().toString());
        qSaveCarWashInfo.setLogNo(mVehicleInfo.getLogNo());
        qSaveCarWashInfo.setDriver(trim_sender);
        qSaveCarWashInfo.setTelNo(trim_sender_phone);
        qSaveCarWashInfo.setReceiveOperator(trim_receptionist);
        // The receive time is the device's current time in the pattern yyyy-MM-dd HH:mm:ss.
        qSaveCarWashInfo.setReceiveDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis())));
        qSaveCarWashInfo.setVIPCardNo(trim_user_card_number);
        // An empty cost becomes 0.0; otherwise the text that textWatcher has already limited is
        // parsed, so "12.5" gives 12.5.
        qSaveCarWashInfo.setWorkCost(TextUtils.isEmpty(price) ? 0.0 : Double.parseDouble(price));
        List<QWorker> workers = new ArrayList<>();
        // Each wash-service entry gives one worker holding just its person name; two entries with
        // the same name give two workers.
        for (WorkPower bean : washCarData) {
            QWorker qworker = new QWorker();
            qworker.setWorker(bean.getsPerName());
            workers.add(qworker);
        }
        qSaveCarWashInfo.setWorkerList(workers);
        qSaveCarWashInfo.setConsumeList(countProjectData);
        // Vendor fields come from the loaded vehicle info, not from carInfo.
        qSaveCarWashInfo.setVendorInno(mVehicleInfo.getVendorInno());
        qSaveCarWashInfo.setVendorName(mVehicleInfo.getVendorName());
        Gson gson = new Gson();

        return gson.toJson(qSaveCarWashInfo);
    }

    /**
     * 订单保存
     */
    private void requestSaveCarWashInfo() {
        String params = getOrderParams();
        if (TextUtils.isEmpty(params)) {
            return;
        }
        RequestDictionaries.getInstance().requestSaveCarWashInfo(tag, params, new RequestDictionaries.ResponseCallBack<String>() {
            @Override
            public void onSuccess(String s, int code) {
                showToast("单子保存成功");
                // The response arrives as a quoted JSON string, so the quotes are removed; a body
                // of "\"A1\"" becomes A1.
                String orderCode = s.replace("\"", "");
                //跳转到消费单界面
                Intent receptionDesk = new Intent(WashCarOrderActivity.this, ConsumptionOrderActivity.class);
                receptionDesk.putExtra("orderCode", orderCode);
                receptionDesk.putExtra("isStart", true);
                startActivity(receptionDesk);
                // Finishing means Back from the consumption screen does not come back to the saved
                // form.
                WashCarOrderActivity.this.finish();
            }

            @Override
            public void onError(int code, String msg) {
                closeDialog();
            }
        });
    }

    /**
     * 显示车辆信息
     */
    private void setCarInfo(VehicleInfoBean bean) {
        // A null bean leaves the header as it is; otherwise the vehicle fields are filled and
        // setHeaderData then refills sender and receptionist.
        if (bean == null) return;
        header_tv_car_number.setText(bean.getLogNo());
        header_tv_car_code.setText(bean.getCarCode());
        header_tv_type_code.setText(bean.getTypeCode());
        header_et_sender_phone.setText(bean.getMobile());
        tv_name.setText(bean.getVendorName());
        setHeaderData();
    }

    /**
     * 获取车辆信息
     */
    private void httpCarInfo() {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("XCustomerID", carInfo.getCustomerID());
        String requestParams = builder.build();
        // The list stays hidden until the vehicle request succeeds; this callback only handles
        // success, so a failure leaves it hidden unless the VIP card error path shows it.
        mRecyclerView.setVisibility(View.INVISIBLE);
        RequestUtils.requestGet(tag, "GetCarInfo", requestParams, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String resp, int code) {
                mRecyclerView.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                // The response is a JSON array of vehicles; only the first one is used.
                List<VehicleInfoBean> vehicleInfoBeans = gson.fromJson(resp, new TypeToken<List<VehicleInfoBean>>() {
                }.getType());
                // If no vehicle comes back, mVehicleInfo stays null. Saving is refused until it
                // is set here or by the edit screen.
                if (vehicleInfoBeans != null && vehicleInfoBeans.size() > 0) {
                    mVehicleInfo = vehicleInfoBeans.get(0);
                    setCarInfo(mVehicleInfo);
                }
            }

        });

    }

    /**
     * Keeps wash_car_amount a plain decimal with at most two places and copies the result into
     * et_price on every change.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            if (charSequence.toString().contains(".")) {

                // More than two digits after the point are cut: "12.345" has the point at index 2,
                // 6 - 1 - 2 = 3 > 2, so it becomes "12.34". Setting the text runs this watcher
                // again with the shorter value, which then passes.
                if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                    charSequence = charSequence.toString().subSequence(0,
                            charSequence.toString().indexOf(".") + 3);
                    et_price.setText(charSequence);
                    wash_car_amount.setText(charSequence);
                    wash_car_amount.setSelection(charSequence.length());
                }
            }
            // A lone "." becomes "0." with the cursor placed after it.
            if (charSequence.toString().trim().substring(0).equals(".")) {
                charSequence = "0" + charSequence;
                wash_car_amount.setText(charSequence);
                wash_car_amount.setSelection(2);
                et_price.setText(charSequence);
            }

            // A leading zero may only be followed by a point: "05" is cut back to "0", while "0.5"
            // is kept.
            if (charSequence.toString().startsWith("0")
                    && charSequence.toString().trim().length() > 1) {
                if (!charSequence.toString().substring(1, 2).equals(".")) {
                    charSequence = charSequence.subSequence(0, 1);
                    wash_car_amount.setText(charSequence.subSequence(0, 1));
                    wash_car_amount.setSelection(1);
                    et_price.setText(charSequence.subSequence(0, 1));
                }
            }
            // Runs after any rewrite above, so et_price always ends up with the last value
            // computed in this call.
            et_price.setText(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both requests, so the lists and vehicle info stay as
        // they were.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CODE) {
            // Reads back the lists that onClick stored before opening the add-service screen, as
            // that screen left them.
            List<WorkPower> washCarData = SharedPreferencesUtil.getDataList(this, "washCar", WorkPower.class);
            List<VipCardInfoBean.ConsumeListBean> countProjectData = SharedPreferencesUtil.getDataList(this, "countProject",
                    VipCardInfoBean.ConsumeListBean.class);
            mAdapter.setWashCarData(washCarData);
            mAdapter.setCountProjectData(countProjectData);
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == Constants.RequestCode.CAR_INFO) {//修改车辆信息
            // The edited vehicle comes back under "intent_car_info"; a missing intent or bean
            // leaves the current vehicle in place.
            if (data == null) return;
            VehicleInfoBean bean = (VehicleInfoBean) data.getSerializableExtra("intent_car_info");
            if (bean == null) return;
            mVehicleInfo = bean;
            setCarInfo(bean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both keys stops the next order screen from starting with this order's services
        // and consumables.
        SharedPreferencesUtil.remove(this, "washCar", "countProject");
    }
}
