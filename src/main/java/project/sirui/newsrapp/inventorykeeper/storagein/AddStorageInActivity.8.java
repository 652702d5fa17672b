package project.sirui.newsrapp.inventorykeeper.storagein;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestBeanInterface;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for entering stock-in detail. Scans are checked against the detail rows for barcode, sign
 * and remaining quantity before they are applied.
 */
public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {

    //    扫描
    private ImageButton inStorageScanButton;
    //    删除所有数据
    private ImageButton inStorageScanDeleteAll;
    //    打印
    private ImageButton printButton;
    private LinearLayout title_first_show;
    private LinearLayout title_second_show;
    //        取消扫描
    private TextView textView;
    private TextView cjName;
    private TextView unfinishedContent;
    private TextView scanNumberUnableInput;
    //        货位
    private ClearEditText putInStorageGoods;
    //        数量
    private EditText scanNumber;
    //        条码
    private ClearEditText scanContentId;
    private CheckBox scanCheck;
    /**
     * Detail rows that scans are checked against. The confirm handler reads each row's BarCode,
     * DisBuy, CanQty, ZRQty and TRQty, and the optional ExplanDetile sub-entries with their own
     * barcode and Ware.
     */
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();
    private LinearLayout orderchoose;
    //        确定拣证扫描
    private TextView sureButton, editorBack;
    private ImageButton inStorageEditor;
    private int twoScanType;

    /**
     * This stays null until it is assigned. It must be set before confirm is pressed with a
     * non-empty list, because each visited row calls notifyDataSetChanged on it.
     */
    private ExplainAdapter myAdapter = null;
    private List<CheckBean> checkBeanList = new ArrayList<>();
    private boolean smType = true;

    private interface Callback {
        void callback();
    }

    /**
     * Selects how confirm matches a scan: 1 by barcode, 2 by barcode and location.
     */
    private int ScanIntType = 1;

    /**
     * Switches the screen into scanning mode. It hides the edit, delete, print, back and order
     * controls, shows confirm and cancel, and wires the scan, quantity-mode and confirm handlers.
     */
    private void openScanning() {
        title_first_show.setVisibility(View.GONE);
        title_second_show.setVisibility(View.VISIBLE);
        inStorageEditor.setVisibility(View.GONE);
        inStorageScanDeleteAll.setVisibility(View.GONE);
        printButton.setVisibility(View.GONE);
        editorBack.setVisibility(View.GONE);
        orderchoose.setVisibility(View.GONE);
        sureButton.setVisibility(View.VISIBLE);
        cjName.setText("入库扫描中");
        textView.setVisibility(View.VISIBLE);
        // Skipped when unfinishedContent is null. Otherwise only the bean named PARTS[0] stays
        // selected, and the label shows that name.
        if (unfinishedContent != null) {
            List<CheckBean> list = new ArrayList<>();
            for (CheckBean bean : checkBeanList) {
                if (bean.getName().equals(RequestBeanInterface.PARTS[0])) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                list.add(bean);
            }
            // The same beans stay in the same order. The list object is refilled in place, so only
            // the selection flags differ.
            checkBeanList.clear();
            checkBeanList.addAll(list);
            unfinishedContent.setText(RequestBeanInterface.PARTS[0]);
        }
        // The scanner opens only once camera permission has been granted through givePermission.
        inStorageScanButton.setOnClickListener(v -> CommonUtils.givePermission(this, v1 -> {
            // twoScanType is set before the scanner opens, so it already holds 2 when the result
            // for request code 1 returns.
            twoScanType = 2;
            startActivityForResult(new Intent(this, CaptureActivity.class),
                    1);
        }, Manifest.permission.CAMERA));

        //数量不可输入
        scanNumberUnableInput.setText("1");
        // Both quantity fields reset to 1 each time scanning mode is entered.
        scanNumber.setText("1");
        boolean byScanner2 = CommonUtils.isByScanner("is_by_scanner_4");
        scanCheck.setChecked(byScanner2);
        // setChecked runs before the change listener is attached, so it does not fire the
        // listener. checkedChange is called directly so the fields match the restored state.
        checkedChange(byScanner2);
        scanCheck.setOnCheckedChangeListener((buttonView, isChecked) -> checkedChange(isChecked));
        // Only a user click saves the choice under "is_by_scanner_4". Calls to setChecked from
        // code do not save it.
        scanCheck.setOnClickListener(v -> CommonUtils.setByScanner("is_by_scanner_4", scanCheck.isChecked()));
        //    确定拣证扫描
        sureButton.setOnClickListener(v -> initialize(() -> {
            // ScanIntType 1 matches on barcode only, and 2 also requires the location field. Any
            // other value does nothing. A return inside the lambda skips makeWindowLight and the
            // fallback lookup.
            switch (ScanIntType) {
                case 1:
                    CommonUtils.hideInput(AddStorageInActivity.this);

                    if ("".equals(scanContentId.getText().toString())) {
                        AudioUtils.getInstance().speakText("条码不能为空，请输入");
                        Toast.makeText(this, "条码不能为空，请输入", Toast.LENGTH_SHORT).show();
                    } else if (!scanCheck.isChecked() && TextUtils.isEmpty(scanNumber.getText().toString())) {
                        AudioUtils.getInstance().speakText("数量不能为空，请输入");
                        Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                    } else if (!scanCheck.isChecked() && Double.parseDouble(scanNumber.getText().toString()) == 0) {
                        AudioUtils.getInstance().speakText("数量不能为0，请输入");
                        Toast.makeText(this, "数量不能为0，请重新输入", Toast.LENGTH_SHORT).show();
                    } else if (scanCheck.isChecked() && "".equals(scanNumberUnableInput.getText().toString())) {
                        AudioUtils.getInstance().speakText("数量不能为空，请输入");
                        Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                    } else {
                        // n ends as 1 when a row matched (the loop breaks right after) or when the
                        // list is empty. It ends as 0 when the loop ran out without a match,
                        // because every non-matching row sets it to 0.
                        int n = 1;
                        for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                            // Every row visited loses its selection flag, whether it matches or
                            // not. Rows after the first match are not visited and keep their flag.
                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                            myAdapter.notifyDataSetChanged();
                            //先校验条码
                            if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(i).getBarCode())) {
                                //改变选择状态
                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                myAdapter.notifyDataSetChanged();
                                double scanNum = 1;
                                // If the field text does not parse as a number, the exception is
                                // dropped and scanNum stays 1.
                                try {
                                    if ((scanCheck.isChecked())) {
                                        scanNum = Double.valueOf(scanNumberUnableInput.getText().toString());
                                    } else {
                                        scanNum = Double.valueOf(scanNumber.getText().toString());
                                    }
                                } catch (Exception e) {
                                }
                                // Sign rule. A row whose DisBuy is "入" takes only non-negative
                                // quantities. Any other row, including one with a null DisBuy,
                                // takes only non-positive ones. These returns leave the dialog and
                                // smType as they are.
                                if (!"入".equals(editorInsideInStorageList.get(i).getDisBuy()) && scanNum > 0) {
                                    Toast.makeText(this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                                    return;
                                } else if ("入".equals(editorInsideInStorageList.get(i).getDisBuy()) && scanNum < 0) {
                                    Toast.makeText(this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (editorInsideInStorageList.get(i).getCanQty() >= 0) {
                                    // With a non-negative allowance the new total must not exceed
                                    // CanQty. For example, CanQty 10, ZRQty 3, TRQty 2 and a scan
                                    // of 6 gives 11 > 10, so the scan is rejected and the toast
                                    // shows 10 - (3 + 2) = 5.
                                    if ((scanNum + editorInsideInStorageList.get(i).getZRQty() + editorInsideInStorageList.get(i).getTRQty()) > editorInsideInStorageList.get(i).getCanQty()) {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        closeDialog();
                                        smType = true;
                                        showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(i).getCanQty() - (editorInsideInStorageList.get(i).getZRQty() + editorInsideInStorageList.get(i).getTRQty())) + "]");
                                        return;
                                    } else {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        sureKeepOk(i);

                                    }
                                } else {
                                    // With a negative allowance the bound flips: the total must
                                    // not fall below CanQty. For example, CanQty -10, ZRQty -3,
                                    // TRQty -2 and a scan of -6 gives -11 < -10, so it is rejected
                                    // and the toast shows -10 - (-5) = -5.
                                    if ((scanNum + editorInsideInStorageList.get(i).getZRQty() + editorInsideInStorageList.get(i).getTRQty()) < editorInsideInStorageList.get(i).getCanQty()) {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        closeDialog();
                                        smType = true;
                                        showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(i).getCanQty() - (editorInsideInStorageList.get(i).getZRQty() + editorInsideInStorageList.get(i).getTRQty())) + "]");
                                        return;
                                    } else {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        sureKeepOk(i);
                                    }
                                }
                                n = 1;

                                // Only the first row whose barcode matches is handled. Later rows
                                // with the same barcode are left alone.
                                break;
                            } else {
                                closeDialog();
                                smType = true;
                                n = 0;
                            }
                        }
                        // No row took the barcode, so it goes to the lookup for the current mode.
                        if (n == 0) {
                            if (ScanIntType == 1) {
                                qzCodeList(false);
                            } else if (ScanIntType == 2) {
                                WareqzCodeList(false);
                            }
                        }
                        // Reached only when no check returned early. Every rejection path above
                        // returns before this line.
                        Tools.makeWindowLight(AddStorageInActivity.this);
                    }
                    break;
                case 2:
                    CommonUtils.hideInput(AddStorageInActivity.this);
                    // In location mode the location is checked first, before the barcode and the
                    // quantity.
                    if ("".equals(putInStorageGoods.getText().toString())) {
                        AudioUtils.getInstance().speakText("货位不能为空，请输入");
                        Toast.makeText(this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                    } else if ("".equals(scanContentId.getText().toString())) {
                        AudioUtils.getInstance().speakText("条码不能为空，请输入");
                        Toast.makeText(this, "条码不能为空，请输入", Toast.LENGTH_SHORT).show();
                    } else if (!scanCheck.isChecked() && TextUtils.isEmpty(scanNumber.getText().toString())) {
                        AudioUtils.getInstance().speakText("数量不能为空，请输入");
                        Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                    } else if (!scanCheck.isChecked() && Double.parseDouble(scanNumber.getText().toString()) == 0) {
                        AudioUtils.getInstance().speakText("数量不能为0，请输入");
                        Toast.makeText(this, "数量不能为0，请重新输入", Toast.LENGTH_SHORT).show();
                    } else if (scanCheck.isChecked() && "".equals(scanNumberUnableInput.getText().toString())) {
                        AudioUtils.getInstance().speakText("数量不能为空，请输入");
                        Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                    } else {
                        int n = 1;
                        for (int j = 0; j < editorInsideInStorageList.size(); j++) {
                            editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                            myAdapter.notifyDataSetChanged();
                            // Rows that have sub-entries are searched by barcode plus location
                            // first.
                            if (editorInsideInStorageList.get(j).getExplanDetile() != null && editorInsideInStorageList.get(j).getExplanDetile().size() > 0) {
                                boolean isWareCode = false;
                                // A sub-entry matches only when the barcode matches ignoring case
                                // and the location text matches exactly, case included.
                                for (int i = 0; i < editorInsideInStorageList.get(j).getExplanDetile().size(); i++) {
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    //先校验条码和货位
                                    if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(j).getExplanDetile().get(i).getBarCode())
                                            && putInStorageGoods.getText().toString().equals(editorInsideInStorageList.get(j).getExplanDetile().get(i).getWare())
                                    ) {
                                        isWareCode = true;
                                        //改变选择状态
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        double scanNum = 1;
                                        try {
                                            if ((scanCheck.isChecked())) {
                                                scanNum = Double.valueOf(scanNumberUnableInput.getText().toString());
                                            } else {
                                                scanNum = Double.valueOf(scanNumber.getText().toString());
                                            }
                                        } catch (Exception e) {
                                        }
                                        if (!"入".equals(editorInsideInStorageList.get(j).getDisBuy()) && scanNum > 0) {
                                            Toast.makeText(this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                                            return;
                                        } else if ("入".equals(editorInsideInStorageList.get(j).getDisBuy()) && scanNum < 0) {
                                            Toast.makeText(this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // The limit uses the parent row's CanQty, ZRQty and TRQty,
                                        // not any figure from the matched sub-entry.
                                        if (editorInsideInStorageList.get(j).getCanQty() >= 0) {
                                            if ((scanNum + editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty()) > editorInsideInStorageList.get(j).getCanQty()) {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(j).getCanQty() - (editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty())) + "]");
                                                return;
                                            } else {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                // Passes the sub-entry index i together with the row
                                                // index j.
                                                sureWareKeepOk(j, i);

                                            }
                                        } else {
                                            if ((scanNum + editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty()) <
                                                    editorInsideInStorageList.get(j).getCanQty()) {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(j).getCanQty() - (editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty())) + "]");
                                                return;
                                            } else {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                sureWareKeepOk(j, i);
                                            }
                                        }
                                        n = 1;

                                        break;
                                    }
                                }
                                // No sub-entry matched barcode and location, so the row's own
                                // barcode is tried and the location is ignored. This path calls
                                // the single-argument sureWareKeepOk.
                                if (!isWareCode) {
                                    if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(j).getBarCode())) {
                                        //改变选择状态
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        double scanNum = 1;
                                        try {
                                            if ((scanCheck.isChecked())) {
                                                scanNum = Double.valueOf(scanNumberUnableInput.getText().toString());
                                            } else {
                                                scanNum = Double.valueOf(scanNumber.getText().toString());
                                            }
                                        } catch (Exception e) {
                                        }
                                        if (!"入".equals(editorInsideInStorageList.get(j).getDisBuy()) && scanNum > 0) {
                                            Toast.makeText(this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                                            return;
                                        } else if ("入".equals(editorInsideInStorageList.get(j).getDisBuy()) && scanNum < 0) {
                                            Toast.makeText(this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        if (editorInsideInStorageList.get(j).getCanQty() >= 0) {
                                            if ((scanNum + editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty()) > editorInsideInStorageList.get(j).getCanQty()) {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(j).getCanQty() - (editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty())) + "]");
                                                return;
                                            } else {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                sureWareKeepOk(j);

                                            }
                                        } else {
                                            if ((scanNum + editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty()) <
                                                    editorInsideInStorageList.get(j).getCanQty()) {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(j).getCanQty() - (editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty())) + "]");
                                                return;
                                            } else {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                sureWareKeepOk(j);
                                            }
                                        }
                                        n = 1;

                                        break;
                                    } else {
                                        closeDialog();
                                        smType = true;
                                        n = 0;
                                    }
                                }
                            } else {
                                // A row without sub-entries is matched on its barcode alone. The
                                // location is not compared.
                                if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(j).getBarCode())) {
                                    //改变选择状态
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    double scanNum = 1;
                                    try {
                                        if ((scanCheck.isChecked())) {
                                            scanNum = Double.valueOf(scanNumberUnableInput.getText().toString());
                                        } else {
                                            scanNum = Double.valueOf(scanNumber.getText().toString());
                                        }
                                    } catch (Exception e) {
                                    }
                                    if (!"入".equals(editorInsideInStorageList.get(j).getDisBuy()) && scanNum > 0) {
                                        Toast.makeText(this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if ("入".equals(editorInsideInStorageList.get(j).getDisBuy()) && scanNum < 0) {
                                        Toast.makeText(this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (editorInsideInStorageList.get(j).getCanQty() >= 0) {
                                        if ((scanNum + editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty()) > editorInsideInStorageList.get(j).getCanQty()) {
                                            editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            closeDialog();
                                            smType = true;
                                            showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(j).getCanQty() - (editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty())) + "]");
                                            return;
                                        } else {
                                            editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            sureWareKeepOk(j);

                                        }
                                    } else {
                                        if ((scanNum + editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty()) <
                                                editorInsideInStorageList.get(j).getCanQty()) {
                                            editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            closeDialog();
                                            smType = true;
                                            showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(j).getCanQty() - (editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty())) + "]");
                                            return;
                                        } else {
                                            editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            sureWareKeepOk(j);
                                        }
                                    }
                                    n = 1;

                                    break;
                                } else {
                                    closeDialog();
                                    smType = true;
                                    n = 0;
                                }
                            }
                        }
                        // Same fallback as in mode 1. It is reached only when the last row
                        // examined did not take the barcode.
                        if (n == 0) {
                            if (ScanIntType == 1) {
                                qzCodeList(false);
                            } else if (ScanIntType == 2) {
                                WareqzCodeList(false);
                            }
                        }
                        Tools.makeWindowLight(AddStorageInActivity.this);
                    }
                    break;
            }
        }));
        // Cancel leaves scanning mode through closeScanning.
        textView.setOnClickListener(v -> {
            closeScanning();
        });
    }
}
