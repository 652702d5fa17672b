/*
 * Describes one node of a car-type tree: its own id, its parent's id, its depth, the text to
 * display, and a list of child nodes of the same type, so a whole tree nests through that list.
 */
package project.sirui.newsrapp.repaircase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 车型列表类型，树形结构
 */
public class TreeCarType {

    private String PKID;//车型编号
    private String ParentID;//父级编号
    /**
     * An int, so a missing level reads as 0.
     */
    private int Level;//当前等级
    private String ShowName;//显示名称

    /**
     * Gson reads the JSON key Child into this list; when a node has no such key the list stays
     * null, so any code walking the tree must check for null before descending.
     */
    @SerializedName("Child")
    private List<TreeCarType> CarType;//车型列表


    public String getPKID() {
        return PKID;
    }

    public void setPKID(String PKID) {
        this.PKID = PKID;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public String getShowName() {
        return ShowName;
    }

    public void setShowName(String showName) {
        ShowName = showName;
    }

    public List<TreeCarType> getCarType() {
        return CarType;
    }

    public void setCarType(List<TreeCarType> carType) {
        CarType = carType;
    }
}
