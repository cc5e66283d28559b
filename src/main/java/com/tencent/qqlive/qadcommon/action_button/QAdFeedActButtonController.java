/*
 * Turns download states into button text for feed ads, updating the main and mask buttons
 * together. Each update runs in a task posted through HandlerUtils. That task reads the listener
 * when it runs and drops the update if the listener is null at that point.
 */
package com.tencent.qqlive.qadcommon.action_button;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;

public class QAdFeedActButtonController extends QAdActButtonBaseController {

    public QAdFeedActButtonController(Context context, QAdActionWrapper adActionWrapper,
                                      AdActionTitle adActionTitle, AdActionTitle adMaskActionTitle) {
        super(context, adActionWrapper, adActionTitle, adMaskActionTitle);
    }

    @Override
    protected void updateAdActionTextView(final int uiState, final float progress) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                OnApkDownloadListener listener = getOnApkDownloadListener();
                if (listener == null) {
                    return;
                }
                String btnMsg;
                String maskBtnMsg;
                // Any state not listed here leaves the current text unchanged.
                switch (uiState) {
                    case 12:
                        QAdLog.d(TAG, "SDK DownloadState: 未开始下始");
                        btnMsg = StringUtils.getString(R.string.ad_download_app);
                        maskBtnMsg = btnMsg;
                        listener.updateActBtnText(btnMsg);
                        listener.updateMaskActBtnText(maskBtnMsg);
                        break;
                    case 13:
                    case 16:
                        QAdLog.d(TAG, "SDK DownloadState: 下载中， progress" + progress);

                        // Example: progress 42.7 is shown with the percentage format as 42. At 100
                        // or above the text is left as is until a completed state arrives.
                        if (progress < 100.f) {
                            btnMsg = String.format(StringUtils.getString(R.string.ad_download_percentage_already),
                                    (int) progress);
                            maskBtnMsg = btnMsg;
                            listener.updateActBtnText(btnMsg);
                            listener.updateMaskActBtnText(maskBtnMsg);
                        }
                        break;
                    case 14:
                        QAdLog.d(TAG, "SDK DownloadState: 暂停");
                        // The paused text also truncates the progress, so 57.9 is shown as 57.
                        btnMsg = String.format(StringUtils.getString(R.string.ad_resume_download_format), (int) progress);
                        maskBtnMsg = btnMsg;
                        listener.updateActBtnText(btnMsg);
                        listener.updateMaskActBtnText(maskBtnMsg);
                        break;
                    case 11:
                        QAdLog.d(TAG, "SDK DownloadState: 下载完成");

                        int openTxt = R.string.ad_install_app;
                        listener.updateActBtnText(StringUtils.getString(openTxt));
                        listener.updateMaskActBtnText(StringUtils.getString(openTxt));
                        break;
                    case 10:
                        QAdLog.d(TAG, "SDK DownloadState: 安装完成");
                        // Installed: re-runs the base class's installed check, which picks open or
                        // default wording instead of a download text.
                        updateActionTextAndIcon();
                        break;
                    case 18:
                        // Waiting for Wi-Fi sets the same fixed text on both buttons.
                        QAdLog.d(TAG, "SDK DownloadState: 等待wifi");
                        btnMsg = StringUtils.getString(R.string.ad_wait_wifi);
                        maskBtnMsg = btnMsg;
                        listener.updateActBtnText(btnMsg);
                        listener.updateMaskActBtnText(maskBtnMsg);
                        break;
                }
            }
        });
    }
}
