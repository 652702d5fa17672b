package project.sirui.newsrapp.home.customview.wheelview;

/**
 * Told each time the wheel's current item changes, also while it is still turning.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
