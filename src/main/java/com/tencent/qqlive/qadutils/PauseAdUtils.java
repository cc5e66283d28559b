/*
 * Static helpers for pause ads. Most pass straight through to Utils or AdCoreUtils, isLandscape
 * reads the current orientation, and blurImage builds a blurred copy of a frame with its own box
 * blur. No state is kept between calls.
 */
package com.tencent.qqlive.qadutils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

import java.io.File;

/**
 * Helpers of the pause ads.
 */
public class PauseAdUtils {
    /**
     * The factor the source is shrunk by before blurring: a 1080x720 source becomes 135x90, so the
     * box touches far fewer pixels and the blur spreads wider once scaled back.
     */
    private static final int BLUR_SCALE = 8;
    /**
     * The half-width of the square box averaged around each pixel: 3 gives a 7x7 window of up to
     * 49 pixels.
     */
    private static final int BLUR_RADIUS = 3;

    public static <T extends JceStruct> T bytesToJce(byte[] bytes, T t) {
        return Utils.bytesToJce(bytes, t);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return AdCoreUtils.isAppInstalled(context, packageName);
    }

    public static boolean isLandscape(Context context) {
        // A null context gives false instead of an exception.
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static String getFileMD5(File file) {
        return AdCoreUtils.getFileMD5(file);
    }

    public static String getStrMd5(String text) {
        return AdCoreUtils.toMd5(text);
    }

    /**
     * A blurred copy of the bitmap (the player's frame behind a pause ad): scaled down, box
     * blurred and scaled back up. Null for null.
     */
    public static Bitmap blurImage(Bitmap source) {
        // A bitmap with a zero width or height also gives null.
        if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
            return null;
        }
        // Math.max(1, ...) keeps a source smaller than BLUR_SCALE in one side from shrinking to 0:
        // a 5x100 source gives a 1x12 copy.
        int width = Math.max(1, source.getWidth() / BLUR_SCALE);
        int height = Math.max(1, source.getHeight() / BLUR_SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                int count = 0;
                // Neighbours outside the small bitmap are skipped, and count holds how many pixels
                // were summed, so edge pixels average a smaller window. A corner pixel sees 4x4=16
                // pixels, not 49. count is never 0, because the centre pixel is always inside.
                for (int dy = -BLUR_RADIUS; dy <= BLUR_RADIUS; dy++) {
                    int yy = y + dy;
                    if (yy < 0 || yy >= height) {
                        continue;
                    }
                    for (int dx = -BLUR_RADIUS; dx <= BLUR_RADIUS; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= width) {
                            continue;
                        }
                        int p = pixels[yy * width + xx];
                        // The unsigned shift gives alpha as 0..255; a signed shift would carry the
                        // sign bit of an opaque pixel into it.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        count++;
                    }
                }
                // Each channel is averaged on its own and packed back as ARGB. Every average stays
                // within 0..255, so the shifted channels never overlap.
                out[y * width + x] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
        // The small blurred bitmap is scaled back to the source's size with filtering, which
        // smooths its blocks. The source bitmap itself is left unchanged.
        return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
    }
}
