/*
 * Describes one membership card: its identity and dates, the balances it carries and a list of
 * consumable service entries. Each card kind is a boolean flag stored next to its amounts
 * (DiscountCard, ScoreCard, ConsumeCard, ValueCard, WashCard), but no getter or setter checks a
 * flag before touching those amounts. The outer class is not Serializable, while its nested
 * ConsumeListBean is, which is the only use of the Serializable import.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A new instance has false for every flag, 0 or 0.0 for every number, and null for every String
 * and for ConsumeList.
 */
public class VipCardInfoBean {

    private boolean Status;
    private String CardNo;
    private String CardSN;
    private int CorpID;
    private int XCustomerID;
    private String CardName;
    private String CreateOperator;
    private String GenDate;
    private String StartDate;
    private String EndDate;
    /**
     * bEnd is exposed as isBEnd and setBEnd with a capital B, unlike the isb style of the
     * b-prefixed flags in VehicleInfoBean.
     */
    private boolean bEnd;
    private boolean DiscountCard;
    /**
     * WorkDiscount and PartDiscount are doubles here but Strings in VehicleInfoBean, so moving
     * them across needs formatting or parsing, and no range is enforced on them.
     */
    private double WorkDiscount;
    private double PartDiscount;
    private double DiscountCurr;
    private boolean ScoreCard;
    /**
     * Score, sumScore and useScore are separate ints that the class never reconciles; setting
     * sumScore to 100 and useScore to 30 leaves Score at whatever it was, not 70.
     */
    private int Score;
    private boolean ConsumeCard;
    private double ConsumeCurr;
    private boolean ValueCard;
    private double Value;
    private double ValueDiscount;
    private double ValueCurr;
    /**
     * WashCount, AvgWashPrice and WashCurr are stored independently; with a count of 4 and an
     * average of 25.0, WashCurr is not derived as 100.0 but keeps its last set value.
     */
    private boolean WashCard;
    private int WashCount;
    private double AvgWashPrice;
    private double WashCurr;
    private String Remarks;
    private int VendorInno;
    private String CardPWD;
    private int sumScore;
    private int useScore;
    private double sumConsume;
    /**
     * setConsumeList keeps the very list it is given and getConsumeList returns that same list, so
     * a change made through either, such as toggling an entry's selected flag, is seen by the
     * other; the field is null until set.
     */
    private List<ConsumeListBean> ConsumeList;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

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

    /**
     * The return type is Object, so the double field is autoboxed to a Double and callers must
     * cast or unbox it, while the setter still takes a primitive double.
     */
    public Object getDiscountCurr() {
        return DiscountCurr;
    }

    public void setDiscountCurr(double DiscountCurr) {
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

    public String getCardPWD() {
        return CardPWD;
    }

    public void setCardPWD(String CardPWD) {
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

    public double getSumConsume() {
        return sumConsume;
    }

    public void setSumConsume(double sumConsume) {
        this.sumConsume = sumConsume;
    }
    public List<ConsumeListBean> getConsumeList() {
        return ConsumeList;
    }

    public void setConsumeList(List<ConsumeListBean> ConsumeList) {
        this.ConsumeList = ConsumeList;
    }

    /**
     * One entry of a card's ConsumeList; it implements Serializable on its own, so entries can be
     * serialized even though the enclosing card class cannot.
     */
    public static class ConsumeListBean implements Serializable{
        /**
         * selected is not part of the job data; it starts false for each new entry and carries
         * caller-side state beside the job fields.
         */
        private boolean selected;
        private int PKID;
        private String JobNo;
        private String JobName;
        /**
         * JobPrice and Counts are kept apart and no total is computed; an entry with JobPrice 50.0
         * and Counts 3 still reports 50.0, leaving any multiplication to the caller.
         */
        private double JobPrice;
        private String Remarks;
        private int Counts;

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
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

        public double getJobPrice() {
            return JobPrice;
        }

        public void setJobPrice(double JobPrice) {
            this.JobPrice = JobPrice;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public int getCounts() {
            return Counts;
        }

        public void setCounts(int Counts) {
            this.Counts = Counts;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
