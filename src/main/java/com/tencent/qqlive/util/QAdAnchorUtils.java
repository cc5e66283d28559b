package com.tencent.qqlive.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Helpers of the anchor (corner and rich media) ads, which show only on the full landscape player.
 */
public class QAdAnchorUtils {
    /**
     * True when a player view of this size is the small window (portrait or mini player): it is
     * taller than wide, or narrower than the screen's longer side.
     */
    public static boolean isMiniscape(Context context, int width, int height) {
        if (width < height) {
            return true;
        }
        if (context == null) {
            return false;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return width < Math.max(dm.widthPixels, dm.heightPixels);
    }
}
