/*
 * Lists customers waiting for confirmation, loaded page by page through CustomerTools, and lets
 * the user agree to or refuse each one through adapter callbacks. findViews creates the adapter
 * over waitCheckList and triggers lazyLoad. Pull-to-refresh, load-more and the replies to agree
 * and refuse requests all end in service, which replaces or extends the list according to
 * refreshType and the page counter type. Agree and refuse post JSON, encrypted by
 * AesActivity.encrypt and carrying stored session values, to the saved server address. Posts
 * tagged with the class name are cancelled in onStop.
 */
package project.sirui.newsrapp.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.base.fragment.BaseFragment;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.my.adapter.WaitCheckKeHuAdapter;
import project.sirui.newsrapp.my.bean.WaitCheckBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Description:    待认证客户
 */
public class WaitCheckKeHuFrag extends BaseFragment implements WaitCheckKeHuAdapter.Callback {
    @BindView(R.id.List_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Same view as refresh, looked up again in setupListView; the refresh listeners and every
     * finish call use this reference.
     */
    private TwinklingRefreshLayout refreshLayout;
    private List<WaitCheckBean> waitCheckList=new ArrayList<>();
    /**
     * Tells onNext how to merge the next result: 1 replaces waitCheckList and 2 appends to it;
     * every caller of service sets it just before the call.
     */
    private int refreshType=0;
    /**
     * Page number for load-more; starts at 1 and goes back to 1 when page 1 is loaded again.
     */
    private int type=1;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private AlertDialog alertDialog4;
    /**
     * Reason field of the most recently built refusal dialog; refusedCheck reads its text when it
     * builds the request.
     */
    private TextView deleteContent;
    /**
     * Tag put on every agree and refuse post so that onStop can cancel them together.
     */
    private String tag= WaitCheckKeHuFrag.class.getSimpleName();
    private WaitCheckKeHuAdapter waitCheckKeHuAdapter;
    Unbinder unbinder;
    // 延迟加载
    private boolean isPrepared = false;
    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_kehu, container, false);
       // Kept so that onDestroyView can release these bindings.
       unbinder= ButterKnife.bind(this,view);
        // Runs after binding because it attaches listeners to views in the inflated layout.
        setupListView(listView,view);
        return view;
    }
    @Override
    protected void getSaveData(Bundle savedInstanceState) {

    }

    @Override
    protected void findViews(View view) {
        // service only changes waitCheckList in place and then notifies the adapter, so the list
        // object passed here stays the one the adapter was created with.
        waitCheckKeHuAdapter=new WaitCheckKeHuAdapter(mAct,waitCheckList,this);
        listView.setAdapter(waitCheckKeHuAdapter);
        // Marking the fragment prepared before lazyLoad lets the first load run right here when
        // the fragment is already visible.
        isPrepared=true;
        lazyLoad();
    }

    @Override
    protected void setListener() {

    }

    // ListView的一些点击事件
    private void setupListView(ListView listView, View view) {
        refreshLayout = (TwinklingRefreshLayout)view.findViewById(R.id.refresh);
        ProgressLayout header = new ProgressLayout(getActivity());
        refreshLayout.setHeaderView(header);
        refreshLayout.setOverScrollRefreshShow(false);
        // 列表项整体点击事件
        listView.setOnItemClickListener((parent, view1, position, id) -> {
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The pull-to-refresh handler waits 2000 ms, hides the refresh header, then goes
                // back to page 1 with refreshType 1 so that the result replaces the list.
                new Handler().postDelayed(() -> {
                    refreshLayout.finishRefreshing();
                    refreshType = 1;
                    type = 1;
                    service(1);
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout)        {
                    // Load-more moves the page forward first, for example from 1 to 2, and marks
                    // the call as an append; if that page fails, onError moves type back so the
                    // next load-more asks for the same page again.
                    type++;
                    refreshType=2;
                    service(type);

            }
        });

    }
    @Override
    protected void processLogic() {

    }


    /**
     * Requests one page only when a non-empty Token is stored; with an empty token a toast is
     * shown and nothing is requested, and with no context nothing happens at all.
     */
    private void service(int page) {
        boolean token = false;
        if (context != null) {
            String token1 = SharedPreferencesUtil.getData(context, "Token", "");
            if ("".equals(token1) || token1 == null) {
                showToast("token为空，请联系管理员");
            } else {
                token = true;
            }
        }
        if(token){
            // The callbacks read refreshType and type when the reply arrives, not as they were
            // when the request went out, so a newer request made in between decides how this reply
            // is merged.
            CustomerTools.getInstance().getWaitFirmCustomerList(getActivity(), page).subscribe(new CustomSubscribe<List<WaitCheckBean>>() {
                @Override
                public void onError() {
                    // A failed later page is requested again by the next load-more.
                    if (page > 1 && type == page) {
                        // For example, if page 3 fails while type is still 3, type becomes 2; if
                        // another request has already changed type, it is left as it is.
                        type = page - 1;
                    }
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                    // A failed refresh empties the list instead of keeping old rows, while a
                    // failed load-more keeps the rows already shown.
                    if(refreshType==1&&waitCheckList.size()>0){
                       waitCheckList.clear();
                    }
                    waitCheckKeHuAdapter.notifyDataSetChanged();
                }
                @Override
                public void onNext(List<WaitCheckBean> listBeans) {
                    if (refreshType == 1) {
                        if ((waitCheckList != null) & ((waitCheckList != null ? waitCheckList.size() : 0) > 0)) {//判空
                            waitCheckList.clear();
                        }
                        if ((waitCheckList != null)) {
                            waitCheckList.addAll(listBeans);
                        }
                    } else if (refreshType == 2) {
                        // Load-more adds the new page after the rows already shown.
                        waitCheckList.addAll(listBeans);
                    } else if (refreshType == 0) {
                        if ((waitCheckList != null) & ((waitCheckList != null ? waitCheckList.size() : 0) > 0)) {//判空
                            waitCheckList.clear();
                        }
                        if ((waitCheckList != null)) {
                            waitCheckList.addAll(listBeans);
                        }
                    }

                    waitCheckKeHuAdapter.notifyDataSetChanged();
                    // Both indicators are finished on success as well as on error, so neither the
                    // pull header nor the load-more footer stays visible.
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
            });
        }
    }


    /**
     * isVisible comes from the base fragment, so the load waits until the view is ready and the
     * fragment can be seen.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            // 数据未初始化完毕或者fragment不可见的时候不进行数据的加载
            return;
        }
        // Always starts again from page 1 in replace mode, which also resets the load-more
        // counter.
        refreshType = 1;
        type = 1;
        service(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listView and refresh through the binding created in setContentView.
        unbinder.unbind();
    }

    /**
     * Adapter callback for agreeing to the customer at position; the event is counted before the
     * permission check, so denied attempts are counted too.
     */
    @Override
    public void agreedChecks(int position) {
        MobclickAgent.onEvent(getActivity(), "Event_Pending_Platform_Customer_Agree");
        if(RequestDictionaries.getInstance().getMenuRight("3230607")){
            pleaseService(position);
        }else{
            Toast.makeText(getActivity(),"您没有权限操作",Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void noChecks(int position) {
        MobclickAgent.onEvent(getActivity(), "Event_Pending_Platform_Customer_Refuse");
        if(RequestDictionaries.getInstance().getMenuRight("3230607")){
            submitMakeSureDialog(position);
        }else{
            Toast.makeText(getActivity(),"您没有权限操作",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Builds a new dialog on every call; confirming with an empty reason shows a toast and keeps
     * the dialog open, otherwise the dialog closes and refusedCheck sends the typed reason for the
     * same position.
     */
    private void submitMakeSureDialog(int position) {
        alertDialog4 = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.waitcheckdialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequeren, v -> {
                    if(!"".equals(deleteContent.getText().toString())) {
                        alertDialog4.dismiss();
                        refusedCheck(position);
                    }else{
                        Toast.makeText(SystemApplication.getInstance().getApplicationContext(), "请填写拒绝原因", Toast.LENGTH_SHORT).show();
                    }
                })
                .setOnclickListener(R.id.shehequxiao, v -> alertDialog4.dismiss())
                .create();
        // deleteContent is assigned before show, so the confirm listener, which runs later, reads
        // this dialog's own field.
        deleteContent = (TextView) alertDialog4.getView(R.id.deteleneirong);
        alertDialog4.show();
    }
    //同意审核
    public void pleaseService(int position) {
        JSONObject params = new JSONObject();
        try {
            params.put("RecordId", waitCheckList.get(position).getId());
            params.put("VendorName", waitCheckList.get(position).getNameC());
            params.put("Vendorinno", waitCheckList.get(position).getSwCustomerId());
            params.put("RelevancyID", waitCheckList.get(position).getCustomerId());
            params.put("RelevancyType", waitCheckList.get(position).getCustomerType());
            params.put("Applyer", waitCheckList.get(position).getApplyer());
            params.put("ApplyerPhone", waitCheckList.get(position).getPhone());
            params.put("Identifying", waitCheckList.get(position).getIdentifying());
            params.put("Token", SharedPreferencesUtil.getData(getActivity(),"Token","").toString());/*Token*/
            params.put("ZTName",  SharedPreferencesUtil.getData(getActivity(),"ZTName","").toString());
            params.put("CorpID", SharedPreferencesUtil.getData(getActivity(),"CorpID","").toString());
            params.put("LoginID",  SharedPreferencesUtil.getData(getActivity(),"LoginID","").toString());
            params.put("PhoneMac",  SharedPreferencesUtil.getData(getActivity(),"PhoneMac","").toString());

        }  catch (JSONException e) {
            e.printStackTrace();
        }
        AesActivity.encrypt(params.toString());
        // The stored "IPadress" value is used as a prefix with no separator added, so it must
        // already end where the method name can follow.
        String httpUrl= SharedPreferencesUtil.getData(getActivity(),"IPadress","") + "AgreeCustomers";
        OkHttpUtils
                .postString()
                .url(httpUrl)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+AesActivity.encrypt(params.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The raw server reply is shown as a toast, then page 1 is loaded and
                        // replaces the list.
                        Toast.makeText(getActivity(),response,Toast.LENGTH_SHORT).show();
                        refreshType=1;
                        type=1;
                        service(1);
                    }
                });
    }
    //拒绝审核
    public void refusedCheck(int position) {
        JSONObject params = new JSONObject();
        try {
            params.put("RecordId", waitCheckList.get(position).getId());
            // The reason is read from the dialog's field at send time; submitMakeSureDialog only
            // calls this when it is not empty.
            params.put("Reason",deleteContent.getText().toString());
            params.put("Token",SharedPreferencesUtil.getData(getActivity(),"Token","").toString());/*Token*/
            params.put("ZTName",  SharedPreferencesUtil.getData(getActivity(),"ZTName","").toString());
            params.put("CorpID", SharedPreferencesUtil.getData(getActivity(),"CorpID","").toString());
            params.put("LoginID",  SharedPreferencesUtil.getData(getActivity(),"LoginID","").toString());
            params.put("PhoneMac",  SharedPreferencesUtil.getData(getActivity(),"PhoneMac","").toString());
        }  catch (JSONException e) {
            e.printStackTrace();
        }
        String httpUrl= SharedPreferencesUtil.getData(getActivity(),"IPadress","") +  "RefuseCustomers";
        OkHttpUtils
                .postString()
                .url(httpUrl)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+AesActivity.encrypt(params.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The raw reply is shown, and page 1 is then loaded in replace mode, just
                        // as after agreeing.
                        Toast.makeText(getActivity(),response,Toast.LENGTH_SHORT).show();
                        refreshType=1;
                        type=1;
                        service(1);
                    }
                });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cancels any agree or refuse post still under way once the fragment stops.
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
