/*
 * Holds one splash ad order as a JCE struct of 31 optional fields, tagged 0 to 30, and converts it
 * to and from the JCE binary format. readFrom pulls each field from a JceInputStream by tag
 * number. For nested structs, lists and maps it hands the stream the static cache_ objects as type
 * templates. writeTo emits the same tags in the same ascending order. The two methods must stay in
 * step: each field's tag number, type and position must match in both, and must match whatever
 * peer encodes or decodes this struct. The only state shared between instances is the static
 * templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SplashAdOrderInfo extends JceStruct {
    /**
     * Templates for the nested struct fields, handed to the stream so it knows which struct class
     * to decode at a tag. They are created once at class load and shared by every instance.
     */
    static SplashAdUID cache_splashUID = new SplashAdUID();
    static int cache_splashAdPriceMode = 0;
    static AdBaseInfo cache_adBaseInfo = new AdBaseInfo();
    static int cache_splashUIType = 0;
    static SplashUIInfo cache_splashUIInfo = new SplashUIInfo();
    static int cache_splashActionType = 0;
    static AdActionItem cache_actionInfo = new AdActionItem();
    static AdShareItem cache_shareItem = new AdShareItem();
    /**
     * The map, list and later struct templates are only declared here. The static block below
     * fills them, so they stay null only until class initialization finishes.
     */
    static Map<String, String> cache_adExperiment;
    static SplashAdActionBanner cache_splashActionBanner;
    static SplashAdLinkInfo cache_splashLinkInfo;
    static ArrayList<SplashAdLinkAdOrderInfo> cache_linkAdOrderInfoList;
    static AdProfileExtraInfo cache_profileExtraInfo;
    static SplashAdFollowUInfo cache_splashFollowUInfo;
    static AdGestureItem cache_gestureItem;
    static SplashAdRealtimePullInfo cache_realtimePullInfo;
    static Map<Integer, AdVRReportItem> cache_vrReportMap;
    /**
     * Reference fields start as null, and writeTo leaves them out while they are null. Primitive
     * fields start at zero or false and are always written.
     */
    public SplashAdUID splashUID = null;
    public int splashAdPriceMode = 0;
    public AdBaseInfo adBaseInfo = null;
    public int splashDisableIfOffline = 0;
    public int splashUIType = 0;
    public SplashUIInfo splashUIInfo = null;
    public int splashActionType = 0;
    public AdActionItem actionInfo = null;
    public AdShareItem shareItem = null;
    public int pvLimit = 0;
    public int pvFcs = 0;
    /**
     * String fields start as empty strings rather than null, so a new instance writes all of tags
     * 11 to 16 and 18 unless a caller sets them to null.
     */
    public String splashNavTitle = "";
    public String splashTitle = "";
    public String splashAbstract = "";
    public String adSkipText = "";
    public String adIconText = "";
    public String dspName = "";
    public int hideSkipButton = 0;
    public String soid = "";
    /**
     * Decoded at tag 19 against a String-to-String template, so only string keys and values are
     * expected here.
     */
    public Map<String, String> adExperiment = null;
    public SplashAdActionBanner splashActionBanner = null;
    public int splashStyle = 0;
    public SplashAdLinkInfo splashLinkInfo = null;
    /**
     * A float, and the only floating-point field; it travels at tag 23 in both directions.
     */
    public float skipButtonStartShowTime = 0.0f;
    /**
     * Element type SplashAdLinkAdOrderInfo comes from the one-element template list used at tag
     * 24.
     */
    public ArrayList<SplashAdLinkAdOrderInfo> linkAdOrderInfoList = null;
    public boolean enableCellularNetworkLoadVideo = false;
    public AdProfileExtraInfo profileExtraInfo = null;
    public SplashAdFollowUInfo splashFollowUInfo = null;
    public AdGestureItem gestureItem = null;
    public SplashAdRealtimePullInfo realtimePullInfo = null;
    /**
     * Integer-keyed map decoded at tag 30 against the one-entry template built in the static
     * block.
     */
    public Map<Integer, AdVRReportItem> vrReportMap = null;

    static {
        Map<String, String> experimentMap = new HashMap<>();
        cache_adExperiment = experimentMap;
        // Only the String key type and String value type of this pair matter to the reader, not
        // its content.
        experimentMap.put("", "");
        cache_splashActionBanner = new SplashAdActionBanner();
        cache_splashLinkInfo = new SplashAdLinkInfo();
        ArrayList<SplashAdLinkAdOrderInfo> linkOrderList = new ArrayList<>();
        cache_linkAdOrderInfoList = linkOrderList;
        // One blank SplashAdLinkAdOrderInfo marks the element type of the list at tag 24.
        linkOrderList.add(new SplashAdLinkAdOrderInfo());
        cache_profileExtraInfo = new AdProfileExtraInfo();
        cache_splashFollowUInfo = new SplashAdFollowUInfo();
        cache_gestureItem = new AdGestureItem();
        cache_realtimePullInfo = new SplashAdRealtimePullInfo();
        Map<Integer, AdVRReportItem> reportMap = new HashMap<>();
        cache_vrReportMap = reportMap;
        // This entry marks the Integer key type and AdVRReportItem value type of the map at tag
        // 30.
        reportMap.put(0, new AdVRReportItem());
    }

    /**
     * Replaces every field from the stream, reading tags 0 to 30 in ascending order. No tag is
     * required, so a stream that lacks one does not throw. For primitives the current field value
     * is passed as the fallback: a stream without tag 9 leaves pvLimit at whatever it held before
     * the call, 0 on a fresh instance. Nested structs, lists and maps are decoded against the
     * cache_ templates and cast to the field types.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.splashUID = (SplashAdUID) jceInputStream.read(cache_splashUID, 0, false);
        this.splashAdPriceMode = jceInputStream.read(this.splashAdPriceMode, 1, false);
        this.adBaseInfo = (AdBaseInfo) jceInputStream.read(cache_adBaseInfo, 2, false);
        this.splashDisableIfOffline = jceInputStream.read(this.splashDisableIfOffline, 3, false);
        this.splashUIType = jceInputStream.read(this.splashUIType, 4, false);
        this.splashUIInfo = (SplashUIInfo) jceInputStream.read(cache_splashUIInfo, 5, false);
        this.splashActionType = jceInputStream.read(this.splashActionType, 6, false);
        this.actionInfo = (AdActionItem) jceInputStream.read(cache_actionInfo, 7, false);
        this.shareItem = (AdShareItem) jceInputStream.read(cache_shareItem, 8, false);
        this.pvLimit = jceInputStream.read(this.pvLimit, 9, false);
        this.pvFcs = jceInputStream.read(this.pvFcs, 10, false);
        this.splashNavTitle = jceInputStream.readString(11, false);
        this.splashTitle = jceInputStream.readString(12, false);
        this.splashAbstract = jceInputStream.readString(13, false);
        this.adSkipText = jceInputStream.readString(14, false);
        this.adIconText = jceInputStream.readString(15, false);
        this.dspName = jceInputStream.readString(16, false);
        this.hideSkipButton = jceInputStream.read(this.hideSkipButton, 17, false);
        this.soid = jceInputStream.readString(18, false);
        // The raw Map cast is unchecked, so the entry types are only as right as the String/String
        // template passed for tag 19.
        this.adExperiment = (Map) jceInputStream.read(cache_adExperiment, 19, false);
        this.splashActionBanner = (SplashAdActionBanner) jceInputStream.read(cache_splashActionBanner, 20, false);
        this.splashStyle = jceInputStream.read(this.splashStyle, 21, false);
        this.splashLinkInfo = (SplashAdLinkInfo) jceInputStream.read(cache_splashLinkInfo, 22, false);
        // Passing the float field selects the float overload; writeTo also writes tag 23 as a
        // float, so both sides agree on the type.
        this.skipButtonStartShowTime = jceInputStream.read(this.skipButtonStartShowTime, 23, false);
        // Unchecked raw cast; the element class comes from the single sample in
        // cache_linkAdOrderInfoList.
        this.linkAdOrderInfoList = (ArrayList) jceInputStream.read(cache_linkAdOrderInfoList, 24, false);
        this.enableCellularNetworkLoadVideo = jceInputStream.read(this.enableCellularNetworkLoadVideo, 25, false);
        this.profileExtraInfo = (AdProfileExtraInfo) jceInputStream.read(cache_profileExtraInfo, 26, false);
        this.splashFollowUInfo = (SplashAdFollowUInfo) jceInputStream.read(cache_splashFollowUInfo, 27, false);
        this.gestureItem = (AdGestureItem) jceInputStream.read(cache_gestureItem, 28, false);
        this.realtimePullInfo = (SplashAdRealtimePullInfo) jceInputStream.read(cache_realtimePullInfo, 29, false);
        this.vrReportMap = (Map) jceInputStream.read(cache_vrReportMap, 30, false);
    }

    /**
     * Writes the fields in ascending tag order, 0 to 30, mirroring readFrom. Each reference field
     * is copied to a local, checked, and skipped when null, so a null field simply has no tag in
     * the output. Primitive fields are written unconditionally: splashAdPriceMode = 0 still
     * produces tag 1.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        SplashAdUID splashUID = this.splashUID;
        if (splashUID != null) {
            jceOutputStream.write(splashUID, 0);
        }
        jceOutputStream.write(this.splashAdPriceMode, 1);
        AdBaseInfo adBaseInfo = this.adBaseInfo;
        if (adBaseInfo != null) {
            jceOutputStream.write(adBaseInfo, 2);
        }
        jceOutputStream.write(this.splashDisableIfOffline, 3);
        jceOutputStream.write(this.splashUIType, 4);
        SplashUIInfo splashUIInfo = this.splashUIInfo;
        if (splashUIInfo != null) {
            jceOutputStream.write(splashUIInfo, 5);
        }
        jceOutputStream.write(this.splashActionType, 6);
        AdActionItem actionInfo = this.actionInfo;
        if (actionInfo != null) {
            jceOutputStream.write(actionInfo, 7);
        }
        AdShareItem shareItem = this.shareItem;
        if (shareItem != null) {
            jceOutputStream.write(shareItem, 8);
        }
        jceOutputStream.write(this.pvLimit, 9);
        jceOutputStream.write(this.pvFcs, 10);
        // Strings use the same null check: an empty string is still written, and only null is
        // omitted.
        String splashNavTitle = this.splashNavTitle;
        if (splashNavTitle != null) {
            jceOutputStream.write(splashNavTitle, 11);
        }
        String splashTitle = this.splashTitle;
        if (splashTitle != null) {
            jceOutputStream.write(splashTitle, 12);
        }
        String splashAbstract = this.splashAbstract;
        if (splashAbstract != null) {
            jceOutputStream.write(splashAbstract, 13);
        }
        String adSkipText = this.adSkipText;
        if (adSkipText != null) {
            jceOutputStream.write(adSkipText, 14);
        }
        String adIconText = this.adIconText;
        if (adIconText != null) {
            jceOutputStream.write(adIconText, 15);
        }
        String dspName = this.dspName;
        if (dspName != null) {
            jceOutputStream.write(dspName, 16);
        }
        jceOutputStream.write(this.hideSkipButton, 17);
        String soid = this.soid;
        if (soid != null) {
            jceOutputStream.write(soid, 18);
        }
        // A non-null but empty map is still written under tag 19; only a null map is left out.
        Map<String, String> adExperiment = this.adExperiment;
        if (adExperiment != null) {
            jceOutputStream.write(adExperiment, 19);
        }
        SplashAdActionBanner splashActionBanner = this.splashActionBanner;
        if (splashActionBanner != null) {
            jceOutputStream.write(splashActionBanner, 20);
        }
        jceOutputStream.write(this.splashStyle, 21);
        SplashAdLinkInfo splashLinkInfo = this.splashLinkInfo;
        if (splashLinkInfo != null) {
            jceOutputStream.write(splashLinkInfo, 22);
        }
        // Always written, so a value of 0.0f still appears at tag 23.
        jceOutputStream.write(this.skipButtonStartShowTime, 23);
        // As with the maps, an empty list is written and only a null list is skipped.
        ArrayList<SplashAdLinkAdOrderInfo> linkAdOrderInfoList = this.linkAdOrderInfoList;
        if (linkAdOrderInfoList != null) {
            jceOutputStream.write(linkAdOrderInfoList, 24);
        }
        jceOutputStream.write(this.enableCellularNetworkLoadVideo, 25);
        AdProfileExtraInfo profileExtraInfo = this.profileExtraInfo;
        if (profileExtraInfo != null) {
            jceOutputStream.write(profileExtraInfo, 26);
        }
        SplashAdFollowUInfo splashFollowUInfo = this.splashFollowUInfo;
        if (splashFollowUInfo != null) {
            jceOutputStream.write(splashFollowUInfo, 27);
        }
        AdGestureItem gestureItem = this.gestureItem;
        if (gestureItem != null) {
            jceOutputStream.write(gestureItem, 28);
        }
        SplashAdRealtimePullInfo realtimePullInfo = this.realtimePullInfo;
        if (realtimePullInfo != null) {
            jceOutputStream.write(realtimePullInfo, 29);
        }
        Map<Integer, AdVRReportItem> vrReportMap = this.vrReportMap;
        if (vrReportMap != null) {
            jceOutputStream.write(vrReportMap, 30);
        }
    }

    /**
     * Takes the arguments in tag order, 0 to 30, and assigns each to its field as given. The
     * structs, strings, list and maps are stored as the same references the caller passed. Nothing
     * is validated: nulls are accepted, and writeTo later just skips them.
     */
    public SplashAdOrderInfo(SplashAdUID splashUID, int splashAdPriceMode, AdBaseInfo adBaseInfo, int splashDisableIfOffline, int splashUIType, SplashUIInfo splashUIInfo, int splashActionType, AdActionItem actionInfo, AdShareItem shareItem, int pvLimit, int pvFcs, String splashNavTitle, String splashTitle, String splashAbstract, String adSkipText, String adIconText, String dspName, int hideSkipButton, String soid, Map<String, String> adExperiment, SplashAdActionBanner splashActionBanner, int splashStyle, SplashAdLinkInfo splashLinkInfo, float skipButtonStartShowTime, ArrayList<SplashAdLinkAdOrderInfo> linkAdOrderInfoList, boolean enableCellularNetworkLoadVideo, AdProfileExtraInfo profileExtraInfo, SplashAdFollowUInfo splashFollowUInfo, AdGestureItem gestureItem, SplashAdRealtimePullInfo realtimePullInfo, Map<Integer, AdVRReportItem> vrReportMap) {
        this.splashUID = splashUID;
        this.splashAdPriceMode = splashAdPriceMode;
        this.adBaseInfo = adBaseInfo;
        this.splashDisableIfOffline = splashDisableIfOffline;
        this.splashUIType = splashUIType;
        this.splashUIInfo = splashUIInfo;
        this.splashActionType = splashActionType;
        this.actionInfo = actionInfo;
        this.shareItem = shareItem;
        this.pvLimit = pvLimit;
        this.pvFcs = pvFcs;
        this.splashNavTitle = splashNavTitle;
        this.splashTitle = splashTitle;
        this.splashAbstract = splashAbstract;
        this.adSkipText = adSkipText;
        this.adIconText = adIconText;
        this.dspName = dspName;
        this.hideSkipButton = hideSkipButton;
        this.soid = soid;
        this.adExperiment = adExperiment;
        this.splashActionBanner = splashActionBanner;
        this.splashStyle = splashStyle;
        this.splashLinkInfo = splashLinkInfo;
        this.skipButtonStartShowTime = skipButtonStartShowTime;
        this.linkAdOrderInfoList = linkAdOrderInfoList;
        this.enableCellularNetworkLoadVideo = enableCellularNetworkLoadVideo;
        this.profileExtraInfo = profileExtraInfo;
        this.splashFollowUInfo = splashFollowUInfo;
        this.gestureItem = gestureItem;
        this.realtimePullInfo = realtimePullInfo;
        this.vrReportMap = vrReportMap;
    }

    /**
     * Leaves every field at its initializer value: null references, empty strings, zero and false.
     * This is a usable starting point for readFrom.
     */
    public SplashAdOrderInfo() {
    }
}
