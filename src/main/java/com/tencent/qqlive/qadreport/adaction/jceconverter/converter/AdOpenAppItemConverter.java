/*
 * Builds a JCE AdOpenAppItem from a protobuf open-app action. It fills a shifted failed-action
 * code, the nested download item converted through JCEConvertManager, and a PackageAction holding
 * the open URL and clipboard string.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdOpenAppAction;
import com.tencent.qqlive.protocol.pb.AdOpenAppFailedAction;
import com.tencent.qqlive.qadreport.adaction.jceconverter.JCEConvertManager;

class AdOpenAppItemConverter implements JCEConverter<AdOpenAppAction, AdOpenAppItem>{

    @Override
    public AdOpenAppItem convert(AdOpenAppAction pbAction) {
        if (pbAction == null) {
            return null;
        }
        AdOpenAppItem adOpenAppItem = new AdOpenAppItem();
        adOpenAppItem.openFailedAction = convertOpenFailedAction(pbAction.open_failed_action);
        adOpenAppItem.downloadItem = JCEConvertManager.get().convert(pbAction.download_item);
        PackageAction packageAction = new PackageAction();
        packageAction.coordinatesStr = pbAction.clipboard_str;
        packageAction.url = pbAction.open_url;
        adOpenAppItem.packageAction = packageAction;
        // Package and app name come from the nested download item and become empty strings when
        // that item is absent.
        adOpenAppItem.packageName = pbAction.download_item != null ? pbAction.download_item.package_name : "";
        adOpenAppItem.appName = pbAction.download_item != null ? pbAction.download_item.app_name : "";
        return adOpenAppItem;
    }

    /**
     * Shifts the enum's numeric value down by one, so value 1 becomes 0 and value 3 becomes 2. A
     * null action also becomes 0.
     */
    private int convertOpenFailedAction(AdOpenAppFailedAction pbOpenFailedAction) {
        return pbOpenFailedAction != null ? (pbOpenFailedAction.getValue() - 1) : 0;
    }
}
