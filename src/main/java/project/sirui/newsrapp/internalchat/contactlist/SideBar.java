package project.sirui.newsrapp.internalchat.contactlist;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * The catalogue's letter side bar (epclib SideBar), filled with A-Z and "#" for the contact
 * lists.
 */
public class SideBar extends project.sirui.epclib.widget.SideBar {

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setData(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
                "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    }
}
