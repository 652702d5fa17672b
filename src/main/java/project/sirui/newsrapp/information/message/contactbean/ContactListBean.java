/*
 * Holds the relations reply as nested beans: code and message at the top level and the payload in
 * data. The payload holds a flat list of the user's own contacts and a list of related companies,
 * each with its own staff list. No field has an initializer, so anything the reply leaves out
 * stays null, or 0 for ids.
 */
package project.sirui.newsrapp.information.message.contactbean;

import java.util.List;

/**
 * Reply of GET /users/relations (not wrapped): the user's own contacts and the related companies
 * with their staff.
 */
public class ContactListBean {
    /**
     * Kept as text, so callers compare it as a string, not as a number.
     */
    private String code;
    private String message;
    /**
     * Null until set; nothing in these beans fills in defaults, so the users and relationCompany
     * lists can be null as well.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The user's own contacts. Only these carry the pinyin fields that the letter-grouped list
         * needs; staff entries do not.
         */
        private List<UsersBean> users;
        /**
         * Related companies, each holding a nested staff list.
         */
        private List<RelationCompanyBean> relationCompany;

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        public List<RelationCompanyBean> getRelationCompany() {
            return relationCompany;
        }

        public void setRelationCompany(List<RelationCompanyBean> relationCompany) {
            this.relationCompany = relationCompany;
        }

        /**
         * One of the user's own contacts; this is the row type ContactAdapter shows.
         */
        public static class UsersBean {
            /**
             * Ids are longs in all three bean types: user, company and staff.
             */
            private long id;
            private String name;
            private String phone;
            private String wechatNickname;
            private String wechatOpenId;
            /**
             * Spelled companyname with a lower-case n, unlike wechatNickname, and its getter is
             * getCompanyname to match.
             */
            private String companyname;
            private String pinYin;
            /**
             * ContactAdapter reads the first character for the letter header and upper-cases it
             * for the section lookup, so it must be non-empty for every user in the adapter's
             * list.
             */
            private String firstPinYin;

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

            public String getWechatNickname() {
                return wechatNickname;
            }

            public void setWechatNickname(String wechatNickname) {
                this.wechatNickname = wechatNickname;
            }

            public String getWechatOpenId() {
                return wechatOpenId;
            }

            public void setWechatOpenId(String wechatOpenId) {
                this.wechatOpenId = wechatOpenId;
            }

            public String getCompanyname() {
                return companyname;
            }

            public void setCompanyname(String companyname) {
                this.companyname = companyname;
            }

            public String getPinYin() {
                return pinYin;
            }

            public void setPinYin(String pinYin) {
                this.pinYin = pinYin;
            }

            public String getFirstPinYin() {
                return firstPinYin;
            }

            public void setFirstPinYin(String firstPinYin) {
                this.firstPinYin = firstPinYin;
            }
        }

        /**
         * A related company with its id, its name and its staff members.
         */
        public static class RelationCompanyBean {
            private long id;
            private String name;
            /**
             * Null until set; no empty list is created by default.
             */
            private List<StaffsBean> staffs;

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

            public List<StaffsBean> getStaffs() {
                return staffs;
            }

            public void setStaffs(List<StaffsBean> staffs) {
                this.staffs = staffs;
            }

            /**
             * A company staff member with the same identity fields as UsersBean (id, name, phone,
             * nickname, open id) but no company name or pinyin, so staff cannot be passed to
             * ContactAdapter as they are.
             */
            public static class StaffsBean {
                private long id;
                private String name;
                private String phone;
                private String wechatNickname;
                private String wechatOpenId;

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

                public String getWechatNickname() {
                    return wechatNickname;
                }

                public void setWechatNickname(String wechatNickname) {
                    this.wechatNickname = wechatNickname;
                }

                public String getWechatOpenId() {
                    return wechatOpenId;
                }

                public void setWechatOpenId(String wechatOpenId) {
                    this.wechatOpenId = wechatOpenId;
                }
            }
        }
    }
}
