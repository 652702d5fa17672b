/*
 * Holds three values, an error message, an agent PKID and the bEnd flag, behind plain getters and
 * setters with no other logic.
 */
package project.sirui.newsrapp.inventorykeeper.dayinventory.bean;

public class AddRuKuBean {


    private String ErrorMsg;
    private int AgentPKID;

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public int getAgentPKID() {
        return AgentPKID;
    }

    public void setAgentPKID(int AgentPKID) {
        this.AgentPKID = AgentPKID;
    }

    public boolean isbEnd() {
        return bEnd;
    }

    public void setbEnd(boolean bEnd) {
        this.bEnd = bEnd;
    }

    /**
     * Until setbEnd runs this reads as false.
     */
    private boolean bEnd;


}
