/*
 * Turns each monitored call into a report. onMonitorMethod logs the call, picks the API's config
 * or the default one, then either hands the call to the high-frequency handler or samples it and
 * builds a ReportItem, which report sends to the registered IReporter from a task given to
 * Utils.execute. report also takes items built elsewhere, counting their time records when there
 * are any.
 */
package com.tencent.qmethod.protection.core;

import com.tencent.qmethod.protection.api.Config;
import com.tencent.qmethod.protection.api.Constant;
import com.tencent.qmethod.protection.api.IReporter;
import com.tencent.qmethod.protection.api.PrivacyProtection;
import com.tencent.qmethod.protection.core.data.ReportItem;

import java.util.HashMap;
import java.util.Random;

/**
 * Reports the monitored calls to the reporter given to PrivacyProtection: a module with a high
 * frequency config reports call sites that call too often, the others one call in
 * reportSampleRate.
 */
public class MonitorReporter {
    private static final String TAG = "MonitorReporter";
    private static final Random RANDOM = new Random();

    public static void onMonitorMethod(String module, String systemApi) {
        onMonitorMethod(module, systemApi, null);
    }

    public static void onMonitorMethod(String module, String systemApi, HashMap<String, String> extraParam) {
        Utils.logSystemCall(TAG, Constant.CALL_SYSTEM_LOG_KEY + module + " " + systemApi);
        Config config = ConfigManager.getConfig(module, systemApi);
        if (config == null) {
            // Falls back to the module-less default config when none matches; with neither, the
            // call is logged but not reported.
            config = ConfigManager.getConfig(Constant.DEFAULT_MODEL_NAME, null);
        }
        if (config == null) {
            return;
        }
        // Created here, within the monitored call's chain, so its stack trace records where that
        // call came from.
        Throwable stack = new Throwable();
        // A new map is made only when none is passed, so later keys can always be added to params.
        HashMap<String, String> params = extraParam == null ? new HashMap<String, String>(2) : extraParam;
        if (config.configHighFrequency != null) {
            MonitorReporterHighFrequency.handleHighFrequencyReport(config.configHighFrequency, module, systemApi, params, stack);
            return;
        }
        // A rate of 1 reports every call, since nextInt(1) is always 0; a rate of 4 reports about
        // one in four; zero or less reports nothing and keeps nextInt from throwing on a
        // non-positive bound.
        if (config.reportSampleRate <= 0 || RANDOM.nextInt(config.reportSampleRate) != 0) {
            return;
        }
        final ReportItem item = new ReportItem();
        item.count = 1;
        item.module = module;
        item.systemApi = systemApi;
        item.stack = stack;
        item.stackString = Utils.stackToStringByIndex(stack, Constant.STACK_INDEX_FROM, Constant.STACK_DEPTH);
        item.extraParam = params;
        // Handed to Utils.execute with a zero delay rather than reported inline.
        Utils.execute(new Runnable() {
            @Override
            public void run() {
                report(item);
            }
        }, 0);
    }

    public static void report(ReportItem item) {
        IReporter reporter = PrivacyProtection.getReporter();
        if (reporter == null) {
            return;
        }
        // Time records, when present, set the count: three records give 3 whatever item.count
        // holds; otherwise item.count is used.
        int count = item.timeRecords.isEmpty() ? item.count : item.timeRecords.size();
        // Copies the extra params so adding the standard keys leaves the item's map alone; those
        // keys replace any extra entries of the same name.
        HashMap<String, String> params = new HashMap<>(item.extraParam);
        params.put(Constant.KEY_MODULE, item.module);
        params.put(Constant.KEY_SYSTEM_API, item.systemApi);
        params.put(Constant.KEY_STACK_STRING, item.stackString);
        params.put(Constant.KEY_COUNT, String.valueOf(count));
        reporter.report(item.module, count, item.stack, params);
    }
}
