// Stand-in for XBanner (com.stx.xhb.xbanner), not served by any registry: only the members this app calls.
package com.stx.xhb.xbanner.entity;

/** A banner page whose image is a drawable or mipmap resource of the app. */
public class LocalImageInfo extends SimpleBannerInfo {
    private final int bannerRes;

    public LocalImageInfo(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    @Override
    public Integer getXBannerUrl() {
        return bannerRes;
    }
}
