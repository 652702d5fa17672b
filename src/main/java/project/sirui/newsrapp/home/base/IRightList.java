/*
 * Collects permission codes as String constants, which as interface fields are implicitly public,
 * static and final. Numeric codes form families in which a child extends its parent's digits, such
 * as 2008 and 200802, while codes beginning with a letter form separate series. Being compile-time
 * constants, their values are copied into each class that reads them, so a changed value reaches a
 * caller only when that caller is recompiled.
 */
package project.sirui.newsrapp.home.base;

/**
 * Prefixed names such as S_1106 or B002 end with the exact value they hold, so the name must
 * change along with the value to stay accurate.
 */
public interface IRightList {
    // 权限 权限编码
    /*********************************************** 系统 ***********************************************/
    // 客户申请
    String S_1106 = "1106";

    // 通讯录
    String S_114 = "114";
    /**
     * Children of the 114 group: "114" followed by two digits, from 11401 to 11425.
     */
    String S_11401 = "11401";
    String S_11402 = "11402";
    String S_11403 = "11403";
    String S_11404 = "11404";
    String S_11414 = "11414";
    String S_11425 = "11425";

    // 售后量询咨
    String S_2000 = "2000";

    // 施工单
    String S_2008 = "2008";
    /**
     * These append two digits to S_2008's "2008"; for example, 200802 is 2008 followed by 02.
     */
    String S_200802 = "200802"; // 指派维修师
    String S_200803 = "200803"; // 批量指派
    String S_200804 = "200804"; // 解除派工
    String S_200808 = "200808"; // 工单关闭
    String S_200881 = "200881"; // 驳回

    // 预约单
    String S_2010 = "2010";
    /**
     * Children of S_2010 append four digits rather than two: 20102004 is 2010 followed by 2004.
     */
    String S_20100103 = "20100103"; // 接车区域调整
    String S_20100104 = "20100104"; // 预约确认
    String S_20102004 = "20102004"; // 放弃操作
    String S_20100108 = "20100108"; // 修改预约信息
    String S_20100181 = "20100181"; // 驳回

    // 车间派工
    String WORKSHOP_DISPATCH = "2015";
    /**
     * WORKSHOP_DISPATCH holds "2015" under a descriptive name, yet its children still extend it:
     * 201504 and 201581.
     */
    String S_201504 = "201504"; // 派工
    String S_201581 = "201581"; // 驳回

    // 车辆档案
    String S_2025 = "2025";

    // 洗车工单
    String S_2030 = "2030";
    String S_203003 = "203003"; // 解除洗车员
    String S_203004 = "203004"; // 洗车完成
    String S_203045 = "203045"; // 取消洗车

    // 结算单
    String S_502 = "502";
    /**
     * Each appends two digits to S_502's "502".
     */
    String S_50206 = "50206"; // 催款
    String S_50229 = "50229"; // 修改车架号
    String S_50264 = "50264"; // 取消楼上重上楼下

    // 挂账单
    String S_507 = "507";

    // 分期单
    String S_537 = "537";
    /**
     * Each appends two digits to "537"; 53734 is 537 followed by 34.
     */
    String S_53701 = "53701"; //撤销审核
    String S_53702 = "53702"; //新增账
    String S_53703 = "53703"; //修改
    String S_53706 = "53706"; //还款
    String S_53712 = "53712"; //审核
    String S_53734 = "53734"; //生成采购单

    // 批发单
    String P_30350 = "30350";
    String P_30351 = "30351";

    // 店间调拨
    String T_423 = "423";
    String T_42302 = "42302";
    String T_42303 = "42303";
    String T_42304 = "42304";
    String T_42306 = "42306";

    // 付款申请
    String P_3091 = "3091";
    /**
     * Six-digit children of "3091", from 309101 to 309143.
     */
    String P_309101 = "309101";
    String P_309102 = "309102";
    String P_309103 = "309103";
    String P_309104 = "309104";
    String P_309116 = "309116";
    String P_309143 = "309143";

    // 零售单
    String S_40302 = "40302";
    String S_40303 = "40303";
    String S_40334 = "40334";
    String S_40434 = "40434";
    String S_43434 = "43434";

    // 请购单
    String P_41101 = "41101";
    String P_41102 = "41102";
    String P_41103 = "41103";
    String P_41106 = "41106";
    String P_41134 = "41134";

    // 采购单
    String P_41201 = "41201";
    String P_41202 = "41202";
    String P_41203 = "41203";
    String P_41204 = "41204";
    String P_41206 = "41206";
    String P_41216 = "41216";
    String P_41218 = "41218";

    // 到货单
    String P_41230 = "41230";
    String P_41231 = "41231";
    String P_41232 = "41232";
    String P_41233 = "41233";
    String P_41234 = "41234";

    // 入库单
    String P_41801 = "41801";
    String P_41802 = "41802";
    String P_41803 = "41803";
    String P_41804 = "41804";
    String P_41806 = "41806";
    String P_41816 = "41816";

    // 商品调价单
    String P_41829 = "41829";
    String P_41830 = "41830";
    String P_41831 = "41831";
    String P_41832 = "41832";
    String P_41833 = "41833";
    String P_41834 = "41834";

    // 提车单
    String R_110035 = "110035";
    /**
     * Eight-digit children formed by appending 01, 02 and 03 to "110035".
     */
    String R_11003501 = "11003501";
    String R_11003502 = "11003502";
    String R_11003503 = "11003503";

    // 接车单
    String P_110001 = "110001";
    String P_11000101 = "11000101";
    String P_11000102 = "11000102";
    String P_11000103 = "11000103";

    // 预约单
    String CAR_111005 = "111005";
    String CAR_11100501 = "11100501";
    String CAR_11100502 = "11100502";
    /**
     * P_11100514 extends "111005" despite its different prefix letter, whereas P_99993 shares no
     * leading digits with this group.
     */
    String P_11100514 = "11100514";
    String P_99993 = "99993";

    // 盘点日期
    String L_419 = "419";
    String L_41902 = "41902";
    String L_41903 = "41903";
    String L_41906 = "41906";

    /**
     * These values contain a letter, so they sit outside the numeric families and cannot be parsed
     * as integers.
     */
    String B002 = "B002"; // 返利结算
    String B003 = "B003"; // 金融银行手续费结算
    String B004 = "B004"; // 客户会员结算
    String B005 = "B005"; // 其他客户返点结算
    String B006 = "B006"; // 农商行扣率结算
    String B007 = "B007"; // 保险结算
    String B008 = "B008"; // 运营经理提成结算
    String B009 = "B009"; // 采购经理提成结算
    String B010 = "B010"; // 台头月度结算
    String B011 = "B011"; // 农商行年终结算

    String B017 = "B017"; // 打印积分结算补打
    String B018 = "B018"; // 整车积分月结
    String B019 = "B019"; // 内结单生成
    String B020 = "B020"; // 内结单审核
    String B021 = "B021"; // 内结单作废
    String B025 = "B025"; // 配件积分月结
    String B027 = "B027"; // 自营积分月结
    String B029 = "B029"; // 内结单完工核实
    String B030 = "B030"; // 内结单结算
    String B031 = "B031"; // 内结单完成

    String B201 = "B201"; // 积分转结算
    String B203 = "B203"; // 内结核实结算
    String B205 = "B205"; // 积分转预存
    String B206 = "B206"; // 内结核实预存
    String B208 = "B208"; // 外采返利结算

    String B301 = "B301"; // 微商返点结算

    String B404 = "B404"; // 设备资产结算
    String B405 = "B405"; // 商品返利结算
    String B406 = "B406"; // 商品积分结算
    String B407 = "B407"; // 商品I结算
    String B408 = "B408"; // 大客户结算
    String B409 = "B409"; // 开展周年活动商品返利结算

    /**
     * Each code here has a partner with the same last two digits under "2010": 202145 with
     * 20102045, and likewise 46, 47, 48 and 65.
     */
    String SETTLEMENT = "202145"; // 结算
    String SETTLEMENT_20102045 = "20102045"; // 结算补录接车单
    String RECEIPT_MONEY = "202146"; // 收款
    String RECEIPT_MONEY_20102046 = "20102046"; // 收款补录接车单
    String RETURN_CHECK = "202147"; // 退款
    String RETURN_CHECK_20102047 = "20102047"; // 退款补录接车单
    String RETURN_BILL = "202148"; // 退摘
    String RETURN_BILL_20102048 = "20102048"; // 退摘补录接车单
    String REMOVE_ZERO = "202165"; // 零单
    String REMOVE_ZERO_20102065 = "20102065"; // 零单补录接车单
    String S_202104 = "202104";
    /**
     * These four extend "2015" like S_201504; WORKSHOP_DISPATCH1 ("201542") is a different code
     * from WORKSHOP_DISPATCH ("2015").
     */
    String ALL_CHECK = "201544"; // 审核检查
    String FINISH_WORK = "201543"; // 完工检查
    String BACK_TO_PICK_UP = "201540"; // 返厂提车
    String WORKSHOP_DISPATCH1 = "201542"; // 车间派工

    // 预约接车检查
    String ALL_CHECK_2 = "201010"; // 检查
    /**
     * Extends S_2030's "2030" with 01.
     */
    String WASH_CAR_ORDER = "203001"; // 洗车工单


    String G010 = "G010"; // 保存图片

    // 接车单
    String RECEPTION_ORDER = "200801"; // 接车单
    /**
     * RECEPTION_ORDER ("200801") and this code share the ending 01, just as S_200802 and
     * MODIFY_THE share 02.
     */
    String RECEPTION_ORDERNEW = "20100101"; // 无单接车
    String CAR_RETURN = "2023";
    String MODIFY_THE = "20100102";

    // 客户统计分析
    String CUSTOMER_STATISTICS_ANALYZE = "513";

    // 经营统计分析
    String MANAGE_STATISTICS_ANALYZE = "843";

    // 进出账
    String PAYING_IN_OUT = "626";

    /*********************************************** 整车分割 权限码 ***********************************************/
    String A008 = "A008"; // 接车单
    /**
     * A-series codes hold one letter and three digits, from A004 to A096, split between this block
     * and the one near the end of the interface.
     */
    String A016 = "A016"; // 预约验车单
    String A025 = "A025";
    String A026 = "A026";
    String A027 = "A027";
    String A031 = "A031";
    String A042 = "A042";
    String A058 = "A058";
    String A066 = "A066";
    String A067 = "A067";
    String A091 = "A091"; // 预约车辆扫码


    String ADD_BITMAP = "11029"; // 添加图片

    /*********************************************** 报表分割 权限码 ***********************************************/

    String DAY_INVENTORY_DATE = "41829"; // 日商品盘点单
    /**
     * DAY_INVENTORY_DATE just above holds the same "41829" as P_41829, so either name matches the
     * same code; this one, 41229, falls among the P_412xx values.
     */
    String INVENTORY_DATE = "41229"; // 商品盘点单

    /**
     * Equal by value to B201, so the two names are interchangeable in any string comparison.
     */
    String INTEGRAL_SETTLEMENT = "B201"; // 积分结算


    /**
     * PRICE_SET through RMB_PRICE2 all begin with 999; declaration order does not follow the
     * numbers, as 99906 comes before 99905.
     */
    String PRICE_SET = "99917"; // 维修定价
    String PURCHASE_PRICE = "99901"; // 采购价
    String FACTORY_PRICE = "99902"; // 厂商价
    String PROMOTION_PRICE = "99903"; // 促销价
    String RETAIL_PRICE = "99904"; // 零售价
    String ALLOT_PRICE = "99906"; // 调拨价
    String TRADE_PRICE = "99905"; // 总部核算价
    String RMB_PRICE2 = "99933"; // 分公司核算价
    /**
     * SALE_AUDIT, PURCHASE_AUDIT and PART_PROPERTY fall outside the 999 range despite sitting
     * among the price codes.
     */
    String SALE_AUDIT = "30306"; // 销售审核
    String PURCHASE_AUDIT = "20506"; // 采购审核
    String PART_PROPERTY = "40221"; // 配件属性
    String CLAIM_PRICE = "99927"; // 索赔价
    /**
     * Four consecutive codes, 99913 to 99916, ending just under PRICE_SET's 99917.
     */
    String TRADE_PRICE1 = "99913"; // 重庆同行价
    String TRADE_PRICE2 = "99914"; // 湖南同行价
    String TRADE_PRICE3 = "99915"; // 北京同行价
    String TRADE_PRICE4 = "99916"; // 西安同行价
    String PLATFORM_PRICE = "99945"; // 移动平台零售价
    String PART_REFRENCE_PURCHASE_PRICE = " 99946"; // 配件参考采购价
    String PART_REFRENCE_SALE_PRICE = "99947"; // 配件参考零售价
    String RMB_PRICE1 = " 99932"; // 台头统一价
    String SALE_PRICE = "99931"; // 客户专享售价

    /**
     * Each _OTHER code is its same-named partner plus 10: 40217 becomes 40227, 40218 becomes
     * 40228, and 40219 becomes 40229.
     */
    String INVENTORY_NUMBER_OTHER = "40227"; // 其他店
    String INVENTORY_NUMBER = "40217"; // 本店
    String INVENTORY_COST_OTHER = "40228"; // 其他店
    String INVENTORY_COST = "40218"; // 本店
    String INVENTORY_DEPOT_OTHER = "40229"; // 其他店
    String INVENTORY_DEPOT = "40219"; // 本店
    /**
     * Both also belong to the 402xx range used by PART_PROPERTY and the inventory codes above.
     */
    String OUT_PRICE = "40222"; // 出价
    String BRANCH_SALE_PRICE = "40226"; // 分店销售


    String NUMBER_DECIMAL_DIGITS = "G001"; // 数量小数位
    String PRICE_DECIMAL_DIGITS = "G002"; //价格小数位
    String TAX_PRICE_DECIMAL_DIGITS = "G003"; //含税价格小数位
    String AMOUNT_DECIMAL_DIGITS = " G004"; //金额小数位
    /**
     * ADD_CAR_WASH extends S_2030 ("2030" + 72), and ADD_CAR_RECEPTION extends S_2008 ("2008" +
     * 72).
     */
    String ADD_CAR_WASH = "203072"; //汽车美容
    String ADD_CAR_RECEPTION = "200872"; //整车业务
    String A004 = "A004"; //接车
    String A056 = "A056"; //养护
    String A090 = "A090"; //预约
    String A096 = "A096"; //三电
    /**
     * Shares the ending 72 with ADD_CAR_RECEPTION ("200872"), as RECEPTION_ORDERNEW shares 01 with
     * RECEPTION_ORDER.
     */
    String ADD_CAR_RECEPTION_20100172 = "20100172"; // 整车新增

}
