/*
 * Records the keys pressed after a voice command and reports them as one stat event.
 * startVoiceKeyLog notes the source page, starts recording and queues a report 5000 ms later.
 * saveKey appends timestamped key codes and captures the page the first key lands on. The session
 * ends at the delayed report or at endVoiceKeyLog, and either way reset stops recording until the
 * next start.
 */
package com.lanvenex.tvagent.voice.log;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.utils.AppUtils;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.tvagent.stat.AStat;

public class VoiceOperationSessionLogger {
    private static final String TAG = "VoiceOperationSessionLogger";
    private VoiceOperationSessionLogger() {
    }

    /**
     * Appended as the last entry when endVoiceKeyLog closes a session, marking that it ended by
     * call rather than timeout.
     */
    private final static int VOICE_KEY_PRESSED = -1;
    private static final int REPORT_DEL_TIME = 5000;

    /**
     * Entries are "<millis>:<keycode>" joined by "|", such as "T1:K1|T2:K2", and end with "|T3:-1"
     * when closed by endVoiceKeyLog.
     */
    private static String mkeyRecord = "";
    private static boolean mIsRecording = false;
    private static String mCurActivity ="";
    private static String mCurPackage ="";
    private static String mSrcActivity ="";
    /**
     * Reports only if still recording, so a session already ended by endVoiceKeyLog is not
     * reported twice.
     */
    private static Runnable mDelayReportRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsRecording) {
                reportVoiceKeyLog();
            }
        }
    };


    /**
     * The pending timed report is cancelled first, so each session reports once.
     */
    public static void endVoiceKeyLog() {
        SimpleThrottle.cancelEvent(mDelayReportRunnable);
        if (mIsRecording) {
            saveKey(VOICE_KEY_PRESSED);
            reportVoiceKeyLog();
        }
    }

    private static String getTopActivity() {
        String[] tcl = AppUtils.getRunningTopActivity();
        return tcl[1];
    }

    /**
     * If no key was saved, the page is captured now, so cpage and capp describe where the user was
     * at report time.
     */
    private static void reportVoiceKeyLog() {
        if (TextUtils.isEmpty(mCurActivity)) {
            saveCurPage();
        }
        AStat.create("voice_result_opreation_session")
                .put("vpvcid", VoiceSessionLogger.getLastVoiceId())
                .put("vcid", VoiceSessionLogger.getCurrentVoiceId())
                .put("vt", System.currentTimeMillis())
                .put("vnlpri", VoiceSessionLogger.getLastNlpReportInfo())
                .put("capp", mCurPackage)
                .put("cpage", mCurActivity)
                .put("srcpage", mSrcActivity)
                .put("keyrcd", mkeyRecord)
                .report();
        reset();
    }

    /**
     * mSrcActivity is not cleared here; the next startVoiceKeyLog overwrites it.
     */
    private static void reset() {
        mkeyRecord = "";
        mIsRecording = false;
        mCurActivity = "";
        mCurPackage = "";
    }

    private static void saveCurPage() {
        String[] tcl = AppUtils.getRunningTopActivity();
        mCurActivity = tcl[1];
        mCurPackage = tcl[0];
    }

    /**
     * Keys outside a recording session are dropped. The first key also captures the current
     * package and activity, and each later key adds a "|" separator before its entry.
     */
    public static void saveKey(int key) {
        if (mIsRecording) {
            if (TextUtils.isEmpty(mkeyRecord)) {
                saveCurPage();
            } else {
                mkeyRecord = LogStringUtil.appendTwoStringsToString(new StringBuilder(), mkeyRecord, "|");
            }
            mkeyRecord += (System.currentTimeMillis() + ":" + key);
            LogStringUtil.logAppendedInfo(
                    LogStringUtil.newBuilderWithString("mkeyRecord ="),
                    mkeyRecord,
                    TAG
            );
        }
    }

    /**
     * A restart clears the record and re-arms the 5000 ms report, cancelling any one still
     * pending.
     */
    public static void startVoiceKeyLog() {
        mSrcActivity = getTopActivity();
        mkeyRecord = "";
        mIsRecording = true;
        SimpleThrottle.cancelEvent(mDelayReportRunnable);
        SimpleThrottle.onEvent(mDelayReportRunnable, REPORT_DEL_TIME);
    }
}
