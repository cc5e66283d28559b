/*
 * Holds the parsed result of one ad request, namely the ad items, the per-item media stats derived
 * from them, the ticker list, anchor data and request metadata, mostly as plain getters and
 * setters. setAdItemArray also builds a parallel array of AdMediaItemStat, which getMediaItemStat
 * then searches by oid. getFilterredTickerInfoList is a static helper that builds ticker entries
 * either from the feature configuration or by filtering a given list against the enabled features.
 */
package com.tencent.ads.service;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AnchorRuleItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 保存广告请求返回的信息
 * 
 *
 */
public class AdResponse {
    private String aid;
    private String oaid;
    private String vid;
    private String cid;
    private String tpid;
    private int type;
    private AdRequest req;
    private boolean isAdSelector;
    private int adFlag;
    private int isVip;
    private AdItem[] adItemArray;
    private AdMediaItemStat[] mediaItemStats;
    private boolean isPreload = false;
    private List<AdTickerInfo> tickerInfoList;
    private AnchorRuleItem[] anchorRuleItems;
    private NewAnchorBindingItem[] anchorBindingItems;
    private int videoDuration;

    /**
     * vid and cid are copied from the request when one is given, and are otherwise left null.
     */
    public AdResponse(AdRequest reqInfo, String aid, String oaid, int type) {
        this.req = reqInfo;
        if (reqInfo != null) {
            this.vid = reqInfo.getVid();
            this.cid = reqInfo.getCid();
        }
        this.aid = aid;
        this.oaid = oaid;
        this.type = type;
        this.req = reqInfo;
    }

    /**
     * With readFromConfig set, this builds one ticker per enabled feature type whose name starts
     * with "L", maps to a nonzero ad type, and has positive head and tail durations. Those
     * durations are configured in seconds and stored in milliseconds, so a head of 5 and a tail of
     * 3 become 5000 and 3000. Otherwise it keeps the entries of tickerInfoList whose type is
     * allowed, as shown in the switch below.
     */
    public static ArrayList<AdTickerInfo> getFilterredTickerInfoList(List<AdTickerInfo> tickerInfoList,
            boolean readFromConfig) {
        ArrayList<AdTickerInfo> list = new ArrayList<AdTickerInfo>();
        if (readFromConfig) {
            Set<String> typeList = AdConfig.getInstance().getFeatureTypeList();
            if (typeList != null && typeList.size() > 0) {
                for (String type : typeList) {
                    if (!type.startsWith("L")) {
                        continue;
                    }
                    int adType = Utils.getAdType(type);
                    if (adType != 0 && AdConfig.getInstance().isFeatureEnable(type)) {
                        int preDur = AdConfig.getInstance().getAdHeadDuration(type) * 1000;
                        int postDur = AdConfig.getInstance().getAdTailDuration(type) * 1000;
                        if (preDur > 0 && postDur > 0) {
                            list.add(new AdTickerInfo(adType, preDur, postDur));
                        }
                    }
                }
            }
        } else {
            // Types 8, 6 and 5 additionally require H5 support, while type 4 needs only its
            // feature to be enabled.
            boolean isAccesibility = Utils.isH5Supported();
            for (AdTickerInfo adTickerInfo : tickerInfoList) {
                switch (adTickerInfo.getAdType()) {
                    case 8:
                        if (isAccesibility && AdConfig.getInstance().isFeatureEnable(AdParam.AD_TYPE_CLICK_BUY_VALUE)) {
                            list.add(adTickerInfo);
                        }
                        break;
                    case 6:
                        if (isAccesibility
                                && AdConfig.getInstance().isFeatureEnable(AdParam.AD_TYPE_CORNER_SIGN_VALUE)) {
                            list.add(adTickerInfo);
                        }
                        break;
                    case 5:
                        if (isAccesibility && AdConfig.getInstance().isFeatureEnable(AdParam.AD_TYPE_IVB_VALUE)) {
                            list.add(adTickerInfo);
                        }
                        break;
                    case 4:
                        if (AdConfig.getInstance().isFeatureEnable(AdParam.AD_TYPE_MIDROLL_VALUE)) {
                            list.add(adTickerInfo);
                        }
                        break;
                    // Type 9 is always kept; it falls through to the default break, which has no
                    // effect.
                    case 9:
                        list.add(adTickerInfo);
                    default:
                        break;
                }
            }
        }
        return list;
    }

    public int getAdFlag() {
        return this.adFlag;
    }

    /**
     * This never returns null, because an unset array is replaced by an empty one. After that
     * replacement, getAdItemArray(int) also returns an empty array instead of null.
     */
    public AdItem[] getAdItemArray() {
        if (this.adItemArray == null) {
            this.adItemArray = new AdItem[0];
        }
        return this.adItemArray;
    }

    public AdRequest getAdRequest() {
        return this.req;
    }

    public String getAid() {
        return this.aid;
    }

    public NewAnchorBindingItem[] getAnchorBindingItems() {
        return anchorBindingItems;
    }

    public AnchorRuleItem[] getAnchorRuleItems() {
        return anchorRuleItems;
    }

    public String getCid() {
        return this.cid;
    }

    public int getIsVip() {
        return this.isVip;
    }

    /**
     * Linear search by oid that returns null when nothing matches. It requires setAdItemArray to
     * have been called with a non-empty array, since mediaItemStats is built only there.
     */
    public AdMediaItemStat getMediaItemStat(long oid) {
        for (AdMediaItemStat mediaItem : mediaItemStats) {
            if (oid == mediaItem.getOid()) {
                return mediaItem;
            }
        }
        return null;
    }

    public AdMediaItemStat[] getMediaItemStats() {
        return mediaItemStats;
    }

    public String getOaid() {
        return oaid;
    }

    public String getRequestId() {
        String requestId = null;
        if (this.req != null) {
            requestId = this.req.getRequestId();
        }
        return requestId;
    }

    /**
     * Lazily creates an empty list so callers can add to it, which means the result is never null.
     */
    public List<AdTickerInfo> getTickerInfoList() {
        if (this.tickerInfoList == null) {
            this.tickerInfoList = new ArrayList<AdTickerInfo>();
        }
        return tickerInfoList;
    }

    public String getTpid() {
        return this.tpid;
    }

    public int getType() {
        return this.type;
    }

    public String getVid() {
        return this.vid;
    }

    public int getVideoDuration() {
        return this.videoDuration;
    }

    public boolean isAdSelector() {
        return this.isAdSelector;
    }

    public boolean isPreload() {
        return this.isPreload;
    }

    public void setAdFlag(int adFlag) {
        this.adFlag = adFlag;
    }

    /**
     * Builds one media stat per item at the same index, taking the vid, oid and CDN IP from each
     * item. A null or empty array leaves mediaItemStats as it was.
     */
    public void setAdItemArray(AdItem[] adItemArray) {
        this.adItemArray = adItemArray;
        if (adItemArray != null && adItemArray.length > 0) {
            mediaItemStats = new AdMediaItemStat[adItemArray.length];
            int index = 0;
            for (AdItem adItem : adItemArray) {
                mediaItemStats[index++] = new AdMediaItemStat(adItem.getVid(),
                        adItem.getOid(),
                        adItem.getCdnIP());
            }
        }
    }

    public void setAdRequest(AdRequest req) {
        this.req = req;
    }

    public void setAdSelector(boolean isAdSelector) {
        this.isAdSelector = isAdSelector;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAnchorBindingItems(NewAnchorBindingItem[] anchorBindingItems) {
        this.anchorBindingItems = anchorBindingItems;
    }

    public void setAnchorRuleItems(AnchorRuleItem[] anchorRuleItems) {
        this.anchorRuleItems = anchorRuleItems;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPreload(boolean isPreload) {
        this.isPreload = isPreload;
    }

    public void setTickerInfoList(List<AdTickerInfo> tickerInfoList) {
        this.tickerInfoList = tickerInfoList;
    }

    public void setTpid(String tpid) {
        this.tpid = tpid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    /**
     * 取特定类型的广告
     * 
     * @param adType AD_TYPE_
     */
    public AdItem[] getAdItemArray(int adType) {
        if (adItemArray == null) {
            return null;
        }
        ArrayList<AdItem> list = new ArrayList<AdItem>();
        for (AdItem adItem : adItemArray) {
            if (adType == Utils.getAdType(adItem.getType())) {
                list.add(adItem);
            }
        }
        return list.toArray(new AdItem[list.size()]);
    }

}
