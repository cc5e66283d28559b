/*
 * Carries what TadHttpService.addRequestTask reads on its worker thread: the target URL, an
 * optional JSON body to post, and the listener told of the outcome. The request id is stored only
 * through the constructor.
 */
package com.tencent.tad.http;

public class TadHttpRequest {

	private String url;
	private String requestId;
	private String postJsonString;
	private TadHttpListener mListener;
	
	public TadHttpRequest(){}
	public TadHttpRequest(String requestId){
		this.requestId = requestId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public void setPostJson(String json){
		this.postJsonString = json;
	}
	
	public TadHttpListener getListener() {
		return mListener;
	}

	public void setListener(TadHttpListener listener) {
		this.mListener = listener;
	}
	
	public String getPostJsonString() {
		return postJsonString;
	}
}
