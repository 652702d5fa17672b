/*
 * A RecyclerView adapter with two view types for records. Type 1 inflates a date title row, and
 * type 2 a content row with an order number, a suggestions field and normal/abnormal radio
 * buttons. getItemCount reports zero items, so RecyclerView creates and binds no rows. When a row
 * is bound, each of its views is set to empty text.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import project.sirui.newsrapp.R;

public class FindRecordAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;

    /**
     * The view type values that onCreateViewHolder switches on.
     */
    private final int ITEM_TITLE = 1;
    private final int ITEM_CONTENT = 2;

    public FindRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 builds a TitleHolder and type 2 a ContentHolder, each inflated without attaching
        // it to parent.
        switch (viewType) {
            case ITEM_TITLE:
                View view = inflater.inflate(R.layout.receptioning_title_date, parent, false);
                    return new TitleHolder(view);
            case ITEM_CONTENT:
                View view2 = inflater.inflate(R.layout.find_record_content_layout, parent, false);
                    return new ContentHolder(view2);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not its position, decides which views are written.
        if (holder instanceof TitleHolder) {
            //表单日期
            ((TitleHolder) holder).titleDate.setText("");
        }else if (holder instanceof ContentHolder) {
            //点检单号
            ((ContentHolder) holder).orderNumber.setText("");
            //作业建议
            ((ContentHolder) holder).operationSuggestions.setText("");
            //正常
            ((ContentHolder) holder).normal.setText("");
            //异常
            ((ContentHolder) holder).abnormal.setText("");
        }
    }



    class TitleHolder extends RecyclerView.ViewHolder{
        private TextView titleDate;
        public TitleHolder(View itemView) {
            super(itemView);
            // Found with plain findViewById, so an absent id leaves the field null rather than
            // failing here.
            titleDate = itemView.findViewById(R.id.titleDate);
        }
    }

    class ContentHolder extends RecyclerView.ViewHolder {
        private TextView orderNumber;
        private EditText operationSuggestions;
        private RadioButton normal;
        private RadioButton abnormal;

        public ContentHolder(View itemView) {
            super(itemView);
            // findViewById returns null for an absent id, so normal must exist in the layout
            // before its listener is set below.
            orderNumber = itemView.findViewById(R.id.ordeNumber);
            operationSuggestions = itemView.findViewById(R.id.operationSuggestions);
            normal = itemView.findViewById(R.id.normal);
            abnormal = itemView.findViewById(R.id.abnormal);
            //单选事件
            normal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
        }
    }
}
