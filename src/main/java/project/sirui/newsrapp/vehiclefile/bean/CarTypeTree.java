/*
 * A serializable node of a nested type tree. Each node holds an int id, several text codes, an int
 * Level and a Child list of further nodes, all set and read through plain accessors with no
 * checks.
 */
package project.sirui.newsrapp.vehiclefile.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a node also serializes its Child list and every node below it, so the list object
 * stored there must itself be serializable.
 */
public class CarTypeTree implements Serializable {
    private int PKID;
    private String CarCode;
    private String TypeCode;
    private String SType;
    private String ShowName;
    private String TypeOfYear;
    private int Level;
    /**
     * Holds nodes of the same type, which makes the structure recursive. It stays null until
     * setChild is called, and getChild returns the stored list itself, so changing that list
     * changes this node.
     */
    private List<CarTypeTree> Child;

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getCarCode() {
        return CarCode;
    }

    public void setCarCode(String carCode) {
        CarCode = carCode;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getSType() {
        return SType;
    }

    public void setSType(String SType) {
        this.SType = SType;
    }

    public String getTypeOfYear() {
        return TypeOfYear;
    }

    public void setTypeOfYear(String typeOfYear) {
        TypeOfYear = typeOfYear;
    }

    public String getShowName() {
        return ShowName;
    }

    public void setShowName(String showName) {
        ShowName = showName;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public List<CarTypeTree> getChild() {
        return Child;
    }

    public void setChild(List<CarTypeTree> child) {
        Child = child;
    }
}
