/*
 * Holds a channel plugin data response as a JCE struct: an error code, a list of TempletLine rows,
 * and three string-keyed maps of video lists, cover lists and navigation entries. writeTo encodes
 * the fields under tags 0 to 4, and readFrom decodes them from the same tags, so the tag numbers
 * in the two methods must stay in step. The static cache_ prototypes are built once in the static
 * block and passed to each container read, so the stream knows which element types to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ChannelModPluginDataResponse extends JceStruct {
    /**
     * Shared by every instance and used only as type samples for read, never as field values.
     */
    static ArrayList<TempletLine> cache_data;
    static Map<String, VideoDataList> cache_videoDataMap;
    static Map<String, CoverDataList> cache_coverDataMap;
    static Map<String, Navigation> cache_navigationMap;
    public int errCode = 0;
    public ArrayList<TempletLine> data = null;
    public Map<String, VideoDataList> videoDataMap = null;
    public Map<String, CoverDataList> coverDataMap = null;
    public Map<String, Navigation> navigationMap = null;

    public ChannelModPluginDataResponse() {
    }

    public ChannelModPluginDataResponse(int errCode, ArrayList<TempletLine> data, Map<String, VideoDataList> videoDataMap, Map<String, CoverDataList> coverDataMap, Map<String, Navigation> navigationMap) {
        this.errCode = errCode;
        this.data = data;
        this.videoDataMap = videoDataMap;
        this.coverDataMap = coverDataMap;
        this.navigationMap = navigationMap;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // errCode is always written as tag 0 to match its required read; the four containers are
        // skipped when null, so a reader sees them as absent tags.
        jceOutputStream.write(this.errCode, 0);
        if (this.data != null) {
            jceOutputStream.write(this.data, 1);
        }
        if (this.videoDataMap != null) {
            jceOutputStream.write(this.videoDataMap, 2);
        }
        if (this.coverDataMap != null) {
            jceOutputStream.write(this.coverDataMap, 3);
        }
        if (this.navigationMap != null) {
            jceOutputStream.write(this.navigationMap, 4);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is read as required; tags 1 to 4 are optional, mirroring the null checks in
        // writeTo.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.data = (ArrayList) jceInputStream.read(cache_data, 1, false);
        this.videoDataMap = (Map) jceInputStream.read(cache_videoDataMap, 2, false);
        this.coverDataMap = (Map) jceInputStream.read(cache_coverDataMap, 3, false);
        this.navigationMap = (Map) jceInputStream.read(cache_navigationMap, 4, false);
    }

    static {
        // Each container gets one sample element, or one placeholder String key with a sample
        // value, so read can tell which types to decode for tags 1 to 4.
        cache_data = new ArrayList();
        cache_data.add(new TempletLine());
        cache_videoDataMap = new HashMap();
        cache_videoDataMap.put("", new VideoDataList());
        cache_coverDataMap = new HashMap();
        cache_coverDataMap.put("", new CoverDataList());
        cache_navigationMap = new HashMap();
        cache_navigationMap.put("", new Navigation());
    }
}
