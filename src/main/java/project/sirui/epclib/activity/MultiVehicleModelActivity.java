/*
 * Shows the vehicle models that match one VIN and opens the structure tree for whichever model the
 * user taps. The model list arrives as a serializable intent extra under EPC_VIN_S, while ARouter
 * injects the VIN text into mVin. onCreate reads both before building the list and filling the
 * header. A tapped row is routed to /epc/structureTree with that EpcVin and fromKey 0.
 */
package project.sirui.epclib.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import project.sirui.epclib.R;
import project.sirui.epclib.adapter.MultiVehicleModelAdapter;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.entity.EpcVin;

@Route(path = "/epc/multiVehicleModel")
public class MultiVehicleModelActivity extends BaseEpcTitleActivity {

    /**
     * Extra key for the serialized List of EpcVin read in getIntentData; callers must store the
     * list under this exact name.
     */
    public static final String EPC_VIN_S = "EpcVins";
    public static final String VIN = "vin";

    private List<EpcVin> mEpcVins;

    /**
     * Filled by ARouter.inject from the "vin" extra; it stays null if the caller did not supply
     * it.
     */
    @Autowired(name = VIN)
    public String mVin;

    private TextView tv_vin_code;
    private RecyclerView recycler_view;

    private MultiVehicleModelAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epc_activity_multi_vehicle_model);
        // Injection must run before initDatas, which shows mVin in tv_vin_code.
        ARouter.getInstance().inject(this);

        getIntentData();
        setTitleText("选车型");
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white);
        initViews();
        initRecyclerView();
        initDatas();
    }

    private void getIntentData() {
        // Unchecked cast of the extra; if no extra was passed, the result is null and that null
        // goes straight to the adapter.
        mEpcVins = (List<EpcVin>) getIntent().getSerializableExtra(EPC_VIN_S);
    }

    private void initViews() {
        tv_vin_code = findViewById(R.id.tv_vin_code);
        recycler_view = findViewById(R.id.recycler_view);
    }

    private void initRecyclerView() {
        mAdapter = new MultiVehicleModelAdapter();
        mAdapter.setData(mEpcVins);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);
        // position indexes the adapter's own data, which is the list given to setData above.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            EpcVin vin = adapter.getData().get(position);
            ARouter.getInstance().build("/epc/structureTree")
                    .withInt("fromKey", 0)
                    .withSerializable("EpcVin", vin)
                    .navigation();
        });
    }

    private void initDatas() {
        tv_vin_code.setText(mVin);
    }
}
