/*
 * Reads an Android system property by running the getprop command for the name and collecting
 * everything it prints; any failure while starting the process or reading its output is logged and
 * turned into null.
 */
package com.tencent.qqlivekid.utils;

import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.RuntimeMonitor;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.InputStreamReader;

public class SystemProperties {

    /**
     * An empty or null name returns null without starting a process.
     */
    public static String get(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        } else {
            InputStreamReader inputStreamReader = null;
            String output;
            try {
                Process process = RuntimeMonitor.exec(Runtime.getRuntime(), "getprop " + name);
                inputStreamReader = new InputStreamReader(process.getInputStream());
                // Output is read in 15-character chunks until end of stream, and trim then removes
                // the trailing line break.
                char[] buffer = new char[15];
                StringBuilder output1 = new StringBuilder();

                int n;
                while((n = inputStreamReader.read(buffer)) != -1) {
                    output1.append(buffer, 0, n);
                }

                output = output1.toString().trim();
                return output;
            } catch (Throwable e) {
                LogService.e("SystemProperties", e);
                output = null;
            } finally {
                try {
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                } catch (Throwable closeError) {
                    LogService.e("SystemProperties", closeError);
                }
            }

            return output;
        }
    }

    public static String get(String name, String defValue) {
        String value = get(name);
        // Only null falls back to defValue; an empty string read from the command is returned
        // unchanged.
        return value != null ? value : defValue;
    }
}
