/*
 * Feeds an ExpandableListView for scanned stock-in lines: each group is a DetailBean from gData
 * and its children are that bean's ExplanDetile entries. getGroupView shows part data and three
 * quantities and marks a line complete when TRQty plus ZRQty equals CanQty; getChildView shows
 * each child's agent, quantity, property, depot and ware. The adapter never changes the lists
 * itself. Every button and row click is passed, as a group index and sometimes a child index, to
 * the Callback given at construction, and the host is left to change gData and refresh. Swipe-menu
 * buttons close their menu first.
 */
package project.sirui.newsrapp.inventorykeeper.storagein.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 入库--扫码--适配器
 */
public class ExplainAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference, not copied, so changes the host makes to this list show once the list is
     * refreshed; every position passed to Callback indexes into it.
     */
    private ArrayList<EditorStorageInListBean.DetailBean> gData;
    private ArrayList<ArrayList<EditorStorageInListBean.DetailBean.ExplanDetailBean>> iData;
    private Context mContext;
    private Callback mCallback;
    /**
     * Set through setHeadData and only checked for null in getGroupView; it starts null until the
     * host sets it.
     */
    private EditorStorageInListBean editorStorageInListBean;//扫码后返回的数据

    /**
     * Every click path reaches mCallback without a null check, so the callback passed here must
     * not be null.
     */
    public ExplainAdapter(ArrayList<EditorStorageInListBean.DetailBean> gData, Context mContext, Callback callback) {
        this.gData = gData;
        this.iData = iData;
        this.mContext = mContext;
        this.mCallback = callback;
    }

    /**
     * These helpers only forward positions to mCallback; each one maps a row control to the
     * Callback method of the same purpose.
     */
    private void childAllClick(int position, int childPosition) {
        mCallback.childAllClick(position, childPosition);
    }

    private void groupDeleteClick(int position) {
        mCallback.groupDelete(position);
    }

    public void printButton(int position) {
        mCallback.printButton(position);
    }

    private void childDeleteClick(int position, int childPosition) {
        mCallback.childDelete(position, childPosition);
    }

    private void childSplitClick(int position, int childPosition) {
        mCallback.childSplit(position, childPosition);
    }

    private void allInputClick(int position) {
        mCallback.allInputClicks(position);
    }

    private void clickParticulars(int position) {
        mCallback.clickParticulars(position);
    }

    private void clickPop(int position) {
        mCallback.clickPop(position);
    }

    private void clickClose(int position) {
        mCallback.clicksClose(position);
    }

    public void clickOpen(int position) {
        mCallback.clickOpen(position);
    }


    /**
     * Implemented by the host screen. position is the group index in gData, and childPosition is
     * the index within that group's ExplanDetile list.
     */
    public interface Callback {
        void allInputClicks(int position);

        void clickParticulars(int positon);

        void clickOpen(int position);

        void clicksClose(int positon);

        void clickPop(int position);

        void groupDelete(int position);

        void childSplit(int position, int childPosition);

        void childDelete(int position, int childPosition);

        void printButton(int position);

        void childPrint(int position, int childPosition);

        void childAllClick(int position, int childPosition);
    }

    /**
     * Storing the bean does not refresh the list; the host calls notifyDataSetChanged if rows
     * should redraw.
     */
    public void setHeadData(EditorStorageInListBean editorStorageInListBean) {
        this.editorStorageInListBean = editorStorageInListBean;
    }

    @Override
    public int getGroupCount() {
        return gData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose ExplanDetile is null reports zero children, so the list never asks
        // getChild or getChildView for it.
        return gData.get(groupPosition).getExplanDetile() == null ? 0 : gData.get(groupPosition).getExplanDetile().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return gData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return gData.get(groupPosition).getExplanDetile().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group id and the child id into one long, so child ids
        // differ across groups even when child indexes repeat.
        return this.getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions that shift when rows are deleted, so they are not declared
        // stable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        ViewHolderGroup holder = null;
        // Inflates a row and finds its views only when there is no recycled view; a recycled view
        // brings its cached ViewHolderGroup through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rukusaoma_item, parent, false);
            holder = new ViewHolderGroup();
            holder.view_line = convertView.findViewById(R.id.view_line);
            holder.quanruanniuLayout = convertView.findViewById(R.id.quanruanniu_layout);
            holder.swipeMenuLayout = convertView.findViewById(R.id.swipe);
            holder.allClick = convertView.findViewById(R.id.zongdianji);
            holder.all_layout = convertView.findViewById(R.id.all_layout);
            holder.bottomColor = convertView.findViewById(R.id.dibuyanse);
            holder.heInputName = convertView.findViewById(R.id.tarumingzi);
            holder.myInputName = convertView.findViewById(R.id.zirumingzi);
            holder.shouldName = convertView.findViewById(R.id.yingrumingzi);
            holder.sIScanNumber = convertView.findViewById(R.id.tv_part_no);
            holder.sIScanName = convertView.findViewById(R.id.tv_part_name);
            holder.sIScanType = convertView.findViewById(R.id.tv_property);
            holder.sOScanWare = convertView.findViewById(R.id.tv_ware);
            holder.sIScanDeport = convertView.findViewById(R.id.tv_depot);
            holder.sIScanOrigin = convertView.findViewById(R.id.tv_factory);
            holder.tv_partno_a = convertView.findViewById(R.id.tv_partno_a);
            holder.tv_model = convertView.findViewById(R.id.tv_model);
            holder.tv_stype = convertView.findViewById(R.id.tv_stype);
            holder.sIScanBrand = convertView.findViewById(R.id.tv_brand);
            holder.sIHeInput = convertView.findViewById(R.id.rukutaru);
            holder.completeLogo = convertView.findViewById(R.id.wanchengbiaoshi);
            holder.allInputButton = convertView.findViewById(R.id.quanruanniu);
            holder.open = convertView.findViewById(R.id.listopen);
            holder.btnDelete = convertView.findViewById(R.id.btnDelete);
            holder.close = convertView.findViewById(R.id.listclose);
            holder.sIScanShouldInputNumber = convertView.findViewById(R.id.rksmyingrushu);
            holder.sIMyInputNumber = convertView.findViewById(R.id.rksmzirushu);
            holder.detailRemark = convertView.findViewById(R.id.tv_remark);
            holder.printButton = convertView.findViewById(R.id.printbutton);
            holder.image_down = convertView.findViewById(R.id.image_down);
            holder.Image_up = convertView.findViewById(R.id.image_up);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }
        if ((groupPosition <= gData.size()) && (gData.size() != 0)) {
            // The first group hides view_line, so no divider is drawn above the top row.
            if (groupPosition == 0) {
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.view_line.setVisibility(View.VISIBLE);
            }
            EditorStorageInListBean.DetailBean mGData = gData.get(groupPosition);
            int fatherstate = gData.get(groupPosition).getFatherstate();//获取0(没选中,不置灰，1(选中,置灰))     true: 随货同行   false:   指令下发
            // fatherstate 1 hides the open control and 0 or any other value shows it; the
            // visibility is set on every bind because recycled rows keep whatever the previous
            // group left.
            if (fatherstate == 1) {//随货同行置灰
                holder.allInputButton.setVisibility(View.INVISIBLE);
                holder.open.setVisibility(View.INVISIBLE);
            } else {
                //指令下发不置灰
                holder.allInputButton.setVisibility(View.VISIBLE);
                holder.open.setVisibility(View.VISIBLE);
            }
            //根据全选按钮来判断是否显示小全选按钮
            if (editorStorageInListBean != null) {
                holder.allInputButton.setVisibility(View.VISIBLE);
                holder.quanruanniuLayout.setVisibility(View.VISIBLE);
            } else {
                holder.allInputButton.setVisibility(View.VISIBLE);
                holder.quanruanniuLayout.setVisibility(View.VISIBLE);
            }
            //涉及间的箭头显示
            if (mGData.isZhankaitype()) {
                holder.image_down.setVisibility(View.GONE);
                holder.Image_up.setVisibility(View.VISIBLE);
            } else {
                holder.image_down.setVisibility(View.VISIBLE);
                holder.Image_up.setVisibility(View.GONE);
            }

            holder.sIScanNumber.setText(mGData.getPartNo());
            holder.sIScanName.setText(mGData.getNameC());

            // An empty or null property shows the default 完好.
            holder.sIScanType.setText(TextUtils.isEmpty(mGData.getSWareProperty()) ? "完好" : mGData.getSWareProperty());
            // Quantities go through keepTwoDecimal2 and are joined to an empty string so setText
            // receives text.
            holder.sIMyInputNumber.setText(String.valueOf("" + CommonUtils.keepTwoDecimal2(mGData.getZRQty())));
            holder.sIScanShouldInputNumber.setText("" + CommonUtils.keepTwoDecimal2(mGData.getCanQty()));
            holder.sIHeInput.setText("" + CommonUtils.keepTwoDecimal2(mGData.getTRQty()));
            holder.sOScanWare.setText(mGData.getWare());
            holder.sIScanDeport.setText("" + mGData.getDepot());
            holder.sIScanOrigin.setText(mGData.getFactory());
            holder.sIScanBrand.setText(mGData.getBrand());
            holder.tv_partno_a.setText(mGData.getPartNoA());
            holder.tv_model.setText(mGData.getModel());
            holder.tv_stype.setText(mGData.getStype());
            holder.detailRemark.setText(mGData.getBillsSubRemarks());

            Double trQty = mGData.getTRQty();
            Double zrQty = mGData.getZRQty();
            Double canQty = mGData.getCanQty();

            // TR and ZR are added through BigDecimalUtils using their string forms; for example,
            // TR 1.5 and ZR 2.5 give 4.0.
            Double er = BigDecimalUtils.add(String.valueOf(trQty), String.valueOf(zrQty)).doubleValue();

            // The completion mark needs an exact match: with CanQty 4.0 the sum 4.0 shows it,
            // while 3.5 or 4.5 hide it.
            boolean erIS = (er.doubleValue() == canQty.doubleValue()) ? true : false;
            if (erIS == true) {
                holder.completeLogo.setVisibility(View.VISIBLE);
            } else {
                holder.completeLogo.setVisibility(View.GONE);
            }
            //全入按钮点击事件
            ViewHolderGroup holders = holder;
            // The holder is copied so the lambdas can capture it. Listeners are set again on every
            // bind, so a recycled row's buttons report the group it currently shows, and each
            // swipe action closes its menu and refreshes the list before calling the callback.
            holder.allInputButton.setOnClickListener(v -> {
                holders.swipeMenuLayout.quickClose();
                notifyDataSetChanged();
                allInputClick(groupPosition);
            });
            // Tapping the part number opens details, the open and close controls and the whole row
            // each report the group index, and none of these refreshes the list.
            holder.sIScanNumber.setOnClickListener(v -> clickParticulars(groupPosition));
            holder.open.setOnClickListener(v -> clickOpen(groupPosition));
            holder.close.setOnClickListener(v -> clickClose(groupPosition));
            holder.allClick.setOnClickListener(v -> clickPop(groupPosition));
            holder.btnDelete.setOnClickListener(v -> {
                holders.swipeMenuLayout.quickClose();
                notifyDataSetChanged();
                groupDeleteClick(groupPosition);
            });
            holder.printButton.setOnClickListener(v -> {
                holders.swipeMenuLayout.quickClose();
                notifyDataSetChanged();
                printButton(groupPosition);
            });
            //若选择状态true a_E0F2FF未选择状态
            if (mGData.isXuanzezhuangtai()) {
                holder.all_layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_E0F2FF));
            } else {
                if (erIS == true) {//完成选中状态E1E4E6   未选中白色    ffffff
                    holder.all_layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_E1E4E6));
                } else {
                    holder.all_layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {

        ViewHolderItem item;
        // Child rows use the same recycling as group rows, with ViewHolderItem held in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rkchildlist_item2, parent, false);
            item = new ViewHolderItem();
            item.swipeMenuLayouts = convertView.findViewById(R.id.childswipe);
            item.name = convertView.findViewById(R.id.chlidlistname);
            item.number = convertView.findViewById(R.id.chlidlistnumber);
            item.type = convertView.findViewById(R.id.chlidlisttype);
            item.deport = convertView.findViewById(R.id.chlidlistDeport);
            item.ware = convertView.findViewById(R.id.chlidlistware);
            item.childClick = convertView.findViewById(R.id.childdianji);
            item.split = convertView.findViewById(R.id.btnChaifen);
            item.delete = convertView.findViewById(R.id.childbtnDelete);
            item.printbutton = convertView.findViewById(R.id.printbutton);
            convertView.setTag(item);
        } else {
            item = (ViewHolderItem) convertView.getTag();
        }

        // Each child field reads the bean at the given group and child index, so getChildrenCount
        // must have counted that group's current list.
        if ((groupPosition <= gData.size()) && (gData.size() != 0)) {
            item.name.setText(gData.get(groupPosition).getExplanDetile().get(childPosition).getSAgenter());
            item.number.setText(CommonUtils.keepTwoDecimal2(gData.get(groupPosition).getExplanDetile().get(childPosition).getNQty()) + "个");
            item.type.setText(gData.get(groupPosition).getExplanDetile().get(childPosition).getSWareProperty());
            item.deport.setText(gData.get(groupPosition).getExplanDetile().get(childPosition).getDepot());
            item.ware.setText(gData.get(groupPosition).getExplanDetile().get(childPosition).getWare());

            ViewHolderItem itemHolder = item;
            //拆分人员
            item.split.setOnClickListener(v -> {
                itemHolder.swipeMenuLayouts.quickClose();
                childSplitClick(groupPosition, childPosition);
                notifyDataSetChanged();
            });
            //孩子点击事件
            item.childClick.setOnClickListener(v -> childAllClick(groupPosition, childPosition));
            //删除
            item.delete.setOnClickListener(v -> {
                itemHolder.swipeMenuLayouts.quickClose();
                childDeleteClick(groupPosition, childPosition);
                notifyDataSetChanged();
            });
            //打印
            item.printbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Print closes the child's swipe menu but does not refresh the list.
                    itemHolder.swipeMenuLayouts.quickClose();
                    childPrintButton(groupPosition, (int) (gData.get(groupPosition).getExplanDetile().get(childPosition).getNQty()));
                }
            });
        }
        return convertView;
    }

    //打印
    private void childPrintButton(int position, int childPosition) {
        mCallback.childPrint(position, childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView deliver child click events.
        return true;
    }


    /**
     * Caches one group row's views so findViewById runs only when the row is inflated.
     */
    private static class ViewHolderGroup {//根的布局
        LinearLayout allClick;
        private LinearLayout DetailLinear;
        private TextView heInputName;//和入
        private TextView myInputName;//自入
        private TextView shouldName;//应入
        LinearLayout all_layout;//背景选择颜色
        private LinearLayout bottomColor;//底部背景颜色
        TextView sIHeInput;//和入框
        TextView sIMyInputNumber;//自入
        TextView sIScanShouldInputNumber;//应入
        TextView sOScanWare;//库位
        TextView sIScanDeport;//仓库
        TextView sIScanBrand;//品牌
        TextView sIScanOrigin;//产地
        TextView sIScanNumber;//编码
        TextView sIScanType;//状态
        TextView sIScanName; //名字
        private TextView completeLogo;//完成标识
        private TextView allInputButton;//全入按钮
        private SwipeMenuLayout swipeMenuLayout;//滑动删除
        private LinearLayout quanruanniuLayout;//全入按钮父布局
        private TextView open;
        private RelativeLayout close;
        private Button btnDelete;
        private Button printButton;
        private View view_line;
        private TextView image_down;
        private TextView Image_up;
        TextView detailRemark;
        TextView tv_model;
        TextView tv_partno_a;
        TextView tv_stype;
    }

    /**
     * Caches one child row's views the same way, including its own swipe menu.
     */
    private static class ViewHolderItem {//孩子箭头布局
        private TextView name;
        private TextView number;
        private TextView type;
        private TextView ware;
        private TextView deport;
        private TextView split;
        private Button delete;
        private Button printbutton;
        private SwipeMenuLayout swipeMenuLayouts;
        LinearLayout childClick;
    }
}
