/*
 * Holds one record of PKID, Name, UpdateTime, Status and ZTName, set by the five-argument
 * constructor or the empty constructor and setters.
 */
package project.sirui.newsrapp.home.db.bean;

public class PackKindBean {

	private Long PKID;
	/**
	 * Package-private, so same-package code may bypass the setters; after the empty constructor
	 * these read null, 0, 0, null.
	 */
	String Name;
	long UpdateTime;
	int Status;
	String ZTName;

	public PackKindBean(Long PKID, String Name, long UpdateTime, int Status, String ZTName) {
		this.PKID = PKID;
		this.Name = Name;
		this.UpdateTime = UpdateTime;
		this.Status = Status;
		this.ZTName = ZTName;
	}

	public PackKindBean() {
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
}
