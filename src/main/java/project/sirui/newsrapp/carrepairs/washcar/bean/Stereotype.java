/*
 * Holds the six decoded car-type values as plain strings, read and written only through getter and
 * setter pairs, with no checks or derived values.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

/**
 * The car type a VIN decodes to (定型), as the basic service's open/vin gives it: brand, series,
 * model, model year, displacement and transmission.
 */
public class Stereotype {

    private String brand;
    private String series;
    private String model;
    /**
     * Year and displacement are kept as text, not numbers, so whatever the reply contains passes
     * through unchanged. Any field that was never set stays null.
     */
    private String year;
    private String displacement;
    private String transmission;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }
}
