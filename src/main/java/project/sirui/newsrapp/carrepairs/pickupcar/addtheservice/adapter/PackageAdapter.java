/*
 * Backs an ExpandableListView of service packages. Each PackageListBean is a group row showing
 * name, type and price, and each entry in its getListJobAndPart list is a child row showing job
 * number, job name, work hours and cost. Both kinds of row are recycled through convertView, with
 * their looked-up views cached in a holder kept as the view tag. On a group row, the two expand
 * icons and the allCheck area report the group position through Callback. The bean's isType flag
 * decides which icon is visible, so any code that changes that flag must refresh the list.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.PackageListBean;

/**
 * 添加服务   套餐集团圈子
 */
public class PackageAdapter extends BaseExpandableListAdapter {

    /**
     * Receives the group taps and icon taps; it must be set before any group row can be clicked.
     */
    private Callback mCallback;
    private Context context;
    /**
     * Group list; getGroupCount calls size on it directly, so it must be non-null.
     */
    private List<PackageListBean> gData;
    private ArrayList<ArrayList<PackageListBean.ListJobAndPartBean>> iData;
    private LayoutInflater inflater;


    public PackageAdapter(Context context, List<PackageListBean> gData, Callback callback) {
        this.context = context;
        this.gData = gData;
        this.iData = iData;
        inflater = LayoutInflater.from(context);
        this.mCallback = callback;
    }

    /**
     * Swaps in a new group list by reference without notifying the view; call notifyDataSetChanged
     * afterwards so the list redraws with the new groups.
     */
    public void setData(List<PackageListBean> PackageListBean) {
        this.gData = PackageListBean;
    }

    /**
     * 点击item条目
     * */
    private void Itemclick(int position){
        // Reports a tap on the group row's allCheck area, passing the group position rather than a
        // flat list position.
        mCallback.Itemclick(position);
    };

    /**
     * 点击收起图标
     * */
    private void clickClose(int position){
        // Both the down and the up icon end here, so the callback gets the same group position
        // whichever icon was tapped and has to work out the direction from the group's own state.
        mCallback.clicksClose(position);
    };

    @Override
    public int getGroupCount() {
        // Requires gData to be non-null; an empty list gives zero groups.
        return gData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having no children, so the list never asks
        // for its child views.
        return gData.get(groupPosition).getListJobAndPart() == null ? 0 : gData.get(groupPosition).getListJobAndPart().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return gData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads the child list without a null check and relies on getChildrenCount having reported
        // zero children for groups that have no list.
        return gData.get(groupPosition).getListJobAndPart().get(childPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Uses the base class helper to pack the group and child positions into one id, kept apart
        // from the ids that group rows use.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        // The ids come from positions, so one id names the same item only as long as the order of
        // groups and children stays the same.
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holderGroup;
        // Inflates and looks up the views only for a new row; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.addservice_package_titleitem, parent, false);
            holderGroup = new ViewHolderGroup();
            holderGroup.packageTitleName = convertView.findViewById(R.id.packageTitleName);
            holderGroup.packageTitleType = convertView.findViewById(R.id.packageTitleType);
            holderGroup.packageTitlePrice = convertView.findViewById(R.id.packageTitlePrice);
            holderGroup.saleDown = convertView.findViewById(R.id.saleDown);
            holderGroup.allCheck = convertView.findViewById(R.id.allCheck);
            holderGroup.saleDownUp=convertView.findViewById(R.id.saleDownUp);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (ViewHolderGroup) convertView.getTag();
        }
        // Returns the row unbound when the group list is empty; otherwise the group at this
        // position is bound below.
        if (groupPosition>gData.size() || gData.size()==0){
            return convertView;
        }else {
            PackageListBean bean=gData.get(groupPosition);
            holderGroup.packageTitleName.setText(bean.getGroupName());
            holderGroup.packageTitleType.setText(bean.getGroupType());
            holderGroup.packageTitlePrice.setText(""+bean.getGroupPrice());
            // When isType is true, saleDownUp is shown and saleDown hidden, and when it is false
            // the reverse, so exactly one of the two icons is visible.
            if(bean.isType()){
                holderGroup.saleDown.setVisibility(View.GONE);
                holderGroup.saleDownUp.setVisibility(View.VISIBLE);
            }else {
                holderGroup.saleDown.setVisibility(View.VISIBLE);
                holderGroup.saleDownUp.setVisibility(View.GONE);
            }
            // Listeners are set again on every call because a recycled row may last have shown a
            // different group.
            holderGroup.saleDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                clickClose(groupPosition);
                }
            });

            holderGroup.saleDownUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                clickClose(groupPosition);
                }
            });

            // A tap anywhere in the allCheck area of the group row is reported as an item click
            // for this group.
            holderGroup.allCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
              Itemclick(groupPosition);
                }
            });
        }
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderItem holderItem;
        // Child rows use their own layout and holder type; a recycled convertView is assumed to
        // come from a child row, so its tag is a ViewHolderItem.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.addservice_package_contentitem, parent, false);
            holderItem = new ViewHolderItem();
            holderItem.packageContentNumber = convertView.findViewById(R.id.packageContentNumber);
            holderItem.packageContentName = convertView.findViewById(R.id.packageContentName);
            // The child layout reuses the ids packageTitleType and packageTitlePrice; in a child
            // row they show work hours and cost rather than type and price.
            holderItem.packageTitleType = convertView.findViewById(R.id.packageTitleType);
            holderItem.packageTitlePrice = convertView.findViewById(R.id.packageTitlePrice);
            convertView.setTag(holderItem);
        } else {
            holderItem = (ViewHolderItem) convertView.getTag();
        }

        // Uses the same empty-list check as the group view before indexing into gData.
        if (groupPosition>gData.size() || gData.size()==0){
            return convertView;
        }else {
            holderItem.packageContentNumber.setText(gData.get(groupPosition).getListJobAndPart()
                    .get(childPosition).getJobNo());
            holderItem.packageContentName.setText(gData.get(groupPosition).getListJobAndPart()
                    .get(childPosition).getJobName());
            // Work hours and cost are converted to text by empty-string concatenation so setText
            // does not read them as resource ids.
            holderItem.packageTitleType.setText(""+gData.get(groupPosition).getListJobAndPart()
                    .get(childPosition).getWorkHour());
            holderItem.packageTitlePrice.setText(""+gData.get(groupPosition).getListJobAndPart()
                    .get(childPosition).getCost());
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All children are reported as selectable, so the list can deliver child clicks to any
        // listener the host registers.
        return true;
    }



    /**
     * Caches the four text views of a child row so rebinding skips findViewById.
     */
    private static class ViewHolderItem {
        private TextView packageContentNumber,packageContentName,packageTitleType,packageTitlePrice;
    }

    /**
     * Caches the text views and the allCheck container of a group row, including both expand
     * icons.
     */
    private static class ViewHolderGroup {
        private TextView packageTitleName,packageTitleType,packageTitlePrice,saleDown,saleDownUp;
        private RelativeLayout allCheck;
    }


    //PackageAdapter和activity交互接口
            public interface Callback {
        /**
         * 点击item条目
         * @param position
         */
        void Itemclick(int position);

        /**
         * 点击收起图标
         * @param position
         */
        void clicksClose(int position);

    }
}
