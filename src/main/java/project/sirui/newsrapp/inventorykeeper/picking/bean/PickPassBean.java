/*
 * Carries one pick submission: a set of header values for a purchase, depot and login, plus a list
 * of detailBean lines. Each line has its own quantities, part, ware and vendor values. Every field
 * is a plain mutable value reached through a getter and setter with no checks. detailBean is a
 * static nested class, so lines can be built without an outer instance and then attached with
 * setDetailList.
 */
package project.sirui.newsrapp.inventorykeeper.picking.bean;

import java.util.List;

public class PickPassBean {

    private int PurchaseID;
    private String Depot;
    private String LoginID;
    private String CorpID;
    private String ZTName;
    /**
     * bVerifi defaults to false. Its accessors keep the lower-case b, as isbVerifi and setbVerifi.
     */
    private boolean bVerifi;
    private String PhoneMac;
    private String Operator;
    /**
     * DetailList stays null until setDetailList is called. The setter keeps the caller's list
     * reference, so later changes to that list show through getDetailList.
     */
    private List<detailBean> DetailList;

    /**
     * Phone and PerCode have getters and setters like the other header fields but do not appear in
     * toString.
     */
    private String Phone;
    private String PerCode;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPerCode() {
        return PerCode;
    }

    public void setPerCode(String perCode) {
        PerCode = perCode;
    }

    public String getCorpID() {
        return CorpID;
    }

    public void setCorpID(String corpID) {
        CorpID = corpID;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public boolean isbVerifi() {
        return bVerifi;
    }

    public void setbVerifi(boolean bVerifi) {
        this.bVerifi = bVerifi;
    }

    public int getPurchaseID() {
        return PurchaseID;
    }

    public void setPurchaseID(int PurchaseID) {
        this.PurchaseID = PurchaseID;
    }

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String Depot) {
        this.Depot = Depot;
    }

    public String getZTName() {
        return ZTName;
    }

    public void setZTName(String ZTName) {
        this.ZTName = ZTName;
    }

    public String getPhoneMac() {
        return PhoneMac;
    }

    public void setPhoneMac(String PhoneMac) {
        this.PhoneMac = PhoneMac;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String Operator) {
        this.Operator = Operator;
    }

    public List<detailBean> getDetailList() {
        return DetailList;
    }

    public void setDetailList(List<detailBean> DetailList) {
        this.DetailList = DetailList;
    }

    /**
     * Prints a one-line dump by concatenation. DetailList prints through the list's own toString,
     * which calls detailBean.toString for each line. A null list prints as null.
     */
    @Override
    public String toString() {
        return "PickPassBean{" +
                "PurchaseID=" + PurchaseID +
                ", Depot='" + Depot + '\'' +
                ", LoginID='" + LoginID + '\'' +
                ", CorpID='" + CorpID + '\'' +
                ", ZTName='" + ZTName + '\'' +
                ", bVerifi=" + bVerifi +
                ", PhoneMac='" + PhoneMac + '\'' +
                ", Operator='" + Operator + '\'' +
                ", DetailList=" + DetailList +
                '}';
    }

    /**
     * One line of the submission. The class name starts lower-case, so outside code must refer to
     * it exactly as PickPassBean.detailBean.
     */
    public static class detailBean {

        private int PurchaseXSID;
        private String PurchaseXSNO;
        private int iEmergeType;
        private String SellType;
        private String Depot;
        /**
         * Qty is a primitive double that defaults to 0.0. SumQty, by contrast, is a boxed Double
         * that stays null until set. Assigning getSumQty() to a double before setSumQty is called
         * throws NullPointerException through auto-unboxing.
         */
        private double Qty;
        private int PartInno;
        private String Ware;
        /**
         * VendorInno is a String here, while PickListBean keeps Vendorinno as an int. Moving a
         * value between the two needs a conversion by the caller.
         */
        private String VendorInno;
        private String Remarks;
        private Double SumQty;

        public Double getSumQty() {
            return SumQty;
        }

        public void setSumQty(Double sumQty) {
            SumQty = sumQty;
        }

        public int getPurchaseXSID() {
            return PurchaseXSID;
        }

        public void setPurchaseXSID(int PurchaseXSID) {
            this.PurchaseXSID = PurchaseXSID;
        }

        /**
         * This accessor keeps the lower-case i, as getiEmergeType and setiEmergeType, unlike
         * getIEmergeType in PickListBean and PickScanListBean.
         */
        public int getiEmergeType() {
            return iEmergeType;
        }

        public void setiEmergeType(int iEmergeType) {
            this.iEmergeType = iEmergeType;
        }

        public String getSellType() {
            return SellType;
        }

        public void setSellType(String SellType) {
            this.SellType = SellType;
        }

        public String getDepot() {
            return Depot;
        }

        public void setDepot(String Depot) {
            this.Depot = Depot;
        }

        public String getPurchaseXSNO() {
            return PurchaseXSNO;
        }

        public void setPurchaseXSNO(String purchaseXSNO) {
            PurchaseXSNO = purchaseXSNO;
        }

        public double getQty() {
            return Qty;
        }

        public void setQty(double Qty) {
            this.Qty = Qty;
        }

        public int getPartInno() {
            return PartInno;
        }

        public void setPartInno(int PartInno) {
            this.PartInno = PartInno;
        }

        public String getWare() {
            return Ware;
        }

        public void setWare(String Ware) {
            this.Ware = Ware;
        }

        public String getVendorInno() {
            return VendorInno;
        }

        public void setVendorInno(String VendorInno) {
            this.VendorInno = VendorInno;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        /**
         * Lists every field of the line except SumQty, so a null or set SumQty is not visible in
         * this text.
         */
        @Override
        public String toString() {
            return "detailBean{" +
                    "PurchaseXSID=" + PurchaseXSID +
                    ", PurchaseXSNO='" + PurchaseXSNO + '\'' +
                    ", iEmergeType=" + iEmergeType +
                    ", SellType='" + SellType + '\'' +
                    ", Depot='" + Depot + '\'' +
                    ", Qty=" + Qty +
                    ", PartInno=" + PartInno +
                    ", Ware='" + Ware + '\'' +
                    ", VendorInno='" + VendorInno + '\'' +
                    ", Remarks='" + Remarks + '\'' +
                    '}';
        }
    }
}
