/*
 * JCE reply that uses the same tags 0 to 2 as GetTVBaseInfoRequest for tvGuid, tvSkey and tvQua,
 * and adds tvName under tag 3 and tvQrcode under tag 4. Each string is written only when non-null,
 * in ascending tag order. Each is read back with readString, with no default, so writer and reader
 * must keep the same numbering.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

final public class GetTVBaseInfoResponse extends JceStruct {
    public String tvGuid = "";
    public String tvSkey = "";
    public String tvQua = "";
    public String tvName = "";
    public String tvQrcode = "";

    public GetTVBaseInfoResponse() {
    }

    public GetTVBaseInfoResponse(String tvGuid, String tvSkey, String tvQua, String tvName,
            String tvQrcode) {
        this.tvGuid = tvGuid;
        this.tvSkey = tvSkey;
        this.tvQua = tvQua;
        this.tvName = tvName;
        this.tvQrcode = tvQrcode;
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
        if (this.tvName != null) {
            jce.write(this.tvName, 3);
        }
        if (this.tvQrcode != null) {
            jce.write(this.tvQrcode, 4);
        }
    }


    @Override
    public void readFrom(JceInputStream jce) {
        this.tvGuid = jce.readString(0, false);
        this.tvSkey = jce.readString(1, false);
        this.tvQua = jce.readString(2, false);
        this.tvName = jce.readString(3, false);
        this.tvQrcode = jce.readString(4, false);
    }


}
