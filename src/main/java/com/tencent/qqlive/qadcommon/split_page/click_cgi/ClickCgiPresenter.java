/*
 * Sends a GET request to a click-monitoring CGI and turns the reply into a ClickCGIResponse for a
 * ClickCgiListener. The host calls onAttach first, and parseResponse reports nothing unless the
 * attached context is still alive when the reply arrives. Each new request cancels the one tracked
 * in mRequestId, so at most one is followed at a time. When the caller's append-params map carries
 * an "__ISINSTALL__" value and a package name is given, an install-state parameter is added to the
 * returned landing URL.
 */
package com.tencent.qqlive.qadcommon.split_page.click_cgi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * 请求点击监控的cgi
 */
public class ClickCgiPresenter {

    private static final String TAG = "ClickCgiPresenter";

    private WeakReference<Context> mContextRef;

    /**
     * -1 means no request has been sent yet. Otherwise it holds the id returned by the service
     * handler, which is used later to cancel that request.
     */
    private int mRequestId = -1;

    public void onAttach(Context context) {
        mContextRef = new WeakReference<>(context);
    }

    public void onDetach() {
        mContextRef = null;
    }

    /**
     * 请求点击上报cgi
     */
    public void requestSpaAdClickCGI(String cgiUrl, final String packageName,
                                     final Map<String, String> dstLinkUrlAppendParams,
                                     final ClickCgiListener listener) {
        QAdLog.i(TAG, "RequestSpaAdClickCGI , do request, url = " + cgiUrl);
        // Cancels the previous request before a new one is sent, so an older reply cannot reach
        // its listener after a newer request has been made.
        QADUtilsConfig.getServiceHandler().cancelRequest(mRequestId);
        mRequestId = QADUtilsConfig.getServiceHandler().sendGetRequest(cgiUrl, null,
                new IQADHttpRequestTaskListener() {
                    @Override
                    public void onFinish(int errCode, Map<String, String> headerFields, byte[] body) {
                        // The callback receives only the HTTP errCode and body. The package name,
                        // params and listener are captured from this call.
                        parseResponse(errCode, body, packageName, dstLinkUrlAppendParams, listener);
                    }
                });
    }

    public void cancelRequest() {
        if (mRequestId != -1) {
            QADUtilsConfig.getServiceHandler().cancelRequest(mRequestId);
        }
    }

    /**
     * 解析cgi请求返回的response
     */
    private void parseResponse(int errCode, byte[] body, String packageName,
                               Map<String, String> dstLinkUrlAppendParams, ClickCgiListener listener) {

        // When the presenter was detached, or the context has been collected, the listener is
        // never called for this reply.
        if (mContextRef == null || mContextRef.get() == null) {
            return;
        }

        ClickCGIResponse splitClickResponse = new ClickCGIResponse();
        // Starts as ERROR_HTTP_REQUEST_FAILED (-10001). That value is kept when the HTTP errCode
        // is anything other than 0.
        splitClickResponse.setErrCode(ClickCGIResponse.ERROR_HTTP_REQUEST_FAILED);
        splitClickResponse.setHttpRetCode(errCode);
        if (errCode == ClickCGIResponse.HTTP_REQUEST_OK) {
            try {
                // A null body throws here. The catch below then turns it into a parse failure.
                String jstr = new String(body, "UTF-8");
                //如果返回为null，或者长度为0是错误的。
                if (!TextUtils.isEmpty(jstr)) {
                    JSONObject jo = new JSONObject(jstr);
                    splitClickResponse.setCgiRetCode(jo.optInt("ret"));
                    JSONObject dataJson = jo.optJSONObject("data");
                    if (dataJson != null) {
                        String destUrl = dataJson.optString("dstlink");
                        // Example: params {"__ISINSTALL__": "x"} with packageName "a.b" passes the
                        // check, so the install parameter is appended to dstlink. An empty
                        // packageName skips this step.
                        if (checkIntellectJump(dstLinkUrlAppendParams, packageName)) {
                            QAdLog.d("京东智能跳转 ", destUrl);
                            String serviceParam = QAdUrlUtil.getKey(dstLinkUrlAppendParams, "__ISINSTALL__");
                            destUrl = QAdUrlUtil.appendIsInstalledParam(serviceParam, destUrl, packageName);
                            QAdLog.d("京东智能跳转 ", destUrl);
                        }
                        String clickId = dataJson.optString("clickid");
                        splitClickResponse.setTargetUrl(destUrl);
                        splitClickResponse.setClickId(clickId);
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                QAdLog.i(TAG, throwable.getMessage());
                // After any exception the response is replaced with a fresh one. Its httpRetCode
                // and cgiRetCode read 0 and its targetUrl is null, so the line below sets -10002.
                splitClickResponse = new ClickCGIResponse();
            }
            // Success is judged only by the URL. For example, {"ret":0} with no "data", or "data"
            // without "dstlink" (optString gives ""), yields ERROR_HTTP_RESPONSE_PARSE_FAILED even
            // though the ret code was read.
            splitClickResponse.setErrCode(TextUtils.isEmpty(splitClickResponse.getTargetUrl()) ?
                    ClickCGIResponse.ERROR_HTTP_RESPONSE_PARSE_FAILED : ClickCGIResponse.HTTP_REQUEST_OK);
        }
        // The listener is called on both the success path and the failure path, but not when the
        // early return above was taken.
        if (listener != null) {
            listener.onFinish(splitClickResponse);
        }
    }

    /**
     * 检测是否需要拼接是否安装参数
     */
    public static boolean checkIntellectJump(Map<String, String> dstLinkUrlAppendParams, String packageName) {
        // All three must hold: a non-null map, a non-empty "__ISINSTALL__" value from that map,
        // and a non-empty package name.
        return dstLinkUrlAppendParams != null
                && !TextUtils.isEmpty(QAdUrlUtil.getKey(dstLinkUrlAppendParams, "__ISINSTALL__"))
                && !TextUtils.isEmpty(packageName);
    }

    public interface ClickCgiListener {
        void onFinish(@NonNull ClickCGIResponse response);
    }

}
