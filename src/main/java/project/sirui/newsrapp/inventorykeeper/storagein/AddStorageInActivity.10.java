package project.sirui.newsrapp.inventorykeeper.storagein;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for adding storage-in lines. It searches the loaded list, looks up scanned bar codes and
 * edits the child entries of a line through dialogs.
 */
public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {
    private myExpandableListView editorInStorageListView;
    private AppBarLayout appBarLayout;
    private ImageButton inStorageScanButton;
    private TextView inStorageBeginScan;
    private TextView editorSureButton;
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();
    private EditorStorageInListBean.DetailBean keepObject;
    private ExplainAdapter myAdapter = null;
    private ClearEditText scanContentId;
    private ClearEditText outStorageListInside;
    private TextView editorInStorageDeport;

    private List<WareProperty> warePropertyList = new ArrayList<>();
    private AlertDialog mistakeExamineDialog;
    private TextView dialogSubmit;
    private ArrayAdapter arrayAdapter;
    private AutoCompleteTextView popWare;
    private WarePropertyUtils warePropertyUtils;
    private List<WareBean> wareList = new ArrayList<>();
    private WareBeanUtils wareBeanUtils;
    private String[] wareListString;
    private AlertDialog alertDialog3;
    private EditText popNumber;
    private EditText popRemark;
    private TextView editorPopPartsProperty;
    /**
     * Compared with "1" when a child entry is confirmed. For the one ware property checked there,
     * "1" makes the ware field required. Any other value lets it stay empty.
     */
    private String paraValue;

    private interface Callback {
        void callback();
    }

    // Marks every entry whose bar code, part number or name contains the search text
    // and scrolls to the last match.
    private void ordinaryScanUpAdd() {
        // An empty list only shows a toast. Empty search text returns without touching the
        // entries, so marks from an earlier search stay.
        if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
            // Reset to a fresh bean so that a search with no match leaves no reference to an entry
            // matched earlier.
            keepObject = new EditorStorageInListBean.DetailBean();
            String insideListContent = outStorageListInside.getText().toString();
            if (!"".equals(insideListContent)) {
                List<EditorStorageInListBean.DetailBean> afterMatch = new ArrayList<>();
                int matchNumber = -1;

                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                    if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                        // Only the bar code is null-checked. Part number and name must be non-null
                        // or this throws.
                        if (editorInsideInStorageList.get(i).getBarCode() != null && editorInsideInStorageList.get(i).getBarCode().contains(insideListContent)
                                || editorInsideInStorageList.get(i).getPartNo().contains(insideListContent)
                                || editorInsideInStorageList.get(i).getNameC().contains(insideListContent)) {
                            // Every entry is either marked or cleared, so each search replaces the
                            // previous selection. When several entries match, keepObject and
                            // matchNumber end up on the last one.
                            editorInsideInStorageList.get(i).setXuanzezhuangtai(true);
                            keepObject = editorInsideInStorageList.get(i);
                            matchNumber = i;
                        }
                        else {
                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                        }
                    }
                }
                if (matchNumber == -1) {
                    Toast.makeText(this, "\u67e5\u8be2\u4e0d\u5230\u6570\u636e", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The adapter is notified before scrolling so the marks are drawn at the
                    // target position.
                    myAdapter.notifyDataSetChanged();
                    // Collapse the app bar so the list can scroll to the match
                    appBarLayout.setExpanded(false, false);
                    // A duration of 0 jumps straight to the match and places it at the top of the
                    // list.
                    editorInStorageListView.smoothScrollToPositionFromTop(matchNumber, 0, 0);

                }
            }
        } else {
            Toast.makeText(this, "\u5217\u8868\u65e0\u6570\u636e", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the "no data" dialog. Its cancel button hides the scan button and shows the
     * begin-scan label. The close icon only dismisses. Submit reopens scanning.
     */
    private void mistakeDialog() {
        mistakeExamineDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    inStorageScanButton.setVisibility(View.GONE);
                    inStorageBeginScan.setVisibility(View.VISIBLE);
                    mistakeExamineDialog.dismiss();
                }).create();
        ImageView cancelImageView = (ImageView) mistakeExamineDialog.getView(R.id.cancel_image_view);
        cancelImageView.setOnClickListener(view -> {
            mistakeExamineDialog.dismiss();
        });
        dialogSubmit = (TextView) mistakeExamineDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(view -> {
            openScanning();
            mistakeExamineDialog.dismiss();
            // Disabled after the first tap so a second tap cannot reopen scanning. The next call
            // to mistakeDialog builds a new, clickable button.
            dialogSubmit.setClickable(false);
            Tools.makeWindowLight(this);
            MobclickAgent.onEvent(this, "Event_Day_Check_Detail_Submit");
        });
        TextView textView = (TextView) mistakeExamineDialog.getView(R.id.titlename);
        textView.setText("\u9519\u8bef\u63d0\u793a");
        TextView xiugaijine = (TextView) mistakeExamineDialog.getView(R.id.deteleneirong);
        xiugaijine.setText("\u6ca1\u6709\u67e5\u5230\u6570\u636e,\u662f\u5426\u7ee7\u7eed\u626b\u63cf\uff1f");
        mistakeExamineDialog.show();
    }

    /**
     * Looks up part information by the scanned bar code.
     *
     * @param flag passed on to the callback
     */
    public void WareqzCodeList(boolean flag) {
        JSONObject values = new JSONObject();
        try {
            values.put("BarCode", scanContentId.getText().toString());
            // The lookup is sent with an empty depot and bWare false, so it is not limited to one
            // depot.
            values.put("Depot", "");
            values.put("bWare", false);
            values.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            values.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            values.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            values.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            values.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            values.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON payload is encrypted and passed as the single "parameter" query value.
        String encrypt = AesActivity.encrypt(values.toString());
        // The endpoint name is appended directly, so the stored address must already end with the
        // path separator.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "GetPartInfoByBarCode?parameter=" + encrypt;
        OkHttpUtils.get().tag(tag).url(url).build().execute(new WareQzScanCallback(flag));
    }

    /**
     * Looks up part information by the scanned bar code.
     *
     * @param flag passed on to the callback
     */
    public void qzCodeList(boolean flag) {
        // Builds the same request as WareqzCodeList; only the callback class differs. Field
        // changes have to be made in both methods.
        JSONObject values = new JSONObject();
        try {
            values.put("BarCode", scanContentId.getText().toString());
            values.put("Depot", "");
            values.put("bWare",false);
            values.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            values.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            values.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            values.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            values.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            values.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = AesActivity.encrypt(values.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "GetPartInfoByBarCode?parameter=" + encrypt;
        OkHttpUtils.get().tag(tag).url(url).build().execute(new QzScanCallback(flag));
    }

    /**
     * Shows the dialog for editing one child entry of a storage-in line.
     */
    private void childCheckDialog(final int position, int child_position) {
        alertDialog3 = new AlertDialog.Builder(this).setContentView(R.layout.bianjichildlist_window).fullWidth()
                .fullhight().create();
        // All child fields below read explainDetailBeans.get(child_position), so child_position
        // must be a valid index in this line's detail list. The size checks that follow only rule
        // out an empty outer list.
        List<EditorStorageInListBean.DetailBean.ExplanDetailBean> explainDetailBeans = editorInsideInStorageList.get(position).getExplanDetile();
        popNumber = (EditText) alertDialog3.findViewById(R.id.popshuliang);
        popRemark = (EditText) alertDialog3.findViewById(R.id.popbeizhu);
        popWare = (AutoCompleteTextView) alertDialog3.getView(R.id.pophuowei);
        editorPopPartsProperty = (TextView) alertDialog3.getView(R.id.bjpoppeijianxingzhi);
        ImageButton jiahao = (ImageButton) alertDialog3.getView(R.id.bjpjxz);
        TextView bianma = (TextView) alertDialog3.getView(R.id.popbianma);
        TextView cdbianma = (TextView) alertDialog3.getView(R.id.tv_produce_code);
        TextView name = (TextView) alertDialog3.getView(R.id.popname);
        TextView pinpai = (TextView) alertDialog3.getView(R.id.poppinpai);
        TextView factory = (TextView) alertDialog3.getView(R.id.popchandi);

        if (editorInsideInStorageList.size() > 0) {
            factory.setText(editorInsideInStorageList.get(position).getFactory());
            popRemark.setText(explainDetailBeans.get(child_position).getRemarks());
        }
        if (editorInsideInStorageList.size() > 0) {
            pinpai.setText(editorInsideInStorageList.get(position).getBrand());
        }
        if (editorInsideInStorageList.size() > 0) {
            name.setText(editorInsideInStorageList.get(position).getNameC());
        }
        if (editorInsideInStorageList.size() > 0) {
            bianma.setText(editorInsideInStorageList.get(position).getPartNo());
        }
        if (editorInsideInStorageList.size() > 0) {
            cdbianma.setText(editorInsideInStorageList.get(position).getPartNoA());
        }
        if (editorInsideInStorageList.size() > 0) {
            editorPopPartsProperty.setText(explainDetailBeans.get(child_position).getSWareProperty());
        }
        if (editorInsideInStorageList.size() > 0) {
            popWare.setText(explainDetailBeans.get(child_position).getWare());
        }
        if (editorInsideInStorageList.size() > 0) {
            popNumber.setText(String.valueOf(explainDetailBeans.get(child_position).getNQty()));
        }
        alertDialog3.setOnclickListener(R.id.bjchilbjrkmingxiquxiao, view -> {
            alertDialog3.dismiss();
            Tools.makeWindowLight(this);
        });
        alertDialog3.setOnclickListener(R.id.rukumingxihuoweidianji, view -> {
        });
        jiahao.setOnClickListener(view -> {
            // The property list is reloaded from the local store for the current ZTName each time
            // the button is tapped, before the picker opens.
            warePropertyList = warePropertyUtils.queryAllWareProperty(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
            editorWarePopupWindow();
        });
        // Suggests wares matching the typed text, the depot and the selected ware property
        popWare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(editorPopPartsProperty.getText())) {
                    Toast.makeText(AddStorageInActivity.this, "\u8bf7\u5148\u9009\u62e9\u8d27\u4f4d\u6027\u8d28\uff01", Toast.LENGTH_SHORT).show();
                } else {
                    // Runs on every edit. It filters wares by the typed text, the depot shown on
                    // screen, the selected ware property and ZTName, then replaces the dropdown
                    // adapter.
                    wareList = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(), editorInStorageDeport.getText().toString(), editorPopPartsProperty.getText().toString(), SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "").toString());
                    List<String> wareStringList = new ArrayList<>();
                    for (int i = 0; i < wareList.size(); i++) {
                        wareStringList.add(wareList.get(i).getWare());
                    }
                    // Sized array so toArray fills it in place. With no match it is empty and the
                    // dropdown shows nothing.
                    wareListString = new String[wareStringList.size()];
                    wareStringList.toArray(wareListString);
                    arrayAdapter = new ArrayAdapter(AddStorageInActivity.this, R.layout.auitem, wareListString);
                    popWare.setAdapter(arrayAdapter);
                    popWare.showDropDown();
                }
            }
        });
        alertDialog3.show();
        editorSureButton = (TextView) alertDialog3.getView(R.id.bjchildqueding);
        editorSureButton.setOnClickListener(view -> {
            // TypeID 2 lines get the quantity checks plus a final "not greater than 0" check, but
            // no ware check. All other lines end with the ware checks instead.
            if (editorInsideInStorageList.get(position).getTypeID() == 2) {
                // Checked first so the parse steps below never see empty text.
                if (popNumber.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "\u8bf7\u8f93\u5165\u6570\u91cf\uff01", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The allowed sign depends on DisBuy. With the matching value the quantity must
                // not be negative; otherwise it must not be positive. Zero passes both and is
                // caught only by the literal "0" check further down.
                if ("\u5165".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double num = 0;
                    try {
                        // Text that does not parse leaves num at 0, so it passes the sign checks.
                        num = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (num < 0) {
                        Toast.makeText(AddStorageInActivity.this, "\u53ea\u80fd\u8f93\u5165\u6b63\u6570\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!"\u5165".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double num = 0;
                    try {
                        num = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (num > 0) {
                        Toast.makeText(AddStorageInActivity.this, "\u53ea\u80fd\u8f93\u5165\u8d1f\u6570\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!"\u5165".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double num = 0;
                    try {
                        num = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (num < editorInsideInStorageList.get(position).getCanQty()) {
                        Toast.makeText(AddStorageInActivity.this, "\u8f93\u5165\u6570\u91cf\u4e0d\u80fd\u5927\u4e8e\u5e94\u5165\u6570\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (editorPopPartsProperty.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "\u8bf7\u9009\u62e9\u8d27\u4f4d\u6027\u8d28\uff01", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only the exact text "0" is rejected. For example "0.0" or "00" parses to 0 and
                // still gets through.
                if ("0".equals(popNumber.getText().toString())) {
                    Toast.makeText(AddStorageInActivity.this, "\u6570\u91cf\u4e0d\u80fd\u4e3a0\uff01", Toast.LENGTH_LONG).show();
                    return;
                }
                double a = 0;
                try {
                    a = Double.valueOf(popNumber.getText().toString());
                } catch (Exception e) {

                }
                if (a > 0) {
                    Toast.makeText(AddStorageInActivity.this, "\u9000\u8d27\u6570\u4e0d\u80fd\u5927\u4e8e0\uff01", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                if (popNumber.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "\u8bf7\u8f93\u5165\u6570\u91cf\uff01", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("\u5165".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double num = 0;
                    try {
                        num = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (num < 0) {
                        Toast.makeText(AddStorageInActivity.this, "\u53ea\u80fd\u8f93\u5165\u6b63\u6570\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!"\u5165".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double num = 0;
                    try {
                        num = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (num > 0) {
                        Toast.makeText(AddStorageInActivity.this, "\u53ea\u80fd\u8f93\u5165\u8d1f\u6570\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!"\u5165".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double num = 0;
                    try {
                        num = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (num < editorInsideInStorageList.get(position).getCanQty()) {
                        Toast.makeText(AddStorageInActivity.this, "\u8f93\u5165\u6570\u91cf\u4e0d\u80fd\u5927\u4e8e\u5e94\u5165\u6570\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (editorPopPartsProperty.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "\u8bf7\u9009\u62e9\u8d27\u4f4d\u6027\u8d28\uff01", Toast.LENGTH_LONG).show();
                    return;
                }
                if ("0".equals(popNumber.getText().toString())) {
                    Toast.makeText(AddStorageInActivity.this, "\u6570\u91cf\u4e0d\u80fd\u4e3a0\uff01", Toast.LENGTH_LONG).show();
                    return;
                }
                // For this one property an empty ware is allowed unless paraValue is "1". Every
                // other property always needs a ware.
                if ("\u5b8c\u597d".equals(editorPopPartsProperty.getText().toString())) {
                    if ("1".equals(paraValue) && "".equals(popWare.getText().toString())) {
                        Toast.makeText(AddStorageInActivity.this, "\u8d27\u4f4d\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u8f93\u5165", Toast.LENGTH_SHORT).show();

                        return;
                    }
                } else {
                    if (("").equals(popWare.getText().toString())) {
                        Toast.makeText(AddStorageInActivity.this, "\u8d27\u4f4d\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u8f93\u5165", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

            }
            // Reached only after every check above passes. The confirm button is then disabled so
            // a repeated tap cannot apply the same edit twice. A new dialog from childCheckDialog
            // comes with a fresh button.
            editorOk(position, child_position);
            Tools.makeWindowLight(AddStorageInActivity.this);
            editorSureButton.setClickable(false);
        });
    }

}
