package project.sirui.newsrapp.inventorykeeper.picking;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.PickScanAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickScanListBean;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for entering picked quantities against a pick list by scanning or typing. The nested
 * callbacks are inner classes because they change this activity's views, dialogs and fields
 * directly.
 */
public class AddPickingActivity extends BaseActivity
        implements PickScanAdapter.Callback {


    private Gson gson = new Gson();

    /**
     * Rows of the pick list shown by lhScanAdapter. Scan results are matched against these rows,
     * and DeleteAllCallBack empties the list.
     */
    private List<PickScanListBean.DetailBean> pickScanListInside = new ArrayList<>();
    private PopupWindow popupWindow;
    private EditText scanNumber;
    /**
     * With 1, a matched scan's own quantity is shown in scanNumberNoInput and saved. With 2, smart
     * input goes through scanNumber. With any other value, a matched scan does nothing with the
     * quantity.
     */
    private int scanType = 1;
    private PickScanAdapter lhScanAdapter;
    private TextView scanNumberNoInput;

    /**
     * Holds the last parsed lookup result and is replaced on each response that is not "[]".
     */
    private List<GetPartInfoByBarCodeBean> qRListBean = new ArrayList<>();


    /**
     * Used only when scanType is 2. True makes the next matched lookup fill scanNumber with the
     * scanned quantity, and false means the value typed in scanNumber is checked and saved. Every
     * handled match sets it back to false.
     */
    private boolean yyType = false;// 默认手动填写的时候
    private AlertDialog dismissAuditDialog;
    private AlertDialog alertDialog4;
    private AlertDialog alertDialog5;
    private TextView dialogSubmit;

    /**
     * Set back to true whenever a lookup ends in an error, on most smart-input fills, and when the
     * lookup finds no record.
     */
    private boolean smType = true;


    /**
     * Result of the audit request. Both onError overloads are overridden, so either error path
     * makes dialogSubmit clickable again and closes alertDialog4. On success the activity
     * finishes.
     */
    public class AuditCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id, String inputNo) {
            super.onError(call, e, id, inputNo);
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
        public void onResponse(String s, int id) {
            // The response body is not read, so any successful response counts as a passed audit.
            Toast.makeText(AddPickingActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
            finish();
        }

    }

    /**
     * Result of deleting all rows. On success the local list is emptied and the adapter refreshed,
     * the submit button is re-enabled, the dialog is closed and the delete event is logged before
     * the activity finishes. Errors only re-enable the button and close the dialog.
     */
    public class DeleteAllCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id, String s) {
            super.onError(call, e, id, s);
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
        public void onResponse(String s, int id) {
            // The local rows are cleared before finish so the list matches the deletion while the
            // activity closes.
            pickScanListInside.clear();
            lhScanAdapter.notifyDataSetChanged();
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
            MobclickAgent.onEvent(AddPickingActivity.this, "Event_Picking_Detail_Delete");
            finish();
        }
    }

    /**
     * Looks up a scanned or typed code and applies its quantity to the first matching row of
     * pickScanListInside. Only the first returned record, qRListBean.get(0), is compared, and any
     * further records are ignored. Which row fields must agree depends on that record. The part
     * number must always agree. Ware must agree when isbWare() is true, and SWareProperty when
     * isbWareProperty() is true. When SInputNo is not the empty string, the row's InputNo must
     * contain it. The eight branches below cover every combination of these three conditions.
     */
    public class QzCodeCallback extends StringCallback {
        /**
         * When true, errors are spoken as the single word "错误" instead of the full message.
         */
        private boolean isFromScan;

        @Override
        public void onResponse(String response, int id) {
            // The body arrives encrypted and is decrypted before the empty-result check.
            String str = AesActivity.decrypt(response);
            // The body updates views, dialogs and the adapter, so it runs on the UI thread.
            AddPickingActivity.this.runOnUiThread(() -> {
                // The exact text "[]" means no record was found, and any other non-null text is
                // parsed as a list. A null from decrypt matches neither branch, so nothing is
                // shown and smType is not reset.
                if ("[]".equals(str)) {

                    Toast.makeText(AddPickingActivity.this, "没有查到数据", Toast.LENGTH_SHORT).show();
                    // Scans get the short spoken word, while other input hears the full message.
                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                    // Every error path in this callback sets smType back to true.
                    smType = true;
                } else if (str != null) {
                    qRListBean = gson.fromJson(str, new TypeToken<List<GetPartInfoByBarCodeBean>>() {
                    }.getType());
                    // An empty row list gives the response no effect: no message is shown and
                    // smType keeps its current value.
                    if (pickScanListInside != null && pickScanListInside.size() > 0) {

                        for (int i = 0; i < pickScanListInside.size(); i++) {
                            // Selection is cleared on every row the loop reaches, matched or not,
                            // and the adapter is refreshed for each one.
                            pickScanListInside.get(i).setXuanzetype(false);
                            lhScanAdapter.notifyDataSetChanged();

                            // Ware, warehouse property and input number must all agree with the
                            // row.
                            if (qRListBean.get(0).isbWare() && qRListBean.get(0).isbWareProperty() && !"".equals(qRListBean.get(0).getSInputNo())) {
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()
                                        && qRListBean.get(0).getWare().equals(pickScanListInside.get(i).getWare())
                                        && qRListBean.get(0).getSWareProperty().equals(pickScanListInside.get(i).getSWareProperty()) && pickScanListInside.get(i).getInputNo().contains(qRListBean.get(0).getSInputNo())) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        // The shown quantity takes the sign of the row's due
                                        // quantity. For example, CanPickingQty -5 with NQty 2
                                        // shows -2. A due quantity of exactly 0 also takes the
                                        // negative form.
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        // Signs are dropped, so negative rows are checked the same
                                        // way as positive ones. Example: already picked 3, scanned
                                        // 4, due 6 gives 7 > 6, which is rejected. Scanned 3 gives
                                        // 6, which is allowed, so reaching the due quantity
                                        // exactly passes.
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            closeDialog();
                                            smType = true;
                                            return;
                                        } else {
                                            // Within the limit, the row is saved through
                                            // scanQzEditorKeepOk using its index in
                                            // pickScanListInside.
                                            scanQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        // When yyType is true, the scanned quantity is only
                                        // written into scanNumber and nothing is saved on this
                                        // pass. The flag is then cleared, so the next lookup
                                        // checks and saves the typed value instead.
                                        if (yyType) {
                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                        } else {//手动输入
                                            // Empty or non-numeric text counts as 0. The check
                                            // then only compares what is already picked with the
                                            // due quantity.
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            // This is the same limit as in the scan case, but
                                            // using the typed value. Example: picked 2, typed 5,
                                            // due 6 gives 7 > 6, which is rejected.
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                smType = true;
                                                closeDialog();
                                                return;
                                            } else {
                                                yyType = false;
                                                // scanQzYourselfFillInOk takes the same row index.
                                                // The typed value is still in scanNumber at this
                                                // point.
                                                scanQzYourselfFillInOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    // Returning here means only the first matching row is handled,
                                    // and later rows for the same part are left alone.
                                    return;
                                } else {
                                    // This row differs, but the loop does not stop. The error is
                                    // spoken, closeDialog runs and the next row is still compared,
                                    // so the error can be reported before a later row matches.
                                    // mistakeDialog is called only while dismissAuditDialog is
                                    // null or not showing.
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    smType = true;
                                    closeDialog();
                                }
                            } else if (!qRListBean.get(0).isbWare() && qRListBean.get(0).isbWareProperty() && !"".equals(qRListBean.get(0).getSInputNo())) {
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()
                                        && qRListBean.get(0).getSWareProperty().equals(pickScanListInside.get(i).getSWareProperty()) && pickScanListInside.get(i).getInputNo().contains(qRListBean.get(0).getSInputNo())) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            closeDialog();
                                            smType = true;
                                            return;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        if (yyType) {

                                            // In this branch and the later ones, the smart-input
                                            // fill also closes the dialog and resets smType before
                                            // writing scanNumber.
                                            closeDialog();
                                            smType = true;

                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                closeDialog();
                                                smType = true;
                                                return;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    return;
                                } else {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    closeDialog();
                                    smType = true;
                                }
                            } else if (!qRListBean.get(0).isbWare() && !qRListBean.get(0).isbWareProperty() && !"".equals(qRListBean.get(0).getSInputNo())) {
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()
                                        && pickScanListInside.get(i).getInputNo().contains(qRListBean.get(0).getSInputNo())) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            closeDialog();
                                            smType = true;
                                            return;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;
                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                closeDialog();
                                                smType = true;
                                                return;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    return;
                                } else {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    closeDialog();
                                    smType = true;
                                }
                            } else if (!qRListBean.get(0).isbWare() && !qRListBean.get(0).isbWareProperty() && "".equals(qRListBean.get(0).getSInputNo())) {

                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            // Unlike the other branches, this over-quantity path
                                            // has no return. The loop keeps going, so a later row
                                            // with the same part number can still take the
                                            // quantity after the messages above have been shown.
                                            pickScanListInside.get(i).setXuanzetype(false);
                                            lhScanAdapter.notifyDataSetChanged();
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                            return;
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;

                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                            return;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                // As in the scan case above, an over-quantity here
                                                // does not return, and the loop goes on to the next
                                                // row.
                                                pickScanListInside.get(i).setXuanzetype(false);
                                                lhScanAdapter.notifyDataSetChanged();
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                                return;
                                            }
                                        }
                                    }
                                } else {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    closeDialog();
                                    smType = true;
                                }
                            } else if (qRListBean.get(0).isbWare() && qRListBean.get(0).isbWareProperty() && "".equals(qRListBean.get(0).getSInputNo())) {
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()
                                        && qRListBean.get(0).getWare().equals(pickScanListInside.get(i).getWare())
                                        && qRListBean.get(0).getSWareProperty().equals(pickScanListInside.get(i).getSWareProperty())) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            closeDialog();
                                            smType = true;
                                            return;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;
                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                closeDialog();
                                                smType = true;
                                                return;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    return;
                                } else {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    closeDialog();
                                    smType = true;
                                }
                            } else if (qRListBean.get(0).isbWare() && !qRListBean.get(0).isbWareProperty() && "".equals(qRListBean.get(0).getSInputNo())) {
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()
                                        && qRListBean.get(0).getWare().equals(pickScanListInside.get(i).getWare())) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            closeDialog();
                                            smType = true;
                                            return;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;
                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                closeDialog();
                                                smType = true;
                                                return;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    return;
                                } else {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    closeDialog();
                                    smType = true;
                                }
                            } else if (qRListBean.get(0).isbWare() && !qRListBean.get(0).isbWareProperty() && !"".equals(qRListBean.get(0).getSInputNo())) {
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()
                                        && qRListBean.get(0).getWare().equals(pickScanListInside.get(i).getWare())
                                        && pickScanListInside.get(i).getInputNo().contains(qRListBean.get(0).getSInputNo())) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            closeDialog();
                                            smType = true;
                                            return;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;
                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                closeDialog();
                                                smType = true;
                                                return;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    return;
                                } else {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    closeDialog();
                                    smType = true;
                                }
                            } else if (!qRListBean.get(0).isbWare() && qRListBean.get(0).isbWareProperty() && "".equals(qRListBean.get(0).getSInputNo())) {
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()
                                        && qRListBean.get(0).getSWareProperty().equals(pickScanListInside.get(i).getSWareProperty())) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            closeDialog();
                                            smType = true;
                                            return;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        if (yyType) {

                                            closeDialog();
                                            smType = true;
                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                closeDialog();
                                                smType = true;
                                                return;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    return;
                                } else {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    closeDialog();
                                    smType = true;
                                }
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Result of editing a row. It closes alertDialog5, calls Tools.makeWindowLight, reloads
     * through refreshOk and logs the edit event. Only success is handled here, and errors fall to
     * StringCallback's own handling.
     */
    public class EditorOperatorCallBack extends StringCallback {

        @Override
        public void onResponse(String s, int id) {
            alertDialog5.dismiss();
            showToast("编辑成功!");
            Tools.makeWindowLight(AddPickingActivity.this);
            refreshOk();
            MobclickAgent.onEvent(AddPickingActivity.this,"Event_Picking_Detail_Edit");
        }
    }

}
