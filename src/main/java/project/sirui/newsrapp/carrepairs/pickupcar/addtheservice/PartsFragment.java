/*
 * Shows a paged, searchable list of parts for one repair order inside AddTheServiceActivity, and
 * lets the user save a chosen part to that order through an edit dialog. onCreateView reads the
 * repair number, repair type and a preselected part (bean) from the host activity, then asks
 * getProjectList for page 1. ReceptionRequest answers into PartListBeans, the list the
 * PartsAdapter shows, and refreshType tells the response whether to replace that list or append to
 * it. Pull-to-refresh, the search button and picking a part type all reload page 1, while
 * load-more asks for the next page. Tapping a row opens PartstDialog, and a successful save there
 * removes the row and reloads page 1.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter.PartsAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.AddServicePartListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.AddServicePartNewAddBean;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.OfferAndTurnToRepairBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.GetPublicTypeList;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.bean.PartTypeBean;
import project.sirui.newsrapp.home.db.bean.PartTypeListbean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.NewAddParts;
import project.sirui.newsrapp.searchparts.view.SwitchButton;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 补单_配件
 */
public class PartsFragment extends Fragment implements PartsAdapter.Callback{
    /**
     * Tag passed to every ReceptionRequest call here, and the tag onStop cancels through
     * OkHttpUtils; getPartType tags its request "PartType" instead, so onStop does not cancel that
     * one.
     */
    private static String tag =  PartsFragment.class.getSimpleName();

    @BindView(R.id.reception_search)
    TextView receptionSearch;
    @BindView(R.id.searchImage)
    ImageButton searchImage;
    @BindView(R.id.PartTypeWidth)
    RelativeLayout PartTypeWidth;
    @BindView(R.id.chooseType)
    TextView chooseType;
    @BindView(R.id.saleDown)
    TextView saleDown;
    @BindView(R.id.reception_scan)
    ImageButton receptionScan;
    @BindView(R.id.receptionContent)
    ClearEditText receptionContent;
    @BindView(R.id.newAdd)
    ImageButton newAdd;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;

    private List<WareProperty> warePropertyArrayList = new ArrayList<>();

    /**
     * Replaced as a whole by each part-type response; only the data of its first element is ever
     * shown.
     */
    private List<PartTypeListbean> partTypeListBeans = new ArrayList<>(); //配件类型目录
    /**
     * Flat list behind the part-type popup; the Position the popup reports back is an index into
     * this list.
     */
    private List<PartTypeBean> partTypeListType = new ArrayList<>();
    private Gson gson = new Gson();

    /**
     * 1 makes the next list response replace the rows, with the bean row put first; 2 makes it
     * append. Each caller sets it before calling getProjectList.
     */
    private int refreshType = 1;
    /**
     * Page last asked for: getProjectList overwrites it, load-more raises it by one, and onError
     * lowers it again after a later page fails.
     */
    private int PageIndex = 1;
    private String RepairNo;
    private PartsAdapter adapter;

    /**
     * Preselected part from the host activity. It is copied into a row at the top of each
     * replacing page, and set to null once a save succeeds for a row with the same PartInno.
     */
    private AddServicePartNewAddBean bean;

    /**
     * Lock switch value for the dialog that is open. It is reset to false whenever a dialog opens,
     * is also written to SharedPreferences under "isTheLock", and is sent with the save.
     */
    private boolean isTheLock;

    /**
     * Backing list held by the adapter by reference, so each change to it must be followed by
     * notifyDataSetChanged for the screen to match.
     */
    private List<AddServicePartListBean> PartListBeans = new ArrayList<>();
    /**
     * Options for the maintenance-type popup. They are cleared and refilled on every tap of its
     * button.
     */
    private List<GetPublicTypeList.DataBean> getPublicTypeLists = new ArrayList<>();

    private List<OfferAndTurnToRepairBean.PartListBean> partList = new ArrayList<>();

    /**
     * Chooses which kind button starts checked in the dialog. It must not be null when a row is
     * tapped, since equals is called on it.
     */
    private String repairType;
    private AlertDialog partsAlertDialog;

    private AddServicePartListBean partBean;
    private boolean isFirstItem = false;

    /**
     * Kind sent with the save. The radio listeners overwrite it on every check change, and
     * makeSure works it out again from the checked button before sending.
     */
    private String PartKind = "";

    /**
     * The fragment must be hosted by AddTheServiceActivity, because the activity is cast without a
     * check. The response handler in getProjectList uses adapter, which is only assigned a few
     * lines after the first request starts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addservice_parts_fragment, container, false);
        ButterKnife.bind(this, view);
        refreshLayout = view.findViewById(R.id.refresh);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        AddTheServiceActivity addTheServiceActivity = (AddTheServiceActivity) getActivity();
        // Replaces the repair number that onAttach read, using the activity's getRepairNo
        // accessor.
        RepairNo = addTheServiceActivity.getRepairNo();
        repairType = addTheServiceActivity.getRepairType();
        bean = addTheServiceActivity.getBean();
        partList = addTheServiceActivity.getPartList();
        // Needs refreshLayout, which is looked up above, and must run before getProjectList, which
        // does nothing while refreshLayout is null.
        setupListView(view);

        //调用接口返回数据
        getProjectList(1);

        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PartsAdapter(getActivity(), PartListBeans, this);
        recyclerView.setAdapter(adapter);

        // Shows the preselected part as a row before any response arrives, copying its fields one
        // by one, with its remark going into Remarks. If page 1 then comes back empty, the clear
        // in the response handler removes this row as well.
        if (bean != null) {
            partBean = new AddServicePartListBean();
            partBean.setBrand(bean.getBrand());
            partBean.setFactory(bean.getFactory());
            partBean.setOprc(bean.getOprc());
            partBean.setOprs(bean.getOprs());
            partBean.setPartInno(bean.getPartInno());
            partBean.setPartName(bean.getPartName());
            partBean.setPartNo(bean.getPartNo());
            partBean.setQty(bean.getQty());
            partBean.setVQty(bean.getVQty());
            partBean.setRemarks(bean.getRemark());
            PartListBeans.add(partBean);
            adapter.notifyDataSetChanged();
        }
        // Attaches the search-field watcher now that ButterKnife has bound receptionContent.
        initData();
        return view;
    }

    /**
     * Cancels the fragment's tagged requests, so their callbacks do not touch the list or views
     * once the fragment has stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * The context must be AddTheServiceActivity; the cast throws ClassCastException for any other
     * host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        RepairNo = ((AddTheServiceActivity) context).RepairNo();
    }

    /**
     * Refresh waits 1000 ms on a Handler bound to the calling thread's looper, then reloads page 1
     * in replace mode. Load-more asks for the page after PageIndex in append mode.
     */
    private void setupListView(View view) {
        final ProgressLayout header = new ProgressLayout(getActivity());
        refreshLayout.setHeaderView(header);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(() -> {
                    refreshType = 1;
                    getProjectList(1);
                }, 1000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 loaded, PageIndex is 2; this makes it 3 and asks for
                // page 3. If that request fails, onError puts it back to 2.
                PageIndex += 1;
                refreshType = 2;
                getProjectList(PageIndex);
            }
        });
    }

    /**
     * Fetches the part-type dictionary and, when it has entries, opens a popup under
     * PartTypeWidth. Choosing an entry filters the list by that type and reloads page 1.
     */
    private void getPartType() {
        JSONObject data = new JSONObject();
        try {
            data.put("Time", 0);
            data.put("Type", "PartType");
            data.put("ZTName", SharedPreferencesUtil.getData(getActivity(), "ZTName", ""));
            data.put("CorpID", SharedPreferencesUtil.getData(getActivity(), "CorpID", "0"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url;
        // The request object is wrapped in brackets as a one-element JSON array, encrypted with
        // AesActivity.encrypt, and appended as the parameter to GetDicts on the server address
        // saved in SharedPreferences.
        url = SharedPreferencesUtil.getData(getActivity(), "IPadress", "") + "GetDicts?parameter=" + AesActivity.encrypt("[" + data.toString() + "]");
        OkHttpUtils
                .get()
                .tag("PartType")
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Gson returns null for an empty body, which the checks below allow for.
                        partTypeListBeans = gson.fromJson(response, new TypeToken<List<PartTypeListbean>>() {
                        }.getType());
                        // Cleared before refilling, so opening the popup again does not repeat
                        // entries.
                        if (partTypeListType != null && partTypeListType.size() > 0) {
                            partTypeListType.clear();
                        }

                        // The popup opens only when the response has a first element whose data is
                        // not empty; otherwise nothing is shown.
                        if (partTypeListBeans != null && !partTypeListBeans.isEmpty() && partTypeListBeans.get(0).getData().size() > 0) {
                            partTypeListType.addAll(partTypeListBeans.get(0).getData());

                            Tools.PartTypePopupWindow(getActivity(), partTypeListType, PartTypeWidth, chooseType, new Tools.CallBackPartType() {
                                @Override
                                public void CallBack(int Position) {
                                    // chooseType's text is what getProjectList sends as the type
                                    // filter, so setting it before the reload applies the new
                                    // type.
                                    chooseType.setText(partTypeListType.get(Position).getName());
                                    if (PartListBeans != null && PartListBeans.size() > 0) {
                                        PartListBeans.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                    refreshType = 1;
                                    getProjectList(1);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Shows the search icon while the field is empty and the search text button once it holds
     * text. All three callbacks run the same check on the field's current length, so the buttons
     * match the final text after each edit.
     */
    private void initData() {
        receptionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (receptionContent.length() < 1) {
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                } else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (receptionContent.length() < 1) {
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                } else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (receptionContent.length() < 1) {
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                } else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * saleDown opens the part-type picker. reception_search empties the list and reloads page 1
     * with the current search text. newAdd opens NewAddParts for this repair order, but only when
     * the user holds either of the two menu rights checked here; otherwise it shows a toast.
     */
    @OnClick({R.id.saleDown, R.id.newAdd, R.id.reception_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.saleDown:
                getPartType();
                break;
            case R.id.reception_search:
                if ((PartListBeans != null) && (PartListBeans.size() > 0)) {
                    PartListBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                refreshType = 1;
                getProjectList(1);
                break;
            case R.id.newAdd:
                if (RequestDictionaries.getInstance().getMenuRight("200808") || RequestDictionaries.getInstance().getMenuRight("20100108")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NewAddParts.class);
                    intent.putExtra("TypeChoose", "AddServicePart");
                    // RepairNo and the "AddServicePart" choice tell NewAddParts which order and
                    // which flow it is adding a part for.
                    intent.putExtra("RepairNo", RepairNo);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(),"您没有新增权限",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds a full-screen edit dialog for the row at position. It starts with the kind taken from
     * repairType, quantity 1, the row's Oprc as unit price, the row's remark, and a total of
     * quantity times price. Editing quantity or price recomputes the total, and makeSure checks
     * the values and sends the save.
     */
    private void PartstDialog(final int position) {
        // The returnBack lambda reads the field only when clicked, which is after create() has
        // assigned it. Each call replaces the field with a new dialog.
        partsAlertDialog = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.offer_parts_item_popwindow).fullWidth().setOnclickListener(R.id.returnBack, view -> partsAlertDialog.dismiss()).fullWidth().fullhight().create();

        TextView partsName = (TextView) partsAlertDialog.getView(R.id.partsName);
        partsName.setText(PartListBeans.get(position).getPartName() + "-零件编辑");


        //保修
        RadioButton warranty = (RadioButton) partsAlertDialog.getView(R.id.warranty);
        // These listeners fire on uncheck as well as on check, so PartKind can briefly hold the
        // kind of a button being cleared; makeSure settles it from the checked state.
        warranty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                PartKind = "保修";
            }
        });

        //保险
        RadioButton insurance = (RadioButton) partsAlertDialog.getView(R.id.insurance);
        insurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                PartKind = "保险";
            }
        });

        //返工
        RadioButton rework = (RadioButton) partsAlertDialog.getView(R.id.rework);
        rework.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                PartKind = "返工";
            }
        });

        //免费
        RadioButton free = (RadioButton) partsAlertDialog.getView(R.id.free);
        free.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                PartKind = "免费";
            }
        });

        //清空
        RadioButton makeEmpty = (RadioButton) partsAlertDialog.getView(R.id.makeEmpty);
        makeEmpty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                PartKind = "";
            }
        });

        // Any repairType other than the four kinds, including an empty one, checks makeEmpty. The
        // setChecked calls also run the listeners above and so set PartKind.
        if (repairType.equals("保修")) {
            warranty.setChecked(true);
        } else if (repairType.equals("保险")) {
            insurance.setChecked(true);
        } else if (repairType.equals("返工")) {
            rework.setChecked(true);
        } else if (repairType.equals("免费")) {
            free.setChecked(true);
        } else {
            makeEmpty.setChecked(true);
        }


        final EditText partsNumber = (EditText) partsAlertDialog.getView(R.id.partsNumber);
        // With quantity fixed at 1, the first total is the unit price formatted by
        // keepTwoDecimal2.
        partsNumber.setText("1");

        final EditText partsTheUnitPrice = (EditText) partsAlertDialog.getView(R.id.partsTheUnitPrice);
        partsTheUnitPrice.setText(PartListBeans.get(position).getOprc() + "");

        final TextView partsPrice = (TextView) partsAlertDialog.getView(R.id.partsPrice);

        // Guards Double.valueOf against empty text, which it cannot parse.
        if (!"".equals(partsTheUnitPrice.getText().toString()) && !"".equals(partsNumber.getText().toString())) {
            partsPrice.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(partsNumber.getText().toString()) * Double.valueOf(partsTheUnitPrice.getText().toString())) + "");
        }


        // Keeps the quantity text a number with at most one point and two decimals. Each setText
        // here runs this watcher again on the new text, so every check reads the field fresh.
        partsNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A lone "." is cleared, so a bare point is never left in the field for
                // Double.valueOf to parse.
                if (charSequence.length() == 1 && charSequence.toString().equals(".")) {
                    partsNumber.setText("");
                }

                if (partsNumber.getText().toString().indexOf(".") >= 0) {
                    // A second "." found after the first one is removed by dropping the last
                    // character, on the assumption that it was just typed. Example: "1.2." becomes
                    // "1.2".
                    if (partsNumber.getText().toString().indexOf(".", partsNumber.getText().toString().indexOf(".") + 1) > 0) {
                        partsNumber.setText(partsNumber.getText().toString().substring(0, partsNumber.getText().toString().length() - 1));
                        partsNumber.setSelection(partsNumber.getText().toString().length());
                    }
                }

                if (charSequence.toString().contains(".")) {
                    // Example: "3.456" has its point at index 1, and 5 - 1 - 1 = 3 is more than 2,
                    // so the text is cut to subSequence(0, 4), giving "3.45".
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);        //如果".“后面的数字多于两个，则去后面的数字
                        partsNumber.setText(charSequence);
                        partsNumber.setSelection(charSequence.length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!"".equals(partsTheUnitPrice.getText().toString()) && !"".equals(partsNumber.getText().toString())) {
                    partsPrice.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(partsTheUnitPrice.getText().toString()) * Double.valueOf(partsNumber.getText().toString())) + "");
                    return;
                }
                if ("".equals(partsNumber.getText().toString())) {
                    partsPrice.setText("");
                    return;
                }
            }
        });

        // Same input rules as the quantity field, applied to the unit price.
        partsTheUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1 && charSequence.toString().equals(".")) {
                    partsTheUnitPrice.setText("");
                }

                if (partsTheUnitPrice.getText().toString().indexOf(".") >= 0) {
                    if (partsTheUnitPrice.getText().toString().indexOf(".", partsTheUnitPrice.getText().toString().indexOf(".") + 1) > 0) {
                        partsTheUnitPrice.setText(partsTheUnitPrice.getText().toString().substring(0, partsTheUnitPrice.getText().toString().length() - 1));
                        partsTheUnitPrice.setSelection(partsTheUnitPrice.getText().toString().length());
                    }
                }
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);        //如果".“后面的数字多于两个，则去后面的数字
                        partsTheUnitPrice.setText(charSequence);
                        partsTheUnitPrice.setSelection(charSequence.length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!"".equals(partsTheUnitPrice.getText().toString()) && !"".equals(partsNumber.getText().toString())) {
                    partsPrice.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(partsTheUnitPrice.getText().toString()) * Double.valueOf(partsNumber.getText().toString())) + "");
                    return;
                }

                if ("".equals(partsTheUnitPrice.getText().toString())) {
                    partsPrice.setText("");
                    return;
                }
            }
        });

        // Each tap requests type list 39 afresh and rebuilds the options from the first entry's
        // data. The name picked in the popup is written into partsMaintenanceTypes, and that text
        // is sent as is when saving.
        final TextView partsMaintenanceTypes = (TextView) partsAlertDialog.getView(R.id.partsMaintenanceTypes);
        ImageButton maintenanceTypesClick = (ImageButton) partsAlertDialog.getView(R.id.maintenanceTypesClick);
        maintenanceTypesClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReceptionRequest.getInstance().publicGetTypeList(tag, 39, new ReceptionRequest.CallBackGetPublicTypelist() {
                    @Override
                    public void response(List<GetPublicTypeList> mlist) {
                        if ((getPublicTypeLists != null) && (getPublicTypeLists.size() > 0)) {
                            getPublicTypeLists.clear();
                        }
                        // An empty or null response leaves the options cleared, and no popup
                        // opens.
                        if (mlist == null || mlist.isEmpty()) {
                            return;
                        }
                        getPublicTypeLists.addAll(mlist.get(0).getData());
                        Tools.GetPublicTypePopupWindow(getActivity(), getPublicTypeLists, partsMaintenanceTypes, partsMaintenanceTypes, new Tools.GetPublicTypeListCackBall() {
                            @Override
                            public void CallBack(int Position) {
                                partsMaintenanceTypes.setText(getPublicTypeLists.get(Position).getName());
                            }
                        });
                    }
                });
            }
        });

        final EditText remark = (EditText) partsAlertDialog.getView(R.id.remark);
        remark.setText(PartListBeans.get(position).getRemarks());

        // The switch starts closed and isTheLock false each time a dialog opens, so a previous
        // dialog's lock does not carry over even though it was saved. Status 0 means unlocked; any
        // other status means locked.
        SwitchButton switchButton = (SwitchButton) partsAlertDialog.getView(R.id.switch_button);
        switchButton.closeButton();
        isTheLock = false;
        switchButton.setOnSwitchListener(() -> {
            if (switchButton.getCurrentStatus() == 0) {
                isTheLock = false;
                SharedPreferencesUtil.saveData(getActivity(), "isTheLock", false);
            } else {
                isTheLock = true;
                SharedPreferencesUtil.saveData(getActivity(), "isTheLock", true);
            }
        });


        TextView makeSure = (TextView) partsAlertDialog.getView(R.id.makeSure);
        // Empty or non-positive quantity or price stops the save with a toast. Otherwise both are
        // parsed and sent, together with the row's PartInno, PartNo and PartName.
        makeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((partsNumber.length() == 0) || Double.valueOf(partsNumber.getText().toString()) <= 0) {
                    Toast.makeText(getActivity(), "数量必须大于0，请检查！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ((partsTheUnitPrice.length() == 0) || Double.valueOf(partsTheUnitPrice.getText().toString()) <= 0) {
                    Toast.makeText(getActivity(), "单价必须大于0，请检查！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // If no kind button is checked, PartKind keeps whatever value it last held.
                if (warranty.isChecked()) {
                    PartKind = "保修";
                } else if (insurance.isChecked()) {
                    PartKind = "保险";
                } else if (rework.isChecked()) {
                    PartKind = "返工";
                } else if (free.isChecked()) {
                    PartKind = "免费";
                } else if (makeEmpty.isChecked()) {
                    PartKind = "";
                }

                // The save call is the only place the dialog's values reach the server. The row is
                // captured here, so on success only that row is checked against bean and removed,
                // even if the list changed before the response arrives.
                // onError does nothing, so a failed save leaves the dialog open with the entered
                // values.
                final AddServicePartListBean clicked = PartListBeans.get(position);
                // The row's identifiers are read from PartListBeans at click time, the same row
                // that clicked holds.
                ReceptionRequest.getInstance().ConsumptionAddServiceEditorPartItem(getActivity(), tag, RepairNo, 0, PartListBeans.get(position).getPartInno(), PartListBeans.get(position).getPartNo(),
                        PartListBeans.get(position).getPartName(), Double.valueOf(partsNumber.getText().toString()), Double.valueOf(partsTheUnitPrice.getText().toString()),
                        partsMaintenanceTypes.getText().toString(), isTheLock, PartKind, remark.getText().toString(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                            @Override
                            public void response(String content) {
                                if (bean != null) {
                                    // Clearing bean stops later page-1 rebuilds from putting the
                                    // saved part back at the top.
                                    if (clicked.getPartInno() == bean.getPartInno()) {
                                        bean = null;
                                    }
                                }
                                // Removes the row by object rather than by index, so a shift in
                                // positions does not remove the wrong row.
                                PartListBeans.remove(clicked);
                                adapter.notifyDataSetChanged();
                                // refreshType is not reset here. If it is still 2 from a
                                // load-more, the page-1 response clears the list and then appends
                                // page 1 without the bean row.
                                getProjectList(1);
                                Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                                partsAlertDialog.dismiss();
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }
        });
        partsAlertDialog.show();
    }

    /**
     * Does nothing until onCreateView has set refreshLayout. It stores the page in the field and
     * sends the repair number, page, search text and chosen type. Inside the callback, PageIndex
     * is the parameter captured for this request, not the field.
     */
    private void getProjectList(int PageIndex) {
        if (refreshLayout != null) {
            this.PageIndex = PageIndex;
            ReceptionRequest.getInstance().AddServiceGetPartList(tag, RepairNo, PageIndex, receptionContent.getText().toString(), chooseType.getText().toString()
                    , refreshLayout, new ReceptionRequest.CallBackPartListBean() {
                        @Override
                        public void response(List<AddServicePartListBean> mlist) {
                            // The list is emptied as soon as a first-page response arrives, before
                            // mlist is checked. When refreshType is 1, the part held in bean is put
                            // back at the top, ahead of the server rows.
                            if (PageIndex == 1 && PartListBeans != null && PartListBeans.size() > 0) {
                                PartListBeans.clear();
                                adapter.notifyDataSetChanged();
                            }

                            if (mlist != null && mlist.size() > 0) {
                                if (refreshType == 1) {
                                    // Empties the list again so replace mode never keeps old rows.
                                    // Example: bean set and a page of 10 rows gives 11 rows, with
                                    // bean's copy first.
                                    if (PartListBeans != null && PartListBeans.size() > 0) {
                                        PartListBeans.clear();
                                    }
                                    if (bean != null) {
                                        partBean = new AddServicePartListBean();
                                        partBean.setBrand(bean.getBrand());
                                        partBean.setFactory(bean.getFactory());
                                        partBean.setOprc(bean.getOprc());
                                        partBean.setOprs(bean.getOprs());
                                        partBean.setPartInno(bean.getPartInno());
                                        partBean.setPartName(bean.getPartName());
                                        partBean.setPartNo(bean.getPartNo());
                                        partBean.setQty(bean.getQty());
                                        partBean.setVQty(bean.getVQty());
                                        partBean.setRemarks(bean.getRemark());
                                        PartListBeans.add(partBean);
                                    }
                                    PartListBeans.addAll(mlist);
                                }else if (refreshType == 2){
                                    PartListBeans.addAll(mlist);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError() {
                            // A failed later page is asked again by the next load-more.
                            if (PageIndex > 1 && PartsFragment.this.PageIndex == PageIndex) {
                                PartsFragment.this.PageIndex--;
                            }
                        }
                    });
        }
    }

    /**
     * Called by PartsAdapter with a row position, which PartstDialog uses as an index into
     * PartListBeans.
     */
    @Override
    public void itemClick(int position) {
        PartstDialog(position);
    }
}
