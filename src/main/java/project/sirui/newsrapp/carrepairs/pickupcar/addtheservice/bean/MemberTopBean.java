/*
 * Summarises a member card in a few fields: corp, vendor inno, customer and record ids, card
 * number and name, and an integer end flag. It only stores values through its accessors.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean;

public class MemberTopBean {


    /**
     * CorpID : 6001
     * VendorInno : 0
     * PKID : 15060836
     * IsEnd : 0
     */

    private int CorpID;
    private int VendorInno;
    /**
     * Named CustomerID here, while MemberListBean names its customer field XCustomerID. Copying
     * between the two needs that mapping.
     */
    private int CustomerID;
    private int PKID;
    private String CardNo;
    private String CardName;
    /**
     * IsEnd is an int, 0 in the sample, not a boolean like MemberListBean's bEnd. Tests must
     * compare it against a number.
     */
    private int IsEnd;

    public int getCorpID() {
        return CorpID;
    }

    public void setCorpID(int CorpID) {
        this.CorpID = CorpID;
    }

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int VendorInno) {
        this.VendorInno = VendorInno;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(int CustomerID) {
        this.CustomerID = CustomerID;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String CardName) {
        this.CardName = CardName;
    }

    public int getIsEnd() {
        return IsEnd;
    }

    public void setIsEnd(int IsEnd) {
        this.IsEnd = IsEnd;
    }
}
