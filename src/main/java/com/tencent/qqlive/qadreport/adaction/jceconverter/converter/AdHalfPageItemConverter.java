/*
 * Converts a protobuf half-page item into its JCE form, narrowing the delay close time to int and
 * the display type to a 0-or-1 code. A null input returns null.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.protocol.pb.AdHalfPageDisplayType;
import com.tencent.qqlive.protocol.pb.AdHalfPageItem;

class AdHalfPageItemConverter implements JCEConverter<AdHalfPageItem,com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem> {
    @Override
    public com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem convert(AdHalfPageItem pbHalfPage) {
        if (pbHalfPage == null) {
            return null;
        }
        com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem item = new com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem();
        item.delayCloseTime = convertCloseTime(pbHalfPage.delay_close_time);
        item.displayType = convertDisplayType(pbHalfPage.display_type);
        return item;
    }

    /**
     * The Long is narrowed with intValue, so a value outside int range keeps only its low 32 bits,
     * and null becomes 0.
     */
    private int convertCloseTime(Long pbCloseTime) {
        return pbCloseTime != null ? pbCloseTime.intValue() : 0;
    }

    /**
     * Only red rain maps to 1; default, null and any other display type map to 0.
     */
    private int convertDisplayType(AdHalfPageDisplayType pbDisplayType) {
        if (pbDisplayType == null) {
            return 0;
        }
        switch (pbDisplayType) {
            case AD_HALF_PAGE_DISPLAY_TYPE_DEFAULT:
                return 0;
            case AD_HALF_PAGE_DISPLAY_TYPE_RED_RAIN:
                return 1;
            default:
                return 0;
        }
    }
}
