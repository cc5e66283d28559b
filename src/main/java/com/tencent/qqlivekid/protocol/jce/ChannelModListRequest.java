/*
 * Serializes a request holding one optional ChannelId under JCE tag 0. writeTo emits it only when
 * it is set, and readFrom reads the same tag back, passing a shared prototype instance so the
 * stream knows which struct type to build.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct ChannelModListRequest; its fields are those its callers use, tagged in declaration order.
 */
public final class ChannelModListRequest extends JceStruct {
    static ChannelId cache_channelId;
    public ChannelId channelId = null;

    public ChannelModListRequest() {
    }

    static {
        cache_channelId = new ChannelId();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.channelId != null) {
            _os.write(this.channelId, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.channelId = (ChannelId) _is.read((JceStruct) cache_channelId, 0, false);
    }
}
