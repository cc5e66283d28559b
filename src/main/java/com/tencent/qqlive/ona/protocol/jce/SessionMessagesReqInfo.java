/*
 * Request parameters for fetching messages in one session: the session id, a page context string,
 * an isUpward flag, the last read id and the long values playTime and pushTime, encoded as JCE
 * tags 0 to 5. sessionId is the only required tag. The optional strings are skipped on write when
 * null, while numeric fields are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SessionMessagesReqInfo extends JceStruct {
    public int isUpward = 0;
    public String lastReadId = "";
    public String pageContext = "";
    public long playTime = 0;
    public long pushTime = 0;
    public String sessionId = "";

    public SessionMessagesReqInfo(String sessionId, String pageContext, int isUpward, String lastReadId, long playTime, long pushTime) {
        this.sessionId = sessionId;
        this.pageContext = pageContext;
        this.isUpward = isUpward;
        this.lastReadId = lastReadId;
        this.playTime = playTime;
        this.pushTime = pushTime;
    }

    public SessionMessagesReqInfo() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sessionId, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        // isUpward is an int, not a boolean, and it is written even when 0.
        jceOutputStream.write(this.isUpward, 2);
        if (this.lastReadId != null) {
            jceOutputStream.write(this.lastReadId, 3);
        }
        jceOutputStream.write(this.playTime, 4);
        jceOutputStream.write(this.pushTime, 5);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.sessionId = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.isUpward = jceInputStream.read(this.isUpward, 2, false);
        this.lastReadId = jceInputStream.readString(3, false);
        // Missing time tags leave the existing long values in place, so reading into a reused
        // instance can carry over earlier times.
        this.playTime = jceInputStream.read(this.playTime, 4, false);
        this.pushTime = jceInputStream.read(this.pushTime, 5, false);
    }
}
