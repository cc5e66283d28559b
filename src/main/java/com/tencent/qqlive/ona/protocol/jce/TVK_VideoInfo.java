/*
 * Carries the description of a requested video (vid, link, previous vid, cid, definition settings,
 * format, timing values, page path, track and scene) as a JCE struct on tags 0 through 12. Only
 * vid on tag 0 is required on read, and it is written without a null check. The other string
 * fields are written only when they are non-null, and the int fields are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVK_VideoInfo extends JceStruct {
    public int aTime = 0;
    public String cid = "";
    public String defn = "";
    public int defnSource = 0;
    public int defnSwitch = 0;
    public int format = 0;
    public String link = "";
    public String pagePath = "";
    public int pTime = 0;
    public String preVid = "";
    public String scene = "";
    public String track = "";
    public String vid = "";

    public TVK_VideoInfo() {
    }

    public TVK_VideoInfo(String vid, String link, String preVid, String cid, String defn, int defnSource, int defnSwitch, int format, int pTime, String pagePath, int aTime, String track, String scene) {
        this.vid = vid;
        this.link = link;
        this.preVid = preVid;
        this.cid = cid;
        this.defn = defn;
        this.defnSource = defnSource;
        this.defnSwitch = defnSwitch;
        this.format = format;
        this.pTime = pTime;
        this.pagePath = pagePath;
        this.aTime = aTime;
        this.track = track;
        this.scene = scene;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // A stream without tag 0 fails to decode. Every later tag is optional, and missing int
        // tags keep the field's current value.
        this.vid = _os.readString(0, true);
        this.link = _os.readString(1, false);
        this.preVid = _os.readString(2, false);
        this.cid = _os.readString(3, false);
        this.defn = _os.readString(4, false);
        this.defnSource = _os.read(this.defnSource, 5, false);
        this.defnSwitch = _os.read(this.defnSwitch, 6, false);
        this.format = _os.read(this.format, 7, false);
        this.pTime = _os.read(this.pTime, 8, false);
        this.pagePath = _os.readString(9, false);
        this.aTime = _os.read(this.aTime, 10, false);
        this.track = _os.readString(11, false);
        this.scene = _os.readString(12, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.vid, 0);
        // An empty string is still written. Only null leaves out tag 1, which readFrom accepts
        // because that tag is optional.
        if (this.link != null) {
            _os.write(this.link, 1);
        }
        if (this.preVid != null) {
            _os.write(this.preVid, 2);
        }
        if (this.cid != null) {
            _os.write(this.cid, 3);
        }
        if (this.defn != null) {
            _os.write(this.defn, 4);
        }
        // Primitive ints cannot be null, so tags 5 to 8 are written unconditionally, and a zero
        // value is still sent.
        _os.write(this.defnSource, 5);
        _os.write(this.defnSwitch, 6);
        _os.write(this.format, 7);
        _os.write(this.pTime, 8);
        if (this.pagePath != null) {
            _os.write(this.pagePath, 9);
        }
        _os.write(this.aTime, 10);
        if (this.track != null) {
            _os.write(this.track, 11);
        }
        if (this.scene != null) {
            _os.write(this.scene, 12);
        }
    }
}
