/*
 * Bundles what a live page shows before the broadcast: template UI lines, a video list, a map of
 * cover lists by key, a share item and a lottery flag. writeTo and readFrom walk tags 0 to 4 in
 * the same order. Four static cache_ values, filled once in the static block, are templates that
 * tell the reader which element, entry and struct types to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class LiveBeforeInfo extends JceStruct {
    static ArrayList<TempletLine> cache_uiData;
    static Map<String, CoverDataList> cache_coverDataMap;
    static ShareItem cache_shareItem;
    static ArrayList<VideoItemData> cache_videoItemList;
    public ArrayList<TempletLine> uiData;
    public Map<String, CoverDataList> coverDataMap;
    public boolean hasLotteryInfo;
    public ShareItem shareItem;
    public ArrayList<VideoItemData> videoItemList;

    public LiveBeforeInfo() {
        this.uiData = null;
        this.videoItemList = null;
        this.coverDataMap = null;
        this.shareItem = null;
        this.hasLotteryInfo = false;
    }

    public LiveBeforeInfo(ArrayList<TempletLine> uiData, ArrayList<VideoItemData> videoItemList, Map<String, CoverDataList> coverDataMap, ShareItem shareItem, boolean hasLotteryInfo) {
        this.uiData = null;
        this.videoItemList = null;
        this.coverDataMap = null;
        this.shareItem = null;
        this.hasLotteryInfo = false;
        this.uiData = uiData;
        this.videoItemList = videoItemList;
        this.coverDataMap = coverDataMap;
        this.shareItem = shareItem;
        this.hasLotteryInfo = hasLotteryInfo;
    }

    /**
     * uiData and hasLotteryInfo are written unconditionally, which matches the required read of
     * tag 0. The list, map and share item at tags 1 to 3 go out only when set.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiData, 0);
        if (this.videoItemList != null) {
            _os.write(this.videoItemList, 1);
        }
        if (this.coverDataMap != null) {
            _os.write(this.coverDataMap, 2);
        }
        if (this.shareItem != null) {
            _os.write(this.shareItem, 3);
        }
        _os.write(this.hasLotteryInfo, 4);
    }

    /**
     * Tag 0 must be present and tags 1 to 4 are optional. hasLotteryInfo passes its current value,
     * so it keeps that value when tag 4 is missing.
     */
    public void readFrom(JceInputStream _is) {
        this.uiData = (ArrayList) _is.read((Object) cache_uiData, 0, true);
        this.videoItemList = (ArrayList) _is.read((Object) cache_videoItemList, 1, false);
        this.coverDataMap = (Map) _is.read((Object) cache_coverDataMap, 2, false);
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 3, false);
        this.hasLotteryInfo = _is.read(this.hasLotteryInfo, 4, false);
    }

    static {
        cache_uiData = new ArrayList();
        cache_uiData.add(new TempletLine());
        cache_videoItemList = new ArrayList();
        cache_videoItemList.add(new VideoItemData());
        // The map template has one entry, a String key mapped to a CoverDataList. That entry only
        // gives the reader the key and value types for tag 2.
        cache_coverDataMap = new HashMap();
        cache_coverDataMap.put("", new CoverDataList());
        cache_shareItem = new ShareItem();
    }
}
