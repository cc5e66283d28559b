/*
 * Sends a recording error report only when configuration allows it. The call is sampled, filtered
 * against a configured list of error codes and labeled by error category. It is then handed off as
 * an ordered key/value map.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.common;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig$PlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
import com.tencent.qqlive.multimedia.tvkcommon.wrapper.a_2;

import java.util.LinkedHashMap;

public class RecordLogReporter {
    private static final String TAG_NAME = "RecordErrLogReporter[RecordLogReporter.java]";

    private static final String ERROR_CODE_KEY = "errcode";
    private static final String ERROR_INFO_KEY = "error";
    private static final String ENCODER_TYPE_KEY = "encoder";

    public static void logReport(int errtype, int finalErrcode, int mediaEncoderType) {
        // Reporting stops here if report logging is off or if this call falls outside the
        // configured sample.
        if (!TVKMediaPlayerConfig$PlayerConfig.report_log_enable.getValue() || !TVKUtils.isAllowBySample(TVKMediaPlayerConfig$PlayerConfig.report_log_sample.getValue())) {
            return;
        }
        // The code joins both numbers with a dot, so errtype 200 and finalErrcode 5 give "200.5".
        // List entries are compared with it case-insensitively.
        String errcode = String.valueOf(errtype) + "." + String.valueOf(finalErrcode);
        String encoder = String.valueOf(mediaEncoderType);
        boolean findErr = false;
        String[] arr = TVKMediaPlayerConfig$PlayerConfig.upload_log_errcode.getValue().split(",");
        for (String str : arr) {
            if (str.equalsIgnoreCase(errcode)) {
                findErr = true;
                break;
            }
        }
        // With upload_log_in_sets true, the list acts as an allow list and only listed codes go
        // on. With it false, listed codes are skipped and all others go on.
        if ((TVKMediaPlayerConfig$PlayerConfig.upload_log_in_sets.getValue() && !findErr) || (!TVKMediaPlayerConfig$PlayerConfig.upload_log_in_sets.getValue() && findErr)) {
            return;
        }
        TVKLogUtil.i(TAG_NAME, "report_log:" + TVKMediaPlayerConfig$PlayerConfig.report_log.getValue());
        String errkey = "RecordError:";
        // Only 100, 200, 300 and 400 add a category name; any other errtype leaves the label as
        // "RecordError:".
        switch (errtype) {
            case 100:
                errkey += "LogicError";
                break;
            case 200:
                errkey += "DeviceError";
                break;
            case 300:
                errkey += "EncodeError";
                break;
            case 400:
                errkey += "ProcessError";
                break;
        }
        // LinkedHashMap keeps the insertion order errcode, error, encoder for the hand-off.
        LinkedHashMap<String, String> reportInfo = new LinkedHashMap<>();
        reportInfo.put(ERROR_CODE_KEY, errcode);
        reportInfo.put(ERROR_INFO_KEY, errkey);
        reportInfo.put(ENCODER_TYPE_KEY, encoder);
        TVKLogUtil.i(TAG_NAME, "report_log: error :" + errcode + " ,  encoder : " + encoder);
        // Exceptions thrown by the hand-off are logged here rather than passed to the caller.
        try {
            a_2.a(reportInfo);
        } catch (Exception e) {
            TVKLogUtil.i(TAG_NAME, "LogReport exception : " + e.getMessage());
        }
    }

}
