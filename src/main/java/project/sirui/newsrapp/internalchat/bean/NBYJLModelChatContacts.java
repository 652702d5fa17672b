/*
 * Carries one internal-chat contact between components as a Parcelable: identity and display
 * strings, an unread count, and a nested LastMsg that holds the latest message's type, text and
 * time. writeToParcel and the Parcel constructor must list the fields in the same order and with
 * the same types, in this class and in LastMsg alike, or every later read shifts. LastMsg is
 * written as its own Parcelable inside the parent.
 */
package project.sirui.newsrapp.internalchat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An internal-chat contact with its unread count and last message.
 */
public class NBYJLModelChatContacts implements Parcelable {
    /**
     * Android looks up this public static final field by name to rebuild instances from a Parcel.
     */
    public static final Creator<NBYJLModelChatContacts> CREATOR = new Creator<NBYJLModelChatContacts>() {
        @Override
        public NBYJLModelChatContacts createFromParcel(Parcel in) {
            return new NBYJLModelChatContacts(in);
        }

        @Override
        public NBYJLModelChatContacts[] newArray(int size) {
            // Only allocates the array; every slot stays null.
            return new NBYJLModelChatContacts[size];
        }
    };

    private String contact;
    private String nickname;
    private String tel;
    private String companyName;
    private String avatar;
    private int count;
    private LastMsg lastMsg;

    public NBYJLModelChatContacts() {
    }

    /**
     * Reads in the same order writeToParcel writes: five strings, then the int count, then
     * LastMsg.
     */
    protected NBYJLModelChatContacts(Parcel in) {
        contact = in.readString();
        nickname = in.readString();
        tel = in.readString();
        companyName = in.readString();
        avatar = in.readString();
        count = in.readInt();
        // LastMsg's class loader lets readParcelable find LastMsg.CREATOR; a lastMsg written as
        // null reads back as null.
        lastMsg = in.readParcelable(LastMsg.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contact);
        dest.writeString(nickname);
        dest.writeString(tel);
        dest.writeString(companyName);
        dest.writeString(avatar);
        dest.writeInt(count);
        // writeParcelable records the class name ahead of LastMsg's fields, and readParcelable
        // uses that name to pick the CREATOR.
        dest.writeParcelable(lastMsg, flags);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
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

    public LastMsg getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(LastMsg lastMsg) {
        this.lastMsg = lastMsg;
    }

    public static class LastMsg implements Parcelable {
        public static final Creator<LastMsg> CREATOR = new Creator<LastMsg>() {
            @Override
            public LastMsg createFromParcel(Parcel in) {
                return new LastMsg(in);
            }

            @Override
            public LastMsg[] newArray(int size) {
                return new LastMsg[size];
            }
        };

        private int type;
        private String content;
        private long time;

        public LastMsg() {
        }

        /**
         * Must mirror LastMsg.writeToParcel: int type, string content, long time.
         */
        protected LastMsg(Parcel in) {
            type = in.readInt();
            content = in.readString();
            time = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the LastMsg Parcel constructor; reordering only one side
            // corrupts the contact's last message.
            dest.writeInt(type);
            dest.writeString(content);
            dest.writeLong(time);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

    }
}
