/*
 * Lists customers of one category, chosen by the "classify" argument ("0", "1" or "2"), in a
 * pull-to-refresh ListView, and handles row actions that MyKeHuAdapter reports through its
 * Callback methods. Every load goes through service(), which asks CustomerTools for one page and
 * then, depending on refreshType, replaces or extends customerList, the list the adapter draws
 * from. Refresh, lazyLoad, EventBus search events and the invitation-code posts all request page
 * 1, while load-more requests the next page, counted in type. Invitation codes are saved by
 * posting encrypted JSON to the SaveInvitationCode endpoint, after which the list is reloaded. A
 * broadcast with action "isShowCode" is passed on to the adapter through setShowCode.
 */
package project.sirui.newsrapp.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mylhyl.zxing.scanner.encode.QREncode;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.fragment.BaseFragment;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.my.adapter.MyKeHuAdapter;
import project.sirui.newsrapp.my.bean.CustomerId;
import project.sirui.newsrapp.my.bean.CustomerListBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 客户Fragment
 */
public class MyCustomerFrag extends BaseFragment implements MyKeHuAdapter.Callback {
    @BindView(R.id.List_view)
    ListView listView;
    /**
     * Set in findViews. lazyLoad and the search events do nothing until it is true, so no list
     * request runs before the arguments have been read.
     */
    private boolean isPrepared = false;
    /**
     * Backing list shared with keHuAdapter. It is changed in place with clear and addAll rather
     * than replaced, so the adapter keeps the same object and only needs notifyDataSetChanged.
     */
    private List<CustomerListBean> customerList = new ArrayList<>();
    private MyKeHuAdapter keHuAdapter;
    /**
     * Category from the "classify" argument. Requests, permission checks and analytics events
     * branch on it, and any value other than "0", "1" or "2" makes refresh, load-more and lazyLoad
     * send nothing.
     */
    private String isFrom;
    private AlertDialog imageDialog;
    private Unbinder unbinder;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Tells onNext how to merge a page: 2 (load-more) appends, while 1 (refresh, search, reload)
     * and the initial 0 both clear the list first. Callers set it just before calling service.
     */
    private int refreshType = 0;
    /**
     * Page number passed to service. It starts at 1, load-more adds 1 before its request, and any
     * request for page 1 sets it back to 1.
     */
    private int type = 1;
    private String ztName;
    private String corpId;
    private String logId;
    private String phoneMac;
    /**
     * Tag put on the invitation-code posts so that onStop can cancel them.
     */
    private String tag = MyCustomerFrag.class.getSimpleName();

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_kehu, container, false);
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // view creation from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, view);
        setupListView(view);
        // Session values are read once per view creation and passed with every list request. A key
        // that is missing yields an empty string.
        ztName = SharedPreferencesUtil.getData(getActivity(), "ZTName", "").toString();
        corpId = SharedPreferencesUtil.getData(getActivity(), "CorpID", "").toString();
        logId = SharedPreferencesUtil.getData(getActivity(), "LoginID", "").toString();
        phoneMac = SharedPreferencesUtil.getData(getActivity(), "PhoneMac", "").toString();
        return view;
    }

    @Override
    protected void getSaveData(Bundle savedInstanceState) {

    }

    @Override
    protected void findViews(View view) {
        if (getArguments() != null) {
            isFrom = getArguments().getString("classify");
        }
        // Marks the fragment ready and tries the first load at once. lazyLoad still returns early
        // unless the fragment is visible.
        isPrepared = true;
        lazyLoad();

    }

    /**
     * Requests page type of the useType list, filtered by seachText. The result is merged
     * according to refreshType, so that field must be set before the call.
     */
    private void service(int type, String useType, String seachText) {
        // A request for page 1 resets the counter. For example, after pages up to 3 were loaded
        // (type = 3), a refresh sets it to 1, so the next load-more asks for page 2.
        if (type == 1) {
            this.type = 1;
        }
        CustomerTools.getInstance().getCustomerList(useType, seachText, type, ztName, corpId, logId, phoneMac).subscribe(new CustomSubscribe<List<CustomerListBean>>() {
            @Override
            public void onError() {
                // On error the load-more footer is closed and a failed later page is requested
                // again next time, and the list keeps its previous contents.
                if (type > 1 && MyCustomerFrag.this.type == type) {
                    // The comparison with the field skips the rollback when a newer load-more has
                    // already moved the counter past this page.
                    MyCustomerFrag.this.type = type - 1;
                }
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onNext(List<CustomerListBean> listBeans) {
                if (refreshType == 1) {
                    if (customerList.size() > 0) {
                        customerList.clear();
                    }
                    customerList.addAll(listBeans);
                } else if (refreshType == 2) {
                    customerList.addAll(listBeans);
                } else if (refreshType == 0) {
                    if (customerList.size() > 0) {
                        customerList.clear();
                    }
                    customerList.addAll(listBeans);
                }
                // Redraws from customerList and closes the load-more footer. The pull-to-refresh
                // header is closed by onRefresh itself, not here.
                keHuAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /****
     * 为单个客户生成二维码
     */
    public void postString(int vendorIds) {
        // Builds the payload for one customer. The id is stored as a number here, whereas
        // pleaseService sends a comma-separated string under the same key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("swCustomerIds", vendorIds);
            jsonObject.put("Token", SharedPreferencesUtil.getData(getActivity(), "Token", "").toString());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(getActivity(), "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(getActivity(), "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(getActivity(), "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint is the base address stored under "IPadress" followed by the method name.
        String url = SharedPreferencesUtil.getData(getActivity(), "IPadress", "") + "SaveInvitationCode";

        // Sent as a form body whose only content is "=" followed by the output of
        // AesActivity.encrypt, which makes it one unnamed field.
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The raw server reply is shown as it is, then page 1 of the "1" list is
                        // reloaded, whatever category this fragment shows.
                        Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
                        refreshType = 1;
                        service(1, "1", "");

                    }
                });
    }

    /**
     * Batch form of postString. vendorIds is the comma-joined string built in onEvent, and the
     * payload fields, endpoint and reload on reply are the same.
     */
    public void pleaseService(String vendorIds) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("swCustomerIds", vendorIds);
            jsonObject.put("Token", SharedPreferencesUtil.getData(getActivity(), "Token", "").toString());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(getActivity(), "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(getActivity(), "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(getActivity(), "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = SharedPreferencesUtil.getData(getActivity(), "IPadress", "") + "SaveInvitationCode";
        OkHttpUtils.postString()
                .url(url)
                .tag(tag)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
                        refreshType = 1;
                        service(1, "1", "");
                    }
                });
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // fragment, not only for its view.
        IntentFilter mFilter = new IntentFilter("isShowCode");
        mAct.registerReceiver(broadcastReceiver, mFilter);
        // The adapter gets this fragment as its Callback, which routes row taps to modify,
        // clickOpen, allCheck and generateCheck.
        keHuAdapter = new MyKeHuAdapter(mAct, isFrom, customerList, this);
        listView.setAdapter(keHuAdapter);

    }

    @Override
    public void onDestroy() {
        if (broadcastReceiver != null) {
            mAct.unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MyEvent event) {
        String msg = event.getMsg();
        // Only category "1" handles the batch message. Every other message, and every event for
        // categories "0" and "2", is treated as a search whose SearchBean remarks become the text
        // for a fresh page 1.
        if ("1".equals(isFrom)) {
            if ("piliangss".equals(msg)) {
                // Joins the VendorInno of every loaded row, for example ids 12 and 15 give
                // "12,15", and with no rows nothing is sent. Unlike the searches, this branch runs
                // even while the fragment is hidden.
                StringBuilder vendorIds = new StringBuilder();
                for (int i = 0; i < customerList.size(); i++) {
                    vendorIds.append(customerList.get(i).getVendorInno()).append(",");
                }
                if (vendorIds.length() > 0) {
                    vendorIds.deleteCharAt(vendorIds.length() - 1);
                    pleaseService(vendorIds.toString());
                }
            } else {
                // Search events reach every registered instance, so each fragment that is hidden
                // or not yet prepared ignores them.
                if (!isPrepared || !isVisible) {
                    return;
                }
                SearchBean bean = event.getMsgSearchBean();
                refreshType = 1;
                service(1, "1", bean.getRemarks());
            }
        } else if ("2".equals(isFrom)) {
            if (!isPrepared || !isVisible) {
                return;
            }
            SearchBean bean = event.getMsgSearchBean();
            refreshType = 1;
            service(1, "2", bean.getRemarks());
        } else if ("0".equals(isFrom)) {
            if (!isPrepared || !isVisible) {
                return;
            }
            SearchBean bean = event.getMsgSearchBean();
            refreshType = 1;
            service(1, "0", bean.getRemarks());
        }

    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            keHuAdapter.setShowCode();
        }
    };

    @Override
    protected void lazyLoad() {
        // Called from findViews and from every onResume, so coming back to the screen reloads page
        // 1 of the current category.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (getArguments() != null) {
            isFrom = getArguments().getString("classify");
            if ("0".equals(isFrom)) {

                refreshType = 1;
                service(1, "0", "");
            } else if ("1".equals(isFrom)) {

                refreshType = 1;
                service(1, "1", "");
            } else if ("2".equals(isFrom)) {
                refreshType = 1;
                service(1, "2", "");

            }
        }
    }


    @Override
    protected void setListener() {

    }

    /**
     * 点击修改
     *
     * @param i 在哪一项中
     */
    @Override
    public void modify(int i) {
        MobclickAgent.onEvent(getActivity(), "Event_Customer_All_Modify");
        // Category "2" and the other categories are guarded by different menu-right codes. Without
        // the right, only a toast is shown.
        if ("2".equals(isFrom)) {
            if (RequestDictionaries.getInstance().getMenuRight("3230602")) {
                CustomerListBean customerBean = new CustomerListBean();
                customerBean = customerList.get(i);
                Intent intent = new Intent(getActivity(), AddCustomerActivity.class);
                intent.putExtra("customerbean", customerBean);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }

        } else {
            if (RequestDictionaries.getInstance().getMenuRight("11402")) {
                CustomerListBean customerBean = customerList.get(i);
                Intent intent = new Intent(getActivity(), AddCustomerActivity.class);
                intent.putExtra("customerbean", customerBean);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    /**
     * 点击二维码
     */
    @Override
    public void clickOpen(int i) {
        MobclickAgent.onEvent(getActivity(), "Event_Uninvited_Customer_Click_QR");
        // A new full-width dialog is built on each tap, and tapping the QR image closes it.
        imageDialog = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.image_showdialog)
                .fullWidth()
                .create();
        ImageView imageView = imageDialog.getView(R.id.imageviewshow);
        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.sirui_logo1);
        // The QR code encodes the row's invitation code with the sirui_logo1 bitmap passed in as
        // its logo.
        imageView.setImageBitmap(new QREncode.Builder(context)
                .setContents(customerList.get(i).getInvitationCode())
                .setLogoBitmap(logoBitmap, 500).build().encodeAsBitmap());
        imageView.setOnClickListener(view -> imageDialog.dismiss());
        imageDialog.show();
    }

    /**
     * 点击listView的item
     *
     * @param i 点击
     */
    @Override
    public void allCheck(int i) {
        // Logs the event for the current category first. The general item event below is then
        // logged on every tap, whatever the category.
        if (getArguments() != null) {
            isFrom = getArguments().getString("classify");
            if ("0".equals(isFrom)) {
                MobclickAgent.onEvent(getActivity(), "Event_Customer_All_Click_Item");
            } else if ("1".equals(isFrom)) {
                MobclickAgent.onEvent(getActivity(), "Event_Uninvited_Customer_Click_Item");
            } else if ("2".equals(isFrom)) {
                MobclickAgent.onEvent(getActivity(), "Event_Platform_Customer_Click_Item");
            }

        }
        MobclickAgent.onEvent(getActivity(), "Event_Customer_All_Click_Item");
        // Only the row's VendorInno is handed to CustomerDetailActivity, wrapped in a CustomerId.
        CustomerId id = new CustomerId();
        id.setId(customerList.get(i).getVendorInno());
        Intent intent = new Intent();
        intent.setClass(getActivity(), CustomerDetailActivity.class);
        intent.putExtra("customerbean", id);
        startActivity(intent);
    }

    /**
     * 点击二维码生成
     *
     * @param posttion 点击
     */
    @Override
    public void generateCheck(int posttion) {
        MobclickAgent.onEvent(getActivity(), "Event_Uninvited_Customer_Click_Create");
        // Requires a menu right. When it is granted, postString saves the code and the list is
        // then reloaded.
        if (RequestDictionaries.getInstance().getMenuRight("3230632")) {
            postString(customerList.get(posttion).getVendorInno());
        } else {
            Toast.makeText(getActivity(), "您没有权限生成二维码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * listView的刷新和加载
     *
     * @param view v
     */
    private void setupListView(View view) {
        refreshLayout = view.findViewById(R.id.refresh);
        ProgressLayout headerView = new ProgressLayout(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits 2000 ms before requesting page 1, then closes the header straight away
                // without waiting for the reply.
                new Handler().postDelayed(() -> {
                    refreshType = 1;
                    if ("0".equals(isFrom)) {

                        service(1, "0", "");
                    } else if ("1".equals(isFrom)) {

                        service(1, "1", "");
                    } else if ("2".equals(isFrom)) {

                        service(1, "2", "");

                    }
                    refreshLayout.finishRefreshing();
                }, 2000);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page counter moves before the request, and onError in service moves it back
                // if that page fails. For example, type 2 becomes 3 and page 3 is appended.
                type += 1;
                refreshType = 2;
                if ("0".equals(isFrom)) {
                    service(type, "0", "");
                } else if ("1".equals(isFrom)) {
                    service(type, "1", "");
                } else if ("2".equals(isFrom)) {
                    service(type, "2", "");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here as well stops events from reaching a fragment whose views are already
        // unbound.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the invitation-code posts sent with this fragment's tag. The list requests are
        // made through CustomerTools instead.
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
