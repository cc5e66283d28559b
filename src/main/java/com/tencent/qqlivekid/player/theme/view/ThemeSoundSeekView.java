/*
 * Turns vertical touches on a themed volume slider into a 0 to 100 progress value and moves the
 * slider to match. initTouchListener must run first: it looks up the bar and slider views by
 * control id and installs the touch listener that drives startDrag, trackTouchEvent and the start
 * and stop tracking calls. trackTouchEvent converts the touch height on the bar into a percent,
 * passes it to setProgress to place the slider, and reports it to the OnSeekBarChangeListener with
 * fromUser set to true. setProgress can also be called from outside and remembers the last
 * progress and max so it can skip repeats.
 */
package com.tencent.qqlivekid.player.theme.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;

public class ThemeSoundSeekView extends ThemePlayerBaseView{
    /**
     * The callbacks mirror a seek bar: start and stop bracket a drag or a tap, and
     * onProgressChanged fires for each tracked touch.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(ThemeSoundSeekView seekBar, int progress, boolean fromUser);
        void onStartTrackingTouch(ThemeSoundSeekView seekBar);
        void onStopTrackingTouch(ThemeSoundSeekView seekBar);
    }
    private OnSeekBarChangeListener mOnSeekBarChangeListener;
    private boolean mEnabled = true;
    private float mTouchDownY;
    private ThemeView mVolumeBar;
    private ThemeView mVolumeSlider;
    private int mScaledTouchSlop;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; it decides whether a move is
     * tracked directly or is first checked against the touch slop.
     */
    private boolean mIsDragging = false;

    /**
     * Last progress and max applied by setProgress, used to skip unchanged updates.
     */
    private int mCurMusic;
    private int mMaxMusic;



    public ThemeSoundSeekView(
            ThemeFrameLayout currentView, ThemeController controller) {
        super(currentView, controller);
    }
    private void attemptClaimDrag() {
        // Asks the slider's parent not to intercept further events, so a scrolling container
        // cannot take over the drag.
        if (mVolumeSlider.getView() != null) {
            mVolumeSlider.getView().getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private boolean isEnabled() {
        return mEnabled;
    }

    private void startDrag(MotionEvent event) {
        onStartTrackingTouch();
        trackTouchEvent(event);
        attemptClaimDrag();
    }

    private void trackTouchEvent(MotionEvent event) {

        int[] location = new int[2];
        mVolumeBar.getView().getLocationInWindow(location);
        // Fraction of the bar's height between its bottom edge and the touch, measured upward;
        // e.g. bar height 200, top at 100 and raw y 150 give (200 - 150 + 100) / 200 = 0.75, so
        // progress 75. Values past either end are clamped to 0 or 100.
        float percent = (mVolumeBar.getView().getHeight() - event.getRawY() + location[1]) / mVolumeBar.getView().getHeight();
        float current = percent*100;
        if (current <= 0) {
            current  = 0;
        } else if (current >= 100) {
            current = 100;
        }
        int progress = (int) current;
        setProgress(progress,100);
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onProgressChanged(this,  progress, true);
        }

    }

    public void initTouchListener() {
        mVolumeBar =  mThemeController.findViewByControlID(mRootView,"volume-bar");
        mVolumeSlider =  mThemeController.findViewByControlID(mRootView,"volume-slider");
        mScaledTouchSlop = ViewConfiguration.get(QQLiveKidApplication.getAppContext()).getScaledTouchSlop();
        if (mVolumeSlider!=null && mVolumeSlider.getView()!=null) {
            mVolumeSlider.getView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {


                    // When disabled, returning false leaves the gesture unconsumed.
                    if(!isEnabled())return false;
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            mTouchDownY = event.getY();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            if (mIsDragging) {
                                trackTouchEvent(event);
                            } else {
                                final float y = event.getY();
                                // Movement within the system touch slop is treated as jitter;
                                // crossing it starts a drag that also tracks this event.
                                if (Math.abs(y - mTouchDownY) > mScaledTouchSlop) {
                                    startDrag(event);
                                }
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            if (mIsDragging) {
                                trackTouchEvent(event);
                                onStopTrackingTouch();
                            } else {
                                // Touch up when we never crossed the touch slop threshold should
                                // be interpreted as a tap-seek to that location.
                                onStartTrackingTouch();
                                trackTouchEvent(event);
                                onStopTrackingTouch();
                            }
                            break;

                        // A cancelled gesture ends the drag without moving the slider to the last
                        // point.
                        case MotionEvent.ACTION_CANCEL:

                            if (mIsDragging) {
                                onStopTrackingTouch();
                            }
                            break;
                    }
                    // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture
                    // coming to this listener.
                    return true;

                }
            });
        }
    }

    void onStartTrackingTouch() {
        mIsDragging = true;
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStartTrackingTouch(this);
        }
    }

    void onStopTrackingTouch() {
        mIsDragging = false;
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStopTrackingTouch(this);
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mOnSeekBarChangeListener = listener;
    }

    public void setProgress(int progress, int max) {
        // Skips the update when both values match the last applied ones; the cache is updated only
        // after the slider moves, so calls rejected below are not remembered.
        if ((progress == mCurMusic)&&(max == mMaxMusic) ) {
            return;
        }

        ThemeView seekUi = mVolumeBar;
        ThemeView sliderUi = mVolumeSlider;
        if (seekUi == null || sliderUi == null) {
            return;
        }
        // Guards the division below.
        if (max == 0) {
            return;
        }

        // The travel range is the bar height minus the slider height; e.g. 200 and 40 give 160,
        // and progress 75 of 100 places the slider 160 * 75 / 100 = 120 pixels above the bottom,
        // using integer division. Progress above max is capped, and a negative offset is raised to
        // 0.
        int sliderMaxHeight = seekUi.getHeight() - sliderUi.getHeight();
        if (progress > max) {
            progress = max;
        }
        int offset = sliderMaxHeight * progress / max;
        if (offset<0 ) {
            offset = 0;
        }
        sliderUi.updateMarinBottom(offset);
        mCurMusic = progress;
        mMaxMusic = max;
    }
}
