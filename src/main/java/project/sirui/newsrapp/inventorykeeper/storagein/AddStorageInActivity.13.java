package project.sirui.newsrapp.inventorykeeper.storagein;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Screen for storage-in entry. Every submit method builds a JSON body, encrypts it and posts it to
 * "EditEntryAgent". Every response is decrypted and parsed into addInStorageList.
 */
public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {

    private ClearEditText putInStorageGoods;
    private EditText scanNumber;
    private TextView inStorageBeginScan;
    private ImageButton inStorageScanButton;
    private CheckBox scanCheck;
    private TextView scanNumberUnableInput;
    private ClearEditText scanContentId;
    private List<AddRuKuBean> addInStorageList = new ArrayList<>();
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();
    private ExplainAdapter myAdapter = null;
    private Gson gson = new Gson();
    private EditorStorageInListBean.DetailBean keepObject;
    private boolean smType = true;
    /**
     * 提交时使用的货物属性，默认“完好”
     */
    private String ScanWareProperty = "完好";

    private interface Callback {
        void callback();
    }

    /**
     * 按输入的数量提交该行的入库数据，数量无法解析时按 1 提交
     *
     * @param index 行下标
     */
    private void sureKeepOk(final int index) {
        // Only JSONException is caught here, and it is only logged. The request then still goes
        // out with the fields put before the failure. An out-of-range index throws
        // IndexOutOfBoundsException out of this method before any request is made.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(index).getPurchaseID());
            // AgentPKID 0 submits against the row itself. The child-item variants send the child's
            // PKID here instead.
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(index).getPKID());
            double out;

            // The checkbox picks which field supplies the quantity. Double.valueOf throws on empty
            // or non-numeric text, and that case falls back to 1. For example, "2.5" sends 2.5,
            // while "" or "abc" sends 1.
            try {
                if (scanCheck.isChecked()) {
                    out = Double.valueOf(scanNumberUnableInput.getText().toString());
                } else {
                    out = Double.valueOf(scanNumber.getText().toString());
                }
            } catch (Exception e) {
                out = 1;
            }
            object.put("Qty", out);
            object.put("sWareProperty", editorInsideInStorageList.get(index).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(index).getRemarks());
            // EndQty is sent as 0 by every submit method in this class.
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(index).getDepot());
            object.put("Ware", editorInsideInStorageList.get(index).getWare());
            // Session values are read from SharedPreferences on each request, so a changed login
            // takes effect on the next submit.
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole JSON text is encrypted, and the response is decrypted before it is parsed.
        // Both sides use AesActivity.
        String body = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", body, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed and smType reset before parsing. If the decrypt or Gson
                // step throws, the screen is still unblocked.
                closeDialog();
                // smType goes back to true on every response, and in this method on error as well.
                smType = true;
                String sFina = AesActivity.decrypt(response);
                // The result replaces addInStorageList outright. Rows from the previous response
                // are not kept.
                addInStorageList = gson.fromJson(sFina, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                // The row is re-read at response time. If editorInsideInStorageList changed while
                // the request was in flight, keepObject is whatever now sits at index.
                keepObject = editorInsideInStorageList.get(index);
                editorShellList();
                // View changes are posted with runOnUiThread because the callback thread is not
                // guaranteed. If the callback already runs on the UI thread, the block runs
                // immediately.
                runOnUiThread(() -> {
                    myAdapter.notifyDataSetChanged();
                    // After a quantity submit the screen returns to scan mode. The scan button is
                    // hidden, the begin-scan label is shown, and the scan and quantity fields are
                    // cleared.
                    inStorageScanButton.setVisibility(View.GONE);
                    inStorageBeginScan.setVisibility(View.VISIBLE);
                    scanContentId.setText("");
                    scanNumber.setText("");
                });
            }

            @Override
            public void onError(Call call, Exception e, int id, String error) {
                super.onError(call, e, id, error);
                AudioUtils.getInstance().speakText(error);
                closeDialog();
                smType = true;
            }
        });
    }

    /**
     * 按输入的库位与数量提交入库数据
     *
     * @param index 行下标
     */
    private void sureWareKeepOk(int index) {
        // Differs from sureKeepOk in two ways. The property comes from ScanWareProperty instead of
        // the row, and the location comes from the putInStorageGoods input box.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(index).getPurchaseID());
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(index).getPKID());
            double out = 0;

            try {
                if (scanCheck.isChecked()) {
                    out = Double.valueOf(scanNumberUnableInput.getText().toString());
                } else {
                    out = Double.valueOf(scanNumber.getText().toString());
                }
            } catch (Exception e) {
                out = 1;
            }
            object.put("Qty", out);
            // ScanWareProperty defaults to "完好" unless changed elsewhere, so this submit does not
            // carry the row's own property.
            object.put("sWareProperty", ScanWareProperty);
            object.put("Remarks", editorInsideInStorageList.get(index).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(index).getDepot());
            // The location is whatever text is in the input box at submit time, including an empty
            // string.
            object.put("Ware", putInStorageGoods.getText().toString());
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", body, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                closeDialog();
                smType = true;
                String sFina = AesActivity.decrypt(response);
                addInStorageList = gson.fromJson(sFina, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                keepObject = editorInsideInStorageList.get(index);
                editorShellList();
                runOnUiThread(() -> {
                    myAdapter.notifyDataSetChanged();
                    inStorageScanButton.setVisibility(View.GONE);
                    inStorageBeginScan.setVisibility(View.VISIBLE);
                    scanContentId.setText("");
                    scanNumber.setText("");
                });
            }

            @Override
            public void onError(Call call, Exception e, int id, String error) {
                super.onError(call, e, id, error);
                AudioUtils.getInstance().speakText(error);
            }
        });
    }

    /**
     * 按子项的库位与输入的数量提交入库数据
     *
     * @param index      主项下标
     * @param childIndex 子项下标
     */
    private void sureWareKeepOk(int index, int childIndex) {
        // This is the child-item form. PurchaseID, SubPKID, Depot and the property still come from
        // the parent row, while AgentPKID and Ware come from the child.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(index).getPurchaseID());
            // getExplanDetile elements are cast to ExplanDetailBean. A childIndex outside the
            // child list throws before the request is sent.
            object.put("AgentPKID", ((EditorStorageInListBean.DetailBean.ExplanDetailBean) editorInsideInStorageList.get(index).getExplanDetile().get(childIndex)).getPKID());
            object.put("SubPKID", editorInsideInStorageList.get(index).getPKID());
            double out = 0;

            try {
                if (scanCheck.isChecked()) {
                    out = Double.valueOf(scanNumberUnableInput.getText().toString());
                } else {
                    out = Double.valueOf(scanNumber.getText().toString());
                }
            } catch (Exception e) {
                out = 1;
            }
            object.put("Qty", out);
            object.put("sWareProperty", editorInsideInStorageList.get(index).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(index).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(index).getDepot());
            // Ware is the child's location, not the parent row's.
            object.put("Ware", ((EditorStorageInListBean.DetailBean.ExplanDetailBean) editorInsideInStorageList.get(index).getExplanDetile().get(childIndex)).getWare());
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", body, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                closeDialog();
                smType = true;
                String sFina = AesActivity.decrypt(response);
                addInStorageList = gson.fromJson(sFina, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                keepObject = editorInsideInStorageList.get(index);
                editorShellList();
                runOnUiThread(() -> {
                    myAdapter.notifyDataSetChanged();
                    inStorageScanButton.setVisibility(View.GONE);
                    inStorageBeginScan.setVisibility(View.VISIBLE);
                    scanContentId.setText("");
                    scanNumber.setText("");
                });
            }

            @Override
            public void onError(Call call, Exception e, int id, String error) {
                super.onError(call, e, id, error);
                AudioUtils.getInstance().speakText(error);
            }
        });
    }

    /**
     * 扫描提交一件（“入”为 1，否则为 -1），库位取输入框
     *
     * @param index 提交下标
     */
    private void scanWareEditorKeepOk(final int index) {
        // Scan submit with a fixed quantity of ±1 and the location from the input box. It ignores
        // the quantity fields.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(index).getPurchaseID());
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(index).getPKID());
            // A DisBuy of "入" sends +1 and any other value sends -1. A null DisBuy also gives -1,
            // because "入".equals(null) is false.
            if ("入".equals(editorInsideInStorageList.get(index).getDisBuy())) {
                object.put("Qty", 1);
            } else {
                object.put("Qty", -1);
            }
            // Same property source as sureWareKeepOk, so scan and manual submits with an input-box
            // location stay consistent.
            object.put("sWareProperty", ScanWareProperty);
            object.put("Remarks", editorInsideInStorageList.get(index).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(index).getDepot());
            object.put("Ware", putInStorageGoods.getText().toString());
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", body, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // On a scan, only the scan field is cleared. The quantity field and button
                // visibility are left as they are.
                closeDialog();
                smType = true;
                String sFina = AesActivity.decrypt(response);
                addInStorageList = gson.fromJson(sFina, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                keepObject = editorInsideInStorageList.get(index);
                // Completion is read only from the first response element's isbEnd. A null or
                // empty list counts as not finished and speaks "正确". Gson returns null for an
                // empty response.
                if (addInStorageList != null && addInStorageList.size() > 0 && addInStorageList.get(0).isbEnd()) {
                    // On completion, the spoken "完成" and the complete dialog replace the normal
                    // "正确" feedback.
                    AudioUtils.getInstance().speakText("完成");
                    showCompleteDialog();
                } else {
                    AudioUtils.getInstance().speakText("正确");
                }
                runOnUiThread(() -> {
                    scanContentId.setText("");
                    myAdapter.notifyDataSetChanged();
                });
                // initialize() runs after every scan response, whether or not the order is
                // complete.
                initialize();
            }
        });
    }

    /**
     * 扫描提交一件（“入”为 1，否则为 -1），库位取该行
     *
     * @param index 提交下标
     */
    private void scanEditorKeepOk(final int index) {
        // Scan submit with a ±1 quantity. The location and property come from the row itself.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(index).getPurchaseID());
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(index).getPKID());
            if ("入".equals(editorInsideInStorageList.get(index).getDisBuy())) {
                object.put("Qty", 1);
            } else {
                object.put("Qty", -1);
            }
            object.put("sWareProperty", editorInsideInStorageList.get(index).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(index).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(index).getDepot());
            // Ware comes from the row, so the input box is not read in this variant.
            object.put("Ware", editorInsideInStorageList.get(index).getWare());
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", body, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                closeDialog();
                smType = true;
                String sFina = AesActivity.decrypt(response);
                addInStorageList = gson.fromJson(sFina, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                keepObject = editorInsideInStorageList.get(index);
                if (addInStorageList != null && addInStorageList.size() > 0 && addInStorageList.get(0).isbEnd()) {
                    AudioUtils.getInstance().speakText("完成");
                    showCompleteDialog();
                } else {
                    AudioUtils.getInstance().speakText("正确");
                }
                runOnUiThread(() -> {
                    scanContentId.setText("");
                    myAdapter.notifyDataSetChanged();
                });
                initialize();
            }
        });
    }

    /**
     * 扫描提交一件（“入”为 1，否则为 -1），库位取子项
     *
     * @param index      主项下标
     * @param childIndex 子项下标
     */
    private void scanWareChildListEditorKeepOk(final int index, final int childIndex) {
        // Scan submit for a child item. AgentPKID and Ware come from the child at childIndex, and
        // everything else comes from the parent row.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(index).getPurchaseID());
            object.put("AgentPKID", ((EditorStorageInListBean.DetailBean.ExplanDetailBean) editorInsideInStorageList.get(index).getExplanDetile().get(childIndex)).getPKID());
            object.put("SubPKID", editorInsideInStorageList.get(index).getPKID());
            if ("入".equals(editorInsideInStorageList.get(index).getDisBuy())) {
                object.put("Qty", 1);
            } else {
                object.put("Qty", -1);
            }
            object.put("sWareProperty", editorInsideInStorageList.get(index).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(index).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(index).getDepot());
            // The same cast and index rules apply as in the two-argument sureWareKeepOk.
            object.put("Ware", ((EditorStorageInListBean.DetailBean.ExplanDetailBean) editorInsideInStorageList.get(index).getExplanDetile().get(childIndex)).getWare());
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", body, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                closeDialog();
                smType = true;
                String sFina = AesActivity.decrypt(response);
                addInStorageList = gson.fromJson(sFina, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                // keepObject holds the parent row, not the child, even though the child was
                // submitted.
                keepObject = editorInsideInStorageList.get(index);
                if (addInStorageList != null && addInStorageList.size() > 0 && addInStorageList.get(0).isbEnd()) {
                    AudioUtils.getInstance().speakText("完成");
                    showCompleteDialog();
                } else {
                    AudioUtils.getInstance().speakText("正确");
                }
                runOnUiThread(() -> {
                    scanContentId.setText("");
                    myAdapter.notifyDataSetChanged();
                });
                initialize();
            }
        });
    }
}
