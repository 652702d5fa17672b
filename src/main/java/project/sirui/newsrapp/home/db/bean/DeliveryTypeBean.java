/*
 * Holds one record with PKID, Name, UpdateTime, Status and ZTName, built by the full constructor
 * or by the empty constructor and setters.
 */
package project.sirui.newsrapp.home.db.bean;

/**
 * 送货方式的类
 */
public class DeliveryTypeBean {

	private Long PKID;
	/**
	 * These four fields are package-private, so classes in this package can read or change them
	 * without the setters.
	 */
	String Name;
	long UpdateTime;
	int Status;
	String ZTName;

	public DeliveryTypeBean(Long PKID, String Name, long UpdateTime, int Status, String ZTName) {
		this.PKID = PKID;
		this.Name = Name;
		this.UpdateTime = UpdateTime;
		this.Status = Status;
		this.ZTName = ZTName;
	}

	public DeliveryTypeBean() {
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
