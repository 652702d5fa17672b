/*
 * Describes one account set: an int id, a name, a description and an image-display flag, each
 * behind a plain getter and setter. It is Serializable without a declared serialVersionUID, so
 * Java derives one from the fields, and changing them makes older serialized copies unreadable.
 */
package project.sirui.newsrapp.home.bean;

import java.io.Serializable;

/**
 * 账套类
 **/
public class AccountBean implements Serializable {
    /// <summary>
    /// 账套标识
    /// </summary>
    private int LoginID;
    /// <summary>
    /// 账套名
    /// </summary>
    private String ZTName;
    /// <summary>
    /// 备注
    /// </summary>
    private String ZTDescribe;

    public boolean isImageShowType() {
        return ImageShowType;
    }

    public void setImageShowType(boolean imageShowType) {
        ImageShowType = imageShowType;
    }

    /**
     * Has no initializer, so it reads false until setImageShowType is called.
     */
    private boolean ImageShowType;


    public String getZTDescribe() {
        return ZTDescribe;
    }

    public void setZTDescribe(String value) {
        this.ZTDescribe = value;
    }


    public String getZTName() {
        return ZTName;
    }

    public void setZTName(String value) {
        this.ZTName = value;
    }


    public int getLoginID() {
        return LoginID;
    }

    public void setLoginID(int value) {
        this.LoginID = value;
    }

}
