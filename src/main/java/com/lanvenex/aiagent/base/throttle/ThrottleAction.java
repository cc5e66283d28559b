package com.lanvenex.aiagent.base.throttle;

/**
 * An action that {@link ThrottleActionManager} runs at most once per interval, keyed by its tag.
 */
public interface ThrottleAction {

    /** Key of the action; the time it was last done is stored under it. */
    String tag();

    /** Runs the action. */
    void onAction();

    /** Called instead of onAction when the action is throttled. */
    void onSkip();

    /** True when the time is stored only after a successful result, not when the action runs. */
    boolean needActionResult();
}
