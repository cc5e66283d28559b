/*
 * Serializable holder for one channel's ad locations: stream, focus, seed and splash. splashAd is
 * transient, so it is not written to the cache file and is null after an item is read back. merge
 * lets a newer parse result overwrite only the locations it actually contains.
 */
package com.tencent.tad.data;

import java.io.Serializable;

public class ChannelAdItem implements Serializable {

	/**
	 * Must stay fixed so that cache files written earlier can still be deserialized.
	 */
	private static final long serialVersionUID = -403246324521102665L;
	
	// 频道
	private String channel;

	// 流内广告
	private TadLocItem streamAd;
	// 焦点图
	private TadLocItem focusAd;
	// 点子层广告
	private TadLocItem seedAd;
	// 开屏广告
	private transient TadLocItem splashAd;

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public TadLocItem getStreamAd() {
		return streamAd;
	}

	public void setStreamAd(TadLocItem streamAd) {
		this.streamAd = streamAd;
	}

	public TadLocItem getFocusAd() {
		return focusAd;
	}

	public void setFocusAd(TadLocItem focusAd) {
		this.focusAd = focusAd;
	}

	public TadLocItem getSeedAd() {
		return seedAd;
	}

	public void setSeedAd(TadLocItem seedAd) {
		this.seedAd = seedAd;
	}

	public TadLocItem getSplashAd() {
		return splashAd;
	}

	public void setSplashAd(TadLocItem splashAd) {
		this.splashAd = splashAd;
	}

	/**
	 * 合并解析结果，只覆盖非空项
	 */
	public void merge(ChannelAdItem other) {
		// A null other does nothing. channel and splashAd are never merged, and a null location in
		// other keeps this item's current value.
		if (other != null) {
			if (other.streamAd != null) {
				this.streamAd = other.streamAd;
			}
			if (other.focusAd != null) {
				this.focusAd = other.focusAd;
			}
			if (other.seedAd != null) {
				this.seedAd = other.seedAd;
			}// end if
		}// end if
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(channel);
		builder.append(",Focus:").append(focusAd);
		builder.append(",Stream:").append(streamAd);
		builder.append(",Seed:").append(seedAd);
		return builder.toString();
	}
}
