/*
 * Shows the wash-car workers from the server so the user can pick some. A picked worker is
 * appended to a SharedPreferences list under "washCar" and removed from view. mData keeps the full
 * list from the last fetch. The search box filters mData by name, work group or zjf, then
 * setSelectedData drops workers already stored, matched by loginID. Refresh clears the search box
 * and fetches again. The host must be WashAddServiceActivity, because the request uses its tag.
 */
package project.sirui.newsrapp.carrepairs.washcar;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.carrepairs.washcar.adapter.WashCarPersonAdapter;
import project.sirui.newsrapp.carrepairs.washcar.bean.WorkPower;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class WashCarPersonFragment extends Fragment {

    private EditText et_search_wash_car;
    private TwinklingRefreshLayout twinkling_refresh_layout;
    private RecyclerView recycler_view;
    private WashCarPersonAdapter mAdapter;
    /**
     * Unfiltered list from the last successful fetch; it is empty before that, and filtering is
     * skipped while it is empty.
     */
    private List<WorkPower> mData = new ArrayList<>();

    public static WashCarPersonFragment newInstance() {
        return new WashCarPersonFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wash_car_person, container, false);
        initViews(view);
        initRecyclerView();
        // Called after initRecyclerView has installed the refresh listener that clears the search
        // and fetches.
        twinkling_refresh_layout.startRefresh();
        return view;
    }

    private void initViews(View view) {
        et_search_wash_car = view.findViewById(R.id.et_search_wash_car);
        et_search_wash_car.addTextChangedListener(textWatcher);
        twinkling_refresh_layout = view.findViewById(R.id.twinkling_refresh_layout);
        recycler_view = view.findViewById(R.id.recycler_view);
    }

    private void initRecyclerView() {
        twinkling_refresh_layout.setHeaderView(new ProgressLayout(getContext()));
        twinkling_refresh_layout.setOverScrollRefreshShow(false);
        // Load-more is off because the whole list comes in one request.
        twinkling_refresh_layout.setEnableLoadmore(false);
        twinkling_refresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Clearing the box fires the watcher, which shows the previous mData minus stored
                // picks until the fetch returns.
                et_search_wash_car.getText().clear();
                requestWashCarPerson();
            }
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new WashCarPersonAdapter();
        recycler_view.setAdapter(mAdapter);

        //移除元素
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Appends the tapped worker to the stored "washCar" list and removes it from the
            // adapter; mData is untouched, so later filters hide it again through setSelectedData.
            List<WorkPower> powerList = SharedPreferencesUtil.getDataList(getContext(), "washCar", WorkPower.class);
            powerList.add(mAdapter.getData().get(position));
            SharedPreferencesUtil.saveDataList(getContext(), "washCar", powerList);
            mAdapter.remove(position);
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String key = s.toString().trim();

            // Before the first fetch there is nothing to filter.
            if (mData.size() == 0) {
                return;
            }

            if (TextUtils.isEmpty(key)) {
                mAdapter.setData(mData);
            } else {
                List<WorkPower> powerList = new ArrayList<>();
                //转成大写 匹配 人名 班组 拼音简写
                String filter = key.toUpperCase();
                for (WorkPower power : mData) {
                    if ((!TextUtils.isEmpty(power.getsPerName()) && power.getsPerName().contains(filter)) ||
                            (!TextUtils.isEmpty(power.getWorkGroup()) && power.getWorkGroup().contains(filter)) ||
                            (!TextUtils.isEmpty(power.getZjf()) && power.getZjf().contains(filter)))
                        powerList.add(power);
                }
                mAdapter.setData(powerList);
            }

            //设置被选中的,移除被选中的
            setSelectedData();
            mAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Hides already picked workers by loginID. For each stored entry it removes the first adapter
     * item with that ID, and the break ends the inner loop right after the removal.
     */
    private void setSelectedData() {
        List<WorkPower> selectedPowerList = SharedPreferencesUtil.getDataList(getContext(), "washCar", WorkPower.class);

        // With nothing stored, the adapter data is left as it is.
        if (selectedPowerList.size() == 0) {
            return;
        }

        //用 loginID 比对进行匹配
        for (WorkPower selectedPower : selectedPowerList) {
            int selectedID = selectedPower.getLoginID();
            for (WorkPower power : mAdapter.getData()) {
                if (selectedID == power.getLoginID()) {
                    mAdapter.getData().remove(power);
                    break;
                }
            }
        }
    }

    private void requestWashCarPerson() {
        // The cast needs WashAddServiceActivity as the host; its tag is passed to the request.
        WashAddServiceActivity activity = (WashAddServiceActivity) getActivity();
        RequestDictionaries.getInstance().requestWashCarPersonInfo(activity.tag, new RequestDictionaries.ResponseCallBack<List<WorkPower>>() {
            @Override
            public void onSuccess(List<WorkPower> washCarPersons, int responseSize) {
                twinkling_refresh_layout.finishRefreshing();
                // Replaces mData with the response and shows it in full, since refresh cleared the
                // search, minus stored picks.
                mData = washCarPersons;
                mAdapter.setData(mData);
                setSelectedData();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error only the refresh spinner stops; the current list stays.
                twinkling_refresh_layout.finishRefreshing();
            }
        });
    }
}
