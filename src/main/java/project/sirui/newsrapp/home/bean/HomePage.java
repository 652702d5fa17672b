package project.sirui.newsrapp.home.bean;

/**
 * One entry of the home grid: its name (also what a tap is switched on) and its icon.
 */
public class HomePage {

    private String name;
    private int drawable;

    public HomePage(String name, int drawable) {
        this.name = name;
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }
}
