/*
 * Sends a title and an optional UploadVideoCategoryInfo as a JCE struct at tags 0 and 1; both
 * fields are optional when written and when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadVideoTagListRequest extends JceStruct {
    /**
     * Prototype instance the decoder uses to learn which nested struct type tag 1 holds.
     */
    static UploadVideoCategoryInfo cache_categoryInfo = new UploadVideoCategoryInfo();
    public UploadVideoCategoryInfo categoryInfo;
    public String title;

    public UploadVideoTagListRequest() {
        this.title = "";
        this.categoryInfo = null;
    }

    public UploadVideoTagListRequest(String title, UploadVideoCategoryInfo categoryInfo) {
        this.title = "";
        this.categoryInfo = null;
        this.title = title;
        this.categoryInfo = categoryInfo;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        // A null category is omitted; otherwise the nested struct encodes its own fields, and its
        // id must then be non-null.
        if (this.categoryInfo != null) {
            _os.write(this.categoryInfo, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, false);
        this.categoryInfo = (UploadVideoCategoryInfo) _is.read(cache_categoryInfo, 1, false);
    }
}
