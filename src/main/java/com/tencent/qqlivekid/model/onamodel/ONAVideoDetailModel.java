/*
 * Loads the video detail data for one lid/cid/vid and exposes its maps to the UI as public fields.
 * loadData picks one of three paths: a network refresh, a replay of the data already in memory, or
 * a refresh after five minutes. refreshDataFromNetWork sends at most one request at a time and
 * reads the disk cache instead when the network is down. Both paths end in
 * handleVideoDetailResponse, which copies the response into the fields and notifies the base
 * listeners and the optional strongly held listener. saveToFile later writes the last network
 * response to disk on an IO thread.
 */
package com.tencent.qqlivekid.model.onamodel;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.CoverDataList;
import com.tencent.qqlivekid.protocol.jce.IpadVideoDetailsRequest;
import com.tencent.qqlivekid.protocol.jce.IpadVideoDetailsResponse;
import com.tencent.qqlivekid.protocol.jce.NameGroup;
import com.tencent.qqlivekid.protocol.jce.VideoDataList;
import com.tencent.qqlivekid.protocol.jce.VideoIntroduction;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;

import java.io.Serializable;
import java.util.Map;

public class ONAVideoDetailModel extends BaseModel implements IProtocolListener, Serializable {
	private static final long serialVersionUID = 7451428121759136119L;
	/**
	 * 当前网络请求ID
	 */
	private int nNetWorkRequest = -1;
	/**
	 * Holds the last accepted response, set only when errCode is 0 and videoDataMap is non-empty.
	 * saveToFile persists this object, and it may still be null.
	 */
	private IpadVideoDetailsResponse mVideoDetailsResponse;
	private String mLid;
	private String mCid;
	private String mVid;
	private String mHistoryVid;
	private String mExpansion;
	/**
	 * Set to true only on the offline disk-read path. It makes the next loadData refresh again and
	 * makes saveToFile skip writing cached data back.
	 */
	private boolean mIsUseCache;//true为使用的本地数据
	private boolean mIsOffline; //true为点击了离线影片
	
	public NameGroup mNameGroup;
	/*
	 *Key:简介数据、版权信息key
	 *List：对应的简介数据、版权信息
	 * */
	public Map<String, VideoIntroduction> mIntroductionMap = null;
	/*
	 *Key:视频列表key
	 *List:每集的数据
	 * */
	public Map<String, VideoDataList> mVideoDataMap = null;
	//Key:期数名称
	public Map<String, CoverDataList> mCoverDataMap = null;
	//默认视频列表的key
	public String mDefaultVideoListDataKey = null;
	//当前期所对应的 Subgroup 的 Cover 信息
	public String mDefaultCoverListDataKey = null;
	
	/**
	 * 最后一次有效数据刷新时间(如果超过5分钟，就发起网络请求)
	 */
	private long mLastLoadDataTimeTick = System.currentTimeMillis();
	
	/**
	 * Any of the ids may be empty. A refresh is rejected only when lid, cid and vid are all empty.
	 */
	public ONAVideoDetailModel(String lid, String cid, String vid, String expansion) {
		mLid = lid;
		mCid = cid;
		mVid = vid;
		mExpansion = expansion;
	}
	
	//处理视频详情回包数据
    private void handleVideoDetailResponse(IpadVideoDetailsResponse response) {
    	// A null response comes from the disk path when the cache is disabled, missing or
    	// unreadable, and it is reported as -1.
    	if (response == null) {
    		this.sendMessageToUI(-1);
			return;
		}
    	
    	// A response with no video lists is not accepted, even with errCode 0. The maps from the
    	// previous load stay in place.
    	if (response.errCode != 0 || Utils.isEmpty(response.videoDataMap)) {
    		this.sendMessageToUI(response.errCode);
    		return;
    	}
    	
    	// The maps are taken by reference from the response, so the public fields and getRespose
    	// share the same objects.
    	mVideoDetailsResponse = response;
    	mIntroductionMap = response.introductionMap;
    	mNameGroup = response.nameGroup;
    	mVideoDataMap = response.videoDataMap;
    	mCoverDataMap = response.coverDataMap;
    	mDefaultVideoListDataKey = response.defaultVideoDataKey;
    	mDefaultCoverListDataKey = response.nameGroupCoverDataKey;
    	//请求完成
    	this.sendMessageToUI(this, response.errCode, true, false);
    }
    
    //网络请求Data
    private int refreshDataFromNetWork() {
    	mIsUseCache = false;
    	// Returns the id of the request already in flight, so repeated calls before the reply
    	// share one request.
    	if (nNetWorkRequest != -1) {
			//如果请求还在继续，就无需重复请求
    		return nNetWorkRequest; 
		}
		
		if (TextUtils.isEmpty(mLid) && TextUtils.isEmpty(mCid) && TextUtils.isEmpty(mVid)) {
			this.sendMessageToUI(-802);
			return -1;
		}
		
		//如果网络未连接，使用本地缓存
		mIsUseCache = false;
		// The offline path reads the cache synchronously on the caller's thread and returns -1
		// because no request was created. Since mIsUseCache stays true, the next loadData tries
		// again.
		if (!NetworkUtil.isNetworkActive()) {
			mIsUseCache = true;
			IpadVideoDetailsResponse response = VideoDetailDiskCacheManager.getInstance().readJceStructFromFile(mLid, mCid, mVid);
			handleVideoDetailResponse(response);
			return -1;
		}
		
		// The id is stored before sending and cleared in onProtocolRequestFinish, which marks the
		// request as in flight.
		nNetWorkRequest = ProtocolManager.createRequestId();
		IpadVideoDetailsRequest request = new IpadVideoDetailsRequest();
		// mLid is never put into the request; it is used only to build the disk cache key.
		if (!TextUtils.isEmpty(mVid)) {
			request.vid = mVid;
		}
		if (!TextUtils.isEmpty(mCid)) {
			request.cid = mCid;
		}
		if (!TextUtils.isEmpty(mHistoryVid)) {
			request.historyVid = mHistoryVid;
		}
		if (!TextUtils.isEmpty(mExpansion)) {
			request.expansion = mExpansion;
		}
		this.sendRequest(nNetWorkRequest, request, this);
		return nNetWorkRequest;
    }

	public IpadVideoDetailsResponse getRespose() {
		return mVideoDetailsResponse;
	}
	
	public synchronized void loadData() {
		// Covers the first call (no maps yet) and data that came from disk. Both always go to
		// refreshDataFromNetWork.
		if ((mIsUseCache || Utils.isEmpty(mVideoDataMap))) {
			refreshDataFromNetWork();
			return;
		}
		
		LogService.i("VideoDetail", "loadData:"+mVideoDataMap.size());
		
		//超过5分钟需要重新刷新数据
		if (System.currentTimeMillis() - mLastLoadDataTimeTick > 300000) {
			refreshDataFromNetWork();
			mLastLoadDataTimeTick = System.currentTimeMillis();
			return;
		}
		
		// Fresh in-memory data is reported as success without any network traffic.
		sendMessageToUI(this, 0, true, false, 0);
	}
	
	public synchronized void refreshData() {
		refreshDataFromNetWork();
	}

	@Override
	public synchronized void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
		// Cleared before anything else so that a later refresh can start a new request whether or
		// not this one succeeded.
		nNetWorkRequest = -1;
		if (errCode == 0 && response != null) {
			//处理回包数据
			handleVideoDetailResponse((IpadVideoDetailsResponse)response);
		} else {
			// On failure the previously loaded maps are kept, and only the error code goes to the
			// UI.
			sendMessageToUI(errCode);
		}
	}
	
	public void setHistoryVid(String vid) {
		mHistoryVid = vid;
	}

	public void setIsOffline(boolean isOffline) {
		this.mIsOffline = isOffline;
	}

	protected void sendMessageToUI(int errCode) {
		sendMessageToUI(this, errCode, true, false);
	}

	protected void sendRequest(int reqId, JceStruct request, IProtocolListener l){
		ProtocolManager.getInstance().sendRequest(reqId, request, l);
	}
	
	private IModelListener mIModelListener;
	/**
	 * Keeps a single listener by strong reference, replacing any earlier one. It is called in
	 * addition to the listeners of the base class.
	 */
	public void registerWithStrongRef(IModelListener lListener) {
		mIModelListener = lListener;
	}
	
	@Override
	protected void sendMessageToUI(BaseModel model, int errCode, boolean isFinish, boolean bReset) {
		super.sendMessageToUI(model, errCode, isFinish, bReset);
		if (mIModelListener != null) {
			// The extra listener always gets isFinish true and bReset false, whatever the caller
			// passed.
			mIModelListener.onLoadFinish(ONAVideoDetailModel.this, errCode, true, false);
		}
	}

	public void saveToFile() {
		ThreadManager.getInstance().execIo(new Runnable() {
			
			@Override
			public void run() {
				// Cache-sourced data is not written back. A null response is dropped by the cache
				// manager's null check.
				if (!mIsUseCache) {
					VideoDetailDiskCacheManager.getInstance().saveJceStructToFile(mLid, mCid, mVid, mVideoDetailsResponse);
				}
			}
		});
	}
}
