/*
 * Screen for building a purchase-order query from an order number, supplier, salesman, operator,
 * status and a date range, then running it. Values come from typing, from picker screens returned
 * through onActivityResult, from a bottom status list, from a date wheel popup and from barcode
 * scans, and every scan path ends in requestSiteOrNot, which fills the order number and searches.
 * purchaseSearch copies the form into a SearchBean and calls getBranchList, which sends an
 * encrypted GET request and, on a response, opens PurchaseActivity with that bean and finishes.
 * The date popup shares state through type (which field is being set) and nYear/nMonth/nDay
 * (written by the wheel scroll listener). The scan receiver is registered in onResume and
 * unregistered in onPause.
 */
package project.sirui.newsrapp.purchase;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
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

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesPersonBean;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.PopAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 采购单查询界面
 */

public class PurchaseSearch extends BaseActivity
{
    private EditText order;
    private TextView back;
    private TextView supplierInput;
    private TextView statusInput;
    private TextView dataStart;
    private TextView dataEnd;
    private TextView search;
    private ImageButton supplierBtn;
    private RelativeLayout rlMain;
    private Context mContext;
    private IntentFilter mFilter;
    private BroadcastReceiver mReceiver;
    /**
     * Last scanned code from the broadcast receiver or alpsReceive; scanStatus below is only
     * filled by the broadcast path.
     */
    private String scanResult;
    private String scanStatus;
    // 请求QRCode
    private static final int REQUEST_QR_CODE = 1;
    /**
     * Status label the caller passes as "typeChoose"; only read by getBranchList while searchBean
     * is still null.
     */
    private String typeContents;
    private TextView tvStartTime;
    /**
     * Shared by the status list popup and the date popup; each open replaces it, so dismiss and OK
     * handlers act on the most recently opened one.
     */
    private PopupWindow popupWindow;
    private WheelView wlStartYear;
    private WheelView wlStartMonth;
    private WheelView wlStartDay;
    /**
     * Year and month the day wheel is sized for; the year and month changing listeners update them
     * and rebuild the day adapter.
     */
    private int curYear;
    private int curMonth;
    /**
     * Date confirmed by the latest finished wheel scroll; showPop sets nYear to 0 on each open,
     * which the OK handler reads as "nothing picked".
     */
    private int nYear;
    private int nMonth;
    private int nDay;
    /**
     * Null until purchaseSearch first runs; getBranchList chooses between form values and defaults
     * on this.
     */
    private SearchBean searchBean;
    private RelativeLayout selectMore;
    private ImageButton salePersonMore;
    private TextView salePerson;
    private ImageButton supplierMore;
    private TextView clear;
    private List<CheckBean> checkBeans = new ArrayList<>();
    /**
     * Position in this array equals the status code sent to the server, e.g. 已审核 at index 3 is
     * sent as "3"; the labels must match the texts compared in purchaseSearch and getBranchList.
     */
    private String[] array = new String[]{"全部", "待提交", "待审核", "已审核",};
    /**
     * SearchActivity is opened with 16 for a vendor and expected to answer 17, and with 10 for a
     * salesman answering 11; 97 is the operator request code and is also the result code
     * onActivityResult checks.
     */
    public static final int PROVIDER_RESULT_CODE = 17;
    public static final int PROVIDER_REQUEST_CODE = 16;
    public static final int SALES_MAN_REQUEST_CODE = 10;
    public static final int SALES_MAN_RESULT_CODE = 11;
    public static final int OPERATOR_REQUEST_SEARCH_CODE = 97;
    private TextView selectOperator;
    private LinearLayout cgdataendLayout;
    private LinearLayout cgdatastartLayout;
    /**
     * 1 means the start date is being picked, 2 the end date; set by the date layout clicks before
     * showPop and read by the popup's OK handler.
     */
    private int type;
    private ImageButton searchOperator;

    @Override
    protected void initView()
    {
        // Both date fields start at today; the "type" extra decides whether the "data" extra
        // prefills the supplier (1) or the salesman (2), any other value prefills nothing.
        setContentView(R.layout.caigoudanserch);
        rlMain = (RelativeLayout) findViewById(R.id.cgrl_main);
        cgdataendLayout = (LinearLayout) findViewById(R.id.cgdataend_layout);
        cgdatastartLayout = (LinearLayout) findViewById(R.id.cgdatastart_layout);
        Intent intent = getIntent();
        String typeString = intent.getStringExtra("data");
        typeContents = intent.getStringExtra("typeChoose");
        int type = intent.getIntExtra("type", 0);
        order = (EditText) findViewById(R.id.cgserchshurukuang);
        back = (TextView) findViewById(R.id.cjback);
        dataStart = (TextView) findViewById(R.id.cgdatastart);
        supplierInput = (TextView) findViewById(R.id.gongyingshangshuru);
        supplierInput.setFocusable(false);
        salePerson = (TextView) findViewById(R.id.yewuyuanshuru);
        statusInput = (TextView) findViewById(R.id.zhuangtaishuru);
        dataEnd = (TextView) findViewById(R.id.cgdataend);
        search = (TextView) findViewById(R.id.cgchaxun);
        supplierBtn = (ImageButton) findViewById(R.id.cglgongyingshangdianji);
        selectMore = (RelativeLayout) findViewById(R.id.duoxuan);
        salePersonMore = (ImageButton) findViewById(R.id.cgdywy);
        supplierMore = (ImageButton) findViewById(R.id.cgdserch);
        dataStart.setText(CommonUtils.getCurrentDate());
        dataEnd.setText(CommonUtils.getCurrentDate());
        clear = findViewById(R.id.qingkong);
        searchOperator = findViewById(R.id.search_operator);
        selectOperator = findViewById(R.id.select_operator);

        // Restores the status last saved by purchaseSearch under TypeContent, with 待提交 when
        // nothing is saved.
        statusInput.setText(SharedPreferencesUtil.getData(this, "TypeContent", "待提交").toString());
        if (type == 1)
        {
            supplierInput.setText(typeString);
        }

        if (type == 2)
        {
            salePerson.setText(typeString);
        }

        initCheckBeans();
        mContext = this;
        // Scanner results arrive as this broadcast; only state "ok" starts a lookup, any other
        // state shows a no-data toast.
        mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(scanStatus))
                {
                    requestSiteOrNot(scanResult);
                } else
                {
                    Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * 智率扫描
     *
     * @param scanResult
     */

    @Override
    public void alpsReceive(String scanResult)
    {
        super.alpsReceive(scanResult);
        // Second scan entry point; "".equals(null) is false, so a null code passes the first test
        // and is stopped by the null check.
        if (!"".equals(scanResult) && scanResult != null)
        {
            this.scanResult = scanResult;
            requestSiteOrNot(this.scanResult);
        }
    }

    private void initCheckBeans()
    {
        // Builds one CheckBean per status label, in array order, so a list row's position matches
        // its status code.
        for (String s : array)
        {
            CheckBean checkBean = new CheckBean();
            checkBean.setName(s);
            checkBeans.add(checkBean);
        }
    }

    @Override
    protected void initData()
    {
        clear.setOnClickListener((view) ->
        {
            // Clears only the free-text criteria; status and both dates keep their values.
            order.setText("");
            supplierInput.setText("");
            salePerson.setText("");
            selectOperator.setText("");
        });
        supplierMore.setOnClickListener((view) ->
        {
            //跳转到选择供应商界面  通过startactivityforresult来跳转
            Intent purchase_choice_supplier_intent = new Intent();
            purchase_choice_supplier_intent.setClass(PurchaseSearch.this, SearchActivity.class);
            // These extras select the vendor list in SearchActivity; the chosen vendor returns as
            // ProviderData with result code 17.
            purchase_choice_supplier_intent.putExtra("Purchase", "Purchase_New_Add");
            purchase_choice_supplier_intent.putExtra("Purchase_Type", "Provider");
            startActivityForResult(purchase_choice_supplier_intent, PROVIDER_REQUEST_CODE);
        });

        salePersonMore.setOnClickListener((view) ->
        {
            Intent intent = new Intent();
            intent.setClass(PurchaseSearch.this, SearchActivity.class);
            intent.putExtra("sale", "sale_new_add");
            intent.putExtra("sale_type", "Salesman");
            // The add option is hidden in the salesman picker; the choice returns as SalesmanData
            // with result code 11.
            intent.putExtra("is_visibility_add", false);
            startActivityForResult(intent, SALES_MAN_REQUEST_CODE);
        });
        selectMore.setOnClickListener((view) ->
        {
            downShowPopupWindow();
        });

        supplierBtn.setOnClickListener((view) ->
        {
            // The capture screen is launched only from the permission callback, so nothing opens
            // until camera permission is granted; its answer returns under REQUEST_QR_CODE.
            CommonUtils.givePermission(this, (permission) ->
            {
                Intent intent1 = new Intent(PurchaseSearch.this, CaptureActivity.class);
                startActivityForResult(intent1, REQUEST_QR_CODE);
            }, Manifest.permission.CAMERA);
        });

        back.setOnClickListener((view) ->
        {
            // Back returns by starting PurchaseActivity and finishing, the same as the hardware
            // back key in onKeyDown.
            Intent intent2 = new Intent();
            intent2.setClass(PurchaseSearch.this, PurchaseActivity.class);
            startActivity(intent2);
            finish();
        });

        search.setOnClickListener((view) ->
        {
            MobclickAgent.onEvent(PurchaseSearch.this, "Event_Purchase_Query_Click");
            purchaseSearch();
        });

        cgdatastartLayout.setOnClickListener((view) ->
        {
            // Must be set before showPop so the OK handler writes the chosen date into the right
            // field.
            type = 1;
            showPop();
            // Dims the window to alpha 0.5; the date popup's dismiss listener restores 1.0.
            makeWindowDark();
        });

        cgdataendLayout.setOnClickListener((view) ->
        {
            type = 2;
            showPop();
            makeWindowDark();
        });

        searchOperator.setOnClickListener((view) ->
        {
            Intent intent = new Intent();
            intent.setClass(this, SearchActivity.class);
            // The chosen operator returns with result code 97, an "operator" marker extra and the
            // name in operatorData.
            intent.putExtra("operator", "operator");
            startActivityForResult(intent, OPERATOR_REQUEST_SEARCH_CODE);
        });
    }

    private void purchaseSearch()
    {
        // A new bean replaces any earlier one on each search, and the request always asks for page
        // 1.
        searchBean = new SearchBean();
        searchBean.setDanhao(order.getText().toString());
        searchBean.setStartdata(dataStart.getText().toString());
        searchBean.setEnddata(dataEnd.getText().toString());
        searchBean.setKehu(supplierInput.getText().toString());
        // Labels map to codes 0 to 3 in array order; text matching none of them leaves the status
        // code unset.
        if ("全部".equals(statusInput.getText().toString()))
        {
            searchBean.setZhuangtai("0");
        } else if ("待提交".equals(statusInput.getText().toString()))
        {
            searchBean.setZhuangtai("1");
        } else if ("待审核".equals(statusInput.getText().toString()))
        {
            searchBean.setZhuangtai("2");
        } else if ("已审核".equals(statusInput.getText().toString()))
        {
            searchBean.setZhuangtai("3");
        }
        // Saved whatever the text is, so initView shows the same status the next time the screen
        // opens.
        SharedPreferencesUtil.saveData(PurchaseSearch.this, "TypeContent", statusInput.getText().toString());
        searchBean.setYewuyuan(salePerson.getText().toString());
        searchBean.setOperator(selectOperator.getText().toString());
        getBranchList(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back key leaves through PurchaseActivity like the back button; returning false
            // consumes nothing further here.
            Intent intent3 = new Intent();
            intent3.setClass(PurchaseSearch.this, PurchaseActivity.class);
            startActivity(intent3);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * popudownside
     */

    private void downShowPopupWindow()
    {
        // Bottom sheet listing the statuses; tapping a row writes its label into statusInput and
        // closes the sheet.
        View view = this.getLayoutInflater().inflate(R.layout.popdibu_tankuang, null);
        this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable());
        this.popupWindow.setFocusable(true);
        this.popupWindow.setAnimationStyle(R.style.Popupwindow);
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        ListView listView = (ListView) view.findViewById(R.id.poplistview);
        listView.setAdapter(new PopAdapter(checkBeans, this));
        TextView quxiao = (TextView) view.findViewById(R.id.popquxiao);

        quxiao.setOnClickListener((clickview) -> popupWindow.dismiss());
        // Dismissing by any route restores the window through Tools.makeWindowLight.
        this.popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(PurchaseSearch.this));
        // Keeps the window at full opacity while adding the dim-behind flag.
        this.backgroundAlpha(1.0F);
        listView.setOnItemClickListener((parent, vie, position, id) ->
        {
            statusInput.setText(checkBeans.get(position).getName());
            popupWindow.dismiss();
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void backgroundAlpha(float bgAlpha)
    {
        // Applies the given alpha to the whole activity window, e.g. 1.0F is fully opaque, and
        // always adds FLAG_DIM_BEHIND.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 设置时间
     */
    private void showPop()
    {
        // Date popup anchored at the bottom of rlMain; the wheels open on today's date, not on the
        // field's current text.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_term_select, null);
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 初始化滚轮
        initWheelView(view);
        nYear = 0;
        popupWindow.setOnDismissListener(this::makeWindowLight);
        tvOk.setOnClickListener((v) ->
        {
            // The popup closes before validation, so a rejected date only shows a toast, leaves
            // the field as it was and needs the popup reopened.
            popupWindow.dismiss();
            //提示开始时间不能小于结束时间
            if (type == 1)
            {
                // nYear is 0 each time the picker opens, until a wheel scroll has finished in it,
                // so an untouched picker falls back to today's date, which the wheels show.
                if (nYear == 0)
                {
                    @SuppressLint("SimpleDateFormat")
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String date = df.format(new Date());
                    dataStart.setText(date);
                } else
                {
                    // Built without zero padding, e.g. year 2024, month 3, day 5 gives "2024-3-5";
                    // a result of -1 from compareToDate with the end date first rejects the start
                    // date.
                    String date = nYear + "-" + nMonth + "-" + nDay;
                    if (CommonUtils.compareToDate(dataEnd != null ? dataEnd.getText().toString() : "0000-00-00", date) == -1)
                    {
                        Toast.makeText(this, "开始日期大于结束日期", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        dataStart.setText(date);
                    }
                }
            } else if (type == 2)
            {
                if (nYear == 0)
                {
                    @SuppressLint("SimpleDateFormat")
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String date = df.format(new Date());
                    dataEnd.setText(date);
                } else
                {
                    String date = nYear + "-" + nMonth + "-" + nDay;
                    // Mirror of the start check: the new end date goes first and a result of -1
                    // rejects it.
                    if (CommonUtils.compareToDate(date, dataStart != null ? dataStart.getText().toString() : "0000-00-00") == -1)
                    {
                        Toast.makeText(this, "结束日期小于开始日期", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        dataEnd.setText(date);
                    }
                }
            }
        });

        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 初始化滚轮
     *
     * @param view
     */
    private void initWheelView(View view)
    {
        // Year wheel covers 2000 to 2100 with index = year - 2000, e.g. 2024 is index 24; month
        // index = month - 1.
        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        wlStartYear = view.findViewById(R.id.wl_start_year);
        wlStartMonth = view.findViewById(R.id.wl_start_month);
        wlStartDay = view.findViewById(R.id.wl_start_day);
        //设置年成员
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(PurchaseSearch.this, 2000, 2100);
        numericWheelAdapter.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapter);
        numericWheelAdapter.setTextColor(R.color.black);
        numericWheelAdapter.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        wlStartYear.addChangingListener((wheel, oldValue, newValue) ->
        {
            // Turning a wheel resizes the day wheel for the new month, e.g. moving to February
            // 2023 rebuilds it with 28 rows.
            curYear = newValue + 2000;
            initStartDayAdapter();
        });

        //设置月成员
        numericWheelAdapter = new NumericWheelAdapter(PurchaseSearch.this, 1, 12, "%02d");
        numericWheelAdapter.setLabel(" ");
        wlStartMonth.setViewAdapter(numericWheelAdapter);
        numericWheelAdapter.setTextColor(R.color.black);
        numericWheelAdapter.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) ->
        {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });

        //设置天成员
        initStartDayAdapter();
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(day - 1);

    }

    /**
     * 设置天成员
     */
    private void initStartDayAdapter()
    {
        // Replaces the day wheel's adapter with 1 to getDay(curYear, curMonth) but leaves its
        // current item alone, so that index can exceed the new length until setCorrectDay maps it
        // back.
        NumericWheelAdapter startNumericWheelAdapter = new NumericWheelAdapter(PurchaseSearch.this, 1, getDay(curYear, curMonth), "%02d");
        startNumericWheelAdapter.setLabel(" ");
        wlStartDay.setViewAdapter(startNumericWheelAdapter);
        startNumericWheelAdapter.setTextColor(R.color.black);
        startNumericWheelAdapter.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * 滚动监听
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener()
    {
        /**
         * Callback method to be invoked when scrolling started.
         * @param wheel
         * the wheel view whose state has changed.
         */
        @Override
        public void onScrollingStarted(WheelView wheel)
        {

        }

        /**
         * Callback method to be invoked when scrolling ended.
         * @param wheel
         * the wheel view whose state has changed.
         */
        @Override
        public void onScrollingFinished(WheelView wheel)
        {
            // Reads the wheel positions rather than curYear/curMonth, wraps the day into range,
            // then shows the result as a preview in tvStartTime.
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }
    };

    /**
     * 设置正确的天数
     */
    private void setCorrectDay()
    {
        // n is the raw day index, which can still point past the end of a shorter month after a
        // month or year change.
        int n = wlStartDay.getCurrentItem();
        boolean b = true;
        // Leap year follows the Gregorian rule, the same rule getDay uses, so the wheel length
        // and this correction agree.
        if (nYear % 4 != 0 || (nYear % 100 == 0 && nYear % 400 != 0))
        {
            b = false;
        }
        switch (nMonth)
        {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
            {
                // 31-day months need no correction, since every index from 0 to 30 is a valid day.
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            }
            case 2:
            {
                if (n > 27)
                {
                    // Out-of-range February indexes wrap around, e.g. index 29 in a common year
                    // gives 29 % 28 + 1 = 2 and in a leap year 29 % 29 + 1 = 1.
                    nDay = b ? (n % 29) + 1 : (n % 28) + 1;
                } else
                {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            }
            default:
            {
                if (n > 29)
                {
                    // In a 30-day month only index 30 overflows and wraps to 30 % 30 + 1 = 1.
                    nDay = (n % 30) + 1;
                } else
                {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
            }
        }
    }

    /**
     * 获取每月的天数
     */
    public int getDay(int year, int month)
    {
        // Returns the month length used to size the day wheel; month is 1-based here, e.g.
        // getDay(2024, 4) returns 30.
        int day = 30;
        boolean flag = true;
        // Any leap year (Gregorian rule) gets 29 February days, e.g. 2024 gives 29 and 2023 gives 28.
        // Months not listed below, meaning 4, 6, 9 and 11, get 30.
        if (year % 4 != 0 || (year % 100 == 0 && year % 400 != 0))
        {
            flag = false;
        }
        switch (month)
        {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
            {
                return 31;
            }
            case 2:
            {
                return flag ? 29 : 28;
            }
            default:
            {
                return day;
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void makeWindowDark()
    {
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Half-transparent window while the date popup is open.
        wl.alpha = 0.5f;//这句就是设置窗口里崆件的透明度的．０.０全透明．１.０不透明．
        window.setAttributes(wl);
    }

    private void makeWindowLight()
    {
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1.0f;//这句就是设置窗口里崆件的透明度的．０.０全透明．１.０不透明．
        window.setAttributes(wl);
    }
    // activity回来接收数据

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Each branch is picked by its request/result code pair and needs non-null data; the
        // operator branch is matched by result code only.
        super.onActivityResult(requestCode, resultCode, data);
        // 处理扫描结果
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE && data != null)
        {
            String result = data.getStringExtra("result");
            requestSiteOrNot(result);
        } else if (requestCode == SALES_MAN_REQUEST_CODE && resultCode == SALES_MAN_RESULT_CODE && data != null)
        {
            //获取选择之后的数据，此处的数据为一个实体对象。
            DictionariesPersonBean.DataBean salesManBean = data.getParcelableExtra("SalesmanData");
            // The salesman's name is the only part of the returned bean shown in the form.
            String name = salesManBean.getName();
            salePerson.setText(name);
        } else if (requestCode == PROVIDER_REQUEST_CODE && resultCode == PROVIDER_RESULT_CODE && data != null)
        {
            VendorBean parcelableExtra = data.getParcelableExtra("ProviderData");
            // The vendor's NameC is what the form shows and what is later sent as VendorName.
            String nameC = parcelableExtra.getNameC();
            supplierInput.setText(nameC);
        } else if (data != null && resultCode == OPERATOR_REQUEST_SEARCH_CODE)
        {
            String operator = data.getStringExtra("operator");
            // The operator name is taken only when the marker extra equals "operator".
            if ("operator".equals(operator))
            {
                String operatorData = data.getStringExtra("operatorData");
                selectOperator.setText(operatorData);
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registered only while resumed, paired with the unregister in onPause; both need
        // mReceiver and mFilter from initView.
        registerReceiver(mReceiver, mFilter);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        //注销掉广播
        unregisterReceiver(mReceiver);
    }

    public void requestSiteOrNot(String result2)
    {
        // The raw scan goes to BusinessUtils.filterScanResultBridge; in its callback the value
        // under 单据号 replaces the order number and a search runs with all other current criteria.
        BusinessUtils.filterScanResultBridge(result2, new BusinessUtils.OnScanFilterListener()
        {
            @Override
            public void onFilter(String scanResult, Map<String, String> map, int branchOrSite)
            {
                order.setText(BusinessUtils.filterScanResult(scanResult, map, "单据号"));
                purchaseSearch();
            }
        });
    }

    public void getBranchList(int page)
    {
        // With a bean the form values are sent; without one the status comes from typeContents and
        // the range is today to today with blank filters.
        JSONObject jsonObject = new JSONObject();
        try
        {
            if (searchBean != null)
            {
                jsonObject.put("VagueWhere", "");
                jsonObject.put("PurchaseNo", searchBean.getDanhao());
                jsonObject.put("StartDate", searchBean.getStartdata());
                jsonObject.put("EndDate", searchBean.getEnddata());
                jsonObject.put("VendorName", searchBean.getKehu());
                jsonObject.put("ManiputeCode", searchBean.getYewuzhidanren());
                jsonObject.put("Status", searchBean.getZhuangtai());
                jsonObject.put("SalesMan", searchBean.getYewuyuan());
                jsonObject.put("SearchOperator", searchBean.getOperator());
            } else
            {
                //如果传递过来的字符串为全部的话，传0
                if ("全部".equals(typeContents))
                {
                    jsonObject.put("Status", "0");
                }
                //如果传递过来的字符串为待提交的话，传1
                else if ("待提交".equals(typeContents))
                {
                    jsonObject.put("Status", "1");
                }
                //如果传递过来的字符串为待审核的话，传2
                else if ("待审核".equals(typeContents))
                {
                    jsonObject.put("Status", "2");
                }
                //如果传递过来的字符串为已审核的话，传3
                else if ("已审核".equals(typeContents))
                {
                    jsonObject.put("Status", "3");
                }


                jsonObject.put("VagueWhere", "");
                jsonObject.put("PurchaseNo", "");
                jsonObject.put("StartDate", CommonUtils.getCurrentDate());
                jsonObject.put("EndDate", CommonUtils.getCurrentDate());
                jsonObject.put("VendorName", "");
                jsonObject.put("ManiputeCode", "");
                jsonObject.put("SearchOperator", "");
            }

            // Paging and session values are added in both branches; the login details are read
            // from shared preferences, with "" when a key is missing.
            jsonObject.put("PageIndex", page);
            jsonObject.put("PageSize", "20");

            jsonObject.put("ZTName", SharedPreferencesUtil.getData(PurchaseSearch.this, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(PurchaseSearch.this, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(PurchaseSearch.this, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(PurchaseSearch.this, "PhoneMac", "").toString());
            jsonObject.put("Operator", SharedPreferencesUtil.getData(PurchaseSearch.this, "UserName", "").toString());

        } catch (JSONException e)
        {
            // A JSON error only prints its trace, and the request is still sent with whatever
            // fields were added before it.
            e.printStackTrace();
        }
        // The whole JSON is encrypted and sent as the parameter query value, appended to the base
        // address stored under IPadress with GetReceiptList.
        String parameter = AesActivity.encrypt(jsonObject.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetReceiptList?parameter=" + parameter;
        OkHttpUtils
                .get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new StringCallback()
                {

                    @Override
                    public void onResponse(String response, int id)
                    {
                        // The response body is not read here; the criteria are handed to
                        // PurchaseActivity in the searchBean extra and this screen finishes.
                        Intent intent = new Intent();
                        intent.setClass(PurchaseSearch.this, PurchaseActivity.class);
                        intent.putExtra("searchBean", searchBean);
                        startActivity(intent);
                        finish();
                    }
                });
    }
}
