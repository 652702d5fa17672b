/*
 * Binds a list of StatementListBean records to the rows of a RecyclerView, showing each record's
 * statement number, statement text and remarks. The adapter inflates one row layout per holder and
 * fills it by position in onBindViewHolder. Taps on a row's allCheck container go through
 * itemClick to the Callback given at construction. The list passed in is stored by reference, so
 * the owner changes rows by editing that same list and then calling one of the adapter's notify
 * methods.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.StatementListBean;

public class StatementAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<StatementListBean> statementListBeans;
    /**
     * Created once from the constructor's context and reused for every row that is inflated.
     */
    private LayoutInflater inflater;
    private Callback mCallback;

    public StatementAdapter(Context context, List<StatementListBean> statementListBeans, Callback callback) {
        this.context = context;
        this.statementListBeans = statementListBeans;
        this.mCallback = callback;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 点击
     *
     * @param position
     */
    private void itemClick(int position) {
        // Forwards the bound row position to the callback. The constructor's callback must be
        // non-null, or a row tap throws a NullPointerException here.
        mCallback.itemClick(position);
    }

    /**
     * Implemented by the hosting screen to receive row taps. The adapter reports a tap through
     * itemClick with the position the row was bound at.
     */
    public interface Callback {
        //点击
        void click(int position);

        void itemClick(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false resolves the row's layout params against the
        // RecyclerView. It leaves attaching the row to the RecyclerView itself.
        View view = inflater.inflate(R.layout.addservice_statement_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.statementNumber.setText(statementListBeans.get(position).getStatementNo());
        viewHolder.statementName.setText(statementListBeans.get(position).getStatement());
        viewHolder.otherRemark.setText(statementListBeans.get(position).getRemarks());

        // A fresh listener is set on every bind. A recycled row therefore reports its current
        // position, not the one it was first bound at.
        viewHolder.allCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                itemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data is loaded.
        return statementListBeans == null ? 0 : statementListBeans.size();
    }


    /**
     * Looks up the four child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView statementNumber;
        private TextView statementName;
        private LinearLayout allCheck;
        private TextView otherRemark;

        public ViewHolder(View itemView) {
            super(itemView);
            statementNumber = (TextView) itemView.findViewById(R.id.statementNumber);
            statementName = (TextView) itemView.findViewById(R.id.statementName);
            otherRemark = (TextView) itemView.findViewById(R.id.otherRemark);
            allCheck = (LinearLayout) itemView.findViewById(R.id.allCheck);
        }
    }


}
