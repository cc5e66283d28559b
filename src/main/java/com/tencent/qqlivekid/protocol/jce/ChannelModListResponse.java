/*
 * Wraps the channel module list reply: an int error code under tag 0 and a ChannelDataPack under
 * tag 1. Decoding reads the code as required and the pack as optional, using the shared static
 * ChannelDataPack as the type template. Encoding writes the code unconditionally and the pack only
 * when present. equals compares both fields through JceUtil, and display and displaySimple print
 * them in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 频道模块列表响应
 */
public final class ChannelModListResponse extends JceStruct implements Cloneable {

    public int errCode;
    public ChannelDataPack channelData;

    public ChannelModListResponse() {
        this.errCode = 0;
        this.channelData = null;
    }

    public ChannelModListResponse(int errCode, ChannelDataPack channelData) {
        this.errCode = errCode;
        this.channelData = channelData;
    }

    public String className() {
        return "jce.ChannelModListResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelModListResponse";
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

        ChannelModListResponse other = (ChannelModListResponse) o;
        return (JceUtil.equals(this.errCode, other.errCode)
                && JceUtil.equals(this.channelData, other.channelData));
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
        _out.display(this.errCode, "errCode");
        _out.display(this.channelData, "channelData");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _out = new JceDisplayer(sb, level);
        _out.displaySimple(this.errCode, true);
        _out.displaySimple(this.channelData, false);
    }

    /**
     * Shared by all instances; readFrom only hands it to the stream to name the expected type of
     * tag 1.
     */
    static ChannelDataPack cache_channelData = new ChannelDataPack();
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.channelData = (ChannelDataPack) _is.read(cache_channelData, 1, false);
    }


    /**
     * Field order and tags here must stay aligned with readFrom: 0 for errCode, 1 for channelData.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // When channelData is null the output holds only tag 0; for example, new
        // ChannelModListResponse(5, null) writes just the code 5.
        if (this.channelData != null) {
            _os.write(this.channelData, 1);
        }
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ChannelDataPack getChannelData() {
        return this.channelData;
    }

    public void setChannelData(ChannelDataPack channelData) {
        this.channelData = channelData;
    }

}
