/*
 * Describes one related recommended video: ids (pid, vid, streamId), nested Poster and Action
 * structs, start and end times, a praise count and a stream style. These are serialized as Jce
 * tags 0 to 8 in declaration order. Only pid is required on read and written without a null check.
 * The other strings and both nested structs are written only when non-null, and the four numeric
 * fields are written every time. readFrom decodes the nested structs against static prototype
 * instances and passes each numeric field's current value as its default.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RelatedRecommenVideoData extends JceStruct implements Cloneable {
    /**
     * Tag 0 is the one required field, and writeTo writes it with no null check, so it must hold a
     * string before serialization.
     */
    public String pid = "";
    public String vid = "";
    public String streamId = "";
    /**
     * Tag 3. Null means there is no poster, and writeTo then leaves the tag out; action at tag 4
     * works the same way.
     */
    public Poster poster = null;
    public Action action = null;
    /**
     * Tags 5 and 6. This class stores both as given and never checks that start comes before end.
     */
    public long startTime = 0L;
    public long endTime = 0L;
    public long praiseCnt = 0L;
    public int streamStyle = 0;

    public RelatedRecommenVideoData() {
    }

    /**
     * Assigns all nine fields directly with no checks, so a null pid passed here reaches writeTo
     * unchanged.
     */
    public RelatedRecommenVideoData(String pid, String vid, String streamId, Poster poster, Action action, long startTime, long endTime, long praiseCnt, int streamStyle) {
        this.pid = pid;
        this.vid = vid;
        this.streamId = streamId;
        this.poster = poster;
        this.action = action;
        this.startTime = startTime;
        this.endTime = endTime;
        this.praiseCnt = praiseCnt;
        this.streamStyle = streamStyle;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getStreamId() {
        return this.streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public Poster getPoster() {
        return this.poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getPraiseCnt() {
        return this.praiseCnt;
    }

    public void setPraiseCnt(long praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public int getStreamStyle() {
        return this.streamStyle;
    }

    public void setStreamStyle(int streamStyle) {
        this.streamStyle = streamStyle;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            RelatedRecommenVideoData t = (RelatedRecommenVideoData) o;
            return JceUtil.equals(this.pid, t.pid) && JceUtil.equals(this.vid, t.vid) && JceUtil.equals(this.streamId, t.streamId) && JceUtil.equals(this.poster, t.poster) && JceUtil.equals(this.action, t.action) && JceUtil.equals(this.startTime, t.startTime) && JceUtil.equals(this.endTime, t.endTime) && JceUtil.equals(this.praiseCnt, t.praiseCnt) && JceUtil.equals(this.streamStyle, t.streamStyle);
        }
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.pid, 0);
        // Tags 1 to 4 are skipped when null, matching the optional reads for the same tags in
        // readFrom.
        if (this.vid != null) {
            _os.write(this.vid, 1);
        }

        if (this.streamId != null) {
            _os.write(this.streamId, 2);
        }

        if (this.poster != null) {
            _os.write(this.poster, 3);
        }

        if (this.action != null) {
            _os.write(this.action, 4);
        }

        // The four numeric fields are written even at zero, so tags 5 to 8 are present in every
        // encoded object.
        _os.write(this.startTime, 5);
        _os.write(this.endTime, 6);
        _os.write(this.praiseCnt, 7);
        _os.write(this.streamStyle, 8);
    }

    /**
     * Shared by every instance and used only as type templates when readFrom decodes tags 3 and 4,
     * so they should not carry per-object data.
     */
    static Poster cache_poster = new Poster();
    static Action cache_action = new Action();

    public void readFrom(JceInputStream _is) {
        // pid is the only read with the required flag set. Every later tag may be missing from the
        // stream.
        this.pid = _is.readString(0, true);
        this.vid = _is.readString(1, false);
        this.streamId = _is.readString(2, false);
        this.poster = (Poster) _is.read(cache_poster, 3, false);
        this.action = (Action) _is.read(cache_action, 4, false);
        // Each numeric read passes the field's current value as the default, so an absent tag
        // leaves the field as it was, for example 0 on a fresh object.
        this.startTime = _is.read(this.startTime, 5, false);
        this.endTime = _is.read(this.endTime, 6, false);
        this.praiseCnt = _is.read(this.praiseCnt, 7, false);
        this.streamStyle = _is.read(this.streamStyle, 8, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.pid, "pid");
        _ds.display(this.vid, "vid");
        _ds.display(this.streamId, "streamId");
        _ds.display(this.poster, "poster");
        _ds.display(this.action, "action");
        _ds.display(this.startTime, "startTime");
        _ds.display(this.endTime, "endTime");
        _ds.display(this.praiseCnt, "praiseCnt");
        _ds.display(this.streamStyle, "streamStyle");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The boolean is true for every field except the last one, streamStyle.
        _ds.displaySimple(this.pid, true);
        _ds.displaySimple(this.vid, true);
        _ds.displaySimple(this.streamId, true);
        _ds.displaySimple(this.poster, true);
        _ds.displaySimple(this.action, true);
        _ds.displaySimple(this.startTime, true);
        _ds.displaySimple(this.endTime, true);
        _ds.displaySimple(this.praiseCnt, true);
        _ds.displaySimple(this.streamStyle, false);
    }

    public String className() {
        return "jce.RelatedRecommenVideoData";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.RelatedRecommenVideoData";
    }
}
