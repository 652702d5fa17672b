package project.sirui.epclib.constant;

import project.sirui.commonlib.constant.Constants;
import project.sirui.commonlib.entity.EpcM8Query;
import project.sirui.commonlib.utils.SPUtils;

public class EpcConstants {

    /**
     * Preference keys of the catalogue. They carry the signed-in user's id, so each user keeps his
     * own choices on a shared device.
     */
    public static class SPKey {
        private static final String IS_NOT_IMAGE_PART_CLICK_TIP = "epc_is_not_image_part_click_tip";

        /**
         * Set once the user has closed the tip of the part-image page.
         */
        public static String getIsNotImagePartClickTip() {
            return IS_NOT_IMAGE_PART_CLICK_TIP + "_" + getUserId();
        }

        private static long getUserId() {
            EpcM8Query query = SPUtils.getObject(Constants.SharePreferenceKey.M8_QUERY, EpcM8Query.class);
            return query == null ? 0 : query.getUserID();
        }
    }
}
