/*
 * Draws a horizontal progress bar as a Drawable: a rounded background, with a rounded highlight
 * laid over it up to the progress point. The setters change the color, corner or progress and
 * invalidate only when the value actually changes. draw reads these fields on each frame. The area
 * past the progress point is erased inside an offscreen layer so that the background shows
 * through.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * 用于绘制进度条的Drawable
 * 可以支持颜色、圆角设置，以满足不同的UI要求
 */
public class QAdProgressDrawable extends Drawable {

    /**
     * Progress runs from 0 to MAX_PROGRESS. draw uses the literal 100f, which must
     * match. The default colors are static, so they are resolved once per process.
     */
    public static final int MAX_PROGRESS = 100;
    //默认背景色
    private static final int DEFAULT_BG_COLOR = ColorUtils.getColor(R.color.skin_button_bgc1);
    //默认进度色
    private static final int DEFAULT_HIGH_LIGHT_COLOR = ColorUtils.getColor(R.color.skin_cb);

    private int mCorner = 0;//圆角大小
    private float mProgress = 0;//进度
    private int mBgColor = DEFAULT_BG_COLOR;//背景颜色
    private int mHighLightColor = DEFAULT_HIGH_LIGHT_COLOR;//高亮颜色
    private Paint mBgPaint = new Paint();
    private Paint mHighLightPaint = new Paint();
    /**
     * This paint uses CLEAR mode, so drawing with it erases pixels instead of painting them.
     */
    private Paint mClearPaint = new Paint();//用于清除剩余区域的高光
    private RectF mRectF = new RectF();

    public QAdProgressDrawable() {
        mBgPaint.setColor(mBgColor);
        mHighLightPaint.setColor(mHighLightColor);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect clipRect = getBounds();
        mRectF.set(clipRect);
        //绘制进度的圆角背景
        canvas.drawRoundRect(mRectF, mCorner, mCorner, mBgPaint);

        // The offscreen layer holds only the highlight. The CLEAR paint then erases highlight
        // pixels without wiping the background drawn before the layer.
        int restoreToCount = canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG);
        //绘制进度的高光层
        canvas.drawRoundRect(mRectF, mCorner, mCorner, mHighLightPaint);

        //清除剩余区域的高光，露出背景
        int right = (int) (clipRect.width() * getProgress(mProgress) / 100f) + clipRect.left;
        // At progress 100, right equals clipRect.right, so nothing is cleared and the bar is full.
        if (right < clipRect.right) {
            // Changing mRectF here is harmless because draw resets it from the bounds at the start
            // of each call.
            mRectF.left = right;
            canvas.drawRect(mRectF, mClearPaint);
        }
        canvas.restoreToCount(restoreToCount);
    }

    private float getProgress(float progress) {
        // The value is clamped to 0..MAX_PROGRESS as a second guard; setProgress already rejects
        // values outside that range.
        return Math.max(0, Math.min(MAX_PROGRESS, progress));
    }

    //设置进度外框圆角背景色
    public void setBgColor(@ColorInt int color) {
        if (color != mBgColor) {
            mBgColor = color;
            mBgPaint.setColor(mBgColor);
            invalidateSelf();
        }
    }

    //设置进度外框圆角大小
    public void setBgCorner(int corner) {
        // The same value is used for both the x and y radius of the rounded rectangles.
        if (corner != mCorner) {
            mCorner = corner;
            invalidateSelf();
        }
    }

    //设置进度高亮色
    public void setHighLightColor(@ColorInt int color) {
        if (color != mHighLightColor) {
            mHighLightColor = color;
            mHighLightPaint.setColor(mHighLightColor);
            invalidateSelf();
        }
    }

    //设置进度条
    public void setProgress(float progress) {
        // Out-of-range values are ignored, not clamped: setProgress(150) keeps the previous
        // progress and does not redraw.
        if (progress != mProgress && progress >= 0 && progress <= MAX_PROGRESS) {
            mProgress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // The bar has rounded corners and a cleared area, so it reports itself as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
