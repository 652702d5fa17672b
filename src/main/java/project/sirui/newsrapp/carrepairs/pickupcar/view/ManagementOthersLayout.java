/*
 * Compound view that inflates a layout holding one ListView and fills it from a RepairInfoBean.
 * setData chooses the adapter by tag: 1 gives WorkshopItemThreeAdapter and 2 gives
 * WorkshopItemFourAdapter. Any other tag still stores the tag and bean but leaves the list's
 * adapter unchanged.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.adapter.WorkshopItemFourAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.adapter.WorkshopItemThreeAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;

public class ManagementOthersLayout extends LinearLayout {
    @BindView(R.id.list_view)
    ListView listView;

    private Context context;
    private int tag;
    private RepairInfoBean repairInfoBean;

    public ManagementOthersLayout(Context context) {
        // The shorter constructors chain to the three-argument one, so inflation and binding
        // happen on every creation path.
        this(context, null);
    }

    public ManagementOthersLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManagementOthersLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true the layout's children are added to this LinearLayout; the
        // returned root is this view, which ButterKnife then searches.
        View foldableLayout = LayoutInflater.from(context).inflate(R.layout.management_others_layout, this, true);
        ButterKnife.bind(this, foldableLayout);
    }

    /**
     * Each call with tag 1 or 2 builds a fresh adapter and replaces the list's previous one.
     */
    public void setData(int tag, RepairInfoBean repairInfoBean) {
        this.tag = tag;
        this.repairInfoBean = repairInfoBean;
        if (tag == 1) {
            WorkshopItemThreeAdapter adapter = new WorkshopItemThreeAdapter(context);
            adapter.setData(repairInfoBean);
            listView.setAdapter(adapter);
        } else if (tag == 2) {
            WorkshopItemFourAdapter adapter = new WorkshopItemFourAdapter(context);
            adapter.setData(repairInfoBean);
            listView.setAdapter(adapter);
        }
    }
}
