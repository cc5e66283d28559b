/*
 * Reports a recording error to the log upload service when reporting is enabled and the sampling
 * check allows it. The code "major.minor" is matched against a configured comma list, and the
 * upload_log_in_sets flag decides whether listed codes are the only ones reported or the ones
 * excluded. The report carries the code, a category from major and the encoder type, in that
 * order.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.common;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
import com.tencent.qqlive.multimedia.tvkcommon.wrapper.AuthWrapper;

import java.util.LinkedHashMap;

public class TVKRecordLogReporter {
    private static final String ERROR_CODE_KEY = "errcode";
    private static final String ERROR_INFO_KEY = "error";
    private static final String ENCODER_TYPE_KEY = "encoder";
    private static final String TAG_NAME = "RecordErrLogReporter[TVKRecordLogReporter.java]";

    public static void logReport(int major, int minor, int encoder) {
        if (!TVKMediaPlayerConfig.PlayerConfig.report_log_enable.getValue()) {
            return;
        }
        if (!TVKUtils.isAllowBySample(TVKMediaPlayerConfig.PlayerConfig.report_log_sample.getValue())) {
            return;
        }

        // Example: major 200 and minor 3 give "200.3" and the category DeviceError.
        String errorCode = String.valueOf(major) + "." + String.valueOf(minor);
        String encoderType = String.valueOf(encoder);

        boolean inset = false;
        String[] sets = TVKMediaPlayerConfig.PlayerConfig.upload_log_errcode.getValue().split(",");
        for (String set : sets) {
            // Matching ignores case but not spaces, so an entry written as " 200.3" after a comma
            // never matches.
            if (set.equalsIgnoreCase(errorCode)) {
                inset = true;
                break;
            }
        }


        // Reports when the flag and list membership agree: flag on and code listed, or flag off
        // and code not listed.
        if ((TVKMediaPlayerConfig.PlayerConfig.upload_log_in_sets.getValue() && inset) ||
                (!TVKMediaPlayerConfig.PlayerConfig.upload_log_in_sets.getValue() && !inset)) {
            TVKLogUtil.i(TAG_NAME,
                    "report_log:" + String.valueOf(TVKMediaPlayerConfig.PlayerConfig.report_log.getValue()));
            String error = "RecordError:";
            // An unknown major leaves the text as just "RecordError:".
            switch (major) {
                case 100:
                    error += "LogicError";
                    break;
                case 200:
                    error += "DeviceError";
                    break;
                case 300:
                    error += "EncodeError";
                    break;
                case 400:
                    error += "ProcessError";
                    break;
                default:
            }

            /**
             * 上传错误
             */
            LinkedHashMap<String, String> logMap = new LinkedHashMap<String, String>();
            logMap.put(ERROR_CODE_KEY, errorCode);
            logMap.put(ERROR_INFO_KEY, error);
            logMap.put(ENCODER_TYPE_KEY, encoderType);

            TVKLogUtil.i(TAG_NAME,
                    "report_log: error :" + errorCode + " ,  encoder : " + encoderType);
            // 开始上报log
            try {
                // An upload failure is only logged, so the caller never sees an exception from
                // reporting.
                AuthWrapper.reportLog(logMap);
            } catch (Exception e) {
                TVKLogUtil.i(TAG_NAME, "LogReport exception : " + e.getMessage());
            }
        }
    }
}
