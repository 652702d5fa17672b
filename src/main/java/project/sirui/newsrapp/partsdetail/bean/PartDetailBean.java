/*
 * Holds the full detail record of one part: numbering, names, brand, factory, vehicle series and
 * model, unit, type, many price values and an image path. All fields are plain values with
 * matching getters and setters; nothing is derived or checked, so unset strings are null and unset
 * numbers 0.
 */
package project.sirui.newsrapp.partsdetail.bean;

public class PartDetailBean {
    /**
     * TopNum and BotNum are strings, not numbers, so any arithmetic on them needs parsing first.
     */
    private String TopNum;
    private String BotNum;
    private String CurType;
    private double Prices;
    /**
     * Lowercase partinno here, while PartDetailsBean uses PartInno; code copying between the two
     * must call each class's own accessor.
     */
    private int partinno;
    private String PartNo;
    private String NameC;
    private String Brand;
    private String Factory;
    private String Zjf;
    private String NameE;
    private String CarSeries;
    private String Stype;
    private String Model;
    private String Unit;
    private String PartType;
    private String FactMark;
    private String UnitCode;
    private String PartNo_A;
    /**
     * All prices from here on are doubles, so decimal amounts are binary approximations; round
     * before display or before comparing two prices for equality.
     */
    private double Iprc;
    private double TransetPrc;
    private double Oprc;
    /**
     * PTPrice's setter uses this.PTPrice because its parameter has the same name as the field; the
     * others use lowercase parameters.
     */
    private double PTPrice;
    private double Oprp;
    private double Oprd;
    /**
     * Oprp1 to Oprp4 are four separate fields, not an array; adding a fifth level means a new
     * field plus its getter and setter.
     */
    private double Oprp1;
    private double Oprp2;
    private double Oprp3;
    private double Oprp4;
    /**
     * Same kind of image path NewUrlBean holds, but reached here through getSPartImageUrl with a
     * capital S, while NewUrlBean uses getsPartImageUrl.
     */
    private String sPartImageUrl;


    public String getTopNum() {
        return TopNum;
    }

    /**
     * Setters assign the field directly with no trimming or null check, so an empty or null value
     * replaces the old one as is.
     */
    public void setTopNum(String topNum) {
        TopNum = topNum;
    }

    public String getBotNum() {
        return BotNum;
    }

    public void setBotNum(String botNum) {
        BotNum = botNum;
    }

    public String getCurType() {
        return CurType;
    }

    public void setCurType(String curType) {
        CurType = curType;
    }

    public double getPrices() {
        return Prices;
    }

    public void setPrices(double prices) {
        Prices = prices;
    }

    public int getPartinno() {
        return partinno;
    }

    public void setPartinno(int partinno) {
        this.partinno = partinno;
    }

    public String getPartNo() {
        return PartNo;
    }

    public void setPartNo(String partNo) {
        PartNo = partNo;
    }

    public String getNameC() {
        return NameC;
    }

    public void setNameC(String nameC) {
        NameC = nameC;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getFactory() {
        return Factory;
    }

    public void setFactory(String factory) {
        Factory = factory;
    }

    public String getZjf() {
        return Zjf;
    }

    public void setZjf(String zjf) {
        Zjf = zjf;
    }

    public String getNameE() {
        return NameE;
    }

    public void setNameE(String nameE) {
        NameE = nameE;
    }

    public String getCarSeries() {
        return CarSeries;
    }

    public void setCarSeries(String carSeries) {
        CarSeries = carSeries;
    }

    public String getStype() {
        return Stype;
    }

    public void setStype(String stype) {
        Stype = stype;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getPartType() {
        return PartType;
    }

    public void setPartType(String partType) {
        PartType = partType;
    }

    public String getFactMark() {
        return FactMark;
    }

    public void setFactMark(String factMark) {
        FactMark = factMark;
    }

    public String getUnitCode() {
        return UnitCode;
    }

    public void setUnitCode(String unitCode) {
        UnitCode = unitCode;
    }

    public String getPartNo_A() {
        return PartNo_A;
    }

    public void setPartNo_A(String partNo_A) {
        PartNo_A = partNo_A;
    }

    public double getIprc() {
        return Iprc;
    }

    public void setIprc(double iprc) {
        Iprc = iprc;
    }

    public double getTransetPrc() {
        return TransetPrc;
    }

    public void setTransetPrc(double transetPrc) {
        TransetPrc = transetPrc;
    }

    public double getOprc() {
        return Oprc;
    }

    public void setOprc(double oprc) {
        Oprc = oprc;
    }

    public double getPTPrice() {
        return PTPrice;
    }

    public void setPTPrice(double PTPrice) {
        this.PTPrice = PTPrice;
    }

    public double getOprp() {
        return Oprp;
    }

    public void setOprp(double oprp) {
        Oprp = oprp;
    }

    public double getOprd() {
        return Oprd;
    }

    public void setOprd(double oprd) {
        Oprd = oprd;
    }

    public double getOprp1() {
        return Oprp1;
    }

    public void setOprp1(double oprp1) {
        Oprp1 = oprp1;
    }

    public double getOprp2() {
        return Oprp2;
    }

    public void setOprp2(double oprp2) {
        Oprp2 = oprp2;
    }

    public double getOprp3() {
        return Oprp3;
    }

    public void setOprp3(double oprp3) {
        Oprp3 = oprp3;
    }

    public double getOprp4() {
        return Oprp4;
    }

    public void setOprp4(double oprp4) {
        Oprp4 = oprp4;
    }

    public String getSPartImageUrl() {
        return sPartImageUrl;
    }

    public void setSPartImageUrl(String sPartImageUrl) {
        this.sPartImageUrl = sPartImageUrl;
    }

}
