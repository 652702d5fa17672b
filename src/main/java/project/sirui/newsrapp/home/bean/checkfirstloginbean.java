package project.sirui.newsrapp.home.bean;

/**
 * CheckFirstLogin's reply: Type 1 means the user has no password yet and must set one first.
 */
public class checkfirstloginbean {

    private int Type;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
