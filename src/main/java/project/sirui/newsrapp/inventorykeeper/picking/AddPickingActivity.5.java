package project.sirui.newsrapp.inventorykeeper.picking;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetPartInfoByBarCodeBean;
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
 * 新建出库单Activity
 */
public class AddPickingActivity extends BaseActivity implements PickScanAdapter.Callback {

    private Gson gson = new Gson();
    // 要提示的内容
    private String reminder;
    // 出库单类
    private List<PickScanListBean> pickScanList = new ArrayList<>();
    // 出库单内部-明细类
    private List<PickScanListBean.DetailBean> pickScanListInside = new ArrayList<>();
    // 保存时提交的明细集合
    private List<PickPassBean.detailBean> keepPickListSingle = new ArrayList<>();
    // 出库单明细的副本
    private List<PickScanListBean.DetailBean> keepPickScanListInside = new ArrayList<>();

    // 二维码列表
    private List<GetPartInfoByBarCodeBean> qRListBean = new ArrayList<>();
    private PickScanListBean.DetailBean keepObject;


    private TextView unFinishNumber;
    private TextView remarkExplain;
    private ClearEditText scanContentId;
    private EditText scanNumber;
    private TextView scanNumberNoInput;
    private PickScanAdapter lhScanAdapter;
    // 自动开启扫描
    private boolean autoOpenScan;

    // 扫描方式，1 或 2
    private int scanType = 1;
    // 扫描状态标记，true 时可处理下一次扫描
    private boolean smType = true;

    /**
     * 扫码后匹配列表中的条目
     */
    private void upAdd() {
        // Nothing can match on an empty list, so the scan is dropped with a toast and smType is
        // reset so the next scan is accepted.
        if (pickScanListInside.size() > 0) {
            int type = 0;                                       // 是否找到匹配条目
            int type10 = 1;                                     // 数量是否未超出可配货数量
            double number = 0;                                  // 还可配货的数量

            keepObject = new PickScanListBean.DetailBean();
            // An empty scan field only closes the dialog and resets smType; no lookup and no save
            // are made.
            if (!"".equals(scanContentId.getText().toString())) {
                // 数量增加了多少
                int moreNumber = 0;
                // Every row whose bar code matches, ignoring case, is tried in order. The first
                // one that can still take the change is passed to scanEditorKeepOk and ends the
                // loop. A row that is already full is skipped with continue, so a later row with
                // the same code gets its turn.
                for (int i = 0; i < pickScanListInside.size(); i++) {  // 查找的条目数量
                    // 查找创建的条目中是否包含查找的条目
                    if (scanContentId.getText().toString().equalsIgnoreCase(pickScanListInside.get(i).getBarCode())) {
                        // 背景变色
                        pickScanListInside.get(i).setXuanzetype(false);     // 设置为-进入-颜色变换
                        lhScanAdapter.notifyDataSetChanged();
                        // Rows with a positive available quantity count up by one per scan, and
                        // all other rows count down by one.
                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                            scanNumberNoInput.setText("1");
                            moreNumber = 1;
                        } else {
                            scanNumberNoInput.setText("-1");
                            moreNumber = -1;
                        }
                        if (scanType == 1) {                    // 扫描录入
                            // Rows with CanPickingQty of zero or more are checked against an upper
                            // limit, and negative ones against a lower limit.
                            if (pickScanListInside.get(i).getCanPickingQty() >= 0) {    // 增加
                                // For example, CanPickingQty 5 with Qty 4 gives 5, which is
                                // accepted. At Qty 5 it gives 6, which is refused with a remaining
                                // number of 0.
                                if (pickScanListInside.get(i).getQty() + moreNumber > pickScanListInside.get(i).getCanPickingQty()) {
                                    type10 = 0;                                      // 数量大于配货数量
                                    pickScanListInside.get(i).setXuanzetype(false);  // 设置为 - 进入 - 颜色变换
                                    lhScanAdapter.notifyDataSetChanged();
                                    closeDialog();
                                    smType = true;
                                    // This is the remaining quantity shown in the toast; for the
                                    // example above it is 5 - 5 = 0. On the negative side it is
                                    // negative, e.g. CanPickingQty -3 with Qty -1 gives -2.
                                    number = pickScanListInside.get(i).getCanPickingQty() - pickScanListInside.get(i).getQty();
                                    type = 1;
                                    continue;
                                } else {
                                    scanEditorKeepOk(i);
                                }
                            } else {                                                     // 减少
                                // With CanPickingQty -3 and Qty -3, adding -1 gives -4, which is
                                // below the limit and is refused.
                                if (pickScanListInside.get(i).getQty() + moreNumber < pickScanListInside.get(i).getCanPickingQty()) {
                                    type10 = 0;                                      // 数量超出配货数量
                                    pickScanListInside.get(i).setXuanzetype(false);  // 设置为 - 进入 - 颜色变换
                                    lhScanAdapter.notifyDataSetChanged();
                                    closeDialog();
                                    smType = true;
                                    number = pickScanListInside.get(i).getCanPickingQty() - pickScanListInside.get(i).getQty();
                                    type = 1;
                                    continue;
                                } else {
                                    scanEditorKeepOk(i);
                                }
                            }
                            // A successful row overrides any refusal recorded for an earlier row
                            // with the same code, so no error toast is shown.
                            type = 1;
                            type10 = 1;
                            break;
                        } else if (scanType == 2) {
                            // In mode 2 nothing is saved here; the quantity field is only
                            // pre-filled with 1 or -1 for the user to confirm or change.
                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                scanNumber.setText(1 + "");
                            } else {
                                scanNumber.setText(-1 + "");
                            }
                            closeDialog();
                            smType = true;
                            type = 1;
                            break;
                        }
                    }
                }
                // No row matched, so the code is passed on to qrCodeList(true).
                if (type == 0) {
                    qrCodeList(true);
                }
                // This is shown only when every matching row was refused; number holds the value
                // from the last refused row.
                if (type10 == 0) {
                    Toast.makeText(this, "数量不能大于[" + CommonUtils.keepTwoDecimal2(number) + "]", Toast.LENGTH_SHORT).show();
                    AudioUtils.getInstance().speakText("错误");
                    closeDialog();
                    smType = true;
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


    /**
     * Saves one row after a QR lookup, taking the quantity from qRListBean.get(0), so that list
     * must hold at least one entry before this is called.
     */
    private void scanQzEditorKeepOk(int position, boolean isFromScan) {
        PickPassBean pickPassBean = new PickPassBean();
        pickPassBean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", "save_file_name").toString()); // 账套名称
        pickPassBean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", "save_file_name").toString()); // 公司ID
        pickPassBean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", "save_file_name").toString()); // 操作员ID
        pickPassBean.setPhone(SharedPreferencesUtil.getData(this, "Phone", "save_file_name").toString());
        pickPassBean.setOperator(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString());
        pickPassBean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name").toString());
        // The picking order ID comes from the row, not from pickScanList.
        pickPassBean.setPurchaseID(pickScanListInside.get(position).getPurchaseID());
        // 保存集合
        PickPassBean.detailBean listBeanInside = new PickPassBean.detailBean();
        // The Qty sent is the new total for the row, not the change. Qty 2 with NQty 3 gives 5 on
        // a row with positive CanPickingQty, and -1 on any other row.
        if (pickScanListInside.get(position).getCanPickingQty() > 0) {
            listBeanInside.setQty(qRListBean.get(0).getNQty() + pickScanListInside.get(position).getQty());
        } else {
            listBeanInside.setQty(-qRListBean.get(0).getNQty() + pickScanListInside.get(position).getQty());
        }
        listBeanInside.setRemarks("");
        listBeanInside.setDepot(pickScanListInside.get(position).getDepot());
        listBeanInside.setPartInno(pickScanListInside.get(position).getPartInno());     // 商品ID
        listBeanInside.setWare(pickScanListInside.get(position).getWare());
        listBeanInside.setVendorInno(String.valueOf(pickScanListInside.get(position).getVendorInno()));
        // This method only appends to keepPickListSingle, and the list is posted as it stands, so
        // entries already in it are sent again with this one.
        keepPickListSingle.add(listBeanInside);

        pickPassBean.setDetailList(keepPickListSingle);
        String jsonStringFormat = gson.toJson(pickPassBean);
        String encrypt = AesActivity.encrypt(jsonStringFormat);
        String urlValue1 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "SavePickingDetail";
        // The body is a form value with an empty field name, followed by the encrypted JSON.
        OkHttpUtils.postString()
                .url(urlValue1)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + encrypt)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    // Both error callbacks only close the dialog and set smType back. A failed
                    // save leaves the row unchanged here, and the next scan is accepted.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                closeDialog();
                                smType = true;
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String errorMsg) {
                        super.onError(call, e, id, errorMsg);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                closeDialog();
                                smType = true;

                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw response, still encrypted, is kept in reminder.
                        reminder = response;
                        String decrypt = AesActivity.decrypt(response);
                        SavePick savePick = gson.fromJson(decrypt, SavePick.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The row is not updated locally here; refreshOk reloads the whole
                                // order from the server, and its callbacks reset smType.
                                keepObject = pickScanListInside.get(position);
                                refreshOk();
                                // Voice feedback is given only for saves started by a scan. bEnd
                                // on the reply announces that the order is complete.
                                if (isFromScan) {
                                    if (savePick != null && savePick.isbEnd()) {
                                        AudioUtils.getInstance().speakText("完成");
                                    } else {
                                        AudioUtils.getInstance().speakText("正确");
                                    }
                                }
                                // This code already runs on the UI thread, so the inner
                                // runOnUiThread runs its block at once.
                                AddPickingActivity.this.runOnUiThread(() -> {
                                    scanNumber.setText("");
                                    scanContentId.setText("");
                                    lhScanAdapter.notifyDataSetChanged();
                                });
                            }
                        });
                    }
                });
    }


    /**
     * Saves one row with the quantity typed into scanNumber, then updates the list locally instead
     * of reloading it.
     */
    private void scanQzYourselfFillInOk(int position, boolean isFromScan) {
        PickPassBean pickPassBean = new PickPassBean();
        pickPassBean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", "save_file_name").toString()); // 账套名称
        pickPassBean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", "save_file_name").toString()); // 公司ID
        pickPassBean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", "save_file_name").toString()); // 操作员ID
        pickPassBean.setPhone(SharedPreferencesUtil.getData(this, "Phone", "save_file_name").toString());
        pickPassBean.setOperator(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString());
        pickPassBean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name").toString());
        pickPassBean.setPurchaseID(pickScanListInside.get(position).getPurchaseID());
        // 保存集合
        PickPassBean.detailBean listBeanInside = new PickPassBean.detailBean();
        // Text that is not a number leaves the change at 0, so the row's current Qty is sent
        // unchanged.
        double number = 0;
        try {
            number = Double.valueOf(scanNumber.getText().toString());
        } catch (Exception e) {

        }
        // The new total is sent, not the change: Qty 2 with "3" typed gives 5, and with "-1" typed
        // gives 1.
        listBeanInside.setQty(number + pickScanListInside.get(position).getQty());
        listBeanInside.setRemarks("");
        listBeanInside.setDepot(pickScanListInside.get(position).getDepot());
        listBeanInside.setPartInno(pickScanListInside.get(position).getPartInno());     // 商品ID
        listBeanInside.setWare(pickScanListInside.get(position).getWare());
        listBeanInside.setVendorInno(String.valueOf(pickScanListInside.get(position).getVendorInno()));
        keepPickListSingle.add(listBeanInside);

        pickPassBean.setDetailList(keepPickListSingle);
        String jsonStringFormat = gson.toJson(pickPassBean);
        String encrypt = AesActivity.encrypt(jsonStringFormat);
        String urlValue1 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "SavePickingDetail";
        OkHttpUtils.postString()
                .url(urlValue1)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + encrypt)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                closeDialog();
                                smType = true;
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String errorMsg) {
                        super.onError(call, e, id, errorMsg);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                closeDialog();
                                smType = true;

                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        reminder = response;
                        String decrypt = AesActivity.decrypt(response);
                        SavePick savePick = gson.fromJson(decrypt, SavePick.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The local update runs on any successful response, whatever
                                // SavePick holds.
                                closeDialog();
                                smType = true;

                                // scanNumber is read again here, so it must not be edited between
                                // sending and the reply, or the local Qty will differ from the one
                                // sent.
                                double number = 0;
                                try {
                                    number = Double.valueOf(scanNumber.getText().toString());
                                } catch (Exception e) {

                                }
                                pickScanListInside.get(position).setQty(pickScanListInside.get(position).getQty() + number);
                                // 背景变色
                                pickScanListInside.get(position).setXuanzetype(true);     // 设置为-进入-颜色变换

                                // 移到列表顶部
                                keepObject = pickScanListInside.get(position);
                                // The GroupPKID loop below reads pickScanListInside.get(0), so it
                                // relies on the row having been moved to index 0.
                                pickScanListInside.remove(keepObject);
                                pickScanListInside.add(0, keepObject);

                                // The copy is kept in step by GroupPKID so that figures taken from
                                // it match the shown rows until the next refresh.
                                for (int i = 0; i < keepPickScanListInside.size(); i++) {
                                    if (pickScanListInside.get(0).getGroupPKID() == keepPickScanListInside.get(i).getGroupPKID()) {
                                        keepPickScanListInside.get(i).setQty(pickScanListInside.get(0).getQty());
                                    }
                                }
                                if (isFromScan) {
                                    if (savePick != null && savePick.isbEnd()) {
                                        AudioUtils.getInstance().speakText("完成");
                                    } else {
                                        AudioUtils.getInstance().speakText("正确");
                                    }
                                }
                                AddPickingActivity.this.runOnUiThread(() -> {
                                    scanNumber.setText("");
                                    scanContentId.setText("");
                                    lhScanAdapter.notifyDataSetChanged();
                                });
                            }
                        });
                    }
                });
    }

    // 刷新出库单
    public void refreshOk() {
        // Reloads the order given by pickScanList.get(0), so pickScanList must hold at least one
        // order when this is called.
        JSONObject parameterJson = new JSONObject();
        try {
            parameterJson.put("PurchaseID", pickScanList.get(0).getPurchaseID());
            parameterJson.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            parameterJson.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            parameterJson.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            parameterJson.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            parameterJson.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            parameterJson.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStringFormat = parameterJson.toString();
        String aesString = AesActivity.encrypt(jsonStringFormat);
        String urlValue = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") +
                "GetPicking?parameter=" + aesString;
        OkHttpUtils.get()
                .tag(tag)
                .url(urlValue)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String errorMsg) {
                        super.onError(call, e, id, errorMsg);
                        smType = true;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        smType = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // smType is reset on every callback path, including an empty reply, so
                        // scanning can go on after a refresh.
                        String decrypt = AesActivity.decrypt(response);
                        smType = true;
                        // The lists are emptied before the reply is checked. A null or "[]" reply
                        // therefore leaves them empty, and closeDialog is not called on that path.
                        if (pickScanList != null && pickScanList.size() > 0) {
                            pickScanList.clear();
                        }
                        if (pickScanListInside != null && pickScanListInside.size() > 0) {
                            pickScanListInside.clear();
                        }
                        if (keepPickScanListInside != null && keepPickScanListInside.size() > 0) {
                            keepPickScanListInside.clear();
                        }
                        // pickScanList is replaced by a new list, while pickScanListInside and
                        // keepPickScanListInside are refilled in place.
                        if (decrypt != null && !"[]".equals(decrypt)) {
                            // 出库单类
                            pickScanList = gson.fromJson(decrypt, new TypeToken<List<PickScanListBean>>() {
                            }.getType());
                            closeDialog();
                            smType = true;
                            // 出库单内部-明细类
                            pickScanListInside.addAll(pickScanList.get(0).getDetail());
                            // 备注刷新
                            if (pickScanList != null && pickScanList.size() > 0 && pickScanList.get(0).getRemarks() != null) {
                                remarkExplain.setText(pickScanList.get(0).getRemarks());
                            }
                            if (keepPickScanListInside != null && keepPickScanListInside.size() > 0) {
                                keepPickScanListInside.clear();
                            }
                            // 出库单内部-明细类
                            keepPickScanListInside.addAll(pickScanListInside);
                            // 未完成的条目数
                            int keepYou = 0;
                            // A row counts as unfinished while its Qty differs from CanPickingQty;
                            // rows at 3/3 and 1/4 give a count of 1.
                            for (int i = 0; i < keepPickScanListInside.size(); i++) {
                                if (keepPickScanListInside.get(i).getQty() != keepPickScanListInside.get(i).getCanPickingQty()) {
                                    keepYou = keepYou + 1;
                                }
                            }
                            unFinishNumber.setText(keepYou + "");

                            // 有未完成的条目就开启扫描
                            if (Integer.valueOf(keepYou) > 0) {
                                // Scanning is reopened only while some row is unfinished.
                                autoOpenScan();
                            }
                            refreshMethods();
                            AddPickingActivity.this.runOnUiThread(() -> lhScanAdapter.notifyDataSetChanged());
                        }
                    }
                });
    }

}
