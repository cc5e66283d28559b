/*
 * Tracks which HLS ad covers the current playback position and reports ad start and end to the
 * registered listener. Player events come in through onPlayerEvent. Each progress event stores the
 * position, finds the ad item at that position in the sorted list, and hands it to
 * dispatchHLSAdPlayState. That method compares the item with mLastPlayedItem and uses the state
 * maintainer to decide whether to send ON_HLS_AD_START or to end the previous ad. updateHLSAdList
 * and release both end any ad still playing before they wipe the states.
 */
package com.tencent.qqlive.mediaad.impl.hls;

import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdHLSItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;

/**
 * HLS 广告的管理类
 *
 */
public class QAdHLSAdImpl implements IQAdHLSAd {

    private static final String TAG = "QAdHLSAdImpl";

    //当前视频的播放位置，单位是毫秒，由播放器事件传入
    private volatile long mCurrentPosition;

    //当前正在播放的 HLS 广告，会存在为 null 的情况，比如广告已经播放结束，或者当前位置没有广告
    private volatile QAdHLSItem mLastPlayedItem;
    private volatile IQAdMgrListener mQAdMgrListener;

    //所有有效的 HLS 广告信息，内部会进行排序
    private final List<QAdHLSItem> mHLSAdList = new ArrayList<>();

    //维护各个 HLS 广告的状态
    private QAdHLSAdStateMaintainer mStateMaintainer = new QAdHLSAdStateMaintainer();

    /**
     * 根据传入的 hlsItem 分发 HLS 广告的状态
     *
     * @param hlsItem 当前播放位置对应的广告，可能为 null
     */
    private synchronized void dispatchHLSAdPlayState(QAdHLSItem hlsItem) {
        // 如果是 null 表示当前位置没有广告
        if (hlsItem == null) {
            // No ad covers this position, so the ad that was playing, if any, is closed with
            // ON_HLS_AD_END.
            updateLastItemState();
            return;
        }
        // 如果当前已经是要播的广告，不用再次分发
        if (mLastPlayedItem == hlsItem) {
            // This compares references, so repeated progress events inside the same ad stop here
            // and START is sent once per entry into the ad.
            return;
        }
        int adState = mStateMaintainer.getAdState(hlsItem);
        // An item already marked playing that is not mLastPlayedItem gets no new event.
        if (adState == QAdHLSAdStateMaintainer.STATE_PLAYING) {
            return;
        }
        // Items that are not played and items already played both start again. Seeking back into a
        // finished ad (state 2) first ends the current ad, then marks this one 1 and sends
        // ON_HLS_AD_START.
        if (adState == QAdHLSAdStateMaintainer.STATE_NOT_PLAYED || adState == QAdHLSAdStateMaintainer.STATE_ALREADY_PLAYED) {
            updateLastItemState();
            mStateMaintainer.updateAdState(hlsItem, QAdHLSAdStateMaintainer.STATE_PLAYING);
            onHLSAdEvent(hlsItem, "ON_HLS_AD_START");
            mLastPlayedItem = hlsItem;
        }

    }

    /**
     * 对外界暴露的 HLS 广告事件的时候，为了便于跟踪，所有的事件分发都经过这个方法
     *
     * @param hlsItem   广告的 HLS Item 信息
     * @param eventName 事件名称
     */
    private synchronized void onHLSAdEvent(QAdHLSItem hlsItem, String eventName) {
        // The listener is read once into a local because setQAdMgrListener is not synchronized and
        // may clear the field between the check and the call; nothing is logged when no listener
        // is set.
        IQAdMgrListener listener = mQAdMgrListener;
        if (listener != null) {
            listener.onCustomCommand(18, eventName, hlsItem);
            log(hlsItem, eventName);
        }
    }

    // 打印事件的 log
    private void log(QAdHLSItem hlsItem, String event) {
        // Splits milliseconds into minutes and seconds: 125000 ms gives minute 2 and second
        // (125000 - 120000) / 1000 = 5, logged as 2:5.
        long minute = (mCurrentPosition / 60) / 1000;
        long second = (mCurrentPosition - (60 * minute) * 1000) / 1000;
        QAdLog.i(TAG, event + ", item=" + hlsItem + "; min:sec=" + minute + ":" + second);
    }

    /**
     * 更新最近正在播的 HLS 广告状态
     */
    private void updateLastItemState() {
        if (mLastPlayedItem == null) {
            return;
        }
        // Only a playing ad is moved to already played and reported; afterwards mLastPlayedItem is
        // null, so a second call does nothing.
        if (mStateMaintainer.getAdState(mLastPlayedItem) == QAdHLSAdStateMaintainer.STATE_PLAYING) {
            mStateMaintainer.updateAdState(mLastPlayedItem, QAdHLSAdStateMaintainer.STATE_ALREADY_PLAYED);
            onHLSAdEvent(mLastPlayedItem, "ON_HLS_AD_END");
            mLastPlayedItem = null;
        }
    }

    /**
     * 释放所有的资源，并把状态清为初始状态
     */
    private void release() {
        // This runs before the listener is cleared, so the ad still playing gets its END event.
        updateLastItemState();
        mStateMaintainer.clear();
        mHLSAdList.clear();
        mLastPlayedItem = null;
        mQAdMgrListener = null;
    }

    @Override
    public void setQAdMgrListener(IQAdMgrListener adMgrListener) {
        mQAdMgrListener = adMgrListener;
    }

    @Override
    public synchronized void updateHLSAdList(List<QAdHLSItem> list) {
        // Ends the current ad and forgets every state, so every item in the new list starts as not
        // played.
        updateLastItemState();
        mStateMaintainer.clear();
        synchronized (mHLSAdList) {
            mHLSAdList.clear();
            // A null or empty list leaves mHLSAdList empty, so later progress events find no ad.
            if (!AdCoreUtils.isEmpty(list)) {
                mHLSAdList.addAll(list);

                //按开始时间排序
                QAdHLSAdUtils.sortByStartTime(mHLSAdList);
                QAdHLSAdUtils.changeStartTimeAndDuration(mHLSAdList);
            }
        }
    }

    /**
     * 接收播放器事件
     *
     * @param event 事件
     * @param param 参数
     */
    @Override
    public synchronized void onPlayerEvent(int event, Object param) {
        switch (event) {
            // Events 4 and 6 reset everything, including the listener, so setQAdMgrListener must
            // be called again before further events are reported.
            case 4:
            case 6:
                release();
                break;
            case 5:
                // Event 5 ends the playing ad but keeps the list and the states.
                updateLastItemState();
                break;
            case 12:
                // 播放进度，参数为当前位置
                if (param instanceof Long) {
                    mCurrentPosition = (long) param;
                    // Locks the list as updateHLSAdList does, so the lookup does not run while the
                    // list is being rebuilt.
                    synchronized (mHLSAdList) {
                        QAdHLSItem nowHLSAd = QAdHLSAdUtils.findHLSAdAtPosition(mHLSAdList, mCurrentPosition);
                        dispatchHLSAdPlayState(nowHLSAd);
                    }
                }
                break;
            default:
                break;
        }
    }

}
