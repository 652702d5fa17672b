/*
 * Groups three lists for barcode printing: local templates, remote templates and printers. It
 * implements the empty IPrintResponseData marker shared with PrintReceiptBean, so both can be
 * passed around as one type. The setters store the given list references without copying, so
 * callers share them, and any list that was never set reads back as null. Each nested class is a
 * plain holder with no equals or hashCode.
 */
package project.sirui.newsrapp.bluetoothprinter.bean;

import java.util.List;

public class PrintBarcodeBean implements IPrintResponseData{

    private List<RptTemplateLocalBean> RptTemplateLocal;
    private List<RptTemplateBean> RptTemplate;
    private List<PrinterBean> Printer;


    public List<PrintBarcodeBean.RptTemplateLocalBean> getRptTemplateLocal() {
        return RptTemplateLocal;
    }

    public void setRptTemplateLocal(List<PrintBarcodeBean.RptTemplateLocalBean> rptTemplateLocal) {
        RptTemplateLocal = rptTemplateLocal;
    }

    public List<PrintBarcodeBean.RptTemplateBean> getRptTemplate() {
        return RptTemplate;
    }

    public void setRptTemplate(List<PrintBarcodeBean.RptTemplateBean> rptTemplate) {
        RptTemplate = rptTemplate;
    }


    public List<PrintBarcodeBean.PrinterBean> getPrinter() {
        return Printer;
    }

    public void setPrinter(List<PrintBarcodeBean.PrinterBean> printer) {
        Printer = printer;
    }


    /**
     * Local template entry with PKID, RptName and two int codes, RptType and TemplateType; an int
     * never set reads 0, so an unset code cannot be told apart from a real 0.
     */
    public static class RptTemplateLocalBean {

        private int PKID;
        private String RptName;
        private int RptType;
        private int TemplateType;

        public int getRptType() {
            return RptType;
        }

        public void setRptType(int rptType) {
            RptType = rptType;
        }

        public int getTemplateType() {
            return TemplateType;
        }

        public void setTemplateType(int TemplateType) {
            this.TemplateType = TemplateType;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getRptName() {
            return RptName;
        }

        public void setRptName(String RptName) {
            this.RptName = RptName;
        }
    }

    /**
     * Remote template entry; unlike the local entry it has RptNo and IsUrl but no RptType.
     */
    public static class RptTemplateBean {

        private int TemplateType;
        /**
         * Kept as a String rather than a boolean, so any test of it works on text and must allow
         * for null.
         */
        private String IsUrl;
        private int PKID;
        private String RptNo;
        private String RptName;

        public int getTemplateType() {
            return TemplateType;
        }

        public void setTemplateType(int TemplateType) {
            this.TemplateType = TemplateType;
        }

        public String getIsUrl() {
            return IsUrl;
        }

        public void setIsUrl(String IsUrl) {
            this.IsUrl = IsUrl;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getRptNo() {
            return RptNo;
        }

        public void setRptNo(String RptNo) {
            this.RptNo = RptNo;
        }

        public String getRptName() {
            return RptName;
        }

        public void setRptName(String RptName) {
            this.RptName = RptName;
        }
    }

    /**
     * Has the same fields as NetPrinterBean and PrintReceiptBean.PrinterBean but is an unrelated
     * type without Lombok, so moving values between them means copying field by field.
     */
    public static class PrinterBean {
        private boolean isSelect;
        private boolean CheckPrinter;
        private int PKID;
        private String CorpName;
        private String ConnectMan;
        private String PrinterName;
        private String Remarks;
        private String IP;
        private String MAC;
        private String HostName;

        /**
         * Sets nothing, so both flags start false, PKID starts at 0 and every string starts null.
         */
        public PrinterBean() {

        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isCheckPrinter() {
            return CheckPrinter;
        }

        public void setCheckPrinter(boolean CheckPrinter) {
            this.CheckPrinter = CheckPrinter;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getCorpName() {
            return CorpName;
        }

        public void setCorpName(String CorpName) {
            this.CorpName = CorpName;
        }

        public String getConnectMan() {
            return ConnectMan;
        }

        public void setConnectMan(String ConnectMan) {
            this.ConnectMan = ConnectMan;
        }

        public String getPrinterName() {
            return PrinterName;
        }

        public void setPrinterName(String PrinterName) {
            this.PrinterName = PrinterName;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getIP() {
            return IP;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }

        public String getMAC() {
            return MAC;
        }

        public void setMAC(String MAC) {
            this.MAC = MAC;
        }

        public String getHostName() {
            return HostName;
        }

        public void setHostName(String HostName) {
            this.HostName = HostName;
        }
    }
}
