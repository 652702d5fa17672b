package project.sirui.newsrapp.inventorykeeper.inventory;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.InventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ResponsePeopleBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.OperatorAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 添加盘点单
 */

public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback {
    /**
     * Header list for the stocktake; every action reads only element 0 (operator, agents, status,
     * depot, ID).
     */
    private ArrayList<DayClearScanBean> dayClearScanBeanArrayList = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailList = new ArrayList<>();
    private myExpandableListView expandableListView;
    private List<DayClearScanBean.DetailBean.ExplanDetileBean> detailBeanList = new ArrayList<>();
    private AlertDialog auditDialog;
    private TextView dialogSubmit;
    private TextView tvStartTime;// 选择期初时间
    private WheelView wlStartYear;
    private WheelView wlStartMonth;
    private WheelView wlStartDay;
    private int curYear;
    private int nYear;
    private int curMonth;// 开始选择月份
    private int nMonth;
    private int nDay;
    private TextView editStartData;// 编辑期初时间
    private PopupWindow popupWindow;
    private int type;
    private ClearEditText remarkEdit;// 备注
    private ClearEditText responsiblePeopleTxt;// 经办人
    private TextView selectDepot;// 仓库
    private TextView titleName;// 标题
    private AlertDialog responsibleDialog;// 编辑盘点单对话框
    /**
     * Mode flag for adding a count; set to 2 by the all-in action before addCheckOk runs.
     */
    private int allInType = 0;//  全入操作
    private List<ResponsePeopleBean> responsePeopleBeanArrayList = new ArrayList<>();// 经办人集合

    /**
     * 提交确认
     */
    private void submitDialog() {
        auditDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    auditDialog.dismiss();
                }).create();
        // 获取布局中的取消图标，并设置监听事件
        ImageView imageView = (ImageView) auditDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> {
            auditDialog.dismiss();
        });
        // 获取布局中的 确认，并设置监听事件，用于调用接口
        this.dialogSubmit = (TextView) auditDialog.getView(R.id.shehequeren);
        this.dialogSubmit.setOnClickListener(v -> {
            submitOk();
            // The button is disabled after the first tap so one dialog cannot send the submit
            // twice. A new call to submitDialog builds a new button.
            dialogSubmit.setClickable(false);
            //友盟统计：提交事件打点
            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Submit");
        });
        // 获取布局中的标题 显示提交确认
        TextView title = (TextView) auditDialog.getView(R.id.titlename);
        title.setText("提交确认");
        TextView contextview = (TextView) auditDialog.getView(R.id.deteleneirong);
        contextview.setText("您确定要提交此单据吗");
        auditDialog.show();
    }

    /**
     * 编辑盘点单
     */
    private void editResponsible(View view) {
        responsibleDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.bjrqpandian)
                .setWidthAbdHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // 获取布局的取消图标，并设置监听事件
        ImageView imageView = (ImageView) responsibleDialog.getView(R.id.cancel_image_view);
        // 标题
        titleName = (TextView) responsibleDialog.getView(R.id.titlename);
        // 隐藏全盘时间的控件
        LinearLayout balanceDate = (LinearLayout) responsibleDialog.getView(R.id.balance_date);
        balanceDate.setVisibility(View.GONE);
        titleName.setText("编辑盘点单");
        // 获取布局中的 取消，并设置监听事件，用于关闭当前对话框
        TextView quxiao = (TextView) responsibleDialog.getView(R.id.bjpandianmingziquxiao);
        // 期初时间
        editStartData = (TextView) responsibleDialog.getView(R.id.bjstartdata);
        // Element 0 is read here before the size check below, so the list must already hold the
        // stocktake header when this dialog opens.
        editStartData.setText(CommonUtils.getDate(dayClearScanBeanArrayList.get(0).getPurchaseDate()));
        // 经办人layout
        RelativeLayout rlReposnsibaleLayout = (RelativeLayout) responsibleDialog.getView(R.id.jingbanrendianji);
        // 经办人 文本框
        responsiblePeopleTxt = (ClearEditText) responsibleDialog.getView(R.id.rqjingbanren);
        if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
            // The agent text is filled only when the header list has an entry.
            responsiblePeopleTxt.setText(dayClearScanBeanArrayList.get(0).getSAgenters());
        }
        // 备注
        remarkEdit = (ClearEditText) responsibleDialog.getView(R.id.rqsmbeizhu);
        remarkEdit.setText(dayClearScanBeanArrayList.get(0).getRemarks());
        // 仓库
        selectDepot = (TextView) responsibleDialog.getView(R.id.bjckdeport);
        selectDepot.setText(dayClearScanBeanArrayList.get(0).getDepot());
        // 确定
        TextView rqpdjbrqueding = (TextView) responsibleDialog.getView(R.id.rqpdjbrqueding);
        // 设置点击事件
        rqpdjbrqueding.setOnClickListener(v -> {
            // 编辑盘点单请求接口
            editResponsibleRequest(responsiblePeopleTxt, remarkEdit);
        });
        // 设置期初日期监听
        editStartData.setOnClickListener(v -> {
            // The start date can be changed only with this permission; type 1 tells the picker to
            // write into editStartData.
            boolean menuRight = RequestDictionaries.getInstance().getMenuRight("41229");
            if (menuRight) {
                type = 1;
                showPop();
                Tools.makeWindowDark(AddInventoryActivity.this);
            } else {
                showToast("您没有此权限不能此操作");
            }
        });
        imageView.setOnClickListener(v -> {
            responsibleDialog.dismiss();
            //设置屏幕亮度
            Tools.makeWindowLight(AddInventoryActivity.this);
        });
        // 点击取消
        quxiao.setOnClickListener(v -> {
            responsibleDialog.dismiss();
            //设置屏幕亮度
            Tools.makeWindowLight(AddInventoryActivity.this);
        });
        // 经办人点击
        rlReposnsibaleLayout.setOnClickListener(v -> responsibleOk(view, responsiblePeopleTxt));
        responsibleDialog.show();
    }

    /**
     * 编辑盘点单之确定请求接口
     * 修改经办人、备注、期初时间
     */
    public void editResponsibleRequest(ClearEditText responsiblePeopleTxt, ClearEditText remarkEdit) {
        // 通过AES 进行加密提交，提交的json 数据
        JSONObject json = new JSONObject();
        try {
            json.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            json.put("sAgenters", responsiblePeopleTxt.getText().toString());    // 经办人
            json.put("Remarks", remarkEdit.getText().toString());            // 备注
            json.put("PurchaseDate", editStartData.getText().toString());         // 期初日期
            // Android's JSONObject.put with a null value removes the key, so IODate is left out of
            // the JSON rather than sent as null.
            json.put("IODate", null);
            json.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            json.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            // If a put fails, the request still goes out with the fields already added.
            e.printStackTrace();
        }
        // The body is "=" followed by the AES-encrypted JSON, sent as form-urlencoded to the
        // stored server address.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "EditTakeStock";
        OkHttpUtils.postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(json.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Only a response closes the dialog, restores the window brightness and
                        // reloads the data.
                        responsibleDialog.dismiss();
                        Tools.makeWindowLight(AddInventoryActivity.this);
                        Toast.makeText(AddInventoryActivity.this, "指派成功", Toast.LENGTH_SHORT).show();
                        refreshRequest(-1);
                    }
                });
    }

    /**
     * 编辑盘点单之指派经办人
     */
    public void responsibleOk(View view, ClearEditText responsiblePeopleTxt) {
        JSONObject json = new JSONObject();
        try {
            json.put("Depot", dayClearScanBeanArrayList.get(0).getDepot());
            json.put("MgeDepotStr", SharedPreferencesUtil.getData(AddInventoryActivity.this, "MgeDepotStr", ""));
            json.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            json.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // AES加密
        String content = AesActivity.encrypt(json.toString());
        // The encrypted JSON travels as the query value of parameter on a GET.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetAgenterList?parameter=" + content;
        OkHttpUtils.get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        closeDialog();
                        if (response != null) {
                            String decrypt = AesActivity.decrypt(response);
                            Gson gson = new Gson();
                            // Each response replaces the agent list, so the selection flags start
                            // from what the server returns.
                            responsePeopleBeanArrayList = gson.fromJson(decrypt, new TypeToken<List<ResponsePeopleBean>>() {
                            }.getType());
                            // The picker opens only after the list arrives. With a null response
                            // nothing opens and the loading dialog is already closed.
                            showPopupWindow(responsePeopleBeanArrayList, view, responsiblePeopleTxt);
                        }
                    }
                });
    }

    /**
     * 经办人的弹出框
     */
    private void showPopupWindow(List<ResponsePeopleBean> responsePeopleBeanlist, View view, ClearEditText responsiblePeopleTxt) {
        // 加载popupwindow弹框
        View peopleView = getLayoutInflater().inflate(R.layout.jingbanrenpop, null);
        peopleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Width is fixed at 400 pixels; the height follows the list.
        final PopupWindow peoplePopupWindow = new PopupWindow(peopleView, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        peoplePopupWindow.showAsDropDown(responsiblePeopleTxt);     // 设置popupwindow显示的位置
        peoplePopupWindow.setBackgroundDrawable(new ColorDrawable());       // 背景
        peoplePopupWindow.setFocusable(true);                               // 获取焦点
        peoplePopupWindow.showAsDropDown(view);               // 指定PopupWindow的对齐位置
        // popupwindow的list集合
        ListView lvPeopleList = (ListView) peopleView.findViewById(R.id.lv_list);
        // 取消popupwindow
        TextView quxiao = (TextView) peopleView.findViewById(R.id.jingbanrenpopquxiao);
        // 给取消事件设置监听
        quxiao.setOnClickListener(v -> peoplePopupWindow.dismiss());
        OperatorAdapter operatorAdapter = new OperatorAdapter(this);
        operatorAdapter.setList(responsePeopleBeanlist);
        lvPeopleList.setAdapter(operatorAdapter);
        // 拼接选中的每一个经办人
        StringBuilder sb = new StringBuilder();
        // listview的item的点击监听
        lvPeopleList.setOnItemClickListener((parent, view1, position, id) -> {
            // 点击后必须修改状态值，否则点击不生效
            ResponsePeopleBean responsePeopleBean = responsePeopleBeanlist.get(position);
            // Tapping toggles the flag stored on the bean, so the selection persists across taps
            // while this list is shown.
            responsePeopleBean.setType(responsePeopleBean.getType() ? false : true);
            // The text is rebuilt from every selected bean on each tap, in list order and each
            // followed by a comma. For example, selecting A then B gives "A,B,".
            sb.delete(0, sb.length());
            // 筛选出被选中的每一个
            for (int i = 0; i < responsePeopleBeanlist.size(); i++) {
                ResponsePeopleBean People = responsePeopleBeanlist.get(i);
                if (People.getType()) {
                    sb.append(People.getSPerName());
                    sb.append(",");
                }
            }
            // 被选中的每一个经办人拼接成字符串显示在输入框
            responsiblePeopleTxt.setText(sb.toString());
            // 刷新适配器
            operatorAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 盘点明细弹框
     */
    private void searchPopupWindow() {
        View checkDetail = getLayoutInflater().inflate(R.layout.pandianmingxi, null);
        // 设置popupwindow在屏幕最底部
        popupWindow = new PopupWindow(checkDetail, ViewGroup.LayoutParams.MATCH_PARENT, 1000, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(checkDetail, Gravity.BOTTOM, 0, 0);
        TextView tvQuxiao = (TextView) checkDetail.findViewById(R.id.pandianmingziquxiao);
        tvQuxiao.setOnClickListener(v -> {
            popupWindow.dismiss();
            Tools.makeWindowLight(AddInventoryActivity.this);
        });
    }

    /**
     * popupwindow显示时拦截触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops every touch aimed at the activity window while the shared
        // popupWindow field is showing; the popup is its own window and still gets its own
        // touches. The field holds whichever popup opened last, the detail sheet or the date
        // picker.
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 进入编辑盘点单的时候选择时间弹框
     */
    private void showPop() {
        // 加载popupwindow弹框
        View view = getLayoutInflater().inflate(R.layout.pop_term_select, null);
        // 获取popupwindow中的文本框
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The picker takes the width of the edit dialog's title.
        popupWindow.setWidth(titleName.getWidth());
        popupWindow.showAsDropDown(titleName);
        popupWindow.setOutsideTouchable(true);
        // 初始化wheelview控件
        initWheelView(view);
        // 监听popupwndow的关闭操作
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(AddInventoryActivity.this));
        // The dialog closes first, then the chosen date is written back.
        tvOk.setOnClickListener(v -> {
            popupWindow.dismiss();
            // type is set to 1 only by the start-date click in editResponsible, so the text is
            // written only when this picker was opened from there.
            if (type == 1) {
                // When nYear is 0, today's date is used instead of the wheel values.
                if (nYear == 0) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault());
                    String format1 = format.format(new Date());
                    editStartData.setText(format1);
                } else {
                    // The numbers are joined without zero padding, so 2024, 3 and 5 give
                    // "2024-3-5". The branch above gives "2024-03-05" for the same day.
                    editStartData.setText(nYear + "-" + nMonth + "-" + nDay);
                }
            }
        });
        // 显示在底部
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 初始化wheelview
     */
    private void initWheelView(View view) {
        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH) + 1;
        int curDate = c.get(Calendar.DATE);
        // wheelview期初日期
        wlStartYear = (WheelView) view.findViewById(R.id.wl_start_year);
        wlStartMonth = (WheelView) view.findViewById(R.id.wl_start_month);
        wlStartDay = (WheelView) view.findViewById(R.id.wl_start_day);
        // 年
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 2000, 2100);
        numericWheelAdapter1.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapter1);
        numericWheelAdapter1.setTextColor(R.color.black);
        numericWheelAdapter1.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            // The wheel reports an index, not a year. Index 24 on the 2000 to 2100 adapter is
            // 2024. The day wheel is rebuilt so its length follows the new month.
            curYear = newValue + 2000;
            initStartDayAdapter();
        });

        // monthAdapter
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, 1, 12, "%02d");
        monthAdapter.setLabel(" ");
        wlStartMonth.setViewAdapter(monthAdapter);
        monthAdapter.setTextColor(R.color.black);
        monthAdapter.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            // The month index is zero-based, so index 1 is February.
            curMonth = newValue + 1;
            initStartDayAdapter();
        });

        // 日初始化
        initStartDayAdapter();
        // Inverse of the listeners: 2024 goes to index 24, March goes to index 2, and the 31st
        // goes to index 30.
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);
    }

    /**
     * 期初日期的日
     */
    private void initStartDayAdapter() {
        // The day wheel is rebuilt with getDay entries, for example 29 for February 2024.
        NumericWheelAdapter endDayAdapetr = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        endDayAdapetr.setLabel(" ");
        wlStartDay.setViewAdapter(endDayAdapetr);
        endDayAdapetr.setTextColor(R.color.black);
        endDayAdapetr.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * 修正天
     */
    private void setCorrectDay() {
        // corDay is the zero-based index on the day wheel. For months shorter than 31 days, an
        // index past the last valid day wraps: in a 30-day month, index 30 gives 30 % 30 + 1 = 1.
        // In a non-leap February, index 28 gives 28 % 28 + 1 = 1.
        int corDay = wlStartDay.getCurrentItem();
        // Same leap-year rule as getDay: a year counts as leap whenever it is divisible by 4.
        boolean leapyear = nYear % 4 == 0;
        switch (nMonth) {
            case 1:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 3:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 5:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 7:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 8:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 10:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 12:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2:
                if (corDay > 27) {
                    if (leapyear) {
                        nDay = corDay % 29 + 1;
                    } else {
                        nDay = corDay % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 4:
                if (corDay > 29) {
                    nDay = corDay % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 6:
                if (corDay > 29) {
                    nDay = corDay % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 9:
                if (corDay > 29) {
                    nDay = corDay % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 11:
            default:
                if (corDay > 29) {
                    nDay = corDay % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }
    }

    /**
     * 返回指定月份的天数
     */
    public int getDay(int year, int month) {
        // 30 is the default, covering April, June, September, November and any month number
        // outside 1 to 12.
        int day = 30;
        // A year is treated as leap when it divides by 4, so 2024 gives February 29 days and 2023
        // gives 28.
        boolean leapyear = year % 4 == 0;
        switch (month) {
            case 2:
                day = leapyear ? 29 : 28;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            default:
                break;
        }
        return day;
    }

    /**
     * 盘点明细的展开
     */
    @Override
    public void clickOpen(int position) {
        childOpen(position, 0);
    }

    private void childOpen(int position, int number) {
        // Old child rows are cleared before the request so reloaded rows do not add to previous
        // ones.
        List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailList.get(position).getExplanDetile();
        if (explanDetile != null && explanDetile.size() > 0) {
            explanDetile.clear();
        }
        if (detailBeanList != null && detailBeanList.size() > 0) {
            detailBeanList.clear();
        }
        openChildRequest(position);
        // The flag is set to expanded first and reset to false below if the tap collapses an open
        // group.
        dayClearDetailList.get(position).setZhankaitype(true);
        boolean groupExpanded = expandableListView.isGroupExpanded(position);
        if (groupExpanded) {
            expandableListView.collapseGroup(position);
            dayClearDetailList.get(position).setZhankaitype(false);
        } else {
            expandableListView.expandGroup(position);
            // Only one group stays open; every other group is collapsed.
            for (int i = 0; i < dayClearDetailList.size(); i++) {
                if (position == i) {
                    // 保证只能展开一个数据，多余的数据手动收缩
                    continue;
                } else {
                    expandableListView.collapseGroup(i);
                }
            }
        }
    }

    /**
     * 盘点明细的加号
     */
    @Override
    public void clickAdd(int position) {
        // 操作员
        String user = dayClearScanBeanArrayList.get(0).getOperator();
        // 经办人集合
        String sAgenters = dayClearScanBeanArrayList.get(0).getSAgenters();
        // 登录用户
        String userName = SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString();
        // The user must be the operator or appear in the agent string, which is a substring test
        // on the comma-joined names. Both fields must be non-null.
        if (!user.equals(userName) && !sAgenters.contains(userName)) {
            CommonUtils.showToast(this, R.string.not_operator_and_agenter2);
        } else {
            // 权限校验
            boolean menuRight = RequestDictionaries.getInstance().getMenuRight("41202");
            // Both permission codes are required before the status check.
            if (menuRight) {
                boolean menu = RequestDictionaries.getInstance().getMenuRight("41216");
                if (menu) {
                    // Status 1 marks a submitted stocktake; no more changes are accepted.
                    if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                        Toast.makeText(AddInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                    } else {
                        dialogAdd(position);
                    }
                } else {
                    Toast.makeText(AddInventoryActivity.this, "您没有权限不能此操作", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddInventoryActivity.this, "您没有权限不能此操作", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 盘点明细之下拉中的详情
     */
    @Override
    public void clickParticulars(int groupPosition) {
        PartDetailsBean scan = new PartDetailsBean();
        // An empty property is shown as "完好". A null property is passed through unchanged.
        scan.setsWareProperty("".equals(dayClearDetailList.get(groupPosition)
                .getSWareProperty()) ? "完好" : dayClearDetailList.get(groupPosition)
                .getSWareProperty());
        scan.setPartInno(dayClearDetailList.get(groupPosition).getPartinno());
        scan.setLxtype(1);
        // 跳转配件详情
        Intent intent = new Intent();
        intent.setClass(AddInventoryActivity.this, PartsDetailActivity.class);
        intent.putExtra("pjxq", scan);
        startActivity(intent);
    }

    /**
     * 全入 -- 盘点单的盘点明细不变点击
     */
    @Override
    public void allInClick(int position) {
        // 操作员
        String user = dayClearScanBeanArrayList.get(0).getOperator();
        // 经办人集合
        String sAgenters = dayClearScanBeanArrayList.get(0).getSAgenters();
        // 登录用户
        String userName = SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString();
        // 操作员不是登录用户并且经办人中没有当前登录用户
        if (!user.equals(userName) && !sAgenters.contains(userName)) {
            CommonUtils.showToast(this, R.string.not_operator_and_agenter2);
        } else {
            // 权限校验
            boolean menuRight = RequestDictionaries.getInstance().getMenuRight("41202");
            if (menuRight) {
                boolean menu = RequestDictionaries.getInstance().getMenuRight("41216");
                if (menu) {
                    //友盟统计：日清盘点页面'不变'打点
                    MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Day_Check_Detail_Unchanged");
                    if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                        Toast.makeText(AddInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                    } else {
                        // allInType is set before addCheckOk so that call sees this request as the
                        // all-in mode.
                        allInType = 2;
                        addCheckOk(position);
                    }
                } else {
                    Toast.makeText(AddInventoryActivity.this, "您无权此操作", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddInventoryActivity.this, "您无权此操作", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
