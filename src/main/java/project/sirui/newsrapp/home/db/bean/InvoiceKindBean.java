/*
 * Carries one record like the other kind beans plus a Value string, with a six-argument
 * constructor, an empty one and a getter and setter per field.
 */
package project.sirui.newsrapp.home.db.bean;

public class InvoiceKindBean {

	/**
	 * Only PKID is boxed and can be null.
	 */
	private Long PKID;
	/**
	 * Package-private fields, so code in this package can change Name, UpdateTime, Status, ZTName
	 * and Value without the setters.
	 */
	String Name;
	long UpdateTime;
	int Status;
	String ZTName;
	String Value;

	public InvoiceKindBean(Long PKID, String Name, long UpdateTime, int Status, String ZTName, String Value) {
		this.PKID = PKID;
		this.Name = Name;
		this.UpdateTime = UpdateTime;
		this.Status = Status;
		this.ZTName = ZTName;
		this.Value = Value;
	}

	public InvoiceKindBean() {
	}

	public Long getPKID() {
		return PKID;
	}

	public void setPKID(Long PKID) {
		this.PKID = PKID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public long getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(long UpdateTime) {
		this.UpdateTime = UpdateTime;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int Status) {
		this.Status = Status;
	}

	public String getZTName() {
		return ZTName;
	}

	public void setZTName(String ZTName) {
		this.ZTName = ZTName;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String Value) {
		this.Value = Value;
	}
}
