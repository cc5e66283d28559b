/*
 * Carries the reply to a price request: an integer error code at tag 0 and two optional strings,
 * token at tag 1 and url_params at tag 2. Defaults come from the field initializers, which the
 * three-argument constructor replaces. writeTo omits any null string, and readFrom requires only
 * the error code, so either side can leave the strings out.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PriceCloudResponse extends JceStruct implements Cloneable {

    public int errCode = 0;
    public String token = "";
    public String url_params = "";

    public PriceCloudResponse() {
    }

    /**
     * The arguments are not checked; a null token or url_params is stored as is and later skipped
     * by writeTo.
     */
    public PriceCloudResponse(int errCode, String token, String url_params) {
        this.errCode = errCode;
        this.token = token;
        this.url_params = url_params;
    }

    public String className() {
        return "jce.PriceCloudResponse";
    }

    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.errCode, "errCode");
        displayer.display(this.token, "token");
        displayer.display(this.url_params, "url_params");
    }

    /**
     * Only url_params, the last field, gets false; errCode and token get true.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.errCode, true);
        displayer.displaySimple(this.token, true);
        displayer.displaySimple(this.url_params, false);
    }

    /**
     * errCode, token and url_params are compared in that order through JceUtil.equals, stopping at
     * the first mismatch.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else {
            PriceCloudResponse response = (PriceCloudResponse)other;
            return JceUtil.equals(this.errCode, response.errCode) && JceUtil.equals(this.token, response.token) && JceUtil.equals(this.url_params, response.url_params);
        }
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.PriceCloudResponse";
    }

    public int getErrCode() {
        return this.errCode;
    }

    public String getToken() {
        return this.token;
    }

    public String getUrl_params() {
        return this.url_params;
    }

    public int hashCode() {
        try {
            Exception exception = new Exception("Need define key first!");
            throw exception;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * errCode is required and defaults to its current value. Tags 1 and 2 are optional, so a reply
     * carrying only an error code still decodes.
     */
    public void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        this.token = stream.readString(1, false);
        this.url_params = stream.readString(2, false);
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl_params(String url_params) {
        this.url_params = url_params;
    }

    /**
     * The tag order 0, 1, 2 matches readFrom, and the null checks keep absent strings out of the
     * output.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        if (this.token != null) {
            stream.write(this.token, 1);
        }

        if (this.url_params != null) {
            stream.write(this.url_params, 2);
        }

    }
}
