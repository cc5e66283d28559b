/*
 * Wraps a TextureView-based video view so that, once the video size is known and both measure
 * specs are exact, the view takes the full spec size and a centred scale matrix crops the picture
 * to fill it without distortion. In every other case measuring falls back to the parent class.
 * mVideoWidth and mVideoHeight are inherited fields that this code reads but never sets.
 */
package com.tencent.tads.view;

import android.content.Context;
import android.graphics.Matrix;
import android.view.TextureView;
import android.view.View;

import com.tencent.adcore.utility.SLog;

public class AdTextureVideoView extends TextureVideoView {
    private static final String TAG = "AdTextureVideoView";

    public AdTextureVideoView(Context context) {
        super(context);

        setScaleX(1.00001f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SLog.d(TAG, "onMeasure, width: " + getDefaultSize(mVideoWidth, widthMeasureSpec)
                + ", height: " + getDefaultSize(mVideoHeight, heightMeasureSpec)
                + ", mVideoWidth: " + mVideoWidth + ", mVideoHeight: " + mVideoHeight);

        // When the video size is still unknown (zero or negative), the parent measurement is used,
        // which also keeps the ratio formulas below from dividing by zero.
        if (mVideoWidth <= 0 || mVideoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        SLog.d(TAG, "onMeasure, widthSpecMode: " + widthSpecMode + ", widthSpecSize: " + widthSpecSize
                + ", heightSpecMode: " + heightSpecMode + ", heightSpecSize: " + heightSpecSize);

        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
            // the size is fixed
            // adjust size based on aspect ratio
            float realVideoWidth = widthSpecSize;
            float realVideoHeight = heightSpecSize;

            // Compares aspect ratios by cross-multiplying instead of dividing; the narrowed
            // dimension is computed in integer arithmetic, so it is truncated before it is stored
            // as a float.
            if (mVideoWidth * heightSpecSize < widthSpecSize * mVideoHeight) {
                // Example: a 1080x1920 video in a 1080x1080 spec gives 1080*1080/1920 = 607 (607.5
                // truncated), with the height staying at 1080.
                realVideoWidth = heightSpecSize * mVideoWidth / mVideoHeight;
            } else if (mVideoWidth * heightSpecSize > widthSpecSize * mVideoHeight) {
                realVideoHeight = widthSpecSize * mVideoHeight / mVideoWidth;
            }

            SLog.d(TAG, "onMeasure, realVideoWidth: " + realVideoWidth
                    + ", realVideoHeight: " + realVideoHeight);

            float scaleX = 1.0f;
            float scaleY = 1.0f;

            if (realVideoWidth > widthSpecSize && realVideoHeight > heightSpecSize) {
                scaleX = realVideoWidth / widthSpecSize;
                scaleY = realVideoHeight / heightSpecSize;
            } else if (realVideoWidth < widthSpecSize && realVideoHeight < heightSpecSize) {
                scaleX = heightSpecSize / realVideoHeight;
                scaleY = widthSpecSize / realVideoWidth;
            } else if (widthSpecSize > realVideoWidth) {
                scaleY = (widthSpecSize / realVideoWidth) / (heightSpecSize / realVideoHeight);
            } else if (heightSpecSize > realVideoHeight) {
                scaleX = (heightSpecSize / realVideoHeight) / (widthSpecSize / realVideoWidth);
            }

            // Pivoting at the centre makes the scaled content overflow equally on both sides, so
            // the crop stays centred.
            int pivotPointX = widthSpecSize / 2;
            int pivotPointY = heightSpecSize / 2;

            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY, pivotPointX, pivotPointY);

            SLog.d(TAG, "onMeasure, scaleX: " + scaleX + ", scaleY: " + scaleY
                    + ", pivotPointX: " + pivotPointX + ", pivotPointY: " + pivotPointY);

            setTransform(matrix);

            // The view always keeps the exact spec size; only the drawn content is scaled.
            setMeasuredDimension(widthSpecSize, heightSpecSize);
        } else {
            // the size is not fixed in both dimensions
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


}
