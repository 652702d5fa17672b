/*
 * Carries one part added by scanning during a fast stocktake: part number and master-record value,
 * Chinese name, brand, factory, substitute part number, quantity, purchase price and location
 * quality. Every value is stored and returned unchanged.
 */
package project.sirui.newsrapp.convenientinventory.bean;

public class FastTakeStockAddPart {
    private String PartNo;                              //扫描的配件
    /**
     * Kept as an int although its comment describes a yes or no; the class applies no range to it.
     */
    private int PartInno;                               //是否存在主档
    private String NameC;                               //扫描的配件中文名称
    private String sWareProperty;                       //上货位质量
    private String Brand;                               //品牌
    private String Factory;                             //厂家
    private String PartNo_A;                            //替代关系品号
    /**
     * Qty and Iprc are Strings returned exactly as set, with no parsing or rounding, unlike the
     * formatting getters of FastTakeStockPart.
     */
    private String Qty;                                 //数量
    private String Iprc;                                //进货价格
    private String SubRemarks;                          //单身备注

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

    public String getNameC() {
        return NameC;
    }

    public void setNameC(String nameC) {
        NameC = nameC;
    }

    /**
     * The getter and setter keep the field's lowercase s prefix in their names.
     */
    public String getsWareProperty() {
        return sWareProperty;
    }

    public void setsWareProperty(String sWareProperty) {
        this.sWareProperty = sWareProperty;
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

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getIprc() {
        return Iprc;
    }

    public void setIprc(String iprc) {
        Iprc = iprc;
    }
}
