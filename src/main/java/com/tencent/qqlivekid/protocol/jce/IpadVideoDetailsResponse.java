/*
 * Holds the video detail page reply as a JCE struct and converts it to and from the binary JCE
 * stream. readFrom fills each field by its numeric tag, handing the stream the static cache_
 * prototypes so it knows which list, map and struct types to build. writeTo emits the same tags in
 * the same ascending order and skips null references. The tags, their order and their required
 * flags must stay identical in readFrom, writeTo and the peer that sends this reply, or fields
 * will not line up. display and displaySimple render the fields as text, and equals compares them
 * one by one through JceUtil.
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

/**
 * 视频详情数据
 */
public final class IpadVideoDetailsResponse extends JceStruct implements Cloneable {

    /**
     * Decoding prototype for dataListDesc, shared by all instances; the static block gives it one
     * default element so the stream can see that the list holds DetailDataListDesc.
     */
    static ArrayList<DetailDataListDesc> cache_dataListDesc;

    /**
     * Map prototype for videoDataMap; like the other map caches below, it holds a single
     * placeholder entry whose only job is to expose the String key type and the value class to the
     * reader.
     */
    static Map<String, VideoDataList> cache_videoDataMap;

    static Map<String, CoverDataList> cache_coverDataMap;

    static Map<String, VideoIntroduction> cache_introductionMap;

    /**
     * List prototype for outWebList, holding one default KVItem so the element type is known when
     * tag 10 is decoded.
     */
    static ArrayList<KVItem> cache_outWebList;

    static Map<String, ActorList> cache_actorDataMap;

    static Map<String, DataValueItem> cache_dataValueMap;

    /**
     * Struct prototypes for tags 104 to 106; they only fix which class to decode, so plain default
     * instances are enough.
     */
    static NameGroup cache_nameGroup;

    static VideoMoreDetails cache_detailMoreInfo;

    static MultiLanguageInfo cache_multiLanguageInfo;

//    # 错误码
    public int errCode;

//    # 视频vid
    public String vid;

//    # 视频cid,对应服务端视频合集的id
    public String cid;

//    # 详情页章节控制
    public ArrayList<DetailDataListDesc> dataListDesc;

//    # 视频列表数据
    public Map<String, VideoDataList> videoDataMap;

//    # 海报数据
    public Map<String, CoverDataList> coverDataMap;

//    # 视频简介数据
    public Map<String, VideoIntroduction> introductionMap;

//    # 默认选集的分页key
    public String defaultVideoDataKey;

//    # 内嵌页面扩展
    public ArrayList<KVItem> outWebList;

//    # 角色信息,领读
    public Map<String, ActorList> actorDataMap;

//    # 通过key-dataType查找对应不同的数据
    public Map<String, DataValueItem> dataValueMap;

//    # 分组背景key
    public String nameGroupCoverDataKey;

//    # 视频分类
    public int videoType;

//    # 合并的结构
    public NameGroup nameGroup;

//    # 详情多结构视图
    public VideoMoreDetails detailMoreInfo;

//    # 多语言视频信息
    public MultiLanguageInfo multiLanguageInfo;

//    # 是否为巧虎vip
    public boolean isQiaohuVIP;

    /**
     * Default state: numbers zero, the flag false, strings empty, every collection and nested
     * struct null. Since writeTo skips null references, a fresh instance encodes only errCode,
     * vid, cid, defaultVideoDataKey, nameGroupCoverDataKey, videoType and isQiaohuVIP.
     */
    public IpadVideoDetailsResponse() {
        this.errCode = 0;
        this.vid = "";
        this.cid = "";
        this.dataListDesc = null;
        this.videoDataMap = null;
        this.coverDataMap = null;
        this.introductionMap = null;
        this.defaultVideoDataKey = "";
        this.outWebList = null;
        this.actorDataMap = null;
        this.dataValueMap = null;
        this.nameGroupCoverDataKey = "";
        this.videoType = 0;
        this.nameGroup = null;
        this.detailMoreInfo = null;
        this.multiLanguageInfo = null;
        this.isQiaohuVIP = false;
    }

    /**
     * Shallow copy through Object.clone: the copy shares the same lists, maps and nested structs,
     * so changing a collection through one response shows in the other. Because the class
     * implements Cloneable, super.clone succeeds here.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Only errCode at tag 0 is read as required; every other tag is optional. For primitive reads
     * the current field value is passed as the fallback, so a reply without tag 103 or 107 keeps
     * videoType and isQiaohuVIP as they were before the call. Collection and struct reads pass the
     * matching cache_ prototype and cast the result back to the field type.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.vid = jceInputStream.readString(2, false);
        this.cid = jceInputStream.readString(4, false);
        this.dataListDesc = (ArrayList<DetailDataListDesc>) jceInputStream.read(cache_dataListDesc, 5, false);
        this.videoDataMap = (Map<String, VideoDataList>) jceInputStream.read(cache_videoDataMap, 6, false);
        this.coverDataMap = (Map<String, CoverDataList>) jceInputStream.read(cache_coverDataMap, 7, false);
        this.introductionMap = (Map<String, VideoIntroduction>) jceInputStream.read(cache_introductionMap, 8, false);
        this.defaultVideoDataKey = jceInputStream.readString(9, false);
        this.outWebList = (ArrayList<KVItem>) jceInputStream.read(cache_outWebList, 10, false);
        this.actorDataMap = (Map<String, ActorList>) jceInputStream.read(cache_actorDataMap, 11, false);
        // Tags jump from 11 to 101; tag numbers are wire identifiers rather than positions, so the
        // gap is allowed, but writeTo must emit them in this same ascending order.
        this.dataValueMap = (Map<String, DataValueItem>) jceInputStream.read(cache_dataValueMap, 101, false);
        this.nameGroupCoverDataKey = jceInputStream.readString(102, false);
        this.videoType = jceInputStream.read(this.videoType, 103, false);
        this.nameGroup = (NameGroup) jceInputStream.read(cache_nameGroup, 104, false);
        this.detailMoreInfo = (VideoMoreDetails) jceInputStream.read(cache_detailMoreInfo, 105, false);
        this.multiLanguageInfo = (MultiLanguageInfo) jceInputStream.read(cache_multiLanguageInfo, 106, false);
        this.isQiaohuVIP = jceInputStream.read(this.isQiaohuVIP, 107, false);
    }

    /**
     * Writes fields in ascending tag order. The three primitives, errCode, videoType and
     * isQiaohuVIP, are written every time, even when zero or false. Each reference field is
     * written only when non-null, so a null string or collection is simply absent from the stream
     * and reads on the other side as a missing optional tag.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written with no condition because readFrom treats tag 0 as required.
        jceOutputStream.write(this.errCode, 0);
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 4);
        }
        if (this.dataListDesc != null) {
            jceOutputStream.write(this.dataListDesc, 5);
        }
        if (this.videoDataMap != null) {
            jceOutputStream.write(this.videoDataMap, 6);
        }
        if (this.coverDataMap != null) {
            jceOutputStream.write(this.coverDataMap, 7);
        }
        if (this.introductionMap != null) {
            jceOutputStream.write(this.introductionMap, 8);
        }
        if (this.defaultVideoDataKey != null) {
            jceOutputStream.write(this.defaultVideoDataKey, 9);
        }
        if (this.outWebList != null) {
            jceOutputStream.write(this.outWebList, 10);
        }
        if (this.actorDataMap != null) {
            jceOutputStream.write(this.actorDataMap, 11);
        }
        if (this.dataValueMap != null) {
            jceOutputStream.write(this.dataValueMap, 101);
        }
        if (this.nameGroupCoverDataKey != null) {
            jceOutputStream.write(this.nameGroupCoverDataKey, 102);
        }
        jceOutputStream.write(this.videoType, 103);
        if (this.nameGroup != null) {
            jceOutputStream.write(this.nameGroup, 104);
        }
        if (this.detailMoreInfo != null) {
            jceOutputStream.write(this.detailMoreInfo, 105);
        }
        if (this.multiLanguageInfo != null) {
            jceOutputStream.write(this.multiLanguageInfo, 106);
        }
        jceOutputStream.write(this.isQiaohuVIP, 107);
    }

    /**
     * Writes each field with its name at the given indent level, in tag order.
     */
    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.errCode, "errCode");
        jceDisplayer.display(this.vid, "vid");
        jceDisplayer.display(this.cid, "cid");
        jceDisplayer.display(this.dataListDesc, "dataListDesc");
        jceDisplayer.display(this.videoDataMap, "videoDataMap");
        jceDisplayer.display(this.coverDataMap, "coverDataMap");
        jceDisplayer.display(this.introductionMap, "introductionMap");
        jceDisplayer.display(this.defaultVideoDataKey, "defaultVideoDataKey");
        jceDisplayer.display(this.outWebList, "outWebList");
        jceDisplayer.display(this.actorDataMap, "actorDataMap");
        jceDisplayer.display(this.dataValueMap, "dataValueMap");
        jceDisplayer.display(this.nameGroupCoverDataKey, "nameGroupCoverDataKey");
        jceDisplayer.display(this.videoType, "videoType");
        jceDisplayer.display(this.nameGroup, "nameGroup");
        jceDisplayer.display(this.detailMoreInfo, "detailMoreInfo");
        jceDisplayer.display(this.multiLanguageInfo, "multiLanguageInfo");
        jceDisplayer.display(this.isQiaohuVIP, "isQiaohuVIP");
    }

    /**
     * Compact form of display: the same values in the same order but without field names; the
     * boolean passed with each value tells the displayer whether a separator follows it.
     */
    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.errCode, true);
        jceDisplayer.displaySimple(this.vid, true);
        jceDisplayer.displaySimple(this.cid, true);
        jceDisplayer.displaySimple(this.dataListDesc, true);
        jceDisplayer.displaySimple(this.videoDataMap, true);
        jceDisplayer.displaySimple(this.coverDataMap, true);
        jceDisplayer.displaySimple(this.introductionMap, true);
        jceDisplayer.displaySimple(this.defaultVideoDataKey, true);
        jceDisplayer.displaySimple(this.outWebList, true);
        jceDisplayer.displaySimple(this.actorDataMap, true);
        jceDisplayer.displaySimple(this.dataValueMap, true);
        jceDisplayer.displaySimple(this.nameGroupCoverDataKey, true);
        jceDisplayer.displaySimple(this.videoType, true);
        jceDisplayer.displaySimple(this.nameGroup, true);
        jceDisplayer.displaySimple(this.detailMoreInfo, true);
        jceDisplayer.displaySimple(this.multiLanguageInfo, false);
        jceDisplayer.displaySimple(this.isQiaohuVIP, false);
    }

    /**
     * Compares every field through JceUtil.equals in tag order, stopping at the first mismatch; a
     * null argument is never equal.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        IpadVideoDetailsResponse that = (IpadVideoDetailsResponse) o;
        return JceUtil.equals(this.errCode, that.errCode) && JceUtil.equals(this.vid, that.vid) && JceUtil.equals(this.cid, that.cid) && JceUtil.equals(this.dataListDesc, that.dataListDesc) && JceUtil.equals(this.videoDataMap, that.videoDataMap) && JceUtil.equals(this.coverDataMap, that.coverDataMap) && JceUtil.equals(this.introductionMap, that.introductionMap) && JceUtil.equals(this.defaultVideoDataKey, that.defaultVideoDataKey) && JceUtil.equals(this.outWebList, that.outWebList) && JceUtil.equals(this.actorDataMap, that.actorDataMap) && JceUtil.equals(this.dataValueMap, that.dataValueMap) && JceUtil.equals(this.nameGroupCoverDataKey, that.nameGroupCoverDataKey) && JceUtil.equals(this.videoType, that.videoType) && JceUtil.equals(this.nameGroup, that.nameGroup) && JceUtil.equals(this.detailMoreInfo, that.detailMoreInfo) && JceUtil.equals(this.multiLanguageInfo, that.multiLanguageInfo) && JceUtil.equals(this.isQiaohuVIP, that.isQiaohuVIP);
    }

    /**
     * Both names are fixed strings, so they must be edited by hand if the class is moved or
     * renamed; className keeps only the last package segment before the type name.
     */
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.IpadVideoDetailsResponse";
    }

    public String className() {
        return "jce.IpadVideoDetailsResponse";
    }


    static {
        // Builds the decoding prototypes once, when the class loads: each list gets one default
        // element and each map one entry under a placeholder key, because only the element and
        // value classes matter to the reader.
        cache_dataListDesc = new ArrayList<>();
        DetailDataListDesc desc = new DetailDataListDesc();
        cache_dataListDesc.add(desc);
        cache_videoDataMap = new HashMap<>();
        VideoDataList videoDataList = new VideoDataList();
        cache_videoDataMap.put("", videoDataList);
        cache_coverDataMap = new HashMap<>();
        CoverDataList coverDataList = new CoverDataList();
        cache_coverDataMap.put("", coverDataList);
        cache_introductionMap = new HashMap<>();
        VideoIntroduction introduction = new VideoIntroduction();
        cache_introductionMap.put("", introduction);
        cache_outWebList = new ArrayList<>();
        KVItem kvItem = new KVItem();
        cache_outWebList.add(kvItem);
        cache_actorDataMap = new HashMap<>();
        ActorList actorList = new ActorList();
        cache_actorDataMap.put("", actorList);
        cache_dataValueMap = new HashMap<>();
        DataValueItem dataValueItem = new DataValueItem();
        cache_dataValueMap.put("", dataValueItem);
        cache_nameGroup = new NameGroup();
        cache_detailMoreInfo = new VideoMoreDetails();
        cache_multiLanguageInfo = new MultiLanguageInfo();
    }

    /**
     * All-fields constructor: the defaults are assigned first and then every argument overwrites
     * them, so the result holds exactly the arguments. For example, passing null for vid leaves
     * vid null rather than empty, and writeTo then omits tag 2.
     */
    public IpadVideoDetailsResponse(int errCode, String vid, String cid, ArrayList<DetailDataListDesc> dataListDesc, Map<String, VideoDataList> videoDataMap, Map<String, CoverDataList> coverDataMap, Map<String, VideoIntroduction> introductionMap, String defaultVideoDataKey, ArrayList<KVItem> outWebList, Map<String, ActorList> actorDataMap, Map<String, DataValueItem> dataValueMap, String nameGroupCoverDataKey, int videoType, NameGroup nameGroup, VideoMoreDetails detailMoreInfo, MultiLanguageInfo multiLanguageInfo, boolean isQiaohuVIP) {
        this.errCode = 0;
        this.vid = "";
        this.cid = "";
        this.dataListDesc = null;
        this.videoDataMap = null;
        this.coverDataMap = null;
        this.introductionMap = null;
        this.defaultVideoDataKey = "";
        this.outWebList = null;
        this.actorDataMap = null;
        this.dataValueMap = null;
        this.nameGroupCoverDataKey = "";
        this.videoType = 0;
        this.nameGroup = null;
        this.detailMoreInfo = null;
        this.multiLanguageInfo = null;
        this.isQiaohuVIP = false;
        this.errCode = errCode;
        this.vid = vid;
        this.cid = cid;
        this.dataListDesc = dataListDesc;
        this.videoDataMap = videoDataMap;
        this.coverDataMap = coverDataMap;
        this.introductionMap = introductionMap;
        this.defaultVideoDataKey = defaultVideoDataKey;
        this.outWebList = outWebList;
        this.actorDataMap = actorDataMap;
        this.dataValueMap = dataValueMap;
        this.nameGroupCoverDataKey = nameGroupCoverDataKey;
        this.videoType = videoType;
        this.nameGroup = nameGroup;
        this.detailMoreInfo = detailMoreInfo;
        this.multiLanguageInfo = multiLanguageInfo;
        this.isQiaohuVIP = isQiaohuVIP;
    }

    /**
     * Plain accessors over the public fields; getters return the stored references, so a returned
     * list, map or struct is the live one held by this response.
     */
    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public ArrayList<DetailDataListDesc> getDataListDesc() {
        return this.dataListDesc;
    }

    public void setDataListDesc(ArrayList<DetailDataListDesc> dataListDesc) {
        this.dataListDesc = dataListDesc;
    }

    public Map<String, VideoDataList> getVideoDataMap() {
        return this.videoDataMap;
    }

    public void setVideoDataMap(Map<String, VideoDataList> videoDataMap) {
        this.videoDataMap = videoDataMap;
    }

    public Map<String, CoverDataList> getCoverDataMap() {
        return this.coverDataMap;
    }

    public void setCoverDataMap(Map<String, CoverDataList> coverDataMap) {
        this.coverDataMap = coverDataMap;
    }

    public Map<String, VideoIntroduction> getIntroductionMap() {
        return this.introductionMap;
    }

    public void setIntroductionMap(Map<String, VideoIntroduction> introductionMap) {
        this.introductionMap = introductionMap;
    }

    public String getDefaultVideoDataKey() {
        return this.defaultVideoDataKey;
    }

    public void setDefaultVideoDataKey(String defaultVideoDataKey) {
        this.defaultVideoDataKey = defaultVideoDataKey;
    }

    public ArrayList<KVItem> getOutWebList() {
        return this.outWebList;
    }

    public void setOutWebList(ArrayList<KVItem> outWebList) {
        this.outWebList = outWebList;
    }

    public Map<String, ActorList> getActorDataMap() {
        return this.actorDataMap;
    }

    public void setActorDataMap(Map<String, ActorList> actorDataMap) {
        this.actorDataMap = actorDataMap;
    }

    public Map<String, DataValueItem> getDataValueMap() {
        return this.dataValueMap;
    }

    public void setDataValueMap(Map<String, DataValueItem> dataValueMap) {
        this.dataValueMap = dataValueMap;
    }

    public String getNameGroupCoverDataKey() {
        return this.nameGroupCoverDataKey;
    }

    public void setNameGroupCoverDataKey(String nameGroupCoverDataKey) {
        this.nameGroupCoverDataKey = nameGroupCoverDataKey;
    }

    public int getVideoType() {
        return this.videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public NameGroup getNameGroup() {
        return this.nameGroup;
    }

    public void setNameGroup(NameGroup nameGroup) {
        this.nameGroup = nameGroup;
    }

    public VideoMoreDetails getDetailMoreInfo() {
        return this.detailMoreInfo;
    }

    public void setDetailMoreInfo(VideoMoreDetails detailMoreInfo) {
        this.detailMoreInfo = detailMoreInfo;
    }

    public MultiLanguageInfo getMultiLanguageInfo() {
        return this.multiLanguageInfo;
    }

    public void setMultiLanguageInfo(MultiLanguageInfo multiLanguageInfo) {
        this.multiLanguageInfo = multiLanguageInfo;
    }

    /**
     * The getter shares the field's name while the setter drops the is prefix, the bean convention
     * for a boolean property.
     */
    public boolean isQiaohuVIP() {
        return this.isQiaohuVIP;
    }

    public void setQiaohuVIP(boolean isQiaohuVIP) {
        this.isQiaohuVIP = isQiaohuVIP;
    }
}
