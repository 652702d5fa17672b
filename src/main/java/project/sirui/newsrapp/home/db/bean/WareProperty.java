/*
 * Stores one warehouse property as an ID, a name and a ZTName, with plain accessors.
 */
package project.sirui.newsrapp.home.db.bean;

public class WareProperty {

    /**
     * Unlike the int keys in WareBean and VendorBean, this is a boxed Long. An unset ID therefore
     * reads as null rather than 0, and unboxing it then throws NullPointerException.
     */
    private Long ID;
    private String Name;
    private String ZTName;

    public WareProperty(Long ID, String Name, String ZTName) {
        this.ID = ID;
        this.Name = Name;
        this.ZTName = ZTName;
    }

    public WareProperty() {
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getZTName() {
        return this.ZTName;
    }

    public void setZTName(String ZTName) {
        this.ZTName = ZTName;
    }
}
