// Stand-in for RudenessScreenHelper (com.bulong.rudeness.RudenessScreenHelper).
// A small stand-in written from the app's calls, not the library itself: it rescales the
// context's display metrics so the screen is designWidth dp wide.
package com.bulong.rudeness;

import android.content.Context;
import android.util.DisplayMetrics;

public class RudenessScreenHelper {
    private RudenessScreenHelper() {
    }

    public static void resetDensity(Context context, float designWidth) {
        if (context == null || designWidth <= 0) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float fontRatio = metrics.scaledDensity / metrics.density;
        float density = metrics.widthPixels / designWidth;
        metrics.density = density;
        metrics.scaledDensity = density * fontRatio;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
