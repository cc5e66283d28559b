/*
 * Converts a protobuf share item into the JCE AdShareItem, copying the texts and URLs and deriving
 * shareFromH5 from data_source. It returns null when the message is null or sharing is explicitly
 * disabled.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.protocol.pb.AdShareItem;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

class AdShareItemConverter implements JCEConverter<AdShareItem, com.tencent.qqlive.ona.protocol.jce.AdShareItem> {

    /**
     * data_source values: 1 means the share data comes from H5. Any other value, including 2,
     * leaves shareFromH5 false.
     */
    private static final int SHARE_FROM_H5 = 1;
    private static final int SHARE_FROM_REMOTE = 2;

    @Override
    public com.tencent.qqlive.ona.protocol.jce.AdShareItem convert(AdShareItem message) {
        if (message == null) {
            return null;
        }
        // Only an explicit false stops conversion. A null share_enable still produces an item.
        if (message.share_enable != null && !message.share_enable) {
            return null;
        }

        com.tencent.qqlive.ona.protocol.jce.AdShareItem targetAdShareItem = new com.tencent.qqlive.ona.protocol.jce.AdShareItem();
        targetAdShareItem.shareEnable = QAdPBParseUtils.toBoolean(message.share_enable);
        targetAdShareItem.shareImgUrl = message.share_img_url;
        targetAdShareItem.shareSubtitle = message.share_subtitle;
        targetAdShareItem.shareTitle = message.share_title;
        targetAdShareItem.shareUrl = message.share_url;
        targetAdShareItem.sharePage = message.share_page;
        // For example, data_source 1 gives true, while 2 or a missing value gives false.
        targetAdShareItem.shareFromH5 = QAdPBParseUtils.toInt(message.data_source) == SHARE_FROM_H5;

        return targetAdShareItem;
    }
}
