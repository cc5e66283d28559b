/*
 * Carries a request for one channel's module data in the JCE wire format: a channel id at tag 0
 * and an optional list of module ids at tag 1. writeTo and readFrom use the same tag numbers, so a
 * struct written here and read back gives the same two fields. Changing a tag on one side only
 * breaks decoding. The static cache objects are shared templates handed to the stream reader so it
 * knows which types to build. The display methods render the same two fields for logging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 获取mod数据接口
 * @param channelId 类型，唯一标志
 * @param modIdList 模块id列表
 */
public final class ChannelModDataRequest extends JceStruct implements Cloneable {

    public ChannelId channelId;
    public ArrayList<ModId> modIdList;

    public ChannelModDataRequest() {
        this.channelId = null;
        this.modIdList = null;
    }

    public ChannelModDataRequest(ChannelId channelId, ArrayList<ModId> modIdList) {
        this.channelId = channelId;
        this.modIdList = modIdList;
    }

    public String className() {
        return "jce.ChannelModDataRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelModDataRequest";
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

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        ChannelModDataRequest other = (ChannelModDataRequest) o;
        return (JceUtil.equals(this.channelId, other.channelId)
                && JceUtil.equals(this.modIdList, other.modIdList));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _out = new JceDisplayer(sb, level);
        _out.display(this.channelId, "channelId");
        _out.display(this.modIdList, "modIdList");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _out = new JceDisplayer(sb, level);
        // Every field but the last passes true here; the final field passes false.
        _out.displaySimple(this.channelId, true);
        _out.displaySimple(this.modIdList, false);
    }

    /**
     * Shared by every instance and used only as type templates for readFrom.
     */
    static ChannelId cache_channelId = new ChannelId();
    static ArrayList<ModId> cache_modIdList = new ArrayList<ModId>();

    // the sample element tells the reader the list's element type
    static {
        ModId id = new ModId();
        cache_modIdList.add(id);
    }

    public void readFrom(JceInputStream _is) {
        // channelId is read with the required flag set and modIdList is optional. This matches
        // writeTo, which always writes tag 0 but skips tag 1 when the list is null.
        this.channelId = (ChannelId) _is.read(cache_channelId, 0, true);
        this.modIdList = (ArrayList<ModId>) _is.read(cache_modIdList, 1, false);
    }


    public void writeTo(JceOutputStream _os) {
        // The tag numbers here must stay aligned with readFrom: 0 for the channel id, 1 for the
        // list.
        _os.write(this.channelId, 0);
        if (this.modIdList != null) {
            _os.write(this.modIdList, 1);
        }
    }

    public ChannelId getChannelId() {
        return this.channelId;
    }

    public void setChannelId(ChannelId channelId) {
        this.channelId = channelId;
    }

    public ArrayList<ModId> getModIdList() {
        return this.modIdList;
    }

    public void setModIdList(ArrayList<ModId> modIdList) {
        this.modIdList = modIdList;
    }

}
