/*
 * A recharge rule as a plain bean: title, type and brand group at the top, and a list of Details.
 * Each Details entry is a purchasable option with its id, price, VIN count, validity in years and
 * brand names. There is no logic here; every field goes through a plain getter and setter.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A recharge rule (accounts/recharge-rules/list): "metering" (per VIN query) or "combo" (package), its brands and options.
 */
public class EpcAccountsRechargeRule implements Serializable {
    private String title;
    /**
     * Kept as a free String; nothing in this class restricts it to the documented values.
     */
    private String type;
    private List<String> brandGroup;
    private List<Details> details;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getBrandGroup() {
        return brandGroup;
    }

    public void setBrandGroup(List<String> brandGroup) {
        this.brandGroup = brandGroup;
    }

    public List<Details> getDetails() {
        return details;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    /**
     * One purchasable option of the rule. Its own type and brandNames sit beside the rule's, and
     * this class does not keep them in step.
     */
    public static class Details implements Serializable {
        /**
         * Primitive, so an option without an id reads as 0 rather than null.
         */
        private long id;
        private String title;
        private String type;
        private String price;
        private String totalVinTimes;
        /**
         * Also primitive, so an unset validity reads as 0 years.
         */
        private int validYear;
        private List<String> brandNames;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTotalVinTimes() {
            return totalVinTimes;
        }

        public void setTotalVinTimes(String totalVinTimes) {
            this.totalVinTimes = totalVinTimes;
        }

        public int getValidYear() {
            return validYear;
        }

        public void setValidYear(int validYear) {
            this.validYear = validYear;
        }

        public List<String> getBrandNames() {
            return brandNames;
        }

        public void setBrandNames(List<String> brandNames) {
            this.brandNames = brandNames;
        }

    }
}
