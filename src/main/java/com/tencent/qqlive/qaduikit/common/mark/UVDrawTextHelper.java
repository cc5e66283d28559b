/*
 * Builds and caches text layouts for drawing mark label text, and supplies bottom shadow drawables
 * and bottom padding that depend on a big-mode flag fixed at construction. A static initializer
 * uses reflection to look up the `StaticLayout` constructor that takes a text direction, an
 * ellipsize mode and a maximum line count, together with the first-strong-LTR direction object.
 * `makeDrawLayout` first checks a static LRU cache shared by every instance and calls
 * `createLayout` only on a miss. `createLayout` uses the reflected constructor when both reflected
 * values exist and otherwise falls back to the plain public `StaticLayout` constructor.
 */
package com.tencent.qqlive.qaduikit.common.mark;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.tencent.qqlive.log.Log;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ReflectUtil;
import com.tencent.qqlive.utils.Utils;

import java.lang.reflect.Constructor;

public class UVDrawTextHelper {
    private static final String TAG = "UVDrawTextHelper";
    /**
     * Holds up to 100 layouts across all instances, keyed by the string from `getLayoutKey`, so
     * equal text, size, color and width reuse one `Layout` object.
     */
    private static LruCache<String, Layout> mLayoutCache = new LruCache<>(100);

    private boolean mIsBigMode;
    //画文字
    private static Constructor<?> CONSTRUCTOR;
    private static Object TEXT_DIRECTION;

    //海报背景图
    private Drawable mBottomShadowDrawable = null;
    private Drawable mLightBottomShadowDrawable = null;


    static {
        try {
            final Class<?> staticLayoutClassType = Class.forName("android.text.StaticLayout");
            final Class<?> textDirectionHeuristicClass = getTextDirectionHeuristicClass();
            // The thirteen parameter types here must match, in order, the `args` array built in
            // `createLayout`, or `newInstance` will throw.
            CONSTRUCTOR = staticLayoutClassType.getConstructor(
                    CharSequence.class, int.class, int.class,
                    TextPaint.class, int.class, Layout.Alignment.class, textDirectionHeuristicClass,
                    float.class, float.class, boolean.class, TextUtils.TruncateAt.class,
                    int.class, int.class);
            if (textDirectionHeuristicClass != null) {
                TEXT_DIRECTION = getFirstStrongLtr(textDirectionHeuristicClass);
            }
        } catch (Exception e) {
            // Failures are only logged. Whatever was already assigned keeps its value, and
            // `createLayout` checks both fields before using them.
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    public UVDrawTextHelper(boolean isBigMode) {
        mIsBigMode = isBigMode;
    }

    public int getPaddingBottom() {
        // Big mode uses `DP6` of bottom padding; otherwise it uses `DP2`.
        return mIsBigMode ? UVMarkLabelConstants.DP6 : UVMarkLabelConstants.DP2;
    }

    public Drawable getBottomShadowDrawable() {
        // Loaded on the first call and then kept for this instance. Because `mIsBigMode` never
        // changes after construction, the chosen resource never changes either.
        if (mBottomShadowDrawable == null) {
            int shadowId = mIsBigMode ? R.drawable.mask_main_banner : R.drawable.mask_poster_landscape;
            mBottomShadowDrawable = Utils.getResources().getDrawable(shadowId);
            mBottomShadowDrawable.setFilterBitmap(true);
        }
        return mBottomShadowDrawable;
    }

    public Drawable getBottomLightShadowDrawable() {
        if (mLightBottomShadowDrawable == null) {
            mLightBottomShadowDrawable = Utils.getResources().getDrawable(R.drawable.mask_poster_light);
            mLightBottomShadowDrawable.setFilterBitmap(true);
        }
        return mLightBottomShadowDrawable;
    }

    public static int getTextWidth(CharSequence text, Paint paint, int maxWidth) {
        // Measures the whole text, caps the width at `maxWidth` and truncates by the int cast. For
        // example, 123.7 with `maxWidth` 100 gives 100, and with 200 gives 123.
        float measureText = paint.measureText(text, 0, text.length());
        return (int) Math.min(measureText, maxWidth);
    }

    public static int getTextHeight(Paint paint) {
        Paint.FontMetrics fmi = paint.getFontMetrics();
        // Uses the full `top`-to-`bottom` font extent, not just ascent to descent, truncated to an
        // int.
        return (int) (fmi.bottom - fmi.top);
    }

    public Layout makeDrawLayout(CharSequence text, TextPaint paint, int maxTextWidth) {
        final String src = getLayoutKey(text, paint, maxTextWidth);
        Layout layout = mLayoutCache.get(src);
        if (layout != null) {
            return layout;
        }
        layout = createLayout(text, paint, maxTextWidth);
        mLayoutCache.put(src, layout);
        return layout;
    }

    private String getLayoutKey(CharSequence text, TextPaint paint, int width) {
        final String textContent = text.toString();
        final int textHash = textContent.hashCode();
        final String textSize = String.valueOf(paint.getTextSize());
        final int textColor = paint.getColor();
        // The `+` chain turns into string concatenation once `textSize` joins it, with no
        // separators. For example, hash 12345, size "36.0", color -1 and width 200 give
        // "1234536.0-1200". Other paint settings are not part of the key, so a cached layout is
        // reused for any paint matching these four values.
        final String key = textHash + textSize + textColor + width;
        return key;
    }

    private Layout createLayout(final CharSequence text, final TextPaint paint, final int maxTextWidth) {
        if (TEXT_DIRECTION == null || CONSTRUCTOR == null) {
            // The fallback layout has no ellipsis or line limit, so long text wraps over several
            // lines, with spacing 1×+0 and `includepad` false.
            return new StaticLayout(text, paint, maxTextWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        } else {
            try {
                Layout instance = null;
                // Covers the whole text, left-to-right by first strong character, with
                // `includepad` true. It ellipsizes at the `END` within `maxTextWidth` and limits
                // the layout to 1 line, so text too wide ends in an ellipsis instead of wrapping.
                final Object[] args = new Object[] { text, 0, text.length(),
                        paint, maxTextWidth, Layout.Alignment.ALIGN_NORMAL, TEXT_DIRECTION, Float.valueOf(1),
                        Float.valueOf(0), Boolean.TRUE, TextUtils.TruncateAt.END, maxTextWidth, 1 };
                instance = (StaticLayout) CONSTRUCTOR.newInstance(args);
                return instance;
            }
            catch (final Exception e) {
                // After logging, control drops to the plain-constructor return below.
                Log.e(TAG, e.getLocalizedMessage());
            }
        }
        return new StaticLayout(text, paint, maxTextWidth, Layout.Alignment.ALIGN_NORMAL, 1F, 0, false);
    }

    private static Object getFirstStrongLtr(final Class<?> textDirectionHeuristicClass) {
        // On API 18 and later the public constant is used. Earlier releases read the same static
        // field by name through reflection.
        if (AndroidUtils.hasJellyBeanMR2()) {
            return TextDirectionHeuristics.FIRSTSTRONG_LTR;
        }
        else {
            return ReflectUtil.getStaticField(textDirectionHeuristicClass.getName(), "FIRSTSTRONG_LTR");
        }
    }

    private static Class<?> getTextDirectionHeuristicClass() throws ClassNotFoundException {
        // Below API 18 the interface is looked up by name, and a `ClassNotFoundException`
        // propagates to the static initializer's catch.
        if (AndroidUtils.hasJellyBeanMR2()) {
            return TextDirectionHeuristic.class;
        }
        return Class.forName("android.text.TextDirectionHeuristic");
    }
}
