/*
 * Schedules anchor ads, which are ads tied to positions in the video timeline, on each timer tick.
 * setAnchorList splits incoming items into a waiting list of items to be replaced dynamically
 * (kept sorted by anchorTime) and a ready list. On each onTimeTick, under this object's lock, the
 * code takes from the waiting list the items to request now or ahead of time, and scans the ready
 * list for items whose display window was entered or left; it then hands the results to the
 * IAnchorPollListener outside the lock. Items returned from a request come back through
 * updateAnchorList, which puts each one into one of the two lists again. Nothing happens until the
 * listener is set.
 */
package com.tencent.qqlive.mediaad.poll;

import com.tencent.qqlive.mediaad.controller.QAdFrameUtils;
import com.tencent.qqlive.mediaad.player.QAdPlayerUtils;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 锚点广告(包括动态换贴)调度器，负责广锚点广告的调度
 * 锚点广告的本质是和视频时间绑定的广告位
 */
public class AdAnchorPollManager implements ITimerPoll {
    final private static String TAG = QAdPlayerUtils.getTag(AdAnchorPollManager.class.getSimpleName());

    /**
     * 进行锚点广告拉取时，需要动态替换的锚点广告的开始时间范围(最大)
     */
    final private static int BEGIN_REPLACED_INTERVAL = QAdInsideConfigHelper.getAnchorAdPreUpdateInterval() * 1000;
    /**
     * 进行锚点广告拉取时，需要动态替换的锚点广告的结束时间范围(最小)
     */
    final private static int END_REPLACED_INTERVAL = BEGIN_REPLACED_INTERVAL + QAdInsideConfigHelper.getAnchorAdBatchUpdateStepInterval()*1000;

    /**
     * 需要提前多久进行锚点广告的预加载设置
     */
    public static final int BEGIN_PRELOAD_INTERVAL = QAdInsideConfigHelper.getAdVideoPreLoadInterval() * 1000;



    /**
     * 需要动态替换的锚点广告列表
     */
    private List<AdAnchorItem> mNeedToReplaceAnchorList = new LinkedList<>();

    /**
     * 不需要动态替换的锚点广告列表
     */
    private List<AdAnchorItem> mReplacedAnchorList = new LinkedList<>();

    /**
     * Supplies the played position and receives every callback; onTimeTick and updateAnchorList
     * return at once while it is null, and the handle methods rely on that check.
     */
    private IAnchorPollListener mAnchorPollListener;

    public AdAnchorPollManager() {
    }

    /**
     * Collects the ready items that lie outside their window, which runs from rangeBegin minus the
     * preload lead (used only when needPreLoadAnchorAd accepts the item) through rangeEnd
     * inclusive. Items stay in the list, so an item outside its window is reported again on every
     * tick, and an item equal to one already collected is added only once. Nothing is collected
     * while the position is zero or below, and null is returned when no item qualifies.
     */
    private ArrayList<AdAnchorItem> handleHideAnchor(){
        ArrayList<AdAnchorItem> hideAnchorList = null;
        for(Iterator<AdAnchorItem> it = mReplacedAnchorList.iterator();it.hasNext();){
            AdAnchorItem item = it.next();
            //遍历每一个锚点广告
            long currentPosition = mAnchorPollListener.getPlayedPosition();
            //虚拟直播，用当前时间代码播放时间
            if(item.pointItem.rangeType == 1){
                // For rangeType 1, the wall clock divided down to seconds stands in for the played
                // position.
                currentPosition = System.currentTimeMillis()/1000;
            }

            long preLoadInterval = QAdAnchorDataHelper.needPreLoadAnchorAd(item) ? AdAnchorPollManager.BEGIN_PRELOAD_INTERVAL : 0;
            if(currentPosition > 0){
                //如果播放时间还没产生。不处理
                long leadPre = item.pointItem.rangeBegin - preLoadInterval;
                long leadAfter = item.pointItem.rangeEnd;
                // Example: with rangeBegin 60000, rangeEnd 90000 and a lead of 5000, positions
                // 55000 through 90000 count as inside; 54999 or 90001 add the item to the hide
                // list.
                if(currentPosition >= leadPre && currentPosition <= leadAfter){
                    //如果播放时间已进入预加载时间。不处理
                }
                else{
                    if(hideAnchorList == null){
                        hideAnchorList = new ArrayList<>();
                    }

                    if(!hideAnchorList.contains(item))
                        hideAnchorList.add(item);

                }
            }

        }
        return hideAnchorList;
    }

    /**
     * Moves every waiting item whose range strictly contains the position into the list to request
     * now, removing it through the iterator so it is not requested again on the next tick. This
     * runs before handlePreUpdateRequest, so an item already in its range never also joins the
     * ahead-of-time batch. Returns null when no item matches.
     */
    private ArrayList<AdAnchorItem> handleNowUpdateRequest() {
        //需要立刻更新的锚点广告
        ArrayList<AdAnchorItem> nowUpdateList = null;
        long currentPosition = mAnchorPollListener.getPlayedPosition();
        for (Iterator<AdAnchorItem> it = mNeedToReplaceAnchorList.iterator(); it.hasNext();) {
            AdAnchorItem item = it.next();
            //遍历每一个锚点广告
            if (item.pointItem.rangeBegin < currentPosition && item.pointItem.rangeEnd > currentPosition) {
                //在这个范围内的锚点广告优先
                if (nowUpdateList == null) {
                    nowUpdateList = new ArrayList<>();
                }
                nowUpdateList.add(item);
                it.remove();
            }
        }
        return nowUpdateList;
    }

    /**
     * Builds one batch of waiting items to request ahead of time. The list is sorted by
     * anchorTime, so the first item whose anchorTime lies strictly between the position and the
     * position plus BEGIN_REPLACED_INTERVAL is the earliest upcoming one; it sets the batch
     * bounds, and each later item whose anchorTime falls strictly inside them joins the batch.
     * Chosen items leave the waiting list, and null is returned when no item starts a batch.
     */
    private ArrayList<AdAnchorItem> handlePreUpdateRequest() {
        //需要提前更新的锚点广告
        ArrayList<AdAnchorItem> preUpdateList = null;
        //如果有锚点广告，需要得到时间范围.因为请求的时候，需要把这部分时间内的锚点广告一并请求回来
        long minAnchorApUpdateTime = -1;
        long maxAnchorApUpdateTime = -1;
        long currentPosition = mAnchorPollListener.getPlayedPosition();

        //是否需要行列分批请求的标志位
        boolean batchUpdateFlag = false;

        for (Iterator<AdAnchorItem> it = mNeedToReplaceAnchorList.iterator(); it.hasNext();) {
            AdAnchorItem item = it.next();
            if (!batchUpdateFlag) {
                //没有找到批量更新的第一个item
                int anchorTime = item.pointItem.anchorTime;
                if (anchorTime > currentPosition && (anchorTime - BEGIN_REPLACED_INTERVAL) < currentPosition) {
                    //现在起往后[BEGIN_REPLACED_INTERVAL]秒内是需要进行行贴替换的锚点广告(即需要提前请求)
                    batchUpdateFlag = true;
                    minAnchorApUpdateTime = anchorTime;
                    // Example with BEGIN_REPLACED_INTERVAL 30000 and END_REPLACED_INTERVAL 90000:
                    // at position 100000, an item at 120000 starts the batch, min is 120000 and
                    // max is max(130000, 210000) = 210000, so a later item at 150000 joins while
                    // items at 120000 or 210000 do not.
                    maxAnchorApUpdateTime = Math.max(currentPosition + BEGIN_REPLACED_INTERVAL
                            , anchorTime + END_REPLACED_INTERVAL);

                    if (preUpdateList == null) {
                        preUpdateList = new ArrayList<>();
                    }
                    preUpdateList.add(item);
                    it.remove();
                }
            } else {
                //当前锚点广告进行请求，是已一并向后更新的网络请求之中
                int anchorTime = item.pointItem.anchorTime;
                if (anchorTime > minAnchorApUpdateTime && anchorTime < maxAnchorApUpdateTime) {
                    //在请求的范围里面需要把这部分时间内的锚点广告一并请求回来
                    preUpdateList.add(item);
                    it.remove();
                }
            }
        }
        return preUpdateList;
    }

    /**
     * Collects the ready items whose window contains the position; the window runs from rangeBegin
     * minus the preload lead up to rangeEnd, both ends exclusive. Like the hide scan, this leaves
     * items in place, so an item inside its window is reported on every tick until it leaves or
     * removeAnchor drops it.
     */
    private ArrayList<AdAnchorItem> handleShowAnchor(){
        ArrayList<AdAnchorItem> hitAnchorList = null;
        for (Iterator<AdAnchorItem> it=mReplacedAnchorList.iterator();it.hasNext();){
            AdAnchorItem item = it.next();

            //遍历每一个锚点广告
            long currentPosition = mAnchorPollListener.getPlayedPosition();
            long leadPre = item.pointItem.rangeBegin;
            long leadAfter = item.pointItem.rangeEnd;
            //是否需要提前曝光时间
            boolean isExposaureLead = QAdAnchorDataHelper.needPreLoadAnchorAd(item);
            long expposureLead = isExposaureLead ? BEGIN_PRELOAD_INTERVAL : 0;

            //判断是否为虚拟直播,此处播放时间为用户当前时间
            if(item.pointItem.rangeType == 1){
                // For rangeType 1, the range values are multiplied by 1000 so they can be compared
                // with System.currentTimeMillis().
                currentPosition = System.currentTimeMillis();
                leadPre = item.pointItem.rangeBegin * 1000L;
                leadAfter = item.pointItem.rangeEnd * 1000L;
            }

            if(leadPre - expposureLead < currentPosition && leadAfter > currentPosition){
                //进入曝光时间。可以曝光了
                if(hitAnchorList == null){
                    hitAnchorList = new ArrayList<>();
                }

                if(!hitAnchorList.contains(item))
                    hitAnchorList.add(item);
            }
        }
        return hitAnchorList;
    }

    /**
     * Adds items back to the waiting list and re-sorts it, keeping the ascending anchorTime order
     * that handlePreUpdateRequest depends on to find the earliest upcoming item first.
     */
    private synchronized void insertUnReplacedAnchorList(List<AdAnchorItem> unReplacedAnchorList) {
        if (Utils.isEmpty(unReplacedAnchorList)) {
            return;
        }
        mNeedToReplaceAnchorList.addAll(unReplacedAnchorList);

        // Collections.sort is stable, so items with equal anchorTime keep their insertion order.
        Collections.sort(mNeedToReplaceAnchorList, new Comparator<AdAnchorItem>() {
            @Override
            public int compare(AdAnchorItem lhs, AdAnchorItem rhs) {
                int lhsPoint = lhs.pointItem.anchorTime;
                int rhsPoint = rhs.pointItem.anchorTime;
                return lhsPoint < rhsPoint ? -1 : (lhsPoint > rhsPoint ? 1 : 0);
            }
        });
    }

    private void notifyHitAnchorList(ArrayList<AdAnchorItem> hitAnchorList) {
        if (Utils.isEmpty(hitAnchorList)) {
            return;
        }
        for (AdAnchorItem item : hitAnchorList) {
            mAnchorPollListener.onHitAnchor(item);
        }
    }

    private void notifyOutAnchorList(ArrayList<AdAnchorItem> outAnchorList) {
        if (Utils.isEmpty(outAnchorList)) {
            return;
        }
        for (AdAnchorItem item : outAnchorList) {
            mAnchorPollListener.onOutAnchor(item);
        }
    }

    private void notifyTimeTick() {
        if (mAnchorPollListener != null) {
            mAnchorPollListener.doRepeatedWork();
        }
    }

    private void notifyUpdateAnchorListNow(ArrayList<AdAnchorItem> nowUpdateList) {
        if (Utils.isEmpty(nowUpdateList)) {
            return;
        }
        // true marks items whose range already contains the position; the ahead-of-time batch
        // passes false.
        mAnchorPollListener.requestUpdateAnchor(true, nowUpdateList);
    }

    private void notifyUpdateAnchorListPre(ArrayList<AdAnchorItem> preUpdateList) {
        if (Utils.isEmpty(preUpdateList)) {
            return;
        }
        mAnchorPollListener.requestUpdateAnchor(false, preUpdateList);
    }

    /**
     * 插入需要进行更新的锚点广告，而且是不动态更新的
     */
    public synchronized void insertReplacedAnchorList(List<AdAnchorItem> unReplaceAnchorList){
        if (Utils.isEmpty(unReplaceAnchorList)) {
            return;
        }
        // Appended without sorting; the show and hide scans visit every item, so order does not
        // matter for this list.
        mReplacedAnchorList.addAll(unReplaceAnchorList);
    }

    @Override
    public void onTimeTick() {
        if (mAnchorPollListener == null) {
            return;
        }
        ArrayList<AdAnchorItem> nowUpdateList;
        ArrayList<AdAnchorItem> preUpdateList;
        //处理命中和没有命中
        ArrayList<AdAnchorItem> hitAnchorList;
        ArrayList<AdAnchorItem> outAnchorList;

        // The four scans run under one lock, so setAnchorList, updateAnchorList and removeAnchor
        // cannot change the lists mid-scan; the listener callbacks below run after the lock is
        // released.
        synchronized (this) {
            //处理需要现在进行更新的锚点广告
            nowUpdateList = handleNowUpdateRequest();

            //处理需要提前进行更新的锚点广告
            preUpdateList = handlePreUpdateRequest();

            hitAnchorList = handleShowAnchor();

            outAnchorList = handleHideAnchor();

        }

        // Callbacks fire in a fixed order: requests now, requests ahead, hits, outs, then
        // doRepeatedWork once per tick.
        notifyUpdateAnchorListNow(nowUpdateList);

        notifyUpdateAnchorListPre(preUpdateList);

        notifyHitAnchorList(hitAnchorList);

        notifyOutAnchorList(outAnchorList);

        notifyTimeTick();
    }

    /**
     * Drops the first equal item from the ready list, which ends its hit and out reports; the
     * waiting list is untouched.
     */
    public synchronized void removeAnchor(AdAnchorItem item){
        mReplacedAnchorList.remove(item);
    }

    /**
     * Appends to the existing lists without clearing them, and drops items with a null pointItem
     * or no templates. The input is copied before iterating.
     */
    public synchronized void setAnchorList(List<AdAnchorItem> anchorList) {
        if (Utils.isEmpty(anchorList)) {
            QAdLog.i(TAG, "setAnchorList, param is null");
            return;
        }

        QAdFrameUtils.printAdAnchorList(TAG, anchorList);
        List<AdAnchorItem> tmpAnchorList = new ArrayList<>(anchorList);
        for (AdAnchorItem item : tmpAnchorList) {
            if (item.pointItem != null && !Utils.isEmpty(item.templetItemList)) {
                //如果是动态加载的锚点广告,则加入mNeedToReplaceAnchorList中;否则加入mReplacedAnchorList中
                if (item.pointItem != null && item.pointItem.needReplace) {
                    mNeedToReplaceAnchorList.add(item);
                } else {
                    mReplacedAnchorList.add(item);
                }
            }
        }

        // Only the waiting list is sorted, by ascending anchorTime, the order
        // handlePreUpdateRequest relies on.
        Collections.sort(mNeedToReplaceAnchorList, new Comparator<AdAnchorItem>() {
            @Override
            public int compare(AdAnchorItem lhs, AdAnchorItem rhs) {
                int lhsPoint = lhs.pointItem.anchorTime;
                int rhsPoint = rhs.pointItem.anchorTime;
                return lhsPoint < rhsPoint ? -1 : (lhsPoint > rhsPoint ? 1 : 0);
            }
        });
    }

    public void setAnchorPollListener(IAnchorPollListener anchorPollListener) {
        mAnchorPollListener = anchorPollListener;
    }

    /**
     * 更新此次请求回来懂太替换的锚点广告列表。根据时间范围分类,将当前的和一定时间范围的放在mReplacedAnchorList中。
     * 其他的放在mNeedToReplaceAnchorList中。
     */
    public synchronized void updateAnchorList(List<AdAnchorItem> upDateAdList) {
        if (mAnchorPollListener == null || Utils.isEmpty(upDateAdList)) {
            return;
        }

        ArrayList<AdAnchorItem> needReplacedList = new ArrayList<AdAnchorItem>();
        ArrayList<AdAnchorItem> noReplaceList = new ArrayList<>();
        boolean isReplaced;

        long currentPosition = mAnchorPollListener.getPlayedPosition();
        for (AdAnchorItem item : upDateAdList) {

            if (item.pointItem != null && !Utils.isEmpty(item.templetItemList)) {
                //如果是动态加载的锚点广告,则加入mNeedToReplaceAnchorList中;否则加入mReplacedAnchorList中
                isReplaced = false;
                // An item goes to the ready list only when its range strictly contains the
                // position and at least one template has a viewType other than 3. Any other item
                // returns to the waiting list, where an in-range item is taken again by
                // handleNowUpdateRequest on the next tick.
                if (item.pointItem.rangeBegin < currentPosition && item.pointItem.rangeEnd > currentPosition) {
                    //当前正在播放的锚点广告，无法进行替换
                    for (AdTempletItem adTempletItem:item.templetItemList){
                        //模板中有非容器布局时，直接放入已替换列表
                        if(adTempletItem.viewType != 3){
                            needReplacedList.add(item);
                            isReplaced = true;
                            break;
                        }
                    }
                }
                if(!isReplaced){
                    noReplaceList.add(item);
                }
            }
        }
        // Both inserts are synchronized and re-enter the lock this method already holds.
        insertReplacedAnchorList(needReplacedList);
        insertUnReplacedAnchorList(noReplaceList);
    }

    /**
     * 锚点广告轮训器回调监听接口
     */
    public static interface IAnchorPollListener {
        /**
         * Called at the end of every tick that finds a listener, after all other callbacks.
         */
        void doRepeatedWork();

        /**
         * Compared directly with rangeBegin, rangeEnd and anchorTime for items whose rangeType is
         * not 1.
         */
        long getPlayedPosition();

        void requestUpdateAnchor(boolean isNow, ArrayList<AdAnchorItem> needReplacedAdlist);

        void onHitAnchor(AdAnchorItem item);

        void onOutAnchor(AdAnchorItem item);
    }
}
