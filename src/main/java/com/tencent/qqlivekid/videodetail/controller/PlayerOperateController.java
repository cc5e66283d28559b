/*
 * Drives the player's play button, the normal and full-screen progress bars and the current and
 * total time labels from player events, and turns button taps and seek-bar drags into events sent
 * back through the event proxy. onUIEvent is the entry point. It dispatches by event id to
 * handlers that store the loaded VideoInfo, move the bars to the playback or skip-start position
 * and swap the button icon. mIsPlaying is shared between the icon helpers and onClick, which
 * publishes 10001 or 10000 depending on it. mHasVideoDuration is set by a duration event and
 * cleared on init and completion, and it lets onStopTrackingTouch seek even when canSeek is false.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.UIController;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.plugin.HeartBeatController;
import com.tencent.qqlivekid.player.theme.view.ThemeOperateView;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.videodetail.DetailPlayerActivity;
import com.tencent.qqlivekid.view.CustomTextView;

import app.util.LogStringUtil;

import java.util.HashMap;

/**
 * Every progress value written here is a percent of the total time, computed as position / total *
 * 100 and truncated to int.
 */
public class PlayerOperateController extends UIController implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public static final String TAG = "PlayOperateController";
    private final SeekBar mSeekBarNormalScreen;
    private CustomTextView mAllTextView;
    private CustomTextView mCurrentTextView;
    /**
     * True only after showPlayIcon; showLoadingIcon and showPauseIcon clear it, so it follows the
     * icon on screen rather than querying the player.
     */
    protected boolean mIsPlaying;
    protected final ImageView mPlayIconView;
    private boolean mHasVideoDuration;

    protected VideoInfo mVideoInfo;
    /**
     * Can stay null when neither the argument nor the activity lookup yields a bar, which is why
     * every write to it is null-checked.
     */
    private SeekBar mSeekBarFullScreen;

    public PlayerOperateController(Context context, PlayerInfo info, IEventProxy eventPool, ViewGroup rootView, SeekBar seekBar) {
        super(context, info, eventPool, rootView);
        mPlayIconView = (ImageView)rootView.findViewById(R.id.play_icon);
        mSeekBarFullScreen = seekBar;
        // With no bar passed in, the full-screen bar is looked up in the activity, and this path
        // casts the context to BaseActivity.
        if (seekBar == null) {
            mSeekBarFullScreen = (SeekBar)((BaseActivity)context).findViewById(R.id.player_progressbar_fullscreen);
        }
        mSeekBarNormalScreen = (SeekBar)rootView.findViewById(R.id.player_progress_bar);
        // Only the normal-screen bar reports changes to this controller here; the full-screen bar
        // is only set to match by the progress setters.
        mSeekBarNormalScreen.setOnSeekBarChangeListener(this);

        mCurrentTextView = (CustomTextView)rootView.findViewById(R.id.player_time_current);
        mAllTextView = (CustomTextView)rootView.findViewById(R.id.player_time_all);
        mPlayIconView.setOnClickListener(this);
    }

    /**
     * True when the loaded video needs payment and is not paid for; false when no video is loaded.
     */
    private boolean isVipShow() {
        return (mVideoInfo != null && mVideoInfo.isNeedCharge() && !mVideoInfo.isCharged()) ;
    }

    private void onEventDlnaStatusChanged(Event e) {
        // The message must be a boxed Integer. Values 1, 2 and 7 show the controls, 0, 3, 4, 5, 6,
        // 8 and 9 hide them, and any other value leaves visibility unchanged.
        int type = (int)e.getMessage();
        switch (type) {
            case 0:
            case 3:
            case 4:
            case 6:
            case 8:
            case 9:
                mRootView.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                mRootView.setVisibility(View.VISIBLE);
                break;
            case 5:
                mRootView.setVisibility(View.GONE);
                break;
            case 7:
                mRootView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void onEventLoadVideo(Event e) {
        // Stores the new video and resets the icon; setProgressAndTime(0) also clears the time
        // labels, not just the bars.
        mVideoInfo = (VideoInfo) e.getMessage();
        showLoadingIcon();
        setProgressAndTime(0);
    }

    private void onEventVideoPrepared() {
        // The controls are made visible only when not casting; the progress and icon updates below
        // still run either way.
        if (!ProjectUtils.isCasting()) {
            mRootView.setVisibility(View.VISIBLE);
        }
        onVideoPrepared();
        // No play icon is set for live videos or for unpaid videos that need payment, so the icon
        // from earlier events stays.
        if (mVideoInfo != null && !mVideoInfo.isLive() && !isVipShow()) {
            showPlayIcon();
        }
    }

    private void onPayState(Event event) {

        final boolean curr = (boolean)event.getMessage();
        // Shows the play icon when the message is false, unless a live video is loaded; with no
        // video loaded this counts as not live.
        if((mVideoInfo == null || (!mVideoInfo.isLive())) && !curr ){
            showPlayIcon();
        }
    }

    private void onReturnVideoDuration(Event event) {
        if (mVideoInfo != null) {
            if (!mVideoInfo.isLive()) {
                // The video-level skip start is used only when getSkipStart is exactly 0.
                long skip = mVideoInfo.getSkipStart();
                if (skip == 0) {
                    skip = mVideoInfo.getVideoSkipStart();
                }
                long dur = (long)event.getMessage();

                // Example: skip 30000 and dur 600000 give 30000 / 600000 * 100 = 5. If skip and
                // dur are both 0, the float division is NaN, which casts to 0 and clears the
                // labels. A skip past the end leaves the bars unchanged.
                if (skip <= dur && skip >= 0) {
                    int process = (int)((float)skip / (float)dur * 100);
                    setProgressAndTime(process);
                }
            }
        }
        // Set even when no video is loaded or it is live, so from here on the mHasVideoDuration
        // part of onStopTrackingTouch's seek condition holds.
        mHasVideoDuration = true;
    }

    private void onUIEventInit(Event event) {
        showLoadingIcon();
        // Dereferences mPlayerInfo, so this path relies on player info being set.
        LogService.i(TAG, LogStringUtil.newBuilderWithString("INIT, play unselected, isPortrait = ").append(mPlayerInfo.isSmallScreen()).append(",").append(event.getId()).toString());
        setProgressAndTime(0);
        // Cleared so a new session does not seek on the flag from the previous video's duration
        // event.
        mHasVideoDuration = false;
    }

    private void refresh(PlayerInfo info) {
        // A null payload is ignored; mPlayerInfo is taken from the event only when this controller
        // has none yet.
        if (info == null) {
            return;
        }
        if (mPlayerInfo == null) {
            mPlayerInfo = info;
        }
        long display = info.getDisplayTime();
        long total = info.getTotalTime();
        // Example: display 90000 of total 600000 sets both bars to 15. A zero display time, or one
        // past the total, falls through to the skip-start branch.
        if (display <= total && display > 0) {
            int percent = (int)((float)display / (float)total * 100);
            mSeekBarNormalScreen.setProgress(percent);
            if (mSeekBarFullScreen != null) {
                mSeekBarFullScreen.setProgress(percent);
            }
            setTime(display, total);
        } else if (mVideoInfo != null && !mVideoInfo.isPlayed()){
            long skip = mVideoInfo.getSkipStart();
            if (skip == 0) {
                skip = mVideoInfo.getVideoSkipStart();
            }
            // Unlike onReturnVideoDuration, a skip of 0 is excluded here and resets the bars and
            // labels to zero instead.
            if (skip <= total && skip > 0) {
                int process = (int)((float)skip / (float)total * 100);
                mSeekBarNormalScreen.setProgress(process);
                if (mSeekBarFullScreen != null) {
                    mSeekBarFullScreen.setProgress(process);
                }
                setTime(skip, total);
            } else {
                setProgressAndTime(0);
            }
        }
    }

    private void setProgressAndTime(int process) {

        mSeekBarNormalScreen.setProgress(process);
        if (mSeekBarFullScreen != null) {
            mSeekBarFullScreen.setProgress(process);
        }
        // Labels are cleared only for 0; a nonzero percent moves the bars but leaves the time text
        // as it was.
        if (process == 0) {
            setTime(0, 0);
        }
    }

    private void setTime(long display, long total) {
        if (mCurrentTextView != null && mAllTextView != null) {
            // Total is read as milliseconds. The hour format turns on at 3,600,000; for example
            // 5,400,000 gives 1 and turns it on, while 3,599,999 gives 0. Both labels use the same
            // format.
            boolean hour = (total / 1000 / 3600 > 0);
            mCurrentTextView.setText(ThemeOperateView.getDisplayTimeNew(display, hour));
            mAllTextView.setText(ThemeOperateView.getDisplayTimeNew(total, hour));
        }
        // A non-positive display time forces both bars to 0, even if the caller set them to
        // something else.
        if (display <= 0) {
            mSeekBarNormalScreen.setProgress(0);
            if (mSeekBarFullScreen != null) {
                mSeekBarFullScreen.setProgress(0);
            }
        }
    }

    public void clearUIState() {
        // Nothing is reset while the activity is finishing, so its views are left alone.
        if (BaseActivity.isFinishing(mContext)) {
            return;
        }

        setProgressAndTime(0);
    }

    /**
     * Returns false when no video is loaded.
     */
    public boolean isFinger() {
        if (mVideoInfo != null) {
            return mVideoInfo.isFingerVideo();
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Only play_icon is handled, but every click is still reported to EventCollector below.
        int id = LogStringUtil.getViewIdAfterClickEvent(v);
        if (id == R.id.play_icon) {
            // 10001 is published while the pause drawable shows and 10000 otherwise, each with
            // false as payload. The icon is not changed here; it waits for the player's events.
            if (mIsPlaying) {
                mEventProxy.publishEvent(Event.makeEvent(10001, false));
                reportEvent("clck", "small_player_暂停", "button", "small_player");
            } else {
                mEventProxy.publishEvent(Event.makeEvent(10000, false));
                reportEvent("clck", "small_player_播放", "button", "small_player");
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    protected void onComplete() {
        if (BaseActivity.isFinishing(mContext)) {
            return;
        }

        // Shows the play drawable. Clearing mHasVideoDuration makes seeking after completion
        // depend on canSeek again until a new duration event arrives.
        showPauseIcon();
        mHasVideoDuration = false;
        LogService.i(TAG, LogStringUtil.newBuilderWithString("COMPLETION, play unselected, isPortrait = ").append(mPlayerInfo.isSmallScreen()).toString());

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Without player info there is no total time to scale the progress to, so the change is
        // ignored.
        if (mPlayerInfo == null) {
            return;
        }

        LogService.d(TAG, "onProgressChanged");
        // Only user drags act. setProgress calls from this class arrive with fromUser false and
        // only log, so they do not loop back into event 202. Example: total 600000 and progress 25
        // give a display time of 150000.
        if (fromUser) {
            setTime((long)((float)mPlayerInfo.getTotalTime() * ((float)progress / 100)), mPlayerInfo.getTotalTime());
            mPlayerInfo.setDisplayTime((long)((float)mPlayerInfo.getTotalTime() * ((float)progress / 100)));
            mEventProxy.publishEvent(Event.makeEvent(202, mPlayerInfo));
        }

        LogService.d(TAG, "isFromUser = " + fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogService.d(TAG, "onStartTrackingTouch");
        // Publishes 10059, then 10037 with TRACK_SEEKBAR; the matching 10036 in
        // onStopTrackingTouch is sent only when mPlayerInfo is set.
        mEventProxy.publishEvent(Event.makeEvent(10059));
        mEventProxy.publishEvent(Event.makeEvent(10037,
                HeartBeatController.HeartBeatSwichWhere.TRACK_SEEKBAR));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EventCollector.getInstance().onStopTrackingTouchBefore(seekBar);
        if (mPlayerInfo != null) {
            LogService.d(TAG, "onStopTrackingTouch");
            // A seek needs a loaded, non-live video and either canSeek or an earlier duration
            // event. Example: total 600000 and progress 25 give 600000 * 25 / 100.0F = 150000; the
            // product is taken in long before the float division.
            if ((mPlayerInfo.canSeek() || mHasVideoDuration) && mVideoInfo != null && !mVideoInfo.isLive()) {
                mEventProxy.publishEvent(Event.makeEvent(10002,
                        (long)(mPlayerInfo.getTotalTime() * seekBar.getProgress() / 100.0F)));
            }

            // Sent whether or not a seek happened, then 203 and a report, so the 10037 from
            // onStartTrackingTouch always gets its 10036 here when player info exists.
            mEventProxy.publishEvent(Event.makeEvent(10036,
                    HeartBeatController.HeartBeatSwichWhere.TRACK_SEEKBAR));
            mEventProxy.publishEvent(Event.makeEvent(203));
            reportEvent("clck", "small_player_进度条", "button", "small_player");
        }
        EventCollector.getInstance().onStopTrackingTouch(seekBar);
    }

    @Override
    public void onUIEvent(Event event) {
        // Ids 200 and 201 both refresh from a PlayerInfo payload; ids not listed are ignored.
        switch (event.getId()) {
            case 200:
                refresh((PlayerInfo)event.getMessage());
                break;
            case 201:
                refresh((PlayerInfo)event.getMessage());
                break;
            case 101:
                showPlayIcon();
                // Besides the icon, a DetailPlayerActivity context gets its mIsPlaying field set
                // to 0; the log line then dereferences mPlayerInfo.
                if (mContext instanceof DetailPlayerActivity) {
                    ((DetailPlayerActivity)mContext).mIsPlaying = 0;
                }
                LogService.i(TAG, LogStringUtil.newBuilderWithString("PLAY, play selected, isPortrait = ").append(mPlayerInfo.isSmallScreen()).toString());
                break;
            case 102:

                // Returns rather than breaks, ending event handling while the activity is
                // finishing; case 7 below shows the same icon without this check.
                if (BaseActivity.isFinishing(mContext)) {
                    return;
                }

                showPauseIcon();
                LogService.i(TAG, LogStringUtil.newBuilderWithString("PAUSE, play unselected, isPortrait = ").append(mPlayerInfo.isSmallScreen()).toString());
                break;
            case 11:
                onComplete();
                break;
            case 7:
                showPauseIcon();
                break;
            case 20000:
                onEventLoadVideo(event);
                break;
            case 6:
                onEventVideoPrepared();
                break;
            case 601:
                onReturnVideoDuration(event);
                break;
            case 17:
                onPayState(event);
                break;
            case 30401:
                onEventDlnaStatusChanged(event);
                break;
            // Ids 0 and 20003 share the init reset, which is skipped while the activity is
            // finishing.
            case 0:
            case 20003:
                if (BaseActivity.isFinishing(mContext)) {
                    return;
                }

                onUIEventInit(event);
                break;
            case 20021:
                clearUIState();
                break;
        }
    }

    protected void onVideoPrepared() {
        if (mVideoInfo != null && !mVideoInfo.isLive()) {
            // The player's current time is used when positive; otherwise the skip start, then the
            // video skip start if that is 0. The bars move only when the chosen value lies in (0,
            // total].
            long skip = mPlayerInfo.getCurrentTime();
            if (skip <= 0) {
                skip = mVideoInfo.getSkipStart();
                if (skip == 0) {
                    skip = mVideoInfo.getVideoSkipStart();
                }
            }
            long dur = mPlayerInfo.getTotalTime();

            if (skip <= dur && skip > 0) {
                int process = (int)((float)skip / (float)dur * 100);
                setProgressAndTime(process);
            }
        }
    }

    /**
     * Reports a user event together with the current page id.
     *
     * @param action    event action, e.g. clck
     * @param reportKey name of the reported item
     * @param dataType  kind of element, e.g. button
     * @param modId     module id
     */
    public void reportEvent(String action, String reportKey, String dataType, String modId) {

        HashMap<String, String> params = new HashMap<>();
        // getActivity() is cast to BaseActivity to read the page id.
        params.put("page_id", ((BaseActivity)getActivity()).getPageId());
        params.put("reportKey", reportKey);
        params.put("data_type", dataType);
        params.put("mod_id", modId);
        MTAReportNew.reportUserEvent(action, params);
    }

    /**
     * The loading and pause states show the same play drawable and both clear mIsPlaying; only
     * showPlayIcon switches to the pause drawable.
     */
    protected void showLoadingIcon() {
        mIsPlaying = false;
        mPlayIconView.setImageResource(R.drawable.d_icon_play);
    }

    protected void showPauseIcon() {
        mIsPlaying = false;
        mPlayIconView.setImageResource(R.drawable.d_icon_play);
    }

    protected void showPlayIcon() {
        mIsPlaying = true;
        mPlayIconView.setImageResource(R.drawable.d_icon_pause);
    }
}
