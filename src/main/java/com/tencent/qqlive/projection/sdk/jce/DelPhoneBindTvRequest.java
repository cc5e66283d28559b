/*
 * JCE request holding one version string under tag 0; writeTo omits it when null, and readFrom
 * takes readString's result without falling back to the "" initial value.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

final public class DelPhoneBindTvRequest extends JceStruct {
    public String version = "";

    public DelPhoneBindTvRequest() {
    }

    public DelPhoneBindTvRequest(String version) {
        this.version = version;
    }


    @Override
    public void writeTo(JceOutputStream jce) {
        if (this.version != null) {
            jce.write(this.version, 0);
        }
    }


    @Override
    public void readFrom(JceInputStream jce) {
        this.version = jce.readString(0, false);
    }


}
