/*
 * Statistics menu screen that routes each tapped row by view id in onViewClicked. Most rows first
 * ask RequestDictionaries whether a menu-right code is granted, then either start a screen or show
 * a denial toast. All three finance rows open FinanceProceedPaymentActivity and differ only in the
 * statistics_which extra: Finance_Proceed, Finance_Payment or Finance_Stage_Gain_Loss_goods. These
 * are the same mode strings that activity's filter dialog compares against stringExtra. The stock,
 * purchase and sale rows likewise share StatisticsQueryActivity.
 */
package project.sirui.newsrapp.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;

public class StatisticsContentActivity extends BaseActivity {
    @BindView(R.id.cjback)
    TextView back;
    @BindView(R.id.cjname)
    TextView name;
    @BindView(R.id.bossform)
    RelativeLayout bossForm;
    @BindView(R.id.collectionscount)
    RelativeLayout collectionsCount;
    @BindView(R.id.paycount)
    RelativeLayout payCount;
    @BindView(R.id.PurchaseLinearLayout)
    LinearLayout purchaseLinearLayout;
    @BindView(R.id.purchaseserch)
    RelativeLayout purchaseSearch;
    @BindView(R.id.sellserch)
    RelativeLayout sellSearch;
    @BindView(R.id.stockserch)
    RelativeLayout stockSearch2;
    @BindView(R.id.WarehouseLinearLayout)
    LinearLayout warehouseLinearLayout;
    @BindView(R.id.CAserch)
    RelativeLayout paymentMethod;
    @BindView(R.id.personform)
    RelativeLayout personForm;
    @BindView(R.id.CAyearserch)
    RelativeLayout manageCompany;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.financecount)
    TextView financeCount;
    @BindView(R.id.currentstock)
    RelativeLayout currentStock;

    /**
     * Only sets the layout; the bound view fields stay null until onCreate calls ButterKnife.bind.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.statistics_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind runs after super.onCreate. Every @BindView here is required, so binding before the
        // layout is in place would throw on the first missing id.
        super.onCreate(savedInstanceState);
        ButterKnife.bind ( this );
    }

    /**
     * Nothing is loaded; this screen only routes clicks.
     */
    @Override
    protected void initData() {
    }

    /**
     * Only ids listed here get the click listener. An id with no matching case below falls out of
     * the switch, and the click does nothing.
     */
    @OnClick({R.id.cjback, R.id.bossform, R.id.collectionscount, R.id.paycount, R.id.stockserch, R.id.purchaseserch, R.id.sellserch, R.id.CAserch, R.id.personform, R.id.currentstock, R.id.CAyearserch, 2131231844})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.cjback:
                finish();
                break;
            // Each guarded case follows one pattern: getMenuRight with a code string, then either
            // start the screen or show the denial toast. This case opens CashStatisticalActivity
            // with no extra.
            case R.id.collectionscount:     //现金对账
                if (RequestDictionaries.getInstance().getMenuRight("513")) {
                    intent = new Intent();
                    intent.setClass(this, CashStatisticalActivity.class);
                    startActivity(intent);
                } else {
                    showToast("您没有权限不能此操作");
                }

                break;
            case R.id.paycount://资金统计
                // The Finance_Proceed value matches the proceed mode tested in the filter dialog's
                // confirm handler, which queries GetARStatistic.
                if (RequestDictionaries.getInstance().getMenuRight("626")) {
                    intent = new Intent();
                    intent.putExtra("statistics_which", "Finance_Proceed");
                    intent.setClass(this, FinanceProceedPaymentActivity.class);
                    startActivity(intent);
                } else {
                    showToast("您没有权限不能此操作");
                }
                break;
            case R.id.stockserch://进销存统计
                // The stock, purchase and sale rows share StatisticsQueryActivity and are told
                // apart only by their statistics_which value.
                if (RequestDictionaries.getInstance().getMenuRight("401")) {
                    intent = new Intent();
                    intent.putExtra("statistics_which", "statistics-goods");
                    intent.setClass(this, StatisticsQueryActivity.class);
                    startActivity(intent);
                } else {
                    showToast("您没有权限不能此操作");
                }
                break;
            case R.id.purchaseserch://进货统计
                if (RequestDictionaries.getInstance().getMenuRight("602")) {
                    intent = new Intent();
                    intent.putExtra("statistics_which", "statistics-purchase");
                    intent.setClass(this, StatisticsQueryActivity.class);
                    startActivity(intent);
                } else {
                    showToast("您没有权限不能此操作");
                }
                break;
            case R.id.sellserch://销售统计
                if (RequestDictionaries.getInstance().getMenuRight("604")) {
                    intent = new Intent();
                    intent.putExtra("statistics_which", "statistics-sale");
                    intent.setClass(this, StatisticsQueryActivity.class);
                    startActivity(intent);
                } else {
                    showToast("您没有权限不能此操作");
                }
                break;

            // The boss form and person form rows only show the under_development string and start
            // nothing.
            case R.id.bossform:
                showToast(getResources().getString(R.string.under_development));
                break;
            case R.id.currentstock: //库存查询
                // Uses the same right code as the stock statistics row, and opens
                // StockSearchActivity through the constructor form with no extra.
                if (RequestDictionaries.getInstance().getMenuRight("401")) {
                    intent = new Intent(this,StockSearchActivity.class);
                    startActivity(intent);
                } else {
                    showToast("您没有权限不能此操作");
                }
                break;
            case R.id.personform:
                showToast(getResources().getString(R.string.under_development));
                break;
            case R.id.CAserch:
                // Passes Finance_Payment, the payment mode string, under the same right code as
                // the proceed row.
                if (RequestDictionaries.getInstance().getMenuRight("626")) {
                    intent = new Intent();
                    intent.putExtra("statistics_which","Finance_Payment");
                    intent.setClass(this, FinanceProceedPaymentActivity.class);
                    startActivity(intent);
                } else {
                    showToast("您没有权限不能此操作");
                }

                break;
            case R.id.CAyearserch://毛利统计
                // Finance_Stage_Gain_Loss_goods selects the gain-and-loss mode, the only mode in
                // which the filter dialog also records the show-amount checkbox.
                if (RequestDictionaries.getInstance().getMenuRight("843")) {
                    intent = new Intent();
                    intent.putExtra("statistics_which","Finance_Stage_Gain_Loss_goods");
                    intent.setClass(this, FinanceProceedPaymentActivity.class);
                    startActivity(intent);
                } else {
                    showToast("您没有权限不能此操作");
                }

                break;
        }
    }
}
