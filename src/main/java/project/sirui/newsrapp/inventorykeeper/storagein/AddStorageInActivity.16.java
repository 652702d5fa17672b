package project.sirui.newsrapp.inventorykeeper.storagein;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;

/**
 * Screen for stock-in by scanning codes. The scan callbacks decode the server reply, match the
 * part against the detail rows, and then reject the amount, fill it into the input field, or pass
 * the row index to a save call. Matching uses part number plus whichever of warehouse, location
 * and input number the code has enabled.
 */
public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {
    private ImageButton inStorageScanButton;
    private AlertDialog mistakeExamineDialog;
    private CheckBox scanCheck;
    private EditText scanNumber;
    private TextView scanNumberUnableInput;
    /**
     * Selects where the amount comes from on a match. 1 uses the code's own quantity and 2 uses
     * the typed figure. No other value is handled in the callbacks.
     */
    private int scanType = 1;
    /**
     * Only the first element is read in the callbacks, for its entry type. It must not be empty
     * once detail rows exist, because get(0) is called for every row.
     */
    private List<EditorStorageInListBean> editorInStorageList = new ArrayList<>();
    /**
     * Detail rows compared against each scanned code. The index of the matching row is what the
     * save calls receive.
     */
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();
    private ExplainAdapter myAdapter = null;
    private Gson gson = new Gson();
    /**
     * Replaced on each successful response with the decoded list. Only element 0 is read.
     */
    private List<GetPartInfoByBarCodeBean> qrCodeListBean = new ArrayList<>();
    /**
     * Read only when scanType is 2. Every scanType 2 match path sets it back to false, whether it
     * filled, rejected or saved.
     */
    private boolean yyType = false;
    /**
     * Set to true on each error, empty reply, mismatch and rejected amount. The save paths do not
     * change it in this class.
     */
    private boolean smType = true;

    private interface Callback {
        void callback();
    }

    public class WareQzScanCallback extends StringCallback {
        private boolean isFromScan;

        /**
         * isFromScan is fixed per request. In this callback it only chooses which text is spoken
         * on error.
         */
        public WareQzScanCallback(boolean isFromScan) {
            this.isFromScan = isFromScan;
        }

        @Override
        public void onError(Call call, Exception e, int id, String body) {
            super.onError(call, e, id, body);
            // A scan request speaks the short prompt. Any other request speaks the longer no-data
            // message.
            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
            // The mistake dialog opens only when the error body equals this exact text, including
            // the trailing "!". Other error bodies only get the spoken prompt.
            if ("没有查到数据!".equals(body)) {
                mistakeDialog();
            }
            // Set back to true here, as on every path in this class that ends without a save call.
            smType = true;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            // This overload carries no body. It speaks nothing and only sets smType back to true.
            smType = true;
        }
    }

    public class QzScanCallback extends StringCallback {
        private boolean isFromScan;

        @Override
        public void onBefore(Request request, int id) {

        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            // The body is decrypted before any test, so the "[]" comparison and the JSON parsing
            // both apply to the decrypted text.
            String result = AesActivity.decrypt(response);
            // The decrypted text "[]" means the code found nothing. The scan button is hidden, the
            // mistake dialog is opened unless one is showing, and smType is set back to true.
            if ("[]".equals(result)) {
                inStorageScanButton.setVisibility(View.GONE);
                // Opens the dialog only when none is showing, so repeated failures do not stack
                // dialogs.
                if (mistakeExamineDialog != null) {
                    if (!mistakeExamineDialog.isShowing()) {
                        mistakeDialog();
                    }
                } else {
                    mistakeDialog();
                }
                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                smType = true;
            } else {
                // A null decryption result skips all handling below, and smType is then left as it
                // was.
                if (result != null) {
                    // Only the first decoded element is used in the matching. Any further elements
                    // are ignored.
                    qrCodeListBean = gson.fromJson(result, new TypeToken<List<GetPartInfoByBarCodeBean>>() {
                    }.getType());
                    // With no detail rows there is nothing to compare. No prompt is given and
                    // smType is left as it was.
                    if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                        for (int j = 0; j < editorInsideInStorageList.size(); j++) {
                            // The entry type of the first header row decides the matching rule for
                            // every detail row. Types 1 and 11 compare part number, warehouse and
                            // location only and never look at the input number. All other types
                            // also branch on whether the code carries an input number.
                            if (editorInStorageList.get(0).getEntryType() != 1 && editorInStorageList.get(0).getEntryType() != 11) {
                                // For other entry types, bWare, bWareProperty and an empty or
                                // non-empty sInputNo give eight cases. Each case has its own
                                // branch below and compares only the fields that are enabled. A
                                // null sInputNo is not equal to "" and so falls into the non-empty
                                // cases.
                                if (qrCodeListBean.get(0).isbWare() && qrCodeListBean.get(0).isbWareProperty() && !"".equals(qrCodeListBean.get(0).getSInputNo())) {//二维码是启用储位、储仓、输入批号的
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    // The input number test is a substring test. A code with input
                                    // number "A1" also matches a row whose input number is "A12".
                                    // Part number, warehouse and location must be equal.
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() && qrCodeListBean.get(0).getWare().equals(editorInsideInStorageList.get(j).getWare())
                                            && qrCodeListBean.get(0).getSWareProperty().equals(editorInsideInStorageList.get(j).getSWareProperty())
                                            && editorInsideInStorageList.get(j).getInputNo().contains(qrCodeListBean.get(0).getSInputNo())) {//零件号属性、储仓、储位、输入批号都一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        // scanType 1 takes the amount from the code and shows it
                                        // in the read-only field. scanType 2 uses the figure typed
                                        // into scanNumber. For any other scanType value a match
                                        // only clears the flag and ends the loop.
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                // "入" rows show the scanned quantity as it is. Any
                                                // other DisBuy shows it negated, so NQty 5 is shown
                                                // as "-5". The amount check below uses absolute
                                                // values either way.
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            // Rejects when the amounts already recorded plus the
                                            // scanned amount exceed the allowed amount. All four
                                            // figures are taken as absolute values, so rows with
                                            // negative figures compare the same way. Example:
                                            // ZRQty 3, TRQty -2, NQty 4 and CanQty 8 give 3 + 2 +
                                            // 4 = 9 > 8, rejected. With NQty 3 the total is 8,
                                            // which passes because the test is strictly greater.
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已入数量+输入数量 是否大于 应入数量
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                // The amount is within the limit, so the row index j
                                                // goes to the save call. smType is not changed on
                                                // this path.
                                                scanQzEditorKeepOk(j, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            // With yyType set, the scan only fills scanNumber with
                                            // the signed amount. It does no amount check and no
                                            // save call. yyType is then cleared, so the next match
                                            // in scanType 2 checks the typed figure instead.
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    // Empty or non-numeric text leaves qz at 0. The
                                                    // check then passes whenever ZRQty and TRQty alone
                                                    // do not exceed CanQty.
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                // Same absolute-value rule as in scanType 1, but
                                                // with the typed figure. ZRQty 2, TRQty 0, typed 5
                                                // and CanQty 6 give 7 > 6, rejected. Typing -4
                                                // counts as 4, giving 6, which passes.
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                }
                                            }
                                        }
                                        // Stops at the first matching row. When several rows
                                        // match, only the first is updated or passed to a save
                                        // call.
                                        break;
                                    } else {//零件号、储仓、储位不一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        // This runs on each row that fails the comparison, before
                                        // later rows are tried. The loop goes on afterwards, and a
                                        // later matching row is still processed. Repeated
                                        // mismatches open only one dialog because it opens only
                                        // when none is showing.
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        // On a mismatch, a request not from a scan always speaks.
                                        // A scan speaks only when scanCheck is ticked. The dialog
                                        // above is not gated by scanCheck in this case.
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                } else if ((!qrCodeListBean.get(0).isbWare()) && (qrCodeListBean.get(0).isbWareProperty()) && (!"".equals(qrCodeListBean.get(0).getSInputNo()))) {//二维码是启用储位、输入批号的
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() && qrCodeListBean.get(0).getSWareProperty().equals(editorInsideInStorageList.get(j).getSWareProperty())
                                            && editorInsideInStorageList.get(j).getInputNo().contains(qrCodeListBean.get(0).getSInputNo())) {//零件号属性、储位、输入批号都一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已入数量+输入数量 是否大于 应入数量
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanQzEditorKeepOk(j, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                }
                                            }
                                        }
                                        break;
                                    } else {//零件号、储位、批号不一样
                                        // Unlike the first case, a non-matching row keeps its flag
                                        // here. Only the dialog, voice and closing steps run.
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                } else if ((!qrCodeListBean.get(0).isbWare()) && (!qrCodeListBean.get(0).isbWareProperty()) && (!"".equals(qrCodeListBean.get(0).getSInputNo()))) { //储位、储仓都不启用并且输入批号
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                            editorInsideInStorageList.get(j).getInputNo().contains(qrCodeListBean.get(0).getSInputNo())) {//零件号属性、批号都一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已入数量+输入数量 是否大于 应入数量
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanQzEditorKeepOk(j, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                }
                                            }
                                        }
                                        break;
                                    } else {//零件号、批号不一样
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                } else if ((!qrCodeListBean.get(0).isbWare()) && (!qrCodeListBean.get(0).isbWareProperty()) && ("".equals(qrCodeListBean.get(0).getSInputNo()))) { //储位、储仓、批号都不启用
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno()) {//零件号属性都一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            // Here break follows only the save calls. A rejected
                                            // amount lets the loop go on to later rows, and a
                                            // later row with the same part number is then checked
                                            // too.
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已拣数量+输入数量 是否大于 应拣数量
                                                Toast.makeText(AddStorageInActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                // This case also clears the flag on the rejected row
                                                // before closing.
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanQzEditorKeepOk(j, isFromScan);
                                                break;
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                                // The yyType fill-in also ends the loop in this
                                                // case.
                                                break;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                    //已拣数量+输入数量 是否大于 应拣数量
                                                    yyType = false;
                                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                    myAdapter.notifyDataSetChanged();
                                                    Toast.makeText(AddStorageInActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                    break;
                                                }
                                            }
                                        }
                                    } else {//零件号不一样
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                } else if (qrCodeListBean.get(0).isbWare() && qrCodeListBean.get(0).isbWareProperty() && "".equals(qrCodeListBean.get(0).getSInputNo())) { //储位、储仓都启用但不启用输入批号
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                            qrCodeListBean.get(0).getWare().equals(editorInsideInStorageList.get(j).getWare()) &&
                                            qrCodeListBean.get(0).getSWareProperty().equals(editorInsideInStorageList.get(j).getSWareProperty())) {
                                        //零件号属性、储仓、储位都一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已入数量+输入数量 是否大于 应入数量
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanQzEditorKeepOk(j, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                }
                                            }
                                        }
                                        break;
                                    } else {//零件号、储仓、储位不一样
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                } else if (qrCodeListBean.get(0).isbWare() && (!qrCodeListBean.get(0).isbWareProperty()) && "".equals(qrCodeListBean.get(0).getSInputNo())) { //只启用储仓,储位、批号不启用
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                            qrCodeListBean.get(0).getWare().equals(editorInsideInStorageList.get(j).getWare())
                                    ) {
                                        //零件号属性、储仓一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已入数量+输入数量 是否大于 应入数量
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                // This case speaks the short prompt whatever
                                                // isFromScan is. The other cases choose the text by
                                                // isFromScan.
                                                AudioUtils.getInstance().speakText("错误");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanQzEditorKeepOk(j, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText("错误");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                }
                                            }
                                        }
                                        break;
                                    } else {//零件号、储仓不一样
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                } else if (qrCodeListBean.get(0).isbWare() && (!qrCodeListBean.get(0).isbWareProperty()) && !"".equals(qrCodeListBean.get(0).getSInputNo())) { //启用储仓、输入批号,储位不启用
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                            qrCodeListBean.get(0).getWare().equals(editorInsideInStorageList.get(j).getWare()) &&
                                            editorInsideInStorageList.get(j).getInputNo().contains(qrCodeListBean.get(0).getSInputNo())) {
                                        //零件号属性、储仓、批号一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已入数量+输入数量 是否大于 应入数量
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanQzEditorKeepOk(j, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                }
                                            }
                                        }
                                        break;
                                    } else {//零件号、储仓、批号不一样
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                } else if ((!qrCodeListBean.get(0).isbWare()) && (qrCodeListBean.get(0).isbWareProperty()) && "".equals(qrCodeListBean.get(0).getSInputNo())) { //只启用储位,储仓、批号不启用
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                            qrCodeListBean.get(0).getSWareProperty().equals(editorInsideInStorageList.get(j).getSWareProperty())) {
                                        //零件号属性、储位一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已入数量+输入数量 是否大于 应入数量
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanQzEditorKeepOk(j, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                }
                                            }
                                        }
                                        break;
                                    } else {//零件号、储位不一样
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                }
                            } else if (qrCodeListBean.get(0).isbWare() && qrCodeListBean.get(0).isbWareProperty()) {//入库类型1、11:储仓、储位都启用
                                if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                        qrCodeListBean.get(0).getWare().equals(editorInsideInStorageList.get(j).getWare()) &&
                                        qrCodeListBean.get(0).getSWareProperty().equals(editorInsideInStorageList.get(j).getSWareProperty())) {
                                    //零件号属性、储仓、储位都一样
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {
                                        if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                            scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                        } else {
                                            scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                        }
                                        if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                            //已入数量+输入数量 是否大于 应入数量
                                            Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            scanQzEditorKeepOk(j, isFromScan);
                                        }
                                    } else if (scanType == 2) {
                                        if (yyType) {
                                            // Same fill-in as in the other cases. Here the text is
                                            // set before closeDialog is called rather than after.
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            yyType = false;
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            double qz = 0;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                yyType = false;
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                smType = true;
                                                closeDialog();
                                            } else {
                                                yyType = false;
                                                scanQrCodeWriteOk(j, isFromScan);
                                            }
                                        }
                                    }
                                    break;
                                } else {//零件号、储仓、储位不一样
                                    // A non-matching row clears its flag and prompts at once on
                                    // every such row. The two neighbouring branches for types 1
                                    // and 11 wait for the last row instead.
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (mistakeExamineDialog != null) {
                                        if (!mistakeExamineDialog.isShowing()) {
                                            mistakeDialog();
                                        }
                                    } else {
                                        mistakeDialog();
                                    }
                                    if (!isFromScan || scanCheck.isChecked()) {
                                        AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    }
                                    closeDialog();
                                    smType = true;
                                }
                            } else if ((!qrCodeListBean.get(0).isbWare()) && (!qrCodeListBean.get(0).isbWareProperty())) {//入库类型1、11:储仓、储位都不启用
                                if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno()) {//零件号属性一样
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {
                                        if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                            scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                        } else {
                                            scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                        }
                                        if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                            //已入数量+输入数量 是否大于 应入数量
                                            Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            scanQzEditorKeepOk(j, isFromScan);
                                        }
                                    } else if (scanType == 2) {
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            yyType = false;
                                        } else {
                                            double qz = 0;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                yyType = false;
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                yyType = false;
                                                scanQrCodeWriteOk(j, isFromScan);
                                            }
                                        }
                                    }
                                    break;
                                } else {//零件号不一样,只在最后一项时提示
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    // Prompts only when j is the last row. A matching row breaks
                                    // out of the loop first, so reaching the last index here means
                                    // no row matched. The dialog also needs none to be showing
                                    // already and, for a scan, scanCheck ticked.
                                    if ((mistakeExamineDialog == null || !mistakeExamineDialog.isShowing())
                                            && j == editorInsideInStorageList.size() - 1
                                            && (!isFromScan || scanCheck.isChecked())) {
                                        mistakeDialog();
                                    }
                                    // Same last-row rule as the dialog above, so this branch
                                    // speaks at most once per response however many rows fail.
                                    if (j == editorInsideInStorageList.size() - 1 && (!isFromScan || scanCheck.isChecked())) {
                                        AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    }
                                    closeDialog();
                                    smType = true;
                                }
                            } else if (qrCodeListBean.get(0).isbWare() && (!qrCodeListBean.get(0).isbWareProperty())) {//入库类型1、11:只启用储仓
                                if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                        qrCodeListBean.get(0).getWare().equals(editorInsideInStorageList.get(j).getWare())) {
                                    //零件号属性、储仓一样
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {
                                        if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                            scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                        } else {
                                            scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                        }
                                        if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                            //已入数量+输入数量 是否大于 应入数量
                                            Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            scanQzEditorKeepOk(j, isFromScan);
                                        }
                                    } else if (scanType == 2) {
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            yyType = false;
                                        } else {
                                            double qz = 0;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                yyType = false;
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                yyType = false;
                                                scanQrCodeWriteOk(j, isFromScan);
                                            }
                                        }
                                    }
                                    break;
                                } else {//零件号、储仓不一样,只在最后一项时提示
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    // Same rule as the types 1 and 11 branch without warehouse or
                                    // location. The dialog and voice wait for the last row, since
                                    // any earlier match has already left the loop.
                                    if ((mistakeExamineDialog == null || !mistakeExamineDialog.isShowing())
                                            && j == editorInsideInStorageList.size() - 1
                                            && (!isFromScan || scanCheck.isChecked())) {
                                        mistakeDialog();
                                    }
                                    if (j == editorInsideInStorageList.size() - 1 && (!isFromScan || scanCheck.isChecked())) {
                                        AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    }
                                    closeDialog();
                                    smType = true;
                                }
                            } else if ((!qrCodeListBean.get(0).isbWare()) && qrCodeListBean.get(0).isbWareProperty()) {//入库类型1、11:只启用储位
                                if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                        qrCodeListBean.get(0).getSWareProperty().equals(editorInsideInStorageList.get(j).getSWareProperty())) {
                                    //零件号属性、储位一样
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {
                                        if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                            scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                        } else {
                                            scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                        }
                                        if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                            //已入数量+输入数量 是否大于 应入数量
                                            Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            scanQzEditorKeepOk(j, isFromScan);
                                        }
                                    } else if (scanType == 2) {
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            yyType = false;
                                        } else {
                                            double qz = 0;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                yyType = false;
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                yyType = false;
                                                scanQrCodeWriteOk(j, isFromScan);
                                            }
                                        }
                                    }
                                    break;
                                } else {//零件号、储位不一样
                                    // A non-matching row clears its flag and prompts at once here,
                                    // without waiting for the last row.
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (mistakeExamineDialog != null) {
                                        if (!mistakeExamineDialog.isShowing()) {
                                            mistakeDialog();
                                        }
                                    } else {
                                        mistakeDialog();
                                    }
                                    if (!isFromScan || scanCheck.isChecked()) {
                                        AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    }
                                    closeDialog();
                                    smType = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
