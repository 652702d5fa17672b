/*
 * Backs a three-row RecyclerView on the reception-order screen: a vehicle row, a tabbed
 * customer-detail row and a reception-details row, all filled from the CustomerInfoByIDBean the
 * host passes to setRequestData. Each bind stores its holder in a field, so validation
 * (checkRequestData), request building (getClickJson) and the date-picker callback read and write
 * the live views of the other rows. The parameter list from setParameters sets defaults and
 * required-field rules, and menu-right checks decide which fields can be edited. Selecting a tab
 * fetches customer data through encrypted GET calls, and saveData or consumptionOrderClick
 * validate the form and then post it.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.AppearanceInspectionActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.EditVehicleInfoActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.NextMaintainSettingActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.ReceptionOrderActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.CustomerInfoByIDBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.LastAdviceBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.NewReceptionBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairHistoryBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.UnfinishOrderBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VehicleInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VipCardInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.WorkHourBean;
import project.sirui.newsrapp.carrepairs.pickupcar.maintenancerecord.MaintenanceRecordActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.OfferAndTurnToRepair;
import project.sirui.newsrapp.carrepairs.washcar.bean.VipCard;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesPersonBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.my.AddCustomerActivity;
import project.sirui.newsrapp.my.bean.CustomerListBean;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Implements OnDateSetListener so that the one picker built in TimeDialog reports its result back
 * to onDateSet.
 */
public class ReceptionOrderAdapter extends RecyclerView.Adapter implements OnDateSetListener {
    /**
     * Passed as the request tag to every RequestUtils call and to the operator dictionary request.
     */
    private static String tag = ReceptionOrderAdapter.class.getSimpleName();
    private ReceptionOrderActivity activity;
    private CustomerInfoByIDBean byIDBean;
    private VehicleInfoBean vehicleInfoBean;
    private Context context;
    /**
     * Row view types. In onCreateViewHolder, TWO_ITEM (position 1) inflates the item_three layout
     * into a ThreeHolder, and THREE_ITEM (position 2) inflates item_two into a TwoHolder.
     */
    private final int ONE_ITEM = 0;
    private final int TWO_ITEM = 1;
    private final int THREE_ITEM = 2;
    private LayoutInflater inflater;
    private List<WorkHourBean.DataBean> workHours;
    private List<ResponseGetParameterBean> beans;
    /**
     * Holders stored at bind time. getClickJson, checkRequestData, onDateSet and setWorkHour reach
     * the on-screen views through these fields, so each stays null until its row has been bound.
     */
    private TwoHolder twoHolder;
    private OneHolder oneHolder;
    private RecyclerView recyclerView;
    /**
     * Fuel-level choices for the rest-fuel dropdown, from full down to empty. The chosen text is
     * sent as Oil.
     */
    private static final String[] oilArray = new String[]{"满", "3/4", "1/2", "1/4", "底"};
    /**
     * Receiver names, filled on the first receiver-popup click from the operator dictionary.
     * Entries line up by index with operatorData.
     */
    private String[] operatorArray;
    private ThreeHolder threeHolder;
    private List<DictionariesPersonBean.DataBean> operatorData;
    /**
     * One picker shared by the arrival-time and planned-date fields. TimeType records which field
     * the next onDateSet writes to: 1 is arrival time and 2 is the planned date.
     */
    private TimePickerDialog mDialogAll;
    private int TimeType;
    /**
     * Cards from the latest GetVIPCardList reply. The card-picker popup reads this list, so it
     * stays null until the membership tab has loaded.
     */
    private List<VipCard> vipCardList;

    /**
     * The context must be a ReceptionOrderActivity, because it is cast here and later used for
     * fragment managers, toasts and navigation. The shared time picker is built once, here.
     */
    public ReceptionOrderAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (context != null) {
            activity = (ReceptionOrderActivity) this.context;
            TimeDialog();
        }
    }

    /**
     * Inflates the layout for the given row type. An unknown type falls through and returns null,
     * but getItemViewType only produces the three known types for positions 0 to 2.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case ONE_ITEM:
                view = inflater.inflate(R.layout.receptionorder_item_one, parent, false);
                return new OneHolder(view);
            case TWO_ITEM:
                view = inflater.inflate(R.layout.receptionorder_item_three, parent, false);
                return new ThreeHolder(view);
            case THREE_ITEM:
                view = inflater.inflate(R.layout.receptionorder_item_two, parent, false);
                return new TwoHolder(view);
            default:
                break;
        }
        return null;
    }

    /**
     * Maps the fixed positions 0, 1 and 2 to the three row types. getItemCount is 3, so the call
     * to the superclass is not reached.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ONE_ITEM;
        } else if (position == 1) {
            return TWO_ITEM;
        } else if (position == 2) {
            return THREE_ITEM;
        }
        return super.getItemViewType(position);
    }

    /**
     * The count is fixed at three rows, whether or not data has been set. Each row handler returns
     * early while byIDBean is null, which leaves that row as inflated.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Each bind replaces the stored holder field and sets up all of that row's listeners again. A
     * row shows bean data only when it is bound after setRequestData.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OneHolder) {
            oneHolder = (OneHolder) holder;
            handleOneHolder(oneHolder);
        }

        if (holder instanceof TwoHolder) {
            twoHolder = (TwoHolder) holder;
            handleTwoHolder(twoHolder);
        }

        if (holder instanceof ThreeHolder) {
            threeHolder = (ThreeHolder) holder;
            handleThreeHolder(threeHolder);
        }


    }

    /**
     * 处理接车信息类容
     *
     * @param threeHolder
     */
    private void handleThreeHolder(ThreeHolder threeHolder) {
        // Nothing is filled in until setRequestData has supplied the customer bean.
        if (byIDBean == null) {
            return;
        }
        //字典权限
        boolean menuRight = RequestDictionaries.getInstance().getMenuRight("200802");
        // Either of the two menu rights makes the sender fields and the remark editable. Without
        // them, these fields are editable only for a new order, whose RepairNo is the empty
        // string. A null RepairNo is not equal to "", so it counts as an existing order here.
        boolean menuRight2 = RequestDictionaries.getInstance().getMenuRight("20100102");
        if (menuRight || menuRight2) {
            threeHolder.sendPerson.setEnabled(true);
            threeHolder.sendPersonPhone.setEnabled(true);
            threeHolder.remark.setEnabled(true);
        } else {
            if (!"".equals(byIDBean.getRepairNo())) {
                threeHolder.sendPerson.setEnabled(false);
                threeHolder.sendPersonPhone.setEnabled(false);
                threeHolder.remark.setEnabled(false);
            } else {
                threeHolder.sendPerson.setEnabled(true);
                threeHolder.sendPersonPhone.setEnabled(true);
                threeHolder.remark.setEnabled(true);
            }
        }

        //外观检查
        if (byIDBean.getPicFlag() == 0) {
            // A PicFlag of 0 is shown as inspected; any other value is shown as not inspected.
            threeHolder.vehicleCheck.setText("已检");
        } else {
            threeHolder.vehicleCheck.setText("未检");
        }
        // Opens the appearance inspection. A new order (RepairNo empty or null) must first pass
        // checkRequestData, because goToAppearance sends the form along as JSON. An existing order
        // goes straight through.
        threeHolder.vehicleCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String repairNo = byIDBean.getRepairNo();
                if ("".equals(repairNo) || repairNo == null) {
                    if (checkRequestData()) {
                        return;
                    } else {
                        goToAppearance();
                    }
                } else {
                    goToAppearance();
                }
            }
        });
        //车辆检查情况
        threeHolder.checkCarRecord.setText(byIDBean.getCheckCarRecord());
        //送修人
        threeHolder.sendPerson.setText(byIDBean.getDriverName());
        //送修人证件号码
        threeHolder.sendPersonCertificate.setText(byIDBean.getIDCardNo());

        //扫描送修人证件
        threeHolder.sendPersonCertificateScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //送修人手机
        if(!TextUtils.isEmpty(byIDBean.getMobile())){
            // The sender phone uses Mobile and falls back to TelNo when Mobile is null or empty.
            threeHolder.sendPersonPhone.setText(byIDBean.getMobile());
        }else{
            threeHolder.sendPersonPhone.setText(byIDBean.getTelNo());
        }

        //计划提车日期
        threeHolder.planDate.setText(CommonUtils.formatDate(byIDBean.getPreDeliveryDate()));


        //计划提车日期选择
        threeHolder.planDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TimeType is set right after show. onDateSet fires only after the user confirms,
                // and by then TimeType reads 2, so the planned-date field is written.
                mDialogAll.show(activity.getSupportFragmentManager(), "all");
                TimeType = 2;
            }
        });
        //接待人
        threeHolder.receiver.setText(SharedPreferencesUtil.getData(context, "UserName", "").toString());
        //生产厂家保修
        threeHolder.manufacturerWarranty.setText(byIDBean.getWarranty());
        //保险公司
        threeHolder.warrantyCompany.setText(byIDBean.getInsurer());
        //备注
        threeHolder.remark.setText(byIDBean.getRemarks());

        //接待人
        threeHolder.receiverMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first click no names are cached: an operator request starts, and the
                // showReceiver call on the last line runs at once but shows nothing, because
                // operatorArray is still null. The callback then builds the names and shows the
                // popup. Later clicks skip the request. If the reply has no entries, operatorArray
                // stays null and the next click asks again.
                if (operatorArray == null) {
                    RequestDictionaries.getInstance().requestOperatorInfo(tag, new RequestDictionaries.CallBackResponse() {
                        @Override
                        public void response(List<DictionariesPersonBean> dataList) {
                            if (dataList != null && dataList.size() > 0) {
                                DictionariesPersonBean dictionariesPersonBean = dataList.get(0);
                                if (dictionariesPersonBean != null) {
                                    operatorData = dictionariesPersonBean.getData();
                                    // The array is sized from the reply. An empty data list
                                    // therefore leaves a zero-length, non-null array: no popup is
                                    // shown, and no new request is made on later clicks.
                                    operatorArray = new String[operatorData.size()];
                                    if (operatorData.size() > 0) {
                                        for (int i = 0; i < operatorData.size(); i++) {
                                            operatorArray[i] = operatorData.get(i).getName();
                                        }
                                    }

                                }
                            }
                            showReceiver(threeHolder);
                        }
                    });
                }
                showReceiver(threeHolder);
            }
        });
        //manufacturerWarrantyMore
        threeHolder.manufacturerWarrantyMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VendorBeanUtils instance is created on first use and shared with the
                // insurance picker below.
                if (vendorBeanUtils == null) {
                    vendorBeanUtils = new VendorBeanUtils();
                }
                // Passes category argument 5 (the insurance picker below passes 6) plus the
                // company id and account name from shared preferences. Names are listed in the
                // returned order, so a popup position indexes both strings and insuranceCompany.
                List<VendorBean> insuranceCompany = vendorBeanUtils.getInsuranceCompany(5, SharedPreferencesUtil.getData(context, "CorpID", ""), SharedPreferencesUtil.getData(context, "ZTName", "").toString());
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < insuranceCompany.size(); i++) {
                    arrayList.add(insuranceCompany.get(i).getNameC());
                }
                if (arrayList.size() == 0) {
                    Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                String[] strings = arrayList.toArray(new String[arrayList.size()]);
                BottomPopView.getInstance().bottomPopupWindow(context, strings, threeHolder.manufacturerWarrantyMore, (parent, view, position, id, popupWindow) -> {
                    threeHolder.manufacturerWarranty.setText(strings[position]);
                    VendorBean vendorBean = insuranceCompany.get(position);
                    // The picked vendor's number is kept in manufacturerNo. While it is non-zero,
                    // getClickJson sends it as WarrantyVendorInno instead of the bean's value.
                    manufacturerNo = vendorBean.getVendorinno();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                });
            }
        });
        //warrantyCompanyMore
        threeHolder.warrantyCompanyMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vendorBeanUtils == null) {
                    vendorBeanUtils = new VendorBeanUtils();
                }
                List<VendorBean> insuranceCompany = vendorBeanUtils.getInsuranceCompany(6, SharedPreferencesUtil.getData(context, "CorpID", ""), SharedPreferencesUtil.getData(context, "ZTName", "").toString());
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < insuranceCompany.size(); i++) {
                    arrayList.add(insuranceCompany.get(i).getNameC());
                }
                if (arrayList.size() == 0) {
                    Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                String[] strings = arrayList.toArray(new String[arrayList.size()]);
                BottomPopView.getInstance().bottomPopupWindow(context, strings, threeHolder.warrantyCompanyMore, (parent, view, position, id, popupWindow) -> {
                    threeHolder.warrantyCompany.setText(strings[position]);
                    VendorBean vendorBean = insuranceCompany.get(position);
                    // Kept in warrantyNo. While it is non-zero, getClickJson sends it as
                    // InsureVendorInno instead of the bean's value.
                    warrantyNo = vendorBean.getVendorinno();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                });
            }
        });
        //订价标准隐藏
        threeHolder.orderPriceLayout.setVisibility(View.GONE);
        //orderPriceMore
        threeHolder.orderPriceMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price choices come from setWorkHour. workHourPrices1 and workHourPrices2 are
                // filled together, so the picked position also selects the matching second value.
                String[] strings = workHourPrices1.toArray(new String[workHourPrices1.size()]);
                BottomPopView.getInstance().bottomPopupWindow(context, strings, threeHolder.orderPriceMore, (parent, view, position, id, popupWindow) -> {
                    threeHolder.orderPrice.setText(strings[position]);
                    threeHolder.orderPrice2.setText(workHourPrices2.get(position));
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                });
            }
        });


    }

    /**
     * Passes RepairNo, the customer id and the current form from getClickJson(1) to
     * AppearanceInspectionActivity. The reception screen closes only for an existing order; for a
     * new order it stays on the back stack.
     */
    private void goToAppearance() {
        Intent intent = new Intent(activity, AppearanceInspectionActivity.class);
        String repairNo = byIDBean.getRepairNo();
        intent.putExtra("RepairNo", repairNo);
        intent.putExtra("XCustomerID", byIDBean.getXCustomerID());
        intent.putExtra("ReJson", getClickJson(1).toString());
        activity.startActivity(intent);
        if (repairNo != null && !"".equals(repairNo)) {
            activity.finish();
        }
    }

    /**
     * Returns true to block the caller, after a toast for the first rule that fails. Each required
     * field is checked only when its code appears in the comma-separated B408 list: 10 rest fuel,
     * 1 mileage, 3 sender, 4 sender ID, 6 sender phone, 2 receiver. For example, with B408 = "1,6"
     * and mileage 0, it stops at the mileage toast. With mileage 1200 and an empty phone, it stops
     * at the phone toast.
     */
    private boolean checkRequestData() {
        if (byIDBean == null) {
            if (activity != null) {
                activity.showToast("没有数据，请检查！");
            }
            return true;
        }
        if (confirmB408("10")) {
            if ("".equals(oneHolder.restFuelInput.getText().toString())) {
                activity.showToast("存油量不允许为空，请检查！");
                return true;
            }
        }

        if (confirmB408("1")) {
            // The test is on the raw text, so only an empty field or the exact text 0 counts as no
            // mileage.
            if ("".equals(oneHolder.mileageInput.getText().toString()) || "0".equals(oneHolder.mileageInput.getText().toString())) {
                activity.showToast("进店里程必须大于0，请检查！");
                return true;
            }
        }

        if (confirmB408("3")) {
            if ("".equals(threeHolder.sendPerson.getText().toString())) {
                activity.showToast("送修人不能为空，请检查！");
                return true;
            }
        }

        if (confirmB408("4")) {
            if ("".equals(threeHolder.sendPersonCertificate.getText().toString())) {
                activity.showToast("送修人证件号码不允许为空，请检查！");
                return true;
            }
        }
        if (confirmB408("6")) {
            if ("".equals(threeHolder.sendPersonPhone.getText().toString())) {
                activity.showToast("送修人手机号码不能为空，请检查！");
                return true;
            }
        }
        if (confirmB408("2")) {
            if ("".equals(threeHolder.receiver.getText().toString())) {
                activity.showToast("接待人不允许为空，请检查！");
                return true;
            }
        }
        // These fallback rules apply only when B408 exists with an empty value; then mileage and
        // sender are required. When B408 is missing, getParameterValue returns "0". That value is
        // not empty and matches none of the codes above, so nothing is required.
        String parameterValue = getParameterValue("B408");
        if ("".equals(parameterValue)) {
            if ("".equals(oneHolder.mileageInput.getText().toString()) || "0".equals(oneHolder.mileageInput.getText().toString())) {
                activity.showToast("进店里程必须大于0，请检查！");
                return true;
            }
            if ("".equals(threeHolder.sendPerson.getText().toString())) {
                activity.showToast("送修人不允许为空，请检查！");
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the receiver names, anchored at the more button, and does nothing while the name array
     * is null or empty. A pick writes only the displayed name, which getClickJson sends as
     * ReceiveOperator.
     */
    private void showReceiver(ThreeHolder threeHolder) {
        if (operatorArray != null && operatorArray.length > 0) {
            BottomPopView.getInstance().bottomPopupWindow(context, operatorArray, threeHolder.receiverMore, new BottomPopView.BottomPopViewCallBack() {
                @Override
                public void callBack(AdapterView<?> parent, View view, int position, long id, PopupWindow popupWindow) {
                    threeHolder.receiver.setText(operatorArray[position]);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }

    private void handleTwoHolder(TwoHolder twoHolder) {
        if (byIDBean == null) {
            return;
        }
        // Tabs are rebuilt on every bind so that a rebind does not duplicate them. Each tab's tag,
        // not its position, decides its content: 1 important info (always present), 2 membership
        // card, 3 consumption, 4 last advice, 5 unfinished orders. Tabs 2 to 5 are added only when
        // their flag in the bean is 1. With only the consumption flag set, positions 0 and 1 carry
        // tags 1 and 3.
        twoHolder.tabLayout.removeAllTabs();
        TabLayout.Tab importen = twoHolder.tabLayout.newTab().setText("重要信息").setTag(1);

        twoHolder.tabLayout.addTab(importen);

        if (byIDBean != null && byIDBean.getbVIPCard() == 1) {
            TabLayout.Tab club = twoHolder.tabLayout.newTab().setText("会员卡").setTag(2);
            twoHolder.tabLayout.addTab(club);
        }
        if (byIDBean != null && byIDBean.getBConsume() == 1) {
            TabLayout.Tab tracker = twoHolder.tabLayout.newTab().setText("消费记录").setTag(3);
            twoHolder.tabLayout.addTab(tracker);
        }
        if (byIDBean != null && byIDBean.getBAdvise() == 1) {
            TabLayout.Tab last = twoHolder.tabLayout.newTab().setText("上次建议").setTag(4);
            twoHolder.tabLayout.addTab(last);
        }
        if (byIDBean != null && byIDBean.getBRepair() == 1) {
            TabLayout.Tab tab4 = twoHolder.tabLayout.newTab().setText("未完工单").setTag(5);
            twoHolder.tabLayout.addTab(tab4);
        }


        // The inner list starts with the important-info adapter (type 1), filled from the bean to
        // match the first tab.
        twoHolder.middleRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        MiddleRecyclerAdapter importantAdapter = new MiddleRecyclerAdapter(1, context);
        twoHolder.middleRecycler.setAdapter(importantAdapter);
        importantAdapter.setData(byIDBean);
        importantAdapter.notifyDataSetChanged();

        // Old listeners are cleared first, so after a rebind the rebuilt tabs have a single
        // selection listener.
        twoHolder.tabLayout.clearOnTabSelectedListeners();
        twoHolder.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The membership header or the consumption header is shown only while the inner
                // list is expanded. Any other tab hides both headers.
                int tabIndex = (int) tab.getTag();
                //会员卡
                if (tabIndex == 2 && twoHolder.middleRecycler.isShown()) {
                    twoHolder.clubItem.setVisibility(View.VISIBLE);
                    twoHolder.trackerItemTitle.setVisibility(View.GONE);
                }
                //消费记录
                else if (tabIndex == 3 && twoHolder.middleRecycler.isShown()) {
                    twoHolder.trackerItemTitle.setVisibility(View.VISIBLE);
                    twoHolder.clubItem.setVisibility(View.GONE);
                } else {
                    twoHolder.clubItem.setVisibility(View.GONE);
                    twoHolder.trackerItemTitle.setVisibility(View.GONE);
                }

                // A new adapter of the tag's type replaces the old one on every selection, so a
                // reply to an earlier tab fills an adapter that is no longer attached. Tags 2 to 5
                // load over the network; tag 1 is filled from the bean at once.
                MiddleRecyclerAdapter middleRecyclerAdapter = new MiddleRecyclerAdapter(tabIndex, context);
                twoHolder.middleRecycler.setAdapter(middleRecyclerAdapter);
                if (tabIndex == 1) {
                    middleRecyclerAdapter.setData(byIDBean);
                    middleRecyclerAdapter.notifyDataSetChanged();
                    if (recyclerView != null) {
                        // Position 2 of the outer list is the TwoHolder row, so this scrolls the
                        // tab section into view.
                        recyclerView.scrollToPosition(2);
                    }
                } else if (tabIndex == 2) {
                    requestTag2Data(middleRecyclerAdapter, twoHolder);
                } else if (tabIndex == 3) {
                    //消费记录
                    requestTag3Data(middleRecyclerAdapter, twoHolder);
                } else if (tabIndex == 4) {
                    //上次建议
                    requestTag4Data(middleRecyclerAdapter);
                } else if (tabIndex == 5) {
                    //未完工单
                    requestTag5Data(middleRecyclerAdapter);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Opens the full maintenance history, keyed by vendor name and number, customer id and
        // LogNo (the value shown as the plate number in the vehicle row).
        twoHolder.seeMoreHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MaintenanceRecordActivity.class);
                intent.putExtra("VendorName", byIDBean.getVendorName());
                intent.putExtra("VendorInNo", byIDBean.getVendorInNo());
                intent.putExtra("XCustomerID", byIDBean.getXCustomerID());
                intent.putExtra("LogNo", byIDBean.getLogNo());
                context.startActivity(intent);
            }
        });
        // The inner list starts collapsed on each bind, with the down arrow showing.
        twoHolder.middleRecycler.setVisibility(View.GONE);
        twoHolder.arrowMore.setImageResource(R.drawable.print_arrow_down);
        // Toggles the inner list. Collapsing hides both header rows. Expanding finds the selected
        // tab, shows the header its tag needs (as the tab listener does) and scrolls the tab row
        // into view. Each arrow drawable gets bounds from its minimum size before it is applied.
        twoHolder.arrowMore.setOnClickListener(v -> {
            if (twoHolder.middleRecycler != null) {
                if (twoHolder.middleRecycler.isShown()) {
                    twoHolder.middleRecycler.setVisibility(View.GONE);
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.print_arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    twoHolder.arrowMore.setImageDrawable(drawable);
                    twoHolder.clubItem.setVisibility(View.GONE);
                    twoHolder.trackerItemTitle.setVisibility(View.GONE);
                } else {
                    twoHolder.middleRecycler.setVisibility(View.VISIBLE);
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.print_arrow_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    twoHolder.arrowMore.setImageDrawable(drawable);
                    if (twoHolder.tabLayout != null) {
                        int tableCount = twoHolder.tabLayout.getTabCount();
                        for (int i = 0; i < tableCount; i++) {
                            TabLayout.Tab tabAt = twoHolder.tabLayout.getTabAt(i);
                            if (tabAt != null) {
                                if (tabAt.isSelected()) {
                                    int tabIndex = (int) tabAt.getTag();
                                    //会员卡
                                    if (tabIndex == 2) {
                                        twoHolder.clubItem.setVisibility(View.VISIBLE);
                                        twoHolder.trackerItemTitle.setVisibility(View.GONE);
                                    }
                                    //消费记录
                                    else if (tabIndex == 3) {
                                        twoHolder.trackerItemTitle.setVisibility(View.VISIBLE);
                                        twoHolder.clubItem.setVisibility(View.GONE);
                                    } else {
                                        twoHolder.clubItem.setVisibility(View.GONE);
                                        twoHolder.trackerItemTitle.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(2);
                    }
                }
            }
        });

        //VIP卡多的时候才有
        twoHolder.VIPNameMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks among the cards loaded by requestTag2Data, which shows this button only
                // when there are two or more cards. Null cards are left out of the names. The
                // button background switches to the up state while the popup is open and back
                // after a pick. The chosen card's details are then requested into a new type-2
                // adapter.
                if (vipCardList != null && vipCardList.size() > 0) {
                    List<String> vipList = new ArrayList<>();
                    for (int i = 0; i < vipCardList.size(); i++) {
                        VipCard vipCard = vipCardList.get(i);
                        if (vipCard != null) {
                            vipList.add(vipCard.getCardNo());
                        }
                    }
                    if (vipList.size() == 0) {
                        activity.showToast("没有数据");
                        return;
                    }
                    twoHolder.VIPNameMore.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cashstatistical_up_bg));
                    String[] pickupArrays = vipList.toArray(new String[vipList.size()]);
                    BottomPopView.getInstance().bottomPopupWindow(context, pickupArrays, twoHolder.VIPNameMore, (parent, view, position, id, popupWindow) -> {
                        twoHolder.VIPName.setText(pickupArrays[position]);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        twoHolder.VIPNameMore.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cashstatistical_down_bg));
                        if (vipCardList != null && vipCardList.size() > 0) {
                            VipCard vipCard = vipCardList.get(position);
                            if (vipCard != null) {
                                MiddleRecyclerAdapter middleRecyclerAdapter = new MiddleRecyclerAdapter(2, context);
                                twoHolder.middleRecycler.setAdapter(middleRecyclerAdapter);
                                requestVIPInfo(vipCard.getCardNo(), middleRecyclerAdapter, twoHolder);
                            }
                        }
                    });
                } else {
                    activity.showToast("没有数据");
                }
            }
        });
    }

    private void handleOneHolder(OneHolder oneHolder) {
        // Same early exit as the other rows: nothing is bound without the customer bean.
        if (byIDBean == null) {
            return;
        }
        //字典权限
        boolean menuRight = RequestDictionaries.getInstance().getMenuRight("200802");
        // Either menu right enables the internal/external choice. Without them, the choice is
        // enabled only while RepairNo is the empty string.
        boolean menuRight2 = RequestDictionaries.getInstance().getMenuRight("20100102");
        //亮色 显示开
        if (menuRight || menuRight2) {
            oneHolder.internalRadio.setEnabled(true);
            oneHolder.externalRadio.setEnabled(true);
        } else {
            //灰色  没有权限禁用按钮
            if (!"".equals(byIDBean.getRepairNo())) {
                oneHolder.internalRadio.setEnabled(false);
                oneHolder.externalRadio.setEnabled(false);
            } else {
                oneHolder.internalRadio.setEnabled(true);
                oneHolder.externalRadio.setEnabled(true);
            }
        }
        //是否内外车入场btn
        if ("".equals(byIDBean.getRepairNo())) {
            //获取字典参数 B404
            String parameterValue = getParameterValue("B404");
            //内车入场
            if ("0".equals(parameterValue)) {
                // For a new order, the default comes from B404: "0" selects internal and any other
                // value selects external. A missing B404 also yields "0" from getParameterValue,
                // so internal is the default in that case. An existing order restores its saved
                // BInSideCar.
                oneHolder.internalRadio.setChecked(true);
                oneHolder.internalRadio.setBackgroundResource(R.drawable.order_basket_switch_close);
                oneHolder.externalRadio.setBackgroundResource(0);
                oneHolder.externalRadio.setChecked(false);
            } else {
                oneHolder.externalRadio.setBackgroundResource(R.drawable.order_basket_switch_close);
                oneHolder.internalRadio.setBackgroundResource(0);
                oneHolder.internalRadio.setChecked(false);
                oneHolder.externalRadio.setChecked(true);
            }
        } else {
            //是否内部车入场
            boolean bInSideCar = byIDBean.getBInSideCar();
            if (bInSideCar) {
                oneHolder.internalRadio.setChecked(true);
                oneHolder.internalRadio.setBackgroundResource(R.drawable.order_basket_switch_close);
                oneHolder.externalRadio.setBackgroundResource(0);
                oneHolder.externalRadio.setChecked(false);
            } else {
                oneHolder.externalRadio.setBackgroundResource(R.drawable.order_basket_switch_close);
                oneHolder.internalRadio.setBackgroundResource(0);
                oneHolder.internalRadio.setChecked(false);
                oneHolder.externalRadio.setChecked(true);
            }
        }
        // These listeners only swap the highlight backgrounds. The checked state of internalRadio
        // is what getClickJson reads as BInSideCar.
        oneHolder.internalRadio.setOnClickListener(view -> {
            oneHolder.internalRadio.setBackgroundResource(R.drawable.order_basket_switch_close);
            oneHolder.externalRadio.setBackgroundResource(0);
        });
        oneHolder.externalRadio.setOnClickListener(view -> {
            oneHolder.externalRadio.setBackgroundResource(R.drawable.order_basket_switch_close);
            oneHolder.internalRadio.setBackgroundResource(0);
        });


        // The appointment label shows only when the bean has a non-null, non-empty PreNo.
        if (byIDBean.getPreNo() == null || "".equals(byIDBean.getPreNo())) {
            oneHolder.appointment.setVisibility(View.GONE);//预约号
        } else {
            oneHolder.appointment.setVisibility(View.VISIBLE);//预约号
        }

        //字典权限
        if (menuRight || menuRight2) {
            //亮色 显示开
            oneHolder.mileageInput.setEnabled(true);
            // Mileage editing and the fuel, arrival-time and mileage-setting buttons follow the
            // same rule: they are available with either menu right, and otherwise only for a new
            // order.
            oneHolder.restFuelDropdown.setVisibility(View.VISIBLE);
            oneHolder.approachTimeScan.setVisibility(View.VISIBLE);
            oneHolder.mileageSetting.setVisibility(View.VISIBLE);

        } else {
            //灰色  没有权限禁用按钮
            if (!"".equals(byIDBean.getRepairNo())) {
                oneHolder.mileageInput.setEnabled(false);
                oneHolder.restFuelDropdown.setVisibility(View.GONE);
                oneHolder.approachTimeScan.setVisibility(View.GONE);
                oneHolder.mileageSetting.setVisibility(View.GONE);
            } else {
                oneHolder.mileageInput.setEnabled(true);
                oneHolder.restFuelDropdown.setVisibility(View.VISIBLE);
                oneHolder.approachTimeScan.setVisibility(View.VISIBLE);
                oneHolder.mileageSetting.setVisibility(View.VISIBLE);
            }

        }
        //vin码
        oneHolder.vinInput.setText(byIDBean.getVIN());
        oneHolder.drivingLicenceInput.setText(byIDBean.getDrivingLicense());
        // Shows the stored receive date through CommonUtils.formatDate. This text is later posted
        // as ReceiveDate and feeds the delivery-time calculation in getClickJson.
        oneHolder.approachTimeInput.setText(CommonUtils.formatDate(byIDBean.getReceiveDate()));
        oneHolder.approachTimeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TimeType 1 routes the picked value to the arrival-time field.
                mDialogAll.show(activity.getSupportFragmentManager(), "all");
                TimeType = 1;
            }
        });
        // Name and mobile are separated by two spaces. A null mobile prints as empty text rather
        // than the word null.
        oneHolder.customerInformationInput.setText(String.format(Locale.getDefault(), "%s  %s", byIDBean.getVendorName(), byIDBean.getVendorMobile() == null ? "" : byIDBean.getVendorMobile()));
        oneHolder.licensePlateNumberInput.setText(byIDBean.getLogNo());
        // Vehicle fields come from the separate bean set by setRequestCarInfo. They are left
        // unchanged when that bean is null.
        if (vehicleInfoBean != null) {
            oneHolder.tv_plate_number.setText(vehicleInfoBean.getLogNo());
            oneHolder.tv_car_code.setText(vehicleInfoBean.getCarCode());
            oneHolder.tv_type_code.setText(vehicleInfoBean.getTypeCode());
        }
        oneHolder.carModelTxt.setText(byIDBean.getTypeCode());
        oneHolder.restFuelInput.setText(byIDBean.getOil());
        // A stored distance of 0 shows as an empty field, which the mileage checks in
        // checkRequestData treat as missing.
        oneHolder.mileageInput.setText(byIDBean.getWalkDistance() == 0 ? "" : byIDBean.getWalkDistance() + "");
        //VIN码扫描
        oneHolder.vinScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //车主扫描
        oneHolder.customerInformationScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AddCustomerActivity with the current owner's number, name and mobile.
                // Request code 22 sends the result back to the hosting activity's
                // onActivityResult.
                CustomerListBean customerListBean = new CustomerListBean();
                customerListBean.setVendorInno(byIDBean.getVendorInNo());
                customerListBean.setNameC(byIDBean.getVendorName());
                customerListBean.setTelNo(byIDBean.getVendorMobile());
                Intent customerIntent = new Intent(context, AddCustomerActivity.class);
                customerIntent.putExtra("customerbean", customerListBean);
                activity.startActivityForResult(customerIntent, 22);
            }
        });
        //车牌号扫描
        oneHolder.licensePlateNumberScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens vehicle editing for this customer and closes the reception screen. The
                // plate-number links below instead go through a permission check and return a
                // result.
                Intent intent = new Intent(context, EditVehicleInfoActivity.class);
                intent.putExtra("XCustomerID", byIDBean.getXCustomerID());
                intent.putExtra("VendorInNo", byIDBean.getVendorInNo());
                context.startActivity(intent);
                activity.finish();
            }
        });

        /*车牌号  跳转*/
        oneHolder.tv_plate_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEditVehicleInfoActivity();
            }
        });
        /*车牌号字典权限 跳转*/
        oneHolder.tv_plate_number_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEditVehicleInfoActivity();
            }
        });
        /*车牌号字典权限 跳转*/
        oneHolder.tv_plate_number_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEditVehicleInfoActivity();
            }
        });

        //存油量
        oneHolder.restFuelDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choices come from oilArray. The picked text is what getClickJson sends as Oil
                // and what the fuel rule in checkRequestData checks.
                BottomPopView.getInstance().bottomPopupWindow(context, oilArray, oneHolder.restFuelInput, (parent, view, position, id, popupWindow) -> {
                    oneHolder.restFuelInput.setText(oilArray[position]);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                });
            }
        });
        //进场里程设置
        oneHolder.mileageSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current mileage and arrival texts, as typed, to
                // NextMaintainSettingActivity, together with the stored distance, order number and
                // customer id.
                Intent intent = new Intent(context, NextMaintainSettingActivity.class);
                intent.putExtra("RepairNo", byIDBean.getRepairNo());
                intent.putExtra("WalkDistance", byIDBean.getWalkDistance());
                intent.putExtra("XCustomerID", byIDBean.getXCustomerID());
                intent.putExtra("MileageIn", oneHolder.mileageInput.getText().toString());
                intent.putExtra("ReceiveDate", oneHolder.approachTimeInput.getText().toString());
                context.startActivity(intent);
            }
        });
    }

    public void startEditVehicleInfoActivity() {
        // Requires menu right 11100502. The result comes back to the activity under
        // Constants.RequestCode.CAR_INFO; without the right, only a toast is shown.
        if (RequestDictionaries.getInstance().getMenuRight("11100502")) {
            Intent intent = new Intent(context, EditVehicleInfoActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("XCustomerID", byIDBean.getXCustomerID());
            activity.startActivityForResult(intent, Constants.RequestCode.CAR_INFO);
        } else {
            activity.showToast("您没有修改权限");
        }
    }

    /**
     * Vendor numbers picked in the warranty and insurance popups. A value of 0 means nothing was
     * picked, and getClickJson then sends the bean's own values.
     */
    private int manufacturerNo = 0;
    private int warrantyNo = 0;
    private VendorBeanUtils vendorBeanUtils;

    /**
     * 请求基础数据
     *
     * @param byIDBean
     */
    public void setRequestData(CustomerInfoByIDBean byIDBean) {
        // Only stores the bean; the rows use it when they are next bound.
        this.byIDBean = byIDBean;
    }

    public void setRequestCarInfo(VehicleInfoBean bean) {
        this.vehicleInfoBean = bean;
    }
    /**
     * Parallel lists of the first and second base values from setWorkHour, offered by the
     * order-price popup.
     */
    private List<String> workHourPrices1 = new ArrayList<>();
    private List<String> workHourPrices2 = new ArrayList<>();

    public void setWorkHour(List<WorkHourBean.DataBean> workHours) {
        // Appends each non-null entry's two base values. The lists are never cleared, so a second
        // call adds after the entries from the first. If the reception row is already bound, the
        // first entry's values are shown at once.
        this.workHours = workHours;
        if (workHours != null && workHours.size() > 0) {
            String value1 = "";
            String value2 = "";
            for (int i = 0; i < workHours.size(); i++) {
                WorkHourBean.DataBean dataBean = workHours.get(i);
                if (dataBean != null) {
                    value1 = dataBean.getBaseValue1();
                    value2 = dataBean.getBaseValue2();
                    workHourPrices1.add(value1);
                    workHourPrices2.add(value2);
                }
            }
            if (threeHolder != null) {
                threeHolder.orderPrice.setText(workHours.get(0).getBaseValue1());
                threeHolder.orderPrice2.setText(workHours.get(0).getBaseValue2());
            }
        }
    }

    /**
     * 获取参数
     *
     * @param beans
     */
    public void setParameters(List<ResponseGetParameterBean> beans) {
        // Every getParameterValue call reads this list, so the B404, B407 and B408 rules use
        // whatever list was set last.
        this.beans = beans;
    }

    /**
     * 根据编码查询参数值
     *
     * @param code
     */
    private String getParameterValue(String code) {
        // Returns the value of the first entry whose ParaNo equals code. With no list, an empty
        // list or no match, it returns "0".
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                ResponseGetParameterBean responseGetParameterBean = beans.get(i);
                if (responseGetParameterBean != null) {
                    if (code.equals(responseGetParameterBean.getParaNo())) {
                        return responseGetParameterBean.getParaValue();
                    }
                }
            }
        }
        return "0";
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // The outer list is kept only to scroll position 2 into view after tab content changes.
        this.recyclerView = recyclerView;
    }


    /**
     * 请求 数据
     *
     * @param middleRecyclerAdapter
     */
    private void requestTag5Data(MiddleRecyclerAdapter middleRecyclerAdapter) {
        // Requests the first page of five unfinished orders for the customer (iRepairStatus 0,
        // empty key). The request body is AES-encrypted and the reply is decrypted before Gson
        // parses it. A null or empty reply leaves the new adapter empty.
        JSONObject jsonObject = getTag5Json(byIDBean.getXCustomerID());
        RequestUtils.requestGet(tag, "GetRepairList", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String data = AesActivity.decrypt(response);
                Gson gson = new Gson();
                List<UnfinishOrderBean> result = gson.fromJson(data, new TypeToken<ArrayList<UnfinishOrderBean>>() {
                }.getType());
                if (result != null && result.size() != 0) {
                    middleRecyclerAdapter.setUnfinishOrderData(result);
                    middleRecyclerAdapter.notifyDataSetChanged();
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(2);
                    }
                }
            }
        });
    }

    /**
     * 获取未完工单的json
     */
    private JSONObject getTag5Json(int ID) {
        // On a JSONException, the partly filled object is returned.
        JSONObject json = new JSONObject();
        try {
            json.put("ZTName", SharedPreferencesUtil.getData(activity, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(activity, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(activity, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(activity, "PhoneMac", ""));
            json.put("UserName", SharedPreferencesUtil.getData(activity, "UserName", ""));
            json.put("PageIndex", 1);
            json.put("PageSize", 5);
            json.put("iRepairStatus", 0);
            json.put("key", "");
            json.put("XCustomerID", ID);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 请求 数据
     *
     * @param middleRecyclerAdapter
     */
    private void requestTag4Data(MiddleRecyclerAdapter middleRecyclerAdapter) {
        // Unlike the other tabs, this one hands the reply to the adapter even when it is null or
        // empty.
        JSONObject jsonObject = getTag4Json(byIDBean.getXCustomerID());
        RequestUtils.requestGet(tag, "GetLastRemindJob", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String data = AesActivity.decrypt(response);
                Gson gson = new Gson();
                List<LastAdviceBean> result = gson.fromJson(data, new TypeToken<ArrayList<LastAdviceBean>>() {
                }.getType());
                middleRecyclerAdapter.setLastAdvice(result);
                middleRecyclerAdapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(2);
                }
            }
        });
    }

    /**
     * 获取上次建议的json
     */
    private JSONObject getTag4Json(int ID) {
        JSONObject json = new JSONObject();
        try {
            json.put("ZTName", SharedPreferencesUtil.getData(activity, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(activity, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(activity, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(activity, "PhoneMac", ""));
            json.put("XCustomerID", ID);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private void requestTag3Data(MiddleRecyclerAdapter middleRecyclerAdapter, TwoHolder twoHolder) {
        // Requests the first page of five history records for this customer and vendor, with Type
        // 4 and an empty search key. A reply is shown only if it is non-empty and its first
        // element is non-null.
        JSONObject jsonObject = getTag3Json(byIDBean.getXCustomerID(), byIDBean.getVendorInNo(), "");
        RequestUtils.requestGet(tag, "GetRepairHistoryList", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String data = AesActivity.decrypt(response);
                Gson gson = new Gson();
                List<RepairHistoryBean> result = gson.fromJson(data, new TypeToken<ArrayList<RepairHistoryBean>>() {
                }.getType());
                if (result != null && result.size() != 0 && result.get(0) != null) {
                    middleRecyclerAdapter.setHistoryData(result);
                    middleRecyclerAdapter.notifyDataSetChanged();
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(2);
                    }
                }
            }
        });
    }

    private JSONObject getTag3Json(int XCustomerID, int VendorInno, String key) {
        JSONObject json = new JSONObject();
        try {
            json.put("ZTName", SharedPreferencesUtil.getData(activity, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(activity, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(activity, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(activity, "PhoneMac", ""));
            json.put("UserName", SharedPreferencesUtil.getData(activity, "UserName", ""));
            json.put("PageIndex", 1);
            json.put("PageSize", 5);
            json.put("XCustomerID", XCustomerID);
            json.put("VendorInno", VendorInno);
            json.put("Type", 4);
            json.put("key", key);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private void requestTag2Data(MiddleRecyclerAdapter middleRecyclerAdapter, TwoHolder twoHolder) {
        // Loads every card of the customer and replaces vipCardList with the reply. It shows the
        // card-switch button only for two or more cards, then requests details of the first card.
        // An empty reply leaves the tab content blank.
        JSONObject jsonObject = getTag2Json();
        RequestUtils.requestGet(tag, "GetVIPCardList", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String data = AesActivity.decrypt(response);
                Gson gson = new Gson();
                vipCardList = gson.fromJson(data, new TypeToken<ArrayList<VipCard>>() {
                }.getType());

                if (vipCardList != null && vipCardList.size() > 0) {
                    if (vipCardList.size() == 1) {
                        // This reads the stored twoHolder field; the twoHolder parameter is passed
                        // on to requestVIPInfo.
                        if (ReceptionOrderAdapter.this.twoHolder.VIPNameMore != null) {
                            ReceptionOrderAdapter.this.twoHolder.VIPNameMore.setVisibility(View.GONE);
                        }
                    } else {
                        if (ReceptionOrderAdapter.this.twoHolder.VIPNameMore != null) {
                            ReceptionOrderAdapter.this.twoHolder.VIPNameMore.setVisibility(View.VISIBLE);
                        }
                    }
                    VipCard vipCard = vipCardList.get(0);
                    if (vipCard != null) {
                        requestVIPInfo(vipCard.getCardNo(), middleRecyclerAdapter, twoHolder);
                    }
                }
            }
        });
    }

    private void requestVIPInfo(String VIPCardNo, MiddleRecyclerAdapter middleRecyclerAdapter, TwoHolder twoHolder) {
        // Fetches one card by number and fills the membership header. The consumption area shows
        // only when the card has consumption entries. A null reply leaves every view unchanged.
        JSONObject jsonObject = getTag2Json(VIPCardNo);
        RequestUtils.requestGet(tag, "GetVIPCardInfo", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String data = AesActivity.decrypt(response);
                Gson gson = new Gson();
                VipCardInfoBean vipCard = gson.fromJson(data, new TypeToken<VipCardInfoBean>() {
                }.getType());
                if (vipCard == null) {
                    return;
                }
                if (vipCard.getConsumeList() == null || vipCard.getConsumeList().size() == 0) {
                    twoHolder.clubContent.setVisibility(View.GONE);
                } else {
                    twoHolder.clubContent.setVisibility(View.VISIBLE);
                }
                middleRecyclerAdapter.setVIPData(vipCard);
                middleRecyclerAdapter.notifyDataSetChanged();
                twoHolder.VIPName.setText(vipCard.getCardNo());
                /** VIP功能字段展示*/
                String operation = "";
                // Function labels are appended in a fixed order, each followed by two spaces. A
                // discount card that also holds stored value shows the discount label, then the
                // stored-value label.
                if (vipCard.isDiscountCard()) {
                    operation += "打折  ";
                }
                if (vipCard.isConsumeCard()) {
                    operation += "计次  ";
                }
                if (vipCard.isScoreCard()) {
                    operation += "积分  ";
                }
                if (vipCard.isValueCard()) {
                    operation += "储值  ";
                }
                if (vipCard.isWashCard()) {
                    operation += "洗车  ";
                }
                twoHolder.vipCardFunction.setText(operation);

                // Rates are fractions scaled by 100. A work discount of 0.85 becomes 85.0, which
                // goes through keepTwoDecimal2 and is followed by a literal percent sign from the
                // %% escape.
                twoHolder.workerFeeDiscount.setText(String.format("%s%%", CommonUtils.keepTwoDecimal2(vipCard.getWorkDiscount() * 100.0)));
                twoHolder.materialDiscount.setText(String.format("%s%%", CommonUtils.keepTwoDecimal2(vipCard.getPartDiscount() * 100.0)));
                twoHolder.surplusIntegral.setText(String.format(Locale.getDefault(), "%d", vipCard.getScore()));
                twoHolder.balance.setText(CommonUtils.keepTwoDecimal2(vipCard.getValue()));
                if (vipCard.isStatus()) {
                    twoHolder.cardStatus.setText("正常");
                } else {
                    twoHolder.cardStatus.setText("停用");
                }
                twoHolder.validDate.setText(CommonUtils.formatDate(vipCard.getEndDate()));
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(2);
                }
            }
        });
    }

    /**
     * An empty VIPCardNo, together with the customer id and vendor number, asks for all of the
     * customer's cards. The overload below sends only a card number.
     */
    private JSONObject getTag2Json() {
        JSONObject json = new JSONObject();
        try {
            json.put("VIPCardNo", "");
            json.put("XCustomerID", byIDBean.getXCustomerID());
            json.put("VendorInno", byIDBean.getVendorInNo());
            json.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            json.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private JSONObject getTag2Json(String VIPCardNo) {
        JSONObject json = new JSONObject();
        try {
            json.put("VIPCardNo", VIPCardNo);
            json.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            json.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    class OneHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife binds each annotated field to the view with that id inside the item_one row,
         * so every listed id has to exist in that layout.
         */
        @BindView(R.id.internal_radio)
        RadioButton internalRadio;
        @BindView(R.id.external_radio)
        RadioButton externalRadio;
        @BindView(R.id.appointment)
        TextView appointment;
        @BindView(R.id.vin_input)
        EditText vinInput;
        @BindView(R.id.vin_scan)
        ImageButton vinScan;
        @BindView(R.id.approach_time_input)
        TextView approachTimeInput;
        @BindView(R.id.approach_time_scan)
        ImageButton approachTimeScan;
        @BindView(R.id.driving_licence_input)
        TextView drivingLicenceInput;
        @BindView(R.id.customer_information_input)
        TextView customerInformationInput;
        @BindView(R.id.customer_information_scan)
        ImageButton customerInformationScan;
        @BindView(R.id.license_plate_number_input)
        EditText licensePlateNumberInput;
        @BindView(R.id.license_plate_number_scan)
        ImageButton licensePlateNumberScan;
        @BindView(R.id.car_model_txt)
        TextView carModelTxt;
        @BindView(R.id.rest_fuel_input)
        TextView restFuelInput;
        @BindView(R.id.rest_fuel_dropdown)
        ImageButton restFuelDropdown;
        @BindView(R.id.mileage_input)
        EditText mileageInput;
        @BindView(R.id.mileage_setting)
        ImageButton mileageSetting;
        @BindView(R.id.tv_plate_number)
        TextView tv_plate_number;
        @BindView(R.id.tv_car_code)
        TextView tv_car_code;
        @BindView(R.id.tv_type_code)
        TextView tv_type_code;
        @BindView(R.id.tv_plate_number_title)
        TextView tv_plate_number_title;
        @BindView(R.id.tv_plate_number_edit)
        TextView tv_plate_number_edit;

        OneHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class TwoHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the tabbed customer row, bound from the item_two layout; the membership header
         * fields are filled by requestVIPInfo.
         */
        @BindView(R.id.tab_layout)
        TabLayout tabLayout;
        @BindView(R.id.arrow_more)
        ImageView arrowMore;
        @BindView(R.id.middle_recycler)
        RecyclerView middleRecycler;
        @BindView(R.id.club_item)
        LinearLayout clubItem;
        @BindView(R.id.tracker_item_title)
        LinearLayout trackerItemTitle;
        @BindView(R.id.VIP_name)
        TextView VIPName;
        @BindView(R.id.VIP_name_more)
        ImageView VIPNameMore;
        @BindView(R.id.card_status)
        TextView cardStatus;
        @BindView(R.id.valid_date)
        TextView validDate;
        @BindView(R.id.vip_card_function)
        TextView vipCardFunction;
        @BindView(R.id.worker_fee_discount)
        TextView workerFeeDiscount;
        @BindView(R.id.material_discount)
        TextView materialDiscount;
        @BindView(R.id.surplus_integral)
        TextView surplusIntegral;
        @BindView(R.id.balance)
        TextView balance;
        @BindView(R.id.see_more_history)
        TextView seeMoreHistory;
        @BindView(R.id.club_content)
        LinearLayout clubContent;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.amount)
        TextView amount;

        TwoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ThreeHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the reception-details row, bound from the item_three layout; checkRequestData
         * and getClickJson read the sender, receiver, plan date and remark fields.
         */
        @BindView(R.id.vehicle_check_layout)
        LinearLayout vehicleCheckLayout;
        @BindView(R.id.vehicle_check)
        TextView vehicleCheck;
        @BindView(R.id.check_car_record)
        TextView checkCarRecord;
        @BindView(R.id.send_person)
        EditText sendPerson;
        @BindView(R.id.send_person_certificate)
        EditText sendPersonCertificate;
        @BindView(R.id.send_person_certificate_scan)
        ImageButton sendPersonCertificateScan;
        @BindView(R.id.send_person_phone)
        EditText sendPersonPhone;
        @BindView(R.id.plan_date)
        TextView planDate;
        @BindView(R.id.plan_date_select)
        ImageButton planDateSelect;
        @BindView(R.id.receiver)
        EditText receiver;
        @BindView(R.id.receiver_more)
        ImageButton receiverMore;
        @BindView(R.id.manufacturer_warranty)
        TextView manufacturerWarranty;
        @BindView(R.id.manufacturer_warranty_more)
        ImageButton manufacturerWarrantyMore;
        @BindView(R.id.insurance_company)
        TextView warrantyCompany;
        @BindView(R.id.insurance_company_more)
        ImageButton warrantyCompanyMore;
        @BindView(R.id.order_price)
        TextView orderPrice;
        @BindView(R.id.order_price_more)
        ImageButton orderPriceMore;
        @BindView(R.id.order_price2)
        TextView orderPrice2;
        @BindView(R.id.order_price_layout)
        LinearLayout orderPriceLayout;
        @BindView(R.id.remark)
        EditText remark;

        ThreeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 请求接口 保存数据
     */
    public void saveData(int type) {
        // Stops when checkRequestData fails. Otherwise posts the form from getClickJson(type) to
        // SaveRepair.
        boolean requestData = checkRequestData();
        if (requestData) {
            return;
        }
        JSONObject clickJson = getClickJson(type);
        RequestUtils.requestPost(tag, "SaveRepair", AesActivity.encrypt(clickJson.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String data = AesActivity.decrypt(response);
                Gson gson = new Gson();
                List<NewReceptionBean> result = gson.fromJson(data, new TypeToken<ArrayList<NewReceptionBean>>() {
                }.getType());

            }
        });
    }


    /**
     * 请求接口  提交开单
     */
    public void consumptionOrderClick(int type) {
        // Same validation and SaveRepair post as saveData. The first record of the reply supplies
        // RepairNo and RepairID. Type 1 goes to quoting, unless the bean's iCheckStatus is 1; then
        // a notice is shown and the screen stays open. Type 2 goes to the whole-vehicle inspection
        // and passes iCheckStatus along. Other types only save. After either navigation the
        // reception screen is closed.
        boolean requestData = checkRequestData();
        if (requestData) {
            return;
        }
        JSONObject clickJson = getClickJson(type);
        RequestUtils.requestPost(tag, "SaveRepair", AesActivity.encrypt(clickJson.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String data = AesActivity.decrypt(response);
                Gson gson = new Gson();
                List<NewReceptionBean> result = gson.fromJson(data, new TypeToken<ArrayList<NewReceptionBean>>() {
                }.getType());
                if (result != null && result.size() != 0) {
                    NewReceptionBean newReceptionBean = result.get(0);
                    if (newReceptionBean != null) {
                        String repairNo = newReceptionBean.getRepairNo();
                        if (type == 1) {
                            //车辆待检测中时提示无法报价
                            if(byIDBean.getiCheckStatus()==1){
                               CallBackDialog();
                            }else{
                                // 跳报价页面
                                Intent intent = new Intent(activity, OfferAndTurnToRepair.class);
                                intent.putExtra("RepairNo", repairNo);
                                intent.putExtra("RepairID", newReceptionBean.getRepairID());
                                intent.putExtra("PassType", "GoOffer");
                                activity.startActivity(intent);
                                activity.finish();
                            }

                        } else if (type == 2) {
                            //带整车检查 进入整车检查
                            Intent intent = new Intent(activity, OfferAndTurnToRepair.class);
                            intent.putExtra("RepairNo", repairNo);
                            intent.putExtra("RepairID", newReceptionBean.getRepairID());
                            intent.putExtra("PassType", "TheWholeVehicleInspection");
                            intent.putExtra("iCheckStatus",byIDBean.getiCheckStatus());
                            activity.startActivity(intent);
                            activity.finish();

                        }
                    }
                }
            }
        });
    }

    private void toNextPage( NewReceptionBean newReceptionBean,String repairNo) {
        // 跳报价页面
        Intent intent = new Intent(activity, OfferAndTurnToRepair.class);
        intent.putExtra("RepairNo", repairNo);
        intent.putExtra("RepairID", newReceptionBean.getRepairID());
        intent.putExtra("PassType", "GoOffer");
        activity.startActivity(intent);
        activity.finish();
    }

    private AlertDialog alertDialog;
    private void  CallBackDialog(){
        // The cancel lambda given to the builder reads the alertDialog field only when clicked,
        // after this assignment has finished, so it dismisses this dialog. The close icon and the
        // confirm button also only dismiss it.
        alertDialog = new AlertDialog.Builder(activity)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> alertDialog.dismiss())
                .create();
        ImageView  imageView = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        TextView  title = (TextView) alertDialog.getView(R.id.titlename);
        TextView  alertbtn = (TextView) alertDialog.getView(R.id.shehequeren);
        alertbtn.setOnClickListener(v ->  alertDialog.dismiss());

        title.setText("提示");
        TextView content = (TextView) alertDialog.getView(R.id.deteleneirong);
        content.setText("当前车辆待检测中，无法去报价");
        alertDialog.show();
    }

    private JSONObject getClickJson(int type) {
        JSONObject json = new JSONObject();
        // Returns an empty object until both the vehicle row and the reception row have been
        // bound, because most fields come from their views.
        if (oneHolder == null) return json;
        if (threeHolder == null) return json;
        try {
            json.put("XCustomerID", byIDBean.getXCustomerID());

            boolean inSideCar = false;

            if(oneHolder.internalRadio!=null){
                inSideCar = oneHolder.internalRadio.isChecked();
            }
            // Sends internal as 1 and external as 0.
            json.put("BInSideCar", inSideCar ? 1 : 0);

            json.put("RepairNo", "".equals(byIDBean.getRepairNo()) ? "" : byIDBean.getRepairNo());
            json.put("PreNo", byIDBean.getPreNo());
            json.put("LogNo", byIDBean.getLogNo());
            json.put("VIN", byIDBean.getVIN());
            //进店时间
            json.put("ReceiveDate", oneHolder.approachTimeInput.getText().toString());

            json.put("Oil", oneHolder.restFuelInput.getText().toString());
            // An empty mileage is sent as "0"; any other text is sent as typed.
            json.put("WalkDistance", "".equals(oneHolder.mileageInput.getText().toString()) ? "0" : oneHolder.mileageInput.getText().toString());
            json.put("Driver", threeHolder.sendPerson.getText().toString());
            json.put("IDCardNo", threeHolder.sendPersonCertificate.getText().toString());
            json.put("Mobile", threeHolder.sendPersonPhone.getText().toString());
            json.put("InsureVendorInno", warrantyNo != 0 ? warrantyNo : byIDBean.getInsureVendorInno());
            json.put("WarrantyVendorInno", manufacturerNo != 0 ? manufacturerNo : byIDBean.getWarrantyVendorInno());
            // CheckStatus: type 1 sends false. Type 2 sends true only with either of two
            // inspection menu rights. Other types leave the key out.
            if(type==1){
                json.put("CheckStatus", false);
            }else if(type==2){
                //带整车检查   字典权限
                boolean menuRight = RequestDictionaries.getInstance().getMenuRight("200881");
                boolean menuRight1 = RequestDictionaries.getInstance().getMenuRight("20100181");
                if(menuRight||menuRight1){
                    json.put("CheckStatus",  true);
                }
                else {
                    json.put("CheckStatus",  false);
                }

            }

            //预计完工时间
            String preDeliveryDate = "";
            // A new order, with an empty RepairNo, derives the expected delivery time from the
            // entered arrival time and parameter B407. The comment below gives B407 as an interval
            // in hours, and a missing B407 is passed as "0". An existing order sends its stored
            // date. A date picked in the planned-date field is sent instead of either.
            String planDate = threeHolder.planDate.getText().toString();
            // Planned-date text that differs from the formatted stored date means the user picked
            // a new date, which is then sent as shown. If the field is empty or still shows the
            // stored date, the branches below decide.
            if (!"".equals(planDate) && !planDate.equals(CommonUtils.formatDate(byIDBean.getPreDeliveryDate()))) {
                preDeliveryDate = planDate;
                json.put("PreDeliveryDate", preDeliveryDate);
            } else if ("".equals(byIDBean.getRepairNo())) {
                //获取字典参数 B407 预计交车时间(间隔小时)
                String parameterValue = getParameterValue("B407");
                preDeliveryDate = CommonUtils.calcHour(oneHolder.approachTimeInput.getText().toString(), parameterValue);
                json.put("PreDeliveryDate", preDeliveryDate);
            } else {
                // For an existing order, the stored date is sent as held in the bean, not in the
                // formatted form shown in the field.
                preDeliveryDate = byIDBean.getPreDeliveryDate();
                json.put("PreDeliveryDate", preDeliveryDate);
            }
            json.put("ReceiveOperator", threeHolder.receiver.getText().toString());
            json.put("WorkPriceType", byIDBean.getWorkPriceType());
            json.put("WorkPrice", byIDBean.getWorkPrice());

            json.put("ReceiveRemarks", threeHolder.remark.getText().toString());
            // Maintenance settings come from shared preferences. CalcWalDistanceMode defaults to
            // the integer 0; the others default to text.
            json.put("CalcWalDistanceMode", SharedPreferencesUtil.getData(context, "CalcWalDistanceMode", 0));
            json.put("MaintainDistance", SharedPreferencesUtil.getData(context, "MaintainDistance", "0"));
            json.put("iMonths", SharedPreferencesUtil.getData(context, "iMonths", "0"));
            json.put("MaintainDate", SharedPreferencesUtil.getData(context, "MaintainDate", ""));
            json.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            json.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            json.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 确认请求的参数的值符合字典
     *
     * @param paraValue
     */
    private boolean confirmB408(String paraValue) {
        // Splits B408 on commas and matches exact strings. With B408 = "1,3,6", code 3 matches but
        // code 10 does not. Items are not trimmed, so "1, 3" would not match 3.
        String parameterValue = getParameterValue("B408");
        if (parameterValue == null || "".equals(parameterValue)) return false;
        if ("".equals(parameterValue.trim())) return false;
        String[] split = parameterValue.split(",");
        if (split.length > 0) {
            for (int i = 0; i < split.length; i++) {
                if (paraValue.equals(split[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Routes the picked time by TimeType: 1 writes the arrival field and 2 writes the planned
     * date; any other value is dropped. Both writes go through the stored holders.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = getDateToString(millseconds);
        if (TimeType == 1) {
            oneHolder.approachTimeInput.setText(text);
        } else if (TimeType == 2) {
            threeHolder.planDate.setText(text);
        }
    }

    /**
     * Formats with the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone. The same
     * text is later posted as ReceiveDate or PreDeliveryDate.
     */
    private String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }

    private void TimeDialog() {
        // The range is the current time plus or minus 100L*365*24*60*60*1000 = 3,153,600,000,000
        // ms, ignoring leap days. The leading long literal keeps the product from overflowing int.
        // Cyclic wheels with Type.ALL pick date and time together, and this adapter is the
        // callback.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("时间选择器")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis() - 100L * 365 * 24 * 60 * 60 * 1000)
                .setMaxMillseconds(System.currentTimeMillis() + 100L * 365 * 24 * 60 * 60 * 1000)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(activity.getResources().getColor(R.color.home_round_progress_bar_blue))
                .setType(Type.ALL)
                .setWheelItemTextSize(16)
                .build();
    }
}
