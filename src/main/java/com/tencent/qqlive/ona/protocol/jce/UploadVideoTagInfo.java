/*
 * Holds one video tag as a JCE struct: an id at tag 0 and a name at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadVideoTagInfo extends JceStruct {
    public String id;
    public String name;

    public UploadVideoTagInfo() {
        this.id = "";
        this.name = "";
    }

    public UploadVideoTagInfo(String id, String name) {
        this.id = "";
        this.name = "";
        this.id = id;
        this.name = name;
    }

    public void writeTo(JceOutputStream _os) {
        // id is written unconditionally and is required on read, so it must be non-null before
        // encoding; name is skipped when null and read as optional.
        _os.write(this.id, 0);
        if (this.name != null) {
            _os.write(this.name, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.id = _is.readString(0, true);
        this.name = _is.readString(1, false);
    }
}
