package project.sirui.newsrapp.putpackage.bean;

import java.io.Serializable;
import java.util.Calendar;

import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * Filter of the pack-up lists (装箱打包): pack order number, date range, business unit or branch,
 * and status (index into {"全部", "未完", "已完"}). It travels to and back from PackFilterActivity
 * as a Serializable extra, and its values are sent with GetPackUpList / GetPackUpInfoList.
 */
public class PackFilter implements Serializable {

    private String BillPurchaseNo;  //单号
    private String StartDate;  //开始日期
    private String EndDate; //结束日期
    private int VendorType;//0=往来单位，1=业务分店
    private String VendorName;
    private int Status;//0=全部，1=未完，2=已完

    /**
     * Back to the starting filter: no number, the last days up to today, business units, no
     * name, status 未完.
     */
    public void reset() {
        BillPurchaseNo = "";
        StartDate = CommonUtils.formatDiffer(Calendar.DAY_OF_YEAR, -2);
        EndDate = CommonUtils.getCurrentDate();
        VendorType = 0;
        VendorName = "";
        Status = 1;
    }

    public String getBillPurchaseNo() {
        return BillPurchaseNo;
    }

    public void setBillPurchaseNo(String billPurchaseNo) {
        BillPurchaseNo = billPurchaseNo;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public int getVendorType() {
        return VendorType;
    }

    public void setVendorType(int vendorType) {
        VendorType = vendorType;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
