package project.sirui.newsrapp.inventorykeeper.storagein;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestBeanInterface;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.CloneUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {

    private ClearEditText scanContentId, putInStorageGoods;
    private EditText scanNumber;
    private TextView unfinishedContent;
    private myExpandableListView editorInStorageListView;

    //待入库实体类
    private List<EditorStorageInListBean> editorInStorageList = new ArrayList<>();
    //待入库实体类中的List
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();
    //待入库实体类中的List Clone值
    private List<EditorStorageInListBean.DetailBean> keepEditorInsideInStorageList = new ArrayList<>();
    //未完成的实体类
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageListUnfinished = new ArrayList<>();
    //全部
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageListAll = new ArrayList<>();
    //已完成的实体类
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageListOver = new ArrayList<>();
    //扫描后添加的数据
    private List<AddRuKuBean> addInStorageList = new ArrayList<>();
    //适配器
    private ExplainAdapter myAdapter = null;

    //Gson解析
    private Gson gson = new Gson();

    private EditorStorageInListBean.DetailBean keepObject;
    //填写数量
    private TextView scanNumberUnableInput;
    private CheckBox scanCheck;
    //扫描可继续的状态
    private boolean smType = true;

    private AppBarLayout appBarLayout;

    private String ScanWareProperty = "完好";


    //扫描请求的回调
    public class QzScanCallback extends StringCallback {
        private boolean isFromScan;

        public QzScanCallback(boolean isFromScan) {
            this.isFromScan = isFromScan;
        }

        @Override
        public void onError(Call call, Exception e, int id, String result) {
            super.onError(call, e, id, result);
            String text = "错误";
            // Requests not started by a scan say "没有查到数据" instead of "错误".
            if (!isFromScan) {
                text = "没有查到数据";
            }
            AudioUtils.getInstance().speakText(text);
            // The dialog opens only when the server text equals this string exactly, including the
            // trailing "!"; the spoken text above has no "!".
            if ("没有查到数据!".equals(result)) {
                mistakeDialog();
            }
            smType = true;

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            smType = true;
        }

    }


    //保存在库位操作
    private void scanWareQrCodeWriteOk(final int i, boolean isFromScan) {


        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(i).getPurchaseID());//采购单ID
            object.put("AgentPKID", 0);//任务单ID 此处明显为“0”

            object.put("SubPKID", editorInsideInStorageList.get(i).getPKID());//货品ID

            // If the chosen field is empty or not a number, Qty is still sent, as 0.
            double result = 0;
            try {
                // When scanCheck is ticked, the quantity is taken from scanNumberUnableInput, not
                // the editable scanNumber field.
                if (scanCheck.isChecked()) {
                    result = Double.valueOf(scanNumberUnableInput.getText().toString()).doubleValue();
                } else {
                    result = Double.valueOf(scanNumber.getText().toString()).doubleValue();
                }

            } catch (Exception e) {
            }
            object.put("Qty", result);//数量

            object.put("sWareProperty", ScanWareProperty);//完好残次

            object.put("Remarks", editorInsideInStorageList.get(i).getRemarks());//备注
            object.put("EndQty", 0);//结尾
            object.put("Depot", editorInsideInStorageList.get(i).getDepot());//仓库
            object.put("Ware", putInStorageGoods.getText().toString());//储位
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));//账套
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));//公司ID编号
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));//登录ID
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON body is encrypted as one string, and the response is decrypted before
        // Gson parses it.
        String result = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", result, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                closeDialog();
                // Setting smType lets the next scan be processed once this save has answered.
                smType = true;
                String decrypt = AesActivity.decrypt(response);
                addInStorageList = gson.fromJson(decrypt, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                smType = true;
                // Adds the quantity from scanNumber to the row's received count, so the list shows
                // the save without reloading. Qty in the request may come from
                // scanNumberUnableInput instead.
                editorInsideInStorageList.get(i).setZRQty(editorInsideInStorageList.get(i).getZRQty() + Double.valueOf(scanNumber.getText().toString()));

                // The chosen row is marked and kept in keepObject so refreshMethods can find it
                // again by PKID after the list is rebuilt.
                final int selectPosition = calculateSelectPosition(i);
                editorInsideInStorageList.get(selectPosition).setXuanzezhuangtai(true);

                keepObject = editorInsideInStorageList.get(selectPosition);
                if (isFromScan) {
                    // Only the first entry's bEnd flag decides "完成" versus "正确", and nothing is
                    // spoken unless the save came from a scan.
                    if (addInStorageList != null && addInStorageList.size() > 0 && addInStorageList.get(0).isbEnd()) {
                        AudioUtils.getInstance().speakText("完成");
                        showCompleteDialog();
                    } else {
                        AudioUtils.getInstance().speakText("正确");
                    }
                }
                //刷新Scan和位置
                runOnUiThread(() -> {
                    scanContentId.setText("");
                    scanNumber.setText("");
                    myAdapter.notifyDataSetChanged();

                    // Collapses the app bar without animation before scrolling to the selected
                    // row.
                    appBarLayout.setExpanded(false, false);
                    editorInStorageListView.setSelection(selectPosition);
                });
                initialize();

            }
        });
    }

    //未完、已完、全部刷新列表
    private void refreshMethods() {
        // Needs editorInStorageList to hold at least one entry; get(0) throws on an empty list.
        myAdapter.setHeadData(editorInStorageList.get(0));
        if (RequestBeanInterface.PARTS[2].equals(unfinishedContent.getText().toString())) {
            if (keepEditorInsideInStorageList.size() > 0) {
                editorInsideInStorageList.clear();
                if (editorInsideInStorageListOver != null && editorInsideInStorageListOver.size() > 0) {
                    editorInsideInStorageListOver.clear();
                }
                for (int i = 0; i < keepEditorInsideInStorageList.size(); i++) {
                    // A row counts as finished only when ZRQty + TRQty equals CanQty exactly, e.g.
                    // 3 + 2 == 5. With 3 + 1 against 5 it goes to the unfinished branch instead.
                    if (keepEditorInsideInStorageList.get(i).getZRQty() + keepEditorInsideInStorageList.get(i).getTRQty() == keepEditorInsideInStorageList.get(i).getCanQty()) {
                        // The finished and unfinished views show deep clones, so edits to shown
                        // rows do not reach keepEditorInsideInStorageList. The all view adds the
                        // same objects, so edits do.
                        EditorStorageInListBean.DetailBean clone = CloneUtils.deepClone(keepEditorInsideInStorageList.get(i), EditorStorageInListBean.DetailBean.class);
                        editorInsideInStorageListOver.add(clone);
                    }
                }
                editorInsideInStorageList.addAll(editorInsideInStorageListOver);
                myAdapter.notifyDataSetChanged();
                // The temporary list is cleared after copying so the next refresh starts empty.
                // editorInsideInStorageList still holds the elements.
                editorInsideInStorageListOver.clear();
            }
        } else if (RequestBeanInterface.PARTS[1].equals(unfinishedContent.getText().toString())) {
            if (keepEditorInsideInStorageList.size() > 0) {
                editorInsideInStorageList.clear();
                if (editorInsideInStorageListUnfinished != null && editorInsideInStorageListUnfinished.size() > 0) {
                    editorInsideInStorageListUnfinished.clear();
                }
                for (int i = 0; i < keepEditorInsideInStorageList.size(); i++) {
                    if (keepEditorInsideInStorageList.get(i).getZRQty() + keepEditorInsideInStorageList.get(i).getTRQty() != keepEditorInsideInStorageList.get(i).getCanQty()) {
                        EditorStorageInListBean.DetailBean clone = CloneUtils.deepClone(keepEditorInsideInStorageList.get(i), EditorStorageInListBean.DetailBean.class);
                        editorInsideInStorageListUnfinished.add(clone);
                    }
                }
                editorInsideInStorageList.addAll(editorInsideInStorageListUnfinished);

                myAdapter.notifyDataSetChanged();
                editorInsideInStorageListUnfinished.clear();
            }
        } else if (RequestBeanInterface.PARTS[0].equals(unfinishedContent.getText().toString())) {
            if (keepEditorInsideInStorageList.size() > 0) {
                editorInsideInStorageList.clear();

                editorInsideInStorageListAll.addAll(keepEditorInsideInStorageList);
                editorInsideInStorageList.addAll(editorInsideInStorageListAll);

                myAdapter.notifyDataSetChanged();
                editorInsideInStorageListAll.clear();

                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                    if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) < Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                        EditorStorageInListBean.DetailBean clone = CloneUtils.deepClone(keepEditorInsideInStorageList.get(i), EditorStorageInListBean.DetailBean.class);
                        editorInsideInStorageListUnfinished.add(clone);
                    }

                    // Rows before the one matching keepObject's PKID are deselected, and the loop
                    // stops at the match, so rows after it keep their flag. If keepObject is null,
                    // no selection changes.
                    if (keepObject != null) {
                        if (keepObject.getPKID() == editorInsideInStorageList.get(i).getPKID()) {

                            int selectPosition = calculateSelectPosition(i);

                            appBarLayout.setExpanded(false, false);

                            editorInsideInStorageList.get(selectPosition).setXuanzezhuangtai(true);

                            keepObject = editorInsideInStorageList.get(selectPosition);
                            myAdapter.notifyDataSetChanged();

                            editorInStorageListView.setSelection(selectPosition);
                            break;
                        }
                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                        myAdapter.notifyDataSetChanged();
                    }


                }
                editorInsideInStorageListUnfinished.clear();
            }
        }
    }

    @Override
    public void clickPop(int position) {

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private interface Callback {

        void callback();

    }

}
