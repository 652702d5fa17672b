/*
 * Collects the header fields for a new stock-count order (count date, warehouse, balance end date,
 * responsible people and remarks) and passes them in a SearchBean to AddInventory2Activity.
 * initView binds the views and fills both dates with today's date. initData wires the clicks: the
 * warehouse button loads depot info and shows a bottom list, the people button needs a warehouse
 * first and fetches an encrypted list from the server, and the date rows open a wheel picker. The
 * shared type field tells the picker's OK button which date text to write, and popupWindow holds
 * whichever picker or list popup was opened last.
 */
package project.sirui.newsrapp.inventorykeeper.inventory;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.home.db.BrandBeanUtils;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ResponsePeopleBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesDepotBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.OperatorAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.DepotAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * initData sets listeners on views that initView looks up, so initView must run before initData or
 * those calls hit null fields.
 */
public class AddNewInventory extends BaseActivity {
    /**
     * Request code checked in onActivityResult; a successful reply stores its "result" extra in
     * the result field, and a failed one shows a toast.
     */
    private static final int REQUEST_QR_CODE = 1;
    private TextView back;
    private EditText yewuzhidanrenshuru;
    private VendorBeanUtils vendorBeanUtils;
    private WareBeanUtils wareBeanUtils;
    private BrandBeanUtils brandBeanUtils;
    private SearchBean searchBean;
    private ImageButton searchButton;
    private TextView dataStart;
    private TextView surplusEnd;
    private TextView depotInput;
    private EditText status;
    private TextView search;
    private LinearLayout datastartclick;
    private PopupWindow popupWindow;
    private String result;
    private ClearEditText responsibleInput;
    /**
     * Replaced by each reply the server parses successfully; the popup toggles each item's type
     * flag to mark it as chosen.
     */
    private List<ResponsePeopleBean> responsePeopleBeanList = new ArrayList<>();
    private PopupWindow responsiblePop;
    private ImageButton depotClick;
    private RelativeLayout rlMain;
    private WheelView wlStartYear;
    private WheelView wlStartDay;
    private WheelView wlStartMonth;
    // 日期
    private int curYear;
    private int curMonth;
    /**
     * nYear stays 0 until a wheel first stops scrolling, and the OK button checks that 0 to fall
     * back to today's date.
     */
    private int nYear;
    private int nDay;
    private int nMonth;
    /**
     * Picker target: 1 writes the count date, 3 writes the balance end date; showPop's OK button
     * reads it.
     */
    private int type;
    private TextView tvStartTime;
    private List<DictionariesDepotBean> depotBeanList = new ArrayList<>();
    private List<DictionariesDepotBean.DataBean> depotBeanListData = new ArrayList<>();
    /**
     * Request code whose returned "VendorData" text fills the responsible-people input, whatever
     * the result code.
     */
    public static final int VENDOR_CODE = 0x000b;
    private LinearLayout balanceDateLayout;

    @Override
    protected void initView() {
        setContentView(R.layout.newaddrqpandian);
        // The isRegistered guard keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!(EventBus.getDefault().isRegistered(this)))
            EventBus.getDefault().register(this);
        /*初始化数据库*/
        vendorBeanUtils = new VendorBeanUtils();
        wareBeanUtils = new WareBeanUtils();
        brandBeanUtils = new BrandBeanUtils();
        rlMain = findViewById(R.id.cgrl_main);
        TextView name = (TextView) findViewById(R.id.cjname);
        name.setText("新增盘点单");
        balanceDateLayout=(LinearLayout)findViewById(R.id.balance_date_layout);
        // The balance date row is hidden on this screen, so only the count date and the balance
        // end date are shown.
        balanceDateLayout.setVisibility(View.GONE);
        depotClick=(ImageButton)findViewById(R.id.cangkudianji);
        search = (TextView) findViewById(R.id.cgchaxun);
        searchButton = (ImageButton) findViewById(R.id.serchbutton);//添加经办人
        back = (TextView) findViewById(R.id.cjback);
        dataStart = (TextView) findViewById(R.id.cgdatastart);
        surplusEnd = (TextView) findViewById(R.id.jieyudatastart);
        responsibleInput = (ClearEditText) findViewById(R.id.jingbanrenserch);
        depotInput = (TextView) findViewById(R.id.yewuyuanshuru);
        // Not focusable, so the warehouse text is set only by picking from the bottom popup, not
        // by typing.
        depotInput.setFocusable(false);
        status = (EditText) findViewById(R.id.zhuangtaishuru);
        // Both dates start at today's date, so the date checks in the search click pass unless the
        // user changes them.
        dataStart.setText(CommonUtils.getCurrentDate());
        surplusEnd.setText(CommonUtils.getCurrentDate());
        datastartclick = findViewById(R.id.datastartclick);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销eventbus
        EventBus.getDefault().unregister(this);
        if (vendorBeanUtils != null) {
            vendorBeanUtils.onDestroy();
        }
        if (wareBeanUtils != null) {
            wareBeanUtils.onDestroy();
        }
        if (brandBeanUtils != null) {
            brandBeanUtils.onDestroy();
        }
    }

    @Override
    protected void initData() {
        /*选择经办人*/
        searchButton.setOnClickListener(v -> {
            // The people request sends the chosen warehouse as "Depot", so it is blocked with a
            // toast until one is picked.
            if(depotInput.getText().toString().length()>0) {
                responsibleList(responsibleInput);
            }  else {
                Toast.makeText(this,"请先选择仓库",Toast.LENGTH_SHORT).show();
            }
        });
        /*选择仓库*/
        depotClick.setOnClickListener((v)->{
            // The request carries the activity tag; the callback checks isFinishing so no popup is
            // shown on a closing activity.
            RequestDictionaries.getInstance().requestDepotInfo(tag,(data)->{
                if(!isFinishing()) {
                    // The list shown comes from CommonUtils.getSelectMgeDepot, not from the
                    // callback's data, and the clicked index i maps back into that same array.
                    String[] sDepotArr = CommonUtils.getSelectMgeDepot();
                    BottomPopView.getInstance().bottomPopupWindow(this, sDepotArr, depotClick, (adapterView, view, i, l,popup) -> {
                        depotInput.setText(sDepotArr[i]);
                        if(popup!=null) {
                            popup.dismiss();
                        }
                    });
                }
            });
        });
        back.setOnClickListener(v -> finish());
        search.setOnClickListener(v -> {
            // Checks run in order count date, warehouse, balance end date, and only the first
            // empty one is reported.
            if (dataStart.length() == 0) {
                Toast.makeText(this, "请输入盘点日期！", Toast.LENGTH_LONG).show();
            } else if (depotInput.length() == 0) {
                Toast.makeText(this, "请输入仓库！", Toast.LENGTH_LONG).show();
            } else if (surplusEnd.length() == 0) {
                Toast.makeText(this, "请输入结余日期！", Toast.LENGTH_LONG).show();
            } else {
                // Responsible people and remarks are copied as they are and may be empty.
                searchBean = new SearchBean();
                searchBean.setStartdata(dataStart.getText().toString());
                searchBean.setCangku(depotInput.getText().toString());
                searchBean.setEnddata(surplusEnd.getText().toString());
                searchBean.setJingbanren(responsibleInput.getText().toString());
                searchBean.setRemarks(status.getText().toString());
                // Logs an analytics event before the next screen opens.
                MobclickAgent.onEvent(this, "Event_Total_Check_Advanced_Add_Scan");
                Intent intent = new Intent();
                intent.setClass(this, AddInventory2Activity.class);
                intent.putExtra("fromKey", AddInventory2Activity.FROM_INVENTORY);
                intent.putExtra("searchBean", searchBean);
                this.startActivity(intent);
            }
        });

        datastartclick.setOnClickListener(view -> {
            // The count date opens the picker only when menu right "41229" is granted; the balance
            // end date below has no such check.
            if(RequestDictionaries.getInstance().getMenuRight("41229")) {
                type = 1;
                showPop();
                makeWindowDark();
            } else {
                showToast("您没有权限");
            }
        });

        /*时间区间-结余结束时间*/
        surplusEnd.setOnClickListener(v -> {
            type = 3;
            showPop();
            makeWindowDark();
        });
    }

    /**
     * Builds a JSON body from the warehouse and the stored login values, encrypts it with
     * AesActivity and sends it to the stored IP address plus GetAgenterList. The reply is
     * decrypted and parsed as a list; a null reply, a JSON error or a null parse ends silently
     * without a popup.
     */
    public void responsibleList(ClearEditText serchUser) {
        JSONObject BS = new JSONObject();
        try {
            BS.put("Depot",depotInput.getText().toString());
            // Each stored value defaults to an empty string when absent.
            BS.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
            BS.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            BS.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            BS.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            BS.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            BS.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sResult = AesActivity.encrypt(BS.toString());
        String IPdz = SharedPreferencesUtil.getData(this.getApplicationContext(), "IPadress", "");
        String url = IPdz + "GetAgenterList?parameter=" + sResult;
        OkHttpUtils.get().tag(tag).url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    String responseJM = AesActivity.decrypt(response);
                    Gson gson = new Gson();
                    try {
                        List<ResponsePeopleBean> parsed = gson.fromJson(responseJM, new TypeToken<List<ResponsePeopleBean>>() {
                        }.getType());
                        if (parsed != null) {
                            // The parsed list replaces the old one, so earlier selections are lost
                            // on each new fetch.
                            responsePeopleBeanList = parsed;
                            showPopupWindow(responsePeopleBeanList, serchUser);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Shows the people list as a dropdown under the input, matching its width. Each click flips
     * that person's type flag, then rebuilds the input text from every flagged name in list order,
     * each followed by a comma. Picking A and then B gives "A,B,".
     */
    private void showPopupWindow(final List<ResponsePeopleBean> responsePeopleBeanList, ClearEditText serchUser) {
        View contentView = getLayoutInflater().inflate(R.layout.jingbanrenpop, null);
        responsiblePop = new PopupWindow(contentView,LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,true);
        responsiblePop.setWidth(serchUser.getWidth());
        responsiblePop.showAsDropDown(serchUser);
        responsiblePop.setBackgroundDrawable(new BitmapDrawable());
        responsiblePop.setFocusable(true);
        responsiblePop.setOutsideTouchable(true);
        responsiblePop.showAsDropDown(serchUser);//弹出PopupWindow
        final ListView operatorListView = (ListView) contentView.findViewById(R.id.lv_list);
        OperatorAdapter operatorAdapter = new OperatorAdapter(this);
        operatorAdapter.setList(responsePeopleBeanList);
        operatorListView.setAdapter(operatorAdapter);//向listview添加元素
        StringBuilder stringBuilder = new StringBuilder();
        operatorListView.setOnItemClickListener((parent, view, position, id) -> {
            ResponsePeopleBean model = responsePeopleBeanList.get(position);
            if (model.getType()) {
                model.setType( false);
            } else {
                model.setType(true);
            }
            // The builder is shared by all clicks, so it is cleared before each rebuild.
            stringBuilder.delete(0, stringBuilder.length());
            for (int i = 0; i < responsePeopleBeanList.size(); i++) {
                ResponsePeopleBean productTransferModel = responsePeopleBeanList.get(i);
                if (productTransferModel.getType()) {
                    stringBuilder.append(productTransferModel.getSPerName());
                    stringBuilder.append(",");
                }
            }
            serchUser.setText(stringBuilder.toString());
            operatorAdapter.notifyDataSetChanged();
        });

        TextView quxiao = (TextView) contentView.findViewById(R.id.jingbanrenpopquxiao);
        quxiao.setVisibility(View.VISIBLE);
        quxiao.setOnClickListener(v -> responsiblePop.dismiss());
    }

    /**
     * Opens the bottom depot list, then dims the window through Tools; the list's dismiss listener
     * restores it.
     */
    private void downPop() {
        downShowPopupWindow();
        Tools.makeWindowDark(AddNewInventory.this);
    }

    /**
     * Bottom popup listing depotBeanListData through DepotAdapter; a pick writes that entry's
     * getDepotX into the warehouse text and closes the popup.
     */
    private void downShowPopupWindow() {
        // 获取自定义布局文件的视图
        View customView = getLayoutInflater().inflate(R.layout.popdibu_tankuang, null,
                false);
        // 创建PopupWindow实例
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        // 设置好参数之后再show
        int[] location = new int[2];
        customView.getLocationOnScreen(location);
        popupWindow.showAtLocation(customView, Gravity.BOTTOM, 0, 0);

        ListView listView = (ListView) customView.findViewById(R.id.poplistview);
        TextView quxiao = (TextView) customView.findViewById(R.id.popquxiao);

        DepotAdapter adapter1 = new DepotAdapter(depotBeanListData, AddNewInventory.this);
        listView.setAdapter(adapter1);
        quxiao.setOnClickListener(v -> popupWindow.dismiss());

        popupWindow.setOnDismissListener(() -> {
            Tools.makeWindowLight(AddNewInventory.this);
        });
        // Runs before downPop calls makeWindowDark, so the dimming set there is what stays on
        // screen.
        backgroundAlpha(1f);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            depotInput.setText(depotBeanListData.get(position).getDepotX());
            popupWindow.dismiss();
        });
    }

    /**
     * The three checks below are separate ifs, so one reply can match more than one of them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_QR_CODE) {
                if (data != null) {
                    result = data.getStringExtra("result");
                }
            }
        }
        // Unlike the QR branch, the result code is not checked here; a non-null intent is enough.
        if (requestCode == VENDOR_CODE) {
            if (data != null) {
                String vendor = data.getStringExtra("VendorData");
                responsibleInput.setText(vendor);
            }
        }
        // Result code 97 with the "operator" marker carries a picked operator in "operatorData".
        if (null != data && resultCode == 97 && "operator".equals(data.getStringExtra("operator"))) {
            // This screen's layout has no maker field, so the field stays null and the pick is not shown.
            if (yewuzhidanrenshuru != null) {
                yewuzhidanrenshuru.setText(data.getStringExtra("operatorData"));
            }
        } else if (requestCode == REQUEST_QR_CODE && (resultCode != RESULT_OK || data == null)) {
            Toast.makeText(this, "扫描失败没有数据，请重新扫描或检查条码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the whole window's alpha and turns on FLAG_DIM_BEHIND; 1f keeps it fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /*弹出日期选择框*/
    private void showPop() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_term_select, null);
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        TextView tvOK = (TextView) view.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);// 设置点击其他地方可以取消
        initWheelView(view);
        // Closing the picker by any path brings the alpha back to 1 after makeWindowDark set it to
        // 0.5.
        popupWindow.setOnDismissListener(this::makeWindowLight);
        tvOK.setOnClickListener(view1 -> {
            popupWindow.dismiss();
            // nYear is still 0 if no wheel has stopped scrolling since start, so today's date is
            // used.
            if (type == 1) {
                if (nYear == 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String datetime = sdf.format(new Date());
                    dataStart.setText(datetime);
                } else {
                    dataStart.setText(nYear + "-" + nMonth + "-" + nDay);
                }
            } else if (type == 3) {
                if (nYear == 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String datetime = sdf.format(new Date());
                    surplusEnd.setText(datetime);
                } else {
                    surplusEnd.setText(nYear + "-" + nMonth + "-" + nDay);
                }
            }
        });
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Shared by the year, month and day wheels. When scrolling stops it turns the wheel indices
     * into nYear, nMonth and nDay and shows them in the picker's title.
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Index 0 is year 2000 and month 1, matching the adapters' start values, so year index
            // 24 gives 2024.
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            // setCorrectDay reads nYear and nMonth, so both must be set before it runs.
            setCorrectDay();
            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }
    };

    /**
     * Reads today's date into curYear and curMonth, builds cyclic adapters for year (2000 to
     * 2100), month (1 to 12) and day, and moves each wheel to today.
     */
    private void initWheelView(View view) {
        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH) + 1;
        int curDate = c.get(Calendar.DATE);
        wlStartYear = (WheelView) view.findViewById(R.id.wl_start_year);
        wlStartMonth = (WheelView) view.findViewById(R.id.wl_start_month);
        wlStartDay = (WheelView) view.findViewById(R.id.wl_start_day);
        /*年*/
        NumericWheelAdapter startnumericWheelAdapter1 = new NumericWheelAdapter(this, 2000, 2100);
        startnumericWheelAdapter1.setLabel(" ");
        wlStartYear.setViewAdapter(startnumericWheelAdapter1);
        startnumericWheelAdapter1.setTextColor(R.color.black);
        startnumericWheelAdapter1.setTextSize(20);

        wlStartYear.setCyclic(true);//是否可循环滑动
        wlStartYear.addScrollingListener(startScrollListener);
        // A new year changes February's length, so the day adapter is rebuilt from the new
        // curYear.
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });
        /*月*/
        NumericWheelAdapter startnumericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        startnumericWheelAdapter2.setLabel(" ");
        wlStartMonth.setViewAdapter(startnumericWheelAdapter2);
        startnumericWheelAdapter2.setTextColor(R.color.black);
        startnumericWheelAdapter2.setTextSize(20);

        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        // Month index 0 is January, so curMonth is the index plus 1; the day adapter is rebuilt to
        // match that month's length.
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });
        // The day adapter is built for the current month before the wheels are moved, so today's
        // day index is in range.
        initStartDayAdapter();
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);
    }

    /**
     * Sizes the day wheel from getDay(curYear, curMonth): February in a leap year gives 1 to 29,
     * April gives 1 to 30.
     */
    private void initStartDayAdapter() {
        NumericWheelAdapter startnumericWheelAdapter3 = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        startnumericWheelAdapter3.setLabel(" ");
        wlStartDay.setViewAdapter(startnumericWheelAdapter3);
        startnumericWheelAdapter3.setTextColor(R.color.black);
        startnumericWheelAdapter3.setTextSize(20);

        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * Turns the day wheel's index into nDay for the month in nMonth. An index past the month's end
     * wraps around instead of being capped: index 30 (day 31) in a 30-day month gives 30 % 30 + 1
     * = 1, and index 29 in a 28-day February gives 29 % 28 + 1 = 2. Leap years follow the
     * Gregorian rule.
     */
    private void setCorrectDay() {
        // The raw day index can run past the end of a shorter month, because the day adapter
        // follows curYear and curMonth.
        int cls = wlStartDay.getCurrentItem();
        boolean leapYear = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0;
        switch (nMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                // Months with 31 days take the index plus 1 directly, since every index from 0 to
                // 30 is valid.
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2:
                if (cls > 27) {
                    if (leapYear) {
                        nDay = cls % 29 + 1;
                    } else {
                        nDay = cls % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            default:
                if (cls > 29) {
                    nDay = cls % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }
    }

    /**
     * Days in the month, with leap years by the Gregorian rule: February gives 29 in such a
     * year and 28 otherwise. Months 4, 6, 9 and 11 fall to 30.
     */
    public int getDay(int year, int month) {
        int day = 0;
        boolean leapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 10:
            case 12:
            case 8:
                day = 31;
                break;
            case 2:
                day = leapYear ? 29 : 28;
                break;

            default:
                day = 30;
                break;
        }
        return day;
    }

    @Subscribe
    public void onEvent(MyEvent pushBean) {//pushbean是发布的消息

    }

    /**
     * 变暗
     */
    private void makeWindowDark() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }

    /**
     * 恢复
     */
    private void makeWindowLight() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }
}
