/*
 * Describes a paged query made of lid, cid and vid, a page context, definition, request type,
 * cache data key, direction, grid count and a string-to-string map, encoded as JCE tags 0 to 9.
 * writeTo skips null strings and a null map but always writes the three ints. readFrom treats
 * every tag as optional, and it uses a one-entry static prototype map to learn the map's key and
 * value types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetCacheListRequest extends JceStruct {
    /**
     * Prototype for decoding tag 9. The single entry put in the static block only signals String
     * keys and values to the reader; the map is shared and never holds decoded data.
     */
    static Map<String, String> cache_extraMap = new HashMap<>();
    public int direction = 0;
    public int maxGridCount = 0;
    public int requestType = 0;
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public String pageContext = "";
    public String definition = "";
    public String cacheDataKey = "";
    public Map<String, String> extraMap = null;
    public GetCacheListRequest() {
    }
    public GetCacheListRequest(String lid, String cid, String vid, String pageContext, String definition, int requestType, String cacheDataKey, int direction, int maxGridCount, Map<String, String> extraMap) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.pageContext = pageContext;
        this.definition = definition;
        this.requestType = requestType;
        this.cacheDataKey = cacheDataKey;
        this.direction = direction;
        this.maxGridCount = maxGridCount;
        this.extraMap = extraMap;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 0);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 1);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
        if (this.definition != null) {
            jceOutputStream.write(this.definition, 4);
        }
        // Stream order follows tag numbers, not field declaration order, so requestType sits at
        // tag 5 between definition and cacheDataKey, while direction and maxGridCount come after
        // at 7 and 8.
        jceOutputStream.write(this.requestType, 5);
        if (this.cacheDataKey != null) {
            jceOutputStream.write(this.cacheDataKey, 6);
        }
        jceOutputStream.write(this.direction, 7);
        jceOutputStream.write(this.maxGridCount, 8);
        if (this.extraMap != null) {
            jceOutputStream.write(this.extraMap, 9);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Unlike the int reads below, readString is given no fallback argument, so the ""
        // initializers do not carry through a decode of a message that lacks these tags.
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        this.pageContext = jceInputStream.readString(3, false);
        this.definition = jceInputStream.readString(4, false);
        // The current field value is passed as the fallback, so an absent tag 5 leaves requestType
        // as it was, which is 0 on a new instance.
        this.requestType = jceInputStream.read(this.requestType, 5, false);
        this.cacheDataKey = jceInputStream.readString(6, false);
        this.direction = jceInputStream.read(this.direction, 7, false);
        this.maxGridCount = jceInputStream.read(this.maxGridCount, 8, false);
        this.extraMap = (Map) jceInputStream.read(cache_extraMap, 9, false);
    }

    static {
        cache_extraMap.put("", "");
    }
}
