/*
 * Models a response struct with seven fields encoded as JCE tags 0 to 6: an error code, actor
 * details, a list of TempletLine rows, a news data key, two String-keyed maps of CoverDataList and
 * ActorList values, and a fans data key. writeTo always emits errCode and emits each other field
 * only when it is non-null. readFrom requires errCode and treats the rest as optional. The four
 * static cache_ fields are samples, built once and shared, that tell the decoder which struct,
 * element and map value types to produce.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class StarHomeResponse extends JceStruct implements Cloneable {
    /**
     * These samples are handed to stream.read in readFrom. Their contents matter only as type
     * information, and no code here writes to them after the static block.
     */
    static ActorInfo cache_actorInfo;
    static Map<String, ActorList> cache_actorDataMap;
    static Map<String, CoverDataList> cache_coverDataMap;
    static ArrayList<TempletLine> cache_uiData;
    public ActorInfo actorInfo;
    public Map<String, ActorList> actorDataMap;
    public Map<String, CoverDataList> coverDataMap;
    public int errCode;
    public String starFansDataKey;
    public String starNewsDataKey;
    public ArrayList<TempletLine> uiData;

    static {
        StarHomeResponse.cache_actorInfo = new ActorInfo();
        StarHomeResponse.cache_uiData = null;
        StarHomeResponse.cache_coverDataMap = null;
        StarHomeResponse.cache_actorDataMap = null;
        // Each sample collection gets exactly one entry; the decoder takes the element type, or
        // the key and value types, from that entry.
        StarHomeResponse.cache_uiData = new ArrayList<TempletLine>();
        final TempletLine line = new TempletLine();
        StarHomeResponse.cache_uiData.add(line);
        StarHomeResponse.cache_coverDataMap = new HashMap<String, CoverDataList>();
        final CoverDataList coverList = new CoverDataList();
        // The map sample holds a single String key with a CoverDataList value, so tag 4 decodes
        // into values of that type.
        StarHomeResponse.cache_coverDataMap.put("", coverList);
        StarHomeResponse.cache_actorDataMap = new HashMap<String, ActorList>();
        final ActorList actorList = new ActorList();
        // Likewise gives tag 5 String keys with ActorList values.
        StarHomeResponse.cache_actorDataMap.put("", actorList);
    }

    /**
     * Strings default to empty and objects to null, so a default instance writes only tags 0, 3
     * and 6.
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

    /**
     * The arguments follow tag order 0 to 6 and are stored as given, so a null argument leaves
     * that tag out of writeTo.
     */
    public StarHomeResponse(final int errCode, final ActorInfo actorInfo,
            final ArrayList<TempletLine> uiData, final String starNewsDataKey,
            final Map<String, CoverDataList> coverDataMap,
            final Map<String, ActorList> actorDataMap, final String starFansDataKey) {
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

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(final int errCode) {
        this.errCode = errCode;
    }

    public ActorInfo getActorInfo() {
        return this.actorInfo;
    }

    public void setActorInfo(final ActorInfo actorInfo) {
        this.actorInfo = actorInfo;
    }

    public ArrayList<TempletLine> getUiData() {
        return this.uiData;
    }

    public void setUiData(final ArrayList<TempletLine> uiData) {
        this.uiData = uiData;
    }

    public String getStarNewsDataKey() {
        return this.starNewsDataKey;
    }

    public void setStarNewsDataKey(final String starNewsDataKey) {
        this.starNewsDataKey = starNewsDataKey;
    }

    public Map<String, CoverDataList> getCoverDataMap() {
        return this.coverDataMap;
    }

    public void setCoverDataMap(final Map<String, CoverDataList> coverDataMap) {
        this.coverDataMap = coverDataMap;
    }

    public Map<String, ActorList> getActorDataMap() {
        return this.actorDataMap;
    }

    public void setActorDataMap(final Map<String, ActorList> actorDataMap) {
        this.actorDataMap = actorDataMap;
    }

    public String getStarFansDataKey() {
        return this.starFansDataKey;
    }

    public void setStarFansDataKey(final String starFansDataKey) {
        this.starFansDataKey = starFansDataKey;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final StarHomeResponse that = (StarHomeResponse) o;
        // All seven fields must match, compared in tag order.
        return JceUtil.equals(this.errCode, that.errCode)
                && JceUtil.equals(this.actorInfo, that.actorInfo)
                && JceUtil.equals(this.uiData, that.uiData)
                && JceUtil.equals(this.starNewsDataKey, that.starNewsDataKey)
                && JceUtil.equals(this.coverDataMap, that.coverDataMap)
                && JceUtil.equals(this.actorDataMap, that.actorDataMap)
                && JceUtil.equals(this.starFansDataKey, that.starFansDataKey);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object result = null;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return result;
    }

    @Override
    public void writeTo(final JceOutputStream stream) {
        // errCode is written first and with no condition. readFrom marks tag 0 as required, so
        // every encoded response has to carry it.
        stream.write(this.errCode, 0);
        if (this.actorInfo != null) {
            stream.write(this.actorInfo, 1);
        }
        if (this.uiData != null) {
            stream.write(this.uiData, 2);
        }
        if (this.starNewsDataKey != null) {
            stream.write(this.starNewsDataKey, 3);
        }
        if (this.coverDataMap != null) {
            stream.write(this.coverDataMap, 4);
        }
        if (this.actorDataMap != null) {
            stream.write(this.actorDataMap, 5);
        }
        if (this.starFansDataKey != null) {
            stream.write(this.starFansDataKey, 6);
        }
    }

    @Override
    public void readFrom(final JceInputStream stream) {
        // Only errCode is required: a missing tag 0 throws, while tags 1 to 6 may be absent.
        this.errCode = stream.read(this.errCode, 0, true);
        this.actorInfo = (ActorInfo) stream.read(StarHomeResponse.cache_actorInfo, 1, false);
        // The sample list's single TempletLine steers how each list item is decoded. The raw cast
        // then turns the stream's Object result back into the list.
        this.uiData = (ArrayList) stream.read(StarHomeResponse.cache_uiData, 2, false);
        this.starNewsDataKey = stream.readString(3, false);
        // Both maps decode using the key and value types of their own sample. Tag 4 uses the
        // CoverDataList sample and tag 5 uses the ActorList sample.
        this.coverDataMap = (Map) stream.read(StarHomeResponse.cache_coverDataMap, 4, false);
        this.actorDataMap = (Map) stream.read(StarHomeResponse.cache_actorDataMap, 5, false);
        this.starFansDataKey = stream.readString(6, false);
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
        final JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.errCode, "errCode");
        displayer.display(this.actorInfo, "actorInfo");
        displayer.display(this.uiData, "uiData");
        displayer.display(this.starNewsDataKey, "starNewsDataKey");
        displayer.display(this.coverDataMap, "coverDataMap");
        displayer.display(this.actorDataMap, "actorDataMap");
        displayer.display(this.starFansDataKey, "starFansDataKey");
    }

    @Override
    public void displaySimple(final StringBuilder sb, final int level) {
        final JceDisplayer displayer = new JceDisplayer(sb, level);
        // Each field except the last, starFansDataKey, passes true so that a separator follows it.
        displayer.displaySimple(this.errCode, true);
        displayer.displaySimple(this.actorInfo, true);
        displayer.displaySimple(this.uiData, true);
        displayer.displaySimple(this.starNewsDataKey, true);
        displayer.displaySimple(this.coverDataMap, true);
        displayer.displaySimple(this.actorDataMap, true);
        displayer.displaySimple(this.starFansDataKey, false);
    }

    public String className() {
        return "jce.StarHomeResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.StarHomeResponse";
    }
}
