/*
 * Turns theme size and position strings of the form "value" or "value|ratio" into pixels relative
 * to a parent size. A percentage is taken of the parent width or height. A plain number is
 * multiplied by the parent's sx and by a blended factor (parentRx − 1) · ratio + 1, which goes
 * from 1 at ratio 0 to parentRx at ratio 1. setValue computes the element's own width, height, mSx
 * and mRx, optionally rescaled by a reference size or a skin size. resetParams clears the
 * reference and skin sizes, so setRefSize and setSkinSize must be called after it and before
 * setValue.
 */
package com.tencent.qqlivekid.theme.property;

import android.text.TextUtils;

import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.theme.protocol.DEV;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;

public class LayoutHelper {
    private int mParentWidth;
    private int mParentHeight;

    /**
     * When both are 0, the constructor and resetParams replace them with the device values from
     * DEV.
     */
    private float mParentRx;
    private float mParentSx;

    /**
     * Ratios taken from the "|" suffix of the width and height strings and used to blend mSx and
     * mRx in setValue. The width rate starts at 1 but becomes 0 for a non-empty width that has no
     * suffix.
     */
    private float mDefineHeightRate = 0f;
    private float mDefineWidthRate = 0f;
    private float mPassWidthRate = 1f;
    private float mPassHeightRate = 0f;

    private int mWidth;
    private int mHeight;

    private String mRefWidth;
    private String mRefHeight;

    /**
     * Scale factors for this element, written by setValue and, when a skin size is set,
     * overwritten by resetRSx.
     */
    public float mRx;
    public float mSx;

    private boolean mAutoLayout = true;

    /**
     * Integer.MIN_VALUE means not set; skin rescaling runs only when both are positive.
     */
    private int mSkinWidth = Integer.MIN_VALUE;
    private int mSkinHeight = Integer.MIN_VALUE;

    private boolean mScreenLandscape = true;

    /**
     * Sentinel for "no value parsed". The adjust getters turn it into 0, and setValue and getValue
     * test for it.
     */
    private static final int VALUE_DEFAULT = Integer.MIN_VALUE;

    public LayoutHelper(final int parentWidth, final int parentHeight, float rx, float sx) {
        mParentWidth = parentWidth;
        mParentHeight = parentHeight;
        mParentRx = rx;
        mParentSx = sx;

        if (mParentSx == 0.0f && mParentRx == 0.0f) {
            mParentSx = DEV.getInstance().getSx();
            mParentRx = DEV.getInstance().getRx();
        }
    }


    /**
     * rate is a percentage, so a parent height of 720 and a rate of 50 give 360.
     */
    private int calculateHeight(float rate) {
        return getValueRound(mParentHeight * rate / 100);
    }

    private int calculateWidth(float rate) {
        return getValueRound(mParentWidth * rate / 100);
    }

    /**
     * Resets only the per-element state; mAutoLayout, orientation and the parent values are left
     * as they are.
     */
    private void clear() {
        mDefineHeightRate = 0f;
        mDefineWidthRate = 0f;
        mPassWidthRate = 1f;
        mPassHeightRate = 0f;
        mRx = 0f;
        mSx = 0f;

        mWidth = 0;
        mHeight = 0;

        mRefHeight = "";
        mRefWidth = "";
        mSkinHeight = VALUE_DEFAULT;
        mSkinWidth = VALUE_DEFAULT;
    }

    /**
     * Returns only the numeric part of "value|ratio" and ignores the ratio. Returns VALUE_DEFAULT
     * when the value is empty.
     */
    private float getValue(String data) {
        float value = VALUE_DEFAULT;
        LayoutValue layoutValue = new LayoutValue();
        layoutValue.parseData(data, 0);
        String xValue = layoutValue.value;
        if (!TextUtils.isEmpty(xValue)) {
            value = ThemeUtils.getFloat(xValue);
        }
        return value;
    }

    private int getValueRound(float value) {
        return Math.round(value);
    }

    /**
     * "h|r" returns "h" and sets both height rates to r. Without '|' the string is returned
     * unchanged and the rates keep their values.
     */
    private String parseHeight(final String heightData) {
        if (TextUtils.isEmpty(heightData)) {
            return null;
        }
        if (!heightData.contains("|")) {
            return heightData;
        }

        String sHeight = null;
        String[] wData = heightData.split("\\|");
        if (wData.length > 0) {
            sHeight = wData[0];
        }
        if (wData.length > 1) {
            mPassHeightRate = mDefineHeightRate = ThemeUtils.getFloat(wData[1]);
        }
        return sHeight;
    }

    /**
     * Without '|', the width pass rate becomes 0. It stays 1 only when the width is empty.
     */
    private String parseWidth(final String widthData) {
        if (TextUtils.isEmpty(widthData)) {
            return null;
        }
        if (!widthData.contains("|")) {
            mPassWidthRate = 0f;
            return widthData;
        }
        String sWidth = null;
        String[] wData = widthData.split("\\|");
        if (wData.length > 0) {
            sWidth = wData[0];
        }
        if (wData.length > 1) {
            mPassWidthRate = mDefineWidthRate = ThemeUtils.getFloat(wData[1]);
        }
        return sWidth;
    }

    /**
     * Derives the factors from the screen to skin ratio: sx is the height ratio and rx is the
     * width ratio divided by it. A 1920×1080 screen on a 1280×720 skin gives 1.5 and 1.5, so sx =
     * 1.5 and rx = 1. In portrait the screen width and height are swapped first.
     */
    private void resetRSx() {
        if (mSkinWidth <= 0 || mSkinHeight <= 0) {
            return;
        }
        int screenWidth = ThemeManager.getInstance().getScreenWidth();
        int screenHeight = ThemeManager.getInstance().getScreenHeight();

        if (!mScreenLandscape) {
            screenWidth = ThemeManager.getInstance().getScreenHeight();
            screenHeight = ThemeManager.getInstance().getScreenWidth();
        }

        float wRatio = (float)screenWidth / mSkinWidth;
        float hRatio = (float)screenHeight / mSkinHeight;

        mSx = hRatio;
        mRx = wRatio / hRatio;
    }

    /**
     * Uses ratio 1 when the string has no suffix, and maps a missing value to 0 instead of
     * VALUE_DEFAULT.
     */
    public int getAdjustHorValue(final String xValue) {
        int adjustValue = getHorizontalValue(xValue);
        if (adjustValue == VALUE_DEFAULT) {
            adjustValue = 0;
        }
        return adjustValue;
    }

    /**
     * Uses ratio 1, unlike the one-argument getVerticalValue, which uses 0.
     */
    public int getAdjustVerValue(final String yValue) {
        int adjustValue = getVerticalValue(yValue, 1);
        if (adjustValue == VALUE_DEFAULT) {
            adjustValue = 0;
        }
        return adjustValue;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getHorizontalValue(final String xValue) {
        return getHorizontalValue(xValue, 1);
    }

    public float getRx() {
        return mRx;
    }

    public float getSx() {
        return mSx;
    }

    /**
     * A percentage is taken of the parent height, scaled by px when auto layout is on. A plain
     * number n becomes n · parentSx · px. Both are truncated, not rounded. With parentRx 1.2,
     * parentSx 2 and ratio 1, px is 1.2, so a size of 20 gives 48.
     */
    public int getTextSize(final String yValue, int defaultValue) {
        LayoutValue value = new LayoutValue();
        value.parseData(yValue, defaultValue);
        final String data = value.value;
        float rx = value.ratio;

        float px = (mParentRx - 1.0f) * rx + 1.0f;

        int ret = VALUE_DEFAULT;
        if (!TextUtils.isEmpty(data)) {
            if (data.contains("%")) {
                float scale = ThemeUtils.getFloatScale(data);
                if (mAutoLayout) {
                    scale = px * scale;
                }
                ret = (int) (mParentHeight * scale) / 100;
            } else {
                float fSize = ThemeUtils.getFloat(data);
                if (mAutoLayout) {
                    ret = (int) (fSize * mParentSx * px);
                } else {
                    ret = (int)fSize;
                }
            }
        }

        return ret;
    }

    public int getVerticalValue(final String yValue) {
        return getVerticalValue(yValue, 0);
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Same parent setup as the constructor, but it calls clear first, so the reference and skin
     * sizes from earlier calls are gone.
     */
    public void resetParams(final int parentWidth, final int parentHeight, float rx, float sx) {
        clear();
        mParentWidth = parentWidth;
        mParentHeight = parentHeight;
        mParentRx = rx;
        mParentSx = sx;
        if (mParentSx == 0.0f && mParentRx == 0.0f) {
            mParentSx = DEV.getInstance().getSx();
            mParentRx = DEV.getInstance().getRx();
        }
    }

    public void setAutoLayout(boolean autoLayout) {
        mAutoLayout = autoLayout;
    }
    public void setRefSize(String refWidth, String refHeight) {
        mRefWidth = refWidth;
        mRefHeight = refHeight;
    }
    public void setSkinSize(int skinWidth, int skinHeight) {
        mSkinWidth = skinWidth;
        mSkinHeight = skinHeight;
    }
    public void setValue(final String sWidth, final String sHeight) {
        parseWidth(sWidth);
        parseHeight(sHeight);
        // With parentRx 1.5 and parentSx 2, a width without a suffix (px = 1) and a height "50|1"
        // (py = 1.5) give mSx = 3 and mRx ≈ 0.667. Without auto layout both factors are 1.
        float px = (mParentRx - 1.0f) * mPassWidthRate + 1.0f;
        float py = (mParentRx - 1.0f) * mPassHeightRate + 1.0f;
        if (mAutoLayout) {
            mSx = py * mParentSx;
            mRx = px / py;
        } else {
            mRx = mSx = 1.0f;
        }

        // Reference rescaling needs absolute sizes on both axes; an empty size or a percentage
        // turns it off.
        boolean canResetSize = true;
        if (TextUtils.isEmpty(sWidth) || sWidth.contains("%")) {
            canResetSize = false;
        }

        if (TextUtils.isEmpty(sHeight) || sHeight.contains("%")) {
            canResetSize = false;
        }

        // Width uses ratio 0 when there is no suffix, and so does the one-argument
        // getVerticalValue used for height.
        mWidth = getWidth(sWidth);
        mHeight = getVerticalValue(sHeight);

        if (canResetSize) {
            if (!TextUtils.isEmpty(mRefWidth) && !TextUtils.isEmpty(mRefHeight)) {
                float baseWidth = getValue(mRefWidth);
                float baseHeight = getValue(mRefHeight);
                float scaleX = getValue(sHeight);
                float scaleY = getValue(sWidth);
                if (scaleX == VALUE_DEFAULT) {
                    scaleX = (float) mParentHeight;
                }
                if (scaleY == VALUE_DEFAULT) {
                    scaleY = (float) mParentWidth;
                }
                if (baseHeight > 0.0f && baseWidth > 0.0f) {
                    // ratio is the element height over the reference height, and mRx is also
                    // scaled by the width over the reference width, divided by ratio. A 300×100
                    // element against a 200×100 reference leaves mSx unchanged and multiplies mRx
                    // by 1.5.
                    float ratio = scaleX / baseHeight;
                    mSx = ratio * mSx;
                    mRx = (scaleY / baseWidth / ratio) * mRx;
                }
            }
        }

        // A size that is neither VALUE_DEFAULT nor empty is rescaled as parent · value / skin, so
        // a parent width of 1920, a value of 640 and a skin width of 1280 give 960. resetRSx then
        // replaces the mSx and mRx computed above.
        if (mSkinHeight > 0 && mSkinWidth > 0) {
            if (mWidth != VALUE_DEFAULT && !sWidth.contains("%")) {
                float scaleX = getValue(sWidth);
                if (scaleX != VALUE_DEFAULT) {
                    mWidth = getValueRound(mParentWidth * scaleX / mSkinWidth);
                }
            }

            if (mHeight != VALUE_DEFAULT && !sHeight.contains("%")) {
                float scaleY = getValue(sHeight);
                if (scaleY != VALUE_DEFAULT) {
                    mHeight = getValueRound(mParentHeight * scaleY / mSkinHeight);
                }
            }
            resetRSx();
        }
    }

    public void updateOrientation(boolean landscape) {
        mScreenLandscape = landscape;
    }

    /**
     * For a percentage, the blend is divided by parentRx. Ratio 1 therefore leaves the percentage
     * unchanged, and ratio 0 divides it by parentRx. A plain number n becomes round(n · parentSx ·
     * px) with auto layout, and round(n) without it.
     */
    private int getHorizontalValue(final String xValue, int defaultValue) {
        LayoutValue value = new LayoutValue();
        value.parseData(xValue, defaultValue);

        final String data = value.value;
        float rx = value.ratio;
        int ret = VALUE_DEFAULT;
        if (!TextUtils.isEmpty(data)) {
            if (data.contains("%")) {
                float scale = ThemeUtils.getFloatScale(data);
                if (mAutoLayout) {
                    scale = (scale * ((mParentRx - 1) * rx + 1)) / mParentRx;
                }
                ret = calculateWidth(scale);
            } else {
                float px = (mParentRx - 1.0f) * rx + 1.0f;
                float fLeft = ThemeUtils.getFloat(data);
                if (mAutoLayout) {
                    fLeft = fLeft * mParentSx * px;
                    ret = getValueRound(fLeft);
                } else {
                    ret = getValueRound(fLeft);
                }
            }
        }
        return ret;
    }

    /**
     * A percentage is multiplied by py and taken of the parent height. A plain number n becomes
     * round(n · parentSx · py). The result is VALUE_DEFAULT when the value is empty.
     */
    public int getVerticalValue(final String yValue, int defaultValue) {
        LayoutValue value = new LayoutValue();
        value.parseData(yValue, defaultValue);
        final String data = value.value;
        float rx = value.ratio;
        float py = (mParentRx - 1.0f) * rx + 1.0f;
        int ret = VALUE_DEFAULT;

        if (!TextUtils.isEmpty(data)) {
            if (data.contains("%")) {
                float scale = ThemeUtils.getFloatScale(data);
                if (mAutoLayout) {
                    scale = scale * py;
                }
                ret = calculateHeight(scale);
            } else {
                float fTop = ThemeUtils.getFloat(data);
                if (mAutoLayout) {
                    fTop = fTop * mParentSx * py;
                    ret = getValueRound(fTop);
                } else {
                    ret = getValueRound(fTop);
                }
            }
        }

        return ret;
    }

    /**
     * Uses ratio 0 when there is no suffix, while getHorizontalValue(String) uses 1.
     */
    public int getWidth(final String xValue) {
        return getHorizontalValue(xValue, 0);
    }
}
