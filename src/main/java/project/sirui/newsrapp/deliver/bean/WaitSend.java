/*
 * Models a group of pending shipments for one vendor and receiver, with a list of WaitSendSub
 * entries for the individual bills. Both levels carry their own checked and IsFast flags. Nothing
 * in this file links the two levels, so setting a group flag leaves its entries' flags as they
 * were. Apart from WaitSendSub.getTransNo, every accessor passes its value straight through.
 */
package project.sirui.newsrapp.deliver.bean;

import java.util.List;

public class WaitSend {

    /**
     * checked : false
     */

    private int VendorInno;
    private String VendorName;
    private int RemeID;
    private String SHMan;
    private String SHMobile;
    private String SHAddr;
    private int LogisticsCompany;
    private String LogisticsName;
    private String PayCode;
    private int Num;
    /**
     * The quantity total is kept as a String, so it must be parsed before any arithmetic, and null
     * or non-numeric text would fail that parse.
     */
    private String SumQty;


    /**
     * The list is stored and returned by reference with no copy, so changes made through
     * getSendSubList alter this group's own list; it is null until set.
     */
    private List<WaitSendSub> SendSubList;
    /**
     * This is the selection flag for the whole group. It is false until set and independent of
     * each entry's checked flag.
     */
    private boolean checked;

    private int Count;

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int vendorInno) {
        VendorInno = vendorInno;
    }

    public int getRemeID() {
        return RemeID;
    }

    public void setRemeID(int remeID) {
        RemeID = remeID;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public String getSHMan() {
        return SHMan;
    }

    public void setSHMan(String SHMan) {
        this.SHMan = SHMan;
    }

    public String getSHMobile() {
        return SHMobile;
    }

    public void setSHMobile(String SHMobile) {
        this.SHMobile = SHMobile;
    }

    public String getSHAddr() {
        return SHAddr;
    }

    public void setSHAddr(String SHAddr) {
        this.SHAddr = SHAddr;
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

    public String getPayCode() {
        return PayCode;
    }

    public void setPayCode(String payCode) {
        PayCode = payCode;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public String getSumQty() {
        return SumQty;
    }

    public void setSumQty(String sumQty) {
        SumQty = sumQty;
    }

    public List<WaitSendSub> getSendSubList() {
        return SendSubList;
    }

    public void setSendSubList(List<WaitSendSub> sendSubList) {
        SendSubList = sendSubList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    /**
     * This is an ordinary instance field even though it is declared after the accessors. Its
     * accessors are named isFast/setFast, so bean-style property lookup sees it as fast, not
     * IsFast.
     */
    private boolean IsFast;

    public boolean isFast() {
        return IsFast;
    }

    public void setFast(boolean fast) {
        IsFast = fast;
    }

    /**
     * One bill inside a waiting group. It holds the bill number and int ID, the bill type, the
     * amount and quantity as Strings, the creation date, remarks, and its own fast and checked
     * flags.
     */
    public static class WaitSendSub{

        private String BillPurchaseNo;
        private String SumCurr;
        private String FreightType;
        private String Qty;

        private String dRegistDate;//创建单据的时间
        private String Remarks;//买家留言
        /**
         * This per-bill flag is separate from the group-level IsFast on WaitSend.
         */
        private boolean IsFast;
        private boolean checked;
        private String TransNo; //机车款号
        private int BillPurchaseID;//单子的inno
        private int BillType;//单子的类型




        public String getBillPurchaseNo() {
            return BillPurchaseNo;
        }

        public void setBillPurchaseNo(String billPurchaseNo) {
            BillPurchaseNo = billPurchaseNo;
        }

        public String getSumCurr() {
            return SumCurr;
        }

        public void setSumCurr(String sumCurr) {
            SumCurr = sumCurr;
        }

        public String getFreightType() {
            return FreightType;
        }

        public void setFreightType(String freightType) {
            FreightType = freightType;
        }

        public String getQty() {
            return Qty;
        }

        public void setQty(String qty) {
            Qty = qty;
        }

        public int getBillPurchaseID() {
            return BillPurchaseID;
        }

        public void setBillPurchaseID(int billPurchaseID) {
            BillPurchaseID = billPurchaseID;
        }

        public int getBillType() {
            return BillType;
        }

        public void setBillType(int billType) {
            BillType = billType;
        }

        public String getdRegistDate() {
            return dRegistDate;
        }

        public void setdRegistDate(String dRegistDate) {
            this.dRegistDate = dRegistDate;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public boolean isFast() {
            return IsFast;
        }

        public void setFast(boolean fast) {
            IsFast = fast;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Returns an empty string instead of null, so callers can concatenate or compare it
         * directly: an unset TransNo yields an empty string, and a value such as A1 comes back as
         * A1.
         */
        public String getTransNo() {
            return TransNo==null?"":TransNo;
        }

        public void setTransNo(String transNo) {
            TransNo = transNo;
        }
    }

}
