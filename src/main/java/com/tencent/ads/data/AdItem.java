/*
 * Carries one ad order as plain mutable state: setters fill it, and the field getters hand back
 * the very objects they were given, lists and arrays included, so changes made through them show
 * in the item. Offline play rests on timeList and expiredTime, which isToday and isExpaired read,
 * and on resetPingState, which also clears clicked. The item is Serializable, but its three
 * Bitmaps are transient and come back null after deserialization.
 */
package com.tencent.ads.data;

import android.graphics.Bitmap;

import com.tencent.adcore.data.AdCoreItem;
import com.tencent.adcore.data.SpaParams;
import com.tencent.qqlive.qadcore.data.AdShareInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * One ad order of a video's ad response, as VideoInfo and LivesAdJsonParser read it: its creative
 * (vid, urls, duration, size), the reports it pings, its click and landing targets, and for offline
 * play the days it may run (pairs of start and end times) and when it expires.
 */
public class AdItem implements AdCoreItem, Serializable {
    /**
     * Fixed, so a stored instance still deserializes after the class is rebuilt, as long as its
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /** Direct fields the open-app check reads. */
    public String openAppName;
    /**
     * Also set through setOpenAppScheme and setOpenAppPackage, and returned by the AdCoreItem
     * getters below; openAppName has a setter but no getter, so it is read from the field itself.
     */
    public String openAppScheme;
    public String openAppPackage;

    private boolean isDownload;
    private boolean useSafeInterface;
    private boolean clicked;
    /**
     * Epoch ms. 0, which setExpiredTime(null) also gives, means no expiry date, since isExpaired
     * only tests values above 0.
     */
    private long expiredTime;
    /**
     * A flat list of epoch ms read in pairs: entries 0 and 1 are the first start and end, 2 and 3
     * the next. It is final and never null, and an unpaired last entry is never read as an end.
     */
    private final ArrayList<Long> timeList = new ArrayList<Long>();

    private long oid;
    private String type;
    private String vid;
    private String title;
    /**
     * The order-level duration that getDuration(String) falls back to when no creative matches.
     */
    private int duration;
    private int lcount;
    private int weight;
    private int fileType;
    private long fileSize;
    private String md5;
    private int width;
    private int height;
    private ArrayList<String> urlList;
    private String clickUrl;
    private String clickTextDesc;
    private String nativeUrl;
    private String openUrlType;
    private String controlParams;
    private String dspName;
    private String richMediaUrl;
    private String richMediaZip;
    private String canvasHorizontalUrl;
    private String canvasVerticalUrl;
    private String adSelectorImgUrl;
    private String adSelectorText;
    /**
     * Transient, like adImage below and iconBitmap, so it is not serialized and is null on a
     * deserialized item until set again.
     */
    private transient Bitmap adSelectorImage;
    private transient Bitmap adImage;
    private AdVideoItem adVideoItem;
    private Anchor anchor;
    /**
     * Searched in array order by getCreativeItem, skipping null entries.
     */
    private CreativeItem[] creativeItems;
    /**
     * This report and the entries of the two arrays below are unmarked by resetPingState.
     */
    private ReportItem reportItem;
    private ReportItem[] reportSdkItem;
    private ReportItem[] reportUrlOther;
    private AdShareInfo shareInfo;
    private SpaParams spaParams;
    /**
     * A non-null, non-empty value turns on isOpenWechatMiniProgramEnable.
     */
    private String miniProgramUsername;
    private String miniProgramPath;
    private int miniProgramEnv;
    private String noClick;
    private boolean closeAd;
    private boolean hideAdIcon;
    private CreativeItem playingCreative;
    private boolean blurBgAd;
    private boolean fullScreenClickable;
    private boolean richMediaAd;
    private boolean skipRichMediaAd;
    private boolean trueview;
    private boolean vipCommendAd;
    private boolean openAppEnable;
    private AnchorBindingItem[] anchorBindingItems;
    private DownloadItem downloadItem;
    private DsrInfo dsrInfo;
    private LinkageInfo linkageInfo;
    private ReportClickItem[] reportClickItems;
    private String cdnIP;
    /**
     * Transient like the other Bitmaps, so it is null after deserialization.
     */
    private transient Bitmap iconBitmap;

    public long getOid() {
        return oid;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The order's own duration, ignoring creatives; getDuration(String) checks a matching creative
     * first.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLcount() {
        return lcount;
    }

    public void setLcount(int lcount) {
        this.lcount = lcount;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * The int overload; setWidth(Integer) below also accepts null.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<String> getUrlList() {
        return urlList;
    }

    /**
     * Keeps the caller's list, not a copy, so later edits to it show here.
     */
    public void setUrlList(ArrayList<String> urlList) {
        this.urlList = urlList;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getClickTextDesc() {
        return clickTextDesc;
    }

    public void setClickTextDesc(String clickTextDesc) {
        this.clickTextDesc = clickTextDesc;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public String getOpenUrlType() {
        return openUrlType;
    }

    public void setOpenUrlType(String openUrlType) {
        this.openUrlType = openUrlType;
    }

    public String getControlParams() {
        return controlParams;
    }

    public void setControlParams(String controlParams) {
        this.controlParams = controlParams;
    }

    public String getDspName() {
        return dspName;
    }

    public void setDspName(String dspName) {
        this.dspName = dspName;
    }

    public String getRichMediaUrl() {
        return richMediaUrl;
    }

    public void setRichMediaUrl(String richMediaUrl) {
        this.richMediaUrl = richMediaUrl;
    }

    public String getRichMediaZip() {
        return richMediaZip;
    }

    public void setRichMediaZip(String richMediaZip) {
        this.richMediaZip = richMediaZip;
    }

    public String getCanvasHorizontalUrl() {
        return canvasHorizontalUrl;
    }

    public void setCanvasHorizontalUrl(String canvasHorizontalUrl) {
        this.canvasHorizontalUrl = canvasHorizontalUrl;
    }

    public String getCanvasVerticalUrl() {
        return canvasVerticalUrl;
    }

    public void setCanvasVerticalUrl(String canvasVerticalUrl) {
        this.canvasVerticalUrl = canvasVerticalUrl;
    }

    public String getAdSelectorImgUrl() {
        return adSelectorImgUrl;
    }

    public void setAdSelectorImgUrl(String adSelectorImgUrl) {
        this.adSelectorImgUrl = adSelectorImgUrl;
    }

    public String getAdSelectorText() {
        return adSelectorText;
    }

    public void setAdSelectorText(String adSelectorText) {
        this.adSelectorText = adSelectorText;
    }

    public Bitmap getAdSelectorImage() {
        return adSelectorImage;
    }

    public void setAdSelectorImage(Bitmap adSelectorImage) {
        this.adSelectorImage = adSelectorImage;
    }

    public Bitmap getAdImage() {
        return adImage;
    }

    public void setAdImage(Bitmap adImage) {
        this.adImage = adImage;
    }

    public AdVideoItem getAdVideoItem() {
        return adVideoItem;
    }

    public void setAdVideoItem(AdVideoItem adVideoItem) {
        this.adVideoItem = adVideoItem;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    /**
     * The stored array itself; writing into it changes the item.
     */
    public CreativeItem[] getCreativeItems() {
        return creativeItems;
    }

    /**
     * Stores the caller's array; getCreativeItem searches whatever it holds at call time.
     */
    public void setCreativeItems(CreativeItem[] creativeItems) {
        this.creativeItems = creativeItems;
    }

    public ReportItem getReportItem() {
        return reportItem;
    }

    public void setReportItem(ReportItem reportItem) {
        this.reportItem = reportItem;
    }

    public ReportItem[] getReportSdkItem() {
        return reportSdkItem;
    }

    public void setReportSdkItem(ReportItem[] reportSdkItem) {
        this.reportSdkItem = reportSdkItem;
    }

    public ReportItem[] getReportUrlOther() {
        return reportUrlOther;
    }

    public void setReportUrlOther(ReportItem[] reportUrlOther) {
        this.reportUrlOther = reportUrlOther;
    }

    public AdShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(AdShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public SpaParams getSpaParams() {
        return spaParams;
    }

    public void setSpaParams(SpaParams spaParams) {
        this.spaParams = spaParams;
    }

    public String getMiniProgramUsername() {
        return miniProgramUsername;
    }

    public void setMiniProgramUsername(String miniProgramUsername) {
        this.miniProgramUsername = miniProgramUsername;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public int getMiniProgramEnv() {
        return miniProgramEnv;
    }

    public void setMiniProgramEnv(int miniProgramEnv) {
        this.miniProgramEnv = miniProgramEnv;
    }

    public void setNoClick(String noClick) {
        this.noClick = noClick;
    }

    public boolean isCloseAd() {
        return closeAd;
    }

    public void setCloseAd(boolean closeAd) {
        this.closeAd = closeAd;
    }

    public boolean isHideAdIcon() {
        return hideAdIcon;
    }

    public void setHideAdIcon(boolean hideAdIcon) {
        this.hideAdIcon = hideAdIcon;
    }

    public void setPlayingCreative(CreativeItem playingCreative) {
        this.playingCreative = playingCreative;
    }

    public boolean isBlurBgAd() {
        return blurBgAd;
    }

    public void setBlurBgAd(boolean blurBgAd) {
        this.blurBgAd = blurBgAd;
    }

    public boolean isFullScreenClickable() {
        return fullScreenClickable;
    }

    public void setFullScreenClickable(boolean fullScreenClickable) {
        this.fullScreenClickable = fullScreenClickable;
    }

    public boolean isRichMediaAd() {
        return richMediaAd;
    }

    public void setRichMediaAd(boolean richMediaAd) {
        this.richMediaAd = richMediaAd;
    }

    public boolean isSkipRichMediaAd() {
        return skipRichMediaAd;
    }

    public void setSkipRichMediaAd(boolean skipRichMediaAd) {
        this.skipRichMediaAd = skipRichMediaAd;
    }

    public boolean isTrueview() {
        return trueview;
    }

    public void setTrueview(boolean trueview) {
        this.trueview = trueview;
    }

    public boolean isVipCommendAd() {
        return vipCommendAd;
    }

    public void setVipCommendAd(boolean vipCommendAd) {
        this.vipCommendAd = vipCommendAd;
    }

    public boolean isOpenAppEnable() {
        return openAppEnable;
    }

    public void setOpenAppEnable(boolean openAppEnable) {
        this.openAppEnable = openAppEnable;
    }

    public AnchorBindingItem[] getAnchorBindingItems() {
        return anchorBindingItems;
    }

    public void setAnchorBindingItems(AnchorBindingItem[] anchorBindingItems) {
        this.anchorBindingItems = anchorBindingItems;
    }

    public DownloadItem getDownloadItem() {
        return downloadItem;
    }

    public void setDownloadItem(DownloadItem downloadItem) {
        this.downloadItem = downloadItem;
    }

    public DsrInfo getDsrInfo() {
        return dsrInfo;
    }

    public void setDsrInfo(DsrInfo dsrInfo) {
        this.dsrInfo = dsrInfo;
    }

    public LinkageInfo getLinkageInfo() {
        return linkageInfo;
    }

    public void setLinkageInfo(LinkageInfo linkageInfo) {
        this.linkageInfo = linkageInfo;
    }

    public ReportClickItem[] getReportClickItems() {
        return reportClickItems;
    }

    public void setReportClickItems(ReportClickItem[] reportClickItems) {
        this.reportClickItems = reportClickItems;
    }

    public String getCdnIP() {
        return cdnIP;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    /**
     * Boxed overload for values that may be absent: null becomes 0, and anything else is unboxed.
     * A plain long argument picks setOid(long) instead, while setOid(null) can only match this
     * one.
     */
    public void setOid(Long oid) {
        this.oid = oid == null ? 0L : oid;
    }

    /**
     * Same null-to-0 rule as setOid(Long): setLcount(null) leaves lcount at 0.
     */
    public void setLcount(Integer lcount) {
        this.lcount = lcount == null ? 0 : lcount;
    }

    /**
     * Null gives 0 here, as in the other boxed setters.
     */
    public void setWidth(Integer width) {
        this.width = width == null ? 0 : width;
    }

    public void setHeight(Integer height) {
        this.height = height == null ? 0 : height;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public boolean useSafeInterface() {
        return useSafeInterface;
    }

    public void setUseSafeInterface(boolean useSafeInterface) {
        this.useSafeInterface = useSafeInterface;
    }

    /**
     * AdCoreItem's accessors, backed by the public fields above.
     */
    @Override
    public String getOpenAppScheme() {
        return openAppScheme;
    }

    @Override
    public String getOpenAppPackage() {
        return openAppPackage;
    }

    public void setOpenAppName(String openAppName) {
        this.openAppName = openAppName;
    }

    public void setOpenAppScheme(String openAppScheme) {
        this.openAppScheme = openAppScheme;
    }

    public void setOpenAppPackage(String openAppPackage) {
        this.openAppPackage = openAppPackage;
    }

    public boolean isOpenWechatMiniProgramEnable() {
        // An empty name counts as absent, the same as null.
        return miniProgramUsername != null && miniProgramUsername.length() > 0;
    }

    /** The creative of the given id, null for none. */
    public CreativeItem getCreativeItem(String creativeId) {
        // A linear scan that returns the first match, so with duplicate ids the earlier creative
        // wins; a null id or a null array gives null.
        if (creativeItems != null && creativeId != null) {
            for (CreativeItem item : creativeItems) {
                // equals is called on creativeId, so a creative whose id is null never matches and
                // throws nothing.
                if (item != null && creativeId.equals(item.getId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The duration of the creative of the given id, else the order's own duration. */
    public long getDuration(String creativeId) {
        CreativeItem item = getCreativeItem(creativeId);
        // With no creative of id "c1", getDuration("c1") returns the order's int duration widened
        // to long; with one, it returns that creative's duration.
        return item != null ? item.getDuration() : duration;
    }

    /** True once a click has been reported for this order. */
    public boolean isClicked() {
        return clicked;
    }

    /**
     * 0 when no expiry date was given.
     */
    public long getExpiredTime() {
        return expiredTime;
    }

    /**
     * Unboxes a non-null Long, so setExpiredTime(null) resets an earlier expiry to 0.
     */
    public void setExpiredTime(Long expiredTime) {
        this.expiredTime = expiredTime == null ? 0L : expiredTime;
    }

    /** Appends a time of the order's play ranges; the times come in start, end pairs. */
    public void addTimeList(long time) {
        // Does no check on order or parity; callers must add each start before its end, or the
        // pairs read by isToday and isExpaired shift.
        timeList.add(time);
    }

    /** Whether today lies in one of the order's play ranges. */
    public boolean isToday() {
        // Uses the default time zone to find the start of the current local day, then tests that
        // instant against each range.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Local midnight in epoch ms, the same unit as timeList.
        long dayStart = calendar.getTimeInMillis();
        // i + 1 < size stops before an unpaired last entry: with five entries it checks pairs 0–1
        // and 2–3 and ignores entry 4.
        for (int i = 0; i + 1 < timeList.size(); i += 2) {
            // Start inclusive, end exclusive. A range from Monday 00:00 to Tuesday 00:00 matches
            // on Monday but not on Tuesday, and one starting Monday 08:00 does not match Monday,
            // since midnight precedes it.
            if (timeList.get(i) <= dayStart && dayStart < timeList.get(i + 1)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the order may no longer play: its expiry time, or the end of its last range, is past. */
    public boolean isExpaired() {
        // Wall-clock epoch ms, compared with expiredTime and with the range ends.
        long now = System.currentTimeMillis();
        // A past expiry date wins over any range still open.
        if (expiredTime > 0 && expiredTime < now) {
            return true;
        }
        // Visits only odd indexes, the range ends; one end still in the future keeps the order
        // playable.
        for (int i = 1; i < timeList.size(); i += 2) {
            if (timeList.get(i) > now) {
                return false;
            }
        }
        // With no end in the future, the order is expired if any times were added and not expired
        // if the list is empty. Example: ends of yesterday and last week give true; an empty list
        // with expiredTime 0 gives false.
        return !timeList.isEmpty();
    }

    /** Clears the reported state, so a replayed offline order pings again. */
    public void resetPingState() {
        // Sets clicked back to false before unmarking the reports.
        clicked = false;
        if (reportItem != null) {
            reportItem.setPinged(false);
        }
        // Walks both report arrays with one loop; a null array or a null entry is skipped.
        for (ReportItem[] items : new ReportItem[][]{reportSdkItem, reportUrlOther}) {
            if (items != null) {
                for (ReportItem item : items) {
                    if (item != null) {
                        item.setPinged(false);
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // Shows only oid, type, vid and duration; the other fields are left out.
        return "AdItem[oid=" + oid + ", type=" + type + ", vid=" + vid + ", duration=" + duration + "]";
    }
}
