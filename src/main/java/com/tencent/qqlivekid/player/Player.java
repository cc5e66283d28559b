/*
 * Attaches an interactive overlay view (IVView) to the player area when DetailDataManager supplies
 * an AB interaction id, and links that overlay to playback. The overlay's listener can pause,
 * resume, seek and read the position. The player forwards seeks to the overlay and tells it to
 * skip its preparation whenever a video is replaced, stopped or the detail page resumes during an
 * interaction. mInABInterAction mirrors the flag kept in DetailDataManager, and the voice
 * recognizer is set up with the first overlay and released in release(). The controller tree is
 * also built here, keeping the DLNA controller for the tips check.
 */
package com.tencent.qqlivekid.player;

import android.Manifest;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.renvatro.ivsdk.IVView;
import com.renvatro.ivsdk.IVViewListener;
import com.tencent.qqlive.component.network.pb.PBNetworkModuleConfig;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.view.controller.PlayerController;
import com.tencent.qqlivekid.videodetail.controller.PlayerDlnaController;
import com.tencent.qqlivekid.videodetail.controller.PlayerFloatViewController;
import com.tencent.qqlivekid.videodetail.controller.PlayerOperateController;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.voice.VoiceManager;

import java.util.HashMap;

import org.json.JSONObject;

public class Player extends BasePlayer {
    private IVView mIvView;
    /**
     * Tracks whether mIvView is currently a child of playerView, so the view is added only once
     * and removed only when present.
     */
    private boolean mIvViewAdded = false;
    /**
     * Set and cleared together with DetailDataManager's interaction flag; it only becomes true
     * when a step starts with its permission already granted.
     */
    private boolean mInABInterAction = false;
    private PlayerDlnaController mPlayerDlnaController;
    /**
     * True once the recognizer has been initialised alongside the first overlay view; it guards
     * the single releaseRecognizer call in release().
     */
    private boolean mVoiceInited = false;

    public Player(BaseActivity activity, ViewGroup playerView, String mediaPlayerLabel) {
        super(activity, playerView, mediaPlayerLabel);
    }

    /**
     * Does nothing in small screen. A missing permission clears the interaction flag and pauses
     * playback while the request is pending. If the permission is already granted, the interaction
     * is marked active both here and in DetailDataManager.
     */
    private void checkPermission(String permission) {
        if (isSmallScreen()) {
            return;
        }
        if (!PermissionManager.getInstance().checkPermission(mActivity, permission)) {
            mInABInterAction = false;
            // Each of the four callbacks below resumes playback, so the pause lasts only until the
            // user answers; a denial also calls onNoPermission first.
            pause();
            PermissionManager.getInstance().requestPermission(mActivity, permission, new PermissionManager.OnRequestPermissionResultListener() {
                @Override
                public void onRequestPermissionResult(String permission, boolean success, boolean unEverDeny) {
                    if (!success) {
                        onNoPermission();
                    }
                    resume();
                }

                @Override
                public void onConfirm() {
                    resume();
                }

                @Override
                public void onCancel() {
                    resume();
                }

                @Override
                public void onRequestPermissionEverDeny(String permission) {
                    onNoPermission();
                    resume();
                }
            });
        } else {
            DetailDataManager.getInstance().setInABInterAction(true);
            mInABInterAction = true;
        }
    }

    /**
     * Has no effect unless the overlay exists and is attached, so calling it before any
     * interaction is harmless.
     */
    private void interruptABInteraction() {
        if (null != mIvView && mIvViewAdded) {
            mIvView.performAction("skip_prepare_time");
        }
    }

    private void onNoPermission() {
    }

    /**
     * Detaches the overlay but keeps the IVView object, so a later checkABInterAction reuses it
     * without creating a new one.
     */
    private void resetABInterAction() {
        mInABInterAction = false;
        DetailDataManager.getInstance().setInABInterAction(false);
        if (mIvViewAdded) {
            playerView.removeView(mIvView);
            mIvViewAdded = false;
        }
    }

    /**
     * Runs after every loadVideo. If interaction is not allowed or the id is empty, the overlay is
     * reset; if the activity is gone, nothing changes. Otherwise the view is created on first use,
     * attached if detached and re-initialised with the current id.
     */
    public void checkABInterAction() {
        if (!DetailDataManager.getInstance().canEnterABInteraction()) {
            resetABInterAction();
            return;
        }
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
            return;
        }
        // The flag starts false for every new video and is raised only when a speech or gesture
        // step starts with permission granted.
        mInABInterAction = false;
        DetailDataManager.getInstance().setInABInterAction(false);
        if (!TextUtils.isEmpty(DetailDataManager.getInstance().getABPID())) {
            if (null == mIvView) {
                mIvView = new IVView(mActivity);
                VoiceManager.getInstance().initRecognizer();
                mVoiceInited = true;
            }
            if (!mIvViewAdded) {
                playerView.addView(mIvView);
                mIvViewAdded = true;
            }
            // initIVView runs on every call, even when the view was already attached, so each new
            // video gets an init with its own id and a fresh IVListener.
            mIvView.initIVView(DetailDataManager.getInstance().getABPID(), null, new IVListener(), mActivity, PBNetworkModuleConfig.isDebugServer());
        } else {
            resetABInterAction();
        }
    }

    /**
     * Builds a root PlayerController and gives it three child controllers: float view, operate and
     * DLNA. All of them share playerInfo and mEventController.
     */
    @Override
    protected UIController createUIController() {
        ViewGroup viewGroup = (ViewGroup) mActivity.findViewById(R.id.player_control_rootview);
        ViewGroup floatRootView = (ViewGroup) mActivity.findViewById(R.id.player_float_rootview);
        UIGroupController playerUiController = new PlayerController(mActivity, playerInfo, mEventController,
                (ViewGroup) mActivity.findViewById(R.id.detail_root_view), 0);
        mPlayerFloatViewController = new PlayerFloatViewController(mActivity, playerInfo, mEventController, floatRootView);
        playerUiController.addChildController(mPlayerFloatViewController);
        playerUiController.addChildController(new PlayerOperateController(mActivity, playerInfo, mEventController, viewGroup,
                (SeekBar) mActivity.findViewById(R.id.player_progressbar_fullscreen)));
        mPlayerDlnaController = new PlayerDlnaController(mActivity, playerInfo, mEventController, floatRootView);
        playerUiController.addChildController(mPlayerDlnaController);
        return playerUiController;
    }

    /**
     * Tips count as showing whenever the DLNA view is visible; otherwise the base class decides.
     */
    @Override
    public boolean isShowTips() {
        if (null != mPlayerDlnaController && mPlayerDlnaController.isDlnaViewShow()) {
            return true;
        }
        return super.isShowTips();
    }

    @Override
    public void loadVideo(VideoInfo videoInfo) {
        // Only when replacing a loaded video: an active interaction is told to skip preparation,
        // and event 20003 with false is published before the base load.
        if (playerInfo != null && isVideoLoaded()) {
            if (mInABInterAction) {
                interruptABInteraction();
            }
            mEventController.publishEvent(Event.makeEvent(20003, Boolean.FALSE));
        }
        super.loadVideo(videoInfo);
        checkABInterAction();
    }

    @Override
    public void onPageResume4Detail() {
        super.onPageResume4Detail();
        if (mInABInterAction) {
            interruptABInteraction();
        }
    }

    /**
     * The recognizer is released at most once, after the base release, and mVoiceInited is reset
     * so a second release() skips it.
     */
    @Override
    public void release() {
        super.release();
        if (mVoiceInited) {
            mVoiceInited = false;
            VoiceManager.getInstance().releaseRecognizer();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void seekTo(int posMs) {
        super.seekTo(posMs);
        // Passes the same millisecond position to the overlay so its timeline follows player
        // seeks.
        if (null != mIvView) {
            mIvView.onPlayerSeek(posMs);
        }
    }

    @Override
    public void stop() {
        // The overlay is told to skip preparation before the base stop runs.
        if (mInABInterAction) {
            interruptABInteraction();
        }
        super.stop();
    }

    /**
     * Serves both the overlay and the voice recognizer. A new instance is passed to each
     * initIVView, so lastPosition and lastSystemTime start at zero for each initialisation.
     */
    private class IVListener implements IVViewListener, VoiceManager.IVoiceCallback {
        private long lastPosition;
        private long lastSystemTime;

        @Override
        public void ctrlPlayer(String opt) {
            // Only "play" and "pause" are acted on; any other command is ignored.
            if (opt.equals("play")) {
                resume();
            } else if (opt.equals("pause")) {
                pause();
            }
        }

        /**
         * While playing, a position that has not changed since the last query is extrapolated by
         * the wall-clock time since that change. Example: 5000 first seen at clock 100000 and
         * queried again at 100300 gives 5300; when the position moves to 5400, that value is
         * returned as is and becomes the new base.
         */
        @Override
        public long getPlayerCurrentTime() {
            long time = getPosition();

            if (isPaused()) {
                return time;
            }

            // while the reported position has not moved yet, extrapolate from the wall clock
            if (time == lastPosition) {
                // lastSystemTime is zero only before any change has been recorded, for example
                // when the first query sees position 0, which equals the initial lastPosition; the
                // raw value is returned then.
                if (0 != lastSystemTime) {
                    time = time + System.currentTimeMillis() - lastSystemTime;
                }
            } else {
                lastPosition = time;
                lastSystemTime = System.currentTimeMillis();
            }
            return time;
        }

        @Override
        public void onError(String errorMsg) {
            // Reports the error under "zhiling_error" with pid, cid and vid, using empty strings
            // where the id or current video is missing.
            HashMap<String, String> params = new HashMap<>();
            params.put("error_info", errorMsg);
            params.put("pid", (null != DetailDataManager.getInstance().getABPID())
                    ? DetailDataManager.getInstance().getABPID() : "");
            VideoInfo videoInfo = currentVideoInfo;
            params.put("cid", (null != videoInfo) ? videoInfo.getCid() : "");
            params.put("vid", (null != videoInfo) ? videoInfo.getVid() : "");
            MTAReport.reportUserEvent("zhiling_error", params);
        }

        @Override
        public void onEventStateChanged(String eventType, String state, long actionTime) {
            // "prepare" is ignored. "start" requests the permission that the step type needs and,
            // for speech, starts recognition with this listener as callback. "end" or "succeed"
            // clears the interaction flag and, for speech, stops recognition.
            if (state.equals("prepare")) {
            } else if (state.equals("start")) {
                if (TextUtils.equals(eventType, "speechrecogn")) {
                    checkPermission(Manifest.permission.RECORD_AUDIO);
                } else if (TextUtils.equals(eventType, "gesture")) {
                    checkPermission(Manifest.permission.CAMERA);
                }
                if (TextUtils.equals(eventType, "speechrecogn")) {
                    VoiceManager.getInstance().setCallback(this);
                    VoiceManager.getInstance().startVoice();
                }
            } else if (state.equals("end") || state.equals("succeed")) {
                mInABInterAction = false;
                DetailDataManager.getInstance().setInABInterAction(false);
                if (TextUtils.equals(eventType, "speechrecogn")) {
                    // Failures while stopping are printed and swallowed, so ending a speech step
                    // cannot throw out of the overlay callback.
                    try {
                        VoiceManager.getInstance().stopVoice();
                        VoiceManager.getInstance().setCallback(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onIVViewStateChanged(String state, String jsonObject) {
        }

        @Override
        public void onIVViewClick(String o) {
            // Overlay clicks become event 11300 on the player's event controller, if one exists.
            if (null != mEventController) {
                mEventController.publishEvent(Event.makeEvent
                        (11300));
            }
        }

        @Override
        public void onSpeech(String text, boolean endSpeech) {
            // Recognised text is passed to the overlay only while it is attached; endSpeech is not
            // used.
            if (null != mIvView && mIvViewAdded) {
                mIvView.recognResultSend(text);
            }
        }

        @Override
        public void onProtocol(JSONObject jsonObject) {
        }

        @Override
        public void onVoiceStop() {
        }

        @Override
        public void onVoiceError(int errorCode) {
        }

        @Override
        public void onTTSStart(String text) {
        }

        @Override
        public void onTTSStop(String text, int code) {
        }

        @Override
        public void seekToTime(long second) {
            // Seeks the media player directly, bypassing this class's seekTo, so no onPlayerSeek
            // goes back to the overlay. The value is cast to int and passed on unchanged.
            if (null != mediaPlayer) {
                mediaPlayer.seekToAccuratePos((int) second);
            }
        }
    }
}
