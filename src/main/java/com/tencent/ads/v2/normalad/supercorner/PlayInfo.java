/*
 * Holds the state of one super corner placement as plain fields with getters and setters, with no
 * locking. Whoever drives the ad reads and updates it from outside. The begin and interval times
 * are read from the anchor rather than stored here. The three report lists are created once and
 * only grow through the add methods. The only logic is in the derived checks isWhole,
 * getBeginTime, getIntervalTime and isPlaying.
 */
package com.tencent.ads.v2.normalad.supercorner;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.Anchor;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.data.ReportItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One super corner ad placed on the video: its order and creative, the anchor it shows at (rule
 * type "1": from the anchor's begin to endTime, again every interval; "2": once at begin), where
 * and how big it shows, its reports, and its play status (0 stopped or failed, 1 playing,
 * 2 paused, 3 completed, 4 surface destroyed).
 */
public class PlayInfo {
    private AdItem adItem;
    private Anchor anchor;
    private String anchorRuleType;
    private CreativeItem creative;
    private long creativeDuration;
    private long startTime;
    private long endTime;
    /**
     * Holds one of the status codes from the class comment and starts at 0, the stopped value,
     * until it is set.
     */
    private int playStatus;
    /**
     * These flags start false and change only through their setters.
     */
    private boolean showing;
    private boolean inTimeSection;
    private boolean live;
    private boolean exposure;
    private int x;
    private int y;
    private int width;
    private int height;
    private String link;
    private String reportUrl;
    private ReportItem reportItem;
    /**
     * These lists are final and created here, so their getters never return null. The getters hand
     * out the live lists, not copies.
     */
    private final List<ReportItem> reportOtherItems = new ArrayList<ReportItem>();
    private final List<ReportItem> reportSdkItems = new ArrayList<ReportItem>();
    private final List<ReportClickItem> reportClickItems = new ArrayList<ReportClickItem>();
    /**
     * The video view and the image view are kept in separate fields, and each stays null until it
     * is set.
     */
    private AdSuperCornerView superCornerView;
    private AdSuperCornerImageView superCornerImageView;

    public AdItem getAdItem() {
        return adItem;
    }

    public void setAdItem(AdItem adItem) {
        this.adItem = adItem;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public String getAnchorRuleType() {
        return anchorRuleType;
    }

    public void setAnchorRuleType(String anchorRuleType) {
        this.anchorRuleType = anchorRuleType;
    }

    /** Shown from begin to endTime, again every interval (rule type "1"). */
    public boolean isWhole() {
        // Calling equals on the literal gives false for a null rule type instead of throwing. Any
        // other value, "2" included, counts as not whole.
        return "1".equals(anchorRuleType);
    }

    /** The anchor's begin in the video, in ms. */
    public long getBeginTime() {
        // With no anchor set this returns 0, the start of the video, rather than throwing.
        return anchor == null ? 0 : anchor.getBegin();
    }

    public long getIntervalTime() {
        // Also 0 when no anchor is set, so a whole ad without an anchor has no repeat interval.
        return anchor == null ? 0 : anchor.getInterval();
    }

    public CreativeItem getCreative() {
        return creative;
    }

    public void setCreative(CreativeItem creative) {
        this.creative = creative;
    }

    public long getCreativeDuration() {
        return creativeDuration;
    }

    public void setCreativeDuration(long creativeDuration) {
        this.creativeDuration = creativeDuration;
    }

    /** When the ad started showing (System.currentTimeMillis), 0 before. */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        // Any int is stored without a range check, and values other than 1 and 2 make isPlaying
        // false.
        this.playStatus = playStatus;
    }

    /** An ad view is on, playing or paused. */
    public boolean isPlaying() {
        // A paused ad (2) still counts as on: statuses 1 and 2 give true, while 0, 3 and 4 give
        // false.
        return playStatus == 1 || playStatus == 2;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isInTimeSection() {
        return inTimeSection;
    }

    public void setInTimeSection(boolean inTimeSection) {
        this.inTimeSection = inTimeSection;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /** Set once the ad's exposure was reported. */
    public void setExposure(boolean exposure) {
        this.exposure = exposure;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public ReportItem getReportItem() {
        return reportItem;
    }

    public void setReportItem(ReportItem reportItem) {
        this.reportItem = reportItem;
    }

    public List<ReportItem> getReportOtherItems() {
        return reportOtherItems;
    }

    public void addReportOtherItems(ReportItem[] items) {
        // A null array adds nothing. Otherwise items are appended in array order, and duplicates
        // or items already in the list are kept.
        if (items != null) {
            Collections.addAll(reportOtherItems, items);
        }
    }

    public List<ReportItem> getReportSdkItems() {
        return reportSdkItems;
    }

    public void addReportSdkItems(ReportItem[] items) {
        // Same rule as the other report lists: a null array is ignored and the rest are appended.
        if (items != null) {
            Collections.addAll(reportSdkItems, items);
        }
    }

    public List<ReportClickItem> getReportClickItems() {
        return reportClickItems;
    }

    public void addReportClickItems(ReportClickItem[] items) {
        // A null array leaves the click list unchanged, and an empty array adds nothing either.
        if (items != null) {
            Collections.addAll(reportClickItems, items);
        }
    }

    public AdSuperCornerView getSuperCornerView() {
        return superCornerView;
    }

    public void setSuperCornerView(AdSuperCornerView superCornerView) {
        this.superCornerView = superCornerView;
    }

    public AdSuperCornerImageView getSuperCornerImageView() {
        return superCornerImageView;
    }

    public void setSuperCornerImageView(AdSuperCornerImageView superCornerImageView) {
        this.superCornerImageView = superCornerImageView;
    }
}
