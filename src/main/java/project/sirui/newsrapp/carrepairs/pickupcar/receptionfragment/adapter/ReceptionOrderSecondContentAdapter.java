/*
 * Renders one date group's repair orders as rows of order details with a status label, a price and
 * a swipe menu, choosing what to show from each order's repair status. Statuses are compared with
 * equals called on the literal, so a null status matches no branch. 待检测, 转修理 and 返完检 hide
 * isLeftMove and the price, and the settlement and payment statuses show the price. Only 接待, 返接待
 * and 收款确认 make isLeftMove visible. Each click calls a Callback method with the group index fixed
 * at construction and the row index captured at bind time, and the parent adapter implements
 * Callback and passes the call on.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.ReceptionOrderManagerBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class ReceptionOrderSecondContentAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<ReceptionOrderManagerBean.RepairListBean> receptionOrderContentList;
    private LayoutInflater inflater;
    private Callback mCallback;
    /**
     * This is the index of this list among the parent's date groups. It is set once in the
     * constructor and never changed, so it stays correct only because the parent builds a new
     * adapter on each rebind.
     */
    private int GroupPosition;

    public ReceptionOrderSecondContentAdapter(Context context,
                                              int GroupPosition,
                                              List<ReceptionOrderManagerBean.RepairListBean> receptionOrderContentList,
                                              Callback mCallback) {

        this.context = context;
        // The list may be null. getItemCount then reports 0, so onBindViewHolder is never reached
        // with a null list.
        this.receptionOrderContentList = receptionOrderContentList;
        this.mCallback = mCallback;
        this.GroupPosition = GroupPosition;
        inflater = LayoutInflater.from(context);
    }

    private void returnReceipt(int GroupPosition, int position) {

        // Every private forwarder calls mCallback without a null check, so the constructor must
        // receive a non-null Callback.
        mCallback.returnReceipt(GroupPosition,position);
    }

    private void makeSureTheCar(int GroupPosition, int position) {

        mCallback.makeSureTheCar(GroupPosition,position);
    }

    private void PartDeleteClick(int GroupPosition, int position) {

        mCallback.PartDeleteClick(GroupPosition,position);
    }

    private void PartitemClick(int GroupPosition, int position) {

        mCallback.PartitemClick(GroupPosition,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // Every row uses this single layout; viewType is not consulted.
        view = inflater.inflate(R.layout.receptioning_content, parent, false);
        return new ContentHolder(view);
    }

    // 对控件进行值设置，即添加数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ContentHolder) holder).ordeNumber.setText(receptionOrderContentList.get(position).getRepairNo());
        ((ContentHolder) holder).brand.setText(receptionOrderContentList.get(position).getLogNo());
        ((ContentHolder) holder).price.setText(receptionOrderContentList.get(position).getTotalCost() + "");
        ((ContentHolder) holder).companyName.setText(receptionOrderContentList.get(position).getVendorName());
        ((ContentHolder) holder).personName.setText(receptionOrderContentList.get(position).getReceiveOperator());
        ((ContentHolder) holder).theSendPerson.setText(receptionOrderContentList.get(position).getDriver());
        ((ContentHolder) holder).phone.setText(receptionOrderContentList.get(position).getMobile() + "");
        ((ContentHolder) holder).completionTime.setText(receptionOrderContentList.get(position).getPreDeliveryDate());
        ((ContentHolder) holder).remarksContent.setText(receptionOrderContentList.get(position).getReceiveRemarks());
        ((ContentHolder) holder).ReceiveTime.setText(CommonUtils.getHours(receptionOrderContentList.get(position).getReceiveDate()));

        // 按工单状态设置状态文字、侧滑菜单和价格的显示
        if ("接待".equals(receptionOrderContentList.get(position).getCRepairStatus())
                || "返接待".equals(receptionOrderContentList.get(position).getCRepairStatus())) {

            ((ContentHolder) holder).currentTime.setText("接待中");
            ((ContentHolder) holder).isLeftMove.setVisibility(View.VISIBLE);
            ((ContentHolder) holder).returnReceipt.setVisibility(View.GONE);
            ((ContentHolder) holder).makeSureTheCar.setVisibility(View.GONE);
            ((ContentHolder) holder).tv_delete.setVisibility(View.VISIBLE);
            ((ContentHolder) holder).price.setVisibility(View.GONE);

        } else if ("待检测".equals(receptionOrderContentList.get(position).getCRepairStatus())) {

            ((ContentHolder) holder).currentTime.setText("待检测");
            ((ContentHolder) holder).isLeftMove.setVisibility(View.GONE);
            ((ContentHolder) holder).price.setVisibility(View.GONE);

        } else if ("转修理".equals(receptionOrderContentList.get(position).getCRepairStatus())
                || "返完检".equals(receptionOrderContentList.get(position).getCRepairStatus())) {

            ((ContentHolder) holder).currentTime.setText("修理中");
            ((ContentHolder) holder).isLeftMove.setVisibility(View.GONE);
            ((ContentHolder) holder).price.setVisibility(View.GONE);

        } else if ("返收款".equals(receptionOrderContentList.get(position).getCRepairStatus())
                || "结算".equals(receptionOrderContentList.get(position).getCRepairStatus())
                || "返结算".equals(receptionOrderContentList.get(position).getCRepairStatus())
                || "完检".equals(receptionOrderContentList.get(position).getCRepairStatus())) {

            ((ContentHolder) holder).currentTime.setText("待结算");
            ((ContentHolder) holder).isLeftMove.setVisibility(View.GONE);
            ((ContentHolder) holder).price.setVisibility(View.VISIBLE);

        } else if ("结算确认".equals(receptionOrderContentList.get(position).getCRepairStatus())) {

            ((ContentHolder) holder).currentTime.setText("待收款");
            ((ContentHolder) holder).isLeftMove.setVisibility(View.GONE);
            ((ContentHolder) holder).price.setVisibility(View.VISIBLE);

        } else if ("收款确认".equals(receptionOrderContentList.get(position).getCRepairStatus())) {

            ((ContentHolder) holder).currentTime.setText("待交车");
            //待交车状态的右滑框
            ((ContentHolder) holder).isLeftMove.setVisibility(View.VISIBLE);
            ((ContentHolder) holder).returnReceipt.setVisibility(View.VISIBLE);
            ((ContentHolder) holder).makeSureTheCar.setVisibility(View.VISIBLE);
            ((ContentHolder) holder).tv_delete.setVisibility(View.GONE);

            ((ContentHolder) holder).price.setVisibility(View.VISIBLE);
        }

        //点击整个条目布局样式
        ((ContentHolder) holder).allCheck.setOnClickListener(view ->
                PartitemClick(GroupPosition, position));

        //点击确车
        ((ContentHolder) holder).makeSureTheCar.setOnClickListener(new View.OnClickListener() {
            // The confirm button is made visible only for status 收款确认. setOnClickListener replaces
            // the listener from any earlier bind of this recycled holder, so the captured position
            // is the one from the latest bind.
            @Override
            public void onClick(View view) {

                ((ContentHolder) holder).swipe.quickClose();
                // quickClose runs first, so the swipe menu is already shut when the parent is
                // told. For example, tapping confirm on the third row of the first date group
                // calls makeSureTheCar(0, 2), which the parent forwards as
                // FragmentMakeSureTheCar(0, 2).
                makeSureTheCar(GroupPosition, position);
                // Rebinds every row of this group, so status labels, menu buttons and price
                // visibility are recomputed from the list, picking up any change the callback made
                // to it.
                notifyDataSetChanged();
            }
        });

        //点击退回
        ((ContentHolder) holder).returnReceipt.setOnClickListener(new View.OnClickListener() {
            // The return button is visible only together with the confirm button, in the 收款确认
            // branch.
            @Override
            public void onClick(View view) {

                ((ContentHolder) holder).swipe.quickClose();
                // Follows the same order as confirm: close the menu, then call
                // returnReceipt(group, position), which the parent forwards as
                // FragmentReturnReceipt.
                returnReceipt(GroupPosition, position);
                notifyDataSetChanged();
            }
        });

        //点击删除
        ((ContentHolder) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
            // tv_delete is shown only for 接待 and 返接待. Any other status leaves tv_delete,
            // returnReceipt and makeSureTheCar with the visibility an earlier bind of this
            // recycled holder set, because no other branch touches them.
            @Override
            public void onClick(View view) {

                ((ContentHolder) holder).swipe.quickClose();
                // A delete reaches the parent as PartDeleteClick and leaves it as DeleteClick,
                // carrying the same two indexes.
                PartDeleteClick(GroupPosition, position);
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return receptionOrderContentList == null ? 0 : receptionOrderContentList.size();
    }

    /**
     * Holds one repair-order row. The price, isLeftMove, returnReceipt, makeSureTheCar and
     * tv_delete views are shown or hidden on each bind according to the order's status.
     */
    class ContentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ordeNumber)
        TextView ordeNumber;
        @BindView(R.id.brand)
        TextView brand;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.rklistleixing)
        TextView rklistleixing;
        @BindView(R.id.companyName)
        TextView companyName;
        @BindView(R.id.personName)
        TextView personName;
        @BindView(R.id.theSendPerson)
        TextView theSendPerson;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.completionTime)
        TextView completionTime;
        @BindView(R.id.remarks)
        TextView remarks;
        @BindView(R.id.remarksContent)
        TextView remarksContent;
        @BindView(R.id.currentTime)
        TextView currentTime;
        @BindView(R.id.allCheck)
        LinearLayout allCheck;
        @BindView(R.id.makeSureTheCar)
        LinearLayout makeSureTheCar;
        @BindView(R.id.returnReceipt)
        LinearLayout returnReceipt;
        @BindView(R.id.swipe)
        SwipeMenuLayout swipe;
        @BindView(R.id.isLeftMove)
        LinearLayout isLeftMove;
        @BindView(R.id.ReceiveTime)
        TextView ReceiveTime;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        public ContentHolder(View itemView) {

            super(itemView);
            // Fills every @BindView field from the item view, so the fields are usable as soon as
            // the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    class PartHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemCheck;

        private SwipeMenuLayout swipe;
        private LinearLayout btnDelete;
        private LinearLayout titleLinearLayout;
        private TextView titleName;
        private TextView offerPartItemNumber;
        private TextView offerPartItemName;
        private TextView offerPartItemBrand;
        private TextView offerPartItemOrigin;

        public PartHolder(View itemView) {

            super(itemView);

            itemCheck = itemView.findViewById(R.id.itemCheck);

            swipe = itemView.findViewById(R.id.swipe);
            btnDelete = itemView.findViewById(R.id.btnDelete);

            titleLinearLayout = itemView.findViewById(R.id.titleLinearLayout);
            titleName = itemView.findViewById(R.id.titleName);
            offerPartItemNumber = itemView.findViewById(R.id.offerPartItemNumber);
            offerPartItemName = itemView.findViewById(R.id.offerPartItemName);
            offerPartItemBrand = itemView.findViewById(R.id.offerPartItemBrand);
            offerPartItemOrigin = itemView.findViewById(R.id.offerPartItemOrigin);
        }
    }


    //自定义回调接口：修理厂接车订单适配器回调
    public interface Callback {


        /**
         * 设置退回按钮点击事件
         */
        void returnReceipt(int GroupPosition, int position);

        /**
         * 设置确车按钮点击事件
         */
        void makeSureTheCar(int GroupPosition, int position);


        /**
         * 设置删除按钮点击事件
         */
        void PartDeleteClick(int GroupPosition, int position);

        /**
         * 设置布局的点击事件
         */
        void PartitemClick(int GroupPosition, int position);


    }
}
