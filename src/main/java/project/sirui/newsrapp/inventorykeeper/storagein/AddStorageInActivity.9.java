package project.sirui.newsrapp.inventorykeeper.storagein;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Scanning screen for putting parts into storage. Scans are matched by barcode, and optionally by
 * location, against editorInsideInStorageList, and a match is accepted only within the row's
 * CanQty limit.
 */
public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {

    private EditText scanNumber;//配件数量
    private ClearEditText scanContentId;//扫码内容

    private TextView textView,sureButton;
    private LinearLayout title_first_show, title_second_show;
    private TextView editorBack, inStorageBeginScan, scanNumberUnableInput,cjName;
    private ImageButton inStorageEditor, printButton, inStorageScanButton, inStorageScanDeleteAll;
    private EditorStorageInListBean.DetailBean keepObject;//保存
    private myExpandableListView editorInStorageListView;
    private ClearEditText putInStorageGoods;//入库货位
    private ClearEditText outStorageListInside;//扫描接收值
    private LinearLayout orderchoose;
    /**
     * scanType decides how a matched row is handled in upAdd and WareupAdd: 1 checks the quantity
     * limit, and 2 only writes ±1 into scanNumber. twoScanType picks the handler for a requestCode
     * 1 result.
     */
    private int scanType = 1, twoScanType;//1  为 普通扫描
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();//子列表
    private ExplainAdapter myAdapter = null;
    private boolean yyType = false;
    private boolean smType = true;//扫描标识

    /**
     * Restores the normal toolbar and title and hides the scanning controls. It only changes
     * visibility and text, so repeated calls leave the same state.
     */
    private void closeScanning() {
        inStorageScanButton.setVisibility(View.GONE);
        inStorageBeginScan.setVisibility(View.VISIBLE);
        Tools.makeWindowLight(AddStorageInActivity.this);
        title_first_show.setVisibility(View.VISIBLE);
        title_second_show.setVisibility(View.GONE);
        inStorageEditor.setVisibility(View.VISIBLE);
        inStorageScanDeleteAll.setVisibility(View.VISIBLE);
        printButton.setVisibility(View.VISIBLE);
        editorBack.setVisibility(View.VISIBLE);
        orderchoose.setVisibility(View.VISIBLE);
        cjName.setText("入库扫描");
        textView.setVisibility(View.GONE);
        sureButton.setVisibility(View.GONE);
    }

    private interface Callback {
        void callback();
    }

    /**
     * Does not call super, so Back never finishes the activity here. It only restores the
     * non-scanning layout.
     */
    @Override
    public void onBackPressed() {
        closeScanning();
    }

    /**
     * Default part property until a scan carries 配件性质.
     */
    private String ScanWareProperty="完好";
    /**
     * Splits a scan into location, barcode and part property, then always runs WareupAdd. A null
     * or empty result returns before anything changes.
     */
    private void setScanResult(String result) {

        if (TextUtils.isEmpty(result)) return;
        String ware=putInStorageGoods.getText().toString().trim();
        // Text containing a colon is read as CRLF-separated "key:value" lines. Only the part
        // between the first and second colon is kept, and lines without a colon are skipped.
        if (result.contains(":")){
            String[] ss= result.split("\r\n");
            for (String p:ss){
                String[] pp=p.split(":");
                if (pp.length>1) {
                    // A 货位 from the scan never overwrites a location that is already filled in.
                    if (TextUtils.isEmpty(ware)&&"货位".equals(pp[0])) {
                        putInStorageGoods.setText(pp[1]);
                    }else if ("配件条码".equals(pp[0])) {
                        scanContentId.setText(pp[1]);
                    }else if ("配件性质".equals(pp[0])){
                        // Kept across scans; only a later scan carrying 配件性质 replaces it.
                        ScanWareProperty=pp[1];
                    }
                }
            }
        }else  if (TextUtils.isEmpty(ware)) {
            putInStorageGoods.setText(result);
        }else {
            scanContentId.setText(result);
        }

        // Runs even when nothing was filled. WareupAdd checks for an empty location or barcode
        // itself.
        WareupAdd();// 扫描结果回传并完成解析动作
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 1 results are routed by twoScanType, and requestCode 2 results always go to
        // pdaScan(3, ...). A non-OK result or any other request code shows the failure toast.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            String result = data.getStringExtra("result");
            // yyType is set on every OK result for requestCode 1, before the twoScanType check.
            yyType=true;
            // When twoScanType is neither 1 nor 2, the result is dropped after yyType is set.
            if (twoScanType == 1) {
                // scanType is forced to 1 so this result goes through the quantity-checked path.
                scanType = 1;
                outStorageListInside.setText(result);
                ordinaryScanUpAdd();
            } else if (twoScanType == 2) {
                pdaScan(2, result);
            }
        } else if (resultCode == RESULT_OK && requestCode == 2 && data != null) {
            String result = data.getStringExtra("result");
            pdaScan(3, result);
        } else {
            Toast.makeText(this, "扫描失败没有数据，请重新扫描或检查条码", Toast.LENGTH_SHORT).show();
        }
    }



    //普通扫描添加到列表
    private void upAdd() {
        // With an empty list there is nothing to match, so only the toast is shown.
        if (editorInsideInStorageList.size() > 0) {
            boolean scanCGOK = false;
            int keepPostion = -1;
            boolean tsShow = true;
            // keepObject is replaced with a fresh bean at the start of every pass, before any row
            // is matched.
            keepObject = new EditorStorageInListBean.DetailBean();
            // An empty barcode ends the pass without a message.
            if (!"".equals(scanContentId.getText().toString())) {
                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                    myAdapter.notifyDataSetChanged();
                    if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(i).getBarCode())) {
                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                        myAdapter.notifyDataSetChanged();
                        int flag = 1;
                        if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                            flag = 1;
                            scanNumberUnableInput.setText(flag + "");
                        } else {
                            flag = -1;
                            scanNumberUnableInput.setText(flag + "");
                        }
                        if (scanType == 1) {
                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                            myAdapter.notifyDataSetChanged();
                            // flag is +1 when DisBuy is "入" and -1 otherwise, so the other
                            // direction counts downward.
                            Double canQtyPlus = editorInsideInStorageList.get(i).getZRQty() + flag;
                            if (editorInsideInStorageList.get(i).getCanQty() >= 0) {
                                // In-direction limit. Example: CanQty 10, ZRQty 7, TRQty 3 and
                                // flag +1 give 11, which is over 10, so the scan is refused and
                                // the toast later shows 10 - 7 - 3 = 0.
                                if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() > editorInsideInStorageList.get(i).getCanQty()) {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    closeDialog();
                                    smType = true;
                                    scanCGOK = true;
                                    tsShow = false;
                                    keepPostion = i;
                                } else {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    // Accepting a row ends the search, but a refusal does not. A
                                    // later row with the same barcode can still take the scan, and
                                    // tsShow goes back to true so no limit toast appears.
                                    scanEditorKeepOk(i);
                                    scanCGOK = true;
                                    tsShow = true;
                                    break;
                                }
                            } else {
                                // A negative CanQty flips the limit, so the running total may not
                                // drop below it. Example: CanQty -5, ZRQty -4, TRQty -1 and flag
                                // -1 give -6, which is below -5, so the scan is refused.
                                if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() < editorInsideInStorageList.get(i).getCanQty()) {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    closeDialog();
                                    smType = true;
                                    scanCGOK = true;
                                    tsShow = false;
                                    keepPostion = i;
                                } else {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    scanEditorKeepOk(i);
                                    scanCGOK = true;
                                    tsShow = true;
                                    break;
                                }
                            }
                        } else if (scanType == 2) {
                            // With scanType 2 the quantity is neither checked nor passed on.
                            // scanNumber gets the same ±1, and the pass ends at the first barcode
                            // match.
                            if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                scanNumber.setText(1 + "");
                            } else {
                                scanNumber.setText(-1 + "");
                            }
                            closeDialog();
                            smType = true;
                            scanCGOK = true;
                            break;
                        }
                    } else {
                        // Each non-matching row calls closeDialog and resets smType, so these run
                        // once per row before a match is found.
                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                        myAdapter.notifyDataSetChanged();
                        closeDialog();
                        smType = true;
                    }
                }

                // Runs only when no row matched the scanned barcode.
                if (!scanCGOK) {
                    qzCodeList(true);
                }
                // keepPostion is the last refused row. It is always set whenever tsShow is false,
                // so the index is valid here.
                if (!tsShow) {
                    // The toast shows CanQty - ZRQty - TRQty for the refused row, the amount still
                    // open before this scan.
                    double result = editorInsideInStorageList.get(keepPostion).getCanQty() - editorInsideInStorageList.get(keepPostion).getZRQty();
                    double restultVaInt = result - editorInsideInStorageList.get(keepPostion).getTRQty();
                    Toast.makeText(this, "数量不能大于[" + CommonUtils.keepTwoDecimal2(restultVaInt) + "]", Toast.LENGTH_SHORT).show();
                    AudioUtils.getInstance().speakText("错误");
                    closeDialog();
                    smType = true;
                    // The refused row stays highlighted and is scrolled into view. Every other
                    // path clears the highlight.
                    editorInsideInStorageList.get(keepPostion).setXuanzezhuangtai(true);
                    myAdapter.notifyDataSetChanged();
                    editorInStorageListView.setSelection(keepPostion);
                }
            } else {
                closeDialog();
                smType = true;
            }
        } else {
            Toast.makeText(this, "列表无数据", Toast.LENGTH_SHORT).show();
            closeDialog();
            smType = true;
        }
    }

    //货位扫描添加到列表
    private void WareupAdd() {
        if (editorInsideInStorageList.size() > 0) {
            boolean scanCGOK = false;
            int keepPostion = -1;
            boolean tsShow = true;
            // Once any detail is handled, every later row with details skips its own barcode
            // check.
            boolean wareScanType = false;//货位明细已处理标识，整个循环共用，不按行重置
            // keepObject is replaced with a fresh bean at the start of every pass, before any row
            // is matched.
            keepObject = new EditorStorageInListBean.DetailBean();
            if (!"".equals(putInStorageGoods.getText().toString())) {
                // A location without a barcode ends the pass silently.
                if ("".equals(scanContentId.getText().toString())) {
                    closeDialog();
                    smType = true;
                } else {

                    for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                        // Rows with location details match on barcode and location together. The
                        // row's own barcode is tried only if no detail has been handled yet in
                        // this pass.
                        if (editorInsideInStorageList.get(i).getExplanDetile() != null && editorInsideInStorageList.get(i).getExplanDetile().size() > 0) {
                            for (int j = 0; j < editorInsideInStorageList.get(i).getExplanDetile().size(); j++) {
                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                myAdapter.notifyDataSetChanged();
                                // The barcode compares case-insensitively. The location must match
                                // exactly, including case and surrounding spaces, because this
                                // text is not trimmed.
                                if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(i).getExplanDetile().get(j).getBarCode())
                                        && putInStorageGoods.getText().toString().equals(editorInsideInStorageList.get(i).getExplanDetile().get(j).getWare())) {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    int flag = 1;
                                    if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                        flag = 1;
                                        scanNumberUnableInput.setText(flag + "");
                                    } else {
                                        flag = -1;
                                        scanNumberUnableInput.setText(flag + "");
                                    }
                                    if (scanType == 1) {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        Double canQtyPlus = editorInsideInStorageList.get(i).getZRQty() + flag;
                                        if (editorInsideInStorageList.get(i).getCanQty() >= 0) {
                                            if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() > editorInsideInStorageList.get(i).getCanQty()) {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                scanCGOK = true;
                                                wareScanType = true;
                                                tsShow = false;
                                                keepPostion = i;
                                            } else {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                scanWareChildListEditorKeepOk(i, j);
                                                scanCGOK = true;
                                                wareScanType = true;
                                                // This break leaves only the detail loop. The row
                                                // loop goes on, and the shared wareScanType then
                                                // skips the row-barcode fallback for every later row
                                                // that has details.
                                                break;
                                            }
                                        } else {
                                            if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() < editorInsideInStorageList.get(i).getCanQty()) {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                scanCGOK = true;
                                                wareScanType = true;
                                                tsShow = false;
                                                keepPostion = i;
                                            } else {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                scanWareChildListEditorKeepOk(i, j);
                                                scanCGOK = true;
                                                wareScanType = true;
                                                break;
                                            }
                                        }
                                    } else if (scanType == 2) {

                                        if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                            scanNumber.setText(1 + "");
                                        } else {
                                            scanNumber.setText(-1 + "");
                                        }
                                        closeDialog();
                                        smType = true;
                                        scanCGOK = true;
                                        wareScanType = true;
                                        break;
                                    } else {
                                        // Any scanType other than 1 or 2 marks the detail as
                                        // handled without doing anything else. This also turns off
                                        // the row-barcode fallback for the rest of the pass.
                                        wareScanType = true;
                                    }
                                }
                            }
                            // Fallback for a row whose details held no match: compare against the
                            // row's own barcode and pass a hit to scanWareEditorKeepOk.
                            if (!wareScanType) {
                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                myAdapter.notifyDataSetChanged();
                                if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(i).getBarCode())) {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    int flag = 1;
                                    if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                        flag = 1;
                                        scanNumberUnableInput.setText(flag + "");
                                    } else {
                                        flag = -1;
                                        scanNumberUnableInput.setText(flag + "");
                                    }
                                    if (scanType == 1) {

                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        Double canQtyPlus = editorInsideInStorageList.get(i).getZRQty() + flag;
                                        if (editorInsideInStorageList.get(i).getCanQty() >= 0) {
                                            if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() > editorInsideInStorageList.get(i).getCanQty()) {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                scanCGOK = true;
                                                tsShow = false;
                                                keepPostion = i;
                                            } else {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                scanWareEditorKeepOk(i);
                                                scanCGOK = true;
                                                break;
                                            }
                                        } else {
                                            if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() < editorInsideInStorageList.get(i).getCanQty()) {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                scanCGOK = true;
                                                tsShow = false;
                                                keepPostion = i;
                                            } else {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                scanWareEditorKeepOk(i);
                                                scanCGOK = true;
                                                break;
                                            }
                                        }
                                    } else if (scanType == 2) {
                                        if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                            scanNumber.setText(1 + "");
                                        } else {
                                            scanNumber.setText(-1 + "");
                                        }
                                        closeDialog();
                                        smType = true;
                                        scanCGOK = true;
                                        break;
                                    }
                                } else {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    closeDialog();
                                    smType = true;
                                }
                            }
                        } else {
                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                            myAdapter.notifyDataSetChanged();
                            if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(i).getBarCode())) {
                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                myAdapter.notifyDataSetChanged();
                                int flag = 1;
                                if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                    flag = 1;
                                    scanNumberUnableInput.setText(flag + "");
                                } else {
                                    flag = -1;
                                    scanNumberUnableInput.setText(flag + "");
                                }
                                if (scanType == 1) {

                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    Double canQtyPlus = editorInsideInStorageList.get(i).getZRQty() + flag;
                                    if (editorInsideInStorageList.get(i).getCanQty() >= 0) {
                                        if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() > editorInsideInStorageList.get(i).getCanQty()) {
                                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            closeDialog();
                                            smType = true;
                                            scanCGOK = true;
                                            tsShow = false;
                                            keepPostion = i;
                                        } else {
                                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            scanWareEditorKeepOk(i);
                                            scanCGOK = true;
                                            break;
                                        }
                                    } else {
                                        if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() < editorInsideInStorageList.get(i).getCanQty()) {
                                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            closeDialog();
                                            smType = true;
                                            scanCGOK = true;
                                            tsShow = false;
                                            keepPostion = i;
                                        } else {
                                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            scanWareEditorKeepOk(i);
                                            scanCGOK = true;
                                            break;
                                        }
                                    }
                                } else if (scanType == 2) {
                                    if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                        scanNumber.setText(1 + "");
                                    } else {
                                        scanNumber.setText(-1 + "");
                                    }
                                    closeDialog();
                                    smType = true;
                                    scanCGOK = true;
                                    break;
                                }
                            } else {
                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                myAdapter.notifyDataSetChanged();
                                closeDialog();
                                smType = true;
                            }
                        }
                    }
                    if (!scanCGOK) {
                        WareqzCodeList(true);
                    }
                    // tsShow is never set back to true in this method, so one refusal anywhere in
                    // the pass shows the toast. Unlike upAdd, the refused row is not highlighted
                    // or scrolled to.
                    if (!tsShow) {
                        double result = editorInsideInStorageList.get(keepPostion).getCanQty() - editorInsideInStorageList.get(keepPostion).getZRQty();
                        double restultVaInt = result - editorInsideInStorageList.get(keepPostion).getTRQty();
                        Toast.makeText(this, "数量不能大于[" + CommonUtils.keepTwoDecimal2(restultVaInt) + "]", Toast.LENGTH_SHORT).show();
                        AudioUtils.getInstance().speakText("错误");
                        closeDialog();
                        smType = true;
                    }
                }
            } else {
                // A missing location shows a prompt without calling closeDialog, unlike the other
                // exits.
                smType = true;
                Toast.makeText(this, "请先输入货位", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "列表无数据", Toast.LENGTH_SHORT).show();
            closeDialog();
            smType = true;
        }
    }




}
