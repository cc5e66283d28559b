/*
 * Describes one format entry as a JCE struct: ten int, long and string fields under tags 0 to 9,
 * plus an optional nested TVK_FormatDetail at tag 10. TVK_GetInfoResponse reads lists of these
 * nodes. This class reads its own nested detail through a static prototype created once when the
 * class loads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct TVK_FormatNode; its fields are those its callers use, tagged in declaration order.
 */
public final class TVK_FormatNode extends JceStruct {
    /**
     * This prototype is shared by all instances and assigned in the static block. readFrom passes
     * it to the stream to indicate which struct type tag 10 holds.
     */
    static TVK_FormatDetail cache_detail;
    public int formatID = 0;
    public String name = "";
    public String cname = "";
    public int selected = 0;
    public long fileSize = 0;
    public int tag = 0;
    public int encrypt = 0;
    public int vFormat = 0;
    public int aFormat = 0;
    public int convType = 0;
    /**
     * detail starts null, so a new node writes no tag 10 until detail is set.
     */
    public TVK_FormatDetail detail = null;

    public TVK_FormatNode() {
    }

    static {
        cache_detail = new TVK_FormatDetail();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.formatID, 0);
        if (this.name != null) {
            _os.write(this.name, 1);
        }
        if (this.cname != null) {
            _os.write(this.cname, 2);
        }
        _os.write(this.selected, 3);
        // fileSize is a long, unlike the int fields around it, so the long overloads encode tag 4.
        _os.write(this.fileSize, 4);
        _os.write(this.tag, 5);
        _os.write(this.encrypt, 6);
        _os.write(this.vFormat, 7);
        _os.write(this.aFormat, 8);
        _os.write(this.convType, 9);
        if (this.detail != null) {
            _os.write(this.detail, 10);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.formatID = _is.read(this.formatID, 0, false);
        this.name = _is.readString(1, false);
        this.cname = _is.readString(2, false);
        this.selected = _is.read(this.selected, 3, false);
        this.fileSize = _is.read(this.fileSize, 4, false);
        this.tag = _is.read(this.tag, 5, false);
        this.encrypt = _is.read(this.encrypt, 6, false);
        this.vFormat = _is.read(this.vFormat, 7, false);
        this.aFormat = _is.read(this.aFormat, 8, false);
        this.convType = _is.read(this.convType, 9, false);
        // The result is cast back to TVK_FormatDetail. This cast holds only while cache_detail is
        // of that type.
        this.detail = (TVK_FormatDetail) _is.read((JceStruct) cache_detail, 10, false);
    }
}
