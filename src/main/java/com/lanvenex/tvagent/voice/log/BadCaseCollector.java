/*
 * Watches the voice window's lifecycle and a long press of DPAD_CENTER to open a bad-case feedback
 * window. The onShow* callbacks record the speech and the result (text or a content view) for the
 * current voice session and mark that a result is visible. A key down then queues entry after
 * PRESSED_DURATION, and a release before that cancels it. On entry the voice window is hidden, TTS
 * is cancelled, and a BadCaseCollectWindow is shown with the saved speech and a capture of the
 * view or the feedback text. While that window is up, a reappearing voice window closes it.
 */
package com.lanvenex.tvagent.voice.log;

import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.ui.window.DrawingCacheWindow;
import com.lanvenex.aiagent.base.ui.window.IFloatingWindow;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.aiagent.base.utils.WeakRefHolder;
import com.lanvenex.tvagent.prefs.AgentPreferences;
import com.lanvenex.tvagent.voice.tts.TTSUtils;
import com.lanvenex.tvagent.voice.view.VoiceWindowManager;

public class BadCaseCollector {
    private static final String TAG = "BadCaseCollectHelper";

    /**
     * Holding this key for PRESSED_DURATION ms (1000) opens the feedback window.
     */
    public static final int TRIGGER_KEYCODE = KeyEvent.KEYCODE_DPAD_CENTER;
    public static final long PRESSED_DURATION = 1000;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static BadCaseCollector sInstance;

    /**
     * True from an accepted key down until its release, so a second down without an up is ignored.
     */
    private boolean mIsKeyDown;
    /**
     * Set by the entry runnable during the current press, and read and cleared by onKeyUp to tell
     * whether this release ended a long press.
     */
    private boolean mIsCollectEntered;
    private final WeakRefHolder<View> mContentViewRef = new WeakRefHolder<>();
    private String mFeedbackText;
    private String mSpeechText;
    /**
     * Set once the voice window shows any result. It is reset only by onShowVoiceWindow, so a long
     * press is accepted only after a result appears in the current session.
     */
    private boolean mIsResultShowed;

    private final WeakRefHolder<BadCaseCollectWindow> mBadCaseWindowRef = new WeakRefHolder<>();

    private BadCaseCollector() {
    }

    public static BadCaseCollector getInstance() {
        if (sInstance == null) {
            synchronized (BadCaseCollector.class) {
                if (sInstance == null) {
                    sInstance = new BadCaseCollector();
                }
            }
        }
        return sInstance;
    }

    /**
     * Runs PRESSED_DURATION after an accepted key down unless onKeyUp cancels it first.
     */
    private Runnable mEnterBadCaseCollectRunnable = new Runnable() {
        @Override
        public void run() {
            ALog.i(TAG, "start collect BadCase");
            mIsCollectEntered = true;
            VoiceWindowManager.getInstance().hide();
            TTSUtils.cancelCurrentTTS();
            BadCaseCollectWindow badCaseWindow = new BadCaseCollectWindow(AppContext.get());
            badCaseWindow.setListener(mBadCaseWindowListener);
            mBadCaseWindowRef.hold(badCaseWindow);
            // getAndClear consumes the saved view, so a later entry with no new content falls back
            // to the feedback text.
            View contentView = mContentViewRef.getAndClear();
            if (contentView != null) {
                badCaseWindow.show(mSpeechText, DrawingCacheWindow.getCapture(contentView));
            } else {
                badCaseWindow.show(mSpeechText, mFeedbackText);
            }
        }
    };

    /**
     * The voice window listener is registered only while the feedback window is showing. On hide
     * it is removed and the window reference is dropped.
     */
    private IFloatingWindow.IWindowListener mBadCaseWindowListener = new IFloatingWindow.IWindowListener() {
        @Override
        public void onWindowShow() {
            VoiceWindowManager.getInstance().registerListener(mVoiceWindowListener);
        }

        @Override
        public void onWindowHide() {
            VoiceWindowManager.getInstance().unregisterListener(mVoiceWindowListener);
            mBadCaseWindowRef.clear();
        }
    };

    private VoiceWindowManager.IVoiceWindowListener mVoiceWindowListener = new VoiceWindowManager.IVoiceWindowListener() {
        @Override
        public void onWindowShow() {
            // The voice window coming back closes the feedback window; getAndClear stops a later
            // lookup from finding it.
            BadCaseCollectWindow badCaseWindow = mBadCaseWindowRef.getAndClear();
            if (badCaseWindow != null) {
                badCaseWindow.hide();
            }
        }

        @Override
        public void onWindowHide() {
        }
    };

    /**
     * Always returns false, so the down event is never consumed. It only arms the delayed entry
     * when no press is active, a result is shown and the remote config enables collection.
     */
    private boolean onKeyDown() {
        if (mIsKeyDown) {
            return false;
        }
        if (!mIsResultShowed) {
            return false;
        }
        if (!BadCaseCollectorConfig.getData().enable) {
            return false;
        }
        ALog.i(TAG, "onKeyDown");
        mIsKeyDown = true;
        mIsCollectEntered = false;
        SimpleThrottle.onEvent(mEnterBadCaseCollectRunnable, PRESSED_DURATION);
        return false;
    }

    /**
     * Also called from onHideVoiceWindow and onCloseSearchMidPage to cancel a pending entry. There
     * the return value is ignored.
     */
    private boolean onKeyUp() {
        if (!mIsKeyDown) {
            return false;
        }
        ALog.i(TAG, "onKeyUp");
        mIsKeyDown = false;
        SimpleThrottle.cancelEvent(mEnterBadCaseCollectRunnable);
        if (mIsCollectEntered) {
            mIsCollectEntered = false;
            // Returning true tells dispatchKeyEvent's caller that this release ended a long press
            // that opened the window; a short press returns false.
            return true;
        }
        return false;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == TRIGGER_KEYCODE) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Auto-repeat downs are skipped, so holding the key arms the entry only once.
                if (event.getRepeatCount() == 0) {
                    return BadCaseCollector.this.onKeyDown();
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                return BadCaseCollector.this.onKeyUp();
            }
        }
        return false;
    }

    public String getFeedback() {
        return mFeedbackText;
    }

    /**
     * True when the voice window show count is a multiple of frequencyOfTip. For example, with 3
     * the counts 3, 6 and 9 return true. A value of 0 or less turns the tip off and also avoids a
     * modulo by zero.
     */
    public boolean needShowCollectTip() {
        BadCaseCollectorConfig config = BadCaseCollectorConfig.getData();
        if (config.enable && config.frequencyOfTip > 0) {
            long showTimes = AgentPreferences.getInstance(AppContext.get()).getShowVoiceWindowTimes();
            if (showTimes % config.frequencyOfTip == 0) {
                ALog.i(TAG, "needShowBadCaseTip");
                return true;
            }
        }
        return false;
    }

    public void onBadCaseAsrFeedback() {
        VoiceSessionLogger.reportLastSessionToEvent("voice_badcase_feedback_asr");
        VoiceSessionLogger.dtReportLastSessionToEvent("ott_voice_badcase_feedback_asr");
    }

    public void onBadCaseExecuteFeedback() {
        VoiceSessionLogger.reportLastSessionToEvent("voice_badcase_feedback_execute");
        VoiceSessionLogger.dtReportLastSessionToEvent("ott_voice_badcase_feedback_execute");
    }

    public void onBadCaseWindowShow() {
        VoiceSessionLogger.reportLastSessionToEvent("voice_badcase_feedback_show");
        VoiceSessionLogger.dtReportLastSessionToEvent("ott_voice_badcase_feedback_show");
    }

    public void onCloseSearchMidPage() {
        ALog.d(TAG, "onCloseSearchMidPage");
        onKeyUp();
    }

    /**
     * Cancels a pending long press and drops the saved view, so it is never captured after the
     * voice window is gone.
     */
    public void onHideVoiceWindow() {
        ALog.d(TAG, "onHideVoiceWindow");
        onKeyUp();
        mContentViewRef.clear();
    }

    public void onOpenSearchMidPage() {
        ALog.d(TAG, "onOpenSearchMidPage");
        mIsResultShowed = true;
    }

    public void onShowCustomContent(View view) {
        ALog.d(TAG, "onShowCustomContent");
        mIsResultShowed = true;
        mContentViewRef.hold(view);
    }

    public void onShowFeedback(String feedback) {
        ALog.d(TAG, "onShowFeedback");
        mIsResultShowed = true;
        mFeedbackText = feedback;
    }

    /**
     * Only speech that comes with isVoiceStart is kept; other calls leave the stored text as it
     * was.
     */
    public void onShowSpeech(String speech, boolean isVoiceStart) {
        if (isVoiceStart) {
            ALog.d(TAG, "onShowSpeech");
            mSpeechText = speech;
        }
    }

    /**
     * Clears the previous session's speech, feedback and view, and counts this show for
     * needShowCollectTip.
     */
    public void onShowVoiceWindow() {
        ALog.d(TAG, "onShowVoiceWindow");
        mIsResultShowed = false;
        mSpeechText = null;
        mFeedbackText = null;
        mContentViewRef.clear();
        AgentPreferences.getInstance(AppContext.get()).addShowVoiceWindowTimes();
    }
}
