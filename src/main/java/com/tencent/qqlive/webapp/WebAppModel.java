/*
 * Sends one upgrade request for a list of H5 package versions through ProtocolManager and handles
 * the reply itself as the protocol listener. Only one request may be pending at a time:
 * mNetWorkRequest holds its id and is reset to -1 when any reply arrives. On a good reply each
 * upgrade item goes to WebAppManager along with the listener. On a transport or server error, the
 * listener is told on the main thread that the first requested package failed. The listener is
 * read only when the reply arrives, so it must be set before then.
 */
package com.tencent.qqlive.webapp;

import android.os.Handler;
import android.os.Looper;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.WebAppH5Version;
import com.tencent.qqlive.ona.protocol.jce.WebAppUpgradeItem;
import com.tencent.qqlive.ona.protocol.jce.WebAppUpgradeRequest;
import com.tencent.qqlive.ona.protocol.jce.WebAppUpgradeResponse;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;

public class WebAppModel extends BaseModel implements IProtocolListener {

	/**
	 * Receives failure callbacks and is passed on with each upgrade item; when null, failures are
	 * dropped silently.
	 */
	private IWebAppStateListener mListener;
	private ArrayList<WebAppUpgradeItem> mUpgradeItemList;
	/**
	 * Id of the pending request, or -1 when none is pending.
	 */
	private int mNetWorkRequest = -1;
	/**
	 * Bound to the main looper so failure callbacks run on the UI thread, whichever thread
	 * delivers the protocol reply.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	// 拉取版本信息
	private void sendRequest(int requestId, JceStruct jceStruct, IProtocolListener listener) {
		ProtocolManager.getInstance().sendRequest(requestId, jceStruct, listener);
	}

	public void fetchZipFromNetwork(ArrayList<WebAppH5Version> version) {
		// A call made while a request is pending returns without sending, so the versions it was
		// given are dropped.
		if(mNetWorkRequest != -1) {
			return;
		}
		mNetWorkRequest = ProtocolManager.createRequestId();
		WebAppUpgradeRequest request = new WebAppUpgradeRequest();
		request.version = version;
		request.isJailBreak = 0;
		request.unixTime = (int)System.currentTimeMillis();
		sendRequest(mNetWorkRequest, request, this);
	}

	@Override
	public void onProtocolRequestFinish(int requestId, final int errorCode, final JceStruct request, JceStruct response) {

		// Cleared before any checks so a new fetch can start whatever the outcome of this reply.
		mNetWorkRequest = -1;

		// There are two failure levels, a transport errorCode or missing response, and a nonzero
		// errCode inside the response; both report with true as the second openJsFail argument.
		if(errorCode == 0 && response != null) {
			WebAppUpgradeResponse upgradeResponse = (WebAppUpgradeResponse)response;
			final int resErrorCode = upgradeResponse.errCode;
			if(resErrorCode == 0) {

				final WebAppUpgradeResponse resp = (WebAppUpgradeResponse)response;
				mUpgradeItemList = resp.h5Item;
				// An item list that Utils.isEmpty rejects leads to no callback at all.
				if(!Utils.isEmpty(mUpgradeItemList)) {
					Iterator<WebAppUpgradeItem> iterator = mUpgradeItemList.iterator();
					while (iterator.hasNext()) {
						final WebAppUpgradeItem item = iterator.next();
						// Called directly on the reply thread, not posted through mHandler.
						WebAppManager.getInstance().fetchHttpUrl(item, mListener);
					}
				}
			}else{
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if(null != mListener){
							// Only the first requested package is reported, and only when the
							// version list and its first entry are non-null.
							if(null != ((WebAppUpgradeRequest) request).version && ((WebAppUpgradeRequest) request).version.size() > 0
									&& null != ((WebAppUpgradeRequest) request).version.get(0)){
								mListener.openJsFail(((WebAppUpgradeRequest) request).version.get(0).packageId, true, resErrorCode);
							}
						}
					}
				});
			}
		}else{
			// Here the listener is checked before posting, whereas the server-error branch checks
			// it inside the runnable.
			if(null != mListener){
				WebAppUpgradeRequest webAppUpgradeRequest = (WebAppUpgradeRequest) request;
				final ArrayList<WebAppH5Version> arrayList = webAppUpgradeRequest.version;
				if(null != arrayList && arrayList.size() > 0 && null != arrayList.get(0)){
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mListener.openJsFail((arrayList.get(0)).packageId, true, errorCode);
						}
					});

				}
			}
		}
	}

	public void setIWebAppStateListener(IWebAppStateListener listener) {
		mListener = listener;
	}
}
