/*
 * Lombok generates the getters, setters, equals, hashCode and toString for these fields, plus a
 * no-argument constructor and an all-arguments constructor.
 */
package project.sirui.newsrapp.sale.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 配件
 */
@Data
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class ReesponseJJData {
    //仓库
    private String Depot;
    /**
     * The all-arguments constructor takes the fields in declaration order, so reordering or
     * inserting fields changes its parameter list for every caller.
     */
    private int PartInno;
    private String SendType;
    private double Qty;
    private double Iprc;
    private String PurchaseNo;
    private String PurchaseDate;
    //客户id
    private int VendorInno;
    //客户名称
    private String VendorName;
    //结算方式
    private String PayCode;
    //发票类型
    private String InvoiceCode;
    //发票号
    private String InvoiceNo;
    //经办人
    private String SalesMan;
    private double Oprc;
    //折前本位币
    private double Oprccl;
    //配件类型
    private String s_sType;
    //备注
    private String Remarks;
    private double OriOprc;
    private double DisOprc;
    private double DisCount;
    private double vDisCount;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean bVoucher;
    private double LastIprc;
    private int CheckVendor;
    private String Ware;
    private String sWareProperty;

}
