/*
 * Holds six independent int counters, each read and written only through its own getter and
 * setter. A new instance reports 0 for every counter until it is set.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean;

public class TitleNumberCountBean {

    /**
     * Count1040, Count104 and Count0 are distinct fields. Setting one, for example setCount104(5),
     * leaves Count1040 and Count0 unchanged.
     */
    private int Count1040;
    private int Count101;
    private int Count102;
    private int Count103;
    private int Count104;
    private int Count0;

    public int getCount1040() {
        return Count1040;
    }

    public void setCount1040(int count1040) {
        Count1040 = count1040;
    }

    public int getCount101() {
        return Count101;
    }

    public void setCount101(int count101) {
        Count101 = count101;
    }

    public int getCount102() {
        return Count102;
    }

    public void setCount102(int count102) {
        Count102 = count102;
    }

    public int getCount103() {
        return Count103;
    }

    public void setCount103(int count103) {
        Count103 = count103;
    }

    public int getCount104() {
        return Count104;
    }

    public void setCount104(int count104) {
        Count104 = count104;
    }

    public int getCount0() {
        return Count0;
    }

    public void setCount0(int count0) {
        Count0 = count0;
    }
}
