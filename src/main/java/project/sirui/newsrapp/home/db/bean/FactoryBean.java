/*
 * Carries one record of PKID, Name, UpdateTime, Status and ZTName, set through the five-argument
 * constructor or the empty constructor plus setters.
 */
package project.sirui.newsrapp.home.db.bean;

public class FactoryBean {

	/**
	 * Boxed Long, so it may be null; the primitive UpdateTime and Status default to 0 when never
	 * set.
	 */
	private Long PKID;
	private String Name;
	private long UpdateTime;
	private int Status;
	private String ZTName;

	public FactoryBean(Long PKID, String Name, long UpdateTime, int Status, String ZTName) {
		this.PKID = PKID;
		this.Name = Name;
		this.UpdateTime = UpdateTime;
		this.Status = Status;
		this.ZTName = ZTName;
	}

	public FactoryBean() {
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
