/*
 * Holds the state of one mid-roll scene: its window in movie time, the ad and creative it shows,
 * its report items, and the flags that CMidrollAdImpl reads and updates on each tick. inPlay and
 * outPlay bracket a wall-clock stay measurement; outPlay measures from the last inPlay, and before
 * any inPlay the start stamp is 0.
 */
package com.tencent.ads.v2.normalad.cmidroll;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.ReportItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CMidrollPlayInfo {

    // 广告播放开始时间
    private long beginTime;
    /**
     * Absolute end, equal to beginTime plus duration; CMidrollAdImpl keeps the ad active for one
     * more second past it.
     */
    private long endTime;
    // 总时长
    private long duration;

    private AdItem adItem;
    /**
     * Key that CMidrollAdImpl keeps unique within its list.
     */
    private String sceneId;

    // 进入播放区间的系统时间
    private long startPlayTime;
    // 停留时间
    private long stayTime;
    // monitor上报
    private int drag;

    // 上报CreativeID
    private String creId;
    
    // 当前对象对应的creative
    private CreativeItem creative;
    
    // cgi返回的曝光上报项
    private ReportItem reportItem;

    // AdItem和creativeItem的其他上报项
    private List<ReportItem> reportOtherItems = new ArrayList<ReportItem>();
    /**
     * Checked and reset only while MMA is enabled in both configs.
     */
    private List<ReportItem> reportSdkItems = new ArrayList<ReportItem>();

    /**
     * True while the last changed position was inside the window; a change from false to true
     * marks entry and from true to false marks exit.
     */
    private boolean inTimeSection;

    /**
     * One flag per progress mark. Each is set when its mark is sent and cleared when playback is
     * outside that mark's one-second window, so each mark fires once per pass.
     */
    private boolean isMind0Pinged;
    private boolean isMind25Pinged;
    private boolean isMind50Pinged;
    private boolean isMind75Pinged;
    private boolean isMind100Pinged;

    public CMidrollPlayInfo() {

    }

    /**
     * Appends rather than replaces, so creative and ad-level items build up in one list; a null
     * array is ignored.
     */
    public void addReportOtherItems(ReportItem[] items) {
        if (items == null) {
            return;
        }
        reportOtherItems.addAll(Arrays.asList(items));
    }

    public void addReportSdkItems(ReportItem[] items) {
        if (items == null) {
            return;
        }
        reportSdkItems.addAll(Arrays.asList(items));
    }

    public AdItem getAdItem() {
        return adItem;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getCreId() {
        return creId;
    }
    
    public CreativeItem getCreative() {
        return creative;
    }

    public int getDrag() {
        return drag;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public ReportItem getReportItem() {
        return reportItem;
    }

    public List<ReportItem> getReportOtherItems() {
        return reportOtherItems;
    }

    public List<ReportItem> getReportSdkItems() {
        return reportSdkItems;
    }

    public String getSceneId() {
        return sceneId;
    }

    public long getStayTime() {
        return stayTime;
    }

    public void inPlay() {
        startPlayTime = System.currentTimeMillis();
    }

    public boolean isInTimeSection() {
        return inTimeSection;
    }

    public boolean isMind0Pinged() {
        return isMind0Pinged;
    }

    public boolean isMind100Pinged() {
        return isMind100Pinged;
    }

    public boolean isMind25Pinged() {
        return isMind25Pinged;
    }

    public boolean isMind50Pinged() {
        return isMind50Pinged;
    }

    public boolean isMind75Pinged() {
        return isMind75Pinged;
    }

    /**
     * Stay time is wall-clock time since the last inPlay, not movie time, so a pause inside the
     * window counts toward it.
     */
    public void outPlay() {
        stayTime = System.currentTimeMillis() - startPlayTime;
    }

    public void setAdItem(AdItem adItem) {
        this.adItem = adItem;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCreId(String creId) {
        this.creId = creId;
    }

    public void setCreative(CreativeItem creative) {
        this.creative = creative;
    }

    public void setDrag(int drag) {
        this.drag = drag;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setInTimeSection(boolean inTimeSection) {
        this.inTimeSection = inTimeSection;
    }

    public void setMind0Pinged(boolean isMind0Pinged) {
        this.isMind0Pinged = isMind0Pinged;
    }

    public void setMind100Pinged(boolean isMind100Pinged) {
        this.isMind100Pinged = isMind100Pinged;
    }

    public void setMind25Pinged(boolean isMind25Pinged) {
        this.isMind25Pinged = isMind25Pinged;
    }

    public void setMind50Pinged(boolean isMind50Pinged) {
        this.isMind50Pinged = isMind50Pinged;
    }

    public void setMind75Pinged(boolean isMind75Pinged) {
        this.isMind75Pinged = isMind75Pinged;
    }

    public void setReportItem(ReportItem reportItem) {
        this.reportItem = reportItem;
    }

    /**
     * Keeps the given list by reference, so later addReportOtherItems calls add into the caller's
     * list.
     */
    public void setReportOtherItems(List<ReportItem> reportOtherItems) {
        this.reportOtherItems = reportOtherItems;
    }

    public void setReportSdkItems(List<ReportItem> reportSdkItems) {
        this.reportSdkItems = reportSdkItems;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
