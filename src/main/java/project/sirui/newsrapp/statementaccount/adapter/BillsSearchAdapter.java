/*
 * Lists receivable and payable bill records as rows showing number, type, status, amount and date,
 * with two tap targets per row. The caller supplies the records through setData and must refresh
 * the list itself; until setData runs, no rows show. onBindViewHolder picks the money text from
 * the receive mark. It colors the row by comparing the record's company ids with ones saved in
 * shared preferences. A whole-row tap goes back to the hosting BillsDocumentSearchActivity, and a
 * detail-icon tap opens a sale or purchase document screen chosen by bill mark.
 */
package project.sirui.newsrapp.statementaccount.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.purchase.AddPurchaseActivity;
import project.sirui.newsrapp.sale.AddSaleActivity;
import project.sirui.newsrapp.statementaccount.BillsDocumentSearchActivity;
import project.sirui.newsrapp.statementaccount.bean.GetRecepayListBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public  class BillsSearchAdapter extends RecyclerView.Adapter {


    /**
     * Used to inflate rows, start activities and deliver the row-tap callback; it must be a
     * BillsDocumentSearchActivity, or a row tap throws ClassCastException.
     */
    private Context context;
    /**
     * Held by reference exactly as passed to setData; null until then.
     */
    private List<GetRecepayListBean> beans;

    public BillsSearchAdapter(Context context){
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing attachToRoot as false lets the RecyclerView add the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.bills_search_recycler_layout,parent,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Always true for holders made by onCreateViewHolder; the check only skips any other
        // holder type.
        if (holder instanceof ViewHolder){
            final ViewHolder viewHolder = (ViewHolder)holder;
            final GetRecepayListBean bean = beans.get(position);
            // A null entry skips all binding for that row.
            if (bean!=null){
                viewHolder.itemOrderNumber.setText(bean.getBillPurchaseNo());
                viewHolder.itemType.setText(bean.getBillType());
                viewHolder.itemStatus.setText(bean.getStatementStatus());

                // Mark 0 shows two receivable lines, real and virtual, and mark 1 shows a single
                // payable line with the second view hidden; any other value changes neither money
                // view.
                if (bean.getIReceMark() ==0){
                    viewHolder.itemMoney.setText(String.format("应收(实):%s",   CommonUtils.keepTwoDecimal2(bean.getCurr())));
                    viewHolder.itemMone2.setText(String.format("应收(虚):%s",    CommonUtils.keepTwoDecimal2(bean.getVCurr())));
                    viewHolder.itemMone2.setVisibility(View.VISIBLE);
                }else if (1==bean.getIReceMark()){
                    viewHolder.itemMoney.setText(String.format("应付:%s",CommonUtils.keepTwoDecimal2(bean.getCurr())));
                    viewHolder.itemMone2.setVisibility(View.GONE);
                }

                viewHolder.itemDate2.setText(CommonUtils.getDateG(bean.getPurchaseDate()));

                // HSCorpID defaults to 0 and CorpID to the text "0", so with nothing saved the two
                // compare equal; CorpID is stored as text and parsed, which throws
                // NumberFormatException if it is not a whole number.
                int hsCorpID = (int) SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(),"HSCorpID",0);
                String corpID = SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(),"CorpID","0");

                // && binds tighter than ||, so the row is grey when the saved ids match and the
                // record's HsCorpID equals them, or when they differ and the record's CorpID
                // equals the saved CorpID; otherwise it is pink. For example, HSCorpID 5, CorpID
                // "5" and record HsCorpID 5 give grey, while HSCorpID 5, CorpID "7" and record
                // CorpID 9 give pink.
                if (hsCorpID==Integer.parseInt(corpID)&&hsCorpID==bean.getHsCorpID()||hsCorpID!=Integer.parseInt(corpID)&&Integer.parseInt(corpID)==bean.getCorpID()){
                    viewHolder.itemOrderNumber.setTextColor(Color.parseColor("#FF171F24"));
                    viewHolder.itemMoney.setTextColor(Color.parseColor("#FF777B87"));
                    viewHolder.itemMone2.setTextColor(Color.parseColor("#FF777B87"));
                    viewHolder.itemDate2.setTextColor(Color.parseColor("#FF777B87"));
                }else {
                    viewHolder.itemOrderNumber.setTextColor(Color.parseColor("#FFFF6486"));
                    viewHolder.itemMoney.setTextColor(Color.parseColor("#FFFF6486"));
                    viewHolder.itemMone2.setTextColor(Color.parseColor("#FFFF6486"));
                    viewHolder.itemDate2.setTextColor(Color.parseColor("#FFFF6486"));

                }

                //点击整个布局
                viewHolder.allClickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BillsDocumentSearchActivity)context).itemClick(bean);
                    }
                });


                //点击查看单据详情
                viewHolder.itemDetailDocument.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Wrapping both the list and the mark in commas makes this an exact-item
                        // match: "P203" finds ",P203," but "P20" finds nothing, and a null mark
                        // becomes ",null," and falls through to the toast.
                        if (",P202,P203,P204,P205,P206,".contains(","+bean.getBillMark()+",")){   //销售

                            // The sale and purchase branches differ only in the target activity;
                            // both pass the document number, the document's company id and the
                            // Type marker "BillSearch".
                            Intent intent = new Intent(context, AddSaleActivity.class);
                            intent.putExtra("PurchaseNo", bean.getBillPurchaseNo());
                            intent.putExtra("BillCorpID", bean.getBillCorpID());
                            intent.putExtra("Type","BillSearch");
                            context.startActivity(intent);   //跳转至销售单据页面


                        }else if (",P106,P104,P105,P107,P108,P109,".contains(","+bean.getBillMark()+",")){//采购

                            Intent intent = new Intent(context, AddPurchaseActivity.class);
                            intent.putExtra("PurchaseNo", bean.getBillPurchaseNo());
                            intent.putExtra("BillCorpID", bean.getBillCorpID());
                            intent.putExtra("Type","BillSearch");
                            context.startActivity(intent);   //跳转至采购单据页面

                        }else {

                            // Marks in neither list only show a toast saying the screen is still
                            // under development.
                            CommonUtils.showToast(context,"正在开发中...");

                        }

                    }
                });

            }

        }


    }

    @Override
    public int getItemCount() {
        return beans!=null?beans.size():0;
    }

    /**
     * Stores the list by reference and does not call notifyDataSetChanged, so the caller has to.
     */
    public void setData(List<GetRecepayListBean> beans) {

        this.beans = beans;
    }


    /**
     * The fields are package-private so ButterKnife.bind in the constructor can fill all eight
     * through the holder's binding class.
     */
    static class  ViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.item_order_number)
        TextView itemOrderNumber;
        @BindView(R.id.item_type)
        TextView itemType;
        @BindView(R.id.item_status)
        TextView itemStatus;

        @BindView(R.id.item_money)
        TextView itemMoney;

        @BindView(R.id.item_money2)
        TextView itemMone2;

        @BindView(R.id.item_date2)
        TextView itemDate2;
        @BindView(R.id.item_detail_document)
        ImageView itemDetailDocument;
        @BindView(R.id.all_click_layout)
        LinearLayout allClickLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
