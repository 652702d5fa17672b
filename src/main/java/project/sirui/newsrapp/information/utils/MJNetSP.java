package project.sirui.newsrapp.information.utils;

/**
 * Small app-wide values of the chat screens (e.g. the soft keyboard height), kept in their own
 * preferences file through MJSPUtils.
 */
public class MJNetSP {
    private static final String FILE_NAME = "mj_net_sp";

    public static void save(String key, Object value) {
        MJSPUtils.getInstance().put(Utils.getContext(), FILE_NAME, key, value);
    }

    public static int getInt(String key) {
        return (Integer) MJSPUtils.getInstance().get(Utils.getContext(), FILE_NAME, key, 0);
    }
}
