package project.sirui.newsrapp.information.im.model;



/**
 * A vehicle brand of the chat features (name and code).
 */
public class YJLModelBrandsHump {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
