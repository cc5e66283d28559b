package com.tencent.qqlive.imagelib.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.qqlive.utils.AppUIUtils;

/**
 * Screen and bitmap helpers of the image library; screen sizes come from {@link AppUIUtils}.
 */
public class UIUtils {

    public static int dip2px(int dp) {
        return AppUIUtils.dip2px(dp);
    }

    public static int getScreenWidth() {
        return AppUIUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return AppUIUtils.getScreenHeight();
    }

    /** A bitmap that can still be drawn: not null and not recycled. */
    public static boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /** A copy of the bitmap that the caller owns, or null when it can't be made. */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        if (!isValidBitmap(bitmap)) {
            return null;
        }
        try {
            Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
            return bitmap.copy(config, false);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * The centered part of the bitmap with the aspect ratio of width x height (center crop).
     * For example, 300x200 drawn into 100x100 takes the 200x200 square at x 50.
     */
    public static Rect getSrcRect(Bitmap bitmap, int width, int height) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return new Rect(0, 0, bitmapWidth, bitmapHeight);
        }
        if ((long) bitmapWidth * height > (long) bitmapHeight * width) {
            int srcWidth = (int) ((long) bitmapHeight * width / height);
            int left = (bitmapWidth - srcWidth) / 2;
            return new Rect(left, 0, left + srcWidth, bitmapHeight);
        }
        int srcHeight = (int) ((long) bitmapWidth * height / width);
        int top = (bitmapHeight - srcHeight) / 2;
        return new Rect(0, top, bitmapWidth, top + srcHeight);
    }
}
