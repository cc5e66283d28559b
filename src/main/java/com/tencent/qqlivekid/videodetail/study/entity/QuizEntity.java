/*
 * Holds the identifiers and metadata of one quiz item as a Serializable value. The item id can
 * come either from its own field or from an attached cache wrapper.
 */
package com.tencent.qqlivekid.videodetail.study.entity;

import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;

import java.io.Serializable;

public class QuizEntity implements Serializable {

    private static final long serialVersionUID = 2215796966903651311L;
    public String            cmd;
    public String            xitemid;
    public String            contestid;
    public String            xshareid;
    public String            xworkid;
    public String            from;
    public long              time;
    public long              id;
    public FingerCacheItemWrapper wrapper;

    /**
     * Prefers the explicit xitemid and falls back to the wrapper's id; returns null when both are
     * missing.
     */
    public String getXitemid() {
        if (xitemid != null) {
            return xitemid;
        }
        if (wrapper != null) {
            return wrapper.getXItemId();
        }
        return null;
    }
}
