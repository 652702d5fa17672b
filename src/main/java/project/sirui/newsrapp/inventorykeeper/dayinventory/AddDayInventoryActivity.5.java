package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ResponsePeopleBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.OperatorAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Day-inventory detail screen. It edits the document header, picks dates on year/month/day wheels,
 * chooses agents, and expands detail rows one group at a time.
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback {

    private TextView titleName;
    private AlertDialog editResponsiblePeople;
    private AlertDialog checkDialog;
    private PopupWindow popupWindow;

    private WheelView wlStartYear;
    private WheelView wlStartMonth;
    private WheelView wlStartDay;
    private int nYear;
    private int nMonth;
    private int nDay;
    private ArrayList<DayClearScanBean> dayClearScanBeans = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans = new ArrayList<>();

    private int curYear;
    private int curMonth;

    private ExpandableListView expandableListView;
    private List<DayClearScanBean.DetailBean.ExplanDetileBean> detailBeans = new ArrayList<>();


    private TextView scanCheck;

    private TextView dialogSubmit;
    private TextView editStartData;
    private TextView editEndData;
    private TextView editDepotNumber;
    private ClearEditText responsiblePerson;
    private ClearEditText remark;
    private TextView tvStartTime;
    private List<ResponsePeopleBean> peopleBeanArrayList = new ArrayList<>();
    private int type;


    /**
     * The audit entry is visible only with menu right 41806.
     */
    private void showAudit() {
        if (RequestDictionaries.getInstance().getMenuRight("41806")) {
            scanCheck.setVisibility(View.VISIBLE);
        } else {
            scanCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the edit dialog prefilled from the first loaded document: dates, agents, remarks and
     * depot. Its buttons save, pick dates or load the agent list.
     */
    private void showResponsiblePerson(View view) {
        editResponsiblePeople = new AlertDialog.Builder(this)
                .setContentView(R.layout.bjrqpandian)
                .setWidthAbdHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();
        ImageView cancelImageView = editResponsiblePeople.getView(R.id.cancel_image_view);
        titleName = editResponsiblePeople.getView(R.id.titlename);
        TextView quxiaoPandian = editResponsiblePeople.getView(R.id.bjpandianmingziquxiao);
        editStartData = editResponsiblePeople.getView(R.id.bjstartdata);
        editStartData.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getPurchaseDate()));
        RelativeLayout responsible = editResponsiblePeople.getView(R.id.jingbanrendianji);
        editEndData = editResponsiblePeople.getView(R.id.bjenddata);
        editEndData.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getIODate()));
        responsiblePerson = editResponsiblePeople.getView(R.id.rqjingbanren);
        if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
            responsiblePerson.setText(dayClearScanBeans.get(0).getSAgenters());
        }
        remark = editResponsiblePeople.getView(R.id.rqsmbeizhu);
        remark.setText(dayClearScanBeans.get(0).getRemarks());
        editDepotNumber = editResponsiblePeople.getView(R.id.bjckdeport);
        editDepotNumber.setText(dayClearScanBeans.get(0).getDepot());

        TextView quedingPandian = editResponsiblePeople.getView(R.id.rqpdjbrqueding);
        quedingPandian.setOnClickListener(v -> {
            MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Edit");
            responsiblePersonOk(responsiblePerson, remark);

        });

        // Changing the start date needs menu right 41829. The end date below has no such check.
        editStartData.setOnClickListener(v -> {

            if (RequestDictionaries.getInstance().getMenuRight("41829")) {
                // type tells showPop's OK handler which date field to write.
                type = 1;
                showPop();
                Tools.makeWindowDark(AddDayInventoryActivity.this);
            } else {
                showToast("您没有此权限不能此操作");
            }

        });

        editEndData.setOnClickListener(v -> {
            type = 2;
            showPop();
            Tools.makeWindowDark(AddDayInventoryActivity.this);
        });

        quxiaoPandian.setOnClickListener(v -> {
            editResponsiblePeople.dismiss();
            Tools.makeWindowLight(this);

        });
        cancelImageView.setOnClickListener(v -> {

            editResponsiblePeople.dismiss();
            Tools.makeWindowLight(this);

        });
        responsible.setOnClickListener(v -> {

            responsiblePersonListOk(view, responsiblePerson);

        });

        editResponsiblePeople.show();

    }


    private void submitDialog() {
        checkDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> checkDialog.dismiss()).create();
        ImageView cancel = checkDialog.getView(R.id.cancel_image_view);
        cancel.setOnClickListener(v -> checkDialog.dismiss());
        dialogSubmit = checkDialog.getView(R.id.shehequeren);
        // The confirm button is made unclickable once submitOk has been called, so repeated taps
        // cannot submit again from this dialog.
        dialogSubmit.setOnClickListener(v -> {
            submitOk();
            dialogSubmit.setClickable(false);
            MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Submit");
        });
        TextView title = checkDialog.getView(R.id.titlename);
        title.setText("提交确认");
        TextView content = checkDialog.getView(R.id.deteleneirong);
        content.setText("您确定要提交此单据吗");
        checkDialog.show();
    }



    /**
     * Sends the edited agents, remarks and both dates exactly as the text fields show them. The
     * body is "=" followed by the AES-encrypted JSON, posted as form-urlencoded to EditTakeStock.
     */
    public void responsiblePersonOk(ClearEditText progress1, ClearEditText remak1) {
        JSONObject json = new JSONObject();
        try {
            json.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            json.put("sAgenters", progress1.getText().toString());
            json.put("Remarks", remak1.getText().toString());
            json.put("PurchaseDate", editStartData.getText().toString());
            json.put("IODate", editEndData.getText().toString());
            json.put("ZTName", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "PhoneMac", ""));
            json.put("Operator", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String submitInfo = "=" + AesActivity.encrypt(json.toString());
        Object urlMark2 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "");
        String urlMark3 = "EditTakeStock";
        String url = urlMark2 + urlMark3;
        OkHttpUtils
                .postString()
                .tag("EditTakeStock")
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content(submitInfo)
                .tag(tag)
                .build()

                .execute(new StringCallback() {

                    // The response body is not read. Reaching this callback closes the dialog,
                    // restores brightness and refetches the document with getTakeStockData.
                    @Override
                    public void onResponse(String response, int id) {

                        editResponsiblePeople.dismiss();
                        Tools.makeWindowLight(AddDayInventoryActivity.this);
                        Toast.makeText(AddDayInventoryActivity.this, "指派成功", Toast.LENGTH_SHORT).show();
                        getTakeStockData();
                    }

                });
    }


    /**
     * Fetches agents for the document's depot. The encrypted JSON goes in the parameter query
     * value. The reply is decrypted into a list and shown as a multi-select popup under the agents
     * field.
     */
    public void responsiblePersonListOk(View view, ClearEditText edit) {
        JSONObject json = new JSONObject();
        try {
            json.put("Depot", dayClearScanBeans.get(0).getDepot());
            json.put("MgeDepotStr", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "MgeDepotStr", ""));
            json.put("ZTName", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "PhoneMac", ""));
            json.put("Operator", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String peopleParameter = AesActivity.encrypt(json.toString());

        Object IP = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "");
        String urlMark2 = "GetAgenterList?parameter=";
        String url = IP + urlMark2 + peopleParameter;
        OkHttpUtils
                .get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String send, int i) {

                        // A null reply is ignored and no popup appears.
                        if (send != null) {
                            String source = AesActivity.decrypt(send);
                            Gson gson = new Gson();
                            peopleBeanArrayList = gson.fromJson(source, new TypeToken<List<ResponsePeopleBean>>() {
                            }.getType());
                            showPopupWindow(peopleBeanArrayList, view, edit);

                        }

                    }

                });
    }


    private void showPopupWindow(List<ResponsePeopleBean> peopleBeanList, View view, ClearEditText responsiblePeople) {

        View v2 = getLayoutInflater().inflate(R.layout.jingbanrenpop, null);
        v2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        PopupWindow popupWindowDemo = new PopupWindow(v2, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowDemo.setBackgroundDrawable(new ColorDrawable());
        popupWindowDemo.showAsDropDown(responsiblePeople);
        popupWindowDemo.setBackgroundDrawable(new ColorDrawable());
        popupWindowDemo.setFocusable(true);
        popupWindowDemo.showAsDropDown(view);
        ListView listView = (ListView) v2.findViewById(R.id.lv_list);
        TextView quxiao = (TextView) v2.findViewById(R.id.jingbanrenpopquxiao);
        quxiao.setOnClickListener(v -> popupWindowDemo.dismiss());
        OperatorAdapter operatorAdapter = new OperatorAdapter(this);
        operatorAdapter.setList(peopleBeanList);
        listView.setAdapter(operatorAdapter);
        StringBuilder sb = new StringBuilder();
        // Each tap toggles the tapped person's selected flag. The text is then rebuilt from
        // scratch out of every selected person in list order. Every name is followed by a comma,
        // so picking A then B yields "A,B,".
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            ResponsePeopleBean peopleBean = peopleBeanList.get(position);
            peopleBean.setType(!peopleBean.getType());
            sb.delete(0, sb.length());
            for (int i = 0; i < peopleBeanList.size(); i++) {
                ResponsePeopleBean peopleBean1 = peopleBeanList.get(i);
                if (peopleBean1.getType()) {
                    sb.append(peopleBean1.getSPerName());
                    sb.append(",");
                }
            }
            responsiblePeople.setText(sb.toString());
            operatorAdapter.notifyDataSetChanged();
        });

    }

    /**
     * This popup is neither focusable nor outside-touchable, and dispatchTouchEvent blocks the
     * screen behind it. So its cancel button is the only way shown to close it.
     */
    private void searchShowPopupWindow() {

        View popView = getLayoutInflater().inflate(R.layout.pandianmingxi, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, 1000, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);

        TextView dissmiss = popView.findViewById(R.id.pandianmingziquxiao);

        dissmiss.setOnClickListener(v -> {
            popupWindow.dismiss();
            Tools.makeWindowLight(AddDayInventoryActivity.this);
        });

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (popupWindow != null && popupWindow.isShowing()) {
        } else {
            return super.dispatchTouchEvent(ev);

        }
        return false;
    }

    private void showPop() {
        View popView = getLayoutInflater().inflate(R.layout.pop_term_select, null);
        tvStartTime = popView.findViewById(R.id.tv_start_time);
        TextView tvOk = popView.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setWidth(titleName.getWidth());
        popupWindow.showAsDropDown(titleName);
        popupWindow.setOutsideTouchable(true);
        initWheelView(popView);
        // Every way this popup closes restores the window brightness that the caller dimmed with
        // makeWindowDark.
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(AddDayInventoryActivity.this));

        // The type set by the caller decides the field that gets filled: 1 means start date, 2
        // means end date. nYear of 0 falls back to today's date as yyyy-MM-dd.
        tvOk.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (type == 1) {
                if (nYear == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault());
                    String date = simpleDateFormat.format(new Date());
                    editStartData.setText(date);
                } else {
                    // This is written without zero padding, e.g. 2024-3-5, while the fallback
                    // gives 2024-03-05.
                    editStartData.setText(nYear + "-" + nMonth + "-" + nDay);
                }
            } else if (type == 2) {
                if (nYear == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault());
                    String date = simpleDateFormat.format(new Date());
                    editEndData.setText(date);
                } else {
                    editEndData.setText(nYear + "-" + nMonth + "-" + nDay);
                }
            }

        });
        popupWindow.showAtLocation(popView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initWheelView(View contentView) {

        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = calendar.get(Calendar.DATE);
        //   初始化开始年、月、日三个选择器
        wlStartYear = contentView.findViewById(R.id.wl_start_year);
        wlStartMonth = contentView.findViewById(R.id.wl_start_month);
        wlStartDay = contentView.findViewById(R.id.wl_start_day);

        NumericWheelAdapter startYearAdapter = new NumericWheelAdapter(this, 2000, 2100);
        startYearAdapter.setLabel(" ");
        wlStartYear.setViewAdapter(startYearAdapter);
        startYearAdapter.setTextColor(R.color.black);
        startYearAdapter.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        // The year wheel index is an offset from the adapter's lower bound of 2000, so index 24
        // means 2024. The day wheel is rebuilt whenever the year changes, because February's
        // length depends on it.
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });

        NumericWheelAdapter startMonthAdapter = new NumericWheelAdapter(this, 1, 12, "%02d");
        startMonthAdapter.setLabel(" ");
        wlStartMonth.setViewAdapter(startMonthAdapter);
        startMonthAdapter.setTextColor(R.color.black);
        startMonthAdapter.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        // The month wheel index is 0-based, so index 0 is month 1. The day adapter is rebuilt so
        // its range matches the new month.
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });


        initStartDayAdapter();

        // These are set after all three adapters exist, so the wheels open on today. Today's date
        // maps to wheel indices by subtracting 2000 from the year and 1 from the month and day.
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);
    }


    /**
     * The day wheel covers 1 to the length of curMonth in curYear. Example: 1 to 31 for month 1.
     */
    private void initStartDayAdapter() {
        NumericWheelAdapter startDayAdapter = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        startDayAdapter.setLabel(" ");
        wlStartDay.setViewAdapter(startDayAdapter);
        startDayAdapter.setTextColor(R.color.black);
        startDayAdapter.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * Maps the day wheel index to nDay for the month in nMonth. An index past the month's end
     * wraps to the start instead of being kept. In a 30-day month, index 30 gives 30 % 30 + 1 = 1.
     * In February of a year not divisible by 4, index 28 gives 28 % 28 + 1 = 1.
     */
    private void setCorrectDay() {
        int dateSelected = wlStartDay.getCurrentItem();
        boolean bissextile = nYear % 4 == 0;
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
                if (dateSelected > 27) {
                    if (bissextile) {
                        nDay = dateSelected % 29 + 1;
                    } else {
                        nDay = dateSelected % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
            default:
                if (dateSelected > 29) {
                    nDay = dateSelected % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }
    }

    /**
     * Returns the day count for a 1-based month. Any year divisible by 4 gets a 29-day February.
     * An unknown month falls through to 30. Example: getDay(2024, 2) = 29, getDay(2023, 2) = 28.
     */
    public int getDay(int nyear, int nmonth) {
        int day = 0;
        boolean bissextile = nyear % 4 == 0;
        switch (nmonth) {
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
                if (bissextile) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
            default:
                day = 30;
                break;
        }
        return day;
    }

    @Override
    public void clickOpen(int position) {
        // The cached children of the tapped group and the shared detailBeans are emptied before
        // openChildList runs. This keeps results from an earlier expansion from mixing in.
        List<DayClearScanBean.DetailBean.ExplanDetileBean> explanBeans = dayClearDetailBeans.get(position).getExplanDetile();
        if (explanBeans != null && explanBeans.size() > 0) {
            explanBeans.clear();
        }

        if (detailBeans != null && detailBeans.size() > 0) {
            detailBeans.clear();
        }


        openChildList(position);
        // The expanded flag is set first and cleared again if the group was already open, so it
        // ends up matching the new state.
        dayClearDetailBeans.get(position).setZhankaitype(true);
        if (expandableListView.isGroupExpanded(position)) {
            expandableListView.collapseGroup(position);
            dayClearDetailBeans.get(position).setZhankaitype(false);
        } else {
            expandableListView.expandGroup(position);
            // Expanding one group collapses all the others, so at most one is open.
            for (int i = 0; i < dayClearDetailBeans.size(); i++) {
                if (position != i) {
                    expandableListView.collapseGroup(i);
                }
            }
        }
    }

    @Override
    public void clickAdd(int position) {

        // Only the document's operator, or a user whose name occurs in the sAgenters string, may
        // add. The check on sAgenters is a substring match against the comma-joined names.
        if (!dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName",
                "").toString()) && !dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString())) {
            CommonUtils.showToast(AddDayInventoryActivity.this, R.string.not_operator_and_agenter2);
        } else {
            // Adding needs both menu rights 41802 and 41816. A document with status 1 is refused
            // even then.
            if (RequestDictionaries.getInstance().getMenuRight("41802")) {
                if (RequestDictionaries.getInstance().getMenuRight("41816")) {
                    if (dayClearScanBeans.get(0).getStatus() == 1) {
                        Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                    } else {
                        dialogNew(position);
                    }
                } else {
                    Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
            }
        }

    }


}
