/*
 * JCE request with a single int version under tag 0, always written; readFrom passes the current
 * value as the default, so an absent tag keeps it unchanged.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

final public class GetTvListRequest extends JceStruct {
    public int version = 0;

    public GetTvListRequest() {
    }

    public GetTvListRequest(int version) {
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
