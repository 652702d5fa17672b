/*
 * Gson fills this data holder with one entry of the unsynced-message list that UpdateLocalDatabase
 * downloads, matching each JSON key to a field of the same name. UpdateLocalDatabase reads only
 * SyncType to decide which refresh to start; the other fields are carried along unused in the code
 * shown.
 */
package project.sirui.newsrapp.home.timerepeat;

public class UpdateLocalBean {

    /**
     * Gson binds JSON keys to these field names by reflection, so renaming a field, even only its
     * case, stops it from being filled.
     */
    private int PKID;
    private int MessageID;
    private int MessageSource;
    private String UserID;
    private String UserName;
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
    private int BillType;
    /**
     * In UpdateLocalDatabase, values 1, 2 and 3 start LongRunningService with this value, 7
     * refreshes the brand and origin dictionaries, and any other value is skipped.
     */
    private int SyncType;
    private String BillTypeName;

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
     * The field is a String but the getter returns Object, so callers must cast to use it as text;
     * the same holds for PicturePath, FilesPath, SenderTime and BillTypeName.
     */
    public Object getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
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

    public Object getPicturePath() {
        return PicturePath;
    }

    public void setPicturePath(String PicturePath) {
        this.PicturePath = PicturePath;
    }

    public Object getFilesPath() {
        return FilesPath;
    }

    public void setFilesPath(String FilesPath) {
        this.FilesPath = FilesPath;
    }

    public Object getSenderTime() {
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

    public int getBillType() {
        return BillType;
    }

    public void setBillType(int BillType) {
        this.BillType = BillType;
    }

    public int getSyncType() {
        return SyncType;
    }

    public void setSyncType(int SyncType) {
        this.SyncType = SyncType;
    }

    public Object getBillTypeName() {
        return BillTypeName;
    }

    public void setBillTypeName(String BillTypeName) {
        this.BillTypeName = BillTypeName;
    }
}
