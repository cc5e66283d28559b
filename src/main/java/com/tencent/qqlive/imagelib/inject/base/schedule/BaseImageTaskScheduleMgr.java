/*
 * Tracks image requests reported through the request callbacks and gives first-frame requests
 * priority over full-image requests. Each submit is recorded in requestMap. A first-frame submit
 * adds its url to the pending set and interrupts every full-image request already tracked, through
 * the registered listeners. Success, failure and release remove the record. When the last pending
 * first-frame url leaves the set, a 200 ms timer runs doTask, which tells each listener whose url
 * was marked as animated that it may load its full image. After release, every callback returns
 * early.
 */
package com.tencent.qqlive.imagelib.inject.base.schedule;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.tencent.qqlive.imagelib.inject.base.ImageScheduleConfig;
import com.tencent.qqlive.imagelib.inject.base.ImageScheduleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseImageTaskScheduleMgr implements IImageReuqestCallback, TimerTaskSchedule.Task {

    /**
     * Every notification loops over all listeners in registration order, so each listener sees
     * every request id and must pick out its own.
     */
    private List<IImageTask> mImageTaskListenerMgr = new ArrayList<>();
    /**
     * Holds urls, not ids, so two first-frame requests for the same url share one entry and the
     * first of them to finish removes it.
     */
    private Set<String> fetchingFirstFrameRequestList = new LinkedHashSet<>();
    // requestId -> url of the full image requests still being fetched
    private Map<String, String> fetchingFullImgRequestMap = new HashMap<>();
    /**
     * Filled on submit and emptied on success, failure or release; callbacks for ids not found
     * here are ignored.
     */
    private Map<String, ImageTaskInfo> requestMap = new HashMap<>();
    /**
     * A true value marks a url whose full image may be loaded in doTask; only the 32 most recent
     * urls are kept, so an older one can drop out and its listener is then never told to load.
     */
    private LruCache<String, Boolean> imageInfoMap = new LruCache(32);

    private static final int CALL_FULL_IMG_TASK_DELAY_TIME = 200;
    /**
     * The delay restarts on each scheduling call, so doTask runs 200 ms after the latest time the
     * pending set became empty.
     */
    private TimerTaskSchedule mTimerTaskSchedule = new TimerTaskSchedule(CALL_FULL_IMG_TASK_DELAY_TIME, this);
    private boolean isDestroyed = false;

    private static boolean IS_DEBUG = ImageScheduleConfig.isDebug();


    public interface IImageTask {

        /**
         * called for every running full_img request when a first_frame request is submitted.
         */
        void onInterruptRequestIfNeed(String requestId, String fullImgUrlWithoutFirstFrameSuffix);

        /**
         * called when a request has been fetched. <br>
         * for a first_frame request with an animated image the url carries the suffix added by {@link ImageScheduleUtils#appendFirstFrameSuffix(String)}
         */
        void onFetchSuccess(String requestId, String url);

        /**
         * get the url of your request
         */
        String getRequestUrl();

        /**
         * called when all first_frame requests are done and the full image of your url can be loaded.
         */
        void onCallLoadFullImg();
    }

    @Override
    public void doTask() {
        // Rechecked when the timer fires because a first-frame submit during the delay refills the
        // set; loading then waits until that request finishes and schedules the timer again.
        if (fetchingFirstFrameRequestList.isEmpty()) {
            log("---------------------on all first_frame request clear, start load animated img--------------------");
            for (IImageTask imageTaskInterface : mImageTaskListenerMgr) {
                if (TextUtils.isEmpty(imageTaskInterface.getRequestUrl()))
                    continue;
                // The listener's own url must equal the key stored by onRequestSuccess or
                // onRequestFailed, which is the result of getRealUrlString.
                Boolean isLoadAnimateImg = imageInfoMap.get(imageTaskInterface.getRequestUrl());
                // A null value means the url was never marked or has been evicted from the LRU
                // cache.
                if (isLoadAnimateImg != null && isLoadAnimateImg) {
                    imageTaskInterface.onCallLoadFullImg();
                }
            }
        }
    }

    /**
     * There is no duplicate check; a listener registered twice receives every callback twice.
     */
    public void registerImageTaskSchedule(IImageTask fetchImageTask) {
        mImageTaskListenerMgr.add(fetchImageTask);
    }


    /**
     * Drains the full-image map: each entry is removed before the listeners hear of it, and every
     * listener receives every id and decides whether it is its own.
     */
    private void cancelAnimatedImgRequestWhenFirstFrameRequestSubmit() {
        Iterator<Map.Entry<String, String>> iterator = fetchingFullImgRequestMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String fullImgUrl = entry.getValue();
            String fullImgRequestId = entry.getKey();
            // Removing through the iterator keeps the loop valid while the map shrinks.
            iterator.remove();
            log("on submit cancel fetching anim img, id : + " + fullImgRequestId + ", url : " + fullImgUrl);
            for (IImageTask imageTaskInterface : mImageTaskListenerMgr) {
                imageTaskInterface.onInterruptRequestIfNeed(fullImgRequestId, fullImgUrl);
            }
        }
    }


    private void notifyUpdateFetchedImgUrl(ImageTaskInfo imageTaskInfo, boolean hasAnimatedImg) {
        String fullUrl = imageTaskInfo.mImgUrl;
        if (imageTaskInfo.mLoadType == LoadType.LOAD_FIRST_FRAME && hasAnimatedImg) {
            // 第一帧请求且为动图时，通知带第一帧后缀的url
            fullUrl = ImageScheduleUtils.appendFirstFrameSuffix(fullUrl);
        }
        // Listeners get the request id together with either the plain url or the suffixed one.
        for (IImageTask imageTaskInterface : mImageTaskListenerMgr) {
            imageTaskInterface.onFetchSuccess(imageTaskInfo.mRequestId, fullUrl);
        }
    }


    static class ImageTaskInfo {
        String mImgUrl;
        LoadType mLoadType;
        String mRequestId;    // 请求的id
    }

    /**
     * Called once per finished request; with two first-frame urls pending, the first to finish
     * leaves one in the set and schedules nothing, and the second empties it and schedules doTask.
     */
    private void removeAndCheckWhetherAllFirstFrameRequestIsDone(ImageTaskInfo imageTaskInfo) {
        if (imageTaskInfo.mLoadType == LoadType.LOAD_FIRST_FRAME) {
            fetchingFirstFrameRequestList.remove(imageTaskInfo.mImgUrl);    // 移出第一帧请求队列
            if (fetchingFirstFrameRequestList.isEmpty()) {
                mTimerTaskSchedule.doTaskDelay();
            }
        }else if (imageTaskInfo.mLoadType == LoadType.LOAD_FULL_IMG) {
            // Dropping the id here keeps a finished full-image request from being interrupted by a
            // later first-frame submit.
            fetchingFullImgRequestMap.remove(imageTaskInfo.mRequestId);
        }
    }

    @Override
    public void onRequestSubmit(String requestId, LoadType loadType, String url) {
        if (isDestroyed) {
            log("call on submit when has destroyed");
            return;
        }
        ImageTaskInfo imageTaskInfo = new ImageTaskInfo();
        imageTaskInfo.mImgUrl = url;
        imageTaskInfo.mLoadType = loadType;
        imageTaskInfo.mRequestId = requestId;
        // A repeated id overwrites the earlier record.
        requestMap.put(imageTaskInfo.mRequestId, imageTaskInfo);
        log("on submit id : " + requestId + ", url : " + url + ", loadType : " + imageTaskInfo.mLoadType + ", requestMapSize : " + requestMap.size());
        if (loadType == LoadType.LOAD_FIRST_FRAME) {
            fetchingFirstFrameRequestList.add(url);
            // The url is added before the drain, and only full-image requests submitted before
            // this moment are interrupted.
            cancelAnimatedImgRequestWhenFirstFrameRequestSubmit();
        } else if (loadType == LoadType.LOAD_FULL_IMG) {
            // A full-image request submitted while first frames are pending is not interrupted
            // until the next first-frame submit.
            fetchingFullImgRequestMap.put(requestId, url);
        }
    }

    @Override
    public void onRequestSuccess(String requestId, boolean hasImage, boolean hasAnimatedImg) {
        if (isDestroyed) {
            log("call on set when has destroyed");
            return;
        }
        ImageTaskInfo imageTaskInfo = requestMap.get(requestId);
        if (imageTaskInfo != null) {
            log("on fetch success id : " + requestId + ", url : " + imageTaskInfo.mImgUrl);
            // A url carrying the first-frame suffix counts as animated even when the flag passed
            // in is false.
            hasAnimatedImg = hasAnimatedImg || ImageScheduleUtils.hasFirstFrameSuffix(imageTaskInfo.mImgUrl);
            if (hasAnimatedImg) {
                imageInfoMap.put(ImageScheduleUtils.getRealUrlString(imageTaskInfo.mImgUrl), true);
            }
            // Listeners are notified before the record is removed and before the timer can be
            // scheduled.
            notifyUpdateFetchedImgUrl(imageTaskInfo, hasAnimatedImg);
            // remove the request and check whether all first_frame requests are done
            removeAndCheckWhetherAllFirstFrameRequestIsDone(imageTaskInfo);
            requestMap.remove(requestId);
        }

    }

    @Override
    public void onRequestCanceled(String requestId) {
        if (isDestroyed) {
            log("call on force cancel when has destroyed");
            return;
        }
        // Only logs: the record stays in requestMap, and a first-frame url stays pending until
        // success, failure or release arrives for the same id.
        log("on force cancel success : " + requestId);
    }

    @Override
    public void onRequestFailed(String requestId, Throwable throwable) {
        if (isDestroyed) {
            log("call on fail when has destroyed");
            return;
        }
        ImageTaskInfo imageTaskInfo = requestMap.get(requestId);
        if (imageTaskInfo != null) {
            log("on fetch failed id : " + requestId + ", url : " + imageTaskInfo.mImgUrl + ", cause : " + (throwable != null ? throwable.getCause() : "null"));
            // 第一帧请求失败时也标记该url可加载原图
            if (ImageScheduleUtils.hasFirstFrameSuffix(imageTaskInfo.mImgUrl))
                imageInfoMap.put(ImageScheduleUtils.getRealUrlString(imageTaskInfo.mImgUrl), true);
            // Failure counts as finished, so a failed first frame does not hold back the
            // full-image loads of the others.
            removeAndCheckWhetherAllFirstFrameRequestIsDone(imageTaskInfo);
            requestMap.remove(requestId);
        }
    }

    /**
     * isDestroyed is never reset, so a released instance ignores all later callbacks; releasing
     * the timer also drops a pending doTask.
     */
    public void release() {
        isDestroyed = true;
        mImageTaskListenerMgr.clear();
        fetchingFirstFrameRequestList.clear();
        fetchingFullImgRequestMap.clear();
        requestMap.clear();
        imageInfoMap.evictAll();
        mTimerTaskSchedule.release();
    }

    @Override
    public void onRequestReleased(String requestId) {
        if (isDestroyed) {
            log("call on release when has destroyed");
            return;
        }
        ImageTaskInfo imageTaskInfo = requestMap.get(requestId);
        if (imageTaskInfo != null) {
            log("on fetch released id : " + requestId + ", url : " + imageTaskInfo.mImgUrl);
            removeAndCheckWhetherAllFirstFrameRequestIsDone(imageTaskInfo);
            requestMap.remove(requestId);
        }
    }

    /**
     * Subclasses may override this to send messages elsewhere.
     */
    protected void log(String message) {
        ImageScheduleConfig.getLogger().log("image_schedule", message);
    }

}
