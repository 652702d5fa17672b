/*
 * Pairs a string A076 with an int PrintTime; until set, PrintTime reads 0 and A076 reads null.
 */
package project.sirui.newsrapp.bluetoothprinter.bean;

public class PrintTimes {

    private String A076;
    private int PrintTime;

    public String getA076() {
        return A076;
    }

    public void setA076(String A076) {
        this.A076 = A076;
    }

    public int getPrintTime() {
        return PrintTime;
    }

    public void setPrintTime(int PrintTime) {
        this.PrintTime = PrintTime;
    }

}
