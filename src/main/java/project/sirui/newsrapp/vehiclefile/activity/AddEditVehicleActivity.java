/*
 * A form that creates or edits a car type record. Intent extras choose the mode; in edit mode the
 * record is loaded by PKID through "GetCarTypeInfo" and copied into the fields. Four cascading
 * pickers (brand, model, sub-model, year) fetch their options from "GetCarTypeTreeList" for levels
 * 1 to 4, sending the values of the higher levels already entered. Choosing a value clears every
 * lower level. Saving checks that brand and model are filled, posts all fields with PKID to
 * "SaveCarType", then returns RESULT_OK and closes.
 */
package project.sirui.newsrapp.vehiclefile.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseTitleActivity;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.vehiclefile.bean.CarTypeInfo;
import project.sirui.newsrapp.vehiclefile.bean.CarTypeTree;
import project.sirui.newsrapp.widget.PriceEditText;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * @describe 新建、编辑车型
 */
public class AddEditVehicleActivity extends BaseTitleActivity {
    /**
     * Callers put FROM_KEY (FROM_ADD or FROM_EDIT) in the Intent, and in edit mode also PKID as an
     * int.
     */
    public static final int FROM_ADD = 0;
    public static final int FROM_EDIT = 1;
    public static final String FROM_KEY = "fromKey";
    public static final String PKID = "pkid";

    private int mFromKey;
    /**
     * Record id sent with both the detail request and the save. It stays 0 in add mode because it
     * is read from the Intent only for FROM_EDIT.
     */
    private int mPKID;

    private StateLayout state_layout;
    private ClearEditText et_factory_brand;
    private ClearEditText et_veh_model;
    private ClearEditText et_model;
    private ClearEditText et_year;
    private ImageView iv_factory_brand;
    private ImageView iv_veh_model;
    private ImageView iv_model;
    private ImageView iv_year;
    private ClearEditText et_main_distance;
    private PriceEditText et_work_price;
    private PriceEditText et_refer_iprc;
    private PriceEditText et_refer_oprc;
    private ClearEditText et_remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_vehicle);

        getIntentData();
        setLeftBtn(R.drawable.ic_back_white);
        // The save request is sent only after isPassValid has shown no toast.
        setRightBtn("保存", v -> {
            if (isPassValid()) {
                httpSaveCarType();
            }
        });
        initViews();
        // initDatas must run after initViews, because the edit-mode detail response writes into
        // the edit texts found there.
        initDatas();
        initListeners();
    }

    private void getIntentData() {
        // A missing FROM_KEY falls back to add mode; a missing PKID in edit mode leaves mPKID at
        // 0.
        mFromKey = getIntent().getIntExtra(FROM_KEY, FROM_ADD);
        if (mFromKey == FROM_EDIT) {
            mPKID = getIntent().getIntExtra(PKID, 0);
        }
    }

    private void initViews() {
        state_layout = findViewById(R.id.state_layout);
        et_factory_brand = findViewById(R.id.et_factory_brand);
        et_veh_model = findViewById(R.id.et_veh_model);
        et_model = findViewById(R.id.et_model);
        et_year = findViewById(R.id.et_year);
        iv_factory_brand = findViewById(R.id.iv_factory_brand);
        iv_veh_model = findViewById(R.id.iv_veh_model);
        iv_model = findViewById(R.id.iv_model);
        iv_year = findViewById(R.id.iv_year);
        et_main_distance = findViewById(R.id.et_main_distance);
        et_work_price = findViewById(R.id.et_work_price);
        et_refer_iprc = findViewById(R.id.et_refer_iprc);
        et_refer_oprc = findViewById(R.id.et_refer_oprc);
        et_remark = findViewById(R.id.et_remark);
    }

    private void initDatas() {
        if (mFromKey == FROM_ADD) {
            setTitleText("新建车型");
        } else if (mFromKey == FROM_EDIT) {
            setTitleText("编辑车型");
            httpGetCarTypeInfo();
        }
    }

    private void initListeners() {
        // 车型下拉框
        iv_factory_brand.setOnClickListener(v -> {
            // Level 1 fills the brand field (CarCode), 2 the model field (TypeCode), 3 the
            // sub-model field (SType) and 4 the year field (TypeOfYear), matching
            // showVehicleDialog.
            httpGetCarTypeTreeList(1);
        });
        iv_veh_model.setOnClickListener(v -> {
            httpGetCarTypeTreeList(2);
        });
        iv_model.setOnClickListener(v -> {
            httpGetCarTypeTreeList(3);
        });
        iv_year.setOnClickListener(v -> {
            httpGetCarTypeTreeList(4);
        });
    }

    /**
     * 车型下拉框
     *
     * @param level 车型级别
     */
    private void httpGetCarTypeTreeList(final int level) {
        final String carCode = et_factory_brand.getText().toString().trim();
        final String typeCode = et_veh_model.getText().toString().trim();
        final String stype = et_model.getText().toString().trim();

        // Level 2 and above require a brand, and level 3 and above also require a model. SType is
        // not checked, so a level-4 request can carry an empty SType.
        if (level >= 2 && TextUtils.isEmpty(carCode)) {
            showToast("请输入或选择厂牌");
            return;
        }
        if (level >= 3 && TextUtils.isEmpty(typeCode)) {
            showToast("请输入或选择车型");
            return;
        }

        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("Level", level);
        // Parameters accumulate with the level. For example, level 3 sends Level=3, CarCode and
        // TypeCode but no SType.
        if (level >= 2) {
            builder.put("CarCode", carCode);
        }
        if (level >= 3) {
            builder.put("TypeCode", typeCode);
        }
        if (level >= 4) {
            builder.put("SType", stype);
        }
        String params = builder.build();
        RequestUtils.requestGet(tag, "GetCarTypeTreeList", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                state_layout.showContentView();
                List<CarTypeTree> listTree = GsonUtils.fromJson(
                        response, new TypeToken<List<CarTypeTree>>() {
                        }.getType());
                // An empty or unparsable response shows a toast and opens no dialog.
                if (listTree == null || listTree.size() == 0) {
                    showToast("暂无数据！");
                } else {
                    showVehicleDialog(listTree, level);
                }
            }
        });
    }

    private void showVehicleDialog(final List<CarTypeTree> listTree, final int level) {
        new BaseRecycleDialog<CarTypeTree>(this)
                .setData(listTree)
                .setOnItemViewListener((adapter, textView, position) -> {
                    CarTypeTree data = adapter.getData().get(position);
                    if (level == 1) {
                        textView.setText(data.getCarCode());
                    } else if (level == 2) {
                        textView.setText(data.getTypeCode());
                    } else if (level == 3) {
                        textView.setText(data.getSType());
                    } else if (level == 4) {
                        textView.setText(data.getTypeOfYear());
                    }
                })
                .setOnItemClickListener((adapter, textView, position) -> {
                    CarTypeTree data = adapter.getData().get(position);
                    if (level == 1) {
                        et_factory_brand.setText(data.getCarCode());
                    } else if (level == 2) {
                        et_veh_model.setText(data.getTypeCode());
                    } else if (level == 3) {
                        et_model.setText(data.getSType());
                    } else if (level == 4) {
                        et_year.setText(data.getTypeOfYear());
                    }
                    // 清空级别低的编辑框的内容
                    if (level <= 1) {
                        et_veh_model.getText().clear();
                    }
                    if (level <= 2) {
                        et_model.getText().clear();
                    }
                    if (level <= 3) {
                        et_year.getText().clear();
                    }
                })
                .show();
    }

    private boolean isPassValid() {
        String carCode = et_factory_brand.getText().toString().trim();
        String typeCode = et_veh_model.getText().toString().trim();

        // Only brand and model are required. Sub-model, year, distance, prices and remark may be
        // blank and are still sent, as empty strings.
        if (TextUtils.isEmpty(carCode)) {
            showToast("请输入或选择厂牌！");
            return false;
        }
        if (TextUtils.isEmpty(typeCode)) {
            showToast("请输入或选择车型！");
            return false;
        }
        return true;
    }

    /**
     * 获取车型档案详情
     */
    private void httpGetCarTypeInfo() {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PKID", mPKID);
        String params = builder.build();
        RequestUtils.requestGet(tag, "GetCarTypeInfo", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                List<CarTypeInfo> list = GsonUtils.fromJson(
                        response, new TypeToken<List<CarTypeInfo>>() {
                        }.getType());
                // Only the first element is used. A null, empty or null-first response leaves the
                // form as it is, with no message.
                if (list == null || list.size() == 0 || list.get(0) == null) {
                    return;
                }

                CarTypeInfo info = list.get(0);
                et_factory_brand.setText(info.getCarCode());
                et_veh_model.setText(info.getTypeCode());
                et_model.setText(info.getSType());
                et_year.setText(info.getTypeOfYear());
                et_main_distance.setText(info.getMainDistance());
                et_work_price.setText(info.getWorkPrice());
                et_refer_iprc.setText(info.getReferIprc());
                et_refer_oprc.setText(info.getReferOprc());
                et_remark.setText(info.getRemarks());
            }
        });
    }

    /**
     * 保存车型表信息
     */
    private void httpSaveCarType() {
        String carCode = et_factory_brand.getText().toString().trim();
        String typeCode = et_veh_model.getText().toString().trim();
        String stype = et_model.getText().toString().trim();
        String year = et_year.getText().toString().trim();
        String mainDistance = et_main_distance.getText().toString().trim();
        String workPrice = et_work_price.getText().toString().trim();
        String referIprc = et_refer_iprc.getText().toString().trim();
        String referOprc = et_refer_oprc.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();

        ParamsBuilder builder = ParamsBuilder.create();
        // PKID is sent as read from the Intent, which is 0 in add mode and the loaded record's id
        // in edit mode.
        builder.put("PKID", mPKID);
        builder.put("CarCode", carCode);
        builder.put("TypeCode", typeCode);
        builder.put("Stype", stype);
        builder.put("TypeOfYear", year);
        builder.put("MainDistance", mainDistance);
        builder.put("WorkPrice", workPrice);
        builder.put("ReferIprc", referIprc);
        builder.put("ReferOprc", referOprc);
        builder.put("Remarks", remark);
        String params = builder.build();
        RequestUtils.requestPost(tag, "SaveCarType", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                // RESULT_OK tells the calling screen to reload before this screen closes.
                showToast("保存成功！");
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
