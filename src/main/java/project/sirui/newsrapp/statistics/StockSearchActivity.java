/*
 * Shows stock statistic totals for a chosen branch and price type. onCreate loads the branch list,
 * picks a starting branch with getDefaultCorpID and requests retail figures. After that, each
 * price button and the branch picker call listGetServer again with a GroupType code. listGetServer
 * sends an AES-encrypted JSON query to GetStockStatisticSum, parses the decrypted reply into
 * StockSearchBean rows, drops some rows when menu right 99901 is missing, and rebinds the adapter.
 */
package project.sirui.newsrapp.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.StockSearchAdapter;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.statistics.bean.StockSearchBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class StockSearchActivity extends BaseActivity {
    @BindView(R.id.branchofficecheck)
    TextView branchOfficeCheck;
    @BindView(R.id.pingtaijiabutton)
    RadioButton platformButton;
    @BindView(R.id.wholesalebutton)
    RadioButton tradePriceButton;
    @BindView(R.id.wholesalebutton1)
    RadioButton tradePriceButton1;
    @BindView(R.id.cjback)
    TextView back;
    @BindView(R.id.branchoffice)
    TextView branchOffice;
    @BindView(R.id.RadioGrouptwo)
    RadioGroup radioGroupTwo;
    @BindView(R.id.RadioGroupone)
    RadioGroup radioGroupOne;
    @BindView(R.id.wholesalebutton2)
    RadioButton tradePriceButton2;
    @BindView(R.id.wholesalebutton3)
    RadioButton tradePriceButton3;
    @BindView(R.id.wholesalebutton4)
    RadioButton tradePriceButton4;
    @BindView(R.id.retailpricebutton)
    RadioButton retailPriceButton;
    @BindView(R.id.dbpricebutton)
    RadioButton allotPriceButton;
    /**
     * Branch list shared by the picker, getDefaultCorpID and listGetServer; the code treats index
     * 0 as the slot for the entry with the special escaped corp name.
     */
    private List<CorpJsonBean> branchData;
    /**
     * Rows currently shown; replaced by a newly parsed list on each successful response and
     * emptied on error.
     */
    private List<StockSearchBean> listBean = new ArrayList<>();
    private ListView stockList;
    private StockSearchAdapter adapter;
    private StockSearchBean bean;
    /**
     * Branch whose CorpID goes into every request; set from the saved CorpID at start and by the
     * picker afterwards.
     */
    private CorpJsonBean corpSelectBean;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stockserch_layout);
        ButterKnife.bind(this);
        stockList = (ListView) findViewById(R.id.stocklist);
        branchData = CommonUtils.getBranchData(this, "CorpJson", true);
        corpSelectBean = branchData != null ? branchData.get(0) : new CorpJsonBean();
        // Must run before listGetServer, because it may reassign corpSelectBean, whose CorpID and
        // name the first request uses.
        branchOffice.setText(getDefaultCorpID());
        // The first request uses GroupType 0, the retail code, matching the button checked next;
        // setChecked does not fire the click listener, so no second request goes out.
        listGetServer(corpSelectBean.getCorpID(), 0);
        retailPriceButton.setChecked(true);
        // Without menu right 99901, all seven non-retail price buttons are removed from the
        // layout, so retail is the only price type left.
        if (RequestDictionaries.getInstance().getMenuRight("99901")) {
            platformButton.setVisibility(View.VISIBLE);
            allotPriceButton.setVisibility(View.VISIBLE);
            tradePriceButton.setVisibility(View.VISIBLE);
            tradePriceButton1.setVisibility(View.VISIBLE);
            tradePriceButton2.setVisibility(View.VISIBLE);
            tradePriceButton3.setVisibility(View.VISIBLE);
            tradePriceButton4.setVisibility(View.VISIBLE);
        } else {
            platformButton.setVisibility(View.GONE);
            allotPriceButton.setVisibility(View.GONE);
            tradePriceButton.setVisibility(View.GONE);
            tradePriceButton1.setVisibility(View.GONE);
            tradePriceButton2.setVisibility(View.GONE);
            tradePriceButton3.setVisibility(View.GONE);
            tradePriceButton4.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared BottomPopView instance gets its onDestroy call on every pause, not only when
        // the activity finishes.
        BottomPopView.getInstance().onDestroy();
    }

    /**
     * Builds the query for one branch and one price code and returns before the reply arrives. The
     * codes are 0 retail, 1 platformButton, 2 allotPriceButton, and 3 to 7 for tradePriceButton to
     * tradePriceButton4.
     */
    private void listGetServer(int corpID, int groupType) {
        JSONObject object = new JSONObject();
        try {
            // For the special escaped corp name, CorpIDStr lists the other branches. The entry is
            // removed so listToArrayAll sees only real branches, then put back at index 0, which
            // keeps the order only if it started there.
            if (corpSelectBean.getCorpName() != null && "\u5168\u90e8".equals(corpSelectBean.getCorpName())) {
                if (branchData != null && branchData.size() > 0) {
                    branchData.remove(corpSelectBean);
                    String result = CommonUtils.listToArrayAll(branchData);
                    object.put("CorpIDStr", result);
                    branchData.add(0,corpSelectBean);
                }
            } else {
                object.put("CorpIDStr", corpID);
            }
            // Session values come from saved preferences with empty-string defaults; this CorpID
            // is the login's own, separate from the branch filter in CorpIDStr.
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "").toString());
            object.put("GroupType", groupType);
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("UserName", SharedPreferencesUtil.getData(this, "UserName", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            // A JSON failure is only logged; the request below still goes out with whatever fields
            // were set.
            e.printStackTrace();
        }
        // The whole JSON text is encrypted and passed to requestGet under the activity's tag; the
        // reply is decrypted in onResponse.
        RequestUtils.requestGet(tag, "GetStockStatisticSum", AesActivity.encrypt(object.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String startTime) {
                super.onError(call, e, id, startTime);
                // Both error overloads do the same thing: they empty the rows and notify any
                // adapter already created.
                if (listBean != null && listBean.size() > 0)
                    listBean.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (listBean != null && listBean.size() > 0)
                    listBean.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String response, int i) {
                // The reply is decrypted before parsing; listBean then points to the freshly
                // parsed list, not the cleared one.
                response = AesActivity.decrypt(response);
                if (listBean != null && listBean.size() > 0)
                    listBean.clear();
                listBean = gson.fromJson(response, new TypeToken<List<StockSearchBean>>() {
                }.getType());
//                根据登录权限，隐藏或显示库存页面的除税单价及预销售毛利
                if (!RequestDictionaries.getInstance().getMenuRight("99901")) {
                    // Removes matching rows in place, and j-- undoes the loop step after each
                    // removal. For example, with rows [X, Y, Z] where X and Y match, removing X
                    // shifts Y to index 0. j then returns to 0, so Y is tested instead of being
                    // skipped.
                    for (int j = 0; j < listBean.size(); j++) {
                        if (listBean.get(j).getName().contains("除税") || listBean.get(j).getName().contains("含税") || "预销售毛利".equals(listBean.get(j).getName())) {
                            bean = listBean.get(j);
                            listBean.remove(bean);
                            j--;
                        }
                    }
                }
                // A new adapter is built for each response, so the list shows exactly the filtered
                // rows; closeDialog runs only on this success path.
                adapter = new StockSearchAdapter(StockSearchActivity.this, listBean);
                stockList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                closeDialog();
            }
        });
    }


    /**
     * Picks the starting branch from the saved CorpID and returns its name for the label. Scanning
     * in order, the special escaped name selects index 0 and stops; otherwise the first entry with
     * a matching CorpID wins. With [special, A=5, B=7] and saved 7, index 0 is reached first and
     * chosen. With no match at all, corpSelectBean keeps the value set in onCreate.
     */
    private String getDefaultCorpID() {
        String corpID = SharedPreferencesUtil.getData(this, "CorpID", "");
        if (branchData != null) {
            for (int i = 0; i < branchData.size(); i++) {
                if ("\u5168\u90e8".equals(branchData.get(i).getCorpName())) {
                    corpSelectBean = branchData != null ? branchData.get(0) : new CorpJsonBean();
                    break;
                } else if (Integer.parseInt(corpID) == branchData.get(i).getCorpID()) {
                    corpSelectBean = branchData != null ? branchData.get(i) : new CorpJsonBean();
                    break;
                }
            }
        }
        return corpSelectBean.getCorpName();
    }

    @OnClick({R.id.branchofficecheck, R.id.wholesalebutton, R.id.retailpricebutton, R.id.dbpricebutton,
            R.id.wholesalebutton1, R.id.wholesalebutton2, R.id.wholesalebutton3, R.id.wholesalebutton4,
            R.id.pingtaijiabutton, R.id.RadioGrouptwo, R.id.RadioGroupone
    })
    public void onViewClicked(View view) {
        // Cases that clear radioGroupTwo pair with cases that clear radioGroupOne, so picking in
        // one group unchecks the other and only one price type appears selected.
        switch (view.getId()) {
            case R.id.wholesalebutton://批发价
                radioGroupTwo.clearCheck();
                listGetServer(corpSelectBean.getCorpID(), 3);
                break;
            case R.id.wholesalebutton1:
                radioGroupOne.clearCheck();
                listGetServer(corpSelectBean.getCorpID(), 4);
                break;
            case R.id.retailpricebutton://零售
                radioGroupTwo.clearCheck();
                listGetServer(corpSelectBean.getCorpID(), 0);
                break;
            case R.id.wholesalebutton2:
                radioGroupOne.clearCheck();
                listGetServer(corpSelectBean.getCorpID(), 5);
                break;
            case R.id.wholesalebutton3:
                radioGroupOne.clearCheck();
                listGetServer(corpSelectBean.getCorpID(), 6);
                break;
            case R.id.wholesalebutton4:
                radioGroupOne.clearCheck();
                listGetServer(corpSelectBean.getCorpID(), 7);
                break;
            case R.id.dbpricebutton://调拨价
                radioGroupTwo.clearCheck();
                listGetServer(corpSelectBean.getCorpID(), 2);
                break;
            case R.id.pingtaijiabutton://平台价
                radioGroupTwo.clearCheck();
                listGetServer(corpSelectBean.getCorpID(), 1);
                break;
            case R.id.branchofficecheck://选择门店
                // The picker returns the tapped position, which indexes branchData directly, so
                // the displayed names must keep branchData's order.
                BottomPopView.getInstance().bottomPopupWindow(StockSearchActivity.this, CommonUtils.listToArray(branchData), branchOfficeCheck, (parent, popupView, position, id, popupWindow) -> {
                    corpSelectBean = branchData.get(position);
                    if ("\u5168\u90e8".equals(corpSelectBean.getCorpName())) {
                        listGetServer(corpSelectBean.getCorpID(), 0);
                    } else {
                        listGetServer(corpSelectBean.getCorpID(), 0);
                    }
                    // After a pick, the label and the saved branch-name preference follow the new
                    // branch, and the price type resets to retail to match the GroupType 0
                    // requests.
                    branchOffice.setText(corpSelectBean.getCorpName());
                    SharedPreferencesUtil.saveData(StockSearchActivity.this, "branch-name", corpSelectBean.getCorpName());
                    radioGroupTwo.clearCheck();
                    retailPriceButton.setChecked(true);
                    popupWindow.dismiss();
                    listGetServer(corpSelectBean.getCorpID(), 0);
                });
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.cjback)
    public void onViewClicked() {
        finish();
    }
}
