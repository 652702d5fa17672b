/*
 * Serializable record of one parameter: its number, name, value and description, all kept as
 * Strings, so any numeric value must be parsed by the caller.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

import java.io.Serializable;

public class ParaList implements Serializable {

    private String ParaNo;
    private String ParaName;
    /**
     * Null until set; no default is supplied.
     */
    private String ParaValue;
    private String ParaDesc;

    public String getParaNo() {
        return ParaNo;
    }

    public void setParaNo(String ParaNo) {
        this.ParaNo = ParaNo;
    }

    public String getParaName() {
        return ParaName;
    }

    public void setParaName(String ParaName) {
        this.ParaName = ParaName;
    }

    public String getParaValue() {
        return ParaValue;
    }

    public void setParaValue(String ParaValue) {
        this.ParaValue = ParaValue;
    }

    public String getParaDesc() {
        return ParaDesc;
    }

    public void setParaDesc(String ParaDesc) {
        this.ParaDesc = ParaDesc;
    }
}
