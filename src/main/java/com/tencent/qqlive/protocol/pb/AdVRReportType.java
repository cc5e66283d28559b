/*
 * A protobuf enum of report kinds, and each constant carries the integer used on the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdVRReportType implements WireEnum {
    AD_VR_REPORT_TYPE_UNKNOWN(0),

    AD_VR_REPORT_TYPE_COMMON_EXPOSURE_CLICK(1),

    AD_VR_REPORT_TYPE_HEADER_CLICK(2),

    AD_VR_REPORT_TYPE_ACTION_BTN_CLICK(3),

    AD_VR_REPORT_TYPE_POSTER_CLICK(4),

    AD_VR_REPORT_TYPE_COMMON_PLAY(5),

    AD_VR_REPORT_TYPE_COMMON_DOWNLOAD(6),

    AD_VR_REPORT_TYPE_SKIP_CLICK(7);

    public static final ProtoAdapter<AdVRReportType> ADAPTER = ProtoAdapter.newEnumAdapter(AdVRReportType.class);

    private final int value;

    /**
     * Stores the wire number that getValue() returns; the switch in fromValue mirrors these
     * numbers.
     */
    AdVRReportType(int value) {
        this.value = value;
    }

    /**
     * Reverse lookup from a wire integer. Values outside 0 to 7 give null, so a caller must check
     * the result before using it.
     */
    public static AdVRReportType fromValue(int value) {
        switch (value) {
            case 0: return AD_VR_REPORT_TYPE_UNKNOWN;
            case 1: return AD_VR_REPORT_TYPE_COMMON_EXPOSURE_CLICK;
            case 2: return AD_VR_REPORT_TYPE_HEADER_CLICK;
            case 3: return AD_VR_REPORT_TYPE_ACTION_BTN_CLICK;
            case 4: return AD_VR_REPORT_TYPE_POSTER_CLICK;
            case 5: return AD_VR_REPORT_TYPE_COMMON_PLAY;
            case 6: return AD_VR_REPORT_TYPE_COMMON_DOWNLOAD;
            case 7: return AD_VR_REPORT_TYPE_SKIP_CLICK;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
