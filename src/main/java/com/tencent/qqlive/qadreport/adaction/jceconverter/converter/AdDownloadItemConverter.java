/*
 * Copies a protobuf download action into a JCE AdDownloadItem. Boolean and integer fields pass
 * through QAdPBParseUtils, and the download type and install reminder fall back to 0 or null when
 * absent. The download URL is wrapped in its own AdUrlItem.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.ona.protocol.jce.RemindInstallItem;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdDownloadReminder;
import com.tencent.qqlive.protocol.pb.AdDownloadType;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

class AdDownloadItemConverter implements JCEConverter<AdDownloadAction, AdDownloadItem> {

    @Override
    public AdDownloadItem convert(AdDownloadAction pbDownloadAction) {
        if (pbDownloadAction == null) {
            return null;
        }
        AdDownloadItem downloadItem = new AdDownloadItem();
        downloadItem.appIconUrl = pbDownloadAction.app_icon_url;
        downloadItem.appName = pbDownloadAction.app_name;
        downloadItem.packageName = pbDownloadAction.package_name;
        downloadItem.autoDownload = QAdPBParseUtils.toBoolean(pbDownloadAction.auto_download);
        downloadItem.autoInstall = QAdPBParseUtils.toBoolean(pbDownloadAction.auto_install);
        downloadItem.channelId = pbDownloadAction.channel_id;
        downloadItem.versionCode = QAdPBParseUtils.toInt(pbDownloadAction.version_code);

        AdDownloadType adDownloadType = pbDownloadAction.download_type;
        // The JCE field keeps the PB enum's numeric value unchanged, and null becomes 0.
        downloadItem.downloadType = (adDownloadType != null) ? adDownloadType.getValue() : 0;

        // urlItem is always created, even when download_url is null, so it is non-null whenever
        // the input is.
        AdUrlItem adUrlItem = new AdUrlItem();
        adUrlItem.url = pbDownloadAction.download_url;
        downloadItem.urlItem = adUrlItem;
        downloadItem.remindInstallItem = convertReminder(pbDownloadAction.reminder);
        return downloadItem;
    }

    /**
     * Returns null for a null reminder. An install type of true gives 1, while false or null gives
     * 0.
     */
    private RemindInstallItem convertReminder(AdDownloadReminder pbReminder) {
        if (pbReminder == null) {
            return null;
        }
        RemindInstallItem item = new RemindInstallItem();
        item.remindInstallType = (pbReminder.remind_install_type != null && pbReminder.remind_install_type) ? 1 : 0;
        // remind_time is narrowed with intValue, and null becomes 0.
        item.remindTime = (pbReminder.remind_time != null) ? pbReminder.remind_time.intValue() : 0;
        item.remindTitle = pbReminder.remind_title;
        return item;
    }
}
