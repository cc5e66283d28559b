/*
 * Refreshes the templates of a list of loaded anchor ads with one request and merges the reply
 * into the caller's list in place. doRequest keeps the caller's list, collects each anchor's point
 * item, builds a request that carries the saved filter history, and sends it only when the load
 * checker allows it. sendRequest records the start time. onLoadFinish first checks the optional
 * timeout. On a successful reply it saves the reply's filter map under the request id and replaces
 * matching templates anchor by anchor. The listener always gets the same list object that was
 * passed in, merged or untouched.
 */
package com.tencent.qqlive.mediaad.model;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.cache.AdInsideRequestFilterManager;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdFreeFlowItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateResponse;
import com.tencent.qqlive.ona.protocol.jce.AdPauseResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class QAdAnchorUpdateModel extends AdCommonModel<AdPauseResponse> implements
        AbstractModel.IModelListener {
    private static final String TAG = "QAdAnchorUpdateModel";
    /**
     * Timeout in milliseconds, read from config seconds once per instance; for example, a config
     * value of 5 gives 5000 ms.
     */
    private int ANCHOR_UPDATE_REQUESET_TIME_OUT = QAdInsideConfigHelper.getAnchorAdUpdateTimeOutInterval() * 1000;
    private OnModelLoadFinishCallback mListener = null;
    private AdInsideAnchorUpdateResponse mResponse;
    private AdInsideAnchorUpdateRequest mRequest = null;
    /**
     * Id of the last sent request; saveRequestCache uses it as the key for the reply's filter map.
     */
    private int mRequestId;
    /**
     * The caller's own list; replies are merged into it directly rather than into a copy.
     */
    private ArrayList<AdAnchorItem> mAnchorItemList;
    private boolean mNeedTimeout;
    private long mStartRequestTime;

    public QAdAnchorUpdateModel(OnModelLoadFinishCallback listener) {
        mListener = listener;

        register(this);
    }

    public interface OnModelLoadFinishCallback {
        void onUpdateAnchorLoadFinish(int errCode, List<AdAnchorItem> itemList);
        void onUpdateAnchorTimeout(List<AdAnchorItem> itemList);
    }


    /**
     * Scans the templates of the anchor at anchorPosition and overwrites the first one whose index
     * field equals tempItem.index. For example, with local indices [0, 2, 5], an incoming template
     * with index 2 replaces slot 1, and one with index 7 matches nothing and is dropped.
     */
    private void doTempletItemReplace(int anchorPosition, AdTempletItem tempItem){
        for (int i = 0 ; i < getAdTempletItemSize(mAnchorItemList.get(anchorPosition)) ; i++) {
            if(tempItem.index == getNeedReplaceIndex(anchorPosition, i)){
                mAnchorItemList.get(anchorPosition).templetItemList.set(i, tempItem);
                break;
            }
        }
    }

    private int getAdTempletItemSize(AdAnchorItem anchorItem){
        if(anchorItem != null && anchorItem.templetItemList != null){
            return anchorItem.templetItemList.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns -1 when the list, the anchor, its template list or the template at childPostion is
     * null.
     */
    private int getNeedReplaceIndex(int groupPostion,int childPostion){
        if (mAnchorItemList != null &&
                mAnchorItemList.get(groupPostion)!= null &&
                mAnchorItemList.get(groupPostion).templetItemList != null &&
                mAnchorItemList.get(groupPostion).templetItemList.get(childPostion) != null) {
            return mAnchorItemList.get(groupPostion).templetItemList.get(childPostion).index;
        } else {
            return -1;
        }
    }

    private AdInsideAnchorUpdateRequest getUpdateRequest(ArrayList<AdAnchorPointItem> adAnchorPointItemList, AdVideoInfo adVideoInfo, AdVideoPlatformInfo adVideoPlatformInfo, AdFreeFlowItem adFreeFlowInfo) {
        AdInsideAnchorUpdateRequest request = new AdInsideAnchorUpdateRequest();
        request.anchorPointItemList = adAnchorPointItemList;
        request.adVideoInfo = adVideoInfo;
        request.adVideoPlatformInfo = adVideoPlatformInfo;
        request.freeFlowItem = adFreeFlowInfo;
        // Attaches the filter history saved from earlier replies by saveRequestCache.
        request.filterMap = AdInsideRequestFilterManager.getInstance().getHistory();

        return request;
    }

    private void handleResponse(AdInsideAnchorUpdateResponse response) {
        // Reply anchors are matched to local anchors by position, so the counts must be equal;
        // otherwise the whole reply is discarded and only an error is logged.
        if (response != null && response.anchorItemList != null && mAnchorItemList != null && response.anchorItemList.size() == mAnchorItemList.size()) {
            saveRequestCache(response);
            ArrayList<AdAnchorItem> anchorItemArrayList = response.anchorItemList;
            for (int i = 0; i < anchorItemArrayList.size(); i++) {
                AdAnchorItem anchorItem = anchorItemArrayList.get(i);
                if (anchorItem == null || anchorItem.templetItemList == null) {
                    // A null anchor or template list stops merging for this position and every
                    // later one; merges already done stay in place.
                    break;
                }
                for (AdTempletItem adTempletItem : anchorItem.templetItemList) {
                    if (adTempletItem != null){
                        doTempletItemReplace(i, adTempletItem);
                    }
                }
            }
        } else {
            QAdLog.e(TAG, "实时请求回包数 与 请求数不一致");
        }
    }

    public void doRequest(QAdRequestInfo requestInfo, ArrayList<AdAnchorItem> anchorItemList,
                          boolean needTimeout) {
        QAdLog.d(TAG, "doRequest");
        mAnchorItemList = anchorItemList;
        mNeedTimeout = needTimeout;
        ArrayList<AdAnchorPointItem> adAnchorPointItemList = new ArrayList<AdAnchorPointItem>();
        // anchorItemList must be non-null here; a null pointItem is added as it is.
        for (AdAnchorItem adAnchorItem : anchorItemList) {
            adAnchorPointItemList.add(adAnchorItem.pointItem);
        }
        // Nothing is sent when there are no anchors or requestInfo is null; mRequest is built
        // before the checker runs, even when the checker then blocks sending.
        if (adAnchorPointItemList.size() > 0 && requestInfo != null) {
            mRequest = getUpdateRequest(adAnchorPointItemList, requestInfo.adVideoInfo, requestInfo.adVideoPlatformInfo, requestInfo.adFreeFlowInfo);
            if (isShouldRequest(requestInfo)){
                int requestId = (Integer) sendRequest();
                mRequestId = requestId;
            }
        }
    }

    private boolean isShouldRequest(QAdRequestInfo requestInfo){
        // Sending is allowed only when the checker returns null; any non-null result blocks it.
        return QAdLoadCheckerFactory.buildLoadCheckerWithRequestType(1).check(null,requestInfo) == null;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isCache, Object response) {
        long currentTimeMillis = System.currentTimeMillis();
        // The timeout is judged only when a reply arrives. For example, with a 3000 ms limit and a
        // reply after 3500 ms, only onUpdateAnchorTimeout fires and the reply is ignored. With no
        // listener this branch is skipped and the reply is processed.
        if (mNeedTimeout && currentTimeMillis - mStartRequestTime > ANCHOR_UPDATE_REQUESET_TIME_OUT && mListener != null) {
            QAdLog.d(TAG, "request is timeout");
            mListener.onUpdateAnchorTimeout(mAnchorItemList);
            return;
        }

        QAdLog.d(TAG, "onLoadFinish errCode = " + errCode
                + " isCache = " + isCache);

        if (errCode == 0 && response != null
                && response instanceof AdInsideAnchorUpdateResponse) {
            mResponse = (AdInsideAnchorUpdateResponse) response;
            if (mResponse.errCode == 0) {
                handleResponse(mResponse);
            } else {
                // A server-side error replaces the transport success code, and the templates are
                // left unmerged.
                errCode = mResponse.errCode;
            }
            // The reply object ends up holding the local, merged list instead of its own anchors.
            mResponse.anchorItemList = mAnchorItemList;
        }

        if (mListener != null) {
            mListener.onUpdateAnchorLoadFinish(errCode, mAnchorItemList);
        }
    }

    @Override
    protected Object sendRequest() {
        QAdLog.d(TAG, "sendRequest");
        // The start time is stamped at send time so the timeout measures the network round trip.
        mStartRequestTime = System.currentTimeMillis();
        return QAdRequestHelper.sendJceRequest(mRequest, this);
    }

    private void saveRequestCache(AdInsideAnchorUpdateResponse response) {
        if (response != null && !Utils.isEmpty(response.filterMap)) {
            AdInsideRequestFilterManager.getInstance().saveHistory(mRequestId, response.filterMap);
        }
    }
}
