/*
 * Serializable pair of a worker string and a double hour count. No serialVersionUID is declared,
 * so changing the fields changes the computed ID, and older serialized copies then no longer load.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

import java.io.Serializable;

public class QWorker implements Serializable {

    private String Worker;
    private double WorkHour;

    public String getWorker() {
        return Worker;
    }

    public void setWorker(String worker) {
        Worker = worker;
    }

    public double getWorkHour() {
        return WorkHour;
    }

    public void setWorkHour(double workHour) {
        WorkHour = workHour;
    }
}
