package project.sirui.newsrapp.inventorykeeper.storagein;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {

    private EditorStorageInListBean editorStorageListBean;
    private List<EditorStorageInListBean> editorInStorageList = new ArrayList<>(); //入库单list;
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>(); //入库单明细list;
    private List<EditorStorageInListBean.DetailBean> keepEditorInsideInStorageList = new ArrayList<>(); //入库单明细list;
    private ExplainAdapter myAdapter = null;
    private TextView remarkExplain;
    private AlertDialog alertDialog4;
    private TextView dSubmit, inStorageScanSubmit, inStorageScanRecall, inStorageBeginScan, dialogSubmit;
    private Gson gson = new Gson();
    private TextView unfinishedNumber;
    private boolean smType = true;
    private int refreshType = 0;

    private ImageButton refresh;

    /**
     * Handles the reload of the entry slip and its detail rows. Every path, success or either
     * error, sets smType back to true and makes the refresh button clickable again, so a failed
     * reload never leaves it disabled.
     */
    public class EditorShellAllBack extends StringCallback { //刷新入库单明细时被调用;

        @Override
        public void onError(Call call, Exception e, int id, String requestString) {
            super.onError(call, e, id, requestString);
            smType = true;
            refresh.setClickable(true);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            smType = true;
            refresh.setClickable(true);
        }

        @Override
        public void onResponse(String response, int id) {

            // The body arrives encrypted and is decrypted before parsing. A null result or the
            // literal "[]" leaves the current lists and adapter unchanged.
            String jsonEncryptUtils = AesActivity.decrypt(response);

            // Only a reload with refreshType 1 shows the "refresh succeeded" toast. The flag is
            // reset to 0 right after, so later automatic reloads stay silent.
            if (refreshType == 1) {
                Toast.makeText(AddStorageInActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
            }

            refreshType = 0;
            smType = true;
            refresh.setClickable(true);


            if (jsonEncryptUtils != null && !("[]").equals(jsonEncryptUtils)) {


                smType = true;

                if (editorInStorageList != null && editorInStorageList.size() > 0) {
                    editorInStorageList.clear();
                }

                if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                    editorInsideInStorageList.clear();
                }

                if (keepEditorInsideInStorageList != null && keepEditorInsideInStorageList.size() > 0) {
                    keepEditorInsideInStorageList.clear();
                }

                // Gson builds a new list, so the clear above only empties the old instance.
                editorInStorageList = gson.fromJson(jsonEncryptUtils, new TypeToken<List<EditorStorageInListBean>>() {
                }.getType());

                if (editorInStorageList.size() > 0) {


                    // The header values are copied from editorStorageListBean onto the first
                    // parsed entry, because the adapter reads them from that entry.
                    editorInStorageList.get(0).setPurchaseXSID(editorStorageListBean.getPurchaseXSID()); //将此ID赋值给list给适配器取值;
                    editorInStorageList.get(0).setPurchaseXSNo(editorStorageListBean.getPurchaseXSNo()); //将此进销单号赋值给list给适配器取值;
                    editorInStorageList.get(0).setEntryType(editorStorageListBean.getEntryType());
                    editorInStorageList.get(0).setCdBuyType(editorStorageListBean.getCdBuyType());
                    editorInStorageList.get(0).setCdDeport(editorStorageListBean.getCdDeport());


                    editorInsideInStorageList.addAll(editorInStorageList.get(0).getDetail()); //头部以下的列表数据;

                    // This copies references, not rows. The setFatherstate calls below on
                    // editorInsideInStorageList therefore also change the rows held here.
                    keepEditorInsideInStorageList.addAll(editorInsideInStorageList);

                    if (editorInStorageList != null && editorInStorageList.size() > 0 && editorInStorageList.get(0).getBillsRemarks() != null) {
                        remarkExplain.setText(editorInStorageList.get(0).getBillsRemarks());
                    }

                    // A row counts as unfinished whenever ZRQty + TRQty differs from CanQty,
                    // whether it is below or above. For example, CanQty 10 with 6 + 4 is finished,
                    // while 6 + 3 or 6 + 5 is counted.
                    int one = 0;

                    // 统计未完成的明细数
                    for (int i = 0; i < keepEditorInsideInStorageList.size(); i++) {

                        if ((keepEditorInsideInStorageList.get(i).getZRQty() + keepEditorInsideInStorageList.get(i).getTRQty()) != keepEditorInsideInStorageList.get(i).getCanQty()) {
                            one++;
                        }

                    }

                    unfinishedNumber.setText("" + one);


                    // Only status 1 shows "pending audit". Every other status value shows "pending
                    // submit".
                    if (editorInStorageList.get(0).getStatus() == 1) { //判断此明细当前状态;
                        dSubmit.setText("待审核");
                    } else {
                        dSubmit.setText("待提交");
                    }

                    // The slip's operator is compared with the UserName saved in shared
                    // preferences. The operator and "neither" branches behave the same. They use
                    // getStatus and also copy the status into each detail row's fatherstate. A
                    // status other than 0, 1 or 2 leaves the buttons and fatherstate unchanged.
                    if (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name").toString())) {

                        if (editorInStorageList.get(0).getStatus() == 1) {
                            inStorageScanSubmit.setVisibility(View.GONE);
                            showAudit();
                            inStorageScanRecall.setVisibility(View.VISIBLE);

                            if (editorInsideInStorageList.size() > 0) {
                                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                                    editorInsideInStorageList.get(i).setFatherstate(1);
                                }

                            }
                        } else if (editorInStorageList.get(0).getStatus() == 0) {
                            inStorageScanSubmit.setVisibility(View.VISIBLE);
                            inStorageScanRecall.setVisibility(View.GONE);

                            if (editorInsideInStorageList.size() > 0) {
                                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                                    editorInsideInStorageList.get(i).setFatherstate(0);
                                }

                            }

                        } else if (editorInStorageList.get(0).getStatus() == 2) {
                            inStorageScanSubmit.setVisibility(View.VISIBLE); //显示提交按钮;
                            inStorageScanRecall.setVisibility(View.GONE); //不显示撤回按钮;

                            if (editorInsideInStorageList.size() > 0) {
                                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                                    editorInsideInStorageList.get(i).setFatherstate(2);
                                }

                            }
                        }


                    } else if (editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name").toString())) {

                        // For an agent, the buttons follow getiSubmitStatus instead of getStatus,
                        // and fatherstate on the rows is left as it is. Submit statuses 1 and 2
                        // both hide submit and show audit and recall.
                        if (editorInStorageList.get(0).getiSubmitStatus() == 1) {
                            inStorageScanSubmit.setVisibility(View.GONE);
                            showAudit();
                            inStorageScanRecall.setVisibility(View.VISIBLE);
                        } else if (editorInStorageList.get(0).getiSubmitStatus() == 2) {
                            inStorageScanSubmit.setVisibility(View.GONE);
                            showAudit();
                            inStorageScanRecall.setVisibility(View.VISIBLE);
                        } else if (editorInStorageList.get(0).getiSubmitStatus() == 0) {
                            inStorageScanSubmit.setVisibility(View.VISIBLE);
                            inStorageScanRecall.setVisibility(View.GONE);
                        }
                    } else { // 当前用户既不是操作员也不是代理人;

                        if (editorInStorageList.get(0).getStatus() == 1) {
                            inStorageScanSubmit.setVisibility(View.GONE);
                            showAudit();
                            inStorageScanRecall.setVisibility(View.VISIBLE);

                            if (editorInsideInStorageList.size() > 0) {
                                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                                    editorInsideInStorageList.get(i).setFatherstate(1);
                                }

                            }
                        } else if (editorInStorageList.get(0).getStatus() == 0) {
                            inStorageScanSubmit.setVisibility(View.VISIBLE);
                            inStorageScanRecall.setVisibility(View.GONE);

                            if (editorInsideInStorageList.size() > 0) {
                                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                                    editorInsideInStorageList.get(i).setFatherstate(0);
                                }

                            }
                        } else if (editorInStorageList.get(0).getStatus() == 2) {
                            inStorageScanSubmit.setVisibility(View.VISIBLE); //显示提交按钮;
                            inStorageScanRecall.setVisibility(View.GONE); //不显示撤回按钮;

                            if (editorInsideInStorageList.size() > 0) {
                                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                                    editorInsideInStorageList.get(i).setFatherstate(2);
                                }

                            }
                        }


                    }


                }


                // The first entry becomes the adapter's header row before the list is redrawn.
                myAdapter.setHeadData(editorInStorageList.get(0));

                myAdapter.notifyDataSetChanged();

                refreshMethods();

                song();


            }
        }
    }

    /**
     * On a successful edit, the detail list is reloaded. No error handler is overridden here, so
     * an error goes only to the base callback.
     */
    public class EditorOperatorCallBack extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            Toast.makeText(AddStorageInActivity.this, "编辑成功！", Toast.LENGTH_SHORT).show();

            MobclickAgent.onEvent(AddStorageInActivity.this, "Event_Incoming_Detail_Edit");

            editorShellList();

        }

    }

    /**
     * These overrides do not call super, so any base behaviour before and after the request does
     * not run for this callback.
     */
    public class WareQzScanCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {

        }

        @Override
        public void onAfter(int id) {

        }

    }

    /**
     * Both onError overloads are overridden, so either error path re-enables the dialog's confirm
     * button and closes the dialog. On success the screen closes.
     */
    public class DeleteAllCallback extends StringCallback { //删除Callback;


        @Override
        public void onError(Call call, Exception e, int id, String requestString) {
            super.onError(call, e, id, requestString);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {

            // The detail rows are cleared before finish, since the slip has been deleted.
            editorInsideInStorageList.clear();

            MobclickAgent.onEvent(AddStorageInActivity.this, "Event_Incoming_Detail_Delete");


            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();

            finish();
        }
    }

    /**
     * Besides the confirm button, this also re-enables the begin-scan button. Unlike delete and
     * audit, a successful submit stays on the screen and reloads the slip to pick up its new
     * status.
     */
    public class SubmitCallback extends StringCallback { //提交Callback;

        @Override
        public void onError(Call call, Exception e, int id, String requestString) {
            super.onError(call, e, id, requestString);

            dialogSubmit.setClickable(true);
            inStorageBeginScan.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);

            dialogSubmit.setClickable(true);
            inStorageBeginScan.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {

            dialogSubmit.setClickable(true);
            inStorageBeginScan.setClickable(true);

            alertDialog4.dismiss();

            editorInStorageList.size();

            Toast.makeText(AddStorageInActivity.this, "提交成功", Toast.LENGTH_SHORT).show();

            editorShellList();
        }
    }

    /**
     * A successful recall stays on the screen and reloads the slip, so the button visibility and
     * fatherstate follow the new status.
     */
    public class RecallCallback extends StringCallback { //撤回Callback;


        @Override
        public void onError(Call call, Exception e, int id, String requestString) {
            super.onError(call, e, id, requestString);

            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);

            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {

            dialogSubmit.setClickable(true);

            alertDialog4.dismiss();

            Toast.makeText(AddStorageInActivity.this, "撤回成功", Toast.LENGTH_SHORT).show();

            editorShellList(); //撤回成功时重新刷新入库单明细;


        }
    }

    /**
     * A successful audit closes the screen instead of reloading. The confirm button is re-enabled
     * and the dialog dismissed before finish.
     */
    public class AuditCallback extends StringCallback { //审核Callback


        @Override
        public void onError(Call call, Exception e, int id, String requestString) {
            super.onError(call, e, id, requestString);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {

            Toast.makeText(AddStorageInActivity.this, "审核成功", Toast.LENGTH_SHORT).show();

            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();


            finish();


        }
    }

    private interface Callback {
        void callback();
    }
}
