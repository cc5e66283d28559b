/*
 * Throttles actions by tag, using a singleton that keeps registered actions in memory and stores
 * each tag's last action time in a private preferences file. Each stored time key combines a fixed
 * prefix, the current process name and the tag, so each process tracks its own times. The act
 * methods look up a registered action, compare the stored time with the current millis, and then
 * call onAction or onSkip. Actions whose needActionResult is false have the time saved just before
 * onAction; others have it saved in onActionResult only on success. Callers must addAction before
 * the other methods, which do nothing for an unknown tag.
 */
package com.lanvenex.aiagent.base.throttle;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.prefs.BasePreferences;
import com.lanvenex.aiagent.base.time.TimeUtils;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.ProcessUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 节流动作管理器 当单位时间内，需要发起多次用户动作，实际操作时，按照指定限制调用。
 */
public class ThrottleActionManager {
    private static final String TAG = "ThrottleActionManager";
    private static final String ACTION_TIME_PREFIX = "action_time_of_";
    /**
     * Holds one action per tag; a later addAction with the same tag replaces the earlier instance.
     */
    private ConcurrentHashMap<String, ThrottleAction> mActionMap;
    private ThrottleActionPreferences mPrefs;

    /**
     * Looks up the process name on every read and write. For process "app:remote" and tag "sync",
     * this gives "action_time_of_app:remote_sync".
     */
    private String getActionTimeKey(String tag) {
        String processName = ProcessUtils.getCurrentProcessName(AppContext.get());
        return LogStringUtil.concatFourStrings(ACTION_TIME_PREFIX, processName, "_", tag);
    }

    private static class ThrottleActionPreferences extends BasePreferences {

        ThrottleActionPreferences(Context context) {
            super(context, "throttle_action_prefs", Context.MODE_PRIVATE);
        }
    }

    /**
     * Creates the instance on first getInstance call, using class initialisation, which the JVM
     * runs once under its own lock.
     */
    private static class Holder {
        private static final ThrottleActionManager INSTANCE = new ThrottleActionManager();
    }

    public static ThrottleActionManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Reads the application context when the singleton is first created, so AppContext must
     * already return a usable context at that point.
     */
    private ThrottleActionManager() {
        Context context = AppContext.get();
        mActionMap = new ConcurrentHashMap<>();
        mPrefs = new ThrottleActionPreferences(context);
    }

    // 读取 获取动作时间
    private long readActionTime(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            return mPrefs.getLong(getActionTimeKey(tag), 0);
        }
        return 0L;
    }

    // 保存 获取动作时间
    private void saveActionTime(String tag, long time) {
        if (!TextUtils.isEmpty(tag)) {
            mPrefs.setLong(getActionTimeKey(tag), time);
        }
    }

    /**
     * 添加 ThrottleAction
     * @param action
     */
    public void addAction(ThrottleAction action) {
        // Null actions and actions with an empty tag are ignored, so later calls with that tag
        // find nothing and return early.
        if (action == null) {
            return;
        }

        String actionTag = action.tag();
        if (!TextUtils.isEmpty(actionTag)) {
            mActionMap.put(actionTag, action);
        }
    }

    /**
     * 立马执行 ThrottleAction 中的 onAction 函数
     * @param actionTag ThrottleAction key
     * @return onAction 函数是否执行
     */
    public boolean doActionDirectly(String actionTag) {
        ALog.i(TAG, "doActionDirectly: " + actionTag);
        if (TextUtils.isEmpty(actionTag)) {
            return false;
        }

        ThrottleAction action = mActionMap.get(actionTag);
        if (action == null) {
            return false;
        }

        ALog.i(TAG, "-> doAction: " + actionTag);
        long now = System.currentTimeMillis();
        // The time is saved before onAction runs, so it stays recorded even if onAction throws.
        if (!action.needActionResult()) {
            // 保存 获取动作时间
            saveActionTime(actionTag, now);
        }

        action.onAction();
        return true;
    }

    /**
     * 首次执行 ThrottleAction 中的 onAction 函数，若已执行过则会立即执行 onSkip 函数
     * @param actionTag ThrottleAction key
     * @return onAction 函数是否执行
     */
    public boolean doActionFirstly(String actionTag) {
        ALog.i(TAG, "doActionFirstly: " + actionTag);
        if (TextUtils.isEmpty(actionTag)) {
            return false;
        }

        ThrottleAction action = mActionMap.get(actionTag);
        if (action == null) {
            return false;
        }

        // 读取 获取动作时间
        long lastTime = readActionTime(actionTag);
        long now = System.currentTimeMillis();
        // Only a stored 0 counts as first use; any saved time, however old, leads to onSkip.
        boolean isFirstly = (lastTime == 0);

        if (isFirstly) {
            ALog.i(TAG, "-> doAction: " + actionTag);
            if (!action.needActionResult()) {
                // 保存 获取动作时间
                saveActionTime(actionTag, now);
            }
            action.onAction();
            return true;

        } else {
            ALog.i(TAG, "isNotFirstly, skip Action: " + actionTag);
            action.onSkip();
            return false;
        }
    }

    /**
     * 若时间间隔超出阈值则执行 onAction 函数，否则执行 onSkip 函数
     * @param actionTag    ThrottleAction key
     * @param thrtTimeStep 时间间隔阈值
     * @return onAction 函数是否执行
     */
    public boolean doActionThrottle(String actionTag, long thrtTimeStep) {
        ALog.i(TAG, "doActionThrottle: " + actionTag);
        if (TextUtils.isEmpty(actionTag)) {
            return false;
        }

        ThrottleAction action = mActionMap.get(actionTag);
        if (action == null) {
            return false;
        }

        // 读取 获取动作时间
        long lastTime = readActionTime(actionTag);
        long now = System.currentTimeMillis();
        // With no saved time, lastTime is 0, so the logged interval is the full current epoch
        // millis.
        ALog.i(TAG, LogStringUtil.newBuilderWithString("current interval: ").append(now - lastTime)
                .append(", interval limit: ").append(thrtTimeStep).toString());

        // Whether a time of 0 counts as expired is decided in TimeUtils.isTimeUp.
        boolean isTimeUp = TimeUtils.isTimeUp(lastTime, now, thrtTimeStep);

        if (isTimeUp) {
            ALog.i(TAG, "-> isTimeUp, doAction: " + actionTag);

            if (!action.needActionResult()) {
                // 保存 获取动作时间
                saveActionTime(actionTag, now);
            }

            action.onAction();
            return true;

        } else {
            ALog.i(TAG, "isNotTimeUp, skip Action: " + actionTag);
            action.onSkip();
            return false;
        }
    }

    public void markActionTime(String actionTag) {
        ALog.i(TAG, "markActionTime: " + actionTag);
        if (TextUtils.isEmpty(actionTag)) {
            return;
        }

        ThrottleAction action = mActionMap.get(actionTag);
        if (action == null) {
            return;
        }

        // Saves the time even for actions whose needActionResult is true, which is how a caller
        // records success without calling onActionResult.
        long now = System.currentTimeMillis();
        saveActionTime(actionTag, now);
    }

    public void onActionResult(String actionTag, boolean isSuccess) {
        ALog.i(TAG, "onActionResult: " + actionTag + " success=" + isSuccess);
        if (TextUtils.isEmpty(actionTag)) {
            return;
        }

        ThrottleAction action = mActionMap.get(actionTag);
        if (action == null) {
            return;
        }

        // A failed result, or an action whose time was already saved when it acted, leaves the
        // stored time unchanged.
        if (action.needActionResult() && isSuccess) {
            ALog.i(TAG, "-> success, saveActionTime: " + actionTag);
            long now = System.currentTimeMillis();
            saveActionTime(actionTag, now);
        }
    }

    /**
     * Removes only the in-memory entry; the saved time stays, so re-adding the same tag resumes
     * its throttling.
     */
    public void removeAction(String actionTag) {
        if (!TextUtils.isEmpty(actionTag)) {
            mActionMap.remove(actionTag);
        }
    }
}
