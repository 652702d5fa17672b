/*
 * Pairs one date string with a list of WashCarInfo entries; getCarWashList returns the stored list
 * itself, which is null until set.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

import java.util.List;

public class WashCarList {
    private String Date;
    private List<WashCarInfo> CarWashList;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public List<WashCarInfo> getCarWashList() {
        return CarWashList;
    }

    public void setCarWashList(List<WashCarInfo> carWashList) {
        CarWashList = carWashList;
    }
}
