package project.sirui.epclib.entity;

import java.io.Serializable;

/**
 * A part keyword searched before (history/part).
 */
public class EpcHistoryPart implements Serializable {
    private String str;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

}
