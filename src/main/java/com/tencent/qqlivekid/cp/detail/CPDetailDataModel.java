/*
 * Process-wide singleton that carries the detail page's loaded state to the video list screen. The
 * presenter's click handler calls updateData just before opening that screen, and the presenter's
 * onDestroy calls clear. Getters return the stored references directly, so readers see whatever
 * was last written.
 */
package com.tencent.qqlivekid.cp.detail;

import com.tencent.qqlivekid.protocol.pb.subscribe.CPVideo;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPInfoReply;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPVideoListReply;

import java.util.ArrayList;

public class CPDetailDataModel {
    private static CPDetailDataModel sInstance;
    private ArrayList<CPVideo> mVideoList;
    private GetCPInfoReply mCPInfoReply;
    private GetCPVideoListReply mVideoReply;
    private int mSelectIndex;
    private int mPageIndex;

    public static synchronized CPDetailDataModel getInstance() {
        if (sInstance == null) {
            sInstance = new CPDetailDataModel();
        }
        return sInstance;
    }

    public void clear() {
        if (mVideoList != null) {
            mVideoList.clear();
            mVideoList = null;
        }
        // -1 marks no selection and no page.
        mSelectIndex = -1;
        mPageIndex = -1;
        mVideoReply = null;
        mCPInfoReply = null;
    }

    public GetCPInfoReply getCPInfo() {
        return mCPInfoReply;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public ArrayList<CPVideo> getVideoList() {
        return mVideoList;
    }

    public GetCPVideoListReply getVideoListReply() {
        return mVideoReply;
    }

    public void updateData(GetCPVideoListReply videoReply, GetCPInfoReply cpInfoReply, int selectIndex, int pageIndex, ArrayList<CPVideo> list) {
        mVideoReply = videoReply;
        mCPInfoReply = cpInfoReply;
        // Converts an adapter position into an index of list, which excludes the header. With a
        // non-null info reply, position 3 becomes 2; without one, the position is unchanged.
        mSelectIndex = cpInfoReply != null ? (selectIndex - 1) : selectIndex;
        mPageIndex = pageIndex;
        // Copies into a new ArrayList, so later changes to the caller's list do not reach it; list
        // must be non-null.
        mVideoList = new ArrayList<>();
        mVideoList.addAll(list);
    }
}
