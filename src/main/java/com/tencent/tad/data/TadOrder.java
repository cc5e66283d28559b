/*
 * Holds every field of one ad order, covering feed, splash, playback and download ads, on top of
 * the identifiers inherited from TadPojo. The copy constructor duplicates an order and gives the
 * copy its own lists and share info. During video playback, state changes and progress updates
 * send pings through TadPing: the general play ping, plus the per-percentage items in
 * specReportList. Progress handling keeps the last reported position in current, so each item
 * fires once playback passes its point. isSameOrder compares orders by sequence, oid and cid.
 */
package com.tencent.tad.data;

import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.ads.data.ReportItem;
import com.tencent.tad.report.TadPing;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;

public class TadOrder extends TadPojo {
    private static final long serialVersionUID = -1178440929417172058L;

    //通用字段
    public String title;
    public String url;
    public boolean safeInterface;
    public String monitorUrl;
    public String beginDate;
    public String endDate;
    public String params;
    public ArrayList<ReportItem> specReportList;
    /**
     * Transient, so current and total come back as 0 after deserialization. total must hold the
     * video length, in the same unit as current, before progress updates, since both are turned
     * into percentages of it.
     */
    public transient long current;
    public transient long total;

    public transient boolean isFinish;
    public boolean disliked;

    //信息流字段
    public String soid;
    public String navTitle;
    public String abstractStr;
    public String text;
    public String icon = "广告";  //角标文字，默认为广告
    public String thumbnails;
    public boolean enableClose = false;
    public String pingData;
    public String clickData;
    public int pvLimit = -1;  //pv的记录
    public int pvFcs = -1;
    public int timelife;
    public int h5TimeLife;
    public int size;
    public int subType;
    public int openSchemeType;
    public String pkgName;  //返回客户端广告安装包名
    public String pkgNameCh;  //返回客户端广告安装包名称
    public String pkgLogo;  //返回安装包logo
    public int pkgVersion;  //返回安装包版本号

    //播放相关
    public String playVid;
    public int playSum;
    public int commentSum;
    public String nativeJumpVid;


    //开屏
    public boolean hideLogo;
    public String resourceUrl0;
    public String resourceUrl1;
    public int volume;
    public int openUrlType;
    public int videoTimeLife;
    public int splashMargin;

    //下载相关
    public int downloadType;//下载类型
    public String pkgUrl;//下载包下载的链接
    public String channelId;

    //是否自动下载
    public boolean autoDownload;

    //自动安装，默认true
    public boolean autoInstall = true;

    public ArrayList<String> mmaExpApiList; //mma曝光监测api
    public ArrayList<String> mmaExpSdkList; //mma曝光监测第三方监测SDK
    public ArrayList<String> mmaClkApiList; //mma点击监测api列表
    public ArrayList<String> mmaClkSdkList; //mma点击监测第三方监测SDK

    public AdShareInfo shareInfo = null; //分享信息

    /**
     * Being transient, this is false rather than true after deserialization, because field
     * initializers do not run then.
     */
    public transient boolean isNewStart = true;

    public long createTime; //订单生成时间

    public TadOrder() {
        // Epoch milliseconds at construction; the copy constructor copies the source's value
        // instead.
        createTime = System.currentTimeMillis();
    }

    public TadOrder(TadOrder order) {
        // A null source leaves every field at its initializer and createTime at 0, since this
        // constructor never reads the clock.
        if (order == null) {
            return;
        }

        // Fields not assigned below, such as disliked, current, total, isFinish, index, loadId,
        // requestId and serverData, keep their defaults in the copy.
        oid = order.oid;
        cid = order.cid;
        soid = order.soid;
        loc = order.loc;
        loid = order.loid;
        channel = order.channel;
        monitorUrl = order.monitorUrl;
        beginDate = order.beginDate;
        endDate = order.endDate;
        resourceUrl0 = order.resourceUrl0;
        resourceUrl1 = order.resourceUrl1;
        params = order.params;
        hideLogo = order.hideLogo;
        safeInterface = order.safeInterface;
        url = order.url;
        title = order.title;
        navTitle = order.navTitle;
        abstractStr = order.abstractStr;
        text = order.text;
        icon = order.icon;
        thumbnails = order.thumbnails;
        playVid = order.playVid;
        playSum = order.playSum;
        commentSum = order.commentSum;
        nativeJumpVid = order.nativeJumpVid;
        enableClose = order.enableClose;
        pingData = order.pingData;
        clickData = order.clickData;
        subType = order.subType;
        openSchemeType = order.openSchemeType;
        timelife = order.timelife;
        h5TimeLife = order.h5TimeLife;
        size = order.size;
        seq = order.seq;
        volume = order.volume;
        openUrlType = order.openUrlType;
        videoTimeLife = order.videoTimeLife;
        splashMargin = order.splashMargin;
        pvLimit = order.pvLimit;
        pvFcs = order.pvFcs;
        pvType = order.pvType;
        createTime = order.createTime;

        downloadType = order.downloadType;
        pkgVersion = order.pkgVersion;
        pkgName = order.pkgName;
        pkgLogo = order.pkgLogo;
        pkgNameCh = order.pkgNameCh;
        pkgUrl = order.pkgUrl;
        channelId = order.channelId;
        autoDownload = order.autoDownload;
        autoInstall = order.autoInstall;
        if (order.shareInfo == null) {
            shareInfo = null;
        } else {
            // A new AdShareInfo is built from the source's logo, title, subtitle and url, so the
            // two orders do not share that object.
            shareInfo = new AdShareInfo(order.shareInfo.getLogo(), order.shareInfo.getTitle(), order.shareInfo.getSubtitle(), order.shareInfo.getUrl());
        }

        if (order.mmaExpApiList == null) {
            mmaExpApiList = null;
        } else {
            // Each list is a new ArrayList holding the same elements, so adding to or removing
            // from one order's list leaves the other's alone; the ReportItem objects themselves
            // are shared.
            mmaExpApiList = new ArrayList<String>();
            mmaExpApiList.addAll(order.mmaExpApiList);
        }

        if (order.mmaExpSdkList == null) {
            mmaExpSdkList = null;
        } else {
            mmaExpSdkList = new ArrayList<String>();
            mmaExpSdkList.addAll(order.mmaExpSdkList);
        }

        if (order.mmaClkApiList == null) {
            mmaClkApiList = null;
        } else {
            mmaClkApiList = new ArrayList<String>();
            mmaClkApiList.addAll(order.mmaClkApiList);
        }

        if (order.mmaClkSdkList == null) {
            mmaClkSdkList = null;
        } else {
            mmaClkSdkList = new ArrayList<String>();
            mmaClkSdkList.addAll(order.mmaClkSdkList);
        }

        if (order.specReportList == null) {
            specReportList = null;
        } else {
            specReportList = new ArrayList<ReportItem>();
            specReportList.addAll(order.specReportList);
        }
    }

    /**
     * The general play ping goes first. Then, on completion, items whose report time is 100 fire,
     * and on start, items whose report time is 0 fire.
     */
    public void onVideoPlayStateChanged(boolean isComplete) {
        TadPing.doPlayPing(this, isComplete);

        if (!TadUtil.isEmpty(specReportList)) {
            for (ReportItem ri : specReportList) {
                // Null items are skipped. Report time 100 fires on completion and 0 on start, so
                // items at any other percentage fire only from progress updates.
                if (ri != null) {
                    if (isComplete) {
                        if (ri.getReportTime() == 100) {
                            TadPing.doPing(ri.getUrl());
                        }
                    } else {
                        if (ri.getReportTime() == 0) {
                            TadPing.doPing(ri.getUrl());
                        }
                    }
                }
            }
        }

    }

    public void onVideoPlayProgressChanged(long current) {
        // With no special report items only the position is recorded, so a later call still
        // compares against the latest position.
        if (TadUtil.isEmpty(specReportList)) {
            this.current = current;
            return;
        }

        for (ReportItem ri : specReportList) {
            if (ri != null) {
                // An item fires when playback moves past its percentage since the last call. With
                // total 200, current moving from 80 to 110 goes from 40% to 55%: this fires an
                // item at 50 but not one at 40, since 40 is not above the old 40%.
                float position = current * 100f / total;  //curr progress
                float oldPosition = this.current * 100f / total; //last progress
                if (position >= ri.getReportTime() && ri.getReportTime() > oldPosition) {
                    TadPing.doPing(ri.getUrl());
                }
            }
        }

        // Recorded after the loop, so every item is compared against the same old position.
        this.current = current;
    }

    /**
     * 两个TadOrder是否相同
     */
    public static boolean isSameOrder(TadOrder tadOrder1, TadOrder tadOrder2) {
        if (tadOrder1 == null || tadOrder2 == null) {
            return false;
        }
        // Orders match only on equal seq plus oid and cid compared ignoring case; other fields
        // such as loc or channel are not compared.
        if (tadOrder1.seq != tadOrder2.seq) {
            return false;
        }
        if (!TadUtil.isSameIgnoreCase(tadOrder1.oid, tadOrder2.oid) || !TadUtil.isSameIgnoreCase(tadOrder1.cid, tadOrder2.cid)) {
            return false;
        }
        return true;
    }

    public boolean isStreamVideo() {
        return loid == 1 && subType == 12;
    }

    public boolean isStreamGif() {
        return loid == 1 && subType == 16;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TadOrder[").append(oid).append(",").append(cid).append(",").append(loc).append(",").append(channel);
        builder.append(",").append(loid).append(",").append(serverData).append(",").append(pvLimit).append(",").append(pvFcs);
        builder.append(",").append(seq);
        builder.append(",").append(index);

        // Extra playback values are appended only for loid 0 or loid 1, with a different set for
        // each.
        if (loid == 0) {
            builder.append(",").append(volume).append(",").append(playVid).append(",").append(videoTimeLife).append(",").append(splashMargin);
        }

        if (loid == 1) {
            builder.append(",").append(playVid).append(",").append(playSum).append(",").append(videoTimeLife);
        }

        builder.append(",").append(loadId);
        builder.append(",").append(requestId).append("]");

        return builder.toString();
    }
}
