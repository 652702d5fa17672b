/*
 * The save click checks the cost name first and then the price, and shows only the first failing
 * message. A valid form hands off to saveHttp, whose callback closes the screen only when the
 * reply string is non-empty. Every request carries the class-name tag, which onStop uses to cancel
 * any request still pending.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;

/**
 * 新增其他费用: adds one other cost (name, price, quantity, remark) to the repair order named by
 * the "RepairNo" extra, through SaveDicBalanceOtherInfo. On a saved reply it closes, and the
 * other-cost tab reloads its list when it resumes.
 */
public class NewOtherCostActivity extends BaseActivity {

    /**
     * Static, so every instance shares it; cancelling by this tag affects any request sent under
     * it.
     */
    private static String tag = NewOtherCostActivity.class.getSimpleName();
    private TextView back;
    private TextView name;
    private TextView save;
    private EditText costName;
    private EditText price;
    private EditText qty;
    private EditText remark;
    /**
     * Overwritten in onCreate by the intent extra, which is null when the extra is absent; that
     * value is passed to the request unchanged.
     */
    private String RepairNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_other_cost_activity);
        back = findViewById(R.id.back);
        name = findViewById(R.id.name);
        save = findViewById(R.id.save);
        costName = findViewById(R.id.cost_name);
        price = findViewById(R.id.price);
        qty = findViewById(R.id.qty);
        remark = findViewById(R.id.remark);
        name.setText("新增其他费用");
        RepairNo = getIntent().getStringExtra("RepairNo");
        back.setOnClickListener(v -> finish());
        save.setOnClickListener(v -> {
            // These are length checks only, so a price typed as spaces or as text that is not a
            // number passes and is sent as typed.
            if (costName.length() == 0) {
                Toast.makeText(this, "费用名称不能为空，请检查！", Toast.LENGTH_SHORT).show();
            } else if (price.length() == 0) {
                Toast.makeText(this, "金额不能为空，请检查！", Toast.LENGTH_SHORT).show();
            } else {
                saveHttp();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here means a save still pending when the screen is stopped may never reach
        // the response callback, leaving the form open.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    private void saveHttp() {
        // An empty quantity counts as one.
        String qtyText = qty.length() == 0 ? "1" : qty.getText().toString();
        ReceptionRequest.getInstance().AddServiceOtherCost(tag, RepairNo, costName.getText().toString(),
                price.getText().toString(), qtyText, remark.getText().toString(), new ReceptionRequest.CallBackCloseVerifyReceipt() {

                    @Override
                    public void response(String response) {
                        // An empty reply counts as not saved and leaves the form open. onError is
                        // empty, so after a failure the form also stays open for another try.
                        if (!"".equals(response)) {
                            Toast.makeText(NewOtherCostActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }
}
