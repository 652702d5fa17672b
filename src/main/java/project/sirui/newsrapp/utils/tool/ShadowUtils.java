package project.sirui.newsrapp.utils.tool;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

/**
 * Casts a shadow of the configured colour and size round a view (elevation shadow); a view
 * without a background gets a white one with rounded corners so the shadow has an outline.
 */
public class ShadowUtils {

    public static void apply(View view, Config config) {
        if (view == null || config == null) {
            return;
        }
        if (view.getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(config.shadowRadius / 2f);
            view.setBackground(background);
        }
        view.setElevation(config.shadowRadius);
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
