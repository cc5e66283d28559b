/*
 * Times each request and reports the duration through TadPing.recordDp3NetItem, tagged with an
 * ad-type code and the network status. onStart records the start time and network; the onReceived
 * overloads report elapsed time or a cost the caller measured, and onFailed reports -1. The video
 * constructor presets the network to wifi for reports made without onStart.
 */
package com.tencent.tad.http;

import com.tencent.tad.report.TadPing;
import com.tencent.tad.utils.TadUtil;

public class TadRequestListener implements TadHttpListener {

	public static final String REQ_LVIEW = "lv";
	public static final String REQ_LVIEW_SP = "lv-sp";
	public static final String REQ_LVIEW_SPOT = "lv-spot";
	public static final String REQ_VIDEO = "vi";
	public static final String REQ_H5 = "h5";
	public static final String REQ_IMAGE = "im";
	
	protected String adtyString = REQ_LVIEW;
	/**
	 * Zero until onStart runs, so an onReceived call before it reports the current clock time as
	 * the duration.
	 */
	protected long startTag;
	private String netString;
	
	public TadRequestListener(){}
	public TadRequestListener(String adtyString){
		this.adtyString = adtyString;
		
		if(REQ_VIDEO.equals(adtyString)){
			netString = "wifi";
		}
	}
	
	public void setAdtyString(String adtyString) {
		this.adtyString = adtyString;
	}

	@Override
	public void onStart() {
		startTag = System.currentTimeMillis();
		netString = TadUtil.getNetStatus();
	}

	@Override
	public void onReceived(String retString) {
		long time = System.currentTimeMillis() - startTag;
		
		TadPing.recordDp3NetItem(adtyString, netString, time);
	}

	public void onReceived(){
		long time = System.currentTimeMillis() - startTag;
		
		TadPing.recordDp3NetItem(adtyString, netString, time);
	}
	
	/**
	 * Reports a duration measured by the caller instead of using startTag.
	 */
	public void onReceived(long cost){
		TadPing.recordDp3NetItem(adtyString, netString, cost);
	}
	
	@Override
	public void onFailed() {
		// -1 stands in for the duration to mark a failed request.
		TadPing.recordDp3NetItem(adtyString, netString, -1);
	}

}
