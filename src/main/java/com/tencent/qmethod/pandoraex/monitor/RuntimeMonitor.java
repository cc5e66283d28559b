/*
 * Runs the app's commands through Runtime.exec as given, in both the single-string and the
 * argument-array form.
 */
package com.tencent.qmethod.pandoraex.monitor;

import java.io.IOException;

/**
 * Commands the app runs.
 */
public class RuntimeMonitor {
    public static Process exec(Runtime runtime, String command) throws IOException {
        return runtime.exec(command);
    }

    public static Process exec(Runtime runtime, String[] command) throws IOException {
        return runtime.exec(command);
    }
}
