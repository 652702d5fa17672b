/*
 * Shows a paged list of parts for a storehouse move order. The list is filled first from an
 * encrypted response passed in the launching intent, then by encrypted GET requests built from a
 * PartsMoveStoreHouseBean of search criteria. Pull-to-refresh clears the list and asks for page 1,
 * load-more asks for the next page, and each decrypted JSON reply is appended to dataList, which
 * the PartsListAdapter shows. Barcodes from the camera screen, a PDA broadcast receiver or the
 * alpsReceive hook go through refreshList, which swaps the criteria for the scanned barcode and
 * reloads. An ADD_MOVE_ORDER event sets the current order number and ID, bumps a counter and
 * triggers a refresh.
 */
package project.sirui.newsrapp.searchparts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MoveDetailActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MoveWareHouseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MovingActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.searchparts.adapter.PartsListAdapter;
import project.sirui.newsrapp.searchparts.bean.CreateMoveWareHouseOrderBean;
import project.sirui.newsrapp.searchparts.bean.PartsMoveStoreHouseBean;
import project.sirui.newsrapp.searchparts.bean.PartsMoveStoreHouseResponseBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.ConvertUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 配件列表查询
 */
public class PartsListActivity extends BaseActivity {

    @BindView(R.id.parts_back)
    ImageView partsBack;
    @BindView(R.id.parts_list_view)
    ListView partsListView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.encode_text_view)
    TextView encodeTextView;
    @BindView(R.id.open_parts_list)
    TextView openPartsList;
    @BindView(R.id.edit_document)
    TextView editDocument;
    @BindView(R.id.edit_document_number)
    TextView editDocumentNumber;
    @BindView(R.id.iv_scanner)
    ImageView iv_scanner;
    /**
     * Search criteria used for every request; it stays null unless the intent supplied it, and
     * while it is null, refresh, load-more and scans send nothing.
     */
    private PartsMoveStoreHouseBean bean;
    /**
     * Backing list for the adapter; replies are appended to it and passed to the adapter with
     * setList, and clearing it plus notifyDataSetChanged empties the view.
     */
    private List<PartsMoveStoreHouseResponseBean> dataList = new ArrayList<>();
    private PartsListAdapter adapter;
    /**
     * Number of the move order that rows are opened against; set from the MovingActivity intent or
     * from an ADD_MOVE_ORDER event.
     */
    private String purchaseNo = "";
    /**
     * Kept as a string and converted with ConvertUtils.string2Int only when a detail screen is
     * started; it stays null unless one of the two sources above sets it.
     */
    private String purchaseID;
    /**
     * 1-based page last requested: refresh resets it to 1, load-more raises it before sending, and
     * a failed request can roll it back.
     */
    private int pageIndex = 1;
    private int pageSize = 20;   // 默认20条
    private BroadcastReceiver mReceiver;   // PDA扫描结果广播
    /**
     * Counts the ADD_MOVE_ORDER events this screen has received; the count is shown in
     * editDocumentNumber.
     */
    private int sum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parts_list);
        ButterKnife.bind(this);

        adapter = new PartsListAdapter(this);
        partsListView.setAdapter(adapter);

        // item子控件的点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            PartsMoveStoreHouseResponseBean responseBean = this.adapter.getList().get(position);
            // Only the part-number cell reacts; it opens the part detail screen for that row with
            // the current order ID and number.
            if (view.getId() == R.id.tv_part_no) {
                startActivity(PartsDetailActivity.getStartMoveIntent(this, responseBean,
                        ConvertUtils.string2Int(purchaseID), purchaseNo));
            }
        });
        partsListView.setOnItemClickListener((parent, view, position, id) -> {
            PartsMoveStoreHouseResponseBean bean = dataList.get(position);
            // A row tap opens MoveDetailActivity only when RequestDictionaries grants the menu
            // right with this code; otherwise a no-permission toast is shown.
            if (RequestDictionaries.getInstance().getMenuRight("41102")) {
                startActivity(MoveDetailActivity.getStartIntent(this, bean,
                        ConvertUtils.string2Int(purchaseID), purchaseNo));
            } else {
                showToast(getString(R.string.no_permission));
            }
        });
        // Installs the refresh and load-more handlers that drive every later request.
        setupListView();
        // Starts from an empty list, so at first only the response passed in the intent is shown.
        if (dataList != null) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }

        Intent intent = getIntent();
        String moveTheStoreHouse = intent.getStringExtra("MoveTheStoreHouse");
        String response = intent.getStringExtra("MoveResponse");
        // Both launch paths pass the criteria under the same MoveTheStoreHouseBean key; only the
        // MovingActivity path also carries an existing order, whose number is shown at the top.
        if ("MoveTheStoreHouse".equals(moveTheStoreHouse)) {
            Parcelable parcelableExtra = intent.getParcelableExtra("MoveTheStoreHouseBean");
            bean = (PartsMoveStoreHouseBean) parcelableExtra;
        }
        String activity = intent.getStringExtra("MovingActivity");
        if ("MovingActivity".equals(activity)) {
            Parcelable parcelableExtra = intent.getParcelableExtra("MoveTheStoreHouseBean");
            bean = (PartsMoveStoreHouseBean) parcelableExtra;
            purchaseID = intent.getStringExtra("PurchaseID");
            purchaseNo = intent.getStringExtra("PurchaseNo");
            encodeTextView.setVisibility(View.VISIBLE);
            encodeTextView.setText(purchaseNo);
        }

        // 拿到的response解密
        String result = AesActivity.decrypt(response);
        // The intent response is shown as page 1 with no network call, so pageIndex stays 1 and
        // the first load-more asks for page 2; if decrypt gives null, the list stays empty until a
        // refresh.
        if (result != null) {
            List<PartsMoveStoreHouseResponseBean> responseBeen = new Gson().fromJson(result,
                    new TypeToken<ArrayList<PartsMoveStoreHouseResponseBean>>() {
                    }.getType());
            if (adapter != null&&dataList!=null) {
                dataList.addAll(dataList.size(),responseBeen);
                adapter.setList(dataList);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onEventBus(EventMessage<Object> message) {
        super.onEventBus(message);
        // Only an ADD_MOVE_ORDER event that carries a CreateMoveWareHouseOrderBean is handled; the
        // new order becomes the current one for the detail screens and for edit_document.
        if (message.getCode() == Constants.EventCode.ADD_MOVE_ORDER) {
            if (message.getData() instanceof CreateMoveWareHouseOrderBean) {
                CreateMoveWareHouseOrderBean data = (CreateMoveWareHouseOrderBean) message.getData();
                purchaseNo = data.getPurchaseNo();
                purchaseID = data.getPurchaseID() + "";
                encodeTextView.setText("");
                encodeTextView.setVisibility(View.VISIBLE);
                encodeTextView.setText(purchaseNo);

                editDocumentNumber.setVisibility(View.VISIBLE);
                // Example: after two orders have been added from this screen, the badge reads 2.
                sum = sum + 1;
                editDocumentNumber.setText(sum + "");
                //调用刷新方法
                refreshLayout.onRefresh(refreshLayout);
            }
        }
    }

    /**
     * 刷新单个item的数量
     *
     * @param position
     */
    private void updateSingle(int position) {
        // 得到第一个显示的item
        int firstItem = partsListView.getFirstVisiblePosition();
        // 得到最后一个显示的item
        int lastItem = partsListView.getLastVisiblePosition();
        if (position >= firstItem && position <= lastItem) {
            TextView num = (TextView) partsListView.getChildAt(position - firstItem).findViewById(R.id.parts_list_item_dynamic_value);
            if (num != null && dataList != null) {
                if (dataList.get(position) != null) {
                    num.setText(CommonUtils.keepTwoDecimal2(dataList.get(position).getVQty()));
                }
            }
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void onResume() {
        // The PDA receiver is registered here and removed in onPause, so scans reach this screen
        // only while it is in the foreground; each resume builds a new receiver object.
        super.onResume();
        //pda广播扫描
        pdaScanResult();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the receiver made by the last onResume; these two calls must stay paired,
        // because unregisterReceiver throws for a receiver that is not registered.
        unregisterReceiver(mReceiver);
    }

    // 设置刷新
    private void setupListView() {
        ProgressLayout header = new ProgressLayout(this);
        refreshLayout.setHeaderView(header);        // 设置头部
        refreshLayout.setOverScrollRefreshShow(false);  // 不滑过顶部不显示刷新
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshView) {
                // The spinner closes after a fixed 1000 ms, whether or not the reply has come.
                new Handler().postDelayed(refreshView::finishRefreshing, 1000);
                // Refresh empties the list before asking for page 1, so the reply is appended to
                // an empty list.
                if (bean != null&&dataList!=null) {
                    if (adapter != null) {
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    pageIndex = 1;
                    JSONObject jsonObject = getJsonObject(bean, 1, pageSize);
                    requestData(jsonObject);
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // As with refresh, the footer closes after 1000 ms no matter how the request ends.
                new Handler().postDelayed(refreshLayout::finishLoadmore, 1000);
                if (bean != null) {
                    // pageIndex is raised before sending, so a quick second load-more asks for the
                    // page after it; onError lowers it again when the request fails.
                    pageIndex = pageIndex + 1;
                    JSONObject jsonObject = getJsonObject(bean, pageIndex, pageSize);
                    requestData(jsonObject);
                }
            }
        });
    }

    // 拼接配件的code和模糊查询的参数
    private JSONObject getJsonObject(PartsMoveStoreHouseBean bean, int pageIndex, int pageSize) {
        // Returns null for a null bean; every caller checks bean before calling.
        if (bean == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so unset criteria
            // are left out of the query.
            jsonObject.put("Code", bean.getEncoding());
            //配件条码
            jsonObject.put("BarCode", bean.getBarcode());

            //配件名称
            jsonObject.put("Name", bean.getPartsName());
            jsonObject.put("sType", bean.getType());
            jsonObject.put("Model", bean.getSpecification());
            jsonObject.put("brand", bean.getBrand());
            jsonObject.put("Factory", bean.getProductPlace());

            jsonObject.put("depot", bean.getStoreHouse());
            jsonObject.put("ware", bean.getGoodsAllocation());
            //过滤配件
            jsonObject.put("bVqtyZero", bean.getFilterParts());

            jsonObject.put("bPromote", bean.getIsSalesPromotion());
            jsonObject.put("ImageIndex", bean.getPictureType());
            // Session values come from SharedPreferences with an empty-string default, so a
            // missing entry is sent as an empty string rather than left out.
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(PartsListActivity.this, "MgeDepotStr", ""));
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

            jsonObject.put("ZTName", SharedPreferencesUtil.getData(PartsListActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(PartsListActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(PartsListActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(PartsListActivity.this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // 获取数据
    public void requestData(JSONObject jsonObject) {
        // The whole query is encrypted with AesActivity.encrypt and sent as the one parameter
        // value.
        String encryptCode = AesActivity.encrypt(jsonObject.toString());  // 请求加密
        String substring = "GetMoveStorePart?parameter=" + encryptCode;

        // The base address comes from the IPadress preference and is joined to the method path
        // with no separator added.
        String s = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "");
        OkHttpUtils.get()
                .tag(tag)
                .url(s + substring)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Rolls back a failed load-more: if page 3 fails while pageIndex is still
                        // 3, it drops to 2, so the next load-more asks for 3 again. A failure of
                        // an older request, or of page 1, leaves pageIndex alone.
                        if (jsonObject.optInt("PageIndex") == pageIndex && pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String errorMsg) {
                        super.onError(call, e, id, errorMsg);
                        // The same rollback, for the overload that also gets an error message.
                        if (jsonObject.optInt("PageIndex") == pageIndex && pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is decrypted and parsed as a JSON array of
                        // PartsMoveStoreHouseResponseBean, then added after the rows already
                        // there; a null decrypt result is ignored.
                        String result = AesActivity.decrypt(response);
                        if (result != null) {
                            List<PartsMoveStoreHouseResponseBean> responseBeen = new Gson().fromJson(result,
                                    new TypeToken<ArrayList<PartsMoveStoreHouseResponseBean>>() {
                                    }.getType());
                            if (adapter != null&&dataList!=null) {
                                dataList.addAll(dataList.size(),responseBeen);
                                adapter.setList(dataList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.parts_back, R.id.open_parts_list, R.id.edit_document,R.id.iv_scanner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parts_back:
                this.finish();
                break;
            case R.id.open_parts_list:
                // Opens MoveWareHouseActivity with no extras and keeps this screen on the stack.
                Intent intent = new Intent(this, MoveWareHouseActivity.class);
                startActivity(intent);
                break;
            case R.id.edit_document:
                Intent intent1 = new Intent(this, MovingActivity.class);
                //编辑单据
                intent1.putExtra("PurchaseID", "" + purchaseID);
                startActivity(intent1);
                // This screen closes after handing over to MovingActivity.
                finish();
                break;
            case R.id.iv_scanner:
                // givePermission gets the camera permission and a callback that starts the capture
                // screen; its result comes back in onActivityResult under
                // Constants.RequestCode.CAMERA.
                CommonUtils.givePermission(this, o -> startActivityForResult(new Intent(PartsListActivity.this, CaptureActivity.class), Constants.RequestCode.CAMERA), "android.permission.CAMERA");
                break;
        }
    }

    // 处理手机扫描回来的结果
    private void refreshList(String code) {
        // BusinessUtils parses the raw scan and calls back with the original text and a key-value
        // map; the parts code is then taken from that map with a fixed key.
        BusinessUtils.filterScanResultBridge(code,new BusinessUtils.OnScanFilterListener(){
            @Override
            public void onFilter(String originalData, Map<String, String> stringStringMap, int businessType) {
                String partsCode = BusinessUtils.filterScanResult(originalData,stringStringMap,"\u914d\u4ef6\u6761\u7801");
                // A scan searches only when criteria already exist. It replaces them with a bean
                // that holds just the barcode, so earlier filters such as storehouse or name are
                // dropped for later refreshes too.
                if (bean != null&&dataList!=null) {
                    if (adapter != null) {
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    bean = new PartsMoveStoreHouseBean();
                    bean.setBarcode(partsCode);
                    pageIndex = 1;
                    JSONObject jsonObject = getJsonObject(bean, 1, pageSize);
                    requestData(jsonObject);
                }
            }
        });
    }

    // PDA扫描结果广播
    private void pdaScanResult() {
        // Listens for the PDA scanner's result broadcast action.
        IntentFilter filter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        //实现广播类
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String barcode = intent.getStringExtra("SCAN_BARCODE1");
                String data_flag = intent.getStringExtra("SCAN_STATE");
                // Only broadcasts whose SCAN_STATE is ok count as a scan; SCAN_BARCODE1 carries
                // the code.
                if ("ok".equals(data_flag)) {
                    pdaScan(barcode);
                }
            }
        };
        //注册广播
        registerReceiver(mReceiver, filter);

    }

    //子类复写供父类扫描接口调用
    @Override
    public void alpsReceive(String barcode) {
        super.alpsReceive(barcode);
        // Empty or null codes from the base class hook are ignored.
        if (!"".equals(barcode) && barcode != null) {
            pdaScan(barcode);
        }
    }

    private void pdaScan(String code) {
        refreshList(code);
    }

    /**
     * 接收activity的回掉函数
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture for request 6001 that returns data starts a search.
        if(resultCode == RESULT_OK && requestCode == Constants.RequestCode.CAMERA && data != null){
            // The capture screen returns the decoded text under the result extra.
            String productBarCode = data.getStringExtra("result");
            refreshList(productBarCode);
        }
    }
}
