/*
 * Provides one search screen that the caller configures through Intent extras to look up
 * operators, brands, part names, warehouse locations, vendors, customers, staff, providers,
 * logistics or insurance companies. initView picks the mode from the extras, sets the hint and
 * starts any dictionary or parameter request. Each text change clears the shared temps list, runs
 * the one matching search method to refill it, and afterTextChanged shows the dropdown. Picking a
 * row, directly or through a tapped history entry, saves it to history and returns it with
 * setResult before finishing; bean lists kept index-aligned with temps map a row position to its
 * bean.
 */
package project.sirui.newsrapp.searchparts;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.bean.TLBrandBean;
import project.sirui.newsrapp.home.db.BrandBeanUtils;
import project.sirui.newsrapp.home.db.PartBeanUtils;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.bean.BrandBean;
import project.sirui.newsrapp.home.db.bean.PartBean;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesPersonBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.my.AddCustomerActivity;
import project.sirui.newsrapp.sale.bean.ResponseAddCustomerBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.LanguageConvent;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class SearchActivity extends BaseActivity {
    private EditText searchContent;
    private ListView listView;
    /**
     * Display strings behind Adapter. onTextChanged clears it and the active search method appends
     * to it. For the vendor, staff and operator modes, index i here matches index i in
     * customerData, salesmanData or operatorDataBeans, and onItemClick relies on that pairing.
     */
    private ArrayList<String> temps = new ArrayList<>();
    private Adapter arrayAdapter;
    /**
     * Each mode field holds its raw Intent extra and counts as active only when it equals its own
     * key constant; for example, operator is active only when the OPERATOR extra carried
     * "operator". A missing extra leaves the field null, and the constant-first equals() calls
     * treat that as inactive.
     */
    private String operator = "";
    private String operator2 = "";//负责人
    public static final String INTENT_RESULT="intent_result";
    private String brand = "";
    /**
     * Snapshot of the FIRSTZTNAME preference (default true) taken in initView. While it is true,
     * showHistoryData wipes the stored history for the current mode. Every text change stores
     * false, so history shown on later visits survives.
     */
    private boolean ztname;
    private TextView clearHistory;
    private ListView historyListView;
    private HistoryAdapter historyAdapter;

    public static final String PROVIDER_V2 = "Provider_V2";
    private String partName = "";
    private String goodsAllocation = "";
    private String vendor = "";
    private String customer = "";
    public static final String CUSTOMER="Customer";
    public static final String INTERMEDIARY="Intermediary";
    public static final String SALESMAN="Salesman";
    public static final String GOODS_MAN="Goodsman";
    public static final String BRAND = "brand";
    public static final String PROVIDER="Provider";
    /**
     * VendorBean rows paired one-to-one with temps in the vendor-backed modes (VendorAll,
     * customer, intermediary, provider, pack, logistics, insurance). Each of those search methods
     * clears it before appending.
     */
    private List<VendorBean>customerData = new ArrayList<>();
    /**
     * Person rows paired with temps in the salesman and stock-up modes, filled by searchStockUp
     * and read by onItemClick.
     */
    private List<DictionariesPersonBean.DataBean> salesmanData = new ArrayList<>();
    /**
     * Sub-mode taken from the sale_type extra, or from Purchase_Type when the Purchase extra
     * matches. The purchase block runs later in initView, so its value wins when both are present.
     */
    private String saleType;
    public static final String OPERATOR2 = "operator2";
    public static final String PART_NAME = "partName";
    public static final String GOODS_ALLOCATION = "goodsAllocation";
    public static final String VENDOR = "vendor";
    public static final String OPERATOR = "operator";
    public static final String IS_ADD = "isAdd";
    public static final String TYPE = "type";
    public static final String TYPE_INSURANCE_COMPANY = "insurance_company";
    /**
     * 返回
     */
    private ImageView pjback;
    /**
     * 制单人
     */
    private List<DictionariesPersonBean> dictionariesPersonBeans;
    /**
     * 业务员
     */
    private List<DictionariesPersonBean> personBeans;
    //品牌的数据表服务
    private BrandBeanUtils brandUtils;
    //配件名称
    private PartBeanUtils partBeanUtils;
    //供应商
    private VendorBeanUtils vendorBeanUtils;
    //仓位
    private WareBeanUtils wareBeanUtils;
    //品牌的英文
    private static List<TLBrandBean> bradlist = new ArrayList<>();
    /**
     * Filled asynchronously by the getParameter callbacks in initView. searchPack, searchProvider
     * and searchCustomer query only when it is "0" or "1", so text typed before the callback
     * arrives (value still null) returns no rows.
     */
    private String paraValue;
    private String pack="";
    public static final String PACK="pack_type";
    public static final String PACK_CUSTOM_AND_PROVIDER="pack_custom_and_provider";

    public static final String DELIVER = "deliver";
    //物流公司
    public static final String DELIVER_LOGISTICS = "deliver_logistics";
    private String deliver="";
    private String mType;
    /**
     * Set by a history row tap just before setText. afterTextChanged resets it and, when exactly
     * one result equals the typed text, selects that row without showing the dropdown.
     */
    private boolean autoJump = false;
    /**
     * Fed from onTouchEvent so MyGestureListener can hide the dropdown on touches outside it.
     */
    private GestureDetector gestureDetector;
    @Override
    public void onDestroy(){
        super.onDestroy();
        if(brandUtils!=null){
            brandUtils.onDestroy();
        }
        if(partBeanUtils!=null){
            partBeanUtils.onDestroy();
        }
        if(vendorBeanUtils!=null){
            vendorBeanUtils.onDestroy();
        }
        if(wareBeanUtils!=null){
            wareBeanUtils.onDestroy();
        }
    }

    /**
     * Builds the views, then decides the search mode from the Intent extras. Later blocks can
     * overwrite the hint and the add-button visibility set by earlier ones, so the order of these
     * blocks decides the final state when a caller sends several extras. It also wires the text
     * watcher, the history list and the back button.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.serch_activity);
        pjback = (ImageView) findViewById(R.id.pjback);
        searchContent= (EditText) findViewById(R.id.cjname);
        listView = (ListView) findViewById(R.id.list_view);
        clearHistory = (TextView) findViewById(R.id.clear_history);
        arrayAdapter = new Adapter();
        listView.setAdapter(arrayAdapter);
        // Declared final because the text watcher captures it and passes it to searchWare, which
        // reads the depotData extra on every keystroke.
        final Intent intent = getIntent();
        final LinearLayout add_customer= (LinearLayout)findViewById(R.id.add_customer);//是否显示 客户增加的RL
        TextView add_customerText = (TextView) findViewById(R.id.add_customer_text);//客户增加
        // Replaces the static brand list with a fresh copy on each screen start. searchBrand then
        // appends derived entries to it.
        bradlist = CommonUtils.getBrandList(this);

        operator = intent.getStringExtra(OPERATOR);
        // Operator and operator2 modes both load the same operator dictionary into
        // dictionariesPersonBeans. searchOperator finds nothing until this callback has run.
        if (OPERATOR.equals(operator)) {
            RequestDictionaries.getInstance().requestOperatorInfo(tag,
                    dictionariesPersonBeans -> this.dictionariesPersonBeans = dictionariesPersonBeans);
            searchContent.setHint("制单人查询");
        }

        operator2 = intent.getStringExtra(OPERATOR2);
        if (OPERATOR2.equals(operator2)) {
            RequestDictionaries.getInstance().requestOperatorInfo(tag,
                    dictionariesPersonBeans -> this.dictionariesPersonBeans = dictionariesPersonBeans);
            searchContent.setHint("经办人查询");
        }
        brand = intent.getStringExtra(BRAND);
        if (BRAND.equals(brand)) {
            searchContent.setHint("品牌查询");
        }
        partName = intent.getStringExtra(PART_NAME);
        if (PART_NAME.equals(partName)) {
            searchContent.setHint("配件名称查询");
        }
        goodsAllocation = intent.getStringExtra(GOODS_ALLOCATION);
        if (GOODS_ALLOCATION.equals(goodsAllocation)) {
            searchContent.setHint("货位查询");
        }
        vendor = intent.getStringExtra(VENDOR);
        if (VENDOR.equals(vendor)) {
            searchContent.setHint("往来单位查询");
        }
        // VendorAll reuses the vendor field, so VENDOR.equals(vendor) is false in this mode and
        // the "VendorAll" checks elsewhere route to searchVendor2.
        String vendorAll = intent.getStringExtra("VendorAll");
        if ("VendorAll".equals(vendorAll)) {
            vendor = vendorAll;
            searchContent.setHint("往来单位查询");
        }
        customer = intent.getStringExtra(CUSTOMER);
        String sale = intent.getStringExtra("sale");
        // In the new-sale flow, sale_type chooses the sub-mode. Customer copies the value into
        // customer so the later CUSTOMER block fires, and the other branches start the request
        // that supplies their data.
        if ("sale_new_add".equals(sale)) {
            saleType = intent.getStringExtra("sale_type");
            if(CUSTOMER.equals(saleType)){
                customer=saleType;
                searchContent.setHint("客户查询");
            }else if(PROVIDER_V2.equals(saleType)){
                searchContent.setHint("供应商查询");
                add_customer.setVisibility(View.VISIBLE) ;
                // Stores the returned parameter in paraValue; searchProvider reads it to choose
                // between its two query forms.
                RequestOutPutStorage.getInstance().getParameter(tag, "G010", "0",
                        responseGetParameterBean -> paraValue = responseGetParameterBean.getParaValue());

            }else if(SALESMAN.equals(saleType)){
                searchContent.setHint("业务员查询");
                // The salesman dictionary lands in personBeans, and searchStockUp reads only its
                // first element.
                RequestDictionaries.getInstance().requestDictionInfo(tag,
                        dictionariesPersonBeans -> personBeans = dictionariesPersonBeans);

            }else if(GOODS_MAN.equals(saleType)){
                searchContent.setHint("备货人查询");
                RequestDictionaries.getInstance().requestProviderInfo(tag,
                        dictionariesPersonBeans -> personBeans = dictionariesPersonBeans);

            }else if(INTERMEDIARY.equals(saleType)){
                searchContent.setHint("中间人查询");
                RequestOutPutStorage.getInstance().getParameter(tag, "A027", "0",
                        responseGetParameterBean -> paraValue = responseGetParameterBean.getParaValue());

            }
            // Overrides any visibility set in the branches above. For example, PROVIDER_V2 first
            // shows the add button, but is_visibility_add=false hides it again; the extra defaults
            // to true when absent.
            boolean isEdit = intent.getBooleanExtra("is_visibility_add", true);
            if (isEdit) {
                add_customer.setVisibility(View.VISIBLE);
            } else {
                add_customer.setVisibility(View.GONE);
            }
        } else if ("sale_edit".equals(sale)) {
            add_customer.setVisibility(View.VISIBLE);
        } else {
            add_customer.setVisibility(View.GONE);
        }

        String purchase = intent.getStringExtra("Purchase");
        // The purchase flow uses Purchase_Type to pick provider or salesman, and either Purchase
        // value here starts the same provider setup as the sale flow.
        if ("Purchase_New_Add".equals(purchase)||PROVIDER_V2.equals(purchase)){
            saleType =intent.getStringExtra("Purchase_Type");
            if(PROVIDER.equals(saleType)){
                searchContent.setHint("供应商查询");
                add_customer.setVisibility(View.VISIBLE) ;
                RequestOutPutStorage.getInstance().getParameter(tag, "G010", "0",
                        responseGetParameterBean -> paraValue = responseGetParameterBean.getParaValue());
            }else if(SALESMAN.equals(saleType)){
                searchContent.setHint("业务员查询");
                RequestDictionaries.getInstance().requestDictionInfo(tag,
                        dictionariesPersonBeans -> personBeans = dictionariesPersonBeans);
            }
            boolean isEdit = intent.getBooleanExtra("is_visibility_add", true);
            if (isEdit) {
                add_customer.setVisibility(View.VISIBLE);
            } else {
                add_customer.setVisibility(View.GONE);
            }
        } else if ("Purchase_Edit".equals(sale)) {
            add_customer.setVisibility(View.VISIBLE);
        }
        //客户/供应商查询
        pack = intent.getStringExtra(PACK);
        // The combined customer/provider lookup never offers adding, and it needs the same
        // parameter as the provider search so that searchPack can choose its query.
        if (PACK_CUSTOM_AND_PROVIDER.equals(pack)) {
            searchContent.setHint("客户/供应商查询");
            add_customer.setVisibility(View.GONE);
            RequestOutPutStorage.getInstance().getParameter(tag, "G010", "0",
                    responseGetParameterBean -> paraValue = responseGetParameterBean.getParaValue());
        }

        //物流公司查询
        deliver = intent.getStringExtra(DELIVER);
        if(DELIVER_LOGISTICS.equals(deliver)){
            searchContent.setHint("物流公司");
            boolean isAdd = intent.getBooleanExtra(IS_ADD, false);
            // The logistics add button is shown only when the caller sets IS_ADD; the default is
            // hidden.
            add_customer.setVisibility(isAdd ? View.VISIBLE : View.GONE);

        }
        mType = intent.getStringExtra(TYPE);
        if(TYPE_INSURANCE_COMPANY.equals(mType)){
            searchContent.setHint("保险公司查询");
            // The insurance company mode always hides the add button, even if an earlier block
            // showed it.
            add_customer.setVisibility( View.GONE);

        }


        add_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAddCustomer();
            }
        });

        // This block also runs for the sale flow's customer sub-mode, because customer was set
        // from saleType above. It fetches the parameter that searchCustomer needs.
        if (CUSTOMER.equals(customer)) {
            RequestOutPutStorage.getInstance().getParameter(tag, "A027", "0",
                    responseGetParameterBean -> paraValue = responseGetParameterBean.getParaValue());
            searchContent.setHint("客户查询");
        }

        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SharedPreferencesUtil.saveData(SearchActivity.this, "FIRSTZTNAME", false);//第一次进入该页面查询查询历史记录的默认姿态为true
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SharedPreferencesUtil.saveData(SearchActivity.this, "FIRSTZTNAME", false);//第一次进入该页面查询查询历史记录的默认姿态为true

                // Starts every keystroke from an empty result set and a hidden dropdown. The
                // search below refills temps, and afterTextChanged decides whether to show it.
                if (temps != null) {
                    temps.clear();
                }
                if (listView != null && listView.isShown()) {
                    listView.setVisibility(View.GONE);
                }
                // An empty box runs no search, so temps stays empty and afterTextChanged shows the
                // no-content toast.
                if (!"".equals(s.toString())) {
                    // The first matching mode wins. Intermediary shares searchCustomer, salesman
                    // and stock-up share searchStockUp, and both provider keys use searchProvider.
                    if (OPERATOR2.equals(operator2)) {
                        searchOperator(s);
                    } else if (OPERATOR.equals(operator)) {
                        searchOperator(s);
                    } else if (BRAND.equals(brand)) {
                        searchBrand(s);
                    } else if (PART_NAME.equals(partName)) {
                        searchPartName(s);
                    } else if (GOODS_ALLOCATION.equals(goodsAllocation)) {
                        searchWare(s, intent);
                    } else if (VENDOR.equals(vendor)) {
                        searchVendor();
                    } else if ("VendorAll".equals(vendor)) {
                        searchVendor2(s);
                    } else if (CUSTOMER.equals(customer)||INTERMEDIARY.equals(saleType)) {

                        searchCustomer(s);
                    } else if(SALESMAN.equals(saleType)){
                        searchStockUp(s);
                    }  else if(GOODS_MAN.equals(saleType)){
                        searchStockUp(s);
                    } else if(PROVIDER.equals(saleType) || PROVIDER_V2.equals(saleType)){
                        searchProvider(s);
                    }else if(PACK_CUSTOM_AND_PROVIDER.equals(pack)){
                        searchPack(s);
                    }else if(DELIVER_LOGISTICS.equals(deliver)){
                        searchLogistics(s);
                    }else if(TYPE_INSURANCE_COMPANY.equals(mType)){
                        searchInsuranceCompany(s);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                SharedPreferencesUtil.saveData(SearchActivity.this, "FIRSTZTNAME", false);//第一次进入该页面查询查询历史记录的默认姿态为true
                // Runs after onTextChanged has refilled temps for the current text. An empty
                // result only toasts, while a non-empty one either auto-selects (history tap) or
                // refreshes and shows the dropdown.
                if (temps != null && temps.size() == 0) {
                    CommonUtils.showToast(SearchActivity.this, R.string.no_content);
                } else if (autoJump) {

                        autoJump = false;
                        // Counts results that equal the text exactly and remembers the last index.
                        // Example: text "Acme", temps ["Acme Ltd", "Acme"] gives one match at
                        // index 1, so onItemClick(1) returns it. With two exact matches, or none,
                        // the dropdown opens instead.
                        List<String> list = new ArrayList<>();
                        int pos = -1;
                        for (int i = 0; i < temps.size(); i++) {
                            String tt = temps.get(i);
                            if (s.toString().equals(tt)) {
                                list.add(tt);
                                pos = i;
                            }
                        }
                    if (list.size() == 1) {
                        onItemClick(pos);
                    } else {
                        arrayAdapter.notifyDataSetChanged();
                        if (listView != null) {
                            listView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    arrayAdapter.notifyDataSetChanged();
                    if (listView != null) {
                        listView.setVisibility(View.VISIBLE);
                    }

                }
            }
        });


        gestureDetector = new GestureDetector(SearchActivity.this, new MyGestureListener());

        //历史查询记录
        historyListView  = (ListView) findViewById(R.id.history_list_view);

        // Read only after the text watcher is attached. No text has changed yet, so this still
        // reflects the value saved by earlier visits.
        ztname = SharedPreferencesUtil.getData(SearchActivity.this, "FIRSTZTNAME", true);
        showHistoryData();

       //清空历史记录
        clearHistory.setOnClickListener(v -> {
            clearHistoryData();
            historyAdapter.setList(new ArrayList<String>());
            historyAdapter.notifyDataSetChanged();
        });

        // Rebuilds the list from storage with the same empty-entry filter that showHistoryData
        // uses, so position lines up with the row shown. Setting the text then triggers a normal
        // search with autoJump on.
        historyListView.setOnItemClickListener((parent, view, position, id) -> {
            String type = historyAdapter.getType();
            String historyData = CommonUtils.getHistoryData(SearchActivity.this, type, type, "");
            if (historyData !=  null) {
                String[] split = historyData.split(",");
                if (split.length > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < split.length; i++) {
                        String str = split[i];
                        if (!"".equals(str)) {
                            list.add(str);
                        }
                    }
                    String s = list.get(position);
                    autoJump = true;
                    searchContent.setText(s);

                }
            }
        });

        pjback.setOnClickListener(v -> backClick());
    }

    /**
     * Searches all vendors by text for the current ZTName preference. It fills customerData
     * alongside temps so onItemClick can return the whole VendorBean, and it caps the list as the
     * existing comment says.
     */
    private void searchVendor2(CharSequence s) {
        if (vendorBeanUtils == null) {
            vendorBeanUtils = new VendorBeanUtils();
        }
        if (customerData != null) {
            customerData.clear();
        }
        List<VendorBean> datas = vendorBeanUtils.queryAllVendorBean2(s.toString(), SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        if (datas == null || datas.size() ==0) {
            CommonUtils.showToast(this, R.string.no_content);
            return;
        }
        // 最多显示50条
        int length = datas.size() > 50 ? 50 : datas.size();
        for (int i = 0; i < length; i++) {
            VendorBean data = datas.get(i);
            temps.add(data.getNameC());
            customerData.add(data);
        }
    }
    /**
     * Picks the history bucket with the same kind of first-match chain used elsewhere, but
     * VendorAll is tested first and operator before operator2. PROVIDER_V2 shares the PROVIDER
     * bucket, which matches the key that onItemClick saves for it.
     */
    private void showHistoryData() {
        if ("VendorAll".equals(vendor)) {
            showHistoryData("VendorAll");
        } else if (OPERATOR.equals(operator)) {
            showHistoryData(OPERATOR);
        } else if (OPERATOR2.equals(operator2)) {
            showHistoryData(OPERATOR2);
        } else if (BRAND.equals(brand)) {
            showHistoryData(BRAND);
        } else if (PART_NAME.equals(partName)) {
            showHistoryData(PART_NAME);
        } else if (GOODS_ALLOCATION.equals(goodsAllocation)) {
            showHistoryData(GOODS_ALLOCATION);
        } else if (VENDOR.equals(vendor)) {
            showHistoryData(VENDOR);
        } else if (CUSTOMER.equals(customer)) {
            showHistoryData(CUSTOMER);
        } else if (SALESMAN.equals(saleType)) {
            showHistoryData(SALESMAN);
        } else if (GOODS_MAN.equals(saleType)) {
            showHistoryData(GOODS_MAN);
        } else if(INTERMEDIARY.equals(saleType)){
            showHistoryData(INTERMEDIARY);
        } else if (PROVIDER.equals(saleType)||PROVIDER_V2.equals(saleType)) {
            showHistoryData(PROVIDER);
        }else if(PACK_CUSTOM_AND_PROVIDER.equals(pack)){
            showHistoryData(PACK_CUSTOM_AND_PROVIDER);
        }else if(DELIVER_LOGISTICS.equals(deliver)){
            showHistoryData(DELIVER_LOGISTICS);
        }else if(TYPE_INSURANCE_COMPANY.equals(mType)){
            showHistoryData(TYPE_INSURANCE_COMPANY);
        }
    }

    /**
     * Writes an empty string under mode key + "search", the same key that HistoryAdapter rewrites
     * after a row delete. The branch order matches showHistoryData so both act on the same bucket.
     */
    private void clearHistoryData() {
        if ("VendorAll".equals(vendor)) {
            SharedPreferencesUtil.saveData(SearchActivity.this, "VendorAll" + "search", "");
        } else if (OPERATOR.equals(operator)) {
            SharedPreferencesUtil.saveData(SearchActivity.this, OPERATOR + "search", "");
        } else if (OPERATOR2.equals(operator2)) {
            SharedPreferencesUtil.saveData(SearchActivity.this, OPERATOR2 + "search", "");
        } else if (BRAND.equals(brand)) {
            SharedPreferencesUtil.saveData(SearchActivity.this, BRAND + "search", "");
        } else if (PART_NAME.equals(partName)) {
            SharedPreferencesUtil.saveData(SearchActivity.this, PART_NAME + "search", "");
        } else if (GOODS_ALLOCATION.equals(goodsAllocation)) {
            SharedPreferencesUtil.saveData(SearchActivity.this, GOODS_ALLOCATION + "search", "");
        } else if (VENDOR.equals(vendor)) {
            SharedPreferencesUtil.saveData(SearchActivity.this, VENDOR + "search", "");
        } else if (CUSTOMER.equals(customer)) {
            SharedPreferencesUtil.saveData(SearchActivity.this, CUSTOMER + "search", "");
        } else if (SALESMAN.equals(saleType)) {
            SharedPreferencesUtil.saveData(SearchActivity.this, SALESMAN + "search", "");
        } else if (GOODS_MAN.equals(saleType)) {
            SharedPreferencesUtil.saveData(SearchActivity.this, GOODS_MAN + "search", "");
        } else if(INTERMEDIARY.equals(saleType)){
            SharedPreferencesUtil.saveData(SearchActivity.this, INTERMEDIARY + "search", "");
        } else if (PROVIDER.equals(saleType)||PROVIDER_V2.equals(saleType)) {
            SharedPreferencesUtil.saveData(SearchActivity.this, PROVIDER + "search", "");
        }else if(PACK_CUSTOM_AND_PROVIDER.equals(pack)){
            SharedPreferencesUtil.saveData(SearchActivity.this, PACK_CUSTOM_AND_PROVIDER + "search", "");
        }else if(DELIVER_LOGISTICS.equals(deliver)){
            SharedPreferencesUtil.saveData(SearchActivity.this, DELIVER_LOGISTICS + "search", "");
        }else if(TYPE_INSURANCE_COMPANY.equals(mType)){
            SharedPreferencesUtil.saveData(SearchActivity.this, TYPE_INSURANCE_COMPANY + "search", "");
        }
    }

    /**
     * Splits the stored comma-joined history and drops empty pieces. Example: "A,,B," yields ["A",
     * "B"]. The adapter is only created when the stored value is non-null, and on a first visit
     * (ztname true) the bucket is cleared right after being shown.
     */
    private void showHistoryData(String type) {
        String historyData = CommonUtils.getHistoryData(SearchActivity.this, type, type, "");
        if (historyData !=  null) {
            String[] split = historyData.split(",");
            if (split.length > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    String str = split[i];
                    if (!"".equals(str)) {
                        list.add(str);
                    }
                }
                historyAdapter = new HistoryAdapter(list,type);
                historyListView.setAdapter(historyAdapter);
                if (ztname) {
                    clearHistoryData();
                    historyAdapter.setList(new ArrayList<String>());
                    historyAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 业务员查询
     * @param s
     */
    private void searchStockUp(CharSequence s) {
        // Filters only the first DictionariesPersonBean of personBeans by a case-sensitive
        // substring match on the name. Each hit goes into temps and salesmanData together, so
        // positions stay paired.
        if(salesmanData != null){
            salesmanData.clear();
        }
        if (personBeans != null && personBeans.size() > 0) {
            DictionariesPersonBean dictionariesPersonBean = personBeans.get(0);
            if (dictionariesPersonBean != null) {
                List<DictionariesPersonBean.DataBean> data = dictionariesPersonBean.getData();
                if (data != null && data.size() > 0) {
                    for (int j = 0; j < data.size(); j++) {
                        DictionariesPersonBean.DataBean dataBean = data.get(j);
                        if (dataBean != null && dataBean.getName() != null) {
                            if (dataBean.getName().contains(s.toString())) {
                                temps.add(dataBean.getName());
                                salesmanData.add(dataBean);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Queries vendors by text with a fixed set of numeric arguments plus the ZTName preference. It
     * creates a new helper on every keystroke and pairs each non-null bean with its name in temps.
     */
    private void searchLogistics(CharSequence s){
        vendorBeanUtils = new VendorBeanUtils();
        List<VendorBean> vendorBeanList = vendorBeanUtils.getProviderInfo(s.toString(), false, 1, 2,3,4, SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        if(customerData != null){
            customerData.clear();
        }
        if(vendorBeanList!= null && vendorBeanList.size() > 0){
            for(int i = 0;i<vendorBeanList.size();i++){
                VendorBean bean = vendorBeanList.get(i);
                    if (bean != null) {
                        temps.add(bean.getNameC());
                        customerData.add(bean);
                    }
                }

        }
    }

    private void searchInsuranceCompany(CharSequence s){
        vendorBeanUtils = new VendorBeanUtils();
        // Same pairing as searchLogistics, but through getInsuranceCompany with its own numeric
        // argument.
        List<VendorBean> vendorBeanList = vendorBeanUtils.getInsuranceCompany(s.toString(), 6, SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        if(customerData != null){
            customerData.clear();
        }
        if(vendorBeanList!= null && vendorBeanList.size() > 0){
            for(int i = 0;i<vendorBeanList.size();i++){
                VendorBean bean = vendorBeanList.get(i);
                if (bean != null) {
                    temps.add(bean.getNameC());
                    customerData.add(bean);
                }
            }

        }
    }


    /**
     * Chooses the query form from paraValue: "0" queries by text and ZTName, "1" also passes the
     * CorpID preference. Any other value leaves the list null, so no rows are added and
     * afterTextChanged toasts.
     */
    private void searchPack(CharSequence s) {
        vendorBeanUtils = new VendorBeanUtils();
        List<VendorBean> vendorBeanList = null;
        if ("0".equals(paraValue)) {
            vendorBeanList = vendorBeanUtils.getProviderInfo(s.toString(), false, 1, 2,3, SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        } else if ("1".equals(paraValue)) {
            vendorBeanList = vendorBeanUtils.getProviderInfo(s.toString(), false, 1, 2,3, SharedPreferencesUtil.getData(this, "CorpID", "0"), SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        }
        if(customerData != null){
            customerData.clear();
        }
        if(vendorBeanList!= null && vendorBeanList.size() > 0){
            for(int i = 0;i<vendorBeanList.size();i++){
                VendorBean bean = vendorBeanList.get(i);
                if (bean != null) {
                        temps.add(bean.getNameC());
                        customerData.add(bean);

                }
            }

        }
    }

    /**
     * Like searchPack with a different argument set. It clears temps itself and toasts when
     * paraValue matched neither form, because vendorBeanList is then null.
     */
    private void searchProvider(CharSequence s) {
        if (vendorBeanUtils == null) {
            vendorBeanUtils = new VendorBeanUtils();
        }
        List<VendorBean> vendorBeanList = null;
        if ("0".equals(paraValue)) {
            vendorBeanList = vendorBeanUtils.getProviderInfo(s.toString(), false, 1, 3, SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        } else if ("1".equals(paraValue)) {
            vendorBeanList = vendorBeanUtils.getProviderInfo(s.toString(), false, 1, 3, SharedPreferencesUtil.getData(this, "CorpID", ""), SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        }
        if (customerData != null) {
            customerData.clear();
        }
        if (temps != null) {
            temps.clear();
        }
        if (vendorBeanList == null) {
            CommonUtils.showToast(SearchActivity.this, R.string.no_content);
            return;
        }
        for (int j = 0; j < vendorBeanList.size(); j++) {
            VendorBean vendorBean = vendorBeanList.get(j);
            if (vendorBean != null) {
                if (temps != null) {
                    temps.add(vendorBean.getNameC());
                    customerData.add(vendorBean);
                }
            }
        }
    }

    /**
     * Used by both the customer and intermediary modes. It follows the same paraValue rule as
     * searchPack with its own argument set, pairing each non-null bean with its name.
     */
    private void searchCustomer(CharSequence s) {
        vendorBeanUtils = new VendorBeanUtils();
        List<VendorBean> vendorBeanList = null;
        if ("0".equals(paraValue)) {
            vendorBeanList = vendorBeanUtils.getProviderInfo(s.toString(), false, 2, 3, SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        } else if ("1".equals(paraValue)) {
            vendorBeanList = vendorBeanUtils.getProviderInfo(s.toString(), false, 2, 3, SharedPreferencesUtil.getData(this, "CorpID", "0"), SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        }
        if(customerData != null){
            customerData.clear();
        }
        if (vendorBeanList != null && vendorBeanList.size() > 0) {
            for (int k = 0; k < vendorBeanList.size(); k++) {
                VendorBean vendorBean = vendorBeanList.get(k);
                if (vendorBean != null) {
                temps.add(vendorBean.getNameC());
                customerData.add(vendorBean);
                }
            }
        }
    }

    /**
     * 往来单位
     */
    private void searchVendor() {
        // Loads a fixed vendor list from the ZTName preference, independent of the typed text. A
        // row's NameC is added when any of the checked fields is non-empty; every branch adds the
        // same name, so the chain only acts as a "has some data" filter.
        vendorBeanUtils = new VendorBeanUtils();
        List<VendorBean> vendorBeanList = vendorBeanUtils.supplierNote("1", "3", SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        if (vendorBeanList == null || vendorBeanList.size() == 0) {
            return;
        }
        for (int k = 0; k < vendorBeanList.size(); k++) {
            if ((vendorBeanList.get(k).getNameE() != null) && !"".equals(vendorBeanList.get(k).getNameE())) {
                temps.add(vendorBeanList.get(k).getNameC());
            } else if ((vendorBeanList.get(k).getVendorNo() != null) && !"".equals(vendorBeanList.get(k).getVendorNo())) {
                temps.add(vendorBeanList.get(k).getNameC());
            } else if ((vendorBeanList.get(k).getConnectMan() != null) && !"".equals(vendorBeanList.get(k).getConnectMan())) {
                temps.add(vendorBeanList.get(k).getNameC());
            } else if ((vendorBeanList.get(k).getNameC() != null) && !"".equals(vendorBeanList.get(k).getNameC())) {
                temps.add(vendorBeanList.get(k).getNameC());
            } else if ((vendorBeanList.get(k).getPackNo() != null) && !"".equals(vendorBeanList.get(k).getPackNo())) {
                temps.add(vendorBeanList.get(k).getNameC());
            } else if ((vendorBeanList.get(k).getZjf() != null) && !"".equals(vendorBeanList.get(k).getZjf())) {
                temps.add(vendorBeanList.get(k).getNameC());
            } else if ((vendorBeanList.get(k).getWbh() != null) && !"".equals(vendorBeanList.get(k).getWbh())) {
                temps.add(vendorBeanList.get(k).getNameC());
            }
        }
    }

    /**
     * 仓位的查询
     */
    private void searchWare(CharSequence s, Intent intent) {

        // Restricts the location query to the depots passed by the caller in depotData, then keeps
        // only locations whose text contains the input (case-sensitive).
        String depots = intent.getStringExtra("depotData");

        if (wareBeanUtils == null) {
            wareBeanUtils = new WareBeanUtils();
        }
        List<WareBean> warebeans = wareBeanUtils.accordingToDepotQuery(s.toString(), depots, SharedPreferencesUtil.getData(SearchActivity.this, "ZTName", ""));
        if (warebeans == null || warebeans.size() <= 0) {
            CommonUtils.showToast(this, "没有查询到数据");
        } else {
            for (int i = 0; i < warebeans.size(); i++) {
                WareBean wareBean = warebeans.get(i);
                if (wareBean.getWare().contains(s.toString())) {
                    temps.add(wareBean.getWare());
                }
            }

        }
    }

    /**
     * 配件名称的查询
     */
    private void searchPartName(CharSequence s) {

        // Loads parts matching the text for the ZTName preference and lists each part's NameC,
        // toasting when nothing matches.
        if (partBeanUtils == null) {
            partBeanUtils = new PartBeanUtils();
        }
        List<PartBean> partBeanBeans = partBeanUtils.basedKeyLoading(s.toString(), SharedPreferencesUtil.getData(SearchActivity.this, "ZTName", ""));
        if (partBeanBeans == null || partBeanBeans.size() == 0) {
            CommonUtils.showToast(this, "没有查询到数据");
            return;
        }
        for (int i = 0; i < partBeanBeans.size(); i++) {
            temps.add(partBeanBeans.get(i).getNameC());
        }
    }

    /**
     * 制单人查询
     */
    private void searchOperator(CharSequence s) {
        // Searches every loaded dictionary group. A row matches on a name substring or, failing
        // that, on its Zjf field, but the name is what gets shown. The bean goes into
        // operatorDataBeans at the same index, since operator2 returns the bean.
        operatorDataBeans.clear();
        if (dictionariesPersonBeans != null && dictionariesPersonBeans.size() > 0) {
            for (int j = 0; j < dictionariesPersonBeans.size(); j++) {
                List<DictionariesPersonBean.DataBean> data = dictionariesPersonBeans.get(j).getData();
                if (data != null && data.size() > 0) {
                    for (int k = 0; k < data.size(); k++) {
                        DictionariesPersonBean.DataBean dataBean = data.get(k);
                        if (dataBean != null) {
                            if (dataBean.getName() != null && dataBean.getName().contains(s.toString())) {
                                temps.add(dataBean.getName());
                                operatorDataBeans.add(dataBean);
                            } else if (dataBean.getZjf() != null && dataBean.getZjf().contains(s.toString())) {
                                temps.add(dataBean.getName());
                                operatorDataBeans.add(dataBean);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Operator rows paired with temps by searchOperator and read by position in onItemClick for
     * operator2.
     */
    List<DictionariesPersonBean.DataBean> operatorDataBeans = new ArrayList<>();

    /**
     * 品牌的查询
     */
    private void searchBrand(CharSequence str) {
        // Builds a pinyin-initials code for every stored brand, appends these entries to the
        // static bradlist, and then matches the input against each entry's name or code. Because
        // the list is appended to on each call, the same name can appear several times; the
        // HashSet step below collapses them.
        if (brandUtils == null) {
            brandUtils = new BrandBeanUtils();
        }
        List<String> brandNames = new ArrayList<>();
        List<BrandBean> allBrandBeans = brandUtils.queryAllBrandBeans(SharedPreferencesUtil.getData(SearchActivity.this, "ZTName", "").toString());
        if (allBrandBeans != null && allBrandBeans.size() > 0) {
            for (int i = 0; i < allBrandBeans.size(); i++) {
                TLBrandBean tlBrandBeanES = new TLBrandBean();
                StringBuffer stringBuffer = new StringBuffer();
                // 取品牌名每个字拼音的首字母作为助记符
                for (int j = 0; j < allBrandBeans.get(i).getName().length(); j++) {

                    if (allBrandBeans.get(i).getName() != null && allBrandBeans.get(i).getName().length() > 0) {
                        // The end index simplifies to j + 1, so this takes one character. Example:
                        // a name of length 4 with j = 1 gives 4 - (4 - 2) = 2, i.e. substring(1,
                        // 2).
                        String substring = allBrandBeans.get(i).getName()
                                .substring(j, allBrandBeans.get(i).getName().length() - (allBrandBeans.get(i).getName().length() - (j + 1)));
                        String pinYin = LanguageConvent.getPinYin(substring);

                        // Keeps the first character of the pinyin only if it is an ASCII letter,
                        // so characters without a letter initial add nothing to the code.
                        char c = pinYin.charAt(0);
                        Pattern p = Pattern.compile("[a-zA-Z]");
                        Matcher m = p.matcher(c + "");
                        boolean b = m.matches();
                        if (b) {
                            stringBuffer.append(c);
                        }
                    }
                }
                tlBrandBeanES.setName(allBrandBeans.get(i).getName());
                tlBrandBeanES.setZJF(stringBuffer.toString());
                if (bradlist != null) {
                    bradlist.add(tlBrandBeanES);
                }
            }
        }

        if (bradlist != null && bradlist.size() != 0) {
            // Pattern.quote treats the input literally, so characters such as "." or "(" match
            // themselves. Matching is case-insensitive against both the name and the initials
            // code.
            Pattern pattern = Pattern.compile(Pattern.quote(str.toString()), Pattern.CASE_INSENSITIVE);
            for (int i = 0; i < bradlist.size(); i++) {
                Matcher matcher = pattern.matcher(bradlist.get(i).getName());
                Matcher matcher2 = pattern.matcher(bradlist.get(i).getZJF());
                if (matcher.find() || matcher2.find()) {
                    brandNames.add(bradlist.get(i).getName());
                }
            }

            // Removes duplicate names. The HashSet does not keep the original order, so the
            // dropdown order can differ from the brand table.
            List<String> distinctList = new ArrayList<String>(new HashSet<String>(brandNames));
            if (distinctList.size() > 0) {
                temps.addAll(distinctList);
            } else {
                CommonUtils.showToast(this, "没有查询到数据");
            }
        } else {
            CommonUtils.showToast(this, R.string.no_content);
        }
    }

    /**
     * Opens the add screen for the current mode. Provider modes check a menu right only for the
     * new-sale or new-purchase flows; otherwise flag stays true. PROVIDER_V2 and logistics wait
     * for the new record via onActivityResult, while the other paths finish this screen without
     * returning a result.
     */
    private void clickAddCustomer() {
        Intent intent6 = getIntent();

        String stringExtra = intent6.getStringExtra("Purchase");
        if(PROVIDER.equals(saleType)||PROVIDER_V2.equals(saleType)){
            boolean flag = true;
            if ("sale_new_add".equals(intent6.getStringExtra("sale"))) {
                flag = RequestDictionaries.getInstance().getMenuRight("30309");
            } else if ("Purchase_New_Add".equals(stringExtra)) {
                flag = RequestDictionaries.getInstance().getMenuRight("20507");
            }
            if (flag) {
                if (PROVIDER_V2.equals(saleType)) {
                    Intent intent = new Intent();
                    intent.setClass(SearchActivity.this, AddCustomerActivity.class);
                    intent.putExtra("Provider", PROVIDER_V2);
                    startActivityForResult(intent,Constants.RequestCode.ADD_CUSTOMER);
                }else {

                    Intent intent = new Intent();
                    intent.setClass(SearchActivity.this, AddCustomerActivity.class);
                    intent.putExtra("Provider", "Provider");
                    startActivity(intent);
                    finish();
                }
            } else {
                showToast(getString(R.string.no_permission));
            }
        }else if(DELIVER_LOGISTICS.equals(deliver)){

            Intent intent = new Intent();
            intent.setClass(SearchActivity.this, AddCustomerActivity.class);
            intent.putExtra("Provider", DELIVER_LOGISTICS);
            startActivityForResult(intent,Constants.RequestCode.ADD_CUSTOMER);



        } else {

            if (RequestDictionaries.getInstance().getMenuRight("30307")) {
                Intent intent = new Intent();
                intent.setClass(SearchActivity.this, AddCustomerActivity.class);
                startActivity(intent);
                finish();
            } else {
                showToast(getResources().getString(R.string.no_permission));
            }
        }
    }
    private void backClick() {
        finish();
    }

    /**
     * Routes dropdown taps to onItemClick, the same path a single-match history tap takes.
     */
    @Override
    protected void initData() {

        listView.setOnItemClickListener((parent, view, position, id) -> {
            onItemClick(position);
        });
    }

    /**
     * Returns the chosen row to the caller for the active mode, using the same first-match order
     * as the text watcher. The guards check only that temps is non-empty, and bean-returning modes
     * index their paired list with the same position. Each branch saves the display text to that
     * mode's history before finishing.
     */
    private void onItemClick(int position) {
        if (OPERATOR.equals(operator)) {
            if (temps != null && temps.size() > 0) {
                CommonUtils.saveHistoryData(SearchActivity.this, "operator", "operator", temps.get(position));
                Intent intent = new Intent();
                intent.putExtra("operator", "operator");
                intent.putExtra("operatorData", temps.get(position));
                setResult(97, intent);
                finish();
            }
        } else if (OPERATOR2.equals(operator2)) {
            if (temps != null && temps.size() > 0) {
                CommonUtils.saveHistoryData(SearchActivity.this, "operator2", "operator2", temps.get(position));
                Intent intent = new Intent();
                intent.putExtra("operator2", "operator2");
                // Unlike operator, which returns the name string, operator2 returns the matching
                // DictionariesPersonBean taken from operatorDataBeans at the same index.
                intent.putExtra("operatorData", operatorDataBeans.get(position));
                setResult(97, intent);
                finish();
            }
        } else if (BRAND.equals(brand)) {
            if (temps != null && temps.size() > 0) {
                CommonUtils.saveHistoryData(SearchActivity.this, "brand", "brand", temps.get(position));
                Intent intent = new Intent();
                intent.putExtra("brand", "brand");
                intent.putExtra("brandData", temps.get(position));
                setResult(87, intent);
                finish();
            }
        } else if (PART_NAME.equals(partName)) {
            if (temps != null && temps.size() > 0) {
                CommonUtils.saveHistoryData(SearchActivity.this, "partName", "partName", temps.get(position));
                Intent intent = new Intent();
                intent.putExtra("partName", "partName");
                intent.putExtra("partNameData", temps.get(position));
                setResult(88, intent);
                finish();
            }
        } else if (GOODS_ALLOCATION.equals(goodsAllocation)) {
            if (temps != null && temps.size() > 0) {
                CommonUtils.saveHistoryData(SearchActivity.this, "goodsAllocation", "goodsAllocation", temps.get(position));
                Intent intent = new Intent();
                intent.putExtra("goodsAllocation", "goodsAllocation");
                intent.putExtra("goodsAllocationData", temps.get(position));
                setResult(86, intent);
                finish();
            }
        } else if (VENDOR.equals(vendor)) {
            if (temps != null && temps.size() > 0) {
                CommonUtils.saveHistoryData(SearchActivity.this, "vendor", "vendor", temps.get(position));
                Intent intent = new Intent();
                intent.putExtra("vendor", "vendor");
                intent.putExtra("VendorData", temps.get(position));
                setResult(11, intent);
                finish();
            }
        }else if ("VendorAll".equals(vendor)) {
            if (temps != null && temps.size() > 0) {
                CommonUtils.saveHistoryData(SearchActivity.this, "VendorAll", "VendorAll", temps.get(position));
                Intent intent = new Intent();
                intent.putExtra("VendorAll", "VendorAll");
                intent.putExtra("VendorData", customerData.get(position));
                setResult(11, intent);
                finish();
            }
        } else if (CUSTOMER.equals(customer)) {
            if (temps != null && temps.size() > 0) {
                Intent intent = new Intent();
                CommonUtils.saveHistoryData(SearchActivity.this, "Customer", "Customer", temps.get(position));
                // The sale flow's customer mode returns the VendorBean with code 9, while a plain
                // customer lookup returns only the name with code 798.
                if (CUSTOMER.equals(saleType)) {
                    intent.putExtra("CustomerData", customerData.get(position));
                    setResult(9, intent);
                } else {
                    intent.putExtra("Customer", "Customer");
                    intent.putExtra("CustomerData", temps.get(position));
                    setResult(798, intent);
                }
                finish();

            }
        } else if (SALESMAN.equals(saleType)) {
            if (temps != null && temps.size() > 0) {
                CommonUtils.saveHistoryData(SearchActivity.this, "Salesman", "Salesman", temps.get(position));
                Intent intent = new Intent();
                intent.putExtra("Salesman", "Salesman");
                intent.putExtra("SalesmanData", salesmanData.get(position));
                setResult(11, intent);
                finish();
            }
        } else if (GOODS_MAN.equals(saleType)) {
            if (temps != null && temps.size() > 0) {
                CommonUtils.saveHistoryData(SearchActivity.this, "Goodsman", "Goodsman", temps.get(position));
                Intent intent = new Intent();
                intent.putExtra("Goodsman", "Goodsman");
                intent.putExtra("GoodsmanData", salesmanData.get(position));
                setResult(13, intent);
                finish();
            }
        } else if (INTERMEDIARY.equals(saleType)) {
            if (temps != null && temps.size() > 0) {
                CommonUtils.saveHistoryData(SearchActivity.this, "Intermediary", "Intermediary", temps.get(position));
                Intent intent = new Intent();
                intent.putExtra("Intermediary", "Intermediary");
                intent.putExtra("IntermediaryData", customerData.get(position));
                setResult(15, intent);
                finish();
            }
        } else if (PROVIDER.equals(saleType)) {
            if (temps != null && temps.size() > 0) {
                CommonUtils.saveHistoryData(SearchActivity.this, "Provider", "Provider", temps.get(position));
                Intent intent = new Intent();
                intent.putExtra("Provider", "Provider");
                intent.putExtra("ProviderData", customerData.get(position));
                setResult(17, intent);
                finish();
            }
        }else if (PROVIDER_V2.equals(saleType)) {
            if (temps != null && temps.size() > 0) {
                // Saved under the "Provider" history key so it matches the bucket that
                // showHistoryData and clearHistoryData use for PROVIDER_V2.
                CommonUtils.saveHistoryData(SearchActivity.this, "Provider", "Provider", temps.get(position));
                Intent intent = new Intent();
                intent.putExtra(INTENT_RESULT, customerData.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        }else if(PACK_CUSTOM_AND_PROVIDER.equals(pack)){
            if (temps != null && temps.size() > 0) {
                CommonUtils.saveHistoryData(SearchActivity.this, PACK_CUSTOM_AND_PROVIDER, PACK_CUSTOM_AND_PROVIDER, temps.get(position));
                Intent intent = new Intent();
                intent.putExtra(PACK,customerData.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        }else if(DELIVER_LOGISTICS.equals(deliver)){
            if (temps != null && temps.size() > 0) {
                CommonUtils.saveHistoryData(SearchActivity.this, DELIVER_LOGISTICS, DELIVER_LOGISTICS, temps.get(position));
                Intent intent = new Intent();
                intent.putExtra(INTENT_RESULT,customerData.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        }else if(TYPE_INSURANCE_COMPANY.equals(mType)){
            if (temps != null && temps.size() > 0) {
                CommonUtils.saveHistoryData(SearchActivity.this, TYPE_INSURANCE_COMPANY, TYPE_INSURANCE_COMPANY, temps.get(position));
                Intent intent = new Intent();
                intent.putExtra(INTENT_RESULT,customerData.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
    /**
     * Caches the row's TextView on the recycled view through setTag.
     */
    private static class ViewHolderCheck {
        private TextView textView;

    }

    /**
     * Renders temps directly, so every change to temps must be followed by notifyDataSetChanged,
     * which afterTextChanged does.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (temps != null && temps.size() > 0) {
                return temps.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (temps != null && temps.size() > 0) {
                return temps.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            if (temps != null && temps.size() > 0) {
                return position;
            }
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderCheck viewHolderCheck;
            View view;
            // Reuses a recycled row and its holder when the ListView supplies one, and otherwise
            // inflates a new row and attaches a holder.
            if (convertView != null) {
                view = convertView;
                viewHolderCheck = (ViewHolderCheck) view.getTag();
            } else {
                view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.seach_down_item, null);
                viewHolderCheck = new ViewHolderCheck();
                view.setTag(viewHolderCheck);
            }
            if (position > temps.size() || temps.size() == 0) {
                return view;
            }
            viewHolderCheck.textView = (TextView) view.findViewById(R.id.text);
            viewHolderCheck.textView.setText(temps.get(position));
            return view;
        }
    }

    /**
     * The first back press closes an open dropdown instead of leaving; with the dropdown hidden,
     * back finishes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && listView != null && listView.isShown()) {
            listView.setVisibility(View.GONE);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of a back key finishes the screen, and only while the
        // dropdown is hidden. Repeats and ACTION_UP do not. The event is still passed to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0
                && !(listView != null && listView.isShown())) {
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Only onDown is overridden: a touch outside the visible dropdown's bounds hides it and
     * consumes the down event.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            if (listView != null && listView.isShown()) {
                int left = listView.getLeft();
                int top = listView.getTop();
                int right = listView.getRight();
                int bottom = listView.getBottom();
                float x = e.getX();
                float y = e.getY();
                // 点击下拉列表以外的区域时隐藏列表
                if (x < left || x > right || y < top || y > bottom) {
                    listView.setVisibility(View.GONE);
                    return true;
                }
            }

            return super.onDown(e);
        }
    }

    /**
     * Passes every touch to the gesture detector first and ignores its return value, so the normal
     * handling in super still runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
    /**
     * Shows one mode's stored history. type is both the history bucket passed to
     * CommonUtils.getHistoryData and the prefix of the preference key that row deletes write.
     */
    class HistoryAdapter extends BaseAdapter {
        List<String> list ;
        String type;
        public HistoryAdapter(List<String> list,String type) {

            this.list = list;
            this.type = type;
        }
        /**
         * Replaces the backing list without refreshing; callers must call notifyDataSetChanged
         * afterwards, as the clear paths do.
         */
        public void setList(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            if (list != null && list.size() > 0) {
                return list.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (list != null && list.size() > 0) {
                return list.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            if (list != null && list.size() > 0) {
                return position;
            }
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Inflates a new row on every call instead of reusing convertView, so each row gets a
            // fresh close listener bound to its position.
            View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.search_history_item, null);
            if (position > list.size() || list.size() == 0) {
                return view;
            }
            TextView textView = (TextView) view.findViewById(R.id.text);
            RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.close);
            textView.setText(list.get(position));
            // Removes the row and writes the remaining entries back joined with trailing commas.
            // Example: ["A", "B", "C"] with position 1 gives "A,C,", which showHistoryData reads
            // back as ["A", "C"].
            rl.setOnClickListener(v -> {
                list.remove(position);
                String str= "";
                for (int i = 0; i<list.size(); i++) {
                    str +=list.get(i)+",";
                }
                //保存剩余的历史记录
                SharedPreferencesUtil.saveData(SearchActivity.this, type + "search", str);
                notifyDataSetChanged();
            });
            return view;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Handles the return from the add screen started for PROVIDER_V2 or logistics. It copies the
     * new record's identifiers and names into a VendorBean and passes it straight back to this
     * screen's caller under INTENT_RESULT.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK&&requestCode==Constants.RequestCode.ADD_CUSTOMER) {

            // A RESULT_OK reply without an Intent leaves this screen open and returns nothing.
            if (data == null)
                return;

            ResponseAddCustomerBean addCustomer = data.getParcelableExtra(INTENT_RESULT);

            // Only these four fields are set, so the caller receives a VendorBean whose other
            // fields keep their defaults.
            VendorBean vendorBean =new VendorBean();
            vendorBean.setVendorinno(CommonUtils.keepStringTwoInt(addCustomer.getVendorInno()));
            vendorBean.setVendorNo(addCustomer.getVendorNo());
            vendorBean.setNameC(addCustomer.getNameC());
            vendorBean.setNameE(addCustomer.getNameE());
            Intent intent=new Intent();
            intent.putExtra(INTENT_RESULT,vendorBean);
            setResult(RESULT_OK, intent);
            finish();

        }
    }
}
