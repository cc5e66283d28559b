/*
 * Paged list model that stays one page ahead: after each page it fetches the next one in the
 * background and serves it from memory when the next page is asked for. refreshData sends the
 * first-page request and getNextPageData either promotes the buffered page or requests one.
 * onProtocolRequestFinish routes each reply by request id to the first-page or next-page path, and
 * onLoadSuccessProcessData merges it and starts the next prefetch. mNextPageIsBackgroundRequest
 * marks whether the in-flight next-page request is a prefetch, whose results are buffered
 * silently, or a visible one, whose results are appended and reported. Subclasses supply request
 * sending and response parsing.
 */
package com.tencent.qqlivekid.model.base;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.ArrayList;

public abstract class BasePreGetNextPageModel<DataType> extends BaseModel implements IProtocolListener {
    protected boolean mHasNextPage = true;
    /**
     * Next-page flag and context from the last prefetch reply, promoted to mHasNextPage and
     * mPageContext when getNextPageData consumes the buffered page.
     */
    protected boolean mBackgroundHasNextPage = false;
    protected String mPageContext = "";
    protected String mBackgroundPageContext = "";
    /**
     * Ids of in-flight requests, -1 when there is none; any reply whose id is not the refresh id
     * is handled as a next-page reply.
     */
    protected int nRefreshNetWorkRequest = -1;
    protected int nNextPageNetWorkRequest = -1;
    protected boolean mNextPageIsBackgroundRequest = false;

    protected ArrayList<DataType> mDataList = new ArrayList<>();
    protected ArrayList<DataType> mNextPageData = new ArrayList<>();
    //用来标识网络是否放回过数据，当前列表是否是缓存中获得。 true:当前已经是返回后的数据。 false:当前仍然是缓存中的数据。
    protected boolean isNetWorkDataResponse = false;

    /**
     * Drops both in-flight requests and resets their ids so later calls can send new ones;
     * clearing the prefetch flag makes the next next-page reply count as visible.
     */
    public void cancel() {
        if (nRefreshNetWorkRequest != -1) {
            ProtocolManager.getInstance().cancelRequest(nRefreshNetWorkRequest);
            nRefreshNetWorkRequest = -1;
        }
        if (nNextPageNetWorkRequest != -1) {
            ProtocolManager.getInstance().cancelRequest(nNextPageNetWorkRequest);
            nNextPageNetWorkRequest = -1;
            mNextPageIsBackgroundRequest = false;
        }
    }

    //清空当前的页面相关数据
    public void clearData() {
        synchronized (this) {
            mDataList.clear();
            mNextPageData.clear();
            // With mHasNextPage false, getNextPageData after a clear only reports the end until a
            // refresh sets the flag again.
            mHasNextPage = false;
            mBackgroundHasNextPage = false;
            mPageContext = "";
            mBackgroundPageContext = "";
        }
    }

    public ArrayList<DataType> getDataList() {
        synchronized (this) {
            LogService.i("BasePreGetNextPageModel", "getDataList:" + mDataList.size());
            // Returns the live list itself, so callers see later appends.
            return mDataList;
        }
    }

    /**
     * There are three outcomes. A buffered page is appended and reported at once, with its saved
     * context and next-page flag promoted. An empty buffer with more pages requests the page and
     * reports when it arrives. Otherwise listeners are told there is nothing more.
     */
    public void getNextPageData() {
        LogService.i("BasePreGetNextPageModel", "getNextPageData," + this);
        synchronized (this) {
            if (!mNextPageData.isEmpty()) {
                mDataList.addAll(mNextPageData);
                mNextPageData.clear();
                setHasNextPage(mBackgroundHasNextPage);
                mPageContext = mBackgroundPageContext;
                sendMessageToUI(this, 0, false, mHasNextPage);
                LogService.i("BasePreGetNextPageModel", "getNextPageData return mem data," + this);
                if (mBackgroundHasNextPage && isNeedPreReadNextPage()) {
                    // The request must go out before the flag is set, because
                    // getNextPageFromNetWork returns early without sending when the flag is
                    // already true.
                    getNextPageFromNetWork();//从网络更新缓存
                    mNextPageIsBackgroundRequest = true;
                    LogService.i("BasePreGetNextPageModel", "getNextPageData bg request," + this);
                }
                return;
            }
            //有下一页而预读数据为空，就从网络拿
            if (mHasNextPage) {
                // Clearing the flag turns any prefetch still in flight into this visible request:
                // getNextPageFromNetWork reuses its id, and its reply is appended and reported
                // instead of buffered.
                mNextPageIsBackgroundRequest = false;
                getNextPageFromNetWork();
                LogService.i("BasePreGetNextPageModel", "getNextPageData request," + this);
            } else {
                sendMessageToUI(this, 0, false, mHasNextPage);
                LogService.i("BasePreGetNextPageModel", "getNextPageData end," + this);
            }
        }
    }

    /**
     * If the prefetch flag is set, it is cleared and the current id is returned without sending.
     * An in-flight request is reused, and only when neither holds does the subclass send a new
     * one.
     */
    protected synchronized int getNextPageFromNetWork() {
        if (mNextPageIsBackgroundRequest) {
            mNextPageIsBackgroundRequest = false;
            return nNextPageNetWorkRequest;
        }

        if (nNextPageNetWorkRequest != -1) {
            return nNextPageNetWorkRequest;
        }

        nNextPageNetWorkRequest = sendGetNetxPageRequest();
        return nNextPageNetWorkRequest;
    }

    public boolean isHasNextPage() {
        synchronized (this) {
            return mHasNextPage;
        }
    }

    public void refreshData() {
        synchronized (this) {
            // A refresh already in flight makes this call a no-op.
            if (nRefreshNetWorkRequest != -1) {
                return;
            }
            refreshDataFromNetWrok();
        }
    }

    /**
     * Cancels both requests and empties the prefetch buffer before sending, so a page fetched with
     * the old context cannot be appended after the new first page.
     */
    protected synchronized int refreshDataFromNetWrok() {
        LogService.i("BasePreGetNextPageModel", "refreshDataFromNetWrok," + this);
        if (nRefreshNetWorkRequest != -1) {
            ProtocolManager.getInstance().cancelRequest(nRefreshNetWorkRequest);
            nRefreshNetWorkRequest = -1;
        }

        if (nNextPageNetWorkRequest != -1) {
            ProtocolManager.getInstance().cancelRequest(nNextPageNetWorkRequest);
            nNextPageNetWorkRequest = -1;
            mNextPageIsBackgroundRequest = false;
        }

        mNextPageData.clear(); //清空预读数据
        nRefreshNetWorkRequest = sendRefreshDataRequest();
        return nRefreshNetWorkRequest;
    }

    protected void onLoadSuccessProcessData(JceStruct jceRsp, boolean isFirst, int errCode) {
        if (jceRsp == null) {
            return;
        }
        isNetWorkDataResponse = true;
        ArrayList<DataType> resultList = getResponseResultList(jceRsp, isFirst);
        if (resultList == null) {
            //返回结果为null时回调错误码-865
            sendMessageToUI(this, -865, isFirst, mHasNextPage);
            return;
        }
        synchronized (this) {
            // First page: an empty result ends paging and, unless isNeedClearAll returns true,
            // keeps the list already shown; a non-empty result replaces both the list and the
            // buffer.
            if (isFirst) {
                boolean noData = resultList.isEmpty();
                if(noData){
                    mHasNextPage = false;//没有返回数据则认为没有下一页
                }
                if (!noData || isNeedClearAll()) {//如果没有数据则不清空
                    mDataList.clear();
                    mNextPageData.clear();
                    mDataList.addAll(resultList);
                }

                sendMessageToUI(this, errCode, isFirst, mHasNextPage);
                if (mHasNextPage && isNeedPreReadNextPage()) {
                    LogService.i("BasePreGetNextPageModel", "5 onLoadSuccessProcessData nextPage,errCode:" + errCode
                            + ",isFirstPageRequest:" + isFirst + "," + this);
                    // As in getNextPageData, the prefetch is sent before the flag is set so that
                    // it is not skipped.
                    getNextPageFromNetWork();
                    mNextPageIsBackgroundRequest = true;
                }
            } else {
                // Next page: a prefetch reply only fills the buffer and notifies no one, while a
                // visible reply is appended and reported, and an empty one marks the end.
                if (mNextPageIsBackgroundRequest) {
                    mNextPageData.addAll(resultList);
                    mNextPageIsBackgroundRequest = false;
                } else {
                    mDataList.addAll(resultList);
                    if(resultList.isEmpty()){
                        //如果返回的数据结果是0，则认定为没有下一页了
                        setHasNextPage(false);
                    }
                    LogService.i("BasePreGetNextPageModel", "6 onLoadSuccessProcessData errCode:" + errCode
                            + ",isFirstPageRequest:" + isFirst + ",mHasNextPage:" + mHasNextPage + "," + this);
                    sendMessageToUI(this, errCode, isFirst, mHasNextPage);

                    if (mHasNextPage && isNeedPreReadNextPage()) {
                        LogService.i("BasePreGetNextPageModel", "7 onLoadSuccessProcessData nextPage,errCode:"
                                + errCode + ",isFirstPageRequest:" + isFirst + "," + this);
                        getNextPageFromNetWork();
                        mNextPageIsBackgroundRequest = true;
                    }
                }
            }
        }
    }

    /**
     * Clears the matching id first so new requests can go out. Failed first-page or visible
     * next-page requests are reported with isHaveNextPage true, while failed prefetches are
     * dropped, leaving the buffer empty so that getNextPageData requests that page again. On
     * success, the context and next-page flag go to the background fields for a prefetch and to
     * the live fields otherwise.
     */
    @Override
    public void onProtocolRequestFinish(int nSeqId, int nErrCode, JceStruct jceReq, JceStruct jceRsp) {
        synchronized (this) {
            boolean isFirst = true;
            if (nSeqId == nRefreshNetWorkRequest) {
                isFirst = true;
                nRefreshNetWorkRequest = -1;
            } else {
                isFirst = false;
                nNextPageNetWorkRequest = -1;
            }

            if ((0 != nErrCode) || (null == jceRsp)) {
                if (isFirst) {
                    sendMessageToUI(this, nErrCode, isFirst, true);
                    LogService.i("BasePreGetNextPageModel", "0 onProtocolRequestFinish refresh,errCode:"
                            + nErrCode + "," + this);
                } else {
                    LogService.i("BasePreGetNextPageModel", "1 onProtocolRequestFinish nextPage,errCode:" + nErrCode
                            + ",isBg:" + mNextPageIsBackgroundRequest + "," + this);
                    if (!mNextPageIsBackgroundRequest) {
                        sendMessageToUI(this, nErrCode, isFirst, true);
                    }
                    mNextPageIsBackgroundRequest = false;
                }
                return;
            }

            // A nonzero code from checkResponseIsSuccess is a server-side failure; it is handled
            // like the transport errors above, but reports the current mHasNextPage.
            int errCode = checkResponseIsSuccess(jceRsp);
            if (0 == errCode) {
                if (mNextPageIsBackgroundRequest) {
                    mBackgroundPageContext = getPageContextFromResponse(jceRsp);
                    mBackgroundHasNextPage = getHasNextPageFromResponse(jceRsp);
                } else {
                    mPageContext = getPageContextFromResponse(jceRsp);
                    setHasNextPage(getHasNextPageFromResponse(jceRsp));
                }

                LogService.i("BasePreGetNextPageModel", "2 onProtocolRequestFinish,errCode:" + errCode
                        + ",isFirst:" + isFirst + ",isBg:" + mNextPageIsBackgroundRequest + ",mHasNextPage:"
                        + mHasNextPage + ",mBackgroundHasNextPage:" + mBackgroundHasNextPage + "," + this);

                onLoadSuccessProcessData(jceRsp, isFirst, errCode);
            } else {
                if (isFirst) {
                    sendMessageToUI(this, errCode, isFirst, mHasNextPage);
                    LogService.i("BasePreGetNextPageModel", "3 onProtocolRequestFinish refresh,errCode:"
                            + errCode + "," + this);
                } else {
                    LogService.i("BasePreGetNextPageModel", "4 onProtocolRequestFinish nextPage,errCode:" + errCode
                            + ",isBg:" + mNextPageIsBackgroundRequest + "," + this);
                    if (!mNextPageIsBackgroundRequest) {
                        sendMessageToUI(this, errCode, isFirst, mHasNextPage);
                    }
                    mNextPageIsBackgroundRequest = false;
                }
            }
        }
    }

    protected void setHasNextPage(boolean hasNextPage) {
        mHasNextPage = hasNextPage;
    }

    protected abstract int checkResponseIsSuccess(JceStruct jceRsp);

    protected abstract ArrayList<DataType> getResponseResultList(JceStruct jceRsp, boolean isFirst);

    protected abstract boolean getHasNextPageFromResponse(JceStruct jceRsp);

    protected abstract String getPageContextFromResponse(JceStruct jceRsp);

    protected abstract int sendGetNetxPageRequest();

    protected abstract int sendRefreshDataRequest();

    /**
     * 默认是预读下一页，需要某些不需要的可以重写这个函数
     */
    protected boolean isNeedPreReadNextPage() {
        return true;
    }

    /**
     * 首页返回空数据时是否也清空原有数据，默认为false;
     */
    protected boolean isNeedClearAll() {
        return false;
    }
}
