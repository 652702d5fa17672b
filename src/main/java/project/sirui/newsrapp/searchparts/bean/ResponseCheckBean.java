/*
 * Holds one instant-stock result row; Lombok generates accessors, equals, hashCode, toString, an
 * empty constructor and an all-fields constructor taking fields in declaration order.
 */
package project.sirui.newsrapp.searchparts.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Function: 即时库存响应实体类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResponseCheckBean implements Serializable {

    private String ProductNo;
    private String Depot;
    private String Ware;
    private String sWareProperty;
    private double Qty;
    private double vqty;
    private String Remarks;
    private int Partinno;
    private String PartNo;
    private String NameC;
    private String sType;
    private String Brand;
    private String Factory;
    private String Unit;
    private double iprc;
    private double StockIprc;
    private double StockNiprc;
    private int RowNo;
    private boolean InstocksID;
    private boolean bImage;
    /**
     * Unlike its neighbours this field has no private modifier, so code in the package can read it
     * directly; Lombok still generates its getter and setter.
     */
    String PartNo_A;
    private String Model;
    private String InventoryDateRemark;

}
