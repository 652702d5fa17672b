/*
 * Shows a two-pane picker of vehicle categories and their types, and returns the chosen pair to
 * the caller. On open, and on each search tap, one level-1 request fetches the categories with
 * their children; it fills the left list and shows the first category's types on the right.
 * Tapping a left row sends a level-2 request for that category's types. Tapping a right row
 * finishes the screen with both codes as the result. A shared request counter makes stale type
 * replies drop themselves.
 */
package project.sirui.newsrapp.repaircase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.repaircase.adapter.CategoryLeftAdapter;
import project.sirui.newsrapp.repaircase.adapter.CategoryRightAdapter;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.vehiclefile.bean.CarTypeTree;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * @description 车辆分类
 */
public class CategoryActivity extends BaseActivity {

    /**
     * Keys of the result extras: the car code of the selected left row and the type code of the
     * tapped right row.
     */
    public static final String RESULT_CAR_CODE = "carCode";
    public static final String RESULT_TYPE_CODE = "typeCode";

    private CategoryLeftAdapter mLeftAdapter;
    private CategoryRightAdapter mRightAdapter;
    // Counts type requests, so a reply for an earlier tap or an earlier search is not shown.
    private int mRightRequestId;

    private TextView tv_back;
    private ClearEditText et_search;
    private ImageView iv_search;
    private StateLayout state_layout;
    private RecyclerView recycler_view_left;
    private RecyclerView recycler_view_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        initViews();
        initListeners();
        initRecyclerViewLeft();
        initRecyclerViewRight();

        // The loading view stays until the first reply, which swaps in the content view, or the
        // error view if the list is still empty.
        state_layout.showLoadingView();
        httpGetCarTypeTreeList();
    }

    private void initViews() {
        tv_back = findViewById(R.id.tv_back);
        et_search = findViewById(R.id.et_search);
        iv_search = findViewById(R.id.iv_search);
        state_layout = findViewById(R.id.state_layout);
        recycler_view_left = findViewById(R.id.recycler_view_left);
        recycler_view_right = findViewById(R.id.recycler_view_right);
    }

    private void initListeners() {
        tv_back.setOnClickListener(view -> finish());
        // A search tap reloads the categories, using the trimmed search box text as the key.
        iv_search.setOnClickListener(view -> notifyRefreshLeft());
    }

    private void initRecyclerViewLeft() {
        recycler_view_left.setLayoutManager(new LinearLayoutManager(this));

        mLeftAdapter = new CategoryLeftAdapter();
        recycler_view_left.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener((adapter, view, position) ->
                notifyRefreshRight(position));
    }

    private void initRecyclerViewRight() {
        recycler_view_right.setLayoutManager(new LinearLayoutManager(this));

        mRightAdapter = new CategoryRightAdapter();
        recycler_view_right.setAdapter(mRightAdapter);
        mRightAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The left selection is set when a left row is tapped, or reset to 0 after a reload,
            // so the car code always belongs to the category whose types are on screen.
            intent.putExtra(RESULT_CAR_CODE, mLeftAdapter.getData().get(mLeftAdapter.getSelectedPosition()).getCarCode());
            intent.putExtra(RESULT_TYPE_CODE, mRightAdapter.getData().get(position).getTypeCode());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * True only when the box holds more than whitespace; a box with only spaces counts as empty.
     */
    private boolean isHasSearchContent() {
        return !TextUtils.isEmpty(et_search.getText().toString().trim());
    }

    private void notifyRefreshLeft() {
        // Raising the counter makes any type reply still in flight fail its id check and be
        // dropped, so old types cannot land over the new list.
        mRightRequestId++;
        // The left list is cleared before the reload so that, if the reload fails, onError finds
        // it empty and shows the error view.
        mLeftAdapter.getData().clear();
        recycler_view_left.scrollToPosition(0);
        mLeftAdapter.notifyDataSetChanged();

        state_layout.showLoadingView();
        httpGetCarTypeTreeList();
    }

    private void httpGetCarTypeTreeList() {
        ParamsBuilder builder = ParamsBuilder.create();
        // Level 1 with ChildLevel 2 returns the categories together with their children, so the
        // first category's types arrive in this same reply with no second request.
        builder.put("Level", 1);
        builder.put("ChildLevel", 2);
        builder.put("Key", et_search.getText().toString().trim());
        String json = builder.build();
        RequestUtils.requestGet(tag, "GetCarTypeTreeList", json, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String data, int code) {
                state_layout.showContentView();

                List<CarTypeTree> list = GsonUtils.fromJson(data, new TypeToken<List<CarTypeTree>>() {
                }.getType());

                mLeftAdapter.setData(list);

                // After a reload the first row is selected, so the highlight and the result intent
                // both refer to row 0 of the new data.
                mLeftAdapter.setSelectedPosition(0);
                mLeftAdapter.notifyDataSetChanged();

                mRightAdapter.getData().clear();
                // This guard keeps a search with no matches from reading row 0; the right list is
                // simply left empty.
                if (mLeftAdapter.getData().size() > 0)
                    mRightAdapter.setData(mLeftAdapter.getData().get(0).getChild());
                mRightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                // The error view shows only when there is nothing to display. A failed reload
                // after a search always meets this, because notifyRefreshLeft has already cleared
                // the list.
                if (mLeftAdapter.getData().size() == 0) {
                    state_layout.showEmptyOrErrorView(errorMessage);
                }
            }
        });
    }

    private void notifyRefreshRight(int position) {
        // The old types are cleared at once, so they cannot be shown or tapped while the new
        // category's types load.
        mRightAdapter.getData().clear();
        recycler_view_right.scrollToPosition(0);
        mRightAdapter.notifyDataSetChanged();

        httpGetCarTypeTreeListVehicle(position);
    }

    private void httpGetCarTypeTreeListVehicle(int position) {
        // The selection moves before the request, so the highlight changes right away and a result
        // built before the reply already uses the new car code.
        mLeftAdapter.setSelectedPosition(position);
        mLeftAdapter.notifyDataSetChanged();

        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("Level", 2);
        builder.put("CarCode", mLeftAdapter.getData().get(position).getCarCode());
        builder.put("Key", et_search.getText().toString().trim());
        String json = builder.build();
        // Example: a tap on row 1 takes id 3 and a tap on row 2 takes id 4; if id 3's reply
        // arrives last, it sees the counter at 4 and returns without touching the list.
        final int requestId = ++mRightRequestId;
        RequestUtils.requestGet(tag, "GetCarTypeTreeList", json, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String data, int code) {
                if (requestId != mRightRequestId) {
                    return;
                }
                state_layout.showContentView();

                List<CarTypeTree> list = GsonUtils.fromJson(data, new TypeToken<List<CarTypeTree>>() {
                }.getType());

                mRightAdapter.setData(list);
                mRightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure the right list stays as cleared by notifyRefreshRight, so the
                // category shows no types.
                super.onError(errorCode, errorMessage);
            }
        });
    }

}
