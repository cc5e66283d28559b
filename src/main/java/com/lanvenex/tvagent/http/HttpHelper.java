/*
 * Static entry points that wrap each kind of request, together with its IResponseCallback, in a
 * task object and pass it to Caller.async. The two request overloads are the shared path into the
 * app engine. One wraps an IResponseCallback in a BaseResponse; the other passes a ready
 * AppResponseHandler straight to getResponseImpl. Every send method is void and only schedules
 * work, so results reach the caller solely through the callback.
 */
package com.lanvenex.tvagent.http;

import com.lanvenex.aiagent.base.net.GlobalManagerProxy;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.util.guid.GuidRequestPacket;
import com.lanvenex.tvagent.voice.tts.TTS;
import com.tencent.qqlive.core.AppResponseHandler;
import com.tencent.qqlive.core.BaseRequestHandler;

import org.json.JSONObject;

/**
 * APP 发起Http请求的帮助类
 */
public class HttpHelper {

    public static final String TAG = "HttpHelper";

    /**
     * 请求json，返回jsonObject
     */
    public static void sendConfigRequest(final String hostName, final IResponseCallback<JSONObject> callback) {
        Caller.async(new ConfigRequestTask(hostName, callback));
    }

    /**
     * 下载TTS语音
     */
    public static void sendTTSRequest(final String hostName,
                                      final String key,
                                      final String text,
                                      final String isPcm,
                                      final int speed,
                                      final IResponseCallback<TTS> callback) {
        Caller.async(new TtsRequestTask(hostName, key, text, isPcm, speed, callback));
    }


    /**
     * 获取ip地址
     */
    public static void sendIPRequest(final IResponseCallback<String> callback) {
        Caller.async(new IpRequestTask(callback));
    }

    /**
     * 获取小微鉴权信息
     */
    public static void sendXiaoWeiLicenseRequest(final IResponseCallback<String> callback) {
        Caller.async(new LicenseRequestTask(callback));
    }

    /**
     * Adapts an IResponseCallback to the engine's handler type by wrapping it in a new
     * BaseResponse on each call. The app engine obtained from GlobalManagerProxy then runs the
     * request.
     */
    public static <T> void request(BaseRequestHandler<T> proxyRequest, IResponseCallback<T> connectCallBack) {
        BaseResponse<T> response = new BaseResponse<T>(connectCallBack);
        GlobalManagerProxy.getAppEngine().getResponseImpl(proxyRequest, response);
    }

    /**
     * For callers that already hold an AppResponseHandler, so no wrapping is done.
     */
    public static <T> void request(BaseRequestHandler<T> proxyRequest, AppResponseHandler<T> reponse) {
        GlobalManagerProxy.getAppEngine().getResponseImpl(proxyRequest, reponse);
    }

    /**
     * 上传语音
     *
     * @param requestId  本次请求ID
     * @param text       请求的文本
     * @param asr        音频asr
     * @param useDeviceId 是否使用设备ID
     * @param callback   网络回调
     */
    public static void sendVoiceRequest(String requestId, byte[] text, byte[] asr, boolean useDeviceId, IResponseCallback<String> callback) {
        Caller.async(new VoiceRequestTask(requestId, text, asr, useDeviceId, callback));
    }

    public static void sendGuidRequest(GuidRequestPacket packet, IResponseCallback<String> callback) {
        Caller.async(new GuidRequestTask(packet, callback));
    }

    /**
     * 发送每日一测采样请求
     */
    public static void sendAutoTestHotSampleRequest(int samplingRate, IResponseCallback<String> callback) {
        Caller.async(new AutoTestHotSampleTask(samplingRate, callback));
    }

    /**
     * 发送每日一测请求
     */
    public static void sendDailyAutoTestRequest(final String content, IResponseCallback<String> callback){
        Caller.async(new DailyAutoTestTask(content, callback));
    }

    public static void sendTinyKeyRequest(final String url, IResponseCallback<TinyURLDTO> callback) {
        Caller.async(new TinyUrlRequestTask(url, callback));
    }

    public static void sendHttpDNSRequest(final String hostname, IResponseCallback<String> callback){
        Caller.async(new DnsRequestTask(hostname, callback));
    }

    public static void sendIotGetDeviceRequest(final String url, IResponseCallback<String> callback){
        // The final copy lets the anonymous Runnable capture the callback. Unlike the other send
        // methods, this one builds its request inline and calls request from inside the runnable.
        final IResponseCallback<String> finalCallback = callback;
        Caller.async(new Runnable() {
            @Override
            public void run() {
                request(new JdIotGetDeviceRequest(url), new BaseResponse<String>(finalCallback));
            }
        });
    }

    public static void sendBindUserRequest(IResponseCallback<String> callback){
        Caller.async(new BindUserListTask(callback));
    }

    public static void sendBindForbiddenUserRequest(Boolean forbidden, IResponseCallback<String> callback){
        Caller.async(new BindUserForbidTask(forbidden, callback));
    }

    public static void sendUnBindUserRequest(String opId, IResponseCallback<String> callback){
        Caller.async(new BindUserDeleteTask(opId, callback));
    }
}
