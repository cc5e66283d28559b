/*
 * Describes one image as a JCE struct: a URL string at tag 0 and two flags at tags 1 and 2.
 * writeTo and readFrom must use the same tag numbers for a round trip to give back the same
 * values.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadImageInfo extends JceStruct {
    public boolean hasDoodle;
    public boolean needCompressImage;
    public String url;

    public UploadImageInfo() {
        this.url = "";
        this.hasDoodle = false;
        // Compression defaults to true, so a message decoded into a fresh instance without tag 2
        // keeps true.
        this.needCompressImage = true;
    }

    public UploadImageInfo(String url, boolean hasDoodle, boolean needCompressImage) {
        this.url = "";
        this.hasDoodle = false;
        this.needCompressImage = true;
        this.url = url;
        this.hasDoodle = hasDoodle;
        this.needCompressImage = needCompressImage;
    }

    public void writeTo(JceOutputStream _os) {
        // A null url is left out of the stream, which is allowed because readFrom treats tag 0 as
        // optional.
        if (this.url != null) {
            _os.write(this.url, 0);
        }
        _os.write(this.hasDoodle, 1);
        _os.write(this.needCompressImage, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.url = _is.readString(0, false);
        this.hasDoodle = _is.read(this.hasDoodle, 1, false);
        this.needCompressImage = _is.read(this.needCompressImage, 2, false);
    }
}
