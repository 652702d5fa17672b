/*
 * Lists the VIN history passed in through the intent and returns the tapped entry to the caller.
 * The list arrives as a serializable extra under EPC_HISTORY_VINS and goes straight to a
 * MoreHistoryAdapter. A click on a row's content view finishes the screen with RESULT_OK and the
 * selected row under INTENT_RESULT.
 */
package project.sirui.epclib.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import project.sirui.epclib.R;
import project.sirui.epclib.adapter.MoreHistoryAdapter;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.entity.EpcHistoryVin;

@Route(path = "/epc/moreHistory")
public class MoreHistoryActivity extends BaseEpcTitleActivity {
    public static final String EPC_HISTORY_VINS = "EpcHistoryVins";
    public static final String INTENT_RESULT = "intent_result";

    private RecyclerView recycler_view;
    private MoreHistoryAdapter mAdapter;

    private List<EpcHistoryVin> mEpcHistoryVin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epc_activity_more_history);

        getIntentData();
        setTitleText("查看更多历史");
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white);

        initViews();
        initRecyclerView();
    }

    private void getIntentData() {
        // Unchecked cast; the extra must hold a list of EpcHistoryVin objects.
        mEpcHistoryVin = (List<EpcHistoryVin>) getIntent().getSerializableExtra(EPC_HISTORY_VINS);
    }

    private void initViews() {
        recycler_view = findViewById(R.id.recycler_view);
    }

    private void initRecyclerView() {
        mAdapter = new MoreHistoryAdapter();
        mAdapter.setData(mEpcHistoryVin);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);
        // groupPosition indexes a history entry and childPosition a row inside that entry's rows;
        // only clicks on the tv_content view return a result.
        mAdapter.setOnItemClickListener((adapter, view, groupPosition, childPosition) -> {
            int viewId = view.getId();
            if (viewId == R.id.tv_content) {
                EpcHistoryVin history = adapter.getData().get(groupPosition);
                EpcHistoryVin.Rows rows = history.getRows().get(childPosition);
                Intent data = new Intent();
                data.putExtra(INTENT_RESULT, rows);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void httpEpcHistoryVin() {

    }
}
