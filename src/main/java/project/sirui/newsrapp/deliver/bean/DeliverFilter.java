/*
 * Carries the criteria for a delivery search as a Serializable bean: bill number, date range,
 * vendor, route string, carrier and order state. Only the two date getters hold logic. When their
 * field is null or empty, they return a generated default instead of the stored value. That
 * default is never written back.
 */
package project.sirui.newsrapp.deliver.bean;

import android.text.TextUtils;

import java.io.Serializable;

import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * Implementing Serializable lets a filter be written with Java serialization, which needs every
 * field type to be serializable; all fields here are String or int.
 */
public class DeliverFilter implements Serializable {

    private String billPurchaseNo;  //发货单号
    private String startDate;  //开始日期
    private String endDate; //结束日期
    /**
     * Int fields read 0 until set, and their getters return that 0 unchanged, so an unset value
     * cannot be told apart from a real zero.
     */
    private int vendorType;
    private String vendorName;
    private int VendorInno;
    private String TransLine;
    private int LogisticsCompany; //运送单位inno
    private String LogisticsName; //运送单位名称
    private int orderType;//查询的单子的状态



    public String getBillPurchaseNo() {
        return billPurchaseNo;
    }

    public void setBillPurchaseNo(String billPurchaseNo) {
        this.billPurchaseNo = billPurchaseNo;
    }

    public String getStartDate() {
        if (TextUtils.isEmpty(startDate)){
            // This local variable shadows the field, so the default is returned but never stored
            // and is recomputed on each call; what the arguments 6 and -2 select is decided inside
            // CommonUtils.
            String startDate = CommonUtils.formatDiffer(6,-2);
            return startDate+" 00:00:00";
        }
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        if (TextUtils.isEmpty(endDate)){
            // The fallback is the date string CommonUtils.getCurrentDate returns, with an
            // end-of-day time appended: a returned value D becomes D 23:59:59, which covers the
            // whole final day.
            String endDate = CommonUtils.getCurrentDate();
            return endDate+" 23:59:59";
        }
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getVendorType() {
        return vendorType;
    }

    public void setVendorType(int vendorType) {
        this.vendorType = vendorType;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int vendorInno) {
        VendorInno = vendorInno;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getTransLine() {
        return TransLine;
    }

    public void setTransLine(String transLine) {
        TransLine = transLine;
    }

    public int getLogisticsCompany() {
        return LogisticsCompany;
    }

    public void setLogisticsCompany(int logisticsCompany) {
        LogisticsCompany = logisticsCompany;
    }

    public String getLogisticsName() {
        return LogisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        LogisticsName = logisticsName;
    }
}
