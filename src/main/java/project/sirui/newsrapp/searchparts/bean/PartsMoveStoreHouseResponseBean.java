package project.sirui.newsrapp.searchparts.bean;

import java.io.Serializable;

/**
 * One row of GetMoveStorePart (移仓查件): a stock line of a part in one depot/ware. It is listed by
 * PartsListActivity and handed on, as a Serializable extra, to PartsDetailActivity and
 * MoveDetailActivity. Ids come as text and are turned into ints by ConvertUtils.string2Int.
 */
public class PartsMoveStoreHouseResponseBean implements Serializable {

    private String PartInno; //配件内码
    private String sWareProperty; //配货性质
    private String StockPKID; //库存记录ID
    private String StockFlags; //其它标志
    private String PartNo; //配件编码
    private String PartNo_A; //产品编号
    private String NameC; //配件名称
    private String Brand; //品牌
    private String Factory; //产地
    private String Model; //规格
    private String sType; //车型
    private String Depot; //仓库
    private String Ware; //货位
    private double Qty; //实际数
    private double VQty; //动态数
    private String InWayQty; //采购在途
    private String OrderQty; //在订
    private String InputNo; //批次号
    private String ProductNo; //批次号(入库单)
    private boolean bImage; //是否有图片

    public String getPartInno() {
        return PartInno;
    }

    public String getSWareProperty() {
        return sWareProperty;
    }

    public String getStockPKID() {
        return StockPKID;
    }

    public String getStockFlags() {
        return StockFlags;
    }

    public String getPartNo() {
        return PartNo;
    }

    public String getPartNo_A() {
        return PartNo_A;
    }

    public String getNameC() {
        return NameC;
    }

    public String getBrand() {
        return Brand;
    }

    public String getFactory() {
        return Factory;
    }

    public String getModel() {
        return Model;
    }

    public String getStype() {
        return sType;
    }

    public String getDepot() {
        return Depot;
    }

    public String getWare() {
        return Ware;
    }

    public double getQty() {
        return Qty;
    }

    public double getVQty() {
        return VQty;
    }

    public String getInWayQty() {
        return InWayQty;
    }

    public String getOrderQty() {
        return OrderQty;
    }

    public String getInputNo() {
        return InputNo;
    }

    public String getProductNo() {
        return ProductNo;
    }

    public boolean isBImage() {
        return bImage;
    }
}
