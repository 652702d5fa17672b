/*
 * Holds the settings for one receipt print job as plain mutable objects, with no logic beyond
 * getters and setters. The outer object carries a PrintTH flag, several top-level strings and two
 * nested parts: a PrintObjBean with the document, page-range and layout options, and a list of
 * PrinterBean entries, each identifying one printer by MAC, name and an int key. Nothing is
 * computed or checked. Each setter stores its argument as given and each getter returns what was
 * last stored, so callers must fill the object before reading it. Fields left unset keep Java
 * defaults: null for strings, nested objects and the list, 0 for ints and false for booleans.
 */
package project.sirui.newsrapp.bluetoothprinter.bean;

import java.util.List;

public class ReceiptDefaultBean {

    /**
     * Null on a fresh instance until setPrintObj is called, so chaining
     * getPrintObj().getTemplateNo() before that throws NullPointerException.
     */
    private PrintObjBean PrintObj;
    /**
     * Defaults to false when never set. isPrintTH and setPrintTH are its only accessors.
     */
    private boolean PrintTH;
    private String ZTName;
    private String CorpID;
    private String LoginID;
    private String PhoneMac;
    /**
     * Holds the list reference itself. A fresh instance returns null here, not an empty list, so
     * callers iterating it need a null check.
     */
    private List<PrinterBean> Printer;

    public boolean isPrintTH() {
        return PrintTH;
    }

    public void setPrintTH(boolean PrintTH) {
        this.PrintTH = PrintTH;
    }

    public PrintObjBean getPrintObj() {
        return PrintObj;
    }

    public void setPrintObj(PrintObjBean PrintObj) {
        this.PrintObj = PrintObj;
    }
    /**
     * Declared among the methods, which has no effect on behaviour. This value is separate from
     * PrintObjBean.userName, so setting one leaves the other unchanged.
     */
    private String UserName;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getZTName() {
        return ZTName;
    }

    public void setZTName(String ZTName) {
        this.ZTName = ZTName;
    }

    public String getCorpID() {
        return CorpID;
    }

    public void setCorpID(String CorpID) {
        this.CorpID = CorpID;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String LoginID) {
        this.LoginID = LoginID;
    }

    public String getPhoneMac() {
        return PhoneMac;
    }

    public void setPhoneMac(String PhoneMac) {
        this.PhoneMac = PhoneMac;
    }

    public List<PrinterBean> getPrinter() {
        return Printer;
    }

    /**
     * Stores the caller's list reference without copying it, so later adds or removes on that list
     * show through getPrinter. A null argument is accepted and simply stored.
     */
    public void setPrinter(List<PrinterBean> Printer) {
        this.Printer = Printer;
    }

    /**
     * Groups the per-document print options: which document and template to use, how many copies,
     * which pages, and the extra-row counts and on/off flags for each section. Every accessor is a
     * direct read or write of one field, with no validation or derived value.
     */
    public static class PrintObjBean {

        private String DbName;
        /**
         * The corpID and userName here are distinct from the outer CorpID and UserName. Code that
         * needs them to match must set both.
         */
        private String corpID;
        private String userName;
        private String purchaseNo;
        /**
         * purchaseID, PurchasePKID and TemplatePKID are independent ints. None is filled in from
         * another, and each reads 0 until set.
         */
        private int purchaseID;
        private String TemplateNo;
        private int TemplatePKID;
        /**
         * Reads 0 until setPrintCopies is called. The value is stored as given, including zero or
         * negative numbers.
         */
        private int PrintCopies;
        /**
         * Kept as one String rather than a list, unlike the outer Printer list. Nothing here
         * splits or parses it.
         */
        private String PrinterIDs;
        private boolean bPrtFixBill;
        private int UsePartAddRow;
        private int OtherChargeAddRow;
        private int FixItemAddRow;
        /**
         * Its getter is named isIsShowRptAdd because the usual "is" prefix is put in front of a
         * field name that already starts with "is".
         */
        private boolean isShowRptAdd;

        private boolean PrintAllPage;
        private boolean PrintTitleEveryPage;
        private boolean PrintHeadEveryPage;
        private boolean PrintFootEveryPage;
        private boolean PrintNullRows;
        private boolean PrintGridLine;
        private boolean PrintPresent;
        private boolean PrintSubTotal;
        /**
         * Like the other boolean options in this block, reads false until set.
         */
        private boolean bPrtPickUpGoods;

        private String depot;
        private int PaperSize;
        private int PrintCorpForShort;
        /**
         * StartPage and EndPage are stored as given. Nothing checks that StartPage is not above
         * EndPage or relates them to PrintAllPage; both read 0 on a fresh object.
         */
        private int StartPage;
        private int EndPage;
        private int StateMentAddRow;
        private int PrintIntervalRow;
        private int PurchaseType;
        private int Qty;
        private int PurchasePKID;
        /**
         * PrintSort, PrintUnDisplayContent and PrintAdjustPageLen are free-form strings. They stay
         * null until set, and no method here parses them.
         */
        private String PrintSort;
        private String PrintUnDisplayContent;
        private String PrintAdjustPageLen;
        private int ReceDetailAddRow;
        private int PayDetailAddRow;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getDbName() {
            return DbName;
        }

        public void setDbName(String DbName) {
            this.DbName = DbName;
        }

        public String getCorpID() {
            return corpID;
        }

        /**
         * The parameter is spelled CorpID but writes the lower-case field corpID, which getCorpID
         * returns.
         */
        public void setCorpID(String CorpID) {
            this.corpID = CorpID;
        }

        public String getPurchaseNo() {
            return purchaseNo;
        }

        public void setPurchaseNo(String PurchaseNo) {
            this.purchaseNo = PurchaseNo;
        }

        public int getPurchaseID() {
            return purchaseID;
        }

        public void setPurchaseID(int PurchaseID) {
            this.purchaseID = PurchaseID;
        }

        public String getTemplateNo() {
            return TemplateNo;
        }

        public void setTemplateNo(String TemplateNo) {
            this.TemplateNo = TemplateNo;
        }

        public int getTemplatePKID() {
            return TemplatePKID;
        }

        public void setTemplatePKID(int TemplatePKID) {
            this.TemplatePKID = TemplatePKID;
        }

        public String getPrinterIDs() {
            return PrinterIDs;
        }

        public void setPrinterIDs(String PrinterIDs) {
            this.PrinterIDs = PrinterIDs;
        }

        /**
         * Returns the isShowRptAdd field. Callers must use this doubled-prefix name.
         */
        public boolean isIsShowRptAdd() {
            return isShowRptAdd;
        }

        public void setIsShowRptAdd(boolean isShowRptAdd) {
            this.isShowRptAdd = isShowRptAdd;
        }

        /**
         * Returns bPrtFixBill. The getter name capitalises the leading b of the field.
         */
        public boolean isBPrtFixBill() {
            return bPrtFixBill;
        }

        public void setBPrtFixBill(boolean bPrtFixBill) {
            this.bPrtFixBill = bPrtFixBill;
        }

        public String getDepot() {
            return depot;
        }

        public void setDepot(String depot) {
            this.depot = depot;
        }

        public int getPaperSize() {
            return PaperSize;
        }

        public void setPaperSize(int paperSize) {
            PaperSize = paperSize;
        }

        public boolean isPrintTitleEveryPage() {
            return PrintTitleEveryPage;
        }

        public void setPrintTitleEveryPage(boolean printTitleEveryPage) {
            PrintTitleEveryPage = printTitleEveryPage;
        }

        public boolean isPrintHeadEveryPage() {
            return PrintHeadEveryPage;
        }

        public void setPrintHeadEveryPage(boolean printHeadEveryPage) {
            PrintHeadEveryPage = printHeadEveryPage;
        }

        public boolean isPrintFootEveryPage() {
            return PrintFootEveryPage;
        }

        public void setPrintFootEveryPage(boolean printFootEveryPage) {
            PrintFootEveryPage = printFootEveryPage;
        }

        public boolean isPrintNullRows() {
            return PrintNullRows;
        }

        public void setPrintNullRows(boolean printNullRows) {
            PrintNullRows = printNullRows;
        }

        public boolean isPrintGridLine() {
            return PrintGridLine;
        }

        public void setPrintGridLine(boolean printGridLine) {
            PrintGridLine = printGridLine;
        }

        public boolean isPrintPresent() {
            return PrintPresent;
        }

        public void setPrintPresent(boolean printPresent) {
            PrintPresent = printPresent;
        }

        public int getPrintCorpForShort() {
            return PrintCorpForShort;
        }

        public void setPrintCorpForShort(int printCorpForShort) {
            PrintCorpForShort = printCorpForShort;
        }

        public boolean isPrintSubTotal() {
            return PrintSubTotal;
        }

        public void setPrintSubTotal(boolean printSubTotal) {
            PrintSubTotal = printSubTotal;
        }

        public boolean isPrintAllPage() {
            return PrintAllPage;
        }

        public void setPrintAllPage(boolean printAllPage) {
            PrintAllPage = printAllPage;
        }

        public int getStartPage() {
            return StartPage;
        }

        public void setStartPage(int startPage) {
            StartPage = startPage;
        }

        public int getEndPage() {
            return EndPage;
        }

        public void setEndPage(int endPage) {
            EndPage = endPage;
        }

        public String getPrintSort() {
            return PrintSort;
        }

        public void setPrintSort(String printSort) {
            PrintSort = printSort;
        }

        public String getPrintUnDisplayContent() {
            return PrintUnDisplayContent;
        }

        public void setPrintUnDisplayContent(String printUnDisplayContent) {
            PrintUnDisplayContent = printUnDisplayContent;
        }

        public String getPrintAdjustPageLen() {
            return PrintAdjustPageLen;
        }

        public void setPrintAdjustPageLen(String printAdjustPageLen) {
            PrintAdjustPageLen = printAdjustPageLen;
        }

        public int getPrintCopies() {
            return PrintCopies;
        }

        public void setPrintCopies(int printCopies) {
            PrintCopies = printCopies;
        }

        public int getPrintIntervalRow() {
            return PrintIntervalRow;
        }

        public void setPrintIntervalRow(int printIntervalRow) {
            PrintIntervalRow = printIntervalRow;
        }

        public int getStateMentAddRow() {
            return StateMentAddRow;
        }

        public void setStateMentAddRow(int stateMentAddRow) {
            StateMentAddRow = stateMentAddRow;
        }

        public int getFixItemAddRow() {
            return FixItemAddRow;
        }

        public void setFixItemAddRow(int fixItemAddRow) {
            FixItemAddRow = fixItemAddRow;
        }

        public int getUsePartAddRow() {
            return UsePartAddRow;
        }

        public void setUsePartAddRow(int usePartAddRow) {
            UsePartAddRow = usePartAddRow;
        }

        public int getOtherChargeAddRow() {
            return OtherChargeAddRow;
        }

        public void setOtherChargeAddRow(int otherChargeAddRow) {
            OtherChargeAddRow = otherChargeAddRow;
        }

        public int getReceDetailAddRow() {
            return ReceDetailAddRow;
        }

        public void setReceDetailAddRow(int receDetailAddRow) {
            ReceDetailAddRow = receDetailAddRow;
        }

        public int getPayDetailAddRow() {
            return PayDetailAddRow;
        }

        public void setPayDetailAddRow(int payDetailAddRow) {
            PayDetailAddRow = payDetailAddRow;
        }

        public boolean isBPrtPickUpGoods() {
            return bPrtPickUpGoods;
        }

        public void setBPrtPickUpGoods(boolean bPrtPickUpGoods) {
            this.bPrtPickUpGoods = bPrtPickUpGoods;
        }

        public int getPurchaseType() {
            return PurchaseType;
        }

        public void setPurchaseType(int purchaseType) {
            PurchaseType = purchaseType;
        }

        public int getQty() {
            return Qty;
        }

        public void setQty(int qty) {
            Qty = qty;
        }

        public int getPurchasePKID() {
            return PurchasePKID;
        }

        public void setPurchasePKID(int purchasePKID) {
            PurchasePKID = purchasePKID;
        }
    }

    /**
     * Describes one printer entry from the outer Printer list. It has three independent fields and
     * no behaviour.
     */
    public static class PrinterBean {

        /**
         * Stored as given, with no format or case check, so comparisons against another MAC string
         * depend on both using the same form.
         */
        private String MAC;
        private String PrinterName;
        /**
         * Reads 0 until setPKID is called.
         */
        private int PKID;

        public String getMAC() {
            return MAC;
        }

        public void setMAC(String MAC) {
            this.MAC = MAC;
        }

        public String getPrinterName() {
            return PrinterName;
        }

        public void setPrinterName(String PrinterName) {
            this.PrinterName = PrinterName;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }
    }
}
