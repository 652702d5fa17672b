/*
 * Groups report templates and printers for receipt printing and implements IPrintResponseData,
 * like PrintBarcodeBean. Its templates carry RptNo and RptName plus two text fields,
 * UnDisContentDict and SortDict, kept as raw strings with no parsing here. Its PrinterBean repeats
 * PrintBarcodeBean.PrinterBean field for field but is a separate type, so neither can be assigned
 * to the other.
 */
package project.sirui.newsrapp.bluetoothprinter.bean;

import java.util.List;

public class PrintReceiptBean implements IPrintResponseData{

    /**
     * Stored by reference and null until set; the getter returns the same list, so a caller's
     * changes to it show up here.
     */
    private List<RptTemplateBean> RptTemplate;
    private List<PrinterBean> Printer;

    public List<PrintReceiptBean.RptTemplateBean> getRptTemplate() {
        return RptTemplate;
    }

    public void setRptTemplate(List<PrintReceiptBean.RptTemplateBean> rptTemplate) {
        RptTemplate = rptTemplate;
    }

    public List<PrintReceiptBean.PrinterBean> getPrinter() {
        return Printer;
    }

    public void setPrinter(List<PrintReceiptBean.PrinterBean> printer) {
        Printer = printer;
    }


    /**
     * Receipt template with no TemplateType or IsUrl, unlike PrintBarcodeBean.RptTemplateBean;
     * PKID reads 0 when it was never set.
     */
    public static class RptTemplateBean {

        private int PKID;
        private String RptNo;
        private String RptName;
        /**
         * Held as one unparsed String; nothing in this class splits it or checks its contents.
         */
        private String UnDisContentDict;
        private String SortDict;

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

        public String getUnDisContentDict() {
            return UnDisContentDict;
        }

        public void setUnDisContentDict(String UnDisContentDict) {
            this.UnDisContentDict = UnDisContentDict;
        }

        public String getSortDict() {
            return SortDict;
        }

        public void setSortDict(String SortDict) {
            this.SortDict = SortDict;
        }
    }

    /**
     * Has no equals or hashCode, so a list's contains or indexOf matches only the same instance;
     * isSelect and CheckPrinter both start false.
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
         * Sets nothing, so strings start null, PKID starts at 0 and both flags start false.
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
