/*
 * Keeps an ad action button's text and icon in step with the install and download state of the
 * advertised app. The constructor picks open-app or default wording. registerApkDownloadListener
 * then subscribes to package-removal events and to the ad service's download callbacks, and
 * queries the current download status. Callbacks are filtered by the ad's package name and store
 * progress and state in shared fields. They notify the OnApkDownloadListener set by the UI and
 * pass the state to the subclass's updateAdActionTextView. Most paths check that listener for
 * null, so updates only reach the view once it is set.
 */
package com.tencent.qqlive.qadcommon.action_button;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadutils.QAdActionButtonUtil;
import com.tencent.qqlive.qadutils.QAdInstallObserver;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.HandlerUtils;

public abstract class QAdActButtonBaseController implements IActButtonDownloadListener, QAdInstallObserver.IPackageDetector {
    public static final String TAG = "[QAd]QAdActButtonBaseController";

    /**
     * Last download state code for this ad's package. It stays 0 until a matching state callback
     * arrives while a listener is set. Progress and query callbacks never change it.
     */
    private volatile int mState;

    /**
     * Last known progress for this ad's package. It is reused when a state change arrives without
     * its own progress, and reset to 0 on state 12.
     */
    private float mDownloadProgress;

    /**
     * 广告下载
     */
    private AdDownloadAction mAdDownloadAction;

    /**
     * 主标题
     */
    private AdActionTitle mAdActionTitle;

    /**
     * 副标题
     */
    private AdActionTitle mAdMaskActionTitle;

    private Context mContext;

    /**
     * 广告行为
     */
    private QAdActionWrapper mAdActionWrapper;


    /**
     * Receiver of every visible update: main and mask button text and icons, raw download-state
     * changes, and package-removal notices.
     */
    public interface OnApkDownloadListener {
        void updateActBtnText(String text);

        void updateActBtnIcon(String moduleId, int defaultResID);

        void updateMaskActBtnText(String text);

        void updateMaskActBtnIcon(String moduleId, int defaultResID);

        void onDownloadTaskStateChanged(String packageName, int stateCode,
                                        float progress);

        void onInstallStateChanged();
    }

    /**
     * Set by the UI after construction; while it is null, text and icon updates are dropped.
     */
    private volatile OnApkDownloadListener mOnApkDownloadListener;

    QAdActButtonBaseController(Context context, QAdActionWrapper adActionWrapper, AdActionTitle adActionTitle,
                               AdActionTitle adMaskActionTitle) {
        mContext = context;
        mAdActionWrapper = adActionWrapper;
        mAdActionTitle = adActionTitle;
        mAdMaskActionTitle = adMaskActionTitle;
        // Derived once here. resetExposureParam does not clear it, so download callbacks keep
        // matching this package afterwards.
        mAdDownloadAction = QAdActionButtonUtil.getAdDownloadAction(adActionWrapper);
        // The listener is read when the posted task runs, not now, so a listener set right after
        // construction may still receive this initial wording.
        updateActionTextAndIcon();
    }

    private IApkDownloadListener mApkDownloadListener = new IApkDownloadListener() {
        @Override
        public void onDownloadTaskProgressChanged(String downloadUrl,
                                                  String packageName, float progress) {
            // Progress is ignored for other packages, and for ads that have no download action or
            // no package name.
            if (null == mAdDownloadAction) {
                return;
            }
            String actionPkgName = mAdDownloadAction.package_name;
            if (TextUtils.isEmpty(actionPkgName)) {
                return;
            }
            if (actionPkgName.equals(packageName)) {
                // Progress events refresh the text as state 13 but leave mState unchanged.
                mDownloadProgress = progress;
                // 13: 下载中
                updateAdActionTextView(13, progress);
                OnApkDownloadListener listener = getOnApkDownloadListener();
                if (listener != null) {
                    listener.onDownloadTaskStateChanged(packageName, 13, mDownloadProgress);
                }
            }
        }

        @Override
        public void onDownloadTaskStateChanged(String downloadUrl, String packageName,
                                               int downloadState, int errorCode, String errorMsg,
                                               String filePath) {
            // Any exception from the listener or the text update is logged here and not rethrown
            // to the service.
            try {
                OnApkDownloadListener listener = getOnApkDownloadListener();
                if (listener != null && null != mAdDownloadAction) {
                    String actionPkgName = mAdDownloadAction.package_name;
                    // Recorded only for this ad's package, and only while a listener is set.
                    if (!TextUtils.isEmpty(actionPkgName) && actionPkgName.equals(packageName)) {
                        mState = downloadState;
                        // 12: 未开始下载
                        if (downloadState == 12) {
                            // A return to the not-started state clears stale progress, so a later
                            // paused text shows 0 instead of the old percentage.
                            mDownloadProgress = 0;
                        }
                        // State callbacks carry no progress of their own, so the last stored value
                        // is passed along.
                        listener.onDownloadTaskStateChanged(packageName, downloadState, mDownloadProgress);
                        updateAdActionTextView(downloadState, mDownloadProgress);
                    }
                }
            } catch (Exception e) {
                QAdLog.e(TAG, "receiveDownloadStateChanged " + e);
            }
        }
    };


    private void registerDownloadListener() {
        QADServiceHandler handler = getVideoAdServiceHandler();
        if (handler != null) {
            handler.registerApkDownloadListener(mApkDownloadListener);
        }
    }

    private void unregisterDownloadListener() {
        QADServiceHandler handler = getVideoAdServiceHandler();
        if (handler != null) {
            handler.unregisterApkDownloadListener(mApkDownloadListener);
        }
    }

    private void registerInstallReceiver() {
        QAdInstallObserver.getInstance().register(this);
    }

    /**
     * Asks the service for the current status of this ad's download; the answer arrives through
     * mIQueryApkDownloadInfo. The query is skipped when there is no download action or no service
     * handler.
     */
    private void updateApkDownloadedState() {
        if (mAdDownloadAction == null) {
            return;
        }
        QADServiceHandler handler = getVideoAdServiceHandler();
        if (handler == null) {
            return;
        }
        handler.queryApkDownload(mAdDownloadAction.download_url, mAdDownloadAction.package_name,
                QAdPBParseUtils.toInt(mAdDownloadAction.version_code), mIQueryApkDownloadInfo);
    }

    private IQueryApkDownloadInfo mIQueryApkDownloadInfo = new IQueryApkDownloadInfo() {

        @Override
        public void onGetApkDownloadInfo(String downloadUrl, String packageName,
                                         int downloadState, float progress, String filePath) {
            OnApkDownloadListener listener = getOnApkDownloadListener();
            if (listener != null && null != mAdDownloadAction) {
                String actionPkgName = mAdDownloadAction.package_name;
                if (!TextUtils.isEmpty(actionPkgName) && actionPkgName.equals(packageName)) {
                    // Unlike the state callback, a query result updates progress but not mState.
                    mDownloadProgress = progress;
                    listener.onDownloadTaskStateChanged(packageName, downloadState, mDownloadProgress);
                    updateAdActionTextView(downloadState, progress);
                }
            }
        }
    };

    /**
     * Picks between open-app and default wording. A download ad whose package is installed, or an
     * action for which isOpenWxAppInstall holds, gets the open tip with the feed_ad_enter icons.
     * Anything else gets the default tips, with fallback icons from getDefaultIcon.
     */
    void updateActionTextAndIcon() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if ((QAdActionButtonUtil.isDownloadAd(mAdActionWrapper) && mAdDownloadAction != null
                        && Utils.isAppInstall(mContext, mAdDownloadAction.package_name, QAdActionButtonUtil.getOpenUrl(mAdActionWrapper)))
                        || QAdActionButtonUtil.isOpenWxAppInstall(mAdActionWrapper)) {
                    setDownloadText();

                } else {
                    setNormalText();
                }
            }
        });
    }

    /**
     * Reached only from the installed branch, and does nothing until a listener is set.
     */
    private void setDownloadText() {
        if (mOnApkDownloadListener != null) {
            String actionTitle = QAdActionButtonUtil.getAdActionOpenTip(mAdActionTitle);
            String actionIcon = QAdActionButtonUtil.getAdActionOpenIcon(mAdActionTitle);
            String maskActionTitle = QAdActionButtonUtil.getAdActionOpenTip(mAdMaskActionTitle);
            String maskActionIcon = QAdActionButtonUtil.getAdActionOpenIcon(mAdMaskActionTitle);
            updateActBtn(actionTitle, actionIcon, R.drawable.feed_ad_enter);
            // The mask button is touched only when the ad supplies a mask title; the same rule
            // holds in setNormalText.
            if (mAdMaskActionTitle != null) {
                updateMaskActBtn(maskActionTitle, maskActionIcon, R.drawable.feed_ad_enter_mask);
            }
        }
    }

    private void setNormalText() {
        String actionTitle = QAdActionButtonUtil.getAdActionDefaultTip(mAdActionTitle);
        String actionIcon = QAdActionButtonUtil.getAdActionDefaultIcon(mAdActionTitle);
        String maskActionTitle = QAdActionButtonUtil.getAdActionDefaultTip(mAdMaskActionTitle);
        String maskActionIcon = QAdActionButtonUtil.getAdActionDefaultIcon(mAdMaskActionTitle);
        int defaultIcon = QAdActionButtonUtil.getDefaultIcon(mAdActionWrapper, false);
        int defaultMaskIcon = QAdActionButtonUtil.getDefaultIcon(mAdActionWrapper, true);
        updateActBtn(actionTitle, actionIcon, defaultIcon);

        if (mAdMaskActionTitle != null) {
            updateMaskActBtn(maskActionTitle, maskActionIcon, defaultMaskIcon);
        }

    }

    private void updateActBtn(String actionTitle, String actionIcon, int defaultIcon) {
        if (mOnApkDownloadListener != null) {
            QAdLog.i(TAG, "actionTitle = " + actionTitle + ", actionIcon = "
                    + actionIcon + ", defaultIcon = " + defaultIcon);
            mOnApkDownloadListener.updateActBtnText(actionTitle);
            mOnApkDownloadListener.updateActBtnIcon(actionIcon, defaultIcon);
        }
    }

    private void updateMaskActBtn(String maskActionTitle, String maskActionIcon, int defaultMaskIcon) {
        if (mOnApkDownloadListener != null) {
            QAdLog.i(TAG, "maskActionTitle = " + maskActionTitle + ", maskActionIcon = "
                    + maskActionIcon + ", defaultMaskIcon = " + defaultMaskIcon);

            mOnApkDownloadListener.updateMaskActBtnText(maskActionTitle);
            mOnApkDownloadListener.updateMaskActBtnIcon(maskActionIcon, defaultMaskIcon);
        }
    }

    private QADServiceHandler getVideoAdServiceHandler() {

        return QADUtilsConfig.getServiceHandler();
    }

    /**
     * Package additions are ignored here; subclasses handle install completion through download
     * state 10.
     */
    @Override
    public void onAdd(String packageName) {

    }

    @Override
    public void onRemove(String packageName) {
        // Any package removal triggers this, not only the ad's own, but only while a listener is
        // set. The refresh re-runs the installed check.
        if (mOnApkDownloadListener != null) {
            mOnApkDownloadListener.onInstallStateChanged();
            receiveInstallStateChanged();
        }
    }

    private void receiveInstallStateChanged() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                updateActionTextAndIcon();
            }
        });
    }

    /**
     * The listeners are registered before the status query, so changes that arrive after the
     * query's snapshot are still delivered.
     */
    @Override
    public void registerApkDownloadListener() {
        registerInstallReceiver();
        registerDownloadListener();
        updateApkDownloadedState();
    }

    @Override
    public void unRegisterApkDownloadListener() {
        unregisterDownloadListener();
    }

    @Override
    public int getDownloadState() {
        return mState;
    }

    OnApkDownloadListener getOnApkDownloadListener() {

        return mOnApkDownloadListener;
    }

    /**
     * UI变更接口
     */
    protected abstract void updateAdActionTextView(int uiState, float progress);

    /**
     * Drops the action and title references only. mAdDownloadAction and the listener registrations
     * are kept, so download callbacks still arrive and match.
     */
    public void resetExposureParam() {
        mAdActionWrapper = null;
        mAdActionTitle = null;
        mAdMaskActionTitle = null;
    }

    /**
     * The field is volatile, so a listener set on one thread is visible to callbacks that read it
     * on another; passing null silences updates.
     */
    public void setOnApkDownloadListener(OnApkDownloadListener listener) {
        mOnApkDownloadListener = listener;
    }
}
