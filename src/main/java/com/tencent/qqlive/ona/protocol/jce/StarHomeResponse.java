/*
 * Holds the reply for a star page on JCE tags 0 to 6: an error code, an ActorInfo, a list of
 * TempletLine entries, a news data key, two maps from string keys to CoverDataList and ActorList
 * values, and a fans data key. Only tag 0 is written unconditionally and required on read; the
 * rest are written when non-null and are optional on read. The static cache objects are templates
 * that tell the decoder which types to build for the list elements, the map keys and values, and
 * the nested struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class StarHomeResponse extends JceStruct {
    static ActorInfo cache_actorInfo = new ActorInfo();
    static ArrayList<TempletLine> cache_uiData;
    static Map<String, CoverDataList> cache_coverDataMap;
    static Map<String, ActorList> cache_actorDataMap;
    public ActorInfo actorInfo;
    public Map<String, ActorList> actorDataMap;
    public Map<String, CoverDataList> coverDataMap;
    public int errCode;
    public String starFansDataKey;
    public String starNewsDataKey;
    public ArrayList<TempletLine> uiData;
    
    static {
        TempletLine line = new TempletLine();
        cache_uiData = new ArrayList();
        cache_uiData.add(line);
        // Each cache map holds one entry with an empty-string key; the decoder uses that entry to
        // learn the key type, String, and the value type, such as CoverDataList for tag 4.
        cache_coverDataMap = new HashMap();
        cache_coverDataMap.put("", new CoverDataList());
        cache_actorDataMap = new HashMap();
        cache_actorDataMap.put("", new ActorList());
    }

    /**
     * Encoding a fresh object writes only tag 0 and the two empty data-key strings at tags 3 and
     * 6.
     */
    public StarHomeResponse() {
        this.errCode = 0;
        this.actorInfo = null;
        this.uiData = null;
        this.starNewsDataKey = "";
        this.coverDataMap = null;
        this.actorDataMap = null;
        this.starFansDataKey = "";
    }

    public StarHomeResponse(int errCode, ActorInfo actorInfo, ArrayList<TempletLine> uiData, String starNewsDataKey, Map<String, CoverDataList> coverDataMap, Map<String, ActorList> actorDataMap, String starFansDataKey) {
        this.errCode = 0;
        this.actorInfo = null;
        this.uiData = null;
        this.starNewsDataKey = "";
        this.coverDataMap = null;
        this.actorDataMap = null;
        this.starFansDataKey = "";
        this.errCode = errCode;
        this.actorInfo = actorInfo;
        this.uiData = uiData;
        this.starNewsDataKey = starNewsDataKey;
        this.coverDataMap = coverDataMap;
        this.actorDataMap = actorDataMap;
        this.starFansDataKey = starFansDataKey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.actorInfo != null) {
            jceOutputStream.write(this.actorInfo, 1);
        }
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 2);
        }
        if (this.starNewsDataKey != null) {
            jceOutputStream.write(this.starNewsDataKey, 3);
        }
        if (this.coverDataMap != null) {
            jceOutputStream.write(this.coverDataMap, 4);
        }
        if (this.actorDataMap != null) {
            jceOutputStream.write(this.actorDataMap, 5);
        }
        if (this.starFansDataKey != null) {
            jceOutputStream.write(this.starFansDataKey, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.actorInfo = (ActorInfo) jceInputStream.read(cache_actorInfo, 1, false);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 2, false);
        this.starNewsDataKey = jceInputStream.readString(3, false);
        // A missing optional tag leaves its field null, so callers of the decoded object have to
        // handle a null actorInfo, list or map.
        this.coverDataMap = (Map) jceInputStream.read(cache_coverDataMap, 4, false);
        this.actorDataMap = (Map) jceInputStream.read(cache_actorDataMap, 5, false);
        this.starFansDataKey = jceInputStream.readString(6, false);
    }
}
