/*
 * Requests channel ads in batches of five from a full channel list. The next batch starts after
 * each reply or failure until the list is used up.
 */
package com.tencent.tad.lview;

import com.tencent.tad.manager.TadManager;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;

public class StreamLview extends ChannelLview {
	private ArrayList<String> allChannels;
	private int start;

	public StreamLview(String requestId) {
		super(requestId);
		// Filled here so ChannelLview does not add its default location ids; the join sends
		// "1,8,4".
		loids.add(1);
		loids.add(8);
		loids.add(4);
	}

	public void setAllChannels(ArrayList<String> channels){
		this.allChannels = channels;
	}

	public void execute() {
		if(TadUtil.isEmpty(allChannels)){
			return;
		}
		int size = allChannels.size();
		if(start < size){
			// With 12 channels the batches are 0-5, 5-10 and 10-12; start then reaches 15 and the
			// calls stop.
			int max = Math.min(size, start + 5);
			channels = new ArrayList<String>();
			channels.addAll(allChannels.subList(start, max));
			start += 5;
			sendRequest();
		}
	}

	@Override
	public void onReceived(String result) {
		super.onReceived(result);

		execute();
	}

	@Override
	public void onFailed() {
		super.onFailed();

		execute();
	}

	@Override
	public void dispatchResponse() {
		// Only orders and channel ads are handed on; the base onReceived clears the tags and
		// queued runnables afterwards.
		TadManager.addOrder(orderMap);
		TadManager.addChannelAd(channelMap);
	}

}
