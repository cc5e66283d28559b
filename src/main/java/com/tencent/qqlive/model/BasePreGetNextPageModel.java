/*
 * Keeps a paged list and fetches the page after the visible one in the background, so a later
 * getNextPage can show it without waiting. Two inner BaseModel instances carry the requests. The
 * first-page model holds the disk cache and calls the outer sendRequest, and the next-page model
 * calls sendGetNextPageRequest. Replies come in through updateData, which routes each by
 * isFirstPage to the matching inner model and then to onLoadSucceeded or onLoadFailed. Those
 * append to mDataList or park items in mNextPageData and post results to the outer listeners.
 * mNextPageIsBackgroundRequest tells whether a next-page reply is a prefetch or a user request.
 */
package com.tencent.qqlive.model;

import java.util.ArrayList;

/**
 * 预加载下一页的数据
 *
 */
public abstract class BasePreGetNextPageModel<DataType> extends BaseModel<ResponseInfo<DataType>> {

    /**
     * Owns the disk cache and the first-page request; its own live results are not posted, see its
     * sendMessageToUI.
     */
    private BasePreGetNextPageModel<DataType>.FirstPageModel mFirstPageModel = new FirstPageModel();
    /**
     * Carries both prefetch and user next-page requests; BaseModel.refresh on it does nothing
     * while one of its requests is pending.
     */
    private BasePreGetNextPageModel<DataType>.NextPageModel mNextPageModel = new NextPageModel();
    /**
     * Whether the shown list has a further page; starts true so the first getNextPage can send a
     * request.
     */
    protected boolean mHaveNextPage = true; //是否还有下一页
    /**
     * Has-next flag of the prefetched page, copied into mHaveNextPage only when getNextPage shows
     * that page.
     */
    protected boolean mBackgroundHaveNextPage = false; //后台是否还有下一页
    protected boolean mNextPageIsBackgroundRequest = false; //下一页是前台请求还是后台请求
    protected ArrayList<DataType> mDataList = new ArrayList<DataType>();
    /**
     * Prefetched items not yet shown; getNextPage moves them into mDataList.
     */
    protected ArrayList<DataType> mNextPageData = new ArrayList<DataType>(); //下一页的数据

    /**
     * 是否需要预请求下一页
     *
     * @return
     */
    protected boolean needPreGetNextPage() {
        return true;
    }

    /**
     * 更新自定义参数，本函数在mDataList变化后调用
     *
     * @param info
     */
    protected void updateCustomData(ResponseInfo<DataType> info) {

    }

    public synchronized ArrayList<DataType> getDataList() {
        return mDataList;
    }

    /**
     * 是否需要第一页请求时清除所有数据
     *
     * @return
     */
    protected boolean needClearAll() {
        return false;
    }

    /**
     * 构建返回的ResponseInfo，子类可以覆盖以添加自定义参数
     *
     * @param isFirstPage
     * @param isHaveNextPage
     * @param data
     * @return
     */
    protected ResponseInfo<DataType> getResponseInfo(boolean isFirstPage, boolean isHaveNextPage, ArrayList<DataType> data, Object customData) {
        return new ResponseInfo<DataType>(isFirstPage, isHaveNextPage, data);
    }

    @Override
    public synchronized void cancel() {
        mFirstPageModel.cancel();
        mNextPageModel.cancel();
    }

    @Override
    protected synchronized void setCacheCallback(IModelCacheCallback<ResponseInfo<DataType>> callback) {
        super.setCacheCallback(callback);
        mFirstPageModel.setCacheCallback(callback);
    }

    @Override
    protected synchronized void updateData(int errCode, ResponseInfo<DataType> info) {
        if (info.isFirstPage()) {
            mFirstPageModel.updateData(errCode, info);
        } else {
            mNextPageModel.updateData(errCode, info);
        }
        if (errCode == 0) {
            onLoadSucceeded(info);
        } else {
            onLoadFailed(errCode, info);
        }
    }

    /**
     * 加载成功的处理函数
     *
     * @param info
     */
    protected void onLoadSucceeded(ResponseInfo<DataType> info) {
        ArrayList<DataType> data = (ArrayList<DataType>) info.getData();
        if (info.isFirstPage()) {
            // An empty first page keeps the old list unless needClearAll is true. For example, 0
            // new items with needClearAll false leave mDataList and mNextPageData unchanged, yet
            // mHaveNextPage is updated and listeners are still notified.
            if (!data.isEmpty() || needClearAll()) {
                mDataList.clear();
                mNextPageData.clear();
                mDataList.addAll(data);
                updateCustomData(info);
            }
            mHaveNextPage = info.isHaveNextPage();
            //这里返回前台，后台不再关心数据
            sendMessageToUI(this, 0, false, info);
            if (mHaveNextPage && needPreGetNextPage()) {
                mNextPageModel.refresh();
                mNextPageIsBackgroundRequest = true;
            }
        } else {
            // A prefetch reply is only parked here; nothing is posted until getNextPage shows it.
            if (mNextPageIsBackgroundRequest) {
                mNextPageData.addAll(data);
                mNextPageIsBackgroundRequest = false;
                mBackgroundHaveNextPage = info.isHaveNextPage();
            } else {
                mDataList.addAll(data);
                updateCustomData(info);
                mHaveNextPage = info.isHaveNextPage();
                sendMessageToUI(this, 0, false, info);
                if (mHaveNextPage && needPreGetNextPage()) {
                    mNextPageModel.refresh();
                    mNextPageIsBackgroundRequest = true;
                }
            }
        }
    }

    /**
     * 加载失败的处理函数
     *
     * @param errCode
     * @param info
     */
    private void onLoadFailed(int errCode, ResponseInfo<DataType> info) {
        // A failed prefetch is dropped silently and the flag reset, so the next getNextPage sends
        // a foreground request whose failure is posted.
        if (!info.isFirstPage() && mNextPageIsBackgroundRequest) {
            //后台的下一页失败，这里不上报错误
            mNextPageIsBackgroundRequest = false;
        } else {
            sendMessageToUI(this, errCode, false, info);
        }
    }

    @Override
    public synchronized void refresh() {
        // Drops any prefetch before asking for the first page again, so next-page items from
        // before the refresh cannot be appended to the new list.
        mNextPageModel.cancel();
        mNextPageData.clear();
        mNextPageIsBackgroundRequest = false;
        mFirstPageModel.refresh();
    }

    @Override
    public synchronized void loadData() {
        mFirstPageModel.loadData();
    }

    /**
     * 清除所有数据
     */
    public synchronized void clearData() {
        mNextPageModel.cancel();
        mHaveNextPage = false;
        mBackgroundHaveNextPage = false;
        mNextPageIsBackgroundRequest = false;
        mDataList.clear();
        mNextPageData.clear();
    }

    public synchronized void getNextPage() {
        // With nothing prefetched and a page left, a foreground request is sent. If a prefetch is
        // still pending, refresh on the inner model returns early, and clearing the flag makes
        // that pending reply be appended and posted instead.
        if (mNextPageData.isEmpty()) {
            if (mHaveNextPage) {
                mNextPageIsBackgroundRequest = false;
                mNextPageModel.refresh();
            } else {
                // No page left: posts a not-first, no-next reply built on the empty buffer, so
                // listeners still get an answer.
                sendMessageToUI(this, 0, false, getResponseInfo(false, false, mNextPageData, null));
            }
        } else {
            mDataList.addAll(mNextPageData);
            mNextPageData.clear();
            mHaveNextPage = mBackgroundHaveNextPage;
            // The prefetch reply stored by the next-page model is reused as the posted info.
            ResponseInfo<DataType> info = mNextPageModel.getData();
            updateCustomData(info);
            sendMessageToUI(this, 0, false, info);
            if (mHaveNextPage && needPreGetNextPage()) {
                mNextPageModel.refresh();
                mNextPageIsBackgroundRequest = true;
            }
        }
    }

    protected abstract Object sendGetNextPageRequest();

    private class FirstPageModel extends BaseModel<ResponseInfo<DataType>> {

        @Override
        protected Object sendRequest() {
            // Also stores the request in the outer model's mRequest, which updateData below clears
            // when the reply arrives.
            BasePreGetNextPageModel.this.mRequest = BasePreGetNextPageModel.this.sendRequest();
            return BasePreGetNextPageModel.this.mRequest;
        }

        @Override
        protected void cancelRequest(Object request) {
            BasePreGetNextPageModel.this.cancelRequest(request);
        }

        @Override
        protected void sendMessageToUI(AbstractModel model, int errCode, boolean isCache, ResponseInfo<DataType> info) {
            // Only cache results are forwarded to the outer listeners; live first-page results are
            // posted by onLoadSucceeded or onLoadFailed instead.
            if (isCache) {
                BasePreGetNextPageModel.this.sendMessageToUI(model, errCode, true, info);
            }
        }

        @Override
        protected synchronized void updateData(int errCode, ResponseInfo<DataType> info) {
            BasePreGetNextPageModel.this.mRequest = null;
            super.updateData(errCode, info);
        }
    }

    private class NextPageModel extends BaseModel<ResponseInfo<DataType>> {

        @Override
        protected Object sendRequest() {
            return BasePreGetNextPageModel.this.sendGetNextPageRequest();
        }

        @Override
        protected void cancelRequest(Object request) {
            BasePreGetNextPageModel.this.cancelRequest(request);
        }
    }
}
