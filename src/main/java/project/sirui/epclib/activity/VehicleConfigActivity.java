/*
 * Shows the configuration of one decoded VIN: a header with the VIN code, a ">"-joined title and
 * the brand logo, followed by a list built from the VIN's keys and values. The EpcVin arrives as a
 * route extra injected in onCreate, before the list and header read it. The copy button copies
 * whatever VIN text the header shows.
 */
package project.sirui.epclib.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import project.sirui.commonlib.utils.ClipboardUtils;
import project.sirui.commonlib.utils.UiHelper;
import project.sirui.epclib.R;
import project.sirui.epclib.adapter.VehicleConfigAdapter;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.entity.EpcVin;

@Route(path = "/epc/vehicleConfig")
public class VehicleConfigActivity extends BaseEpcTitleActivity {

    public static final String EPC_VIN = "EpcVin";

    /**
     * Public for ARouter injection. The caller must pass this extra, because every setup step
     * dereferences it.
     */
    @Autowired(name = VehicleConfigActivity.EPC_VIN)
    public EpcVin mEpcVin;

    private ImageView iv_brand_image;
    private TextView tv_vin_code;
    private TextView tv_vin_copy;
    private TextView tv_vehicle;
    private RecyclerView recycler_view;

    private VehicleConfigAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.epc_activity_vehicle_config);

        // Must run before initRecyclerView and initDatas, which both read mEpcVin.
        ARouter.getInstance().inject(this);

        setTitleText("车辆配置");
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white);

        initViews();
        initListeners();
        initRecyclerView();
        initDatas();
    }

    private void initViews() {
        iv_brand_image = findViewById(R.id.iv_brand_image);
        tv_vin_code = findViewById(R.id.tv_vin_code);
        tv_vin_copy = findViewById(R.id.tv_vin_copy);
        tv_vehicle = findViewById(R.id.tv_vehicle);
        recycler_view = findViewById(R.id.recycler_view);
    }

    private void initListeners() {
        // Copies the displayed text rather than the EpcVin field, so it copies whatever initDatas
        // wrote into the header.
        tv_vin_copy.setOnClickListener(v -> {
            showToast("复制成功");
            ClipboardUtils.copyText(tv_vin_code.getText().toString());
        });
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VehicleConfigAdapter();
        // The adapter gets the keys as its data and the values through a separate setter; both
        // come from the same EpcVin.
        mAdapter.setData(mEpcVin.getKeys());
        mAdapter.setContents(mEpcVin.getValues());
        recycler_view.setAdapter(mAdapter);
    }

    private void initDatas() {
        EpcVin epcVin = mEpcVin;
        tv_vin_code.setText(epcVin.getVinCode());
        // Builds the title the same way the search screen does, so both headers read alike.
        tv_vehicle.setText(UiHelper.setSpace(">", epcVin.getTitle()));
        Glide.with(this)
                .load(epcVin.getLogo())
                .placeholder(project.sirui.commonlib.R.drawable.common_ic_default_radius)
                .error(project.sirui.commonlib.R.drawable.common_ic_default_radius)
                .into(iv_brand_image);
    }

}
