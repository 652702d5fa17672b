/*
 * Adapts one image address to the banner library's SimpleBannerInfo; getXBannerUrl returns the
 * constructor's string unchanged, null included.
 */
package project.sirui.newsrapp.home.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class NetBanner extends SimpleBannerInfo {

    private String httpImage;

    public NetBanner(String httpImage) {
        this.httpImage = httpImage;
    }

    @Override
    public Object getXBannerUrl() {
        return httpImage;
    }
}
