// Plain stand-in for the Umeng share SDK (com.umeng.socialize), a host service not rebuilt here: it shares nothing and lets the code run.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * A share of a link to one of the listed platforms. No share service is present, so open() shares
 * nothing and reports an error for the first listed platform to the callback.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        if (callback != null) {
            SHARE_MEDIA platform = platforms.length > 0 ? platforms[0] : null;
            callback.onError(platform, new Throwable("分享服务不可用"));
        }
    }
}
