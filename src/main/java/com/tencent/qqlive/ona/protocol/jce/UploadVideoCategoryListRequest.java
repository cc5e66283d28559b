/*
 * Sends a single integer flag at tag 0 as a JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadVideoCategoryListRequest extends JceStruct {
    public int flag;

    public UploadVideoCategoryListRequest() {
        this.flag = 0;
    }

    public UploadVideoCategoryListRequest(int flag) {
        this.flag = 0;
        this.flag = flag;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.flag, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The flag is optional on read: an absent tag leaves the current value, which is 0 after
        // default construction.
        this.flag = _is.read(this.flag, 0, false);
    }
}
