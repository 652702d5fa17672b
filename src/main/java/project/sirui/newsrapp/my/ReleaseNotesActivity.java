/*
 * Shows a paged list of software versions fetched from the server, with pull-to-refresh and
 * pull-up-to-load-more. onCreate binds the views, sets up the refresh layout and item clicks, and
 * requests page 1. listGetServer sends each page request, and its callback merges the parsed page
 * into adapterListBean, the list the adapter displays. The fields refreshType and type are shared
 * between the refresh listeners and that callback: they decide whether a result replaces or
 * extends the list, and which page to ask for next. Tapping a row opens VersionContentsActivity
 * with an HTML address built from that row's version number.
 */
package project.sirui.newsrapp.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.my.adapter.VersionAdapter;
import project.sirui.newsrapp.my.bean.VersionBean;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

//软件版本说明界面
public class ReleaseNotesActivity extends BaseActivity {

    @BindView(R.id.cjback)
    TextView cjBack;
    @BindView(R.id.versionlistview)
    ListView versionListView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Looked up by id in setupListView; it is the same view as the bound refresh field, and the
     * network callbacks use it to stop the refresh and load-more animations.
     */
    private TwinklingRefreshLayout refreshLayout;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    private Gson gson = new Gson();
    private VersionAdapter adapter;
    /**
     * 0 means the first load from onCreate, which appends like a load-more; the value stays at its
     * last setting until the next gesture.
     */
    private int refreshType = 0;//1：下拉刷新,2：上拉加载
    /**
     * The last page index requested; load-more increments it and pull-down resets it to 1.
     */
    private int type = 1;//数据请求的页面
    /**
     * The adapter holds this same list object, so it is only cleared and refilled in place, never
     * reassigned.
     */
    private List<VersionBean> adapterListBean = new ArrayList<>();//适配器里面的数据
    /**
     * Holds only the most recently parsed page and is replaced on each successful response.
     */
    private List<VersionBean> listBean = new ArrayList<>();
    @BindView(R.id.my_back)
    ImageView myBack;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_layout);
        ButterKnife.bind(this);
        // Must run before any request so refreshLayout is set before a callback calls
        // finishLoadmore or finishRefreshing on it.
        setupListView(versionListView);

        listGetServer(1);
        // The adapter wraps the still-empty list; rows appear when the response callback fills it
        // and calls notifyDataSetChanged.
        adapter = new VersionAdapter(this, adapterListBean);
        versionListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Both back controls close the screen.
     */
    @OnClick({R.id.cjback, R.id.my_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.cjback:
            case R.id.my_back:
                finish();
                break;
        }
    }

    private void setupListView(ListView listView1) {
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refresh);
        ProgressLayout header = new ProgressLayout(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.setOverScrollRefreshShow(false); //隐藏越界回弹
        listView1.setOnItemClickListener((parent, view, position, id) -> {

            String webviewurl = "http://update-server.example:61222/Update/Mobile/AppHtml/" + adapterListBean.get(position).getVerNo() + ".html";
            Intent intent = new Intent();
            intent.setClass(ReleaseNotesActivity.this, VersionContentsActivity.class);
            intent.putExtra("webviewurl", webviewurl);
            startActivity(intent);
        });
        //设置下拉刷新和上拉加载的监听
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits 2000 ms before switching to refresh mode and asking for page 1 again.
                new Handler().postDelayed(() -> {
                    refreshType = 1;//下拉刷新
                    type = 1;
                    listGetServer(1);
                    // Ends the pull-down animation as soon as the request is issued; the callback
                    // calls it again when the reply arrives.
                    refreshLayout.finishRefreshing();

                }, 2000);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Asks for the page after the last one requested, in append mode.
                type = type + 1;
                refreshType = 2;//上拉加载
                listGetServer(type);
            }
        });
    }

    /**
     * Builds the request body from the page index, a page size of 10 and the session values saved
     * in SharedPreferences, encrypts it with AesActivity and sends it as the GetSoftWareVer
     * request.
     */
    private void listGetServer(int pageIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", "10");
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(ReleaseNotesActivity.this, "CorpID", "").toString());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(ReleaseNotesActivity.this, "ZTName", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(ReleaseNotesActivity.this, "UserName", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(ReleaseNotesActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(ReleaseNotesActivity.this, "PhoneMac", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.requestGet(tag, "GetSoftWareVer", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String errMsg) {
                super.onError(call, e, id, errMsg);
                // If a load-more fails and no later request has moved type on, the page counter
                // goes back so the same page is asked for again; e.g. type 3 fails, becomes 2, and
                // the next pull-up requests 3.
                if (refreshType == 2 && type == pageIndex) {
                    type = pageIndex - 1;
                }
                // A failed pull-down leaves the list empty instead of showing stale rows.
                if (refreshType == 1) {
                    if (adapterListBean != null && adapterListBean.size() > 0) {
                        adapterListBean.clear();
                    }
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (refreshType == 2 && type == pageIndex) {
                    type = pageIndex - 1;
                }
                if (refreshType == 1) {
                    if (adapterListBean != null && adapterListBean.size() > 0) {
                        adapterListBean.clear();
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onResponse(String response, int id) {
                String decrypt = AesActivity.decrypt(response);
                if (listBean != null && listBean.size() > 0) {
                    listBean.clear();
                }
                // The decrypted reply must be a JSON array of VersionBean objects.
                listBean = gson.fromJson(decrypt, new TypeToken<List<VersionBean>>(){}.getType());
                // Refresh replaces the whole list; load-more and the first load append the new
                // page after the rows already shown.
                if (refreshType == 1) {
                    adapterListBean.clear();
                    adapterListBean.addAll(listBean);
                } else if (refreshType == 2) {
                    adapterListBean.addAll(listBean);
                } else if (refreshType == 0) {
                    adapterListBean.addAll(listBean);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }
        });
    }
}
