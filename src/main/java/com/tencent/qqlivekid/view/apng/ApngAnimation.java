/*
 * Plays an APNG or PNG file through GifAnimation's frame loop, using an ApngDecoder, and adds a
 * limit on how many full passes are played. Each time drawEnd finds the frame counter has reached
 * the frame count, one pass is counted; when that count equals mAutoLoopCount it is reset to zero
 * and the callback's onLoopEnd fires. autoLoop is true whenever the limit is zero or negative, or
 * while the pass count is below the limit.
 */
package com.tencent.qqlivekid.view.apng;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.raft.log.LogService;

import java.io.InputStream;

public class ApngAnimation extends GifAnimation {
    public static final String TAG = "ApngAnimation";
    protected Bitmap bitmap = null;
    private int mPlayCount = 0;

    public ApngAnimation(String path, int style) {
        super(path, style);
    }

    @Override
    public boolean autoLoop() {
        return mAutoLoopCount <= 0 || mPlayCount < mAutoLoopCount;
    }

    @Override
    public void drawEnd(Canvas canvas) {
        super.drawEnd(canvas);
        if (maxCount > 0 && counter >= maxCount) {
            LogService.d(TAG, LogStringUtil.newBuilderWithString("draw end ")
                    .append(counter).append(",").append(maxCount).append(",").append(path).toString());
            mPlayCount ++;
            if (mPlayCount == mAutoLoopCount) {
                mPlayCount = 0;
                if (mCallback != null) {
                    mCallback.onLoopEnd();
                }
            }
        }
    }

    @Override
    public int getImageHeight(Canvas canvas) {
        return (mDecoder != null ? mDecoder.getHeight() : canvas.getHeight());
    }

    @Override
    public int getImageWidth(Canvas canvas) {
        return (mDecoder != null ? mDecoder.getWidth() : canvas.getWidth());
    }

    @Override
    protected Decoder newDecoder(InputStream in) {
        try {
            return new ApngDecoder(in);
        } catch (Throwable e1) {
            e1.printStackTrace();
            // On any decode failure null is returned, leaving no decoder, so GifAnimation keeps
            // painting its preview image; an OutOfMemoryError also requests a garbage collection.
            if (e1 instanceof OutOfMemoryError) {
                System.gc();
            }
            return null;
        }
    }
}
