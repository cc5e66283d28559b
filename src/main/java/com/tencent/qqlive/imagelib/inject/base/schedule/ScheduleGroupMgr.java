/*
 * Groups scheduler managers by root view. registerScheduleMgr tags a root with its own hashCode,
 * getRootViewTag walks a child's parents to find that tag, and createAndGetScheduleMgr creates and
 * caches one DraweeFirstFrameTaskScheduleMgr per tag hash on first use.
 * releaseScheduleMgrOnDestroy removes and releases the manager keyed by the root's hashCode. init
 * must run first, because the cache map starts null. Tagging and lookup do nothing while
 * isOpenSchedule is false.
 */
package com.tencent.qqlive.imagelib.inject.base.schedule;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.qqlive.imagelib.R;
import com.tencent.qqlive.imagelib.inject.base.ImageScheduleConfig;
import com.tencent.qqlive.imagelib.inject.drawee.DraweeFirstFrameTaskScheduleMgr;
import com.tencent.qqlive.imagelib.inject.drawee.DraweeImageScheduleConfig;
import com.tencent.qqlive.imagelib.inject.factory.ImageTaskScheduleFactory;

import java.util.HashMap;

/**
 * 按照root view的tag来分组缓存ScheduleMgr
 * <b>root view销毁时调用{@link #releaseScheduleMgrOnDestroy(View)}</b>
 */
public final class ScheduleGroupMgr {

    public static final int SCHEDULE_MGR_ROOT_VIEW_KEY = R.id.first_frame_id;
    /**
     * Keyed by tag.hashCode(); for the Integer tag set at registration that equals the root's
     * hashCode, which is the key release looks up.
     */
    private static HashMap<Integer, DraweeFirstFrameTaskScheduleMgr> sDraweeFirstFrameTaskScheduleMgrCache;

    private ScheduleGroupMgr() {

    }

    public static void init() {
        sDraweeFirstFrameTaskScheduleMgrCache = new HashMap<>();
        log("init ScheduleGroupMgr");
    }


    /**
     * when called {@link #registerScheduleMgr(View)}, below viewGroup and view has {@link #SCHEDULE_MGR_ROOT_VIEW_KEY} as root ViewGroup tag
     */
    public static void registerScheduleMgr(View rootView) {
        if (rootView == null) {
            return;
        }
        if (DraweeImageScheduleConfig.isOpenSchedule()) {
            // The stored value is an Integer whose hashCode is the value itself; for example, a
            // root hash of 1234 yields tag 1234 and cache key 1234.
            rootView.setTag(SCHEDULE_MGR_ROOT_VIEW_KEY, rootView.hashCode());
        }
    }

    public static Object getRootViewTag(View childView) {
        if (!DraweeImageScheduleConfig.isOpenSchedule()) {
            return null;
        }
        if (childView == null) {
            log("get tag error : view is null");
            return null;
        }
        // The walk starts at the parent, so the child's own tag is not checked, and the nearest
        // tagged ancestor wins.
        ViewParent parent = childView.getParent();
        while (parent != null) {
            // Parents that are not ViewGroups are skipped, but the walk continues past them.
            if ((parent instanceof ViewGroup)) {
                ViewGroup viewGroup = (ViewGroup) parent;
                if (viewGroup.getTag(SCHEDULE_MGR_ROOT_VIEW_KEY) != null) {
                    return viewGroup.getTag(SCHEDULE_MGR_ROOT_VIEW_KEY);
                }
            }
            parent = parent.getParent();
        }
        return null;
    }

    public static DraweeFirstFrameTaskScheduleMgr createAndGetScheduleMgr(Object tag) {
        if (tag == null) {
            log("create ScheduleMgr error : tag is null");
            return null;
        }
        // Two different tags with equal hashCode share one manager.
        if (sDraweeFirstFrameTaskScheduleMgrCache.get(tag.hashCode()) == null) {
            log("miss tag : " + tag.hashCode() + ", create new ScheduleMgr and cache");
            sDraweeFirstFrameTaskScheduleMgrCache.put(tag.hashCode(),
                    ImageTaskScheduleFactory.createDraweeFirstFrameScheduleMgr());
        }
        return sDraweeFirstFrameTaskScheduleMgrCache.get(tag.hashCode());
    }

    public static void transferRootViewTagToItemView(View childView, View realItemView) {
        if (realItemView == null) {
            return;
        }
        Object tag;
        if ((tag = getRootViewTag(childView)) != null) {
            // Tagging realItemView lets views placed under it resolve to the same group.
            realItemView.setTag(SCHEDULE_MGR_ROOT_VIEW_KEY, tag);
        }
    }

    public static void releaseScheduleMgrOnDestroy(View rootView) {
        if (rootView == null) {
            return;
        }
        if (DraweeImageScheduleConfig.isOpenSchedule()) {
            // Removing before release means a later createAndGetScheduleMgr with the same tag
            // builds a fresh manager.
            DraweeFirstFrameTaskScheduleMgr draweeFirstFrameTaskScheduleMgr = sDraweeFirstFrameTaskScheduleMgrCache.remove(rootView.hashCode());
            if (draweeFirstFrameTaskScheduleMgr == null) {
                return;
            }
            log("remove ScheduleMgr, tag : " + rootView.hashCode());
            draweeFirstFrameTaskScheduleMgr.release();
        }
    }

    private static void log(String message) {
        if (ImageScheduleConfig.isDebug())
            Log.d("image_schedule_group", message);
    }
}
