/*
 * Groups brands by initial. The acronym holds the letter, and the rows hold the brands under it,
 * each with code, name, image URL, mnemonic and a checked flag. There are only plain fields.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Brands under one initial letter (epc/brand).
 */
public class EpcBrand implements Serializable {
    private String acronym;
    /**
     * Null until set, so check it before iterating.
     */
    private List<Rows> rows;

    public String getAcronym() {
        return acronym;
    }

    public void setAcronym(String acronym) {
        this.acronym = acronym;
    }

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * Serializable like the outer class, so a whole letter group can go into a Bundle.
     */
    public static class Rows implements Serializable {
        private String code;
        private String name;
        private String imgUrl;
        private String mnemonic;
        /**
         * A mutable selection flag that starts false. Nothing here ties it to other rows, so
         * whether one or many rows are checked is up to the caller.
         */
        private boolean checked;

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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getMnemonic() {
            return mnemonic;
        }

        public void setMnemonic(String mnemonic) {
            this.mnemonic = mnemonic;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

    }
}
