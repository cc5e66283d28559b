/*
 * Thin static wrappers that forward HTTP GET and POST, JCE and cancel calls to the service handler
 * held by QADUtilsConfig. Each method looks up the handler afresh, so a handler registered later
 * is picked up. Each catches every Throwable and logs only its message. When the handler is null
 * or the call throws, the send methods return -1 and cancelRequest does nothing.
 */
package com.tencent.qqlive.qadutils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

import java.util.HashMap;

public class QAdRequestHelper {
    public static final String TAG = "QAdRequestHelper";
    

    public static int sendGetRequest(String reqUrl, HashMap<String, String> headerMap, IQADHttpRequestTaskListener listener) {
        try {
            // Failures never propagate to the caller; a return of -1 is how the caller learns that
            // the request was not handed over.
            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (serviceHandler != null) {
                return serviceHandler.sendGetRequest(reqUrl, headerMap, listener);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
        return -1;
    }
    
    public static int sendPostRequest(String reqUrl, HashMap<String, String> headerMap, IQADHttpRequestTaskListener listener) {
        try {
            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (serviceHandler != null) {
                return serviceHandler.sendPostRequest(reqUrl, headerMap, listener);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
        return -1;
    }
    
    /**
     * The listener is passed through untouched; how responses reach it is decided by the service
     * handler.
     */
    public static int sendJceRequest(JceStruct jceReq, IQAdProtocolListener listener) {
        try {
            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (serviceHandler != null) {
                return serviceHandler.sendJceRequest(jceReq, listener);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
        return -1;
    }
    
    /**
     * The requestId is forwarded unchanged; with no handler, or on an error, the cancel is
     * silently skipped.
     */
    public static void cancelRequest(int requestId) {
        try {
            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (serviceHandler != null) {
                serviceHandler.cancelRequest(requestId);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }
    
    /**
     * Uses the same -1 fallback as sendJceRequest but calls the handler's no-context variant.
     */
    public static int sendJceRequestNoContext(JceStruct jceReq, IQAdProtocolListener listener) {
        try {
            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (serviceHandler != null) {
                return serviceHandler.sendJceRequestNoContext(jceReq, listener);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }
        return -1;
    }
}
