/*
 * Splash-ad request whose behaviour depends on the round type given to the constructor. In the SDK
 * preload round it sends the cached per-channel order lists as an "index", and on reply it
 * rebuilds the channel-to-location map, resets show counts, caches the result and starts resource
 * downloads. In the real-time lview preload round it sends today's cached candidate ids, and on
 * reply it takes the first uoid returned for the loader's channel, then either puts a clone of the
 * matching cached order onto the SplashAdLoader or builds an empty item, and tells the loader it
 * is finished. mCacheData is loaded while the slot is built and read again when the reply arrives.
 * setLoader must be called before a real-time round's reply or failure, since those paths
 * dereference mLoader.
 */
package com.tencent.tads.lview;

import android.text.TextUtils;

import com.tencent.adcore.service.AdCoreCookie;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.cache.TadCache;
import com.tencent.tads.cache.TadStat;
import com.tencent.tads.data.SplashAdItem;
import com.tencent.tads.data.SplashAdLoader;
import com.tencent.tads.data.TadCacheSplash;
import com.tencent.tads.data.TadEmptyItem;
import com.tencent.tads.data.TadLocItem;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.data.TadPojo;
import com.tencent.tads.fodder.TadFodderManager;
import com.tencent.tads.fodder.TadH5Manager;
import com.tencent.tads.fodder.TadImageManager;
import com.tencent.tads.fodder.TadVideoManager;
import com.tencent.tads.manager.CanvasAdManager;
import com.tencent.tads.manager.TadManager;
import com.tencent.tads.report.SplashReporter;
import com.tencent.tads.utility.CostAnalysis;
import com.tencent.tads.utility.TadUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashLview extends LviewTransfer {

    /**
     * Receives the chosen order or empty item; its isWaiting flag gates onAdHit and tryToResetSrc.
     */
    private SplashAdLoader mLoader;
    private TadCacheSplash mCacheData;
    /**
     * Passed as adInfo to each network report of the real-time round.
     */
    private String mSelectId;

    public SplashLview(String requestId, int from, String selectId) {
        super(requestId);
        this.playRoundType = from;
        this.mSelectId = selectId;
        // Only the real-time preload round sets adty to "lv-sp"; tryToResetSrc later switches it
        // to "lv-spot".
        if (playRoundType == PLAY_ROUND_LVIEW_PRE_LOAD) {
            setAdtyString("lv-sp");
        }
    }

    /**
     * The cache is stored and the cookie saved before any download starts; expired orders are
     * dropped from the new cache data first.
     */
    private void cacheAndDownload(HashMap<String, TadLocItem> splashMap, ArrayList<TadOrder> orderList) {
        SLog.d(TAG, "cacheAndDownload");
        TadCacheSplash cacheSplash = new TadCacheSplash();
        cacheSplash.setSplashAdMap(splashMap);
        cacheSplash.setOrderMap(orderMap);
        cacheSplash.removeExpiredOrder();

        TadCache.cacheSplashAd(cacheSplash);
        AdCoreCookie.getInstance().saveCookie();

        // The three fodder managers refresh their caches even when no order came back, so an empty
        // reply still updates them.
        TadImageManager.get().updateCache();
        TadVideoManager.get().updateCache();
        TadH5Manager.get().updateCache();

        if (AdCoreUtils.isEmpty(orderList)) {
            SLog.d(TAG, "cacheAndDownload, orderList is empty, return.");
            return;
        }
        SLog.d(TAG, "try to load:" + orderList);
        // Priorities are generated from the map and orders before any manager starts loading
        // resources.
        TadFodderManager.generatePriorityMap(splashMap, orderList);
        TadImageManager.get().loadResource(orderList);
        TadVideoManager.get().loadResource(orderList);
        TadH5Manager.get().loadResource(orderList);
        CanvasAdManager.get().loadResource(orderList);
    }

    /**
     * Returns true only when the loader is still waiting and the first uoid for its channel either
     * matches a cached order (report 1151) or equals the empty-order marker (1153). A missing map,
     * channel entry, uoid or match reports 1154, and an empty cached order map reports 1157.
     * Example: channel "news" maps to uoids ["u1","u2"] and the cache holds "u1", so a clone of
     * that order goes to the loader and the method returns true.
     */
    private boolean onAdHit(HashMap<String, TadLocItem> splashMap, String adInfo) {
        SLog.d(TAG, "onAdHit: " + splashMap);

        // No report is sent when there is no loader, the loader is no longer waiting, or
        // createSlotJsonArray loaded no cache.
        if (mLoader == null || !mLoader.isWaiting || mCacheData == null) {
            return false;
        }

        if (AdCoreUtils.isEmpty(splashMap)) {
            SLog.d(TAG, "onAdHit, splashMap is empty.");
            SplashReporter.getInstance().fillNetwork(1154, requestId,
                    System.currentTimeMillis() - startTag, netString, adInfo);
            return false;
        }
        TadLocItem today = splashMap.get(mLoader.channel);
        if (today == null) {
            SLog.d(TAG, "onAdHit, today == null.");
            SplashReporter.getInstance().fillNetwork(1154, requestId,
                    System.currentTimeMillis() - startTag, netString, adInfo);
            return false;
        }
        String[] uoidArr = today.getUoidArray();
        if (AdCoreUtils.isEmpty(uoidArr)) {
            SLog.d(TAG, "onAdHit, uoidArr is empty.");
            SplashReporter.getInstance().fillNetwork(1154, requestId,
                    System.currentTimeMillis() - startTag, netString, adInfo);
            return false;
        }
        // Only the first uoid is considered; any later ones are ignored.
        String uoid = uoidArr[0];
        SLog.d(TAG, "onAdHit, uoid: " + uoid);

        if (AdCoreUtils.isEmpty(mCacheData.getOrderMap())) {
            SLog.d(TAG, "onAdHit, mCacheData.getOrderMap() is empty.");
            SplashReporter.getInstance().fillNetwork(1157, requestId,
                    System.currentTimeMillis() - startTag, netString, adInfo);
            return false;
        }

        TadOrder original = null;
        //try to get order
        if (!TextUtils.isEmpty(uoid)) {
            original = mCacheData.getOrderMap().get(uoid);
        }
        SLog.d(TAG, "onAdHit, original: " + original);
        if (original != null) {
            // Cloning keeps the per-request fields set below out of the cached order.
            TadOrder clone = original.clone();

            clone.channel = mLoader.channel;
            clone.loc = today.getLoc();
            clone.requestId = requestId;
            clone.loadId = mLoader.loadId;
            // loid is forced to 0, matching the "loid" value sent in the slot.
            clone.loid = 0;
            clone.serverData = TadManager.getInstance().getLocalServerDataByUoid(mLoader, clone.uoid);

            SLog.d(TAG, "onAdHit, serverData = " + clone.serverData);
            mLoader.setOrder(clone, clone.subType);
            SplashReporter.getInstance().fillNetwork(1151, requestId,
                    System.currentTimeMillis() - startTag, netString, TadManager.getInstance().getPlayRound(), adInfo);
            return true;
        }

        // Compares case-insensitively with the same marker createSlotJsonArray sends as its
        // default uoid.
        if ("NwAAAAAAAAA=".equalsIgnoreCase(uoid)) {
            SLog.d(TAG, "onAdHit, empty order.");
            TadEmptyItem item = new TadEmptyItem();
            item.oid = "55";
            item.channel = mLoader.channel;
            item.serverData = today.getServerData(0);
            item.loid = 0;
            item.loc = today.getLoc();
            // The chained assignment sets the item's requestId to the loader's loadId, not to this
            // request's id.
            item.requestId = item.loadId = mLoader.loadId;
            mLoader.emptyItem = item;
            SplashReporter.getInstance().fillNetwork(1153, requestId,
                    System.currentTimeMillis() - startTag, netString, adInfo);
            return true;
        }

        SLog.d(TAG, "onAdHit, no order found.");
        SplashReporter.getInstance().fillNetwork(1154, requestId,
                System.currentTimeMillis() - startTag, netString, adInfo);
        return false;
    }

    /**
     * Nothing happens unless this is the real-time preload round and a loader exists that has
     * stopped waiting, so adty stays "lv-sp" while the loader waits.
     */
    private void tryToResetSrc() {
        if (playRoundType == LviewTransfer.PLAY_ROUND_LVIEW_PRE_LOAD && mLoader != null
                && !mLoader.isWaiting) {
            //重置adty
            setAdtyString("lv-spot");
        }
    }

    /**
     * Builds a single slot; any exception returns null, which makes createRequestJson return null
     * so no request is sent. Rounds other than the two preload types send only the base slot
     * fields.
     */
    @Override
    public JSONArray createSlotJsonArray() {
        try {
            JSONArray array = new JSONArray();
            JSONObject slot = new JSONObject();
            slot.put("loid", String.valueOf(0));
            slot.put("posw", TadUtil.sWidth);
            slot.put("posh", TadUtil.sHeight);
            int realTimeCnt = TadManager.getInstance().getPlayRound();
            SLog.d(TAG, "splash: " + realTimeCnt);
            slot.put("playround", String.valueOf(realTimeCnt));
            if (playRoundType == LviewTransfer.PLAY_ROUND_LVIEW_PRE_LOAD) {
                // This local variable hides the inherited date field, so a value passed to setDate
                // is not used here.
                String date;
                StringBuffer rotStr = new StringBuffer();
                StringBuffer uoidStr = new StringBuffer();
                date = TadUtil.getTodayDate();
                mCacheData = TadCacheSplash.get();
                // Defaults are sent when there is no cache or a cached list is empty. Each
                // non-empty list replaces its default, joined with commas: uoids ["a","b"] give
                // "a,b", while empty oids leave rot as "55".
                rotStr.append("55");
                uoidStr.append("NwAAAAAAAAA=");
                slot.put("date", date);
                SLog.d(TAG, "createSlotJsonArray, date: " + date);
                if (mCacheData != null) {
                    Map map = mCacheData.getCachedOrderForRealTimeRequest(date);
                    SLog.d(TAG, "createSlotJsonArray, map: " + map);
                    if (!AdCoreUtils.isEmpty(map)) {
                        ArrayList uoids = (ArrayList) map.get("uoids");
                        if (!AdCoreUtils.isEmpty(uoids)) {
                            uoidStr.setLength(0);
                            uoidStr.append(TextUtils.join(",", uoids));
                        }

                        ArrayList oids = (ArrayList) map.get("oids");
                        if (!AdCoreUtils.isEmpty(oids)) {
                            rotStr.setLength(0);
                            rotStr.append(TextUtils.join(",", oids));
                        }
                    }
                }
                slot.put("uoid", uoidStr.toString());
                slot.put("rot", rotStr.toString());
            } else if (playRoundType == LviewTransfer.PLAY_ROUND_SDK_PRE_LOAD) {
                mCacheData = TadCacheSplash.get();
                // With no cache or an empty splash map, the base slot is still sent, without an
                // index.
                if (mCacheData == null) {
                    array.put(slot);
                    return array;
                }
                HashMap<String, TadLocItem> splashMap = mCacheData.getSplashAdMap();
                if (splashMap == null || splashMap.size() <= 0) {
                    array.put(slot);
                    return array;
                }
                JSONArray indexArray = new JSONArray();
                Iterator<Map.Entry<String, TadLocItem>> iterator = splashMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, TadLocItem> entry = iterator.next();
                    TadLocItem item = entry.getValue();
                    // Entries with no item or no order ids are skipped; uoid is sent as an empty
                    // string when the item has no uoid array.
                    if (item == null) {
                        continue;
                    }
                    String[] oids = item.getOrderArray();
                    String[] uids = item.getUoidArray();
                    if (oids == null || oids.length <= 0) {
                        continue;
                    }
                    JSONObject index = new JSONObject();
                    StringBuffer oidStr = new StringBuffer();
                    int length = oids.length;
                    // Comma join without a trailing comma: oids ["1","2","3"] give "1,2,3".
                    for (int i = 0; i < length; i++) {
                        oidStr.append(oids[i]);
                        if (i != length - 1) {
                            oidStr.append(",");
                        }
                    }
                    StringBuffer uidStr = new StringBuffer();
                    if (uids != null) {
                        length = uids.length;
                        for (int i = 0; i < length; i++) {
                            uidStr.append(uids[i]);
                            if (i != length - 1) {
                                uidStr.append(",");
                            }
                        }
                    }
                    index.put("channel", entry.getKey());
                    index.put("rot", oidStr.toString());
                    index.put("uoid", uidStr.toString());

                    indexArray.put(index);
                }
                // The index key is left out when every entry was skipped.
                if (indexArray.length() > 0) {
                    slot.put("index", indexArray);
                }
            }
            array.put(slot);
            return array;
        } catch (Throwable t) {
            SLog.e(TAG, "createSlotJsonArray error.", t);
            return null;
        }
    }

    /**
     * Keeps only channelMap values that are SplashAdItem with a non-empty channel and a splash ad,
     * keyed by channel. Rounds other than the two preload types stop after building the map.
     */
    @Override
    public void dispatchResponse() {
        ArrayList<TadOrder> orderList = new ArrayList<>();
        orderList.addAll(orderMap.values());
        HashMap<String, TadLocItem> splashMap = new HashMap<>();
        Collection vCollections = channelMap.values();
        for(Object v : vCollections){
            if(!(v instanceof SplashAdItem)){
                continue;
            }
            SplashAdItem item = (SplashAdItem) v;
            if (v == null || TextUtils.isEmpty(item.getChannel()) || item.getSplashAd() == null) {
                continue;
            }
            splashMap.put(item.getChannel(), item.getSplashAd());
        }
        if (playRoundType == PLAY_ROUND_SDK_PRE_LOAD) {
            // The show count of each returned order with an oid is reset before the new data is
            // cached.
            Iterator<TadOrder> it = orderList.iterator();
            while (it.hasNext()) {
                TadPojo adOrder = it.next();
                if (adOrder == null || TextUtils.isEmpty(adOrder.oid)) {
                    continue;
                }
                TadStat.getInstance().resetAdShowTimesToEmpty(adOrder.oid);
            }
            SplashReporter.getInstance().fillPreloadIndexSuccess(requestId,
                    System.currentTimeMillis() - startTag, netString, splashMap);
            cacheAndDownload(splashMap, orderList);
        } else if (playRoundType == PLAY_ROUND_LVIEW_PRE_LOAD) {
            // The two CostAnalysis timestamps bracket order selection for this round.
            CostAnalysis.cpmRequestEndTime = System.currentTimeMillis();
            boolean ret = onAdHit(splashMap, mSelectId);
            if (ret) {
                // The flag is set before onLviewFinished so the loader sees the result when
                // notified; tryToResetSrc then reads the loader's isWaiting as it stands after
                // that call.
                mLoader.isLviewSuccess = true;
            } else {
                mLoader.isLviewSuccess = false;
            }
            mLoader.onLviewFinished();
            tryToResetSrc();
            CostAnalysis.cpmSelectOrderEndTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onFailed() {
        // adty is reset before the parent removes the tags. The real-time round then marks
        // failure, reports 1152 and notifies the loader, while the SDK preload round only reports
        // 1051.
        tryToResetSrc();
        super.onFailed();
        if (playRoundType == PLAY_ROUND_LVIEW_PRE_LOAD) {
            mLoader.isLviewSuccess = false;
            SplashReporter.getInstance().fillNetwork(1152, requestId,
                    System.currentTimeMillis() - startTag, netString, mSelectId);
            mLoader.onLviewFinished();
        } else if (playRoundType == PLAY_ROUND_SDK_PRE_LOAD) {
            SplashReporter.getInstance().fillNetwork(1051, requestId,
                    System.currentTimeMillis() - startTag, netString);
        }
    }

    @Override
    public void onReceived(String json) {
        super.onReceived(json);
        // The parser fills orderMap and channelMap through this object.
        TadParser.parseAdJson(json, this);
        // With no channel entries, only adty is reset: nothing is dispatched and a waiting loader
        // is not notified here.
        if (orderMap == null || AdCoreUtils.isEmpty(channelMap)) {
            tryToResetSrc();
            return;
        }
        dispatchResponse();
        // Tags and runnables are cleared only after a dispatch; the early return above leaves them
        // in place.
        tags.clear();
        if (postList != null) {
            postList.clear();
        }
    }

    public void setLoader(SplashAdLoader mSplashLoader) {
        mLoader = mSplashLoader;
    }
}
