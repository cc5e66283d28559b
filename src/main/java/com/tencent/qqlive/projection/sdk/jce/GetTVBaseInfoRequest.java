/*
 * JCE request made of three strings, tvGuid, tvSkey and tvQua, under tags 0 to 2. writeTo skips
 * any that are null, and readFrom assigns readString's result for each tag, so the "" initial
 * values are not kept as fallbacks.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

final public class GetTVBaseInfoRequest extends JceStruct {
    public String tvGuid = "";
    public String tvSkey = "";
    public String tvQua = "";

    public GetTVBaseInfoRequest() {
    }

    public GetTVBaseInfoRequest(String tvGuid, String tvSkey, String tvQua) {
        this.tvGuid = tvGuid;
        this.tvSkey = tvSkey;
        this.tvQua = tvQua;
    }


    @Override
    public void writeTo(JceOutputStream jce) {
        if (this.tvGuid != null) {
            jce.write(this.tvGuid, 0);
        }
        if (this.tvSkey != null) {
            jce.write(this.tvSkey, 1);
        }
        if (this.tvQua != null) {
            jce.write(this.tvQua, 2);
        }
    }


    @Override
    public void readFrom(JceInputStream jce) {
        this.tvGuid = jce.readString(0, false);
        this.tvSkey = jce.readString(1, false);
        this.tvQua = jce.readString(2, false);
    }


}
