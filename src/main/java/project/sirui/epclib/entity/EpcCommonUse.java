/*
 * One common-use brand as four plain text fields (code, name, image and mnemonic), read and
 * written through getters and setters with no checks.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;

/**
 * A brand in the user's common-use list (common-use/list, save).
 */
public class EpcCommonUse implements Serializable {
    private String code;
    private String name;
    /**
     * Named img here, while the brand rows of EpcBrand use imgUrl for the image.
     */
    private String img;
    private String mnemonic;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

}
