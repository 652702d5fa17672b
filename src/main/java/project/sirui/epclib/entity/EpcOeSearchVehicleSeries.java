/*
 * Holds the vehicles an OE number fits as a two-level tree. The outer list has one Rows entry per
 * brand, and each brand entry holds ChildRows for individual vehicles with model, market and year.
 * Both levels repeat brand code, brand name and vmid. Nothing is computed; every level has plain
 * fields only.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Vehicles an OE number fits, by brand (oe-search/vehicle-series).
 */
public class EpcOeSearchVehicleSeries implements Serializable {
    /**
     * Null until set, so check it before iterating.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public static class Rows implements Serializable {
        private String brandCode;
        private String brandName;
        private String vmid;
        /**
         * The name rows is reused here for the vehicle list, but its elements are ChildRows, not
         * Rows.
         */
        private List<ChildRows> rows;

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getVmid() {
            return vmid;
        }

        public void setVmid(String vmid) {
            this.vmid = vmid;
        }

        public List<ChildRows> getRows() {
            return rows;
        }

        public void setRows(List<ChildRows> rows) {
            this.rows = rows;
        }

        /**
         * Repeats brandCode, brandName and vmid from its parent Rows. This class does not keep the
         * copies equal, so a child can be used without its parent.
         */
        public static class ChildRows implements Serializable {
            private String brandCode;
            private String brandName;
            private String vmid;
            private String vehModel;
            private String market;
            /**
             * The year is text; nothing here parses or checks it.
             */
            private String year;

            public String getBrandCode() {
                return brandCode;
            }

            public void setBrandCode(String brandCode) {
                this.brandCode = brandCode;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getVmid() {
                return vmid;
            }

            public void setVmid(String vmid) {
                this.vmid = vmid;
            }

            public String getVehModel() {
                return vehModel;
            }

            public void setVehModel(String vehModel) {
                this.vehModel = vehModel;
            }

            public String getMarket() {
                return market;
            }

            public void setMarket(String market) {
                this.market = market;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

        }
    }
}
