/*
 * Models an entry tip with a type, an action, URL and text lists, a label map, app info, a server
 * time and report data. writeTo emits tags 0 to 5 and then 9 to 12, and readFrom reads exactly
 * those tags, so this class neither writes nor reads tags 6 to 8. Only tipType is required, and
 * every reference field is skipped on write when null. The static templates tell the reader which
 * element, key and value types to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ONAEnterTip extends JceStruct {
    static Action cache_action = new Action();
    static AppInfo cache_apkInfo;
    static ArrayList<ExtraReportKV> cache_extraReportKVs;
    /**
     * Template map whose single entry sets the key type to String and the value type to
     * IconTagText for the tag 4 read.
     */
    static Map<String, IconTagText> cache_labels;
    static ArrayList<String> cache_lines;
    static ArrayList<String> cache_urls = new ArrayList();
    public Action action = null;
    public AppInfo apkInfo = null;
    public ArrayList<ExtraReportKV> extraReportKVs = null;
    public Map<String, IconTagText> labels = null;
    public ArrayList<String> lines = null;
    public String reportKey = "";
    public String reportParams = "";
    public long serverTime = 0;
    public int tipType = 0;
    public ArrayList<String> urls = null;

    public ONAEnterTip() {
    }

    /**
     * Arguments follow tag order, so reportParams comes before reportKey, matching tags 10 and 11.
     */
    public ONAEnterTip(int tipType, Action action, ArrayList<String> urls, ArrayList<String> lines, Map<String, IconTagText> labels, AppInfo apkInfo, long serverTime, String reportParams, String reportKey, ArrayList<ExtraReportKV> extraReportKVs) {
        this.tipType = tipType;
        this.action = action;
        this.urls = urls;
        this.lines = lines;
        this.labels = labels;
        this.apkInfo = apkInfo;
        this.serverTime = serverTime;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.extraReportKVs = extraReportKVs;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.tipType, 0);
        if (this.action != null) {
            jceoutputstream.write(this.action, 1);
        }
        if (this.urls != null) {
            jceoutputstream.write(this.urls, 2);
        }
        if (this.lines != null) {
            jceoutputstream.write(this.lines, 3);
        }
        if (this.labels != null) {
            jceoutputstream.write(this.labels, 4);
        }
        if (this.apkInfo != null) {
            jceoutputstream.write(this.apkInfo, 5);
        }
        // serverTime is a long primitive, so it is always written at tag 9, even when it is 0.
        jceoutputstream.write(this.serverTime, 9);
        if (this.reportParams != null) {
            jceoutputstream.write(this.reportParams, 10);
        }
        if (this.reportKey != null) {
            jceoutputstream.write(this.reportKey, 11);
        }
        if (this.extraReportKVs != null) {
            jceoutputstream.write(this.extraReportKVs, 12);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        this.tipType = jceinputstream.read(this.tipType, 0, true);
        this.action = (Action) jceinputstream.read(cache_action, 1, false);
        this.urls = (ArrayList) jceinputstream.read(cache_urls, 2, false);
        this.lines = (ArrayList) jceinputstream.read(cache_lines, 3, false);
        this.labels = (Map) jceinputstream.read(cache_labels, 4, false);
        this.apkInfo = (AppInfo) jceinputstream.read(cache_apkInfo, 5, false);
        // Because the current serverTime is passed as the fallback, a missing tag 9 keeps the
        // prior value, which is 0 on a fresh instance.
        this.serverTime = jceinputstream.read(this.serverTime, 9, false);
        this.reportParams = jceinputstream.readString(10, false);
        this.reportKey = jceinputstream.readString(11, false);
        this.extraReportKVs = (ArrayList) jceinputstream.read(cache_extraReportKVs, 12, false);
    }

    static {
        // The entries added here serve only as type templates for the list and map reads in
        // readFrom.
        cache_urls.add("");
        cache_lines = new ArrayList();
        cache_lines.add("");
        cache_labels = new HashMap();
        cache_labels.put("", new IconTagText());
        cache_apkInfo = new AppInfo();
        cache_extraReportKVs = new ArrayList();
        cache_extraReportKVs.add(new ExtraReportKV());
    }
}
