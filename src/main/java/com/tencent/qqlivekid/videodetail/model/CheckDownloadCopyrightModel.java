/*
 * Asks the server whether a video may be downloaded and keeps the answer for the UI. Either
 * sendRequest overload cancels the previous request, stores a fresh request id and registers this
 * model as the listener. onProtocolRequestFinish drops any reply whose id is not the latest,
 * copies the response fields and then notifies listeners through sendMessageToUI. Read the getters
 * after that notification.
 */
package com.tencent.qqlivekid.videodetail.model;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.model.AndroidPayModel;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.CheckDownloadCopyrightRequest;
import com.tencent.qqlivekid.protocol.jce.CheckDownloadCopyrightResponse;

public class CheckDownloadCopyrightModel extends BaseModel
		implements IProtocolListener {
	// 回包值
	private int mLastRequestId = -1;
	private int mDownloadState = -1;
	private int mDetailCode = -1;
	private String mDetailTips = null;
	private Action mPayAction = null;
	private boolean mCacheCheckVip = false;

	public CheckDownloadCopyrightModel() {
	}

	public int getDetailCode() {
		return mDetailCode;
	}

	public String getDetailTips() {
		return mDetailTips;
	}

	public int getDownloadState() {
		return mDownloadState;
	}

	public Action getPayAction() {
		return mPayAction;
	}

	public boolean isCacheCheckVip() {
		return mCacheCheckVip;
	}

	@Override
	public void onProtocolRequestFinish(int requestId, int errCode,
			JceStruct request, JceStruct response) {
		// Replies to cancelled or older requests stop here, so a slow earlier answer cannot
		// overwrite a newer one.
		if (requestId == mLastRequestId) {
			// Fields are cleared first so that a failed call leaves the -1/null defaults rather
			// than the previous answer.
			mDownloadState = -1;
			mDetailCode = -1;
			mDetailTips = null;
			mCacheCheckVip = false;
			// 收到回包刷新一遍数据
			if (errCode == 0 && response != null) {
				CheckDownloadCopyrightResponse mResponse = (CheckDownloadCopyrightResponse) response;
				// A transport success can still carry a server error, and errCode is replaced so
				// the UI gets the server's code; for example, transport 0 with response errCode 5
				// reports 5 and copies no fields.
				errCode = mResponse.errCode;
				if (errCode == 0) {
					mDownloadState = mResponse.downloadState;
					mDetailCode = mResponse.detailCode;
					mDetailTips = mResponse.detailTips;
					mPayAction = mResponse.payAction;
					mCacheCheckVip = mResponse.cacheCheckVip;
				}
			}
			sendMessageToUI(this, errCode, true, false);
		}
	}

	public void sendRequest(int type, String lid, String cid, String vid) {
		if (mLastRequestId != -1) {
			ProtocolManager.getInstance().cancelRequest(mLastRequestId);
		}
		CheckDownloadCopyrightRequest request = new CheckDownloadCopyrightRequest();
		request.type = type;
		request.lid = lid;
		request.cid = cid;
		request.vid = vid;
		mLastRequestId = ProtocolManager.createRequestId();
		ProtocolManager.getInstance().sendRequest(mLastRequestId, request,
				this);
	}

	/**
	 * Works like the four-argument form with type 0 and an empty lid, but also sends the aid value
	 * from AndroidPayModel.
	 */
	public void sendRequest(String cid, String vid) {
		if (mLastRequestId != -1) {
			ProtocolManager.getInstance().cancelRequest(mLastRequestId);
		}
		CheckDownloadCopyrightRequest request = new CheckDownloadCopyrightRequest();
		request.type = 0;
		request.lid = "";
		request.cid = cid;
		request.vid = vid;
		request.aid = AndroidPayModel.getRamrkContent();
		mLastRequestId = ProtocolManager.createRequestId();
		ProtocolManager.getInstance().sendRequest(mLastRequestId, request,
				this);
	}
}
