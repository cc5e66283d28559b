/*
 * Serializable holder for what the split-page flow needs: video details, report objects and report
 * parameters, app-launch data and the ad's position, channel and experiment values. The
 * constructor is private, so instances come from Builder, whose setters write straight into the
 * single instance that build returns. Once built, only dstLinkUrlAppendParams has a setter on the
 * outer class. Fields never set keep Java defaults, null for references and 0 or false for
 * primitives, so readers such as the presenter must expect null strings and maps.
 */
package com.tencent.qqlive.qadcommon.split_page;

import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * 广告分进必须的参数
 **/
public class AdSplitPageParams implements Serializable {

    /**
     * 视频标题
     */
    private String videoTitle;
    /**
     * 视频图片
     */
    private String imgUrl;
    /**
     * 视频时间
     */
    private long playTime;
    /**
     * 点播的vid
     */
    private String vid;
    /**
     * 播放点播的url
     */
    private String url;

    /**
     * Passed unchanged to saveDeepLinkParams when the presenter cannot show a dialog.
     */
    private int adLandType;

    private AdAdvertiserInfo   adAdvertiserInfo;
    /**
     * The annotation has source retention, so it only guides tools; any int can be stored, and an
     * unset value reads as 0, equal to OPEN_FROM_FOCUS.
     */
    @OpenFrom
    private int                openFrom;
    private AdOrderItem        adOrderItem;
    private AdReport           adEffectReport;
    private AdReport           adPlayReport;
    private AdReport           adClickReport;
    /**
     * Read by the presenter and handed to saveDeepLinkParams together with the click report.
     */
    private QAdStandardClickReportInfo.ClickExtraInfo adClickExtraInfo;
    // 是否通过弹窗进行最终的响应
    private boolean needShowDialog;
    // 广告数据上报的参数
    private String adReportParams;
    // 唤起APP的url
    private String packageActionUrl;
    // 唤起APP的包名
    private String packageName;
    // 是否已经安装了APP
    private boolean appInstalled;

    // 上报key
    private String adReportKey;
    // 广告位置
    private String adPos;
    // 广告id
    private String adId;
    // 广告实验参数
    private Map<String, String> adExperimentMap;
    // 渠道ID
    private int adChannelId;
    // 原始的目标链接追加参数
    private Map<String, String> dstLinkUrlAppendParams;
    // APP名称
    private String appName;
    // 广告 corner 对应的坐标
    private String coordinatesStr;

    // 广告的绝对位置
    private int absSeq;
    // 广告的相对位置
    private int seq;
    // 意图
    private int actType;

    /**
     * Private, so Builder is the only way to create an instance.
     */
    private AdSplitPageParams() {

    }

    public int getAbsSeq() {
        return absSeq;
    }

    public int getActType() {
        return actType;
    }

    public AdAdvertiserInfo getAdAdvertiserInfo() {
        return adAdvertiserInfo;
    }

    /**
     * An int here; the presenter turns it into a String with String.valueOf before saving
     * deep-link parameters.
     */
    public int getAdChannelId() {
        return adChannelId;
    }

    public QAdStandardClickReportInfo.ClickExtraInfo getAdClickExtraInfo() {
        return adClickExtraInfo;
    }

    public AdReport getAdClickReport() {
        return adClickReport;
    }

    public AdReport getAdEffectReport() {
        return adEffectReport;
    }

    /**
     * Returns the stored map reference itself, so a caller that changes it changes this object's
     * state.
     */
    public Map<String, String> getAdExperimentMap() {
        return adExperimentMap;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdLandType() {
        return adLandType;
    }

    public AdOrderItem getAdOrderItem() {
        return adOrderItem;
    }

    public AdReport getAdPlayReport() {
        return adPlayReport;
    }

    public String getAdPos() {
        return adPos;
    }

    public String getAdReportKey() {
        return adReportKey;
    }

    /**
     * Sent with every effect report the presenter makes and also saved with the deep-link
     * parameters.
     */
    public String getAdReportParams() {
        return adReportParams;
    }

    public String getAppName() {
        return appName;
    }

    public String getCoordinatesStr() {
        return coordinatesStr;
    }

    public Map<String, String> getDstLinkUrlAppendParams() {
        return dstLinkUrlAppendParams;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Holds one of the OpenFrom constants only when callers respect the annotation on the setter.
     */
    public int getOpenFrom() {
        return openFrom;
    }

    /**
     * The presenter uses this one value for the install check, the whitelist check, the scheme
     * launch and the dialog.
     */
    public String getPackageActionUrl() {
        return packageActionUrl;
    }

    /**
     * Used by the presenter for the install check and for the launch fallback when the scheme URL
     * fails.
     */
    public String getPackageName() {
        return packageName;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getSeq() {
        return seq;
    }

    public String getUrl() {
        return url;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public boolean isAppInstalled() {
        return appInstalled;
    }

    public boolean isNeedShowDialog() {
        return needShowDialog;
    }

    /**
     * Stores the caller's map reference, not a copy, so later edits to that map show through
     * getDstLinkUrlAppendParams.
     */
    public void setDstLinkUrlAppendParams(Map<String, String> dstLinkUrlAppendParams) {
        this.dstLinkUrlAppendParams = dstLinkUrlAppendParams;
    }

    /**
     * Includes most fields but not adAdvertiserInfo, adOrderItem, adClickExtraInfo, appName or
     * coordinatesStr. Strings and the append-params map are wrapped in quotes, so a null vid
     * prints as vid='null'.
     */
    @Override
    public String toString() {
        return "AdSplitPageParams{" +
                "videoTitle='" + videoTitle + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", playTime=" + playTime +
                ", vid='" + vid + '\'' +
                ", url='" + url + '\'' +
                ", adLandType=" + adLandType +
                ", openFrom=" + openFrom +
                ", adEffectReport=" + adEffectReport +
                ", adPlayReport=" + adPlayReport +
                ", adClickReport=" + adClickReport +
                ", needShowDialog=" + needShowDialog +
                ", adReportParams='" + adReportParams + '\'' +
                ", appInstalled=" + appInstalled +
                ", adReportKey='" + adReportKey + '\'' +
                ", adPos='" + adPos + '\'' +
                ", adId='" + adId + '\'' +
                ", absSeq=" + absSeq +
                ", seq=" + seq +
                ", actType=" + actType +
                ", adExperimentMap=" + adExperimentMap +
                ", adChannelId=" + adChannelId +
                ", packageActionUrl='" + packageActionUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                ", dstLinkUrlAppendParams='" + dstLinkUrlAppendParams + '\'' +
                '}';
    }

    /**
     * Source retention means the annotation is gone after compilation; the two constants are
     * implicitly public static final ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OpenFrom {
        // 从焦点进入落地页
        int OPEN_FROM_FOCUS = 0;
        // 内部入口进入落地页
        int OPEN_FROM_INSIDE = 1;
    }

    /**
     * Holds one instance from the moment the builder is created and fills it in place.
     */
    public static class Builder implements Serializable {

        /**
         * Created once per builder, so each build call returns the same object and setters called
         * after build still change it.
         */
        private AdSplitPageParams adDetailParams = new AdSplitPageParams();

        /**
         * Neither copies nor validates, so required values such as package name or click report
         * may still be null.
         */
        public AdSplitPageParams build() {
            return adDetailParams;
        }

        public Builder setAbsSeq(int absSeq) {
            adDetailParams.absSeq = absSeq;
            return this;
        }

        public Builder setActType(int actType) {
            adDetailParams.actType = actType;
            return this;
        }

        public Builder setAdAdvertiserInfo(AdAdvertiserInfo adAdvertiserInfo) {
            adDetailParams.adAdvertiserInfo = adAdvertiserInfo;
            return this;
        }

        public Builder setAdClickReport(AdReport clickReport) {
            adDetailParams.adClickReport = clickReport;
            return this;
        }

        public Builder setAdEffectReport(AdReport effectReport) {
            adDetailParams.adEffectReport = effectReport;
            return this;
        }

        public Builder setAdExperimentMap(Map<String, String> adExperimentMap) {
            adDetailParams.adExperimentMap = adExperimentMap;
            return this;
        }

        public Builder setAdId(String adId) {
            adDetailParams.adId = adId;
            return this;
        }

        public Builder setAdLandType(int adLandType) {
            adDetailParams.adLandType = adLandType;
            return this;
        }

        public Builder setAdOrderItem(AdOrderItem adOrderItem) {
            adDetailParams.adOrderItem = adOrderItem;
            return this;
        }

        public Builder setAdPlayReport(AdReport playReport) {
            adDetailParams.adPlayReport = playReport;
            return this;
        }

        public Builder setAdPos(String adPos) {
            adDetailParams.adPos = adPos;
            return this;
        }

        public Builder setAdReportKey(String adReportKey) {
            adDetailParams.adReportKey = adReportKey;
            return this;
        }

        public Builder setAdReportParams(String adReportParams) {
            adDetailParams.adReportParams = adReportParams;
            return this;
        }

        public Builder setAppInstalled(boolean appInstalled) {
            adDetailParams.appInstalled = appInstalled;
            return this;
        }

        public Builder setAppName(String appName) {
            adDetailParams.appName = appName;
            return this;
        }

        /**
         * Writes adChannelId, read back through getAdChannelId.
         */
        public Builder setChannelId(int adChannelId) {
            adDetailParams.adChannelId = adChannelId;
            return this;
        }

        /**
         * Writes adClickExtraInfo, read back through getAdClickExtraInfo.
         */
        public Builder setClickExtraInfo(QAdStandardClickReportInfo.ClickExtraInfo adClickExtraInfo) {
            adDetailParams.adClickExtraInfo = adClickExtraInfo;
            return this;
        }

        public Builder setCoordinatesStr(String coordinatesStr) {
            adDetailParams.coordinatesStr = coordinatesStr;
            return this;
        }

        public Builder setDstLinkUrlAppendParams(Map<String, String> dstLinkUrlAppendParams) {
            adDetailParams.dstLinkUrlAppendParams = dstLinkUrlAppendParams;
            return this;
        }

        public Builder setImgUrl(String imgUrl) {
            adDetailParams.imgUrl = imgUrl;
            return this;
        }

        /**
         * Stored and returned by isNeedShowDialog; the presenter's own choice between dialog and
         * direct launch is made from the whitelist check instead.
         */
        public Builder setNeedShowDialog(boolean needShowDialog) {
            adDetailParams.needShowDialog = needShowDialog;
            return this;
        }

        /**
         * The annotation lets lint flag values other than the two OpenFrom constants; at runtime
         * any int is accepted.
         */
        public Builder setOpenFrom(@OpenFrom int openFrom) {
            adDetailParams.openFrom = openFrom;
            return this;
        }

        /**
         * Leaving this null or empty sends the presenter to the dialog path and skips its scheme
         * launch attempt.
         */
        public Builder setPackageActionUrl(String packageActionUrl) {
            adDetailParams.packageActionUrl = packageActionUrl;
            return this;
        }

        public Builder setPackageName(String packageName) {
            adDetailParams.packageName = packageName;
            return this;
        }

        /**
         * Kept as a long and printed unformatted by toString.
         */
        public Builder setPlayTime(long playTime) {
            adDetailParams.playTime = playTime;
            return this;
        }

        public Builder setSeq(int seq) {
            adDetailParams.seq = seq;
            return this;
        }

        public Builder setUrl(String url) {
            adDetailParams.url = url;
            return this;
        }

        public Builder setVid(String vid) {
            adDetailParams.vid = vid;
            return this;
        }

        public Builder setVideoTitle(String videoTitle) {
            adDetailParams.videoTitle = videoTitle;
            return this;
        }
    }
}
