/*
 * Holds one ad video: its vid and definition, the URLs it can be played from, whether it streams,
 * where it is saved, and its duration, code rate, code format and size. One constructor starts
 * from the URL list and duration, the other from vid and definition, and setters fill in the rest.
 * The class is Serializable, but the URL list and the cache flag are transient.
 */
package com.tencent.ads.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告视频信息类
 * 
 *
 */
public class AdVideoItem implements Serializable {
    private static final long serialVersionUID = 7126910261789624068L;
    private String vid;
    private String definition;
    /**
     * Transient, so after Java deserialization this is null and isCache is false until they are
     * set again.
     */
    private transient ArrayList<String> urlList;
    private boolean isStreaming = false;
    private String savePath;
    private int duration;
    private int codeRate;
    private int codeFormat;
    private long fileSize;
    private transient boolean isCache;

    public AdVideoItem(boolean isStreaming, ArrayList<String> urlList,
            int duration) {
        super();
        this.isStreaming = isStreaming;
        // Keeps the caller's list object itself, so later changes to that list show up here.
        this.urlList = urlList;
        this.duration = duration;
    }

    public int getCodeFormat() {
        return codeFormat;
    }

    public int getCodeRate() {
        return codeRate;
    }

    public String getDefinition() {
        return definition;
    }

    public int getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getSavePath() {
        return savePath;
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }

    public String getVid() {
        return vid;
    }

    public boolean isCache() {
        return isCache;
    }

    public boolean isStreaming() {
        return isStreaming;
    }

    public void setCodeFormat(int codeFormat) {
        this.codeFormat = codeFormat;
    }

    public void setCodeRate(int codeRate) {
        this.codeRate = codeRate;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setIsCache(boolean isCache) {
        this.isCache = isCache;
    }

    public void setIsStreaming(boolean isStreaming) {
        this.isStreaming = isStreaming;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setUrlList(List<String> urlList) {
        // A null or an ArrayList is kept as the same object; any other List is copied into a new
        // ArrayList. For example, the list from Arrays.asList is not a java.util.ArrayList, so it
        // gets copied.
        this.urlList = urlList == null || urlList instanceof ArrayList ? (ArrayList<String>) urlList : new ArrayList<String>(urlList);
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        // Prints every field, including the transient ones.
        StringBuilder sb = new StringBuilder();
        sb.append("AdVideoItem").append("{")
                .append("vid").append("=").append(vid)
                .append(",definition").append("=")
                .append(definition).append(",urlList")
                .append("=").append(urlList)
                .append(",isStreaming").append("=")
                .append(isStreaming).append(",savePath")
                .append("=").append(savePath)
                .append(",duration").append("=")
                .append(duration).append(",codeRate")
                .append("=").append(codeRate)
                .append(",codeFormat").append("=")
                .append(codeFormat).append(",fileSize")
                .append("=").append(fileSize)
                .append(",isCache").append("=")
                .append(isCache).append("}");
        return sb.toString();
    }

    /**
     * 构造一个ADVideoItem对象
     */
    public AdVideoItem(String vid, String definition) {
        super();
        // Leaves urlList null, isStreaming false and the numeric fields 0 until the setters run.
        this.vid = vid;
        this.definition = definition;
    }

}
