/*
 * Tracks live BaseActivity instances in a static SparseArray keyed by ids from an atomic counter,
 * and remembers the id of the most recently registered one as the "top". putActivity stores an
 * activity only if its id is above the current top, so registration has to follow id order.
 * removeActivity and releaseActivity recompute the top from the last array entry, which is the
 * highest id because SparseArray keeps keys sorted. The lookups, the finishing helpers and
 * getTaskTopActivity all read this one process-wide registry, and getTaskTopActivity also checks
 * it against the system's foreground task.
 */
package com.tencent.qqlivekid.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.util.Log;
import android.util.SparseArray;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityListManager {

    /**
     * Keys are kept in ascending order, so index size-1 always holds the highest id, which is the
     * most recently registered activity.
     */
    private static final SparseArray<BaseActivity> sActivityList = new SparseArray<BaseActivity>();// BaseActivity
                                                                                                  // List
    private static final AtomicInteger sActivityId           = new AtomicInteger(1);
    /**
     * Holds 0 when the registry is empty; getTopActivity returns null for 0.
     */
    private static int                 sTopActivityId        = 0;
    private static boolean             sIsOpeningDetailActivity = false;

    public static int createActivityId() {
        // Returns 1, 2, 3 and so on, unique even when called from several threads.
        return sActivityId.getAndIncrement();
    }

    public static void putActivity(BaseActivity activity) {
        int activityId = activity.getActivityId();
        // An activity whose id is not above the current top is never stored; for example, with top
        // 5, an activity with id 3 is ignored.
        if (activityId > sTopActivityId) {
            sTopActivityId = activityId;
            sActivityList.put(activityId, activity);
        }
    }

    public static void removeActivity(BaseActivity activity) {
        int activityId = activity.getActivityId();
        sActivityList.remove(activityId);
        // Only removing the top entry triggers a recomputation; removing a lower id leaves the top
        // as it was.
        if (activityId == sTopActivityId) {
            updateTopActivity();
        }
    }

    /**
     * 退出所有已经开启的BaseActivity
     */
    public static void releaseActivity() {
        BaseActivity baseActivity = null;
        int size = sActivityList.size();
        // backwards: each finish() removes its entry from sActivityList
        for (int i = size - 1; i >= 0; i--) {
            baseActivity = sActivityList.valueAt(i);
            if (baseActivity != null) {
                baseActivity.finish();
            }
        }
        // Clearing after the loop drops any entries still present, so the following
        // updateTopActivity resets the top to 0.
        sActivityList.clear();
        updateTopActivity();
    }

    public static Activity getTaskTopActivity() {
        Activity result = null;
        // Asks the system for at most one task, the foreground one.
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) QQLiveKidApplication.getAppContext()
                .getSystemService(Activity.ACTIVITY_SERVICE)).getRunningTasks(1);
        Activity activity = null;
        // The class name of the task's top activity can only match if that activity is registered
        // here.
        if (runningTasks != null && runningTasks.size() > 0 && runningTasks.get(0).topActivity != null) {
            String className = runningTasks.get(0).topActivity.getClassName();
            if (!Utils.isEmpty(className)) {
                activity = getActivityForClassName(className);
            }
        }
        // Falls back to this registry's own top when the system's top is not registered or is
        // finishing; the check below also turns a finishing fallback into null.
        if (activity != null && !activity.isFinishing()) {
            result = activity;
        } else {
            result = getTopActivity();
        }
        if (result != null && result.isFinishing()) {
            result = null;
        }
        return result;
    }

    public static boolean isOpeningDetailActivity() {
        return sIsOpeningDetailActivity;
    }

    public static void setsIsOpeningDetailActivity(boolean sIsOpeningDetailActivity) {
        ActivityListManager.sIsOpeningDetailActivity = sIsOpeningDetailActivity;
    }

    public static void finishActivity(String className) {
        if (sActivityList.size() >0){
            for (int i = 0;i < sActivityList.size(); i++){
                BaseActivity baseActivity = sActivityList.valueAt(i);
                // Compares simple names without the package, so every registered class with that
                // simple name is finished.
                String cls = baseActivity.getClass().getSimpleName();
                if(cls.equals(className))
                    baseActivity.finish();
            }
        }
    }

    public static void finishActivity(Class activityClass) {
        if (activityClass == null) {
            return;
        }
        if (sActivityList.size() > 0) {
            for (int i = 0; i < sActivityList.size(); i++) {
                BaseActivity baseActivity = sActivityList.valueAt(i);
                // Compares fully qualified names, so instances of subclasses of activityClass do
                // not match.
                String cls = baseActivity.getClass().getName();
                if (cls.equals(activityClass.getName())) {
                    baseActivity.finish();
                }
            }
        }
    }

    /**
     * Returns false as soon as an instance of exactly that class is registered, whether or not it
     * is finishing. It returns true otherwise, including when the registry is empty.
     */
    public static boolean isActivityFinish(String className){
        if (sActivityList.size() >0){
            for (int i = 0;i < sActivityList.size(); i++){
                BaseActivity baseActivity = sActivityList.valueAt(i);
                String cls = baseActivity.getClass().getName();
                if(cls.equals(className)) return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Takes the entry at the last index, which is the highest id, or 0 when nothing is usable.
     */
    private static void updateTopActivity() {

        int size = sActivityList.size();
        if (size > 0) {
            if (sActivityList.valueAt(size - 1) instanceof BaseActivity) {
                BaseActivity baseActivity = sActivityList.valueAt(size - 1);
                if (baseActivity != null) {
                    sTopActivityId = baseActivity.getActivityId();
                } else {
                    sTopActivityId = 0;
                }
            } else {
                sTopActivityId = 0;
            }
        } else {
            sTopActivityId = 0;
        }
    }

    /**
     * Lists entries from the highest id (depth 0) downward. Any Throwable is appended as a stack
     * trace instead of being thrown.
     */
    public static String getActivityListInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("BaseActivity Stack (size=");
        try {
            int size = sActivityList.size();
            int depth = 0;
            int index = size - 1;
            BaseActivity activity = null;
            builder.append(size);
            builder.append("):\n");
            while (index >= 0) {
                activity = sActivityList.valueAt(index);
                builder.append(depth);
                builder.append(" ");
                if (activity != null) {
                    builder.append(activity.getClass().getName());
                    builder.append(" commonActivityId=");
                    builder.append(activity.getActivityId());
                    builder.append(" isFinishing=");
                    builder.append(activity.isFinishing());
                } else {
                    builder.append("null");
                }
                builder.append("\n");
                index--;
                depth++;
            }
        } catch (Throwable e) {
            builder.append("\n");
            builder.append(Log.getStackTraceString(e));
        }
        return builder.toString();
    }

    /**
     * 查询指定类名的Activity
     * @param className
     *            Activity类名，如果是内部类，请使用 a...$b..$c这种形式
     */
    public static BaseActivity getActivityForClassName(String className) {
        // Scans from the highest id down, so when several instances share the class name, the most
        // recently registered one is returned.
        if (!Utils.isEmpty(className) && sActivityList != null) {
            BaseActivity res = null;
            BaseActivity topActivity;
            for (int i = sActivityList.size() - 1; i >= 0; --i) {
                topActivity = sActivityList.valueAt(i);
                if (className.equals(topActivity.getClass().getName())) {
                    res = topActivity;
                    break;
                }
            }
            return res;
        }
        return null;
    }

    public static BaseActivity getTopActivity() {
        // SparseArray.get returns null if that id was never stored.
        if (sTopActivityId > 0) {
            return sActivityList.get(sTopActivityId);
        }
        return null;
    }

    /**
     * Returns the live array itself, so changes made by callers alter the registry.
     */
    public static SparseArray<BaseActivity> getsActivityList() {
        return sActivityList;
    }

    /**
     * Searches from the top for the given activity and finishes every entry above it, highest id
     * first. For example, with ids 1 to 4 and the activity at id 2, it finishes 4 and then 3. If
     * the activity is not registered, nothing happens.
     */
    public static void clearTop(BaseActivity activity) {
        int size = sActivityList.size()-1;
        for(int i=size;i>=0;i--) {
            if(sActivityList.valueAt(i)==activity) {
                while (size>i) {
                    sActivityList.valueAt(size).finish();
                    size--;
                }
                break;
            }
        }
    }

}
