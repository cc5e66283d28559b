/*
 * Carries one mark record and converts it to and from the JCE tagged format, using tags 0 to 7 in
 * field order. Only id (tag 0) and cate (tag 1) are required when reading; the other tags are
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CMarkInfo extends JceStruct {
    public long id;
    public int cate;
    public long vbt;
    public String sid;
    public String plsimg;
    public String plsimglink;
    public String iu;
    public String t;

    /**
     * Numbers default to zero and text to empty strings, so a new instance writes all eight tags,
     * with no null field skipped.
     */
    public CMarkInfo() {
        this.id = 0L;
        this.cate = 0;
        this.vbt = 0L;
        this.sid = "";
        this.plsimg = "";
        this.plsimglink = "";
        this.iu = "";
        this.t = "";
    }

    public CMarkInfo(final long id, final int cate, final long vbt, final String sid, final String plsimg, final String plsimglink, final String iu, final String t) {
        this.id = 0L;
        this.cate = 0;
        this.vbt = 0L;
        this.sid = "";
        this.plsimg = "";
        this.plsimglink = "";
        this.iu = "";
        this.t = "";
        this.id = id;
        this.cate = cate;
        this.vbt = vbt;
        this.sid = sid;
        this.plsimg = plsimg;
        this.plsimglink = plsimglink;
        this.iu = iu;
        this.t = t;
    }

    /**
     * Fills the fields in tag order. vbt gets its current value as the fallback, so when tag 2 is
     * absent the instance keeps the vbt it had before the call.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.id = jceInputStream.read(this.id, 0, true);
        this.cate = jceInputStream.read(this.cate, 1, true);
        this.vbt = jceInputStream.read(this.vbt, 2, false);
        this.sid = jceInputStream.readString(3, false);
        this.plsimg = jceInputStream.readString(4, false);
        this.plsimglink = jceInputStream.readString(5, false);
        this.iu = jceInputStream.readString(6, false);
        this.t = jceInputStream.readString(7, false);
    }

    /**
     * id, cate and vbt are always written, even though vbt is optional on the read side. Each of
     * the five strings is written only when it is non-null.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.id, 0);
        jceOutputStream.write(this.cate, 1);
        jceOutputStream.write(this.vbt, 2);
        if (this.sid != null) {
            jceOutputStream.write(this.sid, 3);
        }
        if (this.plsimg != null) {
            jceOutputStream.write(this.plsimg, 4);
        }
        if (this.plsimglink != null) {
            jceOutputStream.write(this.plsimglink, 5);
        }
        if (this.iu != null) {
            jceOutputStream.write(this.iu, 6);
        }
        if (this.t != null) {
            jceOutputStream.write(this.t, 7);
        }
    }
}
