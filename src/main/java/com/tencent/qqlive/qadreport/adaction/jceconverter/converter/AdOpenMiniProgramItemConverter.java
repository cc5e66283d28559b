/*
 * Maps the protobuf mini-program open action onto the JCE AdOpenMiniProgramItem used by action
 * handlers, returning null for a null message.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.protocol.pb.AdOpenWxProgramAction;

class AdOpenMiniProgramItemConverter implements JCEConverter<AdOpenWxProgramAction, AdOpenMiniProgramItem> {

    @Override
    public AdOpenMiniProgramItem convert(AdOpenWxProgramAction message) {
        // A non-null message always yields an item whose urlItem is a fresh AdUrlItem, so readers
        // need not null-check urlItem on converted items.
        if (message == null) {
            return null;
        }
        AdOpenMiniProgramItem targetAdOpenMiniProgramItem = new AdOpenMiniProgramItem();
        targetAdOpenMiniProgramItem.urlItem = new AdUrlItem();
        targetAdOpenMiniProgramItem.appName = message.app_name;
        targetAdOpenMiniProgramItem.urlItem.url = message.open_url;
        targetAdOpenMiniProgramItem.adTraceData = message.ad_trace_data;

        // A missing disable_dialog maps to false, so the dialog path is taken unless the message
        // sets it to true.
        if (message.disable_dialog != null) {
            targetAdOpenMiniProgramItem.disableDialog = message.disable_dialog;
        } else {
            targetAdOpenMiniProgramItem.disableDialog = false;
        }
        targetAdOpenMiniProgramItem.token = message.token;
        return targetAdOpenMiniProgramItem;
    }
}
