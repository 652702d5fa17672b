/*
 * Holds one remote address string, null until setRemoteIP is called.
 */
package project.sirui.newsrapp.home.bean;

public class UrlBean {

    private String RemoteIP;

    public String getRemoteIP() {
        return RemoteIP;
    }

    public void setRemoteIP(String value) {
        this.RemoteIP = value;
    }
}
