/*
 * Holds one name and returns it unchanged as its IViewData view text, so a null name gives null
 * text.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

public class TypeDictsData implements IViewData {
    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public String getViewText() {
        return Name;
    }
}
