/*
 * Defines the wire numbers for what follows a failed app open: 0 unknown, 1 none, 2 to webview and
 * 3 to download. It is the type of AdOpenAppAction's field 3, whose decoder keeps numbers outside
 * this set as unknown varints.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdOpenAppFailedAction implements WireEnum {
    AD_OPEN_APP_FAILED_ACTION_UNKNOWN(0),

    AD_OPEN_APP_FAILED_ACTION_NONE(1),

    AD_OPEN_APP_FAILED_ACTION_TO_WEBVIEW(2),

    AD_OPEN_APP_FAILED_ACTION_TO_DOWNLOAD(3);

    public static final ProtoAdapter<AdOpenAppFailedAction> ADAPTER = ProtoAdapter.newEnumAdapter(AdOpenAppFailedAction.class);

    private final int value;

    AdOpenAppFailedAction(int value) {
        this.value = value;
    }

    /**
     * A number outside 0 to 3 returns null; the enum adapter then reports it as not found, which
     * AdOpenAppAction's decoder catches.
     */
    public static AdOpenAppFailedAction fromValue(int value) {
        switch (value) {
            case 0: return AD_OPEN_APP_FAILED_ACTION_UNKNOWN;
            case 1: return AD_OPEN_APP_FAILED_ACTION_NONE;
            case 2: return AD_OPEN_APP_FAILED_ACTION_TO_WEBVIEW;
            case 3: return AD_OPEN_APP_FAILED_ACTION_TO_DOWNLOAD;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
