// Stand-in for zxing scanner (com.mylhyl.zxing.scanner), not served by any registry: only the members this app calls.
package com.mylhyl.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws text as a QR code (zxing core does the encoding), with an optional logo in the middle.
 * The code is three quarters of the screen's shorter side; the code uses the highest error
 * correction so the logo, at most a fifth of the code's side, does not stop it from being read.
 */
public final class QREncode {

    private final String contents;
    private final Bitmap logo;
    private final int logoSize;
    private final int size;

    private QREncode(Builder builder) {
        contents = builder.contents;
        logo = builder.logo;
        logoSize = builder.logoSize;
        DisplayMetrics metrics = builder.context.getResources().getDisplayMetrics();
        size = Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4);
    }

    /** The QR code as a bitmap, or null when there is nothing to encode or it cannot be encoded. */
    public Bitmap encodeAsBitmap() {
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            int side = Math.min(logoSize > 0 ? logoSize : width / 5, width / 5);
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }

    public static class Builder {
        private final Context context;
        private String contents;
        private Bitmap logo;
        private int logoSize;

        public Builder(Context context) {
            this.context = context;
        }

        /** The text to encode. */
        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        /** A logo drawn in the middle of the code, {@code size} pixels square (at most a fifth of the code). */
        public Builder setLogoBitmap(Bitmap logo, int size) {
            this.logo = logo;
            this.logoSize = size;
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
