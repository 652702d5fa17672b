/*
 * Tree node whose Level picks which of its codes is shown as text, with Child holding the next
 * level's nodes; it is not Serializable, unlike several sibling beans.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

import java.util.List;

public class Factory implements IViewData {

    private int Level;

    private String CarCode;
    private String TypeCode;
    private String SType;
    private String TypeOfYear;

    /**
     * Child nodes; null when none were set.
     */
    private List<Factory> Child;

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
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

    public List<Factory> getChild() {
        return Child;
    }

    public void setChild(List<Factory> child) {
        Child = child;
    }

    @Override
    public String getViewText() {
        // Levels 0 to 3 map to CarCode, TypeCode, SType and TypeOfYear; e.g. a node with Level 2
        // shows its SType, and any other level shows an empty string.
        switch (Level) {
            case 0:
                return CarCode;

            case 1:
                return TypeCode;

            case 2:
                return SType;

            case 3:
                return TypeOfYear;
        }

        return "";
    }
}
