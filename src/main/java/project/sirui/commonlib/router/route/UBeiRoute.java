/*
 * Holds the single ARouter path for the M8 web page under the ubei group.
 */
package project.sirui.commonlib.router.route;

public class UBeiRoute {
    public static final String M8_WEB = "/ubei/m8Web";
}
