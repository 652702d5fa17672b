/*
 * Holds one place-of-origin entry with the same four fields and accessors as TLBrandBean: string
 * key, int type, name and mnemonic, none validated.
 */
package project.sirui.newsrapp.home.bean;

/**
 * 产地类
 **/

public class TLOriginBean {
    /// <summary>
    /// 唯一标识 常用的为实体表中的主健 当然也可以为其它，定义由业务来定义
    /// </summary>
    private String PKID;
    /// <summary>
    /// 0 所有指定集合（由IP和类型指定集合）
    /// </summary>
    private int iType;
    /// <summary>
    /// 名字
    /// </summary>
    private String Name;
    /// <summary>
    /// 助记符
    /// </summary>
    private String ZJF;

    public String getPKID() {
        return PKID;
    }

    public void setPKID(String value) {
        this.PKID = value;
    }


    /**
     * The property name is IType under JavaBeans rules; a type never set reads 0, matching the
     * field comment's 0 case.
     */
    public int getIType() {
        return iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getZJF() {
        return ZJF;
    }

    public void setZJF(String ZJF) {
        this.ZJF = ZJF;
    }
}
