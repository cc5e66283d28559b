/*
 * Keeps the theme's cast and listen bar state, held as string values in mRequires, in step with
 * player events. It records the loaded video, switches between video, listen and projection modes,
 * and shows cast failure and listen expiry. Taps on ThemePlayerDlnaStateView are turned back into
 * published events. Most handlers write mRequires keys and then call mThemeController.fillData to
 * redraw from them. The state view is created lazily by initView whenever a handler needs it
 * first. A change of mode restarts history timing for the recorded video.
 */
package com.tencent.qqlivekid.player.theme;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.dlna.DlnaDeviceListDialog;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.theme.view.ThemePlayerDlnaStateView;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.utils.ListenTimeUtil;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

public class ThemePlayerDlnaController extends ThemeUIController implements ThemePlayerDlnaStateView.IPlayerDlnaListener {

    /**
     * Null until initView runs. Ids 20021 and 30401, and the casting branch of onChangeListenMode,
     * create it on demand before use.
     */
    private ThemePlayerDlnaStateView mPlayerDlnaView;
    private VideoInfo videoInfo;
    /**
     * Holds one of "video", "listen" or "project". Only a change of this value restarts history
     * timing, so repeated events in the same mode do not.
     */
    private String lastMode = "video";

    public ThemePlayerDlnaController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy, ThemeFrameLayout themeFrameLayout, ThemeController controller) {
        super(context, playerInfo, eventProxy, themeFrameLayout, false, controller);
    }

    @Override
    public void initView() {
        // The view gets the same mRequires map and theme controller, so its updates and this
        // class's updates write to one shared set of values.
        mPlayerDlnaView = new ThemePlayerDlnaStateView(mRootView, mRequires, mThemeController);
        mPlayerDlnaView.setPlayerDlnaListener(this);
    }

    @Override
    public void onChangeDevice() {
    }

    @Override
    public void onDlnaShowDefPanel() {
        // Event 10701 is published only when the player reports at least one supported definition
        // and an event proxy exists.
        if (!Utils.isEmpty(mPlayerInfo.getSupportedDefinitions())) {
            if (mEventProxy != null) {
                mEventProxy.publishEvent(Event.makeEvent(10701));
            }
        }
    }

    @Override
    public void onUIEvent(Event event) {
        // Ids 30002, 6 and 20012 read listening mode from MediaPlayerProxy, while 10401 takes it
        // from the event message instead.
        switch (event.getId()) {
            case 20000:
                // Kept for history timing in onChangeListenMode. Nothing in this class clears it.
                videoInfo = (VideoInfo) event.getMessage();
                break;
            case 20001:
                DlnaDeviceListDialog.releaseOnDeviceListener();
                break;
            case 12:
                doErrorEvent();
                break;
            case 30002:
                onChangeListenMode(MediaPlayerProxy.getInstance().isListeningMode());
                break;
            case 10702:
                onChangeDevice();
                break;
            case 30401:
                onDlnaStatusChange(event);
                break;
            case 30403:
                if (mRequires != null && isSmallScreen()) {
                    mRequires.updateValue("showTousheButton", "0");
                }
                break;
            case 10401:
                Boolean checked = (Boolean) (event.getMessage());
                // A null message counts as false, which gives video mode unless projection is
                // active.
                onChangeListenMode(checked == null ? false : checked);
                break;
            case 10402:
                onListenExpire();
                break;
            case 20021:
                if (mPlayerDlnaView == null) {
                    initView();
                }
                // The view is created first if needed, so reset never runs on a null view.
                mPlayerDlnaView.reset();
                break;
            case 6:
            case 20012:
                onChangeListenMode(MediaPlayerProxy.getInstance().isListeningMode());
                break;
            case 20005:
                postRunnableForUpdateBlueToothState();
                break;
            default:
                break;
        }
    }

    private void distributionStatus(Integer status) {
        switch (status) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(10054));
                }
                break;
            default:
                break;
        }
    }

    private void doErrorEvent() {
        // Marks the cast as failed and redraws at once, without touching the play mode or status
        // values.
        if (mRequires != null) {
            mRequires.updateValue("toushe_status", "fail");
        }
        if (mThemeController != null) {
            mThemeController.fillData(mRootView, mRequires);
        }
    }

    private void onChangeListenMode(boolean checked) {
        // Status is cleared first, so a player that is neither in error nor still loading ends
        // with an empty status. Error wins over loading.
        mRequires.updateValue("status", "");
        if (null != mPlayerInfo) {
            if (mPlayerInfo.isErrorState()) {
                mRequires.updateValue("status", "fail");
            } else if (!mPlayerInfo.isVideoLoaded()) {
                mRequires.updateValue("status", "loading");
            }
            if (mPlayerInfo.isSmallScreen() && !((DetailActivity) mContext).isFromOffline()) {
                if (DetailDataManager.getInstance().isForceStudy() ||
                        (DetailDataManager.getInstance().canEnterABInteraction() &&
                                !TextUtils.isEmpty(DetailDataManager.getInstance().getABPID()))) {
                    mRequires.updateValue("showTousheButton", "0");
                } else {
                    mRequires.updateValue("showTousheButton", "0");
                }
            } else {
                mRequires.updateValue("showTousheButton", "0");
            }
        }
        // Defaults for phone playback are written before the mode branch. The listen and
        // projection branches then override only the keys they need.
        mRequires.updateValue("toushe_type", "phone");
        mRequires.updateValue("toushe_status", "normal");
        mRequires.updateValue("play_mode", "0");
        updateBlueToothState();
        String currentMode = "video";
        // For example, listening with listen time out of control gives status "airplay-playing",
        // toushe_status "vip_expired" and play_mode "1". Not listening while casting gives mode
        // "project", and the view gets state 2, or 3 if the DLNA status is an error.
        if (checked) {
            mRequires.updateValue("status", "airplay-playing");
            currentMode = "listen";
            if (ListenTimeUtil.getInstance().isOutOfControl()) {
                mRequires.updateValue("toushe_status", "vip_expired");
            } else {
                mRequires.updateValue("toushe_status", "normal");
            }
            mRequires.updateValue("play_mode", "1");
            mRequires.updateValue("showTousheButton", "0");

        } else if (ProjectUtils.isCasting()) {
            mRequires.updateValue("showTousheButton", "0");
            currentMode = "project";
            if (mPlayerDlnaView == null) {
                initView();
            }
            if (!ProjectUtils.isDlnaStatusError()) {
                mPlayerDlnaView.handleDlnaStatusChange(2);
            } else {
                mPlayerDlnaView.handleDlnaStatusChange(3);
            }
        }
        if (mThemeController != null) {
            mThemeController.fillData(mRootView, mRequires);
        }
        // For example, if lastMode is "video" and listening is switched on, history timing is
        // stopped and restarted for the same videoInfo, and lastMode becomes "listen". A second
        // listen event then skips this block.
        if (!TextUtils.equals(lastMode, currentMode)) {
            UploadHistoryUtil.getInstance().stopTiming(videoInfo, mPlayerInfo);
            UploadHistoryUtil.getInstance().startTiming(videoInfo);
            lastMode = currentMode;
        }
    }

    /**
     * handle dlna投屏状态
     *
     * @param event
     */
    private void onDlnaStatusChange(Event event) {
        Integer status = (Integer) event.getMessage();
        // A null status is ignored entirely: no event is published and the view is not created.
        if (status != null) {
            // Only on a non-small screen do statuses 1–6, 8 and 9 publish 10054. Status 7 or any
            // other value still reaches the view below, but publishes nothing.
            if (mPlayerInfo != null && !mPlayerInfo.isSmallScreen()) {
                switch (status) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                        if (mEventProxy != null) {
                            mEventProxy.publishEvent(Event.makeEvent(10054));
                        }
                        break;
                    default:
                        break;
                }
            }
            if (mPlayerDlnaView == null) {
                initView();
            }
            mPlayerDlnaView.handleDlnaStatusChange(status);
        }

    }

    private void postRunnableForUpdateBlueToothState() {
        // Runs 2000 ms later. It only writes values and does not call fillData, so they show on
        // the next redraw.
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateBlueToothState();
            }
        }, 2000L);
    }

    /**重置蓝牙投屏状态**/
    private void updateBlueToothState() {
        // Writes values only. Callers that want them on screen must call fillData afterwards.
        if (mRequires != null) {
            mRequires.updateValue("toushe_type", "phone");
            mRequires.updateValue("toushe_deviceName", "本地播放");
        }
    }

    public void onListenExpire() {
        // Acts only when listen time is out of control. Otherwise nothing changes, so this never
        // clears an earlier expiry state.
        if (ListenTimeUtil.getInstance().isOutOfControl()) {
            mRequires.updateValue("toushe_status", "vip_expired");
            if (mThemeController != null) {
                mThemeController.fillData(mRootView, mRequires);
            }
        }
    }

    @Override
    public void onShowPlayerController() {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(10018));
        }
    }

    @Override
    public void onHidePlayerController() {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(10025));
        }
    }

    @Override
    public void onDlnaCast() {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(30403, true));
        }
    }

    @Override
    public void onDlnaQuit() {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(30403, true));
        }
    }

    @Override
    public void onDlnaReCast() {
        if (mEventProxy != null) {
            LogStringUtil.publishIntEvent(4, 30402, mEventProxy);
        }
    }
}
