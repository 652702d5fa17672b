/*
 * Runs the part-number search screen: a search field, a search-history list and a list of
 * suggested names, with only one of the two lists shown at a time. On open it prefills the
 * injected keyword, shows the history panel and loads history from the server. Tapping a history
 * entry or a suggestion copies its text into the field and calls goSearch. goSearch needs at least
 * five trimmed characters, then hands the keyword to PartCheckListActivity and closes this screen.
 * httpEpcPartNames switches to the suggestion panel when the server returns names, and falls back
 * to history when it returns none.
 */
package project.sirui.epclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import project.sirui.commonlib.net.datafilter.ApiDataSubscriber;
import project.sirui.commonlib.widget.ClearEditText;
import project.sirui.epclib.R;
import project.sirui.epclib.adapter.PartCheckHistoryAdapter;
import project.sirui.epclib.adapter.PartCheckMoreAdapter;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.entity.EpcHistoryPart;
import project.sirui.epclib.entity.EpcPartName;
import project.sirui.epclib.net.HttpManager;

/**
 * 零件号查询
 */
@Route(path = "/epc/partCheck")
public class PartCheckActivity extends BaseEpcTitleActivity {

    /**
     * Serves both as the ARouter injection name for mKeyword and as the extra key passed on to
     * PartCheckListActivity.
     */
    public static final String KEYWORD = "keyword";

    private ClearEditText et_search;
    private TextView tv_search;
    private LinearLayout ll_history;
    private TextView tv_clear;
    private RecyclerView recycler_view_history;
    private RecyclerView recycler_view_more;

    private PartCheckHistoryAdapter mHistoryAdapter;
    private PartCheckMoreAdapter mMoreAdapter;

    @Autowired(name = KEYWORD)
    public String mKeyword;

    /**
     * Holds the current suggestion request so that a newer request can cancel it before starting.
     */
    private ApiDataSubscriber<EpcPartName> httpEpcPartNames;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epc_activity_part_check);
        ARouter.getInstance().inject(this);

        setTitleText("零件号查询");
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white);
        initViews();
        initListeners();
        initRecyclerViewHistory();
        initRecyclerViewMore();
        initDatas();
        httpEpcHistoryPart();
    }

    private void initViews() {
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        ll_history = findViewById(R.id.ll_history);
        tv_clear = findViewById(R.id.tv_clear);
        recycler_view_history = findViewById(R.id.recycler_view_history);
        recycler_view_more = findViewById(R.id.recycler_view_more);
    }

    private void initListeners() {
        tv_search.setOnClickListener(v -> goSearch());
        // The clear button deletes the history on the server, and the local list is emptied only
        // after that call succeeds.
        tv_clear.setOnClickListener(v -> httpEpcHistoryPartDelete());
    }

    private void initRecyclerViewHistory() {
        recycler_view_history.setLayoutManager(new LinearLayoutManager(this));
        mHistoryAdapter = new PartCheckHistoryAdapter();
        recycler_view_history.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only clicks on the tv_content child start a search; clicks on other child views of
            // the row are ignored.
            if (view.getId() == R.id.tv_content) {
                et_search.setText(((EpcHistoryPart) adapter.getData().get(position)).getStr());
                this.goSearch();
            }
        });
    }

    private void initRecyclerViewMore() {
        recycler_view_more.setLayoutManager(new LinearLayoutManager(this));
        mMoreAdapter = new PartCheckMoreAdapter();
        recycler_view_more.setAdapter(mMoreAdapter);
        mMoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Suggestion rows are cast straight to CharSequence, so the adapter's data must hold
            // text items.
            et_search.setText((CharSequence) adapter.getData().get(position));
            this.goSearch();
        });
    }

    private void initDatas() {
        et_search.setText(mKeyword);
        // Puts the cursor after the prefilled keyword so typing continues at the end.
        et_search.setSelection(et_search.length());
        et_search.requestFocus();
        // The screen always starts in the history state, whatever keyword was prefilled.
        changeStatus(0);
    }

    /**
     * 0 搜索历史和清空
     * 1 更多结果
     */
    private void changeStatus(int type) {
        // Type 0 shows the history header and list, and type 1 shows only the suggestions; any
        // other value hides all three views.
        ll_history.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        recycler_view_history.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        recycler_view_more.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Deduplicates by getStr using a TreeSet, which keeps the first item for each string and sorts
     * the result by that string. For example, entries "b", "a", "b" become "a", "b", so server
     * order is lost. A null list returns null, and an item with a null getStr would throw in the
     * comparator.
     */
    private List<EpcHistoryPart> removeDuplicate(List<EpcHistoryPart> list) {
        if (list == null) return null;
        Set<EpcHistoryPart> set = new TreeSet<>((o1, o2) -> o1.getStr().compareTo(o2.getStr()));
        set.addAll(list);
        return new ArrayList<>(set);
    }

    /**
     * 查询搜索历史
     */
    private void httpEpcHistoryPart() {
        HttpManager.epcHistoryPart(1).subscribe(new ApiDataSubscriber<List<EpcHistoryPart>>(this) {
            @Override
            protected void onSuccess(String code, List<EpcHistoryPart> data) {
                // The deduplicated list replaces the adapter data wholesale before the refresh.
                mHistoryAdapter.setData(removeDuplicate(data));
                mHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    private void httpEpcHistoryPartDelete() {
        showDialog();
        HttpManager.epcHistoryPartDelete(1).subscribe(new ApiDataSubscriber<Object>(this) {
            @Override
            protected void onSuccess(String code, Object data) {
                // Clears the adapter's list in place rather than swapping in a new one, so the
                // adapter's own list object stays the same.
                mHistoryAdapter.getData().clear();
                mHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    private void httpEpcPartNames() {
        String text = et_search.getText().toString().trim();
        // Cancelling the earlier request keeps a slow reply for older text from overwriting the
        // results for the current text.
        if (httpEpcPartNames != null) {
            httpEpcPartNames.dispose();
        }
        httpEpcPartNames = HttpManager.epcPartNames(text).subscribeWith(new ApiDataSubscriber<EpcPartName>(this) {
            @Override
            protected void onSuccess(String code, EpcPartName data) {
                // Any null or empty result returns the screen to the history panel instead of
                // showing an empty suggestion list.
                if (data != null && data.getNames() != null && data.getNames().size() != 0) {
                    changeStatus(1);
                    mMoreAdapter.setData(data.getNames());
                    mMoreAdapter.notifyDataSetChanged();
                } else {
                    changeStatus(0);
                }
            }
        });
    }

    private void goSearch() {
        String text = et_search.getText().toString().trim();
        // Length is checked after trimming: "  1234 " becomes "1234" (4 characters) and only shows
        // the toast, while "12345" opens the result list.
        if (text.length() < 5) {
            showToast("请输入OE号（不少于5位)");
        } else {
            Intent intent = new Intent(this, PartCheckListActivity.class);
            intent.putExtra(KEYWORD, text);
            // CLEAR_TOP removes any activities stacked above an existing PartCheckListActivity, so
            // repeated searches do not pile up list screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Both transitions are set to the no-animation resource, and finish removes this
            // screen so back does not return to it.
            overridePendingTransition(project.sirui.commonlib.R.anim.anim_no, project.sirui.commonlib.R.anim.anim_no);
            finish();
        }
    }
}
