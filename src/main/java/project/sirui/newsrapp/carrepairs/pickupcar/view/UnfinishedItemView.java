/*
 * Shows one unfinished repair order as a row. The LinearLayout inflates its item layout into
 * itself and binds eight text fields by id. setData then copies one order's values into those
 * fields, so callers construct the view and call setData for each order it should show.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.UnfinishOrderBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 未完成订单条目
 */
public class UnfinishedItemView extends LinearLayout {
    /**
     * These fields must stay non-private so the binding class can assign each one by id.
     */
    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.completed_in_advance)
    TextView completedInAdvance;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.to_send_people)
    TextView toSendPeople;
    @BindView(R.id.people_phone)
    TextView peoplePhone;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.remark)
    TextView remark;

    public UnfinishedItemView(Context context) {
        this(context, null);
    }

    public UnfinishedItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, so every construction path inflates
     * and binds exactly once. Binding must follow inflate, because the TextViews only exist after
     * it.
     */
    public UnfinishedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.unfinish_item_layout, this);
        ButterKnife.bind(this, v);
    }

    /**
     * A null bean leaves every field with its earlier text. A null value inside a non-null bean
     * still prints on the three labelled lines, where String.format turns it into the word null
     * after the label, for example 备注：null.
     */
    public void setData(UnfinishOrderBean.RepairListBean bean) {
        if (bean != null) {
            orderNumber.setText(bean.getRepairNo());
            price.setText(CommonUtils.keepTwoDecimal2(bean.getTotalCost()));
            completedInAdvance.setText(String.format(Locale.getDefault(), "预完工日期:%s", bean.getPreDeliveryDate()));
            time.setText(String.format(Locale.getDefault(), "接待日期:%s", bean.getReceiveDate()));
            toSendPeople.setText(bean.getDriver());
            peoplePhone.setText(bean.getMobile());
            status.setText(bean.getcRepairStatus());
            remark.setText(String.format(Locale.getDefault(), "备注：%s", bean.getReceiveRemarks()));
        }
    }

}
