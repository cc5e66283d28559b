/*
 * Mutable parameter holder that a caller fills before a download: video id, format, charge and DRM
 * flags, a record type and a map of extra request parameters. The constructor sets the three
 * required values and an empty HashMap. Everything else is set through setters afterwards;
 * globalId starts as an empty string rather than null, and isDrm starts false.
 */
package com.tencent.qqlive.modules.vb.offlinedownload.export;

import java.util.HashMap;
import java.util.Map;

/**
 * 外部传递的参数
 */
public class VBDownloadParam {
    protected String globalId = "";

    protected String vid;

    //清晰度
    protected String format;

    //收费信息
    protected boolean isCharge;

    //是否是drm视频
    protected boolean isDrm = false;

    //记录类型 normal,preparation. 默认normal
    protected int mRecordType = RECORD_TYPE_NORMAL;
    public static final int RECORD_TYPE_NORMAL = 1;
    public static final int RECORD_TYPE_PREPARATION = 2;

    public enum RecordType {
        RECORD_TYPE_ENUM_NORMAL,
        RECORD_TYPE_ENUM_PREPARATION
    }

    //额外的请求参数
    protected Map<String, String> mRequestExtParamMap;

    public VBDownloadParam(String vid, String format, boolean isCharge) {
        this.vid = vid;
        this.format = format;
        this.isCharge = isCharge;
        mRequestExtParamMap = new HashMap<>();
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }


    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public boolean isCharge() {
        return isCharge;
    }


    public boolean isDrm() {
        return isDrm;
    }

    public void setDrm(boolean drm) {
        isDrm = drm;
    }

    public String getGlobalId() {
        return globalId;
    }

    /**
     * Translates the public enum into the stored int, so the NORMAL enum becomes 1 and the
     * PREPARATION enum becomes 2. The default branch leaves the current value unchanged, and
     * passing null throws NullPointerException at the switch.
     */
    public void setRecordType(RecordType type) {
        switch(type) {
            case RECORD_TYPE_ENUM_NORMAL:
                mRecordType = RECORD_TYPE_NORMAL;
                break;
            case RECORD_TYPE_ENUM_PREPARATION:
                mRecordType = RECORD_TYPE_PREPARATION;
                break;
            default:
                break;
        }
    }

    public int getRecordType() {
        return mRecordType;
    }

    /**
     * The map is stored and returned by reference, so entries added through the getter land in
     * this param directly. Passing null here replaces the constructor's empty map with null.
     */
    public void setRequestExtParamMap(Map<String, String> map) {
        mRequestExtParamMap = map;
    }

    public Map<String, String> getRequestExtParamMap() {
        return mRequestExtParamMap;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
