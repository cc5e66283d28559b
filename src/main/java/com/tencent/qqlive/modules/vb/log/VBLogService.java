/*
 * Exposes the VBLog singleton as the IVBLogService implementation, and the RServiceImpl annotation
 * binds this class to that interface. Construction first calls VBLogServiceInitTask.init with a
 * path, the fixed file prefix and a debug flag, and only then fetches VBLog.getInstance(). Every
 * interface method forwards its arguments unchanged to that instance and returns its result.
 */
package com.tencent.qqlive.modules.vb.log;

import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = IVBLogService.class)
public class VBLogService implements IVBLogService {

    /**
     * The file prefix that every constructor hands to VBLogServiceInitTask.init.
     */
    private static final String DEFAULT_FILE_PREFIX = "QQLiveLog";

    /**
     * Assigned once in the constructor after the init task has run, so the delegating methods
     * never see it null.
     */
    private VBLog mVBLog;

    /**
     * Passes an empty path and debug off to the two-argument constructor.
     */
    public VBLogService() {
        this("", false);
    }

    /**
     * 默认log文件前缀"QQLiveLog"
     * @param logPathName 日志文件保存的路径
     * @param isDebug 日志输出控制
     */
    VBLogService(String logPathName, boolean isDebug) {
        VBLogServiceInitTask.init(logPathName, DEFAULT_FILE_PREFIX, isDebug);
        mVBLog = VBLog.getInstance();
    }

    @Override
    public void v(VBLogTag tag, String msg) {
        mVBLog.v(tag, msg);
    }

    @Override
    public void d(VBLogTag tag, String msg) {
        mVBLog.d(tag, msg);
    }

    @Override
    public void i(VBLogTag tag, String msg) {
        mVBLog.i(tag, msg);
    }

    @Override
    public void w(VBLogTag tag, String msg) {
        mVBLog.w(tag, msg);
    }

    @Override
    public void e(VBLogTag tag, String msg) {
        mVBLog.e(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        mVBLog.v(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        mVBLog.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        mVBLog.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        mVBLog.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        mVBLog.e(tag, msg);
    }

    @Override
    public void e(String tag, Throwable tr) {
        mVBLog.e(tag, tr);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        mVBLog.e(tag, msg, tr);
    }

    /**
     * The varargs array is forwarded as is, so VBLog's format overloads see exactly the caller's
     * arguments.
     */
    @Override
    public void vf(String tag, String format, Object... args) {
        mVBLog.vf(tag, format, args);
    }

    @Override
    public void df(String tag, String format, Object... args) {
        mVBLog.df(tag, format, args);
    }

    @Override
    public void iff(String tag, String format, Object... args) {
        mVBLog.iff(tag, format, args);
    }

    @Override
    public void wf(String tag, String format, Object... args) {
        mVBLog.wf(tag, format, args);
    }

    @Override
    public void ef(String tag, String format, Object... args) {
        mVBLog.ef(tag, format, args);
    }

    @Override
    public String getLogFolderPath() {
        return mVBLog.getLogFolderPath();
    }

    @Override
    public void clear() {
        mVBLog.clear();
    }

    /**
     * Blocks while Logger is flushed and the logs are zipped; returns null if packaging failed.
     */
    @Override
    public String syncGetLogZipFilePath() {
        return mVBLog.syncGetLogZipFilePath();
    }

    @Override
    public void quit() {
        mVBLog.quit();
    }

    @Override
    public boolean syncFlush(long timeout) {
        return mVBLog.syncFlush(timeout);
    }
}
