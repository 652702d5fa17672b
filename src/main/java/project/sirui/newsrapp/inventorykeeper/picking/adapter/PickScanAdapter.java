/*
 * Drives a two-level expandable list for picking scans. Each group row shows one part with its
 * stock and picking quantities, and each child row shows one sales order line from that part's
 * XSDetail list. Group data is the list given to the constructor and is read live, so changes show
 * after notifyDataSetChanged. Button taps do no work here; each goes through a small private
 * helper to the matching Callback method, passing the positions captured when the row was last
 * bound. Expansion arrows and the highlight come from flags on the beans, not from the list's own
 * state.
 */
package project.sirui.newsrapp.inventorykeeper.picking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickScanListBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 拣货扫描的适配器
 */

public class PickScanAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Held as the caller's own list, not a copy, so edits made by the host are what the adapter
     * reads.
     */
    private ArrayList<PickScanListBean.DetailBean> gData;//一级数据
    private ArrayList<ArrayList<PickScanListBean.DetailBean.XSDetailBean>> iData;//二级数据
    /**
     * Must be non-null: every click helper calls it without a check.
     */
    private Callback mCallback;//回调接口

    public PickScanAdapter(ArrayList<PickScanListBean.DetailBean> gData, Context mContext, Callback mCallback) {
        //在构造器中得到mCallback对象
        this.gData = gData;
        this.iData = iData;
        this.mContext = mContext;
        this.mCallback = mCallback;
    }


    /**
     * 通过mCallback调用回调中定义的方法
     */
    //二级列表点击方法
    private void childAllClick(int groupPosition, int childPosition) {
        // Forwards straight to the callback; the other private helpers below do the same for their
        // own buttons.
        mCallback.childAllClick(groupPosition, childPosition);
    }

    //删除方法
    private void groupDeleteClick(int position) {
        mCallback.groupDelete(position);
    }

    //打印方法
    private void printButton(int position) {
        mCallback.printButton(position);
    }

    // 全部入库方法
    private void allInputClick(int position) {
        // Named allInputClick here but routed to allInputChecks on the callback.
        mCallback.allInputChecks(position);
    }

    //查看详情方法
    private void clickParticulars(int position) {
        mCallback.clickParticulars(position);
    }

    //点击查看或关闭详情方法
    private void clickPop(int position) {
        mCallback.clicksPop(position);
    }

    //关闭
    private void clickClose(int position) {
        mCallback.clicksClose(position);
    }

    //打开
    private void clickOpen(int position) {
        // Open and close only go to separate callbacks; the adapter never expands or collapses a
        // group itself.
        mCallback.clickOpen(position);
    }

    /**
     * gData must be non-null, since its size is read without a check.
     */
    @Override
    public int getGroupCount() {
        //返回一级列表的条数
        return gData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //返回二级列表的条数
        List<PickScanListBean.DetailBean.XSDetailBean> xsDetail = gData.get(groupPosition).getXSDetail();
        // A part with no XSDetail list has no children, so getChild and getChildView are never
        // asked for its rows; an empty list also gives 0.
        if (xsDetail == null)
            return 0;
        return gData.get(groupPosition).getXSDetail().size() > 0 ? gData.get(groupPosition).getXSDetail().size() : 0;


    }

    @Override
    public Object getGroup(int groupPosition) {
        // No range check; positions come from the list view and stay below getGroupCount.
        return gData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null or range check; the list view only calls this for positions below
        // getChildrenCount.
        return gData.get(groupPosition).getXSDetail().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids equal positions, so hasStableIds() returns false. A group's id changes when a group
        // before it is removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId from BaseExpandableListAdapter packs the group and child values into
        // one long kept apart from group ids; positions are passed here, so child ids also shift
        // when rows move.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holderGroup;
        // A row is inflated only when no recycled view is offered; its views are looked up once
        // and kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lianhuosaomiao_item, parent, false);
            holderGroup = new ViewHolderGroup();
            holderGroup.swipeMenuLayout = convertView.findViewById(R.id.swipe);
            holderGroup.allClick = convertView.findViewById(R.id.zongdianji);
            holderGroup.ll_layout = convertView.findViewById(R.id.ll_layout);
            holderGroup.DetailLinear = convertView.findViewById(R.id.xiangqinglinear);
            holderGroup.bottomColor = convertView.findViewById(R.id.dibuyanse);
            holderGroup.dynamicNo = convertView.findViewById(R.id.dynamic_no);
            holderGroup.transitNumber = convertView.findViewById(R.id.transitNumber);
            holderGroup.transitNumberName = convertView.findViewById(R.id.transitNumberName);
            holderGroup.myName = convertView.findViewById(R.id.zirumingzi);
            holderGroup.shouldName = convertView.findViewById(R.id.yingrumingzi);
            holderGroup.storageInScanCode = convertView.findViewById(R.id.rksmdanhao);
            holderGroup.storageInName = convertView.findViewById(R.id.rksmname);
            holderGroup.storageInScanType = convertView.findViewById(R.id.rksmzhaungtai);
            holderGroup.storageInScanNumber = convertView.findViewById(R.id.rksmhaoma);
            holderGroup.storageOutScanWare = convertView.findViewById(R.id.rksmhuowei);
            holderGroup.storageInScanDeport = convertView.findViewById(R.id.rksmcangku);
            holderGroup.storageInScanOrigin = convertView.findViewById(R.id.rksmchandi);
            holderGroup.storageInScanBrand = convertView.findViewById(R.id.rksmpinpai);
            holderGroup.dynamicNoValue = convertView.findViewById(R.id.dynamic_no_value);
            holderGroup.editorPurchaseDxq = convertView.findViewById(R.id.xiangqing);
            holderGroup.completeLogo = convertView.findViewById(R.id.wanchengbiaoshi);
            holderGroup.allInputButton = convertView.findViewById(R.id.quanruanniu);
            holderGroup.open = convertView.findViewById(R.id.listopen);
            holderGroup.btnDelete = convertView.findViewById(R.id.btnDelete);
            holderGroup.close = convertView.findViewById(R.id.listclose);
            holderGroup.image_up = convertView.findViewById(R.id.image_up);
            holderGroup.image_down = convertView.findViewById(R.id.image_down);
            holderGroup.storageInScanShouldInputNumber = convertView.findViewById(R.id.rksmyingrushu);
            holderGroup.storageInMyInputNumber = convertView.findViewById(R.id.rksmzirushu);
            holderGroup.printButton = convertView.findViewById(R.id.printbutton);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (ViewHolderGroup) convertView.getTag();
        }

        // Everything below runs on every bind, so each branch sets every property it touches in
        // both cases, and a recycled row keeps nothing from its previous group.
        PickScanListBean.DetailBean data = gData.get(groupPosition);

        // The done mark shows when qty equals canPickingQty; for example, 4 and 4 show it, while 3
        // and 4 hide it.
        if (data.getQty() == data.getCanPickingQty()) {
            holderGroup.completeLogo.setVisibility(View.VISIBLE);
        } else {
            holderGroup.completeLogo.setVisibility(View.GONE);
        }


        // The arrow follows the bean's isZhankaitype flag, not the isExpanded argument, so it
        // matches the real state only if the open and close callbacks keep that flag in step.
        if (data.isZhankaitype()) {
            holderGroup.image_down.setVisibility(View.GONE);
            holderGroup.image_up.setVisibility(View.VISIBLE);
        } else {
            holderGroup.image_down.setVisibility(View.VISIBLE);
            holderGroup.image_up.setVisibility(View.GONE);
        }

        // The highlight needs both the flag and position 0; a selected bean at position 2 is drawn
        // with the plain colours.
        if (data.isXuanzetype() && groupPosition == 0) {//判断是否已选择一级列表
            holderGroup.ll_layout.setBackgroundResource(R.color.Blue);
            holderGroup.DetailLinear.setBackgroundResource(R.color.Blue);
            holderGroup.shouldName.setTextColor(Color.parseColor("#ffbb38"));
            holderGroup.myName.setTextColor(Color.parseColor("#ffbb38"));
            holderGroup.dynamicNo.setTextColor(Color.parseColor("#ffbb38"));
            holderGroup.transitNumber.setTextColor(Color.parseColor("#ffbb38"));
            holderGroup.transitNumberName.setTextColor(Color.parseColor("#ffbb38"));
            holderGroup.storageInMyInputNumber.setTextColor(Color.parseColor("#ffbb38"));
            holderGroup.storageInScanShouldInputNumber.setTextColor(Color.parseColor("#ffbb38"));
            holderGroup.dynamicNoValue.setTextColor(Color.parseColor("#ffbb38"));
            holderGroup.storageInScanCode.setTextColor(Color.parseColor("#ffffff"));
            holderGroup.storageInName.setTextColor(Color.parseColor("#ffffff"));
            holderGroup.storageInScanType.setTextColor(Color.parseColor("#ffffff"));
            holderGroup.storageInScanNumber.setTextColor(Color.parseColor("#ffffff"));
            holderGroup.storageOutScanWare.setTextColor(Color.parseColor("#ffffff"));
            holderGroup.storageInScanDeport.setTextColor(Color.parseColor("#ffffff"));
            holderGroup.storageInScanOrigin.setTextColor(Color.parseColor("#ffffff"));
            holderGroup.storageInScanBrand.setTextColor(Color.parseColor("#ffffff"));
            holderGroup.editorPurchaseDxq.setTextColor(Color.parseColor("#ffffff"));
            holderGroup.open.setTextColor(Color.parseColor("#ffffff"));
        } else {
            // Plain colours are reset in full, so a recycled first row loses its highlight.
            holderGroup.ll_layout.setBackgroundColor(Color.parseColor("#ffffff"));
            holderGroup.DetailLinear.setBackgroundColor(Color.parseColor("#ffffff"));
            holderGroup.shouldName.setTextColor(Color.parseColor("#FFAAB2B7"));
            holderGroup.myName.setTextColor(Color.parseColor("#FFAAB2B7"));
            holderGroup.dynamicNo.setTextColor(Color.parseColor("#FFAAB2B7"));
            holderGroup.transitNumber.setTextColor(Color.parseColor("#FF171F24"));
            holderGroup.transitNumberName.setTextColor(Color.parseColor("#FFAAB2B7"));
            holderGroup.storageInMyInputNumber.setTextColor(Color.parseColor("#FF171F24"));
            holderGroup.storageInScanShouldInputNumber.setTextColor(Color.parseColor("#FF171F24"));
            holderGroup.dynamicNoValue.setTextColor(Color.parseColor("#FF171F24"));
            holderGroup.storageInScanCode.setTextColor(Color.parseColor("#ff3896F3"));
            holderGroup.storageInName.setTextColor(Color.parseColor("#ff778087"));
            holderGroup.storageInScanType.setTextColor(Color.parseColor("#FFAAB2B7"));
            holderGroup.storageInScanNumber.setTextColor(Color.parseColor("#FFAAB2B7"));
            holderGroup.storageOutScanWare.setTextColor(Color.parseColor("#FFAAB2B7"));
            holderGroup.storageInScanDeport.setTextColor(Color.parseColor("#FFAAB2B7"));
            holderGroup.storageInScanOrigin.setTextColor(Color.parseColor("#FFAAB2B7"));
            holderGroup.storageInScanBrand.setTextColor(Color.parseColor("#FFAAB2B7"));
            holderGroup.editorPurchaseDxq.setTextColor(Color.parseColor("#FFAAB2B7"));
            holderGroup.open.setTextColor(Color.parseColor("#FFAAB2B7"));
        }

        //得到对应的数据
        holderGroup.storageInScanCode.setText(data.getPartNo());
        holderGroup.storageInName.setText(data.getNameC());
        // Only an exact empty string hides the property label; any other value, null included,
        // leaves it visible.
        if ("".equals(data.getSWareProperty())) {
            holderGroup.storageInScanType.setVisibility(View.GONE);
        } else {
            holderGroup.storageInScanType.setVisibility(View.VISIBLE);
            holderGroup.storageInScanType.setText(data.getSWareProperty());
        }
        // The four quantities pass through the same CommonUtils formatter before display.
        holderGroup.dynamicNoValue.setText(CommonUtils.keepTwoDecimal2(data.getVQty()));
        holderGroup.transitNumber.setText(CommonUtils.keepTwoDecimal2(data.getZtQty()));
        holderGroup.storageInMyInputNumber.setText(CommonUtils.keepTwoDecimal2(data.getQty()));
        holderGroup.storageInScanShouldInputNumber.setText(CommonUtils.keepTwoDecimal2(data.getCanPickingQty()));
        holderGroup.storageOutScanWare.setText(data.getWare());
        // Adding an empty string hands setText a text value whatever type getDepot returns, so a
        // number is never taken as a resource id.
        holderGroup.storageInScanDeport.setText(data.getDepot()+ "");
        if ("".equals(data.getFactory())) {
            holderGroup.storageInScanOrigin.setVisibility(View.GONE);
        } else {
            holderGroup.storageInScanOrigin.setVisibility(View.VISIBLE);
            holderGroup.storageInScanOrigin.setText(data.getFactory());
        }
        // Same empty-string rule as the factory label; the brand is also turned into text by
        // concatenation.
        if ("".equals(data.getBrand())) {
            holderGroup.storageInScanBrand.setVisibility(View.GONE);
        } else {
            holderGroup.storageInScanBrand.setVisibility(View.VISIBLE);
            holderGroup.storageInScanBrand.setText(data.getBrand() + "");
        }

        // The lambdas below close over this reference to reach this row's swipe menu.
        ViewHolderGroup finalHolderGroup = holderGroup;

        //全部入库点击事件
        holderGroup.allInputButton.setOnClickListener(view -> {
            finalHolderGroup.swipeMenuLayout.quickClose();
            notifyDataSetChanged();
            allInputClick(groupPosition);
        });

        //查看详情点击事件
        holderGroup.storageInScanCode.setOnClickListener(view -> clickParticulars(groupPosition));
        //展开二级列表
        holderGroup.open.setOnClickListener(view -> clickOpen(groupPosition));

        //关闭二级列表
        holderGroup.close.setOnClickListener(view -> clickClose(groupPosition));

        //整行点击事件
        holderGroup.allClick.setOnClickListener(view -> clickPop(groupPosition));

        //删除
        holderGroup.btnDelete.setOnClickListener(view -> {
            finalHolderGroup.swipeMenuLayout.quickClose();
            notifyDataSetChanged();
            groupDeleteClick(groupPosition);
        });

        //打印
        holderGroup.printButton.setOnClickListener(v -> {
            finalHolderGroup.swipeMenuLayout.quickClose();
            notifyDataSetChanged();
            printButton(groupPosition);
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderItem childHolder;
        if (convertView == null) {
            // Child rows use their own layout and holder, and a recycled child view carries its
            // ViewHolderItem in the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lhchild_item, parent, false);
            childHolder = new ViewHolderItem();
            childHolder.name = (TextView) convertView.findViewById(R.id.chlidlistname);
            childHolder.number = (TextView) convertView.findViewById(R.id.chlidlistnumber);
            childHolder.type = (TextView) convertView.findViewById(R.id.chlidlisttype);
            childHolder.deport = (TextView) convertView.findViewById(R.id.chlidlistDeport);
            childHolder.ware = (TextView) convertView.findViewById(R.id.chlidlistware);
            childHolder.childAllClick = (LinearLayout) convertView.findViewById(R.id.childdianji);
            childHolder.detailRemark = convertView.findViewById(R.id.mingxibeizhu);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ViewHolderItem) convertView.getTag();
        }


        // Not null-checked: getChildrenCount is 0 for a null XSDetail, so no child view is
        // requested in that case.
        List<PickScanListBean.DetailBean.XSDetailBean> itemIist = gData.get(groupPosition).getXSDetail();
        childHolder.name.setText(itemIist.get(childPosition).getPurchaseXSNO());
        childHolder.number.setText(itemIist.get(childPosition).getSEmergeType());
        // Pickable count with a unit suffix, so 3 becomes "3件"; the next line prefixes the picked
        // count, so 2 becomes "已拣2".
        childHolder.type.setText(itemIist.get(childPosition).getCanPickingQty() + "件");
        childHolder.deport.setText("已拣" + itemIist.get(childPosition).getQty());
        childHolder.ware.setText(itemIist.get(childPosition).getPurchaseXSDate());
        childHolder.detailRemark.setText(itemIist.get(childPosition).getRemarks());

        //二级列表点击事件
        childHolder.childAllClick.setOnClickListener(view -> childAllClick(groupPosition, childPosition));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list view treat every child row as an enabled, clickable item.
        return true;
    }

    //定义二级单个
    private static class ViewHolderItem {
        /**
         * Filled once when a child view is inflated and stored as its tag.
         */
        private TextView name;//二级列表展示的单号
        private TextView number;//二级列表展示的紧急类型
        private TextView type;//二级列表展示的可拣货数量
        private TextView deport;//二级列表展示的已拣数量
        private TextView ware;//二级列表展示的日期
        LinearLayout childAllClick;//二级列表点击方法
        private TextView detailRemark;//二级列表的备注
    }

    //定义一级单个
    private static class ViewHolderGroup {
        /**
         * Created once per inflated group row and kept as its tag; getGroupView reads these fields
         * on each bind.
         */
        private SwipeMenuLayout swipeMenuLayout;//滑动控件
        LinearLayout allClick;//控件绑定
        LinearLayout ll_layout;
        private LinearLayout bottomColor;
        private LinearLayout DetailLinear;
        private TextView dynamicNo;//绑定动态库存
        private TextView transitNumber;//在途库存数值
        private TextView transitNumberName;//在途库存名称
        private TextView myName;
        private TextView shouldName;
        private TextView storageInMyInputNumber;
        private TextView storageInScanShouldInputNumber;
        private TextView dynamicNoValue;
        private LinearLayout layout;
        TextView editorPurchaseDxq;//详情
        private TextView completeLogo;
        private TextView allInputButton;//绑定全部扫描事件
        TextView storageInScanCode;//绑定物料代码
        private TextView open;//绑定二级列表开启
        private LinearLayout close;//绑定二级列表关闭
        TextView storageInName;//绑定物料名称
        TextView storageInScanType;//绑定物料属性
        TextView storageInScanNumber;//绑定物料数量
        TextView storageOutScanWare;//绑定物料仓位号
        TextView storageInScanDeport;//绑定物料仓库
        TextView storageInScanOrigin;//绑定物料产地
        TextView storageInScanBrand;//绑定物料品牌
        private TextView image_up;//收起
        private TextView image_down;//展开
        private Button btnDelete;//删除数据
        private Button printButton;//打印按钮
    }

    //接口方法
    public interface Callback {
        /**
         * Implemented by the host; the two positions are those in effect when the child row was
         * last bound.
         */
        void childAllClick(int groupPosition, int childPosition);

        /**
         * Each single position argument below is the group position captured at bind time.
         */
        void groupDelete(int position);

        void printButton(int position);

        void clickParticulars(int position);

        void clicksPop(int position);

        void clicksClose(int position);

        void clickOpen(int position);

        /**
         * Reached from the all-input button through allInputClick.
         */
        void allInputChecks(int position);
    }
}
