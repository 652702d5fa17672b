/*
 * Lets the user create a customer, supplier or collection unit, or edit an existing customer
 * passed in as "customerbean", and sends the form to the server. onCreate picks the type choices
 * and labels from the "DispatchOrder" and "Provider" extras, pre-fills an edited record and then
 * refreshes it through requestCustomerInfo. The group field's text watcher filters locally cached
 * vendors into two parallel lists shown in a popup, and a pick there sets vendorInNo. Save
 * validates the fields and then calls either reviseCustomer for an edit or requestData for a new
 * record. The reply to requestData decides whether to return a result, open an order page or just
 * finish.
 */
package project.sirui.newsrapp.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.my.bean.CustomerListBean;
import project.sirui.newsrapp.my.bean.CustomerMessage;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.RetrofitRequest;
import project.sirui.newsrapp.purchase.PurchasePageActivity;
import project.sirui.newsrapp.sale.OrderPageActivity;
import project.sirui.newsrapp.sale.bean.ResponseAddCustomerBean;
import project.sirui.newsrapp.searchparts.view.SwitchButton;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.ThreadPoolManager;

public class AddCustomerActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.customer_name)
    AutoCompleteTextView customerName;
    @BindView(R.id.customer_type)
    TextView customerType;
    @BindView(R.id.customer_type_button)
    ImageButton customerTypeButton;
    @BindView(R.id.which_conglomerate)
    AutoCompleteTextView whichConglomerate;
    @BindView(R.id.which_conglomerate_text)
    TextView whichConglomerateText;
    @BindView(R.id.main_contacts)
    AutoCompleteTextView mainContacts;
    @BindView(R.id.contacts_phone)
    AutoCompleteTextView contactsPhone;
    @BindView(R.id.customer_name_text)
    TextView customerNameText;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    /**
     * 新增客户返回结果的键
     */
    public static final String INTENT_RESULT = "intent_result";
    /**
     * Request and result codes checked as a pair in onActivityResult.
     */
    public static final int CUSTOMER_REQUEST_CODE = 8;
    public static final int CUSTOMER_RESULT_CODE = 9;
    /**
     * Labels offered by the type popup, chosen in onCreate from the launching extras. The first
     * entry is the default type, and save maps these labels back to VendorType numbers.
     */
    String[] customerTypeArray;
    private static final int REQUEST_QR_CODE = 1;
    /**
     * Record being edited, or null for a new customer. It decides whether save calls
     * reviseCustomer or requestData, and reviseCustomer reads its ids.
     */
    private CustomerListBean bean;
    /**
     * Created lazily by the group-field watcher and released in onDestroy.
     */
    private VendorBeanUtils utils;
    /**
     * Vendor list loaded once, on the first non-null load, using the text present at that moment
     * as the query. Later text changes filter this same list instead of reloading it.
     */
    List<VendorBean> providerInfo;
    /**
     * Id of the group picked from the popup, or of the edited record's group until one is picked.
     * Save rejects typed group text while it is 0.
     */
    int vendorInNo = 0;
    /**
     * Names matching the current group text. temps2 holds the matching vendor ids at the same
     * positions, and the watcher clears both lists on every text change.
     */
    private ArrayList<String> temps = new ArrayList<>();
    private ArrayList<Integer> temps2 = new ArrayList<>();
    /**
     * Mirrors the switch: true at status 1. reviseCustomer reads this flag to send an empty group
     * marked as a group itself.
     */
    private boolean bVQtyZero = false;

    /**
     * Setup is done in onCreate, so these base hooks stay empty.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the lazily created vendor helper and drops the cached list, so a new screen
        // loads its own.
        if (utils != null) {
            utils.onDestroy();
        }
        if (providerInfo != null) {
            providerInfo = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The popup helper is a shared instance, so its window is torn down whenever this screen
        // stops.
        BottomPopView.getInstance().onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_customer_activity);
        ButterKnife.bind(this);
        // A threshold of 1 lets the field react from the first typed character.
        whichConglomerate.setThreshold(1);
        // Starts at status 0 with the group field editable, until the switch or an edited record
        // changes it.
        switchButton.closeButton();
        // Status 1 hides the editable group field, shows the fixed text and sets bVQtyZero. Status
        // 0 restores the editable field and clears the flag.
        switchButton.setOnSwitchListener(() -> {
            if (switchButton.getCurrentStatus() == 1) {
                whichConglomerateText.setVisibility(View.VISIBLE);
                whichConglomerate.setVisibility(View.GONE);
                bVQtyZero = true;
            } else if (switchButton.getCurrentStatus() == 0) {
                whichConglomerateText.setVisibility(View.GONE);
                whichConglomerate.setVisibility(View.VISIBLE);
                bVQtyZero = false;
            }
        });
        Intent intent = getIntent();
        String dispatchOrder = intent.getStringExtra("DispatchOrder");
        String provider = intent.getStringExtra("Provider");
        bean = (CustomerListBean) getIntent().getSerializableExtra("customerbean");
        // Supplier mode applies when launched with DispatchOrder or either Provider value.
        // "deliver_logistics" adds the collection-unit type, and any other launch offers only the
        // two customer types. The title set here is replaced by "修改客户" when a record is being
        // edited.
        if ("DispatchOrder".equals(dispatchOrder) || "Provider".equals(provider) || "Provider_V2".equals(provider)) {
            customerName.setHint(getString(R.string.customer_hint));
            customerNameText.setText("供应商");
            customerTypeArray = new String[]{"供应商", "客户+供应商"};
            title.setText(getString(R.string.add_customer));
        } else if ("deliver_logistics".equals(provider)) {//新增托收单位
            customerName.setHint("请输入托收单位名称");
            customerNameText.setText("托收单位");
            customerTypeArray = new String[]{"托收单位", "客户", "供应商", "客户+供应商"};
            title.setText("添加托收单位");
        } else {
            customerTypeArray = new String[]{"客户", "客户+供应商"};
        }
        // The first label of the chosen array is the default, so a new supplier starts as "供应商"
        // and a new customer as "客户".
        customerType.setText(customerTypeArray[0]);
        // Edit mode: copies the passed record into the form, including its group id, so an
        // unchanged group passes the save check.
        if (bean != null) {
            customerName.setText(bean.getNameC());
            whichConglomerate.setText(bean.getConglomerateName());
            vendorInNo = bean.getConglomerate();
            if (bean.isbConglomerate()) {
                switchButton.openButton();
                bVQtyZero = true;
            } else {
                switchButton.closeButton();
                bVQtyZero = false;
            }

            // Only VendorType 2 and 3 are mapped back to labels. Any other value keeps the default
            // first entry.
            if (bean.getVendorType() == 2) {
                customerType.setText("客户");
            } else if (bean.getVendorType() == 3) {
                customerType.setText("客户+供应商");
            }

            mainContacts.setText(bean.getConnectMan());
            contactsPhone.setText(bean.getTelNo());
            title.setText("修改客户");
            // Fetches the server copy of the record by its id. Its reply overwrites the fields
            // filled above.
            requestCustomerInfo(bean.getVendorInno());
        }

        // The watcher is added after the prefill, so the edited record's group text does not start
        // a lookup here. A later setText, such as the one in requestCustomerInfo or a popup pick,
        // does run it.
        whichConglomerate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing on every change makes each afterTextChanged build its matches from
                // scratch.
                if (temps != null) {
                    temps.clear();
                }
                if (temps2 != null) {
                    temps2.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (utils == null) {
                    utils = new VendorBeanUtils();
                }
                // The load happens only while the list is null, so the first text seen decides
                // which vendors are cached for the rest of the screen's life.
                if (providerInfo == null) {
                    providerInfo = utils.getProviderInfo(editable.toString(), true, SharedPreferencesUtil.getData(AddCustomerActivity.this, "ZTName", "").toString());
                }

                // Empty text stops after the load and leaves vendorInNo unchanged.
                if ("".equals(editable.toString())) {
                    return;
                }
                if (providerInfo == null || providerInfo.size() == 0) {
                    CommonUtils.showToast(AddCustomerActivity.this, R.string.no_content);
                    return;
                }

                // A vendor matches if the text occurs in its name, vendor number, contact, phone
                // or mobile, tested in that order. The else-if chain adds each vendor at most
                // once, always under its display name. Example: text "13" found only in a vendor's
                // mobile adds that vendor's name and id once.
                for (int i = 0; i < providerInfo.size(); i++) {
                    VendorBean bean = providerInfo.get(i);
                    if (bean != null && bean.getNameC() != null && bean.getNameC().contains(editable.toString())) {
                        temps.add(bean.getNameC());
                        temps2.add(bean.getVendorinno());
                    } else if (bean != null && bean.getVendorNo() != null && bean.getVendorNo().contains(editable.toString())) {
                        temps.add(bean.getNameC());
                        temps2.add(bean.getVendorinno());
                    } else if (bean != null && bean.getConnectMan() != null && bean.getConnectMan().contains(editable.toString())) {
                        temps.add(bean.getNameC());
                        temps2.add(bean.getVendorinno());
                    } else if (bean != null && bean.getTelNo() != null && bean.getTelNo().contains(editable.toString())) {
                        temps.add(bean.getNameC());
                        temps2.add(bean.getVendorinno());
                    } else if (bean != null && bean.getMobile() != null && bean.getMobile().contains(editable.toString())) {
                        temps.add(bean.getNameC());
                        temps2.add(bean.getVendorinno());
                    }
                }
                // No vendor matched the text, so no popup is opened.
                if (temps != null && temps.size() == 0) {
                    CommonUtils.showToast(AddCustomerActivity.this, R.string.no_content);
                    return;
                }

                // The array only gives toArray its type and size.
                String[] data = new String[temps != null ? temps.size() : 0];
                // The popup position i indexes both parallel lists. vendorInNo is read first,
                // because setText re-runs this watcher, which rebuilds both lists.
                BottomPopView.getInstance().bottomPopupWindow(AddCustomerActivity.this, temps != null ? temps.toArray(data) : new String[0], whichConglomerate, (view, view1, i, l, window) -> {
                    vendorInNo = temps2.get(i);

                    whichConglomerate.setText(temps.get(i));

                    if (window != null) {
                        window.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Subscribes to CustomerTools' lookup for one id. onNext fills the form when the data arrives,
     * and onCompleted does nothing.
     */
    private void requestCustomerInfo(int vendorInno) {
        CustomerTools.getInstance().getCustomerInfo(this, vendorInno).subscribe(new CustomSubscribe<List<CustomerMessage>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<CustomerMessage> customerMessages) {
                // Only the first returned record is used. It carries no type, so the type label
                // follows the bean's VendorType: "客户+供应商" for 3, otherwise "客户".
                if (customerMessages != null && customerMessages.size() > 0) {
                    CustomerMessage customerMessage = customerMessages.get(0);
                    if (customerMessage != null) {
                        customerName.setText(customerMessage.getNameC());
                        // With the group flag set, only the switch is moved. Otherwise the group
                        // name is written into the field, which runs the group watcher.
                        if (customerMessage.isbConglomerate()) {
                            switchButton.openButton();
                        } else {
                            switchButton.closeButton();
                            whichConglomerate.setText(customerMessage.getConglomerateName());
                        }
                        customerType.setText(bean.getVendorType() == 3 ? "客户+供应商" : "客户");
                        mainContacts.setText(customerMessage.getConnectMan());
                        contactsPhone.setText(customerMessage.getTelNo());
                    }
                }
            }
        });
    }

    /**
     * Handles the three bound views: the title closes the screen, the type button opens the type
     * popup, and save validates and submits.
     */
    @OnClick({R.id.title, R.id.save, R.id.customer_type_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // The checks run in this order and stop at the first empty field: name, type, main
                // contact, phone.
                if ("".equals(customerName.getText().toString())) {
                    Toast.makeText(AddCustomerActivity.this, "客户不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                } else if ("".equals(customerType.getText().toString())) {
                    Toast.makeText(AddCustomerActivity.this, "类型不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                } else if ("".equals(mainContacts.getText().toString())) {
                    Toast.makeText(AddCustomerActivity.this, "主联系人不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                } else if ("".equals(contactsPhone.getText().toString())) {
                    Toast.makeText(AddCustomerActivity.this, "移动电话不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bean != null) {
                    // With the switch at 0, group text that was typed rather than picked from the
                    // popup or loaded with the record (vendorInNo still 0) blocks saving.
                    if (switchButton.getCurrentStatus() == 0 && !"".equals(whichConglomerate.getText().toString()) && vendorInNo == 0) {
                        Toast.makeText(AddCustomerActivity.this, "请重新选择归属集团，不允许自己输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    reviseCustomer();
                } else {
                    if (switchButton.getCurrentStatus() == 0 && !"".equals(whichConglomerate.getText().toString()) && vendorInNo == 0) {
                        Toast.makeText(AddCustomerActivity.this, "请重新选择归属集团，不允许自己输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A new record goes through requestData, which reads the form through
                    // getJsonObject.
                    requestData();
                } 
                break;
            case R.id.title:
                finish();
                break;
            case R.id.customer_type_button:
                // The picked index i selects from the same array the popup lists, so label and
                // position always agree.
                BottomPopView.getInstance().bottomPopupWindow(this, customerTypeArray, view, (view1, view2, i, l, window) -> {
                    customerType.setText(customerTypeArray[i]);
                    if (window != null) {
                        window.dismiss();
                    }
                });
                break;

        }
    }


    /**
     * Posts the form built by getJsonObject. onNext decides where the created record goes, and
     * onCompleted shows the success toast and finishes.
     */
    private void requestData() {
        RetrofitRequest.getInstance().getAddCustomer(getJsonObject(), new RetrofitRequest.AddCustomerInterface() {
            @Override
            public void onCompleted() {
                Toast.makeText(AddCustomerActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onNext(List<ResponseAddCustomerBean> responseAddCustomerBean) {
                //调用长服务
                ThreadPoolManager.getInstance().runOnThread(() -> {
                    Intent serviceIntent = new Intent(SystemApplication.getInstance().getApplicationContext(), LongRunningService.class);
                    serviceIntent.putExtra("syncType", 2);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        SystemApplication.getInstance().getApplicationContext().startForegroundService(serviceIntent);
                    } else {
                        SystemApplication.getInstance().getApplicationContext().startService(serviceIntent);
                    }
                });


                // The launching extras are read again to route the first created record.
                // DispatchOrder returns it with result code 54, and Provider opens the purchase
                // page when menu right 20501 is granted. newaddcustomer just finishes, and
                // deliver_logistics or Provider_V2 return it under INTENT_RESULT with RESULT_OK.
                // Any other launch opens the order page when right 30301 is granted.
                Intent intent = getIntent();
                String dispatchOrder = intent.getStringExtra("DispatchOrder");
                String provider = intent.getStringExtra("Provider");
                String newaddcustomer = intent.getStringExtra("newaddcustomer");
                if ("DispatchOrder".equals(dispatchOrder)) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("DispatchOrder", responseAddCustomerBean.get(0));
                    setResult(54, resultIntent);
                } else if ("Provider".equals(provider)) {
                    if (RequestDictionaries.getInstance().getMenuRight("20501")) {
                        //采购单新增
                        Intent purchaseIntent = new Intent(AddCustomerActivity.this, PurchasePageActivity.class);
                        purchaseIntent.putExtra("Provider", responseAddCustomerBean.get(0));
                        startActivity(purchaseIntent);
                    } else {
                        finish();
                    }
                } else if ("newaddcustomer".equals(newaddcustomer)) {
                    finish();
                } else if ("deliver_logistics".equals(provider) || "Provider_V2".equals(provider)) {

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(INTENT_RESULT, responseAddCustomerBean.get(0));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    if (RequestDictionaries.getInstance().getMenuRight("30301")) {
                        //销售单的新增
                        Intent orderIntent = new Intent(AddCustomerActivity.this, OrderPageActivity.class);
                        orderIntent.putExtra("Bean", responseAddCustomerBean.get(0));
                        startActivity(orderIntent);
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Builds the edit request from the edited record's ids and the current fields, encrypts it
     * with AesActivity and posts it as a form body. The target is the stored server address with
     * "EditCustomer" appended.
     */
    public void reviseCustomer() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("VendorInno", bean.getVendorInno());
            jsonObject.put("VendorNo", bean.getVendorNo());
            jsonObject.put("VendorName", customerName.getText().toString());
            // Group fields have three cases. A set bVQtyZero sends an empty group with the flag
            // true, and non-empty group text sends that name with vendorInNo. Empty text sends no
            // group.
            if (bVQtyZero) {
                jsonObject.put("ConglomerateName", "");
                jsonObject.put("Conglomerate", 0);
                jsonObject.put("bConglomerate", true);
            } else if (!"".equals(whichConglomerate.getText().toString())) {
                jsonObject.put("ConglomerateName", whichConglomerate.getText().toString());
                jsonObject.put("Conglomerate", vendorInNo);
                jsonObject.put("bConglomerate", false);
            } else {
                jsonObject.put("ConglomerateName", "");
                jsonObject.put("Conglomerate", 0);
                jsonObject.put("bConglomerate", false);
            }

            // Only the two customer labels map to a VendorType here. Any other label leaves the
            // key out of the request.
            if ("客户".equals(customerType.getText().toString())) {
                jsonObject.put("VendorType", 2);
            } else if ("客户+供应商".equals(customerType.getText().toString())) {
                jsonObject.put("VendorType", 3);
            }
            jsonObject.put("ConnectMan", mainContacts.getText().toString());
            jsonObject.put("TelNo", contactsPhone.getText().toString());
            jsonObject.put("ApplyerPhone", bean.getMobile());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The endpoint name is appended directly to the stored address, with no separator added.
        String url = String.valueOf(SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", ""));
        url += "EditCustomer";
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        // A response closes the screen without setting a result for the caller.
                        finish();
                    }
                });
    }

    /**
     * Serialises the new-record form. Unlike reviseCustomer, it reads the switch status directly
     * instead of bVQtyZero.
     */
    private String getJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("NameC", customerName.getText().toString());
            // Status 0 sends bConglomerate false with vendorInNo, which stays 0 when no group was
            // picked. Status 1 sends true with group id 0.
            jsonObject.put("bConglomerate", switchButton.getCurrentStatus() == 0 ? false : true);
            jsonObject.put("Conglomerate", switchButton.getCurrentStatus() == 1 ? 0 : vendorInNo);

            String typeStr = customerType.getText().toString();
            // Each of the four labels maps to one VendorType: 供应商 1, 客户 2, 客户+供应商 3, 托收单位 4.
            if ("供应商".equals(typeStr)) {
                jsonObject.put("VendorType", 1);
            } else if ("客户".equals(typeStr)) {
                jsonObject.put("VendorType", 2);
            } else if ("客户+供应商".equals(typeStr)) {
                jsonObject.put("VendorType", 3);
            } else if ("托收单位".equals(typeStr)) {
                jsonObject.put("VendorType", 4);
            }
            jsonObject.put("ConnectMan", mainContacts.getText().toString());
            jsonObject.put("TelNo", contactsPhone.getText().toString());
            // Unlike reviseCustomer, the stored values are put as returned, without converting
            // them to strings.
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this code pair with non-null data is handled. The returned vendor's name replaces
        // the customer name.
        if (requestCode == CUSTOMER_REQUEST_CODE && resultCode == CUSTOMER_RESULT_CODE) {
            if (data != null) {
                VendorBean bean = data.getParcelableExtra("CustomerData");
                String name = bean.getNameC();
                customerName.setText(name);
            }
        }
    }
}
