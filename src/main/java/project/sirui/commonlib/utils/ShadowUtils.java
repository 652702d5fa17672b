/*
 * Replaces a view's background with a white rounded rectangle and raises the view by the
 * configured radius, so the platform draws its shadow. A null view or config leaves the view
 * unchanged, and with the default radius of 0 there is no elevation.
 */
package project.sirui.commonlib.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

/**
 * Gives a view a rounded background and an elevation shadow in the configured colour.
 */
public final class ShadowUtils {

    private ShadowUtils() {
    }

    public static void apply(View view, Config config) {
        if (view == null || config == null) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Corners are half the shadow radius: a radius of 16 px gives 8 px corners and an
        // elevation of 16 px.
        background.setCornerRadius(config.shadowRadius / 2f);
        view.setBackground(background);
        view.setElevation(config.shadowRadius);
        // Shadow colours exist only from API 28; older devices keep their default shadow colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setOutlineAmbientShadowColor(config.shadowColor);
            view.setOutlineSpotShadowColor(config.shadowColor);
        }
    }

    public static class Config {
        private int shadowColor = Color.GRAY;
        private float shadowRadius;

        public Config setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Config setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }
    }
}
