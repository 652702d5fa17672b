package project.sirui.newsrapp.inventorykeeper.inventory;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import project.sirui.newsrapp.home.base.BaseActivity;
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

/**
 * Screen for adding stock-count entries. Each scanned barcode is looked up on the server and
 * matched against the rows in dayClearDetailList, which the InventoryScanAdapter displays.
 */
public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback {

    private LinearLayout wareListSize;
    private TextView wareScanNumber;
    private TextView wareContent;
    private TextView scanNumberTxt;
    private EditText scanNumber;
    private CheckBox scanCheckBox;
    private ClearEditText scanContent;
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailList = new ArrayList<>();
    /**
     * Decides where the looked-up quantity is shown when the user must pick a location: 1 puts it
     * in scanNumberTxt, 2 puts it in the editable scanNumber field, and any other value shows it
     * in neither.
     */
    private int selectType = 1;

    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();
    private InventoryScanAdapter scanAdapter;
    private List<AddQrCodeBean.WareDetailBean> wareDetailBeanArrayList = new ArrayList<>();
    private List<WareBean> wareAddList = new ArrayList<>();
    /**
     * The chosen location detail. This method never resets it, so a choice made during an earlier
     * scan still applies when a later scan returns several locations.
     */
    private AddQrCodeBean.WareDetailBean addQrCodeBean;
    /**
     * Set back to true on every error path and every path that ends without a match. Only saveOk
     * and newAddList, not shown here, handle the other outcome.
     */
    private boolean scanType = true;

    //使用Gson解析扫码的条码数据并进行比较
    private void scanPart() {
        // An empty barcode stops the scan before any request is sent. The message is both spoken
        // and shown as a toast.
        if ("".equals(scanContent.getText().toString())) {
            AudioUtils.getInstance().speakText("条码不能为空，请输入");
            Toast.makeText(this, "条码不能为空，请输入", Toast.LENGTH_SHORT).show();
            return;
        }
        // A quantity is only required when the checkbox is unchecked. When it is checked, an empty
        // quantity field is accepted.
        if (!scanCheckBox.isChecked() && "".equals(scanNumber.getText().toString())) {
            AudioUtils.getInstance().speakText("数量不能为空，请输入");
            Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
            return;
        }
        // The location details from the previous scan must be cleared first. The response handler
        // appends to this list with addAll, so without this step the entries from successive scans
        // would pile up and distort the size checks below.
        if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() > 0) {
            wareDetailBeanArrayList.clear();
            wareScanNumber.setVisibility(View.GONE);
            wareScanNumber.setText("");
            wareListSize.setVisibility(View.GONE);
        }
        String barCodeJson = getBarCodeJson();
        // The base address is read from preferences under the key "IPadress". The endpoint name
        // and the barcode JSON are appended to it as the single "parameter" query value.
        final String url = SharedPreferencesUtil.getData(getApplicationContext(),
                "IPadress", "") + "GetPartInfoByBarCode" + "?parameter=" + barCodeJson;
        OkHttpUtils.get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String errorMsg) {
                        // Both onError overloads set scanType back to true, so a failed request
                        // does not leave it false. Only this overload also speaks an error
                        // message.
                        super.onError(call, e, id, errorMsg);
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
                        // A decrypted "[]" means the server found nothing. A null from decrypt
                        // fails this equals check and is caught by the next branch, so the two
                        // checks can be in either order.
                        if ("[]".equals(AesActivity.decrypt(response))) {
                            Toast.makeText(AddInventoryActivity.this, "没有匹配的单据", Toast.LENGTH_SHORT).show();
                            closeDialog();
                            scanType = true;
                        } else if (AesActivity.decrypt(response) == null) {
                            Toast.makeText(AddInventoryActivity.this, "没有匹配的单据", Toast.LENGTH_SHORT).show();
                            closeDialog();
                            scanType = true;
                        } else {
                            Type type = new TypeToken<List<AddQrCodeBean>>() {
                            }.getType();
                            // The reply is parsed as a list, but only element 0 is used below. Any
                            // further elements are ignored.
                            addQrCodeList = new Gson().fromJson(AesActivity.decrypt(response), type);
                            if (wareAddList != null && wareAddList.size() > 0) {
                                wareAddList.clear();
                            }
                            // Collects only the first result's location details. An empty list
                            // here leads to the "no location detail" matching further down.
                            if (null != wareDetailBeanArrayList && addQrCodeList != null) {
                                if (addQrCodeList.get(0).getWareDetail() != null) {
                                    wareDetailBeanArrayList.addAll(addQrCodeList.get(0).getWareDetail());

                                }
                            }
                            if (addQrCodeList.size() > 0) {
                                //有货位
                                if (addQrCodeList.get(0).isbWare()) {
                                    // Case 1, the part has a location. A row matches on part
                                    // number and location, and also on location property when
                                    // isbWareProperty is set.
                                    scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                    wareContent.setText(addQrCodeList.get(0).getWare());
                                    if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                        // The same scan pattern is used in every branch below.
                                        // Every row's selection flag is cleared as the loop passes
                                        // it. The first matching row goes to saveOk(i) and the
                                        // loop stops. scanInventory only turns false once the last
                                        // row has been passed without a match, so newAddList()
                                        // runs only when no row matched.
                                        boolean scanInventory = true;
                                        for (int i = 0; i < dayClearDetailList.size(); i++) {
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            // With isbWareProperty set, the location property must
                                            // match too. Without it, part number and location are
                                            // enough.
                                            if (addQrCodeList.get(0).isbWareProperty()) {
                                                if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()
                                                        && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare())
                                                        && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                                    dayClearDetailList.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    saveOk(i);
                                                    break;
                                                } else {
                                                    // closeDialog and the scanType reset run for every
                                                    // non-matching row, not just once. This happens even
                                                    // when a later row matches.
                                                    closeDialog();
                                                    scanType = true;
                                                    dayClearDetailList.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    if (i == dayClearDetailList.size() - 1) {
                                                        scanInventory = false;
                                                    }
                                                }
                                            } else if (!addQrCodeList.get(0).isbWareProperty()) {
                                                if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()
                                                        && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare())) {
                                                    dayClearDetailList.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    saveOk(i);
                                                    break;
                                                } else {
                                                    closeDialog();
                                                    scanType = true;
                                                    dayClearDetailList.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    if (i == dayClearDetailList.size() - 1) {
                                                        scanInventory = false;
                                                    }
                                                }
                                            }
                                        }
                                        if (!scanInventory) {
                                            newAddList();
                                        }
                                    } else {
                                        // With no rows to compare against, the scan is always
                                        // added as a new entry.
                                        newAddList();
                                    }
                                    //无货位 按货位明细匹配
                                } else if (wareDetailBeanArrayList != null) {
                                    // Case 2, the part has no location and the server sent no
                                    // location details. An empty location or an empty property on
                                    // the result acts as a wildcard. For example, if location is
                                    // "" and property is non-empty, only the part number and the
                                    // property are compared. If both are "", the part number alone
                                    // decides.
                                    if (wareDetailBeanArrayList.size() == 0) {
                                        if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                            boolean scanInventory = true;
                                            for (int i = 0; i < dayClearDetailList.size(); i++) {
                                                dayClearDetailList.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                if (!"".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()
                                                            && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare())
                                                            && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(i);
                                                        break;
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (i == dayClearDetailList.size() - 1) {
                                                            scanInventory = false;
                                                        }
                                                    }
                                                } else if ("".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()
                                                            && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(i);
                                                        break;
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (i == dayClearDetailList.size() - 1) {
                                                            scanInventory = false;
                                                        }
                                                    }
                                                } else if ("".equals(addQrCodeList.get(0).getWare()) && "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()) {
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(i);
                                                        break;
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (i == dayClearDetailList.size() - 1) {
                                                            scanInventory = false;
                                                        }
                                                    }
                                                } else if (!"".equals(addQrCodeList.get(0).getWare()) && "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()
                                                            && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare())) {
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(i);
                                                        break;
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (i == dayClearDetailList.size() - 1) {
                                                            scanInventory = false;
                                                        }
                                                    }
                                                }
                                            }
                                            if (!scanInventory) {
                                                newAddList();
                                            }
                                        } else {
                                            newAddList();
                                        }
                                    } else if (wareDetailBeanArrayList.size() > 0) {
                                        //1个货位属性
                                        if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() == 1) {
                                            // Exactly one location detail: it is taken as the
                                            // selection and shown without asking the user. Its
                                            // PDWareProperty is compared against the row's
                                            // SWareProperty.
                                            wareContent.setText(wareDetailBeanArrayList.get(0).getWare());
                                            addQrCodeBean = wareDetailBeanArrayList.get(0);
                                            if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                                boolean scanInventory = true;
                                                for (int i = 0; i < dayClearDetailList.size(); i++) {
                                                    dayClearDetailList.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()
                                                            && wareDetailBeanArrayList.get(0).getWare().equals(dayClearDetailList.get(i).getWare())
                                                            && wareDetailBeanArrayList.get(0).getPDWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(i);
                                                        scanInventory = true;
                                                        break;
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        // Unlike the other loops, this one sets the flag to
                                                        // false on every mismatch. The result is the same,
                                                        // because a match sets it back to true before
                                                        // breaking.
                                                        scanInventory = false;
                                                    }
                                                }
                                                if (!scanInventory) {
                                                    newAddList();
                                                }
                                            } else {
                                                newAddList();
                                            }
                                        }
                                        //大于1个货位属性
                                        else if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() > 1) {
                                            //已选定货位时按所选货位匹配
                                            if (addQrCodeBean != null) {
                                                // Several location details, and one was already
                                                // chosen. Matching uses that chosen detail's
                                                // location and property instead of the result's own.
                                                if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                                    boolean scanInventory = true;
                                                    for (int i = 0; i < dayClearDetailList.size(); i++) {
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()
                                                                && addQrCodeBean.getWare().equals(dayClearDetailList.get(i).getWare())
                                                                && addQrCodeBean.getPDWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                                            dayClearDetailList.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            saveOk(i);
                                                            scanInventory = true;
                                                            break;
                                                        } else {
                                                            closeDialog();
                                                            scanType = true;
                                                            dayClearDetailList.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            if (i == dayClearDetailList.size() - 1) {
                                                                scanInventory = false;
                                                            }
                                                        }
                                                    }
                                                    if (!scanInventory) {
                                                        newAddList();
                                                    }
                                                } else {
                                                    newAddList();
                                                }
                                            } else {
                                                //未选定货位，提示选择货位
                                                wareListSize.setVisibility(View.VISIBLE);
                                                // No location chosen yet: show how many are
                                                // available and ask the user to pick. Nothing is
                                                // saved or added on this path, so the barcode has to
                                                // be scanned again after choosing.
                                                wareScanNumber.setVisibility(View.VISIBLE);
                                                wareScanNumber.setText(wareDetailBeanArrayList.size() + "");
                                                //扫入数量
                                                if (selectType == 1) {
                                                    // The looked-up quantity is filled in here so it is
                                                    // ready once a location is picked.
                                                    scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));

                                                } else if (selectType == 2) {
                                                    scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                }
                                                Toast.makeText(AddInventoryActivity.this, "请选择货位", Toast.LENGTH_SHORT).show();
                                                closeDialog();
                                                scanType = true;
                                            }
                                        }
                                    }
                                } else {
                                    newAddList();
                                }
                            } else {
                                // An empty list after parsing is treated the same way as a "[]"
                                // reply.
                                Toast.makeText(AddInventoryActivity.this, "没有匹配的单据", Toast.LENGTH_SHORT).show();
                                closeDialog();
                                scanType = true;
                            }

                        }
                    }

                });
    }

}
