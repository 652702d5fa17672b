/*
 * Shows a two-pane picker of vehicle brands and their models, both fetched from the
 * GetCarTypeTreeList endpoint. On start, after a search and after an add, the brand tree is
 * reloaded with the search key. The first brand is then selected and its children fill the model
 * pane. Tapping a brand requests that brand's models separately. Tapping a model returns it to the
 * caller only when the screen was opened with a FROM_KEY other than FROM_DEFAULT. The add and edit
 * buttons open AddEditVehicleActivity behind menu-right checks, and the lists are reloaded when it
 * returns RESULT_OK.
 */
package project.sirui.newsrapp.vehiclefile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseTitleActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.vehiclefile.adapter.FactoryVehicleBrandAdapter;
import project.sirui.newsrapp.vehiclefile.adapter.FactoryVehicleVehicleAdapter;
import project.sirui.newsrapp.vehiclefile.bean.CarTypeTree;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * 厂牌车型
 */
public class FactoryVehicleListActivity extends BaseTitleActivity {

    /**
     * Intent extra telling how the screen was opened; any value other than FROM_DEFAULT, such as
     * FROM_SELECT, turns a model tap into a returned result.
     */
    public static final String FROM_KEY = "fromKey";
    public static final int FROM_DEFAULT = -1;
    public static final int FROM_SELECT = 0;
    /**
     * Extra key under which the tapped CarTypeTree is sent back with RESULT_OK.
     */
    public static final String RESULT_DATA = "result_data";

    private ClearEditText et_search;
    private ImageView iv_search;
    private StateLayout state_layout;
    private RecyclerView recycler_view_brand;
    private FactoryVehicleBrandAdapter mBrandAdapter;
    private StateLayout state_layout_vehicle;
    private RecyclerView recycler_view_vehicle;
    private FactoryVehicleVehicleAdapter mVehicleAdapter;
    /**
     * Counts model-list requests, so a response can tell whether a newer brand tap has replaced
     * it.
     */
    private int mVehicleRequestSeq;

    public int mFromKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_vehicle_list);
        getIntentData();
        setTitleText("厂牌车型");
        setLeftBtn(R.drawable.ic_back_white);
        // Adding requires the menu right checked here; without it a toast is shown and nothing
        // opens. A RESULT_OK from the add screen reloads the whole brand tree in onActivityResult.
        setRightBtn(R.drawable.purchase_more, (v) -> {
            //add
            RequestDictionaries requestDictionaries = RequestDictionaries.getInstance();
            if (requestDictionaries.getMenuRight("11000101")) {
                startActivityForResult(new Intent(FactoryVehicleListActivity.this, AddEditVehicleActivity.class), Constants.RequestCode.ADD_VEHICLE);
            } else {
                showToast(getString(R.string.no_permission));
            }

        });
        initViews();
        initListeners();
        initRecyclerViewBrand();
        initRecyclerViewVehicle();
        // The loading view stays until the first brand-tree response arrives. Views and adapters
        // must be set up before this request, since its callback uses them.
        state_layout.showLoadingView();
        httpGetCarTypeTreeList();
    }

    private void getIntentData() {
        // A missing extra yields FROM_DEFAULT, which leaves the screen in browse-only mode.
        mFromKey = getIntent().getIntExtra(FROM_KEY, FROM_DEFAULT);
    }

    private void initViews() {
        et_search = (ClearEditText) findViewById(R.id.et_search);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        state_layout = (StateLayout) findViewById(R.id.state_layout);
        state_layout_vehicle = (StateLayout) findViewById(R.id.state_layout_vehicle);
        recycler_view_brand = (RecyclerView) findViewById(R.id.recycler_view_brand);
        recycler_view_vehicle = (RecyclerView) findViewById(R.id.recycler_view_vehicle);
    }

    private void initListeners() {
        iv_search.setOnClickListener(v -> {
            notifyRefreshBrand();
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing alone does not search. Only clearing the field to empty reloads the
                // unfiltered brand tree, while a filtered search waits for the search icon.
                if (TextUtils.isEmpty(s.toString())) {
                    notifyRefreshBrand();
                }
            }
        });
    }

    private void initRecyclerViewBrand() {
        recycler_view_brand.setLayoutManager(new LinearLayoutManager(this));
        mBrandAdapter = new FactoryVehicleBrandAdapter();
        recycler_view_brand.setAdapter(mBrandAdapter);
        mBrandAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a brand both highlights it and fetches its models with a fresh request,
            // instead of reusing the children loaded with the tree.
            notifyRefreshVehicle(position);
        });
    }

    private void initRecyclerViewVehicle() {
        recycler_view_vehicle.setLayoutManager(new LinearLayoutManager(this));
        mVehicleAdapter = new FactoryVehicleVehicleAdapter();
        recycler_view_vehicle.setAdapter(mVehicleAdapter);
        mVehicleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CarTypeTree data = mVehicleAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_vehicle:
                    // In browse mode (FROM_DEFAULT) tapping a model name does nothing.
                    if (mFromKey != FROM_DEFAULT) {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_DATA, data);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                case R.id.tv_edit:
                    RequestDictionaries requestDictionaries = RequestDictionaries.getInstance();
                    // Editing needs its own menu right. FROM_EDIT and the pkid open the editor on
                    // this record, and request code 6031 reloads only the selected brand's
                    // vehicles.
                    if (requestDictionaries.getMenuRight("11000102")) {
                        Intent editIntent = new Intent(this, AddEditVehicleActivity.class);
                        editIntent.putExtra(FROM_KEY, AddEditVehicleActivity.FROM_EDIT);
                        editIntent.putExtra("pkid", data.getPKID());
                        startActivityForResult(editIntent, Constants.RequestCode.EDIT_VEHICLE);
                    } else {
                        showToast(getString(R.string.no_permission));
                    }
                    break;
            }
        });
    }

    private void selectedBrand(int position) {
        mBrandAdapter.setSelectedPosition(position);
        mBrandAdapter.notifyDataSetChanged();
        mVehicleAdapter.setData(mBrandAdapter.getData().get(position).getChild());
        mVehicleAdapter.notifyDataSetChanged();
    }

    private void notifyRefreshBrand() {
        // Clearing the brand list first means the error branch in httpGetCarTypeTreeList sees an
        // empty list, so a failed reload shows the error view.
        mBrandAdapter.getData().clear();
        recycler_view_brand.scrollToPosition(0);
        mBrandAdapter.notifyDataSetChanged();
        state_layout.showLoadingView();
        httpGetCarTypeTreeList();
    }

    /**
     * Requests the tree from level 1 down to child level 4, filtered by the trimmed search text,
     * so each brand arrives with its models as children.
     */
    private void httpGetCarTypeTreeList() {
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("Level", 1);
        paramsBuilder.put("ChildLevel", 4);
        paramsBuilder.put("Key", et_search.getText().toString().trim());

        String params = paramsBuilder.build();
        RequestUtils.requestGet(tag, "GetCarTypeTreeList", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                state_layout.showContentView();
                List<CarTypeTree> list = GsonUtils.fromJson(response, new TypeToken<List<CarTypeTree>>() {
                }.getType());
                mBrandAdapter.setData(list);
                // Selection resets to the first brand and the model pane shows that brand's
                // children; with an empty result the model pane stays cleared.
                mBrandAdapter.setSelectedPosition(0);
                mBrandAdapter.notifyDataSetChanged();
                mVehicleAdapter.getData().clear();
                if (mBrandAdapter.getData().size() > 0) {
                    mVehicleAdapter.setData(mBrandAdapter.getData().get(0).getChild());
                }
                mVehicleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int type, String msg) {
                super.onError(type, msg);
                // The error view is shown only when no brands are listed, so an existing list is
                // kept after a failed request.
                if (mBrandAdapter.getData().size() == 0) {
                    state_layout.showEmptyOrErrorView(msg);
                }
            }
        });
    }

    /**
     * Clears the model list and scrolls it to the top before fetching, so the previous brand's
     * models are not shown while waiting.
     */
    private void notifyRefreshVehicle(int position) {
        mVehicleAdapter.getData().clear();
        recycler_view_vehicle.scrollToPosition(0);
        mVehicleAdapter.notifyDataSetChanged();
        httpGetCarTypeTreeListVehicle(position);
    }

    /**
     * position must index the current brand list, since its CarCode is read from there. The brand
     * is highlighted at once, before the response comes back.
     */
    private void httpGetCarTypeTreeListVehicle(int position) {
        // Example: tapping brand A (seq 1) and then brand B (seq 2) means A's late response sees 1
        // != 2 and is discarded, so B's models are not overwritten.
        final int seq = ++mVehicleRequestSeq;
        mBrandAdapter.setSelectedPosition(position);
        mBrandAdapter.notifyDataSetChanged();
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        // Level 4 with the brand's CarCode and the same search key returns only that brand's
        // models.
        paramsBuilder.put("Level", 4);
        paramsBuilder.put("CarCode", mBrandAdapter.getData().get(position).getCarCode());
        paramsBuilder.put("Key", et_search.getText().toString().trim());

        String params = paramsBuilder.build();
        RequestUtils.requestGet(tag, "GetCarTypeTreeList", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                state_layout.showContentView();
                List<CarTypeTree> list = GsonUtils.fromJson(response, new TypeToken<List<CarTypeTree>>() {
                }.getType());
                if (seq != mVehicleRequestSeq) {
                    return;
                }
                mVehicleAdapter.setData(list);
                mVehicleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int type, String msg) {
                super.onError(type, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave the lists untouched. An add reloads the whole brand tree, which
        // moves the selection back to the first brand.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.RequestCode.EDIT_VEHICLE:
                    notifyRefreshVehicle(mBrandAdapter.getSelectedPosition());
                    break;
                case Constants.RequestCode.ADD_VEHICLE:
                    notifyRefreshBrand();
                    break;
            }
        }
    }
}
