package com.tencent.qqlivekid.view.apng;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A frame animation that AnimationView draws: each draw fetches the next frame, draws it and ends
 * the frame. Style 1 stretches the frame over the canvas; other styles centre it at its own size.
 * The base class has no frames and draws nothing.
 */
public class Animation {
    protected Decoder mDecoder;
    protected int mStyle;
    protected int mAutoLoopCount = -1;
    protected AnimationCallback mCallback;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public Animation() {
        this(1);
    }

    public Animation(int style) {
        mStyle = style;
    }

    public void draw(Canvas canvas) {
        getNextFrame(canvas);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        int left = 0;
        int top = 0;
        int right = canvasWidth;
        int bottom = canvasHeight;
        if (mStyle != 1) {
            int width = getImageWidth(canvas);
            int height = getImageHeight(canvas);
            left = (canvasWidth - width) / 2;
            top = (canvasHeight - height) / 2;
            right = left + width;
            bottom = top + height;
        }
        drawImage(canvas, left, top, right, bottom, mPaint);
        drawEnd(canvas);
    }

    public void getNextFrame(Canvas canvas) {
    }

    public void drawImage(Canvas canvas, int left, int top, int right, int bottom, Paint paint) {
    }

    public void drawEnd(Canvas canvas) {
    }

    public int getImageWidth(Canvas canvas) {
        return canvas.getWidth();
    }

    public int getImageHeight(Canvas canvas) {
        return canvas.getHeight();
    }

    /** The delay in ms before the next frame. */
    public int getDelay() {
        return 100;
    }

    /** Whether the animation still wants to be drawn; the base one loops for ever. */
    public boolean autoLoop() {
        return true;
    }

    public boolean isEmpty() {
        return true;
    }

    public void setAutoLoopCount(int count) {
        mAutoLoopCount = count;
    }

    public void setAnimationCallback(AnimationCallback callback) {
        mCallback = callback;
    }

    public void onDestroy() {
        if (mDecoder != null) {
            mDecoder.onDestroy();
            mDecoder = null;
        }
    }
}
