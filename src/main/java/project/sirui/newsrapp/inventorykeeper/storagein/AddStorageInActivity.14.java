package project.sirui.newsrapp.inventorykeeper.storagein;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Screen for editing storage-in details. Every submission posts to EditEntryAgent, and positions
 * always indexes editorInsideInStorageList.
 */
public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {


    /**
     * 明细列表
     */
    private List<AddRuKuBean> addInStorageList = new ArrayList<>();
    /**
     * Detail rows shown in the expandable list. Each submit method reads the row at positions from
     * here.
     */
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();
    private ExplainAdapter myAdapter = null;

    private myExpandableListView editorInStorageListView;
    /**
     * The row last submitted or selected, which is updated after every successful reply.
     */
    private EditorStorageInListBean.DetailBean keepObject;

    private Gson gson = new Gson();


    private TextView scanNumberUnableInput;
    /**
     * Only the first element is read, as the scanned quantity NQty, so it must be non-empty before
     * any scan submission.
     */
    private List<GetPartInfoByBarCodeBean> qrCodeListBean = new ArrayList<>();
    private boolean smType = true;

    private ClearEditText scanContentId;
    private ClearEditText putInStorageGoods;
    private EditText scanNumber;
    private CheckBox scanCheck;
    private AppBarLayout appBarLayout;
    /**
     * Ware property sent by scanWareQzEditorKeepOk in place of the row's own property.
     */
    private String ScanWareProperty = "完好";


    private interface Callback {
        void callback();
    }


    /**
     * 入库 配件列表
     *
     * @param positions 点击的子标题
     * @param scan      是否来自扫描
     */
    private void scanQzEditorKeepOk(final int positions, final boolean scan) {
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(positions).getPurchaseID());
            // 0 means the row itself, while the child submissions send the PKID of the selected
            // explanation entry.
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(positions).getPKID());
            // The scanned quantity keeps its sign only for "入" rows and is negated for every other
            // DisBuy value, so NQty 3 is sent as 3 or as -3.
            if ("入".equals(editorInsideInStorageList.get(positions).getDisBuy())) {
                object.put("Qty", qrCodeListBean.get(0).getNQty());
            } else {
                object.put("Qty", -qrCodeListBean.get(0).getNQty());
            }
            object.put("sWareProperty", editorInsideInStorageList.get(positions).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(positions).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(positions).getDepot());
            object.put("Ware", editorInsideInStorageList.get(positions).getWare());

            //提交用户的信息
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            //用户名
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            //手机号
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            // If a put fails, the half-filled object is still encrypted and sent.
            e.printStackTrace();
        }

        // The whole payload is encrypted with AesActivity, and the reply is decrypted the same way
        // before it is parsed.
        String data = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", data, new StringCallback() {
            @Override
            public void onResponse(String response, int resId) {
                String dataJson = AesActivity.decrypt(response);

                // addInStorageList is replaced by each reply rather than appended to, and the
                // checks below allow for it being null.
                addInStorageList = gson.fromJson(dataJson, new TypeToken<List<AddRuKuBean>>() {
                }.getType());

                // The list may have changed while the request was pending. Returning here skips
                // editorShellList, the voice feedback and the clearing of the inputs.
                if (positions >= editorInsideInStorageList.size()) {
                    return;
                }
                keepObject = editorInsideInStorageList.get(positions);
                editorShellList();

                // Voice feedback is given only for scans. "完成" and the complete dialog need the
                // first result's bEnd to be true. An empty or null result still reports "正确".
                if (scan) {
                    if (addInStorageList != null && addInStorageList.size() > 0) {
                        if (addInStorageList.get(0).isbEnd()) {
                            AudioUtils.getInstance().speakText("完成");
                            showCompleteDialog();
                        } else {
                            AudioUtils.getInstance().speakText("正确");
                        }
                    } else {
                        AudioUtils.getInstance().speakText("正确");
                    }
                }

                // onResponse is not assumed to run on the UI thread, so clearing the inputs and
                // refreshing the adapter are posted there.
                runOnUiThread(() -> {
                    scanContentId.setText("");
                    scanNumber.setText("");
                    myAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * 入库 按输入的货位和属性提交配件
     *
     * @param positions 点击的子标题
     * @param scan      是否来自扫描
     */
    private void scanWareQzEditorKeepOk(final int positions, final boolean scan) {
        // Differs from scanQzEditorKeepOk only in taking Ware from the input field and
        // sWareProperty from ScanWareProperty.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(positions).getPurchaseID());
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(positions).getPKID());
            if ("入".equals(editorInsideInStorageList.get(positions).getDisBuy())) {
                object.put("Qty", qrCodeListBean.get(0).getNQty());
            } else {
                object.put("Qty", -qrCodeListBean.get(0).getNQty());
            }
            object.put("sWareProperty", ScanWareProperty);
            object.put("Remarks", editorInsideInStorageList.get(positions).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(positions).getDepot());

            // The location typed into putInStorageGoods is sent as is, including an empty string.
            object.put("Ware", putInStorageGoods.getText().toString());

            //提交用户的信息
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            //用户名
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            //手机号
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", data, new StringCallback() {
            @Override
            public void onResponse(String response, int resId) {
                String dataJson = AesActivity.decrypt(response);

                addInStorageList = gson.fromJson(dataJson, new TypeToken<List<AddRuKuBean>>() {
                }.getType());

                if (positions >= editorInsideInStorageList.size()) {
                    return;
                }
                keepObject = editorInsideInStorageList.get(positions);
                editorShellList();

                if (scan) {
                    if (addInStorageList != null && addInStorageList.size() > 0) {
                        if (addInStorageList.get(0).isbEnd()) {
                            AudioUtils.getInstance().speakText("完成");
                            showCompleteDialog();
                        } else {
                            AudioUtils.getInstance().speakText("正确");
                        }
                    } else {
                        AudioUtils.getInstance().speakText("正确");
                    }
                }

                runOnUiThread(() -> {
                    scanContentId.setText("");
                    scanNumber.setText("");
                    myAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * 入库 子条目提交
     *
     * @param positions      点击的子标题
     * @param contentIdPosit 点击内容的子标题
     * @param scan           是否来自扫描
     */
    private void scanWareChildListQzEditorKeepOk(final int positions, final int contentIdPosit, final boolean scan) {

        // AgentPKID and Ware come from the explanation entry at contentIdPosit. The other fields
        // come from the parent row.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(positions).getPurchaseID());
            object.put("AgentPKID", editorInsideInStorageList.get(positions).getExplanDetile().get(contentIdPosit).getPKID());
            object.put("SubPKID", editorInsideInStorageList.get(positions).getPKID());
            if ("入".equals(editorInsideInStorageList.get(positions).getDisBuy())) {
                object.put("Qty", qrCodeListBean.get(0).getNQty());
            } else {
                object.put("Qty", -qrCodeListBean.get(0).getNQty());
            }
            object.put("sWareProperty", editorInsideInStorageList.get(positions).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(positions).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(positions).getDepot());
            object.put("Ware", editorInsideInStorageList.get(positions).getExplanDetile().get(contentIdPosit).getWare());
            //提交用户的信息
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            //用户名
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            //手机号
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", data, new StringCallback() {
            @Override
            public void onResponse(String response, int resId) {
                String dataJson = AesActivity.decrypt(response);

                addInStorageList = gson.fromJson(dataJson, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                if (positions >= editorInsideInStorageList.size()) {
                    return;
                }
                keepObject = editorInsideInStorageList.get(positions);
                editorShellList();

                if (scan) {
                    if (addInStorageList != null && addInStorageList.size() > 0) {
                        if (addInStorageList.get(0).isbEnd()) {
                            AudioUtils.getInstance().speakText("完成");
                            showCompleteDialog();
                        } else {
                            AudioUtils.getInstance().speakText("正确");
                        }
                    } else {
                        AudioUtils.getInstance().speakText("正确");
                    }
                }

                runOnUiThread(() -> {
                    scanContentId.setText("");
                    scanNumber.setText("");
                    myAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * Submits a typed quantity for an explanation entry at contentIdPosit, then moves the
     * selection the same way scanQrCodeWriteOk does.
     */
    private void scanWareChildListQrCodeWriteOk(final int positions, final int contentIdPosit, final boolean scan) {

        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(positions).getPurchaseID());
            object.put("AgentPKID", editorInsideInStorageList.get(positions).getExplanDetile().get(contentIdPosit).getPKID());
            object.put("SubPKID", editorInsideInStorageList.get(positions).getPKID());

            // Qty comes from the read-only count when scanCheck is ticked, otherwise from the
            // typed count. Empty or non-numeric text leaves 0, and that 0 is still sent. Unlike
            // the scan submissions, the sign is never flipped by DisBuy.
            double number = 0;
            try {
                if (scanCheck.isChecked()) {
                    number = Double.valueOf(scanNumberUnableInput.getText().toString());
                } else {
                    number = Double.valueOf(scanNumber.getText().toString());
                }
            } catch (Exception e) {
            }

            object.put("Qty", number);
            object.put("sWareProperty", editorInsideInStorageList.get(positions).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(positions).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(positions).getDepot());
            object.put("Ware", editorInsideInStorageList.get(positions).getExplanDetile().get(contentIdPosit).getWare());
            //提交用户的信息
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            //用户名
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            //手机号
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", data, new StringCallback() {
            @Override
            public void onResponse(String response, int resId) {
                // The dialog is closed and smType is reset before the reply is parsed.
                closeDialog();
                smType = true;
                String dataJson = AesActivity.decrypt(response);

                addInStorageList = gson.fromJson(dataJson, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                smType = true;
                // This reads scanNumber again to add to ZRQty locally, so it must run before the
                // posted UI block clears that field.
                editorInsideInStorageList.get(positions).setZRQty(editorInsideInStorageList.get(positions).getZRQty() + Double.valueOf(scanNumber.getText().toString()));

                // After a typed submission the list jumps to the next unfinished row, starting
                // from the one just submitted. That row is marked selected and becomes keepObject.
                int selectPosition = calculateSelectPosition(positions);
                editorInsideInStorageList.get(selectPosition).setXuanzezhuangtai(true);
                keepObject = editorInsideInStorageList.get(selectPosition);

                if (scan) {
                    if (addInStorageList != null && addInStorageList.size() > 0) {
                        if (addInStorageList.get(0).isbEnd()) {
                            AudioUtils.getInstance().speakText("完成");
                            showCompleteDialog();
                        } else {
                            AudioUtils.getInstance().speakText("正确");
                        }
                    } else {
                        AudioUtils.getInstance().speakText("正确");
                    }
                }

                runOnUiThread(() -> {
                    scanContentId.setText("");
                    scanNumber.setText("");
                    myAdapter.notifyDataSetChanged();
                    //折叠AppBarLayout布局
                    appBarLayout.setExpanded(false, false);
                    // The AppBarLayout is collapsed first, so the selected row is scrolled into
                    // the full list height.
                    editorInStorageListView.setSelection(selectPosition);
                });

                // This runs once the UI block has been posted, not necessarily after that block
                // has run.
                initialize();
            }
        });
    }

    /**
     * 入库 按输入的数量提交
     *
     * @param positions Content子的内容
     * @param scan      是否来自扫描
     */
    private void scanQrCodeWriteOk(final int positions, final boolean scan) {

        // Same payload as scanQzEditorKeepOk except that Qty is the typed or read-only count
        // rather than the scanned NQty.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(positions).getPurchaseID());
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(positions).getPKID());
            //质检的数量
            double number = 0;
            try {
                if (scanCheck.isChecked()) {
                    number = Double.valueOf(scanNumberUnableInput.getText().toString());
                } else {
                    number = Double.valueOf(scanNumber.getText().toString());
                }
            } catch (Exception e) {
            }

            object.put("Qty", number);
            object.put("sWareProperty", editorInsideInStorageList.get(positions).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(positions).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(positions).getDepot());
            object.put("Ware", editorInsideInStorageList.get(positions).getWare());
            //提交用户的信息
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            //用户名
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            //手机号
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", data, new StringCallback() {
            @Override
            public void onResponse(String response, int resId) {
                closeDialog();
                smType = true;
                String dataJson = AesActivity.decrypt(response);

                addInStorageList = gson.fromJson(dataJson, new TypeToken<List<AddRuKuBean>>() {
                }.getType());

                smType = true;
                editorInsideInStorageList.get(positions).setZRQty(editorInsideInStorageList.get(positions).getZRQty() + Double.valueOf(scanNumber.getText().toString()));
                int selectPosition = calculateSelectPosition(positions);
                editorInsideInStorageList.get(selectPosition).setXuanzezhuangtai(true);
                keepObject = editorInsideInStorageList.get(selectPosition);

                if (scan) {
                    if (addInStorageList != null && addInStorageList.size() > 0) {
                        if (addInStorageList.get(0).isbEnd()) {
                            AudioUtils.getInstance().speakText("完成");
                            showCompleteDialog();
                        } else {
                            AudioUtils.getInstance().speakText("正确");
                        }
                    } else {
                        AudioUtils.getInstance().speakText("正确");
                    }
                }

                runOnUiThread(() -> {
                    scanContentId.setText("");
                    scanNumber.setText("");
                    myAdapter.notifyDataSetChanged();
                    //折叠AppBarLayout布局
                    appBarLayout.setExpanded(false, false);
                    editorInStorageListView.setSelection(selectPosition);
                });

                initialize();
            }
        });
    }

    /**
     * 从当前位置起查找第一个未入完的配件，都已入完时返回当前位置
     * @param position 当前位置
     */
    private int calculateSelectPosition(int position) {
        // A row counts as finished when ZRQty plus TRQty equals CanQty. The sum is formed through
        // BigDecimalUtils from the string forms rather than with double +, which for 0.1 + 0.2
        // gives 0.30000000000000004 and would never match a CanQty of 0.3.
        int size = editorInsideInStorageList.size();
        //优先选择当前的
        for (int i = position; i < size; i++) {
            EditorStorageInListBean.DetailBean detailBean = editorInsideInStorageList.get(i);
            double add = BigDecimalUtils.add(String.valueOf(detailBean.getZRQty()), String.valueOf(detailBean.getTRQty())).doubleValue();
            double newBigDecimal = BigDecimalUtils.newBigDecimal(String.valueOf(detailBean.getCanQty())).doubleValue();
            // The comparison is exact inequality, so a row that went over its quantity also counts
            // as unfinished. With CanQty 5, ZRQty 3 and TRQty 2 the row is done; with ZRQty 4 it
            // is picked again.
            if(add != newBigDecimal){
                return i;
            }
        }
        // The search wraps to the start. With size 4 and position 2 the rows are checked in the
        // order 2, 3, 0, 1.
        for (int i = 0; i < position; i++) {
            EditorStorageInListBean.DetailBean detailBean = editorInsideInStorageList.get(i);
            double add = BigDecimalUtils.add(String.valueOf(detailBean.getZRQty()), String.valueOf(detailBean.getTRQty())).doubleValue();
            double newBigDecimal = BigDecimalUtils.newBigDecimal(String.valueOf(detailBean.getCanQty())).doubleValue();
            if(add != newBigDecimal){
                return i;
            }
        }
        // Reached when every row is finished or the list is empty, and the caller then uses
        // position unchanged.
        return position;
    }

}
