/*
 * A plain View that paints the current Animation on each draw pass and then records the delay
 * before the next frame, which an owner reads through getDelay to schedule redraws. setPath picks
 * the Animation by file suffix: .gif gives a GifAnimation, .png or .apng an ApngAnimation, and a
 * path that is neither a file nor an asset, or has any other suffix, falls back to the blank
 * default Animation made in the constructor. The loop count set on the view is kept and reapplied
 * to whichever Animation setPath installs. After onDestroy both animations are null, so draw
 * paints nothing.
 */
package com.tencent.qqlivekid.view.apng;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;

import java.io.File;

public class AnimationView extends View {
    public static final String TAG = "AnimationView";
    /**
     * Delay in milliseconds returned by getDelay; it starts at 100 and is refreshed after every
     * frame drawn.
     */
    protected int mDelay = 100;
    protected Animation mAnimation;
    protected Animation mDefaultAnimation;
    private int mUserDelay = 0;
    private int mAutoLoopCount = -1;
    private AnimationCallback mCallback;

    public AnimationView(Context context) {
        super(context);
        mDefaultAnimation = mAnimation = new Animation();
        setBackgroundColor(0);
    }

    @Override
    public void draw(Canvas canvas) {
        if (isShown() && mAnimation != null && mAnimation.autoLoop()) {
            canvas.save();
            canvas.drawColor(0);
            mAnimation.draw(canvas);
            // A positive user delay replaces the animation's per-frame delay; setDelay(0) goes
            // back to the animation's own timing.
            if (mUserDelay > 0) {
                mDelay = mUserDelay;
            } else {
                mDelay = mAnimation.getDelay();
            }
            canvas.restore();
        }
    }

    public int getDelay() {
        return mDelay;
    }

    public boolean isEmpty() {
        return mAnimation == null || mAnimation.isEmpty();
    }

    public void onDestroy() {
        if (mAnimation != null) {
            mAnimation.onDestroy();
            mAnimation = null;
        }
        if (mDefaultAnimation != null) {
            mDefaultAnimation.onDestroy();
            mDefaultAnimation = null;
        }
    }

    public void setAnimCallback(AnimationCallback callback) {
        // The callback is handed only to the animation present now and is not stored, so it must
        // be set after setPath or a later path loses it.
        if (mAnimation != null) {
            mAnimation.setAnimationCallback(callback);
        }
    }

    public void setAutoLoopCount(int nCount) {
        this.mAutoLoopCount = nCount;
        if (mAnimation != null) {
            mAnimation.setAutoLoopCount(nCount);
        }
    }

    public void setDelay(int delay) {
        this.mUserDelay = delay;
    }

    public void setPath(String path) {
        setPath(path, 1);
    }

    public void setPath(String path, int style) {
        final File file = new File(path);
        if (!file.isFile() && !ThemeFileUtil.isAssetsExists(path)) {
            mAnimation = mDefaultAnimation;
        } else if (file.getName().endsWith(".gif")) {
            mAnimation = new GifAnimation(path, style);
        } else if (file.getName().endsWith(".png") || file.getName().endsWith(".apng")) {
            mAnimation = new ApngAnimation(path, style);
        } else {
            mAnimation = mDefaultAnimation;
        }
        mAnimation.setAutoLoopCount(mAutoLoopCount);
    }
}
