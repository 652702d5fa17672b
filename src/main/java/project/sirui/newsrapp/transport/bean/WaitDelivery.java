/*
 * Models a three-level tree of goods waiting for delivery. A WaitDelivery is one group keyed by
 * logistics company and line, holding VendorList entries; each VendorList holds DeliverySubList
 * rows, and each row carries its own id, purchase number, bill details and quantity. The classes
 * are plain holders: the totals at each level (VendorCount, Num, Count, SumQty) are stored as
 * given and never computed from the lists beneath them. Fields such as LogisticsCompany,
 * TransLine, VendorInno, RemeID and the receiver's name, mobile and address appear at more than
 * one level, and no code here keeps the copies in step.
 */
package project.sirui.newsrapp.transport.bean;

import java.util.List;

public class WaitDelivery {
    /**
     * Both flags start false. Their accessors are isToLogistics/setToLogistics and
     * isClose/setClose, so the bean property names are toLogistics and close, while the field
     * keeps the name IsToLogistics. Nothing in these classes acts on either flag.
     */
    private boolean IsToLogistics, close;

    private int LogisticsCompany;
    private String LogisticsName;
    private String TransLine;
    private String LogisticsAddr;
    private int VendorCount;
    private int Num;
    /**
     * Kept as text, unlike the int counts beside it, so totals must be parsed before any
     * arithmetic; nothing here checks it against the quantities in VendorList.
     */
    private String SumQty;
    private int Count;
    /**
     * The field and its element type share the name VendorList; in the type argument the name
     * resolves to the nested class. The list is null until it is set.
     */
    private List<VendorList> VendorList;

    public boolean isToLogistics() {
        return IsToLogistics;
    }

    public void setToLogistics(boolean toLogistics) {
        IsToLogistics = toLogistics;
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

    public String getTransLine() {
        return TransLine;
    }

    public void setTransLine(String transLine) {
        TransLine = transLine;
    }

    public String getLogisticsAddr() {
        return LogisticsAddr;
    }

    public void setLogisticsAddr(String logisticsAddr) {
        LogisticsAddr = logisticsAddr;
    }

    public int getVendorCount() {
        return VendorCount;
    }

    public void setVendorCount(int vendorCount) {
        VendorCount = vendorCount;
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

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    /**
     * Returns the stored list itself rather than a copy, or null when none was set.
     */
    public List<VendorList> getVendorList() {
        return VendorList;
    }

    public void setVendorList(List<VendorList> vendorList) {
        VendorList = vendorList;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    /**
     * Holds one vendor's part of a group. As a static nested class it keeps no link to its
     * enclosing WaitDelivery, so it can be created and filled on its own, and nothing ties it back
     * to the group it sits in.
     */
    public static class VendorList {

        /**
         * All three flags start false. IsSign and IsFast are exposed through isSign/setSign and
         * isFast/setFast, giving bean properties named sign and fast. This close flag is separate
         * from the group-level one, and setting one does not change the other.
         */
        private boolean close,IsSign,IsFast;
        /**
         * Stored separately from the group's TransLine and from each row's TransLine; nothing
         * copies a value between these three fields.
         */
        private String VendorTransLine;


        private int VendorInno;
        private int RemeID;
        private String VendorName;
        private String SHMan;
        private String SHMobile;
        private String SHAddr;
        private int Num;
        private String SumQty;
        /**
         * Follows the same naming as the group level: the field and its nested element type are
         * both called DeliverySubList, and the list is null until it is set.
         */
        private List<DeliverySubList> DeliverySubList;

        public String getVendorTransLine() {
            return VendorTransLine;
        }

        public void setVendorTransLine(String vendorTransLine) {
            VendorTransLine = vendorTransLine;
        }

        public boolean isSign() {
            return IsSign;
        }

        public void setSign(boolean sign) {
            IsSign = sign;
        }

        public boolean isFast() {
            return IsFast;
        }

        public void setFast(boolean fast) {
            IsFast = fast;
        }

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

        public void setSHMan(String shMan) {
            SHMan = shMan;
        }

        public String getSHMobile() {
            return SHMobile;
        }

        public void setSHMobile(String shMobile) {
            SHMobile = shMobile;
        }

        public String getSHAddr() {
            return SHAddr;
        }

        public void setSHAddr(String shAddr) {
            SHAddr = shAddr;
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

        public List<DeliverySubList> getDeliverySubList() {
            return DeliverySubList;
        }

        public void setDeliverySubList(List<DeliverySubList> deliverySubList) {
            DeliverySubList = deliverySubList;
        }

        public boolean isClose() {
            return close;
        }

        public void setClose(boolean close) {
            this.close = close;
        }


        /**
         * Holds one row under a vendor, with its own PKID, purchase and bill details and quantity.
         * It repeats the logistics company, vendor id, RemeID and receiver fields, so a row can be
         * read without its parent, but no code checks that these match the enclosing VendorList.
         * It is static, so it carries no reference to that parent.
         */
        public static class DeliverySubList {

            private String TransLine;
            private boolean IsFast;

            private int PKID;
            private int PurchaseID;
            private String PurchaseNo;
            private String PurchaseType;
            private String BillDate;
            /**
             * Quantity is kept as text and must be parsed by any code that adds it up.
             */
            private String Qty;
            private int BillType;
            private String Remarks;
            /**
             * Held apart from PurchaseID and PurchaseNo, so a row can carry both a purchase number
             * and a bill purchase number. It shares its name with TransportFilter's
             * billPurchaseNo, but no code here links the two.
             */
            private int BillPurchaseID;
            private String BillPurchaseNo;
            private String BillMark; // 发票类型
            /**
             * Like every int field in these classes, this starts at 0 when it is not set.
             */
            private int CorpID;

            private int LogisticsCompany;
            private int VendorInno;
            private int RemeID;
            private String SHAddr;
            private String SHMan;
            private String SHMobile;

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

            public int getBillPurchaseID() {
                return BillPurchaseID;
            }

            public void setBillPurchaseID(int billPurchaseID) {
                BillPurchaseID = billPurchaseID;
            }

            public String getBillPurchaseNo() {
                return BillPurchaseNo;
            }

            public void setBillPurchaseNo(String billPurchaseNo) {
                BillPurchaseNo = billPurchaseNo;
            }

            public String getRemarks() {
                return Remarks;
            }

            public void setRemarks(String remarks) {
                Remarks = remarks;
            }

            public String getQty() {
                return Qty;
            }

            public void setQty(String qty) {
                Qty = qty;
            }

            public int getBillType() {
                return BillType;
            }

            public void setBillType(int billType) {
                BillType = billType;
            }

            public String getPurchaseType() {
                return PurchaseType;
            }

            public void setPurchaseType(String purchaseType) {
                PurchaseType = purchaseType;
            }

            public String getBillDate() {
                return BillDate;
            }

            public void setBillDate(String billDate) {
                BillDate = billDate;
            }

            public int getLogisticsCompany() {
                return LogisticsCompany;
            }

            public void setLogisticsCompany(int logisticsCompany) {
                LogisticsCompany = logisticsCompany;
            }

            public int getPKID() {
                return PKID;
            }

            public void setPKID(int pkid) {
                PKID = pkid;
            }

            public int getPurchaseID() {
                return PurchaseID;
            }

            public void setPurchaseID(int purchaseID) {
                PurchaseID = purchaseID;
            }

            public String getPurchaseNo() {
                return PurchaseNo;
            }

            public void setPurchaseNo(String purchaseNo) {
                PurchaseNo = purchaseNo;
            }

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

            public String getSHMan() {
                return SHMan;
            }

            public void setSHMan(String shMan) {
                SHMan = shMan;
            }

            public String getSHMobile() {
                return SHMobile;
            }

            public void setSHMobile(String shMobile) {
                SHMobile = shMobile;
            }

            public String getSHAddr() {
                return SHAddr;
            }

            public void setSHAddr(String shAddr) {
                SHAddr = shAddr;
            }

            public String getTransLine() {
                return TransLine;
            }

            public void setTransLine(String transLine) {
                TransLine = transLine;
            }

            /**
             * Uses the accessor pair isFast/setFast, so the bean property is fast while the field
             * stays IsFast, matching the vendor level.
             */
            public boolean isFast() {
                return IsFast;
            }

            public void setFast(boolean fast) {
                IsFast = fast;
            }
        }
    }
}
