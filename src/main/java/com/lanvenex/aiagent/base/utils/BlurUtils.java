/*
 * Produces blurred images of a view or bitmap for use as backgrounds. The generateBlurBackground
 * overloads fill in the default radius 25, scale 0.25 and black fallback. They capture the view's
 * drawing cache as a bitmap and pass it to makeBlur, which uses the pure-Java pixel blur on API 24
 * and the RenderScript intrinsic blur elsewhere. Both blur paths first shrink the bitmap by the
 * scale factor, so the result is smaller than the source. A missing input, a null cache or an
 * exception gives a solid ColorDrawable instead of a blurred one.
 */
package com.lanvenex.aiagent.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

import com.lanvenex.aiagent.base.log.ALog;

public class BlurUtils {
    private static final String TAG = "BlurUtils";
    /**
     * Default blur radius; 25 is also the largest radius the RenderScript blur intrinsic accepts,
     * matching the 0.0 to 25.0 range noted on blur.
     */
    public static final int BLUR_DEFAULT_RADIUS = 25;
    /**
     * Default shrink factor: a 1080x1920 capture is blurred at 270x480, which cuts the pixel work
     * to one sixteenth.
     */
    public static final float BLUR_DEFAULT_SCALE = 0.25f;
    public static final int BLUR_DEFAULT_COLOR = Color.BLACK;

    /**
     * Blurs in plain Java with two sliding-window passes, first along each row into the r, g and b
     * arrays, then down each column back into pix. Each window covers 2*radius+1 pixels with
     * triangular weights, radius+1 at the centre and one less per step outward, and edge pixels
     * repeat beyond the borders. Returns null for a null bitmap or a radius below 1; the radius is
     * not capped at 25 here.
     */
    private static Bitmap algorithmBlur(Bitmap sentBitmap, int radius, float scale) {
        long start = System.currentTimeMillis();
        if (sentBitmap == null || radius < 1) {
            return null;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(sentBitmap,
                Math.round(sentBitmap.getWidth() * scale),
                Math.round(sentBitmap.getHeight() * scale), false);
        if (scaledBitmap == null) return null;
        // The scaled bitmap is copied as mutable because setPixels at the end needs a mutable
        // bitmap.
        Bitmap bitmap = scaledBitmap.copy(scaledBitmap.getConfig(), true);
        if (bitmap == null) return null;
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        final int wh = w * h;
        final int[] pix = new int[wh];
        ALog.e("pix", w + " " + h + " " + pix.length);
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        final int wm = w - 1;
        final int hm = h - 1;
        // div is the window width: radius 25 gives 51 samples.
        final int div = radius + radius + 1;
        final int[] r = new int[wh];
        final int[] g = new int[wh];
        final int[] b = new int[wh];
        int rSum, gSum, bSum, rInSum, gInSum, bInSum, rOutSum, gOutSum, bOutSum;
        int yi = 0;
        final int[] vmin = new int[Math.max(w, h)];
        // divSum is the sum of all window weights, (radius+1) squared; for radius 25 that is 26*26
        // = 676.
        int divSum = (div + 1) >> 1;
        divSum *= divSum;
        // Lookup table that replaces division: a weighted channel sum can reach 255*divSum, so
        // 256*divSum entries cover every possible sum, and dv[s] is s/divSum, the weighted
        // average.
        final int[] dv = new int[256 * divSum];
        for (int i = 0; i < 256 * divSum; i++) {
            dv[i] = (i / divSum);
        }
        // Circular buffer holding the RGB of the div pixels currently in the window; stackpointer
        // marks the centre entry.
        final int[][] stack = new int[div][3];
        int p, yw = 0, stackpointer, stackstart, rbs, x, sir[];
        int sp;
        int rOut;
        int gOut;
        int bOut;
        int rIn;
        int gIn;
        int bIn;
        int rbs1;
        final int r1 = radius + 1;
        for (int y = 0; y < h; y++) {
            // Per row, rSum is the weighted sum, rOut the plain sum of the left half including the
            // centre, whose weights fall as the window slides, and rIn the plain sum of the right
            // half, whose weights rise.
            rIn = gIn = bIn = rOut = gOut = bOut = rSum = gSum = bSum = 0;
            for (int j = -radius; j <= radius; j++) {
                // Fills the window for x = 0; positions left of 0 clamp to the first pixel and
                // positions past wm to the last, so the edge pixel repeats.
                p = pix[yi + Math.min(wm, Math.max(j, 0))];
                sir = stack[j + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                rbs1 = r1 - Math.abs(j);
                rInSum = rbs1 * sir[0];
                rSum += rInSum;
                gInSum = rbs1 * sir[1];
                gSum += gInSum;
                bInSum = rbs1 * sir[2];
                bSum += bInSum;
                if (j > 0) {
                    rIn += sir[0];
                    gIn += sir[1];
                    bIn += sir[2];
                } else {
                    rOut += sir[0];
                    gOut += sir[1];
                    bOut += sir[2];
                }
            }
            stackpointer = radius;
            for (x = 0; x < w; x++) {
                // Writes the average of the current window before sliding it one pixel right.
                r[yi] = dv[rSum];
                g[yi] = dv[gSum];
                b[yi] = dv[bSum];
                // Sliding right lowers every left-half weight by one, so subtracting rOut from the
                // weighted sum removes exactly that decrease.
                rOutSum = rSum - rOut;
                gOutSum = gSum - gOut;
                bOutSum = bSum - bOut;
                // stackstart % div is the oldest entry, the pixel leaving the window; its slot is
                // reused for the entering pixel.
                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];
                rOut -= sir[0];
                gOut -= sir[1];
                bOut -= sir[2];
                if (y == 0) {
                    // vmin depends only on x, so it is filled on the first row and reused; the
                    // entering pixel is x+radius+1 clamped to the last column.
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                p = pix[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                rInSum = rIn + sir[0];
                gInSum = gIn + sir[1];
                bInSum = bIn + sir[2];
                // Adding rIn plus the new pixel raises each right-half weight by one and brings
                // the new pixel in at weight 1.
                rSum = rOutSum + rInSum;
                gSum = gOutSum + gInSum;
                bSum = bOutSum + bInSum;
                // Advancing the centre moves the new centre pixel from the rising half into the
                // falling half.
                stackpointer = (stackpointer + 1) % div;
                sp = stackpointer % div;
                sir = stack[sp];
                rOut += sir[0];
                gOut += sir[1];
                bOut += sir[2];
                rIn = rInSum - sir[0];
                gIn = gInSum - sir[1];
                bIn = bInSum - sir[2];
                yi++;
            }
            yw += w;
        }
        // Vertical pass over the row-blurred r, g and b arrays, repeating the same sliding scheme
        // column by column.
        for (x = 0; x < w; x++) {
            rIn = gIn = bIn = rOut = gOut = bOut = rSum = gSum = bSum = 0;
            // yp starts radius rows above the top; Math.max clamps those rows to row 0, and yp
            // stops advancing at row hm, so short images repeat their last row.
            int yp = -radius * w;
            for (int i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;
                sir = stack[i + radius];
                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];
                rbs = r1 - Math.abs(i);
                rSum += r[yi] * rbs;
                gSum += g[yi] * rbs;
                bSum += b[yi] * rbs;
                if (i > 0) {
                    rIn += sir[0];
                    gIn += sir[1];
                    bIn += sir[2];
                } else {
                    rOut += sir[0];
                    gOut += sir[1];
                    bOut += sir[2];
                }
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackpointer = radius;
            for (int y = 0; y < h; y++) {
                // Keeps the source alpha and writes the blurred RGB into pix.
                pix[yi] = (0xff000000 & pix[yi]) | (dv[rSum] << 16) | (dv[gSum] << 8) | dv[bSum];
                rOutSum = rSum - rOut;
                gOutSum = gSum - gOut;
                bOutSum = bSum - bOut;
                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];
                rOut -= sir[0];
                gOut -= sir[1];
                bOut -= sir[2];
                if (x == 0) {
                    // Here vmin holds a row offset already multiplied by w, filled once while x is
                    // 0 and clamped to the last row.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                p = x + vmin[y];
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                rInSum = rIn + sir[0];
                gInSum = gIn + sir[1];
                bInSum = bIn + sir[2];
                rSum = rOutSum + rInSum;
                gSum = gOutSum + gInSum;
                bSum = bOutSum + bInSum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                rOut += sir[0];
                gOut += sir[1];
                bOut += sir[2];
                rIn = rInSum - sir[0];
                gIn = gInSum - sir[1];
                bIn = bInSum - sir[2];
                yi += w;
            }
        }
        ALog.e("pix", w + " " + h + " " + pix.length);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        ALog.d(TAG, "algorithmBlur take millis: " + (System.currentTimeMillis() - start));
        return bitmap;
    }

    /**
     * renderScript 模糊图片
     * @param bitmap 原图
     * @param radius 模糊度(在 0.0 到 25.0 之间)
     * @param scale 缩放比例
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Bitmap blur(Context context, Bitmap bitmap, int radius, float scale) {
        // Scales the bitmap, blurs from an input allocation into a separate output allocation of
        // the same type, and copies the result back into the scaled bitmap, which is what gets
        // returned.
        long start = System.currentTimeMillis();
        ALog.d(TAG, "origin size:" + bitmap.getWidth() + "*" + bitmap.getHeight());
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), false);
        RenderScript rs = RenderScript.create(context);
        // Without a RenderScript context the scaled but unblurred bitmap is returned.
        if (rs == null) return scaledBitmap;
        ALog.d(TAG, "scale size:" + scaledBitmap.getWidth() + "*" + scaledBitmap.getHeight());
        Allocation input = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        scriptIntrinsicBlur.setInput(input);
        // The intrinsic accepts radii above 0 and up to 25; other values make it throw.
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.forEach(output);
        output.copyTo(scaledBitmap);
        // Releases the RenderScript context once the pixels are back in the bitmap.
        rs.destroy();
        ALog.d(TAG, "blur take millis: " + (System.currentTimeMillis() - start));
        return scaledBitmap;
    }

    /**
     * Uses the activity's decor view as the source, so the capture covers the whole window; each
     * missing link returns a plain black drawable.
     */
    public static Drawable generateBlurBackground(Activity bgActivity) {
        if (bgActivity == null) {
            ALog.i(TAG, "generateBlurBackground bgActivity is null");
            return new ColorDrawable(BLUR_DEFAULT_COLOR);
        }
        if (bgActivity.getWindow() == null) {
            ALog.i(TAG, "generateBlurBackground getWindow is null");
            return new ColorDrawable(BLUR_DEFAULT_COLOR);
        }
        ViewGroup bgView = (ViewGroup) bgActivity.getWindow().getDecorView();
        if (bgView == null) {
            ALog.i(TAG, "generateBlurBackground getDecorView is null");
            return new ColorDrawable(BLUR_DEFAULT_COLOR);
        }
        return generateBlurBackground(bgView, BLUR_DEFAULT_RADIUS, BLUR_DEFAULT_SCALE, BLUR_DEFAULT_COLOR);
    }

    /**
     * 模糊图片，API 24 上使用 Java 算法，其余使用 RenderScript
     * @param context 上下文
     * @param sourceBitmap 原始图
     * @param radius 模糊的范围，越大越模糊
     * @param scale 缩放比例
     */
    public static Bitmap makeBlur(Context context, Bitmap sourceBitmap, int radius, float scale) {
        // VERSION_CODES.N is API 24; only that exact level takes the Java blur, and every other
        // level uses RenderScript.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            return algorithmBlur(sourceBitmap, radius, scale);
        } else {
            return blur(context, sourceBitmap, radius, scale);
        }
    }

    /**
     * Same as the Activity overload, but starting from a given view group, with the default
     * radius, scale and black fallback.
     */
    public static Drawable generateBlurBackground(ViewGroup viewGroup) {
        if (viewGroup == null) {
            ALog.i(TAG, "generateBlurBackground viewGroup is null");
            return new ColorDrawable(BLUR_DEFAULT_COLOR);
        }
        return generateBlurBackground(viewGroup, BLUR_DEFAULT_RADIUS, BLUR_DEFAULT_SCALE, BLUR_DEFAULT_COLOR);    }

    /**
     * 模糊图片
     * @param viewGroup 原始图
     * @param radius 模糊的范围，越大越模糊
     * @param scale 缩放比例
     * @param errorColor 失败时使用的颜色
     */
    public static Drawable generateBlurBackground(ViewGroup viewGroup, int radius, float scale, int errorColor) {
        if (viewGroup == null) {
            ALog.i(TAG, "generateBlurBackground viewGroup is null");
            return new ColorDrawable(errorColor);
        }
        try {
            // Builds the drawing cache and reads back the view's current rendering as a bitmap; a
            // null cache yields the fallback colour.
            viewGroup.buildDrawingCache();
            Bitmap temBitmap = viewGroup.getDrawingCache();
            if (temBitmap == null) {
                return new ColorDrawable(errorColor);
            }
            // The blurred bitmap is the scaled-down copy, so the BitmapDrawable stretches it to
            // whatever bounds it is drawn in.
            Bitmap bitmap = makeBlur(viewGroup.getContext(), temBitmap, radius, scale);
            return new BitmapDrawable(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ColorDrawable(errorColor);
    }
}
