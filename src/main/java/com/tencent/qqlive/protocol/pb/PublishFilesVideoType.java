/*
 * Defines seven video states with fixed wire numbers 0 to 6. getValue returns a constant's number,
 * fromValue maps a number back, and ADAPTER lets Wire messages read and write the field as a
 * protobuf enum.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PublishFilesVideoType implements WireEnum {
    PUBLISHFILESVIDEO_TYPE_UPlOADING(0),
    PUBLISFILESHVIDEO_TYPE_UPLOADFAILED(1),
    PUBLISHFILESVIDEO_TYPE_VERIFYING(2),
    PUBLISHFILESVIDEO_TYPE_VERIFYFAILED(3),
    PUBLISHFILESVIDEO_TYPE_VERIFYSUCCESS(4),
    PUBLISHFILESVIDEO_TYPE_OLDVIDEO(5),
    PUBLISHFILESVIDEO_TYPE_ENCODE_FAILED(6),
    ;

    /**
     * Built from this enum's class, so the adapter's number-to-constant mapping stays tied to the
     * constants declared above.
     */
    public static final ProtoAdapter<PublishFilesVideoType> ADAPTER = ProtoAdapter.newEnumAdapter(PublishFilesVideoType.class);

    private final int value;

    private PublishFilesVideoType(int value) {
        this.value = value;
    }

    public static PublishFilesVideoType fromValue(int value) {
        switch (value) {
            case 0: return PUBLISHFILESVIDEO_TYPE_UPlOADING;
            case 1: return PUBLISFILESHVIDEO_TYPE_UPLOADFAILED;
            case 2: return PUBLISHFILESVIDEO_TYPE_VERIFYING;
            case 3: return PUBLISHFILESVIDEO_TYPE_VERIFYFAILED;
            case 4: return PUBLISHFILESVIDEO_TYPE_VERIFYSUCCESS;
            case 5: return PUBLISHFILESVIDEO_TYPE_OLDVIDEO;
            case 6: return PUBLISHFILESVIDEO_TYPE_ENCODE_FAILED;
            // Numbers outside 0 to 6 give null rather than an exception, so callers must check the
            // result.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
