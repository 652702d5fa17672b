/*
 * Gathers the filter values for a search, mostly as String fields plus two ints, OrderBy and
 * status. Each is read and written through plain accessors with no checking or trimming.
 * Implementing Serializable lets a filled instance go through Java serialization, for example as
 * an extra passed between Android components, which needs every field to stay serializable; the
 * String and int fields here all are. Strings stay null and the two ints stay 0 until a setter
 * runs.
 */
package project.sirui.newsrapp.inventorykeeper.storagein.bean;

import java.io.Serializable;

public class SearchBean implements Serializable {
    /*单号*/
    private String danhao;
    /*开始时间*/
    private String startdata;
    /*结束时间*/
    private String enddata;
    /*客户*/
    private String kehu;
    /*车牌号*/
    private String chepaihao;
    /*状态*/
    private String zhuangtai;
    /*业务员业务经办人*/
    private String yewuyuan;
    /*业务制单人*/
    private String yewuzhidanren;
    //类型
    private String leixing;
    /*仓库*/
    private String cangku;
    /*经办人*/
    private String jingbanren;

    private String Remarks;
    private String deport;
    private String operator;
    /**
     * Has no access modifier, unlike the fields around it, so any class in this package can read
     * or write it directly without going through setOrderBy.
     */
    int OrderBy;
    private String SendType; // 出车或者到车
    private String jieyustartdata; // 结余开始时间
    private String jieyuenddata; // 结余结束时间

    public String getJieyustartdata() {
        return jieyustartdata;
    }

    public void setJieyustartdata(String jieyustartdata) {
        this.jieyustartdata = jieyustartdata;
    }

    public String getJieyuenddata() {
        return jieyuenddata;
    }

    public void setJieyuenddata(String jieyuenddata) {
        this.jieyuenddata = jieyuenddata;
    }

    public String getSendType() {
        return SendType;
    }

    /**
     * The parameter has exactly the same name as the field, so this.SendType is what targets the
     * field. Without this., the assignment would only overwrite the parameter.
     */
    public void setSendType(String SendType) {
        this.SendType = SendType;
    }

    /**
     * Kept apart from the String field zhuangtai, and nothing here keeps the two in step.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(int orderBy) {
        OrderBy = orderBy;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getDeport() {
        return deport;
    }

    public void setDeport(String deport) {
        this.deport = deport;
    }

    public String getJingbanren() {
        return jingbanren;
    }

    public void setJingbanren(String jingbanren) {
        this.jingbanren = jingbanren;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getYewuzhidanren() {
        return yewuzhidanren;
    }

    public void setYewuzhidanren(String yewuzhidanren) {
        this.yewuzhidanren = yewuzhidanren;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public String getCangku() {
        return cangku;
    }

    public void setCangku(String cangku) {
        this.cangku = cangku;
    }

    public String getDanhao() {
        return danhao;
    }

    public void setDanhao(String danhao) {
        this.danhao = danhao;
    }

    public String getStartdata() {
        return startdata;
    }

    public void setStartdata(String startdata) {
        this.startdata = startdata;
    }

    public String getEnddata() {
        return enddata;
    }

    public void setEnddata(String enddata) {
        this.enddata = enddata;
    }

    public String getKehu() {
        return kehu;
    }

    public void setKehu(String kehu) {
        this.kehu = kehu;
    }

    public String getChepaihao() {
        return chepaihao;
    }

    public void setChepaihao(String chepaihao) {
        this.chepaihao = chepaihao;
    }

    public String getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

    public String getYewuyuan() {
        return yewuyuan;
    }

    public void setYewuyuan(String yewuyuan) {
        this.yewuyuan = yewuyuan;
    }

    @Override
    public String toString() {
        // Lists only the ten fields from danhao to cangku. Remarks, deport, operator, jingbanren,
        // OrderBy, status, SendType and the two jieyu dates never appear, so two beans that differ
        // only in those fields print the same text. A null field prints as 'null' inside the
        // quotes.
        return "SearchBean{" +
                "danhao='" + danhao + '\'' +
                ", startdata='" + startdata + '\'' +
                ", enddata='" + enddata + '\'' +
                ", kehu='" + kehu + '\'' +
                ", chepaihao='" + chepaihao + '\'' +
                ", zhuangtai='" + zhuangtai + '\'' +
                ", yewuyuan='" + yewuyuan + '\'' +
                ", yewuzhidanren='" + yewuzhidanren + '\'' +
                ", leixing='" + leixing + '\'' +
                ", cangku='" + cangku + '\'' +
                '}';
    }
}
