package project.sirui.newsrapp.home.customview.wheelview;

/**
 * Told when the user starts turning a wheel and when the wheel has come to rest on an item.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
