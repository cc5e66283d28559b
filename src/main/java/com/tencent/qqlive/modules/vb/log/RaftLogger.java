/*
 * Implements the RAFT IRLog interface by forwarding every call to the VBLog singleton. Format
 * calls go to VBLog's formatting methods, and plain calls go to its matching level. A Throwable is
 * first folded into the message with buildLogContentWithThrowable. The integer-level log methods
 * map 0 to 4 onto v, d, i, w and e, and they drop any other level silently.
 */
package com.tencent.qqlive.modules.vb.log;

import com.tencent.raft.standard.log.IRLog;

public class RaftLogger implements IRLog {

    /**
     * This is the value flushLog passes to VBLog.syncFlush. Its unit is defined there.
     */
    public static final int FLUSH_MAX_TIME = 500;

    @Override
    public void d(String tag, String format, Object... objects) {
        VBLog.getInstance().df(tag, format, objects);
    }

    @Override
    public void e(String tag, String format, Object... objects) {
        VBLog.getInstance().ef(tag, format, objects);
    }

    /**
     * Flushes synchronously through VBLog, bounded by FLUSH_MAX_TIME.
     */
    @Override
    public void flushLog() {
        VBLog.getInstance().syncFlush(FLUSH_MAX_TIME);
    }

    /**
     * VBLog names its info formatting method iff, and every format overload here maps to the
     * matching *f method.
     */
    @Override
    public void i(String tag, String format, Object... objects) {
        VBLog.getInstance().iff(tag, format, objects);
    }

    /**
     * Maps 0 to 4 onto verbose through error. For example, level 3 goes to w. A level outside that
     * range is dropped without any output.
     */
    @Override
    public void log(String tag, int level, String msg, Object... objects) {
        switch (level) {
            case 0:
                v(tag, msg, objects);
                break;

            case 1:
                d(tag, msg, objects);
                break;

            case 2:
                i(tag, msg, objects);
                break;

            case 3:
                w(tag, msg, objects);
                break;

            case 4:
                e(tag, msg, objects);
                break;
            default:
                break;
        }
    }

    @Override
    public void v(String tag, String format, Object... objects) {
        VBLog.getInstance().vf(tag, format, objects);
    }

    @Override
    public void w(String tag, String format, Object... objects) {
        VBLog.getInstance().wf(tag, format, objects);
    }

    /**
     * The plain overloads pass the tag and message straight through with no formatting, so a "%"
     * in the message stays as written.
     */
    @Override
    public void d(String s, String s1) {
        VBLog.getInstance().d(s, s1);
    }

    @Override
    public void e(String s, String s1) {
        VBLog.getInstance().e(s, s1);
    }

    @Override
    public void i(String s, String s1) {
        VBLog.getInstance().i(s, s1);
    }

    @Override
    public void v(String s, String s1) {
        VBLog.getInstance().v(s, s1);
    }

    @Override
    public void w(String s, String s1) {
        VBLog.getInstance().w(s, s1);
    }


    /**
     * Each Throwable overload folds the stack trace into the message first, then logs it as an
     * ordinary string at the same level.
     */
    @Override
    public void d(String s, String s1, Throwable throwable) {
        String logContent = VBLog.getInstance().buildLogContentWithThrowable(throwable, s1);
        VBLog.getInstance().d(s, logContent);
    }

    @Override
    public void e(String s, String s1, Throwable throwable) {
        String logContent = VBLog.getInstance().buildLogContentWithThrowable(throwable, s1);
        VBLog.getInstance().e(s, logContent);
    }

    @Override
    public void i(String s, String s1, Throwable throwable) {
        String logContent = VBLog.getInstance().buildLogContentWithThrowable(throwable, s1);
        VBLog.getInstance().i(s, logContent);
    }

    @Override
    public void v(String s, String s1, Throwable throwable) {
        String logContent = VBLog.getInstance().buildLogContentWithThrowable(throwable, s1);
        VBLog.getInstance().v(s, logContent);
    }

    @Override
    public void w(String s, String s1, Throwable throwable) {
        String logContent = VBLog.getInstance().buildLogContentWithThrowable(throwable, s1);
        VBLog.getInstance().w(s, logContent);
    }


    /**
     * A String[] tag array is wrapped in a VBLogTag. d, i, w and e build it with newBusinessTag.
     */
    @Override
    public void d(String[] strings, String s, Throwable throwable) {
        String logContent = VBLog.getInstance().buildLogContentWithThrowable(throwable, s);
        VBLog.getInstance().d(VBLogTag.newBusinessTag(strings), logContent);
    }

    @Override
    public void e(String[] strings, String s, Throwable throwable) {
        String logContent = VBLog.getInstance().buildLogContentWithThrowable(throwable, s);
        VBLog.getInstance().e(VBLogTag.newBusinessTag(strings), logContent);
    }

    @Override
    public void i(String[] strings, String s, Throwable throwable) {
        String logContent = VBLog.getInstance().buildLogContentWithThrowable(throwable, s);
        VBLog.getInstance().i(VBLogTag.newBusinessTag(strings), logContent);
    }

    /**
     * The verbose overload builds its tag with newBaseTag instead of newBusinessTag.
     */
    @Override
    public void v(String[] strings, String s, Throwable throwable) {
        String logContent = VBLog.getInstance().buildLogContentWithThrowable(throwable, s);
        VBLog.getInstance().v(VBLogTag.newBaseTag(strings), logContent);
    }

    @Override
    public void w(String[] strings, String s, Throwable throwable) {
        String logContent = VBLog.getInstance().buildLogContentWithThrowable(throwable, s);
        VBLog.getInstance().w(VBLogTag.newBusinessTag(strings), logContent);
    }

    /**
     * Uses the same 0 to 4 mapping as the format version, and levels outside it are dropped.
     */
    @Override
    public void log(String s, int i, String s1) {
        switch (i) {
            case 0:
                v(s, s1);
                break;

            case 1:
                d(s, s1);
                break;

            case 2:
                i(s, s1);
                break;

            case 3:
                w(s, s1);
                break;

            case 4:
                e(s, s1);
                break;
            default:
        }
    }

    /**
     * The Throwable is folded in before dispatch, so the level switch only ever sees a plain
     * message.
     */
    @Override
    public void log(String s, int i, String s1, Throwable throwable) {
        String logContent = VBLog.getInstance().buildLogContentWithThrowable(throwable, s1);
        log(s, i, logContent);
    }

    /**
     * Passes the Throwable unchanged to the per-level String[] overload, which folds it into the
     * message and picks the tag type.
     */
    @Override
    public void log(String[] strings, int i, String s, Throwable throwable) {
        switch (i) {
            case 0:
                v(strings, s, throwable);
                break;

            case 1:
                d(strings, s, throwable);
                break;

            case 2:
                i(strings, s, throwable);
                break;

            case 3:
                w(strings, s, throwable);
                break;

            case 4:
                e(strings, s, throwable);
                break;
            default:
                break;
        }
    }

    /**
     * Always returns false, whatever VBLog is configured to do.
     */
    @Override
    public boolean isColorLevel() {
        return false;
    }
}
