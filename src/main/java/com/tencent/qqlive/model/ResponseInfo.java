/*
 * Holds one page reply: its items, whether it is the first page, and whether another page follows.
 * The paged model reads these flags to choose between replacing and appending.
 */
package com.tencent.qqlive.model;

import java.util.List;

public class ResponseInfo<DataType> {
    protected List<DataType> mData;
    protected boolean mIsFirstPage; //is the first page or next page
    protected boolean mIsHaveNextPage;

    public List<DataType> getData() {
        return mData;
    }

    public boolean isFirstPage() {
        return mIsFirstPage;
    }

    public boolean isHaveNextPage() {
        return mIsHaveNextPage;
    }

    public void setData(List<DataType> data) {
        mData = data;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        mIsFirstPage = isFirstPage;
    }

    public void setIsHaveNextPage(boolean isHaveNextPage) {
        mIsHaveNextPage = isHaveNextPage;
    }

    public ResponseInfo(boolean isFirstPage, boolean isHaveNextPage, List<DataType> data) {
        mIsFirstPage = isFirstPage;
        mIsHaveNextPage = isHaveNextPage;
        mData = data;
    }

    /**
     * Leaves data null and both flags false until the setters are called.
     */
    public ResponseInfo() {
    }
}
