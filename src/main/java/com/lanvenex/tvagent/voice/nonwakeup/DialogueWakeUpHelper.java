/*
 * Process-wide singleton holding the dialogue wake-up switch, its delay and a flag for being
 * inside a multi-round dialogue. enableDialogueWakeUp sets the switch and delay, setInDialogue
 * sets the flag, and isInDialogue is true only while both are set.
 */
package com.lanvenex.tvagent.voice.nonwakeup;

public class DialogueWakeUpHelper {

    public static final String TAG = "RoundOfDialogWakeUpUtils";

    private static final long DEFAULT_ACTIVE_TRIGGER_DELAY_TIME = 500;

    private static volatile DialogueWakeUpHelper sInstance;

    private boolean mIsDialogueWakeUpEnabled = false;

    private boolean mIsInDialogue = false;

    private long mDialogueWakeUpDelay = 0;

    public static final String SEARCH_PAGE = "agent_search_page";

    /**
     * Double-checked locking on a volatile field, so concurrent first calls still create a single
     * instance.
     */
    public static DialogueWakeUpHelper getInstance() {
        if (sInstance == null) {
            synchronized (DialogueWakeUpHelper.class) {
                if (sInstance == null) {
                    sInstance = new DialogueWakeUpHelper();
                }
            }
        }
        return sInstance;
    }

    public void enableDialogueWakeUp(boolean enabled, long delay) {
        mIsDialogueWakeUpEnabled = enabled;
        // A delay of zero or less falls back to 500 ms: enableDialogueWakeUp(true, 0) stores 500,
        // while 1200 stores 1200. Before any call the delay is 0.
        mDialogueWakeUpDelay = (delay > 0) ? delay : DEFAULT_ACTIVE_TRIGGER_DELAY_TIME;
    }

    /**
     * 免唤醒延迟毫秒数
     */
    public long getDialogueWakeUpDelay() {
        return mDialogueWakeUpDelay;
    }

    /**
     * 免唤醒功能是否开启
     */
    public boolean isDialogueWakeUpEnabled() {
        return mIsDialogueWakeUpEnabled;
    }

    /**
     * 当前是否处于多轮对话中
     */
    public boolean isInDialogue() {
        // Turning the switch off hides a leftover in-dialogue flag without clearing it.
        return isDialogueWakeUpEnabled() && mIsInDialogue;
    }

    /**
     * 设置多轮对话状态
     */
    public void setInDialogue(boolean value) {
        mIsInDialogue = value;
    }

}
