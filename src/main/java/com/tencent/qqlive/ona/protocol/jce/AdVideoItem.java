/*
 * Holds one ad video's id, URL, md5 string, duration, file size, frame width and height, and
 * encode format as a JCE struct under tags 0 to 7. writeTo emits the fields in tag order, and
 * readFrom reads them back under the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdVideoItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdVideoItem extends JceStruct {
    public String vid = "";
    public String url = "";
    public String md5 = "";
    public int duration = 0;
    public int fileSize = 0;
    public int width = 0;
    public int height = 0;
    public int encodeFormat = 0;

    public AdVideoItem() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null string is left off the wire, so its tag is absent. The five ints are always
        // written, including a value of 0.
        if (this.vid != null) {
            _os.write(this.vid, 0);
        }
        if (this.url != null) {
            _os.write(this.url, 1);
        }
        if (this.md5 != null) {
            _os.write(this.md5, 2);
        }
        _os.write(this.duration, 3);
        _os.write(this.fileSize, 4);
        _os.write(this.width, 5);
        _os.write(this.height, 6);
        _os.write(this.encodeFormat, 7);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vid = _is.readString(0, false);
        this.url = _is.readString(1, false);
        this.md5 = _is.readString(2, false);
        // Each int read passes the field's current value as the default, so an absent tag leaves
        // that field unchanged. The string reads pass no default, so they do not keep the old
        // value this way.
        this.duration = _is.read(this.duration, 3, false);
        this.fileSize = _is.read(this.fileSize, 4, false);
        this.width = _is.read(this.width, 5, false);
        this.height = _is.read(this.height, 6, false);
        this.encodeFormat = _is.read(this.encodeFormat, 7, false);
    }
}
