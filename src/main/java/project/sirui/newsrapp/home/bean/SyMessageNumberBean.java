/*
 * Groups two lists that arrive together: NoticeBean items holding int counters and UserInfoBean
 * items holding user records. The outer class only stores and hands back the two list references;
 * it does not copy, filter or choose an element. Callers pick the entry they need and must cope
 * with a null or empty list. Both nested classes are static, so each can be built without an outer
 * instance, and every field in them keeps its Java default until set.
 */
package project.sirui.newsrapp.home.bean;

import java.util.List;

public class SyMessageNumberBean {

    /**
     * Null until setNotice runs; a null list and an empty list are kept apart and neither is
     * turned into the other.
     */
    private List<NoticeBean> Notice;
    private List<UserInfoBean> UserInfo;

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list change
     * this object too.
     */
    public List<NoticeBean> getNotice() {
        return Notice;
    }

    /**
     * Keeps the caller's list object as is; later edits by the caller show up through getNotice.
     */
    public void setNotice(List<NoticeBean> Notice) {
        this.Notice = Notice;
    }

    /**
     * Shares its list the same way as getNotice; when several entries are present, nothing here
     * picks which user record applies.
     */
    public List<UserInfoBean> getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(List<UserInfoBean> UserInfo) {
        this.UserInfo = UserInfo;
    }

    /**
     * Each counter is a plain int that reads 0 when unset, so a missing count and a true zero look
     * the same; nothing here sums or compares them.
     */
    public static class NoticeBean {
        //采购
        private int QuoteCount;
        private int SellCount;
        //销售
        private int StoreCount;
        private int ReceiptCount;
        //进销存管理
        private int DayInventoryCount;
        /**
         * Kept apart from DayInventoryCount; setting one counter never changes any other.
         */
        private int StockInventoryCount;

        private int PickingCount;// (配货/拣货数量)
        private int WaitInBillCount;// (待入库列表数量)
        private int WaitOutBillCount;// (待出库列表数量)


        public int getWaitOutBillCount() {
            return WaitOutBillCount;
        }

        /**
         * Like every setter in this class, it makes no range check, so a value such as -1 is
         * stored and returned unchanged.
         */
        public void setWaitOutBillCount(int waitOutBillCount) {
            WaitOutBillCount = waitOutBillCount;
        }

        /**
         * WaitInBillCount and WaitOutBillCount are separate fields; updating one never updates the
         * other.
         */
        public int getWaitInBillCount() {
            return WaitInBillCount;
        }

        public void setWaitInBillCount(int waitInBillCount) {
            WaitInBillCount = waitInBillCount;
        }

        /**
         * Returns the picking count as last set; none of the three counters with trailing comments
         * is derived from the others.
         */
        public int getPickingCount() {
            return PickingCount;
        }

        public void setPickingCount(int pickingCount) {
            PickingCount = pickingCount;
        }


        public int getDayInventoryCount() {
            return DayInventoryCount;
        }

        public void setDayInventoryCount(int DayInventoryCount) {
            this.DayInventoryCount = DayInventoryCount;
        }

        public int getStockInventoryCount() {
            return StockInventoryCount;
        }

        public void setStockInventoryCount(int StockInventoryCount) {
            this.StockInventoryCount = StockInventoryCount;
        }

        public int getStoreCount() {
            return StoreCount;
        }

        public void setStoreCount(int StoreCount) {
            this.StoreCount = StoreCount;
        }

        public int getSellCount() {
            return SellCount;
        }

        public void setSellCount(int SellCount) {
            this.SellCount = SellCount;
        }

        public int getQuoteCount() {
            return QuoteCount;
        }

        public void setQuoteCount(int QuoteCount) {
            this.QuoteCount = QuoteCount;
        }

        public int getReceiptCount() {
            return ReceiptCount;
        }

        public void setReceiptCount(int ReceiptCount) {
            this.ReceiptCount = ReceiptCount;
        }
    }

    /**
     * Every field here has a field of the same name and type in LogReturnBean, with matching
     * getter and setter names. LogReturnBean also has fields this class lacks, such as ZTPwd,
     * IMUrl and userPhone, and nothing here copies values between the two.
     */
    public static class UserInfoBean {

        private int LoginID;
        private String UserNo;
        private String UserName;
        private boolean bAdmin;
        private boolean bCorpSys;
        private int PlatFormUserID;
        private int CorpID;
        private String CorpName;
        private String MenuRightStr;
        private String MgeDepotStr;
        private String DepotStr;
        private String DataStr;
        private String CorpStr;
        private String VenCorpStr;
        private double Quotale;
        private boolean bLowIprc;
        private String ZTName;
        private String PriceType;
        private int FirstLevel;
        private double PriceRatio;
        private double TopPriceRatio;
        private String SRProvince;
        private String OrderModule;
        private String SaleModule;
        private boolean SelfPart;
        private String CorpAddress;
        private int PlatFormID;
        private String PerIdentity;
        private String token;
        private String SystemManageModel;
        private String AllCorpJson;//客户品牌和价位集合
        private String CorpJson;
        private int CorpNum;
        /// <summary>
        /// 供应商所在账套
        /// </summary>
        private int HsCorpID;


        /**
         * Defaults to 0 when the record carries no value.
         */
        public int getHsCorpID() {
            return HsCorpID;
        }

        public void setHsCorpID(int hsCorpID) {
            HsCorpID = hsCorpID;
        }

        public String getSystemManageModel() {
            return SystemManageModel;
        }

        public void setSystemManageModel(String systemManageModel) {
            SystemManageModel = systemManageModel;
        }

        /**
         * Returned unparsed, null until set.
         */
        public String getAllCorpJson() {
            return AllCorpJson;
        }

        public void setAllCorpJson(String allCorpJson) {
            AllCorpJson = allCorpJson;
        }


        public String getPerIdentity() {
            return PerIdentity;
        }

        public void setPerIdentity(String PerIdentity) {
            this.PerIdentity = PerIdentity;
        }


        /**
         * An int, as in LogReturnBean and AccountBean, unlike the String LoginID in NewLoginBean.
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
         * The JavaBeans property name is BAdmin, since a name starting with two capitals keeps its
         * case; the field is bAdmin.
         */
        public boolean isBAdmin() {
            return bAdmin;
        }

        public void setBAdmin(boolean bAdmin) {
            this.bAdmin = bAdmin;
        }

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
         * Handed back whole, as are the other permission strings; nothing here splits them into
         * entries.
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
         * A primitive double, so a limit that was never set reads 0.0 rather than empty.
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
         * Reads 0 when unset, the case the LogReturnBean field comment calls no matching customer.
         */
        public int getFirstLevel() {
            return FirstLevel;
        }

        public void setFirstLevel(int value) {
            this.FirstLevel = value;
        }


        /**
         * Not checked against TopPriceRatio; a lower bound above the upper bound is stored as
         * given.
         */
        public double getPriceRatio() {
            return PriceRatio;
        }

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
         * Seen as property selfPart through is/set; false until set.
         */
        public boolean isSelfPart() {
            return SelfPart;
        }

        public void setSelfPart(boolean value) {
            this.SelfPart = value;
        }

        /**
         * Returned exactly as stored, null if setToken was never called.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Separate from PlatFormUserID; each int defaults to 0.
         */
        public int getPlatFormID() {
            return PlatFormID;
        }

        public void setPlatFormID(int value) {
            this.PlatFormID = value;
        }

        public String getCorpAddress() {
            return CorpAddress;
        }

        public void setCorpAddress(String CorpAddress) {
            this.CorpAddress = CorpAddress;
        }

        /**
         * Raw string, never parsed or checked as JSON in this class.
         */
        public String getCorpJson() {
            return CorpJson;
        }

        public void setCorpJson(String CorpJson) {
            this.CorpJson = CorpJson;
        }


        /**
         * A standalone count, not recomputed from CorpJson or AllCorpJson.
         */
        public int getCorpNum() {
            return CorpNum;
        }

        public void setCorpNum(int CorpNum) {
            this.CorpNum = CorpNum;
        }
    }
}
