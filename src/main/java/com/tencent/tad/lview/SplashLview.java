/*
 * Fetches splash ads in one of two preload modes chosen by playRountType. In SDK preload the reply
 * becomes the new cached splash snapshot, and its image, video and H5 material is refreshed and
 * downloaded. In lview preload the reply is matched against the waiting SplashAdLoader's channel,
 * using the cached splash orders read while the request was built, and the loader is told the
 * lookup has finished. The request slot carries screen size and play round, plus today's date and
 * cached order ids in lview preload.
 */
package com.tencent.tad.lview;

import android.text.TextUtils;

import com.tencent.tad.cache.TadCache;
import com.tencent.tad.cache.TadStat;
import com.tencent.tad.data.ChannelAdItem;
import com.tencent.tad.data.SplashAdLoader;
import com.tencent.tad.data.TadCacheSplash;
import com.tencent.tad.data.TadEmptyItem;
import com.tencent.tad.data.TadLocItem;
import com.tencent.tad.data.TadOrder;
import com.tencent.tad.fodder.TadH5Manager;
import com.tencent.tad.fodder.TadImageManager;
import com.tencent.tad.fodder.TadVideoManager;
import com.tencent.tad.manager.TadManager;
import com.tencent.tad.report.Dp3FillItem;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashLview extends LviewTransfer {

	private SplashAdLoader mLoader;
	private TadCacheSplash mCacheData;

	public SplashLview(String requestId, int playRountType) {
		super(requestId);
		this.playRountType = playRountType;
		if(this.playRountType == PLAY_ROUND_LVIEW_PRE_LOAD){
			setAdtyString("lv-sp");
		}
	}

	public void setLoader(SplashAdLoader loader){
		mLoader = loader;
	}

	/**
	 * Switches the source string only in lview preload, once the loader exists and has stopped
	 * waiting.
	 */
	private void tryToResetSrc(){
		if(playRountType != PLAY_ROUND_LVIEW_PRE_LOAD
				|| mLoader == null || mLoader.isWaiting){
			return;
		}
		setAdtyString("lv-spot");
	}

	@Override
	public void onFailed() {
		// Runs before the base handler, which then removes the request tags.
		tryToResetSrc();
		super.onFailed();
	}

	@Override
	public void onReceived(String result) {
		// Unlike the base handler, this skips super.onReceived and calls tryToResetSrc on an empty
		// reply instead of onEmptyResponse.
		TadParser.parseAdJson(result, this);

		if (orderMap == null
				|| TadUtil.isEmpty(channelMap)) {
			tryToResetSrc();
			return;
		}
		dispatchResponse();
		tags.clear();
		if (postList != null) {
			postList.clear();
		}
		// Passes the time elapsed since startTag to the inherited onReceived(long) overload.
		onReceived(System.currentTimeMillis() - startTag);
	}

	@Override
	public void dispatchResponse() {
		// Show counts are reset for every received order with a non-empty oid.
		ArrayList<TadOrder> newOrders = new ArrayList<TadOrder>();
		newOrders.addAll(orderMap.values());

		for(TadOrder order : newOrders){
			if(order == null || TextUtils.isEmpty(order.oid)){
				continue;
			}
			TadStat.getInstance().resetAdShowTimes(order.oid);
		}
		HashMap<String, TadLocItem> splashMap = new HashMap<String, TadLocItem>();
		Iterator<ChannelAdItem> itr = channelMap.values().iterator();
		ChannelAdItem channelAd = null;
		// Builds a channel-to-splash-location index, skipping entries without a channel or splash
		// ad.
		while(itr.hasNext()){
			channelAd = itr.next();
			if(channelAd == null
					|| TextUtils.isEmpty(channelAd.getChannel())
					|| channelAd.getSplashAd() == null){
				continue;
			}
			splashMap.put(channelAd.getChannel(), channelAd.getSplashAd());
		}
		// Other play round types stop after resetting show counts.
		if(playRountType == PLAY_ROUND_SDK_PRE_LOAD){
			cacheAndDownload(splashMap, newOrders);
		}else if(playRountType == PLAY_ROUND_LVIEW_PRE_LOAD){
			onAdHit(splashMap);
			mLoader.isLviewFinished = true;
			mLoader.onLviewFinished();
			tryToResetSrc();
		}
	}

	private void cacheAndDownload(HashMap<String, TadLocItem> splashIndex, ArrayList<TadOrder> newOrders){
		TLog.d(TAG,"cacheAndDownload");
		// The snapshot is written to TadCache and into the shared TadCacheSplash before the image,
		// video and H5 managers refresh their caches and start loading.
		TadCacheSplash cacheData = new TadCacheSplash();
		cacheData.setSplashIndex(splashIndex);
		cacheData.setOrderMap(orderMap);
		cacheData.removeExpiredOrder();
		TadCache.cacheSplashAd(cacheData);
		TadCacheSplash.get().update(cacheData);

		TadImageManager.get().updateCache();
		TadVideoManager.get().updateCache();
		TadH5Manager.get().updateCache();
		if(!TadUtil.isEmpty(newOrders)){
			TLog.d(TAG,"try to load:" + newOrders);

			TadImageManager.get().loadResource(newOrders);
			TadVideoManager.get().loadResource(newOrders);
			TadH5Manager.get().loadResource(newOrders);
		}
	}

	private void onAdHit(HashMap<String, TadLocItem> splashIndex){
		TLog.d(TAG,"onAdHit: " + splashIndex);
		// Acts only while the loader is still waiting and mCacheData, which createSlotJsonArray
		// sets in lview preload, is present.
		if(mLoader == null
				|| !mLoader.isWaiting
				|| TadUtil.isEmpty(splashIndex)
				|| mCacheData == null){
			return;
		}
		TadLocItem mTargetLoc = splashIndex.get(mLoader.channel);
		if(mTargetLoc == null){
			//no fill
			mLoader.addDp3Item(
					new Dp3FillItem(0,
							mLoader.channel,
							"",
							"",
							mLoader.loadId,
							mLoader.loadId,
							900));
		} else {
			String[] orderArray = mTargetLoc.getOrderArray();

			if(TadUtil.isEmpty(orderArray)){
				//no fill
				mLoader.addDp3Item(
						new Dp3FillItem(0,
								mLoader.channel,
								"",
								"",
								mLoader.loadId,
								mLoader.loadId,
								901));
			} else {
				// Only the first order id is used. It is looked up in the cached snapshot rather
				// than in the orders of this reply, and if that snapshot map is empty nothing is
				// reported.
				String firstOrderId = orderArray[0];
				if(!TadUtil.isEmpty(mCacheData.getOrderMap())){
					TadOrder order = mCacheData.getOrderMap().get(firstOrderId);
					if(order != null){
						// Context is set on a new TadOrder built from the cached one, not on the
						// cached order itself.
						TadOrder newOrder = new TadOrder(order);
						newOrder.channel = mLoader.channel;
						newOrder.loc = mTargetLoc.getLoc();
						newOrder.requestId = requestId;
						newOrder.loadId = mLoader.loadId;
						newOrder.loid = 0;
						newOrder.serverData = mTargetLoc.getServerData(0);
						mLoader.setOrder(newOrder, newOrder.subType);
					} else {
						// A miss in the cached map records the order id as an empty item on the
						// loader instead.
						TadEmptyItem mEmptyItem = new TadEmptyItem();
						mEmptyItem.oid = firstOrderId;
						mEmptyItem.channel = mLoader.channel;
						mEmptyItem.serverData = mTargetLoc.getServerData(0);
						mEmptyItem.loid = 0;
						mEmptyItem.loc = mTargetLoc.getLoc();
						mEmptyItem.loadId = mLoader.loadId;
						mEmptyItem.requestId = mLoader.loadId;
						mLoader.emptyItem = mEmptyItem;
					}
				}
			}
		}
	}

	@Override
	public JSONArray createSlotJsonArray() {
		JSONArray array = null;
		try {
			array = new JSONArray();
			JSONObject slot = new JSONObject();
			slot.put("loid", String.valueOf(0));
			slot.put("posw", TadUtil.sWidth);
			slot.put("posh", TadUtil.sHeight);
			// SDK preload asks for the next round: a current round of 3 is sent as "4".
			int playRound = TadManager.getPlayRound(0, null);
			if(playRountType == PLAY_ROUND_SDK_PRE_LOAD){
				playRound += 1;
			}
			TLog.d(TAG,"splash: " + playRound);
			slot.put("playround", String.valueOf(playRound));

			if(playRountType == PLAY_ROUND_LVIEW_PRE_LOAD){
				//rot_date,rot
				String date = TadUtil.getTodayDate();
				mCacheData = TadCacheSplash.get();
				// Without cached orders for today, the default rot value is sent.
				String rot = "55";
				slot.put("date", date);
				TLog.d(TAG,"splash: " + date + "-" + rot);
				if(mCacheData != null){
					ArrayList<String> rotList = mCacheData.getCachedOrder(date);
					TLog.d(TAG,"splash: " + rotList);
					if(!TadUtil.isEmpty(rotList)){
						rot = TextUtils.join(",", rotList);
					}
				}
				slot.put("rot", rot);
				}
			array.put(slot);
		} catch (Throwable e) {
			// Any failure returns null, so createRequestJson yields null and no request is sent.
			array = null;
		}
		return array;
	}

}
