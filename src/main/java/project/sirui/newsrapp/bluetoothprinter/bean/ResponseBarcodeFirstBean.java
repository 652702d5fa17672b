/*
 * Holds one barcode print template response together with its rows, as plain mutable objects with
 * no logic. The outer object carries the template header: customer strings, int type codes, a
 * name, a RptInfo string, a paper type and a double Width and Height. RptInfoList nests a
 * DetailList of Type/Name/Value string triples, and PrintDetail is a list of PrintDetailBean rows,
 * each holding the text fields of one item plus an int Qty. No field is derived from another and
 * nothing is validated. Unset fields keep Java defaults: null for strings, objects and lists, 0
 * for ints and 0.0 for doubles.
 */
package project.sirui.newsrapp.bluetoothprinter.bean;

import java.util.List;

public class ResponseBarcodeFirstBean {

    private String CustomerLogo;
    private String CustomerShort;
    /**
     * PKID, TemplateType, RptType and PaperType are plain ints that read 0 until set. Nothing here
     * maps them to meanings.
     */
    private int PKID;
    private int TemplateType;
    private int RptType;
    private String RptName;
    /**
     * RptInfo and RptInfoList are kept independently. Setting the string does not fill the object
     * and the reverse is also true, so a reader must pick the one that was filled.
     */
    private String RptInfo;
    private int PaperType;
    /**
     * Width and Height are stored exactly as given, with no unit conversion or positivity check,
     * and both read 0.0 until set.
     */
    private double Width;
    private double Height;
    private RptInfoListBean RptInfoList;
    /**
     * Null until set. A response with no rows can therefore show up as either null or an empty
     * list, and readers should handle both.
     */
    private List<PrintDetailBean> PrintDetail;

    public String getCustomerLogo() {
        return CustomerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        CustomerLogo = customerLogo;
    }

    public String getCustomerShort() {
        return CustomerShort;
    }

    public void setCustomerShort(String customerShort) {
        CustomerShort = customerShort;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public int getTemplateType() {
        return TemplateType;
    }

    public void setTemplateType(int templateType) {
        TemplateType = templateType;
    }

    public int getRptType() {
        return RptType;
    }

    public void setRptType(int RptType) {
        this.RptType = RptType;
    }

    public String getRptName() {
        return RptName;
    }

    public void setRptName(String RptName) {
        this.RptName = RptName;
    }

    public String getRptInfo() {
        return RptInfo;
    }

    public void setRptInfo(String RptInfo) {
        this.RptInfo = RptInfo;
    }

    public int getPaperType() {
        return PaperType;
    }

    public void setPaperType(int PaperType) {
        this.PaperType = PaperType;
    }

    public double getWidth() {
        return Width;
    }

    public void setWidth(double Width) {
        this.Width = Width;
    }

    public double getHeight() {
        return Height;
    }

    public void setHeight(double Height) {
        this.Height = Height;
    }

    public RptInfoListBean getRptInfoList() {
        return RptInfoList;
    }

    public void setRptInfoList(RptInfoListBean RptInfoList) {
        this.RptInfoList = RptInfoList;
    }

    public List<PrintDetailBean> getPrintDetail() {
        return PrintDetail;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getPrintDetail.
     */
    public void setPrintDetail(List<PrintDetailBean> PrintDetail) {
        this.PrintDetail = PrintDetail;
    }

    /**
     * Carries a template number, a title choice and a list of detail entries. All three are set
     * separately, and each int reads 0 until set.
     */
    public static class RptInfoListBean {

        private int TemplateNumber;
        private int TitleChoose;
        private List<DetailListBean> DetailList;

        public int getTemplateNumber() {
            return TemplateNumber;
        }

        public void setTemplateNumber(int TemplateNumber) {
            this.TemplateNumber = TemplateNumber;
        }

        public int getTitleChoose() {
            return TitleChoose;
        }

        public void setTitleChoose(int TitleChoose) {
            this.TitleChoose = TitleChoose;
        }

        public List<DetailListBean> getDetailList() {
            return DetailList;
        }

        /**
         * Stores the list reference as given. A null list is accepted and returned unchanged by
         * getDetailList.
         */
        public void setDetailList(List<DetailListBean> DetailList) {
            this.DetailList = DetailList;
        }

        /**
         * One detail entry as three strings. Value is always kept as a String whatever Type holds,
         * and no conversion happens here.
         */
        public static class DetailListBean {

            private String Type;
            private String Name;
            private String Value;

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }
        }
    }

    /**
     * One print row. Every field except Qty is a String stored as given, and no field is computed
     * from another.
     */
    public static class PrintDetailBean {

        private String ManiputeCode;
        private String PartNo;
        private String PartName;
        private String BarCode;
        private String Brand;
        private String Factory;
        private String CarSeries;
        private String CorpName;
        private String Depot;
        private String PurchaseNo;
        /**
         * A String here, unlike the int PurchaseType in ReceiptDefaultBean.PrintObjBean, so moving
         * a value between them needs an explicit conversion.
         */
        private String PurchaseType;
        private String Operator;
        /**
         * PurchaseDate, PrintDate and SubmitTime are stored as raw strings. No date parsing or
         * formatting happens in this class.
         */
        private String PurchaseDate;
        private String InvoiceCode;
        private String PayCode;
        private String PrintDate;
        private String SubmitTime;
        /**
         * Reached through two accessor pairs, getsType/setsType and getSType/setSType. Both read
         * and write this same field.
         */
        private String sType;
        private String UnitCode;
        /**
         * Reads 0 until setQty is called. Negative values are stored as given.
         */
        private int Qty;
        private String Printer;
        private String Ware;
        private String sWareProperty;

        public int getQty() {
            return Qty;
        }

        public void setQty(int qty) {
            Qty = qty;
        }

        public String getManiputeCode() {
            return ManiputeCode;
        }

        public void setManiputeCode(String ManiputeCode) {
            this.ManiputeCode = ManiputeCode;
        }

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String barCode) {
            BarCode = barCode;
        }

        /**
         * The getter keeps the field's lower-case leading s after get, as getsWareProperty.
         */
        public String getsWareProperty() {
            return sWareProperty;
        }

        public void setsWareProperty(String sWareProperty) {
            this.sWareProperty = sWareProperty;
        }

        public String getCorpName() {
            return CorpName;
        }

        public void setCorpName(String CorpName) {
            this.CorpName = CorpName;
        }

        public String getPurchaseType() {
            return PurchaseType;
        }

        public void setPurchaseType(String PurchaseType) {
            this.PurchaseType = PurchaseType;
        }

        public String getInvoiceCode() {
            return InvoiceCode;
        }

        public void setInvoiceCode(String InvoiceCode) {
            this.InvoiceCode = InvoiceCode;
        }

        public String getPayCode() {
            return PayCode;
        }

        public void setPayCode(String PayCode) {
            this.PayCode = PayCode;
        }

        public String getSubmitTime() {
            return SubmitTime;
        }

        public void setSubmitTime(String SubmitTime) {
            this.SubmitTime = SubmitTime;
        }

        public String getOperator() {
            return Operator;
        }

        public void setOperator(String Operator) {
            this.Operator = Operator;
        }

        public String getPurchaseDate() {
            return PurchaseDate;
        }

        public void setPurchaseDate(String PurchaseDate) {
            this.PurchaseDate = PurchaseDate;
        }

        /**
         * Same field as getSType below. A write through either setter is visible through both
         * getters.
         */
        public String getsType() {
            return sType;
        }

        public void setsType(String sType) {
            this.sType = sType;
        }

        public String getDepot() {
            return Depot;
        }

        public void setDepot(String Depot) {
            this.Depot = Depot;
        }

        public String getWare() {
            return Ware;
        }

        public void setWare(String Ware) {
            this.Ware = Ware;
        }

        public String getPartNo() {
            return PartNo;
        }

        public void setPartNo(String PartNo) {
            this.PartNo = PartNo;
        }

        public String getPartName() {
            return PartName;
        }

        public void setPartName(String PartName) {
            this.PartName = PartName;
        }

        /**
         * Alias of getsType. Both return the single sType field.
         */
        public String getSType() {
            return sType;
        }

        public void setSType(String sType) {
            this.sType = sType;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getFactory() {
            return Factory;
        }

        public void setFactory(String Factory) {
            this.Factory = Factory;
        }

        public String getCarSeries() {
            return CarSeries;
        }

        public void setCarSeries(String CarSeries) {
            this.CarSeries = CarSeries;
        }

        public String getPurchaseNo() {
            return PurchaseNo;
        }

        public void setPurchaseNo(String PurchaseNo) {
            this.PurchaseNo = PurchaseNo;
        }

        public String getUnitCode() {
            return UnitCode;
        }

        public void setUnitCode(String UnitCode) {
            this.UnitCode = UnitCode;
        }

        public String getPrinter() {
            return Printer;
        }

        public void setPrinter(String Printer) {
            this.Printer = Printer;
        }

        public String getPrintDate() {
            return PrintDate;
        }

        public void setPrintDate(String PrintDate) {
            this.PrintDate = PrintDate;
        }
    }
}
