/*
 * Turns each kind of resolver or hook failure into one call to a shared reporter. Each call
 * carries a priority, the fixed tag "HttpDNS", an error code, a message, an event name and a
 * Properties bag of details. Most helpers build their own Properties and replace null strings with
 * empty ones, then pass everything to report. If no reporter has been set, report falls back to a
 * default reporter that writes through LoggerAdapter.defaultLogger. Calling setReporter redirects
 * every later report, and the helpers keep no other state.
 */
package com.tencent.httpdns.utils;

import android.util.Log;

import app.util.LogStringUtil;

import com.tencent.httpdns.HttpDNS;

import java.util.Properties;

public class ReportHelper {
    /**
     * Codes sent as errcode; each report helper below passes exactly one of them.
     */
    public static final int ERRORCODE_HOSTNULL = 3;
    public static final int ERRORCODE_IMPLEXCEPTION = 12;

    public static final int ERRORCODE_NOTINIT = 2;

    public static final int ERRORCODE_REPORTGAIEXCEPTIONNOTFOUND = 15;
    public static final int ERRORCODE_REPORTGETCFG = 19;
    public static final int ERRORCODE_REPORTHOOKFAIL = 16;
    public static final int ERRORCODE_REPORTHOOKFAILREALLY = 18;
    public static final int ERRORCODE_REPORTHTTPDNS3_HOOK_FAIL = 22;
    public static final int ERRORCODE_REPORTIPFILTER = 20;
    public static final int ERRORCODE_REPORTUSELOCALIPSUCC = 21;
    public static final int ERRORCODE_REPORTWEBVIEWHOOKFAIL = 17;

    public static final int ERRORCODE_RESOLVEHTTPDNSEXCEPTION = 11;
    public static final int ERRORCODE_RESOLVEHTTPDNSNOIP = 9;
    public static final int ERRORCODE_RESOLVEHTTPDNSNOTSUPPORT = 7;

    public static final int ERRORCODE_UPDATEBGPIPNULL = 5;

    /**
     * Keys for the Properties details; KEY_LIBRUNTIME_PATH is private and only
     * reportHookFailReally uses it.
     */
    public static final String KEY_BGPIP_ITEM = "bgpipItem";
    public static final String KEY_DELEGATE = "delegate";
    public static final String KEY_ELAPSE = "elapse";
    public static final String KEY_EVENT = "event";
    public static final String KEY_HOOKFAIL_CODE = "hookfailcode";
    public static final String KEY_HOOKFAIL_REASON = "hookfailreason";
    public static final String KEY_HOOKFAIL_WEBVIEW_CODE = "hookfailwebviewcode";
    public static final String KEY_HOST = "host";
    public static final String KEY_INTERVAL = "interval";
    public static final String KEY_IP = "ip";
    public static final String KEY_LIBC_PATH = "libcpath";
    public static final String KEY_LIBEXTERNAL_PATH = "libexternalpath";
    public static final String KEY_LIBJAVACORE_PATH = "libjavacorepath";
    private static final String KEY_LIBRUNTIME_PATH = "libandroidruntimepath";
    public static final String KEY_LIBWEBVIEW_PATH = "libwebviewpath";
    public static final String KEY_LOCAL_CODE = "code";
    public static final String KEY_REQUEST_URL = "url";
    public static final String KEY_RESPONSE_CODE = "responseCode";
    public static final String KEY_RESULT = "result";
    public static final String KEY_SUPPORT_DOMAIN = "supportDomain";
    public static final String KEY_THROWABLE = "throwable";
    private static final String TAG = "HttpDNS";

    /**
     * The reporter in use; it stays null until setReporter or the first report call fills it.
     */
    private static HttpDNS.Reporter sReporter;
    /**
     * Fallback reporter: it ignores the event name and hands the code, the message and the extras
     * to LogStringUtil to build one log line.
     */
    private static final HttpDNS.Reporter DEFAULT_REPORTER = new HttpDNS.Reporter() {
        @Override
        public void report(int priority, String tag, int errcode, String content, String event,
                Properties extras) {
            // defaultLogger is read on every call, so a later LoggerAdapter.setDefaultLogger also
            // changes where default reports go.
            LoggerAdapter.defaultLogger.log(priority, tag,
                    LogStringUtil.newBuilderFiveStrings("errcode:", errcode, "\n", content, "\nproperties: ")
                            .append(extras).toString());
        }
    };

    /**
     * Central sink for all helpers; it passes its arguments unchanged to the current reporter.
     */
    public static void report(int priority, String tag, int errcode, String errmsg, String event,
            Properties props) {
        // The default is installed lazily, so setReporter(null) does not fail later and instead
        // falls back to logging on the next report.
        if (sReporter == null) {
            sReporter = DEFAULT_REPORTER;
        }
        sReporter.report(priority, tag, errcode, errmsg, event, props);
    }

    /**
     * Reports with an empty Properties and a fixed message; only the event and the code set this
     * report apart.
     */
    public static void reportGaiExceptionNotFound() {
        String event = HttpDnsEvent.HttpDNS_GAIEXCEPTION_NOT_FOUND.toString();

        Properties props = new Properties();

        report(Log.WARN, TAG, ERRORCODE_REPORTGAIEXCEPTIONNOTFOUND, "GaiException not found!! ",
                event,
                props);
    }

    /**
     * The caller's msg travels in the event argument after a fixed prefix, and the message itself
     * is empty.
     */
    public static void reportGetConfig(String msg) {

        report(Log.WARN, TAG, ERRORCODE_REPORTGETCFG, "",
                LogStringUtil.concatStrings("req=com.tencent.httpdns&time=", msg),
                new Properties());
    }

    /**
     * Records the library paths, the reason and the code. Each null string becomes empty first
     * because Properties, being a Hashtable, throws NullPointerException on a null value.
     */
    public static void reportHookFail(
            String libcPath, String libJavaCorePath, String libExternalPath,
            String hookFailReason, int hookFailCode) {
        String event = HttpDnsEvent.HttpDNS_HOOK_FAIL.toString();

        Properties props = new Properties();

        if (libcPath == null) {
            libcPath = "";
        }
        props.put(KEY_LIBC_PATH, libcPath);

        if (libJavaCorePath == null) {
            libJavaCorePath = "";
        }
        props.put(KEY_LIBJAVACORE_PATH, libJavaCorePath);

        if (libExternalPath == null) {
            libExternalPath = "";
        }
        props.put(KEY_LIBEXTERNAL_PATH, libExternalPath);

        if (hookFailReason == null) {
            hookFailReason = "";
        }
        props.put(KEY_HOOKFAIL_REASON, hookFailReason);
        // The code is stored boxed as an Integer, not a string, so Properties.getProperty returns
        // null for it and readers must use get.
        props.put(KEY_HOOKFAIL_CODE, hookFailCode);

        report(Log.WARN, TAG, ERRORCODE_REPORTHOOKFAIL, "Hook fail!!", event,
                props);
    }

    /**
     * Takes the reason and webview code first, unlike reportHookFail, and adds the runtime and
     * webview library paths beside the keys it shares with that method.
     */
    public static void reportHookFailReally(
            String hookFailReason, int hookFailWebviewCode,
            String libcPath, String libJavaCorePath, String libAndroidRuntimePath,
            String libExternalPath, String libWebviewPath) {
        String event = HttpDnsEvent.HttpDNS_HOOKFAILREALLY.toString();
        Properties props = new Properties();

        if (libcPath == null) {
            libcPath = "";
        }
        props.put(KEY_LIBC_PATH, libcPath);

        if (libJavaCorePath == null) {
            libJavaCorePath = "";
        }
        props.put(KEY_LIBJAVACORE_PATH, libJavaCorePath);

        if (libAndroidRuntimePath == null) {
            libAndroidRuntimePath = "";
        }
        props.put(KEY_LIBRUNTIME_PATH, libAndroidRuntimePath);

        if (libExternalPath == null) {
            libExternalPath = "";
        }
        props.put(KEY_LIBEXTERNAL_PATH, libExternalPath);

        if (libWebviewPath == null) {
            libWebviewPath = "";
        }
        props.put(KEY_LIBWEBVIEW_PATH, libWebviewPath);

        if (hookFailReason == null) {
            hookFailReason = "";
        }
        props.put(KEY_HOOKFAIL_REASON, hookFailReason);
        // The webview code is stored as an Integer here too, the same way reportHookFail stores
        // its code.
        props.put(KEY_HOOKFAIL_WEBVIEW_CODE, hookFailWebviewCode);

        report(Log.WARN, TAG, ERRORCODE_REPORTHOOKFAILREALLY, "Hook fail really!!",
                event,
                props);
    }

    /**
     * The Properties get an empty string for a null delegate, but string concatenation shows it as
     * "null" in the message text.
     */
    public static void reportHostNull(String delegate) {
        String event = HttpDnsEvent.HttpDNS_HOST_NULL.toString();

        Properties props = new Properties();

        props.put(KEY_DELEGATE, delegate != null ? delegate : "");

        report(
                Log.WARN, TAG, ERRORCODE_HOSTNULL, "hostname is null!! Delegate: " + delegate,
                event,
                props);
    }

    /**
     * Uses a literal event name rather than an HttpDnsEvent value, with an empty message and empty
     * details.
     */
    public static void reportHttpdns3HookFail() {
        report(Log.WARN, TAG, ERRORCODE_REPORTHTTPDNS3_HOOK_FAIL, "",
                "HTTPDNS3_HOOKFAIL",
                new Properties());
    }

    /**
     * The host goes only into the event string through LogStringUtil, never into Properties; the
     * message and details stay empty.
     */
    public static void reportIPFilter(String host) {
        report(Log.WARN, TAG, ERRORCODE_REPORTIPFILTER, "",
                LogStringUtil.concatStrings("host=", host),
                new Properties());
    }

    public static void reportImplException(String delegate, String host, Throwable exception) {
        String event = HttpDnsEvent.HttpDNS_IMPL_EXCEPTION.toString();
        Properties props = new Properties();

        props.put(KEY_DELEGATE, delegate != null ? delegate : "");

        props.put(KEY_HOST, host != null ? host : "");

        // The Throwable object itself is stored, or an empty string when it is absent.
        props.put(KEY_THROWABLE, exception != null ? exception : "");

        // Log.getStackTraceString returns an empty string for a null Throwable, so without an
        // exception the message ends after the host, delegate and a newline.
        report(Log.WARN, TAG, ERRORCODE_IMPLEXCEPTION,
                "impl exception, host: " + host + ", delegate: "
                        + delegate + "\n" + Log.getStackTraceString(exception),
                event,
                props);
    }

    /**
     * The msg argument is stored under KEY_HOST and is appended after "host: " in the message.
     */
    public static void reportNotInit(String msg) {
        String event = HttpDnsEvent.HttpDNS_NOT_INIT.toString();
        Properties props = new Properties();
        props.put(KEY_HOST, msg != null ? msg : "");

        report(Log.WARN, TAG, ERRORCODE_NOTINIT,
                "HttpDns not init, service is null!! host: " + msg, event,
                props);
    }

    public static void reportResolveHttpDnsException(String host, Throwable exception) {
        String event = HttpDnsEvent.HttpDNS_RESOLVE_EXCEPTION.toString();
        Properties props = new Properties();

        props.put(KEY_HOST, host != null ? host : "");

        props.put(KEY_THROWABLE, exception != null ? exception : "");

        // Same layout as reportImplException without the delegate; a null exception leaves only
        // the header and a trailing newline.
        report(Log.WARN, TAG, ERRORCODE_RESOLVEHTTPDNSEXCEPTION,
                "resolveDns exception with com.tencent.httpdns, host: "
                        + host + "\n" + Log.getStackTraceString(exception),
                event,
                props);
    }

    /**
     * Logged at INFO, while most helpers use WARN. The URL appears only in the Properties, while
     * elapse, host and result also go into the message.
     */
    public static void reportResolveHttpDnsNoIp(long elapse, String host, String url,
            String result) {
        String event = HttpDnsEvent.HttpDNS_RESOLVE_NO_IP.toString();
        Properties props = new Properties();

        // The long elapse is converted to a string before it is stored, so this value reads back
        // through getProperty like the other string values.
        props.put(KEY_ELAPSE, String.valueOf(elapse));
        props.put(KEY_HOST, host != null ? host : "");
        props.put(KEY_REQUEST_URL, url == null ? "" : url);
        props.put(KEY_RESULT, result != null ? result : "");

        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append("resolveDns no ip list with com.tencent.httpdns, elapse: ");
        LogStringUtil.appendLongAndStrings(msgBuilder, elapse, ", host: ", host);

        report(Log.INFO, TAG, ERRORCODE_RESOLVEHTTPDNSNOIP,
                LogStringUtil.appendTwoStringsToString(msgBuilder, ", result: ", result), event,
                props);

    }

    /**
     * Logged at DEBUG; here the URL, elapse and result appear in both the message and the
     * Properties.
     */
    public static void reportUpdateBGPIPNULL(long elapse, String result, String url) {
        String event = HttpDnsEvent.HttpDNS_UPDATE_BGPIP_NULL.toString();
        Properties props = new Properties();

        props.put(KEY_ELAPSE, String.valueOf(elapse));

        props.put(KEY_RESULT, result != null ? result : "");

        props.put(KEY_REQUEST_URL, url != null ? url : "");

        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append("updateBGPIP NULL, elapse: ");
        LogStringUtil.appendLongAndStrings(msgBuilder, elapse, ", result: ", result);

        report(Log.DEBUG, TAG, ERRORCODE_UPDATEBGPIPNULL,
                LogStringUtil.appendTwoStringsToString(msgBuilder, ", url: ", url),
                event,
                props);
    }

    /**
     * Unlike the other helpers, this one puts host and ip into Properties without checks, so both
     * must be non-null or put throws NullPointerException. The literal keys equal KEY_HOST and
     * KEY_IP.
     */
    public static void reportUseLocalipSucc(String host, String ip) {
        String event = LogStringUtil.concatStrings("host=", host);

        Properties extra = new Properties();
        extra.put("host", host);
        extra.put("ip", ip);
        report(Log.WARN, TAG, ERRORCODE_REPORTUSELOCALIPSUCC, "", event, extra);
    }

    /**
     * Webview-only variant of the hook report, with a null path or reason turned into an empty
     * string.
     */
    public static void reportWebviewHookFail(
            String libWebviewPath, String hookFailReason, int hookFailWebviewCode) {
        String event = HttpDnsEvent.HttpDNS_WEBVIEWHOOK_FAIL.toString();
        Properties props = new Properties();

        if (libWebviewPath == null) {
            libWebviewPath = "";
        }
        props.put(KEY_LIBWEBVIEW_PATH, libWebviewPath);

        if (hookFailReason == null) {
            hookFailReason = "";
        }
        props.put(KEY_HOOKFAIL_REASON, hookFailReason);
        props.put(KEY_HOOKFAIL_WEBVIEW_CODE, hookFailWebviewCode);

        report(Log.WARN, TAG, ERRORCODE_REPORTWEBVIEWHOOKFAIL,
                "webview Hook fail!!", event, props);

    }

    /**
     * Replaces the reporter for all later reports; null is accepted and brings the default back at
     * the next report call.
     */
    public static void setReporter(HttpDNS.Reporter r) {
        sReporter = r;
    }
}
