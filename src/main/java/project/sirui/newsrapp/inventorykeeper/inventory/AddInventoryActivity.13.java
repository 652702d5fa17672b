package project.sirui.newsrapp.inventorykeeper.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.InventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

////////////////新增盘点数据/////////////////
public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback {
    private AddQrCodeBean.WareDetailBean addQrCodeBean;
    private TextView beginScan;
    private InventoryScanAdapter scanAdapter;
    private ImageButton scanButton;
    private ClearEditText scanContent;
    private AlertDialog scanDialog;
    private EditText scanNumber;
    private TextView scanNumberTxt;
    private TextView wareContent;
    private LinearLayout wareListSize;
    private TextView wareScanNumber;
    /**
     * Rows are matched against scan results by part number, and where present by ware and
     * property. A matching row's index is passed to saveOk.
     */
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailList = new ArrayList<>();
    /**
     * Only the values 1 and 2 are handled by the response branches.
     */
    private int selectType = 1;
    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();
    /**
     * This list grows with every response, so its size reflects all scans so far, not just the
     * latest one.
     */
    private List<AddQrCodeBean.WareDetailBean> wareDetailBeanArrayList = new ArrayList<>();
    private List<WareBean> wareAddList = new ArrayList<>();
    /**
     * Each scan writes under the single key "GetResponse:", so the map holds at most that one
     * entry from this method.
     */
    private Map<String, String> mapValue = new HashMap<>();
    /**
     * This flag is reset to true in both error callbacks. It is also reset wherever a response in
     * selectType 1 or 2 is handled without calling saveOk or newAddList.
     */
    private boolean scanType = true;

    //////////获取物料信息
    public void addQrCodeRequest() {
        // This method looks up the scanned bar code on the server. Depending on the answer, it
        // updates the inventory list or the quantity field.
        String codeJson = getBarCodeJson();
        // The base address comes from the "IPadress" preference, defaulting to "". The bar code
        // JSON is appended unchanged as the parameter value.
        String addQrCodeUrettl = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetPartInfoByBarCode?parameter=" + codeJson;

        OkHttpUtils
                .get()
                .tag(tag)
                .url(addQrCodeUrettl)
                .build()
                .execute(new StringCallback() {
                    // Only this overload speaks the error prompt. Both overloads set scanType back
                    // to true.
                    @Override
                    public void onError(Call call, Exception e, int id, String errmsg) {
                        super.onError(call, e, id, errmsg);
                        scanType = true;
                        AudioUtils.getInstance().speakText("错误");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Both views are hidden on every response and shown again only in the
                        // multiple locations branch, so a count from an earlier scan never stays
                        // on screen.
                        wareListSize.setVisibility(View.GONE);
                        wareScanNumber.setVisibility(View.GONE);
                        // The string "[]" is compared first, so a null decrypt result does not
                        // throw here. Either an empty array or null is treated as an unknown bar
                        // code and puts the screen back into the start-scan state.
                        if ("[]".equals(AesActivity.decrypt(response)) || AesActivity.decrypt(response) == null) {
                            scanButton.setVisibility(View.GONE);
                            beginScan.setVisibility(View.VISIBLE);
                            scanDialog.dismiss();
                            mistakeDialog();
                            AudioUtils.getInstance().speakText("错误");
                            closeDialog();
                            scanType = true;
                        } else {
                            // Only the first element of the parsed list is used by the code below;
                            // any further elements are ignored.
                            addQrCodeList = new Gson().fromJson(AesActivity.decrypt(response), new TypeToken<List<AddQrCodeBean>>() {
                            }.getType());
                            if (addQrCodeList != null && addQrCodeList.size() > 0) {
                                // The list is emptied only when the response holds at least one
                                // element.
                                if (wareAddList != null && wareAddList.size() > 0) {
                                    wareAddList.clear();
                                }
                                // 记录扫描结果
                                if (addQrCodeList.get(0) != null) {
                                    List<AddQrCodeBean.WareDetailBean> qrCodeWareDetail = addQrCodeList.get(0).getWareDetail();
                                    StringBuilder stb = new StringBuilder();
                                    if (qrCodeWareDetail != null) {
                                        if (qrCodeWareDetail.size() > 0) {
                                            for (int i = 0; i < qrCodeWareDetail.size(); i++) {
                                                if (qrCodeWareDetail.get(i) != null) {
                                                    stb.append(qrCodeWareDetail.get(i).getWare());

                                                }
                                            }
                                        }
                                    }
                                    // The key is fixed, so each successful scan overwrites the
                                    // previous record. The ware list joins every non-null detail's
                                    // ware with no separator; for example, wares "A1" and "B2"
                                    // give "A1B2".
                                    mapValue.put("GetResponse:", "Code:" + scanContent.getText().toString() + "  IsBWare:" + addQrCodeList.get(0).isbWare() + " Ware:" + addQrCodeList.get(0).getWare() + " WareList:" + stb);
                                }
                            }
                            // The details are appended, not replaced, and nothing in this method
                            // clears the list. The empty, single and multiple location branches
                            // below therefore see details from earlier responses as well as this
                            // one.
                            if (wareDetailBeanArrayList != null && addQrCodeList != null && addQrCodeList.get(0).getWareDetail() != null) {
                                wareDetailBeanArrayList.addAll(addQrCodeList.get(0).getWareDetail());
                            }

                            if (addQrCodeList != null && addQrCodeList.size() > 0) {////////判断物料信息内容是否为空，addQrCodeList集合下是否包含内容
                                if (addQrCodeList.get(0).isbWare()) {
                                    // selectType 1 looks for a matching inventory row and either
                                    // saves into it or adds a new one. selectType 2 only fills the
                                    // editable quantity field. Any other value leaves the response
                                    // without closing the dialog or resetting scanType.
                                    if (selectType == 1) {
                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        wareContent.setText(addQrCodeList.get(0).getWare());
                                        if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                            // This flag stays true when a row matches, because the
                                            // loop breaks on the match. It turns false only when
                                            // the last row is reached without a match, and that is
                                            // what triggers adding a new detail. An empty list
                                            // never enters the loop and goes to the else branch
                                            // instead.
                                            boolean boolHaveWareInno = true;  // 最后一条仍不匹配时置为false，新增明细
                                            // Each pass clears the selection flag of the row it
                                            // visits, so rows after a matching row keep their
                                            // flag. On every mismatch the dialog is closed and
                                            // scanType is reset, even if a later row goes on to
                                            // match.
                                            for (int a = 0; a < dayClearDetailList.size(); a++) {
                                                dayClearDetailList.get(a).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                // When the part uses property management, a row
                                                // matches on part number, ware and property.
                                                // Otherwise part number and ware are enough.
                                                if (addQrCodeList.get(0).isbWareProperty()) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(a).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(a).getWare()) && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(a).getSWareProperty())) { ////////若已经管理物料属性////////
                                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                        wareContent.setText(addQrCodeList.get(0).getWare());
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(a, true);
                                                        break;////////直接跳出本次循环
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (a == dayClearDetailList.size() - 1) {
                                                            boolHaveWareInno = false;
                                                        }
                                                    }
                                                    ////////////////物料没有做属性管理//////////////////////
                                                } else if (!addQrCodeList.get(0).isbWareProperty()) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(a).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(a).getWare())) {
                                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                        wareContent.setText(addQrCodeList.get(0).getWare());
                                                        ////更新盘点明细数据
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(a, true);
                                                        break;////////直接跳出本次循环
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (a == dayClearDetailList.size() - 1) {
                                                            boolHaveWareInno = false;
                                                        }
                                                    }
                                                }
                                            }
                                            // This is reached only after a full pass with no
                                            // match, so every visited row has had its selection
                                            // flag cleared.
                                            if (!boolHaveWareInno) {
                                                newAddList(true);
                                            }
                                        } else {
                                            newAddList(true);
                                        }
                                    } else if (selectType == 2) {
                                        // Here the quantity goes into the editable field and no
                                        // row is matched. The dialog is closed and scanType is
                                        // reset directly.
                                        scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        closeDialog();
                                        scanType = true;
                                    }
                                } else if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() == 0) {
                                    if (selectType == 1) {
                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        if (wareDetailBeanArrayList.size() == 0) {
                                            wareContent.setText("");
                                        }
                                        if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                            boolean boolHaveWareInno = true;  // 最后一条仍不匹配时置为false，新增明细
                                            for (int a = 0; a < dayClearDetailList.size(); a++) {
                                                dayClearDetailList.get(a).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                // Parts without location management are matched on
                                                // whichever keys the response fills. With ware and
                                                // property both non-empty, the match uses part, ware
                                                // and property. With an empty ware it uses part and
                                                // property. With both empty it uses the part only,
                                                // and with an empty property it uses part and ware.
                                                // A null is not equal to "", so it counts as
                                                // non-empty here.
                                                if (!"".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) { ////////若是根据仓库，物料，物料属性管理。////////
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(a).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(a).getWare()) && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(a).getSWareProperty())) {
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(a, true);
                                                        break;////////直接跳出本次循环
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (a == dayClearDetailList.size() - 1) {
                                                            boolHaveWareInno = false;
                                                        }
                                                    }
                                                } else if ("".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(a).getPartinno() && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(a).getSWareProperty())) {
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(a, true);
                                                        break;////////直接跳出本次循环
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (a == dayClearDetailList.size() - 1) {
                                                            boolHaveWareInno = false;
                                                        }
                                                    }
                                                } else if ("".equals(addQrCodeList.get(0).getWare()) && "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(a).getPartinno()) {
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(a, true);
                                                        break;////////直接跳出本次循环
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (a == dayClearDetailList.size() - 1) {
                                                            boolHaveWareInno = false;
                                                        }
                                                    }
                                                } else if (!"".equals(addQrCodeList.get(0).getWare()) && "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(a).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(a).getWare())) {
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(a, true);
                                                        break;////////直接跳出本次循环
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (a == dayClearDetailList.size() - 1) {
                                                            boolHaveWareInno = false;
                                                        }
                                                    }
                                                }
                                            }
                                            // As above, a new detail is added only when no row
                                            // matched any of the key combinations.
                                            if (!boolHaveWareInno) {
                                                newAddList(true);
                                            }
                                        } else {
                                            newAddList(true);
                                        }
                                    } else if (selectType == 2) {
                                        scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        closeDialog();
                                        scanType = true;
                                    }
                                } else if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() > 0) {
                                    if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() == 1) {
                                        if (selectType == 1) {
                                            scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                            wareContent.setText(wareDetailBeanArrayList.get(0).getWare());
                                            // The single location detail is kept in a field so
                                            // that it outlives this callback.
                                            addQrCodeBean = wareDetailBeanArrayList.get(0);
                                            if (dayClearDetailList != null && dayClearDetailList.size() > 0) {//////判断dayClearDetailList集合，相同品号更新选中 ///////
                                                // Unlike the other loops, this flag starts false and
                                                // is set true only on a match. The result is the
                                                // same: a new detail is added only when no row
                                                // matched.
                                                boolean boolHaveWareInno = false;
                                                for (int i = 0; i < dayClearDetailList.size(); i++) {
                                                    dayClearDetailList.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    // The ware and property come from the single
                                                    // location detail, not from the top-level response.
                                                    // Its PDWareProperty is compared with the row's
                                                    // SWareProperty.
                                                    if (addQrCodeList.get(0).getPartInno() != dayClearDetailList.get(i).getPartinno() || !wareDetailBeanArrayList.get(0).getWare().equals(dayClearDetailList.get(i).getWare()) || !wareDetailBeanArrayList.get(0).getPDWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                    } else {
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(i, true);
                                                        boolHaveWareInno = true;
                                                        break;////////直接跳出本次循环
                                                    }
                                                }
                                                if (!boolHaveWareInno) {
                                                    newAddList(true);
                                                }
                                            } else {
                                                newAddList(true);
                                            }
                                        } else if (selectType == 2) {
                                            scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                            wareContent.setText(wareDetailBeanArrayList.get(0).getWare());
                                            addQrCodeBean = wareDetailBeanArrayList.get(0);
                                            closeDialog();
                                            scanType = true;
                                        }
                                    } else if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() > 1) {
                                        // 多个货位时显示数量，由用户选择
                                        wareListSize.setVisibility(View.VISIBLE);
                                        wareScanNumber.setVisibility(View.VISIBLE);
                                        wareScanNumber.setText(wareDetailBeanArrayList.size() + "");
                                        if (selectType == 1) {
                                            scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        } else if (selectType == 2) {
                                            scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        }
                                        // No row is matched or added here. The quantity is filled
                                        // in and the user is asked to pick a location.
                                        Toast.makeText(AddInventoryActivity.this, "请选择货位", Toast.LENGTH_SHORT).show();
                                        closeDialog();
                                        scanType = true;
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
