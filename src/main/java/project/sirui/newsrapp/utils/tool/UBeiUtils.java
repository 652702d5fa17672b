package project.sirui.newsrapp.utils.tool;

import com.alibaba.android.arouter.launcher.ARouter;

import project.sirui.commonlib.router.route.UBeiRoute;

/**
 * Opens the UBei parts page (ARouter path UBeiRoute.M8_WEB) for a part number.
 */
public class UBeiUtils {

    public static void start(String partNo) {
        ARouter.getInstance()
                .build(UBeiRoute.M8_WEB)
                .withString("keyword", partNo)
                .navigation();
    }
}
