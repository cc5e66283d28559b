/*
 * Response carrying an int error code plus four strings (tips, title, subTitle, jumpUrl) over JCE
 * tags 0 to 4. The error code is always written and is required on read. The strings are written
 * only when non-null and are read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PointStoreInfoResponse extends JceStruct {
    public int errCode;
    public String jumpUrl;
    public String subTitle;
    public String tips;
    public String title;

    public PointStoreInfoResponse() {
        this.errCode = 0;
        this.tips = "";
        this.title = "";
        this.subTitle = "";
        this.jumpUrl = "";
    }

    /**
     * Defaults are set and then replaced by the arguments, so passing null for any string makes
     * writeTo omit that string's tag.
     */
    public PointStoreInfoResponse(int errCode, String tips, String title, String subTitle, String jumpUrl) {
        this.errCode = 0;
        this.tips = "";
        this.title = "";
        this.subTitle = "";
        this.jumpUrl = "";
        this.errCode = errCode;
        this.tips = tips;
        this.title = title;
        this.subTitle = subTitle;
        this.jumpUrl = jumpUrl;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.tips != null) {
            jceOutputStream.write(this.tips, 1);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 3);
        }
        if (this.jumpUrl != null) {
            jceOutputStream.write(this.jumpUrl, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // errCode at tag 0 is the only field read as required. Its current value is still passed
        // in because that is the signature the int read takes.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.tips = jceInputStream.readString(1, false);
        this.title = jceInputStream.readString(2, false);
        this.subTitle = jceInputStream.readString(3, false);
        this.jumpUrl = jceInputStream.readString(4, false);
    }
}
