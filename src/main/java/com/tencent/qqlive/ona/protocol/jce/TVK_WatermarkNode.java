/*
 * Encodes one watermark record as a JCE struct on tags 0 through 7: a long wmID, five int fields
 * x, y, w, h and a, and the fileMD5 and url strings. All eight tags are required on read and are
 * written unconditionally in the same order, so a stream lacking any of them fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVK_WatermarkNode extends JceStruct {
    public int a = 0;
    public String fileMD5 = "";
    public int h = 0;
    public int w = 0;
    public int x = 0;
    public int y = 0;
    public String url = "";
    public long wmID = 0;

    public TVK_WatermarkNode() {
    }

    public TVK_WatermarkNode(long wmID, int x, int y, int w, int h, int a, String fileMD5, String url) {
        this.wmID = wmID;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.a = a;
        this.fileMD5 = fileMD5;
        this.url = url;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // wmID is a long on tag 0. Because the tag is required, the current value passed in only
        // selects the long overload of read.
        this.wmID = _os.read(this.wmID, 0, true);
        this.x = _os.read(this.x, 1, true);
        this.y = _os.read(this.y, 2, true);
        this.w = _os.read(this.w, 3, true);
        this.h = _os.read(this.h, 4, true);
        this.a = _os.read(this.a, 5, true);
        this.fileMD5 = _os.readString(6, true);
        this.url = _os.readString(7, true);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.wmID, 0);
        _os.write(this.x, 1);
        _os.write(this.y, 2);
        _os.write(this.w, 3);
        _os.write(this.h, 4);
        _os.write(this.a, 5);
        _os.write(this.fileMD5, 6);
        _os.write(this.url, 7);
    }
}
