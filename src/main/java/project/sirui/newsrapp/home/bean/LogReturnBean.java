/*
 * Holds what a login returns as one mutable record: user and company ids, account-set details,
 * permission strings, price ratios and limits, module modes, tokens and service addresses. Every
 * private field has one plain getter and setter with no validation, parsing or cross-field logic,
 * so each value comes back exactly as it was set. A field whose setter was never called keeps the
 * Java default: null, 0, 0.0 or false. A zero or false can therefore mean either a real value or
 * nothing received.
 */
package project.sirui.newsrapp.home.bean;

/**
 * 登录后返回类
 **/
public class LogReturnBean {
    /// <summary>
    /// 用户唯一标识
    /// </summary>
    private int LoginID;
    /// <summary>
    /// User编号
    /// </summary>
    private String UserNo;
    /// <summary>
    /// User名字
    /// </summary>
    private String UserName;
    /// <summary>
    /// 是否是系统管理用户
    /// </summary>
    private boolean bAdmin;
    /// <summary>
    /// 是否是注册用户，区别于临时用户
    /// </summary>
    private boolean bCorpSys;
    /// <summary>
    /// 注册用户标识
    /// </summary>
    private int PlatFormUserID;
    /// <summary>
    /// 公司ID
    /// </summary>
    private int CorpID;
    /// <summary>
    /// 公司名
    /// </summary>
    private String CorpName;
    /// <summary>
    /// 菜单权限
    /// </summary>
    private String MenuRightStr;
    /// <summary>
    /// 管理的仓库
    /// </summary>
    private String MgeDepotStr;
    /// <summary>
    /// 仓库权限
    /// </summary>
    private String DepotStr;
    /// <summary>
    /// 数据权限
    /// </summary>
    private String DataStr;
    /// <summary>
    /// 客户权限
    /// </summary>
    private String CorpStr;
    /// <summary>
    /// 供应商权限
    /// </summary>
    private String VenCorpStr;
    /// <summary>
    /// 额度上限-为空为不控制
    /// </summary>
    private double Quotale;
    /// <summary>
    /// 是否启用客户二级授权-受理低于客户最低限价单据
    /// </summary>
    private boolean bLowIprc;
    /// <summary>
    /// 账套名
    /// </summary>
    private String ZTName;
    /// <summary>
    /// 对应客户ID- 0为不对应客户
    /// </summary>
    private int FirstLevel;

    /// <summary>
    /// 下限
    /// </summary>
    private double PriceRatio;

    /// <summary>
    /// 上限
    /// </summary>
    private double TopPriceRatio;
    /// <summary>
    /// 公司省份
    /// </summary>
    private String SRProvince;
    /// <summary>
    /// 客户类型
    /// </summary>
    private String PriceType;
    /// <summary>
    /// 订单管理模式
    /// </summary>
    private String OrderModule;
    /// <summary>
    /// 自营零售模式
    /// </summary>
    private String SaleModule;
    /// <summary>
    /// 自提标识符
    /// </summary>
    private boolean SelfPart;

    private String ZTPwd;

    /**
     * Public constant that callers can compare ZTPwd against; this class never assigns it to
     * ZTPwd.
     */
    public static final String DEFAULT_ZT_PWD = "-1";

    /**
     * 系统管理模式
     */
    private String SystemManageModel;

    public String getSystemManageModel() {
        return SystemManageModel;
    }

    public void setSystemManageModel(String systemManageModel) {
        SystemManageModel = systemManageModel;
    }

    private String CorpAddress;

    private String AllCorpJson;//客户品牌和价位集合
    private String CorpJson;

    /**
     * 平台标识
     */
    private int PlatFormID;

    /**
     * PlatFormID and PlatFormUserID are separate ints; setting one leaves the other at its own
     * value, which is 0 if it was never set.
     */
    public int getPlatFormID() {
        return PlatFormID;
    }

    public void setPlatFormID(int value) {
        PlatFormID = value;
    }

    public String getPerIdentity() {
        return PerIdentity;
    }

    public void setPerIdentity(String PerIdentity) {
        this.PerIdentity = PerIdentity;
    }

    // 与按钮权限有关 角色查询
    private String PerIdentity;

    /**
     * An int here, while NewLoginBean keeps its LoginID as a String, so values passed between them
     * need converting; for example the text 12 must be parsed to the number 12.
     */
    public int getLoginID() {
        return LoginID;
    }

    public void setLoginID(int value) {
        this.LoginID = value;
    }


    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String value) {
        this.UserNo = value;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String value) {
        this.UserName = value;
    }


    /**
     * With is/set and BAdmin, JavaBeans introspection names this property BAdmin, because a name
     * starting with two capitals keeps its case; the field is still bAdmin.
     */
    public boolean isBAdmin() {
        return bAdmin;
    }

    public void setBAdmin(boolean bAdmin) {
        this.bAdmin = bAdmin;
    }

    /**
     * Reads false when never set, which the field's comment treats as a temporary rather than a
     * registered user.
     */
    public boolean isBCorpSys() {
        return bCorpSys;
    }

    public void setBCorpSys(boolean bCorpSys) {
        this.bCorpSys = bCorpSys;
    }


    public int getPlatFormUserID() {
        return PlatFormUserID;
    }

    public void setPlatFormUserID(int value) {
        this.PlatFormUserID = value;
    }


    public int getCorpID() {
        return CorpID;
    }

    public void setCorpID(int value) {
        this.CorpID = value;
    }


    public String getCorpName() {
        return CorpName;
    }

    public void setCorpName(String value) {
        this.CorpName = value;
    }


    /**
     * Returns the whole permission string as stored; like DepotStr, DataStr, CorpStr and
     * VenCorpStr, it is never split into entries here, and null means it was never set.
     */
    public String getMenuRightStr() {
        return MenuRightStr;
    }

    public void setMenuRightStr(String value) {
        this.MenuRightStr = value;
    }


    public String getMgeDepotStr() {
        return MgeDepotStr;
    }

    public void setMgeDepotStr(String value) {
        this.MgeDepotStr = value;
    }


    public String getDepotStr() {
        return DepotStr;
    }

    public void setDepotStr(String value) {
        this.DepotStr = value;
    }


    public String getDataStr() {
        return DataStr;
    }

    public void setDataStr(String value) {
        this.DataStr = value;
    }


    public String getCorpStr() {
        return CorpStr;
    }

    public void setCorpStr(String value) {
        this.CorpStr = value;
    }


    public String getVenCorpStr() {
        return VenCorpStr;
    }

    public void setVenCorpStr(String value) {
        this.VenCorpStr = value;
    }


    /**
     * Quotale is a primitive double, so it can never be empty: a limit that was never set reads
     * 0.0 and looks the same as an explicit 0.0.
     */
    public double getQuotale() {
        return Quotale;
    }

    public void setQuotale(double value) {
        this.Quotale = value;
    }


    public boolean isBLowIprc() {
        return bLowIprc;
    }

    public void setBLowIprc(boolean bLowIprc) {
        this.bLowIprc = bLowIprc;
    }


    public String getZTName() {
        return ZTName;
    }

    public void setZTName(String value) {
        this.ZTName = value;
    }


    public String getPriceType() {
        return PriceType;
    }

    public void setPriceType(String value) {
        this.PriceType = value;
    }

    /**
     * Reads 0 when unset, the value the field's comment gives for no matching customer, so a new
     * instance with no setFirstLevel call falls into that case.
     */
    public int getFirstLevel() {
        return FirstLevel;
    }

    public void setFirstLevel(int value) {
        this.FirstLevel = value;
    }


    public double getPriceRatio() {
        return PriceRatio;
    }

    /**
     * Nothing ties this value to TopPriceRatio: calling setPriceRatio(1.2) and then
     * setTopPriceRatio(0.8) stores both as given, leaving the lower bound above the upper.
     */
    public void setPriceRatio(double value) {
        this.PriceRatio = value;
    }


    public double getTopPriceRatio() {
        return TopPriceRatio;
    }

    public void setTopPriceRatio(double value) {
        this.TopPriceRatio = value;
    }

    public String getSRProvince() {
        return SRProvince;
    }

    public void setSRProvince(String value) {
        this.SRProvince = value;
    }

    public String getOrderModule() {
        return OrderModule;
    }

    public void setOrderModule(String value) {
        this.OrderModule = value;
    }

    public String getSaleModule() {
        return SaleModule;
    }

    public void setSaleModule(String value) {
        this.SaleModule = value;
    }

    /**
     * Exposed as the boolean property selfPart through is/set; false until set.
     */
    public boolean isSelfPart() {
        return SelfPart;
    }

    public void setSelfPart(boolean value) {
        this.SelfPart = value;
    }

    /**
     * Returns the last value given to setZTPwd, or null if it was never called; it does not fall
     * back to DEFAULT_ZT_PWD.
     */
    public String getZTPwd() {
        return ZTPwd;
    }

    public void setZTPwd(String value) {
        this.ZTPwd = value;
    }

    /**
     * 销售单权限
     */
    private String SellCorpStr;

    public String getSellCorpStr() {
        return SellCorpStr;
    }

    public void setSellCorpStr(String sellCorpStr) {
        SellCorpStr = sellCorpStr;
    }

    /**
     * 收款单权限
     */
    private String RecePayCorpStr;

    public String getRecePayCorpStr() {
        return RecePayCorpStr;
    }

    public void setRecePayCorpStr(String recePayCorpStr) {
        this.RecePayCorpStr = recePayCorpStr;
    }

    /**
     * 验货仓库
     */
    private String ReceiptDepotStr;

    public String getReceiptDepotStr() {
        return ReceiptDepotStr;
    }

    public void setReceiptDepotStr(String receiptDepotStr) {
        this.ReceiptDepotStr = receiptDepotStr;
    }

    /**
     * 即时通讯地址
     */
    private String IMUrl;

    public String getIMUrl() {
        return IMUrl;
    }

    public void setIMUrl(String IMUrl) {
        this.IMUrl = IMUrl;
    }

    /**
     * 映射账套
     */
    private String SelectMgeDepot;

    /**
     * Kept apart from MgeDepotStr; setting either one leaves the other unchanged.
     */
    public String getSelectMgeDepot() {
        return SelectMgeDepot;
    }

    public void setSelectMgeDepot(String selectMgeDepot) {
        this.SelectMgeDepot = selectMgeDepot;
    }

    // 页面权限
    private boolean IsWareTree;

    /**
     * The accessors drop the Is prefix, so JavaBeans tools see a property named wareTree while the
     * field is IsWareTree; the value is false until set.
     */
    public boolean isWareTree() {
        return IsWareTree;
    }

    public void setWareTree(boolean wareTree) {
        this.IsWareTree = wareTree;
    }

    // 采购单--供应商权限
    private String BuyCorpStr;

    /**
     * Another raw permission string, independent of VenCorpStr; each has its own setter and
     * neither is derived from the other.
     */
    public String getBuyCorpStr() {
        return BuyCorpStr;
    }

    public void setBuyCorpStr(String buyCorpStr) {
        this.BuyCorpStr = buyCorpStr;
    }

    /// <summary>
    /// 供应商所在账套
    /// </summary>
    private int ZCorpID;
    /// <summary>
    /// 客户所在账套
    /// </summary>
    private int HsCorpID;


    /**
     * HsCorpID and ZCorpID are independent ints that default to 0; no setter checks them against
     * each other or against CorpID.
     */
    public int getHsCorpID() {
        return HsCorpID;
    }

    public void setHsCorpID(int hsCorpID) {
        HsCorpID = hsCorpID;
    }

    public int getZCorpID() {
        return ZCorpID;
    }

    public void setZCorpID(int zCorpID) {
        ZCorpID = zCorpID;
    }

    private String token;

    /**
     * Returned exactly as stored; this class keeps token, IMToken and TokenNamePrefix as three
     * unrelated strings and never combines them.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    // 即时通讯-返回REGISTRATION_ID
    private String RegistrationId;

    public String getRegistrationId() {
        return RegistrationId;
    }

    public void setRegistrationId(String registrationId) {
        RegistrationId = registrationId;
    }

    /**
     * An int, so an unset value reads 0; it is stored apart from LoginID and never copied from it
     * here.
     */
    public int getJPushLoginId() {
        return JPushLoginId;
    }

    public void setJPushLoginId(int JPushLoginId) {
        this.JPushLoginId = JPushLoginId;
    }

    // 极光推送的
    private int JPushLoginId;

    // 极光推送的
    private String IMToken;

    // token集合
    private String TokenNamePrefix;

    /// <summary>
    /// 权限中心地址
    /// </summary>
    private String serverUrl;

    /**
     * 易销宝用户是否属于CRM客户，若是则返回客户档案编号
     */
    private String crmCustomerName;

    /**
     * 登录用户手机号码
     */
    private String userPhone;


    public String getCorpAddress() {
        return CorpAddress;
    }

    public void setCorpAddress(String CorpAddress) {
        this.CorpAddress = CorpAddress;
    }

    public String getCorpJson() {
        return CorpJson;
    }

    public void setCorpJson(String CorpJson) {
        this.CorpJson = CorpJson;
    }


    /**
     * A standalone count; nothing recomputes it from CorpJson or AllCorpJson when those strings
     * change.
     */
    private int CorpNum;

    public int getCorpNum() {
        return CorpNum;
    }

    public void setCorpNum(int CorpNum) {
        this.CorpNum = CorpNum;
    }

    /**
     * Returns the raw string; nothing in this class checks that it is valid JSON or parses it, and
     * it stays null until set.
     */
    public String getAllCorpJson() {
        return AllCorpJson;
    }

    public void setAllCorpJson(String AllCorpJson) {
        this.AllCorpJson = AllCorpJson;
    }

    public String getIMToken() {
        return IMToken;
    }

    public void setIMToken(String IMToken) {
        this.IMToken = IMToken;
    }

    public String getTokenNamePrefix() {
        return TokenNamePrefix;
    }

    public void setTokenNamePrefix(String tokenNamePrefix) {
        TokenNamePrefix = tokenNamePrefix;
    }

    /**
     * Returned exactly as set, with no check or normalising of the address.
     */
    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getCrmCustomerName() {
        return crmCustomerName;
    }

    public void setCrmCustomerName(String crmCustomerName) {
        this.crmCustomerName = crmCustomerName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * No format check: any string, including an empty one or null, is stored as given.
     */
    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
