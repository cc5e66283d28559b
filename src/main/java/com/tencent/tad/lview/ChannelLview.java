/*
 * Requests ads for a list of channels. createSlotJsonArray packs the channel names and location
 * ids into one slot for the request the base class builds. dispatchResponse hands the parsed
 * orders and channel ads to TadManager, refreshes each request tag and posts queued runnables to
 * the UI thread.
 */
package com.tencent.tad.lview;

import android.text.TextUtils;

import com.tencent.tad.manager.TadManager;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelLview extends LviewTransfer {

	protected ArrayList<String> channels = new ArrayList<String>();
	protected ArrayList<Integer> loids = new ArrayList<Integer>();

	public ChannelLview(String requestId) {
		super(requestId);
		playRountType = PLAY_ROUND_SDK;
	}

	public void setChannels(ArrayList<String> channels){
		this.channels = channels;
	}

	@Override
	public void dispatchResponse() {
		TadManager.addOrder(orderMap);
		TadManager.addChannelAd(channelMap);
		for(String tag:tags){
			TadManager.updateReqTag(tag);
		}

		// Runnables are posted with no delay and then dropped from the list.
		if(!TadUtil.isEmpty(postList)){
			for(Runnable runnable: postList){
				TadUtil.runOnUiThread(runnable,0L);
			}
			postList.clear();
		}
	}

	@Override
	public JSONArray createSlotJsonArray() {
		// Null here makes createRequestJson return null, so sendRequest sends nothing.
		if(TadUtil.isEmpty(channels)){
			return null;
		}
		if(TadUtil.isEmpty(loids)){
			loids.add(1);
			loids.add(4);
			loids.add(8);
		}
		JSONArray array = null;
		try {
			JSONArray slots = new JSONArray();
			JSONObject slot = new JSONObject();
			slot.put("loid", TextUtils.join(",",loids));
			slot.put("channel", TextUtils.join(",",channels));
			slots.put(slot);
			array = slots;
		} catch (Throwable e) {
		}
		return array;
	}

}
