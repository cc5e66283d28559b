/*
 * Holds per-ad playback state (play and clip times, durations, user-close flag, definition)
 * together with a QAdMaterialReportInfo. It turns that state into separate report dictionaries for
 * material check, material load, load timeout, click, close after or before showing, play failure
 * and play start. Each builder starts from a new HashMap and reads the current fields, so its
 * output reflects whatever the caller has set at the time of the call. The same pattern runs
 * through the builders: material fields only when materialReportInfo is non-null, numeric fields
 * only when positive, definition only when non-empty. Built dictionaries can be collected in
 * mReportList through addReportItem.
 */
package com.tencent.qqlive.report.adxoperationreport;

import com.tencent.qqlive.qadcommon.util.QAdStringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;

public class QAdMonitorInfo {
    /**
     * Key names for the dictionaries below. "errorcode" and "errorCode" differ only in case, and
     * HashMap keys are case-sensitive, so they are distinct keys.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MonitorInfoReportKey {
        String QAdMonitorInfoReportKey_Errorcode = "errorcode";//错误码
        String QAdMonitorInfoReportKey_IsRichMedia = "displayid";//广告是否展示
        String QAdMonitorInfoReportKey_Adid = "adid";//当前策略的广告id
        String QAdMonitorInfoReportKey_ClipTime = "playOidDuration";//广告对应的oid累计播放总时长
        String QAdMonitorInfoReportKey_PlayTime = "playDuration"; //实际累计播放总时长
        String QAdMonitorInfoReportKey_ClipDuration = "allOidDuration";//广告对应的oid总时长
        String QAdMonitorInfoReportKey_IsTrueView = "isTrueView";//是否为 TrueView 广告
        String QAdMonitorInfoReportKey_ErrorCode = "errorCode";//点击错误码
        String QAdMonitorInfoReportKey_ErrorName = "errorName";//广告点击错误名称
        String QAdMonitorInfoReportKey_LandingViewLoadDuration = "lpLoadDuration";//落地页加载时长
        String QAdMonitorInfoReportKey_LandingViewStayDuration = "lpStayDuration";//用户在落地页停留的时长
        String QAdMonitorInfoReportKey_Starttime = "starttime";//开始播放时间
        String QAdMonitorInfoReportKey_Userclose = "userclose";//是否用户主动关闭广告。上报的状态可以为1或者0
        String QAdMonitorInfoReportKey_IsEmptyAd = "isEmpty";//预加载广告是否为空的
        String QAdMonitorInfoReportKey_Muted = "muted";//静音状态，是否为1
        String QAdMonitorInfoReportKey_Dfn = "dfn";//当前清晰度
        String QAdMonitorInfoReportKey_CdnUrl = "cdnUrl";//广告播放地址
        String QAdMonitorInfoReportKey_Body = "body";//上报内容
        String QAdMonitorInfoReportKey_AllDuration = "allDuration";//广告总时长
        String QAdMonitorInfoReportKey_adVid = "ad_vid";//广告素材的vid
        String QAdMonitorInfoReportKey_Fullscreen = "fullscreen"; // 是否全屏

    }

    /**
     * Source of "oid", "adid", "ad_vid", "cdnUrl" and "displayid". While it is null, every builder
     * omits those keys.
     */
    public QAdMaterialReportInfo materialReportInfo;//各种上报信息集合
    /**
     * Raw list that collects report dictionaries added through addReportItem. Because the field is
     * public, it can be replaced, and setting it to null makes addReportItem fail.
     */
    public ArrayList mReportList = new ArrayList();
    /**
     * This and the next three int fields are only reported when greater than zero, so a 0 or
     * negative value leaves the key out instead of writing "0".
     */
    public int mPlayTime;//播放时间
    public int mClipPlayTime;//广告oid对应的播放时长
    public int mClipDuration;//广告oid对应的总时长
    public int mDuration;//广告总时长
    public boolean mDidShow;//是否已经展现
    /**
     * Read only by closeAfterShowAdReportDict, which always writes it as "userclose".
     */
    public boolean mIsUserClose; //是否用户关闭广告
    /**
     * Written as "dfn" only when non-null and non-empty.
     */
    public String mDefinition;//当前播放素材的清晰度，比如1080p、720p

    /**
     * 添加上报数据
     *
     * @param data 上报的数据
     * @return 添加上报数据是否成功
     */
    public boolean addReportItem(HashMap<String, String> data) {
        // The dictionary is appended as the same reference, without a copy, and duplicates are
        // allowed. The method returns false only when mReportList has been set to null.
        if (mReportList != null) {
            mReportList.add(data);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查广告素材失败 上报字段
     *
     * @return 广告素材失败的上报字典
     */
    public HashMap<String, String> checkAdMaterialFailedReportDict() {
        // Builds the smallest identity-plus-definition dictionary. With no materialReportInfo and
        // an empty mDefinition, the result is an empty map, never null.
        HashMap<String, String> reportDict = new HashMap<String, String>();
        if (materialReportInfo != null) {
            reportDict.put("oid",
                    QAdStringUtil.safeString(materialReportInfo.mOrderId));
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid,
                    QAdStringUtil.safeString(materialReportInfo.mAdid));
        }
        // The length check keeps an empty definition from adding a "dfn" key.
        if (mDefinition != null && mDefinition.length() > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Dfn, QAdStringUtil.safeString(mDefinition));
        }
        return reportDict;
    }

    /**
     * 加载广告素材 过程 上报字段
     *
     * @return 广告素材上报字典
     */
    public HashMap<String, String> loadAdMaterialReportDict() {
        // Adds to the failed-check fields the "ad_vid" key, when the material vid is non-empty,
        // and "displayid", which carries mIsMaterial as "1" or "0".
        HashMap<String, String> reportDict = new HashMap<>();
        if (materialReportInfo != null) {
            reportDict.put("oid",
                    QAdStringUtil.safeString(materialReportInfo.mOrderId));
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid,
                    QAdStringUtil.safeString(materialReportInfo.mAdid));
            // An empty ad vid is left out rather than written as an empty value.
            if (materialReportInfo.mAdVid != null && materialReportInfo.mAdVid.length() > 0) {
                reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_adVid,
                        QAdStringUtil.safeString(materialReportInfo.mAdVid));
            }
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_IsRichMedia,
                    materialReportInfo.mIsMaterial ? "1" : "0");
        }
        if (mDefinition != null && mDefinition.length() > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Dfn, QAdStringUtil.safeString(mDefinition));
        }
        return reportDict;

    }

    /**
     * 加载广告素材超时上报字段
     *
     * @return 广告素材超时上报字典
     */
    public HashMap<String, String> loadAdMaterialTimeOutReportDict() {
        // Same as the load dictionary, except that the material play URL is written under "cdnUrl"
        // instead of "displayid".
        HashMap<String, String> reportDict = new HashMap<>();
        if (materialReportInfo != null) {
            reportDict.put("oid",
                    QAdStringUtil.safeString(materialReportInfo.mOrderId));
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid,
                    QAdStringUtil.safeString(materialReportInfo.mAdid));
            if (materialReportInfo.mAdVid != null && materialReportInfo.mAdVid.length() > 0) {
                reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_adVid,
                        QAdStringUtil.safeString(materialReportInfo.mAdVid));
            }
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_CdnUrl,
                    QAdStringUtil.safeString(materialReportInfo.mPlayUrl));
        }
        if (mDefinition != null && mDefinition.length() > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Dfn, QAdStringUtil.safeString(mDefinition));
        }
        return reportDict;
    }

    /**
     * 点击广告 上报字段
     *
     * @param screenType 当前屏幕类型
     * @return 点击广告 上报字典
     */
    public HashMap<String, String> clickAdReportDict(int screenType) {
        // Reports material identity plus the four playback numbers, each only when positive. For
        // example, mPlayTime 0 and mDuration 15 give "allDuration"="15" and no "playDuration".
        HashMap<String, String> reportDict = new HashMap<>();
        if (materialReportInfo != null) {
            reportDict.put("oid",
                    QAdStringUtil.safeString(materialReportInfo.mOrderId));
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid,
                    QAdStringUtil.safeString(materialReportInfo.mAdid));
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_IsRichMedia,
                    materialReportInfo.mIsMaterial ? "1" : "0");
        }
        if (mClipDuration > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_ClipDuration, String.valueOf(mClipDuration));
        }
        if (mDuration > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_AllDuration, String.valueOf(mDuration));
        }
        if (mClipPlayTime > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_ClipTime, String.valueOf(mClipPlayTime));
        }
        if (mPlayTime > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_PlayTime, String.valueOf(mPlayTime));
        }
        // Only a screenType of 2 adds "fullscreen"="1". Any other value leaves the key out instead
        // of writing "0".
        if (screenType == 2) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Fullscreen, "1");
        }
        return reportDict;
    }

    /**
     * 广告开始播放后退出上报
     */
    public HashMap<String, String> closeAfterShowAdReportDict() {
        // Builds the same fields as clickAdReportDict, without the screen check, and adds the
        // user-close flag.
        HashMap<String, String> reportDict = new HashMap<>();
        if (materialReportInfo != null) {
            reportDict.put("oid",
                    QAdStringUtil.safeString(materialReportInfo.mOrderId));
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid,
                    QAdStringUtil.safeString(materialReportInfo.mAdid));
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_IsRichMedia,
                    materialReportInfo.mIsMaterial ? "1" : "0");
        }
        if (mClipDuration > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_ClipDuration, String.valueOf(mClipDuration));
        }
        if (mDuration > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_AllDuration, String.valueOf(mDuration));
        }
        if (mClipPlayTime > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_ClipTime, String.valueOf(mClipPlayTime));
        }
        if (mPlayTime > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_PlayTime, String.valueOf(mPlayTime));
        }
        // Unlike the other fields here, "userclose" is always written, as "1" when mIsUserClose is
        // true and "0" otherwise.
        reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Userclose, !mIsUserClose ? "0" : "1");
        return reportDict;
    }

    /**
     * 广告未开始播放上报就退出
     *
     * @return 广告未开始播放上报就退出 字典
     */
    public HashMap<String, String> closeBeforeShowAdReportDict() {
        // Only identity is reported, since no playback numbers apply before the ad starts. With no
        // materialReportInfo, the map is empty.
        HashMap<String, String> reportDict = new HashMap<>();
        if (materialReportInfo != null) {
            reportDict.put("oid",
                    QAdStringUtil.safeString(materialReportInfo.mOrderId));
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid,
                    QAdStringUtil.safeString(materialReportInfo.mAdid));
        }
        return reportDict;
    }

    /**
     * 播放失败 上报字段
     *
     * @return 播放失败 上报字典
     */
    public HashMap<String, String> playAdFailedReportDict() {
        // Builds the same fields as closeAfterShowAdReportDict but without "userclose".
        HashMap<String, String> reportDict = new HashMap<>();
        if (materialReportInfo != null) {
            reportDict.put("oid",
                    QAdStringUtil.safeString(materialReportInfo.mOrderId));
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid,
                    QAdStringUtil.safeString(materialReportInfo.mAdid));
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_IsRichMedia,
                    materialReportInfo.mIsMaterial ? "1" : "0");
        }
        if (mClipDuration > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_ClipDuration, String.valueOf(mClipDuration));
        }
        if (mDuration > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_AllDuration, String.valueOf(mDuration));
        }
        if (mClipPlayTime > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_ClipTime, String.valueOf(mClipPlayTime));
        }
        if (mPlayTime > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_PlayTime, String.valueOf(mPlayTime));
        }
        return reportDict;
    }


    /**
     * 广告开播 上报字段
     *
     * @return 广告开播 上报字段
     */
    public HashMap<String, String> startPlayAdReportDict() {
        // Reports identity, "displayid" and the two total-duration fields. The play-time fields
        // are not included at play start.
        HashMap<String, String> reportDict = new HashMap<>();
        if (materialReportInfo != null) {
            reportDict.put("oid",
                    QAdStringUtil.safeString(materialReportInfo.mOrderId));
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_Adid,
                    QAdStringUtil.safeString(materialReportInfo.mAdid));
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_IsRichMedia,
                    materialReportInfo.mIsMaterial ? "1" : "0");
        }
        // "allOidDuration" and "allDuration" follow the same greater-than-zero rule as in the
        // other builders.
        if (mClipDuration > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_ClipDuration, String.valueOf(mClipDuration));
        }
        if (mDuration > 0) {
            reportDict.put(MonitorInfoReportKey.QAdMonitorInfoReportKey_AllDuration, String.valueOf(mDuration));
        }

        return reportDict;
    }

}
