/*
 * A serializable holder for what is known about a video: its identity, timing, stream format,
 * paging and status codes, plus the definitions on offer. Values arrive one by one through
 * setters, and only some fields have getters here. Definitions are kept in three ways: a list of
 * DefnInfo created on first add, a separately set current DefnInfo, and a map from an integer key
 * to a description string. DefnInfo holds the per-definition URL, dimensions, frame rate, size,
 * bitrate, checksum and DRM type, and RecommadInfo holds only its serial id.
 */
package com.tencent.qqlive.mediaplayer.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TVK_NetVideoInfo implements Serializable {
    /**
     * Serialization checks this fixed id on read. Changing it makes streams written with the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1;
    private String vid;
    private long duration;
    private long offset;
    private long playTime;
    private int bitrate;
    private int dataFlag;
    private int vipFlag;
    private float playbackSpeed;
    private int totalCount;
    private String sessionId;
    private String pageUrl;
    private int fileCount;
    private String ext;
    private boolean isLive;
    private String token;
    private String reportInfo;
    /**
     * Held as a plain Object. Default serialization of this class throws NotSerializableException
     * if the stored value is not itself Serializable.
     */
    private Object extra;
    private int ticketType = 0;

    private int status;
    private int resultCode;
    private String cid;
    private boolean needAuth = false;
    private int ageLimit = 0;
    /**
     * Fields given explicit initial values keep them until a setter runs. platformId starts at 2,
     * and the other initialized numbers and flags start at 0 or false.
     */
    private int platformId = 2;
    private int channelId = 0;
    private int fileType;
    private int playerCode;
    private int playerType;
    private int pageIndex = 0;
    private int pageNum = 0;
    private int playMode;

    private int frameRate = 0;
    private int bitDepth = 0;

	private String guid;
    private int fileFormat;
    private int widthPx = 0;
    private int heightPx = 0;
    private long startTime = 0;
    private long endTime = 0;
    private int sampleRate = 0;

    /**
     * Stays null until the first addDefnInfo, so getDefnInfos returns null for a video with no
     * definitions added.
     */
    private ArrayList<DefnInfo> defnInfos;
    /**
     * Set on its own. setCurrentDefn neither adds the value to defnInfos nor checks that it is
     * already there.
     */
    private DefnInfo currentDefn;

	/**
	 * Created in the constructor, so addDefnDescription never meets a null map.
	 */
	private HashMap<Integer, String> defnDescriptions;

    public TVK_NetVideoInfo() {
		defnDescriptions = new HashMap<Integer, String>();
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getPlayMode() {
        return this.playMode;
    }

    public void setPlayMode(int playmode) {
        this.playMode = playmode;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setPageNum(int pagenum) {
        this.pageNum = pagenum;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public int getPlayerCode() {
        return this.playerCode;
    }

    public void setPlayerCode(int playerCode) {
        this.playerCode = playerCode;
    }

    public int getFileType() {
        return this.fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setPlaybackSpeed(float playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public void setDataFlag(int dataFlag) {
        this.dataFlag = dataFlag;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setLive(boolean islive) {
        this.isLive = islive;
    }

    public boolean isLive() {
        return this.isLive;
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(int totalcount) {
        this.totalCount = totalcount;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setVipFlag(int vip_flag) {
        this.vipFlag = vip_flag;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setFileCount(int total) {
        this.fileCount = total;
    }

    public String getExt() {
        return this.ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setReportInfo(String reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void setTicketType(int type) {
        this.ticketType = type;
    }

    public int getFileFormat() {
        return this.fileFormat;
    }

    public void setFileFormat(int fileFormat) {
        this.fileFormat = fileFormat;
    }
	
	public void setGuid(String guid) {
		this.guid = guid;
	}

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public DefnInfo getCurrentDefn() {
        return this.currentDefn;
    }

    public void setCurrentDefn(DefnInfo currentDefn) {
        this.currentDefn = currentDefn;
    }

    public int getFrameRate() {
        return this.frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public int getWidthPx() {
        return this.widthPx;
    }

    public void setWidthPx(int widthPx) {
        this.widthPx = widthPx;
    }

    public int getHeightPx() {
        return this.heightPx;
    }

    public void setHeightPx(int heightPx) {
        this.heightPx = heightPx;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes are seen by this object. The
     * result is null before any addDefnInfo.
     */
    public ArrayList<DefnInfo> getDefnInfos() {
        return this.defnInfos;
    }

    /**
     * Creates the list on first use and then appends. Order of addition is kept, and duplicates or
     * null entries are accepted as is.
     */
    public void addDefnInfo(DefnInfo defnInfo) {
        if (this.defnInfos == null) {
            this.defnInfos = new ArrayList<>();
        }
        this.defnInfos.add(defnInfo);
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public void setResultCode(int resultcode) {
        this.resultCode = resultcode;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPageIndex(int index) {
        this.pageIndex = index;
    }

    public int getAgeLimit() {
        return this.ageLimit;
    }

    public void setAgeLimit(int age) {
        this.ageLimit = age;
    }

    public int getPlatformId() {
        return this.platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getChannelId() {
        return this.channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

	/**
	 * A second call with the same key replaces the earlier description. HashMap also allows a null
	 * key or a null description.
	 */
	public void addDefnDescription(Integer defn, String description) {
		defnDescriptions.put(defn, description);
	}

/**
 * Static nested, so it holds no reference to an outer TVK_NetVideoInfo and can be serialized
 * alone.
 */
public static class DefnInfo implements Serializable {
    private static final long serialVersionUID = -1;
    private String url;
    private String defnName;
    private String description;
    private int height;
    private int width;
    private int fps;
    private long size;
    private int bitrate;
    private String md5;
    private int drmType;

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDefnName() {
        return this.defnName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Stores the value passed as definfo into defnName, which getDefnName returns.
     */
    public void setDefnName(String definfo) {
        this.defnName = definfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return this.size;
    }

    public void setDrmType(int type) {
        this.drmType = type;
    }
}

public static class RecommadInfo implements Serializable {
    private static final long serialVersionUID = -1;
}
}
