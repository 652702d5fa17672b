/*
 * One price entry for an OE number: brand, OE number, price, price type and update time, all held
 * as text with no parsing or formatting.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;

/**
 * A reference price of an OE number (oe-search/price).
 */
public class EpcOeSearchPrice implements Serializable {
    private String brandName;
    private String oeCode;
    /**
     * The price is text, so comparing prices as Strings goes by characters: "9.00" sorts after
     * "10.00".
     */
    private String price;
    private String priceType;
    private String updateTime;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getOeCode() {
        return oeCode;
    }

    public void setOeCode(String oeCode) {
        this.oeCode = oeCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
