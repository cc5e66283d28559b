/*
 * Carries the reply to a details request as JCE tags 0 to 16: an error code, template lines, the
 * vid, lid and cid strings, several String-keyed maps, two KVItem lists, a VideoMoreDetails struct
 * and further strings. Static prototype objects are built once in the static block and handed to
 * readFrom, so the decoder knows each collection's element and key types. writeTo emits the same
 * tags, always writing errCode and skipping any other field that is null. display, displaySimple
 * and equals all walk the seventeen fields in tag order.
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

public final class VideoDetailsResponse extends JceStruct
        implements Cloneable {
    /**
     * These prototypes are shared by all instances and are never written to the stream; each holds
     * one sample element or entry, and readFrom uses its type, not its value, to build the
     * matching collection or struct.
     */
    static ArrayList<TempletLine> cache_uiData;
    static Map<String, VideoDataList> cache_videoDataMap;
    static Map<String, CoverDataList> cache_coverDataMap;
    static Map<String, VideoIntroduction> cache_introductionMap;
    static ArrayList<KVItem> cache_outWebList;
    static Map<String, ActorList> cache_actorDataMap;
    static ArrayList<KVItem> cache_outWebToastList;
    /**
     * A two-level prototype: the outer entry maps a String key to an inner map whose sample entry
     * pairs an Integer with a CoverDataList, so decoding tag 13 yields nested maps of that shape.
     */
    static Map<String, Map<Integer, CoverDataList>> cache_videoCoverMap;
    static VideoMoreDetails cache_detailMoreInfo;
    /**
     * This is the only primitive field and the only tag read as required; because it cannot be
     * null, writeTo writes it without a check.
     */
    public int errCode = 0;

    /**
     * Collection and struct fields default to null, while the string fields default to empty, so a
     * freshly built response writes tags 0, 2, 3, 4, 8, 9, 15 and 16 and omits the rest until they
     * are set.
     */
    public ArrayList<TempletLine> uiData = null;

    public String vid = "";

    public String lid = "";

    public String cid = "";

    public Map<String, VideoDataList> videoDataMap = null;

    public Map<String, CoverDataList> coverDataMap = null;

    public Map<String, VideoIntroduction> introductionMap = null;

    public String defaultVideoDataKey = "";

    public String defaultCoverDataKey = "";

    public ArrayList<KVItem> outWebList = null;

    public Map<String, ActorList> actorDataMap = null;

    public ArrayList<KVItem> outWebToastList = null;

    public Map<String, Map<Integer, CoverDataList>> videoCoverMap = null;

    public VideoMoreDetails detailMoreInfo = null;

    public String expansion = "";

    public String forceVideoDataKey = "";

    public VideoDetailsResponse() {
    }

    /**
     * Assigns each of the seventeen arguments directly in tag order; lists and maps are kept by
     * reference, so later changes by the caller show through this object.
     */
    public VideoDetailsResponse(int errCode, ArrayList<TempletLine> uiData, String vid, String lid, String cid, Map<String, VideoDataList> videoDataMap, Map<String, CoverDataList> coverDataMap, Map<String, VideoIntroduction> introductionMap, String defaultVideoDataKey, String defaultCoverDataKey, ArrayList<KVItem> outWebList, Map<String, ActorList> actorDataMap, ArrayList<KVItem> outWebToastList, Map<String, Map<Integer, CoverDataList>> videoCoverMap, VideoMoreDetails detailMoreInfo, String expansion, String forceVideoDataKey) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.vid = vid;
        this.lid = lid;
        this.cid = cid;
        this.videoDataMap = videoDataMap;
        this.coverDataMap = coverDataMap;
        this.introductionMap = introductionMap;
        this.defaultVideoDataKey = defaultVideoDataKey;
        this.defaultCoverDataKey = defaultCoverDataKey;
        this.outWebList = outWebList;
        this.actorDataMap = actorDataMap;
        this.outWebToastList = outWebToastList;
        this.videoCoverMap = videoCoverMap;
        this.detailMoreInfo = detailMoreInfo;
        this.expansion = expansion;
        this.forceVideoDataKey = forceVideoDataKey;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * Labels and renders every field at the given level in tag order, including the nested lists,
     * maps and detailMoreInfo struct.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);

        jd.display(this.errCode, "errCode");
        jd.display(this.uiData, "uiData");
        jd.display(this.vid, "vid");
        jd.display(this.lid, "lid");
        jd.display(this.cid, "cid");
        jd.display(this.videoDataMap, "videoDataMap");
        jd.display(this.coverDataMap, "coverDataMap");
        jd.display(this.introductionMap, "introductionMap");
        jd.display(this.defaultVideoDataKey, "defaultVideoDataKey");
        jd.display(this.defaultCoverDataKey, "defaultCoverDataKey");
        jd.display(this.outWebList, "outWebList");
        jd.display(this.actorDataMap, "actorDataMap");
        jd.display(this.outWebToastList, "outWebToastList");
        jd.display(this.videoCoverMap, "videoCoverMap");
        jd.display(this.detailMoreInfo, "detailMoreInfo");
        jd.display(this.expansion, "expansion");
        jd.display(this.forceVideoDataKey, "forceVideoDataKey");
    }

    /**
     * Passes true after every field except forceVideoDataKey, so separators sit between the
     * seventeen values and none trails the last.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);

        jd.displaySimple(this.errCode, true);
        jd.displaySimple(this.uiData, true);
        jd.displaySimple(this.vid, true);
        jd.displaySimple(this.lid, true);
        jd.displaySimple(this.cid, true);
        jd.displaySimple(this.videoDataMap, true);
        jd.displaySimple(this.coverDataMap, true);
        jd.displaySimple(this.introductionMap, true);
        jd.displaySimple(this.defaultVideoDataKey, true);
        jd.displaySimple(this.defaultCoverDataKey, true);
        jd.displaySimple(this.outWebList, true);
        jd.displaySimple(this.actorDataMap, true);
        jd.displaySimple(this.outWebToastList, true);
        jd.displaySimple(this.videoCoverMap, true);
        jd.displaySimple(this.detailMoreInfo, true);
        jd.displaySimple(this.expansion, true);
        jd.displaySimple(this.forceVideoDataKey, false);
    }

    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        VideoDetailsResponse o = (VideoDetailsResponse) other;

        // Compares all seventeen fields with JceUtil.equals in tag order, and the first mismatch
        // ends the check.
        return ( JceUtil.equals(this.errCode, o.errCode) &&
                JceUtil.equals(this.uiData, o.uiData) &&
                JceUtil.equals(this.vid, o.vid) &&
                JceUtil.equals(this.lid, o.lid) &&
                JceUtil.equals(this.cid, o.cid) &&
                JceUtil.equals(this.videoDataMap, o.videoDataMap) &&
                JceUtil.equals(this.coverDataMap, o.coverDataMap) &&
                JceUtil.equals(this.introductionMap, o.introductionMap) &&
                JceUtil.equals(this.defaultVideoDataKey, o.defaultVideoDataKey) &&
                JceUtil.equals(this.defaultCoverDataKey, o.defaultCoverDataKey) &&
                JceUtil.equals(this.outWebList, o.outWebList) &&
                JceUtil.equals(this.actorDataMap, o.actorDataMap) &&
                JceUtil.equals(this.outWebToastList, o.outWebToastList) &&
                JceUtil.equals(this.videoCoverMap, o.videoCoverMap) &&
                JceUtil.equals(this.detailMoreInfo, o.detailMoreInfo) &&
                JceUtil.equals(this.expansion, o.expansion) &&
                JceUtil.equals(this.forceVideoDataKey, o.forceVideoDataKey));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    public Map<String, ActorList> getActorDataMap() {
        return this.actorDataMap;
    }

    public String getCid() {
        return this.cid;
    }

    public Map<String, CoverDataList> getCoverDataMap() {
        return this.coverDataMap;
    }

    public String getDefaultCoverDataKey() {
        return this.defaultCoverDataKey;
    }

    public String getDefaultVideoDataKey() {
        return this.defaultVideoDataKey;
    }

    public VideoMoreDetails getDetailMoreInfo() {
        return this.detailMoreInfo;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public String getExpansion() {
        return this.expansion;
    }

    public String getForceVideoDataKey() {
        return this.forceVideoDataKey;
    }

    public Map<String, VideoIntroduction> getIntroductionMap() {
        return this.introductionMap;
    }

    public String getLid() {
        return this.lid;
    }

    public ArrayList<KVItem> getOutWebList() {
        return this.outWebList;
    }

    public ArrayList<KVItem> getOutWebToastList() {
        return this.outWebToastList;
    }

    public ArrayList<TempletLine> getUiData() {
        return this.uiData;
    }

    public String getVid() {
        return this.vid;
    }

    public Map<String, Map<Integer, CoverDataList>> getVideoCoverMap() {
        return this.videoCoverMap;
    }

    public Map<String, VideoDataList> getVideoDataMap() {
        return this.videoDataMap;
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is read as required (true), while tags 1 to 16 are all optional; the current
        // errCode is passed in as the call's starting value.
        this.errCode = _is.read(this.errCode, 0, true);
        // The shared prototype, not this.uiData, is passed to the decoder, so the list the field
        // currently holds plays no part in what comes back.
        this.uiData = ((ArrayList) _is.read(cache_uiData, 1, false));

        this.vid = _is.readString(2, false);

        this.lid = _is.readString(3, false);

        this.cid = _is.readString(4, false);

        this.videoDataMap = ((Map) _is.read(cache_videoDataMap, 5, false));

        this.coverDataMap = ((Map) _is.read(cache_coverDataMap, 6, false));

        this.introductionMap = ((Map) _is.read(cache_introductionMap, 7, false));

        this.defaultVideoDataKey = _is.readString(8, false);

        this.defaultCoverDataKey = _is.readString(9, false);

        this.outWebList = ((ArrayList) _is.read(cache_outWebList, 10, false));

        this.actorDataMap = ((Map) _is.read(cache_actorDataMap, 11, false));

        this.outWebToastList = ((ArrayList) _is.read(cache_outWebToastList, 12, false));

        // Uses the two-level prototype, so the inner Integer-keyed maps come back holding
        // CoverDataList values.
        this.videoCoverMap = ((Map) _is.read(cache_videoCoverMap, 13, false));

        // The nested struct is decoded through the VideoMoreDetails prototype, and the cast
        // narrows the result to that type.
        this.detailMoreInfo = ((VideoMoreDetails) _is.read(cache_detailMoreInfo, 14, false));

        this.expansion = _is.readString(15, false);

        // Every tag number in this method must match the one writeTo uses for the same field, or
        // values would land in the wrong field.
        this.forceVideoDataKey = _is.readString(16, false);
    }

    public void setActorDataMap(Map<String, ActorList> actorDataMap) {
        this.actorDataMap = actorDataMap;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCoverDataMap(Map<String, CoverDataList> coverDataMap) {
        this.coverDataMap = coverDataMap;
    }

    public void setDefaultCoverDataKey(String defaultCoverDataKey) {
        this.defaultCoverDataKey = defaultCoverDataKey;
    }

    public void setDefaultVideoDataKey(String defaultVideoDataKey) {
        this.defaultVideoDataKey = defaultVideoDataKey;
    }

    public void setDetailMoreInfo(VideoMoreDetails detailMoreInfo) {
        this.detailMoreInfo = detailMoreInfo;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setExpansion(String expansion) {
        this.expansion = expansion;
    }

    public void setForceVideoDataKey(String forceVideoDataKey) {
        this.forceVideoDataKey = forceVideoDataKey;
    }

    public void setIntroductionMap(Map<String, VideoIntroduction> introductionMap) {
        this.introductionMap = introductionMap;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setOutWebList(ArrayList<KVItem> outWebList) {
        this.outWebList = outWebList;
    }

    public void setOutWebToastList(ArrayList<KVItem> outWebToastList) {
        this.outWebToastList = outWebToastList;
    }

    public void setUiData(ArrayList<TempletLine> uiData) {
        this.uiData = uiData;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoCoverMap(Map<String, Map<Integer, CoverDataList>> videoCoverMap) {
        this.videoCoverMap = videoCoverMap;
    }

    public void setVideoDataMap(Map<String, VideoDataList> videoDataMap) {
        this.videoDataMap = videoDataMap;
    }

    public void writeTo(JceOutputStream _os) {
        // errCode goes first with no null check; each later field is emitted only when non-null,
        // so a null list or map leaves its tag out of the stream, which readFrom tolerates because
        // those tags are optional.
        _os.write(this.errCode, 0);
        if (this.uiData != null) {
            _os.write(this.uiData, 1);
        }

        if (this.vid != null) {
            _os.write(this.vid, 2);
        }

        if (this.lid != null) {
            _os.write(this.lid, 3);
        }

        if (this.cid != null) {
            _os.write(this.cid, 4);
        }

        if (this.videoDataMap != null) {
            _os.write(this.videoDataMap, 5);
        }

        if (this.coverDataMap != null) {
            _os.write(this.coverDataMap, 6);
        }

        if (this.introductionMap != null) {
            _os.write(this.introductionMap, 7);
        }

        if (this.defaultVideoDataKey != null) {
            _os.write(this.defaultVideoDataKey, 8);
        }

        if (this.defaultCoverDataKey != null) {
            _os.write(this.defaultCoverDataKey, 9);
        }

        if (this.outWebList != null) {
            _os.write(this.outWebList, 10);
        }

        if (this.actorDataMap != null) {
            _os.write(this.actorDataMap, 11);
        }

        if (this.outWebToastList != null) {
            _os.write(this.outWebToastList, 12);
        }

        if (this.videoCoverMap != null) {
            _os.write(this.videoCoverMap, 13);
        }

        // detailMoreInfo is written as a nested struct under tag 14, matching the prototype
        // readFrom decodes it with.
        if (this.detailMoreInfo != null) {
            _os.write(this.detailMoreInfo, 14);
        }

        if (this.expansion != null) {
            _os.write(this.expansion, 15);
        }

        if (this.forceVideoDataKey != null) {
            _os.write(this.forceVideoDataKey, 16);
        }
    }

    static {
        // Builds each prototype with a single default-constructed element; a list or map needs one
        // sample so its element type is available to the decoder at run time.
        cache_uiData = new ArrayList();
        TempletLine uiDataItem = new TempletLine();
        cache_uiData.add(uiDataItem);

        cache_videoDataMap = new HashMap();
        VideoDataList videoDataItem = new VideoDataList();
        // Map prototypes carry one sample key and value, and only their types matter to the
        // decoder; the four String-keyed maps below follow the same pattern.
        cache_videoDataMap.put("", videoDataItem);

        cache_coverDataMap = new HashMap();
        CoverDataList coverDataItem = new CoverDataList();
        cache_coverDataMap.put("", coverDataItem);

        cache_introductionMap = new HashMap();
        VideoIntroduction introductionItem = new VideoIntroduction();
        cache_introductionMap.put("", introductionItem);

        cache_outWebList = new ArrayList();
        KVItem outWebItem = new KVItem();
        cache_outWebList.add(outWebItem);

        cache_actorDataMap = new HashMap();
        ActorList actorDataItem = new ActorList();
        cache_actorDataMap.put("", actorDataItem);

        cache_outWebToastList = new ArrayList();
        KVItem outWebToastItem = new KVItem();
        cache_outWebToastList.add(outWebToastItem);

        cache_videoCoverMap = new HashMap();
        // The inner map is raw-typed; its sample Integer key and CoverDataList value give the
        // decoder the inner entry types for tag 13.
        Map videoCoverItem = new HashMap();
        videoCoverItem.put(Integer.valueOf(0), new CoverDataList());
        cache_videoCoverMap.put("", videoCoverItem);

        // A single default struct is enough here, because detailMoreInfo is one nested struct
        // rather than a collection.
        cache_detailMoreInfo = new VideoMoreDetails();
    }
}
