package com.tencent.tddiag.protocol;

/**
 * The label and summary of an upload the app started.
 */
public class AutoLogInfo {
    public String label;
    public String summary;

    public AutoLogInfo(String label, String summary) {
        this.label = label;
        this.summary = summary;
    }
}
