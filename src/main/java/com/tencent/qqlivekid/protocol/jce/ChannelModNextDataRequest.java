/*
 * Identifies a channel module whose next data is wanted, by a ChannelId at JCE tag 0 and a ModId
 * at tag 1. writeTo writes both without a null check and readFrom requires both, so a request is
 * expected to carry the two ids every time.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ChannelModNextDataRequest extends JceStruct implements Cloneable {

    /**
     * Template ChannelId from the static block, passed to readFrom so tag 0 decodes as that type;
     * cache_modId plays the same part for tag 1.
     */
    static ChannelId cache_channelId;
    public ChannelId channelId = null;

    static ModId cache_modId;
    public ModId modId = null;

    static {
        cache_channelId = new ChannelId();
        cache_modId = new ModId();
    }

    public ChannelModNextDataRequest() {

    }

    public ChannelModNextDataRequest(ChannelId channelId, ModId modId) {
        this.channelId = channelId;
        this.modId = modId;
    }

    public String className() {
        return "jce.ChannelModNextDataRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelModNextDataRequest";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both tags are written unconditionally, so channelId and modId are to be set before
        // encoding.
        _os.write(channelId, 0);
        _os.write(modId, 1);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(channelId, "channelId");
        _ds.display(modId, "modId");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(channelId, true);
        // modId is last, so it passes false to leave no trailing separator.
        _ds.displaySimple(modId, false);
    }

    @Override
    public boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        ChannelModNextDataRequest _ex = (ChannelModNextDataRequest) _o;
        // Equality delegates to each id's own equals through JceUtil.equals.
        return JceUtil.equals(channelId, _ex.channelId) && JceUtil.equals(modId, _ex.modId);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both reads pass true, so a stream missing either id fails to decode.
        channelId = (ChannelId) _is.read(cache_channelId, 0, true);
        modId = (ModId) _is.read(cache_modId, 1, true);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public ChannelId getChannelId() {
        return channelId;
    }

    /**
     * 频道id
     *
     * @param channelId
     */
    public void setChannelId(ChannelId channelId) {
        this.channelId = channelId;
    }

    public ModId getModId() {
        return modId;
    }

    public void setModId(ModId modId) {
        this.modId = modId;
    }

}
