/*
 * Holds one like record (a data key, a count, a type and two reporting strings) and converts it to
 * and from the Jce tagged binary format. writeTo and readFrom use the same tags 0 to 4, so a
 * written record reads back field for field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LikeInfo extends JceStruct {
    public String dataKey;
    public int likeCount;
    public int likeType;
    public String reportKey;
    public String reportParams;

    public LikeInfo() {
        this.dataKey = "";
        this.likeCount = 0;
        this.likeType = 0;
        this.reportKey = "";
        this.reportParams = "";
    }

    public LikeInfo(String dataKey, int likeCount, int likeType, String reportKey, String reportParams) {
        this.dataKey = "";
        this.likeCount = 0;
        this.likeType = 0;
        this.reportKey = "";
        this.reportParams = "";
        this.dataKey = dataKey;
        this.likeCount = likeCount;
        this.likeType = likeType;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    /**
     * Strings are written only when non-null, so a null string simply has no tag in the output.
     * Both ints are always written, zero included.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.dataKey != null) {
            _os.write(this.dataKey, 0);
        }
        _os.write(this.likeCount, 1);
        _os.write(this.likeType, 2);
        if (this.reportKey != null) {
            _os.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 4);
        }
    }

    /**
     * Every tag is optional here. The int reads pass the current value, which is what comes back
     * when that tag is absent. The string reads take no current value, so a missing string tag
     * cannot fall back to the "" set by the constructor.
     */
    public void readFrom(JceInputStream _is) {
        this.dataKey = _is.readString(0, false);
        this.likeCount = _is.read(this.likeCount, 1, false);
        this.likeType = _is.read(this.likeType, 2, false);
        this.reportKey = _is.readString(3, false);
        this.reportParams = _is.readString(4, false);
    }
}
