/*
 * Offers a static i(String) log call whose body writes nothing.
 */
package project.sirui.newsrapp.base.view.twinklingrefreshview.utils;

public class LogUtil {

    private static final boolean DEBUG = false;

    public LogUtil() {
    }

    public static void i(String msg) {
    }
}
