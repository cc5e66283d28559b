/*
 * Sends ad reports over HTTP on a background thread and passes the result to a per-event listener
 * from ListenerFactory. A call to report first triggers a one-time resend of events kept in
 * storage, then wraps the info in a ReportEvent and queues its request. Stored events are JSON
 * text keyed by event id, added and removed through the public storage methods. The store is
 * created lazily on first use.
 */
package com.tencent.qqlive.qadreport.core;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.core.listener.BaseHttpRequestListener;
import com.tencent.qqlive.qadreport.core.listener.ListenerFactory;
import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;
import com.tencent.qqlive.qadstorage.base.StorageNames;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends ad reports over http and keeps those that failed and should be retried; they are sent
 * again the first time a report goes out after the start.
 */
public enum ReportManager {
    /**
     * Enum singleton: the one instance shared by all callers.
     */
    INSTANCE;

    private static final String TAG = "ReportManager";
    /**
     * Used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT_MS = 10000;

    private Storage mStorage;
    /**
     * Read and set only under the instance lock in resendStoredEvents.
     */
    private boolean mStoredEventsResent;

    /**
     * Synchronized so that concurrent first calls create one store.
     */
    private synchronized Storage getStorage() {
        if (mStorage == null) {
            mStorage = QADStorageFactory.newInstance(StorageNames.QAD_CORE_REPORT_EVENT_SP);
        }
        return mStorage;
    }

    public void report(QAdReportBaseInfo info, boolean needRetry, int reportTaskType, ReportListener listener) {
        if (info == null) {
            return;
        }
        // Runs before the new event is queued, so stored events are handed to the thread manager
        // ahead of it.
        resendStoredEvents();
        ReportEvent event = new ReportEvent(info, reportTaskType);
        send(event, needRetry, listener, reportTaskType);
    }

    private void send(final ReportEvent event, boolean needRetry, ReportListener listener, int reportTaskType) {
        // Reports go out through the one http reporter, type 0.
        final BaseHttpRequestListener httpListener = ListenerFactory.newReportListener(event, needRetry,
                listener, reportTaskType, 0);
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                int errorCode;
                String errorMessage = null;
                try {
                    // For example, a 404 answer gives errorCode 404 and the message "http code
                    // 404". A timeout or bad url throws and becomes -1 with the exception's
                    // message.
                    errorCode = request(event);
                    if (errorCode != 0) {
                        errorMessage = "http code " + errorCode;
                    }
                } catch (Throwable e) {
                    errorCode = -1;
                    errorMessage = e.getMessage();
                }
                QAdLog.d(TAG, "report finish, url=" + event.getReportUrl() + ", errorCode=" + errorCode);
                // ListenerFactory may give null, in which case the result is only logged.
                if (httpListener != null) {
                    httpListener.onFinish(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Returns 0 on an http 2xx, else the http code (or -1 when there is no url).
     */
    private int request(ReportEvent event) throws Exception {
        String url = event.getRequestUrl();
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any method value other than POST is sent as GET.
            boolean post = event.getRequestMethod() == QAdReportBaseInfo.REQUEST_METHOD_POST;
            connection.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // A null body sends an empty POST.
                byte[] body = event.getBody() == null ? new byte[0] : event.getBody().getBytes("UTF-8");
                OutputStream os = connection.getOutputStream();
                try {
                    os.write(body);
                } finally {
                    os.close();
                }
            }
            int code = connection.getResponseCode();
            // getInputStream throws for codes of 400 and up, so the error stream is taken there;
            // either stream is closed unread.
            InputStream is = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (is != null) {
                is.close();
            }
            // For example, 204 gives 0, while 302 or 500 return as they are.
            return code >= 200 && code < 300 ? 0 : code;
        } finally {
            // Runs even when writing or reading throws.
            connection.disconnect();
        }
    }

    public void addEventToStorage(ReportEvent event) {
        if (event != null && event.getId() != null) {
            getStorage().put(event.getId(), event.toString());
        }
    }

    public void removeEventFromStorage(ReportEvent event) {
        if (event != null && event.getId() != null) {
            getStorage().remove(event.getId());
        }
    }

    private void resendStoredEvents() {
        // The flag is set before the loop, so only the first caller resends, even under concurrent
        // calls.
        synchronized (this) {
            if (mStoredEventsResent) {
                return;
            }
            mStoredEventsResent = true;
        }
        String[] keys = getStorage().getAllKeys();
        if (keys == null) {
            return;
        }
        for (String key : keys) {
            // The cast picks the String overload over get(String, Class); missing or unreadable
            // entries give null and are deleted.
            ReportEvent event = ReportEvent.fromString(getStorage().get(key, (String) null));
            if (event == null) {
                getStorage().remove(key);
            } else {
                // Resent with retry on and no caller listener, keeping its stored task type and
                // failed count, so the url may carry retry=.
                send(event, true, null, event.getReportTaskType());
            }
        }
    }
}
