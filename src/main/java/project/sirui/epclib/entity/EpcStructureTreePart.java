/*
 * Models a response with two branches: img holds a path and a Points wrapper whose list of
 * Hotspots gives boxes as start and end x/y strings, and part holds a list of Details rows. imgKey
 * is the only field present in both a Hotspots entry and a Details row. Every level is a separate
 * static nested bean that only stores what it is given, and any level may be null when never set.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A section's image with its hot spots and its part list (structure-tree/part).
 */
public class EpcStructureTreePart implements Serializable {
    /**
     * Reaching a hotspot list takes img, then getPoints, then getHotspots; each step can return
     * null, so each must be checked.
     */
    private Img img;
    private Part part;

    public Img getImg() {
        return img;
    }

    public void setImg(Img img) {
        this.img = img;
    }

    public Part getPart() {
        return part;
    }

    public void setPart(Part part) {
        this.part = part;
    }

    public static class Img implements Serializable {
        private String path;
        private Points points;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public Points getPoints() {
            return points;
        }

        public void setPoints(Points points) {
            this.points = points;
        }

        /**
         * A wrapper level of its own around the hotspot list; replacing it with a bare list on Img
         * would change the nesting that any serialized or mapped data has to follow.
         */
        public static class Points implements Serializable {
            private List<Hotspots> hotspots;

            public List<Hotspots> getHotspots() {
                return hotspots;
            }

            public void setHotspots(List<Hotspots> hotspots) {
                this.hotspots = hotspots;
            }

            public static class Hotspots implements Serializable {
                private String imgKey;
                /**
                 * Coordinates are held as strings, so numeric use needs parsing, which throws
                 * NumberFormatException on empty or non-numeric text; no conversion is done here.
                 */
                private String xStart;
                private String yStart;
                private String xEnd;
                private String yEnd;

                public String getImgKey() {
                    return imgKey;
                }

                public void setImgKey(String imgKey) {
                    this.imgKey = imgKey;
                }

                public String getXStart() {
                    return xStart;
                }

                public void setXStart(String xStart) {
                    this.xStart = xStart;
                }

                public String getYStart() {
                    return yStart;
                }

                public void setYStart(String yStart) {
                    this.yStart = yStart;
                }

                public String getXEnd() {
                    return xEnd;
                }

                public void setXEnd(String xEnd) {
                    this.xEnd = xEnd;
                }

                public String getYEnd() {
                    return yEnd;
                }

                public void setYEnd(String yEnd) {
                    this.yEnd = yEnd;
                }

            }
        }
    }

    /**
     * Part wraps only the Details list, so an empty result can arrive as a null part, a null list
     * or an empty list, and code reading rows has to handle all three.
     */
    public static class Part implements Serializable {
        private List<Details> details;

        public List<Details> getDetails() {
            return details;
        }

        public void setDetails(List<Details> details) {
            this.details = details;
        }

        /**
         * Repeats the part fields of EpcStructureTreeKeywordGroup.Parts except vmid, groupId,
         * subGroupId and sectionId, and adds points.
         */
        public static class Details implements Serializable {
            private String brandCode;
            private String code;
            private String oeCode;
            private String name;
            private String stdName;
            private String model;
            private String quantity;
            private String remark;
            private String imgKey;
            /**
             * Defaults to 0 when unset, like the other int fields, so 0 doubles as the missing
             * value.
             */
            private int lockType;
            /**
             * A list of string lists: each inner list is kept exactly as supplied, and neither the
             * outer nor the inner lists are copied or checked for length here.
             */
            private List<List<String>> points;

            public String getBrandCode() {
                return brandCode;
            }

            public void setBrandCode(String brandCode) {
                this.brandCode = brandCode;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getOeCode() {
                return oeCode;
            }

            public void setOeCode(String oeCode) {
                this.oeCode = oeCode;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStdName() {
                return stdName;
            }

            public void setStdName(String stdName) {
                this.stdName = stdName;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getImgKey() {
                return imgKey;
            }

            public void setImgKey(String imgKey) {
                this.imgKey = imgKey;
            }

            public int getLockType() {
                return lockType;
            }

            public void setLockType(int lockType) {
                this.lockType = lockType;
            }

            public List<List<String>> getPoints() {
                return points;
            }

            public void setPoints(List<List<String>> points) {
                this.points = points;
            }

        }
    }
}
