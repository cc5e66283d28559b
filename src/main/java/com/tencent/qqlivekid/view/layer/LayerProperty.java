/*
 * Holds how a rectangular layer looks: fill colour and alpha, border width, colour and alpha,
 * corner radius, and shadow colour and width. The colour setters parse strings of the form colour
 * or colour|alpha into the public fields, and the numeric setters clamp or ignore invalid values.
 * draw paints a border ring and then the fill onto a canvas, and getPath returns the matching
 * rounded-rectangle outline for clipping. equals compares every field, so a holder can skip an
 * update that changes nothing.
 */
package com.tencent.qqlivekid.view.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;

import app.util.LogStringUtil;

public class LayerProperty {

    public int mShadowColor;

    public int mShadowWidth = 0;

    public int mFillColor = 0;

    public boolean mHasFillColor = false;

    public int mFillAlpha = 255;

    public int mBorderWidth = 0;

    public int mBorderColor ;

    public int mBorderAlpha = 255;

    public int mCornerRadius = 0;

    /**
     * Paints the border first and the fill second. The border is a filled rounded rectangle grown
     * by mBorderWidth on every side, and the fill drawn over it at 0..width, 0..height leaves only
     * the outer ring of border visible. With width 100, border 4 and radius 8, the border covers
     * -4..104 with radius 12. Without a fill, the whole border rectangle stays visible.
     */
    public void draw(Canvas canvas, int width, int height) {
        if (canvas == null) {
            return;
        }

        if (mBorderWidth > 0) {
            Paint paint = new Paint();
            paint.setColor(mBorderColor);
            paint.setAlpha(mBorderAlpha);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            // The coordinates go below zero and past width and height, so the ring shows only
            // where the canvas is not clipped to those bounds.
            RectF rect = new RectF(-mBorderWidth, -mBorderWidth, width + mBorderWidth, height + mBorderWidth);
            canvas.drawRoundRect(rect, mCornerRadius + mBorderWidth, mCornerRadius + mBorderWidth, paint);
        }

        // The fill is skipped when mFillColor is 0, which is also what fully transparent black
        // parses to. mHasFillColor is not checked here.
        if (mFillColor != 0) {
            Paint paint = new Paint();
            paint.setColor(mFillColor);
            paint.setAlpha(mFillAlpha);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);

            RectF rect = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rect, mCornerRadius, mCornerRadius, paint);
        }
    }

    /**
     * Accepts colour or colour|alpha, where alpha is a fraction: "#00FF00|0.5" gives alpha
     * (int)(0.5*255) = 127. An unparsable alpha leaves 0, so the border becomes fully transparent.
     * An empty colour part keeps the previous colour but still resets the alpha. Color.parseColor
     * throws for an unknown colour string, and that is not caught here.
     */
    public void setBorderColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }

        mBorderAlpha = 255;
        String[] parts = color.split("\\|");
        if (parts.length > 0 && !TextUtils.isEmpty(parts[0])) {
            mBorderColor = Color.parseColor(parts[0]);
        }
        if (parts.length > 1) {
            double alpha = 0;
            try {
                alpha = Double.parseDouble(parts[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mBorderAlpha = (int)(alpha * 255);
        }
    }

    public void setBorderWidth(int borderWidth) {
        // Negative values and Integer.MAX_VALUE both become 0, which draw treats as no border.
        if (borderWidth < 0 || borderWidth == Integer.MAX_VALUE) {
            borderWidth = 0;
        }
        mBorderWidth = borderWidth;
    }

    public void setCornerRadius(int cornerRadius) {
        // Unlike the width setters, an invalid radius is ignored and the previous radius is kept.
        if (cornerRadius < 0 || cornerRadius == Integer.MAX_VALUE) {
            return;
        }

        mCornerRadius = cornerRadius;
    }

    /**
     * Returns whether a fill was accepted, and only '#'-prefixed strings are taken. For any other
     * non-empty string the flag is cleared but mFillColor keeps its previous value, and draw still
     * paints that value because it tests mFillColor.
     */
    public boolean setFillColor(String color) {
        if (TextUtils.isEmpty(color)) {
            mHasFillColor = false;
            mFillColor = 0;
            return false;
        }
        if (!color.startsWith("#")) {
            mHasFillColor = false;
            return false;
        }
        mFillAlpha = 255;
        String[] parts = color.split("\\|");
        if (parts.length > 0 && !TextUtils.isEmpty(parts[0])) {
            mFillColor = Color.parseColor(parts[0]);
        }
        if (parts.length > 1) {
            double alpha = 0;
            try {
                alpha = Double.parseDouble(parts[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mFillAlpha = (int)(alpha * 255);
        }
        mHasFillColor = true;
        return true;
    }

    /**
     * Folds the alpha into the colour value rather than a separate field. "#FF0000|0.5" gives
     * 127.5, truncated to 127, hex "7f", so the colour becomes "#7fFF0000" in ARGB form.
     * Zero-padding keeps small alphas at two digits, for example 0.02 gives 5 and then "05". An
     * alpha of 0, or an unparsable one, keeps the opaque colour parsed from the first part.
     */
    public void setShadowColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        String[] parts = color.split("\\|");
        if (parts.length > 0 && !TextUtils.isEmpty(parts[0])) {
            mShadowColor = Color.parseColor(parts[0]);
        }
        if (parts.length > 1) { // alpha 值
            double alpha = 0;
            try {
                alpha = Double.parseDouble(parts[1]) * 255;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (alpha > 0) {
                String alphaHex = Integer.toString((int)alpha, 16);
                if (alphaHex.length() < 2) {
                    alphaHex = "0" + alphaHex;
                }
                String sharp = parts[0];
                if (!TextUtils.isEmpty(sharp)) {
                    sharp = "#" + sharp.replace("#", alphaHex);
                    mShadowColor = Color.parseColor(sharp);
                }
            }
        }
    }

    public void setShadowWidth(int shadowWidth) {
        // Same clamping as setBorderWidth.
        if (shadowWidth < 0 || shadowWidth == Integer.MAX_VALUE) {
            shadowWidth = 0;
        }
        mShadowWidth = shadowWidth;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof LayerProperty) {
            LayerProperty property = (LayerProperty)obj;
            return mCornerRadius == property.mCornerRadius
                    && mShadowWidth == property.mShadowWidth
                    && mBorderWidth == property.mBorderWidth
                    && mBorderColor == property.mBorderColor
                    && mBorderAlpha == property.mBorderAlpha
                    && mFillAlpha == property.mFillAlpha
                    && mFillColor == property.mFillColor
                    && mShadowColor == property.mShadowColor
                    && mHasFillColor == property.mHasFillColor;
        }
        return false;
    }

    @Override
    public String toString() {
        return LogStringUtil.newBuilderWithString("").append(mShadowColor).append(mShadowWidth).append(mFillColor)
                .append(mHasFillColor).append(mFillAlpha).append(mBorderWidth).append(mBorderColor).append(mBorderAlpha)
                .append(mCornerRadius).toString();
    }

    /**
     * Builds a clockwise rounded rectangle over 0..w, 0..h with the current corner radius, the
     * same shape the fill uses in draw. A radius of 0 gives a plain rectangle.
     */
    public Path getPath(int w, int h) {
        Path path = new Path();
        RectF rectF = new RectF(0, 0, w, h);
        path.addRoundRect(rectF, mCornerRadius, mCornerRadius, Path.Direction.CW);
        path.close();
        return path;
    }
}
