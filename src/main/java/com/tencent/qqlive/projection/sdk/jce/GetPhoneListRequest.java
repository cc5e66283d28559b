/*
 * JCE request with a single int version under tag 0, always written; on read the current value is
 * the default, so a missing tag keeps 0 or whatever was set before.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

final public class GetPhoneListRequest extends JceStruct {
    public int version = 0;

    public GetPhoneListRequest() {
    }

    public GetPhoneListRequest(int version) {
        this.version = version;
    }


    @Override
    public void writeTo(JceOutputStream jce) {
        jce.write(this.version, 0);
    }


    @Override
    public void readFrom(JceInputStream jce) {
        this.version = jce.read(version, 0, false);
    }


}
