/*
 * Shows one customer's master record (name, group membership, region, tax and bank data, credit
 * terms, billing and shipping options) in a fragment hosted by CustomerDetailActivity. onAttach
 * takes the customer id from the activity, setContentView inflates the layout and starts the info
 * request, and onCreateView binds the ButterKnife fields to the view the base class returns. The
 * request's onNext copies the reply into customerList and fills the views from its first entry.
 * onDestroyView unbinds, which nulls the bound fields; the null checks in onNext depend on this
 * when a reply arrives after the view is gone.
 */
package project.sirui.newsrapp.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.fragment.BaseFragment;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.my.bean.CustomerId;
import project.sirui.newsrapp.my.bean.CustomerMessage;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;

/**
 * description: 客户信息
 */

public class CustomerDetialFrag1 extends BaseFragment {
    @BindView(R.id.company_name)
    TextView companyName;
    //集团所属 和 非集团所属
    @BindView(R.id.guishu_tv)
    TextView attributionTv;

    @BindView(R.id.type_text)
    TextView typeText;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.shengshi_text)
    TextView shengshiText;
    @BindView(R.id.suoshu_quxian_tv)
    TextView suoshuQuxianTv;
    @BindView(R.id.custom_type)
    TextView customType;
    @BindView(R.id.zengzhi_shuihao)
    TextView valueAddedTaxNumber;
    @BindView(R.id.kaihu_text)
    TextView accountText;
    @BindView(R.id.yinhang_zhanghu)
    TextView bankAccount;
    @BindView(R.id.beizhu)
    TextView remarks;

    @BindView(R.id.custom_level)
    TextView customLevel;
    @BindView(R.id.custom_edu)
    TextView customEdu;
    @BindView(R.id.zhangqi_tv)
    TextView paymentDayTv;
    @BindView(R.id.duizhangri_tv)
    TextView reconciliationTv;
    @BindView(R.id.agree_duizhang)
    TextView agreePaymentDay;
    @BindView(R.id.jiesuan_tv)
    TextView commentaryTv;
    @BindView(R.id.bill_type)
    TextView billType;
    @BindView(R.id.tihuo_way)
    TextView pickUpWay;
    @BindView(R.id.taansit_way)
    TextView taAnSitWay;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Supplied by the host activity in onAttach; when it is null, setContentView starts no request
     * and the views keep their layout defaults.
     */
    private CustomerId customerIdbean;
    /**
     * Only element 0 is ever displayed; the list is cleared and refilled on each reply.
     */
    private List<CustomerMessage> customerList = new ArrayList<>();
    /**
     * Looked up by hand in setContentView rather than bound, so unbind() does not null it.
     */
    private TextView groupCustomerName;
    @BindView(R.id.credit_layout)
    LinearLayout creditLayout;
    @BindView(R.id.credit_date_layout)
    LinearLayout creditDateLayout;
    @BindView(R.id.credit_date_line)
    View creditDateLine;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast requires the host to be a CustomerDetailActivity; any other host throws
        // ClassCastException here.
        customerIdbean = ((CustomerDetailActivity) activity).customerId();
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request starts before ButterKnife has bound the fields, because binding happens only
        // after the base onCreateView returns.
        View contentView = inflater.inflate(R.layout.customer_detial_frag1, null);
        if (null != customerIdbean) {
            service(customerIdbean.getId());
        }
        // Looked up directly on the inflated view because this field has no binding annotation.
        groupCustomerName = (TextView) contentView.findViewById(R.id.groupcustomername);
        return contentView;
    }
    private void service(int id) {
        CustomerTools.getInstance().getCustomerInfo(getActivity(), id).subscribe(new CustomSubscribe<List<CustomerMessage>>() {

            @Override
            public void onNext(List<CustomerMessage> customerMessages) {
                // Clear then addAll makes the list mirror the latest reply, so a repeated request
                // does not pile up old entries.
                if ((customerList != null && customerList.size() > 0)) {
                    customerList.clear();
                }
                if (null != customerList) {
                    customerList.addAll(customerMessages);
                }
                // An empty reply leaves the screen unchanged. companyName doubles as a marker for
                // all bound fields: it is null once onDestroyView has unbound them, so later
                // setText calls are skipped.
                if (customerList.isEmpty() || companyName == null) {
                    return;
                }
                companyName.setText(null !=  customerList ? customerList.get(0).getNameC() : null);
                if (customerList.get(0).isbConglomerate()) {
                    // For a group customer the header label is shown with the fixed text 集团客户;
                    // otherwise it is hidden.
                    groupCustomerName.setVisibility(View.VISIBLE);
                    groupCustomerName.setText("集团客户");
                }else{
                    groupCustomerName.setVisibility(View.GONE);
                }
                attributionTv.setText(customerList.get(0).getConglomerateName());
                typeText.setText(customerList.get(0).getSVentifyMark());
                areaTv.setText(customerList.get(0).getSquare());
                shengshiText.setText(customerList.get(0).getProvince());
                suoshuQuxianTv.setText(customerList.get(0).getCity());
                customType.setText(customerList.get(0).getNature());
                valueAddedTaxNumber.setText(customerList.get(0).getTaxCode());
                accountText.setText(customerList.get(0).getBankName());
                bankAccount.setText(customerList.get(0).getBankAccount());
                remarks.setText(customerList.get(0).getRemarks());
                customLevel.setText(customerList.get(0).getLevel());
                // Number fields are joined with "" to make strings; passing an int straight to
                // setText would be taken as a string resource id.
                customEdu.setText(customerList.get(0).getCredit() + "");
                paymentDayTv.setText(customerList.get(0).getZq() + "");
                reconciliationTv.setText(customerList.get(0).getStartZq() + "");
                // The boolean is shown as 是 (yes) or 否 (no).
                if (customerList.get(0).isAgreeArrear()) {
                    agreePaymentDay.setText("是");
                } else {
                    agreePaymentDay.setText("否");
                }
                commentaryTv.setText(customerList.get(0).getPayKind());
                billType.setText(customerList.get(0).getInvoiceKind());
                pickUpWay.setText(customerList.get(0).getSendType());
                taAnSitWay.setText(customerList.get(0).getPackNo());
                // The credit-limit rows are shown either when the "sign" argument equals
                // "arrearsactivity" or when the menu-right code passed here is granted; in every
                // other case they are hidden.
                if("arrearsactivity".equals(getArguments().getString("sign")) || RequestDictionaries.getInstance().getMenuRight("11414")){
                    // These views are bound fields, so each is checked for null before use, like
                    // companyName above.
                    if(creditLayout != null){
                        creditLayout.setVisibility(View.VISIBLE);
                    }
                    if(creditDateLayout != null){
                        creditDateLayout.setVisibility(View.VISIBLE);
                    }
                    if(creditDateLine != null){
                        creditDateLine.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(creditLayout != null){
                        creditLayout.setVisibility(View.GONE);
                    }
                    if(creditDateLayout != null){
                        creditDateLayout.setVisibility(View.GONE);
                    }
                    if(creditDateLine != null){
                        creditDateLine.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * Left empty: views are bound in onCreateView and data is requested from setContentView.
     */
    @Override
    protected void findViews(View rootView) {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getSaveData(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view produced by the base class; this must finish before the request's
        // reply touches the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field; a reply that arrives later sees companyName as null and returns
        // early.
        unbinder.unbind();
    }
}
