/*
 * Decides whether playback may start or resume, using boolean flags that record why play was
 * requested (user action, video switch, auto play, ad skip) and how the page and screen moved
 * between foreground, background, stop and screen-off. Lifecycle and ad events arrive through
 * onEvent, and screen events come from ScreenSwitchManager, registered in the constructor and
 * unregistered by release. The arbiter responds by publishing events on the event proxy.
 * mIsPlayingBeforePause remembers whether playback was running when the page or screen went away,
 * and onPageResume and userPresent read it to resume. canPlay consumes its one-shot flags on every
 * call.
 */
package com.tencent.qqlivekid.player;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.AppLaunchReporter;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.view.Theme3GDialog;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.utils.ScreenSwitchManager;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

import java.util.List;

public class PlayerArbiter extends BaseController implements ScreenSwitchManager.IScreenSwitchManagerListener {
    private static final String TAG = "PlayerArbiter";
    private final ITVKMediaPlayer mMediaPlayer;
    /**
     * Screen-off handling is posted to the main looper, so its flag changes happen on the UI
     * thread.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private boolean mIsADSkip;
    private boolean mIsForeground;
    private boolean mIsPlayingBeforePause;
    private boolean mIsStopped;
    private boolean mIsSwitchVideo;
    private boolean mIsUserTriggered;
    private boolean mIsVideoAutoPlay;

    private boolean mIsScreenOff = false;
    private boolean mIsPausedFromUser = false;
    /**
     * Null means nothing is pending. onPageResume publishes a non-null value as event 10302 and
     * then resets it to null.
     */
    private Boolean mNeedSkipAd;//当mIsForeground=false时用来保存广告状态

    public PlayerArbiter(Context context, PlayerInfo playerInfo, IEventProxy proxy, ITVKMediaPlayer mediaPlayer) {
        super(context, playerInfo, proxy);
        // mIsForeground is set before clear() so that clear also resets mIsPlayingBeforePause.
        mIsForeground = true;
        mMediaPlayer = mediaPlayer;
        ScreenSwitchManager.getInstance().register(this);
        clear();
    }

    /**
     * Looks for this package among the running processes and treats the app as foreground only if
     * that process has IMPORTANCE_FOREGROUND. An empty list or a null context counts as
     * background.
     */
    private boolean isAppForeground() {
        ActivityManager activityManager = (ActivityManager) QQLiveKidApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (Utils.isEmpty(appProcesses) || mContext == null) {
            LogService.i(TAG, "on user present， app is background");
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (!TextUtils.isEmpty(appProcess.processName) && appProcess.processName.equals(mContext.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    LogService.i(TAG, "on user present， app is foreground");
                    return true;
                }

            }
        }

        LogService.i(TAG, "on user present， app is background");
        return false;
    }

    /**
     * Two cases need a reload. The first: a player exists, the video is loaded, permission has
     * timed out, the user is logged in and listening mode is on. The second: the video is loaded,
     * permission has not timed out, play type is 3 and a current definition is known. A null
     * current video never reloads.
     */
    private boolean isNeedReloadVideo() {
        VideoInfo videoInfo = mPlayerInfo.getCurVideoInfo();
        if (videoInfo != null) {
            LogService.i(TAG, new StringBuilder()
                    .append("isNeedReloadVideo: isVideoLoaded = ")
                    .append(mPlayerInfo.isVideoLoaded())
                    .append(", playType is offline = ")
                    .append((videoInfo.getPlayType() == 3))
                    .append(", curDefinition format =  ")
                    .append(mPlayerInfo.getCurrentDefinition() == null ? "" : mPlayerInfo.getCurrentDefinition().getMatchedName())
                    .toString());
            if (mMediaPlayer != null && mPlayerInfo.isVideoLoaded() && mPlayerInfo.isPermissionTimeOutState()
                    && LoginManager.getInstance().isLogined() && MediaPlayerProxy.getInstance().isListeningMode()) {
                return true;
            } else if (mPlayerInfo.isVideoLoaded() && !mPlayerInfo.isPermissionTimeOutState() && videoInfo.getPlayType() == 3 &&
                    mPlayerInfo.getCurrentDefinition() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * An ad skip takes priority and is consumed. After a page stop, play is allowed only if the
     * player was playing before the pause and the screen is on. Otherwise any of user trigger,
     * switch or auto play allows it. Example: after a stop with mIsPlayingBeforePause true and the
     * screen on, the first call returns true, and the next falls through to the last branch.
     */
    public boolean canPlay() {
        boolean canPlay;
        if (mIsADSkip) {
            LogService.i(TAG, new StringBuilder().append("can play(isADSkip)!isADSkip:").append(mIsADSkip).toString());
            // Reached only when mIsADSkip is true, so canPlay becomes true before the flag is
            // cleared.
            canPlay = mIsADSkip;
            mIsADSkip = false;
        } else if (mIsStopped) {
            LogService.i(
                    TAG,
                    new StringBuilder().append("can play(stoped)!isPlayingBeforePause(regardless):")
                            .append(mIsPlayingBeforePause).append(",isScreenOff:").append(mIsScreenOff).toString());
            canPlay = mIsPlayingBeforePause && !mIsScreenOff;
        } else {
            LogService.i(
                    TAG,
                    new StringBuilder().append("can play!isUserTriggered:").append(mIsUserTriggered)
                            .append(",isSwitchDefinition:").append(mIsSwitchVideo).append(",isVideoAutoPlay:")
                            .append(mIsVideoAutoPlay).toString());
            canPlay = (mIsUserTriggered || mIsSwitchVideo) || mIsVideoAutoPlay;
        }
        // The switch and stop flags are one-shot and are cleared whichever branch ran; the user
        // and auto-play flags persist until clear or clearUser.
        mIsSwitchVideo = false;
        mIsStopped = false;
        return canPlay;
    }

    public void clear() {
        mIsUserTriggered = false;
        mIsSwitchVideo = false;
        mIsVideoAutoPlay = false;
        mIsStopped = false;
        // While in background, mIsPlayingBeforePause is kept so a later page resume can still
        // restore playback.
        if (mIsForeground) {
            mIsPlayingBeforePause = false;
        }
        mIsADSkip = false;
        mIsScreenOff = false;
    }

    /**
     * Clears only the request reasons; the stop, ad-skip, screen-off and pause-history flags are
     * kept.
     */
    public void clearUser() {
        mIsUserTriggered = false;
        mIsSwitchVideo = false;
        mIsVideoAutoPlay = false;
    }

    public boolean isForeground() {
        return mIsForeground;
    }

    public boolean isStopped() {
        return mIsStopped;
    }

    public boolean isSwitchVideo() {
        return mIsSwitchVideo;
    }

    public boolean isUserTrigged() {
        LogService.i(TAG, new StringBuilder().append("isUserTriggered:").append(mIsUserTriggered).toString());
        return mIsUserTriggered;
    }

    public boolean isVideoAutoPlay() {
        return mIsVideoAutoPlay;
    }

    @Override
    public boolean onEvent(Event event) {
        switch (event.getId()) {
            case 10301:
                mIsADSkip = true;
                LogService.i(TAG, new StringBuilder().append("on ad skip!isADSkip:").append(mIsADSkip).toString());
                break;
            case 20004:
                // In background the value is not published; it is stored in mNeedSkipAd and
                // replayed by onPageResume.
                if (mIsForeground) {
                    if (mEventProxy != null) {
                        mEventProxy.publishEvent(Event.makeEvent(10302, event.getMessage()));
                    }
                } else {
                    mNeedSkipAd = (Boolean) event.getMessage();
                }
                break;
            case 20005:
                onPageResume();
                break;
            case 20006:
                AppLaunchReporter.setsCurrentPlayTime(mPlayerInfo.getPlayedTime());
                mPlayerInfo.setPlayerInForeground(false);
                // Only a 20006 received while in foreground samples the play state; repeated 20006
                // events in background keep the earlier value.
                if (mIsForeground) {
                    mIsPlayingBeforePause = mPlayerInfo.isPlayState();
                }
                mIsForeground = false;
                //activity退入后台触发event时mIsPlayingBeforePause就是当前player的状态
                if (mIsPlayingBeforePause) {
                    mEventProxy.publishEvent(Event.makeEvent(10001, true));
                }

                LogService.i(TAG, new StringBuilder().append("on page pause!isPlayingBeforePause:").append(mIsPlayingBeforePause).toString());
                break;
            case 20007:
                mIsStopped = true;
                LogService.i(TAG, new StringBuilder().append("on page stop!isStopped:").append(mIsStopped).toString());
                break;
            case 20001:
                release();
                break;
            case 10001:
                // Ignores anything but a Boolean payload. A false payload marks a user pause, and
                // if the player is not in play state the remembered playing state is dropped so a
                // resume will not restart it.
                if (event.getMessage() == null || !(event.getMessage() instanceof Boolean)) {
                    break;
                }
                mIsPausedFromUser = !(Boolean) event.getMessage();
                if (mIsPausedFromUser) {
                    if (mPlayerInfo != null && !mPlayerInfo.isPlayState()) {
                        mIsPlayingBeforePause = false;
                    }
                }
                break;
            case 20000:
                mPlayerInfo.setPlayerInForeground(true);
                mIsForeground = true;
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public void onScreenOff() {
        // Screen-off handling runs 200 ms later on the main thread.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                screenOff();
            }
        }, 200);
    }

    @Override
    public void onUserPresent() {
        // Resumes only when the process is in the foreground.
        if (isAppForeground()) {
            userPresent();
        }
        // Cleared after userPresent, which still needs to read the screen-off flag.
        mIsScreenOff = false;
    }

    public void release() {
        ScreenSwitchManager.getInstance().unregister(this);
    }

    public void setIsADSkip(boolean isADSkip) {
        mIsADSkip = isADSkip;
    }

    /**
     * The flag is one-shot: the next canPlay clears it.
     */
    public void setSwitchVideo(boolean switchVideo) {
        LogService.i(TAG, new StringBuilder().append("setSwitchVideo:").append(switchVideo).toString());
        mIsSwitchVideo = switchVideo;
    }

    public void setUserTrigged(boolean isUserTriggered) {
        LogService.i(TAG, new StringBuilder().append("setUserTriggered:").append(isUserTriggered).toString());
        mIsUserTriggered = isUserTriggered;
        // A user trigger also sets play state, and in background it records playback as running so
        // that a page resume will play.
        if (mIsUserTriggered) {
            mPlayerInfo.setPlayState(true);
        }
        if (!mIsForeground) {
            mIsPlayingBeforePause = true;
        }
    }

    public void setVideoAutoPlay(boolean autoPlay) {
        mIsVideoAutoPlay = autoPlay;
    }

    /**
     * Publishes event 10000 unless the video is live, uncharged and under permission timeout, or
     * needs charge and is uncharged. It also requires the network not to be mobile, or
     * KingCardUtil to report a King Card, or Theme3GDialog to allow play. Play state is then set
     * when hasError is false.
     */
    private void noNeedReloadAction(final VideoInfo videoInfo, boolean hasError) {
        LogService.i(TAG, "on page resume!play");
        if ((videoInfo == null || !videoInfo.isLive() || videoInfo.isCharged()
                || !mPlayerInfo.isPermissionTimeOutState())
                && (videoInfo == null || !videoInfo.isNeedCharge() || videoInfo.isCharged())) {
            if (null != mEventProxy
                    && (!NetworkUtil.isMobileNetwork(QQLiveKidApplication.getAppContext()) || KingCardUtil.getInstance().isKingCard()
                    // 免流量开通或者同意使用流量播放，才可以播放
                    || Theme3GDialog.isAllowPlay())) {
                mEventProxy.publishEvent(Event.makeEvent(10000));
            } else {
                // 移动网络下未允许播放则暂不播放
                hasError = true;
            }
        }
        // mIsPlayingBeforePause is forced true while an ad is showing.
        if (mPlayerInfo.isADing()) {
            mIsPlayingBeforePause = true;
        }
        if (!hasError) {
            mPlayerInfo.setPlayState(true);
        }
    }

    /**
     * Runs on event 20005. It first replays a deferred ad-skip value. Then, only when returning
     * from background with the screen on, a reason to play and a loaded video, it either reloads
     * or resumes. The page is marked foreground at the end.
     */
    private void onPageResume() {
        mPlayerInfo.setPlayerInForeground(true);
        if (mNeedSkipAd != null) {
            if (mEventProxy != null) {
                mEventProxy.publishEvent(Event.makeEvent(10302, mNeedSkipAd));
            }
            mNeedSkipAd = null;
        }
        final VideoInfo videoInfo = mPlayerInfo.getCurVideoInfo();
        boolean hasError = false;
        // With the screen off nothing is resumed here; userPresent can resume later because
        // mIsForeground is still set true below.
        if (!mIsForeground && !mIsScreenOff) {
            if ((mIsPlayingBeforePause || mIsADSkip)//之前的播放有或广告跳过
                    || ((videoInfo != null && videoInfo.isPlayed())//播放过且正在广告
                    && mPlayerInfo.isADing())) {
                if (mPlayerInfo.isVideoLoaded()) {
                    if (isNeedReloadVideo()) {
                        reloadVideoAction(videoInfo);
                    } else {
                        noNeedReloadAction(videoInfo, hasError);
                    }
                }
            }
        }
        mIsForeground = true;
        LogService.i(TAG,
                new StringBuilder().append("on page resume!isPlayingBeforePause:").append(mIsPlayingBeforePause)
                        .append(",isStopped(regardless):").append(mIsStopped).toString());
    }

    /**
     * Sets the video's skip start to the played time and its wanted definition to the current one,
     * then publishes event 20000 with the updated video info.
     */
    private void reloadVideoAction(VideoInfo videoInfo) {
        LogService.i(TAG, "reload video after delete this download record");
        videoInfo.setSkipStart(mPlayerInfo.getPlayedTime());
        if (mPlayerInfo.getCurrentDefinition() != null) {
            videoInfo.setWantedDefinition(mPlayerInfo.getCurrentDefinition().getMatchedName());
        }
        mIsForeground = true;
        if (null != mEventProxy) {
            mEventProxy.publishEvent(Event.makeEvent(20000, videoInfo));
        }
    }

    /**
     * Marks the screen off and publishes 10043. Unless casting, in listening mode or stopped, a
     * playing player is recorded as playing before pause and 10001 with true is published.
     * Exceptions are printed and swallowed.
     */
    private void screenOff() {
        try {
            LogService.i(TAG, "on screen off!isPlayingBeforePause:" + mIsPlayingBeforePause + ",isStoped:" + mIsStopped);
            mIsScreenOff = true;
            if (mEventProxy != null) {
                mEventProxy.publishEvent(Event.makeEvent(10043));
            }
            if (!ProjectUtils.isCasting() && !MediaPlayerProxy.getInstance().isListeningMode()) {
                if (!mIsStopped) {
                    if (mPlayerInfo != null && mPlayerInfo.isPlayState()) {
                        if (mEventProxy != null) {
                            mIsPlayingBeforePause = true;
                            mEventProxy.publishEvent(Event.makeEvent(10001, true));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes 10042, then publishes 10000 only when the screen went off while playing and the
     * page is in the foreground.
     */
    private void userPresent() {
        LogService.i(TAG, new StringBuilder().append("on user present!isPlayingBeforePause:")
                .append(mIsPlayingBeforePause).append(",isStopped:").append(mIsStopped).toString());
        mEventProxy.publishEvent(Event.makeEvent(10042));
        if (mIsScreenOff && mIsPlayingBeforePause && isForeground()) {
            if (mPlayerInfo != null) {
                mEventProxy.publishEvent(Event.makeEvent(10000));
            }
        }
    }
}
