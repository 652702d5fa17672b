/*
 * Holds one card's customer, number, name, end flag, score, value and vendor fields, and shows the
 * card number as its IViewData view text.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

public class VipCard implements IViewData {
    private int CustomerID;
    private String CardNo;
    private String CardName;
    /**
     * IsEnd is kept as an int, not a boolean; nothing in this class gives its values a meaning.
     */
    private int IsEnd;
    private int Score;
    /**
     * PKID is an int here but a String in SaveWash, so values moving between the two need
     * conversion.
     */
    private int PKID;
    private int VendorInno;
    private double Value;

    public double getValue() {
        return Value;
    }

    public void setValue(double value) {
        Value = value;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int vendorInno) {
        VendorInno = vendorInno;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(int customerID) {
        CustomerID = customerID;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public int getIsEnd() {
        return IsEnd;
    }

    public void setIsEnd(int isEnd) {
        IsEnd = isEnd;
    }

    @Override
    public String getViewText() {
        return getCardNo();
    }
}
