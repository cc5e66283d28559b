/*
 * Abstract FrameLayout base for theme list cells: it stores the cell's KCellData for subclasses,
 * gives empty defaults for the IONAView and ILoaderCallback hooks, and plays an appear animation
 * when the cell's theme view asks for one.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.DebugInfo;
import com.tencent.qqlivekid.protocol.jce.UIStyle;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.view.viewtool.IONAView;

import java.util.ArrayList;
import java.util.Map;

public abstract class BaseCellView extends FrameLayout implements IONAView, ILoaderCallback {

    /**
     * Set by subclasses; isMotionsAppear reads it to decide whether the cell animates in.
     */
    protected KCellData mCellData;

    public BaseCellView(@NonNull Context context) {
        super(context);
    }

    public BaseCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDebugInfo(DebugInfo debugInfo) {

    }

    @Override
    public void setConfig(Map<String, String> map) {

    }

    @Override
    public void setThemeStyle(UIStyle uiStyle) {

    }

    @Override
    public ArrayList<Action> getActionList() {
        // No actions are exposed by default; callers get null rather than an empty list.
        return null;
    }

    @Override
    public void onLoadError(int errorCode) {

    }

    @Override
    public void addCellAnimation() {
        boolean motionsAppear = isMotionsAppear();

        if (motionsAppear) {
            int duration = 400;
            if (duration != 0) {
                // Both axes grow from 60% to full size together over 400 ms; the
                // anticipate-overshoot interpolator first dips below 0.6, then overshoots past 1.0
                // before settling.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.0f);
                for (ObjectAnimator objectAnimator : new ObjectAnimator[]{scaleX, scaleY}) {
                    objectAnimator.setDuration(duration);
                    objectAnimator.setInterpolator(new AnticipateOvershootInterpolator());
                    objectAnimator.start();
                }
            } else {
                clearAnimation();
                setScaleX(1.0f);
                setScaleY(1.0f);
            }
        }
    }

    boolean isMotionsAppear() {
        // Any missing link, either no cell data or no theme view, means no appear animation.
        if (mCellData == null) {
            return false;
        }
        ThemeView themeView = mCellData.mView;
        if (themeView == null) {
            return false;
        }
        return themeView.isMotionsAppear();
    }
}
