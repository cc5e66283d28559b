/*
 * Uploads a customised channel list, with a type string and a dataKey, as tags 0 to 2. Every field
 * is skipped on write when null and optional on read, so a request with all fields null still
 * encodes and decodes. Channel items are decoded using the one-element cache_channelList as the
 * element-type prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UploadCustomizeChannelListRequest extends JceStruct {
    static ArrayList<SPChannelItem> cache_channelList = new ArrayList<>();
    public String type = "";
    public String dataKey = "";
    public ArrayList<SPChannelItem> channelList = null;

    static {
        // The placeholder SPChannelItem tells the list reader what each element of tag 2 decodes
        // into.
        cache_channelList.add(new SPChannelItem());
    }

    public UploadCustomizeChannelListRequest() {
    }

    public UploadCustomizeChannelListRequest(String type, String dataKey, ArrayList<SPChannelItem> channelList) {
        this.type = type;
        this.dataKey = dataKey;
        this.channelList = channelList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.type != null) {
            jceOutputStream.write(this.type, 0);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 1);
        }
        if (this.channelList != null) {
            jceOutputStream.write(this.channelList, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.readString(0, false);
        this.dataKey = jceInputStream.readString(1, false);
        this.channelList = (ArrayList) jceInputStream.read(cache_channelList, 2, false);
    }
}
