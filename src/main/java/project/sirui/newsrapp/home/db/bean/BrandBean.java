/*
 * Carries one record made of PKID, Name, UpdateTime, Status and ZTName, filled either through the
 * five-argument constructor or through the empty constructor followed by setters. It is
 * Serializable with no declared serialVersionUID, so adding or removing fields changes the derived
 * one.
 */
package project.sirui.newsrapp.home.db.bean;

import java.io.Serializable;

public class BrandBean implements Serializable {

	/**
	 * Boxed so it can be null; the empty constructor leaves it null while UpdateTime and Status
	 * start at 0.
	 */
	private Long PKID;
	private String Name;
	private long UpdateTime;
	private int Status;
	private String ZTName;

	public BrandBean(Long PKID, String Name, long UpdateTime, int Status, String ZTName) {
		this.PKID = PKID;
		this.Name = Name;
		this.UpdateTime = UpdateTime;
		this.Status = Status;
		this.ZTName = ZTName;
	}

	public BrandBean() {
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
