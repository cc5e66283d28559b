/*
 * Response struct carrying a required error code (tag 0), an int item type (tag 1), five optional
 * lists of video, attention and cover items (tags 2 to 6) and an optional cache data key (tag 7).
 * readFrom decodes each list through a static prototype list holding one empty element, and
 * writeTo always writes the two ints but writes each list and the key only when non-null.
 * videoData and recomVideodata share an element type, as do pastCoverData and recomCoverData, so
 * only their tag numbers tell those lists apart in the encoded form.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FullScreenVideoDetailResponse extends JceStruct
{
    /**
     * Five prototype lists, one per list tag, each seeded in the static block with one default
     * element so the stream knows the element type to decode; tags with the same element type
     * still get separate prototypes.
     */
    static ArrayList<VideoItemData> cache_videoData;
    static ArrayList<VideoAttentItem> cache_attentData;
    static ArrayList<CoverItemData> cache_pastCoverData;
    static ArrayList<CoverItemData> cache_recomCoverData;
    static ArrayList<VideoItemData> cache_recomVideodata;
    public ArrayList<VideoAttentItem> attentData;
    public String cacheDataKey;
    public int errCode;
    public ArrayList<CoverItemData> pastCoverData;
    public ArrayList<CoverItemData> recomCoverData;
    public ArrayList<VideoItemData> recomVideodata;
    /**
     * Read with its current value as the fallback, so a fresh instance keeps 0 when tag 1 is
     * absent; writeTo always emits it.
     */
    public int videoItemType;
    public ArrayList<VideoItemData> videoData;

    public FullScreenVideoDetailResponse()
    {
        this.errCode = 0;
        this.videoItemType = 0;
        this.videoData = null;
        this.attentData = null;
        this.pastCoverData = null;
        this.recomCoverData = null;
        this.recomVideodata = null;
        this.cacheDataKey = "";
    }

    /**
     * All five lists are stored by reference, not copied, so the response shares them with the
     * caller.
     */
    public FullScreenVideoDetailResponse(final int errCode, final int videoItemType, final ArrayList<VideoItemData> videoData, final ArrayList<VideoAttentItem> attentData, final ArrayList<CoverItemData> pastCoverData, final ArrayList<CoverItemData> recomCoverData, final ArrayList<VideoItemData> recomVideodata, final String cacheDataKey) {
        this.errCode = 0;
        this.videoItemType = 0;
        this.videoData = null;
        this.attentData = null;
        this.pastCoverData = null;
        this.recomCoverData = null;
        this.recomVideodata = null;
        this.cacheDataKey = "";
        this.errCode = errCode;
        this.videoItemType = videoItemType;
        this.videoData = videoData;
        this.attentData = attentData;
        this.pastCoverData = pastCoverData;
        this.recomCoverData = recomCoverData;
        this.recomVideodata = recomVideodata;
        this.cacheDataKey = cacheDataKey;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Only errCode is required; every other tag may be absent from the message.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.videoItemType = jceInputStream.read(this.videoItemType, 1, false);
        this.videoData = (ArrayList<VideoItemData>)jceInputStream.read(FullScreenVideoDetailResponse.cache_videoData, 2, false);
        this.attentData = (ArrayList<VideoAttentItem>)jceInputStream.read(FullScreenVideoDetailResponse.cache_attentData, 3, false);
        this.pastCoverData = (ArrayList<CoverItemData>)jceInputStream.read(FullScreenVideoDetailResponse.cache_pastCoverData, 4, false);
        this.recomCoverData = (ArrayList<CoverItemData>)jceInputStream.read(FullScreenVideoDetailResponse.cache_recomCoverData, 5, false);
        this.recomVideodata = (ArrayList<VideoItemData>)jceInputStream.read(FullScreenVideoDetailResponse.cache_recomVideodata, 6, false);
        this.cacheDataKey = jceInputStream.readString(7, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.videoItemType, 1);
        // Null lists are skipped, so their tags are missing from the encoded form, and the
        // optional reads in readFrom accept that absence.
        if (this.videoData != null) {
            jceOutputStream.write(this.videoData, 2);
        }
        if (this.attentData != null) {
            jceOutputStream.write(this.attentData, 3);
        }
        if (this.pastCoverData != null) {
            jceOutputStream.write(this.pastCoverData, 4);
        }
        if (this.recomCoverData != null) {
            jceOutputStream.write(this.recomCoverData, 5);
        }
        if (this.recomVideodata != null) {
            jceOutputStream.write(this.recomVideodata, 6);
        }
        if (this.cacheDataKey != null) {
            jceOutputStream.write(this.cacheDataKey, 7);
        }
    }

    static {
        // Each list gets exactly one element, which serves only as the type sample handed to the
        // stream in readFrom.
        FullScreenVideoDetailResponse.cache_videoData = new ArrayList<VideoItemData>();
        FullScreenVideoDetailResponse.cache_videoData.add(new VideoItemData());
        FullScreenVideoDetailResponse.cache_attentData = new ArrayList<VideoAttentItem>();
        FullScreenVideoDetailResponse.cache_attentData.add(new VideoAttentItem());
        FullScreenVideoDetailResponse.cache_pastCoverData = new ArrayList<CoverItemData>();
        FullScreenVideoDetailResponse.cache_pastCoverData.add(new CoverItemData());
        FullScreenVideoDetailResponse.cache_recomCoverData = new ArrayList<CoverItemData>();
        FullScreenVideoDetailResponse.cache_recomCoverData.add(new CoverItemData());
        FullScreenVideoDetailResponse.cache_recomVideodata = new ArrayList<VideoItemData>();
        FullScreenVideoDetailResponse.cache_recomVideodata.add(new VideoItemData());
    }
}
