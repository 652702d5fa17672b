package project.sirui.newsrapp.inventorykeeper.picking;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.PickScanAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickPassBean;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickScanListBean;
import project.sirui.newsrapp.inventorykeeper.picking.bean.SavePick;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Screen for adding picking details. Lines are found by scan or by filter text, and each change to
 * a line's quantity is sent to SavePickingDetail, then copied into pickScanListInside when the
 * reply arrives.
 */
public class AddPickingActivity extends BaseActivity implements PickScanAdapter.Callback {

    private TextView newAddSureButton;

    private EditText scanNumber;
    private EditText pickPopNumber, pickPopRemark;
    private AlertDialog alertDialog1;
    private String reminder;
    private CheckBox scanCheck;

    private ClearEditText scanContentId;

    private TextView scanNumberNoInput;

    private ClearEditText oSListContent;

    private myExpandableListView inventoryListView;
    private PickScanListBean.DetailBean keepObject;
    private PickScanAdapter lhScanAdapter;
    private Gson gson = new Gson();
    private List<PickScanListBean.DetailBean> pickScanListInside = new ArrayList<>();
    private List<PickPassBean.detailBean> keepPickListSingle = new ArrayList<>();

    /**
     * Decides how editorKeepOk sets the quantity: 2 sends the line's full CanPickingQty, and 1
     * sends the popup number and remark. Any other value, including the initial 0, sends a detail
     * with no quantity or remark set.
     */
    private int allInType = 0;
    private int scanType = 1;
    /**
     * Set before the scanner returns. 1 filters the list with the result, 2 passes it to pdaScan,
     * and other values ignore it.
     */
    private int twoScanType;
    private boolean yyType = false;


    /**
     * Sends one edited line to the server. position must be a valid index into pickScanListInside
     * both now and when the reply arrives, since the reply handler writes the new quantity back to
     * that index.
     */
    private void editorKeepOk(int position) {
        PickPassBean pickPassBean = new PickPassBean();
        pickPassBean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", "save_file_name").toString());
        pickPassBean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", "save_file_name").toString());
        pickPassBean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", "save_file_name").toString());
        pickPassBean.setPhone(SharedPreferencesUtil.getData(this, "Phone", "save_file_name").toString());
        pickPassBean.setOperator(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString());
        pickPassBean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name").toString());

        pickPassBean.setPurchaseID(pickScanListInside.get(position).getPurchaseID());

        PickPassBean.detailBean pickObject = new PickPassBean.detailBean();
        if (allInType == 2) {
            pickObject.setQty(pickScanListInside.get(position).getCanPickingQty());
            pickObject.setRemarks("");
        } else if (allInType == 1) {
            double popNumber;
            try {
                // An empty or non-numeric entry becomes 0.0 instead of stopping the save, so a
                // quantity of zero is sent.
                popNumber = Double.valueOf(pickPopNumber.getText().toString());
            } catch (Exception e) {
                popNumber = 0.0;
            }
            pickObject.setQty(popNumber);
            pickObject.setRemarks(pickPopRemark.getText().toString());
        }
        pickObject.setDepot(pickScanListInside.get(position).getDepot());//仓库
        pickObject.setPartInno(pickScanListInside.get(position).getPartInno());//件产品内码号
        pickObject.setWare(pickScanListInside.get(position).getWare());
        pickObject.setVendorInno(String.valueOf(pickScanListInside.get(position).getVendorInno()));//供应商码号
        keepPickListSingle.add(pickObject);
        pickPassBean.setDetailList(keepPickListSingle);
        String mm = gson.toJson(pickPassBean);
        String passJava = AesActivity.encrypt(mm);
        String url;
        url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "SavePickingDetail";
        // The leading "=" in the body sends the ciphertext as a form value with no field name, to
        // match the form-urlencoded media type.
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + passJava)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    // Both onError overloads must re-enable the confirm button and close the
                    // dialog, or a failed save leaves the button unclickable.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        showToast("失败");
                        if (newAddSureButton != null) {
                            newAddSureButton.setClickable(true);
                        }
                        if (alertDialog1 != null && alertDialog1.isShowing()) {
                            alertDialog1.dismiss();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String response) {
                        super.onError(call, e, id, response);
                        showToast("失败");
                        if (newAddSureButton != null) {
                            newAddSureButton.setClickable(true);
                        }
                        if (alertDialog1 != null && alertDialog1.isShowing()) {
                            alertDialog1.dismiss();
                        }

                    }

                    // Any reply body counts as success here; it is neither decrypted nor checked.
                    @Override
                    public void onResponse(String response, int id) {
                        reminder = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (newAddSureButton != null) {
                                    newAddSureButton.setClickable(true);
                                }
                                if (alertDialog1 != null && alertDialog1.isShowing()) {
                                    alertDialog1.dismiss();
                                }
                                // This code is already on the UI thread, so runOnUiThread runs it
                                // at once instead of queuing it.
                                AddPickingActivity.this.runOnUiThread(() -> CommonUtils.showToast(AddPickingActivity.this, "编辑成功"));
                                if (allInType == 2) {
                                    if (pickScanListInside != null && pickScanListInside.size() > 0) {
                                        pickScanListInside.get(position).setQty(pickScanListInside.get(position).getCanPickingQty());
                                    }
                                } else if (allInType == 1) {
                                    double popNumber;
                                    try {
                                        // The popup field is read again when the reply arrives.
                                        // The local quantity matches what was sent only if the
                                        // field has not changed in the meantime.
                                        popNumber = Double.valueOf(pickPopNumber.getText().toString());
                                    } catch (Exception e) {
                                        popNumber = 0.0;
                                    }
                                    if (pickScanListInside != null && pickScanListInside.size() > 0) {
                                        pickScanListInside.get(position).setQty(popNumber);
                                    }
                                }
                                refreshOk();
                                AddPickingActivity.this.runOnUiThread(() -> lhScanAdapter.notifyDataSetChanged());
                            }
                        });
                    }
                });

    }

    /**
     * 保存扫描点确定
     */
    private void scanEditorKeepOk(int index) {
        PickPassBean pickPassBean = new PickPassBean();
        pickPassBean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", "save_file_name").toString());
        pickPassBean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", "save_file_name").toString());
        pickPassBean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", "save_file_name").toString());
        pickPassBean.setPhone(SharedPreferencesUtil.getData(this, "Phone", "save_file_name").toString());
        pickPassBean.setOperator(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString());
        pickPassBean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name").toString());

        pickPassBean.setPurchaseID(pickScanListInside.get(index).getPurchaseID());

        PickPassBean.detailBean pickObject = new PickPassBean.detailBean();
        double popNumber;
        // A scan moves the stored quantity by one unit. With Qty 3, a CanPickingQty of 2 sends 4,
        // while a CanPickingQty of 0 or less sends 2.
        if (pickScanListInside.get(index).getCanPickingQty() > 0.0) {
            popNumber = pickScanListInside.get(index).getQty() + 1.0;
        } else {
            popNumber = pickScanListInside.get(index).getQty() + -1;
        }

        pickObject.setQty(popNumber);
        pickObject.setRemarks("");
        pickObject.setDepot(pickScanListInside.get(index).getDepot());//仓库
        pickObject.setPartInno(pickScanListInside.get(index).getPartInno());//件产品内码号
        pickObject.setWare(pickScanListInside.get(index).getWare());
        pickObject.setVendorInno(String.valueOf(pickScanListInside.get(index).getVendorInno()));//供应商码号
        keepPickListSingle.add(pickObject);
        pickPassBean.setDetailList(keepPickListSingle);
        String mm = gson.toJson(pickPassBean);
        String passJava = AesActivity.encrypt(mm);
        String url;
        url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "SavePickingDetail";
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + passJava)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String response) {
                        super.onError(call, e, id, response);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                // smType goes back to true on every outcome, success or error, so
                                // it never stays false once a request ends.
                                smType = true;
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                smType = true;
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        reminder = response;
                        // Only this path decrypts the reply. A null SavePick is spoken as "正确",
                        // the same as an unfinished save.
                        String pares = AesActivity.decrypt(response);
                        SavePick savePick = gson.fromJson(pares, SavePick.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                smType = true;
                                // keepObject records the line just saved. index is looked up again
                                // here, so the list must not be reordered by ordinaryScanUpData
                                // while the request is in flight.
                                keepObject = pickScanListInside.get(index);
                                refreshOk();
                                if (savePick != null && savePick.isbEnd()) {
                                    AudioUtils.getInstance().speakText("完成");
                                } else {
                                    AudioUtils.getInstance().speakText("正确");
                                }
                                AddPickingActivity.this.runOnUiThread(() -> {
                                    scanContentId.setText("");
                                    // Scrolls to the saved line and clears the scan field for the
                                    // next barcode.
                                    inventoryListView.setSelection(index);
                                    lhScanAdapter.notifyDataSetChanged();
                                });
                            }
                        });

                    }
                });
    }

    /**
     * 保存件产品自己输入点确定
     */
    private void sureKeepOk(int index) {
        PickPassBean pickPassBean = new PickPassBean();
        pickPassBean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", "save_file_name").toString());
        pickPassBean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", "save_file_name").toString());
        pickPassBean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", "save_file_name").toString());
        pickPassBean.setPhone(SharedPreferencesUtil.getData(this, "Phone", "save_file_name").toString());
        pickPassBean.setOperator(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString());
        pickPassBean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name").toString());

        pickPassBean.setPurchaseID(pickScanListInside.get(index).getPurchaseID());

        PickPassBean.detailBean pickObject = new PickPassBean.detailBean();
        double number;
        try {
            // The checkbox decides which field holds the amount. An empty or invalid value becomes
            // 0, so the line's current quantity is sent again unchanged.
            number = scanCheck.isChecked() ? Double.valueOf(scanNumberNoInput.getText().toString()) : Double.valueOf(scanNumber.getText().toString());
        } catch (Exception e) {
            number = 0;
        }
        // The entered amount is added to the stored quantity rather than replacing it: Qty 5 plus
        // 3 sends 8.
        pickObject.setQty(pickScanListInside.get(index).getQty() + number);
        pickObject.setRemarks("");

        pickObject.setDepot(pickScanListInside.get(index).getDepot());//仓库
        pickObject.setPartInno(pickScanListInside.get(index).getPartInno());//件产品内码号
        pickObject.setWare(pickScanListInside.get(index).getWare());
        pickObject.setVendorInno(String.valueOf(pickScanListInside.get(index).getVendorInno()));//供应商码号
        keepPickListSingle.add(pickObject);
        pickPassBean.setDetailList(keepPickListSingle);
        String mm = gson.toJson(pickPassBean);
        String passJava = AesActivity.encrypt(mm);
        String url;
        url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "SavePickingDetail";
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + passJava)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                smType = true;
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String response) {
                        super.onError(call, e, id, response);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                smType = true;
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        reminder = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                smType = true;
                                // index is looked up again when the reply arrives, so the same
                                // no-reorder rule applies as for scans.
                                keepObject = pickScanListInside.get(index);
                                refreshOk();
                                AddPickingActivity.this.runOnUiThread(() -> lhScanAdapter.notifyDataSetChanged());
                                AddPickingActivity.this.runOnUiThread(() -> {
                                    scanContentId.setText("");
                                    scanNumber.setText("");
                                });
                            }
                        });
                    }
                });

    }

    /**
     * 扫码结果 处理
     */
    private boolean smType = true;

    /**
     * 扫码列表处理
     */
    private void ordinaryScanUpData() {
        // With an empty list nothing happens, not even a toast.
        if (pickScanListInside.size() > 0) {
            // keepObject is reset to a blank bean. Afterwards it holds the last match, or stays
            // blank when nothing matches.
            keepObject = new PickScanListBean.DetailBean();
            List<PickScanListBean.DetailBean> screeningList = new ArrayList<>();

            if (!"".equals(oSListContent.getText().toString())) {
                for (int i = 0; i < pickScanListInside.size(); i++) {
                    // A line matches if the text occurs in its BarCode, PartNo or NameC. A null
                    // BarCode only skips that one test.
                    if ((pickScanListInside.get(i).getBarCode() != null && pickScanListInside.get(i).getBarCode().contains(oSListContent.getText().toString())) ||
                            pickScanListInside.get(i).getPartNo().contains(oSListContent.getText().toString()) ||
                            pickScanListInside.get(i).getNameC().contains(oSListContent.getText().toString())) {
                        keepObject = pickScanListInside.get(i);
                        pickScanListInside.remove(keepObject);
                        screeningList.add(keepObject);
                        // the next item has moved into position i
                        i--;
                    }

                }
                if (screeningList.size() == 0) {
                    Toast.makeText(AddPickingActivity.this, "查询不到数据", Toast.LENGTH_SHORT).show();
                } else {
                    // Matches go to the front in their original order, and the first is flagged
                    // through setXuanzetype. The other lines keep their order behind them. With no
                    // match the list stays as it was.
                    pickScanListInside.addAll(0, screeningList);
                    pickScanListInside.get(0).setXuanzetype(true);
                    lhScanAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(AddPickingActivity.this, "列表无数据", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 扫描内容 查询件产品
     */
    public void qrCodeList(boolean showLoading) {
        JSONObject json = new JSONObject();
        try {
            // BarCode carries the scanned text; the other filters are sent empty or false.
            json.put("BarCode", scanContentId.getText().toString());
            json.put("Depot", "");
            json.put("bWare", false);
            json.put("IODate", "");
            json.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            json.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            json.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            json.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            json.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            json.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String pages = json.toString();
        String passJava = AesActivity.encrypt(pages);
        String url;

        // The encrypted JSON is appended to the query string as it is.
        url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "GetPartInfoByBarCode?parameter=" + passJava;

        OkHttpUtils.get().tag(tag)
                .url(url)
                .build()
                .execute(new QzCodeCallback(showLoading));
    }


    /**
     * 处理扫码页面返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with an OK result and data is handled. A cancelled scan or any other
        // result shows the failure toast.
        if (resultCode == RESULT_OK && requestCode == 1 && null != data) {
            String result = data.getStringExtra("result");
            // yyType is set before dispatch, even when twoScanType matches neither branch.
            yyType = true;
            if (twoScanType == 1) {
                scanType = 1;
                oSListContent.setText(result);
                ordinaryScanUpData();
            } else if (twoScanType == 2) {
                pdaScan(result);
            }
        } else {
            Toast.makeText(AddPickingActivity.this, "扫描失败没有数据，请重新扫描或检查条码", Toast.LENGTH_SHORT).show();
        }
    }
}
