/*
 * Holds one brand entry in four plain fields: a string key, an int type, a name and a mnemonic,
 * each set and read through bare accessors with no checks.
 */
package project.sirui.newsrapp.home.bean;

/**
 * 品牌类
 **/

public class TLBrandBean {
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
     * The accessors use IType, so JavaBeans tools see a property named IType; an unset type reads
     * 0, the case the field comment describes.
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
