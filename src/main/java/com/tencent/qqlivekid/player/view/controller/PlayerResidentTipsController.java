/*
 * Drives an overlay on the player that shows a loading panel, an upload preview notice or an error
 * panel with up to two buttons. onUIEvent receives player events by integer type and sends them to
 * hide, to the loading helpers or to show(PlayerErrorInfo). show(PlayerErrorInfo) fills in the
 * error texts and then calls show(State), which switches the layouts and records mCurrentState.
 * All these paths share mCurrentState: an error is accepted only from Loading or Nothing, hide
 * resets it to Nothing, and onClick picks each button's default action from it. initView(int,
 * View) must run first, because every view field is looked up there.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.player.PlayerBaseController;
import com.tencent.qqlivekid.player.PlayerErrorInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerVideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;
import com.tencent.qqlivekid.view.LoadingView;
import com.tencent.qqlivekid.view.viewtool.ClickReporter;

/**
 * Acts as the click listener for both error buttons, which initView registers; onClick tells them
 * apart by view id.
 */
public class PlayerResidentTipsController extends PlayerBaseController implements View.OnClickListener {

    private static final String TAG = "PlayerResidentTipsController";

    /**
     * Container for both panels; all other views are found inside it, and show and hide switch its
     * visibility.
     */
    private View mTipsView;

    private View mLoadingLayout;

    private TextView mSpeed;
    private TextView mLoading;
    private LoadingView mProgress;

    private View mErrorLayout;
    private TextView mError;
    private TextView mErrorReason;
    private TextView mErrorButton;
    private TextView mRetryButton;

    /**
     * Last error accepted by show(PlayerErrorInfo); its own button listeners take priority in
     * onClick, and hide does not clear it.
     */
    private PlayerErrorInfo mCurrentErrorInfo;
    /**
     * Which panel is up. It is Nothing after initView and after hide; error states are copied
     * straight from PlayerErrorInfo.getErrorType(), which returns this same enum.
     */
    private State mCurrentState;
    private PlayerVideoInfo mVideoInfo;

    /**
     * True after event 301 or 303 and false after any event in the clearing group; event 31002
     * re-shows loading only while it is true.
     */
    private boolean mBuffering = false;

    public PlayerResidentTipsController(Context context, PlayerInfo playerInfo, EventProxy eventProxy, int id) {
        super(context, playerInfo, eventProxy, id);
    }

    @Override
    public void initView(int id, View parent) {
        // The tips container is looked up in the given parent by id before its children are wired
        // below.
        mTipsView = parent.findViewById(id);

        initView(getContext());
    }

    private void initView(Context cxt) {
        mContext = cxt;

        // No panel is shown until an event arrives.
        mCurrentState = State.Nothing;

        mLoadingLayout = mTipsView.findViewById(R.id.player_tips_loading_layout);
        mSpeed = (TextView) mTipsView.findViewById(R.id.player_tips_speed_text);
        mLoading = (TextView) mTipsView.findViewById(R.id.player_tips_loading_text);
        mProgress = (LoadingView) mTipsView.findViewById(R.id.player_tips_progress);

        mErrorLayout = mTipsView.findViewById(R.id.player_tips_error_layout);
        mError = (TextView) mTipsView.findViewById(R.id.player_tips_error);
        mErrorReason = (TextView) mTipsView.findViewById(R.id.error_reason);
        mErrorButton = (TextView) mTipsView.findViewById(R.id.player_tips_error_button);
        mRetryButton = (TextView) mTipsView.findViewById(R.id.player_tips_error_retry_button);

        // Both buttons share this controller as their listener, so one onClick handles both.
        mErrorButton.setOnClickListener(this);
        mRetryButton.setOnClickListener(this);
    }

    /**
     * Stops the progress animation, hides the loading panel and clears the container background to
     * transparent; used both by hide and when an error panel replaces loading.
     */
    private void setLoadingGone() {
        mProgress.stop();
        mLoadingLayout.setVisibility(View.GONE);
        mTipsView.setBackgroundResource(R.drawable.transparent);
    }

    private void hide() {
        // Does nothing while the hosting activity is finishing, which also leaves mCurrentState
        // unchanged.
        if (BaseActivity.isFinishing(mErrorLayout.getContext())) {
            return;
        }

        // Only the panel for the current state is hidden here. For Upload_Video the loading layout
        // stays visible inside the container, which is hidden below.
        switch (mCurrentState) {
            case Loading:
                setLoadingGone();
                break;
            case Out_Error:
            case NetWork_Error:
            case CopyRight:
            case IPForb:
            case Error:
                mErrorLayout.setVisibility(View.GONE);
                break;
            case Nothing:
            case Upload_Video:
                break;
        }
        mCurrentState = State.Nothing;

        if (mTipsView.getVisibility() != View.GONE) {
            mTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * A null error or a null error type is ignored. An error is taken only from Loading or
     * Nothing, so a second error that arrives while one is shown is dropped until hide resets the
     * state.
     */
    private void show(PlayerErrorInfo err) {
        if (err == null || err.getErrorType() == null) {
            return;
        }
        if (mCurrentState == State.Loading || mCurrentState == State.Nothing) {
            mCurrentErrorInfo = err;
            mCurrentState = mCurrentErrorInfo.getErrorType();

            // Resets both sizes to 15dp because the IPForb case uses 16dp and 13dp; without the
            // reset, a later error would keep those sizes.
            mError.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            mErrorReason.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            switch (err.getErrorType()) {
                case Out_Error:
                case NetWork_Error:
                case Error:
                    String errorString = err.getMessage();
                    String errNumString = "";
                    // Splits a trailing code from the message: "Load failed(1001)" gives
                    // errorString "Load failed" and errNumString "(1001)". A '(' at index 0 is not
                    // split, because the test is > 0.
                    if (errorString.indexOf('(') > 0) {
                        errNumString = errorString.substring(errorString.indexOf('('), errorString.indexOf(')') + 1);
                        errorString = errorString.substring(0, errorString.indexOf('('));
                    }

                    mError.setText(errorString);
                    if (!TextUtils.isEmpty(errNumString)) {
                        mErrorReason.setText(errNumString);
                        mErrorReason.setVisibility(View.VISIBLE);
                    } else {
                        mErrorReason.setVisibility(View.GONE);
                    }
                    // Each button is shown and enabled only when its text is non-empty; otherwise
                    // it is hidden.
                    if (!TextUtils.isEmpty(err.getButtonText())) {
                        mErrorButton.setText(err.getButtonText());
                        mErrorButton.setVisibility(View.VISIBLE);
                        mErrorButton.setEnabled(true);
                    } else {
                        mErrorButton.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(err.getRetryText())) {
                        mRetryButton.setVisibility(View.VISIBLE);
                        mRetryButton.setEnabled(true);
                        mRetryButton.setText(err.getRetryText());
                    } else {
                        mRetryButton.setVisibility(View.GONE);
                    }
                    break;
                case CopyRight:
                    mError.setText(err.getCopyRightText());
                    mErrorReason.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(err.getButtonText())) {
                        mErrorButton.setText(err.getButtonText());
                        mErrorButton.setVisibility(View.VISIBLE);
                        mErrorButton.setEnabled(true);
                    } else {
                        mErrorButton.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(err.getRetryText())) {
                        mRetryButton.setVisibility(View.VISIBLE);
                        mRetryButton.setEnabled(true);
                        mRetryButton.setText(err.getRetryText());
                    } else {
                        mRetryButton.setVisibility(View.GONE);
                    }
                    break;
                case IPForb:
                    // IPForb shows a title and a reason instead of a split message. Its error
                    // button is always shown, even when its text is empty.
                    mError.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    mErrorReason.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    mError.setText(err.getTitle());
                    mErrorReason.setText(err.getReason());
                    mErrorReason.setVisibility(View.VISIBLE);
                    mErrorButton.setEnabled(true);
                    mErrorButton.setVisibility(View.VISIBLE);
                    mErrorButton.setText(err.getButtonText());

                    // The retry button is enabled and labelled when retry text exists and hidden
                    // otherwise; its visibility is left as it was before.
                    if (!TextUtils.isEmpty(err.getRetryText())) {
                        mRetryButton.setEnabled(true);
                        mRetryButton.setText(err.getRetryText());
                    } else {
                        mRetryButton.setVisibility(View.GONE);
                    }
                    break;
            }

            // Switches the views to the error panel. mCurrentState was already set above, and
            // show(State) sets it again.
            show(err.getErrorType());
        }
    }

    /**
     * Does not check the current state, so callers decide when a switch is allowed; it always
     * records the state and makes the container visible.
     */
    private void show(State state) {
        switch (state) {
            case Loading:
                // With player info, the loading text is shown and the speed line appears only for
                // video that is not live. Without player info, the speed line is hidden and the
                // text's visibility is left untouched.
                if (mPlayerInfo != null) {
                    if (mLoading != null) {
                        mLoading.setVisibility(View.VISIBLE);
                    }
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.start();
                    if (mVideoInfo != null && mVideoInfo.isLive()) {
                        mSpeed.setVisibility(View.GONE);
                    } else {
                        mSpeed.setVisibility(View.VISIBLE);
                    }
                    mLoadingLayout.setVisibility(View.VISIBLE);
                } else {
                    mSpeed.setVisibility(View.GONE);
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.start();
                    mLoadingLayout.setVisibility(View.VISIBLE);
                }
                // Hiding the error layout lets loading replace an error panel, for example after
                // retry.
                mErrorLayout.setVisibility(View.GONE);
                break;
            case Out_Error:
            case NetWork_Error:
            case CopyRight:
            case IPForb:
            case Error:
                mErrorLayout.setVisibility(View.VISIBLE);
                setLoadingGone();
                break;
            // Upload preview reuses the loading layout without starting the progress view; the
            // progress view and text keep whatever visibility they had.
            case Upload_Video:
                mSpeed.setVisibility(View.GONE);
                mLoadingLayout.setVisibility(View.VISIBLE);
                break;
            case Nothing:
                break;
        }

        mCurrentState = state;

        if (mTipsView.getVisibility() != View.VISIBLE) {
            mTipsView.setVisibility(View.VISIBLE);
        }
    }

    private void showBeginLoading() {
        // Nothing is shown without player info or while an ad plays. The caption is chosen in
        // order: a resume position over 1 s, then a start slice over 1 s, then live, else empty.
        if (mPlayerInfo != null && !mPlayerInfo.isPlayingAd()) {
            String text = "";
            if (null != mVideoInfo && mVideoInfo.getLastPlayPosition() > 1000L) {// 恢复播放
                // Truncates to whole seconds and picks a format. 3725000 ms gives 1 h 2 min 5 s
                // and the hour string; 65000 ms gives 1 min 5 s and the minute string; 1500 ms
                // gives 1 s and the seconds string.
                int pTime = (int) (mVideoInfo.getLastPlayPosition() / 1000L);
                int playTimeInSeconds = pTime % 60;
                int playTimeInMinutes = pTime / 60 % 60;
                int playTimeInHours = pTime / 3600;

                if (playTimeInHours > 0) {
                    text = String.format(mContext.getResources().getString(
                            R.string.last_watch_position_withhour), playTimeInHours,
                            playTimeInMinutes, playTimeInSeconds);
                } else {
                    if (playTimeInMinutes > 0) {
                        text = String.format(mContext.getResources().getString(
                                R.string.last_watch_position), playTimeInMinutes, playTimeInSeconds);
                    } else {
                        text = String.format(mContext.getResources().getString(
                                R.string.last_watch_position_second), playTimeInSeconds);

                    }
                }
            } else if (mVideoInfo != null && mVideoInfo.getStartSliceDuration() > 1000L) {
                text = mContext.getString(R.string.skip_start_slice);
            } else if (mVideoInfo != null && mVideoInfo.isLive()) {
                text = mContext.getResources().getString(R.string.ready_to_play);
            }
            // Loading is shown even if there is no text view to take the caption.
            if (mLoading != null) {
                mLoading.setText(text);
            }
            show(State.Loading);
        }
    }

    private void showLoading() {
        // Clears the caption and shows loading. Skips when already Loading, so repeated buffering
        // events do not restart the spinner, and skips while an ad plays.
        if (mLoading != null && !mPlayerInfo.isPlayingAd() && mCurrentState != State.Loading) {
            mLoading.setText("");
            show(State.Loading);
        }
    }

    private void showUploading() {
        // Skips when Upload_Video is already shown; the caption is a fixed string rather than a
        // resource.
        if (mLoading != null && mCurrentState != State.Upload_Video) {
            String text = "正在上传，视频预览中";
            mLoading.setText(text);
            show(State.Upload_Video);
        }
    }

    @Override
    public void onUIEvent(Event event) {
        // Events arriving before the views are set up are dropped.
        if (!isViewInited()) {
            return;
        }

        switch (event.getType()) {
            case 1:
                hide();
                break;
            case 303:
                mBuffering = true;
                showBeginLoading();
                break;
            case 2:
                // Event 2 carries the new video info; the speed text is refreshed before the tips
                // are cleared.
                mVideoInfo = (PlayerVideoInfo) event.getData();
                if (mPlayerInfo != null) {
                    mSpeed.setText(mPlayerInfo.getSpeed());
                }
                hide();
                break;
            // events that end buffering and clear the tips
            case 0:
            case 4:
            case 8:
            case 9:
            case 10:
            case 11:
            case 101:
            case 302:
            case 20003:
            case 30602:
                mBuffering = false;
                hide();
                break;
            // Only refreshes the speed text and leaves panels as they are.
            case 200:
                if (mPlayerInfo != null) {
                    mSpeed.setText(mPlayerInfo.getSpeed());
                }
                break;
            case 301:
                mBuffering = true;
                showLoading();
                break;
            case 31002:
                // Re-shows loading only while a buffering event is still open and player info
                // exists.
                if (mBuffering && mPlayerInfo != null) {
                    showLoading();
                }
                break;
            case 12:
                LogHelper.i(TAG, "onError");
                // The payload is cast to PlayerErrorInfo; show ignores a null payload.
                show((PlayerErrorInfo) event.getData());
                break;

            case 20000:
            case 20012:
                // These events only store the video info and leave the panel unchanged.
                mVideoInfo = (PlayerVideoInfo) event.getData();
                break;
            case 20021:
                hide();
                break;
            case 31005:
            case 31006:
                hide();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is reported before it is dispatched, whichever button it came from.
        ClickReporter.report();
        switch (v.getId()) {
            case R.id.player_tips_error_button:
                // A listener supplied with the error replaces the default action, and the return
                // skips it.
                if (mCurrentErrorInfo != null && mCurrentErrorInfo.getButtonListener() != null) {
                    mCurrentErrorInfo.getButtonListener().onClick(v);
                    return;
                }
                switch (mCurrentState) {
                    case Out_Error:
                        // For Out_Error and IPForb the button is disabled after one send, so
                        // repeated taps send one event; the next error shown enables it again.
                        mErrorButton.setEnabled(false);
                        if (mEventProxy != null) {
                            mEventProxy.send(Event.obtain(10805));
                        }
                        break;
                    case NetWork_Error:
                        if (mEventProxy != null) {
                            mEventProxy.send(Event.obtain(10000));
                        }
                        break;
                    case CopyRight:
                        if (mEventProxy != null) {
                            if (mVideoInfo != null) {
                                mEventProxy.send(Event.obtain(10202, mVideoInfo));
                            }
                        }
                        break;
                    case IPForb:
                        mErrorButton.setEnabled(false);
                        if (mEventProxy != null) {
                            mEventProxy.send(Event.obtain(10203));
                        }
                        break;
                    case Error:
                        if (mEventProxy != null) {
                            mEventProxy.send(Event.obtain(10201));
                        }
                        break;
                    case Upload_Video:
                    case Nothing:
                        break;
                }
                break;
            case R.id.player_tips_error_retry_button:
                // Without a custom listener, retry switches to the loading panel and sends event
                // 10000, the same event as the network error button. showLoading goes ahead
                // because the state is an error, not Loading.
                if (mCurrentErrorInfo != null && mCurrentErrorInfo.getRetryListener() != null) {
                    mCurrentErrorInfo.getRetryListener().onClick(v);
                } else if (mEventProxy != null) {
                    showLoading();
                    mEventProxy.send(Event.obtain(10000));
                }
                break;
        }
    }

    /**
     * Panels the overlay can show; Nothing means none. The error values also serve as
     * PlayerErrorInfo error types, so adding a value requires new cases in hide, show and onClick.
     */
    public enum State {
        Nothing,
        Loading,
        Error,
        IPForb,
        CopyRight,
        NetWork_Error,
        Upload_Video,
        Out_Error
    }
}
