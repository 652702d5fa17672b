/*
 * Shows one summary row per bill type for a statement: the type name, the document count, and
 * receivable and payable totals rounded to two decimals by CommonUtils.keepTwoDecimal2. The list
 * comes in through the constructor and is held by reference, so changes to it show up once the
 * caller notifies the adapter; a null list shows no rows. Each holder finds its four text views
 * once when it is created, and binding only sets their text.
 */
package project.sirui.newsrapp.statementaccount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.statementaccount.bean.StatementsInfoBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class CheckTheFirstListAdapter extends RecyclerView.Adapter  {
    private Context context;
    /**
     * The empty ArrayList is replaced by the constructor argument, which may be null.
     */
    private List<StatementsInfoBean.BillDetailBean> ProjectListBeans = new ArrayList<>();
    private LayoutInflater inflater;


    public CheckTheFirstListAdapter(Context context, List<StatementsInfoBean.BillDetailBean> listBeans){
        this.context = context;
        this.ProjectListBeans = listBeans;
        // The inflater is created once here and reused for every row.
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.check_firstlist_item,parent,false);
        ProjectHolder holder = new ProjectHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast always holds.
        ProjectHolder holder1 = (ProjectHolder) holder;

        holder1.typeOfDocument.setText(ProjectListBeans.get(position).getBillType());
        holder1.documentsNumber.setText(ProjectListBeans.get(position).getBillCount()+"");
        // 金额保留两位小数
        holder1.accountsReceivableAmount.setText(CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getReceCurr())+"");
        holder1.amountPayable.setText(CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getPayCurr())+"");

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView never calls onBindViewHolder on it.
        return ProjectListBeans==null?0:ProjectListBeans.size();
    }

    class ProjectHolder extends RecyclerView.ViewHolder{
        private TextView typeOfDocument,documentsNumber, accountsReceivableAmount ,amountPayable;

        public ProjectHolder(View view) {
            super(view);
            typeOfDocument = (TextView) view.findViewById(R.id.typeOfDocument);
            documentsNumber = (TextView) view.findViewById(R.id.documentsNumber);
            accountsReceivableAmount = (TextView) view.findViewById(R.id.accountsReceivableAmount);
            amountPayable = (TextView) view.findViewById(R.id.amountPayable);

        }
    }

}
