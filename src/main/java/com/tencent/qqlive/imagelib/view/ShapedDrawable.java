/*
 * Draws a bitmap clipped to a rounded rectangle, a right-side capsule or a circle by painting
 * those shapes with a BitmapShader-backed paint. The constructor crops a non-square bitmap to a
 * square for Circle. onBoundsChange must run before draw, since it fits the shader to the bounds
 * and computes the rectangle and radius that draw uses. Alpha and the color filter go to the
 * shared paint, so they apply to every shape.
 */
package com.tencent.qqlive.imagelib.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.tencent.qqlive.imagelib.utils.UIUtils;

public class ShapedDrawable extends Drawable {

    private final Bitmap mBitmap;
    private final BitmapShader mBitmapShader;
    private final TXImageView.TXImageShape mImageShape;
    private final int mBitmapWidth;
    private final int mBitmapHeight;
    /**
     * only for TXImageShape.ROUND_CORNER
     */
    private float cornerRadius = 0;
    private final Paint mPaint;
    private final Matrix mMirrorMatrix;
    private final RectF mRect;
    private int mBoundWidth;
    private int mBoundHeight;
    private int mRadius;

    public ShapedDrawable(final Bitmap bitmap, final TXImageView.TXImageShape imageShape) {
        mBitmap = convertBitmap(bitmap, imageShape);
        mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mImageShape = imageShape;
        mBitmapWidth = mBitmap.getWidth();
        mBitmapHeight = mBitmap.getHeight();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setShader(mBitmapShader);
        mMirrorMatrix = new Matrix();
        mRect = new RectF();
    }

    private Bitmap convertBitmap(final Bitmap bitmap, final TXImageView.TXImageShape shape) {
        if (bitmap == null) {
            return bitmap;
        }
        // Only Circle with unequal sides is cropped: a square with the shorter side is filled from
        // the region UIUtils.getSrcRect picks, so 300x200 becomes 200x200 and the intrinsic size
        // reports the square.
        if ((shape.equals(TXImageView.TXImageShape.Circle)) && (bitmap.getHeight() != bitmap.getWidth())) {
            final int length = Math.min(bitmap.getWidth(), bitmap.getHeight());
            final Bitmap resultBitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(resultBitmap);
            Rect srcRect = UIUtils.getSrcRect(bitmap, length, length);
            canvas.drawBitmap(bitmap, srcRect, new Rect(0, 0, length, length), new Paint());
            return resultBitmap;
        }
        return bitmap;
    }

    @Override
    public void draw(final Canvas canvas) {
        switch (mImageShape) {
            case ROUND_CORNER: {
                // cornerRadius starts at 0, which draws a plain rectangle until setCornersRadius
                // is called.
                canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, mPaint);
                break;
            }
            case ROUND_RIGHT: {
                RectF rightRectf = new RectF();
                // This is a square of the bound height at the right edge, and its left half is
                // overlapped by the rectangle drawn next. For bounds 300x100 at the origin, the
                // square is (200,0,300,100) with radius 50 and the rectangle is (0,0,250,100).
                rightRectf.set(mRect.right - mBoundHeight, mRect.top, mRect.right, mRect.bottom);
                // 画右边半圆
                canvas.drawRoundRect(rightRectf, mBoundHeight / 2, mBoundHeight / 2, mPaint);
                RectF leftRectf = new RectF();
                leftRectf.set(mRect.left, mRect.top, mRect.right - mBoundHeight / 2, mRect.bottom);
                // 画左边矩形
                canvas.drawRect(leftRectf, mPaint);
                break;
            }
            case Circle:
            default: {
                // mRadius is the full side of the square mRect, more than half of it, so the
                // corners meet and the shape drawn is a circle.
                canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
                break;
            }
        }
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmapHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmapWidth;
    }

    @Override
    public int getOpacity() {
        // The shapes leave transparent pixels outside their curves, so the drawable is never
        // reported as opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
        mBoundWidth = bounds.width();
        mBoundHeight = bounds.height();
        mMirrorMatrix.reset();
        // The bitmap is stretched separately in x and y to fill the bounds, so its aspect ratio is
        // not kept; for example, a 100x100 bitmap in 200x100 bounds is scaled 2 in x and 1 in y.
        mMirrorMatrix.postScale((float) mBoundWidth / mBitmapWidth, (float) mBoundHeight / mBitmapHeight);
        mMirrorMatrix.postTranslate(bounds.left, bounds.top);
        mPaint.getShader().setLocalMatrix(mMirrorMatrix);
        switch (mImageShape) {
            case ROUND_CORNER:
            case ROUND_RIGHT:
                mRect.set(bounds.left, bounds.top, bounds.left + mBoundWidth, bounds.top + mBoundHeight);
                break;
            case Circle:
            default:
                // For bounds 200x100 at the origin, mRadius is 100 and mRect becomes
                // (50,0,150,100).
                mRadius = Math.min(mBoundWidth, mBoundHeight);
                // centered square of side mRadius inside the bounds
                mRect.set((mBoundWidth - mRadius) / 2 + bounds.left, (mBoundHeight - mRadius) / 2 + bounds.top, bounds.left + (mBoundWidth + mRadius) / 2,
                          bounds.top + (mBoundHeight + mRadius) / 2);
        }
    }

    @Override
    public void setAlpha(final int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    public void setCornersRadius(final float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
