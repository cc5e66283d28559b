/*
 * Base for HTTP report callbacks. onResponse logs each reply and treats a 200 response whose JSON
 * has "ret" equal to 0 as success, passing it to onSuccess. For every other reply it reports an
 * error code through ErrorReporter and then calls onFailure. Subclasses supply onSuccess and
 * onFailure, and the tag and report type set in the constructor label all logs and reports.
 */
package com.tencent.odk.player.client.service.sender;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.player.client.report.ErrorReporter;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.util.ResponseCallback;

import org.json.JSONObject;

public abstract class ReportCallback implements ResponseCallback {

    protected Context context;
    private String tag;
    private int reportType = 1;

    public ReportCallback(Context context, String tag, int reportType) {
        this.context = context;
        this.tag = tag;
        this.reportType = reportType;
    }

    /**
     * -1 marks an I/O failure and is reported as 4005 with its exception; server codes 4008 to
     * 4012 pass through as their own codes; any other non-200 code becomes 4004, and a 200 with an
     * empty body becomes 4006. Because -1 and 4008 to 4012 are tested first, they never reach the
     * 4004 case.
     */
    private void reportErrorCode(int responseCode, String result, Throwable t) {
        if (responseCode == -1) {
            // io exception
            ErrorReporter.getInstance(context).report(t, 4005, result, reportType);
        } else if (responseCode == 4008) {
            ErrorReporter.getInstance(context).report(null, 4008, result, reportType);
        } else if (responseCode == 4012) {
            ErrorReporter.getInstance(context).report(null, 4012, result, reportType);
        } else if (responseCode == 4011) {
            ErrorReporter.getInstance(context).report(null, 4011, result, reportType);
        } else if (responseCode == 4010) {
            ErrorReporter.getInstance(context).report(null, 4010, result, reportType);
        } else if (responseCode == 4009) {
            ErrorReporter.getInstance(context).report(null, 4009, result, reportType);
        } else if (responseCode != 200) {
            ErrorReporter.getInstance(context).report(t, 4004, "error reponse code is " + responseCode, reportType);
        } else if (TextUtils.isEmpty(result)) {
            ErrorReporter.getInstance(context).report(t, 4006, "server return data is empty", reportType);
        }
    }

    @Override
    public void onResponse(int responseCode, String result, Throwable t) {
        StringBuilder sb = new StringBuilder();
        sb.append(tag).append(" return code: ")
                .append(responseCode).append(" result :")
                .append(result);
        LogUtil2.debug(sb.toString());

        if (responseCode == 200 && !TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                // A missing or non-zero "ret" is reported as 4003 and handled as a failure, even
                // with status 200.
                if (jsonObject.has("ret")
                        && jsonObject.getInt("ret") == 0) {

                    // e 为事件错误信息码
                    if (jsonObject.has("e")) {
                        ErrorReporter.getInstance(context).report(null, 4007, tag + " error data msg e :" + jsonObject.optInt("e"),
                                reportType);
                    }

                    // onSuccess runs inside the try, so an exception it throws is reported as 4006
                    // and followed by onFailure.
                    this.onSuccess(jsonObject);
                    return;
                } else {
                    ErrorReporter.getInstance(context).report(null, 4003, "prase result ret != 0 , result = " + result, reportType);
                }
            } catch (Throwable e) {
                // An unparsable body also lands here, reported as 4006 before onFailure runs.
                LogUtil2.error("on event send callback", e);
                ErrorReporter.getInstance(context).report(
                        e,
                        4006,
                        new StringBuilder("prase result error : ").append(e.toString()).append(" , result = ").append(
                                result).toString(), reportType);
            }

            onFailure();
        } else {
            reportErrorCode(responseCode, result, t);
            onFailure();
        }
    }

    public abstract void onSuccess(JSONObject json);

    public abstract void onFailure();
}
