package project.sirui.newsrapp.inventorykeeper.storagein;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ResponsePeopleBean;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.OperatorAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for editing a storage-in record: changing the head's operators and remarks and splitting
 * detail lines across ware positions.
 */
public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {

    /**
     * 1 means continuous and 2 means cumulative; checkedChange keeps this in step with which
     * quantity view is visible.
     */
    private int scanType = 1;                       //扫描单号选择，1为连续，2为累计
    private PopupWindow dialogPopUpWindows;
    private List<EditorStorageInListBean> editorInStorageList = new ArrayList<>();             //入库单列表
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();//入库单中内部列表
    private AlertDialog alertDialog2;

    private EditText popNumber, popRemark;
    private TextView inStorageDeport;
    private AutoCompleteTextView popWare;
    private List<WareProperty> warePropertyList = new ArrayList<>();
    private List<WareBean> wareList = new ArrayList<>();
    private WarePropertyUtils warePropertyUtils;
    private TextView splitPopPartsProperty;
    private WareBeanUtils wareBeanUtils;
    private String[] wareListString;
    private ArrayAdapter arrayAdapter;  //拆分仓位
    private TextView splitSureButton;       //拆分确定按钮
    private TextView scanNumberUnableInput;  //不可输入的扫描数量
    private EditText scanNumber;           //可输入的扫描数量
    private ClearEditText operator, operatorRemark;    //编辑入库经办人


    /**
     * 编辑入库经办人回调
     */
    public class EditorOperatorCallBack extends StringCallback {

        /**
         * Runs only for a successful response; it shows the toast, logs the analytics event, then
         * calls editorShellList.
         */
        @Override
        public void onResponse(String response, int i) {
            Toast.makeText(AddStorageInActivity.this, "编辑成功！", Toast.LENGTH_SHORT).show();
            MobclickAgent.onEvent(AddStorageInActivity.this, "Event_Incoming_Detail_Edit");
            editorShellList();
        }
    }

    /**
     * 回调
     */
    private interface Callback {
        void callback();
    }

    /**
     * 显示用户下拉列表
     */
    private void showPopupWindow(final List<ResponsePeopleBean> spNamerList, View view, final ClearEditText clearEditText) {
        // 加载布局
        View addView = getLayoutInflater().inflate(R.layout.jingbanrenpop, null);
        addView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // popupView即为上面加载的布局
        dialogPopUpWindows = new PopupWindow(addView, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        dialogPopUpWindows.showAsDropDown(clearEditText);
        dialogPopUpWindows.setBackgroundDrawable(new ColorDrawable());

        dialogPopUpWindows.setFocusable(true);

        // 控制显示的位置
        dialogPopUpWindows.showAsDropDown(view);


        ListView mListView = (ListView) addView.findViewById(R.id.lv_list);
        OperatorAdapter adapter = new OperatorAdapter(AddStorageInActivity.this);
        adapter.setList(spNamerList);
        mListView.setAdapter(adapter);

        final StringBuilder stringBuilder = new StringBuilder();
        // Selection state lives on the beans themselves, so it carries over if the same list is
        // shown again.
        mListView.setOnItemClickListener((parent, view1, position, id) -> {
            ResponsePeopleBean bean = spNamerList.get(position);
            // Each click toggles the entry, so a second click on the same person removes them from
            // the text.
            bean.setType(!bean.getType());
            // The text is rebuilt from every selected entry on each click rather than appended to.
            // With A and B selected it reads "A,B," with a trailing comma.
            stringBuilder.delete(0, stringBuilder.length());
            for (int i = 0; i < spNamerList.size(); i++) {
                ResponsePeopleBean bean2 = spNamerList.get(i);
                if (bean2.getType()) {
                    stringBuilder.append(bean2.getSPerName());
                    stringBuilder.append(",");
                }
            }
            clearEditText.setText(stringBuilder.toString());
            adapter.notifyDataSetChanged();
        });

        //关闭用户下拉框
        TextView closePopUpWindow = (TextView) addView.findViewById(R.id.jingbanrenpopquxiao);
        closePopUpWindow.setVisibility(View.VISIBLE);
        closePopUpWindow.setOnClickListener(v -> {
            dialogPopUpWindows.dismiss();
        });
    }

    /**
     * 编辑入库经办人
     */
    public void editorOperatorOk() {
        JSONObject object = new JSONObject();
        try {
            // Requires editorInStorageList to be non-empty; the head ID is always taken from its
            // first element.
            object.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            object.put("sAgenters", operator.getText().toString());
            object.put("Remarks", operatorRemark.getText().toString());
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String editorOperatorUrl = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "EditEntryHead";
        OkHttpUtils.postString()
                .tag(tag)
                .url(editorOperatorUrl)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(object.toString()))
                .build()
                .execute(new EditorOperatorCallBack());
    }


    /**
     * 拆分子列表内容
     */
    private void splitChildList(final int groupPosition, final int childPosition) {

        alertDialog2 = new AlertDialog.Builder(AddStorageInActivity.this)
                .setContentView(R.layout.chafeijingbanren_window)
                .fullWidth()
                .fullhight()
                .create();
        // groupPosition must index editorInsideInStorageList, and childPosition must index this
        // list when it is non-empty. The size checks below only guard empty lists, not the
        // positions.
        final List<EditorStorageInListBean.DetailBean.ExplanDetailBean> list = editorInsideInStorageList.get(groupPosition).getExplanDetile();
        popNumber = (EditText) alertDialog2.findViewById(R.id.popshuliang);
        popRemark = (EditText) alertDialog2.findViewById(R.id.popbeizhu);
        popWare = (AutoCompleteTextView) alertDialog2.getView(R.id.pophuowei);
        splitPopPartsProperty = (TextView) alertDialog2.getView(R.id.chaifenpoppeijianxingzhi);
        ImageButton partsPropertyButton = (ImageButton) alertDialog2.getView(R.id.cfpjxz);
        TextView popBianma = (TextView) alertDialog2.getView(R.id.popbianma);
        TextView popName = (TextView) alertDialog2.getView(R.id.popname);
        TextView popPinpai = (TextView) alertDialog2.getView(R.id.poppinpai);
        inStorageDeport = (TextView) alertDialog2.getView(R.id.rukucfcangku);
        TextView popChandi = (TextView) alertDialog2.getView(R.id.popchandi);

        //Pop工厂
        if (editorInsideInStorageList.size() > 0) {
            popChandi.setText(editorInsideInStorageList.get(groupPosition).getFactory());
        }

        //Pop品牌
        if (editorInsideInStorageList.size() > 0) {
            popPinpai.setText(editorInsideInStorageList.get(groupPosition).getBrand());
        }

        //Pop名称
        if (editorInsideInStorageList.size() > 0) {
            popName.setText(editorInsideInStorageList.get(groupPosition).getNameC());
        }

        //Pop编码
        if (editorInsideInStorageList.size() > 0) {
            popBianma.setText(editorInsideInStorageList.get(groupPosition).getPartNo());
        }

        //拆分仓位
        if (list != null && list.size() > 0) {
            popWare.setText(list.get(childPosition).getWare());
        }

        //拆分配件性质
        if (list != null && list.size() > 0) {
            splitPopPartsProperty.setText(list.get(childPosition).getSWareProperty());
        }

        //拆分数量
        if (list != null && list.size() > 0) {
            popNumber.setText(list.get(childPosition).getNQty() + "");
        }

        //拆分仓库
        if (list != null && list.size() > 0) {
            inStorageDeport.setText(list.get(childPosition).getDepot());
        }

        //拆分取消按钮
        alertDialog2.setOnclickListener(R.id.bjrkmingxiquxiao, v -> {
            alertDialog2.dismiss();
            // Restores the window brightness when the dialog is cancelled; the confirm path does
            // the same after a split.
            Tools.makeWindowLight(AddStorageInActivity.this);
        });

        //仓位点击事件
        alertDialog2.setOnclickListener(R.id.rukumingxihuoweidianji, v -> {
        });

        //配件性质按钮点击事件
        partsPropertyButton.setOnClickListener(v -> {
            // Reloaded on every press, so the picker reflects the current ZTName each time it
            // opens.
            warePropertyList = warePropertyUtils.queryAllWareProperty(SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "").toString());
            splitWarePopupWindow();
        });

        //仓位输入智能提示事件
        popWare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Suggestions need a depot because the lookup filters by depot, part property and
                // ZTName. While the depot is blank, typing shows no list.
                if (!"".equals(inStorageDeport.getText())) {
                    wareList = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(), inStorageDeport.getText().toString(),
                            splitPopPartsProperty.getText().toString(), SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "").toString());

                    List<String> listString = new ArrayList<>();

                    for (int i = 0; i < wareList.size(); i++) {
                        listString.add(wareList.get(i).getWare());
                    }
                    wareListString = new String[listString.size()];
                    listString.toArray(wareListString);
                    // A new adapter is built and the dropdown shown again on every text change, so
                    // the suggestions always match the current text.
                    arrayAdapter = new ArrayAdapter(AddStorageInActivity.this, R.layout.auitem, wareListString);
                    popWare.setAdapter(arrayAdapter);
                    popWare.showDropDown();
                }


            }
        });


        alertDialog2.show();

        //拆分确定按钮
        splitSureButton = (TextView) alertDialog2.getView(R.id.queding);
        splitSureButton.setOnClickListener(v -> {
            // Type 2 rows run the same checks as other rows plus the final one, so any positive
            // quantity is rejected for them whatever getDisBuy returns.
            if (editorInsideInStorageList.get(groupPosition).getTypeID() == 2) {
                if (popNumber.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if ("入".equals(editorInsideInStorageList.get(groupPosition).getDisBuy())) {
                    double k = 0.0;
                    try {
                        // Text that does not parse leaves k at 0.0, so it passes both sign checks;
                        // only the emptiness and exact "0" checks look at the raw text.
                        k = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (k < 0.0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!"入".equals(editorInsideInStorageList.get(groupPosition).getDisBuy())) {
                    double k = 0.0;
                    try {
                        k = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (k > 0.0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!"入".equals(editorInsideInStorageList.get(groupPosition).getDisBuy())) {
                    double k = 0.0;
                    try {
                        k = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    // With the earlier check forcing a non-positive value, canQty acts as a lower
                    // bound: with canQty -5, entries from -5 up to 0 pass, and -6 is rejected.
                    if (k < editorInsideInStorageList.get(groupPosition).getCanQty()) {
                        Toast.makeText(AddStorageInActivity.this, "输入数量不能小于应入数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (splitPopPartsProperty.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only the exact text "0" is caught here; other spellings of zero such as "0.0" go
                // on to the next checks.
                if ("0".equals(popNumber.getText().toString())) {
                    Toast.makeText(AddStorageInActivity.this, "数量不能为0！", Toast.LENGTH_LONG).show();
                    return;
                }

                double p = 0.0;
                try {
                    p = Double.valueOf(popNumber.getText().toString());
                } catch (Exception e) {

                }
                if (p > 0.0) {
                    Toast.makeText(AddStorageInActivity.this, "退货数不能大于0！", Toast.LENGTH_LONG).show();
                    return;
                }

            } else {
                if (popNumber.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if ("入".equals(editorInsideInStorageList.get(groupPosition).getDisBuy())) {
                    double k = 0.0;
                    try {
                        k = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (k < 0.0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!"入".equals(editorInsideInStorageList.get(groupPosition).getDisBuy())) {
                    double k = 0.0;
                    try {
                        k = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (k > 0.0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!"入".equals(editorInsideInStorageList.get(groupPosition).getDisBuy())) {
                    double k = 0.0;
                    try {
                        k = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (k < editorInsideInStorageList.get(groupPosition).getCanQty()) {
                        Toast.makeText(AddStorageInActivity.this, "输入数量不能小于应入数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (splitPopPartsProperty.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                    return;
                }
                if ("0".equals(popNumber.getText().toString())) {
                    Toast.makeText(AddStorageInActivity.this, "数量不能为0！", Toast.LENGTH_LONG).show();
                    return;
                }

            }
            // Reached only when every check above passes; a failing check returns before the split
            // is sent or the window is lightened.
            splitOk(groupPosition, childPosition);  //拆分入库调用
            Tools.makeWindowLight(AddStorageInActivity.this);
            // Blocks a second submit from this dialog. Each splitChildList call builds a new
            // dialog, so the next one starts clickable.
            splitSureButton.setClickable(false);
        });

    }

    /**
     * 连续or累计按钮
     */
    private void checkedChange(boolean isC) {
        // Continuous mode fixes the scan quantity at 1 in a read-only view.
        if (isC) {
            scanType = 1;
            scanNumberUnableInput.setVisibility(View.VISIBLE);
            scanNumber.setVisibility(View.GONE);
            scanNumberUnableInput.setText("1");
        } else {
            scanNumberUnableInput.setVisibility(View.GONE);
            // Cumulative mode seeds the editable field with the value shown in continuous mode, so
            // switching over starts from 1.
            scanNumber.setText(scanNumberUnableInput.getText().toString());
            scanNumber.setVisibility(View.VISIBLE);
            scanType = 2;
        }
    }
}
