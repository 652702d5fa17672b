/*
 * Carries a contact-list reply: a success flag, an error message and a flat list of ResultsBean
 * entries. Each entry is either a department node or a user node, and ParentID ties the entries
 * into a tree. Every field is reached only through plain getters and setters, with no checks or
 * conversion. The two pinyin fields on each entry start as empty strings and are the keys
 * PinyinComparator sorts on.
 */
package project.sirui.newsrapp.internalchat.bean;

import java.util.List;

/**
 * 联系人列表实体
 */
public class ContactListBean{

    private boolean Success;
    private String ErrorMsg;
    /**
     * Flat list that mixes department entries and user entries; it is null until setResults is
     * called, since no default is assigned.
     */
    private List<ResultsBean> Results;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public List<ResultsBean> getResults() {
        return Results;
    }

    public void setResults(List<ResultsBean> Results) {
        this.Results = Results;
    }

    /**
     * One node of the contact tree. Unset String fields stay null and unset int fields stay 0,
     * except PinYin and FirstPinYin, which start as empty strings.
     */
    public static class ResultsBean {
        // 汉字转换成拼音
        private String PinYin = "";
        // 首字母
        private String FirstPinYin = "";
        // 层级 （1：部门；2：用户）
        private int TreeLevel;
        // 父部门/公司ID(TreeLevel为2父部门ID，为1父公司ID)
        private int ParentID;
        // 公司类型（"1":"营销系统","0":"非营销系统"）
        private String CorpType;
        // 公司类型说明
        private String Type;
        // 子账号ID
        private int LoginID;
        // 公司ID
        private int CorpID;
        // 工号
        private String sPerCode;
        // 姓名
        private String sPerName;
        // 性别
        private String sSex;
        // 生日
        private String dBirthday;
        // 电话号码
        private String sTel;
        // 手机号码
        private String sMobile;
        // 角色ID
        private int iRoleID;
        // 职务ID
        private int iOrganID;
        // 用户状态
        private int iPerStatus;
        // 职务
        private String sDuty;
        // 技术专长
        private String Technical;
        // 部门ID
        private int iDepartmentID;
        // 部门
        private String Department;
        // 角色
        private int bSys;
        // 公司名称
        private String CorpName;
        // 公司类型
        private int bCorpSys;

        /**
         * Never null unless setPinYin(null) is called, because the field starts as an empty
         * string.
         */
        public String getPinYin() {
            return PinYin;
        }

        public void setPinYin(String pinYin) {
            PinYin = pinYin;
        }

        /**
         * PinyinComparator upper-cases this value and takes charAt(0), so it must be non-null and
         * non-empty for every entry in a list being sorted; the empty default would make the sort
         * throw StringIndexOutOfBoundsException.
         */
        public String getFirstPinYin() {
            return FirstPinYin;
        }

        public void setFirstPinYin(String firstPinYin) {
            FirstPinYin = firstPinYin;
        }

        /**
         * Defaults to 0 when never set, which matches neither the department level nor the user
         * level.
         */
        public int getTreeLevel() {
            return TreeLevel;
        }

        public void setTreeLevel(int treeLevel) {
            TreeLevel = treeLevel;
        }

        /**
         * The meaning depends on getTreeLevel: for a user node it points to a department, and for
         * a department node it points to a company. The same number can therefore refer to
         * different things on different levels.
         */
        public int getParentID() {
            return ParentID;
        }

        public void setParentID(int parentID) {
            ParentID = parentID;
        }

        /**
         * CorpType is a String holding "1" or "0", while getBCorpSys returns an int, so compare
         * this value with equals, not ==.
         */
        public String getCorpType() {
            return CorpType;
        }

        public void setCorpType(String corpType) {
            CorpType = corpType;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public int getLoginID() {
            return LoginID;
        }

        public void setLoginID(int LoginID) {
            this.LoginID = LoginID;
        }

        public int getCorpID() {
            return CorpID;
        }

        public void setCorpID(int CorpID) {
            this.CorpID = CorpID;
        }

        /**
         * Accessor names upper-case the field's lowercase prefix letter, so sPerCode becomes
         * getSPerCode and iRoleID becomes getIRoleID; keep this pattern when adding fields.
         */
        public String getSPerCode() {
            return sPerCode;
        }

        public void setSPerCode(String sPerCode) {
            this.sPerCode = sPerCode;
        }

        public String getSPerName() {
            return sPerName;
        }

        public void setSPerName(String sPerName) {
            this.sPerName = sPerName;
        }

        public String getSSex() {
            return sSex;
        }

        public void setSSex(String sSex) {
            this.sSex = sSex;
        }

        /**
         * The birthday is kept as a raw String, and no date parsing or validation happens here.
         */
        public String getDBirthday() {
            return dBirthday;
        }

        public void setDBirthday(String dBirthday) {
            this.dBirthday = dBirthday;
        }

        public String getSTel() {
            return sTel;
        }

        public void setSTel(String sTel) {
            this.sTel = sTel;
        }

        public String getSMobile() {
            return sMobile;
        }

        public void setSMobile(String sMobile) {
            this.sMobile = sMobile;
        }

        public int getIRoleID() {
            return iRoleID;
        }

        public void setIRoleID(int iRoleID) {
            this.iRoleID = iRoleID;
        }

        public int getIOrganID() {
            return iOrganID;
        }

        public void setIOrganID(int iOrganID) {
            this.iOrganID = iOrganID;
        }

        /**
         * Returns 0 when the status was never set.
         */
        public int getIPerStatus() {
            return iPerStatus;
        }

        public void setIPerStatus(int iPerStatus) {
            this.iPerStatus = iPerStatus;
        }

        public String getSDuty() {
            return sDuty;
        }

        public void setSDuty(String sDuty) {
            this.sDuty = sDuty;
        }

        public String getTechnical() {
            return Technical;
        }

        public void setTechnical(String Technical) {
            this.Technical = Technical;
        }

        public int getIDepartmentID() {
            return iDepartmentID;
        }

        public void setIDepartmentID(int iDepartmentID) {
            this.iDepartmentID = iDepartmentID;
        }

        /**
         * The department name is stored apart from iDepartmentID, and nothing here keeps the two
         * consistent.
         */
        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String department) {
            Department = department;
        }

        public int getBSys() {
            return bSys;
        }

        public void setBSys(int bSys) {
            this.bSys = bSys;
        }

        public String getCorpName() {
            return CorpName;
        }

        public void setCorpName(String corpName) {
            CorpName = corpName;
        }

        /**
         * Integer counterpart to the String CorpType; the two are independent fields, and no code
         * here syncs them.
         */
        public int getBCorpSys() {
            return bCorpSys;
        }

        public void setBCorpSys(int bCorpSys) {
            this.bCorpSys = bCorpSys;
        }
    }
}
