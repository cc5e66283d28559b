/*
 * Describes one caption entry as an id string, two long values, a text string and an int status,
 * under JCE tags 0 to 4. Every tag is required when reading, and writeTo writes every field
 * without null checks, so both strings must be non-null before serializing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CaptionInfo extends JceStruct {
    public String captionId;
    public long captionTime;
    public String caption;
    public int status;
    public long captionDispearTime;

    /**
     * Defaults are empty strings and zeros, so a fresh instance can be written as it is.
     */
    public CaptionInfo() {
        this.captionId = "";
        this.captionTime = 0L;
        this.caption = "";
        this.status = 0;
        this.captionDispearTime = 0L;
    }

    public CaptionInfo(final String captionId, final long captionTime, final String caption, final int status, final long captionDispearTime) {
        this.captionId = "";
        this.captionTime = 0L;
        this.caption = "";
        this.status = 0;
        this.captionDispearTime = 0L;
        this.captionId = captionId;
        this.captionTime = captionTime;
        this.caption = caption;
        this.status = status;
        this.captionDispearTime = captionDispearTime;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.captionId = jceInputStream.readString(0, true);
        this.captionTime = jceInputStream.read(this.captionTime, 1, true);
        this.caption = jceInputStream.readString(2, true);
        this.status = jceInputStream.read(this.status, 3, true);
        this.captionDispearTime = jceInputStream.read(this.captionDispearTime, 4, true);
    }

    /**
     * Writes tags 0 to 4 in the same order that readFrom expects them, so the field order and the
     * tag numbers must change together.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.captionId, 0);
        jceOutputStream.write(this.captionTime, 1);
        jceOutputStream.write(this.caption, 2);
        jceOutputStream.write(this.status, 3);
        jceOutputStream.write(this.captionDispearTime, 4);
    }
}
