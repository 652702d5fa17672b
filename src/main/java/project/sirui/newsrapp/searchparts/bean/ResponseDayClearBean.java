/*
 * Holds one daily stock-in/out row with the same Lombok-generated members; the all-args
 * constructor follows field order, so reordering fields changes its parameters.
 */
package project.sirui.newsrapp.searchparts.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Function:每日出入库响应实体类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResponseDayClearBean implements Serializable {

    String PartNo;
    /**
     * PartInno is a String here, while ResponseCheckBean keeps Partinno as an int.
     */
    String PartInno;
    String NameC;
    String Stype;
    String Brand;
    String Factory;
    String ProductNo;
    String Depot;
    String Ware;
    String IODate;
    String sWareProperty;
    double Qty;
    double Vqty;
    double IniQty;
    double IQty;
    double OQty;
    double EndQty;
    boolean InstocksID;
    boolean bImage;
    String PartNo_A;

    private String Model;
    private String InventoryDateRemark;

}
