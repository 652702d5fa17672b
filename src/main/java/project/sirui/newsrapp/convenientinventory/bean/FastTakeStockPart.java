/*
 * Describes one part line in a stocktake: identity and names, depot and location, barcode, held,
 * current, counted and converted quantities, cost prices, and the previous stocktake's location,
 * quantities, prices and result. Setters store values as given, but the getters for MyQty, HisQty,
 * Qty, VQty, Iprc, NIprc, PDIprc, PDQty and PIQty pass the stored string through
 * CommonUtils.keepStringTwoDecimal, so what a caller reads back can differ from what it set.
 * getPDQty2 reads PDQty untouched; PDBeforeIprc and all other fields are returned raw.
 */
package project.sirui.newsrapp.convenientinventory.bean;

import project.sirui.newsrapp.utils.tool.CommonUtils;

public class FastTakeStockPart {
    private String PartNo;                                      //品号
    private int PartInno;                                       //配件ID
    /**
     * Despite the Str suffix this is an int code; the setter accepts any int, not only the three
     * listed values.
     */
    private int ShowStatusStr;                                  //显示状态  1.正常显示 2.默认匹配显示 3.扫描匹配显示
    private String NameC;                                       //中文名称
    private String Brand;                                       //品牌
    private String Factory;                                     //厂家
    private String PartNo_A;                                    //替代关系品号
    /**
     * Depot, Ware and WarePKID hold the current location, while PDDepot, PDWare and PDWareProperty
     * hold the last stocktake's; the class never compares them.
     */
    private String ProductNo;                                   //车系
    private String Depot;                                       //仓库
    private String Ware;                                        //货位
    private String BarCode;                                     //配件条码
    private String sWareProperty;                               //上货位质量
    /**
     * MyQty, HisQty, Qty and VQty keep the raw strings that were set; formatting happens only on
     * read, so passing a getter's output back to a setter stores the formatted text.
     */
    private String MyQty;                                       //存货数量
    private String HisQty;                                      //目前库存数量
    private String Qty;                                         //当次盘点库存数量
    private String VQty;                                        //当次盘点折换数量
    private String Iprc;                                        //目前库存成本价
    private String NIprc;                                       //当次盘点含税成本价
    private String InventoryDate;                               //最近一次盘点时间
    private String PDDepot;                                     //上次盘点的仓库
    private String PDWare;                                      //上次盘点的货位
    private String PDWareProperty;                              //上次盘点的配件货位质量
    /**
     * Unlike the other price fields, this one has no formatter on its getter and is returned
     * exactly as set.
     */
    private String PDBeforeIprc;                                //上次盘点前的成本价
    private String InventoryDateRemark;
    private String PDIprc;                                      //上次盘点的含税成本价
    private String PDQty;                                       //上次盘点的数量
    /**
     * A String here, while FastTakeStock keeps its PIQty as a double.
     */
    private String PIQty;                                       //上次盘点的折换数量
    /**
     * Stored as any int; the three listed codes are not enforced.
     */
    private int IsStocks;                                       //上次盘点的结果  -1.盘亏 0.盘平 1.盘盈
    /**
     * Being a boolean, this separates only gain from no gain, unlike the three-way IsStocks.
     */
    private boolean IsStocksNew;                                //本次盘点的结果  true(盘盈),false(盘平),false(盘亏)
    private int WarePKID;                                       //货位ID
    private int UseNCbPrc;                                      //是否使用含税成本价（0.否 1.是）
    /**
     * PKID identifies the detail line, apart from PartInno and WarePKID; nothing here ties the
     * three together.
     */
    private int PKID;                                           //明细ID
    private String SubRemarks;                                  //单身备注
    private String Model;                                       //车型
    private String SType;

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getPDDepot() {
        return PDDepot;
    }

    public void setPDDepot(String PDDepot) {
        this.PDDepot = PDDepot;
    }

    public String getPDWare() {
        return PDWare;
    }

    public void setPDWare(String PDWare) {
        this.PDWare = PDWare;
    }

    public String getPDWareProperty() {
        return PDWareProperty;
    }

    public void setPDWareProperty(String PDWareProperty) {
        this.PDWareProperty = PDWareProperty;
    }

    public String getPDBeforeIprc() {
        return PDBeforeIprc;
    }

    public void setPDBeforeIprc(String PDBeforeIprc) {
        this.PDBeforeIprc = PDBeforeIprc;
    }

    public String getPartNo() {
        return PartNo;
    }

    public void setPartNo(String partNo) {
        PartNo = partNo;
    }

    public int getPartInno() {
        return PartInno;
    }

    public void setPartInno(int partInno) {
        PartInno = partInno;
    }

    public int getShowStatusStr() {
        return ShowStatusStr;
    }

    public void setShowStatusStr(int showStatusStr) {
        ShowStatusStr = showStatusStr;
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

    public String getPartNo_A() {
        return PartNo_A;
    }

    public void setPartNo_A(String partNo_A) {
        PartNo_A = partNo_A;
    }

    public String getProductNo() {
        return ProductNo;
    }

    public void setProductNo(String productNo) {
        ProductNo = productNo;
    }

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String depot) {
        Depot = depot;
    }

    public String getWare() {
        return Ware;
    }

    public void setWare(String ware) {
        Ware = ware;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    /**
     * Accessor names keep the lowercase s prefix: getsWareProperty and setsWareProperty.
     */
    public String getsWareProperty() {
        return sWareProperty;
    }

    public void setsWareProperty(String sWareProperty) {
        this.sWareProperty = sWareProperty;
    }

    public String getMyQty() {
        return CommonUtils.keepStringTwoDecimal(MyQty);
    }

    public void setMyQty(String myQty) {
        MyQty = myQty;
    }

    public String getHisQty() {
        return CommonUtils.keepStringTwoDecimal(HisQty);
    }

    public void setHisQty(String hisQty) {
        HisQty = hisQty;
    }

    /**
     * The formatter runs on every call, so repeated reads recompute the text from the stored Qty
     * rather than caching it.
     */
    public String getQty() {
        return CommonUtils.keepStringTwoDecimal(Qty);
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getVQty() {
        return CommonUtils.keepStringTwoDecimal(VQty);
    }

    /**
     * The parameter is named qty, but it sets VQty, not Qty.
     */
    public void setVQty(String qty) {
        VQty = qty;
    }

    /**
     * The current cost price is formatted on each read, while the stored value stays as set.
     */
    public String getIprc() {
        return CommonUtils.keepStringTwoDecimal(Iprc);
    }

    public void setIprc(String iprc) {
        Iprc = iprc;
    }

    public String getNIprc() {
        return CommonUtils.keepStringTwoDecimal(NIprc);
    }

    public void setNIprc(String NIprc) {
        this.NIprc = NIprc;
    }

    public String getPDIprc() {
        return CommonUtils.keepStringTwoDecimal(PDIprc);
    }

    public void setPDIprc(String PDIprc) {
        this.PDIprc = PDIprc;
    }

    /**
     * InventoryDate and InventoryDateRemark are plain strings; no date parsing or formatting
     * happens here.
     */
    public String getInventoryDate() {
        return InventoryDate;
    }

    public void setInventoryDate(String inventoryDate) {
        InventoryDate = inventoryDate;
    }

    public int getWarePKID() {
        return WarePKID;
    }

    public void setWarePKID(int warePKID) {
        WarePKID = warePKID;
    }

    public int getIsStocks() {
        return IsStocks;
    }

    public void setIsStocks(int isStocks) {
        IsStocks = isStocks;
    }

    /**
     * These accessors drop the Is prefix of IsStocksNew, while IsStocks keeps getIsStocks and
     * setIsStocks.
     */
    public boolean isStocksNew() {
        return IsStocksNew;
    }

    public void setStocksNew(boolean stocksNew) {
        IsStocksNew = stocksNew;
    }

    public String getInventoryDateRemark() {
        return InventoryDateRemark;
    }

    public void setInventoryDateRemark(String inventoryDateRemark) {
        InventoryDateRemark = inventoryDateRemark;
    }

    public String getPDQty() {
        return CommonUtils.keepStringTwoDecimal(PDQty);
    }

    /**
     * getPDQty and getPDQty2 read the same field, but only the first applies the formatter, so two
     * reads of one line can give different text.
     */
    public String getPDQty2() {
        return PDQty;
    }

    /**
     * This one setter feeds both PDQty getters.
     */
    public void setPDQty(String PDQty) {
        this.PDQty = PDQty;
    }

    public String getPIQty() {
        return CommonUtils.keepStringTwoDecimal(PIQty);
    }

    public void setPIQty(String PIQty) {
        this.PIQty = PIQty;
    }

    public int getUseNCbPrc() {
        return UseNCbPrc;
    }

    public void setUseNCbPrc(int useNCbPrc) {
        UseNCbPrc = useNCbPrc;
    }

    public String getSubRemarks() {
        return SubRemarks;
    }

    public void setSubRemarks(String subRemarks) {
        SubRemarks = subRemarks;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getSType() {
        return SType;
    }

    public void setSType(String SType) {
        this.SType = SType;
    }
}
