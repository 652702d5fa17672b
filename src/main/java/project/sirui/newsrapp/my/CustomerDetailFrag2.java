/*
 * Fragment that fills the contact tab of CustomerDetailActivity. When its view is created, it
 * takes the customer bean from the host activity, requests the customer's info through
 * CustomerTools and copies the first record's contact fields into the bound text views. The host
 * is cast to CustomerDetailActivity in onAttach and again in setContentView, so attaching this
 * fragment to any other activity throws ClassCastException. Apart from setContentView, the
 * BaseFragment hooks are left empty.
 */
package project.sirui.newsrapp.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.fragment.BaseFragment;
import project.sirui.newsrapp.my.bean.CustomerId;
import project.sirui.newsrapp.my.bean.CustomerMessage;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 功能： 客户详情联系方式
 */

public class CustomerDetailFrag2 extends BaseFragment {
    @BindView(R.id.main_contacts_tv)
    TextView mainContactsTv;
    @BindView(R.id.sex_text)
    TextView sexText;
    @BindView(R.id.id_type_tv)
    TextView idTypeTv;
    @BindView(R.id.card_num_text)
    TextView cardNumText;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.mobil_phone_num)
    TextView mobilPhoneNum;
    @BindView(R.id.constacts_number)
    TextView contentNumber;
    @BindView(R.id.constacts_humen4)
    TextView contentsHuman4;
    @BindView(R.id.constacts_number3)
    TextView contentNumber3;
    @BindView(R.id.constacts_humen3)
    TextView contentHuman3;
    @BindView(R.id.constacts_number2)
    TextView contentNumber2;
    @BindView(R.id.constacts_humen2)
    TextView contentHuman2;
    @BindView(R.id.constacts_number1)
    TextView contentNumber1;
    @BindView(R.id.constacts_humen1)
    TextView contentHuman1;
    @BindView(R.id.constacts_number4)
    TextView contentNumber4;
    @BindView(R.id.customer_plance)
    TextView customerPlanes;
    @BindView(R.id.customer_email)
    TextView customerEmail;
    /**
     * Set in onAttach from the host activity, which reads its bean from the intent before it
     * creates the fragments.
     */
    private CustomerId customerIdbean;

    /**
     * Holds the latest reply, and only its first record is shown.
     */
    private List<CustomerMessage>  customerList = new ArrayList<>();

    /**
     * Binding has to happen before service, because the reply handler writes into the bound views.
     */
    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_detial_frag2, container, false);
        ButterKnife.bind(this, view);
        // If onAttach got null, the activity is asked again. The request is skipped when there is
        // still no bean.
        if (customerIdbean == null) {
            customerIdbean = ((CustomerDetailActivity) getActivity()).customerId();
        }
        if (customerIdbean != null) {
            service(customerIdbean.getId());
        }
        return view;
    }

    /**
     * Data is loaded in setContentView instead, so a request is made each time the view is
     * created.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void getSaveData(Bundle savedInstanceState) {

    }

    @Override
    protected void findViews(View view) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is CustomerDetailActivity.
        customerIdbean = ((CustomerDetailActivity)context).customerId();
    }

    /**
     * 更新ui信息
     * @param customerId
     */
    private void service(int customerId){
        // Each reply replaces the list's contents. An empty reply returns early and leaves the
        // views unchanged.
        CustomerTools.getInstance().getCustomerInfo(getActivity(),customerId).subscribe(new CustomSubscribe<List<CustomerMessage>>() {
            @Override
            public void onNext(List<CustomerMessage> customerList1) {
                if (customerList !=null && customerList.size() > 0){
                    customerList.clear();
                }
                if (null != customerList){
                    customerList.addAll(customerList1);
                }
                if (customerList.isEmpty()) {
                    return;
                }
                mainContactsTv.setText(customerList != null ? customerList.get(0).getConnectMan() :null);
                sexText.setText(customerList.get(0).getSex());
                idTypeTv.setText(customerList.get(0).getPapersType());
                cardNumText.setText(customerList.get(0).getPapers());
                // Birthday goes through CommonUtils.getDate before display, while every other
                // field is shown as returned.
                date.setText(CommonUtils.getDate(customerList.get(0).getBirthday()));
                mobilPhoneNum.setText(customerList.get(0).getMobile());
                contentNumber.setText(customerList.get(0).getTelNo());
                contentNumber1.setText(customerList.get(0).getTelNo1());
                // Each of the four extra contacts pairs TelNoN with LinkManN, for N from 1 to 4.
                contentHuman1.setText(customerList.get(0).getLinkMan1());
                contentNumber2.setText(customerList.get(0).getTelNo2());
                contentHuman2.setText(customerList.get(0).getLinkMan2());
                contentNumber3.setText(customerList.get(0).getTelNo3());
                contentHuman3.setText(customerList.get(0).getLinkMan3());
                contentNumber4.setText(customerList.get(0).getTelNo4());
                contentsHuman4.setText(customerList.get(0).getLinkMan4());
                customerPlanes.setText(customerList.get(0).getAddr());
                customerEmail.setText(customerList.get(0).getEmail());
            }
        });
    }
}
