/*
 * Holds an int error code and two strings, a token and URL parameters, encoded as a JCE struct
 * under tags 0 to 2. writeTo and readFrom must keep the same tag numbers, or values land in the
 * wrong fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PriceCloudResponse extends JceStruct {
    public int errCode = 0;
    public String token = "";
    public String url_params = "";

    public PriceCloudResponse() {
    }

    public PriceCloudResponse(int errCode, String token, String url_params) {
        this.errCode = errCode;
        this.token = token;
        this.url_params = url_params;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // errCode is always written, and readFrom requires it; a null string is skipped, which
        // leaves its tag absent from the output.
        _os.write(this.errCode, 0);
        if (this.token != null) {
            _os.write(this.token, 1);
        }
        if (this.url_params != null) {
            _os.write(this.url_params, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // Tags 1 and 2 are optional, so a payload without them still decodes instead of failing.
        this.token = _is.readString(1, false);
        this.url_params = _is.readString(2, false);
    }
}
