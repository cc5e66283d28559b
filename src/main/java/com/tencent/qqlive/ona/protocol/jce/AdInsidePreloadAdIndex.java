/*
 * Indexes preloaded ads for one media item: mediaId, mediaType and adid strings at tags 0–2 and a
 * list of AdInsideAdDateInfo at tag 3, all optional. AdInsidePreloadAdResponse carries a list of
 * these. writeTo emits each field only when it is non-null, and readFrom reads the tags back in
 * the same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsidePreloadAdIndex extends JceStruct {
    static ArrayList<AdInsideAdDateInfo> cache_dateInfoList = new ArrayList<>();
    public String adid = "";
    public ArrayList<AdInsideAdDateInfo> dateInfoList = null;
    public String mediaId = "";
    public String mediaType = "";

    static {
        // Sample element tells the reader which element type to decode
        cache_dateInfoList.add(new AdInsideAdDateInfo());
    }

    public AdInsidePreloadAdIndex() {
    }

    /**
     * Argument order follows tags 0 to 3, not the order in which the fields are declared.
     */
    public AdInsidePreloadAdIndex(String mediaId, String mediaType, String adid, ArrayList<AdInsideAdDateInfo> dateInfoList) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.adid = adid;
        this.dateInfoList = dateInfoList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag here is optional, so even an empty struct decodes without error. Each field
        // takes the stream's result whether or not its tag is present, so the "" initializers do
        // not act as decode defaults.
        this.mediaId = jceInputStream.readString(0, false);
        this.mediaType = jceInputStream.readString(1, false);
        this.adid = jceInputStream.readString(2, false);
        this.dateInfoList = (ArrayList) jceInputStream.read(cache_dateInfoList, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.mediaId != null) {
            jceOutputStream.write(this.mediaId, 0);
        }
        if (this.mediaType != null) {
            jceOutputStream.write(this.mediaType, 1);
        }
        if (this.adid != null) {
            jceOutputStream.write(this.adid, 2);
        }
        if (this.dateInfoList != null) {
            jceOutputStream.write(this.dateInfoList, 3);
        }
    }
}
