/*
 * Shows one tab of a part's inventory detail, using a parts adapter or a goods adapter depending
 * on the tab key given to newInstance. onCreateView prepares the list and onResume attaches a
 * fresh adapter. refreshData also sends a GetPart request whose encrypted JSON carries the jump
 * data's identifiers plus session values from shared preferences, and the first item of the
 * decrypted reply goes to the adapter. The host activity forwards print views, scan results,
 * activity results and page moves to the current adapter. Certain activity results make the next
 * onResume keep the existing adapter.
 */
package project.sirui.newsrapp.searchparts.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.adapter.AbstractInventoryRecyclerAdapter;
import project.sirui.newsrapp.searchparts.adapter.InventoryRecyclerGoodsAdapter;
import project.sirui.newsrapp.searchparts.adapter.InventoryRecyclerPartsAdapter;
import project.sirui.newsrapp.searchparts.bean.InventoryJumpBean;
import project.sirui.newsrapp.searchparts.bean.InventoryResponseBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InventoryGoodsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InventoryGoodsFragment extends Fragment {
    /**
     * Serves as the network request tag and is also given to each adapter; onStop cancels pending
     * requests carrying it.
     */
    private String tag = InventoryGoodsFragment.class.getSimpleName();
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private InventoryJumpBean jumpBean;

    private AbstractInventoryRecyclerAdapter adapter;

    private RecyclerView recyclerView;

    /**
     * Starts true; setOnActivityResult sets it false for request codes 10, 11, 12 and 100 so that
     * the next onResume keeps the current adapter.
     */
    private boolean isRefresh = true;

    public InventoryGoodsFragment() {
        // Required empty public constructor
    }

    public AbstractInventoryRecyclerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(AbstractInventoryRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Has no effect until onCreateView has created the recycler view.
     */
    public void refreshData() {
        freshData();
    }

    /**
     * Arguments are stored in the bundle so that they survive fragment re-creation; onCreate reads
     * them back.
     */
    public static InventoryGoodsFragment newInstance(String param1, InventoryJumpBean jumpBean) {
        InventoryGoodsFragment fragment = new InventoryGoodsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putParcelable(ARG_PARAM2, jumpBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 and jumpBean stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            jumpBean = getArguments().getParcelable(ARG_PARAM2);
        }
    }

    /**
     * Builds a new adapter the same way onResume does and then requests data, so the response
     * fills the new adapter.
     */
    private void freshData(){
        if (recyclerView != null) {
            // A tab key matching neither string leaves the field holding whichever adapter it
            // already had.
            if ("Parts_Information_Tab".equals(mParam1)) {
                adapter = new InventoryRecyclerPartsAdapter(getContext());
            } else if ("Inventory_Information_Tab".equals(mParam1)) {
                adapter = new InventoryRecyclerGoodsAdapter(getContext());
            }
            adapter.setTag(tag);
            adapter.setOriginJumpData(jumpBean);
            adapter.setParent(this);
            recyclerView.setAdapter(adapter);

            // Runs after the adapter is attached, because the callback writes into whatever
            // adapter the field holds when the reply arrives.
            requestData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops in-flight GetPart calls tagged with this fragment's tag.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.print_fragment_invoice, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only one resume is skipped per qualifying result, because the flag is reset here before
        // returning.
        if (!isRefresh){
            isRefresh = true;
            return;
        }
        // Each normal resume replaces the adapter and discards its state; unlike freshData, it
        // sends no request.
        if (recyclerView != null) {
            if ("Parts_Information_Tab".equals(mParam1)) {
                adapter = new InventoryRecyclerPartsAdapter(getContext());
            } else if ("Inventory_Information_Tab".equals(mParam1)) {
                adapter = new InventoryRecyclerGoodsAdapter(getContext());
            }
            adapter.setTag(tag);
            adapter.setOriginJumpData(jumpBean);
            adapter.setParent(this);
            recyclerView.setAdapter(adapter);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void requestData() {
        JSONObject json = getJson();
        // The JSON body is encrypted before sending, and the reply is decrypted before parsing.
        RequestUtils.requestGet(tag, "GetPart", AesActivity.encrypt(json.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String decrypt = AesActivity.decrypt(response);
                Gson gson = new Gson();
                List<InventoryResponseBean> result = gson.fromJson(decrypt, new TypeToken<List<InventoryResponseBean>>() {
                }.getType());
                // Only the first element is used, and a null or empty list hands the adapter null.
                InventoryResponseBean bean = result == null || result.isEmpty() ? null : result.get(0);

                adapter.setRequestData(bean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fills PartInno and PKID from the jump data, and fills the session fields from shared
     * preferences with an empty-string default. A JSONException is only printed, and the partly
     * filled object is still returned.
     */
    private JSONObject getJson() {
        JSONObject object = new JSONObject();

        try {
            object.put("PartInno", jumpBean.getPartInno());
            object.put("PKID", jumpBean.getStockPKID());
            object.put("ZTName", SharedPreferencesUtil.getData(getContext(), "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(getContext(), "CorpID", ""));
            object.put("UserName", SharedPreferencesUtil.getData(getContext(), "UserName", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(getContext(), "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(getContext(), "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Does nothing while no adapter exists.
     */
    public void setPrintView(TextView printView) {
        if (adapter != null) {
            adapter.setPrintView(printView);
        }
    }

    public void setPdaListener(String scanResult) {
        if (adapter != null) {
            adapter.setPdaListener(scanResult);
        }
    }

    public void setOnActivityResult(int requestCode, int resultCode, Intent data){
        // The result reaches the adapter before the rebuild flag is decided.
        adapter.setActivityResult(requestCode, resultCode, data);
        // Returning from these pages must not rebuild the adapter on the next onResume
        if (requestCode == 11 || requestCode == 10
                || requestCode == 12 || requestCode == 100) {
            isRefresh = false;
        }
    }

    /**
     * Forwarded only when an adapter exists; the adapter decides how direction and isFirst are
     * used.
     */
    public void dealUnSubmitPage(int direction, boolean isFirst){
        if (adapter != null){
            adapter.dealUnSubmitPage(direction, isFirst);
        }
    }
}
