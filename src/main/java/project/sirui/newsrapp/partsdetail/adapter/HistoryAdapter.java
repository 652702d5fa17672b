/*
 * Fills a ListView row for each HistoryBean, choosing by the bean's type, 1 to 5, which fields
 * show and which value goes in the price slot. Rows are recycled through a ViewHolder kept in the
 * view's tag, so a view whose visibility the current branch does not set keeps the state left by
 * the row's earlier bean. Cost columns for types 1 and 4 also depend on menu right "99901" from
 * RequestDictionaries. Date, invoice kind, pay kind, depot, vendor name and number text are set
 * for every row, whatever the type.
 */
package project.sirui.newsrapp.partsdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.partsdetail.bean.HistoryBean;

public class HistoryAdapter extends BaseAdapter {

    private List<HistoryBean> adapterList;
    private LayoutInflater mInflater;

    /**
     * The list is kept as given, so count and items always read the caller's current list.
     */
    public HistoryAdapter(FragmentActivity activity, List<HistoryBean> adapterList) {
        this.adapterList = adapterList;
        mInflater = LayoutInflater.from(activity);

    }

    @Override
    public int getCount() {
        return adapterList.size();
    }

    @Override
    public Object getItem(int position) {
        return adapterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and looks up each view once, while a recycled row gets its
        // holder back from the tag, which saves a lookup per view on each scroll.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cst_swipe, parent, false);
            holder = new ViewHolder();
            holder.number = convertView.findViewById(R.id.number);
            holder.outTaxCost = convertView.findViewById(R.id.chushuichengben);
            holder.inTaxCost = convertView.findViewById(R.id.hanshuichengben);
            holder.realPrice = convertView.findViewById(R.id.shishoujia);
            holder.storageInListTime = convertView.findViewById(R.id.rklisttime);
            holder.historyInvoice = convertView.findViewById(R.id.historyfapiao);
            holder.historyXj = convertView.findViewById(R.id.historyxianjin);
            holder.historyDeport = convertView.findViewById(R.id.historydeport);
            holder.historyName = convertView.findViewById(R.id.historyname);
            holder.historyNumber = convertView.findViewById(R.id.historydanhao);
            holder.inTaxName = convertView.findViewById(R.id.hanshuiname);
            holder.outTaxName = convertView.findViewById(R.id.chushuiname);
            holder.realName = convertView.findViewById(R.id.shishouname);
            holder.tv_verify = convertView.findViewById(R.id.tv_verify);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HistoryBean bean = adapterList.get(position);
        // A getIsVerifer of 0 sets the first label and shows it; any other value sets the second
        // label but hides the view, so only the first label is ever seen.
        holder.tv_verify.setText(bean.getIsVerifer() == 0 ? "未审" : "已审");
        holder.tv_verify.setVisibility(bean.getIsVerifer() == 0 ? View.VISIBLE : View.GONE);
        // Invoice and pay kind are made visible again for every row, because the type 5 branch
        // hides them and a recycled row would otherwise stay hidden.
        holder.historyInvoice.setVisibility(View.VISIBLE);
        holder.historyXj.setVisibility(View.VISIBLE);
        // Type 1 shows depot and real price, taking the price from getOprc and the two costs from
        // getCbNiprc and getCbprc.
        if (bean.getType() == 1)
        {
            holder.historyDeport.setVisibility(View.VISIBLE);
            holder.realPrice.setVisibility(View.VISIBLE);
            // cost fields are only shown with menu right 99901
            if(RequestDictionaries.getInstance().getMenuRight("99901")) {
                holder.inTaxName.setVisibility(View.VISIBLE);
                holder.inTaxCost.setVisibility(View.VISIBLE);
                holder.outTaxName.setVisibility(View.VISIBLE);
                holder.outTaxCost.setVisibility(View.VISIBLE);
            }

            holder.realName.setVisibility(View.VISIBLE);

            // Concatenating with an empty string turns each numeric value into text for setText.
            holder.number.setText(""+bean.getQTY());
            holder.outTaxCost.setText(""+bean.getCbNiprc());
            holder.inTaxCost.setText(""+bean.getCbprc());
            holder.realPrice.setText(""+bean.getOprc());
            holder.realName.setText("实售价：");


        }
        else if (bean.getType() == 2)
        {
            // Types 2 and 3 take the same path: depot and both cost columns are hidden, and only
            // the quantity and getOprc as real price are filled.
            holder.historyDeport.setVisibility(View.GONE);
            holder.outTaxCost.setVisibility(View.GONE);
            holder.inTaxCost .setVisibility(View.GONE);
            holder.inTaxName.setVisibility(View.GONE);
            holder.outTaxName.setVisibility(View.GONE);
            holder.realName.setVisibility(View.VISIBLE);
            holder.realPrice.setVisibility(View.VISIBLE);

            holder.number.setText(""+bean.getQTY());
            holder.realPrice.setText(""+bean.getOprc());
            holder.realName.setText("实售价：");

        }
        else if (bean.getType() == 3)
        {
            holder.historyDeport.setVisibility(View.GONE);
            holder.outTaxCost.setVisibility(View.GONE);
            holder.inTaxCost .setVisibility(View.GONE);
            holder.inTaxName.setVisibility(View.GONE);
            holder.outTaxName.setVisibility(View.GONE);
            holder.realName.setVisibility(View.VISIBLE);
            holder.realPrice.setVisibility(View.VISIBLE);
            holder.number.setText(""+bean.getQTY());
            holder.realPrice.setText(""+bean.getOprc());
            holder.realName.setText("实售价：");
        }
        else if (bean.getType() == 4)
        {
            // Type 4 shows the costs from getNIprc and getIprc rather than the getCb values that
            // type 1 uses, and hides the real price label and value.
            holder.historyDeport.setVisibility(View.VISIBLE);
            if(RequestDictionaries.getInstance().getMenuRight("99901")) {
                holder.inTaxName.setVisibility(View.VISIBLE);
                holder.inTaxCost.setVisibility(View.VISIBLE);
                holder.outTaxName.setVisibility(View.VISIBLE);
                holder.outTaxCost.setVisibility(View.VISIBLE);
            }

            holder.realName.setVisibility(View.GONE);
            holder.realPrice.setVisibility(View.GONE);

            holder.number.setText(""+bean.getQTY());
            holder.outTaxCost.setText(""+bean.getNIprc());
            holder.inTaxCost .setText(""+bean.getIprc());

        }
        else if (bean.getType() == 5)
        {
            // Type 5 also hides invoice and pay kind, shows getIprc in the price slot and switches
            // the label to its second text.
            holder.historyDeport.setVisibility(View.GONE);
            holder.outTaxCost.setVisibility(View.GONE);
            holder.inTaxCost .setVisibility(View.GONE);
            holder.inTaxName.setVisibility(View.GONE);
            holder.outTaxName.setVisibility(View.GONE);
            holder.historyInvoice.setVisibility(View.GONE);
            holder.historyXj.setVisibility(View.GONE);
            holder.realName.setVisibility(View.VISIBLE);
            holder.realPrice.setVisibility(View.VISIBLE);
            holder.number.setText(""+bean.getQTY());
            holder.realPrice.setText(""+bean.getIprc());
            holder.realName.setText("单价：");
        }


        // Any type outside 1 to 5 skips all the branches, so quantity and price views keep
        // whatever the recycled row last showed, and only these fields and the verify label are
        // updated.
        holder.storageInListTime.setText(bean.getPurchaseDate());

        holder.historyInvoice.setText(bean.getInvoiceKind());
        holder.historyXj.setText(bean.getPayKind());
        holder.historyDeport.setText(bean.getDepot());
        holder.historyName.setText(bean.getVendorName());
        holder.historyNumber.setText(bean.getPurchaseNo());

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; one instance lives in each row view's tag
     * for as long as that view exists.
     */
    private static class ViewHolder {
        TextView number;
        TextView outTaxCost;
        TextView inTaxCost;
        TextView realPrice;
        TextView storageInListTime;
        TextView historyInvoice;
        TextView historyXj;
        TextView historyDeport;
        TextView historyName;
        TextView historyNumber;
        TextView inTaxName;
        TextView outTaxName;
        TextView realName;
        TextView tv_verify;

    }
}
