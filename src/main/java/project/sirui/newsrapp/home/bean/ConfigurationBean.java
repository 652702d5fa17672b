/*
 * Pairs a remote address with a note string; both are plain fields that stay null until set and
 * are stored without any check.
 */
package project.sirui.newsrapp.home.bean;

public class ConfigurationBean {

    private String RemoteIP;
    private String ztNote;


    public String getRemoteIP() {
        return RemoteIP;
    }

    public void setRemoteIP(String value) {
        this.RemoteIP = value;
    }

    public String getZtNote() {
        return ztNote;
    }

    public void setZtNote(String ztNote) {
        this.ztNote = ztNote;
    }
}
