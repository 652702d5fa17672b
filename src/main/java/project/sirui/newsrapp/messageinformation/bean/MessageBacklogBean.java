/*
 * Carries one backlog message. Gson fills it from the decrypted JSON in MessageFragment, and
 * MessageAdapter reads its title, creator, contents, bill type name, sender time and bill type for
 * display and routing. It is also passed to other activities as a Parcelable extra. A Parcel has
 * no field names, so writeToParcel and the Parcel constructor must handle fields in the same order
 * with matching int or string calls. CREATOR is what Android uses to rebuild the bean from a
 * Parcel.
 */
package project.sirui.newsrapp.messageinformation.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageBacklogBean implements Parcelable {

    /**
     * Gson's default mapping, as used in MessageFragment, matches each JSON key to the field of
     * identical name, capitals included. Renaming a field therefore changes which key fills it.
     */
    private int PKID;
    private int MessageID;
    private int MessageSource;
    private String UserID;
    /**
     * As an Object, this field takes whatever type Gson maps the JSON value to. It is neither
     * written to nor read from the Parcel, so it is null in a bean rebuilt from an extra.
     */
    private Object UserName;
    private String SendID;
    private String SendName;
    private String Creator;
    private int IsRead;
    private int Status;
    private String Title;
    private String Contents;
    private String PicturePath;
    private String FilesPath;
    private String SenderTime;
    private int BusinessType;
    private String Tag;
    private String BillTypeName;
    /**
     * MessageAdapter branches on this value for both the icon and the target screen. An absent
     * JSON key leaves it 0, which matches none of the 23, 24, 1 or 2 branches, so the row shows no
     * icon and ignores taps.
     */
    private int BillType;

    /**
     * Gives Gson a no-argument constructor for creating instances before it fills fields.
     */
    public MessageBacklogBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: three ints, four strings, two
     * ints, five strings, one int, two strings and one int. Inserting a field in only one of the
     * two methods shifts every later value.
     */
    protected MessageBacklogBean(Parcel in) {
        PKID = in.readInt();
        MessageID = in.readInt();
        MessageSource = in.readInt();
        UserID = in.readString();
        SendID = in.readString();
        SendName = in.readString();
        Creator = in.readString();
        IsRead = in.readInt();
        Status = in.readInt();
        Title = in.readString();
        Contents = in.readString();
        PicturePath = in.readString();
        FilesPath = in.readString();
        SenderTime = in.readString();
        BusinessType = in.readInt();
        Tag = in.readString();
        BillTypeName = in.readString();
        BillType = in.readInt();
    }

    /**
     * Android looks up this static field by name when unparceling. createFromParcel delegates to
     * the Parcel constructor, and newArray supplies typed arrays of the requested size.
     */
    public static final Creator<MessageBacklogBean> CREATOR = new Creator<MessageBacklogBean>() {
        @Override
        public MessageBacklogBean createFromParcel(Parcel in) {
            return new MessageBacklogBean(in);
        }

        @Override
        public MessageBacklogBean[] newArray(int size) {
            return new MessageBacklogBean[size];
        }
    };

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public int getMessageID() {
        return MessageID;
    }

    public void setMessageID(int MessageID) {
        this.MessageID = MessageID;
    }

    public int getMessageSource() {
        return MessageSource;
    }

    public void setMessageSource(int MessageSource) {
        this.MessageSource = MessageSource;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    /**
     * Returns whatever Gson stored, for example a String or a map for a JSON object, so callers
     * must check its type.
     */
    public Object getUserName() {
        return UserName;
    }

    public void setUserName(Object UserName) {
        this.UserName = UserName;
    }

    public String getSendID() {
        return SendID;
    }

    public void setSendID(String SendID) {
        this.SendID = SendID;
    }

    public String getSendName() {
        return SendName;
    }

    public void setSendName(String SendName) {
        this.SendName = SendName;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String Creator) {
        this.Creator = Creator;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int IsRead) {
        this.IsRead = IsRead;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getPicturePath() {
        return PicturePath;
    }

    public void setPicturePath(String PicturePath) {
        this.PicturePath = PicturePath;
    }

    public String getFilesPath() {
        return FilesPath;
    }

    public void setFilesPath(String FilesPath) {
        this.FilesPath = FilesPath;
    }

    public String getSenderTime() {
        return SenderTime;
    }

    public void setSenderTime(String SenderTime) {
        this.SenderTime = SenderTime;
    }

    public int getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(int BusinessType) {
        this.BusinessType = BusinessType;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public String getBillTypeName() {
        return BillTypeName;
    }

    public void setBillTypeName(String BillTypeName) {
        this.BillTypeName = BillTypeName;
    }

    /**
     * Compared against 23, 24, 1 and 2 in MessageAdapter to choose an icon and an activity.
     */
    public int getBillType() {
        return BillType;
    }

    public void setBillType(int BillType) {
        this.BillType = BillType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean writes only ints and strings, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the Parcel layout that the Parcel constructor reads back.
        dest.writeInt(PKID);
        dest.writeInt(MessageID);
        dest.writeInt(MessageSource);
        // writeString accepts null and readString returns it as null, so absent strings come back
        // as null after a round trip.
        dest.writeString(UserID);
        dest.writeString(SendID);
        dest.writeString(SendName);
        dest.writeString(Creator);
        dest.writeInt(IsRead);
        dest.writeInt(Status);
        dest.writeString(Title);
        dest.writeString(Contents);
        dest.writeString(PicturePath);
        dest.writeString(FilesPath);
        dest.writeString(SenderTime);
        dest.writeInt(BusinessType);
        dest.writeString(Tag);
        dest.writeString(BillTypeName);
        dest.writeInt(BillType);
    }
}
