/*
 * Holds a reply made of an error code, a message and a list of user session entries on JCE tags 0
 * to 2. The code and message are required, and the list is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetUserSessionsResponse extends JceStruct {
    /**
     * This is a static, one-element template shared by every instance. It tells the reader to
     * decode tag 2 as UserSessionInfo elements.
     */
    static ArrayList<UserSessionInfo> cache_userSessionInfos;
    public int errCode = 0;
    public String errMsg = "";
    public ArrayList<UserSessionInfo> userSessionInfos = null;

    public GetUserSessionsResponse(int errCode, String errMsg, ArrayList<UserSessionInfo> userSessionInfos) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.userSessionInfos = userSessionInfos;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // errMsg is written without a null check, and readFrom requires tag 1.
        jceOutputStream.write(this.errMsg, 1);
        if (this.userSessionInfos != null) {
            jceOutputStream.write(this.userSessionInfos, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
        // The list is only present when it was non-null at write time, hence the optional read.
        this.userSessionInfos = (ArrayList) jceInputStream.read((Object) cache_userSessionInfos, 2, false);
    }

    public GetUserSessionsResponse() {
    }

    static {
        cache_userSessionInfos = new ArrayList();
        cache_userSessionInfos.add(new UserSessionInfo());
    }
}
