/*
 * Shows day-inventory scan results in an expandable list. Each group is one scanned part with its
 * quantities, and its children are that part's detail lines. Groups come from the list passed at
 * construction, and children come from each group's getExplanDetile list, which counts as empty
 * when null. Every bind attaches listeners that pass the group position, and for children the
 * child position as well, to the Callback, so the caller owns the edits. setHeadData stores the
 * scan header, whose agent string decides in getGroupView whether a group's all-in button appears,
 * so a new header takes effect at the next redraw.
 */
package project.sirui.newsrapp.inventorykeeper.dayinventory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class DayInventoryScanAdapter  extends BaseExpandableListAdapter {
    /**
     * Group rows, held without copying; group and child counts are read from this list on every
     * call, so edits by the caller show after notifyDataSetChanged.
     */
    private ArrayList<DayClearScanBean.DetailBean> mData;
    private ArrayList<ArrayList<DayClearScanBean.DetailBean.ExplanDetileBean>> mData2;
    private Context mContext;
    private Callback mCallback;
   /**
    * Scan header set by setHeadData; until it is set this is null, and every group then shows the
    * all-in button.
    */
   private DayClearScanBean dayClearScanBean;


    public DayInventoryScanAdapter( ArrayList<DayClearScanBean.DetailBean> mData,Context context,Callback cb) {
        this.mData = mData;
        this.mData2 = mData2;
        this.mContext = context;
        this.mCallback = cb;
    }

    /**
     * Each private forwarder passes its positions straight to the matching Callback method, so the
     * view listeners never touch the callback directly.
     */
    private void childTotalClickClick(int payload,int childPosition) {
        mCallback.childTotalClickClick(payload,childPosition);
    }

    private void groupDeleteClick(int payload) {
        mCallback.groupDelete(payload);
    }

    private void childDeleteClick(int payload,int childposition){mCallback.childDelete(payload,childposition);}

    private void childSplitClick(int payload, int childposition){
        mCallback.childSplit(payload,childposition);
    }

    private void allInCheck(int payload){
        mCallback.allInClick(payload);
    }

    private void clickParticulars(int payload){
        mCallback.clickParticulars(payload);
    }

    private void clickAdd(int payload){
        mCallback.clickAdd(payload);
    }

    private void clickOpen(int payload){
        mCallback.clickOpen(payload);
    }
    private void printButton(int payload){mCallback.printButton(payload);}

    /**
     * Only stores the header and does not redraw; a header changed while the list is visible takes
     * effect at the next notifyDataSetChanged.
     */
    public void setHeadData(DayClearScanBean dayClearScanBean) {
        this.dayClearScanBean = dayClearScanBean;
    }



    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null detail list yields zero children, so a group without details expands to nothing
        // instead of failing.
        return (mData.get(groupPosition).getExplanDetile() == null) ? 0 : mData.get(groupPosition).getExplanDetile().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getExplanDetile().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group and child positions into one id; hasStableIds returns
        // false, so the list does not rely on these ids across data changes.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup viewHolderGroup;
        // The group row is inflated and its views looked up only when no recycled view is offered;
        // otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rqsaomiao_item, parent, false);
            viewHolderGroup = new ViewHolderGroup();
            findViewId(convertView, viewHolderGroup);
            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }

        DayClearScanBean.DetailBean bean = mData.get(groupPosition);

        // Only the first group can be highlighted, and only when its selection flag is set; it
        // gets a blue background and the orange and white palette of setTextColor.
        if(bean.isXuanzetype() && groupPosition==0){
            viewHolderGroup.all_layout.setBackgroundResource(R.color.Blue);
            setTextColor(viewHolderGroup);
        }else{
            // setTextColor2 also resets the background to white, which a recycled view needs
            // because it may still carry the blue highlight given to group 0.
            setTextColor2(viewHolderGroup);
        }


        // The arrow follows the bean's own expanded flag, not the isExpanded argument, so the
        // arrow flips only when that flag is changed and the list redrawn.
        if(bean.isZhankaitype()){//是否展开
            viewHolderGroup.image_down.setVisibility(View.GONE);
            viewHolderGroup.image_up.setVisibility(View.VISIBLE);

        }else{
            viewHolderGroup.image_down.setVisibility(View.VISIBLE);
            viewHolderGroup.image_up.setVisibility(View.GONE);
        }

        // The all-in button and its layout are hidden when the header names any agents. For
        // example, "" shows them and "a,b" splits into two parts and hides them. A string of only
        // commas such as "," splits into an empty array, because split drops trailing empty
        // strings, and so shows them. With no header they are shown.
        if (null!=dayClearScanBean){
            String sAgenters = dayClearScanBean.getSAgenters();
            if("".equals(sAgenters)){
                viewHolderGroup.quanruanniuLayout.setVisibility(View.VISIBLE);
                viewHolderGroup.allInButton.setVisibility(View.VISIBLE);
            }else{
                String[] wridth = sAgenters.split(",");
                if(wridth.length>0){
                    viewHolderGroup.allInButton.setVisibility(View.GONE);
                    viewHolderGroup.quanruanniuLayout.setVisibility(View.GONE);
                }else{
                    viewHolderGroup.quanruanniuLayout.setVisibility(View.VISIBLE);
                    viewHolderGroup.allInButton.setVisibility(View.VISIBLE);
                }
            }
        }else{
            viewHolderGroup.quanruanniuLayout.setVisibility(View.VISIBLE);
            viewHolderGroup.allInButton.setVisibility(View.VISIBLE);
        }

        // Texts, profit or loss sign and listeners are all set on every bind, so a recycled row
        // shows the current group and reports its position.
        setData(viewHolderGroup,bean);
        showProfitAndLoss(viewHolderGroup,bean);
        clickEvent(groupPosition, viewHolderGroup);
        return convertView;
    }

    /**
     * Default palette for groups that are not highlighted: white background, grey labels, dark
     * figures, blue part number.
     */
    private void setTextColor2(ViewHolderGroup viewHolderGroup) {
        viewHolderGroup.all_layout.setBackgroundColor(Color.parseColor("#ffffffff"));
        viewHolderGroup.paperName.setTextColor(Color.parseColor("#FFAAB2B7"));
        viewHolderGroup.ziRuName.setTextColor(Color.parseColor("#FFAAB2B7"));
        viewHolderGroup.taRuName.setTextColor(Color.parseColor("#FFAAB2B7"));
        viewHolderGroup.ziRuNumber.setTextColor(Color.parseColor("#ff171F24"));
        viewHolderGroup.paperNumber.setTextColor(Color.parseColor("#ff171F24"));
        viewHolderGroup.taRu.setTextColor(Color.parseColor("#ff171F24"));
        viewHolderGroup.shouldOutnumber.setTextColor(Color.parseColor("#ff171F24"));
        viewHolderGroup.currentInventory.setTextColor(Color.parseColor("#ff171F24"));
        viewHolderGroup.qiChu.setTextColor(Color.parseColor("#ff171F24"));
        viewHolderGroup.outInventory.setTextColor(Color.parseColor("#ff171F24"));
        viewHolderGroup.jieCun.setTextColor(Color.parseColor("#ff171F24"));
        viewHolderGroup.shouldOutNumberName.setTextColor(Color.parseColor("#FFAAB2B7"));
        viewHolderGroup.benQiRuKuName.setTextColor(Color.parseColor("#FFAAB2B7"));
        viewHolderGroup.qiChuName.setTextColor(Color.parseColor("#FFAAB2B7"));
        viewHolderGroup.outInventoryName.setTextColor(Color.parseColor("#FFAAB2B7"));
        viewHolderGroup.jieCunName.setTextColor(Color.parseColor("#FFAAB2B7"));
        viewHolderGroup.orderNumber.setTextColor(Color.parseColor("#ff3896F3"));
        viewHolderGroup.name.setTextColor(Color.parseColor("#ff778087"));
        viewHolderGroup.status.setTextColor(Color.parseColor("#FFAAB2B7"));
        viewHolderGroup.phoneNumber.setTextColor(Color.parseColor("#FFAAB2B7"));
        viewHolderGroup.ware.setTextColor(Color.parseColor("#FFAAB2B7"));
        viewHolderGroup.depot.setTextColor(Color.parseColor("#FFAAB2B7"));
        viewHolderGroup.productPlace.setTextColor(Color.parseColor("#FFAAB2B7"));
        viewHolderGroup.brand.setTextColor(Color.parseColor("#FFAAB2B7"));
        viewHolderGroup.addOrder.setTextColor(Color.parseColor("#FFFFFF"));
    }

    private void clickEvent(int groupPosition, ViewHolderGroup group) {//点击事件
        // Closes the swipe menu and redraws before reporting the all-in request, so the row is
        // already closed when the callback runs.
        group.allInButton.setOnClickListener(v -> {
            group.swipeMenuLayout.quickClose();
            notifyDataSetChanged();
            allInCheck(groupPosition);
        });
        // A tap on the part number asks for details, the open area asks to open the group, and the
        // add button asks to add; each reports only the group position.
        group.orderNumber.setOnClickListener(view -> {
            clickParticulars(groupPosition);
        });
        group.open.setOnClickListener(view -> {
            clickOpen(groupPosition);
        });
        group.addOrder.setOnClickListener(view -> {
            clickAdd(groupPosition);
        });
        // Delete closes the swipe menu and redraws before reporting, so the group position
        // reported is the one captured at this bind.
        group.btnDelete.setOnClickListener(view -> {
            group.swipeMenuLayout.quickClose();
            notifyDataSetChanged();
            groupDeleteClick(groupPosition);
        });
    }

    /**
     * Compares the sum of getMyQty and getHisQty with getQty. For example, 3 + 2 − 4 = 1 > 0 shows
     * 盈; 1 + 2 − 4 = −1 < 0 shows 亏; an exact zero hides the sign.
     */
    private void showProfitAndLoss(ViewHolderGroup group, DayClearScanBean.DetailBean detailBean) {//盈亏显示
        Double his = detailBean.getHisQty();
        Double my = detailBean.getMyQty();
        Double i =detailBean.getQty();
        if(my+his-i>0){
            group.finishSign.setVisibility(View.VISIBLE);
            group.finishSign.setText("盈");
        }else if(my+his-i<0){
            group.finishSign.setVisibility(View.VISIBLE);
            group.finishSign.setText("亏");
        }else if(my+his-i==0){
            group.finishSign.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the group row's texts; quantities go through keepTwoDecimal2 before display.
     */
    private void setData(ViewHolderGroup group, DayClearScanBean.DetailBean detailBean) {//数据赋值
        group.orderNumber.setText(detailBean.getPartNo());
        group.name.setText(detailBean.getNameC());
        // Property, factory and brand are optional: each is hidden when it equals the empty string
        // and shown with its text otherwise, so a recycled row never keeps the previous group's
        // value.
        if("".equals(detailBean.getSWareProperty())){
            group.status.setVisibility(View.GONE);
        }else{
            group.status.setVisibility(View.VISIBLE);
            group.status.setText(detailBean.getSWareProperty());
        }
        group.ziRuNumber.setText(CommonUtils.keepTwoDecimal2(detailBean.getMyQty()));
        group.paperNumber.setText(CommonUtils.keepTwoDecimal2(detailBean.getQty()));
        group.phoneNumber.setText(detailBean.getStype());
        group.taRu.setText(CommonUtils.keepTwoDecimal2(detailBean.getHisQty()));
        group.ware.setText(detailBean.getWare());
        group.depot.setText(detailBean.getDepot());
        if("".equals(detailBean.getFactory())){
            group.productPlace.setVisibility(View.GONE);
        }else{
            group.productPlace.setVisibility(View.VISIBLE);
            group.productPlace.setText(detailBean.getFactory());
        }

        if("".equals(detailBean.getBrand())){
            group.brand.setVisibility(View.GONE);
        }else {
            group.brand.setVisibility(View.VISIBLE);
            group.brand.setText(detailBean.getBrand());
        }
        group.shouldOutnumber.setText(CommonUtils.keepTwoDecimal2(detailBean.getPiqty()));
        group.currentInventory.setText(CommonUtils.keepTwoDecimal2(detailBean.getOQty()));
        group.qiChu.setText(CommonUtils.keepTwoDecimal2(detailBean.getIniQty()));
        group.outInventory.setText(CommonUtils.keepTwoDecimal2(detailBean.getEndQty()));
        group.jieCun.setText(CommonUtils.keepTwoDecimal2(detailBean.getIQty()));
    }

    /**
     * Looks up every child view of a group row once, at inflation; getGroupView stores the filled
     * holder as the row's tag.
     */
    private void findViewId(View convertView, ViewHolderGroup group) {//找ID
        group.swipeMenuLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipe);
        group.totalClick = (LinearLayout) convertView.findViewById(R.id.zongdianji);
        group.all_layout = (LinearLayout) convertView.findViewById(R.id.all_layout);
        group.layout1 = (LinearLayout) convertView.findViewById(R.id.dibuyanse);
        group.taRuName = (TextView) convertView.findViewById(R.id.tarumingzi);
        group.ziRuName = (TextView) convertView.findViewById(R.id.zirumingzi);
        group.paperName = (TextView) convertView.findViewById(R.id.yingrumingzi);
        group.orderNumber = convertView.findViewById(R.id.rksmdanhao);
        group.name = convertView.findViewById(R.id.rksmname);
        group.status = convertView.findViewById(R.id.rksmzhaungtai);
        group.phoneNumber = convertView.findViewById(R.id.rksmhaoma);
        group.ware = convertView.findViewById(R.id.rksmhuowei);
        group.depot = convertView.findViewById(R.id.rksmcangku);
        group.productPlace = convertView.findViewById(R.id.rksmchandi);
        group.brand = convertView.findViewById(R.id.rksmpinpai);
        group.taRu = convertView.findViewById(R.id.rukutaru);
        group.finishSign = convertView.findViewById(R.id.wanchengbiaoshi);
        group.allInButton = convertView.findViewById(R.id.quanruanniu);
        group.open = convertView.findViewById(R.id.listopen);
        group.image_up = convertView.findViewById(R.id.image_up);
        group.image_down = convertView.findViewById(R.id.image_down);
        group.btnDelete = convertView.findViewById(R.id.btnDelete);
        group.addOrder = convertView.findViewById(R.id.listtianjiapandian);
        group.paperNumber = convertView.findViewById(R.id.rksmyingrushu);
        group.ziRuNumber = convertView.findViewById(R.id.rksmzirushu);
        group.shouldOutnumber  = convertView.findViewById(R.id.rqyingkuishu );
        group.currentInventory = convertView.findViewById(R.id.rqbenqirukushu);
        group.qiChu = convertView.findViewById(R.id.rqqichushu);
        group.outInventory = convertView.findViewById(R.id.rqchukushu);
        group.jieCun = convertView.findViewById(R.id.rqjiecunshu);
        group.layout2 = convertView.findViewById(R.id.dibuyanse2);
        group.shouldOutNumberName = convertView.findViewById(R.id.yingkuishuname);
        group.benQiRuKuName = convertView.findViewById(R.id.benqirukuname);
        group.qiChuName = convertView.findViewById(R.id.qichuname);
        group.outInventoryName = convertView.findViewById(R.id.chukuname);
        group.jieCunName = convertView.findViewById(R.id.jiecunname);
        group.printButton =convertView.findViewById(R.id.printbutton);
        group.quanruanniuLayout = convertView.findViewById(R.id.quanruanniu_layout);
    }

    /**
     * Highlight palette for the selected first group: orange figures and labels and white header
     * text; the caller sets the blue background.
     */
    private void setTextColor(ViewHolderGroup group) {//设置字体颜色
        group.paperName.setTextColor(Color.parseColor("#ffbb38"));
        group.ziRuName.setTextColor(Color.parseColor("#ffbb38"));
        group.taRuName.setTextColor(Color.parseColor("#ffbb38"));
        group.ziRuNumber.setTextColor(Color.parseColor("#ffbb38"));
        group.paperNumber.setTextColor(Color.parseColor("#ffbb38"));
        group.taRu.setTextColor(Color.parseColor("#ffbb38"));
        group.shouldOutnumber.setTextColor(Color.parseColor("#ffbb38"));
        group.currentInventory.setTextColor(Color.parseColor("#ffbb38"));
        group.qiChu.setTextColor(Color.parseColor("#ffbb38"));
        group.outInventory.setTextColor(Color.parseColor("#ffbb38"));
        group.jieCun.setTextColor(Color.parseColor("#ffbb38"));
        group.shouldOutNumberName.setTextColor(Color.parseColor("#ffbb38"));
        group.benQiRuKuName.setTextColor(Color.parseColor("#ffbb38"));
        group.qiChuName.setTextColor(Color.parseColor("#ffbb38"));
        group.outInventoryName.setTextColor(Color.parseColor("#ffbb38"));
        group.jieCunName.setTextColor(Color.parseColor("#ffbb38"));
        group.orderNumber.setTextColor(Color.parseColor("#ffffff"));
        group.name.setTextColor(Color.parseColor("#ffffff"));
        group.status.setTextColor(Color.parseColor("#ffffff"));
        group.phoneNumber.setTextColor(Color.parseColor("#ffffff"));
        group.ware.setTextColor(Color.parseColor("#ffffff"));
        group.depot.setTextColor(Color.parseColor("#ffffff"));
        group.productPlace.setTextColor(Color.parseColor("#ffffff"));
        group.brand.setTextColor(Color.parseColor("#ffffff"));
        group.addOrder.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolderItem;
        // Child rows are inflated only when no recycled view is offered; otherwise the holder
        // comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rkchildlist_item, parent, false);
            viewHolderItem = new ViewHolderItem();
            viewHolderItem.swipeMenuLayouts =  convertView.findViewById(R.id.childswipe);
            viewHolderItem.name = (TextView) convertView.findViewById(R.id.chlidlistname);
            viewHolderItem.number = convertView.findViewById(R.id.chlidlistnumber);
            viewHolderItem.type = (TextView) convertView.findViewById(R.id.chlidlisttype);
            viewHolderItem.deport = (TextView) convertView.findViewById(R.id.chlidlistDeport);
            viewHolderItem.ware = (TextView) convertView.findViewById(R.id.chlidlistware);
            viewHolderItem.childClick = (LinearLayout) convertView.findViewById(R.id.childdianji);
            viewHolderItem.split =(Button) convertView.findViewById(R.id.btnChaifen);
            viewHolderItem.delete = (Button) convertView.findViewById(R.id.childbtnDelete);
            viewHolderItem.printButton=convertView.findViewById(R.id.printbutton);
            convertView.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }

        // Child fields and listeners are set only when the group list and the group's detail list
        // are non-null and non-empty; otherwise the recycled view keeps whatever it showed before.
        if ((null!=mData)&&(groupPosition<=mData.size())&&(mData.size()!=0)) {
            List<DayClearScanBean.DetailBean.ExplanDetileBean> expan = mData.get(groupPosition).getExplanDetile();
            if((null!=expan)&&(childPosition<=expan.size())&&(expan.size()!=0)){//判空
                // Shows the agent, the quantity with a 个 suffix, the property, depot and ware of
                // this detail line.
                viewHolderItem.name.setText(expan.get(childPosition).getSAgenter());
                viewHolderItem.number.setText(CommonUtils.keepTwoDecimal2(mData.get(groupPosition).getExplanDetile().get(childPosition).getNQty())+"个");
                viewHolderItem.type.setText(expan.get(childPosition).getSWareProperty());
                viewHolderItem.deport.setText(expan.get(childPosition).getDepot());
                viewHolderItem.ware.setText(expan.get(childPosition).getWare());
                // The lambdas need an effectively final reference to the holder, so it is copied
                // first.
                ViewHolderItem finalViewHolderItem = viewHolderItem;
                // Split closes the swipe menu, reports both positions, then redraws.
                viewHolderItem.split.setOnClickListener(view -> {
                    finalViewHolderItem.swipeMenuLayouts.quickClose();
                    childSplitClick(groupPosition,childPosition);
                    notifyDataSetChanged();
                });
                // A tap on the child row reports the group and child positions without closing
                // anything.
                viewHolderItem.childClick.setOnClickListener(v -> {
                    childTotalClickClick(groupPosition,childPosition);
                });
                // Delete closes the swipe menu, reports both positions, then redraws the list.
                viewHolderItem.delete.setOnClickListener(view -> {
                    finalViewHolderItem.swipeMenuLayouts.quickClose();
                    childDeleteClick(groupPosition,childPosition);
                    notifyDataSetChanged();
                });

                viewHolderItem.printButton.setOnClickListener(v -> {
                    finalViewHolderItem.swipeMenuLayouts.quickClose();
                    DayInventoryScanAdapter.this.printButton(childPosition);
                    notifyDataSetChanged();
                });
                // Print closes the swipe menu and redraws, then passes the child position alone,
                // without its group position, to the callback.
                viewHolderItem.printButton.setOnClickListener(v -> {
                    finalViewHolderItem.swipeMenuLayouts.quickClose();
                    notifyDataSetChanged();
                    DayInventoryScanAdapter.this.printButton( childPosition);
                });
            }
            }
            return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so the list delivers child click events for them.
        return true;
    }

    /**
     * Caches a group row's child views; it is filled once by findViewId and reused through the
     * view's tag.
     */
    private static class ViewHolderGroup {
        private LinearLayout totalClick,all_layout;
        private LinearLayout layout1,layout2;
        private RelativeLayout open;
        private SwipeMenuLayout swipeMenuLayout;
        private TextView ziRuName,taRuName,paperName,
                orderNumber,name,status,phoneNumber,
                ware,depot,productPlace,
                brand,taRu,allInButton,
                finishSign,image_up,image_down,addOrder,paperNumber,ziRuNumber;
        private TextView shouldOutnumber,currentInventory,qiChu,outInventory,jieCun,
                shouldOutNumberName,benQiRuKuName,qiChuName,outInventoryName,jieCunName;
        Button printButton;
        private Button btnDelete;
        LinearLayout quanruanniuLayout;

    }
    /**
     * Caches a child row's child views, filled once at inflation in getChildView and reused
     * through the tag.
     */
    private static class ViewHolderItem {
        private SwipeMenuLayout swipeMenuLayouts;
        private TextView name,type,deport,ware,number;
        private LinearLayout  childClick;
        private Button delete,split;
        private Button printButton;
    }
    /**
     * payload is a group position and childPayload a child position within that group; printButton
     * receives a child position from child rows.
     */
    public interface Callback {
        void childTotalClickClick(int payload, int childPayLoad);
        void groupDelete(int payload);
        void childDelete(int payload,int childPayload);
        void childSplit(int payload,int childPayload);
        void allInClick(int groupPayload);
        void clickParticulars(int payload);
        void clickOpen(int payload);
        void clickAdd(int payload);
        void printButton(int payload);

    }

}
