/*
 * Holds the full detail of one freight record and declares two nested types. The record covers
 * identity, vendor and receiver, carrier, payment, charges, dates, status, a print flag, image
 * strings and the chosen account. WaitSendSub lists the bills linked to the freight, and Account
 * lists the accounts available. The record keeps its own AccountName and AccountID, which nothing
 * here ties to an entry of AccountList. Every accessor stores or returns its field unchanged, so
 * amounts, dates and counts stay as the strings or ints they were set to.
 */
package project.sirui.newsrapp.deliver.bean;

import java.util.List;

public class WaitSendInfo {

    /**
     * The freight is held as an int ID and a String number; nested WaitSendSub rows repeat both,
     * and nothing here checks that they match.
     */
    private int FreightID;
    private String FreightNo;
    private int VendorInno;
    private String VendorName;
    /**
     * Receiver name, phone and address are plain Strings with no format checks.
     */
    private String Receiver;
    private String ReceiveTel;
    private String ReceiveAdd;
    private int LogisticsCompany;
    private String LogisticsName;
    private String PurchaseNo;
    /**
     * SendCount and Num are separate ints with no relation enforced; an unset one reads 0.
     */
    private int SendCount;
    private String PayCode;
    private String PayType;

    /**
     * All charges and totals are Strings, so TotalCost is not computed from the four charges here.
     * Adding them up needs parsing, which fails on null or non-numeric text.
     */
    private String FreightCharge;//运费
    private String PackCharge;//包装费
    private String InsureCharge;//保险费
    private String OtherCharge;//其他费用
    private String TotalCost;//费用合计
    private String SumCurr;//金额合计
    private String TransTitle;//机车名字
    private String FreightType;
    /**
     * FreightDate and ArriveDate are raw Strings; no format is enforced and their order is not
     * checked.
     */
    private String FreightDate;
    private String ArriveDate;
    private String Remarks;

    /**
     * Status is a bare int with no constants defined here, and it reads 0 until set.
     */
    private int Status;
    private int Num;

    /**
     * The accessors for this flag are named isPrint/setPrint, so bean-style property lookup sees
     * it as print rather than IsPrint.
     */
    private boolean IsPrint;//是否打印

    /**
     * This WaitSendSub is the nested type declared below, not WaitSend.WaitSendSub. The two share
     * a simple name but have different fields, so references from other classes must name the
     * right one.
     */
    private List<WaitSendSub> SendSubList;
    /**
     * Despite its singular name, ImageUrl holds a list of strings. It is stored and returned by
     * reference and is null until set.
     */
    private List<String> ImageUrl;
    /**
     * This is held as a single String, not a List, even though the bills also appear in
     * SendSubList; nothing here derives one from the other.
     */
    private String BillPurchaseNoList ;
    private int RemeID;  //货运地址
    private String TransLine;//车款号
    private String AccountName;
    private int AccountID;

    /**
     * Holds the Account entries on offer; the chosen account is kept separately in AccountName and
     * AccountID above, and setting one side does not update the other.
     */
    private List<Account> AccountList;


    public boolean isPrint() {
        return IsPrint;
    }

    public void setPrint(boolean print) {
        IsPrint = print;
    }

    public int getFreightID() {
        return FreightID;
    }

    public void setFreightID(int freightID) {
        FreightID = freightID;
    }

    public String getFreightNo() {
        return FreightNo;
    }

    public void setFreightNo(String freightNo) {
        FreightNo = freightNo;
    }

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int vendorInno) {
        VendorInno = vendorInno;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public String getReceiveTel() {
        return ReceiveTel;
    }

    public void setReceiveTel(String receiveTel) {
        ReceiveTel = receiveTel;
    }

    public String getReceiveAdd() {
        return ReceiveAdd;
    }

    public void setReceiveAdd(String receiveAdd) {
        ReceiveAdd = receiveAdd;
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

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        PurchaseNo = purchaseNo;
    }

    public int getSendCount() {
        return SendCount;
    }

    public void setSendCount(int sendCount) {
        SendCount = sendCount;
    }

    public String getPayCode() {
        return PayCode;
    }

    public void setPayCode(String payCode) {
        PayCode = payCode;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }


    public List<String> getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getFreightCharge() {
        return FreightCharge;
    }

    public void setFreightCharge(String freightCharge) {
        FreightCharge = freightCharge;
    }

    public String getPackCharge() {
        return PackCharge;
    }

    public void setPackCharge(String packCharge) {
        PackCharge = packCharge;
    }

    public String getInsureCharge() {
        return InsureCharge;
    }

    public void setInsureCharge(String insureCharge) {
        InsureCharge = insureCharge;
    }

    public String getOtherCharge() {
        return OtherCharge;
    }

    public void setOtherCharge(String otherCharge) {
        OtherCharge = otherCharge;
    }

    public String getTotalCost() {
        return TotalCost;
    }

    public void setTotalCost(String totalCost) {
        TotalCost = totalCost;
    }

    public String getSumCurr() {
        return SumCurr;
    }

    public void setSumCurr(String sumCurr) {
        SumCurr = sumCurr;
    }

    public String getTransTitle() {
        return TransTitle;
    }

    public void setTransTitle(String transTitle) {
        TransTitle = transTitle;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getFreightType() {
        return FreightType;
    }

    public void setFreightType(String freightType) {
        FreightType = freightType;
    }

    public String getFreightDate() {
        return FreightDate;
    }

    public void setFreightDate(String freightDate) {
        FreightDate = freightDate;
    }

    public String getArriveDate() {
        return ArriveDate;
    }

    public void setArriveDate(String arriveDate) {
        ArriveDate = arriveDate;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }


    /**
     * Returns the stored list itself, so changes made through it alter this record; it is null
     * until set.
     */
    public List<WaitSendSub> getSendSubList() {
        return SendSubList;
    }

    public void setSendSubList(List<WaitSendSub> sendSubList) {
        SendSubList = sendSubList;
    }

    public String getBillPurchaseNoList() {
        return BillPurchaseNoList;
    }

    public void setBillPurchaseNoList(String billPurchaseNoList) {
        BillPurchaseNoList = billPurchaseNoList;
    }

    public int getRemeID() {
        return RemeID;
    }

    public void setRemeID(int remeID) {
        RemeID = remeID;
    }

    public String getTransLine() {
        return TransLine;
    }

    public void setTransLine(String transLine) {
        TransLine = transLine;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public int getAccountID() {
        return AccountID;
    }

    public void setAccountID(int accountID) {
        AccountID = accountID;
    }

    public List<Account> getAccountList() {
        return AccountList;
    }

    public void setAccountList(List<Account> accountList) {
        AccountList = accountList;
    }

    /**
     * One linked bill row. It holds its own PKID, the freight ID and number, the bill number and
     * mark, a corporation ID, and the amount, freight type, send type and quantity as Strings.
     */
    public static class WaitSendSub{

        /**
         * PKID is this row's own int key and is distinct from the FreightID field below.
         */
        private int PKID;
        private int FreightID;
        private String FreightNo;
        private String BillPurchaseNo;
        private String BillMark;
        private int CorpID;
        private String SumCurr;
        private String FreightType;
        private String SendType;
        /**
         * Qty and SumCurr are Strings, so per-bill figures must be parsed before they can be added
         * up.
         */
        private String Qty;

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public int getFreightID() {
            return FreightID;
        }

        public void setFreightID(int freightID) {
            FreightID = freightID;
        }

        public String getFreightNo() {
            return FreightNo;
        }

        public void setFreightNo(String freightNo) {
            FreightNo = freightNo;
        }

        public String getBillPurchaseNo() {
            return BillPurchaseNo;
        }

        public void setBillPurchaseNo(String billPurchaseNo) {
            BillPurchaseNo = billPurchaseNo;
        }

        public String getBillMark() {
            return BillMark;
        }

        public void setBillMark(String billMark) {
            BillMark = billMark;
        }

        public int getCorpID() {
            return CorpID;
        }

        public void setCorpID(int corpID) {
            CorpID = corpID;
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

        public String getSendType() {
            return SendType;
        }

        public void setSendType(String sendType) {
            SendType = sendType;
        }

        public String getQty() {
            return Qty;
        }

        public void setQty(String qty) {
            Qty = qty;
        }
    }

    /**
     * Pairs an account name with its int ID; it is the element type of AccountList.
     */
    public static class Account{
        private String AccountName;
        private int AccountID;

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String accountName) {
            AccountName = accountName;
        }

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int accountID) {
            AccountID = accountID;
        }
    }
}
