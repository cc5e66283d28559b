/*
 * Describes one download. The vid, format and charge flag are fixed when the object is built. The
 * global id, DRM flag, record type and extra request parameters are optional and set afterwards.
 * The record type starts as normal and is read back as its stored int, not as the enum.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

import java.util.Map;

/**
 * What to download: a video in one format, with its charge flag and request parameters.
 */
public class TVKDownloadParam {

    /** The kind of record a download makes; value is what the record stores. */
    public enum RecordType {
        RECORD_TYPE_ENUM_NORMAL(0),
        RECORD_TYPE_ENUM_PREPARATION(2);

        private final int value;

        RecordType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final String vid;
    private final String format;
    private final boolean isCharge;
    private String globalId;
    private boolean isDrm;
    /**
     * A param never given a type reports 0 from getRecordType.
     */
    private RecordType recordType = RecordType.RECORD_TYPE_ENUM_NORMAL;
    private Map<String, String> requestExtParamMap;

    public TVKDownloadParam(String vid, String format, boolean isCharge) {
        this.vid = vid;
        this.format = format;
        this.isCharge = isCharge;
    }

    public String getVid() {
        return vid;
    }

    public String getFormat() {
        return format;
    }

    public boolean isCharge() {
        return isCharge;
    }

    public String getGlobalId() {
        return globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public boolean isDrm() {
        return isDrm;
    }

    public void setDrm(boolean drm) {
        isDrm = drm;
    }

    /** The record type's stored value. */
    public int getRecordType() {
        // For example, a preparation record returns 2 and a normal one returns 0.
        return recordType.getValue();
    }

    public void setRecordType(RecordType recordType) {
        // A null type is ignored and the previous one is kept, so recordType is never null and
        // getRecordType cannot fail.
        if (recordType != null) {
            this.recordType = recordType;
        }
    }

    public Map<String, String> getRequestExtParamMap() {
        return requestExtParamMap;
    }

    public void setRequestExtParamMap(Map<String, String> requestExtParamMap) {
        // The map is stored as given, not copied, so later edits the caller makes to it show
        // through the getter.
        this.requestExtParamMap = requestExtParamMap;
    }
}
