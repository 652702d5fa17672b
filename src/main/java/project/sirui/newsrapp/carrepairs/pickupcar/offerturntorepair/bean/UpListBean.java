/*
 * Holds the data for one repair number as plain mutable fields, each with a getter and setter,
 * plus a list of detailBean entries that each pair a check item ID with a status and a name.
 * Nothing is validated or copied: each setter stores the value or reference it is given, and each
 * getter returns it unchanged.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean;

import java.util.List;

public class UpListBean {
    private String PhoneMac;//	手机MAC号
    private String UserName;//	用户说明
    private String LoginID;//	用户名|手机号
    private String CorpID;//	企业号
    private String ZTName;
    private String RepairNo;//	预约单号
    /**
     * Stays null until setListCarCheckPro is called. The getter hands back this same list
     * instance, so changes made through it show up here.
     */
    private List<detailBean> listCarCheckPro;//	更新的项、状态

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public String getCorpID() {
        return CorpID;
    }

    public void setCorpID(String corpID) {
        CorpID = corpID;
    }

    public String getZTName() {
        return ZTName;
    }

    public void setZTName(String ZTName) {
        this.ZTName = ZTName;
    }

    public String getPhoneMac() {
        return PhoneMac;
    }

    public void setPhoneMac(String phoneMac) {
        PhoneMac = phoneMac;
    }

    public String getRepairNo() {
        return RepairNo;
    }

    public void setRepairNo(String repairNo) {
        RepairNo = repairNo;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public List<detailBean> getListCarCheckPro() {
        return listCarCheckPro;
    }

    /**
     * Keeps the caller's reference rather than a copy, and accepts null.
     */
    public void setListCarCheckPro(List<detailBean> listCarCheckPro) {
        this.listCarCheckPro = listCarCheckPro;
    }

    /**
     * Static, so an entry can be created without an enclosing UpListBean. Its int fields read 0
     * until they are set.
     */
    public static class detailBean {
        private int CarCheckID;//	更新项ID
        private int CheckStatus;//	状态
        private String CarCheckName;//  名称

        public int getCarCheckID() {
            return CarCheckID;
        }

        public void setCarCheckID(int carCheckID) {
            CarCheckID = carCheckID;
        }

        public int getCheckStatus() {
            return CheckStatus;
        }

        public void setCheckStatus(int checkStatus) {
            CheckStatus = checkStatus;
        }

        public String getCarCheckName() {
            return CarCheckName;
        }

        public void setCarCheckName(String carCheckName) {
            CarCheckName = carCheckName;
        }
    }
}
