/*
 * Base for first-frame image delegates that binds a view which submits requests and a scheduler
 * that registers this delegate as a task. loadImgInternal turns a null URL into an empty one, logs
 * the request, skips it when the URL equals mFetchedImgUrl unless forced, and then fills one
 * reused request object and hands it to the view. Both bind methods must run before loading,
 * because loadImgInternal calls mImageRequestView without a null check.
 */
package com.tencent.qqlive.imagelib.inject.base.image_delegate;

import com.tencent.qqlive.imagelib.inject.base.ImageScheduleConfig;
import com.tencent.qqlive.imagelib.inject.base.schedule.BaseImageTaskScheduleMgr;
import com.tencent.qqlive.imagelib.inject.base.schedule.RequestLevel;

/**
 * 首帧图加载的基类；
 * 当访问mImageRequestView的时候要注意线程安全问题
 */

public abstract class BaseFirstFrameImageDelegate<T extends BaseImageTaskScheduleMgr,V extends IImageRequestView> implements IFirstFrameImage<T,V>, BaseImageTaskScheduleMgr.IImageTask{
    protected V mImageRequestView;
    protected T mImageTaskScheduleMgr;
    protected String mFetchedImgUrl = "";
    protected String tag;
    protected String mCurFirstFrameImgUrl = "";
    protected String mRequestImgUrl = "";

    /**
     * One instance per delegate, overwritten on each load, so the view receives the same object on
     * every submit.
     */
    private DefaultImageRequestInfo mDefaultImageTaskInfo = new DefaultImageRequestInfo.ImageRequestInfoBuilder().build();

    @Override
    public void bindImageRequestView(V imageRequestView) {
        this.mImageRequestView = imageRequestView;
    }

    @Override
    public void bindImageSchedule(T scheduleMgr) {
        mImageTaskScheduleMgr = scheduleMgr;
        scheduleMgr.registerImageTaskSchedule(this);
    }

    protected void loadImgInternal(String url,
                                   Object context,
                                   String tag,
                                   RequestLevel level,
                                   boolean isForce) {
        if (url == null) {
            url = "";
        }
        // level.name() is called here, so a null level throws before any request is made.
        log( tag + " url: " + url + ", requestLevel: " + level.name() + "                    " + "---------[[[ fetched url: " + mFetchedImgUrl + ", isForce: " + isForce + "  ]]]");
        // With mFetchedImgUrl "a.jpg", a non-forced call for "a.jpg" returns here; passing isForce
        // true resubmits it anyway.
        if (!isForce && mFetchedImgUrl.equals(url)) {
            return;
        }
        mDefaultImageTaskInfo.setImgUrl(url);
        mDefaultImageTaskInfo.setContext(context);
        mDefaultImageTaskInfo.setRequestLevel(level);
        mImageRequestView.submitImgRequestExternal(mDefaultImageTaskInfo);
    }
    protected void log(String msg) {
        ImageScheduleConfig.getLogger().log("image_schedule", msg);
    }
}
