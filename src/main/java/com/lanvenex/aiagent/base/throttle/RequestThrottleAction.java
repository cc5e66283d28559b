/*
 * Provides a base for throttled requests whose last action time is saved only after a successful
 * result is reported. Each public entry point first registers this instance with the
 * ThrottleActionManager singleton under tag(), replacing any earlier action with the same tag. It
 * then asks the manager to act directly, act on first use only, act if the interval has passed, or
 * just record the time. Because needActionResult returns true, acting does not save a time;
 * onActionResult(true) or markActionTime must follow for later throttling to apply.
 */
package com.lanvenex.aiagent.base.throttle;

import androidx.annotation.CallSuper;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;

/**
 * 请求频率控制
 */
public abstract class RequestThrottleAction implements ThrottleAction {

    private static final String TAG = "RequestThrottleAction";
    /**
     * Passed as the threshold to TimeUtils.isTimeUp, together with the saved and current
     * millisecond timestamps.
     */
    protected abstract long interval();

    // 是否已经执行过动作
    private volatile boolean mHasDone;

    /**
     * 直接执行动作
     */
    public void doAction() {
        ALog.i(TAG, LogStringUtil.newBuilderWithString("doAction: ").append(tag()).toString());
        ThrottleActionManager manager = ThrottleActionManager.getInstance();
        manager.addAction(this);
        manager.doActionDirectly(tag());
    }

    /**
     * 仅在首次时执行动作
     */
    public void doActionIfFirstly() {
        ALog.i(TAG, LogStringUtil.newBuilderWithString("doActionIfFirstly: ").append(tag()).toString());
        ThrottleActionManager manager = ThrottleActionManager.getInstance();
        manager.addAction(this);
        // The first-use check reads only the saved time, which is written on success, so failed
        // attempts keep counting as first.
        manager.doActionFirstly(tag());
    }

    // 尚未执行过动作时直接执行
    public void doActionIfNotDone() {
        // Once onAction has run on this instance, the call returns before registering or logging
        // anything.
        if (mHasDone) {
            return;
        }
        ALog.i(TAG, LogStringUtil.newBuilderWithString("doActionIfNotDone: ").append(tag()).toString());
        ThrottleActionManager manager = ThrottleActionManager.getInstance();
        manager.addAction(this);
        manager.doActionDirectly(tag());
    }

    // 记录当前时间为动作时间
    public void markActionTime() {
        ALog.i(TAG, LogStringUtil.newBuilderWithString("markActionTime: ").append(tag()).toString());
        ThrottleActionManager manager = ThrottleActionManager.getInstance();
        manager.addAction(this);
        // The time is saved regardless of needActionResult, so a following tryAction is throttled
        // from now.
        manager.markActionTime(tag());
    }

    // 动作已开始执行
    @CallSuper
    @Override
    public void onAction() {
        // Set before a subclass's own work when the override calls super first, which @CallSuper
        // asks for; skipping super leaves the IfNotDone methods acting again.
        mHasDone = true;
    }

    /**
     * 上报动作执行结果
     * @param success 请求是否成功
     */
    public void onActionResult(boolean success) {
        ALog.i(TAG, LogStringUtil.newBuilderWithString("onActionResult: ").append(tag()).append(" success=").append(success).toString());
        ThrottleActionManager manager = ThrottleActionManager.getInstance();
        // Re-registers first, so a result reported after removeAction still finds this instance in
        // the map.
        manager.addAction(this);
        // 成功时保存动作时间
        manager.onActionResult(tag(), success);
    }

    /**
     * 按时间间隔限制尝试执行动作
     */
    public void tryAction() {
        ALog.i(TAG, LogStringUtil.newBuilderWithString("tryAction: ").append(tag()).toString());
        ThrottleActionManager manager = ThrottleActionManager.getInstance();
        manager.addAction(this);
        // 读取上次动作时间，并按间隔判断是否执行
        manager.doActionThrottle(tag(), interval());
    }

    /**
     * Combines the in-memory done check with the interval check: for example, with a 60000 ms
     * interval, the call returns early after any onAction on this instance, even if the interval
     * has passed.
     */
    public void tryActionIfNotDone() {
        if (mHasDone) {
            return;
        }

        ALog.i(TAG, LogStringUtil.newBuilderWithString("tryActionIfNotDone: ").append(tag()).toString());
        ThrottleActionManager manager = ThrottleActionManager.getInstance();
        manager.addAction(this);
        manager.doActionThrottle(tag(), interval());
    }

    @Override
    public boolean needActionResult() {
        // Tells the manager not to save the action time before onAction and to save it only when
        // onActionResult reports success.
        return true;
    }

}
