/*
 * Hosts the player video view inside a themed layout, connects a media player to an
 * EventController listener chain, and runs an interactive overlay (IVView) with voice and camera
 * permission prompts plus analytics reports. init creates the video view and asks MediaPlayerProxy
 * for a player; onMediaPlayerCreated then builds PlayerInfo, the UI controller, PlayerManager and
 * the listener chain once, and publishes the start events. Most public methods only publish an
 * event id, so init must run before them because several use mEventController without a null
 * check. Switching listen mode swaps mMediaPlayer for a player from the proxy and reloads
 * mCurrentVideoInfo, either directly or through onListenPlayerCreated. The interaction counters
 * are reset by checkABInterAction on each load, filled by the overlay callbacks, and sent by
 * reportInteraction and reportSeek.
 */
package com.tencent.qqlivekid.player;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvatro.ivsdk.IVView;
import com.renvatro.ivsdk.IVViewListener;
import com.google.gson.Gson;
import com.tencent.qqlive.dlna.ControlModel;
import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.finger.FingerReport;
import com.tencent.qqlivekid.model.InteractionEntity;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventController;
import com.tencent.qqlivekid.player.event.EventFilter;
import com.tencent.qqlivekid.player.event.IEventListener;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.plugin.PlayerPluginFactory;
import com.tencent.qqlivekid.player.service.ListenPlayerWrapper;
import com.tencent.qqlivekid.player.theme.IThemePlayerListener;
import com.tencent.qqlivekid.player.theme.ThemePlayerWrapperController;
import com.tencent.qqlivekid.player.theme.ThemeUIController;
import com.tencent.qqlivekid.player.view.controller.PlayerUIFactory;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.toast.ThemeToast;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.DetailThemeActivity;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxyBase;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.view.dialog.DialogUtils;
import com.tencent.qqlivekid.voice.VoiceManager;

import java.io.File;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 主题播放器
 */
public class ThemePlayer extends ThemeFrameLayout implements MediaPlayerProxyBase.CreateListenPlayerCallback {

    private static final String TAG = "ThemePlayer";
    private static final int STATE_PREPARED = 2;
    public boolean capture = false;

    // 主题播放器初始化
    private DetailThemeActivity mActivity;
    private ThemeFrameLayout mVideoRootView;
    private ThemeController mThemeController;
    private FrameLayout mPlayerView;
    /**
     * Created in initTvkPlayer and inserted at index 0 of mPlayerView; it is handed back to the
     * media player when changeListenMode returns to video mode.
     */
    private ITVKVideoViewBase mTvkPlayerVideoView;
    /**
     * Replaced on every listen-mode switch and set to null if the proxy returns no player, in
     * which case the position getters return 0.
     */
    private ITVKMediaPlayer mMediaPlayer;
    /**
     * Created in init; pause, resume, stop and most other publishers use it without a null check.
     */
    private EventController mEventController;
    private PlayerInfo mPlayerInfo;
    private PlayerListener mPlayerEventListener;
    private ThemePlayerWrapperController mWrapperController;
    private ThemeUIController mUiRootController;
    private PlayerManager mPlayerManager;
    private PlayerPluginFactory mPlayerPluginFactory;
    /**
     * Stays null until the first onMediaPlayerCreated; it is the guard that makes initEventFilter
     * build the listener chain only once.
     */
    private EventFilter mEventFilter;

    // 主题播放状态监听事件
    private IThemePlayerListener mPlayerListener;
    private ContextVisitor mContextVisitor;
    // 当前的正在播放的视频
    private VideoInfo mCurrentVideoInfo;
    /**
     * Built lazily in checkABInterAction and kept after being detached; mIvViewAdded records
     * whether it is currently a child of mPlayerView.
     */
    private IVView mIvView;
    private boolean mIvViewAdded = false;
    //进入页面时已处于听音频模式
    private boolean mIsEnterListenMode = false;
    //切换音频模式引起的播放器重建
    private boolean mIsChangeListenMode = false;
    /**
     * Local copy of the flag kept in DetailDataManager; the two are always set to the same value
     * together, except in checkPermission, which clears only the local copy.
     */
    private boolean mInABInterAction = false;
    /**
     * Player time when the last interaction started, taken from IVListener's extrapolated clock
     * and sent as int_time.
     */
    private long mIntTime;
    /**
     * 1 when the needed permission was held or granted, 0 when it had to be requested; not reset
     * by checkABInterAction.
     */
    private int mSysPms;
    /**
     * 0 after a "succeed" state, 1 after an "end" state.
     */
    private int mIntResult;
    /**
     * Number of entries in the array that the overlay reports with onGetIVInfo.
     */
    private int mIntCnt;
    private int mIntCntFinish;
    private String mReportKey;
    private boolean mVoiceInited = false;

    /**
     * Only forwards to ThemeFrameLayout; init must follow before the player can be used.
     */
    public ThemePlayer(File file, ConcurrentHashMap<String, Set<ThemeView>> themeViewMaps,
            ViewNode virtualViewTree, boolean hasNoneView) {
        super(file, themeViewMaps, virtualViewTree, hasNoneView);
    }

    public ThemePlayer(JSONObject object, File file, ConcurrentHashMap<String, Set<ThemeView>> themeViewMaps) {
        super(object, file, themeViewMaps);
    }

    /**
     * Bridges overlay and voice-recognizer callbacks to this player; checkABInterAction passes a
     * new instance on each call, so the extrapolation fields below start again from zero.
     */
    private class IVListener implements IVViewListener, VoiceManager.IVoiceCallback {

        private long lastSystemTime;

        private long lastPosition;

        /**
         * Estimates a smoother clock than the player reports. While the player keeps returning the
         * same position, the wall time elapsed since that position was first seen is added:
         * position 5000 first seen at time T, asked again at T+300 with position still 5000, gives
         * 5300. A new position is stored and returned as is. When paused, the raw position is
         * returned and nothing is stored.
         */
        @Override
        public long getPlayerCurrentTime() {
            final long pos = getPosition();
            if (isPaused()) {
                return pos;
            }
            if (pos == lastPosition) {
                if (lastSystemTime != 0) {
                    long gap = System.currentTimeMillis() - lastSystemTime;
                    return pos + gap;
                } else {
                    return pos;
                }
            } else {
                lastPosition = pos;
                lastSystemTime = System.currentTimeMillis();
            }
            return pos;
        }

        @Override
        public void ctrlPlayer(String action) {
            LogService.i(TAG, "ctrlPlayer " + action);
            if (action.equals("play")) {
                resume();
            } else if (action.equals("pause")) {
                pause();
            }
        }

        /**
         * The long time is narrowed with an int cast before the seek.
         */
        @Override
        public void seekToTime(long time) {
            LogService.i(TAG, "seekToTime " + time);
            if (mMediaPlayer != null) {
                mMediaPlayer.seekToAccuratePos((int) time);
            }
        }

        /**
         * Reports the overlay error with the interaction pid and the current cid and vid, using
         * empty strings when those are missing.
         */
        @Override
        public void onError(String errorInfo) {
            LogService.i(TAG, "onError " + errorInfo);
            HashMap<String, String> map = new HashMap<>();
            map.put("error_info", errorInfo);
            map.put("pid", DetailDataManager.getInstance().getABPID() != null ? DetailDataManager.getInstance().getABPID() : "");
            map.put("cid", mCurrentVideoInfo != null ? mCurrentVideoInfo.getCid() : "");
            map.put("vid", mCurrentVideoInfo != null ? mCurrentVideoInfo.getVid() : "");
            MTAReport.reportUserEvent("zhiling_error", map);
        }

        @Override
        public void onProtocol(JSONObject protocol) {
        }

        /**
         * A "start" state records the start time, checks the permission that the event needs and,
         * for speech, starts voice recognition with this listener as callback. An "end" or
         * "succeed" state clears the interaction flags, stops recognition, sets the result code
         * and sends a report. Other states are ignored.
         */
        @Override
        public void onEventStateChanged(String eventName, String eventState, long time) {
            LogService.i(TAG, "onEventStateChanged " + eventName + "   " + eventState + "    " + time);
            if (TextUtils.equals(eventState, "start")) {
                mIntTime = getPlayerCurrentTime();
                String permission = null;
                String hint = null;
                if (TextUtils.equals(eventName, "speechrecogn")) {
                    mReportKey = "voice_interact";
                    permission = Manifest.permission.RECORD_AUDIO;
                    hint = getContext().getString(R.string.record_permission_tips);
                } else if (TextUtils.equals(eventName, "gesture")) {
                    mReportKey = "hand_interact";
                    permission = Manifest.permission.CAMERA;
                    hint = getContext().getString(R.string.camera_permission_tips);
                }
                // Event names other than the two above leave permission null, so no permission
                // step runs and mSysPms and mReportKey keep their earlier values.
                if (!TextUtils.isEmpty(permission)) {
                    if (PermissionManager.getInstance()
                            .checkPermission(mActivity, permission)) {
                        mSysPms = 1;
                        DetailDataManager.getInstance().setInABInterAction(true);
                        mInABInterAction = true;
                    } else {
                        mSysPms = 0;
                        // When the permission is missing, the interaction flag is not set here;
                        // checkPermission sets it only if the permission turns out to be held.
                        checkPermission(permission, hint);
                    }
                }
                if (TextUtils.equals(eventName, "speechrecogn")) {
                    VoiceManager.getInstance().setCallback(this);
                    VoiceManager.getInstance().startVoice();
                }
            } else if (TextUtils.equals(eventState, "end")
                    || TextUtils.equals(eventState, "succeed")) {
                mInABInterAction = false;
                DetailDataManager.getInstance().setInABInterAction(false);
                if (TextUtils.equals(eventName, "speechrecogn")) {
                    try {
                        VoiceManager.getInstance().stopVoice();
                        VoiceManager.getInstance().setCallback(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Example: two succeed states and one end state give mIntCntFinish 2, and the last
                // report carries int_result 1.
                if (TextUtils.equals(eventState, "succeed")) {
                    mIntCntFinish++;
                    mIntResult = 0;
                } else {
                    mIntResult = 1;
                }
                reportInteraction();
            }
        }

        /**
         * Only "onGetIVInfo" is handled. A null or malformed payload throws inside the try, so the
         * count keeps its previous value.
         */
        @Override
        public void onIVViewStateChanged(String state, String data) {
            LogService.i(TAG, "onIVViewStateChanged  state = " + state + "     " + data);
            if (state.equals("onGetIVInfo")) {
                Gson gson = new Gson();
                try {
                    InteractionEntity[] list = gson.fromJson(data, InteractionEntity[].class);
                    mIntCnt = list.length;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onIVViewClick(String data) {
            LogService.i(TAG, "onIVViewClick " + data);
            if (mEventController != null) {
                mEventController.publishEvent(Event.makeEvent(11300));
            }
        }

        @Override
        public void onTTSStart(String text) {
        }

        @Override
        public void onTTSStop(String text, int error) {
        }

        /**
         * Every recognized text, partial or final, goes to the overlay, but only while the overlay
         * is attached to the view.
         */
        @Override
        public void onSpeech(String text, boolean isFinal) {
            LogService.i(TAG, "onSpeech " + text + isFinal);
            if (mIvView != null && mIvViewAdded) {
                mIvView.recognResultSend(text);
            }
        }

        @Override
        public void onVoiceStop() {
        }

        @Override
        public void onVoiceError(int errorCode) {
        }
    }

    /**
     * The order matters: the listener and controller exist before any player callback, the video
     * view exists before createMediaPlayer takes it, and the listen-player callback is registered
     * before the player is requested. When createMediaPlayer returns null, the remaining setup
     * happens only if onListenPlayerCreated later arrives while mIsEnterListenMode is set.
     */
    public void init(DetailThemeActivity activity, ThemeFrameLayout videoRootView, String json, ThemeController controller) {
        mPlayerEventListener = new PlayerListener();
        mEventController = new EventController();
        mActivity = activity;
        mVideoRootView = videoRootView;
        mThemeController = controller;
        initTvkPlayer(activity);
        mIsEnterListenMode = MediaPlayerProxy.getInstance().isListeningMode();
        MediaPlayerProxy.getInstance().setCreateListenPlayerCallback(this);
        mMediaPlayer = MediaPlayerProxy.getInstance().createMediaPlayer(activity, mTvkPlayerVideoView, json);
        if (mMediaPlayer != null) {
            onMediaPlayerCreated(mMediaPlayer);
        }
        mContextVisitor = new ContextVisitor();
    }

    public void setPlayerListener(IThemePlayerListener listener) {
        mPlayerListener = listener;
    }

    /**
     * getView supplies the container. If it returns null, the video view is created but never
     * attached, and later addView calls on mPlayerView would fail.
     */
    private void initTvkPlayer(DetailThemeActivity activity) {
        mTvkPlayerVideoView = TVKSDKMgr.getProxyFactory().createVideoView_Scroll(activity);
        ((View) mTvkPlayerVideoView).setId(R.id.tvk_player_view);
        ((View) mTvkPlayerVideoView).setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPlayerView = (FrameLayout) getView(activity);
        if (mPlayerView != null) {
            // Index 0 keeps the video under children added later, such as the IVView overlay.
            mPlayerView.addView((View) mTvkPlayerVideoView, 0, params);
        }
    }

    /**
     * Does nothing once the activity is finishing, destroyed or cleared by destroy. The UI
     * controller, PlayerManager and listener chain are created only on the first call, and later
     * players reach them through setMediaPlayer. It then publishes event 0 and, if a video was
     * already chosen, the same 20000 and 20012 pair that loadVideo sends.
     */
    private void onMediaPlayerCreated(ITVKMediaPlayer mediaPlayer) {
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            initPlayerInfo(mediaPlayer);
            if (mUiRootController == null) {
                mUiRootController = PlayerUIFactory.buildUIController(mActivity, mPlayerInfo, mEventController, mVideoRootView, this, mThemeController);
            }
            if (mPlayerManager == null) {
                mPlayerManager = new PlayerManager(mActivity, mPlayerInfo, mEventController, mediaPlayer);
            }
            MediaPlayerProxy.getInstance().setPlayerManager(mPlayerManager);
            if (mEventFilter == null) {
                initEventFilter();
            }
            mEventController.publishEvent(Event.makeEvent(0));
            if (mCurrentVideoInfo != null) {
                mEventController.publishEvent(Event.makeEvent(20000, mCurrentVideoInfo));
                mEventController.publishEvent(Event.makeEvent(20012, mCurrentVideoInfo));
            }
        }
    }

    /**
     * While casting, PlayerInfo is taken from DlnaController even if one already exists, and a new
     * one is built only if none is returned. Otherwise the existing instance is kept and only its
     * player is swapped.
     */
    private void initPlayerInfo(ITVKMediaPlayer mediaPlayer) {
        if (ProjectUtils.isCasting()) {
            mPlayerInfo = DlnaController.getInstance().loadPlayerInfo();
            if (mPlayerInfo == null) {
                mPlayerInfo = new PlayerInfo(mediaPlayer);
            }
        } else if (mPlayerInfo == null) {
            mPlayerInfo = new PlayerInfo(mediaPlayer);
        } else {
            mPlayerInfo.setMediaPlayer(mediaPlayer);
        }
    }

    /**
     * Needs mUiRootController and mPlayerManager, which onMediaPlayerCreated creates first. The
     * chain is built in this order: filter, the plugin "before" listeners, wrapper, UI, manager,
     * this class's PlayerListener, then the plugin "after" listeners.
     */
    private void initEventFilter() {
        mEventFilter = new EventFilter(mActivity, mPlayerInfo, mEventController);
        mPlayerPluginFactory = new PlayerPluginFactory(mActivity, mPlayerInfo, mEventController, mPlayerView, mPlayerManager);
        mEventController.add(mEventFilter);
        mEventController.addAll(mPlayerPluginFactory.getBeforeListeners());
        mWrapperController = new ThemePlayerWrapperController(mActivity, mPlayerInfo, mEventController, mVideoRootView, this, mThemeController);
        mEventController.add(mWrapperController);
        mEventController.add(mUiRootController);
        mEventController.add(mPlayerManager);
        mEventController.add(mPlayerEventListener);
        mEventController.addAll(mPlayerPluginFactory.getAfterListeners());
    }

    /**
     * Stops the previous proxy player first. A null video publishes 20000 with null and returns
     * early, so checkABInterAction is skipped. An invalid video loads nothing but still resets the
     * interaction. A valid video is stored even when mMediaPlayer is null, but events are
     * published only when a player exists.
     */
    public void loadVideo(VideoInfo videoInfo) {
        MediaPlayerProxy.getInstance().stopLastMediaPlayer();
        if (videoInfo == null) {
            mEventController.publishEvent(Event.makeEvent(20000, null));
            return;
        }
        LogService.i(TAG, "loadVideo:" + videoInfo.getFilePath());
        // Unloading an already loaded video first cuts short a running interaction; stop()
        // publishes the same id with true instead of false.
        if (mPlayerInfo != null && isVideoLoaded()) {
            if (mInABInterAction) {
                interruptABInteraction();
            }
            mEventController.publishEvent(Event.makeEvent(20003, false));
        }
        if (videoInfo.isValid()) {
            mCurrentVideoInfo = videoInfo;
            MediaPlayerProxy.getInstance().setVideoInfo(mCurrentVideoInfo);
            if (mMediaPlayer != null) {
                boolean isListen = MediaPlayerProxy.getInstance().isListeningMode();
                //只有在听音频模式且当前播放器为听音频播放器且正在播放且播放的是目标视频不需要重新播放
                boolean needLoad = !isListen || !(mMediaPlayer instanceof ListenPlayerWrapper)
                        || !mMediaPlayer.isPlaying()
                        || !TextUtils.equals(MediaPlayerProxy.getInstance().getListeningVid(), videoInfo.getVid());
                // Reloading is skipped only when all four hold. Example: listen mode, a
                // ListenPlayerWrapper playing vid "a", and a target vid "a" give needLoad false.
                // The state is then marked prepared in place and 11131 is published, so playback
                // is not restarted.
                if (needLoad) {
                    mEventController.publishEvent(Event.makeEvent(20000, mCurrentVideoInfo));
                } else {
                    if (mPlayerManager != null) {
                        mPlayerManager.setVideoInfo(mCurrentVideoInfo);
                    }
                    mPlayerInfo.setCurVideoInfo(videoInfo);
                    mPlayerInfo.setState(PlayerInfo.PlayerState.VIDEO_PREPARED);
                    MediaPlayerProxy.getInstance().setVideoInfo(mCurrentVideoInfo);
                    mEventController.publishEvent(Event.makeEvent(11131, videoInfo));
                }
                mEventController.publishEvent(Event.makeEvent(20012, mCurrentVideoInfo));
            }
        }
        checkABInterAction();
    }

    /**
     * Runs after every load and zeroes the interaction counters before any gate, so a report
     * always refers to the current video. The overlay is shown only when DetailDataManager allows
     * it and a pid exists; otherwise it is detached. If the IVView constructor throws, the method
     * returns with the counters zeroed and the overlay left as it was.
     */
    public void checkABInterAction() {
        mIntTime = 0;
        mIntCnt = 0;
        mIntCntFinish = 0;
        if (!DetailDataManager.getInstance().canEnterABInteraction()) {
            resetABInterAction();
            return;
        }
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) return;
        mInABInterAction = false;
        DetailDataManager.getInstance().setInABInterAction(false);
        if (!TextUtils.isEmpty(DetailDataManager.getInstance().getABPID())) {
            if (mIvView == null) {
                try {
                    mIvView = new IVView(mActivity);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return;
                }
                // The recognizer is initialized once, together with the IVView, and mVoiceInited
                // lets release undo it exactly once.
                VoiceManager.getInstance().initRecognizer();
                mVoiceInited = true;
            }
            if (!mIvViewAdded) {
                mPlayerView.addView(mIvView);
                mIvViewAdded = true;
            }
            mIvView.initIVView(DetailDataManager.getInstance().getABPID(), null, new IVListener(), mActivity, false);
        } else {
            resetABInterAction();
        }
    }

    /**
     * Acts only while the overlay is attached; the skip action goes straight to the IVView.
     */
    private void interruptABInteraction() {
        LogService.i(TAG, "entering interruptABInteraction");
        if (mIvView != null && mIvViewAdded) {
            LogService.i(TAG, "do interruptABInteraction");
            mIvView.performAction("skip_prepare_time");
        }
    }

    /**
     * Detaches the overlay but keeps mIvView and the recognizer, so a later checkABInterAction
     * reattaches the same instance.
     */
    private void resetABInterAction() {
        mInABInterAction = false;
        DetailDataManager.getInstance().setInABInterAction(false);
        if (mIvViewAdded) {
            mPlayerView.removeView(mIvView);
            mIvViewAdded = false;
        }
    }

    /**
     * Returns in small-screen mode without prompting. When the permission is missing, it pauses
     * playback and either asks the system directly on the first request or shows a dialog that
     * leads to the settings page. Every callback resumes playback except the dialog's confirm,
     * which leaves the player paused while settings open.
     */
    private void checkPermission(String permission, String hint) {
        if (isSmallScreen()) return;
        if (!PermissionManager.getInstance()
                .checkPermission(mActivity, permission)) {
            mInABInterAction = false;
            pause();
            if (!PermissionManager.getInstance().isFirstPermissionRequest(permission)) {
                DialogUtils.showConfirmDialog(getContext(),
                        Utils.getString(R.string.request_permission),
                        hint,
                        getContext().getString(R.string.go_setting),
                        getContext().getString(R.string.cancel), false, new DialogUtils.OnResultListener() {
                            @Override
                            public void onCancel() {
                                resume();
                            }

                            @Override
                            public void onConfirm() {
                                PermissionManager.goSystemPermissionPage(getContext());
                            }
                        });
            } else {
                PermissionManager.getInstance()
                        .requestPermission(getContext(), permission,
                                new PermissionManager.OnRequestPermissionResultListener() {
                                    @Override
                                    public void onCancel() {
                                        resume();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        mSysPms = 1;
                                        resume();
                                    }

                                    @Override
                                    public void onRequestPermissionResult(String permission, boolean granted, boolean isUserCancel) {
                                        if (granted) mSysPms = 1;
                                        resume();
                                    }

                                    @Override
                                    public void onRequestPermissionEverDeny(String permission) {
                                        resume();
                                    }
                                });
            }
        } else {
            DetailDataManager.getInstance().setInABInterAction(true);
            mInABInterAction = true;
        }
    }

    /**
     * Values above 200 are reduced by 200, so 5000 gives 4800, 201 gives 1, and 150 stays 150.
     * getPosition returns the raw value instead.
     */
    public int getCurrentPosition() {
        if (mMediaPlayer != null) {
            int currentPosition = (int) mMediaPlayer.getCurrentPosition();
            if (currentPosition > 200) {
                currentPosition -= 200;
            }
            return currentPosition;
        } else {
            return 0;
        }
    }

    public int getDuration() {
        if (mMediaPlayer != null) {
            return (int) mMediaPlayer.getDuration();
        } else {
            return 0;
        }
    }


    public PlayerInfo getPlayerInfo() {
        return mPlayerInfo;
    }

    public ThemeController getLoader() {
        return mThemeController;
    }

    /**
     * mView comes from the superclass, and the cast assumes its parent uses FrameLayout
     * parameters.
     */
    public FrameLayout.LayoutParams getLayoutParams() {
        if (mView != null) {
            return (FrameLayout.LayoutParams) mView.getLayoutParams();
        }

        return null;
    }

    public void setLayoutParams(FrameLayout.LayoutParams lp) {
        if (mView != null && lp != null) {
            mView.setLayoutParams(lp);
        }
    }

    public void setViewX(float x) {
        if (mView != null) {
            mView.setX(x);
        }
    }

    public void setViewY(float y) {
        if (mView != null) {
            mView.setY(y);
        }
    }

    /**
     * The overlay is told about the seek even while it is detached.
     */
    public void seekTo(int time) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(time);
        }
        if (mIvView != null) {
            mIvView.onPlayerSeek(time);
        }
    }

    /**
     * Returns false before a player has been created; isVideoLoaded, isPlaying and isPaused follow
     * the same rule.
     */
    public boolean isSmallScreen() {
        if (mPlayerInfo != null) {
            return mPlayerInfo.isSmallScreen();
        }

        return false;
    }

    public boolean isVideoLoaded() {
        if (mPlayerInfo != null) {
            return mPlayerInfo.isVideoLoaded();
        } else {
            return false;
        }
    }

    public boolean isPlaying() {
        if (mPlayerInfo != null) {
            return mPlayerInfo.isPlaying();
        } else {
            return false;
        }
    }

    public boolean isPaused() {
        if (mPlayerInfo != null) {
            return mPlayerInfo.isPausing();
        } else {
            return false;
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

    public void timeOut() {
        if (mEventController != null) {
            mEventController.publishEvent(Event.makeEvent(10421));
        }
    }

    /**
     * The text travels as the event message for listeners to show.
     */
    public void showMenuDialog(String content) {
        if (mEventController != null) {
            mEventController.publishEvent(Event.makeEvent(10413, content));
        }
    }

    /**
     * An increase maps to message 0 and a decrease to 1.
     */
    public void seekPhysicsVolumeKey(boolean isIncrease) {
        mEventController.publishEvent(Event.makeEvent(30603, !isIncrease ? 1 : 0));
    }

    /**
     * Needs mPlayerInfo, so it must follow player creation; lock state 2 is set before the
     * controller UI is shown.
     */
    public void unlock() {
        mPlayerInfo.setLockState(2);
        showControllerUI();
        FingerReport.reportUserEvent(mActivity, "ui_click_detail_player_unlock");
    }

    /**
     * The report operation is "cast" when a device is already known, otherwise "list".
     */
    public void castDlnaClick() {
        MTAReport.reportUserEvent("dlna_small_cast", "operation", ControlModel.getInstance().isHasDevice() ? "cast" : "list",
                "cast_type", ControlModel.getInstance().getCastType() + "");
        if (mEventController != null) {
            mEventController.publishEvent(Event.makeEvent(30400));
        }
    }

    public void quitDLNA() {
        mEventController.publishEvent(Event.makeEvent(30403, true));
    }

    public VideoInfo getVideoInfo() {
        return mCurrentVideoInfo;
    }

    public void setCurrentVideoInfo(VideoInfo videoInfo) {
        mCurrentVideoInfo = videoInfo;
    }

    public void removeWrapperRunnable() {
        mEventController.publishEvent(Event.makeEvent(10056));
    }

    /**
     * A listener in the chain can replace the event's false result; a Boolean result is returned,
     * and anything else counts as not handled.
     */
    public boolean callBackPress() {
        Event event = Event.makeEvent(20201, false);
        mEventController.publishEvent(event);
        if (event.getResult() instanceof Boolean) {
            return (Boolean) event.getResult();
        }
        return false;
    }

    public void onPageIn() {
        mEventController.publishEvent(Event.makeEvent(20020));
    }

    public void onPageOut() {
        mEventController.publishEvent(Event.makeEvent(20021));
    }

    public void onPagePause4Detail() {
        mEventController.publishEvent(Event.makeEvent(20006));
    }

    /**
     * An interaction that was running when the page paused is cut short after playback resumes.
     */
    public void onPageResume4Detail() {
        mEventController.publishEvent(Event.makeEvent(20005));
        if (mInABInterAction) {
            interruptABInteraction();
        }
    }

    /**
     * The visitor holds no context here, so every BaseController in the chain drops its attached
     * context.
     */
    public void clearContext() {
        mContextVisitor.setContext(null);
        mEventController.visit(mContextVisitor);
    }

    /**
     * pause and pauseFromUser publish the same id and differ only in the boolean message; resume
     * and play publish identical events.
     */
    public void pause() {
        mEventController.publishEvent(Event.makeEvent(10001, true));
    }

    public void pauseFromUser() {
        mEventController.publishEvent(Event.makeEvent(10001, false));
    }

    public void resume() {
        mEventController.publishEvent(Event.makeEvent(10000));
    }

    public void play() {
        mEventController.publishEvent(Event.makeEvent(10000));
    }

    /**
     * If PlayerManager has no video yet, for example after stop, the remembered video is loaded
     * first, then play is published with false.
     */
    public void playOnClick() {
        if (mPlayerManager != null && mPlayerManager.getVideoInfo() == null) {
            if (mCurrentVideoInfo != null) {
                loadVideo(mCurrentVideoInfo);
            }
        }
        mEventController.publishEvent(Event.makeEvent(10000, false));
    }

    /**
     * Clears only the finish count; the other counters wait for the next checkABInterAction.
     */
    public void onDetailPageOut() {
        mIntCntFinish = 0;
    }

    /**
     * Cuts short the interaction and unloads with true. Clearing the current video makes getVid
     * return null and leaves playOnClick nothing to reload.
     */
    public void stop() {
        if (mInABInterAction) {
            interruptABInteraction();
        }
        mEventController.publishEvent(Event.makeEvent(20003, true));
        mCurrentVideoInfo = null;
    }

    /**
     * Clearing mActivity makes any later onMediaPlayerCreated do nothing. Only the PlayerListener,
     * wrapper and UI listeners leave the chain; the filter, manager and plugins stay registered.
     */
    @Override
    public void destroy() {
        mActivity = null;
        if (mUiRootController != null) {
            mUiRootController.release();
        }
        if (mEventController != null) {
            mEventController.remove(mPlayerEventListener);
            mEventController.remove(mWrapperController);
            mEventController.remove(mUiRootController);
        }
        super.destroy();
    }

    /**
     * Separate from destroy. The flag ensures the recognizer is released once even if release is
     * called again.
     */
    public void release() {
        mEventController.publishEvent(Event.makeEvent(20001));
        if (mVoiceInited) {
            mVoiceInited = false;
            VoiceManager.getInstance().releaseRecognizer();
        }
        if (mPlayerManager != null) {
            mPlayerManager.releaseEventListener();
        }
    }

    public void showControllerUI() {
        mEventController.publishEvent(Event.makeEvent(10054));
    }

    public String getVid() {
        if (mCurrentVideoInfo != null) {
            return mCurrentVideoInfo.getVid();
        }
        return null;
    }

    public void onItemWrapperChange(FingerCacheItemWrapper itemWrapper) {
        mEventController.publishEvent(Event.makeEvent(11214, itemWrapper));
    }

    public void interruptDecorViewAnim(int actionType) {
        if (mWrapperController != null) {
            mWrapperController.interruptDecorViewAnim(actionType);
        }
    }

    public void changePlayerStatus(String s) {
        mEventController.publishEvent(Event.makeEvent(10400, s));
    }

    /**
     * Saves the current position as the video's skip start, so the reload that follows a mode
     * switch starts from that point.
     */
    public void onListenModeChange() {
        //音频模式切换的时候记录当前播放位置
        if (mMediaPlayer != null && mCurrentVideoInfo != null) {
            mCurrentVideoInfo.setSkipStart(mMediaPlayer.getCurrentPosition());
        }
    }

    public void onListenExpire() {
        if (mEventController != null) {
            mEventController.publishEvent(Event.makeEvent(10402));
        }
    }

    /**
     * 切换音频模式对应的播放器的切换
     * @param isHidePlayerView true 表示切换到听音频模式
     */
    public void changeListenMode(boolean isHidePlayerView) {
        // A toast is posted when switching to listen mode while tasks remain. mIsChangeListenMode
        // lets onListenPlayerCreated finish the switch if the proxy has no player ready. The old
        // player is stopped before the proxy is asked for its replacement, and the video view is
        // reattached only when returning to video mode. mPlayerManager is used without a null
        // check, so a player must already have been created.
        if (isHidePlayerView && DetailDataManager.getInstance().getTaskNumber() > 0) {
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    ThemeToast.show(mActivity, "30", "播放动画时可以继续学习");
                }
            });
        }
        mIsChangeListenMode = true;
        //模式的切换给控制视频显示隐藏的分发一下消息
        mEventController.publishEvent(Event.makeEvent(10401, isHidePlayerView));
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        mMediaPlayer = MediaPlayerProxy.getInstance().getMediaPlayer(mActivity);
        if (mMediaPlayer != null) {
            if (mPlayerInfo != null) {
                mPlayerInfo.setMediaPlayer(mMediaPlayer);
            }
            mPlayerManager.setMediaPlayer(mMediaPlayer);
            if (!isHidePlayerView) {
                mMediaPlayer.updatePlayerVideoView(mTvkPlayerVideoView);
            }
            playVideoOnListenModeChanged();
            if (isHidePlayerView) {
                //创建播放器之后，把当前播放列表交给听音频播放器
                MediaPlayerProxy.getInstance().passVideoListToListenPlayer();
            }

        }
    }

    public int getIntCnt() {
        return mIntCnt;
    }

    public int getIntCntFinish() {
        return mIntCntFinish;
    }

    /**
     * cid comes from DetailDataManager and vid from its current requires data, and either is left
     * out when missing. play_time is the raw position, unlike getCurrentPosition, which is offset.
     */
    private void reportInteraction() {
        HashMap<String, String> dt_eventMap_sch = new HashMap<>();
        dt_eventMap_sch.put("page_id", "page_interact_video");
        String cid = DetailDataManager.getInstance().getCid();
        if (DetailDataManager.getInstance().getCid() != null) {
            dt_eventMap_sch.put("cid", cid);
        }
        ViewData viewData = DetailDataManager.getInstance().getCurretRequires();

        if (viewData != null) {
            dt_eventMap_sch.put("vid", RequiresBuilder.getVid(viewData));
        }
        dt_eventMap_sch.put("mod_id", "interact_module");
        dt_eventMap_sch.put("reportKey", mReportKey);
        dt_eventMap_sch.put("int_time", mIntTime + "");
        dt_eventMap_sch.put("sys_pms", mSysPms +"");
        dt_eventMap_sch.put("int_result", mIntResult + "");
        dt_eventMap_sch.put("play_time", getPosition() + "");
        dt_eventMap_sch.put("dur_time", getDuration() + "");
        dt_eventMap_sch.put("int_cnt", getIntCnt() + "");
        dt_eventMap_sch.put("int_cnt_finish", getIntCntFinish() + "");
        MTAReportNew.reportUserEvent("clck", dt_eventMap_sch);
    }

    /**
     * Triggered by event 10002 in PlayerListener; the module name comes from the screen mode, and
     * "_进度条" is appended to it to form the report key.
     */
    private void reportSeek() {
        HashMap<String, String> dt_eventMap_sch = new HashMap<>();
        dt_eventMap_sch.put("page_id", "page_interact_video");
        String cid = DetailDataManager.getInstance().getCid();
        if (DetailDataManager.getInstance().getCid() != null) {
            dt_eventMap_sch.put("cid", cid);
        }
        ViewData viewData = DetailDataManager.getInstance().getCurretRequires();

        if (viewData != null) {
            dt_eventMap_sch.put("vid", RequiresBuilder.getVid(viewData));
        }
        String value = isSmallScreen()? "small_player": "big_player";
        dt_eventMap_sch.put("mod_id", value);
        dt_eventMap_sch.put("reportKey", value + "_进度条");
        dt_eventMap_sch.put("data_type", "button");
        dt_eventMap_sch.put("play_time", getPosition() + "");
        dt_eventMap_sch.put("dur_time", getDuration() + "");
        dt_eventMap_sch.put("int_cnt", getIntCnt() + "");
        dt_eventMap_sch.put("int_cnt_finish", getIntCntFinish() + "");
        MTAReportNew.reportUserEvent("clck", dt_eventMap_sch);
    }

    /**
     * Narrowed through an int cast even though the return type is long.
     */
    public long getPosition() {
        if (mMediaPlayer != null) {
            return (int) mMediaPlayer.getCurrentPosition();
        }

        return 0;
    }

    public int getVideoHeight() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getVideoHeight();
        }
        return 0;
    }

    public int getVideoWidth() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getVideoWidth();
        }
        return 0;
    }

    public void publishActionUrl(String actionUrl) {
        mEventController.publishEvent(Event.makeEvent(20015, actionUrl));
    }

    /**
     * Ignored unless listen mode is active and a player is given. On entry in listen mode, it runs
     * the deferred creation work once; during a mode switch, it swaps the player and reloads the
     * video. In both cases the current play list is then handed to the listen player.
     */
    @Override
    public void onListenPlayerCreated(ITVKMediaPlayer mediaPlayer) {
        //需要判断一下是否进入了听音频模式
        if (MediaPlayerProxy.getInstance().isListeningMode() && mediaPlayer != null) {
            mMediaPlayer = mediaPlayer;
            if (mIsEnterListenMode) {
                //创建音频播放器之后需要通知对应的模块
                onMediaPlayerCreated(mediaPlayer);
                mIsEnterListenMode = false;
            } else if (mIsChangeListenMode) {
                mPlayerInfo.setMediaPlayer(mediaPlayer);
                mPlayerManager.setMediaPlayer(mMediaPlayer);
                playVideoOnListenModeChanged();
            }
            //创建播放器之后，把当前播放列表交给听音频播放器
            MediaPlayerProxy.getInstance().passVideoListToListenPlayer();
        }
    }


    // 在切换听音频模式后，播放器都需要重新播放视频
    private void playVideoOnListenModeChanged() {
        if (mMediaPlayer != null) {
            loadVideo(mCurrentVideoInfo);
        }
        mIsChangeListenMode = false;
    }

    /**
     * Forwards selected event ids to the IThemePlayerListener and always returns false. Case 11
     * needs a non-null message, while the other cases pass the message even when it is null. The
     * casts assume that each event carries the expected type.
     */
    private class PlayerListener implements IEventListener {

        @Override
        public boolean onEvent(Event event) {
            switch (event.getId()) {
                case 11:
                    if (mPlayerListener != null && event.getMessage() != null) {
                        mPlayerListener.onPlayComplete(ThemePlayer.this, (VideoInfo) event.getMessage());
                    }
                    break;
                case 10002:
                    reportSeek();
                    break;
                case 10011:
                    if (mPlayerListener != null) {
                        mPlayerListener.onDefinitionChanged(ThemePlayer.this, (Definition) event.getMessage());
                    }
                    break;
                case 10050:
                    if (mPlayerListener != null) {
                        mPlayerListener.onPlayerHideDecoratorView();
                    }
                    break;
                case 10051:
                    if (mPlayerListener != null) {
                        mPlayerListener.onPlayerShowDecoratorView();
                    }
                    break;
                case 10014:
                    if (mPlayerListener != null) {
                        mPlayerListener.onNextVideoPlay(ThemePlayer.this, (VideoInfo) event.getMessage());
                    }
                    break;
                case 20022:
                    if (mPlayerListener != null) {
                        mPlayerListener.onPageRefresh(ThemePlayer.this, (VideoInfo) event.getMessage());
                    }
            }
            return false;
        }
    }


    /**
     * Pushes one context into, or clears it from, every BaseController in the chain; other
     * listeners are skipped, and finish drops the held context.
     */
    private static final class ContextVisitor implements IEventProxy.EventVisitor {
        private Context context;

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void visit(IEventListener listener) {
            if (listener instanceof BaseController) {
                if (context != null) {
                    ((BaseController) listener).setAttachedContext(context);
                } else {
                    ((BaseController) listener).clearContext();
                }
            }
        }

        @Override
        public void finish() {
            context = null;
        }

    }

}
