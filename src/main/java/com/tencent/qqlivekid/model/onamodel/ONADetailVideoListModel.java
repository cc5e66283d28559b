/*
 * Fetches the complete video list for one data key by chaining page requests, each carrying the
 * page context of the previous reply, until the server reports no further page. Pages accumulate
 * in mNextPageData and are published to mRawData only after the last page arrives, at which point
 * mIsAllData is set and listeners get one message. When offline, refreshDataFromNetWork first
 * tries a disk copy written by saveToFile. setVideoList can seed the list from data already in
 * hand and resume paging from its context. Listeners are notified through BaseModel and through an
 * optional directly held listener.
 */
package com.tencent.qqlivekid.model.onamodel;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.DetailVideoListRequest;
import com.tencent.qqlivekid.protocol.jce.DetailVideoListResponse;
import com.tencent.qqlivekid.protocol.jce.VideoDataList;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class ONADetailVideoListModel extends BaseModel implements IProtocolListener, Serializable {

	private static final String TAG = "PBNetworkModuleConfig";

	private static final long serialVersionUID = 825464758632934575L;


	public String mRequestVid;

	public ONADetailVideoListModel(String dataKey) {
		mDataKey = dataKey;
	}

	/**
	 * Set when a refresh starts without network, even if it then falls back to a request.
	 * saveToFile writes nothing while it is set.
	 */
	private boolean mIsUseCache;

	/**
	 * True once a full list has been published. loadData then reports the held list instead of
	 * requesting, and setVideoList switches to its five-minute rule.
	 */
	public boolean mIsAllData = false;


	public int mCurrentMaxIndex = -1;
	public String mCurrentMaxVid = null;
	/**
	 * The published list. processResponse may replace this object rather than fill it, so a
	 * reference taken earlier from getDataList does not see the new list.
	 */
	protected ArrayList<VideoItemData> mRawData = new ArrayList<VideoItemData>();

	protected String mDataKey;
	/**
	 * Accumulates the pages of the current cycle and is cleared at the start of each refresh.
	 */
	protected ArrayList<VideoItemData> mNextPageData = new ArrayList<VideoItemData>();
	protected boolean mIsHaveNextPage = true;
	protected String mPageContext = "";
	/**
	 * Request ids are -1 when idle. While either one is set, refreshDataFromNetWork returns it
	 * instead of starting another cycle.
	 */
	protected int mRefreshNetWorkRequest = -1;
	protected int mNextPageNetWorkRequest = -1;
	/**
	 * Time of the last seeding in setVideoList, compared against a five-minute window.
	 */
	private long mLastLoadDataTimeTick = System.currentTimeMillis();

	/**
	 * Held directly by this model, replaced by registerWithStrongRef, and called after the base
	 * listeners in sendMessageToUI.
	 */
	private IModelListener mDataListListener;
	private String mDataType;
	private boolean mIsOffline;

	public void cancelRequest() {
		if (mRefreshNetWorkRequest != -1) {
			ProtocolManager.getInstance().cancelRequest(mRefreshNetWorkRequest);
			mRefreshNetWorkRequest = -1;
		}
		if (mNextPageNetWorkRequest != -1) {
			ProtocolManager.getInstance().cancelRequest(mNextPageNetWorkRequest);
			mNextPageNetWorkRequest = -1;
		}
	}

	/**
	 * Resets paging but leaves mIsAllData unchanged, so if a full list had been loaded, a
	 * following loadData still reports rather than refetches.
	 */
	public void clearData() {
		synchronized (this) {
			mRawData.clear();
			mNextPageData.clear();
			mIsHaveNextPage = true;
			mPageContext = "";
		}
	}

	public String getDataKey() {
		return mDataKey;
	}

	public ArrayList<VideoItemData> getDataList() {
		synchronized (this) {
			return mRawData;
		}
	}

	/**
	 * Overwrites mNextPageNetWorkRequest with the new id. The request uses whatever page context
	 * the last reply left.
	 */
	protected int getNextPageFromNetWork() {
		mNextPageNetWorkRequest = ProtocolManager.createRequestId();
		JceStruct req = createRequest();
		ProtocolManager.getInstance().sendRequest(mNextPageNetWorkRequest, req, this);
		return mNextPageNetWorkRequest;
	}

	public void loadData() {
		synchronized (this) {
			if (!mIsAllData) {
				refreshDataFromNetWork();
			} else {
				sendMessageToUI(this, 0, true, mIsHaveNextPage);
			}
		}
	}

	@Override
	public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
		synchronized (this) {
			boolean isRefresh;
			if (requestId == mRefreshNetWorkRequest) {
				isRefresh = true;
			} else {
				isRefresh = false;
			}
			if (errCode == 0 && response != null) {
				processResponse(request, response, isRefresh);
			} else {
				mRefreshNetWorkRequest = -1;
				mNextPageNetWorkRequest = -1;
				sendMessageToUI(this, errCode, isRefresh, mIsHaveNextPage);
			}
		}
	}

	/**
	 * Example: page one returns 20 videos with hasNextPage true, so they are appended and page two
	 * is requested with the new context. Page two returns 5 with hasNextPage false, so mRawData
	 * becomes those 25 and one final message goes out with isRefresh true and hasNext false. A
	 * page that claims more follow but is empty also ends the chain. If nothing accumulated, the
	 * old mRawData is kept.
	 */
	public void processResponse( final JceStruct request, final JceStruct response, final boolean isRefresh) {
		final DetailVideoListResponse pack = (DetailVideoListResponse) response;
		if (pack.errCode == 0 && pack.videoList != null) {
			mPageContext = pack.pageContext;
			mIsHaveNextPage = pack.hasNextPage;
			mNextPageData.addAll(pack.videoList);
			if (mIsHaveNextPage && !Utils.isEmpty(pack.videoList)) {
				getNextPageFromNetWork();
			} else {
				if (!Utils.isEmpty(mNextPageData)) {
					mRawData = new ArrayList<VideoItemData>();
					mRawData.addAll(mNextPageData);
					if (mIsOffline) {
						filterOfflineData();
					}
				}
				mIsAllData = true;
				mRefreshNetWorkRequest = -1;
				mNextPageNetWorkRequest = -1;
				mIsHaveNextPage = false;
				sendMessageToUI(this, pack.errCode, true, false);
			}
		} else {
			mRefreshNetWorkRequest = -1;
			mNextPageNetWorkRequest = -1;
			sendMessageToUI(this, pack.errCode, isRefresh, mIsHaveNextPage);
		}

	}

	/**
	 * Returns the pending id if a cycle is already running. When offline with a disk copy, the
	 * copy is processed synchronously and -1 is returned; the saved copy has hasNextPage false, so
	 * it publishes at once. When offline without a copy, the request is still sent.
	 */
	protected int refreshDataFromNetWork() {
		mIsUseCache = false;
		if (mNextPageNetWorkRequest != -1) {
			return mNextPageNetWorkRequest;
		}

		if (mRefreshNetWorkRequest != -1) {
			return mRefreshNetWorkRequest;
		}

		mNextPageData.clear();
		if(!NetworkUtil.isNetworkActive()) {
			mIsUseCache = true;
			DetailVideoListResponse data = VideoListDiskCacheManager.getInstance().readJceStructFromFile(mDataKey);
			if (data != null) {
				processResponse(null, data, true);
				return -1;
			}
		}
		mRefreshNetWorkRequest = ProtocolManager.createRequestId();
		JceStruct req = createRequest();
		ProtocolManager.getInstance().sendRequest(mRefreshNetWorkRequest, req, this);
		return mRefreshNetWorkRequest;
	}

	public void registerWithStrongRef(IModelListener listener) {
		mDataListListener = listener;
	}

	/**
	 * Saves only a complete, non-empty list that came from the network. The list is copied into a
	 * fresh response before the IO task runs. hasNextPage false lets a later offline refresh
	 * publish the copy without paging.
	 */
	public void saveToFile() {
		if(!mIsUseCache && mIsAllData && !Utils.isEmpty(mRawData)) {
			final DetailVideoListResponse detailVideoListResponse = new DetailVideoListResponse();
			detailVideoListResponse.errCode = 0;
			detailVideoListResponse.pageContext = "";
			detailVideoListResponse.hasNextPage = false;
			detailVideoListResponse.videoList = new ArrayList<VideoItemData>(mRawData);
			ThreadManager.getInstance().execIo(new Runnable()  {
				@Override
				public void run() {
					VideoListDiskCacheManager.getInstance().saveJceStructToFile(mDataKey, detailVideoListResponse);
				}
			});

		}
	}

	@Override
	protected void sendMessageToUI(final BaseModel model, final int errCode, final boolean isRefresh, final boolean hasNext) {
		super.sendMessageToUI(model, errCode, isRefresh, hasNext);
		if (mDataListListener != null) {
			mDataListListener.onLoadFinish(model, errCode, isRefresh, hasNext);
		}
	}

	public void setIsOffline(boolean isOffline) {
		mIsOffline = isOffline;
	}

	public void setMaxHistoryVid(String maxHistoryVid, int maxIndex) {
		mCurrentMaxVid = maxHistoryVid;
		mCurrentMaxIndex = maxIndex;
	}

	public void setRequestType(String requestType) {
		mDataType = requestType;
	}

	// Offline data is currently left unfiltered.
	private void filterOfflineData() {
	}
	/**
	 * Three cases. If the list is not yet complete, it is seeded from dataList and then either
	 * marked complete, paged onward from its context with the seed items already in the
	 * accumulator, or restarted with a full refresh; listeners hear about the seed at once. If it
	 * is complete but was seeded more than 300000 ms ago, it is reseeded the same way, notifying
	 * now only if dataList is complete and otherwise when paging ends. If it is complete and
	 * recent, dataList is ignored and the held list is reported.
	 */
	public void setVideoList(VideoDataList dataList) {

		LogService.i(TAG, "0 mDataKey" + mDataKey + "mIsAllData:" + mIsAllData);
		if(mIsAllData == false){
			if (dataList != null) {
				if (dataList.videoList != null) {
					setMaxHistoryVid(null, -1);
					mRawData.clear();
					mNextPageData.clear();
					mRawData.addAll(dataList.videoList);
					mIsHaveNextPage = true;
					mPageContext = dataList.pageContext;
					LogService.i(TAG, "1 mDataKey" + mDataKey + "dataList.isAllData:" + dataList.isAllData + "--" + "mIsHaveNextPage:" +mIsHaveNextPage + "--" +"mPageContext:" +mPageContext + ","+(this.mRawData.isEmpty() ? "" : this.mRawData.get(0).poster.firstLine));
					if(dataList.isAllData){
						mIsHaveNextPage = false;
						mIsAllData = true;
					}else if(!TextUtils.isEmpty(mPageContext)) {
						mNextPageData.addAll(dataList.videoList);
						getNextPageFromNetWork();
					}else {
						// refreshDataFromNetWork clears mNextPageData, so this cycle rebuilds the
						// list from the server's pages alone.
						refreshDataFromNetWork();
					}
					mLastLoadDataTimeTick = System.currentTimeMillis();
				}
			}
			sendMessageToUI(this, 0, true, mIsHaveNextPage);
		}else if(System.currentTimeMillis() - mLastLoadDataTimeTick > 1000 * 60 * 5){
			if (dataList != null) {
				if (dataList.videoList != null) {
					mRawData.clear();
					mNextPageData.clear();
					mRawData.addAll(dataList.videoList);
					mIsHaveNextPage = true;
					mPageContext = dataList.pageContext;
					LogService.i(TAG, "2 mDataKey" + mDataKey + "dataList.isAllData:" + dataList.isAllData + "--" + "mIsHaveNextPage:" + mIsHaveNextPage+ "--" + "mPageContext:" + mPageContext);
					if(dataList.isAllData){
						mIsHaveNextPage = false;
						mIsAllData = true;
						sendMessageToUI(this, 0, true, mIsHaveNextPage);
					}else if (!TextUtils.isEmpty(mPageContext)) {
						mNextPageData.addAll(dataList.videoList);
						getNextPageFromNetWork();
						mLastLoadDataTimeTick = System.currentTimeMillis();
					}else{
						refreshDataFromNetWork();
						mLastLoadDataTimeTick = System.currentTimeMillis();
					}
				}
			}
		}else {
			LogService.i(TAG, "3 mDataKey" + mDataKey + "dataList.isAllData:" + (dataList != null && dataList.isAllData) + "--" + "mIsHaveNextPage:" + mIsHaveNextPage + "--" + "mPageContext:" + mPageContext);
			sendMessageToUI(this, 0, true, false);
		}

	}

	/**
	 * Marks the data complete before requesting, so later loadData() calls report the held list.
	 * mRequestVid is then sent with every page of this and later requests.
	 */
	public void loadData(String requestVid) {
		synchronized (this) {
			mIsAllData = true;
			mRequestVid = requestVid;
			refreshDataFromNetWork();
		}
	}

	/**
	 * Built fresh for each page, reading the current context, type and vid at send time.
	 */
	private JceStruct createRequest() {
		DetailVideoListRequest detailVideoListRequest = new DetailVideoListRequest(mDataKey, mPageContext, mDataType, mRequestVid);
		return detailVideoListRequest;
	}
}
