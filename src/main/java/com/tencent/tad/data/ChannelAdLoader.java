/*
 * Holds the ads loaded for one channel, sorted into focus, stream and seed lists by loid, plus an
 * optional empty placeholder. When the page is shown, it pings exposures or empty placeholders for
 * items whose isPv is false, and it flushes queued dp3 fill items. This only happens when the
 * loader's channel matches the static currentChannel, ignoring case. clear() empties everything
 * and assigns a new loadId, so a refreshed load is reported separately.
 */
package com.tencent.tad.data;

import android.text.TextUtils;
import android.view.View;

import com.tencent.tad.report.Dp3FillItem;
import com.tencent.tad.report.TadPing;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;

public class ChannelAdLoader extends TadLoader {
	
	/** 当前频道 */
	public static String currentChannel;
	
	/** 占位广告 */
	public TadEmptyItem vacantEmpty;
	
	/** 焦点图广告 */
	private ArrayList<TadPojo> focusAds = new ArrayList<TadPojo>();
	/** 流内广告 */
	private ArrayList<TadPojo> streamAds = new ArrayList<TadPojo>();
	/** 点子层广告 */
	private ArrayList<TadPojo> seedAds = new ArrayList<TadPojo>();
	
	/**
	 * Set back to true by clear(). Nothing else in this class reads it.
	 */
	public boolean isNewRefresh = true;
	
	public ChannelAdLoader(String channel) {
		super();
		this.channel = channel;
	}

	public ArrayList<TadPojo> getFocusAds() {
		return focusAds;
	}

	/**
	 * Replaces the list reference itself, so a later clear() empties the caller's list.
	 */
	public void resetFocusAds(ArrayList<TadPojo> focusAds) {
		this.focusAds = focusAds;
	}

	public void clear() {
		isNewRefresh = true;
		focusAds.clear();
		streamAds.clear();
		seedAds.clear();
		vacantEmpty = null;
		
		// A new UUID, so error codes added after a clear carry the new load's id.
		loadId = TadUtil.getUUID();
	}
	
	public void addItem(TadPojo item) {
		if (item != null) {
			// loid 4 goes to focus, 1 to stream and 8 to seed. Items with any other loid are
			// dropped.
			if (item.loid == 4) {
				// 焦点图
				focusAds.add(item);
			} else if (item.loid == 1) {
				// 流内广告
				streamAds.add(item);
			} else if (item.loid == 8) {
				// 点子层广告
				seedAds.add(item);
			}// end if
		}// end if
	} 

	public ArrayList<TadPojo> getStreamAds() {
		return streamAds;
	}

	public ArrayList<TadPojo> getSeedAds() {
		return seedAds;
	}

	public void checkEmpty(View view, int index) {
		if (view != null && vacantEmpty != null && vacantEmpty.isExposured == false) {
			// The two tests reduce to index > position + 2. Example: with position 5, index 8
			// drops the placeholder and index 7 keeps it. An exposed placeholder is never dropped
			// here.
			if (index > vacantEmpty.position && index > vacantEmpty.position + 2) {
				vacantEmpty = null;
			}
		}
	}

	public void doFocusPv() {
		if (isCurrentChannel()) {
			doPvPing(focusAds);
			reportDp3();
		}
	}
	
	/**
	 * 流内Pv
	 */
	private void doStreamPv() {
		doPvPing(streamAds);
	}
	
	/**
	 * 点子层Pv
	 */
	private void doSeedPv() {
		doPvPing(seedAds);
	}
	
	private void doPvPing(ArrayList<TadPojo> ads) {
		// Items with isPv already true are skipped. Only TadOrder and TadEmptyItem are pinged,
		// both with false as the second argument.
		if (TadUtil.isEmpty(ads) == false) {
			for (TadPojo ad : ads) {
				if (ad != null && ad.isPv == false) {
					if (ad instanceof TadOrder) {
						TadPing.pingExposure((TadOrder) ad, false);
					} else if (ad instanceof TadEmptyItem) {
						TadPing.pingEmpty((TadEmptyItem) ad, false);
					}
					TLog.v("pvPingFodderAd: " + ad);
				}// end if
			}// end for
		}// end if
	}

	@Override
	public void onPageShown() {
		if (isCurrentChannel()) {
			doStreamPv();
			doSeedPv();
			doFocusPv();
			// doFocusPv has already flushed the dp3 items, so this second reportDp3 only matters
			// if items were added in between.
			reportDp3();
		}
	}
	
	public boolean isCurrentChannel() {
		return TadUtil.isSameIgnoreCase(currentChannel, channel);
	}

	public void addErrorCode(int errorCode, int sub_errorcode, String errorMsg) {
		// Records a fill error for this channel and load id with two empty string fields. It is
		// sent on the next reportDp3.
		Dp3FillItem dp3Item = new Dp3FillItem(errorCode, channel, "", "", loadId, errorMsg, sub_errorcode);
		addDp3Item(dp3Item);
	}

	@Override
	public String toString() {
		StringBuilder ret = new StringBuilder();
		ret.append("channel");
		if (TextUtils.isEmpty(channel) == false) {
			ret.append(channel);
		}
		ret.append("{");
		if (TadUtil.isEmpty(focusAds) == false) {
			ret.append(focusAds);
			ret.append("\n");
		}
		if (TadUtil.isEmpty(streamAds) == false) {
			ret.append(streamAds);
			ret.append("\n");
		}
		if (TadUtil.isEmpty(seedAds) == false) {
			ret.append(seedAds);
			ret.append("\n");
		}
		ret.append("}");
		return ret.toString();
	}

}
