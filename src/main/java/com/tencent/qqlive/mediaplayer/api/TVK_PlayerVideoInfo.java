/*
 * A serializable description of a video to play: vid, cid and a numeric videoType, plus several
 * string-to-string parameter maps. The constructors create the secondary and primary maps. The
 * custom and report maps are created on the first put, the extra map is replaced whole through its
 * setter, and nothing in this class assigns the tag map. Two transient fields, the context
 * reference and user data, are left out of serialization and are null after an object is read
 * back.
 */
package com.tencent.qqlive.mediaplayer.api;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TVK_PlayerVideoInfo implements Serializable {
    private static final long serialVersionUID = -374236133868823816L;
    private String vid;
    private Map<String, String> secondaryParams;
    private Map<String, String> extraParams;
    private int videoType;
    private String cid;
    private boolean isOffline;
    private Map<String, String> tagParams;
    /**
     * Transient and weak. It does not keep the context alive, and getContext returns null once the
     * referent is collected, after deserialization, or when it was never set.
     */
    private transient WeakReference<Object> contextRef;
    private transient Map<String, Object> userData;
    private Map<String, String> customParams;
    private Map<String, String> reportParams;
    private Map<String, String> primaryParams;

    public TVK_PlayerVideoInfo() {
        this.vid = "";
        this.cid = "";
        // The no-argument form uses empty strings rather than null for vid and cid, and videoType
        // 5. The three-argument form stores whatever it is given, null included.
        this.videoType = 5;
        initMaps();
    }

    public TVK_PlayerVideoInfo(int videoType, String vid, String cid) {
        this.videoType = videoType;
        this.vid = vid;
        this.cid = cid;
        initMaps();
    }

    /**
     * Shared by both constructors, so either way of construction starts offline = false with empty
     * secondary and primary maps.
     */
    private void initMaps() {
        this.isOffline = false;
        this.secondaryParams = new HashMap();
        this.primaryParams = new HashMap();
    }

    public void setUserData(Map<String, Object> userData) {
        this.userData = userData;
    }

    public Map<String, Object> getUserData() {
        return this.userData;
    }

    public void putCustomParam(String key, String value) {
        if (this.customParams == null) {
            this.customParams = new HashMap();
        }
        this.customParams.put(key, value);
    }

    public void removeCustomParam(String key) {
        if (this.customParams != null) {
            this.customParams.remove(key);
        }
    }

    /**
     * Returns defValue when the map was never created, the key is absent, or the key maps to null.
     * After putCustomParam("a","x"), getCustomParam("a","d") returns "x" and
     * getCustomParam("b","d") returns "d".
     */
    public String getCustomParam(String key, String defValue) {
        String value;
        if (this.customParams != null) {
            value = this.customParams.get(key);
        } else {
            value = null;
        }
        if (value != null) {
            defValue = value;
        }
        return defValue;
    }

    public void putReportParam(String key, String value) {
        if (this.reportParams == null) {
            this.reportParams = new HashMap();
        }
        this.reportParams.put(key, value);
    }

    /**
     * Null until the first putReportParam. After that it is the live map, so a caller's edits
     * change this object.
     */
    public Map<String, String> getReportParams() {
        return this.reportParams;
    }

    public void putPrimaryParam(String key, String value) {
        if (this.primaryParams == null) {
            this.primaryParams = new HashMap();
        }
        this.primaryParams.put(key, value);
    }

    public Map<String, String> getPrimaryParams() {
        return this.primaryParams;
    }

    /**
     * Same fallback rule as getCustomParam, applied to the primary map.
     */
    public String getPrimaryParam(String key, String defValue) {
        String value;
        if (this.primaryParams != null) {
            value = this.primaryParams.get(key);
        } else {
            value = null;
        }
        if (value != null) {
            defValue = value;
        }
        return defValue;
    }

    public Map<String, String> getSecondaryParams() {
        return this.secondaryParams;
    }

    public boolean isOffline() {
        return this.isOffline;
    }

    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getVideoType() {
        return this.videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Keeps the caller's map by reference, so later changes to it through either holder are seen
     * by both.
     */
    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public Map<String, String> getExtraParams() {
        return this.extraParams;
    }

    public Map<String, String> getTagParams() {
        return this.tagParams;
    }

    public Object getContext() {
        Object context = null;
        if (this.contextRef != null) {
            context = this.contextRef.get();
        }
        return context;
    }
}
