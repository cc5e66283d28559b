/*
 * Wraps a single SessionPublicInfo at tag 0. It is written without a null check, required on read,
 * and decoded through the cache_publicInfo type prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UpdateSessionPublicInfoRequest extends JceStruct {
    static SessionPublicInfo cache_publicInfo = new SessionPublicInfo();
    public SessionPublicInfo publicInfo = null;

    public UpdateSessionPublicInfoRequest() {
    }

    /**
     * The given info is kept by reference.
     */
    public UpdateSessionPublicInfoRequest(SessionPublicInfo publicInfo) {
        this.publicInfo = publicInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.publicInfo, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.publicInfo = (SessionPublicInfo) jceInputStream.read(cache_publicInfo, 0, true);
    }
}
