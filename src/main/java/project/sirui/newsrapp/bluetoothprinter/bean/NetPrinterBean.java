/*
 * Describes one network printer: a numeric PKID, corporation and contact names, printer name,
 * remarks, IP, MAC and host name, plus CheckPrinter and isSelect flags. The hand-written getters
 * and setters take the place of Lombok's, because Lombok skips generating methods that already
 * exist. @Data still generates equals and hashCode over every field.
 */
package project.sirui.newsrapp.bluetoothprinter.bean;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class NetPrinterBean {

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
     * Included in the Lombok-generated equals and hashCode, so flipping it changes the hash of an
     * instance that is already stored in a HashSet.
     */
    private boolean isSelect;

    public boolean isCheckPrinter() {
        return CheckPrinter;
    }

    public void setCheckPrinter(boolean checkPrinter) {
        CheckPrinter = checkPrinter;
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

    public void setCorpName(String corpName) {
        CorpName = corpName;
    }

    public String getConnectMan() {
        return ConnectMan;
    }

    public void setConnectMan(String connectMan) {
        ConnectMan = connectMan;
    }

    public String getPrinterName() {
        return PrinterName;
    }

    public void setPrinterName(String printerName) {
        PrinterName = printerName;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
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

    public void setHostName(String hostName) {
        HostName = hostName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
