/*
 * Carries an error code, an optional version string and an optional list of DMEmojiInfo entries in
 * JCE tags 0 to 2. Only errCode is required when reading, and writeTo leaves out the version and
 * the list when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CacheDMEmojiResponse extends JceStruct {
    /**
     * A single-element list used only as a type sample for decoding tag 2. It is shared by all
     * instances.
     */
    static ArrayList<DMEmojiInfo> cache_vecAutoEmojiUpdateData;
    public int errCode;
    public String dataVersion;
    public ArrayList<DMEmojiInfo> vecAutoEmojiUpdateData;

    static {
        CacheDMEmojiResponse.cache_vecAutoEmojiUpdateData = new ArrayList<DMEmojiInfo>();
        CacheDMEmojiResponse.cache_vecAutoEmojiUpdateData.add(new DMEmojiInfo());
    }

    public CacheDMEmojiResponse() {
        this.errCode = 0;
        this.dataVersion = "";
        this.vecAutoEmojiUpdateData = null;
    }

    /**
     * The arguments replace the defaults set just before them, so a null list passed in stays
     * null.
     */
    public CacheDMEmojiResponse(final int errCode, final String dataVersion, final ArrayList<DMEmojiInfo> vecAutoEmojiUpdateData) {
        this.errCode = 0;
        this.dataVersion = "";
        this.vecAutoEmojiUpdateData = null;
        this.errCode = errCode;
        this.dataVersion = dataVersion;
        this.vecAutoEmojiUpdateData = vecAutoEmojiUpdateData;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.dataVersion = jceInputStream.readString(1, false);
        this.vecAutoEmojiUpdateData = (ArrayList<DMEmojiInfo>)jceInputStream.read(CacheDMEmojiResponse.cache_vecAutoEmojiUpdateData, 2, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.dataVersion != null) {
            jceOutputStream.write(this.dataVersion, 1);
        }
        // A null list and an empty list differ on the wire: a null list omits tag 2, while an
        // empty list writes tag 2 with zero entries.
        if (this.vecAutoEmojiUpdateData != null) {
            jceOutputStream.write(this.vecAutoEmojiUpdateData, 2);
        }
    }
}
