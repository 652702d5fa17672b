/*
 * Holds one key, value and type string triple for a print line; the setters store values
 * unchanged, and every field starts as null.
 */
package project.sirui.newsrapp.my.bean;

public class BlueToothPrintBean {
    /**
     * Key : 内容key
     * Value : 内容
     * Type : S为文本
     */

    private String Key;
    private String Value;
    private String Type;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
