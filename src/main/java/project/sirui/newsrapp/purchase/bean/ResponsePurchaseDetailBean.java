/*
 * Groups three parts of one purchase-detail response: a LastIprcBean of price and discount
 * figures, a PricesBean, and a list of PriceLevelBean entries. On the outer class and on each
 * nested class, Lombok's @Data generates getters, setters, equals, hashCode and toString.
 * @NoArgsConstructor adds an empty constructor, and @AllArgsConstructor adds one that takes every
 * field in declaration order, so reordering fields changes that constructor's parameter order. No
 * value is computed here.
 */
package project.sirui.newsrapp.purchase.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description: 适用采购单明细响应信息bean
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResponsePurchaseDetailBean {

    /**
     * 上次进价
     */
    private LastIprcBean LastIprc;

    /**
     * 最新单价
     */
    private PricesBean Prices;

    /**
     * 商品价格列表
     */
    private List<PriceLevelBean> PriceLevel;

    /**
     * These fields have no access modifier, so code in the same package can read and write them
     * directly, bypassing the accessors that Lombok generates.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class LastIprcBean {

        /** 折扣率 */
        double DisCount;
        /** 含税折扣价 */
        double DisIprc;
        /** 不含税折扣价 */
        double DisNiprc;
        /** 含税价格 */
        double OriIprc;
        /** 不含税价格 */
        double OriNIprc;
        /** 特价 */
        double Privi;
        /** 含税价 */
        double Iprc;
        /** 不含税价 */
        double Niprc;
        /** 保换期 */
        double WrtPeriod;

    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class PricesBean {

        /** 价格 */
        private double Prices;
        /** 折扣价 */
        private double BargainPrice;
        private String Ctjjb;
        private int A016;
        /** 税率 */
        private double TaxRate;

    }

    /**
     * 商品价格列表
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class PriceLevelBean {
        /**
         * 主键编号
         */
        private int PKID;

        /**
         * 价格体系
         */
        private String PriceLevel;

        /**
         * 价格类型
         */
        private int PriceType;

        /**
         * 是否显示
         */
        private int UsePrice;

        /**
         * 价格比例
         */
        private double PriceRatio;

        /**
         * 备注
         */
        private String Remarks;

        private int iType;

        /**
         * 计算方式
         */
        private int CalcType;
    }

}
