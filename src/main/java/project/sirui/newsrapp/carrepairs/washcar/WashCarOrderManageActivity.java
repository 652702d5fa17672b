/*
 * Lists car-wash orders page by page from the server and lets the user search, open or delete
 * them. The search keyword lives in mKey. It is set from the auto-search box, from the search
 * button or from an OCR plate scan, and requestCarWashList reads it on every request. A page-1
 * success replaces the adapter data, and every success advances mPageIndex so that load-more asks
 * for the next page. Tapping an order opens ConsumptionOrderActivity, and an OK result reloads
 * page 1. Deleting an order needs a menu right and a confirmation, then removes the row locally
 * once the post answers.
 */
package project.sirui.newsrapp.carrepairs.washcar;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.adapter.WashCarOrderManageAdapter;
import project.sirui.newsrapp.carrepairs.washcar.bean.WashCarList;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.OCRUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

public class WashCarOrderManageActivity extends BaseActivity implements View.OnClickListener {

    private TextView back;
    private EditText et_search;
    private ImageButton reception_scan ;
    private ImageButton searchImage ;    //照相
    private ClearEditText receptionContent;
    private TextView receptionSearch ;   //搜索
    private SmartRefreshLayout twinkling_refresh_layout;
    private StateLayout state_layout;
    private RecyclerView recycler_view;
    private WashCarOrderManageAdapter mAdapter;
    /**
     * Next page for load-more: a page-1 success resets it to 1 and then increments it, so after
     * the first load it is 2, and loading page 2 moves it to 3.
     */
    private int mPageIndex = 1;
    /**
     * Keyword sent with each list request; it starts empty.
     */
    private String mKey = "";
    /**
     * Request code for the plate scan, kept apart from REQUEST_CODE_RESULT (15) in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PLATE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_car_order_manage);

        initViews();
        initRecyclerView();
        initListeners();
        // Initial load with an empty keyword; it runs after initRecyclerView because the callback
        // uses mAdapter and the refresh layout.
        requestCarWashList(1);
    }

    private void initViews() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(textWatcher);

        receptionSearch = findViewById(R.id.reception_search);
        searchImage = findViewById(R.id.searchImage);
        receptionContent = findViewById(R.id.receptionContent);
        reception_scan = findViewById(R.id.reception_scan);
        twinkling_refresh_layout = findViewById(R.id.twinkling_refresh_layout);
        state_layout = findViewById(R.id.state_layout);
        recycler_view = findViewById(R.id.recycler_view);

        // Asks for the camera permission and passes a callback that starts the plate scan; the
        // scanned text comes back in onActivityResult under REQUEST_CODE_PLATE.
        reception_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.givePermission(WashCarOrderManageActivity.this,
                        granted -> OCRUtils.startPlateScan(WashCarOrderManageActivity.this, REQUEST_CODE_PLATE),
                        Manifest.permission.CAMERA);
            }
        });

        // Shows the camera icon while the box is empty and the search button otherwise. In
        // beforeTextChanged the length is still the pre-edit length, so afterTextChanged sets the
        // final state.
        receptionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (receptionContent.length() < 1) {
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                } else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (receptionContent.length() < 1) {
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                } else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (receptionContent.length() < 1) {
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                } else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        // Unlike et_search, this box does not search while typing; only the button copies its text
        // into mKey and restarts the list.
        receptionSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKey = receptionContent.getText().toString().trim(); //获取文本输入框的搜索关键字
                notifyRefresh(); //拿关键字去请求数据
            }
        });
    }


    /**
     * Only the back button uses this listener; the other views install their own.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initListeners() {
        //点击车牌号搜索 点击照相搜索
        et_search.setOnTouchListener((view, event) -> {
            // Index 2 of the compound drawables is the right-hand icon; without one, touches fall
            // through to normal editing.
            Drawable drawable = et_search.getCompoundDrawables()[2];
            if (drawable == null)
                return false;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A touch counts as hitting the icon when x is past width minus right padding
                // minus icon width, e.g. 600 − 20 − 48 = 532, so x > 532 starts the scan.
                // Returning true keeps the EditText from handling that down event.
                if (event.getX() > et_search.getWidth()
                        - et_search.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    CommonUtils.givePermission(this,
                            granted -> OCRUtils.startPlateScan(this, REQUEST_CODE_PLATE),
                            Manifest.permission.CAMERA);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Unlike notifyRefresh, this path does not clear the adapter first, so the old list stays
     * visible until the page-1 success replaces it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit fires a page-1 request. The list is rebuilt from mKey, which is what
            // requestCarWashList sends.
            mKey = s.toString().trim();
            requestCarWashList(1);
        }
    };

    private void initRecyclerView() {
        twinkling_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageIndex already points past the last loaded page because each success
                // increments it.
                requestCarWashList(mPageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestCarWashList(1);
            }
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WashCarOrderManageAdapter();
        recycler_view.setAdapter(mAdapter);

        // The group position picks a WashCarList and subPosition picks an order inside its
        // getCarWashList. The order's repair number goes out as "orderCode", and the result code
        // makes a successful return reload page 1.
        mAdapter.setOnSubItemClickListener((adapter, view, position, subPosition) -> {
            Intent intent = new Intent(this, ConsumptionOrderActivity.class);
            String orderCode = adapter.getData().get(position).getCarWashList().get(subPosition).getRepairNo(); //下单码
            intent.putExtra("orderCode", orderCode); //订单号传过去
            startActivityForResult(intent, REQUEST_CODE_RESULT);
        });

        mAdapter.setOnItemChildClickListener((adapter, holder, view, groupPosition, subPosition) -> {
            switch (view.getId()) {
                //删除洗车单
                case R.id.tv_delete:
                    // Delete is offered only when menu right "203003" is granted. The swipe layout
                    // is passed along so it can be closed on cancel or after deletion.
                    boolean hasDeleteRight = RequestDictionaries.getInstance().getMenuRight("203003");
                    if (hasDeleteRight) {
                        SwipeMenuLayout swipe = (SwipeMenuLayout) holder.bind(R.id.swipe_menu);
                        showDeleteDialog(swipe, groupPosition, subPosition);
                    } else {
                        showToast("您没有删除权限");
                    }
                    break;
            }
        });
    }

    /**
     * Positions are captured at swipe time and reused when the delete call answers.
     */
    private void showDeleteDialog(SwipeMenuLayout swipe, int groupPosition, int subPosition) {
        final AlertDialog alertDialog = new AlertDialog.Builder(WashCarOrderManageActivity.this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView imageView = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> alertDialog.dismiss());
        TextView mTitileTV = (TextView) alertDialog.getView(R.id.titlename);
        mTitileTV.setText("提示信息");
        TextView deleteContent = (TextView) alertDialog.getView(R.id.deteleneirong);
        deleteContent.setText("您确定要删除吗？");
        TextView mPositiveButton = (TextView) alertDialog.getView(R.id.shehequxiao);
        mPositiveButton.setText("取消");

        TextView mNegativeButton = (TextView) alertDialog.getView(R.id.shehequeren);
        mNegativeButton.setText("确定");

        // The shehequxiao view acts as cancel: it closes the dialog and the swipe menu. The
        // shehequeren view confirms and sends the delete.
        mPositiveButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            swipe.quickClose();
        });
        mNegativeButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            httpDeleteWashCar(swipe, groupPosition, subPosition);
        });

        alertDialog.show();
    }

    /**
     * Empties the list and scrolls to the top at once so stale results vanish before the response
     * arrives, then restarts paging at page 1 with the current mKey.
     */
    private void notifyRefresh() {
        mAdapter.clearData();
        recycler_view.scrollToPosition(0); //滚动到第一条的位置
        mAdapter.notifyDataSetChanged();

        mPageIndex = 1;
        requestCarWashList(mPageIndex);
    }

    private void requestCarWashList(int pageIndex) {
        // The keyword is read from mKey at call time.
        RequestDictionaries.getInstance().requestCarWashList(tag, pageIndex, mKey, new RequestDictionaries.ResponseCallBack<List<WashCarList>>() {
            @Override
            public void onSuccess(List<WashCarList> washCarLists, int responseSize) {
                state_layout.showContentView();
                twinkling_refresh_layout.finishRefresh(0);
                twinkling_refresh_layout.finishLoadMore(0);

                // A page-1 response replaces the list instead of appending to it.
                if (pageIndex == 1) {
                    mAdapter.clearData();
                    mPageIndex = 1;
                }

                mPageIndex++;
                // An empty page appends nothing, but mPageIndex has still moved on.
                if (washCarLists.size() > 0) {
                    mAdapter.addData(washCarLists);
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                twinkling_refresh_layout.finishRefresh(0);
                twinkling_refresh_layout.finishLoadMore(0);
                // The error view appears only when nothing is loaded; a failed load-more keeps the
                // rows already shown.
                if (mAdapter.getData().size() == 0) {
                    state_layout.showEmptyOrErrorView(msg);
                }
            }
        });
    }

    private void httpDeleteWashCar(SwipeMenuLayout swipe, int groupPosition, int subPosition) {
        // Shows a progress dialog that is closed in onResponse.
        showDialog(0L);
        // The repair number is looked up by position before the post, and on response the same
        // group and sub position is removed locally without reloading.
        String repairNo = mAdapter.getData().get(groupPosition).getCarWashList().get(subPosition).getRepairNo();
        RequestUtils.requestPost(tag, "DeleteWashCar", getDeleteRepairParams(repairNo), new StringCallback() {
            @Override
            public void onResponse(String response, int statusCode) {
                closeDialog();
                Toast.makeText(WashCarOrderManageActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                swipe.quickClose();
                mAdapter.remove(groupPosition, subPosition);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a JSON map of session values from SharedPreferences, with a missing value read as "".
     * Operator reuses the stored UserName, and RepairNo is added. The map is serialised with Gson
     * and encrypted with AesActivity.encrypt to form the post body.
     */
    private String getDeleteRepairParams(String repairNo) {
        Map<String, String> map = new HashMap<>();
        map.put("ZTName", SharedPreferencesUtil.getData(WashCarOrderManageActivity.this, "ZTName", ""));
        map.put("UserName", SharedPreferencesUtil.getData(WashCarOrderManageActivity.this, "UserName", ""));
        map.put("CorpID", SharedPreferencesUtil.getData(WashCarOrderManageActivity.this, "CorpID", ""));
        map.put("LoginID", SharedPreferencesUtil.getData(WashCarOrderManageActivity.this, "LoginID", ""));
        map.put("PhoneMac", SharedPreferencesUtil.getData(WashCarOrderManageActivity.this, "PhoneMac", ""));
        map.put("Operator", SharedPreferencesUtil.getData(WashCarOrderManageActivity.this, "UserName", ""));
        map.put("RepairNo", repairNo);
        String jsonString = new Gson().toJson(map);
        return AesActivity.encrypt(jsonString);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for both request codes.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_CODE_PLATE:
                // The scan text goes into receptionContent, which also toggles the camera and
                // search button. It is then committed as mKey and the list restarts from page 1.
                String result = data.getStringExtra("result");
                receptionContent.setText(result);
                mKey = receptionContent.getText().toString().trim();
                notifyRefresh();
                break;
            case REQUEST_CODE_RESULT:
                //更新订单
                requestCarWashList(1);
                break;
            default:
                break;
        }
    }

    /**
     * Request code for ConsumptionOrderActivity, checked in onActivityResult.
     */
    public static final int REQUEST_CODE_RESULT = 15; //跳转订单界面回调时使用

}
