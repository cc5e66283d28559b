/*
 * Wraps a SessionInfo together with the first and last message ids, plus the operator and time for
 * joining and for leaving, encoded as JCE tags 0 to 6. sessionInfo is required on read and written
 * without a null check. The other references are written only when non-null, and the two long
 * times are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SessionPrivateInfo extends JceStruct {
    /**
     * Two distinct UserInfo templates back tags 3 and 5, and cache_sessionInfo makes tag 0 decode
     * through SessionInfo.readFrom, where sessionId is required as well.
     */
    static UserInfo cache_joinOperator = new UserInfo();
    static UserInfo cache_leaveOperator = new UserInfo();
    static SessionInfo cache_sessionInfo = new SessionInfo();
    public UserInfo joinOperator = null;
    public long joinTime = 0;
    public String lastMsgId = "";
    public SessionInfo sessionInfo = null;
    public String firstMsgId = "";
    public long leaveTime = 0;
    public UserInfo leaveOperator = null;

    public SessionPrivateInfo(SessionInfo sessionInfo, String lastMsgId, String firstMsgId, UserInfo joinOperator, long joinTime, UserInfo leaveOperator, long leaveTime) {
        this.sessionInfo = sessionInfo;
        this.lastMsgId = lastMsgId;
        this.firstMsgId = firstMsgId;
        this.joinOperator = joinOperator;
        this.joinTime = joinTime;
        this.leaveOperator = leaveOperator;
        this.leaveTime = leaveTime;
    }

    public SessionPrivateInfo() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sessionInfo, 0);
        if (this.lastMsgId != null) {
            jceOutputStream.write(this.lastMsgId, 1);
        }
        if (this.firstMsgId != null) {
            jceOutputStream.write(this.firstMsgId, 2);
        }
        if (this.joinOperator != null) {
            jceOutputStream.write(this.joinOperator, 3);
        }
        jceOutputStream.write(this.joinTime, 4);
        if (this.leaveOperator != null) {
            jceOutputStream.write(this.leaveOperator, 5);
        }
        jceOutputStream.write(this.leaveTime, 6);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Reading this struct therefore needs both the outer tag 0 and the nested sessionId inside
        // it to be present.
        this.sessionInfo = (SessionInfo) jceInputStream.read(cache_sessionInfo, 0, true);
        this.lastMsgId = jceInputStream.readString(1, false);
        this.firstMsgId = jceInputStream.readString(2, false);
        this.joinOperator = (UserInfo) jceInputStream.read(cache_joinOperator, 3, false);
        // joinTime and leaveTime fall back to their current values, 0 on a fresh instance, when
        // their tags are absent.
        this.joinTime = jceInputStream.read(this.joinTime, 4, false);
        this.leaveOperator = (UserInfo) jceInputStream.read(cache_leaveOperator, 5, false);
        this.leaveTime = jceInputStream.read(this.leaveTime, 6, false);
    }
}
