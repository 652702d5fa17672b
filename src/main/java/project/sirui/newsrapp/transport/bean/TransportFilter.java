/*
 * Holds the criteria for a transport search: a date range, vendor name, type and id, order type,
 * line, logistics company, the original purchase number and whether pending deliveries are
 * included. Only the two date getters do more than return a field: each fills an empty date with a
 * computed default at read time, so callers always receive a date string. Because the default is
 * never written back, a serialized filter carries the dates exactly as they were set.
 */
package project.sirui.newsrapp.transport.bean;

import android.text.TextUtils;

import java.io.Serializable;

import project.sirui.newsrapp.utils.tool.CommonUtils;

public class TransportFilter implements Serializable {
    private String startDate;
    private String endDate;
    private String vendorName;
    private int vendorType;
    private int VendorInno;
    private int orderType;

    private String TransLine;
    private int LogisticsCompany;
    private String LogisticsName;
    /**
     * Plain text with no trimming or check; it stays null until set.
     */
    private String billPurchaseNo; //原采购编号
    /**
     * Defaults to false, so unless it is set, the flag reads as not including pending deliveries.
     */
    private boolean containSend; // 是否包含待送货

    public String getBillPurchaseNo() {
        return billPurchaseNo;
    }

    public void setBillPurchaseNo(String billPurchaseNo) {
        this.billPurchaseNo = billPurchaseNo;
    }

    public String getStartDate() {
        // TextUtils.isEmpty is true for null or a zero-length string, and in that case the result
        // is CommonUtils.formatDiffer(6,-2) with " 00:00:00" appended. The default is rebuilt on
        // every call and never stored, so the field stays empty. A string of spaces counts as
        // non-empty and is returned as it is.
        return TextUtils.isEmpty(startDate) ? CommonUtils.formatDiffer(6,-2) + " 00:00:00" : startDate ;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        // Follows the same rule as the start date: when endDate is null or "", the result is
        // CommonUtils.getCurrentDate() with " 23:59:59" appended, recomputed on each call.
        return TextUtils.isEmpty(endDate) ? CommonUtils.getCurrentDate() + " 23:59:59" : endDate ;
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

    public boolean isContainSend() {
        return containSend;
    }

    public void setContainSend(boolean containSend) {
        this.containSend = containSend;
    }
}
