/*
 * Fetches vkeys for a range of clips in batches of up to ten. Each batch is one HTTP request whose
 * parsed response is handed to the parser together with the shared videoInfo, and the outcome is
 * reported to the listener under requestId. setRequestParams must be called before start, and
 * start only runs from the idle state. Each HTTP result comes back through httpCallback into
 * handleSuccess or handleFailure. Transport failures, empty bodies and error 85 with detail code
 * -3 are retried through shouldRetry, and the single retry budget is shared by all batches. cancel
 * only sets a flag, which is checked before sending and before notifying.
 */
package com.tencent.qqlive.tvkplayer.vinfo.vod;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.ITVKHttpProcessor;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.message.PlayerMessage;
import com.tencent.qqlive.tvkplayer.tools.log.Logger2;
import com.tencent.qqlive.tvkplayer.tools.log.LoggerImpl;
import com.tencent.qqlive.tvkplayer.tools.utils.ErrorModuleUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.NetworkUtils2;
import com.tencent.qqlive.tvkplayer.tools.utils.ParseUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.UrlBuilder;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.CGIRequestListener;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.ITVKCGIRequestBase;
import com.tencent.qqlive.tvkplayer.vinfo.common.CGIHttpClient;

import app.util.LogStringUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * vkey请求类
 */
public class VodVkeyRequest implements ITVKCGIRequestBase{
    
    
    // 打印logger
    private final Logger2 logger = new LoggerImpl(null, "");
    // vkey解析器
    @NonNull
    private VodVinfoParser vkeyParser;
    // vinfo 获取到的videoinfo对象
    @NonNull
    private TVKVodVideoInfo videoInfo;
    // cgi请求参数对象
    @NonNull
    private VodRequestConfig requestParams;
    // 请求的状态
    private ITVKCGIRequestBase.RequestState requestState;

    /**
     * Passed back with every listener callback so the receiver can tell which request finished.
     */
    private int requestId;
    // 外部监听器
    @NonNull
    private CGIRequestListener listener;
    // 请求clip数,默认为0clip
    private int firstClipIdx = 0;
    /**
     * Inclusive clip bounds. firstClipIdx and maxEndClipIdx come from setRequestParams, while
     * startClipIdx and endClipIdx describe the batch currently being requested.
     */
    private int maxEndClipIdx = 0;
    private int startClipIdx = 0;
    private int endClipIdx = 0;
    // vkey第一次请求失败后，需要重试2次，总共是3次
    private int retryCount = 1;
    // 是否切换请求地址
    private boolean useFallback = false;
    // vkey请求开始时间
    private long requestStartTime= 0;
    /**
     * Set on every send, so per-attempt cost is measured from it. requestStartTime instead marks
     * the start of the whole run.
     */
    private long cgiStartTime = 0;
    // vkey请求耗时
    private long vkeyCostTime = 0;
    /**
     * Parse duration of the most recent response; it is only stored here.
     */
    private long parseCostTime = 0;
    // 使用上次的key
    private boolean usePreviousKey = true;
    /**
     * 0 means no failure. It is set to 3 when a request that used the previous key fails, and
     * copied into videoInfo on success.
     */
    private int ipv6FailureReason = 0;

    
    /**
     * Routes HTTP results to the handlers below, which run for every attempt, including retries
     * and follow-up batches.
     */
    private ITVKHttpProcessor.ITVKHttpCallback httpCallback = new ITVKHttpProcessor.ITVKHttpCallback() {
        @Override
        public void onFailure(IOException e) {
            VodVkeyRequest.this.handleFailure(e);
        }
        
        @Override
        public void onSuccess(ITVKHttpProcessor.HttpResponse response) {  
            VodVkeyRequest.this.handleSuccess(response);
        }
    };
    
    /**
     * Starts in the idle state; videoInfo stays unset until setRequestParams is called.
     */
    public VodVkeyRequest(int reqId, @NonNull VodRequestConfig config, @NonNull VodVinfoParser vkeyParser, @NonNull CGIRequestListener inMediaInternalEventListener) {
        this.requestId = reqId;
        requestParams = config;
        this.vkeyParser = vkeyParser;
        this.listener = inMediaInternalEventListener;
        requestState = RequestState.STATE_IDLE;
    }

    /**
     * The query string built here is only logged. execute receives the URL and the parameter map
     * separately. The local requestParams map shadows the config field, so the config is reached
     * through this.requestParams.
     */
    private void sendRequest() {
        if (isCanceled()) {
            return;
        }
        cgiStartTime = SystemClock.elapsedRealtime();
        String url = requestParams.getRequestUrl(useFallback, usePreviousKey);
        Map<String, String> requestParams = this.requestParams.getRequestParams(videoInfo, startClipIdx, endClipIdx);
        String urlQuery = new UrlBuilder().setUrl(url).addParams(requestParams).build();
        logger.info(LogStringUtil.newBuilderWithString("VOD CGI: [vkey] request, startClip:").append(startClipIdx).append(", endClip:").append(endClipIdx).append(" url = ").append(urlQuery).toString());
        Map<String, String> headers = this.requestParams.getHeaders();
        CGIHttpClient.getInstance()
                .execute(url, requestParams, headers, httpCallback);
    }

    /**
     * Only the first call finds startClipIdx below firstClipIdx, since startClipIdx starts at 0
     * and firstClipIdx is at least 2. For example, with first 2 and max 25, successive calls give
     * the ranges 2–11, 12–21, then 22–25 after clamping.
     */
    private void advanceClipRange() {
        if (startClipIdx < firstClipIdx) {
            startClipIdx = firstClipIdx;
        } else {
            startClipIdx = endClipIdx + 1;
        }
        endClipIdx = startClipIdx + 10 - 1;
        if (endClipIdx > maxEndClipIdx) {
            endClipIdx = maxEndClipIdx;
        }
    }

    /**
     * Attaches the IPv6 failure reason, if any, and the total vkey time before handing videoInfo
     * to the listener.
     */
    private void notifySuccess() {
        if (isCanceled()) {
            logger.warn("VOD CGI: [vkey][dealOnSuccess] canceled and return");
            return;
        }
        
        if(ipv6FailureReason != 0) {
            videoInfo.setIpv6FailureReason(ipv6FailureReason);
        }
        videoInfo.setVbKeyRequestTime(vkeyCostTime);
        listener.onSuccess(requestId, videoInfo);
    }

    /**
     * retryCount starts at 1, so the primary URL is tried 3 times in total (counts 1→2, 2→3). At 3
     * the fallback is switched on and the count reset to 0, giving 3 more attempts (0→1, 1→2,
     * 2→3). At 3 with the fallback already on, it returns false. The count is never reset after a
     * successful batch.
     */
    private boolean shouldRetry() {
        // 首轮重试用完后，切换请求地址并重新计数
        if (retryCount == 3 && !useFallback) {
            useFallback = !useFallback;
            retryCount = 0;
            
        }
        return retryCount < 3;
    }

    private boolean isCanceled() {
        return (requestState == RequestState.STATE_CANCELED);
    }

    /**
     * Does not abort an HTTP call already in flight; it only makes later callbacks and
     * notifications return early.
     */
    public void cancel() {
        requestState = RequestState.STATE_CANCELED;
        logger.info("VOD CGI: [vkey] canceled");
    }

    /**
     * Decompresses when the headers mark the body as compressed. A null decompression result or
     * any exception leaves the result empty, and handleSuccess retries on an empty result.
     */
    private String getResponseContent(ITVKHttpProcessor.HttpResponse response) {
        String result = "";
        try {
            if (NetworkUtils2.isCompressed(response.mHeaders)) {
                byte[] originBoundData = ParseUtils.decompress(response.mData);
                if(originBoundData != null) {
                    result = new String(originBoundData, Charset.forName("UTF-8"));
                }
            } else {
                result = new String(response.mData, Charset.forName("UTF-8"));
            }
        } catch (Exception e) {
            logger.error(LogStringUtil.appendExceptionString(e, LogStringUtil.newBuilderWithString("VOD CGI: [vkey][onSuccess] getResponseContent has exception:")));
        }
        return result;
    }
    
    // 设置请求参数
    public void setRequestParams(@NonNull TVKVodVideoInfo videoInfo, int startClipIdx, int maxEndClipIdx) {
        this.videoInfo = videoInfo;
        if(startClipIdx < 2) {
            throw new IllegalArgumentException("startClipIdx is invalid");
        }
        if(maxEndClipIdx < startClipIdx) {
            throw new IllegalArgumentException("maxEndClipIdx is invalid");
        }
        this.firstClipIdx = startClipIdx;
        this.maxEndClipIdx = maxEndClipIdx;
    }
    
    /**
     * Also updates vkeyCostTime, measured from requestStartTime, so it covers every batch and
     * retry up to this response. The body is logged in chunks of at most 1024 characters.
     */
    private void logResponseXml(String result) {
        int subStrBegIndex = 0;
        vkeyCostTime = SystemClock.elapsedRealtime() - requestStartTime;
        logger.info(LogStringUtil.appendLongStringToString(LogStringUtil.newBuilderWithString("VOD CGI: [vkey][onSuccess] success time cost:"), vkeyCostTime, " xml:"));
        while(subStrBegIndex < result.length()) {
            int strLen = Math.min(1024, result.length() - subStrBegIndex);
            logger.info(result.substring(subStrBegIndex, subStrBegIndex + strLen));
            subStrBegIndex += strLen;
        }
    }
    
    public void setLogHandler(@NonNull PlayerMessage joggerHandler) {
        logger.setPlayerMessage(joggerHandler);
    }

    /**
     * A second call, or a call after cancel, only logs an error. The first clip range is computed
     * before the first send.
     */
    public void start() {
        if (requestState != RequestState.STATE_IDLE) {
            logger.error("VOD CGI: [vkey] request state is not idle and return");
            return;
        }
        requestState = RequestState.STATE_RUNNING;
        requestStartTime = SystemClock.elapsedRealtime();
        advanceClipRange();
        sendRequest();
    }
    
    /**
     * A vkey counts as valid only when parsing succeeded, error info is present and its error code
     * is 0.
     */
    private boolean isVkeyValid(TVKGetVkeyData vkeyData) {
        return vkeyData.getParseResult() == 0 && vkeyData.getErrorInfo() != null && vkeyData.getErrorInfo().getErrorCode() == 0 ;
    }
    
    /**
     * The previous-key reset runs before the cancel check, so it takes effect even for a canceled
     * request, and later sends ask for a URL without the previous key.
     */
    private void handleFailure(IOException ex) {
        long costTime = SystemClock.elapsedRealtime() - cgiStartTime;
        logger.error(LogStringUtil.newBuilderLongString("VOD CGI: [vkey][onFailure] cost time:", costTime, ", error = ").append(ex.toString()).toString());
        if(requestParams.isPreviousKeyUsed()) {
            // 带上次key的请求失败了，之后不再使用上次的key
            usePreviousKey = false;
            ipv6FailureReason = 3;
            VodRequestManager.getInstance().reset();
        }
        if (isCanceled()) {
            logger.warn("VOD CGI: [vkey][onFailure] canceled and return");
        } else{
            if (shouldRetry()) {
                retryCount++;
                logger.warn(LogStringUtil.newBuilderWithString("VOD CGI: [vkey][onFailure] error and retry, retryCount:").append(retryCount).toString());
                sendRequest();
            } else {
                // The code derived from the exception is offset by 1402000 in notifyFailure.
                int errorCode = com.tencent.qqlive.tvkplayer.vinfo.common.CGIErrorCodeHelper.getErrorCode(ex);
                notifyFailure(errorCode);
            }
        }
        
    }
    
    /**
     * A non-empty body goes on to parsing; an empty one uses the same retry budget as transport
     * failures.
     */
    private void handleSuccess(ITVKHttpProcessor.HttpResponse response) {
        long costTime = SystemClock.elapsedRealtime() - cgiStartTime;
        logger.info(LogStringUtil.concatWithLong("VOD CGI: [vkey] onSuccess. cost time:", costTime));
        if (isCanceled()) {
            logger.warn("VOD CGI: [vkey][onSuccess] canceled and return");
            return;
        }
        
        String result = getResponseContent(response);
        if (!TextUtils.isEmpty(result)) {
            logResponseXml(result);
            handleVkeyXml(result);
        } else {
            if (shouldRetry()) {
                retryCount++;
                logger.warn(LogStringUtil.newBuilderWithString("VOD CGI: [vkey][onSuccess] vinfo is null and retry, retryCount:").append(retryCount).toString());
                sendRequest();
            } else {
                // Reported as 1402000 + 23 = 1402023 when retries are exhausted.
                notifyFailure(23);
            }
        }
    }
    
    /**
     * Parsing succeeded only when the parse result is 0 and error info is present; anything else
     * is reported through notifyFailure with the parse result as the code.
     */
    private void handleVkeyXml(String xmlData) {
        // 解析xml数据
        long beginParseTime = SystemClock.elapsedRealtime();
        TVKGetVkeyData vkeyData = vkeyParser.parseVkey(xmlData, videoInfo);
        parseCostTime = SystemClock.elapsedRealtime() - beginParseTime;
        // 解析成功
        if (vkeyData.getParseResult() == 0 && vkeyData.getErrorInfo() != null) {
            // When retries are exhausted, error 85 falls through to isVkeyValid, which fails
            // because the code is not 0, so it is reported through notifyVkeyError.
            if(isErrorCode85(vkeyData)) {
                if(shouldRetry()) {
                    retryCount++;
                    logger.warn(LogStringUtil.newBuilderWithString("VOD CGI: [vkey][onSuccess] err85 and retry, retryCount:").append(retryCount).toString());
                    sendRequest();
                    return;
                }
            }
            
            if (isVkeyValid(vkeyData)) {
                // 继续请求后续clip的vkey
                if(endClipIdx < maxEndClipIdx) {
                    advanceClipRange();
                    logger.info(LogStringUtil.newBuilderWithString("VOD CGI: [vkey][onSuccess] continue vkey request, startClip:").append(startClipIdx).append(", endClip:").append(endClipIdx).toString());
                    sendRequest();
                } else {
                    notifySuccess();
                }
            } else{
                notifyVkeyError(vkeyData.getErrorInfo());
            }
        } else {
            // This also covers a parse result of 0 with null error info, which is reported as
            // 1402000 + 0.
            logger.error("VOD CGI: [vkey][onSuccess] xml parse error! ");
            notifyFailure(vkeyData.getParseResult());
        }
    }
    
    /**
     * The code is offset by 1402000, so 23 becomes 1402023; the xml of videoInfo is attached as
     * detail info.
     */
    private void notifyFailure(int errorCode) {
        if (isCanceled()) {
            logger.warn("VOD CGI: [vkey][dealOnFail] canceled and return");
        } else {
            TVKError error = new TVKError(ErrorModuleUtil.Module.CGI, 1402000 + errorCode);
            error.addExtraInfo(TVKError.ExtraInfoKey.DETAIL_INFO, videoInfo.getXml());
            listener.onFailure(requestId, error);
        }
    }

    private void notifyVkeyError(VodErrorInfo errorInfo) {
        if (isCanceled()) {
            logger.warn("VOD CGI: [vkey][dealOnFail] canceled and return");
        } else {
            // Server errors are offset by 1300200, so error code 85 becomes 1300285; the detail
            // code is passed along separately.
            int errCode = 1300200 + errorInfo.getErrorCode();
            TVKError error = new TVKError(ErrorModuleUtil.Module.CGI, errCode, errorInfo.getDetailCode());
            error.addExtraInfo(TVKError.ExtraInfoKey.DETAIL_INFO, videoInfo.getXml());
            listener.onFailure(requestId, error);
        }
    }

    /**
     * 错误码85且详细码为-3时，保存错误信息中的数值及当前时间
     */
    private boolean isErrorCode85(TVKGetVkeyData vkey)
    {
        // The values go into static fields of ErrorRetryState shared by every request. updateTime
        // uses elapsedRealtime, the time since boot, not wall-clock time.
        boolean res = (vkey.getParseResult() == 0) && (vkey.getErrorInfo() != null) && (vkey.getErrorInfo().getErrorCode() == 85) && (vkey.getErrorInfo().getDetailCode() == -3);
        if (res) {
            com.tencent.qqlive.tvkplayer.vinfo.retry.ErrorRetryState.retryValue = vkey.getErrorInfo().getRetryValue();
            com.tencent.qqlive.tvkplayer.vinfo.retry.ErrorRetryState.retryExtra = vkey.getErrorInfo().getRetryExtra();
            com.tencent.qqlive.tvkplayer.vinfo.retry.ErrorRetryState.updateTime = SystemClock.elapsedRealtime();
        }
        return res;
    }
}
