/*
 * Carries one record of PKID, Name, UpdateTime, Status and ZTName and is Serializable without a
 * declared serialVersionUID.
 */
package project.sirui.newsrapp.home.db.bean;

import java.io.Serializable;

public class TransportBean implements Serializable {

	private Long PKID;
	String Name;
	long UpdateTime;
	int Status;

	public TransportBean(Long PKID, String Name, long UpdateTime, int Status, String ZTName) {
		this.PKID = PKID;
		this.Name = Name;
		this.UpdateTime = UpdateTime;
		this.Status = Status;
		// ZTName is declared further down, which Java allows, since field order does not limit
		// assignment in a constructor.
		this.ZTName = ZTName;
	}

	public TransportBean() {
	}

	/**
	 * Package-private like Name, UpdateTime and Status, so same-package code can set it without
	 * setZTName.
	 */
	String ZTName;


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
