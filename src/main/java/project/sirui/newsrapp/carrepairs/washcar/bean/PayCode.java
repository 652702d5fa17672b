/*
 * Plain holder of a Name and an OrPosi string; unlike most sibling beans it is neither
 * Serializable nor an IViewData.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

public class PayCode {

    private String Name;
    private String OrPosi;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getOrPosi() {
        return OrPosi;
    }

    public void setOrPosi(String orPosi) {
        OrPosi = orPosi;
    }
}
