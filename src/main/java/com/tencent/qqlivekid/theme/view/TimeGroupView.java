package com.tencent.qqlivekid.theme.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * A {@link BaseThemeProgress} whose reported progress snaps to steps between 0 and 60.
 */

public class TimeGroupView extends BaseThemeProgress {

    /**
     * Builds the view from a theme JSON description; the layout itself comes from the base class.
     */
    public TimeGroupView(JSONObject objs, File themeDir, ConcurrentHashMap<String, Set<ThemeView>> viewMap) {
        super(objs, themeDir, viewMap);
    }

    /**
     * Builds the view from a ViewNode instead of JSON.
     */
    public TimeGroupView(File themeDir, ConcurrentHashMap<String, Set<ThemeView>> viewMap, ViewNode node, boolean isLocal) {
        super(themeDir, viewMap, node, isLocal);
    }

    /**
     * Listener for changes to group
     */
    public interface OnSeekBarChangeListener {

        /**
         * Notification that the progress level has changed.
         *
         * @param seekBar  The view whose progress has changed
         * @param progress The current progress, one of 0, 10, 20, 30, 40 or 60.
         * @param fromUser True if the progress change was initiated by the user.
         */
        void onProgressChanged(TimeGroupView seekBar, int progress, boolean fromUser);

        /**
         * Notification that the user has started a touch gesture.
         *
         * @param seekBar The view in which the touch gesture began
         */
        void onStartTrackingTouch(TimeGroupView seekBar);

        /**
         * Notification that the user has finished a touch gesture.
         *
         * @param seekBar The view in which the touch gesture began
         */
        void onStopTrackingTouch(TimeGroupView seekBar);
    }

    private int progress = 0;

    private OnSeekBarChangeListener mOnSeekBarChangeListener;


    private void attemptClaimDrag() {
        if (getView() != null) {
            // 拖动的过程中不允许父容器中断触摸事件，确保时间组件能够在手指不离开屏幕的情况下一直拖动时分显示
            getView().getParent().requestDisallowInterceptTouchEvent(true);
        }
    }


    /**
     * The touch slop is read even when there is no view yet; the touch listener is attached only
     * once a view exists.
     */
    public void init() {
        mScaledTouchSlop = ViewConfiguration.get(QQLiveKidApplication.getAppContext()).getScaledTouchSlop();
        final View mView = getView();
        if (mView == null) {
            return;
        }
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return TimeGroupView.this.onTouch(event);
            }
        });
    }

    @Override
    protected void onStartTrackingTouch() {
        mIsDragging = true;
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStartTrackingTouch(this);
        }
    }

    @Override
    protected void onStopTrackingTouch() {
        mIsDragging = false;
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStopTrackingTouch(this);
        }
    }


    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        mOnSeekBarChangeListener = l;
    }

    /**
     * Ignored while a drag is in progress, so outside updates cannot fight the finger.
     */
    public void setProgress(int progress) {
        if (mIsDragging) {
            return;
        }
        updateProgress(progress);
    }


    /**
     * Reports the snapped value to the listener, always with fromUser true, including when called
     * through setProgress.
     */
    private void updateProgress(int pro) {
        if (pro > 100) {
            pro = 100;
        }
        // Maps 0..100 onto 0..60 before snapping, e.g. 75 gives 45, which snaps to 40. Anything
        // from 50 up snaps to 60, so 50 is never reported. Only the upper end is clamped; a
        // negative input falls into the first step and reports 0.
        int mProgress = pro * 60 / 100;
        if (mProgress < 10) {
            mProgress = 0;
        } else if (mProgress < 20) {
            mProgress = 10;
        } else if (mProgress < 30) {
            mProgress = 20;
        } else if (mProgress < 40) {
            mProgress = 30;
        } else if (mProgress < 50) {
            mProgress = 40;
        } else {
            mProgress = 60;
        }
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onProgressChanged(this, mProgress, true);
        }
    }

    @Override
    protected void startDrag(MotionEvent event) {
        // Dragging is flagged before the first update so that setProgress calls are dropped. The
        // parent is told to keep out of the gesture after that.
        onStartTrackingTouch();
        trackTouchEvent(event);
        attemptClaimDrag();
    }

    @Override
    protected void trackTouchEvent(MotionEvent event) {
        int[] location = new int[2];
        getView().getLocationInWindow(location);
        float x = event.getRawX();
        // Position across the view as a percentage, e.g. a view at x=100 that is 400 wide, touched
        // at raw x=300, gives 50. Touches past the right edge give more than 100 and are clamped;
        // touches left of the view give negative values.
        float percent = (x - location[0]) / getView().getWidth() * 100;
        updateProgress((int) percent);
    }
}
