/*
 * Carries a follow-list query as a JCE struct: userId at tag 0, four int options at tags 1 to 4,
 * and a pageContext string at tag 5. Only userId is required on decode, and writeTo always writes
 * every field except a null pageContext.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QueryDokiFollowListRequest extends JceStruct {
    public int dokiType = 0;
    public int needFollowState = 0;
    public String pageContext = "";
    public int scene = 0;
    public int sortFlag = 0;
    public String userId = "";

    public QueryDokiFollowListRequest() {
    }

    /**
     * Parameter order equals tag order, from userId at tag 0 to pageContext at tag 5, not the
     * alphabetical field order.
     */
    public QueryDokiFollowListRequest(String userId, int dokiType, int sortFlag, int scene, int needFollowState, String pageContext) {
        this.userId = userId;
        this.dokiType = dokiType;
        this.sortFlag = sortFlag;
        this.scene = scene;
        this.needFollowState = needFollowState;
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream out) {
        // userId has no null check, consistent with tag 0 being required in readFrom.
        out.write(this.userId, 0);
        out.write(this.dokiType, 1);
        out.write(this.sortFlag, 2);
        out.write(this.scene, 3);
        out.write(this.needFollowState, 4);
        if (this.pageContext != null) {
            out.write(this.pageContext, 5);
        }
    }

    public void readFrom(JceInputStream _jis) {
        this.userId = _jis.readString(0, true);
        // Each optional int uses its current value as fallback, so omitted options stay 0 on a new
        // instance.
        this.dokiType = _jis.read(this.dokiType, 1, false);
        this.sortFlag = _jis.read(this.sortFlag, 2, false);
        this.scene = _jis.read(this.scene, 3, false);
        this.needFollowState = _jis.read(this.needFollowState, 4, false);
        this.pageContext = _jis.readString(5, false);
    }
}
