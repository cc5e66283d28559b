/*
 * Picks a representative color from a bitmap. The image is scaled down to about
 * MAX_PICK_COLOR_SIZE pixels, each pixel is quantized to 5 bits per channel, and buckets below 1%
 * of the area are dropped. The remaining buckets become Palette swatches sorted by population.
 * getImageSubDominantColor returns the first swatch that neither covers nearly the whole image nor
 * is too saturated, too light or too dark, and falls back to a fixed default color.
 */
package com.tencent.qqlive.qadcommon.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 针对QAd业务的图片处理的归类
 */
public class QAdImageUtils {
    // 取色时图片面积的上限
    final private static int MAX_PICK_COLOR_SIZE = 160 * 160;

    /**
     * 根据图片得到主色调
     */
    public static int getImageSubDominantColor(Bitmap bitmap) {
        // Returned for a null or recycled bitmap and when no swatch passes the filters.
        int result = 0xFF63606C;
        if (null == bitmap || bitmap.isRecycled()) {
            return result;
        }
        //先缩小图片
        final Bitmap bitmapToUse = scaleBitmapDown(bitmap);

        int bitmapArea = (bitmapToUse.getWidth() * bitmapToUse.getHeight());
        // Keeps the population ratio below from dividing by zero on an empty bitmap.
        if (bitmapArea <= 0) {
            bitmapArea = 1;
        }
        final int[] mTempHistogram = getPixelsFromBitmap(bitmapToUse);
        ArrayList<Palette.Swatch> swatchList = generateSwatchList(mTempHistogram, bitmapToUse.getWidth() * bitmapToUse.getHeight());
        // Only the temporary scaled copy can be recycled here; the caller's bitmap is never
        // touched.
        if (bitmapToUse != bitmap && !AndroidUtils.hasHoneycomb()) {
            //在不支持3的版本上进行不需要的可以回收了，支持3.0的地方要重用
            bitmapToUse.recycle();
        }
        Collections.sort(swatchList, new Comparator<Palette.Swatch>() {
            @Override
            public int compare(Palette.Swatch o1, Palette.Swatch o2) {
                // Sorts by descending population, so the most common color that passes the filters
                // wins.
                return o2.getPopulation() - o1.getPopulation();
            }
        });
        for (int i = 0; i < swatchList.size(); i++) {
            // Skips a swatch covering at least 95% of the area, for example 24320 of 25600 pixels,
            // such as a near-solid background.
            if (!(1.0 * swatchList.get(i).getPopulation() / bitmapArea >= 0.95)) {
                float[] hslColor = swatchList.get(i).getHsl();
                // Rejects saturation above 0.90 and lightness outside the range 0.20 to 0.75.
                if (!(hslColor[1] > 0.90) && !(hslColor[2] > 0.75)
                        && !(hslColor[2] < 0.20)) {
                    result = swatchList.get(i).getRgb();
                    QAdLog.d("DemoColor", String.format("Result Color=%s", String.format("#%06X", result & 0x00FFFFFF)));
                    return result;
                }
            }
        }

        return result;
    }

    private static int[] getPixelsFromBitmap(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @NonNull
    private static ArrayList<Palette.Swatch> generateSwatchList(int[] tempHistogram, int bitmapArea) {
        // One counter for each 15-bit quantized color, 2^15 = 32768.
        int[] hist = new int[32768];
        for (int i = 0; i < tempHistogram.length; i++) {
            int color = quantizeFromRgb888(tempHistogram[i]);
            // Overwrites the pixel array in place with quantized values.
            tempHistogram[i] = color;
            hist[color]++;
        }

        for (int i = 0; i < hist.length; i++) {
            // Drops buckets under 1% of the area; for a 160x160 image that is fewer than 256
            // pixels.
            if (hist[i] > 0 && (1.0 * hist[i] / bitmapArea) < 0.01) {
                hist[i] = 0;
            }
        }

        int distinctColorCount = 0;
        for (int color = 0; color < hist.length; color++) {
            if (hist[color] > 0) {
                distinctColorCount++;
            }
        }

        final int[] colors = new int[distinctColorCount];
        int distinctColorIndex = 0;
        for (int color = 0; color < hist.length; color++) {
            if (hist[color] > 0) {
                colors[distinctColorIndex++] = color;
            }
        }

        final ArrayList<Palette.Swatch> swatches = new ArrayList<>();
        for (int i = 0; i < distinctColorCount; i++) {
            final int color = colors[i];
            swatches.add(new Palette.Swatch(approximateToRgb888(color), hist[color]));
        }

        return swatches;
    }

    private static int quantizeFromRgb888(int color) {
        // Keeps the top 5 bits of each channel and packs them as r<<10 | g<<5 | b; for example red
        // 200 becomes 25.
        int r = modifyWordWidth(Color.red(color), 8, 5);
        int g = modifyWordWidth(Color.green(color), 8, 5);
        int b = modifyWordWidth(Color.blue(color), 8, 5);
        return r << 10 | g << 5 | b;
    }

    private static int approximateToRgb888(int r, int g, int b) {
        // Expands each 5-bit channel by shifting left 3, so 25 becomes 200 and the low bits lost
        // in quantizing, for example from 207, stay zero.
        return Color.rgb(modifyWordWidth(r, 5, 8),
                modifyWordWidth(g, 5, 8),
                modifyWordWidth(b, 5, 8));
    }

    private static int approximateToRgb888(int color) {
        return approximateToRgb888(quantizedRed(color), quantizedGreen(color), quantizedBlue(color));
    }

    private static int quantizedRed(int color) {
        return (color >> 10) & 0x1F;
    }

    private static int quantizedGreen(int color) {
        return (color >> 5) & 0x1F;
    }

    private static int quantizedBlue(int color) {
        return color & 0x1F;
    }

    /**
     * Scale an image down to {@link #MAX_PICK_COLOR_SIZE} if required.
     */
    private static Bitmap scaleBitmapDown(Bitmap bitmap) {
        final int bitmapArea = (bitmap.getWidth() * bitmap.getHeight());

        double scaleRatio = -1;
        // The square root of the area ratio is applied to each side: 320x320 gives
        // a ratio of 0.5 and a 160x160 result.
        if (bitmapArea > MAX_PICK_COLOR_SIZE) {
            scaleRatio = Math.sqrt(MAX_PICK_COLOR_SIZE / (double) bitmapArea);
        }

        if (scaleRatio <= 0) {
            // Scaling has been disabled or not needed so just return the Bitmap
            return bitmap;
        }
        // Sides are rounded up, so the result can slightly exceed the cap; for example 300x200 has
        // ratio ≈0.6532, which gives 196x131 = 25676 pixels.
        return Bitmap.createScaledBitmap(bitmap,
                (int) Math.ceil(bitmap.getWidth() * scaleRatio),
                (int) Math.ceil(bitmap.getHeight() * scaleRatio),
                false);
    }

    private static int modifyWordWidth(int value, int currentWidth, int targetWidth) {
        final int newValue;
        if (targetWidth > currentWidth) {
            // If we're approximating up in word width, we'll shift up
            newValue = value << (targetWidth - currentWidth);
        } else {
            // Else, we will just shift and keep the MSB
            newValue = value >> (currentWidth - targetWidth);
        }
        // Masks to the target width; for example 255 narrowed from 8 to 5 bits gives 31.
        return newValue & ((1 << targetWidth) - 1);
    }
}
