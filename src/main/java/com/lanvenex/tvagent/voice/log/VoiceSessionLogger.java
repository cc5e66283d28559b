/*
 * Records one voice interaction at a time in static fields, from key press through speech
 * detection, recognition, NLU and command execution, and sends each finished session to
 * statistics. logVoiceKeyPressed ends any unfinished session, creates a new VoiceSession, starts a
 * frame rate monitor for it and makes it both the current and the last session. The other log
 * methods write into the current session and do nothing when none is active. Cancellation,
 * execution or a failed result end the session through toggleReportAndReset, while a successful
 * result leaves it open under a 30 second fallback. Durations come from the elapsed-realtime clock
 * and absolute timestamps from the wall clock.
 */
package com.lanvenex.tvagent.voice.log;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.time.TimeFormatter;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.tvagent.blockdetect.FrameRateMonitor;
import com.lanvenex.tvagent.blockdetect.FrameRateMonitorFactory;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.stat.StatProperties;
import com.lanvenex.tvagent.stat.StatUtil;
import com.lanvenex.tvagent.vendor.VendorConfig;
import com.lanvenex.tvagent.voice.debug.VoiceDebugInfoPrinter;
import com.lanvenex.tvagent.voice.recognizer.PlatformPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

/**
 * 记录语音的一个SESSION,包括：
 * <pre>
 *  -按键时间，名单上报、是否使用VAD、使用的语音引擎，语音云端packetseq，语音云端结果，直达客户端结果</pre>
 */

public class VoiceSessionLogger {
    public static final String TAG = "VoiceSessionLogger";
    private static final boolean DEBUG = DebugConfig.DEBUG;

    /**
     * Wall-clock time, used for the session timestamp, the start event and the ASR and NLP end
     * marks, so differences between these values can be skewed by system time changes.
     */
    private static long currentTimestamp() {
        return System.currentTimeMillis();
    }

    private static long currentMeasureTime() {
        // currentTimeMillis会受系统时间调整的影响，带来计算误差，这种情况下使用SystemClock.elapsedRealtime()更准确
        return SystemClock.elapsedRealtime();
    }

    /**
     * Session that receives log calls; toggleReportAndReset sets it to null, after which every log
     * method returns without effect.
     */
    private static volatile VoiceSession sCurrentSession = null;
    /**
     * Last started session; the shown code never clears it, so the getters and event reports keep
     * working after the session has ended.
     */
    private static volatile VoiceSession sLastSession = null;
    /**
     * Package opened by logPackageStart and not yet closed; logPackageEnd takes and clears it, so
     * each start is matched with at most one end.
     */
    private static volatile VoiceSession.VoicePackage sCurrentPackage = null;

    public static String getCurrentVoiceId() {
        // Reads the last session rather than the current one, so the ID stays available after the
        // session is reported; returns an empty string before any session has started.
        return sLastSession != null ? sLastSession.voiceId : "";
    }

    public static String getLastVoiceId() {
        // Returns the ID of the session before the last one, which is copied into preVoiceId at
        // key press.
        return sLastSession != null ? sLastSession.preVoiceId : "";
    }

    public static VoiceSession getLastSession() {
        return sLastSession;
    }


    public static String getLastNlpReportInfo() {
        return sLastSession != null ? sLastSession.nlpReportInfo : "";
    }

/**
 * 按键
 * @param appPackageName 用于上报的app Package
 */
    public static void logVoiceKeyPressed(String appPackageName, long keyDownUtpTime) {
        // 结束可能尚未结束的上一次会话
        makeSureSessionEnd();
        // vtime is the absolute start time for reports, while pressedStartTime is the
        // elapsed-clock base that all relative durations of the session subtract.
        long vtime = currentTimestamp();
        VoiceSession s = new VoiceSession();
        s.appId = TVAgentHelper.getAppId();
        s.timestamp = vtime;
        s.pressedStartTime = currentMeasureTime();
        s.appPackageName = appPackageName;
        long currentTime = SystemClock.uptimeMillis();
        // The key-down time must be on the uptime clock for this difference to mean anything; for
        // example, key down at 5000 and now 5040 gives an eventDelay of 40 ms.
        s.eventDelay = currentTime - keyDownUtpTime;
        LowFpsListener listener = new LowFpsListener(s);
        // The listener adds low frame rate periods into this session's lowFpsTime; the monitor is
        // stopped at key release and again when the session is reset.
        s.fpsMonitor = FrameRateMonitorFactory.create(listener, LOW_FPS_THRESHOLD).start();
        // preVoiceId must be read before sLastSession is replaced two lines below, otherwise the
        // session would point at itself.
        if (sLastSession != null) {
            s.preVoiceId = sLastSession.voiceId;
        }
        sCurrentSession = s;
        sLastSession = s;
        reportStartLog(vtime);
        VoiceDebugInfoPrinter.getInstance(AppContext.get()).print(new StringBuilder().append("\n[").append(TimeFormatter.currentFull()).append("] 开始语音").toString());
    }

    /**
     * 替换掉可能存在的PageId
     */
    public static void logVoicePageUpdated(String page) {
        if (sCurrentSession == null) {
            return;
        }
        sCurrentSession.page = page;
    }

/**
 * 更新语音的唯一ID
 */
public static void logVoiceIdUpdated(String voiceId) {
    if (sCurrentSession == null) {
        return;
    }
    sCurrentSession.voiceSdk = PlatformPolicy.getUsingVoiceSDK();
    sCurrentSession.voiceId = voiceId;
}

    /**
     * 记录语音UI的显示时间
     */
    public static void logVoiceUiShowed() {
        if (sCurrentSession == null) {
            return;
        }
        // A showDelay of zero means not yet recorded, so only the first UI show after the press is
        // measured.
        if (sCurrentSession.showDelay == 0) {
            sCurrentSession.showDelay = currentMeasureTime() - sCurrentSession.pressedStartTime;
        }
    }

/**
 * 记录检测到语音的时间
 */
public static void logVoiceDetected() {
    if (sCurrentSession == null) {
        return;
    }
    // Offset of speech start from the press; later ASR and first-text timings subtract it so they
    // count from when speech began. Each call overwrites it.
    sCurrentSession.voiceDetectedTime = currentMeasureTime() - sCurrentSession.pressedStartTime;
    printDebugInfo(sCurrentSession, "VAD Start，与开始语音间隔：" + sCurrentSession.voiceDetectedTime + "ms");
}

    /**
     * VAD 检测到语音的截止时间
     */
    public static void logVoiceDetectedEnd() {
        if (sCurrentSession == null) {
            return;
        }
        long vadEndTime = currentMeasureTime();
        // Time from speech start to VAD end; for example, press at 0, detection at 300 and end at
        // 2300 gives 2000 ms. Without a prior logVoiceDetected the offset is 0 and this is time
        // since the press.
        long vadTime = vadEndTime - sCurrentSession.pressedStartTime - sCurrentSession.voiceDetectedTime;
        printDebugInfo(sCurrentSession, "VAD End，VAD语音时长：" + vadTime + "ms");
    }
/**
 * 按键释放
 */
public static void logVoiceKeyReleased() {
    if (sCurrentSession == null) {
        return;
    }
    // Frame rate is only watched while the key is held; toggleReportAndReset stops the monitor
    // again, so both calls can happen.
    FrameRateMonitor fpsMonitor = sCurrentSession.fpsMonitor;
    if (fpsMonitor != null) {
        fpsMonitor.stop();
    }
    // A non-zero pressedEndTime also tells logVoiceResult that the release has already been
    // logged.
    sCurrentSession.pressedEndTime = currentMeasureTime();
    sCurrentSession.pressedDuration = sCurrentSession.pressedEndTime - sCurrentSession.pressedStartTime;
    printDebugInfo(sCurrentSession, "结束语音");
}

    /**
     * ASR开始识别
     */
    public static void logAsrStartTime() {
        if (sCurrentSession == null) {
            return;
        }
        sCurrentSession.asrStartTime = currentTimestamp();
    }

/**
 * ASR结束（这个不一定表示收到了结果，只表示从本地角度看来ASR已经结束，比如说后面还会有NLP）
 */
public static void logAsrEndTime() {
    if (sCurrentSession == null) {
        return;
    }
    // Only the first call records asrEndTime; the printed ASR time is recomputed on each call from
    // the elapsed clock, counted from speech start.
    if (sCurrentSession.asrEndTime == 0) {
        sCurrentSession.asrEndTime = currentTimestamp();
    }
    long vtime = currentMeasureTime();
    long asrTime = vtime - sCurrentSession.pressedStartTime - sCurrentSession.voiceDetectedTime;
    printDebugInfo(sCurrentSession, new StringBuilder("ASR完成，ASR耗时：")
            .append(asrTime)
            .append("ms").toString());
}

    /**
     * NLP结束
     */
    public static void logNlpEndTime() {
        VoiceSession s = sCurrentSession;
        if (s == null) {
            return;
        }
        s.nlpEndTime = currentTimestamp();
        // The NLP time is a wall-clock difference to asrEndTime; if logAsrEndTime was never
        // called, asrEndTime is 0 and the printed value is the raw timestamp.
        printDebugInfo(s, "NLP完成，NLP耗时：" + (s.nlpEndTime - s.asrEndTime) + "ms");
    }

    /**
     * 获取到第一个字时间
     *
     * @param text
     */
    public static void logVoiceText(String text) {
        if (sCurrentSession == null) {
            return;
        }
        long vtime = currentMeasureTime();
        // firstTextTime is set once, from the first text that is not empty or whitespace only,
        // measured from speech start; the text itself is overwritten so the session keeps the
        // latest result.
        if (sCurrentSession.firstTextTime == 0 && !TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
            sCurrentSession.firstTextTime = vtime - sCurrentSession.pressedStartTime - sCurrentSession.voiceDetectedTime;
            printDebugInfo(sCurrentSession, "ASR首字，首字耗时：" + sCurrentSession.firstTextTime + "ms");
        }
        sCurrentSession.text = text;
        printDebugInfo(sCurrentSession, "ASR文本：" + text);
    }

    /**
     * 设置引擎
     *
     * @param recognizer
     */
    public static void logRecognizer(String recognizer) {
        if (sCurrentSession == null) {
            return;
        }
        sCurrentSession.recognizer = recognizer;
    }

    /**
     * 发送一个包，开始计时
     *
     * @param size
     */
    public static void logPackageStart(int size) {
        if (sCurrentSession == null) {
            return;
        }
        VoiceSession.VoicePackage p = new VoiceSession.VoicePackage();
        p.startTime = currentMeasureTime();
        p.size = size;
        // The sequence number is the count of packages already closed, giving 0, 1, 2; a package
        // started but never closed is not added, so the next one reuses its number.
        p.seqNum = getNextPackageSeqNum();
        long prevStartTime = getPrevPackageStartTime();
        // With no closed package yet, the interval is measured from the key press; for example,
        // press at 1000 and first package at 1200 gives 200, and a second package at 1500 gives
        // 300.
        if (prevStartTime <= 0) {
            prevStartTime = sCurrentSession.pressedStartTime;
        }
        p.interval = p.startTime - prevStartTime;
        sCurrentPackage = p;
    }

/**
 * 发送一个包，结束计时
 *
 * @param isEnd
 */
public static void logPackageEnd(String encoded, boolean isEnd) {
    // The pending package is taken and cleared before the null checks, so a leftover package is
    // never paired with a later end call.
    VoiceSession s = sCurrentSession;
    VoiceSession.VoicePackage p = sCurrentPackage;
    sCurrentPackage = null;
    if (s == null) {
        return;
    }
    if (p == null) {
        return;
    }
    long endTime = currentMeasureTime();
    p.endTime = endTime;
    p.duration = endTime - p.startTime;
    p.text = encoded;
    p.isEnd = isEnd ? 1 : 0;
    if (s.voicePackages == null) {
        s.voicePackages = new ArrayList<>();
    }
    s.totalSize += p.size;
    s.voicePackages.add(p);
    // Package text can also set firstTextTime when logVoiceText has not yet done so, using the
    // same speech-start base.
    if (s.firstTextTime == 0 && !TextUtils.isEmpty(encoded)
            && !TextUtils.isEmpty(encoded.trim())) {
        s.firstTextTime = endTime - s.pressedStartTime - s.voiceDetectedTime;
    }
    // The end package's duration is kept as epTime; other packages add to apTotalTime, and apTime
    // is that total divided by the package count, for example 100 and 140 ms over two packages
    // gives 120.
    if (isEnd) {
        s.epTime = p.duration;
    } else {
        s.apTotalTime += p.duration;
        s.apTime = s.apTotalTime / s.voicePackages.size();
    }
    p.dump();
}

    /**
     * 取消语音
     */
    public static void logVoiceCancelled() {
        VoiceSession s = sCurrentSession;
        if (s == null) {
            return;
        }
        // Cancellation sets overallEndTime but not overallDuration, then resets; the debug print
        // uses the local reference because the current session is already null.
        s.isCancelled = 1;
        s.overallEndTime = currentMeasureTime();
        toggleReportAndReset();
        printDebugInfo(s, "取消语音");
    }

    /**
     * 回退配置
     *
     * @param rollbackEcho
     */
    public static void logRollbackEcho(int rollbackEcho) {
        if (sCurrentSession == null) {
            return;
        }
        sCurrentSession.rollbackEcho = rollbackEcho;
    }

    /**
     * 标记是否门户语音的传输方式
     *
     * @param transferType
     */
    public static void logTransferType(int transferType) {
        if (sCurrentSession == null) {
            return;
        }
        sCurrentSession.transferType = transferType;
    }

    public static void logUsingChunk(boolean trueIfUsingChunk) {
        if (sCurrentSession == null) {
            return;
        }
        sCurrentSession.usingChunked = trueIfUsingChunk ? 1 : 0;
        // This overwrites transferType as well, so whichever of logUsingChunk and logTransferType
        // runs last decides the stored value.
        sCurrentSession.transferType = trueIfUsingChunk ? TRANSFER_TYPE_HTTP_CHUNK : TRANSFER_TYPE_HTTP_ECHO;
    }

    /**
     * 记录语音的处理是否使用VAD
     *
     * @param trueIfUsingVad
     */
    public static void logUsingVad(boolean trueIfUsingVad) {
        if (sCurrentSession == null) {
            return;
        }
        sCurrentSession.usingVad = trueIfUsingVad ? 1 : 0;
    }

    /**
     * 执行
     *
     * @param code
     * @param answer
     * @param service
     * @param operation
     */
    public static void logVoiceExecuted(int code, String answer, String service, String operation) {
        VoiceSession s = sCurrentSession;
        if (s == null) {
            return;
        }
        s.exeResult = code;
        s.exeResultMsg = answer;
        s.itService = service;
        s.itOperation = operation;
        // The session is reported and cleared before the negative-code error report, which only
        // needs the local values.
        toggleReportAndReset();
        if (code < 0) {
            StatUtil.reportEagleEye(AppContext.get(), 4, "VoiceExecute",
                    2, code, answer + " [" + service + ":" + operation + "]");
        }
        printDebugInfo(s, "语音命令执行完成：" + answer + " [" + service + ":" + operation + "]");
    }



    /**
     * 语音结果
     *
     * @param success
     * @param errcode
     * @param errmsg
     */
    public static void logVoiceResult(boolean success, int errcode, String errmsg) {
        VoiceSession s = sCurrentSession;
        if (s == null) {
            return;
        }
        // If the release was never logged, it is logged now so the monitor stops and
        // pressedDuration is set.
        if (s.pressedEndTime == 0) {
            logVoiceKeyReleased();
        }
        // overallDuration runs from key press to result on the elapsed clock.
        long endTime = s.overallEndTime = currentMeasureTime();
        s.overallDuration = endTime - s.pressedStartTime;
        s.success = success ? 1 : 0;
        s.errorCode = errcode;
        s.errorMsg = errmsg;
        // A failure ends the session here; a success leaves it current so later execution and NLU
        // calls can still be recorded in it.
        if (!success) {
            toggleReportAndReset();
            StatUtil.reportEagleEye(AppContext.get(), 4, "VoiceResult",
                    1, errcode, errmsg);
        } else {
            // 30秒内会话仍未结束则强制结束
            SimpleThrottle.onEvent(sMakeSureSessionEndRunnable, 30 * 1000);
        }
        if (success) {
            printDebugInfo(s, "语音成功");
        } else {
            printDebugInfo(s, "语音错误：" + errmsg);
        }
    }

    /**
     * Kept in one field so the same Runnable instance is passed to both onEvent and cancelEvent.
     */
    private static final Runnable sMakeSureSessionEndRunnable = VoiceSessionLogger::makeSureSessionEnd;

    /**
     * 保证session marked finished
     */
    public static void makeSureSessionEnd() {
        VoiceSession s = sCurrentSession;
        if (s != null) {
            // When no result has been logged yet, one is recorded as a success with code 3, which
            // sets overallEndTime and schedules the fallback.
            if (s.overallEndTime == 0) { // mark session finished
                logVoiceResult(true, 3, "voice not finish");
            }
            // 调用VoiceExecuteResult.onExecuted，以便去掉挂起。此处的mark操作可能已经执行过，所以再次调用也没有副作用
            VoiceExecuteResult.onExecuted(s.voiceId, 0, "not execute");
        }
    }

    /**
     * 在调试信息允许显示时，打印带有会话相对耗时前缀的调试信息
     */
    private static void printDebugInfo(VoiceSession session, String info) {
        Context context = AppContext.get();
        if (!VoiceDebugInfoPrinter.getInstance(context).isAllowVoiceDebugInfoShow()) {
            return;
        }
        // The prefix is milliseconds since the press, zero-padded to four digits, e.g. 85 ms
        // becomes "[0085] "; values over 9999 print more digits.
        String prefix = String.format(Locale.US, "[%04d] ", currentMeasureTime() - session.pressedStartTime);
        VoiceDebugInfoPrinter.getInstance(context).print(prefix + info);
    }

    public static void dtReportLastSessionToEvent(final String subEventType) {
        // The reference is taken at call time, so a key press after this call does not change
        // which session the background task reports.
        final VoiceSession session = sLastSession;
        if (session != null) {
            ThreadPool.doComputation(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> params = StatProperties.fromKVObjectToMap(session);
                    StatUtil.reportDTEvent("ott_voice_tech", subEventType, params);
                }
            });
        }
    }

    public static void reportLastSessionToEvent(final String eventId) {
        final VoiceSession session = sLastSession;
        if (session != null) {
            ThreadPool.doComputation(new Runnable() {
                @Override
                public void run() {
                    StatProperties sessionProperties = StatProperties.fromKVObject(session);
                    StatUtil.reportCustomEvent(eventId, sessionProperties);
                }
            });
        }
    }

    /**
     * Each ended session is sent as two events built from the same properties, on a computation
     * thread.
     */
    private static void reportSessionLog(final VoiceSession session) {
        if (session == null) {
            return;
        }
        ThreadPool.doComputation(new Runnable() {
            @Override
            public void run() {
                StatProperties sessionProperties = StatProperties.fromKVObject(session);
                StatUtil.reportCustomEvent("anypage_smartvoice_session", sessionProperties);
                StatUtil.reportDTEvent("ott_voice_tech", "ott_voice_session", StatProperties.propertiesConvertToMap(sessionProperties));
            }
        });
    }

    /**
     * Unlike the session report, the start event is sent on the caller's thread.
     */
    private static void reportStartLog(final long vtime) {
        Properties prop = new StatProperties();
        prop.put("vtime", vtime);
        StatUtil.reportCustomEvent("anypage_smartvoice_start", prop);
    }

    private static void toggleReportAndReset() {
        // Cancelling the fallback first keeps it from firing on a session that has already been
        // reported.
        SimpleThrottle.cancelEvent(sMakeSureSessionEndRunnable);

        VoiceSession s = sCurrentSession;
        // Clearing the current session before reporting makes repeated calls no-ops and makes log
        // calls arriving afterwards be ignored.
        sCurrentSession = null;
        if (s == null) {
            return;
        }

        s.dump();

        // The monitor may already have been stopped at key release; a null monitor is only logged
        // as an error.
        FrameRateMonitor fpsMonitor = s.fpsMonitor;
        if (fpsMonitor != null) {
            fpsMonitor.stop();
        } else {
            ALog.e(TAG, "fpsMonitor should not be null!");
        }
        reportSessionLog(s);

        report22WanAsrResult(s);
    }

    private static void report22WanAsrResult(VoiceSession s){
        // Writes one fixed-format ASR result line to the platform log only when the vendor
        // configuration asks for it.
        if (VendorConfig.needPrintAsrResultForVendor()) {
            // 为厂商输出ASR结果日志
            final String identifier = "TXTV_ASR";
            // Fields are separated by "|"; service, operation and action are always empty strings
            // in this method.
            String resPattern = "tag:" + identifier + "|cost:%s|code:%s|service:%s|operation:%s|action:%s|text:%s|vid:%s|ts:%s";
            long asrCost = 0;
            int asrResult = 0;
            String serviceName = "";
            String operator = "";
            String action = "";
            String nativeCmd = "";
            String voiceId = "";
            long timestamp = 0L;
            if (s != null) {
                // Time from key release to result, for example 3000 ms overall with 1800 ms
                // pressed gives 1200 ms.
                asrCost = s.overallDuration - s.pressedDuration;// asr耗时
                // The difference goes negative when overallDuration was never set, as for a
                // cancelled session, and is then reported as 0.
                asrCost = asrCost < 0 ? 0L : asrCost; // asrCost不该为负数
                // Reports the execution code for a successful session and the error code
                // otherwise.
                asrResult = s.success == 1 ? s.exeResult : s.errorCode; // 错误码
                nativeCmd = s.text; // asr识别出的文本
                voiceId = s.voiceId;
                timestamp = currentTimestamp();
            }
            String res = String.format(resPattern,
                    asrCost,
                    asrResult,
                    serviceName,
                    operator,
                    action,
                    nativeCmd,
                    voiceId,
                    timestamp);
            Log.i(identifier, res);
        }
    }

    /**
     * Values stored by logRollbackEcho in the session's rollbackEcho field.
     */
    public static final int ROLLBACK_ECHO_DEFAULT = 0;

    /**
     * 回退回显，呼起失败
     */
    public static final int ROLLBACK_ECHO_ERROR = 1;

    public static final int ROLLBACK_ECHO_ROLL = 2;

    public static final int ROLLBACK_ECHO_KEEP = 3;

    public static final int ROLLBACK_ECHO_RESUME = 4;

    /**
     * Joins repeated entries in sugActions and sugResults.
     */
    private static final String SEPARATOR = ";#;";

    /**
     * 普通的http post获取语音指令的响应数据
     */
    public static final int TRANSFER_TYPE_HTTP_ECHO = 0;
    /**
     * 普通的http post获取语音指令的流式响应数据
     */
    public static final int TRANSFER_TYPE_HTTP_CHUNK = 1;
    /**
     * 基于websocket"流式"方式获取语音指令数据
     */
    public static final int TRANSFER_TYPE_WEB_SOCKET = 2;

    /**
     * 帧率低于该门限值认为是低帧率
     */
    private static final int LOW_FPS_THRESHOLD = 20;

    /**
     * 低帧率监听
     */
    private static class LowFpsListener implements FrameRateMonitor.OnLowFpsListener {
        /**
         * Zero means no low frame rate period is open, so an end without a matching start adds
         * nothing.
         */
        private long startTime;
        private VoiceSession session;

        LowFpsListener(VoiceSession session) {
            this.session = session;
        }

        @Override
        public void onLowFpsStart() {
            startTime = VoiceSessionLogger.currentMeasureTime();
        }

        @Override
        public void onLowFpsEnd() {
            if (startTime > 0 && session != null) {
                // Adds each low frame rate period to the session total, so several periods during
                // one press accumulate.
                session.lowFpsTime = session.lowFpsTime + (VoiceSessionLogger.currentMeasureTime() - startTime);
            }
            startTime = 0;
        }
    }

    private static int getNextPackageSeqNum() {
        VoiceSession s = sCurrentSession;
        if (s != null && s.voicePackages != null) {
            // Equal to the number of closed packages, which is why it is read before the new
            // package is added.
            return s.voicePackages.size();
        } else {
            return 0;
        }
    }

    private static long getPrevPackageStartTime() {
        VoiceSession s = sCurrentSession;
        if (s != null && s.voicePackages != null) {
            VoiceSession.VoicePackage prev = null;
            // Returns the start time of the last closed package, or 0 when there is none so that
            // logPackageStart falls back to the press time.
            if (s.voicePackages.size() > 0) {
                prev = s.voicePackages.get(s.voicePackages.size() - 1);
            }
            if (prev != null) {
                return prev.startTime;
            }
        }
        return 0;
    }

    /**
     * 设置NLU match
     */
    public static void logNluMatchFrom(String matchFrom) {
        VoiceSession s = sCurrentSession;
        if (s == null) {
            return;
        }
        s.matchFrom = matchFrom;
    }

    /**
     * 语音sdk的pub端日志
     */
    public static void logNluReportInfo(String nlpReportInfo) {
        VoiceSession s = sCurrentSession;
        if (s == null) {
            return;
        }
        s.nlpReportInfo = nlpReportInfo;
    }

    /**
     * 语音sdk的pub端耗时
     */
    public static void logNluCostTime(long nluTime) {
        VoiceSession s = sCurrentSession;
        if (s == null) {
            return;
        }
        s.nluTime = nluTime;
    }

    /**
     * 推荐搜索命中的位置上报
     */
    public static void logSugActions(int index) {
        VoiceSession s = sCurrentSession;
        if (s == null) {
            return;
        }
        // The first index is stored without a separator and later ones are appended after it, so
        // indexes 2 then 5 give "2;#;5".
        if (TextUtils.isEmpty(s.sugActions)) {
            s.sugActions = "";
        } else {
            s.sugActions = s.sugActions + SEPARATOR;
        }
        s.sugActions += index;
    }

    /**
     * 推荐搜索命中后的推荐词上报
     */
    public static void logSugResults(String action) {
        VoiceSession s = sCurrentSession;
        if (s == null) {
            return;
        }

        // Same joining as logSugActions: the first action alone, then each later one after the
        // separator.
        if (TextUtils.isEmpty(s.sugResults)) {
            s.sugResults = "";
        } else {
            s.sugResults = s.sugResults + SEPARATOR;
        }
        s.sugResults = s.sugResults + action;
    }

    /**
     * 来源 语音SDK或 云端智能服务
     */
    public static void logAgentRunMode(int runMode) {
        VoiceSession s = sCurrentSession;
        if (s == null) {
            return;
        }
        s.runMode = runMode;
    }

    /**
     * 记录调用方式
     */
    public static void logAgentCallMode(int callMode) {
        VoiceSession s = sCurrentSession;
        if (s == null) {
            return;
        }
        s.callMode = callMode;
    }

}
