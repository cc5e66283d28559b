/*
 * Carries one page of a subscription home screen as a JCE struct at tags 0 to 9: an error code,
 * the subscription item, UI lines, keyed maps of cover and actor data, share info, paging state
 * and a roll index. writeTo skips each null object field. readFrom requires only errCode and fills
 * every other field from its tag when present. Nested types are decoded through the static
 * templates, which all instances share.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VRSSHomeResponse extends JceStruct {
    static VRSSItem cache_rssItem = new VRSSItem();
    static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    /**
     * These four templates are assigned in the static block further down. Java runs static
     * initializers in source order, so cache_uiData already exists when that block adds to it.
     */
    static Map<String, CoverDataList> cache_coverDataMap;
    static Map<String, ActorList> cache_actorDataMap;
    static ShareItem cache_shareItem;
    static ArrayList<LiveTabModuleInfo> cache_tabModuleList;
    public int errCode = 0;
    public VRSSItem rssItem = null;
    public ArrayList<TempletLine> uiData = null;
    public Map<String, CoverDataList> coverDataMap = null;
    public Map<String, ActorList> actorDataMap = null;
    public ShareItem shareItem = null;
    public String pageContext = "";
    public boolean isHaveNextPage = true;
    public ArrayList<LiveTabModuleInfo> tabModuleList = null;
    public int rollIndex = 0;

    public VRSSHomeResponse() {
    }

    public VRSSHomeResponse(int errCode, VRSSItem rssItem, ArrayList<TempletLine> uiData, Map<String, CoverDataList> coverDataMap, Map<String, ActorList> actorDataMap, ShareItem shareItem, String pageContext, boolean isHaveNextPage, ArrayList<LiveTabModuleInfo> tabModuleList, int rollIndex) {
        this.errCode = errCode;
        this.rssItem = rssItem;
        this.uiData = uiData;
        this.coverDataMap = coverDataMap;
        this.actorDataMap = actorDataMap;
        this.shareItem = shareItem;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
        this.tabModuleList = tabModuleList;
        this.rollIndex = rollIndex;
    }

    static {
        cache_uiData.add(new TempletLine());
        // Each map template holds one entry, an empty-string key with a blank value, from which
        // the decoder takes the key and value types for tags 3 and 4.
        cache_coverDataMap = new HashMap<>();
        cache_coverDataMap.put("", new CoverDataList());
        cache_actorDataMap = new HashMap<>();
        cache_actorDataMap.put("", new ActorList());
        cache_shareItem = new ShareItem();
        cache_tabModuleList = new ArrayList<>();
        cache_tabModuleList.add(new LiveTabModuleInfo());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.rssItem != null) {
            jceOutputStream.write(this.rssItem, 1);
        }
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 2);
        }
        if (this.coverDataMap != null) {
            jceOutputStream.write(this.coverDataMap, 3);
        }
        if (this.actorDataMap != null) {
            jceOutputStream.write(this.actorDataMap, 4);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 5);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 6);
        }
        // Primitive fields are written without a null check, so tags 0, 7 and 9 appear in every
        // response written by this method.
        jceOutputStream.write(this.isHaveNextPage, 7);
        if (this.tabModuleList != null) {
            jceOutputStream.write(this.tabModuleList, 8);
        }
        jceOutputStream.write(this.rollIndex, 9);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.rssItem = (VRSSItem) jceInputStream.read(cache_rssItem, 1, false);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 2, false);
        this.coverDataMap = (Map) jceInputStream.read(cache_coverDataMap, 3, false);
        this.actorDataMap = (Map) jceInputStream.read(cache_actorDataMap, 4, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 5, false);
        this.pageContext = jceInputStream.readString(6, false);
        // The current value is the fallback, so on a new instance a missing tag 7 leaves
        // isHaveNextPage true and a missing tag 9 leaves rollIndex 0.
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 7, false);
        this.tabModuleList = (ArrayList) jceInputStream.read(cache_tabModuleList, 8, false);
        this.rollIndex = jceInputStream.read(this.rollIndex, 9, false);
    }
}
