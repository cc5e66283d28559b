/*
 * Carries the reply to a session creation: an error code and message, then optional user data and
 * public session info as nested structs, at JCE tags 0 to 3. The code and message are always
 * written and are required when read. The two structs are written only when non-null and are read
 * back using static templates as type hints.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CreateSessionResponse extends JceStruct {
    /**
     * Type templates for tags 2 and 3, built once in the static block and shared across instances.
     */
    static UserInfo cache_userInfo;
    static SessionPublicInfo cache_publicInfo;
    public int errCode;
    public String errMsg;
    public UserInfo userInfo;
    public SessionPublicInfo publicInfo;

    static {
        cache_userInfo = new UserInfo();
        cache_publicInfo = new SessionPublicInfo();
    }

    public CreateSessionResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.userInfo = null;
        this.publicInfo = null;
    }

    /**
     * Defaults are set first and then replaced by every argument, so null structs remain null and
     * writeTo omits them.
     */
    public CreateSessionResponse(int errCode, String errMsg, UserInfo userInfo, SessionPublicInfo publicInfo) {
        this.errCode = 0;
        this.errMsg = "";
        this.userInfo = null;
        this.publicInfo = null;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.userInfo = userInfo;
        this.publicInfo = publicInfo;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // errMsg has no null check and is paired with the required read of tag 1, so it is
        // expected to be non-null when writing.
        jceOutputStream.write(this.errMsg, 1);
        if (this.userInfo != null) {
            jceOutputStream.write(this.userInfo, 2);
        }
        if (this.publicInfo != null) {
            jceOutputStream.write(this.publicInfo, 3);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are required, so decoding a stream that lacks either is an error. Missing
        // tags 2 or 3 are allowed.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
        this.userInfo = (UserInfo) jceInputStream.read(cache_userInfo, 2, false);
        this.publicInfo = (SessionPublicInfo) jceInputStream.read(cache_publicInfo, 3, false);
    }
}
