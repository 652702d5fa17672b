/*
 * Handles the confirm click of the statistics query dialog. It first stores the chosen branch and
 * classify as defaults, refreshes the header and closes the dialog. It then sends one report
 * request, chosen by the activity's stringExtra. For each of the purchase, sale and goods modes,
 * getJsonObject turns the dialog controls into a JSON query, which is saved as that mode's default
 * and then encrypted and sent with requestGet. The callback decrypts and parses the reply into the
 * mode's bean and updates the bottom totals and the shared recyclerViewAdapter; on failure it
 * clears that mode's adapter data and fills the bottom with error cells.
 */
package project.sirui.newsrapp.statistics;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import okhttp3.Call;

import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.statistics.bean.StatisticsGoodsBean;
import project.sirui.newsrapp.statistics.bean.StatisticsPurchaseResponseBean;
import project.sirui.newsrapp.statistics.bean.StatisticsSaleBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * Keeps references to the dialog's controls, so their state is read when the user confirms, not
 * when the listener is built.
 */
class StatisticsQueryActivity$6 implements View.OnClickListener {
    final StatisticsQueryActivity this$0;
    final TextView val$branchNameContent;
    final TextView val$classifyNameContent;
    final AlertDialog val$dialog;
    final RadioButton val$orderDate;
    final RadioButton val$financialDate;
    final RadioButton val$appointDate1CurrentDay;
    final RadioButton val$appointDate1Yesterday;
    final RadioButton val$appointDate1CurrentWeek;
    final RadioButton val$appointDate2CurrentMonth;
    final RadioButton val$appointDate2CurrentQuarter;
    final RadioButton val$appointDate2CurrentYear;
    final RadioButton val$appointDate2Calendar;
    final TextView val$startDate;
    final TextView val$endDate;
    /**
     * The three financial-audit choices, passed to getJsonObject ahead of the date controls in
     * every branch.
     */
    final RadioButton radioButtonAll;
    final RadioButton radioButtonUnchecked;
    final RadioButton radioButtonChecked;

    /**
     * The parameter order differs from the field order: the three financial-audit radio buttons
     * come right after the dialog and before orderDate. All of them are RadioButtons, so a caller
     * passing them in another position compiles but silently swaps the audit and date controls.
     */
    StatisticsQueryActivity$6(StatisticsQueryActivity this$0, TextView branchNameContent, TextView classifyNameContent,final AlertDialog dialog,RadioButton financialAuditAll, RadioButton financialAuditUnchecked, RadioButton financialAuditChecked,RadioButton orderDate,RadioButton financialDate, RadioButton appointDate1CurrentDay, RadioButton appointDate1Yesterday, RadioButton appointDate1CurrentWeek, RadioButton appointDate2CurrentMonth, RadioButton appointDate2CurrentQuarter, RadioButton appointDate2CurrentYear, RadioButton appointDate2Calendar, TextView startDate, TextView endDate) {
        this.val$branchNameContent = branchNameContent;
        this.val$classifyNameContent = classifyNameContent;
        this.val$dialog = dialog;
        this.radioButtonAll = financialAuditAll;
        this.radioButtonUnchecked = financialAuditUnchecked;
        this.radioButtonChecked = financialAuditChecked;
        this.val$orderDate = orderDate;
        this.val$financialDate = financialDate;
        this.val$appointDate1CurrentDay = appointDate1CurrentDay;
        this.val$appointDate1Yesterday = appointDate1Yesterday;
        this.val$appointDate1CurrentWeek = appointDate1CurrentWeek;
        this.val$appointDate2CurrentMonth = appointDate2CurrentMonth;
        this.val$appointDate2CurrentQuarter = appointDate2CurrentQuarter;
        this.val$appointDate2CurrentYear = appointDate2CurrentYear;
        this.val$appointDate2Calendar = appointDate2Calendar;
        this.val$startDate = startDate;
        this.val$endDate = endDate;
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {

        // The branch and classify defaults are saved before the mode check, so they are stored
        // even when stringExtra matches none of the three modes and no request is sent.
        StatisticsQueryActivity statisticsQueryActivity = this.this$0;
        statisticsQueryActivity.saveDefaultBranchClassifyData(this.val$branchNameContent, this.val$classifyNameContent );

        this.this$0.refreshHeader();
        // The dialog is closed before the request goes out; results reach the screen later through
        // the callbacks.
        this.val$dialog.dismiss();

        // Each branch differs only in the classify value given to getJsonObject, the endpoint
        // name, the bean type, the adapter setter and the totals method.
        if ("statistics-purchase".equals(this.this$0.stringExtra)) {
            // The same JSONObject is both saved and sent, so the stored default matches the query
            // issued for this mode.
            JSONObject jsonObject = this.this$0.getJsonObject(this.this$0.corpSelectBean, radioButtonAll, radioButtonUnchecked, radioButtonChecked, val$orderDate, val$financialDate , val$appointDate1CurrentDay, val$appointDate1Yesterday, val$appointDate1CurrentWeek, val$appointDate2CurrentMonth,val$appointDate2CurrentQuarter,val$appointDate2CurrentYear,val$appointDate2Calendar,val$startDate,val$endDate, val$classifyNameContent, this.this$0.purchaseClassify);
            // Saving happens before any response, so a failed request still leaves this query as
            // the purchase default.
            CommonUtils.saveStatisticsDefaultData(this.this$0, "statistics-purchase", "StatisticsReJson", jsonObject.toString());
            this.this$0.saveDate(val$appointDate1CurrentDay, val$appointDate1Yesterday, val$appointDate1CurrentWeek, val$appointDate2CurrentMonth,val$appointDate2CurrentQuarter,val$appointDate2CurrentYear,val$appointDate2Calendar,val$startDate,val$endDate,"statistics-purchase");
            // The query string is encrypted with AesActivity.encrypt and the request is tagged
            // with the activity's tag.
            RequestUtils.requestGet(this.this$0.tag, "GetReceiptStatistic", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id, String sourceStr) {
                    super.onError(call, e, id, sourceStr);
                    this$0.recyclerViewAdapter.setData(null);
                    this$0.recyclerViewAdapter.notifyDataSetChanged();
                    this$0.refreshBottomErrorData(this$0.purchaseTitleArray.length);
                }

                @Override
                public void onResponse(String response, int id) {
                    // The reply is decrypted before Gson parses it into
                    // StatisticsPurchaseResponseBean.
                    String responseString = AesActivity.decrypt(response);
                    StatisticsPurchaseResponseBean statisticsPurchaseBean = new Gson().fromJson(responseString, new TypeToken<StatisticsPurchaseResponseBean>() { }.getType());
                    // A null parse returns early, leaving the previous rows, totals and
                    // tempPurchaseBean in place.
                    if (statisticsPurchaseBean == null) return;

                    StatisticsPurchaseResponseBean.SumBean sumBean = statisticsPurchaseBean.getSum();
                    // Totals are refreshed only when the reply carries a sum; the rows below are
                    // still replaced when it does not.
                    if (sumBean != null)
                        this$0.refreshBottomData(sumBean);

                    // tempPurchaseBean keeps the last purchase reply that parsed to a non-null
                    // bean.
                    this$0.tempPurchaseBean = statisticsPurchaseBean;
                    this$0.recyclerViewAdapter.setData(statisticsPurchaseBean);
                    this$0.recyclerViewAdapter.notifyDataSetChanged();
                }
            });

        } else if ("statistics-sale".equals(this.this$0.stringExtra)) {
            // Sale mode passes saleClassify and calls GetSellStatistic; the save, encrypt and send
            // steps match the purchase branch.
            JSONObject jsonObject1 = this.this$0.getJsonObject(this.this$0.corpSelectBean, radioButtonAll, radioButtonUnchecked, radioButtonChecked, val$orderDate, val$financialDate, val$appointDate1CurrentDay, val$appointDate1Yesterday, val$appointDate1CurrentWeek, val$appointDate2CurrentMonth,val$appointDate2CurrentQuarter,val$appointDate2CurrentYear,val$appointDate2Calendar,val$startDate,val$endDate, val$classifyNameContent, this.this$0.saleClassify);
            CommonUtils.saveStatisticsDefaultData(this.this$0, "statistics-sale", "StatisticsReJson", jsonObject1.toString());
            this.this$0.saveDate(val$appointDate1CurrentDay, val$appointDate1Yesterday, val$appointDate1CurrentWeek, val$appointDate2CurrentMonth,val$appointDate2CurrentQuarter,val$appointDate2CurrentYear,val$appointDate2Calendar,val$startDate,val$endDate,"statistics-sale");
            RequestUtils.requestGet(this.this$0.tag, "GetSellStatistic", AesActivity.encrypt(jsonObject1.toString()), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id, String sourceStr) {
                    // Clears only the sale data and sizes the error bottom by saleTitleArray.
                    super.onError(call, e, id, sourceStr);
                    this$0.recyclerViewAdapter.setSaleData(null);
                    this$0.recyclerViewAdapter.notifyDataSetChanged();
                    this$0.refreshBottomErrorData(this$0.saleTitleArray.length);
                }

                @Override
                public void onResponse(String response, int id) {
                    String responseString = AesActivity.decrypt(response);
                    // The decrypted reply is parsed as StatisticsSaleBean; a null result returns
                    // early, keeping the previous rows, totals and tempSaleBean.
                    StatisticsSaleBean statisticsPurchaseBean = new Gson().fromJson(responseString, new TypeToken<StatisticsSaleBean>() { }.getType());
                    if (statisticsPurchaseBean == null)
                        return;

                    StatisticsSaleBean.SumBean sumBean = statisticsPurchaseBean.getSum();
                    if (sumBean != null)
                        this$0.refreshSaleData(sumBean);

                    this$0.tempSaleBean = statisticsPurchaseBean;
                    this$0.recyclerViewAdapter.setSaleData(statisticsPurchaseBean);
                    this$0.recyclerViewAdapter.notifyDataSetChanged();
                }
            });

        } else if ("statistics-goods".equals(this.this$0.stringExtra)) {
            // Goods mode passes goodsClassify and calls GetStockStatistic, following the same
            // steps as the other two branches.
            JSONObject jsonObject1 = this.this$0.getJsonObject(this.this$0.corpSelectBean, radioButtonAll, radioButtonUnchecked, radioButtonChecked, val$orderDate, val$financialDate,val$appointDate1CurrentDay, val$appointDate1Yesterday, val$appointDate1CurrentWeek, val$appointDate2CurrentMonth,val$appointDate2CurrentQuarter,val$appointDate2CurrentYear, val$appointDate2Calendar,val$startDate,val$endDate, val$classifyNameContent, this.this$0.goodsClassify);
            CommonUtils.saveStatisticsDefaultData(this.this$0, "statistics-goods", "StatisticsReJson", jsonObject1.toString());
            this.this$0.saveDate(val$appointDate1CurrentDay, val$appointDate1Yesterday, val$appointDate1CurrentWeek, val$appointDate2CurrentMonth,val$appointDate2CurrentQuarter,val$appointDate2CurrentYear, val$appointDate2Calendar,val$startDate,val$endDate,"statistics-goods");
            RequestUtils.requestGet(this.this$0.tag, "GetStockStatistic", AesActivity.encrypt(jsonObject1.toString()), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id, String sourceStr) {
                    // Clears only the goods data and sizes the error bottom by goodsTitleArray.
                    super.onError(call, e, id, sourceStr);
                    this$0.recyclerViewAdapter.setGoodsData(null);
                    this$0.recyclerViewAdapter.notifyDataSetChanged();
                    this$0.refreshBottomErrorData(this$0.goodsTitleArray.length);
                }

                @Override
                public void onResponse(String response, int id) {
                    String responseString = AesActivity.decrypt(response);
                    // The decrypted reply is parsed as StatisticsGoodsBean; a null result returns
                    // early, keeping the previous rows and tempGoodsBean.
                    StatisticsGoodsBean statisticsPurchaseBean = new Gson().fromJson(responseString, new TypeToken<StatisticsGoodsBean>() { }.getType());
                    if (statisticsPurchaseBean == null)
                        return;

                    StatisticsGoodsBean.SumBean sumBean = statisticsPurchaseBean.getSum();
                    if (sumBean != null)
                        this$0.refreshGoodsData(sumBean);

                    this$0.tempGoodsBean = statisticsPurchaseBean;
                    this$0.recyclerViewAdapter.setGoodsData(statisticsPurchaseBean);
                    this$0.recyclerViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
