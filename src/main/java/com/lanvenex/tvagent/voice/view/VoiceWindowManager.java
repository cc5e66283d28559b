/*
 * Keeps a single voice floating-window manager that forwards UI requests to one attached voice
 * window on the main thread. Each public call packs its arguments into an Object array on a
 * Message, and the handler unpacks them and calls either the window or, for presenter-only
 * operations, the same object seen as a presenter. Speech, feedback and stop requests are delayed
 * by a shared deadline, mShowUntilTime, so each piece of speech stays visible for its hold time
 * before the next one replaces it. Window show and hide events are fanned out to registered
 * listeners.
 */
package com.lanvenex.tvagent.voice.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.log.UiResponseLogger;
import com.lanvenex.aiagent.base.ui.window.IFloatingWindow;
import com.lanvenex.aiagent.core.IVoiceWindow;
import com.lanvenex.tvagent.voice.view.model.FeedbackInfo;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 语音悬浮窗管理器。
 * 持有语音浮窗视图，通过主线程 Handler 来更新语音UI。
 */
public class VoiceWindowManager {
    private static final String TAG = "VoiceWindowManager";

    /**
     * Message codes, used both to route messages in the handler and to drop pending ones by type
     * with removeMessages, so each code must stay distinct.
     */
    private static final int STOP = 1;
    private static final int HIDE = 2;
    private static final int RELEASE = 3;
    private static final int SHOW_RECOMMEND = 4;
    private static final int SHOW_SPEECH = 5;
    private static final int SHOW_FEEDBACK = 6;
    private static final int SET_FOCUS = 7;
    private static final int SET_PRESSED = 8;
    private static final int SET_VISIBILITY = 9;
    private static final int SHOW_CUSTOM_CONTENT = 10;
    private static final int SHOW_VOICE_POWER = 11;

    /**
     * Hold times that callers pass to showSpeech and similar calls. TIME_CONTINUOUS is negative,
     * so showSpeech treats it as zero and adds no hold time.
     */
    public static final long TIME_DEFAULT = 5000;
    public static final long TIME_LONG = 2500;
    public static final long TIME_SHORT = 1000;
    public static final long TIME_MOMENT = 500;
    public static final long TIME_NO = 0;
    public static final long TIME_CONTINUOUS = -1;

    /**
     * 在该时刻之前，后续的 UI 更新会被延迟显示。
     */
    private long mShowUntilTime = 0;
    /**
     * 显示反馈后为后续 UI 更新预留的最小间隔。
     */
    private static final long SHOW_EARLY_TIME = 20;

    /**
     * Bound to the main looper, so every handle method runs on the main thread whichever thread
     * called the public method.
     */
    private final Handler mUiHandler = new UiHandler(Looper.getMainLooper());
    /**
     * A copy-on-write list lets a listener unregister inside its own callback without a
     * ConcurrentModificationException, because iteration walks a snapshot.
     */
    private final List<IVoiceWindowListener> mVoiceWindowListeners = new CopyOnWriteArrayList<>();
    /**
     * Given to the presenter in init, so window events reach listeners even after the presenter is
     * replaced.
     */
    private final IFloatingWindow.IWindowListener mWindowListener = new IFloatingWindow.IWindowListener() {
        @Override
        public void onWindowShow() {
            for (IVoiceWindowListener voiceWindowListener : mVoiceWindowListeners) {
                voiceWindowListener.onWindowShow();
            }
        }

        @Override
        public void onWindowHide() {
            for (IVoiceWindowListener voiceWindowListener : mVoiceWindowListeners) {
                voiceWindowListener.onWindowHide();
            }
        }
    };

    @Nullable
    private IVoiceWindow mVoiceWindow;
    /**
     * Set only when the window also implements the presenter contract. Otherwise setPage,
     * visibility, custom content and getContentContainer do nothing.
     */
    @Nullable
    private VoiceWindowContract.IPresenter mPresenter;

    /**
     * The holder class creates the instance on the first getInstance call, and JVM class
     * initialisation makes that creation run once.
     */
    private static class VoiceWindowManagerHolder {
        private static final VoiceWindowManager INSTANCE = new VoiceWindowManager();
    }

    public static VoiceWindowManager getInstance() {
        return VoiceWindowManagerHolder.INSTANCE;
    }

    private VoiceWindowManager() {
    }

    /**
     * Milliseconds left until mShowUntilTime, clamped to zero once the deadline has passed. For
     * example, a deadline of 3500 at time 1200 gives 2300.
     */
    public long getShowDelayTime() {
        long currentTime = SystemClock.elapsedRealtime();
        return Math.max(mShowUntilTime - currentTime, 0);
    }

    /**
     * Drops queued show and stop messages but not the SET_* or voice-power ones, resets the
     * deadline to now, and queues HIDE without delay.
     */
    public void hide() {
        ALog.i(TAG, "hide");
        mUiHandler.removeMessages(SHOW_RECOMMEND);
        mUiHandler.removeMessages(SHOW_SPEECH);
        mUiHandler.removeMessages(SHOW_FEEDBACK);
        mUiHandler.removeMessages(SHOW_CUSTOM_CONTENT);
        mUiHandler.removeMessages(STOP);

        mShowUntilTime = SystemClock.elapsedRealtime();
        Message message = mUiHandler.obtainMessage(HIDE);
        mUiHandler.sendMessage(message);
    }

    /**
     * Attaching the same window again is a no-op. A different window clears the whole queue and
     * releases the old window directly on the calling thread, before the new one is stored.
     */
    public void init(IVoiceWindow voiceWindow) {
        ALog.i(TAG, "init");
        if (mVoiceWindow == voiceWindow) {
            ALog.i(TAG, "voiceWindow has been inited. return.");
            return;
        }
        // Queued messages refer to the old window only through the fields, so they are cleared
        // here so that they do not run against the new one.
        mUiHandler.removeCallbacksAndMessages(null);
        mShowUntilTime = SystemClock.elapsedRealtime();
        if (mVoiceWindow != null) {
            mVoiceWindow.release();
            mVoiceWindow = null;
            mPresenter = null;
        }
        mVoiceWindow = voiceWindow;
        if (mVoiceWindow instanceof VoiceWindowContract.IPresenter) {
            mPresenter = (VoiceWindowContract.IPresenter) mVoiceWindow;
            mPresenter.setWindowListener(mWindowListener);
        }
    }

    public boolean isShowing() {
        return mVoiceWindow != null && mVoiceWindow.isShowing();
    }

    /**
     * Null and duplicate listeners are ignored, so each listener is notified at most once per
     * event.
     */
    public void registerListener(IVoiceWindowListener listener) {
        if (listener == null) {
            return;
        }
        if (!mVoiceWindowListeners.contains(listener)) {
            mVoiceWindowListeners.add(listener);
        }
    }

    /**
     * Clears every pending message, then queues RELEASE, which releases the window and nulls both
     * fields on the main thread. init must be called again before further UI calls have any
     * effect.
     */
    public void release() {
        ALog.i(TAG, "release");
        mUiHandler.removeCallbacksAndMessages(null);
        mShowUntilTime = SystemClock.elapsedRealtime();
        Message message = mUiHandler.obtainMessage(RELEASE);
        mUiHandler.sendMessage(message);
    }

    /**
     * Sent at once, ignoring mShowUntilTime, so the microphone state is not held back by speech
     * that is still waiting.
     */
    public void setMicrophonePressed(boolean isPressed) {
        Message message = mUiHandler.obtainMessage(SET_PRESSED);
        message.obj = new Object[]{isPressed};
        mUiHandler.sendMessage(message);
    }

    /**
     * 设置当前页面
     *
     * @param page 当前页面
     */
    public void setPage(String page) {
        // Called directly on the caller's thread rather than through the handler.
        if (mPresenter != null) {
            mPresenter.setPage(page);
        }
    }

    public void setVisibilityTemporary(int visibility) {
        ALog.i(TAG, "setVisibilityTemporary: " + visibility);
        Message message = mUiHandler.obtainMessage(SET_VISIBILITY);
        message.obj = new Object[]{visibility};
        mUiHandler.sendMessage(message);
    }

    public void setWindowFocusable(boolean focusable) {
        ALog.i(TAG, "setWindowFocusable: " + focusable);
        Message message = mUiHandler.obtainMessage(SET_FOCUS);
        message.obj = new Object[]{focusable};
        mUiHandler.sendMessage(message);
    }

    /**
     * The duration is boxed as a Long, which matches the long cast in handleShowCustomContent.
     */
    public void showCustomContent(long durationMillis) {
        Message message = mUiHandler.obtainMessage(SHOW_CUSTOM_CONTENT);
        message.obj = new Object[]{durationMillis};
        mUiHandler.sendMessage(message);
    }

    public void showFeedback(String feedback, boolean isPositive, long duration) {
        showFeedback(FeedbackInfo.of(feedback, isPositive, duration));
    }

    /**
     * Queued after the pending speech like showSpeech, but it pushes the deadline forward by only
     * SHOW_EARLY_TIME. The feedback's own duration is not added, so a later speech can follow 20
     * ms after it is shown.
     */
    public void showFeedback(FeedbackInfo feedbackInfo) {
        long currentTime = SystemClock.elapsedRealtime();
        long delayTime = Math.max(mShowUntilTime - currentTime, 0);
        ALog.i(TAG, "showFeedback feedback=" + feedbackInfo.feedback + " showLoading=" + feedbackInfo.isSuccess()
                + " holdTime=" + feedbackInfo.duration + " mShowUntilTime=" + mShowUntilTime
                + " delay=" + delayTime);
        mShowUntilTime = Math.max(currentTime, mShowUntilTime);
        // For example, at time 1000 with a deadline of 0, the feedback is sent at once and the
        // deadline becomes 1020.
        mShowUntilTime += SHOW_EARLY_TIME;
        Message message = mUiHandler.obtainMessage(SHOW_FEEDBACK);
        message.obj = new Object[]{feedbackInfo};
        mUiHandler.sendMessageDelayed(message, delayTime);
    }

    /**
     * Recommendations take over at once. Pending speech, feedback and stop are dropped and the
     * deadline is reset to now, so nothing queued earlier can replace them.
     */
    public void showRecommend(CharSequence title, String[] contents) {
        UiResponseLogger.log("VoiceWindowManager.showRecommend");
        mUiHandler.removeMessages(SHOW_SPEECH);
        mUiHandler.removeMessages(SHOW_FEEDBACK);
        mUiHandler.removeMessages(STOP);

        long currentTime = SystemClock.elapsedRealtime();
        ALog.i(TAG, "showRecommend title=" + title + " contents=" + Arrays.toString(contents)
                + " mShowUntilTime=" + mShowUntilTime);
        mShowUntilTime = currentTime;
        Message message = mUiHandler.obtainMessage(SHOW_RECOMMEND);
        message.obj = new Object[]{title, contents};
        mUiHandler.sendMessage(message);
    }

    /**
     * @param speech       语音文字
     * @param showLoading  传给语音窗口的显示标志
     * @param durationHint 本次显示保持的时长。传递<0时，会当作0来处理。
     */
    public void showSpeech(String speech, boolean showLoading, long durationHint) {
        // Waits until the current deadline, then extends it by the hold time. At time 1000 with a
        // deadline of 0, a speech held 2500 ms is sent at once and sets the deadline to 3500. A
        // second one at time 1200 held 1000 ms waits 2300 ms and moves the deadline to 4500.
        long currentTime = SystemClock.elapsedRealtime();
        long delayTime = Math.max(mShowUntilTime - currentTime, 0);
        ALog.i(TAG, "showSpeech speech=" + speech + " holdTime=" + durationHint
                + " mShowUntilTime=" + mShowUntilTime + " delay=" + delayTime);
        // Starts from now when the deadline has passed, so idle time is not counted toward the new
        // hold.
        mShowUntilTime = Math.max(currentTime, mShowUntilTime);
        mShowUntilTime += (durationHint < 0) ? 0 : durationHint;
        Message message = mUiHandler.obtainMessage(SHOW_SPEECH);
        message.obj = new Object[]{speech, showLoading};
        mUiHandler.sendMessageDelayed(message, delayTime);
    }

    /**
     * Sent without delay and never removed by hide or showRecommend, so volume levels update as
     * they arrive.
     */
    public void showVoicePower(int value) {
        Message message = mUiHandler.obtainMessage(SHOW_VOICE_POWER);
        message.obj = new Object[]{value};
        mUiHandler.sendMessage(message);
    }

    /**
     * 停止语音UI，会等到 mShowUntilTime 之后再执行
     */
    public void stop() {
        // Does not move the deadline, so the stop runs only after every speech already queued has
        // had its hold time. With a deadline of 4500 at time 1500, it waits 3000 ms.
        long currentTime = SystemClock.elapsedRealtime();
        long delayTime = Math.max(mShowUntilTime - currentTime, 0);
        ALog.i(TAG, "stop, delay=" + delayTime);
        Message message = mUiHandler.obtainMessage(STOP);
        mUiHandler.sendMessageDelayed(message, delayTime);
    }

    public void unregisterListener(IVoiceWindowListener listener) {
        if (listener == null) {
            return;
        }
        mVoiceWindowListeners.remove(listener);
    }

    /**
     * Null when no window is attached or the window is not a presenter.
     */
    @Nullable
    public FrameLayout getContentContainer() {
        return mPresenter != null ? mPresenter.getContentContainer() : null;
    }

    @Nullable
    public VoiceWindowContract.IPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Overrides dispatchMessage rather than handleMessage and routes purely on message.what.
     * Unknown codes are ignored.
     */
    private class UiHandler extends Handler {

        UiHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message message) {
            switch (message.what) {
                case SHOW_RECOMMEND:
                    handleShowRecommend(message);
                    break;
                case SHOW_SPEECH:
                    handleShowSpeech(message);
                    break;
                case SHOW_VOICE_POWER:
                    handleShowVoicePower(message);
                    break;
                case SHOW_FEEDBACK:
                    handleShowFeedback(message);
                    break;
                case SHOW_CUSTOM_CONTENT:
                    handleShowCustomContent(message);
                    break;
                case STOP:
                    handleStop();
                    break;
                case HIDE:
                    handleHide();
                    break;
                case RELEASE:
                    handleRelease();
                    break;
                case SET_FOCUS:
                    handleSetFocus(message);
                    break;
                case SET_PRESSED:
                    handleSetPressed(message);
                    break;
                case SET_VISIBILITY:
                    handleSetVisibility(message);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each handle method checks the window field first, because a RELEASE or init may have cleared
     * it before the message ran.
     */
    private void handleHide() {
        if (mVoiceWindow != null) {
            mVoiceWindow.hide();
        }
    }

    private void handleRelease() {
        if (mVoiceWindow != null) {
            mVoiceWindow.release();
            mVoiceWindow = null;
            mPresenter = null;
        }
    }

    private void handleSetFocus(Message message) {
        if (mVoiceWindow != null) {
            // The cast must match the type boxed by the sender. Here a Boolean is unboxed, and a
            // mismatch would throw ClassCastException on the main thread.
            Object[] params = (Object[]) message.obj;
            boolean focusable = (boolean) params[0];
            mVoiceWindow.setWindowFocusable(focusable);
        }
    }

    private void handleSetPressed(Message message) {
        if (mVoiceWindow != null) {
            Object[] params = (Object[]) message.obj;
            boolean isPressed = (boolean) params[0];
            mVoiceWindow.showMicrophonePressed(isPressed);
        }
    }

    private void handleSetVisibility(Message message) {
        if (mPresenter != null) {
            Object[] params = (Object[]) message.obj;
            int visibility = (int) params[0];
            mPresenter.setVisibility(visibility);
        }
    }

    private void handleShowCustomContent(Message message) {
        if (mPresenter != null) {
            Object[] params = (Object[]) message.obj;
            long durationMillis = (long) params[0];
            mPresenter.showCustomContent(durationMillis);
        }
    }

    /**
     * A presenter receives the whole FeedbackInfo. A plain window gets its text, success flag and
     * duration as separate arguments.
     */
    private void handleShowFeedback(Message message) {
        if (mPresenter != null) {
            Object[] params = (Object[]) message.obj;
            mPresenter.showFeedback((FeedbackInfo) params[0]);
        } else if (mVoiceWindow != null) {
            Object[] params = (Object[]) message.obj;
            FeedbackInfo feedbackInfo = (FeedbackInfo) params[0];
            mVoiceWindow.showFeedback(feedbackInfo.feedback, feedbackInfo.isSuccess(), feedbackInfo.duration);
        }
    }

    /**
     * Logs at the point of display, which pairs with the log in showRecommend to measure the delay
     * between request and display.
     */
    private void handleShowRecommend(Message message) {
        if (mVoiceWindow != null) {
            Object[] params = (Object[]) message.obj;
            CharSequence title = (CharSequence) params[0];
            String[] recommends = (String[]) params[1];
            UiResponseLogger.log("UiHandler.showRecommend");
            mVoiceWindow.showRecommend(title, recommends);
        }
    }

    private void handleShowSpeech(Message message) {
        if (mVoiceWindow != null) {
            Object[] params = (Object[]) message.obj;
            String speech = (String) params[0];
            boolean showLoading = (boolean) params[1];
            mVoiceWindow.showSpeech(speech, showLoading);
        }
    }

    private void handleShowVoicePower(Message message) {
        if (mVoiceWindow != null) {
            Object[] params = (Object[]) message.obj;
            int value = (int) params[0];
            mVoiceWindow.showVoicePower(value);
        }
    }

    private void handleStop() {
        if (mVoiceWindow != null) {
            mVoiceWindow.stop();
        }
    }

    /**
     * Receives the window's show and hide events through mWindowListener, on whatever thread the
     * presenter reports them.
     */
    public interface IVoiceWindowListener {
        void onWindowShow();

        void onWindowHide();
    }
}
