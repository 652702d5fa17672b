/*
 * Shows one customer's details: a header with the company name, a group-customer badge and three
 * arrears amounts, above a ViewPager of two or three tab fragments. initView finds the views.
 * initData then builds the tab titles and fragments, reads the customer bean from the intent and
 * requests the customer's info, and the first record of that reply fills the header. The third tab
 * is added only when the screen is opened with the arrearsactivity marker or the user holds menu
 * right 11414; with the marker, that tab is selected on open. CustomerDetailFrag2 reads the bean
 * back through customerId().
 */
package project.sirui.newsrapp.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.my.adapter.TabFragmentAdapter;
import project.sirui.newsrapp.my.bean.CustomerId;
import project.sirui.newsrapp.my.bean.CustomerMessage;
import project.sirui.newsrapp.my.view.xtabview.XTabLayout;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;

public class CustomerDetailActivity extends BaseActivity {
    private TextView companyName;
    private TextView groupCustomerName;
    private TextView botPriceMoney;
    private TextView botPrice2money;
    private TextView botPrice32money;
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    /**
     * Titles and fragments are added under the same condition, so TabFragmentAdapter receives
     * lists of equal length in matching order.
     */
    private List<String> titlesList = new ArrayList<>();
    List<Fragment> fragments;
    private CustomerId customerIdBean;
    /**
     * Holds the intent's "arrearsactivity" extra. It is null when the caller passed none.
     */
    private String arrears;
    private ImageView bar_back;
    /**
     * Replaced with the contents of each reply, and only index 0 is ever shown.
     */
    private List<CustomerMessage>  customerList = new ArrayList<>();

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        arrears = this.getIntent().getStringExtra("arrearsactivity");
        // getTitleData must run before the null check, because setFragment is where customerIdBean
        // is read from the intent. With no customerbean extra, no request is made and the header
        // stays as laid out.
        getTitleData();
        if (null != customerIdBean){
            service(customerIdBean.getId());
        }
        // Unselected tabs use white40 and the selected tab uses white100. tabLayout must already
        // have been found by initView.
        tabLayout.setTabTextColors(ContextCompat.getColor(this,  //配置tab的字体颜色
                R.color.white40), getResources().getColor(R.color.white100));
    }

    private void getTitleData() {
        titlesList.add("基本信息");
        titlesList.add("联系方式");
        // The third title is added only when the marker matches or getMenuRight("11414") is true,
        // and setFragment repeats this exact test for the fragment.
        if ("arrearsactivity".equals(arrears) || RequestDictionaries.getInstance().getMenuRight("11414")){
            titlesList.add("欠款明细");
        }
        setFragment();
    }

    private void setFragment() {
        // The bean is read here rather than in initData, so it is already set when the fragments
        // are created and attached.
        customerIdBean = (CustomerId) this.getIntent().getSerializableExtra("customerbean");
        CustomerDetialFrag1 contactsFragment1 = new CustomerDetialFrag1();
        Bundle bundle = new Bundle();
        // The first tab receives the marker as argument "sign", which may be null.
        bundle.putString("sign",arrears);
        contactsFragment1.setArguments(bundle);
        CustomerDetailFrag2 contactsFragment2 = new CustomerDetailFrag2();
        fragments.add(contactsFragment1);
        fragments.add(contactsFragment2);
        if ("arrearsactivity".equals(arrears) || RequestDictionaries.getInstance().getMenuRight("11414")){
            CustomerDetialFrag3 contactsFragment3 = new CustomerDetialFrag3();
            fragments.add(contactsFragment3);
        }
        TabFragmentAdapter fragmentAdpater = new TabFragmentAdapter(fragments, titlesList, getSupportFragmentManager(),this);
        viewPager.setAdapter(fragmentAdpater);
        tabLayout.setupWithViewPager(viewPager);
        // Index 2 is the third tab. With the marker present, the same condition above has already
        // added that tab.
        if (arrears !=null){
            if ("arrearsactivity".equals(arrears)){
                viewPager.setCurrentItem(2);
            }
        }
    }

    /**
     * Returns null when the intent carried no customerbean.
     */
    public CustomerId customerId(){
        return this.customerIdBean;
    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_customer_detial);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (XTabLayout) findViewById(R.id.tablayout);
        botPriceMoney = (TextView) findViewById(R.id.bot_pricemoney);
        botPrice2money = (TextView) findViewById(R.id.bot_price2money);
        botPrice32money = (TextView) findViewById(R.id.bot_price32money);
        companyName = (TextView) findViewById(R.id.company_name);
        groupCustomerName = (TextView) findViewById(R.id.groupcustomername);
        bar_back = (ImageView) findViewById(R.id.bar_back);
        // Opening AddCustomerActivity needs menu right 11401. Without it, a no-permission toast is
        // shown instead.
        ImageButton bar_right = (ImageButton) findViewById(R.id.bar_right);
        bar_right.setOnClickListener(view ->{
                    if (RequestDictionaries.getInstance().getMenuRight("11401")){
                        startActivity(new Intent(CustomerDetailActivity.this, AddCustomerActivity.class));

                    } else {
                        Toast.makeText(CustomerDetailActivity.this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                    }
        });
        bar_back.setOnClickListener(view ->finish());
    }
    /**
     * Requests the customer's info through CustomerTools. CustomerDetailFrag2 makes the same call
     * for its own fields.
     */
    private void service(int customerId) {
       CustomerTools.getInstance().getCustomerInfo(CustomerDetailActivity.this, customerId)
               .subscribe(new CustomSubscribe<List<CustomerMessage>>() {
                   @Override
                   public void onNext(List<CustomerMessage> customerList1) {

                       // The list is cleared and refilled with the reply. If the reply is empty,
                       // the method returns and the header keeps its previous text.
                       if (customerList != null && customerList.size() > 0){
                           customerList.clear();
                       }
                       customerList.addAll(customerList1);
                       if (customerList.isEmpty()) {
                           return;
                       }
                       companyName.setText(customerList.get(0).getNameC());
                       // The group badge appears only when the first record's isbConglomerate is
                       // true, and it is hidden otherwise.
                       if (customerList.get(0).isbConglomerate()){
                           groupCustomerName.setVisibility(View.VISIBLE);
                           groupCustomerName.setText("集团客户");
                       }else {
                           groupCustomerName.setVisibility(View.GONE);
                       }
                       // The three amounts are shown as returned, with a ￥ prefix.
                       botPriceMoney.setText("￥" + customerList.get(0).getSumRArrear());
                       botPrice2money.setText ("￥" + customerList.get(0).getSumPArrear());
                       botPrice32money.setText("￥" + customerList.get(0).getSumArrear());
                   }
               });
    }
}
