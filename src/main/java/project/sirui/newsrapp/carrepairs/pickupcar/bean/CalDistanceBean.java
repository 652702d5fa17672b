/*
 * Holds two values, a distance as a double and a date as an unparsed String, each read and written
 * through its own getter and setter with no other logic.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

public class CalDistanceBean {
    /**
     * NextMainDistance : 5000
     * NextMainDate : 2019-07-09
     */

    private double NextMainDistance;
    private String NextMainDate;

    public double getNextMainDistance() {
        return NextMainDistance;
    }

    public void setNextMainDistance(double NextMainDistance) {
        this.NextMainDistance = NextMainDistance;
    }

    public String getNextMainDate() {
        return NextMainDate;
    }

    public void setNextMainDate(String NextMainDate) {
        this.NextMainDate = NextMainDate;
    }
}
