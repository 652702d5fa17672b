package project.sirui.newsrapp.inventorykeeper.storagein;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;

/**
 * Inbound storage screen: scanned barcodes are matched to detail rows, their quantities are
 * checked against the allowed amount, and each result is saved or reported.
 */
public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback{
    private ImageButton inStorageScanButton;

    private ClearEditText putInStorageGoods;
    //入库已扫描数量
    private EditText scanNumber;
    /**
     * Shows the signed barcode quantity in scanType 1; scanType 2 writes into scanNumber instead.
     */
    private TextView scanNumberUnableInput;
    private AlertDialog mistakeExamineDialog;
    /**
     * Header list; only element 0 is read here, for its entry type.
     */
    private List<EditorStorageInListBean> editorInStorageList = new ArrayList<>();
    /**
     * Detail rows that each scan is matched against, in list order.
     */
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();
    private ExplainAdapter myAdapter = null;
    private Gson gson = new Gson();
    /**
     * Replaced by every non-empty reply; only element 0 is read.
     */
    private List<GetPartInfoByBarCodeBean> qrCodeListBean = new ArrayList<>();
    /**
     * 1 books the barcode quantity directly; 2 checks and books the count typed in scanNumber.
     */
    private int scanType = 1;
    /**
     * When true, the next scanType 2 match only fills scanNumber. It is cleared after every
     * scanType 2 match.
     */
    private boolean yyType = false;
    //默认为可扫码状态
    private boolean smType = true;
    /**
     * The ware property an explain item must carry to match a scan; it starts as "完好".
     */
    private String ScanWareProperty = "完好";

    private interface Callback{

        void callback();
    }

    /**
     * Handles the part lookup reply for a barcode. It picks the matching detail row (and explain
     * item, if any), enforces the quantity limit, and hands off to a save method. Otherwise it
     * gives toast, dialog and spoken error feedback.
     */
    public class WareQzScanCallback extends StringCallback {
        /**
         * Chooses the short spoken word "错误" over the full message for every error.
         */
        private boolean isFromScan;


        @Override
        public void onResponse(String response, int id) {
            // Every reply is decrypted before it is compared or parsed.
            response = AesActivity.decrypt(response);
            String text = "";
            // The empty JSON array is the only not-found reply, and it is compared after
            // decryption. This path also hides the scan button.
            if ("[]".equals(response)) {
                inStorageScanButton.setVisibility(View.GONE);

                // The error dialog opens only when it is not already showing.
                if (mistakeExamineDialog == null || !mistakeExamineDialog.isShowing()) {
                    mistakeDialog();
                }
                text = "没有查到数据";
                if (isFromScan) {
                    text = "错误";
                }
                AudioUtils.getInstance().speakText(text);
                closeDialog();
                smType = true;
            } else if (response != null) {
                // Only the first element of this list is read below.
                qrCodeListBean = gson.fromJson(response, new TypeToken<List<GetPartInfoByBarCodeBean>>() {
                }.getType());
                // With no detail rows the parsed barcode is stored but nothing is matched. No
                // feedback is given and smType keeps its current value.
                if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                    for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                        // The entry type of the first header decides how every row is matched.
                        // Types 1 and 11 match without any input number. Every other type also
                        // needs the barcode's input number to appear inside the row's input
                        // number. editorInStorageList must hold at least one header whenever there
                        // are detail rows.
                        if (editorInStorageList.get(0).getEntryType() != 1
                                && editorInStorageList.get(0).getEntryType() != 11) {
                            // Every row visited is unselected before matching, and a matched row
                            // stays unselected too. The adapter is refreshed once per row visited.
                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                            myAdapter.notifyDataSetChanged();
                            // 条码带有入库单号时才进行匹配
                            if (!"".equals(qrCodeListBean.get(0).getSInputNo())) {
                                if (editorInsideInStorageList.get(i).getExplanDetile() != null && editorInsideInStorageList.get(i).getExplanDetile().size() > 0) {
                                    // 有解释项
                                    boolean isParent = false;
                                    for (int j = 0; j < editorInsideInStorageList.get(i).getExplanDetile().size(); j++) {
                                        final int i1 = i;
                                        final int j1 = j;
                                        // An explain item matches only when four things agree: the
                                        // part number, the location typed in putInStorageGoods,
                                        // ScanWareProperty, and the input number. The input number
                                        // test is a substring test, so a row value "AB12" accepts
                                        // a barcode value "B1".
                                        if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(i).getExplanDetile().get(j).getPartinno()
                                                && putInStorageGoods.getText().toString().equals(editorInsideInStorageList.get(i).getExplanDetile().get(j).getWare())
                                                && ScanWareProperty.equals(editorInsideInStorageList.get(i).getExplanDetile().get(j).getSWareProperty())
                                                && editorInsideInStorageList.get(i).getExplanDetile().get(j).getInputNo().contains(qrCodeListBean.get(0).getSInputNo())) {

                                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            isParent = true;
                                            // In scanType 1 the quantity comes from the barcode
                                            // itself and is saved straight away. In scanType 2 the
                                            // count typed in scanNumber is checked instead.
                                            if (scanType == 1) {
                                                // Only the displayed sign depends on DisBuy. A
                                                // barcode quantity of 4 shows as 4 for "入" and as -4
                                                // otherwise. The limit check below uses absolute
                                                // values, so the sign never changes its outcome.
                                                if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                    scanNumberUnableInput.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                                } else {
                                                    scanNumberUnableInput.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                                }
                                                // Absolute values are summed and compared with the
                                                // absolute allowed quantity, and equality passes.
                                                // With ZRQty 3, TRQty 2 and CanQty 10, a barcode
                                                // quantity of 5 passes (total 10) and 6 is refused
                                                // (total 11).
                                                if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    text = "已入数量不能大于应入数";
                                                    // With isFromScan set, only the short word is
                                                    // spoken; the toast still shows the full message.
                                                    if (isFromScan) {
                                                        text = "错误";
                                                    }
                                                    AudioUtils.getInstance().speakText(text);
                                                    // Every refusal closes the dialog and sets smType
                                                    // back to true so scanning can resume. The success
                                                    // paths do not touch either of them here.
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    // Both the row index and the explain item index are
                                                    // passed, so the quantity is booked against that
                                                    // explain item.
                                                    scanWareChildListQzEditorKeepOk(i1, j1, isFromScan);
                                                }
                                            } else if (scanType == 2) {
                                                // When yyType is set, a match only fills scanNumber
                                                // with the signed barcode quantity and nothing is
                                                // saved. The flag is cleared, so the next match goes
                                                // through the check and the save.
                                                if (yyType) {
                                                    closeDialog();
                                                    smType = true;
                                                    if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                        scanNumber.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                                    } else {
                                                        scanNumber.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                                    }
                                                    yyType = false;
                                                } else {
                                                    double countNumber = 0;
                                                    try {
                                                        // A blank or non-numeric field makes Double.valueOf
                                                        // throw. The catch leaves countNumber at 0, so the
                                                        // check then compares only ZRQty plus TRQty with
                                                        // CanQty.
                                                        countNumber = Double.valueOf(scanNumber.getText().toString());
                                                    } catch (Exception e) {

                                                    }
                                                    // This is the same limit rule as the scanType 1
                                                    // path, applied to the typed count. With ZRQty 3,
                                                    // TRQty 2 and CanQty 10, a typed 5 passes and a
                                                    // typed 5.5 is refused.
                                                    if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(countNumber) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                        yyType = false;
                                                        Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                        text = "已入数量不能大于应入数";
                                                        if (isFromScan) {
                                                            text = "错误";
                                                        }
                                                        AudioUtils.getInstance().speakText(text);
                                                        closeDialog();
                                                        smType = true;
                                                    } else {
                                                        yyType = false;
                                                        scanWareChildListQrCodeWriteOk(i1, j1, isFromScan);
                                                    }
                                                }
                                            }
                                            // This break leaves only the explain-item loop, and
                                            // the row loop keeps going. The next row is then
                                            // unselected and matched on its own. If that row
                                            // matches nothing, it raises the not-found dialog and
                                            // speech.
                                            break;
                                        }
                                    }
                                    // The row has explain items but none matched. Matching falls
                                    // back to the row's own part number, still with the input
                                    // number test. A hit here is booked against the row, not
                                    // against an explain item.
                                    if (!isParent) {//没有找到相关物料
                                        //判断是否为同级别物料
                                        if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(i).getPartinno()
                                                && editorInsideInStorageList.get(i).getInputNo().contains(qrCodeListBean.get(0).getSInputNo())) {
                                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);

                                            myAdapter.notifyDataSetChanged();
                                            if (scanType == 1) {
                                                if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                    scanNumberUnableInput.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                                } else {
                                                    scanNumberUnableInput.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    text = "已入数量不能大于应入数";
                                                    if (isFromScan) {
                                                        text = "错误";
                                                    }
                                                    AudioUtils.getInstance().speakText(text);
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    // Row-level save, so no explain item index is
                                                    // passed.
                                                    scanWareQzEditorKeepOk(i, isFromScan);
                                                }
                                            } else if (scanType == 2) {
                                                if (yyType) {
                                                    closeDialog();
                                                    smType = true;
                                                    if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                        scanNumber.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                                    } else {
                                                        scanNumber.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                                    }
                                                    yyType = false;
                                                } else {
                                                    double countNumber = 0;
                                                    try {
                                                        countNumber = Double.valueOf(scanNumber.getText().toString());
                                                    } catch (Exception e) {

                                                    }
                                                    if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(countNumber) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                        yyType = false;
                                                        Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                        text = "已入数量不能大于应入数";
                                                        if (isFromScan) {
                                                            text = "错误";
                                                        }
                                                        AudioUtils.getInstance().speakText(text);
                                                        closeDialog();
                                                        smType = true;
                                                    } else {
                                                        yyType = false;
                                                        scanWareQrCodeWriteOk(i, isFromScan);
                                                    }
                                                }
                                            }
                                            // This break is outside the explain-item loop, so it
                                            // ends the row loop. Later rows are neither unselected
                                            // nor matched.
                                            break;
                                        }
                                    }

                                } else {
                                    //没有解释项
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(i).getPartinno()
                                            && editorInsideInStorageList.get(i).getInputNo().contains(qrCodeListBean.get(0).getSInputNo())) {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                scanNumberUnableInput.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                            } else {
                                                scanNumberUnableInput.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                text = "已入数量不能大于应入数";
                                                if (isFromScan) {
                                                    text = "错误";
                                                }
                                                AudioUtils.getInstance().speakText(text);
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanWareQzEditorKeepOk(i, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                    scanNumber.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                                } else {
                                                    scanNumber.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                                }
                                                yyType = false;
                                            } else {
                                                double countNumber = 0;
                                                try {
                                                    countNumber = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {

                                                }
                                                if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(countNumber) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    text = "已入数量不能大于应入数";
                                                    if (isFromScan) {
                                                        text = "错误";
                                                    }
                                                    AudioUtils.getInstance().speakText(text);
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanWareQrCodeWriteOk(i, isFromScan);
                                                }
                                            }
                                        }
                                        // A match ends the row loop, so later rows are neither
                                        // unselected nor matched.
                                        break;
                                    } else {
                                        // A miss does not break, so the loop goes on to later
                                        // rows. A later match is still handled after not-found
                                        // feedback was already given for this row. The isShowing
                                        // check stops repeated misses from stacking dialogs, but
                                        // the speech repeats per row.
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (mistakeExamineDialog == null || !mistakeExamineDialog.isShowing()) {
                                            mistakeDialog();
                                        }
                                        text = "没有查到数据";
                                        if (isFromScan) {
                                            text = "错误";
                                        }
                                        AudioUtils.getInstance().speakText(text);
                                        closeDialog();
                                        smType = true;
                                    }
                                }
                            }
                        } else {
                            // Entry types 1 and 11 use the same matching without any input number
                            // test. A barcode with an empty input number can therefore still match
                            // here.
                            if (editorInsideInStorageList.get(i).getExplanDetile() != null && editorInsideInStorageList.get(i).getExplanDetile().size() > 0) {
                                // 有解释项
                                boolean isParent = false;
                                for (int j = 0; j < editorInsideInStorageList.get(i).getExplanDetile().size(); j++) {
                                    final int i1 = i;
                                    final int j1 = j;
                                    // This is the same explain-item test as above, minus the input
                                    // number.
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(i).getExplanDetile().get(j).getPartinno()
                                            && putInStorageGoods.getText().toString().equals(editorInsideInStorageList.get(i).getExplanDetile().get(j).getWare())
                                            && ScanWareProperty.equals(editorInsideInStorageList.get(i).getExplanDetile().get(j).getSWareProperty())) {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        isParent = true;
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                scanNumberUnableInput.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                            } else {
                                                scanNumberUnableInput.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                text = "已入数量不能大于应入数";
                                                if (isFromScan) {
                                                    text = "错误";
                                                }
                                                AudioUtils.getInstance().speakText(text);
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanWareChildListQzEditorKeepOk(i1, j1, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                    scanNumber.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                                } else {
                                                    scanNumber.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                                }
                                                yyType = false;
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                double countNumber = 0;
                                                try {
                                                    countNumber = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {

                                                }
                                                if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(countNumber) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    text = "已入数量不能大于应入数";
                                                    if (isFromScan) {
                                                        text = "错误";
                                                    }
                                                    AudioUtils.getInstance().speakText(text);
                                                    smType = true;
                                                    closeDialog();
                                                } else {
                                                    yyType = false;
                                                    scanWareChildListQrCodeWriteOk(i1, j1, isFromScan);
                                                }
                                            }
                                        }
                                        // This break leaves only the explain-item loop, and the
                                        // row loop keeps going. Later rows are still unselected
                                        // and matched, and a later miss still gives not-found
                                        // feedback.
                                        break;
                                    }
                                }
                                if (!isParent) {
                                    //判断是否为同级别物料
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(i).getPartinno()) {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                scanNumberUnableInput.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                            } else {
                                                scanNumberUnableInput.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                text = "已入数量不能大于应入数";
                                                if (isFromScan) {
                                                    text = "错误";
                                                }
                                                AudioUtils.getInstance().speakText(text);
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanWareQzEditorKeepOk(i, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                    scanNumber.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                                } else {
                                                    scanNumber.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                                }
                                                yyType = false;
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                double countNumber = 0;
                                                try {
                                                    countNumber = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {

                                                }
                                                if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(countNumber) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    text = "已入数量不能大于应入数";
                                                    if (isFromScan) {
                                                        text = "错误";
                                                    }
                                                    AudioUtils.getInstance().speakText(text);
                                                    smType = true;
                                                    closeDialog();
                                                } else {
                                                    yyType = false;
                                                    scanWareQrCodeWriteOk(i, isFromScan);
                                                }
                                            }
                                        }
                                        // This break ends the row loop.
                                        break;
                                    } else {
                                        // The miss is handled as at the input-number path above.
                                        // There is no break, so later rows are still checked.
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (mistakeExamineDialog == null || !mistakeExamineDialog.isShowing()) {
                                            mistakeDialog();
                                        }
                                        text = "没有查到数据";
                                        if (isFromScan) {
                                            text = "错误";
                                        }
                                        AudioUtils.getInstance().speakText(text);
                                        closeDialog();
                                        smType = true;
                                    }
                                }
                            } else {
                                //没有解释项
                                if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(i).getPartinno()) {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {
                                        if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                            scanNumberUnableInput.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberUnableInput.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                            Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                            text = "已入数量不能大于应入数";
                                            if (isFromScan) {
                                                text = "错误";
                                            }
                                            AudioUtils.getInstance().speakText(text);
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            scanWareQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {
                                        if (yyType) {
                                            if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                scanNumber.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            double countNumber = 0;
                                            try {
                                                countNumber = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {

                                            }
                                            if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(countNumber) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                yyType = false;
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                text = "已入数量不能大于应入数";
                                                if (isFromScan) {
                                                    text = "错误";
                                                }
                                                AudioUtils.getInstance().speakText(text);
                                                smType = true;
                                                closeDialog();
                                            } else {
                                                yyType = false;
                                                scanWareQrCodeWriteOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    // This break ends the row loop.
                                    break;
                                } else {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (mistakeExamineDialog == null || !mistakeExamineDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    text = "没有查到数据";
                                    if (isFromScan) {
                                        text = "错误";
                                    }
                                    AudioUtils.getInstance().speakText(text);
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
