/*
 * A builder-style holder: each setter stores one value and returns the same config so calls can be
 * chained, and each getter reads a value back. Nothing is checked or defaulted, so an unset flag
 * reads false and an unset object reads null.
 */
package com.tencent.qqlive.modules.vb.log;

import android.app.Application;

/**
 * How the log module writes: the application, the log folder and file prefix, debug output,
 * asynchronous set-up and writing, and the tag check.
 */
public class VBLogConfig {
    /**
     * VBLogServiceInitTask stores null here when the RAFT context is not an Application.
     */
    private Application mApplication;
    private String mFolderPath;
    private String mLogFilePrefix;
    private boolean mDebug;
    /**
     * VBLogServiceInitTask never sets this, so the configs it builds keep it false.
     */
    private boolean mAsyncInit;
    /**
     * VBLogServiceInitTask always sets this to true.
     */
    private boolean mAsyncWrite;
    /**
     * VBLogServiceInitTask turns this on exactly when its debug flag is on, so the tag check
     * follows the debug setting.
     */
    private boolean mOpenLogCheck;

    public Application getApplication() {
        return mApplication;
    }

    public VBLogConfig setApplication(Application application) {
        mApplication = application;
        return this;
    }

    public String getFolderPath() {
        return mFolderPath;
    }

    public VBLogConfig setFolderPath(String folderPath) {
        mFolderPath = folderPath;
        return this;
    }

    public String getLogFilePrefix() {
        return mLogFilePrefix;
    }

    public VBLogConfig setLogFilePrefix(String logFilePrefix) {
        mLogFilePrefix = logFilePrefix;
        return this;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public VBLogConfig setDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public boolean isAsyncInit() {
        return mAsyncInit;
    }

    public VBLogConfig setAsyncInit(boolean asyncInit) {
        mAsyncInit = asyncInit;
        return this;
    }

    public boolean isAsyncWrite() {
        return mAsyncWrite;
    }

    public VBLogConfig setAsyncWrite(boolean asyncWrite) {
        mAsyncWrite = asyncWrite;
        return this;
    }

    public boolean isOpenLogCheck() {
        return mOpenLogCheck;
    }

    public VBLogConfig setOpenLogCheck(boolean openLogCheck) {
        mOpenLogCheck = openLogCheck;
        return this;
    }
}
