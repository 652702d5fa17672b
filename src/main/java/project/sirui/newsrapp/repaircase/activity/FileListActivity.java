/*
 * Sets up a single list of file paths backed by FileListAdapter, which starts with no data. When
 * the screen opens, it asks for write access to external storage through
 * CommonUtils.givePermission. The callback passed for the permission result takes no action.
 */
package project.sirui.newsrapp.repaircase.activity;

import android.Manifest;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.repaircase.adapter.FileListAdapter;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class FileListActivity extends BaseActivity {

    private FileListAdapter mAdapter;

    private RecyclerView recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById searches that layout.
        setContentView(R.layout.activity_file_list);

        initViews();
        initRecyclerView();

        CommonUtils.givePermission(this, result -> {

        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void initViews() {
        recycler_view = findViewById(R.id.recycler_view);
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new FileListAdapter();
        recycler_view.setAdapter(mAdapter);
    }

    private void searchFile() {

    }

}
