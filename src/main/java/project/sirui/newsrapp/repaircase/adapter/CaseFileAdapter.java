/*
 * Lists attached case files by file name, with a delete icon on each row that is shown only while
 * editing is allowed. Taps on the name and on the icon are passed to the host as separate child
 * clicks.
 */
package project.sirui.newsrapp.repaircase.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.utils.tool.FileUtils;

/**
 * @description 案例文件
 */
public class CaseFileAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * Editing starts enabled. The flag is read during binding, so a change shows only on rows
     * bound after it, or after the host refreshes the list.
     */
    protected boolean mEditEnabled = true;

    public CaseFileAdapter() {
        super(R.layout.item_case_file, null);
    }

    public void setEditEnabled(boolean editEnabled) {
        mEditEnabled = editEnabled;
    }

    @Override
    protected void convert(BaseViewHolder holder, String path, int position) {
        TextView tv_file_name = holder.bind(R.id.tv_file_name);
        ImageView iv_delete = holder.bind(R.id.iv_delete);

        iv_delete.setVisibility(mEditEnabled ? View.VISIBLE : View.GONE);

        // Backslashes are turned into forward slashes first, so a path such as "dir\\sub\\a.pdf"
        // reaches FileUtils.getFileName as "dir/sub/a.pdf".
        String tem = path.replaceAll("\\\\", "/");
        tv_file_name.setText(FileUtils.getFileName(tem));

        // The name and the delete icon are registered separately, so the host's child-click
        // handler can tell opening a file from removing it.
        holder.addOnClickListener(tv_file_name).addOnClickListener(iv_delete);
    }

}
