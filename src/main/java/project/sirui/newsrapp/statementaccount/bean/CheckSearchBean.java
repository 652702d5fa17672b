/*
 * Holds the search conditions for statements: a branch name and ID, a WithTheUnit name and ID, a
 * TimeType code with start and end time strings, and the bACurr flag. The getters and setters only
 * read and write these fields. Being Serializable lets the whole set pass between screens in one
 * piece, for example as an Intent extra.
 */
package project.sirui.newsrapp.statementaccount.bean;

import java.io.Serializable;

public class CheckSearchBean implements Serializable {

    private String BranchName;
    private int BranchID;
    private String WithTheUnitName;
    private int WithTheUnitID;
    private int TimeType;
    private String StartTime;
    private String EndTime;
    private boolean bACurr;

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public int getBranchID() {
        return BranchID;
    }

    public void setBranchID(int BranchID) {
        this.BranchID = BranchID;
    }

    public String getWithTheUnitName() {
        return WithTheUnitName;
    }

    public void setWithTheUnitName(String WithTheUnitName) {
        this.WithTheUnitName = WithTheUnitName;
    }

    public int getWithTheUnitID() {
        return WithTheUnitID;
    }

    public void setWithTheUnitID(int WithTheUnitID) {
        this.WithTheUnitID = WithTheUnitID;
    }

    public int getTimeType() {
        return TimeType;
    }

    public void setTimeType(int TimeType) {
        this.TimeType = TimeType;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    /**
     * The boolean pair is named isbACurr/setbACurr, which are the accessor names bean tools derive
     * from the field bACurr.
     */
    public boolean isbACurr() {
        return bACurr;
    }

    public void setbACurr(boolean bACurr) {
        this.bACurr = bACurr;
    }
}
