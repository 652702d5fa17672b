/*
 * Adapts a list of scanned stock lines to an ExpandableListView. Each DetailBean in gData is one
 * group row, and its getExplanDetile() list gives that group's child rows. Group rows show
 * quantities and a surplus/shortfall mark that is worked out from three quantities. A header bean
 * passed to setHeadData decides whether the all-in button is visible. The adapter changes no data
 * itself: every tap, swipe-menu delete, split or print is turned into group and child positions
 * and handed to the Callback, which must update gData and refresh the list.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.adapter;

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

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class InventoryScanAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference as the caller passed it, so the caller's later edits to this list show
     * after notifyDataSetChanged. Row counts and child lookups all read through it.
     */
    private ArrayList<DayClearScanBean.DetailBean> gData;
    private ArrayList<ArrayList<DayClearScanBean.DetailBean.ExplanDetileBean>> iData;
    private Context mContext;
    /**
     * Receives every user action. It is called without a null check, so a callback must be
     * supplied before any click reaches the adapter.
     */
    private Callback mCallback;
    /**
     * Header bean from setHeadData. It stays null until that call, and while it is null every
     * group shows the all-in button.
     */
    private DayClearScanBean dayClearScanBeanArrayList;

    /**
     * Actions are reported only as positions in gData and in the group's getExplanDetile() list;
     * the implementer resolves them against its own copy of the data.
     */
    public interface Callback {
        void childDelete(int groupPosition, int childPosition);

        void groupDelete(int groupPosition);

        void childTotalClick(int groupPosition, int childPosition);

        void childSplit(int groupPosition, int childPosition);

        void allInClick(int groupPosition);

        void clickParticulars(int groupPosition);

        void clickAdd(int groupPosition);

        void clickOpen(int groupPosition);

        void clickPop(int groupPosition);
        void printButton(int groupPosition);
    }

    public InventoryScanAdapter(ArrayList<DayClearScanBean.DetailBean> preData,
            Context context, Callback callback) {
        this.gData = preData;
        this.iData = iData;
        this.mContext = context;
        this.mCallback = callback;
    }
    /**
     * This and the private forwarders below pass positions straight to mCallback, with no bounds
     * checks.
     */
    private void childTotalClick(int groupPosition, int childPosition) {
        mCallback.childTotalClick(groupPosition, childPosition);
    }

    private void groupDeleteClick(int groupPosition) {
        mCallback.groupDelete(groupPosition);
    }

    private void childDeleteClick(int groupPosition, int childPosition) {
        mCallback.childDelete(groupPosition, childPosition);
    }

    private void childSplitClick(int groupPosition, int childPosition) {
        mCallback.childSplit(groupPosition, childPosition);
    }

    private void allInCheck(int groupPosition) {
        mCallback.allInClick(groupPosition);
    }

    private void clickParticulars(int groupPosition) {
        mCallback.clickParticulars(groupPosition);
    }
    private void clickPop(int groupPosition) {
        mCallback.clickPop(groupPosition);
    }
    private void clickAdd(int groupPosition) {
        mCallback.clickAdd(groupPosition);
    }
    private void clickOpen(int groupPosition){
         mCallback.clickOpen(groupPosition);
    }
    /**
     * Receives the child position from the child-row print button and passes it on unchanged.
     */
    private void printButton(int childPosition){
         mCallback.printButton(childPosition);
    }
    /**
     * Only stores the bean and does not notify. Visible rows keep their old button state until the
     * list rebinds.
     */
    public void setHeadData(DayClearScanBean dayClearScanBeanArrayList){
        this.dayClearScanBeanArrayList=dayClearScanBeanArrayList;
    }
    @Override
    public int getGroupCount() {
        return gData.size();
    }

    /**
     * A null detail list counts as zero children, so that group shows as a leaf instead of
     * failing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (gData.get(groupPosition).getExplanDetile() == null) {
            return 0;
        }
        return gData.get(groupPosition).getExplanDetile().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return gData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null guard here. It relies on the list only asking for child positions below
        // getChildrenCount, which is zero for a null list.
        return gData.get(groupPosition).getExplanDetile().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Packs the group and child ids into one long. Because ids are plain positions and
     * hasStableIds is false, an item's id changes when rows shift.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holderGroup;
        // Inflates and looks up the views only once per new row. A recycled row gets its cached
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pdsaomiao_item, parent, false);
            holderGroup = new ViewHolderGroup();
            findViewId(convertView, holderGroup);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (ViewHolderGroup) convertView.getTag();
        }
        if (gData == null) {
            return convertView;
        }
        DayClearScanBean.DetailBean detailBean = gData.get(groupPosition);
        // The highlight applies only at position 0: a selected bean at any other position gets the
        // plain colors. Both branches set the same views, so a recycled row never keeps an earlier
        // row's colors.
        if (detailBean.isXuanzetype() && groupPosition == 0) {
            setColor(holderGroup);
        } else {
            setColor2(holderGroup);
        }
        // The arrows follow the bean's isZhankaitype flag, not the isExpanded argument.
        if (detailBean.isZhankaitype()) {
            holderGroup.image_down.setVisibility(View.GONE);
            holderGroup.image_up.setVisibility(View.VISIBLE);
        } else {
            holderGroup.image_down.setVisibility(View.VISIBLE);
            holderGroup.image_up.setVisibility(View.GONE);
        }

        holderGroup.order.setText(detailBean.getPartNo());
        holderGroup.name.setText(detailBean.getNameC());
        // Only an exact empty string hides the label. Any other value, including null, takes the
        // visible branch; the factory and brand checks below follow the same rule.
        if("".equals(detailBean.getSWareProperty())){
            holderGroup.status.setVisibility(View.GONE);
        }else{
            holderGroup.status.setVisibility(View.VISIBLE);
            holderGroup.status.setText(detailBean.getSWareProperty());
        }
        holderGroup.selfNumber.setText(CommonUtils.keepTwoDecimal2(detailBean.getMyQty()));
        holderGroup.current.setText(CommonUtils.keepTwoDecimal2(detailBean.getQty()));
        holderGroup.phone.setText(detailBean.getStype());
        holderGroup.taRu.setText(CommonUtils.keepTwoDecimal2(detailBean.getHisQty()));
        holderGroup.ware.setText(detailBean.getWare());
        holderGroup.depot.setText(detailBean.getDepot());
        if("".equals(detailBean.getFactory())){
            holderGroup.productPlace.setVisibility(View.GONE);
        }else{
            holderGroup.productPlace.setVisibility(View.VISIBLE);
            holderGroup.productPlace.setText(detailBean.getFactory());
        }

        if("".equals(detailBean.getBrand())){
            holderGroup.brand.setVisibility(View.GONE);
        }else{
            holderGroup.brand.setVisibility(View.VISIBLE);
            holderGroup.brand.setText(detailBean.getBrand());
        }
        holderGroup.shouldDeficient.setText(CommonUtils.keepTwoDecimal2(detailBean.getPiqty()));
        // The values are auto-unboxed in the arithmetic. Example: myQty 3 plus hisQty 2 minus qty
        // 4 gives 1, so 盈 is shown. With myQty 1 the result is -1, so 亏 is shown. A result of
        // exactly 0 hides the mark.
        Double in=detailBean.getHisQty();
        Double self=detailBean.getMyQty();
        Double deficient=detailBean.getQty();
        if((self+in)-deficient>0){
            holderGroup.completionSign.setVisibility(View.VISIBLE);
            holderGroup.completionSign.setText("盈");
        }else  if(((self+in)-deficient)<0){
            holderGroup.completionSign.setVisibility(View.VISIBLE);
            holderGroup.completionSign.setText("亏");
        }else  if(((self+in)-deficient)==0){
            holderGroup.completionSign.setVisibility(View.GONE);
        }
        // With a header: an empty getSAgenters shows the all-in button. A non-empty value hides it
        // unless split returns no elements. That happens for text made only of commas, such as
        // ",,", because split drops trailing empty strings, and the button then stays visible.
        // Split runs before the empty test, so getSAgenters must be non-null here.
        if (dayClearScanBeanArrayList!=null){
            String sagenter=dayClearScanBeanArrayList.getSAgenters();
            String[] names = sagenter.split(",");
            if ("".equals(sagenter)){
                holderGroup.quanruanniuLayout.setVisibility(View.VISIBLE);
                holderGroup.allInButton.setVisibility(View.VISIBLE);
            }else{
                if (names.length>0){
                    holderGroup.allInButton.setVisibility(View.GONE);
                    holderGroup.quanruanniuLayout.setVisibility(View.GONE);
                }else{
                    holderGroup.quanruanniuLayout.setVisibility(View.VISIBLE);
                    holderGroup.allInButton.setVisibility(View.VISIBLE);
                }

            }
        }else{
            holderGroup.quanruanniuLayout.setVisibility(View.VISIBLE);
            holderGroup.allInButton.setVisibility(View.VISIBLE);
        }

        // Listeners are reassigned on every bind because holders are reused, so each lambda
        // captures this call's groupPosition. Here the swipe menu closes and the list refreshes
        // before the callback runs.
        holderGroup.allInButton.setOnClickListener(v -> {

            holderGroup.swipeMenuLayout.quickClose();
            notifyDataSetChanged();

            allInCheck(groupPosition);
        });

       // The part number, expand area, add label and whole row each route to their own callback.
       // None of them closes the swipe menu or refreshes the list.
       holderGroup.order.setOnClickListener(v -> {

               clickParticulars(groupPosition);

        });
       holderGroup.open.setOnClickListener(v -> {

               clickOpen(groupPosition);

        });
        holderGroup.addOrder.setOnClickListener(v -> {

               clickAdd(groupPosition);

        });
        holderGroup.all_layout.setOnClickListener(v -> {

               clickPop(groupPosition);

        });

        // The refresh happens before groupDelete runs. If the callback removes data, it must
        // notify again for the row to disappear.
        holderGroup.btnDelete.setOnClickListener(v -> {
            holderGroup.swipeMenuLayout.quickClose();
            notifyDataSetChanged();
            groupDeleteClick(groupPosition);
        });
        return convertView;
    }

    /**
     * Selected look: blue background resource, amber labels and quantities, and white text
     * elsewhere.
     */
    private  void setColor(ViewHolderGroup holderGroup){
        holderGroup.all_layout.setBackgroundResource(R.color.Blue);
        holderGroup.layoutColor.setBackgroundResource(R.color.Blue);
        holderGroup.layout.setBackgroundResource(R.color.Blue);
        holderGroup.shouldInName.setTextColor(Color.parseColor("#ffbb38"));
        holderGroup.selfInName.setTextColor(Color.parseColor("#ffbb38"));
        holderGroup.taRuName.setTextColor(Color.parseColor("#ffbb38"));
        holderGroup.selfNumber.setTextColor(Color.parseColor("#ffbb38"));
        holderGroup.current.setTextColor(Color.parseColor("#ffbb38"));
        holderGroup.taRu.setTextColor(Color.parseColor("#ffbb38"));
        holderGroup.shouldDeficient.setTextColor(Color.parseColor("#ffbb38"));
        holderGroup.profitLossName.setTextColor(Color.parseColor("#ffbb38"));
        holderGroup.order.setTextColor(Color.parseColor("#ffffff"));
        holderGroup.name.setTextColor(Color.parseColor("#ffffff"));
        holderGroup.status.setTextColor(Color.parseColor("#ffffff"));
        holderGroup.phone.setTextColor(Color.parseColor("#ffffff"));
        holderGroup.ware.setTextColor(Color.parseColor("#ffffff"));
        holderGroup.depot.setTextColor(Color.parseColor("#ffffff"));
        holderGroup.productPlace.setTextColor(Color.parseColor("#ffffff"));
        holderGroup.brand.setTextColor(Color.parseColor("#ffffff"));
        holderGroup.detail.setTextColor(Color.parseColor("#ffffff"));
        holderGroup.addOrder.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Plain look: white backgrounds, grey labels, a blue part number and a dark shortfall figure.
     * It sets the same views as setColor, so switching either way fully replaces the previous
     * look; a view added to one method needs adding to the other.
     */
    private  void setColor2(ViewHolderGroup holderGroup){
        holderGroup.all_layout.setBackgroundColor(Color.parseColor("#ffffff"));
        holderGroup.layoutColor.setBackgroundColor(Color.parseColor("#ffffff"));
        holderGroup.layout.setBackgroundColor(Color.parseColor("#ffffff"));
        holderGroup.shouldInName.setTextColor(Color.parseColor("#FFAAB2B7"));
        holderGroup.selfInName.setTextColor(Color.parseColor("#FFAAB2B7"));
        holderGroup.taRuName.setTextColor(Color.parseColor("#FFAAB2B7"));
        holderGroup.selfNumber.setTextColor(Color.parseColor("#FFAAB2B7"));
        holderGroup.current.setTextColor(Color.parseColor("#FFAAB2B7"));
        holderGroup.taRu.setTextColor(Color.parseColor("#FFAAB2B7"));
        holderGroup.order.setTextColor(Color.parseColor("#FF3AA7FF"));
        holderGroup.name.setTextColor(Color.parseColor("#ff778087"));
        holderGroup.status.setTextColor(Color.parseColor("#FFAAB2B7"));
        holderGroup.phone.setTextColor(Color.parseColor("#FFAAB2B7"));
        holderGroup.ware.setTextColor(Color.parseColor("#FFAAB2B7"));
        holderGroup.depot.setTextColor(Color.parseColor("#FFAAB2B7"));
        holderGroup.productPlace.setTextColor(Color.parseColor("#FFAAB2B7"));
        holderGroup.brand.setTextColor(Color.parseColor("#FFAAB2B7"));
        holderGroup.detail.setTextColor(Color.parseColor("#ffffff"));
        holderGroup.addOrder.setTextColor(Color.parseColor("#ffffff"));
        holderGroup.shouldDeficient.setTextColor(Color.parseColor("#ff171F24"));
        holderGroup.profitLossName.setTextColor(Color.parseColor("#FFAAB2B7"));
    }

    /**
     * Runs once per inflated group view and fills every holder field from pdsaomiao_item. The
     * uncast lookups at the end rely on the generic return type of findViewById.
     */
    private void findViewId(View convertView, ViewHolderGroup holderGroup) {
        holderGroup.swipeMenuLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipe);
        holderGroup.all_layout = (LinearLayout) convertView.findViewById(R.id.zongdianji);
        holderGroup.layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
        holderGroup.detailLayout = (LinearLayout) convertView.findViewById(R.id.xiangqinglinear);
        holderGroup.layoutColor = (LinearLayout) convertView.findViewById(R.id.dibuyanse);
        holderGroup.taRuName = (TextView) convertView.findViewById(R.id.tarumingzi);
        holderGroup.selfInName = (TextView) convertView.findViewById(R.id.zirumingzi);
        holderGroup.shouldInName = (TextView) convertView.findViewById(R.id.yingrumingzi);
        holderGroup.order = (TextView) convertView.findViewById(R.id.rksmdanhao);
        holderGroup.name = (TextView) convertView.findViewById(R.id.rksmname);
        holderGroup.status = (TextView) convertView.findViewById(R.id.rksmzhaungtai);
        holderGroup.phone = (TextView) convertView.findViewById(R.id.rksmhaoma);
        holderGroup.ware = (TextView) convertView.findViewById(R.id.rksmhuowei);
        holderGroup.depot = (TextView) convertView.findViewById(R.id.rksmcangku);
        holderGroup.productPlace = (TextView) convertView.findViewById(R.id.rksmchandi);
        holderGroup.brand = (TextView) convertView.findViewById(R.id.rksmpinpai);
        holderGroup.taRu = (TextView) convertView.findViewById(R.id.rukutaru);
        holderGroup.detail = (TextView) convertView.findViewById(R.id.xiangqing);
        holderGroup.completionSign = (TextView) convertView.findViewById(R.id.wanchengbiaoshi);
        holderGroup.allInButton = (TextView) convertView.findViewById(R.id.quanruanniu);
        holderGroup.open = (LinearLayout) convertView.findViewById(R.id.listopen);
        holderGroup.image_down = (TextView) convertView.findViewById(R.id.image_down);
        holderGroup.image_up = (TextView) convertView.findViewById(R.id.image_up);
        holderGroup.btnDelete = (Button) convertView.findViewById(R.id.btnDelete);
        holderGroup.addOrder = (TextView) convertView.findViewById(R.id.listtianjiapandian);
        holderGroup.current = (TextView) convertView.findViewById(R.id.rksmyingrushu);
        holderGroup.selfNumber = (TextView) convertView.findViewById(R.id.rksmzirushu);
        holderGroup.shouldDeficient = (TextView) convertView.findViewById(R.id.rqyingkuishu);
        holderGroup.printButton=convertView.findViewById(R.id.printbutton);
        holderGroup.quanruanniuLayout=convertView.findViewById(R.id.quanruanniu_layout);
        holderGroup.profitLossName=convertView.findViewById(R.id.profit_loss_name);
    }

    /**
     * Uses the same inflate-once, tag-cached holder pattern as getGroupView. Each row's text is
     * read from the group's getExplanDetile() list at childPosition.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderItem holderItem;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rkchildlist_item, parent, false);
            holderItem = new ViewHolderItem();
            holderItem.swipeMenuLayouts = (SwipeMenuLayout) convertView.findViewById(R.id.childswipe);
            holderItem.name = (TextView) convertView.findViewById(R.id.chlidlistname);
            holderItem.number = (TextView) convertView.findViewById(R.id.chlidlistnumber);
            holderItem.type = (TextView) convertView.findViewById(R.id.chlidlisttype);
            holderItem.deport = (TextView) convertView.findViewById(R.id.chlidlistDeport);
            holderItem.ware = (TextView) convertView.findViewById(R.id.chlidlistware);
            holderItem.childClick = (LinearLayout) convertView.findViewById(R.id.childdianji);
            holderItem.split = (Button) convertView.findViewById(R.id.btnChaifen);
            holderItem.delete = (Button) convertView.findViewById(R.id.childbtnDelete);
            holderItem.printButton=convertView.findViewById(R.id.printbutton);
            convertView.setTag(holderItem);
        } else {
            holderItem = (ViewHolderItem) convertView.getTag();
        }
        holderItem.name.setText(gData.get(groupPosition).getExplanDetile().get(childPosition).getSAgenter());
        // The formatted quantity gets the unit suffix 个 appended.
        holderItem.number.setText(CommonUtils.keepTwoDecimal2(gData.get(groupPosition).getExplanDetile().get(childPosition).getNQty())+"个");
        holderItem.type.setText(gData.get(groupPosition).getExplanDetile().get(childPosition).getSWareProperty());
        holderItem.deport.setText(gData.get(groupPosition).getExplanDetile().get(childPosition).getDepot());
        holderItem.ware.setText(gData.get(groupPosition).getExplanDetile().get(childPosition).getWare());
        // In the child-row actions the callback runs first and the refresh follows, the reverse of
        // the order used for group delete and all-in.
        holderItem.split.setOnClickListener(v -> {
            holderItem.swipeMenuLayouts.quickClose();
            childSplitClick(groupPosition, childPosition);
            notifyDataSetChanged();
        });
        // A plain tap on the child row reports both positions and leaves the swipe menu as it is.
        holderItem.childClick.setOnClickListener(v -> {
            childTotalClick(groupPosition, childPosition);
        });
        holderItem.delete.setOnClickListener(v -> {
            holderItem.swipeMenuLayouts.quickClose();
            childDeleteClick(groupPosition, childPosition);
            notifyDataSetChanged();

        });
        // Only childPosition is passed on, so the receiver cannot tell from this call which group
        // the row belongs to.
        holderItem.printButton.setOnClickListener(v -> {
            holderItem.swipeMenuLayouts.quickClose();
            printButton(childPosition);
            notifyDataSetChanged();
        });
        return convertView;
    }



    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself selectable, so the list delivers taps on child rows.
        return true;
    }



    /**
     * Cached views for one group row. These are filled once by findViewId and reused across
     * rebinds.
     */
    private static class ViewHolderGroup {
        private SwipeMenuLayout swipeMenuLayout;
        private LinearLayout all_layout, open,detailLayout;
        private LinearLayout layout;
        private LinearLayout layoutColor;
        private TextView taRuName;
        private TextView selfInName;
        private TextView shouldInName;
        private TextView order;
        private TextView name;
        private TextView status;
        private TextView phone;
        private TextView ware;
        private TextView depot;
        private TextView productPlace;
        private TextView brand;
        private TextView current;
        private TextView selfNumber;
        private TextView taRu;
        private TextView detail;
        private TextView image_down;
        private TextView shouldDeficient;
        private TextView image_up;
        private TextView addOrder;
        private Button printButton;
        private Button btnDelete;
        private TextView completionSign;
        private LinearLayout quanruanniuLayout;
        private TextView allInButton,profitLossName;
    }

    /**
     * Cached views for one child row. These are filled once in getChildView when the row is
     * inflated.
     */
    private static class ViewHolderItem {
        private SwipeMenuLayout swipeMenuLayouts;
        private TextView name;
        private TextView number;
        private TextView type;
        private TextView deport;
        private TextView ware;
        private Button split;
        private Button printButton;
        private Button delete;
        LinearLayout childClick;
    }
}
