/*
 * Image reference with a full URL, a thumbnail URL and a type byte under JCE tags 0 to 2; url is
 * required and written unguarded, while thumbUrl is optional and skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonDownloadImageData extends JceStruct {
    public byte imgType = (byte) 0;
    public String thumbUrl = "";
    public String url = "";

    public CommonDownloadImageData(String url, String thumbUrl, byte imgType) {
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.imgType = imgType;
    }

    public CommonDownloadImageData() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.url, 0);
        if (this.thumbUrl != null) {
            jceOutputStream.write(this.thumbUrl, 1);
        }
        jceOutputStream.write(this.imgType, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.url = jceInputStream.readString(0, true);
        this.thumbUrl = jceInputStream.readString(1, false);
        // imgType is always written but read as optional, so a payload without tag 2 keeps the
        // current byte, which is 0 on a new instance.
        this.imgType = jceInputStream.read(this.imgType, 2, false);
    }
}
