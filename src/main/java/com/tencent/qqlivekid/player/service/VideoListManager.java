/*
 * Keeps one app-wide list of cached items and a cursor into it, so the player can step forward and
 * back. getNextVideoInfo and getPreviousVideoInfo move the cursor, skip items that are games or
 * need a pay dialog, and turn the chosen item into a VideoInfo. The list and the cursor are set
 * from outside through setDataList and setCurrentPosition and are shared by every caller of
 * getInstance.
 */
package com.tencent.qqlivekid.player.service;

import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.VideoInfoBuilder;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;

/**
 *
 * 功能描述：
 * 记录当前播放的视频序列
 */
public class VideoListManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile VideoListManager sInstance;

    /**
     * -1 means nothing is selected; the first forward step then lands on index 0.
     */
    protected int mCurrentPosition = -1;

    protected List<BaseCacheItemWrapper> mDataList;
    protected BaseCacheItemWrapper mCurrentItem;

    protected boolean mIsQiaohuVIP = false;

    protected VideoListManager() {
    }

    public static VideoListManager getInstance() {
        if (sInstance == null) {
            synchronized (VideoListManager.class) {
                if (sInstance == null) {
                    sInstance = new VideoListManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Moves the cursor one step forward and wraps: with 3 items, position 2 becomes 3, which is
     * reset to 0.
     */
    private BaseCacheItemWrapper getNextItem() {
        if (Utils.isEmpty(mDataList)) {
            return null;
        }
        mCurrentPosition++;
        if (mCurrentPosition >= mDataList.size() || mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
        return mDataList.get(mCurrentPosition);
    }

    /**
     * Tries at most one full lap and returns null when no item passes valid(). After a failed lap
     * on a list of 4 starting at 1, the cursor has gone 2, 3, 0 and is back at 1.
     */
    private BaseCacheItemWrapper getNextVideo() {
        if (Utils.isEmpty(mDataList)) {
            return null;
        }
        int len = mDataList.size();
        BaseCacheItemWrapper item = null;
        for (int i = 0; i < len; i++) {
            item = getNextItem();
            if (valid(item)) {
                break;
            }
            item = null;
        }
        return item;

    }

    /**
     * Steps back without wrapping: from 0 the cursor goes to -1 and is reset to 0, so backing up
     * stops at the first item.
     */
    private BaseCacheItemWrapper getPreviousItem() {
        if (Utils.isEmpty(mDataList)) {
            return null;
        }
        mCurrentPosition--;
        if (mCurrentPosition >= mDataList.size() || mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }
        return mDataList.get(mCurrentPosition);
    }

    private BaseCacheItemWrapper getPreviousVideo() {
        // Bounded by the list size like getNextVideo, but reads the size through getDataListCount,
        // so a null list means zero tries and a null result.
        final int count = getDataListCount();
        for (int index = 0; index < count; ++index) {
            final BaseCacheItemWrapper wrapper = getPreviousItem();
            if (valid(wrapper)) {
                return wrapper;
            }
        }
        return null;
    }

    /**
     * Playable means non-null, not a game and not needing a pay dialog.
     */
    private boolean valid(BaseCacheItemWrapper wrapper) {
        if (wrapper == null) {
            return false;
        } else if (wrapper.isGame() || PayManager.isNeedShowPayDialog(wrapper.getVideoItemData())) {
            return false;
        }

        return true;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public BaseCacheItemWrapper getCurrentWrapper() {
        if (Utils.isEmpty(mDataList) || mCurrentPosition < 0 || mCurrentPosition >= mDataList.size()) {
            return null;
        }
        return mDataList.get(mCurrentPosition);
    }

    public List<BaseCacheItemWrapper> getDataList() {
        return mDataList;
    }

    public int getDataListCount() {
        final List<BaseCacheItemWrapper> dataList = mDataList;
        return dataList == null ? 0 : dataList.size();
    }

    public VideoInfo getNextVideoInfo() {
        return getPlayerVideoInfo(getNextVideo());
    }

    /**
     * Builds the info from the item's own cid and VIP flag and the first name index of SD; returns
     * null if the wrapper or its data is missing.
     */
    public VideoInfo getPlayerVideoInfo(BaseCacheItemWrapper wrapper) {
        if (wrapper == null || wrapper.getVideoItemData() == null) {
            return null;
        }
        VideoItemData item = wrapper.getVideoItemData();
        VideoInfo videoInfo = VideoInfoBuilder.makeVideoInfo("actionurl", item, item.cid, true,
                0L, Definition.SD.getNamesIndex()[0], item.isQiaohuVIP);
        return videoInfo;
    }

    public VideoInfo getPreviousVideoInfo() {
        return getPlayerVideoInfo(getPreviousVideo());
    }

    public BaseCacheItemWrapper getVideoInfo(int pos) {

        if (mDataList == null || pos < 0 || pos >= mDataList.size()) {
            return null;
        }
        return mDataList.get(pos);
    }

    public boolean isQiaohuVIP() {
        return mIsQiaohuVIP;
    }

    /**
     * Not range-checked; an out-of-range value makes getCurrentWrapper return null until the next
     * forward or backward step resets the cursor to 0.
     */
    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
    }

    public void setDataList(List<BaseCacheItemWrapper> list) {
        mDataList = list;
    }

    public void setQiaohuVIP(boolean qiaohuVIP) {
        mIsQiaohuVIP = qiaohuVIP;
    }

}
