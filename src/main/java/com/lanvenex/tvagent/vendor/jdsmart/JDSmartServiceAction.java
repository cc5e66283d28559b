/*
 * Sends the raw request text of a voice command to a bound remote smart service and reports its
 * reply in the voice window. handleAction takes the text from a VoiceV1 stored under "protocol",
 * or else from "vr_context". It shows a loading feedback, then calls controlByVoice with a
 * callback that runs later. The callback parses the JSON reply: a nonzero status or a zero code
 * hands the same params back to the SugActionsHandler on the UI thread, while a positive code
 * records the execution and shows and speaks the response text. prepare and cancel bind and unbind
 * the shared JDSmartServiceManager, but only when VendorConfig reports support.
 */
package com.lanvenex.tvagent.vendor.jdsmart;

import android.os.RemoteException;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.jd.smartservice.ISmartManager;
import com.jd.smartservice.NetworkCallback;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.vendor.VendorConfig;
import com.lanvenex.tvagent.voice.VoiceRecognizerManager;
import com.lanvenex.tvagent.voice.log.VoiceExecuteResult;
import com.lanvenex.tvagent.voice.log.VoiceSessionLogger;
import com.lanvenex.tvagent.voice.model.ISugAction;
import com.lanvenex.tvagent.voice.model.SugActions;
import com.lanvenex.tvagent.voice.model.SugActionsHandler;
import com.lanvenex.tvagent.voice.model.v1.VoiceV1;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能服务透传处理类
 */
public class JDSmartServiceAction implements ISugAction {

    private static final String TAG = "JDSmartServiceAction";

    public JDSmartServiceAction() {
        // Creating the action starts binding, so the connection may already be up by the first
        // handleAction; getServiceAidl stays null until onServiceConnected runs.
        prepare();
    }

    /**
     * 请求能力提前进行准备
     */
    public static void prepare() {
        // When the service is not supported, nothing is bound here.
        if (!VendorConfig.isJDSmartServiceSupported()) {
            return;
        }
        JDSmartServiceManager jdSmartServiceManager = JDSmartServiceManager.getInstance(AppContext.get());
        jdSmartServiceManager.bindService();
    }

    public static void cancel() {
        if (!VendorConfig.isJDSmartServiceSupported()) {
            return;
        }
        JDSmartServiceManager jdSmartServiceManager = JDSmartServiceManager.getInstance(AppContext.get());
        jdSmartServiceManager.unbindService();
    }

    @Override
    public int getActionId() {
        return 3;
    }

    @Override
    public boolean handleAction(SugActionsHandler sugActionsHandler, Map<String, Object> params, SugActions sugActions) {
        String text;
        // A protocol entry takes priority, and its head.reqContext is used. Without one, the text
        // comes from "vr_context", which must be a String or the cast throws.
        VoiceV1 protocol = (VoiceV1) params.get("protocol");
        if (protocol != null) {
            text = protocol.head.reqContext;
        } else {
            text = (String) params.get("vr_context");
        }

        JDSmartServiceManager jdSmartServiceManager = JDSmartServiceManager.getInstance(AppContext.get());
        ISmartManager smartManager = jdSmartServiceManager.getServiceAidl();
        ALog.i(TAG, "handleAction ISmartManager: " + smartManager + " text: " + text);
        // A missing connection or empty text returns false at once, and no feedback is shown.
        if (smartManager == null || TextUtils.isEmpty(text)) {
            return false;
        }

        try {
            // Shows the request text with the loading indicator before the remote call, so
            // feedback appears while the reply is pending.
            showFeedback(text, true, -1L, false);
            VoiceSessionLogger.logSugActions(getActionId());
            // The anonymous callback can only capture an effectively final local, and text is
            // assigned in two branches, so it is copied here.
            final String finalText = text;
            // controlByVoice returns before the reply arrives. The true below only means the
            // request was sent; the outcome is handled later in netDataCallBack.
            smartManager.controlByVoice(text, new NetworkCallback.Stub() {
                @Override
                public void netDataCallBack(String s) throws RemoteException {
                    VoiceSessionLogger.logSugResults(s);
                    // Re-shows the request text with a 5000 ms hold as soon as any reply arrives,
                    // before its content is judged.
                    showFeedback(finalText, true, 5000L, false);
                    LogStringUtil.logInfoConcat("netDataCallBack: ", s, TAG);
                    JSVoiceResult result = JSVoiceResult.parse(s);
                    // Example: {"status":0,"result":{"code":0}} and a reply with status missing
                    // (status -1024) are both re-dispatched with the original params and
                    // sugActions. {"status":0,"result":{"code":3}} falls through to the next
                    // branch.
                    if (result != null && (result.status != 0 || result.code == 0)) {
                        sugActionsHandler.handleSugActionsOnUIThread(params, sugActions);
                        return;
                    }
                    // Only status 0 with a positive code shows the response. A negative code, such
                    // as -1024 when "result" has no "code", and a null parse result end here with
                    // no further feedback.
                    if (result != null && result.code > 0) {
                        String feedback = result.responseText;
                        onResultExecuted(protocol, feedback);
                        // This is the only feedback call that passes playTts true.
                        showFeedback(feedback, true, 5000L, true);
                    }
                }
            });
            return true;
        } catch (Exception e) {
            // Any exception from the remote call or from posting feedback is logged and falls
            // through to return false.
            ALog.i(TAG, "handleAction ISmartManager error: " + e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Every feedback goes through Caller.ui as a Runnable, including the calls made from inside
     * the remote callback.
     */
    private void showFeedback(String feedback, boolean showLoading, long holdTime, boolean playTts) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                VoiceRecognizerManager.getInstance().showFeedback(feedback, showLoading, holdTime, playTts);
            }
        });
    }

    private void onResultExecuted(VoiceV1 protocol, String feedback) {
        if (protocol != null) {
            // With a protocol, the result is recorded under 101 together with its intent service
            // and operation.
            VoiceExecuteResult.onExecuted(101, feedback,
                    protocol.intent.service, protocol.intent.operation);
        } else {
            // Requests that carry only text are recorded under 14, with no intent.
            VoiceExecuteResult.onExecuted(14, feedback);
        }
    }

    /**
     * Mirrors the reply JSON: status at the top level, errorCode and errorInfo under "error", and
     * the remaining fields under "result".
     */
    private static class JSVoiceResult {

        int status;
        int code;
        int errorCode;
        String errorInfo;
        String requestText;
        String responseText;
        boolean inMultiTurn;

        static JSVoiceResult parse(String data) {
            try {
                JSVoiceResult result = new JSVoiceResult();
                JSONObject jsonObject = new JSONObject(data);
                // A missing status becomes -1024, which the callback treats like any nonzero
                // status.
                result.status = jsonObject.optInt("status", -1024);
                JSONObject errorObject = jsonObject.optJSONObject("error");
                if (errorObject != null) {
                    result.errorCode = errorObject.optInt("errorCode");
                    result.errorInfo = errorObject.optString("errorInfo");
                }
                // Without a "result" object, code keeps the field default 0, not -1024, so
                // {"status":0} alone is re-dispatched by the callback.
                JSONObject resultObject = jsonObject.optJSONObject("result");
                if (resultObject != null) {
                    result.code = resultObject.optInt("code", -1024);
                    result.requestText = resultObject.optString("request_text");
                    result.responseText = resultObject.optString("response_text");
                    result.inMultiTurn = resultObject.optBoolean("in_multi_turn");
                }
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Malformed JSON returns null, and the callback does nothing with a null result after
            // its earlier feedback and logging.
            return null;
        }
    }
}
