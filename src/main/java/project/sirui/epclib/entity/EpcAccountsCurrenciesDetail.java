/*
 * Holds one account-balance reply as plain fields: totals and expiry dates at the top, plus a list
 * of Rows, each with a title, its own VIN count and expiry. Every value is kept as text, and
 * nothing is parsed or checked here.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The account's current balance (accounts/currencies/detail): VIN queries left, expiry dates and the balance rows.
 */
public class EpcAccountsCurrenciesDetail implements Serializable {
    /**
     * The count is a String, so any arithmetic or comparison must parse it first.
     */
    private String vinTotalTimes;
    private String expireDate;
    private String currencyExpireDate;
    /**
     * Null until set, so check it before iterating.
     */
    private List<Rows> rows;

    public String getVinTotalTimes() {
        return vinTotalTimes;
    }

    public void setVinTotalTimes(String vinTotalTimes) {
        this.vinTotalTimes = vinTotalTimes;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getCurrencyExpireDate() {
        return currencyExpireDate;
    }

    public void setCurrencyExpireDate(String currencyExpireDate) {
        this.currencyExpireDate = currencyExpireDate;
    }

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * Both this class and the outer class implement Serializable, so the whole reply can be put
     * into a Bundle or Intent.
     */
    public static class Rows implements Serializable {
        private String title;
        private String vinTimes;
        private String expireDate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVinTimes() {
            return vinTimes;
        }

        public void setVinTimes(String vinTimes) {
            this.vinTimes = vinTimes;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

    }
}
