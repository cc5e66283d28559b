/*
 * Request naming a user and a session, read as two required strings on JCE tags 0 (userId) and 1
 * (sessionId) and written back on the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RemoveSessionFriendRequest extends JceStruct
{

    public RemoveSessionFriendRequest()
    {
        userId = "";
        sessionId = "";
    }

    public RemoveSessionFriendRequest(String userId, String sessionId)
    {
        this.userId = userId;
        this.sessionId = sessionId;
    }

    public void readFrom(JceInputStream inputStream)
    {
        userId = inputStream.readString(0, true);
        sessionId = inputStream.readString(1, true);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        // Both strings are written without null checks, so both must be non-null before writeTo.
        outputStream.write(userId, 0);
        outputStream.write(sessionId, 1);
    }

    public String sessionId;
    public String userId;
}
