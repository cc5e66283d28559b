/*
 * A draggable progress bar built from theme subviews: a pointer, a passed-progress bar and a layer
 * that marks the track. initData finds these by control ID and routes touches on the pointer to
 * the base class's onTouch, with startDrag, trackTouchEvent and the tracking callbacks overridden
 * here. The finger's horizontal position becomes a percentage in mProgress. updateProgress moves
 * the real views by margins, while updateAnimProgress drives the virtual layout path. While
 * mIsDragging is set, setProgress ignores outside updates so they do not fight the user's drag.
 */
package com.tencent.qqlivekid.theme.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeProgress extends BaseThemeProgress {
    private ThemeView mProgressLayer;
    private ThemeView mPointer;
    private ThemeView mPassedProgress;
    private PlayerInfo mPlayerInfo;
    /**
     * Percentage of the track passed; the update methods cap it at 100, but nothing here keeps it
     * from going below 0.
     */
    private int mProgress = 0;
    private OnSeekBarChangeListener mOnSeekBarChangeListener;
    private boolean mEnabled = true;

    public interface OnSeekBarChangeListener {
        void onProgressChanged(ThemeProgress seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(ThemeProgress seekBar);

        void onStopTrackingTouch(ThemeProgress seekBar);
    }

    public ThemeProgress(JSONObject item, File dir, ConcurrentHashMap<String, Set<ThemeView>> dynamicMap) {
        super(item, dir, dynamicMap);
    }

    public ThemeProgress(File dir, ConcurrentHashMap<String, Set<ThemeView>> dynamicMap, ViewNode viewNode, boolean isGlobal) {
        super(dir, dynamicMap, viewNode, isGlobal);
    }

    /**
     * Without a controller nothing is wired; otherwise subviews are found, the pointer is reset to
     * 0, and the touch slop is stored for the base class's touch handling.
     */
    public void initData(PlayerInfo playerInfo, ThemeController controller) {
        if (controller == null) {
            return;
        }
        mPlayerInfo = playerInfo;
        mPointer = controller.findViewByControlID(this, "pointer");
        mPassedProgress = controller.findViewByControlID(this, "passed-progress");
        mProgressLayer = controller.findViewByControlID(this, "player-passed-progress-layer");
        setProgress(0);
        ViewConfiguration vc = ViewConfiguration.get(QQLiveKidApplication.getAppContext());
        mScaledTouchSlop = vc.getScaledTouchSlop();
        if (mPointer != null && mPointer.getView() != null) {
            mPointer.getView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning false leaves the event unconsumed when the bar is disabled or the
                    // player cannot seek.
                    if (!isEnabled()) {
                        return false;
                    }
                    return ThemeProgress.this.onTouch(motionEvent);
                }
            });
        }
    }

    @Override
    protected void startDrag(MotionEvent event) {
        onStartTrackingTouch();
        trackTouchEvent(event);
        attemptClaimDrag();
    }

    @Override
    protected void trackTouchEvent(MotionEvent event) {
        int[] location = new int[2];

        getView().getLocationInWindow(location);
        int positionX = location[0];
        // Example: bar left edge at 100 in the window, width 400, finger at raw x 300 gives a
        // ratio of 0.5 and progress 50; a finger left of the bar gives a negative value, and past
        // the right end a value above 100.
        float ratio = (event.getRawX() - positionX) / getView().getWidth();
        int progress = (int) (ratio * 100);
        mProgress = progress;
        updateProgress();

        if (mOnSeekBarChangeListener != null) {
            // The listener gets the uncapped value, while mProgress is capped at 100 inside
            // updateProgress.
            mOnSeekBarChangeListener.onProgressChanged(this, progress, true);
        }
    }

    @Override
    protected void onStartTrackingTouch() {
        // Setting this flag makes setProgress ignore external updates until onStopTrackingTouch.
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


    /**
     * Asks the pointer's parent chain not to intercept touches, so containers that scroll cannot
     * take over the drag.
     */
    private void attemptClaimDrag() {
        if (mPointer.getView() != null) {
            mPointer.getView().getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mOnSeekBarChangeListener = listener;
    }

    private boolean isEnabled() {
        if (mEnabled && mPlayerInfo != null && mPlayerInfo.canSeek()) {
            return true;
        }
        return false;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }


    public float getProgress() {
        return mProgress;
    }

    /**
     * Ignored during a drag so the pointer stays under the finger.
     */
    public void setProgress(int progress) {
        if (mIsDragging) {
            return;
        }

        mProgress = progress;
        updateProgress();
    }

    private void updateProgress() {

        if (mProgress > 100) {
            mProgress = 100;
        }
        // Falls back to this view's own width and a start of 0 when there is no progress layer.
        int totalWidth = this.getWidth();
        int startX = 0;
        if (mProgressLayer != null) {
            totalWidth = mProgressLayer.getWidth();
            startX = mProgressLayer.getLeft();
        }
        if (totalWidth < 0) {
            return;
        }

        // Example: track width 200, left 20, progress 30 gives passedWidth 60; a pointer 16 wide
        // gets margin 20 + 60 - 8 = 72, centering it on the boundary, and the passed bar's right
        // margin is 200 - 60 = 140.
        int passedWidth = (mProgress * totalWidth / 100);

        if (mPointer != null) {
            int x = startX + passedWidth - mPointer.getWidth() / 2;
            if (passedWidth < 0) {
                x = startX - mPointer.getWidth() / 2;
            }
            mPointer.updateMarginLeft(x);
        }


        if (mPassedProgress != null) {
            int right = totalWidth - passedWidth;
            if (right < 0) {
                right = 0;
            }
            mPassedProgress.updateMarinRight(right);
        }
    }

    @Override
    public void updateVirtual() {
        updateAnimProgress();
    }

    @Override
    protected void updateVirtualLayout(int parentWidth, int parentHeight, float rx, float sx) {
        if (mPosition == null) {
            return;
        }
        mPosition.updateVirtualLayout(this, parentWidth, parentHeight, rx, sx);
        updateAnimProgress();
    }

    @Override
    public void updateAnimPosition(int absWidth, int absHeight, int parentWidth, int parentHeight, int absLeft, int absTop) {
        if (mPosition == null || mView == null) {
            return;
        }

        mPosition.updateAnimPosition(mView, absWidth, absHeight, parentWidth, parentHeight, absLeft, absTop, getPath());
        updateVirtual();
    }

    private void updateAnimProgress() {
        // Needs subviews, the track layer and the pointer; the layer is laid out first so its
        // width and left are current.
        if (mSubViews == null || mSubViews.size() == 0) {
            return;
        }
        if (mProgressLayer == null || mPointer == null) {
            return;
        }
        mProgressLayer.updateVirtualLayout(getWidth(), getHeight(), getRx(), getSx());
        if (mProgress > 100) {
            mProgress = 100;
        }
        int totalWidth = this.getWidth();
        int startX = 0;
        if (mProgressLayer != null) {
            totalWidth = mProgressLayer.getWidth();
            startX = mProgressLayer.getLeft();
        }
        if (totalWidth < 0) {
            return;
        }

        int passedWidth = (mProgress * totalWidth / 100);
        // Unlike updateProgress, a negative width is clamped to 0 here, and the pointer receives
        // the boundary itself (with the earlier numbers, 80) rather than a half-width offset.
        if (passedWidth < 0) {
            passedWidth = 0;
        }
        int left = startX + passedWidth;
        mPointer.updateVirtualLayoutWithLeft(getWidth(), getHeight(), getRx(), getSx(), left);
        updatePassedProgress(totalWidth, passedWidth);
    }

    private void updatePassedProgress(int totalWidth, int left) {
        if (mPassedProgress != null) {
            // Right margin is whatever is left of the track, never below 0.
            int right = totalWidth - left;
            if (right < 0) {
                right = 0;
            }
            mPassedProgress.updateVirtualLayoutWithRight(getWidth(), getHeight(), getRx(), getSx(), right);
        }
    }
}
