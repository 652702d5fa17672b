/*
 * Holds a single boolean flag, bEnd, which reads false until setbEnd stores a value.
 */
package project.sirui.newsrapp.inventorykeeper.picking.bean;

public class SavePick {
    private boolean bEnd;

    public boolean isbEnd() {
        return bEnd;
    }

    public void setbEnd(boolean bEnd) {
        this.bEnd = bEnd;
    }
}
