/*
 * Holds one page of video items together with paging, caching and next-play hints, and converts it
 * to and from the JCE tagged binary format. writeTo emits each field under a fixed tag from 0 to
 * 20, and readFrom reads the same tags back, so those tag numbers are the wire contract between
 * this class and whatever produces or consumes the bytes. readFrom depends on the static cache_
 * templates built in the static block to learn the list element type and the nested struct types.
 * display and displaySimple print the same fields in tag order, and equals compares all of them.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Only tag 0 (videoList) is required on decode, so a stream holding just that tag still parses.
 * The field initializers below are the values a newly constructed object carries before any read
 * or set.
 */
public final class VideoDataList extends JceStruct implements Cloneable {
    /**
     * readFrom passes this list only so the decoder can see a VideoItemData element and know the
     * list's element type. Its contents are never the decoded data.
     */
    static ArrayList<VideoItemData> cache_videoList = new ArrayList<>();
    static BatchData cache_batchData;
    static Action cache_nextAction;
    static Poster cache_nextTipsPoster;
    static LoadingConfig cache_loadingConfig;
    static VipPlayerTipsConfig cache_vipPlayerTipsConfig;
    /**
     * Null by default. readFrom replaces it with a newly decoded list, and decoding fails if tag 0
     * is missing from the stream.
     */
    public ArrayList<VideoItemData> videoList = null;
    public String pageContext = "";
    /**
     * Defaults to true, unlike the other flags. readFrom passes the current value as the fallback,
     * so a stream without tag 2 leaves the field as it was (true for a fresh object).
     */
    public boolean isAllData = true;
    public int uiType = 0;
    public String belongKey = "";
    public int downloadCopyRight = 0;
    public String cacheDataKey = "";
    public String moduleTitle = "";
    /**
     * Reference fields like this one are skipped by writeTo when null. When their tag is absent,
     * readFrom sets them to null rather than to a default instance.
     */
    public BatchData batchData = null;
    public int priority = 0;
    public String dataType = "";
    public int cacheItemsCount = 0;
    public String nextVideoKey = "";
    public Action nextAction = null;
    public Poster nextTipsPoster = null;
    public String nextCoverKey = "";
    public int hasPreDownload = 0;
    public LoadingConfig loadingConfig = null;
    public String updateDetail = "";
    public int extraInfoFlag = 0;
    public VipPlayerTipsConfig vipPlayerTipsConfig = null;

    // Template instances telling the decoder which types to read
    static {
        // The decoder takes the element type from the template's first entry, so the list is given
        // one element here.
        cache_videoList.add(new VideoItemData());
        cache_batchData = new BatchData();
        cache_nextAction = new Action();
        cache_nextTipsPoster = new Poster();
        cache_loadingConfig = new LoadingConfig();
        cache_vipPlayerTipsConfig = new VipPlayerTipsConfig();
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares videoList and every nested struct
     * with this object. The catch branch cannot run because the class implements Cloneable.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public VideoDataList() {
    }

    /**
     * Stores each argument as given, with no copies or null checks. A null String or struct
     * argument makes writeTo omit that field's tag.
     */
    public VideoDataList(ArrayList<VideoItemData> videoList, String pageContext, boolean isAllData, int uiType, String belongKey, int downloadCopyRight, String cacheDataKey, String moduleTitle, BatchData batchData, int priority, String dataType, int cacheItemsCount, String nextVideoKey, Action nextAction, Poster nextTipsPoster, String nextCoverKey, int hasPreDownload, LoadingConfig loadingConfig, String updateDetail, int extraInfoFlag, VipPlayerTipsConfig vipPlayerTipsConfig) {
        this.videoList = videoList;
        this.pageContext = pageContext;
        this.isAllData = isAllData;
        this.uiType = uiType;
        this.belongKey = belongKey;
        this.downloadCopyRight = downloadCopyRight;
        this.cacheDataKey = cacheDataKey;
        this.moduleTitle = moduleTitle;
        this.batchData = batchData;
        this.priority = priority;
        this.dataType = dataType;
        this.cacheItemsCount = cacheItemsCount;
        this.nextVideoKey = nextVideoKey;
        this.nextAction = nextAction;
        this.nextTipsPoster = nextTipsPoster;
        this.nextCoverKey = nextCoverKey;
        this.hasPreDownload = hasPreDownload;
        this.loadingConfig = loadingConfig;
        this.updateDetail = updateDetail;
        this.extraInfoFlag = extraInfoFlag;
        this.vipPlayerTipsConfig = vipPlayerTipsConfig;
    }

    public String className() {
        return "jce.VideoDataList";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoDataList";
    }

    /**
     * Appends each field with its name label in tag order 0 to 20. A field added to writeTo and
     * readFrom needs a matching line here and in displaySimple.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _out = new JceDisplayer(_os, _level);
        _out.display(this.videoList, "videoList");
        _out.display(this.pageContext, "pageContext");
        _out.display(this.isAllData, "isAllData");
        _out.display(this.uiType, "uiType");
        _out.display(this.belongKey, "belongKey");
        _out.display(this.downloadCopyRight, "downloadCopyRight");
        _out.display(this.cacheDataKey, "cacheDataKey");
        _out.display(this.moduleTitle, "moduleTitle");
        _out.display(this.batchData, "batchData");
        _out.display(this.priority, "priority");
        _out.display(this.dataType, "dataType");
        _out.display(this.cacheItemsCount, "cacheItemsCount");
        _out.display(this.nextVideoKey, "nextVideoKey");
        _out.display(this.nextAction, "nextAction");
        _out.display(this.nextTipsPoster, "nextTipsPoster");
        _out.display(this.nextCoverKey, "nextCoverKey");
        _out.display(this.hasPreDownload, "hasPreDownload");
        _out.display(this.loadingConfig, "loadingConfig");
        _out.display(this.updateDetail, "updateDetail");
        _out.display(this.extraInfoFlag, "extraInfoFlag");
        _out.display(this.vipPlayerTipsConfig, "vipPlayerTipsConfig");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _out = new JceDisplayer(_os, _level);
        _out.displaySimple(this.videoList, true);
        _out.displaySimple(this.pageContext, true);
        _out.displaySimple(this.isAllData, true);
        _out.displaySimple(this.uiType, true);
        _out.displaySimple(this.belongKey, true);
        _out.displaySimple(this.downloadCopyRight, true);
        _out.displaySimple(this.cacheDataKey, true);
        _out.displaySimple(this.moduleTitle, true);
        _out.displaySimple(this.batchData, true);
        _out.displaySimple(this.priority, true);
        _out.displaySimple(this.dataType, true);
        _out.displaySimple(this.cacheItemsCount, true);
        _out.displaySimple(this.nextVideoKey, true);
        _out.displaySimple(this.nextAction, true);
        _out.displaySimple(this.nextTipsPoster, true);
        _out.displaySimple(this.nextCoverKey, true);
        _out.displaySimple(this.hasPreDownload, true);
        _out.displaySimple(this.loadingConfig, true);
        _out.displaySimple(this.updateDetail, true);
        _out.displaySimple(this.extraInfoFlag, true);
        // Only the last field passes false, so no separator follows it. A field appended after
        // this one needs this call changed to true.
        _out.displaySimple(this.vipPlayerTipsConfig, false);
    }

    /**
     * Compares all 21 fields pairwise through JceUtil.equals, which covers the primitive, String,
     * list and struct cases. A null argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        VideoDataList other = (VideoDataList) o;
        if (JceUtil.equals(this.videoList, other.videoList) && JceUtil.equals(this.pageContext, other.pageContext) && JceUtil.equals(this.isAllData, other.isAllData) && JceUtil.equals(this.uiType, other.uiType) && JceUtil.equals(this.belongKey, other.belongKey) && JceUtil.equals(this.downloadCopyRight, other.downloadCopyRight) && JceUtil.equals(this.cacheDataKey, other.cacheDataKey) && JceUtil.equals(this.moduleTitle, other.moduleTitle) && JceUtil.equals(this.batchData, other.batchData) && JceUtil.equals(this.priority, other.priority) && JceUtil.equals(this.dataType, other.dataType) && JceUtil.equals(this.cacheItemsCount, other.cacheItemsCount) && JceUtil.equals(this.nextVideoKey, other.nextVideoKey) && JceUtil.equals(this.nextAction, other.nextAction) && JceUtil.equals(this.nextTipsPoster, other.nextTipsPoster) && JceUtil.equals(this.nextCoverKey, other.nextCoverKey) && JceUtil.equals(this.hasPreDownload, other.hasPreDownload) && JceUtil.equals(this.loadingConfig, other.loadingConfig) && JceUtil.equals(this.updateDetail, other.updateDetail) && JceUtil.equals(this.extraInfoFlag, other.extraInfoFlag) && JceUtil.equals(this.vipPlayerTipsConfig, other.vipPlayerTipsConfig)) {
            return true;
        }
        return false;
    }

    /**
     * Prints a stack trace on every call and returns 0, so every instance has the same hash code.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Tags here must match readFrom one for one, since renumbering or reusing a tag changes the
     * wire format. Primitives are always written; strings and structs are written only when
     * non-null. Example: a fresh object with only videoList set writes tag 0, the empty strings at
     * 1, 4, 6, 7, 10, 12, 15 and 18, and the primitives at 2, 3, 5, 9, 11, 16 and 19. Nothing goes
     * out at 8, 13, 14, 17 or 20, because those structs are null.
     */
    public void writeTo(JceOutputStream _os) {
        // Written with no null check, matching readFrom, which requires tag 0.
        _os.write(this.videoList, 0);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            _os.write(pageContext, 1);
        }
        _os.write(this.isAllData, 2);
        _os.write(this.uiType, 3);
        String belongKey = this.belongKey;
        if (belongKey != null) {
            _os.write(belongKey, 4);
        }
        _os.write(this.downloadCopyRight, 5);
        String cacheDataKey = this.cacheDataKey;
        if (cacheDataKey != null) {
            _os.write(cacheDataKey, 6);
        }
        String moduleTitle = this.moduleTitle;
        if (moduleTitle != null) {
            _os.write(moduleTitle, 7);
        }
        BatchData batchData = this.batchData;
        if (batchData != null) {
            _os.write(batchData, 8);
        }
        _os.write(this.priority, 9);
        String dataType = this.dataType;
        if (dataType != null) {
            _os.write(dataType, 10);
        }
        _os.write(this.cacheItemsCount, 11);
        String nextVideoKey = this.nextVideoKey;
        if (nextVideoKey != null) {
            _os.write(nextVideoKey, 12);
        }
        Action nextAction = this.nextAction;
        if (nextAction != null) {
            _os.write(nextAction, 13);
        }
        Poster nextTipsPoster = this.nextTipsPoster;
        if (nextTipsPoster != null) {
            _os.write(nextTipsPoster, 14);
        }
        String nextCoverKey = this.nextCoverKey;
        if (nextCoverKey != null) {
            _os.write(nextCoverKey, 15);
        }
        _os.write(this.hasPreDownload, 16);
        LoadingConfig loadingConfig = this.loadingConfig;
        if (loadingConfig != null) {
            _os.write(loadingConfig, 17);
        }
        String updateDetail = this.updateDetail;
        if (updateDetail != null) {
            _os.write(updateDetail, 18);
        }
        _os.write(this.extraInfoFlag, 19);
        VipPlayerTipsConfig vipPlayerTipsConfig = this.vipPlayerTipsConfig;
        if (vipPlayerTipsConfig != null) {
            _os.write(vipPlayerTipsConfig, 20);
        }
    }

    /**
     * Overwrites the fields in tag order. When an optional tag is absent, strings and structs
     * become null, but each primitive keeps its current value because that value is passed as the
     * fallback. So reusing one object for several reads can carry an int from an earlier stream
     * into a later one that omits it.
     */
    public void readFrom(JceInputStream _is) {
        // Raw cast of the decoded list, whose elements are built using the VideoItemData template.
        // If tag 0 is missing, the library throws its decode exception here, and none of the later
        // fields are read.
        this.videoList = (ArrayList) _is.read(cache_videoList, 0, true);
        this.pageContext = _is.readString(1, false);
        this.isAllData = _is.read(this.isAllData, 2, false);
        this.uiType = _is.read(this.uiType, 3, false);
        this.belongKey = _is.readString(4, false);
        this.downloadCopyRight = _is.read(this.downloadCopyRight, 5, false);
        this.cacheDataKey = _is.readString(6, false);
        this.moduleTitle = _is.readString(7, false);
        // The template only tells the decoder which struct type to build. The returned struct is
        // the decoded value, or null if tag 8 is absent.
        this.batchData = (BatchData) _is.read(cache_batchData, 8, false);
        this.priority = _is.read(this.priority, 9, false);
        this.dataType = _is.readString(10, false);
        this.cacheItemsCount = _is.read(this.cacheItemsCount, 11, false);
        this.nextVideoKey = _is.readString(12, false);
        this.nextAction = (Action) _is.read(cache_nextAction, 13, false);
        this.nextTipsPoster = (Poster) _is.read(cache_nextTipsPoster, 14, false);
        this.nextCoverKey = _is.readString(15, false);
        this.hasPreDownload = _is.read(this.hasPreDownload, 16, false);
        this.loadingConfig = (LoadingConfig) _is.read(cache_loadingConfig, 17, false);
        this.updateDetail = _is.readString(18, false);
        this.extraInfoFlag = _is.read(this.extraInfoFlag, 19, false);
        this.vipPlayerTipsConfig = (VipPlayerTipsConfig) _is.read(cache_vipPlayerTipsConfig, 20, false);
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object and in the next writeTo.
     */
    public ArrayList<VideoItemData> getVideoList() {
        return this.videoList;
    }

    public void setVideoList(ArrayList<VideoItemData> videoList) {
        this.videoList = videoList;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public boolean getIsAllData() {
        return this.isAllData;
    }

    public void setIsAllData(boolean isAllData) {
        this.isAllData = isAllData;
    }

    public int getUiType() {
        return this.uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public String getBelongKey() {
        return this.belongKey;
    }

    public void setBelongKey(String belongKey) {
        this.belongKey = belongKey;
    }

    public int getDownloadCopyRight() {
        return this.downloadCopyRight;
    }

    public void setDownloadCopyRight(int downloadCopyRight) {
        this.downloadCopyRight = downloadCopyRight;
    }

    public String getCacheDataKey() {
        return this.cacheDataKey;
    }

    public void setCacheDataKey(String cacheDataKey) {
        this.cacheDataKey = cacheDataKey;
    }

    public String getModuleTitle() {
        return this.moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public BatchData getBatchData() {
        return this.batchData;
    }

    /**
     * Setting null makes writeTo leave tag 8 out of the output.
     */
    public void setBatchData(BatchData batchData) {
        this.batchData = batchData;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public int getCacheItemsCount() {
        return this.cacheItemsCount;
    }

    public void setCacheItemsCount(int cacheItemsCount) {
        this.cacheItemsCount = cacheItemsCount;
    }

    public String getNextVideoKey() {
        return this.nextVideoKey;
    }

    public void setNextVideoKey(String nextVideoKey) {
        this.nextVideoKey = nextVideoKey;
    }

    public Action getNextAction() {
        return this.nextAction;
    }

    public void setNextAction(Action nextAction) {
        this.nextAction = nextAction;
    }

    public Poster getNextTipsPoster() {
        return this.nextTipsPoster;
    }

    public void setNextTipsPoster(Poster nextTipsPoster) {
        this.nextTipsPoster = nextTipsPoster;
    }

    public String getNextCoverKey() {
        return this.nextCoverKey;
    }

    public void setNextCoverKey(String nextCoverKey) {
        this.nextCoverKey = nextCoverKey;
    }

    public int getHasPreDownload() {
        return this.hasPreDownload;
    }

    public void setHasPreDownload(int hasPreDownload) {
        this.hasPreDownload = hasPreDownload;
    }

    public LoadingConfig getLoadingConfig() {
        return this.loadingConfig;
    }

    public void setLoadingConfig(LoadingConfig loadingConfig) {
        this.loadingConfig = loadingConfig;
    }

    public String getUpdateDetail() {
        return this.updateDetail;
    }

    public void setUpdateDetail(String updateDetail) {
        this.updateDetail = updateDetail;
    }

    public int getExtraInfoFlag() {
        return this.extraInfoFlag;
    }

    public void setExtraInfoFlag(int extraInfoFlag) {
        this.extraInfoFlag = extraInfoFlag;
    }

    public VipPlayerTipsConfig getVipPlayerTipsConfig() {
        return this.vipPlayerTipsConfig;
    }

    /**
     * As with the other struct setters, null here drops tag 20 from writeTo's output.
     */
    public void setVipPlayerTipsConfig(VipPlayerTipsConfig vipPlayerTipsConfig) {
        this.vipPlayerTipsConfig = vipPlayerTipsConfig;
    }
}
