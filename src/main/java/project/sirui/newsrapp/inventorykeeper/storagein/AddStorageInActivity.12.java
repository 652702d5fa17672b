package project.sirui.newsrapp.inventorykeeper.storagein;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.MultipleDialog;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestBeanInterface;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.UnfinishedAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.ChildListBean;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Screen for one storage-in order: the header, its detail rows and each row's child entries. Every
 * server call encrypts its JSON body with AesActivity and decrypts the reply before parsing.
 */
public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {

    /**
     * Holds whichever popup was opened last. Each open replaces the previous instance.
     */
    private PopupWindow dialogPopupWindow;

    private Gson gson = new Gson();

    private List<ChildListBean> childList = new ArrayList<>();

    private TextView unfinishedContent;

    private ExplainAdapter myAdapter = null;

    /**
     * 加载明细的子项列表
     */
    private void openChildList(int Position) {

        // Loads the child entries of one detail row from GetEntryAgentInfo and rebuilds that row's
        // child list and its two quantity totals. Position indexes editorInsideInStorageList, and
        // the header list must already hold an entry.
        JSONObject jsonObjects = new JSONObject();
        try {
            jsonObjects.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            jsonObjects.put("SubPKID", editorInsideInStorageList.get(Position).getPKID());
            jsonObjects.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObjects.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObjects.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObjects.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObjects.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObjects.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String encryptKey = AesActivity.encrypt(jsonObjects.toString());
        RequestUtils.requestGet(tag, "GetEntryAgentInfo", encryptKey, new StringCallback() {
            @Override
            public void onResponse(String responses, int id) {
                String response = AesActivity.decrypt(responses);
                childList = gson.fromJson(response, new TypeToken<List<ChildListBean>>() {
                }.getType());
                // The response must hold at least one entry. Its first element carries the detail
                // rows and the MyQty and HisQty totals.
                childListDeal = childList.get(0).getDetail();
                EditorStorageInListBean.DetailBean itemDetailDeal = editorInsideInStorageList.get(Position);
                // Empty the row's current child list before refilling it from the response, so a
                // second load does not append the same children again.
                if (editorInsideInStorageList.get(Position).getExplanDetile() != null) {
                    editorInsideInStorageList.get(Position).getExplanDetile().clear();
                }
                for (int i = 0; i < childListDeal.size(); i++) {
                    // Each child takes the header's submit status as its state.
                    childListDeal.get(i).setChildstate(editorInStorageList.get(0).getiSubmitStatus());
                    EditorStorageInListBean.DetailBean.ExplanDetailBean explanDetail = new EditorStorageInListBean.DetailBean.ExplanDetailBean();

                    explanDetail.setPKID(childListDeal.get(i).getPKID());
                    explanDetail.setDepot(childListDeal.get(i).getDepot());
                    explanDetail.setSAgenter(childListDeal.get(i).getSAgenter());
                    explanDetail.setSWareProperty(childListDeal.get(i).getSWareProperty());
                    explanDetail.setWare(childListDeal.get(i).getWare());
                    explanDetail.setUnit(childListDeal.get(i).getUnit());
                    explanDetail.setNQty(childListDeal.get(i).getNQty());
                    explanDetail.setChildState(childListDeal.get(i).getChildstate());
                    explanDetail.setRemarks(childListDeal.get(i).getRemarks());
                    if (editorInsideInStorageList.get(Position).getExplanDetile() == null) {
                        detailList.add(explanDetail);
                        editorInsideInStorageList.get(Position).setExplanDetile(detailList);
                    } else {
                        detailList.add(explanDetail);
                    }

                }
                editorInsideInStorageList.get(Position).setExplanDetile(detailList);
                // ZRQty is filled from MyQty and TRQty from HisQty of the first response entry.
                editorInsideInStorageList.get(Position).setZRQty(childList.get(0).getMyQty());
                editorInsideInStorageList.get(Position).setTRQty(childList.get(0).getHisQty());

                // Posted to the UI thread, because the adapter is only notified from there.
                runOnUiThread(() -> myAdapter.notifyDataSetChanged());

            }
        });
    }

    private AlertDialog alertDialog3;

    private EditText popNumber, popRemark;

    private AutoCompleteTextView popWare;

    private TextView editorPopPartsProperty, editorSureButton;

    private TextView inStorageScanSubmit, inStorageScanExamine;

    /**
     * 入库单主表
     */
    private List<AddRuKuBean> addInStorageList = new ArrayList<>();

    /**
     * 入库单
     */
    private List<EditorStorageInListBean> editorInStorageList = new ArrayList<>();

    /**
     * 明细列表
     */
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();

    /**
     * 编辑确定
     *
     * @param groupPosition 大的位置
     * @param childPosition 小的位置
     */
    private void editorOk(int groupPosition, int childPosition) {

        // Sends the edited child row to EditEntryAgent. EndQty is always sent as 0. Quantity,
        // ware, property and remarks are read from the edit dialog fields.
        JSONObject jsonObjects = new JSONObject();
        List<EditorStorageInListBean.DetailBean.ExplanDetailBean> explanDetail = editorInsideInStorageList.get(groupPosition).getExplanDetile();
        try {
            jsonObjects.put("PurchaseID", editorInsideInStorageList.get(groupPosition).getPurchaseID());
            jsonObjects.put("AgentPKID", explanDetail.get(childPosition).getPKID());

            jsonObjects.put("SubPKID", editorInsideInStorageList.get(groupPosition).getPKID());
            jsonObjects.put("Qty", popNumber.getText().toString());
            jsonObjects.put("EndQty", 0);
            jsonObjects.put("Depot", explanDetail.get(childPosition).getDepot());
            jsonObjects.put("Ware", popWare.getText().toString());
            jsonObjects.put("sWareProperty", editorPopPartsProperty.getText().toString());
            jsonObjects.put("Remarks", popRemark.getText().toString());
            jsonObjects.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObjects.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObjects.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObjects.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObjects.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObjects.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String encryptKey = AesActivity.encrypt(jsonObjects.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", encryptKey, new StringCallback() {
            @Override
            public void onResponse(String responses, int id) {
                // Both success and error re-enable the confirm button and close the dialog, so the
                // user can retry.
                editorSureButton.setClickable(true);
                alertDialog3.dismiss();

                String response = AesActivity.decrypt(responses);
                addInStorageList = gson.fromJson(response, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                List<EditorStorageInListBean.DetailBean.ExplanDetailBean> explanDetailBean = editorInsideInStorageList.get(groupPosition).getExplanDetile();
                EditorStorageInListBean.DetailBean.ExplanDetailBean childOne = explanDetailBean.get(childPosition);
                // A quantity that is not a number is treated as 0 here and in each branch below.
                double currentNumber = 0;
                try {
                    currentNumber = Double.valueOf(popNumber.getText().toString());
                } catch (Exception e) {
                    currentNumber = 0;
                }
                // Swap the row's old quantity for the typed one in the detail total. Example:
                // ZRQty 10, row NQty 3, typed 5 gives 10 - 3 + 5 = 12. Text that does not parse
                // counts as 0.
                editorInsideInStorageList.get(groupPosition).setZRQty(editorInsideInStorageList.get(groupPosition).getZRQty() - explanDetailBean.get(childPosition).getNQty() + currentNumber);
                // If the server returns an AgentPKID different from the edited row's PKID, the
                // edit was merged into another row. This row is removed and its new quantity is
                // added to the row holding that PKID. Example: row A goes from 3 to 5 and the
                // server returns B's PKID, with B at 4. A is removed and B becomes 9.
                if (explanDetailBean.get(childPosition).getPKID() != addInStorageList.get(0).getAgentPKID()) {
                    explanDetailBean.remove(childPosition);
                    for (int i = 0; i < explanDetailBean.size(); i++) {
                        if (addInStorageList.get(0).getAgentPKID() == explanDetailBean.get(i).getPKID()) {
                            explanDetailBean.get(i).setWare(popWare.getText().toString());
                            try {
                                currentNumber = Double.valueOf(popNumber.getText().toString());
                            } catch (Exception e) {
                                currentNumber = 0;
                            }
                            explanDetailBean.get(i).setNQty(explanDetailBean.get(i).getNQty() + currentNumber);
                            explanDetailBean.get(i).setSWareProperty(editorPopPartsProperty.getText().toString());
                            break;
                        }
                    }
                } else {
                    // Same PKID: the row is overwritten in place with the typed values and takes
                    // the returned AgentPKID.
                    childOne.setWare(popWare.getText().toString());
                    try {
                        currentNumber = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {
                        currentNumber = 0;
                    }
                    childOne.setNQty(currentNumber);
                    childOne.setSWareProperty(editorPopPartsProperty.getText().toString());
                    childOne.setPKID(addInStorageList.get(0).getAgentPKID());
                }

                editorShellList();
                runOnUiThread(() -> myAdapter.notifyDataSetChanged());
            }

            @Override
            public void onError(Call call, Exception e, int id, String responses) {
                super.onError(call, e, id, responses);
                editorSureButton.setClickable(true);
                alertDialog3.dismiss();
            }
        });
    }

    /**
     * 删除配件
     *
     * @param groupPosition 大的位置
     * @param childPosition 小的位置
     */
    private void deleteChildItem(int groupPosition, int childPosition) {

        // Deletes one child row on the server. The local row is removed only after the server
        // responds.
        JSONObject jsonObjects = new JSONObject();
        List<EditorStorageInListBean.DetailBean.ExplanDetailBean> childOne = editorInsideInStorageList.get(groupPosition).getExplanDetile();

        try {
            jsonObjects.put("PurchaseID", editorInsideInStorageList.get(groupPosition).getPurchaseID());
            jsonObjects.put("AgentPKID", childOne.get(childPosition).getPKID());
            jsonObjects.put("SubPKID", editorInsideInStorageList.get(groupPosition).getPKID());
            jsonObjects.put("PurchaseXSID", editorInsideInStorageList.get(groupPosition).getPurchaseXSID());
            // Before the header list is filled, EntryType is sent as an empty string.
            if (editorInStorageList.size() > 0) {
                jsonObjects.put("EntryType", editorInStorageList.get(0).getEntryType());
            } else {
                jsonObjects.put("EntryType", "");
            }
            jsonObjects.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObjects.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObjects.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObjects.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObjects.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObjects.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encryptedString = AesActivity.encrypt(jsonObjects.toString());
        RequestUtils.requestPost(tag, "DeleteEntryAgent", encryptedString, new StringCallback() {
            @Override
            public void onResponse(String responses, int id) {
                // childOne is the list captured when the request was built, and childPosition is
                // the index it had then.
                childOne.remove(childPosition);
                editorShellList();
                runOnUiThread(() -> myAdapter.notifyDataSetChanged());
            }
        });
    }

    /**
     * Shared child list that openChildList fills and sets on the loaded detail row.
     */
    private List<EditorStorageInListBean.DetailBean.ExplanDetailBean> detailList = new ArrayList<>();

    private List<ChildListBean.DetailBean> childListDeal = new ArrayList<>();

    private List<CheckBean> checkBeanList = new ArrayList<>();

    private LinearLayout unfinishedChoice;

    private interface Callback {
        void callback();
    }

    /**
     * Filter popup anchored under unfinishedChoice. It lists checkBeanList and writes the chosen
     * name into unfinishedContent.
     */
    private void unfinishedShowPopupWindow() {

        View view = getLayoutInflater().inflate(R.layout.popup_window2, null);
        dialogPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside the popup dismiss it.
        dialogPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置PopupWindow外部区域是否可触摸
        dialogPopupWindow.setOutsideTouchable(true);
        dialogPopupWindow.showAsDropDown(unfinishedChoice, 0, 0, Gravity.START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            dialogPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
            dialogPopupWindow.update();
        } else {
            if (dialogPopupWindow != null) {
                dialogPopupWindow.showAsDropDown(view, 0, 0);
                dialogPopupWindow.update();
            }
        }

        ListView listView = view.findViewById(R.id.lv_list);
        UnfinishedAdapter adapter = new UnfinishedAdapter(checkBeanList, this);
        listView.setAdapter(adapter);

        // The tapped entry and any entry with the same name are marked selected, and all others
        // are cleared. The label takes the tapped entry's name.
        listView.setOnItemClickListener((parent, view1, positions, id) -> {
            unfinishedContent.setText(checkBeanList.get(positions).getName());
            List<CheckBean> list = new ArrayList<>();
            for (CheckBean project : checkBeanList) {
                if (project.getName().equals(checkBeanList.get(positions).getName())) {
                    project.setSelect(true);
                } else {
                    project.setSelect(false);
                }
                list.add(project);
            }
            checkBeanList.clear();
            checkBeanList.addAll(list);
            adapter.notifyDataSetChanged();

            // The list is reloaded with the new filter before the popup closes.
            refreshMethods();
            dialogPopupWindow.dismiss();
        });
    }

    /**
     * 排序显示布局
     */
    private List<CheckBean> checkBeanLists = new ArrayList<>();
    private TextView wareRank;
    /**
     * true means the next tap on a sort entry sorts, and false means it reverses.
     */
    boolean isGoodsOrder = true;


    //排序显示布局
    private void unfinishedShowPopupWindows() {
        // Sort-order popup built on the same layout as the filter popup. It reassigns
        // dialogPopupWindow, so only the most recently opened popup can be dismissed through the
        // field.
        View view = getLayoutInflater().inflate(R.layout.popup_window2, null);
        dialogPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        dialogPopupWindow.showAsDropDown(unfinishedChoice, 0, 0, Gravity.START);
        dialogPopupWindow.setBackgroundDrawable(new ColorDrawable());
        dialogPopupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            dialogPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
            dialogPopupWindow.update();
        } else {
            if (dialogPopupWindow != null) {
                dialogPopupWindow.showAsDropDown(view, 0, 0);
                dialogPopupWindow.update();
            }
        }

        ListView listView = view.findViewById(R.id.lv_list);
        UnfinishedAdapter adapter = new UnfinishedAdapter(checkBeanLists, this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view1, positions, id) -> {
            wareRank.setText(checkBeanLists.get(positions).getName());
            List<CheckBean> list = new ArrayList<>();
            for (CheckBean project : checkBeanLists) {
                if (project.getName().equals(checkBeanLists.get(positions).getName())) {
                    project.setSelect(true);
                } else {
                    project.setSelect(false);
                }
                list.add(project);
            }
            checkBeanLists.clear();
            checkBeanLists.addAll(list);
            adapter.notifyDataSetChanged();

            if (RequestBeanInterface.ORDER_GOODS_PARTS[2].equals(wareRank.getText().toString())
                    || RequestBeanInterface.ORDER_GOODS_PARTS[3].equals(wareRank.getText().toString())) {
                //正倒序
                if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                    // isGoodsOrder is shared by both sort keys, so the toggle state carries over
                    // when the chosen key changes.
                    if (isGoodsOrder) {
                        // The first tap sorts ascending by ImportPKID. The next tap reverses the
                        // current order, and taps keep alternating. Example: 5 - 9 is negative, so
                        // 5 comes before 9.
                        Collections.sort(editorInsideInStorageList, (t0, t1) -> {
                            return t0.getImportPKID() - t1.getImportPKID();
                        });
                        isGoodsOrder = false;
                    } else {
                        Collections.reverse(editorInsideInStorageList);
                        isGoodsOrder = true;
                    }
                }
                if (myAdapter != null) {
                    // Invalidate instead of just notifying, because the rows are reordered and not
                    // edited.
                    myAdapter.notifyDataSetInvalidated();
                }
            } else if (RequestBeanInterface.ORDER_GOODS_PARTS[0].equals(wareRank.getText().toString())
                    || RequestBeanInterface.ORDER_GOODS_PARTS[1].equals(wareRank.getText().toString())) {
                //正倒序
                if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                    if (isGoodsOrder) {
                        // Entries 0 and 1 of ORDER_GOODS_PARTS sort by part number with the same
                        // ascending-then-reverse toggle.
                        Collections.sort(editorInsideInStorageList, (t0, t1) -> {
                            return t0.getPartNo().compareTo(t1.getPartNo());
                        });
                        isGoodsOrder = false;
                    } else {
                        Collections.reverse(editorInsideInStorageList);
                        isGoodsOrder = true;
                    }
                }
                if (myAdapter != null) {
                    myAdapter.notifyDataSetInvalidated();
                }
            }
            dialogPopupWindow.dismiss();
        });
    }

    private void showCompleteDialog() {
        // 创建 Dialog
        MultipleDialog mDialog = new MultipleDialog(this);
        // Submit and examine reuse the click handlers of the existing buttons through
        // performClick, so both paths run the same logic.
        mDialog.setTitleText("扫码完成")
                .setContentText("此单已全部扫码完毕！")
                .setContentColor(R.color.textcolor)
                .addSolidBtn("提交", dialog -> {
                    // 执行提交处理
                    dialog.dismiss();
                    inStorageScanSubmit.performClick();
                })
                .addSolidBtn("审核", dialog1 -> {
                    // 执行审核处理
                    dialog1.dismiss();
                    inStorageScanExamine.performClick();
                })
                .addHollowBtn("取消")
                .show();
    }
}
