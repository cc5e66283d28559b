/*
 * Records one voice interaction as a flat bag of public fields: the app and page context, each
 * received audio packet, VAD, ASR and NLP timings, the execution result and error details. Each
 * serialized field carries a short `@SerializedName` key so that the logged JSON stays compact.
 * Fields marked `transient` hold raw start and end timestamps and a frame-rate monitor; Gson skips
 * these under its default settings. Callers fill the fields in place and then call `dump()`, which
 * turns the object to JSON on a computation thread and logs it under the `VoiceSessionLogger` tag.
 */
package com.lanvenex.tvagent.voice.log;

import app.util.LogStringUtil;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.tvagent.blockdetect.FrameRateMonitor;

import java.util.List;

/**
 * @Description 语音会话记录
 */
class VoiceSession {

    /**
     * Per-packet entry, serialized as an element of the `vpacks` list when the session is dumped;
     * it can also be logged on its own through its own `dump()`.
     */
    public static class VoicePackage {
        @SerializedName("seq")
        public int seqNum;
        @SerializedName("itv")
        public long interval; // 收包时间间隔
        @SerializedName("end")
        public int isEnd; // 是否结束
        @SerializedName("size")
        public int size; // 包大小
        @SerializedName("txt")
        public String text; // 识别文本
        @SerializedName("dur")
        public long duration; // 时长
        /**
         * These two timestamps are transient, so under Gson's default settings only `interval` and
         * `duration` reach the log. Callers must compute those values themselves, because nothing
         * here derives them.
         */
        public transient long startTime; // 开始收包时间
        public transient long endTime; // 结束收包时间

        /**
         * Serialization happens later, inside the pool task, so the JSON reflects field values at
         * that moment rather than at call time. Changes made after calling `dump()` may still
         * appear in the output.
         */
        public void dump() {
            ThreadPool.doComputation(new Runnable() {
                @Override
                public void run() {
                    String toDump = null;
                    try {
                        toDump = JSON.GSON().toJson(VoicePackage.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogStringUtil.logInfoConcat("VoicePackage=", toDump, "VoiceSessionLogger");
                }
            });
        }
    }

    @SerializedName("vapp")
    public String appPackageName; // app包名
    @SerializedName("vappid")
    public String appId; // app id
    @SerializedName("vpg")
    public String page; // 页面标识
    @SerializedName("vt")
    public long timestamp; // 时间戳
    @SerializedName("vcid")
    public String voiceId; // 语音记录id
    @SerializedName("vpvcid")
    public String preVoiceId; // 上一次语音记录id
    @SerializedName("vpacks")
    public List<VoicePackage> voicePackages; // 收到的语音数据包
    // vad
    @SerializedName("vvad")
    public int usingVad; // 是否使用vad
    // asr
    @SerializedName("vvdt")
    public long voiceDetectedTime; // 检测到语音的时间
    @SerializedName("vasrst")
    public long asrStartTime; // asr开始时间
    @SerializedName("vasret")
    public long asrEndTime; // asr结束时间
    // nlp
    @SerializedName("vnlut")
    public long nluTime; // nlu耗时
    @SerializedName("vnlpri")
    public String nlpReportInfo; // nlp上报信息
    @SerializedName("vemsg")
    public String errorMsg; // 错误信息
    @SerializedName("verr")
    public int errorCode; // 错误码
    @SerializedName("vexe")
    public int exeResult; // 执行结果
    @SerializedName("vexem")
    public String exeResultMsg; // 执行结果信息
    @SerializedName("vnlpet")
    public long nlpEndTime; // nlp结束时间
    @SerializedName("vept")
    public long epTime; // ep时间
    // ap
    @SerializedName("vapt")
    public long apTime; // ap时间
    /**
     * Transient, so only `apTime` appears in the serialized output and this value stays in memory.
     */
    public transient long apTotalTime; // ap总时长
    @SerializedName("vlft")
    public long lowFpsTime; // 低帧率时长
    /**
     * A live monitor object rather than data, kept out of JSON by the `transient` modifier;
     * `lowFpsTime` is the serialized figure.
     */
    public transient FrameRateMonitor fpsMonitor; // 帧率监控
    @SerializedName("vcmo")
    public int callMode; // 调用模式
    @SerializedName("vsgr")
    public String sugResults; // 联想结果
    @SerializedName("vsga")
    public String sugActions; // 联想动作
    @SerializedName("vrob")
    public int rollbackEcho;
    @SerializedName("vcanc")
    public int isCancelled; // 是否被取消
    @SerializedName("vrmo")
    public int runMode; // 运行模式
    @SerializedName("vitsv")
    public String itService; // 服务名
    @SerializedName("vitop")
    public String itOperation; // 操作
    @SerializedName("vprst")
    public long pressedDuration; // 按压时长
    /**
     * Press start and end times are transient; only `pressedDuration` is written out, and the
     * caller must set it.
     */
    public transient long pressedStartTime; // 开始按压时间
    public transient long pressedEndTime; // 结束按压时间
    @SerializedName("vchk")
    public int usingChunked; // 数据传输是否是chunked
    @SerializedName("vrcnz")
    public String recognizer; // 当前使用的识别器
    @SerializedName("vsdk")
    public String voiceSdk; // 当前使用的语音sdk
    @SerializedName("vmcf")
    public String matchFrom; // 匹配来源
    @SerializedName("vftt")
    public long firstTextTime; // 首次返回文本时间
    @SerializedName("vtsf")
    public int transferType; // 传输类型
    @SerializedName("vsize")
    public long totalSize; // 数据传输总量
    @SerializedName("vsdl")
    public long showDelay; // 展示延迟
    @SerializedName("vedl")
    public long eventDelay; // 事件延迟
    @SerializedName("vsuc")
    public int success; // 是否成功
    @SerializedName("vdur")
    public long overallDuration; // 整体流程时长
    public transient long overallEndTime; // 整体流程结束时间
    @SerializedName("vtxt")
    public String text; // 文本

    /**
     * Same deferred pattern as `VoicePackage.dump()`, but it serializes the whole session,
     * including every element of `voicePackages`. Any failure logs a null string in place of the
     * JSON.
     */
    public void dump() {
        ThreadPool.doComputation(new Runnable() {
            @Override
            public void run() {
                String toDump = null;
                try {
                    toDump = JSON.GSON().toJson(VoiceSession.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogStringUtil.logInfoConcat("VoiceSession=", toDump, "VoiceSessionLogger");
            }
        });
    }
}
