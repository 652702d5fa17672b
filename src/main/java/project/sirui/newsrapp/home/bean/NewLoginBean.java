/*
 * Holds one login choice as three strings: account-set name, id and remote address, each null
 * until set.
 */
package project.sirui.newsrapp.home.bean;

public class NewLoginBean {

    /// <summary>
    /// 账套名称
    /// </summary>
    private String ZTName;
    /// <summary>
    /// 账套唯一标识
    /// </summary>
    private String LoginID;
    /// <summary>
    /// 远程Ip地址
    /// </summary>
    private String RemoteIP;

    public String getZTName() {
        return ZTName;
    }

    public void setZTName(String value) {
        this.ZTName = value;
    }


    /**
     * LoginID is a String here but an int in AccountBean and LogReturnBean, so moving it between
     * them needs a conversion.
     */
    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String value) {
        this.LoginID = value;
    }


    public String getRemoteIP() {
        return RemoteIP;
    }

    public void setRemoteIP(String value) {
        this.RemoteIP = value;
    }

}
