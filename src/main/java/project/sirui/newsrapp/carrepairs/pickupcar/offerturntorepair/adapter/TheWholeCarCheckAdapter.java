/*
 * Feeds an expandable list of inspection categories: each group is a theWholeCarCheckBean and its
 * children are the entries from its getListCarCheckProSub list. Group rows show a name, a
 * done/total count and one of two indicator views chosen by isType. Child rows show a two-option
 * radio pair set from each entry's check status. No tap changes data here: taps on a group's close
 * area, its whole-row area and a child's two buttons go through private forwarders to the Callback
 * given at construction.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.theWholeCarCheckBean;

/**
 * 全车检
 * */
public class TheWholeCarCheckAdapter extends BaseExpandableListAdapter{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself rather than a copy, so the caller's edits appear on the next
     * refresh.
     */
    private List<theWholeCarCheckBean> gData;
    private ArrayList<ArrayList<theWholeCarCheckBean.ListCarCheckProSubBean>> iData;
    private Callback mCallback;
    /**
     * Receives every user action from the rows; the group actions carry only the group position.
     */
    public interface Callback{
        /**
         * radioButton1 is the button that was tapped and radioButton2 its partner in the same row.
         */
        void normalClick(RadioGroup radioGroup,RadioButton radioButton1, RadioButton radioButton2, int groupPosition, int childPosition);
        void abnormalClick(RadioGroup radioGroup, RadioButton radioButton1, RadioButton radioButton2, int groupPosition, int childPosition);
        void Itemclick(int groupPosition);
        void clicksClose(int groupPosition);
    }


    /**
     * The callback must not be null, since every forwarder below calls it without a check.
     */
    public TheWholeCarCheckAdapter(Context context, List<theWholeCarCheckBean> data, Callback callback) {
        super();
        this.context = context;
        this.gData = data;
        this.iData = iData;
        inflater = LayoutInflater.from(context);
        this.mCallback = callback;
    }
    /**
     * These forwarders are the only path from row listeners to the Callback.
     */
    private void normalClick(RadioGroup radioGroup,RadioButton radioButton1, RadioButton radioButton2, int groupPosition, int childPosition) {
        mCallback.normalClick(radioGroup,radioButton1,radioButton2,groupPosition,childPosition);
    }
    private void abnormalClick(RadioGroup radioGroup, RadioButton radioButton1, RadioButton radioButton2, int groupPosition, int childPosition) {
        mCallback.abnormalClick(radioGroup,radioButton1,radioButton2,groupPosition,childPosition);
    }
    private void Itemclick(int groupPosition) {
        mCallback.Itemclick(groupPosition);
    }
    private void clickClose(int groupPosition) {
        mCallback.clicksClose(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return gData.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A null child list counts as zero children, so such a group expands to nothing and shows
        // "/0".
        return gData.get(i).getListCarCheckProSub() == null ? 0 : gData.get(i).getListCarCheckProSub().size();
    }

    @Override
    public Object getGroup(int i) {
        return gData.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return gData.get(i).getListCarCheckProSub().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // The id packs group and child positions into one long, so ids follow position rather than
        // the entry.
        return getCombinedChildId(i, i1);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        ViewHolderGroup holder = null;
        // Lookups run only when a row is first inflated; recycled rows reuse the cached holder
        // through the view tag.
        if (view==null){
            view=LayoutInflater.from(context).inflate(R.layout.addservice_package_titleitem,viewGroup,false);
            holder=new ViewHolderGroup();
            holder.packageTitleName=(TextView)view.findViewById(R.id.packageTitleName);
            holder.packageTitleType=(TextView)view.findViewById(R.id.packageTitleType);
            holder.packageTitlePrice=(TextView)view.findViewById(R.id.packageTitlePrice);
            holder.listclose=(RelativeLayout) view.findViewById(R.id.listclose);
            holder.saleDown=(TextView)view.findViewById(R.id.saleDown);
            holder.allCheck=(RelativeLayout) view.findViewById(R.id.allCheck);
            holder.saleDownUp=(TextView)view.findViewById(R.id.saleDownUp);
            holder.unfinished=(TextView)view.findViewById(R.id.unfinished);
            holder.finished=(TextView)view.findViewById(R.id.finished);
            view.setTag(holder);
        }else{
            holder=(ViewHolderGroup) view.getTag();
        }
        // With an empty list the row is returned with its previous contents instead of being
        // bound.
        if(groupPosition>gData.size() || gData.size()==0){
            return view;
        }
        theWholeCarCheckBean groups = gData.get(groupPosition);
        holder.packageTitleName.setText(groups.getCarCheckName());
        // Shows progress as two texts, e.g. checkCount 3 with 5 children gives "3" and "/5" in the
        // pending colour; at 5 of 5 both turn black.
        holder.unfinished.setText("/"+getChildrenCount(groupPosition));
        holder.finished.setText(""+groups.getCheckCount());
        if(groups.getCheckCount()==getChildrenCount(groupPosition)){
            holder.finished.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.unfinished.setTextColor(ContextCompat.getColor(context, R.color.black));
        }else{
            holder.finished.setTextColor(ContextCompat.getColor(context, R.color.textcolor));
            holder.unfinished.setTextColor(ContextCompat.getColor(context, R.color.textcolor));
        }
        // isType picks which of the two indicator views is visible; exactly one shows at a time.
        if(groups.isType()){
            holder.saleDown.setVisibility(View.GONE);
            holder.saleDownUp.setVisibility(View.VISIBLE);
        }else {
            holder.saleDown.setVisibility(View.VISIBLE);
            holder.saleDownUp.setVisibility(View.GONE);
        }
        // Listeners are set on every bind because recycled rows must report the position they
        // currently show, not the one they were built for.
        holder.listclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickClose(groupPosition);
            }
        });
        holder.allCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Itemclick(groupPosition);
            }
        });
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ViewHolderItem itemHolder = null;
        if (view==null){
            view=LayoutInflater.from(context).inflate(R.layout.thewhole_carcheck_childitem,viewGroup,false);
            itemHolder=new ViewHolderItem();
            itemHolder.name=(TextView)view.findViewById(R.id.name);
            itemHolder.warranty=(RadioButton)view.findViewById(R.id.warranty);
            itemHolder.insurance=(RadioButton)view.findViewById(R.id.insurance);
            itemHolder.radiogroup=(RadioGroup)view.findViewById(R.id.radiogroup);
            view.setTag(itemHolder);
        }else {
            itemHolder=(ViewHolderItem) view.getTag();
        }
        // Same empty-list guard as the group row; the row is returned unbound.
        if(groupPosition>gData.size() || gData.size()==0){
            return view;
        }
        itemHolder.name.setText(gData.get(groupPosition).getListCarCheckProSub().get(childPosition).getCarCheckName());
        // Status 0 checks and highlights the first button, 1 the second; any other value only
        // gives both buttons the unchecked drawable.
        if(gData.get(groupPosition).getListCarCheckProSub().get(childPosition).getCheckStatus()==0){
            itemHolder.warranty.setChecked(true);
            itemHolder.warranty.setButtonDrawable(R.drawable.check_selected);
            itemHolder.insurance.setButtonDrawable(R.drawable.uncheck);
        }else  if(gData.get(groupPosition).getListCarCheckProSub().get(childPosition).getCheckStatus()==1){
            itemHolder.insurance.setChecked(true);
            itemHolder.insurance.setButtonDrawable(R.drawable.check_selected);
            itemHolder.warranty.setButtonDrawable(R.drawable.uncheck);
        }else{
            itemHolder.insurance.setButtonDrawable(R.drawable.uncheck);
            itemHolder.warranty.setButtonDrawable(R.drawable.uncheck);
        }
        // Binding has a side effect: any entry whose status is not 2 gets a check count of 1
        // written back into the bean.
        if(gData.get(groupPosition).getListCarCheckProSub().get(childPosition).getCheckStatus()!=2){
            gData.get(groupPosition).getListCarCheckProSub().get(childPosition).setCheckCount(1);
        }
        // itemHolder is reassigned above, so the anonymous listeners need this final copy to
        // capture it.
        final ViewHolderItem finalItemHolder = itemHolder;
        itemHolder.warranty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                normalClick(finalItemHolder.radiogroup, finalItemHolder.warranty, finalItemHolder.insurance, groupPosition,childPosition);
            }
        });
        itemHolder.insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped insurance button is passed first and warranty second, matching the
                // order the warranty listener uses for its own tap.
                abnormalClick(finalItemHolder.radiogroup,finalItemHolder.insurance, finalItemHolder.warranty, groupPosition,childPosition);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children report as selectable so the list delivers touches on child rows.
        return true;
    }
    /**
     * Caches a group row's views so binding avoids repeated findViewById lookups.
     */
    private static class ViewHolderGroup {
        private TextView packageTitleName;
        private TextView packageTitleType;
        private TextView packageTitlePrice;
        private RelativeLayout listclose;
        private TextView saleDown;
        private RelativeLayout allCheck;
        private TextView saleDownUp;
        private TextView unfinished;
        private TextView finished;
    }
    /**
     * Caches a child row's name text, its two radio buttons and the group holding them.
     */
    private static class ViewHolderItem {
        private TextView name;
        private RadioButton warranty;
        private RadioButton insurance;
        private RadioGroup radiogroup;
    }
}
