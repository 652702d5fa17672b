/*
 * Plain holder for one staff member's id, name, phone and avatar, read and written only through
 * its getters and setters. It holds no logic, and an unset field stays 0 or null.
 */
package project.sirui.newsrapp.information.im.model;



/**
 * A free staff member of a company (companies/{id}/staffs/free).
 */
public class YJLModelChatStaff {
    private long id;
    private String name;
    private String phone;
    private String avatar;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
