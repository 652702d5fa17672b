// Plain stand-in for the Umeng share SDK (com.umeng.socialize), a host service not rebuilt here: it shares nothing and lets the code run.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image attached to a share (a link's thumbnail). */
public class UMImage {
    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
