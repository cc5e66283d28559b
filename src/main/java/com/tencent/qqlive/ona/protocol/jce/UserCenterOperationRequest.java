/*
 * Request body carrying an imei string, a carrier number and a request type as JCE tags 0 to 2.
 * Every tag is read as optional, and the primitive reads pass the current values as defaults.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterOperationRequest extends JceStruct {
    public int carrier;
    public String imei;
    public int requestType;

    public UserCenterOperationRequest() {
        this.imei = "";
        // carrier starts at -1 and requestType at 0, and these are the values writeTo sends when
        // the caller sets nothing.
        this.carrier = -1;
        this.requestType = 0;
    }

    public UserCenterOperationRequest(final String imei, final int carrier, final int requestType) {
        this.imei = "";
        this.carrier = -1;
        this.requestType = 0;
        this.imei = imei;
        this.carrier = carrier;
        this.requestType = requestType;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // imei is the only field that can be dropped: a null value leaves tag 0 out, while tags 1
        // and 2 are always written.
        if (this.imei != null) {
            jceOutputStream.write(this.imei, 0);
        }
        jceOutputStream.write(this.carrier, 1);
        jceOutputStream.write(this.requestType, 2);
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.imei = jceInputStream.readString(0, false);
        this.carrier = jceInputStream.read(this.carrier, 1, false);
        this.requestType = jceInputStream.read(this.requestType, 2, false);
    }
}
