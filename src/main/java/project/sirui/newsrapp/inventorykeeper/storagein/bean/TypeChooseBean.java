/*
 * Holds a Type and Value string pair with plain accessors. Both start as null and nothing checks
 * or links them.
 */
package project.sirui.newsrapp.inventorykeeper.storagein.bean;

public class TypeChooseBean {

    private String Type;
    private String Value;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
