/*
 * Lists file paths by name alone, one plain text row per path, using FileUtils.getFileName on the
 * path as given.
 */
package project.sirui.newsrapp.repaircase.adapter;

import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.utils.tool.FileUtils;

public class FileListAdapter extends BaseRecyclerViewAdapter<String> {

    public FileListAdapter() {
        super(R.layout.item_file_list, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, String path, int position) {
        TextView tv_file_name = holder.bind(R.id.tv_file_name);
        // Unlike CaseFileAdapter, backslashes are not turned into forward slashes before the name
        // is taken.
        tv_file_name.setText(FileUtils.getFileName(path));
    }

}
