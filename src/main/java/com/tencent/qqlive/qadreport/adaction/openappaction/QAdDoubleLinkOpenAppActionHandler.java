/*
 * Open-app handler variant that judges whether the app can be opened from the package action URL,
 * and forces the open-failed fallback flag when parsing is needed. checkAppCanBeOpen fills in a
 * missing app name from that URL before asking whether the app is installed. isOpenAppValid
 * requires the whole chain, down to a non-empty package action URL.
 */
package com.tencent.qqlive.qadreport.adaction.openappaction;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;

public class QAdDoubleLinkOpenAppActionHandler extends QAdOpenAppActionHandler {

    public QAdDoubleLinkOpenAppActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    @Override
    protected boolean checkAppCanBeOpen() {
        AdOpenAppItem adOpenAppItem = qadCoreActionInfo.adActionItem.adOpenApp;
        String nativeUrl;

        // Without an open-app item or package action there is no URL to check, so the app is
        // treated as not openable.
        if ((adOpenAppItem == null)
                || (adOpenAppItem.packageAction == null)) {
            return false;
        }
        nativeUrl = adOpenAppItem.packageAction.url;

        if (TextUtils.isEmpty(adOpenAppItem.appName)) {
            // The derived name is written onto the shared open-app item, so later readers of
            // adOpenApp see it too.
            adOpenAppItem.appName = OpenAppUtil.getAppNameFromUrl(mContext, adOpenAppItem.packageAction.url);
        }

        return OpenAppUtil.isAppInstall(mContext, nativeUrl);
    }

    @Override
    protected boolean isOpenAppValid(QAdReportBaseInfo reportInfo) {
        if (reportInfo == null || qadCoreActionInfo == null
                || qadCoreActionInfo.adActionItem == null || qadCoreActionInfo.adActionItem.adOpenApp == null
                || (qadCoreActionInfo.adActionItem.adOpenApp.packageAction == null)
                || TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adOpenApp.packageAction.url)) {
            return false;
        }
        return true;
    }


    @Override
    protected void doClickWhenNeedParse(QAdReportBaseInfo reportInfo, ReportListener reportListener) {
        // The flag is set on the shared action info before delegating, so the parent's parse path
        // reads it as true.
        this.qadCoreActionInfo.useOpenFailedAction = true;
        super.doClickWhenNeedParse(reportInfo, reportListener);
    }

}
