/*
 * Describes one subscription entry as a JCE struct at tags 0 to 9. A key string and a Poster are
 * both required on read; they are followed by an id, a state byte, an update time, a short title,
 * a list of KVItem details, an update int, a data version and a type byte. writeTo writes the key,
 * the poster and all primitives with no null check, and skips null strings and a null detail list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VRSSItem extends JceStruct {
    static Poster cache_rssInfo = new Poster();
    /**
     * Shared template whose one blank KVItem, added in the static block, gives the element type
     * for the list at tag 6.
     */
    static ArrayList<KVItem> cache_detailInfo = new ArrayList<>();
    public String rssKey = "";
    public Poster rssInfo = null;
    public String rssId = "";
    public byte rssState = 0;
    public long updatetime = 0;
    public String shortTitle = "";
    public ArrayList<KVItem> detailInfo = null;
    public int update = 0;
    public long dataVersion = 0;
    public byte rssType = 0;

    public VRSSItem() {
    }

    public VRSSItem(String rssKey, Poster rssInfo, String rssId, byte rssState, long updatetime, String shortTitle, ArrayList<KVItem> detailInfo, int update, long dataVersion, byte rssType) {
        this.rssKey = rssKey;
        this.rssInfo = rssInfo;
        this.rssId = rssId;
        this.rssState = rssState;
        this.updatetime = updatetime;
        this.shortTitle = shortTitle;
        this.detailInfo = detailInfo;
        this.update = update;
        this.dataVersion = dataVersion;
        this.rssType = rssType;
    }

    static {
        cache_detailInfo.add(new KVItem());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.rssKey, 0);
        jceOutputStream.write(this.rssInfo, 1);
        if (this.rssId != null) {
            jceOutputStream.write(this.rssId, 2);
        }
        jceOutputStream.write(this.rssState, 3);
        jceOutputStream.write(this.updatetime, 4);
        if (this.shortTitle != null) {
            jceOutputStream.write(this.shortTitle, 5);
        }
        if (this.detailInfo != null) {
            jceOutputStream.write(this.detailInfo, 6);
        }
        jceOutputStream.write(this.update, 7);
        jceOutputStream.write(this.dataVersion, 8);
        jceOutputStream.write(this.rssType, 9);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.rssKey = jceInputStream.readString(0, true);
        // The read is marked required, so the stream treats an absent tag 1 as an error.
        // cache_rssInfo only supplies the type to decode.
        this.rssInfo = (Poster) jceInputStream.read(cache_rssInfo, 1, true);
        this.rssId = jceInputStream.readString(2, false);
        // Each primitive read passes the current value as its fallback: on a new item, missing
        // tags 3, 4, 7, 8 and 9 leave those fields at 0.
        this.rssState = jceInputStream.read(this.rssState, 3, false);
        this.updatetime = jceInputStream.read(this.updatetime, 4, false);
        this.shortTitle = jceInputStream.readString(5, false);
        this.detailInfo = (ArrayList) jceInputStream.read(cache_detailInfo, 6, false);
        this.update = jceInputStream.read(this.update, 7, false);
        this.dataVersion = jceInputStream.read(this.dataVersion, 8, false);
        this.rssType = jceInputStream.read(this.rssType, 9, false);
    }
}
