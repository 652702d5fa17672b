/*
 * Binds each past keyword string into the same row layout the VIN history uses, and registers the
 * text for the adapter's child clicks.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcHistoryPart;

/**
 * Part keywords searched before; tapping one fills the search.
 */
public class PartCheckHistoryAdapter extends BaseAdapter<EpcHistoryPart> {

    public PartCheckHistoryAdapter() {
        super(R.layout.epc_item_epc_service);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcHistoryPart item) {
        TextView tv_content = holder.findViewById(R.id.tv_content);
        tv_content.setText(item.getStr());
        addOnClickListener(holder, R.id.tv_content);
    }
}
