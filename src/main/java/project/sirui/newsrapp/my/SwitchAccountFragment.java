/*
 * Lists the account sets for the stored CustomerID and lets the user switch the active one.
 * onResume fetches the list via accountList, which rebuilds the adapter and ticks the entry
 * matching the stored ZTName. The adapter calls back into itemCheck and ModifyCheck. Picking an
 * entry with LoginID 1 or more first sets it as default on the server, then logs in through
 * postString. On that login, MyStringCallback writes the returned profile and tokens via
 * saveDefaultData and starts LongRunningService. An entry with a lower LoginID goes to BindTheUser
 * instead. All requests share one tag, which onStop cancels.
 */
package project.sirui.newsrapp.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.bean.AccountBean;
import project.sirui.newsrapp.home.bean.LogReturnBean;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.information.utils.YJLUserSP;
import project.sirui.newsrapp.my.adapter.AccountListAdapter;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.ThreadPoolManager;
import project.sirui.newsrapp.utils.tool.Tools;

public class SwitchAccountFragment extends Fragment implements AccountListAdapter.Callback {

    @BindView(R.id.datalist)
    ListView datalist;
    /**
     * Recreated on every list response. It is null until the first one arrives, which
     * MyStringCallback checks before notifying.
     */
    private AccountListAdapter Adapter;
    /**
     * Replaced by a new list on each list response. Positions passed to itemCheck and ModifyCheck
     * index into the list the current adapter was built with.
     */
    private List<AccountBean> accountBeanList = new ArrayList<>();
    private Gson gson = new Gson();
    private String tag = SwitchAccountFragment.class.getSimpleName();
    /**
     * Holds the update link from the last login error whose text contained http.
     */
    private String urlResult;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.switch_account_view, container, false);
        // Binds datalist through SwitchAccountFragment_ViewBinding; onDestroyView releases the
        // returned Unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sends PhoneMac, Phone and CustomerID, which defaults to the text 0. The encrypted JSON is
     * appended as the parameter query value to the ZTList path under the stored IPadress base and
     * sent as a GET.
     */
    private void accountList() {
        JSONObject object = new JSONObject();
        try {
            object.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
            object.put("CustomerID", SharedPreferencesUtil.getData(getActivity(), "CustomerID", "0"));
            object.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = AesActivity.encrypt(object.toString());
        String baseUrl = SharedPreferencesUtil.getData(getActivity(), "IPadress", "");
        String mainBaseUrl = baseUrl + "ZTList" + "?parameter=" + content;
        OkHttpUtils
                .get()
                .tag(tag)
                .url(mainBaseUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Empties the list the previous adapter still holds; the parsed response
                        // then becomes a new list object.
                        if (accountBeanList != null && accountBeanList.size() > 0) {
                            accountBeanList.clear();
                        }
                        if (response != null) {
                            String decrypt = AesActivity.decrypt(response);
                            // The decrypted JSON is parsed as an array of AccountBean. A null
                            // result, as Gson gives for null or empty text, becomes an empty list,
                            // so the adapter and the loop always get a list.
                            accountBeanList = gson.fromJson(decrypt, new TypeToken<List<AccountBean>>() {
                            }.getType());
                            if (accountBeanList == null) {
                                accountBeanList = new ArrayList<>();
                            }
                            Adapter = new AccountListAdapter(getActivity(), accountBeanList, SwitchAccountFragment.this);
                            datalist.setAdapter(Adapter);
                            // Ticks each entry whose ZTName equals the stored ZTName and whose
                            // LoginID is above 0. With stored ZTName A, entries (A, 5), (A, 0) and
                            // (B, 3) tick only the first.
                            for (int i = 0; i < accountBeanList.size(); i++) {
                                if (SharedPreferencesUtil.getData(getActivity(),"ZTName","").equals(accountBeanList.get(i).getZTName())
                                        && accountBeanList.get(i).getLoginID() > 0) {
                                    accountBeanList.get(i).setImageShowType(true);
                                }
                            }
                            Adapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding; the binding class throws IllegalStateException if it
        // is unbound twice.
        unbinder.unbind();
    }

    @Override
    public void itemCheck(int position) {
        // LoginID 0 or below does not switch. Instead, BindTheUser opens with a fresh AccountBean
        // carrying only ZTName and LoginID under the oldLogin extra.
        if (accountBeanList.get(position).getLoginID() < 1) {
            AccountBean accountBean = new AccountBean();
            accountBean.setZTName(accountBeanList.get(position).getZTName());
            accountBean.setLoginID(accountBeanList.get(position).getLoginID());
            Intent accountIntent = new Intent();
            accountIntent.setClass(getActivity(), BindTheUser.class);
            accountIntent.putExtra("oldLogin", accountBean);
            startActivity(accountIntent);
        } else {
            // Single selection: all ticks are cleared and the chosen row is ticked and redrawn
            // before the server calls start. The list therefore changes even if those calls later
            // fail.
            for (int i = 0; i < accountBeanList.size(); i++) {
                accountBeanList.get(i).setImageShowType(false);
            }
            accountBeanList.get(position).setImageShowType(true);
            Adapter.notifyDataSetChanged();
            SetDefaultZTName(accountBeanList.get(position).getZTName(), accountBeanList.get(position).getLoginID());
        }
    }

    /**
     * Opens BindTheUser for any row, whatever its LoginID, with the same two-field copy as
     * itemCheck.
     */
    @Override
    public void ModifyCheck(int position) {
        AccountBean accountBean = new AccountBean();
        accountBean.setZTName(accountBeanList.get(position).getZTName());
        accountBean.setLoginID(accountBeanList.get(position).getLoginID());
        Intent accountIntent = new Intent();
        accountIntent.setClass(getActivity(), BindTheUser.class);
        accountIntent.putExtra("oldLogin", accountBean);
        startActivity(accountIntent);
    }

    /**
     * Posts CustomerID, the chosen ZTName and LoginID, Phone and PhoneMac to SetDefaultZTName as
     * an '='-prefixed encrypted form body.
     */
    private void SetDefaultZTName(String ztName, int loginID) {
        JSONObject object = new JSONObject();

        try {
            object.put("CustomerID", SharedPreferencesUtil.getData(getActivity(), "CustomerID", "0"));
            object.put("ZTName", ztName);
            object.put("LoginID", loginID);
            object.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String baseUrl = "https://service.example:61223/api/";
        String setDefaultZTName = "M8Droid/" + "SetDefaultZTName";
        String mainBaseUrl = baseUrl + setDefaultZTName;
        OkHttpUtils.postString()
                .tag(tag)
                .url(mainBaseUrl)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(object.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The cast requires the host to be a BaseActivity, and its dialog is
                        // closed only while that activity is alive. The login in postString is
                        // chained from onResponse only.
                        BaseActivity activity = (BaseActivity) getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.closeDialog();
                        }
                        postString(ztName, loginID);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume, including after returning from BindTheUser, but only
        // when a CustomerID is stored.
        if (!"".equals(SharedPreferencesUtil.getData(getActivity(), "CustomerID", ""))) {
            accountList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels every pending request with this fragment's tag: the list, default-set and login
        // calls alike.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * Logs in to the chosen account set. ZTName, the version from Tools.getVersionName, LoginID,
     * Phone, PhoneMac, bGetToken true and CustomerID are encrypted and posted to NewLogin under
     * the stored IPadress base.
     */
    private void postString(String account, int accountID) {
        JSONObject params;
        params = new JSONObject();
        try {
            params.put("ZTName", account);
            params.put("ClientVersion", Tools.getVersionName(getActivity()));
            params.put("LoginID", accountID);
            params.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
            params.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
            params.put("bGetToken", true);
            params.put("CustomerID", SharedPreferencesUtil.getData(getActivity(), "CustomerID", "0"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String baseUrl = SharedPreferencesUtil.getData(getActivity(), "IPadress", "");
        String mainBaseUrl = baseUrl + "NewLogin";
        OkHttpUtils.postString().tag(tag).url(mainBaseUrl).mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(params.toString())).build().execute(new MyStringCallback());
    }

    /**
     * Handles the NewLogin reply; list holds the last response parsed by this callback instance.
     */
    public class MyStringCallback extends StringCallback {
        List<LogReturnBean> list = new ArrayList<>();

        @Override
        public void onError(Call call, Exception e, int id, String errMessage) {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.closeDialog();
            }
            // Text containing http is taken as an update link. It is kept in urlResult, the second
            // flag is saved as false, and Tools.showUpdateDialog shows it. Any other text is
            // toasted. The host dialog is closed first in both cases.
            if (errMessage.contains("http")) {
                urlResult = errMessage;
                SharedPreferencesUtil.saveData(getActivity(), "second", false);
                Tools.showUpdateDialog(getActivity(), urlResult);
            } else {
                Toast.makeText(getActivity(), errMessage, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // A null decryption result does nothing. Otherwise the profile is saved before the
            // adapter refresh and the service start.
            String decrypt = AesActivity.decrypt(response);
            if (decrypt != null) {
                list = gson.fromJson(decrypt, new TypeToken<List<LogReturnBean>>() {
                }.getType());
                saveDefaultData(list);
                if (Adapter != null) {
                    Adapter.notifyDataSetChanged();
                }
                // Runs on a pool thread and starts the service only while the fragment is
                // attached. The cast means the host must be AssociatedCompanies.
                ThreadPoolManager.getInstance().runOnThread(() -> {
                    if (getActivity() == null) {return;}//异常闪退处理
                    Intent textIntent = new Intent(getActivity(), LongRunningService.class);
                    AssociatedCompanies activity = (AssociatedCompanies) getActivity();
                    if (activity != null) { activity.startService(textIntent); }
                });
            }
        }
    }

    /**
     * Only the first LogReturnBean is used. A null or empty list writes nothing, so the previous
     * account's values stay in place.
     */
    private void saveDefaultData(List<LogReturnBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        SharedPreferencesUtil.saveData(getActivity(), "FIRST", false);
        SharedPreferencesUtil.saveData(getActivity(), "FIRSTZTNAME", true);
        SharedPreferencesUtil.saveData(getActivity(), "PerIdentity", list.get(0).getPerIdentity());
        // Numeric ids are stored as text, via String.valueOf or string concatenation. Readers such
        // as getType in SettingActivity, which reads LoginID with a string default, therefore get
        // strings.
        SharedPreferencesUtil.saveData(getActivity(), "LoginID", String.valueOf(list.get(0).getLoginID()));
        SharedPreferencesUtil.saveData(getActivity(), "ZTPwd", list.get(0).getZTPwd());
        SharedPreferencesUtil.saveData(getActivity(), "UserNo", list.get(0).getUserNo());
        SharedPreferencesUtil.saveData(getActivity(), "UserName", list.get(0).getUserName());
        SharedPreferencesUtil.saveData(getActivity(), "bAdmin", list.get(0).isBAdmin());
        SharedPreferencesUtil.saveData(getActivity(), "bCorpSys", list.get(0).isBCorpSys());
        SharedPreferencesUtil.saveData(getActivity(), "PlatFormUserID", String.valueOf(list.get(0).getPlatFormUserID()));
        SharedPreferencesUtil.saveData(getActivity(), "CorpID", String.valueOf(list.get(0).getCorpID()));
        SharedPreferencesUtil.saveData(getActivity(), "CorpName", list.get(0).getCorpName());
        SharedPreferencesUtil.saveData(getActivity(), "MenuRightStr", list.get(0).getMenuRightStr());
        SharedPreferencesUtil.saveData(getActivity(), "MgeDepotStr", list.get(0).getMgeDepotStr());
        SharedPreferencesUtil.saveData(getActivity(), "DepotStr", list.get(0).getDepotStr());
        SharedPreferencesUtil.saveData(getActivity(), "ReceiptDepotStr", list.get(0).getReceiptDepotStr());
        SharedPreferencesUtil.saveData(getActivity(), "DataStr", list.get(0).getDataStr());
        SharedPreferencesUtil.saveData(getActivity(), "CorpStr", list.get(0).getCorpStr());
        SharedPreferencesUtil.saveData(getActivity(), "VenCorpStr", list.get(0).getVenCorpStr());
        // Quotale is stored as text with exactly two decimals and no grouping, using the default
        // locale's decimal separator. For example, 1234.5 becomes 1234.50 and 0.3 becomes 0.30.
        double quotale = list.get(0).getQuotale();
        DecimalFormat decimalFormat = new DecimalFormat("###0.00");
        String strquotale = decimalFormat.format(quotale);// 返回String
        SharedPreferencesUtil.saveData(getActivity(), "Quotale", strquotale);
        SharedPreferencesUtil.saveData(getActivity(), "bLowIprc", list.get(0).isBLowIprc());
        SharedPreferencesUtil.saveData(getActivity(), "ZTName", list.get(0).getZTName());
        SharedPreferencesUtil.saveData(getActivity(), "PriceType", "" + list.get(0).getPriceType());
        SharedPreferencesUtil.saveData(getActivity(), "FirstLevel", "" + list.get(0).getFirstLevel());
        SharedPreferencesUtil.saveData(getActivity(), "PriceRatio", "" + list.get(0).getPriceRatio());
        SharedPreferencesUtil.saveData(getActivity(), "TopPriceRatio", "" + list.get(0).getTopPriceRatio());
        SharedPreferencesUtil.saveData(getActivity(), "SRProvince", list.get(0).getSRProvince());
        SharedPreferencesUtil.saveData(getActivity(), "OrderModule", list.get(0).getOrderModule());
        SharedPreferencesUtil.saveData(getActivity(), "SaleModule", list.get(0).getSaleModule());
        SharedPreferencesUtil.saveData(getActivity(), "SelfPart", list.get(0).isSelfPart());
        // With a prefix, both tokens take the form token<prefix>=<value>: prefix A and token xyz
        // give tokenA=xyz. Without one they give token=xyz. Each is written to both YJLUserSP and
        // SharedPreferencesUtil. A null prefix takes this first branch, because "".equals(null) is
        // false.
        if (!"".equals(list.get(0).getTokenNamePrefix())) {
            String token = "token" + list.get(0).getTokenNamePrefix() + "=" + list.get(0).getToken();
            String imtoken = "token" + list.get(0).getTokenNamePrefix() + "=" + list.get(0).getIMToken();
            YJLUserSP.put(getActivity(), "SP_Token", token);
            SharedPreferencesUtil.saveData(getActivity(), "Token", token);
            YJLUserSP.put(getActivity(), "NBSP_Token", imtoken);
            SharedPreferencesUtil.saveData(getActivity(), "IMToken", imtoken);
        } else {
            String token = "token=" + list.get(0).getToken();
            String imtoken = "token=" + list.get(0).getIMToken();
            YJLUserSP.put(getActivity(), "SP_Token", token);
            SharedPreferencesUtil.saveData(getActivity(), "Token", token);
            YJLUserSP.put(getActivity(), "NBSP_Token", imtoken);
            SharedPreferencesUtil.saveData(getActivity(), "IMToken", imtoken);
        }
        // The remaining fields are copied exactly as returned.
        SharedPreferencesUtil.saveData(getActivity(), "PlatFormID", list.get(0).getPlatFormID());
        SharedPreferencesUtil.saveData(getActivity(), "CorpAddress", list.get(0).getCorpAddress());
        SharedPreferencesUtil.saveData(getActivity(), "CorpJson", list.get(0).getCorpJson());

        SharedPreferencesUtil.saveData(getActivity(), "RecePayCorpStr", list.get(0).getRecePayCorpStr());
        SharedPreferencesUtil.saveData(getActivity(), "BuyCorpStr", list.get(0).getBuyCorpStr());
        SharedPreferencesUtil.saveData(getActivity(), "SellCorpStr", list.get(0).getSellCorpStr());
        SharedPreferencesUtil.saveData(getActivity(), "CorpNum", list.get(0).getCorpNum());
        SharedPreferencesUtil.saveData(getActivity(), "AllCorpJson", list.get(0).getAllCorpJson());

        SharedPreferencesUtil.saveData(getActivity(), "SystemManageModel", list.get(0).getSystemManageModel());//系统管理权限
        SharedPreferencesUtil.saveData(getActivity(), "HSCorpID", list.get(0).getHsCorpID());
        SharedPreferencesUtil.saveData(getActivity(), "SelectMgeDepot", list.get(0).getSelectMgeDepot());//选择仓库者
        SharedPreferencesUtil.saveData(getActivity(), "IsWareTree", list.get(0).isWareTree());
    }
}
