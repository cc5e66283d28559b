/*
 * Base class for all ad click handlers. The constructors keep the shared action info and optional
 * context, and copy the experiment map from that info. Subclasses implement doClick and report
 * progress through sendEvent, which forwards to whichever listener was last set. The class also
 * parses the JSON returned by the click endpoint into a small response object. It opens H5 landing
 * pages by building a web handler on the same action info and passing it the same listener, so
 * events from that web handler reach the original caller.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class QAdActionHandler {
    protected QADCoreActionInfo qadCoreActionInfo;
    protected Context mContext = null;
    /**
     * Extra data is keyed by string and filled by addExtraData before a click. Putting the same
     * key twice keeps only the last value.
     */
    protected Map<String, Object> extraData = new HashMap<>();
    /**
     * 事件监听器
     */
    protected volatile IActionHandlerEventListener actionHandlerEventListener;
    /**
     * This default map is replaced in both constructors by the action info's map, so it holds
     * whatever that map is, including null.
     */
    protected Map<String, String> adExperiment = new HashMap<>();

    /**
     * Reads adExperimentMap from the action info at once, so a null action info fails here rather
     * than later in doClick.
     */
    public QAdActionHandler(QADCoreActionInfo coreActionInfo) {
        this.qadCoreActionInfo = coreActionInfo;
        setAdExperiment(qadCoreActionInfo.adExperimentMap);
    }

    public QAdActionHandler(Context context, QADCoreActionInfo coreActionInfo) {
        this.qadCoreActionInfo = coreActionInfo;
        this.mContext = context;
        setAdExperiment(qadCoreActionInfo.adExperimentMap);
    }

    abstract public void doClick(QAdReportBaseInfo baseReportInfo, ReportListener reportListener);

    /**
     * 添加额外数据
     */
    public void addExtraData(String key, Object value){
        extraData.put(key, value);
    }

    protected Object getExtraData(String key) {
        if (extraData == null) {
            return null;
        }

        return extraData.get(key);
    }



    /**
     * 设置事件监听器
     */
    public void setActionHandlerEventListener(IActionHandlerEventListener actionHandlerEventListener) {
        this.actionHandlerEventListener = actionHandlerEventListener;
    }

    /**
     * 发送事件
     */
    protected void sendEvent(int eventId) {
        sendEvent(eventId, null);
    }

    /**
     * 发送事件
     *
     * @param message 事件携带的数据
     */
    public void sendEvent(int eventId, Object message) {
        ActionHandlerEvent event = ActionHandlerEvent.makeEvent(eventId, message);
        // The volatile field is read once into a local, so the null check and the call use the
        // same listener even if another thread changes it in between.
        IActionHandlerEventListener listener = actionHandlerEventListener;
        if (listener != null) {
            listener.onEvent(event);
        }
    }

    /**
     * Does nothing by default; subclasses that keep per-click state can override it.
     */
    public void reset() {
    }

    public void setAdExperiment(Map<String, String> map) {
        this.adExperiment = map;
    }

    public QADCoreActionInfo getQadCoreActionInfo() {
        return qadCoreActionInfo;
    }

    /**
     * 用于事件回调
     *
     */
    public interface IActionHandlerEventListener {
        void onEvent(ActionHandlerEvent event);
    }

    public static class CGIResponse {
        public String clickId;
        public String desLinkUrl;
        public String fmcPhone;

        protected CGIResponse() {
        }

        @Override
        @NonNull
        public String toString() {
            return "clickId:" + clickId +
                    " desLinkUrl:" + desLinkUrl +
                    " fmcPhone:" + fmcPhone;
        }
    }

    /**
     * Returns null for an empty string or malformed JSON. Without a "data" object it returns a
     * response whose three fields stay null. With "data", missing keys become empty strings
     * through optString. Example: {"data":{"clickid":"a1"}} gives clickId "a1", while fmcPhone and
     * desLinkUrl are "".
     */
    protected CGIResponse parseClickCGIResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject rootObj = new JSONObject(json);
            CGIResponse response = new CGIResponse();
            JSONObject data = rootObj.optJSONObject("data");
            if (data != null) {
                response.clickId = data.optString("clickid");
                response.fmcPhone = data.optString("fmcphone");
                response.desLinkUrl = data.optString("dstlink");
            }
            return response;
        } catch (JSONException e) {
            QAdLog.w(TAG, "parse, json error. json=" + json);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 跳转H5落地页
     */
    protected void openLandingPage(String url) {
        // The URL is passed straight to the web handler's doClickWithoutReport, so no click report
        // is sent on this path.
        QADWebActionHandler h5WebActionHandler = new QADWebActionHandler(mContext, qadCoreActionInfo);
        h5WebActionHandler.setActionHandlerEventListener(actionHandlerEventListener);
        h5WebActionHandler.doClickWithoutReport(url);
    }

    /**
     * 跳转H5落地页，埋点上报
     */
    protected void openLandingPage(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        QADWebActionHandler h5WebActionHandler = new QADWebActionHandler(mContext, qadCoreActionInfo);
        // Only standard click report info gets return type 2 before the web handler reports; other
        // report types go through unchanged.
        if (reportBaseInfo instanceof QAdStandardClickReportInfo) {
            ((QAdStandardClickReportInfo) reportBaseInfo).setReturnType(2);
        }
        h5WebActionHandler.setActionHandlerEventListener(actionHandlerEventListener);
        h5WebActionHandler.doClick(reportBaseInfo, reportListener);
    }

    private static final String TAG = "QAdActionHandler";
}
