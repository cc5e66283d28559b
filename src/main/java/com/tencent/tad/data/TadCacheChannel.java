/*
 * Serializable snapshot of channel ad data, saved through TadCache.cacheChannelAd. It holds the
 * play round, a map from channel key to ChannelAdItem, a map of orders, and the ad ids the user
 * marked as disliked. Setters store the given collections by reference. Since
 * ChannelAdItem.splashAd is transient, splash entries inside channelMap are not kept on disk.
 */
package com.tencent.tad.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TadCacheChannel implements Serializable {

	/**
	 * Must stay fixed so that cached channel files written earlier still deserialize.
	 */
	private static final long serialVersionUID = 897570033068375845L;
	
	/**
	 * playRound 广告的播放范围
	 */
	private TadPlayRound playRound;
	
	/**
	 * 频道广告列表
	 */
	private HashMap<String, ChannelAdItem> channelMap;
	
	/**
	 * order列表
	 */
	private HashMap<String, TadOrder> orderMap;
	
	
	/**
	 * 已点击不喜欢的广告id集合
	 */
	private ArrayList<String> dislikeCids;
	
	public TadPlayRound getPlayRound() {
		return playRound;
	}

	public void setPlayRound(TadPlayRound playRound) {
		this.playRound = playRound;
	}

	public HashMap<String, ChannelAdItem> getChannelMap() {
		return channelMap;
	}

	public void setChannelMap(HashMap<String, ChannelAdItem> channelMap) {
		this.channelMap = channelMap;
	}

	public HashMap<String, TadOrder> getOrderMap() {
		return orderMap;
	}

	public void setOrderMap(HashMap<String, TadOrder> orderMap) {
		this.orderMap = orderMap;
	}

	public ArrayList<String> getDislikeCids() {
		return dislikeCids;
	}

	public void setDislikeCids(ArrayList<String> dislikeCids) {
		this.dislikeCids = dislikeCids;
	}

}
