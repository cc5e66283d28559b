/*
 * Drives one pause ad from load to close for the pause view passed in, and acts as that view's
 * event listener. The constructor binds to either an image-style QAdPauseVIew or a
 * QAdPauseVideoBaseView, depending on the parent's type. Template responses, attach, exposures and
 * clicks turn into step, exposure and close-reason reports. Original exposure registers a
 * package-install receiver and an APK download listener, and it queries the current download
 * state; their callbacks post action-button text updates through HandlerUtils. closeAd posts a
 * cleanup that undoes those registrations, closes the view, recycles the UI info and drops the
 * outer listener. mDisplayPeriod records how far display got ("loadingAd", then
 * "orgExposureFinished", then "effectExposureFinished") and is attached to every close-reason
 * report.
 */
package com.tencent.qqlive.mediaad.pause;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseDataHelper;
import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseInfoManager;
import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVIew;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVideoBaseView;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVideoFullScreenView;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatMiniProgramManager;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdEmptyReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.QAdReportStepInfo;
import com.tencent.qqlive.report.adxoperationreport.QAdReportCollecter;
import com.tencent.qqlive.report.pause_ad.QAdPauseMTAReport;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;

import java.util.HashMap;

public class QAdPauseBaseBusinessHandler implements IPauseBusinessHandler, QAdPauseViewEventListener {

    private static final String TAG = "[QAd]QAdPauseBaseBusinessHandler";
    /**
     * The exposure callbacks, receiveInstallStateChanged and updateApkDownloadedState do nothing
     * while this is null; the close and click reports still pass it as is.
     */
    protected AdOrderItem mAdOrderItem;
    protected String mRequestId;

    QAdPauseUIInfo mQAdPauseUIInfo;
    private BroadcastReceiver mInstallReceiver;
    /**
     * Stage label written by init and the exposure callbacks and read when a close reason is
     * reported; volatile because it is read inside posted runnables.
     */
    volatile String mDisplayPeriod;
    QAdPauseVIew mQAdPauseView;
    /**
     * Zero until original exposure, so a close before exposure reports a duration of 0; e.g.
     * exposure at 10,000 ms and close at 13,500 ms reports 3,500.
     */
    long mExposureTime;
    protected volatile Context mContext;
    IPauseHandlerListener mPauseAdListener;
    QAdReportCollecter mCollector;
    /**
     * Only the value 2 enables valid-exposure reporting and the empty-order report on original
     * exposure; the default 0 enables neither.
     */
    int mPauseAdType = 0;
    /**
     * Set by the close button or rotation so that the later cleanup does not also report a
     * "mediaPlayerClose" reason.
     */
    private boolean isControllerClose;
    protected QAdRequestInfo mRequestInfo;
    QAdPauseVideoBaseView mQAdPauseVideoView;

    /**
     * Cleanup body of closeAd. registerInstallReceiver assigns the receiver before registering, so
     * the field can be non-null even if registration failed; the catch keeps a failing unregister
     * from stopping the rest of the cleanup.
     */
    private Runnable closeAdRunnable = new Runnable() {
        @Override
        public void run() {
            QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "closeAd");
            QAdPauseMTAReport.doCloseTimeReport(mAdOrderItem,
                    mExposureTime > 0 ? System.currentTimeMillis() - mExposureTime : 0);
            QAdLog.d(TAG, "[CLOSE] PauseAd Close");
            if (mInstallReceiver != null) {
                try {
                    mContext.unregisterReceiver(mInstallReceiver);
                    mInstallReceiver = null;
                    QAdLog.d(TAG, "[CLOSE] unregister InstallReceiver");
                } catch (Throwable throwable) {
                    QAdLog.e(TAG, throwable);
                }
            }
            QADUtilsConfig.getServiceHandler().unregisterApkDownloadListener(apkDownloadListener);
            QAdLog.d(TAG, "[CLOSE] unregister apkDownloadReceiver");
            if (mQAdPauseView != null) {
                QAdLog.d(TAG, "[CLOSE] PauseAdView Close");
                // Detach first so that events fired while the view closes no longer reach this
                // handler.
                mQAdPauseView.setEventListener(null);
                mQAdPauseView.close();
                // If neither the close button nor rotation started the close, the player is taken
                // as the cause and reported with the current stage.
                if (!isControllerClose) {
                    QAdPauseMTAReport.doCloseReasonReport(mAdOrderItem,
                            "mediaPlayerClose",
                            mDisplayPeriod);
                    QAdLog.d("[DISPALAY_SHOW_LOSS]", "关闭原因 mediaPlayerClose 阶段 " + mDisplayPeriod);
                }
            }
            if (mQAdPauseUIInfo != null) {
                mQAdPauseUIInfo.recycle();
            }
            // Clearing the listener stops later onClose or mute callbacks from reaching the outer
            // controller.
            setPauseAdListener(null);
        }
    };

    /**
     * When the parent is neither view type, both view fields stay null and every UI refresh below
     * is skipped, while reports still run.
     */
    QAdPauseBaseBusinessHandler(Context context, FrameLayout parent, String requestId, QAdRequestInfo requestInfo) {
        mContext = context;
        mRequestId = requestId;
        if (parent instanceof QAdPauseVIew) {
            mQAdPauseView = (QAdPauseVIew) parent;
            mQAdPauseView.setEventListener(this);
        } else if (parent instanceof QAdPauseVideoBaseView) {
            mQAdPauseVideoView = (QAdPauseVideoBaseView) parent;
            mQAdPauseVideoView.setQAdPauseViewEventListener(this);
        }
        mRequestInfo = requestInfo;
        init();
    }

    /**
     * Step code 0 carries whether the template's view type is supported; see
     * handlePauseAdResponse.
     */
    private void handleMonitorReportAdSucc(boolean supported) {
        doStepInfoReport(0, supported);
    }

    private void handleMonitorReportShowAd() {
        doStepInfoReport(9, false);
    }

    private void init() {
        mDisplayPeriod = "loadingAd";
        mCollector = new QAdReportCollecter();
        isControllerClose = false;
    }

    /**
     * Recomputes installed state on each package broadcast. The image view is refreshed only when
     * the state differs from the cached value, while a full-screen video view is refreshed on
     * every broadcast.
     */
    private void receiveInstallStateChanged() {
        if (mAdOrderItem == null) {
            return;
        }
        final boolean isInstall = QAdPauseUIInfo.getIsInstallByOrderItem(mContext, mAdOrderItem);
        if (mQAdPauseUIInfo != null && isInstall != mQAdPauseUIInfo.isInstall) {
            mQAdPauseUIInfo.isInstall = isInstall;
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (mQAdPauseView != null) {
                        mQAdPauseView.refreshInstallState(isInstall);
                        QAdLog.d(TAG, "[CLICK] 应用安装状态改变更改标题");
                    }
                }
            });
        }
        if (mQAdPauseVideoView instanceof QAdPauseVideoFullScreenView) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because the field can change between
                    // posting and running.
                    if (mQAdPauseVideoView instanceof QAdPauseVideoFullScreenView) {
                        ((QAdPauseVideoFullScreenView) mQAdPauseVideoView).refreshInstallState(isInstall);
                        QAdLog.d(TAG, "[CLICK] 视频应用安装状态改变更改标题");
                    }
                }
            });
        }

    }

    @Override
    public void attachTo(ViewGroup group) {
        // A null group is ignored entirely, including the show step report.
        if (group == null) {
            return;
        }

        if (mQAdPauseView != null) {
            // 上报面板服务触发attach广告
            QAdLog.d("[DISPALAY_SHOW_LOSS]", "[状态] Attach暂停广告");
            QAdPauseMTAReport.doControllerStepReport(mAdOrderItem,
                    "attachAd");
            mQAdPauseView.attachTo(group);
        }
        // Reported even when only a video view is bound, since the show step does not depend on
        // mQAdPauseView.
        handleMonitorReportShowAd();
        QAdLog.d(TAG, "[SHOW][Attach] PauseAd Attach to MediaPLayer");
    }

    @Override
    public void closeAd() {
        // Posting runs the whole cleanup on the handler's thread, in order after any UI refreshes
        // already posted.
        HandlerUtils.post(closeAdRunnable);
    }

    /**
     * Sends the empty-order report with the request id encrypted into the "data" parameter; a null
     * item or a null report from createEmptyInfo sends nothing.
     */
    void doEmptyItemReport(AdOrderItem pauseAdItem) {
        if (null == pauseAdItem) {
            return;
        }
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId));
        QAdEmptyReportInfo emptyReport = QAdEmptyReportInfo.createEmptyInfo(pauseAdItem, extraParams);
        if (null != emptyReport) {
            QAdLog.d(TAG, "广平空单上报");
            emptyReport.sendReport(null);
        }
    }

    /**
     * All steps from this class go to the collector with the first argument 2 and differ only in
     * msgType and state.
     */
    void doStepInfoReport(int msgType, boolean state) {
        QAdReportStepInfo stepInfo = new QAdReportStepInfo(2,
                msgType, state);
        mCollector.updateReportStepInfo(stepInfo);
    }

    @Override
    public AdOrderItem getAdOrderItem() {
        return mAdOrderItem;
    }

    void handleMonitorReportClickAd() {
        doStepInfoReport(11, false);
    }

    @Override
    public void handlePauseAdResponse(AdTempletItem templetItem) {
        if (templetItem != null) {
            QAdPauseMTAReport.doAdLoadAdSuccessReport(mAdOrderItem);

            int viewType = templetItem.viewType;
            // Only view types 1 and 3 count as supported; e.g. viewType 2 still triggers the
            // load-success report but records step 0 with false.
            boolean support = viewType == 3
                    || viewType == 1;

            handleMonitorReportAdSucc(support);
        }
    }

    @Override
    public void onAdOriginExposure() {
        if (mAdOrderItem != null) {
            // Registration and the download-state query happen here, not at attach, so the action
            // button tracks installs and downloads only once the ad has actually been seen.
            registerInstallReceiver();
            registerDownloadListener();
            updateApkDownloadedState();
            mDisplayPeriod = "orgExposureFinished";
            QAdPauseMTAReport.doControllerStepReport(mAdOrderItem,
                    "orgExposure");
            QAdReportBaseInfo item = QAdPauseInfoManager
                    .createOriginExposureInfo(mPauseAdType, mAdOrderItem, mRequestId);
            if (item != null) {
                item.sendReport(null);
                QAdLog.d(TAG, "[EXPOSURE][OriginExposure]原始曝光触发");
            }
            // Starts the display-duration clock used by the close runnable.
            mExposureTime = System.currentTimeMillis();
            if (mPauseAdType == 2) {
                doEmptyItemReport(mAdOrderItem);
            }

            // Preloads any mini program or game the ad's action targets, passing 0 as the second
            // argument.
            WechatMiniProgramManager.getInstance().preloadMiniProgramAndGame(mAdOrderItem.adAction, 0);
        }
    }

    @Override
    public void onAdValidExposure() {
        // Valid exposure is only handled for ad type 2; for other types the call does nothing and
        // the stage stays at "orgExposureFinished".
        if (mAdOrderItem != null && mPauseAdType == 2) {
            QAdPauseInfoManager.createValidExposureInfo(mPauseAdType, mAdOrderItem).sendReport(null);
            QAdLog.d(TAG, "[EXPOSURE][ValidExposure]有效曝光触发");
            mDisplayPeriod = "effectExposureFinished";
            QAdPauseMTAReport.doControllerStepReport(mAdOrderItem,
                    "effectExposure");
        }
    }

    @Override
    public void onCloseClick() {
        QAdPauseMTAReport.doCloseClickReport(mAdOrderItem);
        QAdPauseMTAReport.doCloseReasonReport(mAdOrderItem,
                "closeButtonClick",
                mDisplayPeriod);
        QAdLog.d("[DISPLAY_SHOW_LOSS]", "关闭原因 closeButtonClick 阶段 " + mDisplayPeriod);
        // The close itself is left to the listener's onClose; the flag only suppresses the
        // duplicate player-close reason if closeAd runs afterwards.
        isControllerClose = true;
        if (mPauseAdListener != null) {
            mPauseAdListener.onClose();
        }
        QAdLog.d(TAG, "[CLICK] 关闭按钮点击");
    }

    @Override
    public void onMuteClick(boolean isMute) {
        if (mPauseAdListener != null) {
            mPauseAdListener.setOutputMute(isMute);
        }
    }

    @Override
    public void onScreenVertical() {
        QAdPauseMTAReport.doCloseReasonReport(mAdOrderItem,
                "screenRotate",
                mDisplayPeriod);
        QAdLog.d("[DISPLAY_SHOW_LOSS]", "关闭原因 screenRotate 阶段 " + mDisplayPeriod);
        // Rotation to vertical is treated as a controller-side close, reported with the current
        // stage just like the close button.
        isControllerClose = true;
        if (mPauseAdListener != null) {
            mPauseAdListener.onClose();
        }
        QAdLog.d(TAG, "[CLOSE] 屏幕旋转");
    }

    @Override
    public void onTipsClick() {
        QAdPauseMTAReport.doTipsClickReport(mAdOrderItem);
        QAdLog.d(TAG, "[CLICK] Tips点击");
    }

    protected void registerDownloadListener() {
        QADUtilsConfig.getServiceHandler().registerApkDownloadListener(apkDownloadListener);
    }

    protected void registerInstallReceiver() {
        // Guards against registering twice; because the field is set before the try, a failed
        // registration is not retried on later calls.
        if (null == mInstallReceiver) {
            mInstallReceiver = new InstallReceiver();
            try {
                final IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                // Package broadcasts carry a package: URI, so without this data scheme the filter
                // would match none of the three actions.
                filter.addDataScheme("package");
                mContext.registerReceiver(mInstallReceiver, filter);
                QAdLog.d(TAG, "[CLICK] RegisterInstallReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, "[CLICK] InstallReceiver FAILED");
            }
        }
    }

    @Override
    public void setPauseAdListener(IPauseHandlerListener listener) {
        mPauseAdListener = listener;
    }

    /**
     * Asks the service for the state of this ad's APK download; the answer arrives asynchronously
     * in mIQueryApkDownloadInfo. A missing urlItem is queried with an empty URL, and no query is
     * made when the action chain lacks a download item.
     */
    protected void updateApkDownloadedState() {
        AdDownloadItem adDownload = null;
        if (mAdOrderItem != null && mAdOrderItem.adAction != null && mAdOrderItem.adAction.actionItem != null) {
            adDownload = mAdOrderItem.adAction.actionItem.adDownload;
        }
        if (adDownload == null) {
            return;
        }
        QADUtilsConfig.getServiceHandler().queryApkDownload(
                adDownload.urlItem != null ? adDownload.urlItem.url : "",
                adDownload.packageName, adDownload.versionCode, mIQueryApkDownloadInfo);
    }

    /**
     * These remaining listener callbacks are no-ops in this class.
     */
    @Override
    public void onEvent(int type, int errorCode) {

    }

    @Override
    public void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {

    }

    @Override
    public void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {

    }

    @Override
    public void onRichMediaClick(String clickId) {

    }

    @Override
    public void onErrorRetryClick() {

    }

    @Override
    public void onTrafficPlayClick() {

    }

    /**
     * Download progress and state callbacks for any task; each first checks that taskKey belongs
     * to the current order before touching the UI.
     */
    private IApkDownloadListener apkDownloadListener = new IApkDownloadListener() {
        @Override
        public void onDownloadTaskProgressChanged(final String taskUrl, final String taskKey, final float progress) {
            // Only progress strictly between 0 and 100 shows the downloading text; e.g. 42.5
            // updates the button, while 0 and 100 are ignored.
            if (!QAdPauseDataHelper.isCurrentAdDownload(mAdOrderItem, taskKey) || !(progress > 0 && progress < 100)) {
                return;
            }
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (mQAdPauseView != null) {
                        mQAdPauseView.refreshActionButtonText(StringUtils.getString(R.string.pause_ad_is_downing_text));
                    }
                    if (mQAdPauseVideoView instanceof QAdPauseVideoFullScreenView) {
                        ((QAdPauseVideoFullScreenView) mQAdPauseVideoView)
                                .refreshActionButtonText(StringUtils.getString(R.string.pause_ad_is_downing_text));
                    }
                }
            });

        }

        @Override
        public void onDownloadTaskStateChanged(String taskUrl, String taskKey, int state, int subState,
                String message, String extra) {
            if (QAdPauseDataHelper.isCurrentAdDownload(mAdOrderItem, taskKey)) {
                final String actionButtonText;
                // States 11 and 15 map to the install text, 13, 16 and 18 to the downloading text,
                // and any other state to an empty string.
                switch (state) {
                    case 11:
                        QAdLog.d(TAG, "SDK DownloadState: 下载完成,显示 安装应用");
                        actionButtonText = StringUtils.getString(R.string.pause_ad_install_text);
                        break;
                    case 13:
                    case 18:
                        QAdLog.d(TAG, "SDK DownloadState: 正在下载,显示 下载中...");
                        actionButtonText = StringUtils.getString(R.string.pause_ad_is_downing_text);
                        break;
                    case 15:
                        QAdLog.d(TAG, "SDK DownloadState: 下载完成,显示 安装应用");
                        actionButtonText = StringUtils.getString(R.string.pause_ad_install_text);
                        break;
                    case 16:
                        QAdLog.d(TAG, "SDK DownloadState: 正在下载,显示 下载中...");
                        actionButtonText = StringUtils.getString(R.string.pause_ad_is_downing_text);
                        break;

                    default:
                        actionButtonText = "";
                }
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mQAdPauseView != null) {
                            mQAdPauseView.refreshActionButtonText(actionButtonText);
                            QAdLog.d(TAG, "[CLICK] 应用下载状态改变更改标题");
                        }
                        // An empty text is still pushed to the image view but is skipped for the
                        // full-screen video view, which keeps its previous label.
                        if (mQAdPauseVideoView instanceof QAdPauseVideoFullScreenView
                                && !TextUtils.isEmpty(actionButtonText)) {
                            ((QAdPauseVideoFullScreenView) mQAdPauseVideoView)
                                    .refreshActionButtonText(actionButtonText);
                        }
                    }
                });

            }
        }
    };

    /**
     * Result of the query from updateApkDownloadedState. The button switches to the install text
     * only for state 4, when the app is not already installed and the task matches this order.
     */
    private IQueryApkDownloadInfo mIQueryApkDownloadInfo = new IQueryApkDownloadInfo() {
        @Override
        public void onGetApkDownloadInfo(String taskUrl, String taskKey, int state, float progress, String extra) {
            if (state != 4) {
                return;
            }
            if (QADInsideDataHelper.isAppInstalled(QADUtilsConfig.getAppContext(), mAdOrderItem)) {
                return;
            }
            if (!QAdPauseDataHelper.isCurrentAdDownload(mAdOrderItem, taskKey)) {
                return;
            }
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (mQAdPauseView != null) {
                        mQAdPauseView.refreshActionButtonText(StringUtils.getString(R.string.pause_ad_install_text));
                        QAdLog.d(TAG, "[CLICK] 查询应用安装状态");
                    }
                    if (mQAdPauseVideoView instanceof QAdPauseVideoFullScreenView) {
                        ((QAdPauseVideoFullScreenView) mQAdPauseVideoView)
                                .refreshActionButtonText(StringUtils.getString(R.string.pause_ad_install_text));
                    }
                }
            });
        }
    };

    /**
     * Checks the action again even though the filter already limits it, so any other intent
     * delivered here is ignored.
     */
    private class InstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                    || Intent.ACTION_PACKAGE_REPLACED.equals(action)
                    || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                QAdLog.d("[CLICK] InstallReceiver", action);
                receiveInstallStateChanged();
            }
        }
    }
}
