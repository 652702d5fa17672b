/*
 * Describes one member card of a customer: its number, serial, corp, customer, name, creator,
 * dates, an end flag, and several card features. Each feature is a boolean flag paired with its
 * own balance or counter fields, for discount, score, consume, value and wash. The card also
 * carries a list of per-job consumption entries. The class only stores values. Nothing here checks
 * that a feature's fields agree with its flag, that dates are in order, or that any total matches
 * its parts.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean;

import java.util.List;

public class MemberListBean {


    /**
     * CorpID : 6001
     * VendorInno : 0
     * GenDate : 2016-01-02
     * StartDate : 2016-01-02
     * EndDate : 2018-01-02
     * bEnd : false
     * DiscountCard : true
     * WorkDiscount : 100
     * PartDiscount : 100
     * DiscountCurr : null
     * ScoreCard : false
     * Score : 0
     * ConsumeCard : true
     * ConsumeCurr : 3000
     * ValueCard : true
     * Value : 2245
     * ValueDiscount : 100
     * ValueCurr : 0
     * WashCard : true
     * WashCount : 148
     * AvgWashPrice : 38
     * WashCurr : 5624
     * Remarks :
     * PKID : 14092811
     * CardPWD : null
     * sumScore : 0
     * useScore : 0
     * sumConsume : null
     */

    private String CardNo;
    private String CardSN;
    private int CorpID;
    private int XCustomerID;
    private String CardName;
    private String CreateOperator;
    /**
     * GenDate, StartDate and EndDate are kept as strings, as in the sample's yyyy-MM-dd form. No
     * parsing happens here. In that fixed-width form a plain string comparison orders dates
     * correctly.
     */
    private String GenDate;
    private String StartDate;
    private String EndDate;
    /**
     * Its accessors are isBEnd and setBEnd. It defaults to false when never set.
     */
    private boolean bEnd;
    /**
     * DiscountCard gates the discount group that follows: WorkDiscount, PartDiscount and
     * DiscountCurr. All three are stored whether or not the flag is true.
     */
    private boolean DiscountCard;
    private double WorkDiscount;
    private double PartDiscount;
    /**
     * DiscountCurr, CardPWD and sumConsume are typed Object and are null in the sample. Callers
     * must check for null and the runtime type before treating them as numbers or text.
     */
    private Object DiscountCurr;
    /**
     * ScoreCard pairs with Score. sumScore and useScore further down are separate integer
     * counters, and no relation between them is computed here.
     */
    private boolean ScoreCard;
    private int Score;
    private boolean ConsumeCard;
    /**
     * ConsumeCurr is the consume feature's amount, 3000 in the sample. It is a double, so it is
     * not rounded when stored.
     */
    private double ConsumeCurr;
    /**
     * The value feature has three doubles: Value, ValueDiscount and ValueCurr. In the sample they
     * are 2245, 100 and 0, and the class does not keep them consistent.
     */
    private boolean ValueCard;
    private double Value;
    private double ValueDiscount;
    private double ValueCurr;
    private boolean WashCard;
    /**
     * WashCount is an int, while AvgWashPrice and WashCurr are doubles. In the sample, WashCurr
     * 5624 equals WashCount 148 times AvgWashPrice 38, but the class neither computes nor enforces
     * that product.
     */
    private int WashCount;
    private double AvgWashPrice;
    private double WashCurr;
    private String Remarks;
    /**
     * VendorInno is 0 in the sample. Like every int field, it also reads 0 when never set.
     */
    private int VendorInno;
    private Object CardPWD;
    private int sumScore;
    private int useScore;
    private Object sumConsume;
    /**
     * Stays null until setConsumeList is called, so callers must null-check before iterating. The
     * setter stores the given list itself, so later edits to that list show through the getter.
     */
    private List<ConsumeListBean> ConsumeList;

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    public String getCardSN() {
        return CardSN;
    }

    public void setCardSN(String CardSN) {
        this.CardSN = CardSN;
    }

    public int getCorpID() {
        return CorpID;
    }

    public void setCorpID(int CorpID) {
        this.CorpID = CorpID;
    }

    public int getXCustomerID() {
        return XCustomerID;
    }

    public void setXCustomerID(int XCustomerID) {
        this.XCustomerID = XCustomerID;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String CardName) {
        this.CardName = CardName;
    }

    public String getCreateOperator() {
        return CreateOperator;
    }

    public void setCreateOperator(String CreateOperator) {
        this.CreateOperator = CreateOperator;
    }

    public String getGenDate() {
        return GenDate;
    }

    public void setGenDate(String GenDate) {
        this.GenDate = GenDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public boolean isBEnd() {
        return bEnd;
    }

    public void setBEnd(boolean bEnd) {
        this.bEnd = bEnd;
    }

    public boolean isDiscountCard() {
        return DiscountCard;
    }

    public void setDiscountCard(boolean DiscountCard) {
        this.DiscountCard = DiscountCard;
    }

    public double getWorkDiscount() {
        return WorkDiscount;
    }

    public void setWorkDiscount(double WorkDiscount) {
        this.WorkDiscount = WorkDiscount;
    }

    public double getPartDiscount() {
        return PartDiscount;
    }

    public void setPartDiscount(double PartDiscount) {
        this.PartDiscount = PartDiscount;
    }

    public Object getDiscountCurr() {
        return DiscountCurr;
    }

    public void setDiscountCurr(Object DiscountCurr) {
        this.DiscountCurr = DiscountCurr;
    }

    public boolean isScoreCard() {
        return ScoreCard;
    }

    public void setScoreCard(boolean ScoreCard) {
        this.ScoreCard = ScoreCard;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public boolean isConsumeCard() {
        return ConsumeCard;
    }

    public void setConsumeCard(boolean ConsumeCard) {
        this.ConsumeCard = ConsumeCard;
    }

    public double getConsumeCurr() {
        return ConsumeCurr;
    }

    public void setConsumeCurr(double ConsumeCurr) {
        this.ConsumeCurr = ConsumeCurr;
    }

    public boolean isValueCard() {
        return ValueCard;
    }

    public void setValueCard(boolean ValueCard) {
        this.ValueCard = ValueCard;
    }

    public double getValue() {
        return Value;
    }

    public void setValue(double Value) {
        this.Value = Value;
    }

    public double getValueDiscount() {
        return ValueDiscount;
    }

    public void setValueDiscount(double ValueDiscount) {
        this.ValueDiscount = ValueDiscount;
    }

    public double getValueCurr() {
        return ValueCurr;
    }

    public void setValueCurr(double ValueCurr) {
        this.ValueCurr = ValueCurr;
    }

    public boolean isWashCard() {
        return WashCard;
    }

    public void setWashCard(boolean WashCard) {
        this.WashCard = WashCard;
    }

    public int getWashCount() {
        return WashCount;
    }

    public void setWashCount(int WashCount) {
        this.WashCount = WashCount;
    }

    public double getAvgWashPrice() {
        return AvgWashPrice;
    }

    public void setAvgWashPrice(double AvgWashPrice) {
        this.AvgWashPrice = AvgWashPrice;
    }

    public double getWashCurr() {
        return WashCurr;
    }

    public void setWashCurr(double WashCurr) {
        this.WashCurr = WashCurr;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int VendorInno) {
        this.VendorInno = VendorInno;
    }

    public Object getCardPWD() {
        return CardPWD;
    }

    public void setCardPWD(Object CardPWD) {
        this.CardPWD = CardPWD;
    }

    public int getSumScore() {
        return sumScore;
    }

    public void setSumScore(int sumScore) {
        this.sumScore = sumScore;
    }

    public int getUseScore() {
        return useScore;
    }

    public void setUseScore(int useScore) {
        this.useScore = useScore;
    }

    public Object getSumConsume() {
        return sumConsume;
    }

    public void setSumConsume(Object sumConsume) {
        this.sumConsume = sumConsume;
    }

    public List<ConsumeListBean> getConsumeList() {
        return ConsumeList;
    }

    public void setConsumeList(List<ConsumeListBean> ConsumeList) {
        this.ConsumeList = ConsumeList;
    }

    /**
     * One consumption entry of a card. It refers to its card through CardNo, a string, not through
     * an object link.
     */
    public static class ConsumeListBean {
        /**
         * PKID : 9334212
         * JobNo : NW00107
         * JobName : 美容装潢费
         * Remarks : null
         * JobPrice : 5000.0
         * Counts : 8
         */

        private int PKID;
        private String CardNo;
        private String JobNo;
        private String JobName;
        private String Remarks;
        /**
         * JobPrice is a double and Counts an int, 5000.0 and 8 in the sample. No per-entry total
         * is stored or derived here.
         */
        private double JobPrice;
        private int Counts;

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

        public String getJobNo() {
            return JobNo;
        }

        public void setJobNo(String JobNo) {
            this.JobNo = JobNo;
        }

        public String getJobName() {
            return JobName;
        }

        public void setJobName(String JobName) {
            this.JobName = JobName;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public double getJobPrice() {
            return JobPrice;
        }

        public void setJobPrice(double JobPrice) {
            this.JobPrice = JobPrice;
        }

        public int getCounts() {
            return Counts;
        }

        public void setCounts(int Counts) {
            this.Counts = Counts;
        }
    }
}
