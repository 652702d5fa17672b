package project.sirui.newsrapp.inventorykeeper.storagein;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ResponsePeopleBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Screen for one stock-in entry. Every action except the first load reads the entry from
 * editorInStorageList.get(0), so initialize must have loaded a non-empty result first.
 */
public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {

    private TextView remarkExplain;

    private ClearEditText operator;
    private List<EditorStorageInListBean> editorInStorageList = new ArrayList<>();
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();
    /**
     * Copy of the detail rows as of the last successful load. The unfinished-row count is taken
     * from this list, not from editorInsideInStorageList.
     */
    private List<EditorStorageInListBean.DetailBean> keepEditorInsideInStorageList = new ArrayList<>();
    private ExplainAdapter myAdapter = null;
    private Gson gson = new Gson();

    private boolean autoOpenScan = false;

    private TextView dSubmit;
    private TextView unfinishedNumber;
    private AlertDialog alertDialog4;

    private List<ResponsePeopleBean> operatorList = new ArrayList<>();

    private PopupWindow dialogPopupWindow;

    /**
     * Supplies PurchaseXSID, PurchaseXSNo, EntryType, CdBuyType and CdDeport. These values
     * overwrite the same fields of every loaded entry, so they win over the values in the
     * GetEntryInfo response.
     */
    private EditorStorageInListBean editorStorageListBean;

    /**
     * Puts the chosen person's name into the operator field and closes the popup. position indexes
     * operatorList, which is the list last handed to showPopupWindow.
     */
    public void setOnClickListener(int position) {
        operator.setText(operatorList.get(position).getSPerName());
        ResponsePeopleBean entity = new ResponsePeopleBean();
        entity = operatorList.get(position);
        dialogPopupWindow.dismiss();
    }

    /**
     * 撤回成功回调接口
     */
    public class RecallCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String errorMsg) {
            super.onError(call, e, id, errorMsg);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        /**
         * A successful recall keeps the screen open and reloads the entry through editorShellList.
         */
        @Override
        public void onResponse(String response, int id) {
            // The submit button is re-enabled and the dialog closed on both success and error, so
            // the button is only blocked while a request is in flight.
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
            Toast.makeText(AddStorageInActivity.this, "撤回成功", Toast.LENGTH_SHORT).show();
            editorShellList();
        }
    }

    /**
     * Sends only the entry's PurchaseID plus the session fields to ReturnEntry.
     */
    public void recallOk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The stored address is used as a prefix with the endpoint name appended directly, so it
        // must already end with the path separator.
        String app = (String) SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name");

        String url = app + "ReturnEntry";

        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new RecallCallback());

    }

    /**
     * Same payload as recallOk, sent to ConfirmEntry and handled by SubmitCallback.
     */
    public void submitOk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String app = (String) SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name");
        String url = app + "ConfirmEntry";

        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new SubmitCallback());
    }



    /**
     * 审核按钮回调接口
     */
    public class AuditCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String errorMsg) {
            super.onError(call, e, id, errorMsg);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        /**
         * Unlike recall, a successful audit closes the screen.
         */
        @Override
        public void onResponse(String response, int id) {
            Toast.makeText(AddStorageInActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
            finish();
        }
    }

    /**
     * The audit also carries the entry number, the XS id and number, and the entry type. SelfPart
     * is false when no value has been stored.
     */
    public void auditOk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            jsonObject.put("EntryNo", editorInStorageList.get(0).getEntryNo());
            jsonObject.put("PurchaseXSID", editorInStorageList.get(0).getPurchaseXSID());
            jsonObject.put("PurchaseXSNo", editorInStorageList.get(0).getPurchaseXSNo());
            jsonObject.put("EntryType", editorInStorageList.get(0).getEntryType());
            jsonObject.put("SelfPart", SharedPreferencesUtil.getData(this, "SelfPart", false));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String app = (String) SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name");
        String url = app + "VerifyEntry";

        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new AuditCallback());
    }


    /**
     * 删除按钮回调接口
     */
    public class DeleteAllCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String errorMsg) {
            super.onError(call, e, id, errorMsg);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        /**
         * Clears the local rows before closing the screen, because the whole entry has been
         * deleted.
         */
        @Override
        public void onResponse(String response, int id) {
            editorInsideInStorageList.clear();
            MobclickAgent.onEvent(AddStorageInActivity.this, "Event_Incoming_Detail_Delete");
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
            finish();
        }
    }

    /**
     * Deletes the whole entry, identified by PurchaseID, PurchaseXSID and EntryType.
     */
    public void deleteAllOk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            jsonObject.put("PurchaseXSID", editorInStorageList.get(0).getPurchaseXSID());
            jsonObject.put("EntryType", editorInStorageList.get(0).getEntryType());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String app = (String) SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name");
        String url = app + "DeleteEntry";

        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new DeleteAllCallback());

    }

    /**
     * 删除某行
     *
     * @param position 行数
     */
    private void groupDeleteAllOk(int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            // AgentPKID is always sent as 0. The row is identified only by SubPKID.
            jsonObject.put("AgentPKID", 0);
            // position must still point at the same row when the response arrives, because the
            // same index is removed from the local list after the server confirms.
            jsonObject.put("SubPKID", editorInsideInStorageList.get(position).getPKID());
            jsonObject.put("PurchaseXSID", editorInStorageList.get(0).getPurchaseXSID());
            jsonObject.put("EntryType", editorInStorageList.get(0).getEntryType());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = AesActivity.encrypt(jsonObject.toString());
        RequestUtils.requestPost(tag, "DeleteEntryDetail", json, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                alertDialog4.dismiss();
                runOnUiThread(() -> CommonUtils.showToast(AddStorageInActivity.this, "删除成功"));
                // The row is removed locally before the refresh, so the empty check below sees the
                // count after deletion.
                editorInsideInStorageList.remove(position);
                // Deleting the last row closes the screen instead of reloading an entry with no
                // details.
                if (editorInsideInStorageList.size() == 0) {
                    finish();
                } else {
                    editorShellList();
                    runOnUiThread(()->{
                        myAdapter.notifyDataSetChanged();
                    });
                }
            }
        });
    }

    /**
     * 重新获取入库单信息并刷新数据
     */
    public void initialize() {
        initialize(null);
    }

    private interface Callback {
        void callback();
    }

    /**
     * Loads the entry from GetEntryInfo. On the first load editorInStorageList is empty, so
     * PurchaseID is left out of the request. The callback runs only after a non-empty response has
     * been applied.
     */
    public void initialize(Callback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (editorInStorageList.size() > 0) {
                jsonObject.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            }
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encryptParam = AesActivity.encrypt(jsonObject.toString());

        String app = (String) SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name");
        // GET endpoints carry the encrypted JSON in the "parameter" query value instead of a form
        // body.
        String url = app + "GetEntryInfo?parameter=" + encryptParam;
        OkHttpUtils
                .get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        String result = AesActivity.decrypt(response);
                        // A null or "[]" result leaves every list, label and the adapter
                        // unchanged, and the callback is not called.
                        if (result != null && !"[]".equals(result)) {
                            // 如果不为空则刷新数据
                            if (editorInStorageList != null && editorInStorageList.size() > 0) {
                                editorInStorageList.clear();
                            }
                            if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                                editorInsideInStorageList.clear();
                            }
                            if (keepEditorInsideInStorageList != null && keepEditorInsideInStorageList.size() > 0) {
                                keepEditorInsideInStorageList.clear();
                            }
                            editorInStorageList = gson.fromJson(result, new TypeToken<List<EditorStorageInListBean>>() {
                            }.getType());
                            // An empty parsed list still runs the analytics event, refreshMethods,
                            // song and the callback below, but leaves the header and rows cleared.
                            if (editorInStorageList.size() > 0) {
                                editorInStorageList.get(0).setPurchaseXSID(editorStorageListBean.getPurchaseXSID());
                                editorInStorageList.get(0).setPurchaseXSNo(editorStorageListBean.getPurchaseXSNo());
                                editorInStorageList.get(0).setEntryType(editorStorageListBean.getEntryType());
                                editorInStorageList.get(0).setCdBuyType(editorStorageListBean.getCdBuyType());
                                editorInStorageList.get(0).setCdDeport(editorStorageListBean.getCdDeport());

                                // Status 1 shows the entry as awaiting audit. Any other status
                                // shows it as awaiting submission.
                                if (editorInStorageList.get(0).getStatus() == 1) {
                                    dSubmit.setText("待审核");
                                } else {
                                    dSubmit.setText("待提交");
                                }
                                remarkExplain.setText(editorInStorageList.get(0).getBillsRemarks());
                                editorInsideInStorageList.addAll(editorInStorageList.get(0).getDetail());
                                keepEditorInsideInStorageList.addAll(editorInsideInStorageList);
                                myAdapter.setHeadData(editorInStorageList.get(0));
                                myAdapter.notifyDataSetChanged();
                                // 统计未完成的明细行数
                                int number = 0;
                                // A row is unfinished when ZRQty + TRQty differs from CanQty. For
                                // example, with CanQty 10, ZRQty 6 and TRQty 3, the sum is 9, so
                                // the row counts. A row that is over-filled (6 + 5 = 11) counts as
                                // well.
                                for (int i1 = 0; i1 < keepEditorInsideInStorageList.size(); i1++) {
                                    if (keepEditorInsideInStorageList.get(i1).getZRQty() + keepEditorInsideInStorageList.get(i1).getTRQty()
                                            != keepEditorInsideInStorageList.get(i1).getCanQty()) {
                                        ++number;
                                    }
                                }
                                unfinishedNumber.setText(number + "");
                                // Scanning opens automatically only while at least one row is
                                // unfinished.
                                if (number > 0) {
                                    autoOpenScan();
                                }
                            }
                            MobclickAgent.onEvent(AddStorageInActivity.this, "Event_Incoming_Detail_Refresh");
                            refreshMethods();
                            song();
                            if (callback != null) {
                                callback.callback();
                            }
                        }

                    }

                });
    }

    /**
     * 获取入库单所有列表
     */
    public void editorShellList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String encryptParam = AesActivity.encrypt(jsonObject.toString());

        String app = (String) SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name");
        String url = app + "GetEntryInfo?parameter=" + encryptParam;

        OkHttpUtils
                .get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new EditorShellAllBack());
    }

    /**
     * Fetches the people who can act for the entry's depot and shows them in a popup anchored to
     * view. The choice is written into operator.
     */
    public void operatorListOk(View view, ClearEditText operator) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Depot", editorInStorageList.get(0).getDepot());
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", "save_file_name"));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encryptParam = AesActivity.encrypt(jsonObject.toString());

        String app = (String) SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name");
        String url = app + "GetAgenterList?parameter=" + encryptParam;
        OkHttpUtils
                .get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        // The old list is cleared even when the response is null, so a failed
                        // reply leaves an empty list and no popup.
                        if (operatorList != null && operatorList.size() > 0) {
                            operatorList.clear();
                        }
                        if (response != null) {
                            String allData = AesActivity.decrypt(response);
                            Gson gson = new Gson();
                            // The list is replaced, not refilled, so the popup and later
                            // setOnClickListener calls both index this new list.
                            operatorList = gson.fromJson(allData, new TypeToken<List<ResponsePeopleBean>>() {
                            }.getType());
                            showPopupWindow(operatorList, view, operator);
                        }
                    }
                });
    }

}
