/*
 * Holds three string values, B017, InsureNo and WarrantyNo, each behind a plain getter and setter,
 * with no checks or defaults, so an unset value reads back as null.
 */
package project.sirui.newsrapp.bluetoothprinter.bean;

public class GetRepairPrintInfoBean {

    private String B017;
    private String InsureNo;
    private String WarrantyNo;

    public String getB017() {
        return B017;
    }

    public void setB017(String B017) {
        this.B017 = B017;
    }

    public String getInsureNo() {
        return InsureNo;
    }

    public void setInsureNo(String InsureNo) {
        this.InsureNo = InsureNo;
    }

    public String getWarrantyNo() {
        return WarrantyNo;
    }

    public void setWarrantyNo(String WarrantyNo) {
        this.WarrantyNo = WarrantyNo;
    }
}
