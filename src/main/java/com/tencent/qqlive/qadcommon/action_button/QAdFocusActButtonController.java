/*
 * Turns download states into button text for focus ads, handling fewer states than the feed
 * variant. Updates are posted through HandlerUtils and dropped if no listener is set when they
 * run.
 */
package com.tencent.qqlive.qadcommon.action_button;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;

public class QAdFocusActButtonController extends QAdActButtonBaseController {

    public QAdFocusActButtonController(Context context, QAdActionWrapper adActionWrapper,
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
                // Only states 12, 13, 16, 11 and 10 change the text; any other state keeps the
                // previous text.
                switch (uiState) {
                    case 12:
                        QAdLog.d(TAG, "SDK DownloadState: 未开始下始");
                        int text1 = R.string.ad_download_app;
                        listener.updateActBtnText(StringUtils.getString(text1));
                        listener.updateMaskActBtnText(StringUtils.getString(text1));
                        break;
                    case 13:
                    case 16:
                        // Shows one fixed in-progress text with no percentage, and updates only
                        // the main button, not the mask.
                        listener.updateActBtnText(StringUtils.getString(R.string.ad_installing_app));
                        break;
                    case 11:
                        QAdLog.d(TAG, "SDK DownloadState: 下载完成");
                        int text2 = R.string.ad_install_app;
                        listener.updateActBtnText(StringUtils.getString(text2));
                        listener.updateMaskActBtnText(StringUtils.getString(text2));
                        break;
                    case 10:
                        QAdLog.d(TAG, "SDK DownloadState: 安装完成");
                        // Installed: leaves it to the base class to choose open or default
                        // wording.
                        updateActionTextAndIcon();
                        break;
                }
            }
        });
    }
}
