/*
 * Holds default values for a sale header submission; Lombok @Data generates accessors, equals,
 * hashCode and toString, and @AllArgsConstructor takes all thirteen fields in declaration order.
 */
package project.sirui.newsrapp.sale.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
  * 销售主表提交历史默认值
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResponseDefaultValue {
    /**
     * 上一次开盘价
     */
    double lastOprc;
    /**
     * 上一次让利开盘价
     */
    double lastOprccl;

    /**
     * 开盘价
     */
    double Oprc;
    /**
     * 让利开盘价
     */
    double Oprccl;
    /**
     * Held as a String, unlike the double price fields beside it.
     */
    String CbPrc;
    /**
     * 库存余额
     */
    double StoreVQty;

    /**
     * 最小使用量
     */
    double dMinValue;
    /**
     * 最大使用量
     */
    double dMaxValue;
    String MinMes;
    String MaxMes;
    boolean bContinueSale;
    /**
     * 号料用量
     */
    String number;
    /**
     * 品牌业务员
     */
    String BrandSalesMan;
}
