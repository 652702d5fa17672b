// Stand-in for XBanner (com.stx.xhb.xbanner), not served by any registry: only the members this app calls.
package com.stx.xhb.xbanner.entity;

/** One page of a banner: what its image is loaded from (a resource id, a URL, ...). */
public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
