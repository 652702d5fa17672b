/*
 * Carries one record without any PKID, holding NameC, LenNameC, Zjf, Wbh, UpdateTime, Status and
 * ZTName, set by the seven-argument constructor or by the empty constructor and setters.
 */
package project.sirui.newsrapp.home.db.bean;

public class PartBean {

	private String NameC;
	/**
	 * Stored apart from NameC: setNameC does not update it, so the two agree only if callers set
	 * both.
	 */
	private int LenNameC;
	private String Zjf;
	private String Wbh;
	private long UpdateTime;
	private int Status;
	private String ZTName;

	/**
	 * Arguments are taken in field order; Zjf and Wbh are both Strings, so swapping them still
	 * compiles.
	 */
	public PartBean(String NameC, int LenNameC, String Zjf, String Wbh, long UpdateTime, int Status, String ZTName) {
		this.NameC = NameC;
		this.LenNameC = LenNameC;
		this.Zjf = Zjf;
		this.Wbh = Wbh;
		this.UpdateTime = UpdateTime;
		this.Status = Status;
		this.ZTName = ZTName;
	}

	public PartBean() {
	}

	public String getNameC() {
		return NameC;
	}

	public void setNameC(String NameC) {
		this.NameC = NameC;
	}

	public int getLenNameC() {
		return LenNameC;
	}

	public void setLenNameC(int LenNameC) {
		this.LenNameC = LenNameC;
	}

	public String getZjf() {
		return Zjf;
	}

	public void setZjf(String Zjf) {
		this.Zjf = Zjf;
	}

	public String getWbh() {
		return Wbh;
	}

	public void setWbh(String Wbh) {
		this.Wbh = Wbh;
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
