/*
 * Holds seven values for one part, six Strings and an int codeType; it only stores them, derives
 * no field and validates nothing.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;

/**
 * What the part-detail page is opened with: the OE number (code), its brand and part data.
 */
public class LocalPartDetail implements Serializable {
    private String brandCode;
    private String code;
    /**
     * codeType is an int, so when never set it reads 0; any distinction between kinds of code
     * rests on values chosen by callers.
     */
    private int codeType;
    private String name;
    private String model;
    /**
     * quantity stays text, matching the String quantity in the structure-tree part types, so it
     * can be copied from them without parsing.
     */
    private String quantity;
    private String remark;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
