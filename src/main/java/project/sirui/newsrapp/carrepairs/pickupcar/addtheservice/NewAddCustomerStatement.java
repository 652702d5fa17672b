/*
 * Collects a customer statement for one repair order and posts it to the server. onCreate binds
 * the views and reads RepairNo from the launching intent. A save click checks the first two fields
 * before saveHttp sends all three texts through ReceptionRequest. Each request carries tag, so
 * onStop cancels any call still open under that tag.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;

/**
 * 新增客户陈述
 */
public class NewAddCustomerStatement extends BaseActivity {

    /**
     * The string is MembersFragment's simple name, which OtherFragment also uses, so cancelTag
     * here also stops that screen's requests sent under the same tag.
     */
    private static String tag = MembersFragment.class.getSimpleName();
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.cost_name)
    EditText costName;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.remark)
    EditText remark;
    private String RepairNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newadd_customer_statement);
        ButterKnife.bind(this);
        Intent getStr = getIntent();
        // getStringExtra returns null when the extra is absent, so the "" default is replaced by
        // null in that case.
        RepairNo = getStr.getStringExtra("RepairNo");
    }

    @OnClick({R.id.back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // costName is checked before price, so when both are empty only the first toast
                // appears and no request is sent.
                if (costName.length() == 0) {
                    Toast.makeText(this, "陈述编号不能为空，请检查！", Toast.LENGTH_SHORT).show();
                } else if (price.length() == 0) {
                    Toast.makeText(this, "客户陈述不能为空，请检查！", Toast.LENGTH_SHORT).show();
                } else {
                    saveHttp();
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    private void saveHttp() {
        ReceptionRequest.getInstance().AddServiceNewAddCustomerStatement(tag, RepairNo, costName.getText().toString(),
                price.getText().toString(), remark.getText().toString(),  new ReceptionRequest.CallBackCloseVerifyReceipt() {

                    @Override
                    public void response(String response) {
                        // Only a non-empty response shows the success toast and closes the screen.
                        // An empty response leaves the form open with no message, and onError
                        // shows nothing either.
                        if(!"".equals(response)){
                            Toast.makeText(NewAddCustomerStatement.this, "保存成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

}
