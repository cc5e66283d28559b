/*
 * Drives the bonus page's video UI: it wires the playing view, action buttons, mute and replay
 * controls from a supplied layout, listens to player events, and forwards user actions and
 * playback outcomes to QAdDrawGestureManager as numbered event codes. Construction shows a loading
 * indicator and arms a 5 second timeout. Start, progress and finish events move the UI between
 * loading, playing and end views. A failure event, or a timeout with no start, shows a toast and
 * finishes the Activity. Touch coordinates recorded in onTouch reach the click handlers through
 * shared fields, and release reports how unfinished playback ended.
 */
package com.tencent.qqlive.qadcommon.gesture.bonus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadcommon.split_page.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEventListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance serves as the touch listener for the playing view and both action buttons, and as
 * the click listener for the mute and replay views, so it routes by view id.
 */
public class QAdBonusPagePlayerController implements PlayerEventListener,
        View.OnClickListener,
        View.OnTouchListener {
    private static final String TAG = "QAdBonusPagePlayerController";
    private static final String PLAY_FAILED_MSG = "视频加载失败";
    /**
     * Both delays are in milliseconds, as passed to execOnUiThreadDelay.
     */
    private static final int PLAY_TIMEOUT_CLOSE_DELAY_TIME = 5 * 1000;
    private static final int PLAY_FAILED_CLOSE_DELAY_TIME = 2 * 1000;

    private Context mActivityContext;
    private ISplitPagePlayer mPlayer;
    private View mPlayingView;
    private View mPlayingActionButton;
    private ImageView mMuteView;
    private View mEndView;
    private View mEndActionButton;
    private ProgressBar mProgressBar;
    private View mAdLoadingView;

    private View mReplayButton;

    /**
     * The flags below are set by event handlers. mIsVideoPlayStart gates the timeout check, while
     * finish, failed and skip decide the play state that release reports.
     */
    private boolean mIsMute;
    private int mVideoDuration;
    private boolean mIsVideoPlayStart;
    private boolean mIsVideoPlayFinish;
    private boolean mIsVideoPlayFailed;
    private boolean mIsUserSkip;
    /**
     * Raw screen coordinates, overwritten on each down and up and read later by makeClickInfo.
     */
    private float mTouchDownX;
    private float mTouchDownY;
    private float mTouchUpX;
    private float mTouchUpY;
    private QADServiceHandler.LoadingService mLoadingService;

    private QAdBonusPageParams mPageParams;

    /**
     * Every findViewById result is dereferenced at once, so the layout must contain all these ids.
     * mPageParams is assigned before buildActionButtonStyle runs, because that method returns
     * early when it is null. showLoading must come after initLoadingView, which creates the
     * loading service and view it needs.
     */
    public QAdBonusPagePlayerController(Context context, ISplitPagePlayer player, ViewGroup playerLayout,
                                        QAdBonusPageParams pageParams) {
        mActivityContext = context;
        mPlayer = player;
        mPageParams = pageParams;

        mPlayingView = playerLayout.findViewById(R.id.player_playing_view);
        mPlayingView.setOnTouchListener(this);
        mPlayingActionButton = playerLayout.findViewById(R.id.player_playing_action_button);
        buildActionButtonStyle(mPlayingActionButton);
        mPlayingActionButton.setOnTouchListener(this);
        if(pageParams != null && !pageParams.isShowActionButton()) {
            mPlayingActionButton.setVisibility(View.GONE);
        }

        mMuteView = playerLayout.findViewById(R.id.player_mute_view);
        mMuteView.setOnClickListener(this);

        mEndView = playerLayout.findViewById(R.id.player_end_view);
        mEndActionButton = playerLayout.findViewById(R.id.player_end_action_button);
        buildActionButtonStyle(mEndActionButton);
        mEndActionButton.setOnTouchListener(this);

        mReplayButton = playerLayout.findViewById(R.id.player_end_replay_view);
        mReplayButton.setOnClickListener(this);

        mProgressBar = playerLayout.findViewById(R.id.player_progress_bar);

        initLoadingView(context, playerLayout);

        showLoading();

        checkPlayTimeout();
    }

    /**
     * Styles either action button with a rounded background and configured text. With null params
     * the button keeps its layout styling. The color strings go through Color.parseColor, so they
     * must be in a format it accepts, such as #RRGGBB.
     */
    private void buildActionButtonStyle(View view) {
        if(view == null || mPageParams == null) {
            return;
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(100.0f);
        gradientDrawable.setColor(Color.parseColor(mPageParams.getActionButtonBackgroundColor()));
        view.setBackgroundDrawable(gradientDrawable);

        // The same helper styles both buttons, so it looks up the playing button's text id first
        // and falls back to the end button's.
        TextView actionButtonTextView = view.findViewById(R.id.player_playing_action_button_text);
        if(actionButtonTextView == null) {
            actionButtonTextView = view.findViewById(R.id.player_end_action_button_text);
        }

        if(actionButtonTextView != null) {
            actionButtonTextView.setText(mPageParams.getActionButtonText());
            actionButtonTextView.setTextColor(Color.parseColor(mPageParams.getActionButtonColor()));
        }
    }

    /**
     * Runs one check 5 seconds after construction. If no start event has arrived and release has
     * not yet cleared the context, playback is treated as failed.
     */
    private void checkPlayTimeout() {
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                if(!mIsVideoPlayStart && mActivityContext != null) {
                    handlerPlayFailed();
                }
            }
        }, PLAY_TIMEOUT_CLOSE_DELAY_TIME);
    }

    /**
     * For example, a 30000 ms duration and a 7500 ms offset give 7500 * 100 / 30000 = 25. Until a
     * start event supplies a positive duration, progress stays 0.
     */
    private void computeProgressAndUpdate(int offsetMsec) {
        int progress = 0;
        if(mVideoDuration > 0) {
            progress = offsetMsec * 100 / mVideoDuration;
        }
        updateProgress(progress);
    }

    /**
     * Reached only on ACTION_UP. The playing view sends code 11, the playing button code 1 and the
     * end button code 2, all with the click info. Any other view is ignored.
     */
    private void handlerActionClick(View view) {
        if(view == null) {
            return;
        }

        if(view.getId() == R.id.player_playing_view) {
            handlerPlayingFullscreenActionClick();
        } else if(view.getId() == R.id.player_playing_action_button) {
            handlerPlayingActionClick();
        } else if(view.getId() == R.id.player_end_action_button) {
            handlerEndActionClick();
        }
    }

    /**
     * The automatic action at video end sends code 4 with no click info, since no touch produced
     * it.
     */
    private void handlerAutoActionClick() {
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 4, null);
    }

    private void handlerEndActionClick() {
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 2, makeClickInfo());
    }

    /**
     * Toggles first, so the dispatched value is the new mute state.
     */
    private void handlerMuteClick() {
        setMuteStatus(!mIsMute);
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 5, mIsMute);
    }

    /**
     * Sets the flag that release reads, shows the failure toast, then finishes the Activity 2
     * seconds later. A context that is not an Activity only gets the toast.
     */
    private void handlerPlayFailed() {
        mIsVideoPlayFailed = true;
        if(mActivityContext != null) {
            Toast.makeText(mActivityContext, PLAY_FAILED_MSG, Toast.LENGTH_LONG).show();
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(new Runnable() {
                @Override
                public void run() {
                    if(mActivityContext instanceof Activity) {
                        ((Activity) mActivityContext).finish();
                    }
                }
            }, PLAY_FAILED_CLOSE_DELAY_TIME);
        }
    }

    /**
     * Code 9 carries whether the automatic action ran at video end.
     */
    private void handlerPlayFinish() {
        mIsVideoPlayFinish = true;
        showEndView();

        if(mPageParams != null && mPageParams.isDoActionWhenVideoEnd()) {
            handlerAutoActionClick();
            QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 9, Boolean.TRUE);
        } else {
            QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 9, Boolean.FALSE);
        }
    }

    /**
     * Without params, or with mutePlay off, the video starts with sound. setMuteStatus keeps the
     * icon and the player output in step.
     */
    private void handlerPlayStart() {
        mIsVideoPlayStart = true;
        showPlayingView();
        hideLoading();

        if (mPageParams != null && mPageParams.isMutePlay()) {
            setMuteStatus(true);
        } else {
            setMuteStatus(false);
        }
    }

    private void handlerPlayingActionClick() {
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 1, makeClickInfo());
    }

    private void handlerPlayingFullscreenActionClick() {
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 11, makeClickInfo());
    }

    /**
     * Restarts the player and switches back to the playing view at once, without waiting for a new
     * start event. Code 3 carries no data.
     */
    private void handlerReplayClick() {
        if(mPlayer != null) {
            mPlayer.restart();
        }
        showPlayingView();
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 3, null);
    }

    /**
     * Like showLoading, this does nothing when either the loading service or its view was not
     * created.
     */
    private void hideLoading() {
        if(mLoadingService != null && mAdLoadingView != null) {
            mLoadingService.stopLoading();
            mAdLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * A null at any step of this chain leaves mAdLoadingView null, which turns showLoading and
     * hideLoading into no-ops. The view is added centered over the player and kept hidden until
     * showLoading runs.
     */
    private void initLoadingView(Context context, ViewGroup playLayout) {
        QADServiceHandler adServiceHandler = QADUtilsConfig.getServiceHandler();
        if (adServiceHandler == null) {
            return;
        }

        mLoadingService = adServiceHandler.generateAdLoadingService();
        if(mLoadingService == null) {
            return;
        }

        mAdLoadingView = mLoadingService.getLoadingView(context);
        if(mAdLoadingView == null) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        playLayout.addView(mAdLoadingView, layoutParams);
        mAdLoadingView.setVisibility(View.GONE);
    }

    /**
     * Builds a new map each time from the last recorded coordinates. Before any touch, every value
     * is "0.0".
     */
    private Map<String, String> makeClickInfo() {
        Map<String, String> clickInfo = new HashMap<>();
        clickInfo.put("DOWN_X", String.valueOf(mTouchDownX));
        clickInfo.put("DOWN_Y", String.valueOf(mTouchDownY));
        clickInfo.put("UP_X", String.valueOf(mTouchUpX));
        clickInfo.put("UP_Y", String.valueOf(mTouchUpY));
        return clickInfo;
    }

    /**
     * mIsMute is updated only after the player and icon, and handlerMuteClick reads it afterwards
     * to report the new state.
     */
    private void setMuteStatus(boolean isMute) {
        if(mPlayer != null) {
            mPlayer.setOutputMute(isMute);
        }
        if(mMuteView != null) {
            mMuteView.setImageResource(isMute ? R.drawable.qad_muted : R.drawable.qad_un_mute);
        }
        mIsMute = isMute;
    }

    private void showEndView() {
        if(mPlayingView != null) {
            mPlayingView.setVisibility(View.GONE);
        }
        if(mEndView != null) {
            mEndView.setVisibility(View.VISIBLE);
        }
    }

    private void showLoading() {
        if(mLoadingService != null && mAdLoadingView != null) {
            mAdLoadingView.setVisibility(View.VISIBLE);
            mLoadingService.startLoading();
        }
    }

    private void showPlayingView() {
        if(mPlayingView != null) {
            mPlayingView.setVisibility(View.VISIBLE);
        }
        if(mEndView != null) {
            mEndView.setVisibility(View.GONE);
        }
    }

    /**
     * Clamps to the 0 to 100 range. An offset past the duration, for example 36000 of 30000 ms,
     * gives 120, which is shown as 100.
     */
    private void updateProgress(int progress) {
        if(mProgressBar == null) {
            return;
        }

        if(progress < 0) {
            mProgressBar.setProgress(0);
        } else if(progress > 100) {
            mProgressBar.setProgress(100);
        } else {
            mProgressBar.setProgress(progress);
        }
    }

    /**
     * Only sets the flag that release uses to choose play state 2.
     */
    public void notifySkipEvent() {
        mIsUserSkip = true;
    }

    @Override
    public void onClick(View view) {
        // The mute view is matched through LogStringUtil and the replay view by getId. Every
        // click, matched or not, is then passed to EventCollector.
        if(LogStringUtil.getViewIdAfterClickEvent(view) == R.id.player_mute_view) {
            handlerMuteClick();
        } else if(view.getId() == R.id.player_end_replay_view) {
            handlerReplayClick();
        }

        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onEvent(PlayerEvent playerEvent) {
        // Event ids other than 1, 5, 14 and 4 are ignored. The duration is stored after
        // handlerPlayStart, ready for later progress events.
        switch (playerEvent.eventId) {
            case 1:
                handlerPlayStart();
                // on start the time offset carries the video duration
                if(playerEvent.timeOffset > 0) {
                    mVideoDuration = playerEvent.timeOffset;
                }
                break;
            case 5:
                handlerPlayFailed();
                break;
            case 14:
                computeProgressAndUpdate(playerEvent.timeOffset);
                break;
            case 4:
                handlerPlayFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns true for every non-null event, consuming the gesture so that its up event also
        // reaches this listener. The action fires only on up, for the view that got the touch.
        // Cancel and move events only return true, so a cancelled gesture dispatches nothing.
        if(motionEvent == null) {
            return false;
        }

        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = motionEvent.getRawX();
                mTouchDownY = motionEvent.getRawY();
                QAdLog.d(TAG, "down x: " + mTouchDownX + ", y: " + mTouchDownY);
                break;
            case MotionEvent.ACTION_UP:
                mTouchUpX = motionEvent.getRawX();
                mTouchUpY = motionEvent.getRawY();
                QAdLog.d(TAG, "up x: " + mTouchUpX + ", y: " + mTouchUpY);
                handlerActionClick(view);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Clearing the context first makes pending delayed tasks skip their work: the timeout check
     * requires a non-null context, and a null context is not an Activity. The code 10 report that
     * follows therefore gets a null context. Failure takes precedence over a user skip.
     */
    public void release() {
        mActivityContext = null;
        if(!mIsVideoPlayFinish) {
            int playState;
            if(mIsVideoPlayFailed) {
                playState = 1;
            } else if(mIsUserSkip) {
                playState = 2;
            } else {
                playState = 3;
            }
            QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivityContext, 10, playState);
        }
    }
}
