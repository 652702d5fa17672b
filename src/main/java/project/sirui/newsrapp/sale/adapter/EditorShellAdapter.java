/*
 * Binds sale order detail lines (ShellListNeiBuBean.DetailBean) into swipeable RecyclerView rows
 * and forwards row actions to a Callback the host implements. Each row shows part data, price and
 * quantity at two decimals, one badge chosen by priority (promotion, then urgent, then gift), a
 * negative-stock line when getFpje is non-zero, and model and product fields only when orderModel
 * is 0. Click listeners are attached at bind time only while type is false. The adapter keeps the
 * caller's list reference and reads it on every bind and count, so changes the caller makes show
 * after a notify call.
 */
package project.sirui.newsrapp.sale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.sale.bean.ShellListNeiBuBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class EditorShellAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; a null list counts as empty.
     */
    private List<ShellListNeiBuBean.DetailBean> adapterList;
    private LayoutInflater inflater;
    private Callback mCallback;
    /**
     * Defaults to false, which attaches the row click listeners in onBindViewHolder.
     */
    private boolean type;

    public EditorShellAdapter(Context context, List<ShellListNeiBuBean.DetailBean> neibu,
                              Callback callback) {
        this.adapterList = neibu;
        this.mCallback = callback;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Used by the delete button; forwards to Callback.click.
     */
    private void clicks(int position) {
        mCallback.click(position);
    }

    /**
     * Used by a tap on the part code; forwards to Callback.detailsClick.
     */
    public void click(int position) {
        mCallback.detailsClick(position);
    }

    /**
     * Used by a tap on the whole row; forwards the clicked view too.
     */
    private void allClick(int position, View vies) {
        mCallback.allClick(position, vies);
    }

    public void printButton(int position) {
        mCallback.printButton(position);
    }

    /**
     * Each method gets the adapter position captured when the row was bound.
     */
    public interface Callback {
        void click(int position);

        void detailsClick(int position);

        void allClick(int position, View view);

        void printButton(int position);
    }

    /**
     * Any value other than 0 hides the model and product section; the default 1 hides it.
     */
    private int orderModel = 1; //0多型号

    /**
     * Affects only rows bound afterwards, so the caller must notify for visible rows to change.
     */
    public void setOrderModel(int orderModel) {
        this.orderModel = orderModel;
    }

    /**
     * Like setOrderModel, it takes effect at the next bind.
     */
    public void setType(boolean type) {
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every row; viewType is not used.
        View view = inflater.inflate(R.layout.bjcgdlist_item, parent, false);
        ProjectHolder holder = new ProjectHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder cast always holds because onCreateViewHolder creates only ProjectHolder. The
        // negative-stock views show for any non-zero getFpje, of either sign. Badges follow
        // bPrompt, then bJJ, then bPresent, so a line that is both promoted and a gift shows 促.
        ShellListNeiBuBean.DetailBean bean = adapterList.get(position);
        //负库存
        if (bean.getFpje() != 0.0) {
            ((ProjectHolder) holder).negativeInventory.setVisibility(View.VISIBLE);
            ((ProjectHolder) holder).negativeInventoryContent.setVisibility(View.VISIBLE);
        } else {
            ((ProjectHolder) holder).negativeInventory.setVisibility(View.GONE);
            ((ProjectHolder) holder).negativeInventoryContent.setVisibility(View.GONE);
        }
        //默认按照促销中展示
        //促销活动最大，赠最小
        if (bean.isBPrompt()) {
            ((ProjectHolder) holder).completeLogo.setVisibility(View.VISIBLE);
            ((ProjectHolder) holder).completeLogo.setText("促");
        } else if (bean.isBJJ()) {
            ((ProjectHolder) holder).completeLogo.setVisibility(View.VISIBLE);
            ((ProjectHolder) holder).completeLogo.setText("急");
        } else if (bean.isBPresent()) {
            ((ProjectHolder) holder).completeLogo.setVisibility(View.VISIBLE);
            ((ProjectHolder) holder).completeLogo.setText("赠");
        } else {
            ((ProjectHolder) holder).completeLogo.setVisibility(View.GONE);
        }

        //编号
        ((ProjectHolder) holder).editorPurchasePartCode.setText(bean.getPartNo());
        ((ProjectHolder) holder).editorPurchaseName.setText(bean.getNameC());
        ((ProjectHolder) holder).editorPurchasePackage.setText(CommonUtils.formatProperty(bean.getSWareProperty()));
        ((ProjectHolder) holder).tv_remark.setText(bean.getRemarks());
        ((ProjectHolder) holder).tv_partno_a.setText(bean.getPartNo_A());
        ((ProjectHolder) holder).tv_model.setText(bean.getModel());

        ((ProjectHolder) holder).editorPurchasePrice.setText("￥" + CommonUtils.keepTwoDecimal2(bean.getTrueOprccl()));
        ((ProjectHolder) holder).editorPurchaseNumber.setText("x" + CommonUtils.keepTwoDecimal2(bean.getTrueQty()));
        ((ProjectHolder) holder).editorPurchaseDepot.setText("" + bean.getDepot());
        ((ProjectHolder) holder).editorPurchaseCar.setText("" + bean.getS_stype());

        // Only an empty factory hides the origin view; a null factory is shown, and "" + null puts
        // the text "null" on screen.
        if ("".equals(bean.getFactory())) {
            ((ProjectHolder) holder).editorPurchaseOrigin.setVisibility(View.GONE);
        } else {
            ((ProjectHolder) holder).editorPurchaseOrigin.setVisibility(View.VISIBLE);
            ((ProjectHolder) holder).editorPurchaseOrigin.setText("" + bean.getFactory());
        }
        // Brand follows the same rule as factory: empty hides it, null shows "null".
        if ("".equals(bean.getBrand())) {
            ((ProjectHolder) holder).editorPurchaseBranch.setVisibility(View.GONE);
        } else {
            ((ProjectHolder) holder).editorPurchaseBranch.setVisibility(View.VISIBLE);
            ((ProjectHolder) holder).editorPurchaseBranch.setText("" + bean.getBrand());
        }
        ((ProjectHolder) holder).negativeInventoryContent.setText("" + bean.getFpje());
//添加型号和产品
        if (orderModel == 0) {
            ((ProjectHolder) holder).detailModelAdd.setVisibility(View.VISIBLE);
            ((ProjectHolder) holder).detailModelWare.setText(bean.getWare());
            ((ProjectHolder) holder).detailModelProduct.setText(bean.getInputNo());
        } else {
            ((ProjectHolder) holder).detailModelAdd.setVisibility(View.GONE);
        }

        // Listeners are set only while type is false, and each lambda captures the position of
        // this bind.
        if (!type) {
            ((ProjectHolder) holder).btnDelete.setOnClickListener(v -> {
                ((ProjectHolder) holder).swipeMenuLayout.quickClose();
                // Closes the swipe menu first, reports the delete, then rebinds every row so the
                // captured positions are read again from the current list.
                clicks(position);
                notifyDataSetChanged();
            });

            ((ProjectHolder) holder).itemPrintButton.setOnClickListener(v -> {
                ((ProjectHolder) holder).swipeMenuLayout.quickClose();
                //打印
                printButton(position);
                // The print action also closes the menu and rebinds all rows after the callback
                // returns.
                notifyDataSetChanged();
            });

            ((ProjectHolder) holder).allClick.setOnClickListener(v -> {
                // Passes the tapped container view as well as the position.
                allClick(position, v);
            });
            ((ProjectHolder) holder).editorPurchasePartCode.setOnClickListener(v -> {
                // A tap on the part code alone goes to detailsClick rather than to the whole-row
                // action.
                click(position);
            });
        }


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return adapterList == null ? 0 : adapterList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values and
     * visibility.
     */
    class ProjectHolder extends RecyclerView.ViewHolder {


        TextView editorPurchasePartCode;
        TextView editorPurchaseName;
        TextView editorPurchasePackage;
        TextView editorPurchaseNumber;
        TextView editorPurchasePrice;
        TextView editorPurchaseDepot;
        TextView editorPurchaseCar;
        TextView editorPurchaseOrigin;
        TextView editorPurchaseBranch;
        LinearLayout allClick;
        Button itemPrintButton;
        TextView completeLogo;
        TextView negativeInventory;
        TextView negativeInventoryContent;

        private LinearLayout btnDeleteLayout;
        private LinearLayout itemprintbuttonLayout;

        private Button btnDelete;

        SwipeMenuLayout swipeMenuLayout;
        //添加产品和型号的字段
        private LinearLayout detailModelAdd;
        private TextView detailModelWare;  //产品
        private TextView detailModelProduct;  //型号

        private TextView tv_remark;  //备注
        private TextView tv_partno_a;//附加编码
        private TextView tv_model;//适用范围

        public ProjectHolder(View itemView) {
            super(itemView);



            // Used by the delete and print actions to close the open swipe menu.
            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe);
            editorPurchasePartCode = itemView.findViewById(R.id.bjcgpeijianbianma);
            editorPurchaseName = itemView.findViewById(R.id.bjcgname);
            editorPurchasePackage = itemView.findViewById(R.id.bjcgbaozhuang);
            editorPurchaseNumber = itemView.findViewById(R.id.bjcgshuliang);
            editorPurchasePrice = itemView.findViewById(R.id.bjcgjiage);
            editorPurchaseDepot = itemView.findViewById(R.id.bjcgdepot);
            editorPurchaseCar = itemView.findViewById(R.id.bjcgchexing);
            editorPurchaseOrigin = itemView.findViewById(R.id.bjcgchandi);
            editorPurchaseBranch = itemView.findViewById(R.id.bjcgpinpai);

            completeLogo = itemView.findViewById(R.id.wanchengbiaoshi);
            negativeInventory = itemView.findViewById(R.id.fukucun);
            negativeInventoryContent = itemView.findViewById(R.id.fukucunneirong);


            itemPrintButton = itemView.findViewById(R.id.itemprintbutton);
            // Container that takes the whole-row tap routed to allClick.
            allClick = itemView.findViewById(R.id.zongdianjipop);
            btnDelete = itemView.findViewById(R.id.btnDelete);

            //添加产品和型号的字段
            detailModelAdd = itemView.findViewById(R.id.detail_model_add);
            detailModelWare = itemView.findViewById(R.id.detail_model_ware);
            detailModelProduct = itemView.findViewById(R.id.detail_model_product);

            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_partno_a = itemView.findViewById(R.id.tv_partno_a);
            tv_model = itemView.findViewById(R.id.tv_model);

        }
    }
}
