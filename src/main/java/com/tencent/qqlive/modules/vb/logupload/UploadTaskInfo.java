/*
 * Mutable record of one upload's inputs and progress. UploadTask reads its settings and writes the
 * state, error code and file size, and VBLogReporter reads the counts, size and error code for
 * analytics. Most setters return this for chaining, and the upload state starts at 0, the value of
 * UploadStateEnum.INITIALIZED.
 */
package com.tencent.qqlive.modules.vb.logupload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class UploadTaskInfo {

    private String mKey;
    private String mReportId;
    private String mErrorCode;  // 错误代码
    private int mLogType;    // 上报日志类型
    private long mCurPos;  // 当前上传文件的位置
    private String mZipFileName; // 压缩包的路径名
    private int mTryTime;  // 重试次数
    private int mUploadState;  // 上传状态
    private Map<String, String> mParams;  // 储存一些其他的参数
    private int mTotalUploadCount;  // 一键上传的总个数
    private int mCurrentUploadIndex;  // 当前上传的日志index
    /**
     * Written by UploadTask from File.length() when the request body is written, so it stays 0 if
     * the file is never read.
     */
    private long mFileSize;  // 当前上传的日志总字节

    public long getFileSize() {
        return mFileSize;
    }

    /**
     * Unlike most setters here it returns void, so it cannot be chained.
     */
    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public int getTotalUploadCount() {
        return mTotalUploadCount;
    }

    public UploadTaskInfo setTotalUploadCount(int totalUploadCount) {
        mTotalUploadCount = totalUploadCount;
        return this;
    }

    public int getCurrentUploadIndex() {
        return mCurrentUploadIndex;
    }

    public UploadTaskInfo setCurrentUploadIndex(int currentUploadIndex) {
        mCurrentUploadIndex = currentUploadIndex;
        return this;
    }

    String getKey() {
        return mKey;
    }

    UploadTaskInfo setKey(String key) {
        mKey = key;
        return this;
    }

    String getReportId() {
        return mReportId;
    }

    UploadTaskInfo setReportId(String reportId) {
        mReportId = reportId;
        return this;
    }

    String getErrorCode() {
        return mErrorCode;
    }

    UploadTaskInfo setErrorCode(String errorCode) {
        this.mErrorCode = errorCode;
        return this;
    }

    int getLogType() {
        return mLogType;
    }

    UploadTaskInfo setLogType(int logType) {
        mLogType = logType;
        return this;
    }

    long getCurPos() {
        return mCurPos;
    }

    UploadTaskInfo setCurPos(long currentPosition) {
        mCurPos = currentPosition;
        return this;
    }

    String getZipFileName() {
        return mZipFileName;
    }

    UploadTaskInfo setZipFileName(String zipFileName) {
        mZipFileName = zipFileName;
        return this;
    }

    int getTryTime() {
        return mTryTime;
    }

    UploadTaskInfo setTryTime(int tryTime) {
        mTryTime = tryTime;
        return this;
    }

    /**
     * Adds one per call with no upper bound applied here.
     */
    void incrementTryTime() {
        mTryTime++;
    }

    int getUploadState() {
        return mUploadState;
    }

    UploadTaskInfo setUploadState(int uploadState) {
        mUploadState = uploadState;
        return this;
    }

    /**
     * Returns the live map rather than a copy, so UploadTask's additions change this object's
     * params.
     */
    Map<String, String> getParams() {
        return mParams;
    }

    /**
     * Copies the entries into a ConcurrentHashMap owned by this object, so later edits to the
     * caller's map do not reach it. ConcurrentHashMap rejects null keys and values, so putAll
     * throws on them. A null argument keeps the current entries but still guarantees a non-null
     * map.
     */
    UploadTaskInfo setParams(Map<String, String> params) {
        if (mParams == null) {
            mParams = new ConcurrentHashMap<>();
        }
        if (params != null) {
            mParams.clear();
            mParams.putAll(params);
        }
        return this;
    }


}
