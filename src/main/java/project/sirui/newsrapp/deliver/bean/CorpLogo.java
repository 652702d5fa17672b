/*
 * Holds four company display strings (name, telephone number, address and a logo value) behind
 * plain getters and setters. Each accessor stores or returns exactly what it is given, so every
 * value is null until set.
 */
package project.sirui.newsrapp.deliver.bean;

public class CorpLogo {
    private String CorpName;
    private String CorpTelNo;
    private String CorpAddress;
    private String Corplogo;

    public String getCorpName() {
        return CorpName;
    }

    public void setCorpName(String corpName) {
        CorpName = corpName;
    }

    public String getCorpTelNo() {
        return CorpTelNo;
    }

    public void setCorpTelNo(String corpTelNo) {
        CorpTelNo = corpTelNo;
    }

    public String getCorpAddress() {
        return CorpAddress;
    }

    public void setCorpAddress(String corpAddress) {
        CorpAddress = corpAddress;
    }

    public String getCorplogo() {
        return Corplogo;
    }

    public void setCorplogo(String corplogo) {
        Corplogo = corplogo;
    }
}
