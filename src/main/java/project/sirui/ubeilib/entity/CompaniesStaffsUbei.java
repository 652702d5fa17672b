/*
 * Carries one company's id and name together with its staff list, where each entry holds a staff
 * member's id, name, phone and Ubei account. Both classes are plain Serializable holders filled
 * through setters; Staffs has to be Serializable as well for a company object to serialize
 * together with its list.
 */
package project.sirui.ubeilib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of companies/staffs/ubei: the staff of a company with their Ubei accounts.
 */
public class CompaniesStaffsUbei implements Serializable {
    private long companyId;
    private String companyName;
    /**
     * Null until setStaffs is called; the getter hands back the stored list itself, so changes
     * made to it through the getter show in this object.
     */
    private List<Staffs> staffs;

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public List<Staffs> getStaffs() {
        return staffs;
    }

    public void setStaffs(List<Staffs> staffs) {
        this.staffs = staffs;
    }

    /**
     * One staff entry; every field keeps its Java default (0 or null) until its setter runs.
     */
    public static class Staffs implements Serializable {
        private long id;
        private String name;
        private String phone;
        private String ubeiAccount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUbeiAccount() {
            return ubeiAccount;
        }

        public void setUbeiAccount(String ubeiAccount) {
            this.ubeiAccount = ubeiAccount;
        }

    }
}
