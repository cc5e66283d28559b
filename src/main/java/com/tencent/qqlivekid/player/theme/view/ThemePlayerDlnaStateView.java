/*
 * Shows DLNA casting state in a theme by writing keys into a ViewData supplied by the caller and
 * pushing it through ThemeController.fillData. handleDlnaStatusChange maps numeric cast states to
 * a playing view, a failure view, or a cleared state. The playing and failure views go through
 * mUiState and fillData. The private action methods forward to the optional IPlayerDlnaListener
 * and report user events tagged with the current cast type.
 */
package com.tencent.qqlivekid.player.theme.view;

import com.tencent.qqlive.dlna.ControlModel;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class ThemePlayerDlnaStateView extends ThemePlayerBaseView {
    private static final int PLAYING = 1;
    private static final int ERROR = 4;

    /**
     * Owned by the caller and mutated in place, so keys written here persist across fills. No null
     * check is made, so it must be non-null.
     */
    private final ViewData mRequires;
    private boolean mIsPortrait = true;
    private IPlayerDlnaListener mPlayerDlnaListener;
    private int mUiState = PLAYING;

    public ThemePlayerDlnaStateView(ThemeFrameLayout rootView, ViewData requires, ThemeController controller) {
        super(rootView, controller);
        mRequires = requires;
    }

    public void reset() {
    }

    public void setPlayerDlnaListener(IPlayerDlnaListener listener) {
        mPlayerDlnaListener = listener;
    }

    /**
     * Both branches write the same keys and differ only in toushe_status ("normal" or "fail"). The
     * device name is read from the ControlModel singleton each time the data is filled.
     */
    private void fillData() {
        switch (mUiState) {
            case PLAYING:
                mRequires.updateValue("status","airplay-playing");
                mRequires.updateValue("toushe_status","normal");
                mRequires.updateValue("toushe_type","dlna");
                mRequires.updateValue("play_mode","2");
                mRequires.updateValue("toushe_deviceName", ControlModel.getInstance().getActiveDeviceName());
                if (mThemeController != null) {
                    mThemeController.fillData(mRootView, mRequires);
                }
                break;
            case ERROR:
                mRequires.updateValue("status","airplay-playing");
                mRequires.updateValue("toushe_status","fail");
                mRequires.updateValue("toushe_type","dlna");
                mRequires.updateValue("play_mode","2");
                mRequires.updateValue("toushe_deviceName", ControlModel.getInstance().getActiveDeviceName());
                if (mThemeController != null) {
                    mThemeController.fillData(mRootView, mRequires);
                }
                break;
            default:
                break;

        }
    }

    /**
     * States 0–2 show the playing view; 3–6, 8 and 9 show the failure view; any other value is
     * ignored. State 7 blanks status, toushe_status and play_mode but keeps toushe_type and the
     * device name. It leaves mUiState unchanged.
     */
    public void handleDlnaStatusChange(int state) {
        switch (state) {
            // 投屏播放中
            case 0:
            case 1:
            case 2:
                showSuccessView();
                break;
            // 投屏失败
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
                showErrorView();
                break;
            // 退出投屏
            case 7:
                mRequires.updateValue("status","");
                mRequires.updateValue("toushe_status","");
                mRequires.updateValue("play_mode","");
                if (mThemeController != null) {
                    mThemeController.fillData(mRootView, mRequires);
                }
                break;
            default:
                break;
        }
    }

    private void changeDevice() {
        if (mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onChangeDevice();
        }
        MTAReport.reportUserEvent("cast_click_change_device", "cast_type", ControlModel.getInstance().getCastType() + "");
    }

    /**
     * The orientation-specific exit event is reported before the listener is told to quit, then a
     * cast-type-tagged quit event follows.
     */
    private void quitCast() {
        if (mIsPortrait) {
            MTAReport.reportUserEvent("dlna_small_exit_tv");
        } else {
            MTAReport.reportUserEvent("dlna_large_exit_tv");
        }

        if (mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onDlnaQuit();
        }
        MTAReport.reportUserEvent("cast_click_quit", "cast_type", ControlModel.getInstance().getCastType() + "");

    }

    /**
     * The preferred device is set from ProjectUtils before the listener is asked to recast, so the
     * recast can use that device.
     */
    private void retry() {
        if (mIsPortrait) {
            MTAReport.reportUserEvent("dlna_small_retry");
        } else {
            MTAReport.reportUserEvent("dlna_large_retry");
        }

        ControlModel.getInstance().setPreferedDevice(ProjectUtils.getDeviceWrapper());
        if (mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onDlnaReCast();
        }
    }

    private void showDefinitionPortraitView() {
        if (mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onDlnaShowDefPanel();
        }

        MTAReport.reportUserEvent("cast_click_definition", "cast_type", ControlModel.getInstance().getCastType() + "");
    }

    private void showErrorView() {
        mUiState = ERROR;
        fillData();
    }

    private void showSuccessView() {
        mUiState = PLAYING;
        fillData();
    }

    /**
     * Callbacks through which the host acts on casting choices. None are required: every call site
     * checks for a null listener.
     */
    public interface IPlayerDlnaListener {

        void onChangeDevice();

        void onDlnaCast();

        void onDlnaQuit();

        void onDlnaReCast();

        void onDlnaShowDefPanel();

        void onHidePlayerController();

        void onShowPlayerController();

    }

}
