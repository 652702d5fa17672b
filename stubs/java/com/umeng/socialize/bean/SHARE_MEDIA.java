// Plain stand-in for the Umeng share SDK (com.umeng.socialize), a host service not rebuilt here: it shares nothing and lets the code run.
package com.umeng.socialize.bean;

/** The platforms the app offers for sharing. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
