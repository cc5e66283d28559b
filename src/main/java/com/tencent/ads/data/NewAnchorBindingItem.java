/*
 * Holds one scene of the video and the ad orders bound to it, filled and read through plain
 * setters and getters for the scene id, time, ad type and an array of OrderListItem. Scenes
 * compare by time, so a list of them can be sorted into play order. Both classes are Serializable,
 * so a scene can be stored or passed along with its orders.
 */
package com.tencent.ads.data;

import java.io.Serializable;

/**
 * A scene of the video (its id and time, in ms) with the orders bound to it for one ad type: each
 * order's creative, the anchor it shows at, its click link and how its report is pinged (at
 * reportTime, or over reportBegin to reportEnd when reportRange is 1).
 */
public class NewAnchorBindingItem implements Serializable, Comparable<NewAnchorBindingItem> {
    private static final long serialVersionUID = 1L;

    private String sceneId;
    /**
     * The scene time; compareTo orders by this alone, so two scenes with the same time compare as
     * equal even when their ids differ.
     */
    private int time;
    private String adType;
    /**
     * The setter keeps the array it is given and the getter returns that same array, so a change
     * made through either side is seen by both.
     */
    private OrderListItem[] orderList;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public OrderListItem[] getOrderList() {
        return orderList;
    }

    public void setOrderList(OrderListItem[] orderList) {
        this.orderList = orderList;
    }

    /** Scenes sort by their time. */
    @Override
    public int compareTo(NewAnchorBindingItem another) {
        // Integer.compare avoids the overflow a subtraction of times could hit; for example, times
        // 1500 and 3000 give a negative result, which puts the 1500 scene first.
        return Integer.compare(time, another.time);
    }

    /**
     * One order in the scene. Each field is copied in and out by plain accessors with no checks,
     * so zero, null or empty values pass through exactly as they were set.
     */
    public static class OrderListItem implements Serializable {
        private static final long serialVersionUID = 1L;

        private String sceneId;
        private long oid;
        private String creId;
        private int reportTime;
        private String reportUrl;
        /**
         * Only stores the flag and its begin and end values; nothing in this class reads them to
         * decide how reporting happens.
         */
        private int reportRange;
        private int reportBegin;
        private int reportEnd;
        private String link;
        private Anchor anchor;

        public String getSceneId() {
            return sceneId;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        public long getOid() {
            return oid;
        }

        public void setOid(long oid) {
            this.oid = oid;
        }

        public String getCreId() {
            return creId;
        }

        public void setCreId(String creId) {
            this.creId = creId;
        }

        public int getReportTime() {
            return reportTime;
        }

        public void setReportTime(int reportTime) {
            this.reportTime = reportTime;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public void setReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
        }

        public int getReportRange() {
            return reportRange;
        }

        public void setReportRange(int reportRange) {
            this.reportRange = reportRange;
        }

        public int getReportBegin() {
            return reportBegin;
        }

        public void setReportBegin(int reportBegin) {
            this.reportBegin = reportBegin;
        }

        public int getReportEnd() {
            return reportEnd;
        }

        public void setReportEnd(int reportEnd) {
            this.reportEnd = reportEnd;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public Anchor getAnchor() {
            return anchor;
        }

        public void setAnchor(Anchor anchor) {
            this.anchor = anchor;
        }
    }
}
