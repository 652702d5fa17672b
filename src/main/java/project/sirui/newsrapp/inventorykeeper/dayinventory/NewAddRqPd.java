/*
 * Collects the inputs for a new day stock count, validates them and opens the count screen with
 * them. A depot is picked from a bottom list, and handlers for that depot are fetched from the
 * server and multi-selected in a dropdown. The count date and balance date are set through a
 * shared wheel date picker. The type field tells the picker which of the two date fields to fill,
 * and nYear, nMonth and nDay carry the scrolled date until OK is pressed. The query button packs
 * all fields into a SearchBean and starts AddInventory2Activity.
 */
package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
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

public class NewAddRqPd extends BaseActivity {

    private RelativeLayout rlMain;
    private ImageButton depotClick;
    private ImageButton searchButton;
    private TextView cgchaxun;
    private TextView datastart;
    private SearchBean searchBean;
    private String result;
    private VendorBeanUtils vendorBeanUtils;  //数据库工具类
    private EditText yewuzhidanrenshuru;
    /**
     * Not focusable, so its text only comes from the depot popups. The agent search and the query
     * both require it to be non-empty.
     */
    private TextView inputDepot;
    private EditText statusInput;
    private TextView cjback;
    private TextView jieyudatastart;
    private LinearLayout datastartclick;
    private LinearLayout jieyudataclick;
    /**
     * Handler dropdown; a new instance replaces it on every successful fetch.
     */
    private PopupWindow popupWindow1;
    private ClearEditText responsiblePersonTxt;

    public static final int VENDOR_CODE = 11;
    /**
     * Shared by showPop and downShowPopupWindow, so it refers to whichever popup was built last.
     */
    private PopupWindow popupWindow;
    private TextView tvStartTime;

    /**
     * curYear and curMonth size the day wheel; nYear, nMonth and nDay hold the scrolled date, with
     * nYear 0 meaning no wheel has been scrolled since the picker opened.
     */
    private WheelView wlStartYear, wlStartMonth, wlStartDay;
    private int curYear, curMonth;
    private int nYear, nMonth, nDay;
    /**
     * Selects which field the date picker writes: 1 is the count date, 3 is the balance date.
     */
    private int type;


    @Override
    protected void initView() {
        setContentView(R.layout.newaddrqpandian);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        vendorBeanUtils = new VendorBeanUtils();
        rlMain = findViewById(R.id.cgrl_main);
        depotClick = (ImageButton) findViewById(R.id.cangkudianji);
        cgchaxun = findViewById(R.id.cgchaxun);
        searchButton = findViewById(R.id.serchbutton);

        cjback = findViewById(R.id.cjback);
        datastart = findViewById(R.id.cgdatastart);
        jieyudatastart = findViewById(R.id.jieyudatastart);
        responsiblePersonTxt = findViewById(R.id.jingbanrenserch);
        inputDepot = findViewById(R.id.yewuyuanshuru);
        inputDepot.setFocusable(false);
        statusInput = findViewById(R.id.zhuangtaishuru);
        // Both dates start as today, so the date checks in the query handler only fail if a field
        // has been cleared.
        datastart.setText(CommonUtils.getCurrentDate());
        jieyudatastart.setText(CommonUtils.getCurrentDate());
        datastartclick = findViewById(R.id.datastartclick);
        jieyudataclick = findViewById(R.id.jieyudataclick);
    }

    @Override
    protected void initData() {
        //经办人查询
        searchButton.setOnClickListener(v -> {
            // The depot must be chosen first because getAgentList sends it as the Depot key.
            if (inputDepot.getText().toString().length() > 0) {
                getAgentList(responsiblePersonTxt);
            } else {
                Toast.makeText(NewAddRqPd.this, "请先选择仓库", Toast.LENGTH_SHORT).show();
            }

        });
        depotClick.setOnClickListener(v -> {
            //查询仓库列表信息
            RequestDictionaries.getInstance().requestDepotInfo(tag, list -> {
                // Skips the popup if the activity closed while the request ran, since a popup
                // needs a live window.
                if (!isFinishing()) {
                    String[] mgeDepot = CommonUtils.getSelectMgeDepot();
                    BottomPopView.getInstance().bottomPopupWindow(NewAddRqPd.this, mgeDepot, depotClick, (adapterView, view1, i, l, popupWindow) -> {
                        inputDepot.setText(mgeDepot[i]);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    });
                }
            });
        });
        cjback.setOnClickListener(v -> {
            finish();
        });
        //点击查询

        cgchaxun.setOnClickListener(v -> {
            // TextView.length() is the text length, so an empty field stops the query with a
            // toast.
            if (datastart.length() == 0) {
                Toast.makeText(NewAddRqPd.this, "请输入盘点日期！", Toast.LENGTH_LONG).show();
                return;
            }

            if (inputDepot.length() == 0) {
                Toast.makeText(NewAddRqPd.this, "请输入仓库！", Toast.LENGTH_LONG).show();
                return;
            }

            if (jieyudatastart.length() == 0) {
                Toast.makeText(NewAddRqPd.this, "请输入结余日期！", Toast.LENGTH_LONG).show();
                return;
            }
            //将要查询的参数封装到SearchBean 用于启动AddInventory2Activity
            searchBean = new SearchBean();
            // Handler text goes in as typed or picked, including a trailing comma from the
            // multi-select dropdown; remarks come from the status field.
            searchBean.setStartdata(datastart.getText().toString());
            searchBean.setCangku(inputDepot.getText().toString());
            searchBean.setEnddata(jieyudatastart.getText().toString());
            searchBean.setJingbanren(responsiblePersonTxt.getText().toString());
            searchBean.setRemarks(statusInput.getText().toString());
            // Records an analytics event before the next screen starts.
            MobclickAgent.onEvent(NewAddRqPd.this, "Event_Day_Check_Advanced_Add_Scan");
            Intent intent = new Intent();
            intent.setClass(NewAddRqPd.this, AddInventory2Activity.class);
            // fromKey tells AddInventory2Activity that the request comes from the day count
            // screen.
            intent.putExtra("fromKey", AddInventory2Activity.FROM_DAY_INVENTORY);
            intent.putExtra("searchBean", searchBean);
            startActivity(intent);
        });
        datastartclick.setOnClickListener(view -> {
            // Only the count date is gated by this menu right; without it a toast is shown and the
            // picker stays closed.
            boolean leaderManaged = RequestDictionaries.getInstance().getMenuRight("41829");
            if (leaderManaged) {
                type = 1;
                showPop();
                // Dims the window behind the picker; the picker's dismiss listener makes it light
                // again.
                Tools.makeWindowDark(NewAddRqPd.this);
            } else {
                showToast("您没有权限");
            }

        });
        jieyudataclick.setOnClickListener(view -> {
            // The balance date has no permission check.
            type = 3;
            showPop();
            Tools.makeWindowDark(NewAddRqPd.this);
        });
    }

    /**
     * Replaced by each parsed server reply and handed to the dropdown.
     */
    private List<ResponsePeopleBean> responsePeopleBeanArrayList = new ArrayList<>();

    /**
     * 根据所选仓库 获取经办人数据并弹出选择列表
     *
     * @param searchEdit
     */
    public void getAgentList(final ClearEditText searchEdit) {
        // Request body: the chosen depot plus session values read from SharedPreferences, each
        // defaulting to an empty string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Depot", inputDepot.getText().toString());
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(NewAddRqPd.this, "MgeDepotStr", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with whatever keys
            // were already put.
            e.printStackTrace();
        }

        //-----新接口是加密的，解密
        String originalData = jsonObject.toString();
        // The server expects the JSON encrypted and sent as the parameter query value; its reply
        // is encrypted the same way.
        String encryptionResult = AesActivity.encrypt(originalData);
        String ip = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "");
        // The stored IPadress value is prefixed directly, so it must already end where the
        // endpoint name begins.
        String url = ip + "GetAgenterList?parameter=" + encryptionResult;

        OkHttpUtils.get().tag(tag).url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A null reply is ignored; otherwise it is decrypted before parsing.
                if (response != null) {
                    String decrypt = AesActivity.decrypt(response);
                    Gson gson = new Gson();
                    try {
                        List<ResponsePeopleBean> parsed = gson.fromJson(decrypt, new TypeToken<List<ResponsePeopleBean>>() {
                        }.getType());
                        // Gson returns null for empty input, so an empty decrypted reply leaves
                        // the old list and opens no dropdown. Malformed JSON is only printed.
                        if (parsed != null) {
                            responsePeopleBeanArrayList = parsed;
                            showPopupWindow(responsePeopleBeanArrayList, searchEdit);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows the fetched handlers under the search field and turns taps into a comma-separated name
     * list written into that field.
     */
    private void showPopupWindow(List<ResponsePeopleBean> responsePeopleBeanArrayList, ClearEditText searchEdit) {

        //设置contentView
        final View contentView = getLayoutInflater().inflate(R.layout.jingbanrenpop, null);
        // Height is fixed at 400 pixels; the width is set on the next line from the field's
        // measured width.
        popupWindow1 = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, 400, true);
        popupWindow1.setWidth(searchEdit.getWidth());

        popupWindow1.showAsDropDown(searchEdit);
        popupWindow1.setBackgroundDrawable(new ColorDrawable());
        popupWindow1.setFocusable(true);
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.showAsDropDown(searchEdit);

        ListView listView = contentView.findViewById(R.id.lv_list);
        OperatorAdapter operatorAdapter = new OperatorAdapter(NewAddRqPd.this);
        operatorAdapter.setList(responsePeopleBeanArrayList);
        listView.setAdapter(operatorAdapter);

        //点击事件
        StringBuilder stringBuilder = new StringBuilder();
        // Each tap flips the handler's selected flag, so tapping an entry twice removes it again.
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            ResponsePeopleBean responsePeopleBean = responsePeopleBeanArrayList.get(position);
            boolean type = responsePeopleBean.getType();
            responsePeopleBean.setType(!type);

            // The shared builder is cleared and rebuilt from all flags, so the text follows list
            // order, not tap order.
            stringBuilder.delete(0, stringBuilder.length());
            for (int i = 0; i < responsePeopleBeanArrayList.size(); i++) {
                ResponsePeopleBean responsePeopleBean1 = responsePeopleBeanArrayList.get(i);
                boolean type1 = responsePeopleBean1.getType();
                if (type1) {
                    // Every selected name gets a trailing comma: selecting A and then B gives
                    // "A,B,", and tapping A again gives "B,".
                    stringBuilder.append(responsePeopleBean1.getSPerName());
                    stringBuilder.append(",");
                }
            }
            searchEdit.setText(stringBuilder.toString());


            // Refreshes the rows so they show the new selection state.
            operatorAdapter.notifyDataSetChanged();

        });
        TextView textView = contentView.findViewById(R.id.jingbanrenpopquxiao);
        textView.setVisibility(View.VISIBLE);
        // Cancel only closes the dropdown; names already written into the field stay.
        textView.setOnClickListener((View view) -> {
            popupWindow1.dismiss();
        });

    }


    private List<DictionariesDepotBean> depotBeanList = new ArrayList<>();
    private List<DictionariesDepotBean.DataBean> depotBeanListData = new ArrayList<>();

    /**
     * 底部pop
     */
    private void downShowPopupWindow() {
        //设置contentView
        final View contentView = getLayoutInflater().inflate(R.layout.popdibu_tankuang, null);
        // Full-width bottom sheet; the true argument makes it focusable so it takes touches and
        // the back key.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Popupwindow);

        //获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);

        // Anchored to the screen bottom, so the location read above does not affect placement.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        ListView listView = contentView.findViewById(R.id.poplistview);

        /** 下拉弹出list*/

        DepotAdapter revoiceDepotAdapter = new DepotAdapter(depotBeanListData, this);
        // Lists depotBeanListData; the row tapped below indexes into the same list.
        listView.setAdapter(revoiceDepotAdapter);
        //退出弹窗
        TextView tv = contentView.findViewById(R.id.popquxiao);
        tv.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        // Restores window brightness however the sheet is closed.
        popupWindow.setOnDismissListener(() -> {
            Tools.makeWindowLight(NewAddRqPd.this);
        });
        // Sets the activity window back to full opacity while the sheet is shown.
        backgroundAlpha(1.0f);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The depot's DepotX value becomes the depot text.
            inputDepot.setText(depotBeanListData.get(position).getDepotX());
            popupWindow.dismiss();

        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful QR scan only stores the text in result.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_QR_CODE) { //二维码
                if (data != null) {
                    result = data.getStringExtra("result");
                }
            }
        }
        // Checked regardless of resultCode; any returned VendorData replaces the handler field
        // text.
        if (requestCode == VENDOR_CODE) {
            if (data != null) {
                String vendorData = data.getStringExtra("VendorData");
                responsiblePersonTxt.setText(vendorData);
            }

        }

        //condition for Operator
        if (data != null && resultCode == 97 && "operator".equals(data.getStringExtra("operator"))) {
            String operatorData = data.getStringExtra("operatorData");
            // This screen's layout has no maker field, so the field stays null and the pick is not shown.
            if (yewuzhidanrenshuru != null) {
                yewuzhidanrenshuru.setText(operatorData);
            }
        } else if (requestCode == REQUEST_QR_CODE && (resultCode != RESULT_OK || data == null)) {
            // Reached only when the operator branch does not match, for a QR request that came
            // back cancelled or without data.
            Toast.makeText(NewAddRqPd.this, "扫描失败没有数据，请重新扫描或检查条码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);

        if (vendorBeanUtils != null) {
            // Closes the database helper created in initView.
            vendorBeanUtils.onDestroy();
        }
    }

    @Subscribe
    public void onEvent(MyEvent event) {
    }


    /**
     * Sets the whole activity window's alpha and keeps FLAG_DIM_BEHIND on it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //恢复本身透明
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Builds the wheel date picker. Its OK button writes the chosen date into the field selected
     * by type.
     */
    private void showPop() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_term_select, null);
        tvStartTime = contentView.findViewById(R.id.tv_start_time);
        TextView tvOk = contentView.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // Resets the sentinel so pressing OK without scrolling yields today's date.
        nYear = 0;
        initWheelView(contentView);
        popupWindow.setOnDismissListener(() -> {
            Tools.makeWindowLight(NewAddRqPd.this);
        });
        tvOk.setOnClickListener((View view) -> {
            // Dismissing first runs the dismiss listener, which lightens the window before the
            // text is set.
            popupWindow.dismiss();
            if (type == 1) {
                if (nYear == 0) {
                    // Without any scroll the date is formatted from the device clock as
                    // yyyy-MM-dd, with zero padding.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String format = simpleDateFormat.format(new Date());
                    datastart.setText(format);
                } else {
                    // Wheel dates are joined without padding: 5 March 2024 becomes 2024-3-5, while
                    // the no-scroll branch would give 2024-03-05.
                    datastart.setText(nYear + "-" + nMonth + "-" + nDay);
                }
            } else if (type == 3) {
                if (nYear == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String format = simpleDateFormat.format(new Date());
                    jieyudatastart.setText(format);
                } else {
                    jieyudatastart.setText(nYear + "-" + nMonth + "-" + nDay);
                }
            }
        });
        // Anchored to the activity root so it appears as a bottom sheet.
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Builds three cyclic wheels for year, month and day, starting at today's date.
     */
    private void initWheelView(View view) {
        final Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH) + 1;
        int curDay = c.get(Calendar.DAY_OF_MONTH);
        wlStartYear = view.findViewById(R.id.wl_start_year);
        wlStartMonth = view.findViewById(R.id.wl_start_month);
        wlStartDay = view.findViewById(R.id.wl_start_day);
        // The year wheel covers 2000 to 2100, so a year maps to index year minus 2000. For
        // example, 2024 is index 24.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 2000, 2100);
        numericWheelAdapter1.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapter1);
        numericWheelAdapter1.setTextColor(R.color.black);
        numericWheelAdapter1.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        // A year change rebuilds the day wheel so February gets the right length.
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });

        // Month index 0 to 11 maps to months 1 to 12, shown zero-padded.
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" ");
        wlStartMonth.setViewAdapter(numericWheelAdapter2);
        numericWheelAdapter2.setTextColor(R.color.black);
        numericWheelAdapter2.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });
        // The day wheel gets an adapter sized for the current month before its current item is set
        // below.
        initStartDayAdapter();
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDay - 1);
    }

    private void initStartDayAdapter() {
        // Day count comes from getDay, for example 29 items for February 2024 and 30 for April.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        numericWheelAdapter.setLabel(" ");
        wlStartDay.setViewAdapter(numericWheelAdapter);
        numericWheelAdapter.setTextColor(R.color.black);
        numericWheelAdapter.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * Runs when any wheel stops scrolling. It reads all three wheels, so scrolling only the day
     * wheel still yields a full date.
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Year and month must be set before setCorrectDay, which reads both.
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            // Shows a preview inside the picker; the date fields only change on OK.
            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }
    };

    /**
     * Turns the day wheel's index into nDay, wrapping an index that lies past the chosen month's
     * length.
     */
    private void setCorrectDay() {
        int day = wlStartDay.getCurrentItem();
        // A year counts as leap by the Gregorian rule, the same rule getDay uses, so both agree
        // on February's length for every year on the wheel, 2100 included.
        int leapYear = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0 ? 1 : 0;
        switch (nMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2:
                // Indexes 28 and above in February wrap: index 28 gives 29 in a leap year and 1
                // otherwise, because 28 % 28 + 1 = 1.
                if (day > (27)) {
                    if (leapYear > 0) {
                        nDay = day % 29 + 1;
                    } else {
                        nDay = day % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            default:
                // For 30-day months, index 30 wraps to day 1 (30 % 30 + 1).
                if (day > 29) {
                    nDay = day % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }
    }

    /**
     * Returns the month's length, for example (2024, 2) gives 29, (2100, 2) gives 28 because 2100
     * is divisible by 100 but not 400, and (2023, 4) gives the default 30.
     */
    public int getDay(int year, int month) {
        int day = 30;
        int ifLeapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 1 : 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                if (ifLeapYear > 0) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            default:
                break;
        }

        return day;

    }

    /**
     * Request code for QR scan results checked in onActivityResult.
     */
    private static final int REQUEST_QR_CODE = 1;
}
