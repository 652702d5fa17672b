/*
 * Serializable bean of getters and setters with no checks or defaults: unset strings stay null and
 * ids stay zero. ApiManager reads it from shared preferences under M8_QUERY on every request. It
 * uses m8Url as the fallback base for calls flagged "erp", and it sends the whole object as
 * URL-encoded JSON in the "m8-query" header.
 */
package project.sirui.commonlib.entity;

import java.io.Serializable;

/**
 * The M8 login the parts catalogue works under: ERP server, account set, company and user, plus
 * the M8 account server URL. Built by the host app and handed to the EPC bridge.
 */
public class EpcM8Query implements Serializable {
    /**
     * ApiManager serialises this object with Gson, so the field names become the JSON keys of the
     * header; renaming a field changes what the server receives.
     */
    private String serverUrl;
    private String dbAccount;
    private long corpID;
    private int parentCorpID;
    private String corpName;
    private String ztNote;
    private String crmCustomerName;
    private long userID;
    private String userPhone;
    private String userName;
    /**
     * Base URL that calls flagged "erp" fall back to when the stored configuration gives no ERP
     * address; an empty value counts as absent.
     */
    private String m8Url;

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getDbAccount() {
        return dbAccount;
    }

    public void setDbAccount(String dbAccount) {
        this.dbAccount = dbAccount;
    }

    public long getCorpID() {
        return corpID;
    }

    public void setCorpID(long corpID) {
        this.corpID = corpID;
    }

    public int getParentCorpID() {
        return parentCorpID;
    }

    public void setParentCorpID(int parentCorpID) {
        this.parentCorpID = parentCorpID;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getZtNote() {
        return ztNote;
    }

    public void setZtNote(String ztNote) {
        this.ztNote = ztNote;
    }

    public String getCrmCustomerName() {
        return crmCustomerName;
    }

    public void setCrmCustomerName(String crmCustomerName) {
        this.crmCustomerName = crmCustomerName;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getM8Url() {
        return m8Url;
    }

    public void setM8Url(String m8Url) {
        this.m8Url = m8Url;
    }
}
