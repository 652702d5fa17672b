/*
 * Holds one sale detail row, with prices, amounts, car type, remark and warehouse number kept as
 * strings and the two quantities as doubles; Lombok generates accessors, equals, hashCode,
 * toString and an eleven-argument constructor in field order.
 */
package project.sirui.newsrapp.sale.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
@AllArgsConstructor
@Data
public class SaleDetailBean {
    //零售价
    String realPriceDetail;
    //采购价
    String orderPriceLastDetail;
    //采购数量
    double numberDetail;
    //单价
    String unitPriceDetail;
    //金额
    String amountDetail;
    //订货价
    String orderPriceThisDetail;
    //实际金额
    String orderAmountDetail;
    //车型
    String carTypeDetail;
    //备注
    String remarkDetail;
    //销售数量
    double saleNumber;
    //仓库号
    String partInno;

}
