/*
 * Holds a three-level tree of plain data: a header record with totals, a list of GroupDetail
 * entries, and under each entry a list of Detail lines. There is no logic beyond accessors: values
 * go in through setters and come out through getters. The nested classes are static, so no object
 * holds a reference to its parent and no state is shared between instances. Most getters return
 * the stored value unchanged. The quantity getters marked below instead pass it through
 * CommonUtils.keepStringTwoDecimal, so a value read back can differ in form from the one that was
 * set.
 */
package project.sirui.newsrapp.inventorykeeper.picking.bean;

import java.io.Serializable;
import java.util.List;

import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * Header level of the tree. Its count fields are int and read 0 until set, while its String fields
 * read null until set.
 */
public class PickingDetail {
    private String PurchaseNo;
    private String CreateTime;
    private int PurchaseID;
    private String Depot;
    private String Operator;
    /**
     * SumQty is a String, unlike the int counts around it, and getSumQty returns it raw, without
     * the CommonUtils.keepStringTwoDecimal call used by getCanPickingQty and getNoCanPickingQty.
     */
    private String SumQty;
    private String PickingMan;
    private int Status;
    private String Remarks;
    private int SumCount;
    private int WareCount;
    private int PartInnoCount;
    private int BillCount;
    private int CheckAreaCount;
    private String NoCanPickingQty;//非可拣货数量
    private String CanPickingQty;//可拣货量
    /**
     * Stored and returned exactly as given, with no formatting, unlike the two picking-quantity
     * fields above it.
     */
    private String sAgenters;

    /**
     * Reads errMsg, whose field is declared just below these two accessors; it is null until
     * setErrMsg is called.
     */
    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    private String errMsg;
    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        PurchaseNo = purchaseNo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getPurchaseID() {
        return PurchaseID;
    }

    public void setPurchaseID(int purchaseID) {
        PurchaseID = purchaseID;
    }

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String depot) {
        Depot = depot;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getSumQty() {
        return SumQty;
    }

    public void setSumQty(String sumQty) {
        SumQty = sumQty;
    }

    public String getPickingMan() {
        return PickingMan;
    }

    public void setPickingMan(String pickingMan) {
        PickingMan = pickingMan;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public int getSumCount() {
        return SumCount;
    }

    public void setSumCount(int sumCount) {
        SumCount = sumCount;
    }

    public int getWareCount() {
        return WareCount;
    }

    public void setWareCount(int wareCount) {
        WareCount = wareCount;
    }

    public int getPartInnoCount() {
        return PartInnoCount;
    }

    public void setPartInnoCount(int partInnoCount) {
        PartInnoCount = partInnoCount;
    }

    public int getBillCount() {
        return BillCount;
    }

    public void setBillCount(int billCount) {
        BillCount = billCount;
    }

    public int getCheckAreaCount() {
        return CheckAreaCount;
    }

    public void setCheckAreaCount(int checkAreaCount) {
        CheckAreaCount = checkAreaCount;
    }

    /**
     * Returns the stored string passed through CommonUtils.keepStringTwoDecimal rather than the
     * raw field, so the exact value given to setNoCanPickingQty cannot be read back through this
     * getter.
     */
    public String getNoCanPickingQty() {
        return CommonUtils.keepStringTwoDecimal(NoCanPickingQty);
    }

    public void setNoCanPickingQty(String noCanPickingQty) {
        NoCanPickingQty = noCanPickingQty;
    }

    /**
     * Applies the same CommonUtils.keepStringTwoDecimal step as getNoCanPickingQty, here to
     * CanPickingQty.
     */
    public String getCanPickingQty() {
        return CommonUtils.keepStringTwoDecimal(CanPickingQty);
    }

    public void setCanPickingQty(String canPickingQty) {
        CanPickingQty = canPickingQty;
    }

    /**
     * The accessor names keep the field's lowercase "s" prefix right after get and set.
     */
    public String getsAgenters() {
        return sAgenters;
    }

    public void setsAgenters(String sAgenters) {
        this.sAgenters = sAgenters;
    }

    /**
     * The child groups of this header; null until setGroupDetail is called. The setter stores the
     * given list reference and the getter returns that same reference, so changes made through
     * either one are seen by both.
     */
    private List<GroupDetail> GroupDetail;
    public List<GroupDetail> getGroupDetail() {
        return GroupDetail;
    }

    public void setGroupDetail(List<GroupDetail> groupDetail) {
        GroupDetail = groupDetail;
    }

    /**
     * Middle level of the tree, holding one group of lines. Unlike the header, its BillCount and
     * PartInnoCount are Strings rather than ints. Only its two picking-quantity getters apply
     * CommonUtils.keepStringTwoDecimal, while Qty, ZJQty, TJQty, VQty and ZtQty come back raw.
     */
    public static class GroupDetail{
        private String ImportBillNo;
        private String Depot;
        private String Ware;
        private String CheckArea;
        private String BillCount;
        private String CanPickingQty;//可拣货量
        private String Qty;
        private String NoCanPickingQty;//非可拣货数量
        private String ZJQty;
        private String TJQty;
        private String PartInnoCount;
        private String VQty;
        private String ZtQty;
        public String getImportBillNo() {
            return ImportBillNo;
        }

        public void setImportBillNo(String importBillNo) {
            ImportBillNo = importBillNo;
        }
        public String getDepot() {
            return Depot;
        }

        public void setDepot(String depot) {
            Depot = depot;
        }

        public String getWare() {
            return Ware;
        }

        public void setWare(String ware) {
            Ware = ware;
        }

        public String getCheckArea() {
            return CheckArea;
        }

        public void setCheckArea(String checkArea) {
            CheckArea = checkArea;
        }

        public String getBillCount() {
            return BillCount;
        }

        public void setBillCount(String billCount) {
            BillCount = billCount;
        }

        public String getCanPickingQty() {
            return CommonUtils.keepStringTwoDecimal(CanPickingQty);
        }

        public void setCanPickingQty(String canPickingQty) {
            CanPickingQty = canPickingQty;
        }

        public String getQty() {
            return Qty;
        }

        public void setQty(String qty) {
            Qty = qty;
        }

        public String getNoCanPickingQty() {
            return CommonUtils.keepStringTwoDecimal(NoCanPickingQty);
        }

        public void setNoCanPickingQty(String noCanPickingQty) {
            NoCanPickingQty = noCanPickingQty;
        }

        /**
         * Returned raw here, whereas Detail.getZJQty passes its value of the same name through
         * CommonUtils.keepStringTwoDecimal. A group value and a line value for one quantity may
         * therefore not be in the same string form; the same holds for TJQty, VQty and ZtQty.
         */
        public String getZJQty() {
            return ZJQty;
        }

        public void setZJQty(String ZJQty) {
            this.ZJQty = ZJQty;
        }

        public String getTJQty() {
            return TJQty;
        }

        public void setTJQty(String TJQty) {
            this.TJQty = TJQty;
        }

        public String getPartInnoCount() {
            return PartInnoCount;
        }

        public void setPartInnoCount(String partInnoCount) {
            PartInnoCount = partInnoCount;
        }

        public String getVQty() {
            return VQty;
        }

        public void setVQty(String VQty) {
            this.VQty = VQty;
        }

        public String getZtQty() {
            return ZtQty;
        }

        public void setZtQty(String ZtQty) {
            this.ZtQty = ZtQty;
        }

        /**
         * The lines of this group; null until setDetail is called. The list reference is stored
         * and returned as given, so the caller and this object share one list.
         */
        private List<Detail> Detail;

        public List<Detail> getDetail() {
            return Detail;
        }

        public void setDetail(List<Detail> detail) {
            Detail = detail;
        }

        /**
         * Leaf level of the tree, holding one item line. It is the only class here that implements
         * Serializable, and all its fields are int or String, so a Detail can go through Java
         * serialization on its own. PickingDetail and GroupDetail do not implement Serializable,
         * so serializing either would throw NotSerializableException.
         */
        public static class Detail implements Serializable{
            /**
             * The int identifiers read 0 until set. GroupPKID and PurchaseID tie a line to its
             * group and header by value only, since a Detail holds no reference to either parent.
             */
            private int PKID;
            private int GroupPKID;
            private int PurchaseID;
            private int PartInno;
            private String Depot;
            private String Ware;
            private int VendorInno;
            /**
             * Qty is the only quantity in this class whose getter returns the raw string.
             * getCanPickingQty, getNoCanPickingQty, getVQty, getStoreQty, getZtQty, getZJQty and
             * getTJQty all go through CommonUtils.keepStringTwoDecimal.
             */
            private String Qty;
            private String CanPickingQty;
            private String NoCanPickingQty;//非可拣货数量
            private String VQty;
            private String StoreQty;
            private String ZtQty;
            private String ZJQty;
            private String TJQty;
            private String PartNo;
            private String NameC;
            private String BarCode;
            private String NameE;
            private String Zjf;
            private String Wbh;
            private String Brand;
            private String Factory;
            private String SType;
            private String InputNo;
            private String PartNoA;
            private String Model;
            private String VendorName;

            public String getVendorName() {
                return VendorName;
            }

            public void setVendorName(String vendorName) {
                VendorName = vendorName;
            }

            public String getSubRemarks() {
                return SubRemarks;
            }

            public void setSubRemarks(String subRemarks) {
                SubRemarks = subRemarks;
            }

            /**
             * SubRemarks is declared between accessors, unlike the fields grouped above; it reads
             * null until setSubRemarks is called.
             */
            private String SubRemarks;

            public String getModel() {
                return Model;
            }

            public void setModel(String model) {
                Model = model;
            }

            public String getPartNoA() {
                return PartNoA;
            }

            public void setPartNoA(String partNoA) {
                PartNoA = partNoA;
            }

            public String getInputNo() {
                return InputNo;
            }

            public void setInputNo(String inputNo) {
                InputNo = inputNo;
            }

            public int getPKID() {
                return PKID;
            }

            public void setPKID(int PKID) {
                this.PKID = PKID;
            }

            public int getGroupPKID() {
                return GroupPKID;
            }

            public void setGroupPKID(int groupPKID) {
                GroupPKID = groupPKID;
            }

            public int getPurchaseID() {
                return PurchaseID;
            }

            public void setPurchaseID(int purchaseID) {
                PurchaseID = purchaseID;
            }

            public int getPartInno() {
                return PartInno;
            }

            public void setPartInno(int partInno) {
                PartInno = partInno;
            }

            public String getDepot() {
                return Depot;
            }

            public void setDepot(String depot) {
                Depot = depot;
            }

            public String getWare() {
                return Ware;
            }

            public void setWare(String ware) {
                Ware = ware;
            }

            public int getVendorInno() {
                return VendorInno;
            }

            public void setVendorInno(int vendorInno) {
                VendorInno = vendorInno;
            }

            public String getQty() {
                return Qty;
            }

            public void setQty(String qty) {
                Qty = qty;
            }

            /**
             * Formatting happens on every read, not in the setter: the field keeps exactly what
             * setCanPickingQty stored, and each call to this getter runs the helper again.
             */
            public String getCanPickingQty() {
                return CommonUtils.keepStringTwoDecimal(CanPickingQty);
            }

            public void setCanPickingQty(String canPickingQty) {
                CanPickingQty = canPickingQty;
            }

            public String getNoCanPickingQty() {
                return CommonUtils.keepStringTwoDecimal(NoCanPickingQty);
            }

            public void setNoCanPickingQty(String noCanPickingQty) {
                NoCanPickingQty = noCanPickingQty;
            }

            public String getVQty() {
                return CommonUtils.keepStringTwoDecimal(VQty);
            }

            public void setVQty(String VQty) {
                this.VQty = VQty;
            }

            public String getStoreQty() {
                return CommonUtils.keepStringTwoDecimal(StoreQty);
            }

            public void setStoreQty(String storeQty) {
                StoreQty = storeQty;
            }

            public String getZtQty() {
                return CommonUtils.keepStringTwoDecimal(ZtQty);
            }

            public void setZtQty(String ZtQty) {
                this.ZtQty = ZtQty;
            }

            public String getZJQty() {
                return CommonUtils.keepStringTwoDecimal(ZJQty);
            }

            public void setZJQty(String ZJQty) {
                this.ZJQty = ZJQty;
            }

            public String getTJQty() {
                return CommonUtils.keepStringTwoDecimal(TJQty);
            }

            public void setTJQty(String TJQty) {
                this.TJQty = TJQty;
            }

            public String getPartNo() {
                return PartNo;
            }

            public void setPartNo(String partNo) {
                PartNo = partNo;
            }

            public String getNameC() {
                return NameC;
            }

            public void setNameC(String nameC) {
                NameC = nameC;
            }

            public String getBarCode() {
                return BarCode;
            }

            public void setBarCode(String barCode) {
                BarCode = barCode;
            }

            public String getNameE() {
                return NameE;
            }

            public void setNameE(String nameE) {
                NameE = nameE;
            }

            public String getZjf() {
                return Zjf;
            }

            public void setZjf(String zjf) {
                Zjf = zjf;
            }

            public String getWbh() {
                return Wbh;
            }

            public void setWbh(String wbh) {
                Wbh = wbh;
            }

            public String getBrand() {
                return Brand;
            }

            public void setBrand(String brand) {
                Brand = brand;
            }

            public String getFactory() {
                return Factory;
            }

            public void setFactory(String factory) {
                Factory = factory;
            }

            public String getSType() {
                return SType;
            }

            public void setSType(String SType) {
                this.SType = SType;
            }

            /**
             * Reads sWareProperty, which is declared last in the class and is null until
             * setsWareProperty is called.
             */
            public String getsWareProperty() {
                return sWareProperty;
            }

            public void setsWareProperty(String sWareProperty) {
                this.sWareProperty = sWareProperty;
            }

            private String sWareProperty;
        }
    }
}
