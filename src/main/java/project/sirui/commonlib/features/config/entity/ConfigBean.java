/*
 * Holds a configuration snapshot as a plain mutable tree: a hash string beside a Conf object whose
 * nested static classes group string settings for a config center, back services and front
 * services, plus boolean switches under Account, YxBill and Other. Every member is a bare field
 * behind a getter and setter, with no validation and no defaults beyond Java's, so object fields
 * stay null and booleans stay false until a setter runs. Callers walking the tree must null-check
 * each level: getConf().getBackServices().getErp() throws NullPointerException when conf or
 * backServices was never set.
 */
package project.sirui.commonlib.features.config.entity;

/**
 * 系统配置实体类
 */

public class ConfigBean {

    /**
     * Stored independently of conf; nothing here computes it or checks it against the Conf
     * contents, so keeping the two consistent is up to whoever sets them.
     */
    private String hash;
    /**
     * Root of the nested settings; null until setConf is called, and every nested getter below it
     * can also return null.
     */
    private Conf conf;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public Conf getConf() {
        return conf;
    }

    public void setConf(Conf conf) {
        this.conf = conf;
    }

    /**
     * Static nested, so it can be built and filled on its own without an enclosing ConfigBean
     * instance; its six group fields start null.
     */
    public static class Conf {

        private ConfigCenter configCenter;
        private BackServices backServices;
        private FrontServices frontServices;
        private Account account;
        private YxBill yxBill;
        private Other other;

        public ConfigCenter getConfigCenter() {
            return configCenter;
        }

        public void setConfigCenter(ConfigCenter configCenter) {
            this.configCenter = configCenter;
        }

        public BackServices getBackServices() {
            return backServices;
        }

        public void setBackServices(BackServices backServices) {
            this.backServices = backServices;
        }

        public FrontServices getFrontServices() {
            return frontServices;
        }

        public void setFrontServices(FrontServices frontServices) {
            this.frontServices = frontServices;
        }

        public Account getAccount() {
            return account;
        }

        public void setAccount(Account account) {
            this.account = account;
        }

        public YxBill getYxBill() {
            return yxBill;
        }

        public void setYxBill(YxBill yxBill) {
            this.yxBill = yxBill;
        }

        public Other getOther() {
            return other;
        }

        public void setOther(Other other) {
            this.other = other;
        }

        /**
         * Single string setting; an unset value reads as null, not as an empty string.
         */
        public static class ConfigCenter {

            private String pull;

            public String getPull() {
                return pull;
            }

            public void setPull(String pull) {
                this.pull = pull;
            }
        }

        /**
         * Its erp and crm fields are separate from the same-named fields in FrontServices; setting
         * one group never changes the other.
         */
        public static class BackServices {

            private String pay;
            private String athena;
            private String crm;
            private String erp;
            private String erpPartners;

            public String getPay() {
                return pay;
            }

            public void setPay(String pay) {
                this.pay = pay;
            }

            public String getAthena() {
                return athena;
            }

            public void setAthena(String athena) {
                this.athena = athena;
            }

            public String getCrm() {
                return crm;
            }

            public void setCrm(String crm) {
                this.crm = crm;
            }

            public String getErp() {
                return erp;
            }

            public void setErp(String erp) {
                this.erp = erp;
            }

            public String getErpPartners() {
                return erpPartners;
            }

            public void setErpPartners(String erpPartners) {
                this.erpPartners = erpPartners;
            }
        }

        /**
         * String fields default to null, so an entry that was never set cannot be told apart from
         * one explicitly set to null.
         */
        public static class FrontServices {

            private String erp;
            private String erpH5;
            private String crm;

            public String getErp() {
                return erp;
            }

            public void setErp(String erp) {
                this.erp = erp;
            }

            public String getErpH5() {
                return erpH5;
            }

            public void setErpH5(String erpH5) {
                this.erpH5 = erpH5;
            }

            public String getCrm() {
                return crm;
            }

            public void setCrm(String crm) {
                this.crm = crm;
            }
        }

        /**
         * All three flags are primitives, so a missing value is indistinguishable from an explicit
         * false.
         */
        public static class Account {

            private boolean hasYP;
            private boolean hasYX;
            private boolean verifyCode;

            public boolean isVerifyCode() {
                return verifyCode;
            }

            public void setVerifyCode(boolean verifyCode) {
                this.verifyCode = verifyCode;
            }

            public boolean isHasYP() {
                return hasYP;
            }

            public void setHasYP(boolean hasYP) {
                this.hasYP = hasYP;
            }

            public boolean isHasYX() {
                return hasYX;
            }

            public void setHasYX(boolean hasYX) {
                this.hasYX = hasYX;
            }
        }

        /**
         * Like Account, this flag reads false unless something sets it true.
         */
        public static class YxBill {

            private boolean grabBill;

            public boolean isGrabBill() {
                return grabBill;
            }

            public void setGrabBill(boolean grabBill) {
                this.grabBill = grabBill;
            }
        }

        /**
         * Single primitive flag, false by default.
         */
        public static class Other {

            private boolean hasWXShare;

            public boolean isHasWXShare() {
                return hasWXShare;
            }

            public void setHasWXShare(boolean hasWXShare) {
                this.hasWXShare = hasWXShare;
            }
        }


    }
}
