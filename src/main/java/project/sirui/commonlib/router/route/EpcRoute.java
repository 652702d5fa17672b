/*
 * Collects ARouter path strings for the epc screens and offers overloads of startBridge that route
 * through the BRIDGE page, passing the real target in the routePath extra. The overloads differ in
 * whether they navigate immediately or hand back a Postcard for the caller to finish.
 */
package project.sirui.commonlib.router.route;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import project.sirui.commonlib.entity.EpcM8Query;
import project.sirui.commonlib.net.api.UrlConstants;

public class EpcRoute {

    public static final String MORE_HISTORY = "/epc/moreHistory";
    public static final String BRAND_COMMON_USE = "/epc/brandCommonUse";
    public static final String VEHICLE_CONFIG = "/epc/vehicleConfig";
    public static final String PART_CHECK_LIST = "/epc/partCheckList";
    public static final String PART_CHECK_DETAIL = "/epc/partCheckDetail";
    public static final String PART_CHECK = "/epc/partCheck";
    public static final String VEHICLE_AND_PART_CHECK = "/epc/vehicleAndPartCheck";
    public static final String IMAGE_PART = "/epc/imagePart";
    public static final String STRUCTURE_TREE = "/epc/structureTree";
    public static final String BRAND_LIST = "/epc/brandList";
    public static final String BRAND_SEARCH = "/epc/brandSearch";
    public static final String BRIDGE = "/epc/bridge";
    public static final String MULTI_VEHICLE_MODEL = "/epc/multiVehicleModel";
    public static final String SERVICE = "/epc/service";
    public static final String SERVICE_CENTER = "/epc/serviceCenter";

    public static void startBridge(String path) {
        ARouter.getInstance()
               .build(EpcRoute.BRIDGE)
               .withString("routePath", path)
               .navigation();
    }

    /**
     * Mutates the passed epcBean by setting its M8 URL from the sandbox flag, then returns the
     * unsent Postcard; nothing happens until the caller calls navigation() on it. A null epcBean
     * throws NullPointerException before any routing.
     */
    public static Postcard startBridge(String path, EpcM8Query epcBean, boolean sandbox) {
        epcBean.setM8Url(UrlConstants.getM8Url(sandbox));
        return ARouter.getInstance()
                      .build(EpcRoute.BRIDGE)
                      .withSerializable("EpcM8Query", epcBean)
                      .withString("routePath", path);
    }

    /**
     * @param path       ePC路由地址
     */

    public static void startBridge(String path, String userId, long sourceId, long createTime, String shopKey, String brandCode, String modelCode, String seriesCode, String assemblyNum, String productionTime) {
        // Opens BRIDGE with no extras at all, unlike the other overloads, which attach routePath.
        ARouter.getInstance().build(EpcRoute.BRIDGE).navigation();
    }

}
