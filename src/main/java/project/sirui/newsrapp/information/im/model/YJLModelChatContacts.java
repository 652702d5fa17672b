/*
 * Holds one chat contact and lets Android pass it between components as a Parcel. writeToParcel
 * writes the six fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package project.sirui.newsrapp.information.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chat contact: its user id (contact), name, phone, company, avatar and unread count.
 */
public class YJLModelChatContacts implements Parcelable {
    /**
     * Android calls this to rebuild contacts from a Parcel; newArray only allocates an empty array
     * of the requested size for reading typed arrays.
     */
    public static final Creator<YJLModelChatContacts> CREATOR = new Creator<YJLModelChatContacts>() {
        @Override
        public YJLModelChatContacts createFromParcel(Parcel in) {
            return new YJLModelChatContacts(in);
        }

        @Override
        public YJLModelChatContacts[] newArray(int size) {
            return new YJLModelChatContacts[size];
        }
    };

    private long contact;
    private String nickname;
    private String tel;
    private String companyName;
    private String avatar;
    private int count;

    public YJLModelChatContacts() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: a long, four strings, then
     * an int. Adding or moving a field in one method but not the other shifts every later read.
     */
    protected YJLModelChatContacts(Parcel in) {
        contact = in.readLong();
        nickname = in.readString();
        tel = in.readString();
        companyName = in.readString();
        avatar = in.readString();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(contact);
        dest.writeString(nickname);
        dest.writeString(tel);
        dest.writeString(companyName);
        dest.writeString(avatar);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields is a file descriptor, so no special contents flag is
        // reported.
        return 0;
    }

    public long getContact() {
        return contact;
    }

    public void setContact(long contact) {
        this.contact = contact;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
