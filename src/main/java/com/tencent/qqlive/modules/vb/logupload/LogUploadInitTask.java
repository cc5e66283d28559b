/*
 * Checks the host's collaborators and wires them into the upload singleton. It then resumes
 * pending uploads and sets up WeChat sharing with the app id.
 */
package com.tencent.qqlive.modules.vb.logupload;

import android.app.Application;
import android.text.TextUtils;

public class LogUploadInitTask {

    /**
     * Directory for packed zips under the app's external files dir; LogUploadManager's constructor
     * hands it to FilePacker.
     */
    public static String sPackDir;

    public static void init(IThreadProxy threadProxy, ILogPathInjector logPathInjector,
                     IVBTaskInfoKV ivbTaskInfoKV, ILogBaseInfoCallback logBaseInfoCallback, IVBLogReporter reporter, String appId, Application application) {
        // Only these five arguments are checked; logBaseInfoCallback and reporter may be null.
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("appId must not be null");
        }
        if (application == null) {
            throw new RuntimeException("application must not be null");
        }
        if (threadProxy == null) {
            throw new RuntimeException("ThreadProxy must not be null");
        }
        if (logPathInjector == null) {
            throw new RuntimeException("logPathInjector must not be null");
        }
        if (ivbTaskInfoKV == null) {
            throw new RuntimeException("ivbTaskInfoKV must not be null");
        }
        // Must be set before the first LogUploadManager.getInstance() below, because the
        // singleton's constructor reads it once.
        sPackDir = application.getExternalFilesDir("")+"/vblogupload/";
        VBLogReporter.setReport(reporter);
        LogUploadManager.getInstance().setLogBaseInfoCallback(logBaseInfoCallback);
        LogUploadManager.getInstance().setLogPathInjector(logPathInjector);
        LogUploadManager.getInstance().setThreadProxy(threadProxy);
        // The persist store and thread proxy are set first: the resume scan runs on the thread
        // proxy, and it is dropped if no proxy is set.
        LogUploadManager.getInstance().initKVTaskInfoPersist(ivbTaskInfoKV);
        LogUploadManager.getInstance().executeAllUnfinishedTask();
        WXShareConfig.initWXShare(appId, application);
    }
}
