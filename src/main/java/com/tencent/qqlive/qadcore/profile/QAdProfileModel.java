/*
 * Requests an ad profile for one order, creative and destination-url set and reports the outcome
 * to a mapping load listener. startLoad stores the listener, announces the start under the profile
 * key and sends a Jce request; an Integer result is kept as the request id so abortLoad can cancel
 * it. onProtocolRequestFinish checks the response and passes the first mapping string of the first
 * profile item to onLoadFinish, or an error code to onLoadFailed. Cache lifetime and the preload
 * type come from the shared wvp config.
 */
package com.tencent.qqlive.qadcore.profile;

import app.util.LogStringUtil;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdProfileInfo;
import com.tencent.qqlive.ona.protocol.jce.AdProfileItem;
import com.tencent.qqlive.ona.protocol.jce.AdProfileRequest;
import com.tencent.qqlive.ona.protocol.jce.AdProfileResponse;
import com.tencent.qqlive.qadconfig.adInfo.QAdWvpConfig;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileLoadProvider;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMappingLoader;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import java.util.ArrayList;

public class QAdProfileModel extends AdCommonModel<AdProfileResponse> implements AbstractModel.IModelListener, ProfileLoadProvider
{
	private final String TAG = QAdProfileModel.class.getSimpleName();
	/**
	 * 0 means no request id recorded; set only when sendRequest returns an Integer and never
	 * reset.
	 */
	private int currentRequestId;
	private ProfileMappingLoader.MappingLoadListener mappingLoadListener;
	private String orderId;
	private String creativeId;
	private ArrayList<String> deskUrls;
	/**
	 * Profile key, computed lazily by profileKey.
	 */
	private String mappingCacheName;

	public QAdProfileModel(String orderId, String creativeId, ArrayList<String> destUrls) {
		this.orderId = orderId;
		this.creativeId = creativeId;
		deskUrls = destUrls;
	}

	/**
	 * The request always carries exactly one profile info built from the constructor's values.
	 */
	private ArrayList<AdProfileInfo> makeAdProfileInfos() {
		ArrayList<AdProfileInfo> adProfileInfoList = new ArrayList<AdProfileInfo>();
		AdProfileInfo adProfileInfo = new AdProfileInfo();
		adProfileInfo.orderId = orderId;
		adProfileInfo.creativeId = creativeId;
		adProfileInfo.destUrlList = deskUrls;
		adProfileInfoList.add(adProfileInfo);
		return adProfileInfoList;
	}

	@Override
	public void abortLoad() {
		if (currentRequestId != 0) {
			cancelRequest(currentRequestId);
			LogStringUtil.logQAdAppendedInt(LogStringUtil.newBuilderWithString("abortLoad; requestId="), currentRequestId, TAG);
		}
	}

	@Override
	public long cacheExpiredTime() {
		QAdWvpConfig qadWvpConfig = QAdCommonConfigManager.shareInstance().getWvpConfig();
		// Falls back to 28800000 ms, which is 8 hours; the configured value is in seconds and is
		// multiplied by 1000.
		return qadWvpConfig == null ? 28800000L : qadWvpConfig.landingPagePreloadMaterialValidTime * 1000;
	}

	@Override
	public String notPreloadType() {
		QAdWvpConfig wvpConfig = QAdCommonConfigManager.shareInstance().getWvpConfig();
		// Empty string when no config is loaded.
		return wvpConfig == null ? "" : wvpConfig.landingPagePreloadType;
	}

	@Override
	public void onLoadFinish(AbstractModel model, int what, boolean finish, Object extension) {
		LogStringUtil.logQAdAppendedIntDebug("onLoadFinish; errorCode=", what, TAG);
	}

	@Override
	public void onProtocolRequestFinish(int startId, int errCode, JceStruct request, JceStruct responseData) {
		LogStringUtil.logQAdAppendedIntDebug("onProtocolRequestFinish; errorCode=", errCode, TAG);
		// With no listener, nothing is reported and super.onProtocolRequestFinish is skipped.
		if (mappingLoadListener == null) {
			return;
		}
		// A response of the wrong type is reported with the transport errCode, which may be 0, for
		// example onLoadFailed(key, 0).
		if (errCode != 0 || !(responseData instanceof AdProfileResponse)) {
			mappingLoadListener.onLoadFailed(profileKey(), errCode);
			LogStringUtil.logQAdAppendedIntDebug("onLoadFailed: ", errCode, TAG);
		} else {
			QAdLog.d(TAG, "request ok");
			AdProfileResponse response = (AdProfileResponse)responseData;
			// A nonzero errCode in the response body is reported through onLoadFailed.
			if (response.errCode == 0) {
				ArrayList<AdProfileItem> items = response.adProfileItemList;
				if (items == null || items.size() == 0) {
					// 1010 marks an empty item list and 1011 an empty mapping list, as the log
					// lines name them; only item 0 is checked.
					mappingLoadListener.onLoadFailed(profileKey(), 1010);
					QAdLog.d(TAG, "onLoadFailed: ERROR_AD_PROFILE_ITEM_LIST_EMPTY");
					return;
				}
				AdProfileItem item = response.adProfileItemList.get(0);
				ArrayList<String> mapping = item.mappingList;
				if (mapping == null || mapping.size() == 0) {
					mappingLoadListener.onLoadFailed(profileKey(), 1011);
					QAdLog.d(TAG, "onLoadFailed: ERROR_AD_PROFILE_MAPPING_LIST_EMPTY");
					return;
				}
				// Only the first mapping string is passed on.
				mappingLoadListener.onLoadFinish(profileKey(), item.mappingList.get(0));
				QAdLog.d(TAG, LogStringUtil.newBuilderWithString("onLoadFinish: ").append(profileKey()).toString());
			} else {
				mappingLoadListener.onLoadFailed(profileKey(), response.errCode);
				LogStringUtil.logQAdAppendedIntDebug("onLoadFailed: ", response.errCode, TAG);
			}
		}
		// Reached on every listener path except the two early returns for empty lists.
		super.onProtocolRequestFinish(startId, errCode, request, responseData);
	}

	@Override
	public String profileKey() {
		if (mappingCacheName == null) {
			// If all three inputs are null, the key stays null and is recomputed on each call.
			mappingCacheName = ProfileUtils.makeProfileKey(orderId, creativeId, deskUrls);
		}
		return mappingCacheName;
	}

	@Override
	protected Object sendRequest() {
		AdProfileRequest request = new AdProfileRequest();
		request.requestId = AdCoreUtils.getUUID();
		request.adRequestInfo = AdRequestParamUtils.genAdRequestInfo();
		request.adProfileInfoList = makeAdProfileInfos();
		// Whatever the helper returns goes back to startLoad, which keeps it only if it is an
		// Integer.
		return QAdRequestHelper.sendJceRequest(request, this);
	}

	@Override
	public void startLoad(ProfileMappingLoader.MappingLoadListener listener) {
		// Replaces any earlier listener, so callbacks from a request still in flight are reported
		// to this one.
		mappingLoadListener = listener;
		if (listener != null) {
			listener.onLoadStart(profileKey());
		}
		Object object = sendRequest();
		QAdLog.d(TAG, "startLoad; requestId=" + object);
		// A non-Integer result leaves the earlier request id in place.
		if (object instanceof Integer) {
			currentRequestId = ((Integer)object).intValue();
		}
	}
}
