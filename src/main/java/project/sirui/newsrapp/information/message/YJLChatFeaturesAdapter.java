/*
 * Binds one tile of the chat extras grid. convert puts the item's drawable resource id, which the
 * fragment stores through setUrl, on the image button and the item's title on the label beneath
 * it.
 */
package project.sirui.newsrapp.information.message;

import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.information.im.model.YJLModelChatFeatures;

/**
 * 更多功能
 */
public class YJLChatFeaturesAdapter extends BaseRecyclerViewAdapter<YJLModelChatFeatures> {

    public YJLChatFeaturesAdapter(int layoutResId, List<YJLModelChatFeatures> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YJLModelChatFeatures item, int position) {
        ImageButton imageButton = helper.bind(R.id.ib_image);
        TextView textView = helper.bind(R.id.textView);
        // getUrl here returns a drawable resource id, not a link, because setImageResource takes
        // an int resource.
        imageButton.setImageResource(item.getUrl());
        textView.setText(item.getTitle());
    }
}
