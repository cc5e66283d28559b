/*
 * Drives the bottom control bar of the fullscreen themed player. The constructor finds the bar and
 * up to two theme progress bars by control ID. Progress, the seek listener and the enabled state
 * are then mirrored onto whichever progress bars were found. The remaining-time text and the
 * play/pause flag go into one ViewData that is re-pushed to the bar through
 * ThemeController.fillData, so each push carries every key set so far. If the bar is not found,
 * mRequires stays null and the time and icon methods return early.
 */
package com.tencent.qqlivekid.player.theme.view;

import android.content.Context;
import android.view.View;

import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeProgress;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.Formatter;
import java.util.Locale;

/**
 * 全屏下的主题底部操作区UI
 */

public class ThemeOperateView extends ThemePlayerBaseView {
    private static final String TIME_FORMAT_WITHOUT_HOUR = "%02d:%02d";
    private static final String TIME_FORMAT_WITH_HOUR = "%d:%02d:%02d";
    /**
     * Both static time helpers share this builder and formatter. Each call empties the builder
     * first, so the returned String holds only that call's output.
     */
    private static final StringBuilder FORMAT_BUILDER = new StringBuilder();
    private static final Formatter FORMATTER =
            new Formatter(FORMAT_BUILDER, Locale.getDefault());

    private ThemeProgress mSmallProgressView;
    private ThemeProgress mBigProgressView;
    private ThemeFrameLayout mFullscreenView;
    private int mCurrentProgress = 0;
    /**
     * Last time passed to setTime. It starts at 0, so a first call with 0 is not skipped.
     */
    private long mTimeMs;
    private ViewData mRequires;
    protected VideoInfo mVideoInfo;

    public ThemeOperateView(Context context, ThemeFrameLayout rootView, PlayerInfo playerInfo, ThemeController controller) {
        super(rootView,controller);
        //查找底部操作区
        mRootView = (ThemeFrameLayout) mThemeController.findViewByControlID(rootView, "player-bottom-bar");
        if (mRootView != null && mRootView.getView() != null) {
            mSmallProgressView = (ThemeProgress) mThemeController.findViewByControlID(mRootView, "progress");
            if(context instanceof IActionHandler) {
                // The fullscreen container is searched from the passed root, not from the bar, and
                // only when the context can handle actions. Otherwise mBigProgressView stays null
                // and every progress call touches just the small bar.
                mFullscreenView = (ThemeFrameLayout) mThemeController.findViewByControlIDWithAutoCheck(rootView,"fullscreen-buttons-container");
                if (mFullscreenView != null) {
                    mBigProgressView = (ThemeProgress) mThemeController.findViewByControlID(mFullscreenView, "progress");
                }
            }
            if(mSmallProgressView!=null) mSmallProgressView.initData(playerInfo,mThemeController);
            if(mBigProgressView!=null) mBigProgressView.initData(playerInfo,mThemeController);
            mRequires = new ViewData();
            mCurrentProgress = 0;
            mRootView.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //do nothing, consumes the click so it does not fall through.
                }
            });
        }
    }

    /**
     * Splits milliseconds into h/m/s and adds the hour field only when hours > 0. Example:
     * 3,725,000 ms gives 1 h, 2 min, 5 s, so "1:02:05"; 65,000 ms gives "01:05". Java's remainder
     * keeps the sign, so negative input gives negative parts that are clamped to 0; -5000 ms
     * yields "00:00".
     */
    public static String getDisplayTime(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / 60 / 1000) % 60;
        long hours = (millis / 3600 / 1000);
        if (seconds < 0) seconds = 0;
        if (minutes < 0) minutes = 0;
        if (hours < 0) hours = 0;
        FORMAT_BUILDER.setLength(0);
        String newTime = hours > 0 ? FORMATTER.format(TIME_FORMAT_WITH_HOUR, hours, minutes, seconds).toString()
                : FORMATTER.format(TIME_FORMAT_WITHOUT_HOUR, minutes, seconds).toString();
        return newTime;
    }

    /**
     * Same split, but the caller picks the layout through ish. With ish true, 65,000 ms gives
     * "0:01:05"; with ish false, 3,725,000 ms drops the hour and gives "02:05".
     */
    public static String getDisplayTimeNew(long millis, boolean ish) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / 60 / 1000) % 60;
        long hours = (millis / 3600 / 1000);
        if (seconds < 0) seconds = 0;
        if (minutes < 0) minutes = 0;
        if (hours < 0) hours = 0;
        FORMAT_BUILDER.setLength(0);
        String newTime = ish ? FORMATTER.format(TIME_FORMAT_WITH_HOUR, hours, minutes, seconds).toString()
                : FORMATTER.format(TIME_FORMAT_WITHOUT_HOUR, minutes, seconds).toString();
        return newTime;
    }


    /**
     * Only the small bar is disabled. showPlayIcon enables it again.
     */
    public void onError() {
        if (mSmallProgressView != null) {
            mSmallProgressView.setEnabled(false);
        }
        showPauseIcon();
    }

    /**
     * Re-applies the cached value without the equality check in setProgress, e.g. after a view was
     * rebuilt or reset.
     */
    public void refreshProgress() {
        if (mSmallProgressView != null) {
            mSmallProgressView.setProgress(mCurrentProgress);
        }
        if(mBigProgressView!=null) {
            mBigProgressView.setProgress(mCurrentProgress);
        }
    }

    public void setOnSeekBarChangeListener(ThemeProgress.OnSeekBarChangeListener listener) {
        if (mSmallProgressView != null) {
            mSmallProgressView.setOnSeekBarChangeListener(listener);
        }
        if (mBigProgressView != null) {
            mBigProgressView.setOnSeekBarChangeListener(listener);
        }
    }

    public void setProgress(int progress) {
        // Unchanged values are skipped. Because the cache starts at 0, an early setProgress(0)
        // does not reach the views.
        if (progress == mCurrentProgress) {
            return;
        }
        mCurrentProgress = progress;
        if (mSmallProgressView != null) {
            mSmallProgressView.setProgress(progress);
        }
        if(mBigProgressView!=null){
            mBigProgressView.setProgress(progress);
        }
    }

    public void setTime(long time) {
        // A repeated time is skipped only when it is positive, so repeated zeros still refresh the
        // text. mTimeMs is updated before the null checks, even when the bar is missing.
        if (mTimeMs == time && time > 0) {
            return;
        }
        mTimeMs = time;
        if (mRequires == null || mRootView == null) {
            return;
        }
        mRequires.updateValue("time_left", getDisplayTime(time));
        if (mThemeController != null) {
            mThemeController.fillData(mRootView, mRequires);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (mRootView != null) {
            mRootView.setVisibility(visibility);
        }
    }


    public void showPauseIcon() {
        if (mRequires == null || mRootView == null) {
            return;
        }
        // "playing" = "0" makes the theme show the paused state; showPlayIcon writes "1".
        mRequires.updateValue("playing", "0");
        if (mThemeController != null) {
            mThemeController.fillData(mRootView, mRequires);
        }
    }

    public void showPlayIcon() {
        if (mSmallProgressView != null) {
            mSmallProgressView.setEnabled(true);
        }
        if (mRequires == null || mRootView == null) {
            return;
        }
        mRequires.updateValue("playing", "1");
        if (mThemeController != null) {
            mThemeController.fillData(mRootView, mRequires);
        }
    }
}
