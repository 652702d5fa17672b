/*
 * Carries five pricing-related values, PriceMark, two boolean flags, Modules and TModules, with
 * plain getters and setters and no logic. The same names and types appear in VehicleInfoBean, but
 * unlike that class this one is not Serializable.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

public class Vendor {

    private String PriceMark;
    /**
     * Both flags are false until set, and their getters keep the b prefix as isbUseBRate and
     * isbUseTRate.
     */
    private boolean bUseBRate;
    private boolean bUseTRate;
    private String Modules;

    private String TModules;


    public String getPriceMark() {
        return PriceMark;
    }

    public void setPriceMark(String PriceMark) {
        this.PriceMark = PriceMark;
    }

    public boolean isbUseBRate() {
        return bUseBRate;
    }

    public void setbUseBRate(boolean bUseBRate) {
        this.bUseBRate = bUseBRate;
    }

    public boolean isbUseTRate() {
        return bUseTRate;
    }

    public void setbUseTRate(boolean bUseTRate) {
        this.bUseTRate = bUseTRate;
    }


    public String getModules() {
        return Modules;
    }

    public void setModules(String Modules) {
        this.Modules = Modules;
    }

    public String getTModules() {
        return TModules;
    }

    public void setTModules(String TModules) {
        this.TModules = TModules;
    }
}
