/*
 * Carries two strings through the JCE tag-based binary format, the response cookie under tag 0 and
 * adxResponse under tag 1; readFrom and writeTo must keep these tag numbers matched for a round
 * trip to work.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdSdkResponseInfo extends JceStruct {
    public String responseCookie = "";
    public String adxResponse = "";

    public AdSdkResponseInfo() {
    }

    public AdSdkResponseInfo(String responseCookie, String adxResponse) {
        this.responseCookie = responseCookie;
        this.adxResponse = adxResponse;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.responseCookie = jceInputStream.readString(0, false);
        this.adxResponse = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null field is left out of the stream, so its tag is simply absent when it is read
        // back.
        if (this.responseCookie != null) {
            jceOutputStream.write(this.responseCookie, 0);
        }
        if (this.adxResponse != null) {
            jceOutputStream.write(this.adxResponse, 1);
        }
    }
}
