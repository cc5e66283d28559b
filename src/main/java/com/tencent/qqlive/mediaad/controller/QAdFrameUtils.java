/*
 * Turns anchor ad data into log text. printTime converts milliseconds to minutes and seconds,
 * anchorItemToString joins an item's type, time range, anchor fields and template view types into
 * one line, and printAdAnchorList logs one such line per anchor under a header.
 */
package com.tencent.qqlive.mediaad.controller;

import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.EAdInsideViewType;
import com.tencent.qqlive.ona.protocol.jce.EAdType;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.List;

public class QAdFrameUtils {
    /**
     * Milliseconds become unpadded minutes:seconds, for example 125000 gives 125 seconds and so
     * "2:5". Fractions of a second are dropped, so 999 gives "0:0", and zero or negative input
     * gives an empty string.
     */
    public static String printTime(int time) {
        String text = "";
        if (time > 0) {
            time = time / 1000;
            text = time / 60 + ":" + time % 60;
        }
        return text;
    }

    public static String anchorItemToString(AdAnchorItem anchorItem) {

        // A null item yields an empty string, so printAdAnchorList still logs a line for it.
        if (anchorItem == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        // anchorItem
        stringBuilder.append("anchorItem:adType = " + anchorItem.adType);

        EAdType type = EAdType.convert(anchorItem.adType);
        // The readable type name is appended only when convert recognises the code; the raw number
        // is always present.
        if (type != null) {
            stringBuilder.append(", adTypeName = " + type.toString());
        }

        if (anchorItem.pointItem != null) {
            stringBuilder.append(", rangeBegin = " + printTime(anchorItem.pointItem.rangeBegin));
            stringBuilder.append(", rangeEnd = " + printTime(anchorItem.pointItem.rangeEnd));
            stringBuilder.append(", needReplace = " + anchorItem.pointItem.needReplace);
            stringBuilder.append(", anchorTime = " + printTime(anchorItem.pointItem.anchorTime));
            stringBuilder.append(", anchorId = " + anchorItem.pointItem.anchorId);
        }

        // templetItem
        if (anchorItem.templetItemList != null && anchorItem.templetItemList.size() > 0) {
            // Each template adds its own entry, so several templates repeat the eAdInsideViewType
            // key, and templates with unknown view types add nothing.
            for (AdTempletItem adTempletItem : anchorItem.templetItemList) {
                EAdInsideViewType viewType = EAdInsideViewType.convert(adTempletItem.viewType);
                if (viewType != null) {
                    stringBuilder.append(", eAdInsideViewType = " + viewType.toString());
                }
            }
        }

        return stringBuilder.toString();
    }

    public static void printAdAnchorList(String tag, List<AdAnchorItem> adAnchorList) {
        // A list that Utils.isEmpty rejects logs nothing, not even the header line.
        if (Utils.isEmpty(adAnchorList)) {
            return;
        }
        QAdLog.i(tag, "printAdAnchorList");
        for (AdAnchorItem adAnchorItem : adAnchorList) {
            QAdLog.i(tag, QAdFrameUtils.anchorItemToString(adAnchorItem));
        }
    }
}
