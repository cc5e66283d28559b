/*
 * Carries a keyed item with a Poster, a state byte, the lid, cid and vid strings, an update time,
 * a short title and an attentFrom string as a JCE struct, plus several local fields outside the
 * wire format. writeTo and readFrom use tags 0 to 8 in declaration order, with tags 0 to 2
 * required on read. channel, action_channel_type, study_mode, isQiaohuVIP and isVIP are never
 * written, read, displayed or compared, so they are lost on serialization and ignored by equals.
 * The no-argument setChannel fills channel from the MediaPlayerProxy listening state or from
 * ChannelUtil.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.qqlivekid.utils.ChannelUtil;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

public final class VideoAttentItem extends JceStruct implements Cloneable {
    static Poster cache_poster;
    public String attentKey = "";
    public Poster poster = null;
    public byte attentState = 0;
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public long updatetime = 0;
    public String shortTitle = "";
    public String attentFrom = "";
    /**
     * Private and reachable only through the two setChannel overloads and getChannel; it stays
     * null until one of the setters runs.
     */
    private String channel;
    public String action_channel_type;
    /**
     * study_mode and isVIP have no initializer, so they start at 0 and false.
     */
    public int study_mode;
    public boolean isQiaohuVIP = false;
    public boolean isVIP;


    public VideoAttentItem() {
    }

    /**
     * The local-only fields are not set here and keep their defaults.
     */
    public VideoAttentItem(String attentKey, Poster poster, byte attentState, String lid, String cid, String vid, long updatetime, String shortTitle, String attentFrom) {
        this.attentKey = attentKey;
        this.poster = poster;
        this.attentState = attentState;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.updatetime = updatetime;
        this.shortTitle = shortTitle;
        this.attentFrom = attentFrom;
    }

    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignore) {
        }

        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Only the nine wire fields are printed; the local fields are left out.
        _ds.display(this.attentKey, "attentKey");
        _ds.display(this.poster, "poster");
        _ds.display(this.attentState, "attentState");
        _ds.display(this.lid, "lid");
        _ds.display(this.cid, "cid");
        _ds.display(this.vid, "vid");
        _ds.display(this.updatetime, "updatetime");
        _ds.display(this.shortTitle, "shortTitle");
        _ds.display(this.attentFrom, "attentFrom");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.attentKey, true);
        _ds.displaySimple(this.poster, true);
        _ds.displaySimple(this.attentState, true);
        _ds.displaySimple(this.lid, true);
        _ds.displaySimple(this.cid, true);
        _ds.displaySimple(this.vid, true);
        _ds.displaySimple(this.updatetime, true);
        _ds.displaySimple(this.shortTitle, true);
        // Every field but attentFrom passes true, so attentFrom is printed without a trailing
        // separator.
        _ds.displaySimple(this.attentFrom, false);
    }

    @Override
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        } else {
            VideoAttentItem t = (VideoAttentItem)o;
            // Compares the nine wire fields in tag order and returns false at the first
            // difference; two items that differ only in channel, study_mode or the VIP flags
            // compare equal.
            return !JceUtil.equals(this.attentKey, t.attentKey)?false:(!JceUtil.equals(this.poster, t.poster)?false:(!JceUtil.equals(this.attentState, t.attentState)?false:(!JceUtil.equals(this.lid, t.lid)?false:(!JceUtil.equals(this.cid, t.cid)?false:(!JceUtil.equals(this.vid, t.vid)?false:(!JceUtil.equals(this.updatetime, t.updatetime)?false:(!JceUtil.equals(this.shortTitle, t.shortTitle)?false:JceUtil.equals(this.attentFrom, t.attentFrom))))))));
        }
    }

    public String className() {
        return "jce.VideoAttentItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoAttentItem";
    }

    public String getAttentFrom() {
        return this.attentFrom;
    }

    public String getAttentKey() {
        return this.attentKey;
    }

    public byte getAttentState() {
        return this.attentState;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getCid() {
        return this.cid;
    }

    public String getLid() {
        return this.lid;
    }

    public Poster getPoster() {
        return this.poster;
    }

    public String getShortTitle() {
        return this.shortTitle;
    }

    public long getUpdatetime() {
        return this.updatetime;
    }

    public String getVid() {
        return this.vid;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags 0, 1 and 2 are required, so a stream missing the key, the poster or the state byte
        // is rejected; tags 3 to 8 are optional, and updatetime keeps its current value when tag 6
        // is absent.
        this.attentKey = _is.readString(0, true);
        this.poster = (Poster)_is.read(cache_poster, 1, true);
        this.attentState = _is.read(this.attentState, 2, true);
        this.lid = _is.readString(3, false);
        this.cid = _is.readString(4, false);
        this.vid = _is.readString(5, false);
        this.updatetime = _is.read(this.updatetime, 6, false);
        this.shortTitle = _is.readString(7, false);
        this.attentFrom = _is.readString(8, false);
    }

    public void setAttentFrom(String attentFrom) {
        this.attentFrom = attentFrom;
    }

    public void setAttentKey(String attentKey) {
        this.attentKey = attentKey;
    }

    public void setAttentState(byte attentState) {
        this.attentState = attentState;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.attentKey, 0);
        // attentKey, poster and attentState are written without a null check to match their
        // required reads, and updatetime is always written, while each string from tag 3 on is
        // skipped when null.
        _os.write(this.poster, 1);
        _os.write(this.attentState, 2);
        if(this.lid != null) {
            _os.write(this.lid, 3);
        }

        if(this.cid != null) {
            _os.write(this.cid, 4);
        }

        if(this.vid != null) {
            _os.write(this.vid, 5);
        }

        _os.write(this.updatetime, 6);
        if(this.shortTitle != null) {
            _os.write(this.shortTitle, 7);
        }

        if(this.attentFrom != null) {
            _os.write(this.attentFrom, 8);
        }

    }

    // Listening mode uses a fixed channel; otherwise the current channel is taken.
    public void setChannel(){
        // Reads the MediaPlayerProxy singleton at call time; channel keeps the value from the last
        // call until this or the other setter runs again.
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            channel = "100189";
        } else {
            channel = ChannelUtil.getInstance().getCurrantChannel();
        }
    }

    static {
        // The Poster template tells the stream which struct to build for tag 1.
        cache_poster = new Poster();
    }
}
