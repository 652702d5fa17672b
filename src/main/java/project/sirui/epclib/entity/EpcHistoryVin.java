/*
 * Holds one group of earlier VIN searches. groupName labels the group, and each row pairs a VIN
 * with a vehicle description, both as text.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * VINs searched before, grouped by date (history/vin).
 */
public class EpcHistoryVin implements Serializable {
    private String groupName;
    private List<Rows> rows;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * Serializable like the outer class, so the rows can be passed in a Bundle or Intent.
     */
    public static class Rows implements Serializable {
        private String vin;
        private String vehicle;

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getVehicle() {
            return vehicle;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }

    }
}
