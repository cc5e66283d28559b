/*
 * Wraps a video player for an activity: the constructor puts a video view into the host container,
 * creates the media player through MediaPlayerProxy, and starts a volume observer. Once the player
 * exists, onMediaPlayerCreated builds PlayerInfo and PlayerManager and registers a filter, plugin
 * listeners, the UI root controller, the manager and the inner PlayerListener on one
 * EventController. Most public methods only publish numbered events to that controller, so their
 * effect depends on the registered listeners; a few read the media player or PlayerInfo directly.
 * The inner PlayerListener watches events to track definition switching and the prepared state.
 * release tears everything down in a fixed order that ends with destroy dropping the activity.
 */
package com.tencent.qqlivekid.player;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.dlna.ControlModel;
import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.module.videoreport.dtreport.api.DTTVKEventListener;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.AppSwitchObserver;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.dt.DTDataProvider;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.finger.FingerReport;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventController;
import com.tencent.qqlivekid.player.event.EventFilter;
import com.tencent.qqlivekid.player.event.IEventListener;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.plugin.PlayerPluginFactory;
import com.tencent.qqlivekid.player.service.ListenPlayerWrapper;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.VolumeChangeObserver;
import com.tencent.qqlivekid.videodetail.controller.PlayerFloatViewController;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

public class BasePlayer {
    private static final String TAG = "PLAYER";
    private EventFilter mEventFilter;
    private IPlayerListener mPlayerListener;
    private Definition switchDefinition;
    public boolean capture = false;
    private int position = 0;
    private int bufferingProgress = 0;
    private String mPath = "";
    /**
     * Starts idle; the only change in this class is event 6 in PlayerListener moving it to
     * prepared, and isInPlaybackState reads it.
     */
    private int mCurrentState = STATE_IDLE;
    // 标识是否正在切换清晰度的过程中，清晰度切换完成后，应该置为false
    private boolean isSwitchingDefinition = false;

    private static final int STATE_ERROR = -1;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Order matters: mActivity is used by both later steps, and the media player is created with
     * the view made in addPlayerView. The field initializers for mEventController and
     * mPlayerEventListener run before this body, so both exist when onMediaPlayerCreated registers
     * them.
     */
    public BasePlayer(BaseActivity activity, ViewGroup videoView, String playMode) {
        mActivity = activity;
        addPlayerView(videoView);
        createMediaPlayer(playMode);
        initVolumeChangeObserver();
    }

    /**
     * Reached through event 30003. It acts only when the network is down while a switch is
     * pending. It clears the flag so isShowTips stops reporting true. If a target is known, it
     * shows a toast with that definition's name in 「」 brackets, formatted into the failure string
     * and parsed as HTML. With no recorded target, the flag is cleared without a toast.
     */
    private void onNetworkChange() {
        if (!NetworkUtil.isNetworkActive() && isSwitchingDefinition) {
            isSwitchingDefinition = false;
            if (switchDefinition != null) {
                CustomToast.showToast(mActivity, Html.fromHtml(String.format(mActivity.getResources().getString(R.string.switch_definition_fail),
                        new StringBuilder("「").append(switchDefinition.getsName()).append("」").toString())));
            }
        }
    }

    private void initVolumeChangeObserver() {
        mVolumeChangeObserver = new VolumeChangeObserver(mActivity);
        // Any volume change is forwarded as an up press (event 30603 with payload 0), but only
        // while the app is in the foreground.
        mVolumeChangeObserver.setVolumeChangeListener(new VolumeChangeObserver.VolumeChangeListener() {
            @Override
            public void onVolumeChanged() {
                if (AppSwitchObserver.isAppOnForeground(QQLiveKidApplication.getAppContext())) {
                    seekPhysicsVolumeKey(true);
                }
            }
        });
        // Paired with unRegisterReceiver, which release calls.
        mVolumeChangeObserver.registerReceiver();
    }

    public void unRegisterReceiver() {
        if (mVolumeChangeObserver != null) {
            mVolumeChangeObserver.unregisterReceiver();
        }
    }

    private void onListenPlayerChanged(ITVKMediaPlayer mediaPlayer) {
        try {
            // Requests definition "sd" on the current mediaPlayer field; any exception is printed
            // and swallowed.
            this.mediaPlayer.switchDefinition("sd");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void addPlayerView(ViewGroup videoView) {
        // Uses the scrolling variant of the video view; replaceVideoView later swaps it for the
        // plain createVideoView variant.
        tvkPlayerVideoView = TVKSDKMgr.getProxyFactory().createVideoView_Scroll(mActivity);
        ((View)tvkPlayerVideoView).setId(R.id.tvk_player_view);
        ((View)tvkPlayerVideoView).setBackgroundColor(Color.BLACK);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Kept even when null so replaceVideoView can check it. With a null container, the view is
        // created but never attached.
        playerView = videoView;
        if (playerView != null) {
            // Index 0 puts the video view beneath any children the container already has.
            playerView.addView((View)tvkPlayerVideoView, 0, layoutParams);
        }
    }

    protected void createMediaPlayer(String playMode) {
        // When the proxy returns null, onMediaPlayerCreated never runs. No listeners are
        // registered, and published events reach none of the player components.
        mediaPlayer = MediaPlayerProxy.getInstance().createMediaPlayer(mActivity, tvkPlayerVideoView, playMode);
        if (mediaPlayer != null) {
            mediaPlayer.addPlayerEventListener(DTTVKEventListener.create(new DTDataProvider()));
            onMediaPlayerCreated(mediaPlayer);
        }
        // Created regardless of the player, so clearContext and attachContext always have a
        // visitor.
        contextVisitor = new ContextVisitor();
    }

    public void onItemWrapperChange(FingerCacheItemWrapper itemWrapper) {
        mEventController.publishEvent(Event.makeEvent(11214, itemWrapper));
    }

    protected UIController createUIController() {
        // Returns null here; onMediaPlayerCreated calls it only while uiRootController is still
        // null and registers whatever it returns.
        return null;
    }

    protected void onMediaPlayerCreated(ITVKMediaPlayer mediaPlayer) {
        // Returning here leaves the event controller without listeners, the same as a failed
        // player creation.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        // Must run first: PlayerManager, EventFilter and the plugin factory are all built with
        // playerInfo.
        handlePlayerInfo(mediaPlayer);
        if (uiRootController == null) {
            uiRootController = createUIController();
        }

        if (mPlayerManager == null) {
            // Built only once. A later call with a different media player keeps the manager that
            // was built with the first one.
            mPlayerManager = new PlayerManager(mActivity, playerInfo, mEventController, mediaPlayer);
        }
        MediaPlayerProxy.getInstance().setPlayerManager(mPlayerManager);

        // The null check makes registration happen only on the first call, so repeated calls
        // re-publish events without adding listeners twice.
        if (mEventFilter == null) {
            mEventFilter = new EventFilter(mActivity, playerInfo, mEventController);
            playerPluginFactory = new PlayerPluginFactory(mActivity, playerInfo, mEventController, mPlayerManager);

            mEventController.add(mEventFilter);

            mEventController.addAll(playerPluginFactory.getBeforeListeners());

            mEventController.add(uiRootController);

            mEventController.add(mPlayerManager);

            mEventController.add(mPlayerEventListener);

            mEventController.addAll(playerPluginFactory.getAfterListeners());
        }
        // Event 0 goes out after all listeners are added. A video stored earlier, for example
        // through setCurrentVideoInfo, is then re-sent as 20000 and 20012 so the new listeners
        // receive it.
        mEventController.publishEvent(Event.makeEvent(0));
        if (currentVideoInfo != null) {
            mEventController.publishEvent(Event.makeEvent(20000, currentVideoInfo));
            mEventController.publishEvent(Event.makeEvent(20012, currentVideoInfo));
        }
    }

    public void addUIEventController(UIController uiEventController) {
        if (mEventController != null && null != uiEventController) {
            mEventController.add(uiEventController);
        }
    }

    /**
     * While casting, any existing playerInfo is replaced by the one the DLNA controller saved, and
     * that saved info is not rebound to the new player. Only when the controller has none is a
     * fresh PlayerInfo built. Otherwise an existing PlayerInfo is kept and pointed at the new
     * player.
     */
    private void handlePlayerInfo(ITVKMediaPlayer mediaPlayer) {
        if (ProjectUtils.isCasting()) {
            playerInfo = DlnaController.getInstance().loadPlayerInfo();
            if (playerInfo == null) {
                playerInfo = new PlayerInfo(mediaPlayer);
            }
        } else {
            if (playerInfo == null) {
                playerInfo = new PlayerInfo(mediaPlayer);
            } else {
                playerInfo.setMediaPlayer(mediaPlayer);
            }
        }
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public int getDuration() {
        int duration = 0;
        if (mediaPlayer != null) {
            duration = (int)mediaPlayer.getDuration();
        }
        return duration;
    }

    public long getPosition() {
        if (mediaPlayer != null) {
            return (int)mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void onPageIn() {
        mEventController.publishEvent(Event.makeEvent(20020));
    }

    public void onPageOut() {
        mEventController.publishEvent(Event.makeEvent(20021));
    }

    /**
     * Publishes 20005 then 300; onPageResume4Detail sends only the first. onPagePause mirrors this
     * with 20006 then 301.
     */
    public void onPageResume() {
        mEventController.publishEvent(Event.makeEvent(20005));
        mEventController.publishEvent(Event.makeEvent(300));
    }

    public void onPageResume4Detail() {
        mEventController.publishEvent(Event.makeEvent(20005));
    }

    public void onPagePause4Detail(){
        mEventController.publishEvent(Event.makeEvent(20006));
    }

    public void onPagePause() {
        mEventController.publishEvent(Event.makeEvent(20006));
        mEventController.publishEvent(Event.makeEvent(301));
    }

    public void onPageStop4Detail() {
        mEventController.publishEvent(Event.makeEvent(20007));
    }

    /**
     * Publishes the same single event as onPageStop4Detail.
     */
    public void onPageStop() {
        mEventController.publishEvent(Event.makeEvent(20007));
    }

    public void changePlayerStatus(String status) {
        mEventController.publishEvent(Event.makeEvent(10400, status));
    }

    public String getVid() {
        if (currentVideoInfo != null) {
            return currentVideoInfo.getVid();
        }
        return null;
    }

    /**
     * Registered after PlayerManager. It always returns false from onEvent, whatever the id.
     */
    private class PlayerListener implements IEventListener {
        @Override
        public boolean onEvent(Event event) {
            switch (event.getId()) {
                case 11:
                    // Completion is forwarded only when a listener is set and the event carries a
                    // message, which is cast to VideoInfo.
                    if (mPlayerListener != null && event.getMessage() != null) {
                        mPlayerListener.onPlayComplete(BasePlayer.this, (VideoInfo)event.getMessage());
                    }
                    break;
                case 6:
                    mCurrentState = STATE_PREPARED;
                    break;
                // An error (12, also published by showError), a new load (20000) or event 11218
                // each end a pending definition switch.
                case 12:
                case 20000:
                    isSwitchingDefinition = false;
                    break;
                case 11218:
                    isSwitchingDefinition = false;
                    break;
                case 407:
                    handleSetSecureSurfaceFailed();
                    break;
                case 30003:
                    onNetworkChange();
                    break;
                // Starts a switch. The target is updated only when the message is a Definition;
                // otherwise the previous target stays for onNetworkChange's toast.
                case 405:
                    doSwitchDefinitionEvent(event);
                    break;
                case 406:
                    doPlayerInfoSeamlessDownEvent();
                    break;
            }
            return false;
        }

        private void doPlayerInfoSeamlessDownEvent() {
            isSwitchingDefinition = false;
            // Only a KidDetailActivity is told to leave full screen; other activities just get the
            // flag cleared.
            if (mActivity instanceof KidDetailActivity) {
                ((KidDetailActivity)mActivity).showNormalScreen();
            }
        }

        private void doSwitchDefinitionEvent(Event event) {
            isSwitchingDefinition = true;
            if (event.getMessage() instanceof Definition) {
                switchDefinition = (Definition)event.getMessage();
            }
        }
    }

    /**
     * Static, so it holds no reference to the outer player. visit gives every BaseController
     * listener the stored context, or clears it when none is set. finish drops the reference.
     */
    protected static final class ContextVisitor implements IEventProxy.EventVisitor {
        private Context context;

        public void setContext(final Context context) {
            this.context = context;
        }

        @Override
        public void visit(IEventListener listener) {
            if (listener instanceof BaseController) {
                if (context != null) {
                    ((BaseController)listener).setAttachedContext(context);
                } else {
                    ((BaseController)listener).clearContext();
                }
            }
        }

        @Override
        public void finish() {
            context = null;
        }
    }

    public EventController getEventController() {
        return mEventController;
    }

    /**
     * True throughout a definition switch. Otherwise it delegates to the float view controller and
     * is false while that controller is null.
     */
    public boolean isShowTips() {
        if (isSwitchingDefinition) {
            return true;
        }
        return mPlayerFloatViewController != null && mPlayerFloatViewController.isShowTips();
    }

    public boolean canControl() {
        return playerInfo.canControl();
    }

    /**
     * play and resume publish the same id with no payload; playOnClick sends it with payload
     * false.
     */
    public void play() {
        mEventController.publishEvent(Event.makeEvent(10000));
    }

    public void resume() {
        mEventController.publishEvent(Event.makeEvent(10000));
    }

    public void hideControllerUI() {
        mEventController.publishEvent(Event.makeEvent(10050));
    }

    public void showControllerUI() {
        mEventController.publishEvent(Event.makeEvent(10054));
    }

    public void removeWrapperRunnable() {
        mEventController.publishEvent(Event.makeEvent(10056));
    }

    public void quitDLNA() {
        mEventController.publishEvent(Event.makeEvent(30403, true));
    }

    public boolean callBackPress() {
        // Seeds the result with false so listeners can overwrite it. A missing or non-Boolean
        // result counts as false.
        Event event = Event.makeEvent(20201, false);
        mEventController.publishEvent(event);
        return event.getResult() instanceof Boolean ? (boolean)event.getResult() : false;
    }

    public boolean isSmallScreen() {
        return playerInfo != null && playerInfo.isSmallScreen();
    }

    public void playOnClick() {
        // Reloads the remembered video when the manager has none, for example after stop cleared
        // it there. Note that loadVideo first stops the last media player.
        if (mPlayerManager != null && mPlayerManager.getVideoInfo() == null && currentVideoInfo != null) {
            loadVideo(currentVideoInfo);
        }
        mEventController.publishEvent(Event.makeEvent(10000, false));
    }


    public void pause() {
        // Payload true here versus false in pauseFromUser tells listeners whether the user
        // requested the pause.
        mEventController.publishEvent(Event.makeEvent(10001, true));
    }

    public void pauseFromUser() {
        mEventController.publishEvent(Event.makeEvent(10001, false));
    }

    public void seekTo(int msec) {
        // Goes straight to the player, bypassing the event controller.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    public void stop() {
        mEventController.publishEvent(Event.makeEvent(20003, true));
        // Cleared after the event, so a later playOnClick has nothing to reload.
        currentVideoInfo = null;
    }

    public void enableNextBtn() {
        mEventController.publishEvent(Event.makeEvent(11212));
    }

    public void onTimeSetChanged() {
        if (mEventController != null) {
            mEventController.publishEvent(Event.makeEvent(11219));
        }
    }

    public void loadVideo(VideoInfo video) {
        // Runs before any checks, so even a null or invalid video stops the previous player.
        MediaPlayerProxy.getInstance().stopLastMediaPlayer();
        if (video == null) {
            // A null video is still announced as a load with null payload, while currentVideoInfo
            // keeps its old value.
            mEventController.publishEvent(Event.makeEvent(20000, null));
            return;
        }
        // Logged before the validity check, so rejected videos still appear in the log.
        LogService.i(TAG, new StringBuilder("loadVideo:").append(video.getFilePath()).toString());
        if (!video.isValid()) {
            return;
        }
        currentVideoInfo = video;
        MediaPlayerProxy.getInstance().setVideoInfo(video);
        if (mediaPlayer != null) {
            boolean needLoad = true;
            // Listening-mode shortcut: when the wrapper is already playing the same vid, the
            // stream is not reloaded. Instead, the manager and PlayerInfo are given the video, the
            // state is set to prepared, and 11131 is published. Otherwise 20000 triggers a normal
            // load.
            if (MediaPlayerProxy.getInstance().isListeningMode()
                    && mediaPlayer instanceof ListenPlayerWrapper
                    && mediaPlayer.isPlaying()
                    && TextUtils.equals(MediaPlayerProxy.getInstance().getListeningVid(), video.getVid())) {
                needLoad = false;
            }
            if (needLoad) {
                mEventController.publishEvent(Event.makeEvent(20000, video));
            } else {
                if (null != mPlayerManager) {
                    mPlayerManager.setVideoInfo(video);
                }
                playerInfo.setCurVideoInfo(video);
                playerInfo.setState(PlayerInfo.PlayerState.VIDEO_PREPARED);
                MediaPlayerProxy.getInstance().setVideoInfo(currentVideoInfo);
                mEventController.publishEvent(Event.makeEvent(11131, video));
            }
            // Sent on both paths. Without a media player, the video is stored but no events are
            // sent.
            mEventController.publishEvent(Event.makeEvent(20012, video));
        }
    }

    /**
     * Unlike loadVideo, it neither stops the player nor publishes 20000; it only stores the video
     * and sends 20012.
     */
    public void updateVideo(VideoInfo video) {
        LogService.i(TAG, "updateVideo:" + video);
        if (video == null || !video.isValid()) {
            return;
        }
        currentVideoInfo = video;
        mEventController.publishEvent(Event.makeEvent(20012, video));
    }

    public void publishActionUrl(String url) {
        mEventController.publishEvent(Event.makeEvent(20015, url));
    }

    public void publishEvent(Event event) {
        if (mEventController != null) {
            mEventController.publishEvent(event);
        }
    }

    public void setSkipMenu(boolean skip) {
        mEventController.publishEvent(Event.makeEvent(1001, skip));
    }

    public void setAutoPlay() {
        mEventController.publishEvent(Event.makeEvent(312007));
    }

    public void setDetailData(String imageUrl, String title, String subtitle, String cId, String vId,
                              int lockStatue, String actor, String director, String desc, String tag) {
        // DetailInfo takes these arguments in a different order from this method: desc, tag, then
        // director.
        DetailInfo info = new DetailInfo(imageUrl, title, subtitle, cId, vId, lockStatue, actor, desc, tag, director);
        mEventController.publishEvent(Event.makeEvent(20002, info));
    }

    public void setCurrentVideoInfo(VideoInfo videoInfo) {
        // Stores without publishing anything; onMediaPlayerCreated and playOnClick pick the value
        // up later.
        currentVideoInfo = videoInfo;
    }

    public void tryStartGame(FingerCacheItemWrapper itemWrapper) {
        mEventController.publishEvent(Event.makeEvent(11204, itemWrapper));
    }

    public void initGame() {
        mEventController.publishEvent(Event.makeEvent(11202));
    }

    public void showGameError() {
        mEventController.publishEvent(Event.makeEvent(11213));
    }

    public void gameStopPlay() {
        mEventController.publishEvent(Event.makeEvent(11203));
    }

    public int getBufferingProgress() {
        return bufferingProgress;
    }

    public void timeOut() {
        if (mEventController != null) {
            mEventController.publishEvent(Event.makeEvent(10421));
        }
    }

    public boolean isErrorState() {
        return playerInfo != null && playerInfo.isErrorState();
    }

    public boolean isVideoLoaded(){return playerInfo != null && playerInfo.isVideoLoaded();}

    public boolean isPlaying() {
        return playerInfo != null && playerInfo.isPlaying();
    }

    public boolean isPaused() {
        return playerInfo != null && playerInfo.isPausing();
    }

    public void destroy() {
        mActivity = null;
        if (mEventController != null) {
            mEventController.remove(mPlayerEventListener);
            mEventController.remove(uiRootController);
            mEventController.remove(UIController.class);
        }
    }

    public void showPlayingMenu() {
        if (mEventController != null) {
            mEventController.publishEvent(Event.makeEvent(10411));
        }
    }

    public void closePlayingMenu() {
        if (mEventController != null) {
            mEventController.publishEvent(Event.makeEvent(10412));
        }
    }

    public void showMenuDialog(String message) {
        if (mEventController != null) {
            mEventController.publishEvent(Event.makeEvent(10413, message));
        }
    }
    public boolean isInPlaybackState() {
        // False until event 6 has been seen, and false whenever PlayerInfo reports an error.
        return (!isErrorState() && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING);
    }

    public void refreshOrientation() {
        mEventController.publishEvent(Event.makeEvent(21001));
    }

    public void setSkipResult() {
        mEventController.publishEvent(Event.makeEvent(20202));
    }

    public long getActualPlayTime() {
        if (mediaPlayer != null) {
            return mediaPlayer.getPlayedTime();
        }
        return 0;
    }

    public String getHlsTagInfo() {
        String info = "";
        if (mediaPlayer != null) {
            // Asks the player for the standard HLS program-date-time tag; returns "" when there is
            // no player.
            info = mediaPlayer.getHlsTagInfo("EXT-X-PROGRAM-DATE-TIME");
        }
        return info;
    }

    public void release() {
        // Leaves DLNA first only when the control model reports status 8.
        if (ControlModel.getInstance().getStatus() == 8) {
            quitDLNA();
        }
        stop();
        // The listener is dropped early so completion callbacks raised during teardown are not
        // delivered.
        setPlayerListener(null);
        clearContext();
        onPageOut();
        mEventController.publishEvent(Event.makeEvent(20001));
        unRegisterReceiver();
        removeWrapperRunnable();
        // destroy comes after every publish, so the inner listener is still registered with an
        // activity while they run. It then nulls mActivity, which unlock and onNetworkChange use.
        destroy();
        if (null != mPlayerManager) {
            mPlayerManager.releaseEventListener();
        }
    }

    /**
     * Runs the visitor over every registered listener, so each BaseController loses its context;
     * attachContext does the same with a new context.
     */
    public void clearContext() {
        contextVisitor.setContext(null);
        mEventController.visit(contextVisitor);
    }

    public void attachContext(final Context context) {
        contextVisitor.setContext(context);
        mEventController.visit(contextVisitor);
    }

    public void openTipDetail() {
        if (mEventController != null) {
            mEventController.publishEvent(Event.makeEvent(110300));
        }
    }

    public void hideGuide() {
        if (mEventController != null) {
            mEventController.publishEvent(Event.makeEvent(10200));
        }
    }

    public void castDlna() {
        mEventController.publishEvent(Event.makeEvent(30402, 1));
    }

    public void castDlnaClick() {
        // Reports "cast" when the control model already has a device and "list" otherwise,
        // together with the cast type.
        MTAReport.reportUserEvent("dlna_small_cast"
                , "operation"
                , ControlModel.getInstance().isHasDevice() ? "cast" : "list"
                , "cast_type"
                , "" + ControlModel.getInstance().getCastType());
        if (mEventController != null) {
            mEventController.publishEvent(Event.makeEvent(30400));
        }
    }

    public void showChargeView(boolean isVip, String chargeInfo) {
        if (mPlayerFloatViewController != null) {
            mPlayerFloatViewController.showChargeView(isVip, chargeInfo);
        }
    }

    public boolean isDlnaCasting() {
        return playerInfo != null && playerInfo.isDlnaCasting();
    }

    public int getVideoWidth() {
        int w = 0;
        if (mediaPlayer != null) {
            w = mediaPlayer.getVideoWidth();
        }
        return w;
    }

    public int getVideoHeight() {
        int h = 0;
        if (mediaPlayer != null) {
            h = mediaPlayer.getVideoHeight();
        }
        return h;
    }

    public void showError() {
        if (playerInfo != null) {
            // Marks PlayerInfo as errored before publishing 12 with an empty ErrorInfo, which also
            // ends any pending definition switch.
            playerInfo.setState(PlayerInfo.PlayerState.ERROR);
        }
        publishEvent(Event.makeEvent(12, new ErrorInfo()));

    }

    public void setPlayerListener(IPlayerListener listener) {
        mPlayerListener = listener;
    }

    public void seekDlnaVolume(boolean isUp) {
        // Up maps to payload 0 and down to payload 1; seekPhysicsVolumeKey uses the same mapping.
        mEventController.publishEvent(Event.makeEvent(30409, (!isUp) ? 1 : 0));
    }

    public void seekPhysicsVolumeKey(boolean isUp) {
        mEventController.publishEvent(Event.makeEvent(30603, (!isUp) ? 1 : 0));
    }

    public VideoInfo getVideoInfo() {
        return currentVideoInfo;
    }

    public void unlock() {
        // Assumes playerInfo is set; the user event is reported with mActivity, which is null
        // after release.
        playerInfo.setLockState(2);
        showControllerUI();
        FingerReport.reportUserEvent(mActivity, "ui_click_detail_player_unlock");

    }

    /**
     * Handles event 407. It swaps the view only once: replaceVideoView sets mIsTextureView to
     * false, and listening mode never swaps.
     */
    private void handleSetSecureSurfaceFailed() {
        LogService.i(TAG, "handleSetSecureSurfaceFailed");
        if (mIsTextureView && !MediaPlayerProxy.getInstance().isListeningMode()) {
            replaceVideoView();
        }
    }

    private boolean mIsTextureView = true;

    /**
     * Needs both the container and the player. It removes the old view, inserts a plain video view
     * at index 0 and tells the player to render into it.
     */
    private void replaceVideoView() {
        LogService.i(TAG, "replaceVideoView, use surface view");
        if (playerView == null) {
            LogService.i(TAG, "replaceVideoView, playerView = null");
            return;
        }

        if (mediaPlayer == null) {
            LogService.i(TAG, "replaceVideoView, mediaPlayer = null");
            return;
        }

        playerView.removeView((View)tvkPlayerVideoView);
        tvkPlayerVideoView = TVKSDKMgr.getProxyFactory().createVideoView(mActivity);
        ((View)tvkPlayerVideoView).setId(R.id.tvk_player_view);
        ((View)tvkPlayerVideoView).setBackgroundColor(Color.BLACK);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerView.addView((View)tvkPlayerVideoView, 0, layoutParams);
        mediaPlayer.updatePlayerVideoView(tvkPlayerVideoView);
        mIsTextureView = false;
    }

    protected BaseActivity mActivity;
    private UIController uiRootController;
    private PlayerPluginFactory playerPluginFactory;
    /**
     * Created at construction so lifecycle methods can publish without a null check, even when the
     * media player never came up.
     */
    protected EventController mEventController = new EventController();
    private PlayerListener mPlayerEventListener = new PlayerListener();
    private PlayerManager mPlayerManager;
    private VolumeChangeObserver mVolumeChangeObserver;
    /*********************   播放数据相关    ************************/
    protected VideoInfo currentVideoInfo;
    /**
     * Either built from the media player or loaded from the DLNA controller while casting.
     */
    protected PlayerInfo playerInfo;
    protected ContextVisitor contextVisitor;
    protected ViewGroup playerView;
    /**
     * Not assigned in this class; isShowTips and showChargeView check it for null before use.
     */
    protected PlayerFloatViewController mPlayerFloatViewController;
    private ITVKVideoViewBase tvkPlayerVideoView;
    protected ITVKMediaPlayer mediaPlayer;
}
