/*
 * Builds a vertical list of filter sections. Each section is a title above a flow layout of
 * options, drawn by a nested PartFilterContentAdapter. Selections live in each PartFilter's
 * positions list; the click handler edits that list in place and hands it back to the nested
 * adapter before redrawing.
 */
package project.sirui.newsrapp.searchparts.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.widget.FlowLayoutManager;

public class PartFilterAdapter extends BaseRecyclerViewAdapter<PartFilterAdapter.PartFilter> {

    public PartFilterAdapter() {
        super(R.layout.item_part_filter_title, null);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PartFilter filter, int position) {
        TextView tvTitle = viewHolder.bind(R.id.tv_title);
        RecyclerView recyclerView = viewHolder.bind(R.id.recycler_view);
        tvTitle.setText(filter.title);

        recyclerView.setLayoutManager(new FlowLayoutManager());
        final PartFilterContentAdapter adapter = new PartFilterContentAdapter();
        adapter.setSelectPositions(filter.positions);
        adapter.setData(filter.content);
        recyclerView.setAdapter(adapter);
        // In the "展示价格" section two options at most are selected and one always stays. With [0,
        // 2], tapping 3 drops the oldest and gives [2, 3], tapping 2 then gives [3], and tapping 3
        // again keeps [3]. The Integer cast makes remove drop the value rather than the element at
        // that index. Other sections are single choice and overwrite index 0, so their positions
        // list must already hold one entry.
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            if ("展示价格".equals(filter.title)) {
                if (filter.positions.contains(position1)) {
                    if (filter.positions.size() >= 2)
                        filter.positions.remove((Integer) position1);
                } else {
                    if (filter.positions.size() >= 2)
                        filter.positions.remove(0);
                    filter.positions.add((Integer) position1);
                }

            } else {
                filter.positions.set(0, position1);
            }
            adapter.setSelectPositions(filter.positions);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * The positions list is stored as given, so the caller's list shows later selections.
     */
    public void addData(String title, List<Integer> positions, List<String> content) {
        List<PartFilter> filters = getData();
        if (filters == null)
            filters = new ArrayList<>();
        PartFilter filter = new PartFilter();
        filter.title = title;
        filter.positions = positions;
        filter.content = content;
        filters.add(filter);
    }


    public static class PartFilter {
        public String title;
        public int position = -1;
        public List<Integer> positions = new ArrayList<>();
        public List<String> content;
    }
}
