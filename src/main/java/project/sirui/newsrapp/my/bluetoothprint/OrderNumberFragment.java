/*
 * Shows the print templates of type 4 in a list and lets the user add or open one. onCreateView
 * inflates the shared list layout, keeps the Unbinder and wires the add button, which opens
 * PrintTemplateActivity in Save mode only when menu right "1106" is granted. onResume, when
 * visible, clears the list and calls loadData to request it again. The reply fills the list and
 * builds a new adapter. onDestroyView unbinds the views, which is why the reply also checks
 * recyclerView for null. Row taps return through ProjectItemClick, which opens the tapped template
 * in Modify mode by PKID.
 */
package project.sirui.newsrapp.my.bluetoothprint;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.fragment.BasePagerFragment;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.carrepairs.washcar.view.MoveView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.my.adapter.BlueToothListAdapter;
import project.sirui.newsrapp.my.bean.BlueToothListBean;

public class OrderNumberFragment extends BasePagerFragment implements BlueToothListAdapter.Callback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.addService)
    MoveView addService;

    private BlueToothListAdapter adapter;

    /**
     * Held from bind until onDestroyView so the view fields can be released then.
     */
    private Unbinder unbinder;

    /**
     * Passed to the request as its tag.
     */
    private String Tag = OrderNumberFragment.class.getSimpleName();

    /**
     * Backing list for the rows; ProjectItemClick indexes it by adapter position.
     */
    private List<BlueToothListBean> BlueToothBeanList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bluetooth_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        setData();
        return view;
    }

    private void setData() {
        addService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 校验菜单权限 1106
                if(RequestDictionaries.getInstance().getMenuRight("1106")) {
                    Intent intent = new Intent(getActivity(), PrintTemplateActivity.class);
                    // Marks the template kind for PrintTemplateActivity, together with Save mode
                    // for a new template.
                    intent.putExtra("BlueToothPrintType", "OrderNumberCode");
                    intent.putExtra("ModifyOrSave", "Save");
                    startActivity(intent);
                }else{
                    Toast.makeText(getActivity(),"您没有权限不能操作！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Fetch entry point; onResume calls it after clearing the list.
        GetList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds once and drops the reference, so a repeat call does nothing instead of throwing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void ProjectItemClick(int position) {
        Intent intent = new Intent(getActivity(), PrintTemplateActivity.class);
        intent.putExtra("BlueToothPrintType", "OrderNumberCode");
        intent.putExtra("ModifyOrSave", "Modify");
        // The tapped row's PKID tells the editor which template to load; position must be inside
        // the current list.
        intent.putExtra("PKID", BlueToothBeanList.get(position).getPKID());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page reloads on resume.
        if (getUserVisibleHint()) {
            if (BlueToothBeanList != null && BlueToothBeanList.size() > 0) {
                // Emptying and notifying first clears the old rows before the reload starts.
                BlueToothBeanList.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            loadData();
        }
    }

    /**
     * 获取模版列表
     */
    private void GetList() {
        // The 4 selects this page's template list; the callback receives the results.
        ReceptionRequest.getInstance().GetLocalRptTemplateList(getActivity(), Tag, 4, new ReceptionRequest.CallBackGetBlueToothList() {
            @Override
            public void response(List<BlueToothListBean> dictionaryBeans) {
                if (BlueToothBeanList != null && BlueToothBeanList.size() > 0) {
                    BlueToothBeanList.clear();
                }
                BlueToothBeanList.addAll(dictionaryBeans);
                // Data is already stored at this point, but no view is touched once the activity
                // is gone or finishing, or the fragment's view has been destroyed.
                if (getActivity() == null || getActivity().isFinishing() || recyclerView == null) {
                    return;
                }
                // A new adapter per reply, with this fragment as Callback so row taps reach
                // ProjectItemClick.
                adapter = new BlueToothListAdapter(getActivity(), BlueToothBeanList, OrderNumberFragment.this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

}
