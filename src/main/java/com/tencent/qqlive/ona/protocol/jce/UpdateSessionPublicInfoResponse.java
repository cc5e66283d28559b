/*
 * Reply carrying errCode and errMsg at tags 0 and 1, both written unconditionally and required on
 * read. It also holds an optional SessionPublicInfo at tag 2, which is skipped when null and
 * decoded through the cache_publicInfo prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UpdateSessionPublicInfoResponse extends JceStruct {
    static SessionPublicInfo cache_publicInfo = new SessionPublicInfo();
    public int errCode = 0;
    public String errMsg = "";
    public SessionPublicInfo publicInfo = null;

    public UpdateSessionPublicInfoResponse() {
    }

    public UpdateSessionPublicInfoResponse(int errCode, String errMsg, SessionPublicInfo publicInfo) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.publicInfo = publicInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // errMsg has no null guard, unlike publicInfo, matching its required status at tag 1.
        jceOutputStream.write(this.errMsg, 1);
        if (this.publicInfo != null) {
            jceOutputStream.write(this.publicInfo, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
        this.publicInfo = (SessionPublicInfo) jceInputStream.read(cache_publicInfo, 2, false);
    }
}
