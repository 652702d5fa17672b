/*
 * Groups a Type string with a list of TypeDictsData entries. getData hands back the stored list
 * itself, so edits made through it change this object, and it is null until set.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

import java.util.List;

public class TypeDicts {

    private String Type;
    private List<TypeDictsData> Data;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public List<TypeDictsData> getData() {
        return Data;
    }

    public void setData(List<TypeDictsData> data) {
        Data = data;
    }
}
