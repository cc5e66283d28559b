/*
 * Request bundling two optional nested structs, activity info and category info, at tags 0 and 1.
 * writeTo skips whichever is null and readFrom treats both as optional, so either side may send an
 * empty body.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckUploadVideoStandardRequest extends JceStruct {
    /**
     * Static templates shared by all instances; readFrom hands them to the reader so it knows
     * which struct type to decode at each tag, then casts.
     */
    static PubActivityInfo cache_activityInfo = new PubActivityInfo();
    static UploadVideoCategoryInfo cache_categoryInfo = new UploadVideoCategoryInfo();
    public PubActivityInfo activityInfo;
    public UploadVideoCategoryInfo categoryInfo;

    /**
     * Both default to null, so a new request serialises to no fields until one is set.
     */
    public CheckUploadVideoStandardRequest() {
        this.activityInfo = null;
        this.categoryInfo = null;
    }

    public CheckUploadVideoStandardRequest(PubActivityInfo activityInfo, UploadVideoCategoryInfo categoryInfo) {
        this.activityInfo = null;
        this.categoryInfo = null;
        this.activityInfo = activityInfo;
        this.categoryInfo = categoryInfo;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.activityInfo != null) {
            jceOutputStream.write(this.activityInfo, 0);
        }
        if (this.categoryInfo != null) {
            jceOutputStream.write(this.categoryInfo, 1);
        }
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.activityInfo = (PubActivityInfo) jceInputStream.read(cache_activityInfo, 0, false);
        this.categoryInfo = (UploadVideoCategoryInfo) jceInputStream.read(cache_categoryInfo, 1, false);
    }
}
