/*
 * Represents one step of a model choice as a title and a list of Rows; each row names an option
 * and carries brandCode, vmid, an int level, a hasChild flag, a condition path, an image URL and a
 * list of title strings. The outer title is a single String while each row's title is a List of
 * String, so the two are read differently. No logic lives here; every field holds what its setter
 * was given.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One level of the vehicle model choice (vehicle-model).
 */
public class EpcVehicleModel implements Serializable {
    private String title;
    private List<Rows> rows;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public static class Rows implements Serializable {
        private String name;
        private String brandCode;
        private String vmid;
        /**
         * level is an int that defaults to 0 when unset, so a row never given a level reads as
         * level 0.
         */
        private int level;
        private boolean hasChild;
        private String fullConditionPath;
        private String imgUrl;
        /**
         * Distinct from the outer title field despite the shared name: this one is a list per row
         * and may be null independently of it.
         */
        private List<String> title;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getVmid() {
            return vmid;
        }

        public void setVmid(String vmid) {
            this.vmid = vmid;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public boolean isHasChild() {
            return hasChild;
        }

        public void setHasChild(boolean hasChild) {
            this.hasChild = hasChild;
        }

        public String getFullConditionPath() {
            return fullConditionPath;
        }

        public void setFullConditionPath(String fullConditionPath) {
            this.fullConditionPath = fullConditionPath;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<String> getTitle() {
            return title;
        }

        public void setTitle(List<String> title) {
            this.title = title;
        }

    }
}
