/*
 * Holds one evaluation sample. It has the input text and audio name read from a sample-set file,
 * the expected service and operation, and the values the runner fills in while the sample runs:
 * start time, voice id, recognized text and execution outcome. Gson maps the fields by their
 * serialized names, and toString reuses Gson for logging.
 */
package com.lanvenex.tvagent.voice.debug.autotest.model;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.JSON;

/**
 * 评测样本
 */
public class Sample {

    /**
     * The txt parser sets this to the audio name from the second tab column. In far-field sets a
     * blank or repeated name keeps the previous row's name.
     */
    @SerializedName("name")
    public String name;

    @SerializedName("text")
    public String text;

    //遥控器操作
    @SerializedName("scenePage")
    public String scenePage;

    /**
     * Set by the runner when the sample starts; it becomes the time column of the result row.
     */
    @SerializedName("time")
    public String time;

    //音频id（uniq_id）
    @SerializedName("voiceId")
    public String voiceId;

    //实际识别结果
    @SerializedName("result")
    public String result;

    //携带的audio是否需要变化
    @SerializedName("changeAudio")
    public boolean changeAudio;

    //如果未识别则没有该结果,否则返回VoiceExecuteResult
    @SerializedName("exeResult")
    public String exeResult;

    //如果未识别则没有该结果
    @SerializedName("exeResultMsg")
    public String exeResultMsg;

    //实际识别中指派
    @SerializedName("itService")
    public String itService;

    //期望指派
    @SerializedName("rightService")
    public String rightService;

    //实际识别指派内容
    @SerializedName("itOperation")
    public String itOperation;

    //期望指派内容
    @SerializedName("rightOperation")
    public String rightOperation;

    @SerializedName("path")
    public String path;

    @Override
    public String toString() {
        return JSON.GSON().toJson(this);
    }
}
