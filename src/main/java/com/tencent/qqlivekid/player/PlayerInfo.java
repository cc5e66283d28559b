/*
 * Holds the playback state of one player screen and wraps an ITVKMediaPlayer for live values such
 * as position, duration, pause status and touch handling. Most boolean queries are worked out from
 * the single PlayerState field, so callers must keep it current through setState for isADing,
 * canSeek, canPlay and the like to answer correctly. Other fields store screen, lock, DLNA
 * casting, size, definition and page lifecycle flags set by callers. Only setOutputMute and
 * isMutePlay check the wrapped player for null, so every other forwarding method needs a player
 * from the constructor or setMediaPlayer.
 */
package com.tencent.qqlivekid.player;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.dlna.ControlModel;
import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.utils.APN;

import java.util.ArrayList;
import java.util.List;

public class PlayerInfo {

    /**
     * Replaced in place by setMediaPlayer. Every forwarding method reads this field at call time,
     * so a swap takes effect at once.
     */
    private ITVKMediaPlayer mMediaPlayer;
    private boolean isSmallScreen = true;
    private boolean isFullLockOpen = false;
    public int lockState;
    private boolean isVerticalStream = false;
    /**
     * Fallback total length returned by getTotalTime when not casting and the player reports no
     * positive duration. It stays 0 until setTotalTime is called.
     */
    private long displayTotalTime;
    /**
     * Only stored and returned. No other method reads it.
     */
    private long displayTime;

    /**
     * Int constants 0 through 4 for the hosting page's lifecycle. The private constructor means
     * the class only groups constants and cannot be created.
     */
    public static class PageLifeCycleState {
        public static final int PAGE_INITED = 0x00;
        public static final int PAGE_RESUMED = 0x01;
        public static final int PAGE_PAUSED = 0x02;
        public static final int PAGE_STOPED = 0x03;
        public static final int PAGE_DESTROYED = 0x04;

        private PageLifeCycleState() {

        }

        /**
         * The range 0 to 4 matches exactly the five constants above. Any value outside it, such as
         * 5 or -1, is rejected.
         */
        public static boolean isVaildState(int state) {
            if ((state >= 0x00) && (state <= 0x04)) {
                return true;
            }

            return false;
        }
    }

    /**
     * Starts at PAGE_INITED and changes only through setPageLifeCycleState.
     */
    private int mPageLifeCycleState = PageLifeCycleState.PAGE_INITED;

    public TVKNetVideoInfo getTvkNetVideoInfo() {
        return tvkNetVideoInfo;
    }

    public void setTvkNetVideoInfo(TVKNetVideoInfo tvkNetVideoInfo) {
        this.tvkNetVideoInfo = tvkNetVideoInfo;
    }

    private TVKNetVideoInfo tvkNetVideoInfo;
    private TVKUserInfo mTVKUserInfo;
    private boolean isDlnaCasting = false;
    private boolean isDlnaSeekVolumeEnable = false;
    private boolean isDlnaCastQuit = false;
    private boolean isDlnaForceHide = false;

    private boolean floatShow = false;
    private boolean abSelectionShow = false;
    private boolean isPlayerInForeground = true;


    public void setSmallScreen(boolean isSmallScreen) {
        this.isSmallScreen = isSmallScreen;
    }

    public boolean isSmallScreen() {
        return isSmallScreen;
    }

    public void setFullLockOpen(boolean fullLockOpen) {
        isFullLockOpen = fullLockOpen;
    }

    public boolean isFullLockOpen() {
        return isFullLockOpen;
    }

    public void setIsDlnaSeekVolumeEnable(boolean isDlnaSeekVolumeEnable) {
        this.isDlnaSeekVolumeEnable = isDlnaSeekVolumeEnable;
    }

    public boolean isDlnaSeekVolumeEnable() {
        return isDlnaSeekVolumeEnable;
    }

    public void setDlnaCasting(boolean casting) {
        this.isDlnaCasting = casting;
    }

    public boolean isDlnaCasting() {
        return isDlnaCasting;
    }

    public void setDlnaCastQuit(boolean castQuit) {
        this.isDlnaCastQuit = castQuit;
    }

    public boolean isDlnaCastQuit() {
        return isDlnaCastQuit;
    }

    public void setDlnaForceHide(boolean dlnaForceHide) {
        this.isDlnaForceHide = dlnaForceHide;
    }

    public boolean isDlnaForceHide() {
        return isDlnaForceHide;
    }

    /**
     * Gives the preview length in seconds from the net video info, or 0 when none has been set.
     */
    public long getPrePlayTime() {
        if (tvkNetVideoInfo != null) {
            return tvkNetVideoInfo.getPreviewDurationSec();
        }

        return 0;
    }

    public TVKUserInfo getTVKUserInfo() {
        return mTVKUserInfo;
    }

    /**
     * Starts as an empty list from the constructor. setSupportedDefinitions can replace it with
     * null, which hasVipDefinition and getVideoDisplayDefinitions both handle.
     */
    private List<Definition> supportedDefinitions;
    private Definition currentDefinition;

    public GameState getGameState() {
        return gameState;
    }

    /**
     * Null until setGameState is first called.
     */
    private GameState gameState;

    public enum GameState {
        INIT,
        LOADING_GAME,
        PLAYING_GAME,
        GAME_FINISHED,
        LOADING_ERROR
    }

    /**
     * Phases of loading and playing one video, covering pre, mid and post ads and the end states.
     * The query methods below group these values rather than compare them in order.
     */
    public static enum PlayerState {
        INIT,
        LOADING_VIDEO,
        PRE_AD_PREPARING,
        PRE_AD_PREPARED,
        VIDEO_PREPARING,
        VIDEO_PREPARED,
        MID_AD_PREPARING,
        MID_AD_PREPARED,
        POST_AD_PREPARING,
        POST_AD_PREPARED,
        COMPLETION,
        ERROR,
        COMPLETION_HACKED,
        HOLD_LOAD_VDIEO,
        PERMISSION_TIME_OUT,
    }

    public PlayerState getState() {
        return state;
    }

    public void setState(PlayerState state) {
        this.state = state;
    }

    /**
     * Set to INIT by the constructor. If setState ever passes null, canPlay, canPlayImmediately
     * and isMidAdPreparing throw, because they read its ordinal.
     */
    private PlayerState state;
    private VideoInfo curVideoInfo;
    private String speed;
    private boolean isPlayState;
    private int playerWidth;
    private int playerHeight;
    private APN currentAPN;

    /**
     * Starts in INIT with an empty definition list. Every other field keeps its default until a
     * setter runs.
     */
    public PlayerInfo(ITVKMediaPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
        state = PlayerState.INIT;
        supportedDefinitions = new ArrayList<>();
    }

    public int getBufferPercent() {
        return mMediaPlayer.getBufferPercent();
    }

    public void setVerticalStream(boolean verticalStream) {
        isVerticalStream = verticalStream;
    }

    public boolean isVerticalStream() {
        return isVerticalStream;
    }

    public void setOutputMute(boolean mute) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setOutputMute(mute);
        }
    }

    public boolean isMutePlay() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getOutputMute();
        }

        return false;
    }

    public void setPlayState(boolean isPlay) {
        isPlayState = isPlay;
    }

    public boolean isPlayState() {
        return isPlayState;
    }

    public void setCurrentDefinition(Definition d) {
        currentDefinition = d;
    }

    public Definition getCurrentDefinition() {
        return currentDefinition;
    }

    public void setMediaPlayer(ITVKMediaPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    /**
     * Calls the player directly, so isPlayingVideo throws as well when no player is set.
     */
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public String getVid() {
        if (getCurVideoInfo() != null) {
            return getCurVideoInfo().getVid();
        }
        return null;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getSpeed() {
        return speed;
    }

    public long getPlayedTime() {
        return mMediaPlayer.getPlayedTime();
    }


    //设置真实页面的生命周期
    public void setPageLifeCycleState(int state) {
        // An invalid value is dropped silently, and the previous lifecycle state is kept.
        if (PageLifeCycleState.isVaildState(state)) {
            mPageLifeCycleState = state;
        }
    }


    //获取页面实际的生命周期
    public int getPageLifeCycleState() {
        return mPageLifeCycleState;
    }

    //当前是否是前台状态
    public boolean isPlayerInForeground() {
        return isPlayerInForeground;
    }

    public void setPlayerInForeground(boolean foreground) {
        isPlayerInForeground = foreground;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    /**
     * Needs the player to report playing and the state to be outside the ad phases. For example,
     * playing while in PRE_AD_PREPARED returns false.
     */
    public boolean isPlayingVideo() {
        return isPlaying() && !isADing();
    }

    //正在加载视频
    public boolean isDownloading() {
        // True for every state except INIT, COMPLETION and ERROR. This includes the ad phases,
        // COMPLETION_HACKED, HOLD_LOAD_VDIEO and PERMISSION_TIME_OUT.
        return state != PlayerState.INIT && state != PlayerState.COMPLETION && state != PlayerState.ERROR;
    }

    public List<Definition> getSupportedDefinitions() {
        return supportedDefinitions;
    }

    public void setSupportedDefinitions(List<Definition> definitions) {
        // Stores the caller's list itself, not a copy, and getSupportedDefinitions returns that
        // same object.
        supportedDefinitions = definitions;
    }

    /**
     * Returns on the first VIP entry found. A null or empty list gives false.
     */
    public boolean hasVipDefinition() {
        if (supportedDefinitions != null) {
            for (Definition d : supportedDefinitions) {
                if (d.isVip()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean canSeek() {
        // While casting, only the ControlModel singleton's status decides, and the local
        // PlayerState is ignored. The status is read up to twice, once per comparison.
        if (isDlnaCasting) {
            return ControlModel.getInstance().getStatus() == 3
                    || ControlModel.getInstance().getStatus() == 2;
        }
        // Without casting, seeking is allowed only while the pre-ad or main video is preparing or
        // prepared. It is refused during mid and post ads and in end states.
        return state == PlayerState.PRE_AD_PREPARING
                || state == PlayerState.PRE_AD_PREPARED
                || state == PlayerState.VIDEO_PREPARING
                || state == PlayerState.VIDEO_PREPARED;
    }

    public boolean canControl() {
        return state == PlayerState.VIDEO_PREPARED;
    }

    public boolean isVideoLoaded() {
        // Uses the same state test as isDownloading, but also needs a current VideoInfo. A null
        // video therefore reports not loaded in any state.
        return curVideoInfo != null && state != PlayerState.INIT && state != PlayerState.COMPLETION && state != PlayerState.ERROR;
    }

    public void setCurVideoInfo(VideoInfo videoInfo) {
        curVideoInfo = videoInfo;
    }

    public VideoInfo getCurVideoInfo() {
        return curVideoInfo;
    }

    public boolean beforeVideoPreparedState() {
        // True for every phase up to VIDEO_PREPARED itself. Once a video is prepared, or in an ad,
        // end or hold state, it is false.
        return state == PlayerState.INIT || state == PlayerState.LOADING_VIDEO || state == PlayerState.PRE_AD_PREPARING
                || state == PlayerState.PRE_AD_PREPARED || state == PlayerState.VIDEO_PREPARING;
    }

    public boolean isADing() {
        // For mid ads only MID_AD_PREPARED counts here. MID_AD_PREPARING is reported by
        // isMidADPreparing and isMidAdPreparing instead.
        return state == PlayerState.PRE_AD_PREPARING
                || state == PlayerState.PRE_AD_PREPARED
                || state == PlayerState.POST_AD_PREPARING
                || state == PlayerState.POST_AD_PREPARED
                || state == PlayerState.MID_AD_PREPARED;
    }

    public boolean isMidADing() {
        return state == PlayerState.MID_AD_PREPARED;
    }

    public boolean isMidADPreparing() {
        return state == PlayerState.MID_AD_PREPARING;
    }

    public boolean isPostADing() {
        return state == PlayerState.POST_AD_PREPARING
                || state == PlayerState.POST_AD_PREPARED;
    }

    public boolean isPreADing() {
        return state == PlayerState.PRE_AD_PREPARING
                || state == PlayerState.PRE_AD_PREPARED;
    }

    public boolean isErrorState() {
        return state == PlayerState.ERROR;
    }

    public boolean isCompletionState() {
        return state == PlayerState.COMPLETION;
    }

    public boolean isPermissionTimeOutState() {
        return state == PlayerState.PERMISSION_TIME_OUT;
    }

    public boolean isEndState() {
        // Only ERROR and COMPLETION count. COMPLETION_HACKED and PERMISSION_TIME_OUT do not.
        return isErrorState() || isCompletionState();
    }

    public boolean isCompletionHackedState() {
        return state == PlayerState.COMPLETION_HACKED;
    }

    public boolean isPausing() {
        // Both checks must hold. A paused player after COMPLETION, or with no current video,
        // reports false.
        return mMediaPlayer.isPausing() && isVideoLoaded();
    }

    public APN getCurrentAPN() {
        return currentAPN;
    }

    public void setCurrentAPN(APN currentAPN) {
        this.currentAPN = currentAPN;
    }

    public void setTVK_UserInfo(TVKUserInfo userInfo) {
        this.mTVKUserInfo = userInfo;
    }

    /**
     * 当前视频是否为手指视频
     */
    public boolean isFinger() {
        if (curVideoInfo != null) {
            return curVideoInfo.isFingerVideo();
        }
        return false;
    }

    /**
     * 判断是否为初始未进行过视频播放状态
     *
     * @return boolean 返回true 为初始未进行过时播放状态
     */
    public boolean isBeforeFirstPlay() {
        // True only when the player is neither playing nor pausing and isVideoLoaded is false, so
        // a finished or failed video also counts.
        return !mMediaPlayer.isPlaying() && !mMediaPlayer.isPausing() && !isVideoLoaded();
    }

    /**
     * 获取当前播放器的宽度
     */
    public int getPlayerWidth() {
        return playerWidth;
    }


    /**
     * 获取当前播放器的高度
     */
    public int getPlayerHeight() {
        return playerHeight;
    }

    /**
     * 设置当前播放器的宽度
     *
     * @param width 播放器的宽度
     */
    public void setPlayerWidth(int width) {
        this.playerWidth = width;
    }


    /**
     * 设置当前播放器的高度
     *
     * @param height 播放器的高度
     */
    public void setPlayerHeight(int height) {
        this.playerHeight = height;
    }


    /**
     * 获取当前播放器播放位置
     */
    public long getPlayerCurrentTime() {
        // Gives the same value as getCurrentTime. Both read getCurrentPosition.
        return mMediaPlayer.getCurrentPosition();
    }

    public boolean onTouchEvent(View v, MotionEvent event) {
        // Returns whatever the player returns for the touch event.
        return mMediaPlayer.onTouchEvent(v, event);
    }

    public long getActualPlayTime() {
        // Gives the same value as getPlayedTime. Both forward to the player's getPlayedTime.
        return mMediaPlayer.getPlayedTime();
    }

    public boolean canPlay() {
        // Comparing ordinals is the same as comparing the enum constants here. True for a prepared
        // main video or a prepared pre-ad.
        return state.ordinal() == PlayerState.VIDEO_PREPARED.ordinal() || state.ordinal() == PlayerState.PRE_AD_PREPARED.ordinal();
    }

    public boolean canPlayImmediately() {
        return state.ordinal() == PlayerState.VIDEO_PREPARED.ordinal();
    }

    public boolean isMidAdPreparing() {
        return state.ordinal() == PlayerState.MID_AD_PREPARING.ordinal();
    }

    public void setFloatShow(boolean floatShow) {
        this.floatShow = floatShow;
    }

    public boolean isFloatShow() {
        return floatShow;
    }

    public void setAbSelectionShow(boolean abSelectionShow) {
        this.abSelectionShow = abSelectionShow;
    }

    public boolean isAbSelectionShow() {
        return abSelectionShow;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public long getTotalTime() {
        // The casting check goes through ProjectUtils rather than the isDlnaCasting flag, so the
        // two can disagree.
        if (ProjectUtils.isCasting()) {
            // The controller's duration is multiplied by 1000 as a long, so 90 becomes 90000
            // without int overflow.
            return DlnaController.getInstance().getDisplayDuration() * 1000L;
        }
        // A duration of 0 or below falls back to displayTotalTime, which is 0 unless setTotalTime
        // ran. The player is queried twice when the duration is positive.
        if (mMediaPlayer.getDuration() > 0) {
            return mMediaPlayer.getDuration();
        } else {
            return displayTotalTime;
        }
    }

    /**
     * 获取视频当前播放时间位置
     */
    public long getCurrentTime() {
        return mMediaPlayer.getCurrentPosition();
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    public void setTotalTime(long displayTotalTime) {
        this.displayTotalTime = displayTotalTime;
    }

    public void setGameState(GameState gameState) {
        this.gameState = gameState;
    }

    public List<Definition> getVideoDisplayDefinitions() {
        // Returns null rather than an empty list when the definitions were cleared to null.
        if (supportedDefinitions == null) {
            return null;
        }
        List<Definition> definitions = new ArrayList<Definition>();
        for (Definition d : supportedDefinitions) {
            // Keeps entries whose value() lies from 2 to 5 inclusive, in their original order. For
            // example, values 1, 2, 5 and 6 yield the entries for 2 and 5 in a new list.
            if (d.value() >= 2 && d.value() <= 5) {
                definitions.add(d);
            }
        }

        return definitions;
    }
}
