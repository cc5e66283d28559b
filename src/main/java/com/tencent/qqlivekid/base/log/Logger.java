/*
 * Writes tagged log lines to rolling files on a dedicated HandlerThread, with one set of files per
 * name and per process; the static short calls skip this and forward to LogService. init chooses
 * the folder and replaces the shared no-op EmptyLogger with a real instance. Callers on other
 * threads post pooled LogItem messages, and the log thread formats each line, appends it through a
 * cached BufferedWriter and moves to the next numbered file once the size passes 2 MB. A repeating
 * refresh message flushes writers and closes idle ones, and a write failure or a crash of the log
 * thread puts EmptyLogger back as the shared instance.
 */
package com.tencent.qqlivekid.base.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKIOUtil;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.log.LogUtils;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is intent to provide the ability of logging messages to files.
 */
public class Logger implements Handler.Callback {

    public static final String TAG = "QQLivePMnt.Log";

    public static final int LOG_LEVEL_V = 0;
    public static final int LOG_LEVEL_D = 1;
    public static final int LOG_LEVEL_I = 2;
    public static final int LOG_LEVEL_W = 3;
    public static final int LOG_LEVEL_E = 4;
    public static final int LOG_LEVEL_A = 5;

    public static final String[] LOG_LEVEL_STRING = {"V", "D", "I", "W", "E", "A"};

    /**
     * 日志路径
     */
    public static final String APP_LOG_PATH = "/log/";

    /**
     * Set by init to the external files dir, or else the cache dir, plus "/log/"; doInit and
     * getEntireFilename build every path on it.
     */
    public static String LOG_FILE_PATH;
    public static final String LOG_FILE_SUFFIX = ".log";
    public static final String LOG_HEAD_SEPARATOR = "# ";
    public static final String LOG_FILE_SEPARATOR = "_";
    /**
     * Compared against mFileSize, which starts at the file's byte length and then grows by the
     * character count of each line written.
     */
    public static final int SINGLE_FILE_SIZE = 1024 * 1024 * 2;
    /**
     * How far back doLog deletes after a roll: moving to index n removes file n-3, so the current
     * file and the two before it are kept.
     */
    public static final int MAX_FILE_COUNT = 3;

    /**
     * Both the period of the REFRESH message and the idle time after which checkNeedClose closes a
     * writer.
     */
    public static final long WRITER_CLOSE_REFRESH_INTERVAL = 10000L;

    public static final int LOG_OBJ_CACHE_COUNT = 48;

    /**
     * sInstance starts as this object and falls back to it after a failure, so getInstance never
     * returns null.
     */
    private static volatile Logger sEmptyLogger = new EmptyLogger();
    private volatile static Logger sInstance = sEmptyLogger;

    public static final int MESSAGE_ID_LOG = 1;
    public static final int MESSAGE_ID_REFRESH = 2;
    public static final int MESSAGE_ID_INIT = 3;
    public static final int MESSAGE_ID_FLUSH = 4;
    public static final int MESSAGE_ID_QUIT = 5;

    /**
     * Reused by now(), which doLog calls on the log thread.
     */
    private SimpleDateFormat mSimpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private Date mDate = new Date();

    private String mProcessSuffix;
    /**
     * Open writers keyed by file name plus process suffix; they are read and changed only on the
     * log thread.
     */
    private Map<String, WriterItem> mFileWriterMap;
    /**
     * Current file index per key: doInit seeds it from existing files and doLog increments it on
     * each roll.
     */
    private Map<String, FileIndexItem> mFileIndexMap;
    /**
     * Pool of spent LogItems: the log thread pushes them after handling, and posting threads pop
     * them in fetchLogItem.
     */
    private Stack<LogItem> mLogStack;
    private HandlerThread mLogThread;

    /**
     * Volatile because posting threads read it while doQuit on the log thread sets it to null;
     * null means logging has stopped.
     */
    private volatile Handler mLogHandler;

    private String mProcessId;
    /**
     * Scratch builder shared by getFileKeyName and doLog; each use resets its length to zero
     * afterwards.
     */
    private StringBuilder mStringBuilder;

    /**
     * Splits an existing file name into key and index: "main_player_7.log" gives key "main_player"
     * and index 7, because the greedy first group runs up to the last underscore before the
     * digits.
     */
    private Pattern mLogPattern;

    protected Logger() {
        // used by EmptyLogger, which does not start a log thread.
    }

    /**
     * Derives the suffix: an empty name gives "PID" plus the pid, "app:push" gives "push", and a
     * name without a colon gives "".
     */
    protected Logger(String processName) {
        if (TextUtils.isEmpty(processName)) {
            mProcessSuffix = new StringBuilder("PID").append(android.os.Process.myPid()).toString();
        } else {
            String[] split = processName.split(":");
            if (split == null || split.length < 2) {
                mProcessSuffix = "";
            } else {
                mProcessSuffix = split[split.length - 1];
            }
        }
        mFileWriterMap = new HashMap<>();
        mFileIndexMap = new HashMap<>();
        mLogStack = new Stack<>(LOG_OBJ_CACHE_COUNT);

        mLogPattern = Pattern.compile("(.*)_(\\d*)\\.log");
        Log.e(TAG, new StringBuilder("new:").append(processName).append(",").append(mProcessSuffix).toString());

        mProcessId = String.valueOf(android.os.Process.myPid());
        mStringBuilder = new StringBuilder();

        mLogThread = new HandlerThread("Looper_Monitor");
        // A crash on the log thread swaps the shared instance back to EmptyLogger.
        mLogThread.setUncaughtExceptionHandler(new LoggerUncaughtExceptionHandler());
        mLogThread.start();
        mLogHandler = new Handler(mLogThread.getLooper(), this);
        // INIT is the first message on the new looper, so doInit builds the index map before any
        // LOG message is handled.
        mLogHandler.sendEmptyMessage(MESSAGE_ID_INIT);
        refresh();
    }

    private boolean recycleLogItem(LogItem logItem) {
        return mLogStack.push(logItem);
    }

    /**
     * Reuses a pooled item when pop returns one and allocates one otherwise; every field is
     * overwritten, so nothing from the earlier message survives.
     */
    private LogItem fetchLogItem(String filename, String tag, String log, int level, long threadId) {
        LogItem result = mLogStack.pop();
        if (result == null) {
            result = new LogItem(filename, tag, log, level, threadId);
        } else {
            result.mFilename = filename;
            result.mTag = tag;
            result.mLog = log;
            result.mLevel = level;
            result.mThreadId = threadId;
        }
        return result;
    }

    /**
     * Schedules the next REFRESH ten seconds out; handleMessage calls this again after each
     * checkNeedClose, so the check keeps repeating until doQuit removes pending REFRESH messages.
     */
    private void refresh() {
        if (mLogHandler != null) {
            mLogHandler.sendEmptyMessageDelayed(MESSAGE_ID_REFRESH, WRITER_CLOSE_REFRESH_INTERVAL);
        }
    }

    public static final Comparator<File> FILEMODIFYTIMECOMPARETOR = new Comparator<File>() {

        @Override
        public int compare(File file1, File file2) {
            // Puts newer files first; equal modification times compare as 0.
            if ((file1.lastModified() - file2.lastModified()) > 0) {
                return -1;
            } else if ((file1.lastModified() - file2.lastModified()) < 0) {
                return 1;
            }
            return 0;
        }

    };

    /**
     * return the .xlog files of the folder, the most recently modified first.
     */
    private static List<File> selectLatestLogFile(String folderPath) {
        File file = new File(folderPath);
        // Returns null when the folder is missing or the listing fails.
        if (file.exists()) {
            File[] filterFiles = file.listFiles(FILE_NAME_FILTER);
            if (filterFiles != null) {
                Arrays.sort(filterFiles, FILEMODIFYTIMECOMPARETOR);
                return Arrays.asList(filterFiles);
            }
        }
        return null;
    }

    public static final FilenameFilter FILE_NAME_FILTER = new FilenameFilter() {

        @Override
        public boolean accept(File file, String filename) {
            return filename.endsWith(".xlog");
        }
    };

    /**
     * get the instance of Logger. if it is not initialized. just a empty Logger.
     */
    // Short log calls of pages and players; they write through LogService.
    public static void v(String tag, String msg) {
        LogService.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        LogService.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogService.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogService.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogService.i(tag, msg);
    }

    public static void e(String tag, Throwable throwable) {
        LogService.e(tag, throwable);
    }

    public static void error(String tag, String msg) {
        LogService.e(tag, msg);
    }

    public static void error(String tag, Throwable throwable) {
        LogService.e(tag, throwable);
    }

    /**
     * True once init has set up a file logger.
     */
    public static boolean isLogEnabled() {
        // Turns false again if a write failure or a crash of the log thread swaps the instance
        // back to EmptyLogger.
        return getInstance() != null && !(getInstance() instanceof EmptyLogger);
    }

    public static Logger getInstance() {
        return sInstance;
    }

    /**
     * initialize the log folder and the logger instance.
     */
    public static void init(Context context, String processName) {
        {
            // A null context leaves both the path and the instance unchanged.
            if (context != null) {
                try {
                    // Prefers external app storage when it is mounted and otherwise uses the
                    // internal cache dir; an exception leaves LOG_FILE_PATH at its previous value.
                    if(TVKIOUtil.isExternalStorageMounted() && context.getExternalFilesDir(null) != null) {
                        LOG_FILE_PATH = context.getExternalFilesDir(null) + APP_LOG_PATH;
                    } else {
                        LOG_FILE_PATH = context.getCacheDir() + APP_LOG_PATH ;
                    }
                } catch (Exception exp){
                    exp.printStackTrace();
                }

                // The class lock means concurrent init calls create at most one Logger; later
                // calls still reassign LOG_FILE_PATH, which file names built afterwards use.
                synchronized (Logger.class) {
                    if (sInstance instanceof EmptyLogger || sInstance == null) {
                        sInstance = new Logger(processName);
                    }
                }
            }
        }
    }

    private static String getLogFolder() {
        Context appContext = QQLiveKidApplication.getAppContext();
        if (appContext != null) {
            // Returns an empty string when there is no app context.
            return appContext.getExternalFilesDir("") + APP_LOG_PATH;
        } else {
            return "";
        }
    }

    /**
     * Flushes, then closes in finally, so a failed flush still closes the file; both failures are
     * only logged.
     */
    private static void closeWriter(BufferedWriter writer) {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                LogService.e(TAG, e);
            } finally {
                try {
                    writer.close();
                } catch (IOException e) {
                    LogService.e(TAG, e);
                }
            }
        }
    }

    private static void flushWriter(BufferedWriter writer) {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                LogService.e(TAG, e);
            }
        }
    }

    public void packageLog(OutputStream outputStream, boolean limitTime, long endTime, List<File> existFileList) throws IOException {
        LogUtils.writeLogPackage(outputStream, true, null, 0, existFileList);
    }
    /**
     * "player" with suffix "push" becomes "player_push"; with an empty suffix the name is used
     * unchanged.
     */
    private String getFileKeyName(String filename) {
        String fileKeyName = filename;
        if (!TextUtils.isEmpty(mProcessSuffix)) {

            fileKeyName = mStringBuilder.append(fileKeyName)
                    .append(LOG_FILE_SEPARATOR).append(mProcessSuffix).toString();
            mStringBuilder.setLength(0);

        }
        return fileKeyName;
    }

    /**
     * Returns the cached writer and refreshes its idle timer, or else opens the key's current file
     * in append mode (index 0 for a new key), creating the parent dirs and the file first. The
     * size starts at the file's existing length, so the 2 MB limit still applies after a reopen.
     * Returns null if opening fails.
     */
    private WriterItem getFileWriter(String fileKeyName) {
        WriterItem writerItem = mFileWriterMap.get(fileKeyName);
        if (writerItem != null) {
            writerItem.markLastUseTime();
        } else {
            FileIndexItem fileIndex = mFileIndexMap.get(fileKeyName);
            if (fileIndex == null) {
                fileIndex = new FileIndexItem();
                fileIndex.mIndex = 0;
                mFileIndexMap.put(fileKeyName, fileIndex);
            }
            final File file = new File(getEntireFilename(fileKeyName, fileIndex.mIndex));
            Log.e(TAG, new StringBuilder("getFile:").
                    append(getEntireFilename(fileKeyName, fileIndex.mIndex)).toString());

            try {
                if (!file.exists()) {
                    File parentFile = file.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    file.createNewFile();
                }
                BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(file, true), 1024 * 4);
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(fos));
                writerItem = new WriterItem(bufferedWriter, file.length());
                mFileWriterMap.put(fileKeyName, writerItem);

            } catch (Exception e) {
                e.printStackTrace();
                writerItem = null;
            }
        }
        return writerItem;
    }

    /**
     * Key "player_push" and index 2 give LOG_FILE_PATH + "player_push_2.log".
     */
    private static String getEntireFilename(String filename, int index) {
        return LOG_FILE_PATH + filename + LOG_FILE_SEPARATOR + index + LOG_FILE_SUFFIX;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case MESSAGE_ID_LOG: {
            LogItem item = (LogItem) msg.obj;
            doLog(item.mFilename, item.mTag, item.mLog, item.mLevel, item.mThreadId);
            // The item goes back to the pool only after doLog has read its fields.
            recycleLogItem(item);
        }
            break;
        case MESSAGE_ID_INIT: {
            doInit();
        }
            break;
        case MESSAGE_ID_REFRESH: {
            checkNeedClose();
            refresh();
        }
            break;
        case MESSAGE_ID_FLUSH: {
            // A FLUSH from syncFlush carries a lock object, and notifyAll wakes the waiting caller
            // once the flush is done; a FLUSH from flush() carries none.
            doFlush();
            Object obj = msg.obj;
            if (obj != null) {
                synchronized (obj) {
                    obj.notifyAll();
                }
            }
        }
            break;
        case MESSAGE_ID_QUIT: {
            doQuit();
        }
            break;
        }
        return false;
    }

    /**
     * Removes REFRESH and any LOG messages still queued behind the QUIT, then nulls the handler so
     * that log, flush and quit do nothing. It closes every writer and lets the looper finish with
     * quitSafely.
     */
    private void doQuit() {
        if (mLogHandler == null) {
            return;
        }
        mLogHandler.removeMessages(MESSAGE_ID_REFRESH);
        mLogHandler.removeMessages(MESSAGE_ID_LOG);
        mLogHandler = null;
        Iterator<Map.Entry<String, WriterItem>> itemIterator = mFileWriterMap.entrySet().iterator();
        while (itemIterator.hasNext()) {
            Map.Entry<String, WriterItem> next = itemIterator.next();
            WriterItem value = next.getValue();
            closeWriter(value.mBufferedWriter);
        }
        mFileWriterMap.clear();
        mLogThread.quitSafely();
        mLogThread = null;
    }

    /**
     * Flushes without closing, so writers stay open for the next line.
     */
    private void doFlush() {
        Iterator<Map.Entry<String, WriterItem>> itemIterator = mFileWriterMap.entrySet().iterator();
        while (itemIterator.hasNext()) {
            Map.Entry<String, WriterItem> next = itemIterator.next();
            WriterItem value = next.getValue();
            flushWriter(value.mBufferedWriter);
        }
    }

    /**
     * Scans the folder so that each key resumes at the index of its most recently modified file
     * instead of 0. For example, if player_1.log is newer than player_0.log, the index becomes 1.
     */
    private void doInit() {
        File logFolder = new File(LOG_FILE_PATH);
        logFolder.mkdirs();
        Log.e(TAG, "init");
        File[] listFiles = logFolder.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                String filename = file.getName();
                Matcher matcher = mLogPattern.matcher(filename);
                if (matcher.matches()) {
                    String fileKeyName = matcher.group(1);
                    int index = 0;
                    try {
                        // "\d*" may match nothing, as in "player_.log"; parseInt then throws and
                        // the index stays 0.
                        index = Integer.parseInt(matcher.group(2));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    FileIndexItem fileIndexItem = mFileIndexMap.get(fileKeyName);
                    if (fileIndexItem == null) {
                        fileIndexItem = new FileIndexItem();
                        fileIndexItem.mIndex = index;
                        fileIndexItem.mLastModified = file.lastModified();
                        mFileIndexMap.put(fileKeyName, fileIndexItem);
                        Log.e(TAG, "file index:" + fileKeyName + LOG_FILE_SEPARATOR + index + LOG_FILE_SUFFIX);
                    } else {
                        if (fileIndexItem.mLastModified < file.lastModified()) {
                            fileIndexItem.mIndex = index;
                            fileIndexItem.mLastModified = file.lastModified();
                            Log.e(TAG, "update file index:" + fileKeyName + LOG_FILE_SEPARATOR + index + LOG_FILE_SUFFIX);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes "# <time> [<pid>,<threadId>]<level># [<tag>] <msg>" and a newline. level must be 0 to
     * 5 because it indexes LOG_LEVEL_STRING; for example, 2 prints "I".
     */
    private void doLog(String filename, String tag, String log, int level, long threadId) {
        String fileKeyName = getFileKeyName(filename);
        WriterItem fileWriterItem = getFileWriter(fileKeyName);
        if (fileWriterItem != null) {
            BufferedWriter bufferedWriter = fileWriterItem.mBufferedWriter;
            if (bufferedWriter != null) {
                String content = mStringBuilder.append(LOG_HEAD_SEPARATOR).append(now())
                        .append(" [").append(mProcessId).append(',').append(threadId).append("]")
                        .append(LOG_LEVEL_STRING[level])
                        .append(LOG_HEAD_SEPARATOR).append('[').append(tag).append("] ").append(log).append('\n')
                        .toString();
                try {
                    bufferedWriter.write(content);
                    fileWriterItem.mFileSize += content.length();
                } catch (IOException e) {
                    // A failed write swaps the shared instance to EmptyLogger; this object keeps
                    // running, but callers that go through getInstance no longer reach it.
                    replaceLoger2Empty();
                }
                mStringBuilder.setLength(0);
                // Past 2 MB the writer is closed and dropped, the index goes up, the next file is
                // opened, and the file three indices back is deleted modulo 10000. For example,
                // moving to 5 deletes _2.log, and moving to 1 deletes (1-3+10000)%10000 = 9998.
                if (fileWriterItem.mFileSize > SINGLE_FILE_SIZE) {
                    closeWriter(bufferedWriter);
                    mFileWriterMap.remove(fileKeyName);
                    // Never null here, because getFileWriter created the entry for this key.
                    FileIndexItem fileIndex = mFileIndexMap.get(fileKeyName);
                    fileIndex.mIndex++;
                    getFileWriter(fileKeyName);
                    File entireFile = new File(getEntireFilename(fileKeyName, ((fileIndex.mIndex - MAX_FILE_COUNT) + MAX_FILE_COUNT_NUMBER) % MAX_FILE_COUNT_NUMBER));
                    if (entireFile.exists()) {
                        Log.e(TAG, new StringBuilder("deleteFile:").append(entireFile.getName()).toString());
                        entireFile.delete();
                    }
                }
            }
        }
    }

    /**
     * Changes only the static instance; this object's thread and open writers stay as they are.
     */
    private void replaceLoger2Empty() {
        if (sInstance != sEmptyLogger) {
            sInstance = sEmptyLogger;
        }
    }

    /**
     * Closes and removes writers that have been idle longer than the interval and flushes the
     * rest. For example, at now=25000 the cutoff is 15000, so a writer last used at 14000 is
     * closed. Removal goes through the iterator so the map can shrink during the loop.
     */
    private void checkNeedClose() {
        long now = WriterItem.now();
        long closeTime = now - WRITER_CLOSE_REFRESH_INTERVAL;
        Iterator<Map.Entry<String, WriterItem>> iterator = mFileWriterMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, WriterItem> next = iterator.next();
            WriterItem value = next.getValue();
            if (closeTime > value.mLastUseTime) {
                closeWriter(value.mBufferedWriter);
                iterator.remove();
            } else {
                flushWriter(value.mBufferedWriter);
            }
        }
    }

    /**
     * On the log thread it flushes directly, because waiting there would block the thread that has
     * to handle the message. Elsewhere it sends FLUSH while holding the lock, so notifyAll cannot
     * come before wait starts, and then it waits up to timeout ms (0 means no limit). It returns
     * true after a notify or a timeout, and false if interrupted or if the handler is gone.
     */
    public boolean syncFlush(long timeout) {
        HandlerThread logThread = mLogThread;
        if (logThread != null && Thread.currentThread().getId() == logThread.getId()) {
            doFlush();
            return true;
        } else {
            if (mLogHandler != null) {
                final Object locker = new Object();
                Message obtain = Message.obtain(mLogHandler);
                obtain.obj = locker;
                obtain.what = MESSAGE_ID_FLUSH;
                try {
                    synchronized (locker) {
                        mLogHandler.sendMessage(obtain);
                        locker.wait(timeout);
                    }
                    return true;
                } catch (final InterruptedException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Asynchronous; returns before the flush happens.
     */
    public void flush() {
        if (mLogHandler != null) {
            mLogHandler.sendEmptyMessage(MESSAGE_ID_FLUSH);
        }
    }

    /**
     * Asynchronous; lines posted before it are still written, because the queue is handled in
     * order.
     */
    public void quit() {
        if (mLogHandler != null) {
            mLogHandler.sendEmptyMessage(MESSAGE_ID_QUIT);
        }
    }

    /**
     * Calls from other threads are posted so that file I/O runs off the caller; on the log thread
     * the line is written directly. Exceptions go to LogService instead of being thrown.
     */
    public void log(String filename, String tag, String log, int level) {
        try {
            // Null once quit is handled and always null in EmptyLogger, so such calls are dropped.
            if (mLogHandler == null) {
                return;
            }
            long threadId = Thread.currentThread().getId();
            if (threadId != mLogThread.getId()) {
                Message obtain = Message.obtain(mLogHandler);
                obtain.what = MESSAGE_ID_LOG;
                obtain.obj = fetchLogItem(filename, tag, log, level, threadId);
                mLogHandler.sendMessage(obtain);
            } else {
                doLog(filename, tag, log, level, threadId);
            }
        } catch (Exception exp) {
            LogService.e(TAG, exp);
        }
    }

    private void sysLog(String tag, final String log, final int level) {
        // Level A is also printed with Log.e; an unknown level prints nothing.
        switch (level) {
        case LOG_LEVEL_V:
            Log.v(tag, log);
            break;
        case LOG_LEVEL_D:
            Log.d(tag, log);
            break;
        case LOG_LEVEL_I:
            Log.i(tag, log);
            break;
        case LOG_LEVEL_W:
            Log.w(tag, log);
            break;
        case LOG_LEVEL_E:
            Log.e(tag, log);
            break;
        case LOG_LEVEL_A:
            Log.e(tag, log);
            break;
        }
    }

    public String now() {
        mDate.setTime(System.currentTimeMillis());
        return mSimpleDate.format(mDate);
    }

    /**
     * Modulus for the index of the file deleted on a roll; it keeps that index non-negative for
     * the first three rolls.
     */
    public static final int MAX_FILE_COUNT_NUMBER = 10000;

    /**
     * Mutable carrier for one log call, pooled and refilled by fetchLogItem.
     */
    public static class LogItem {
        public String mFilename;
        public String mTag;
        public String mLog;
        public int mLevel;
        public long mThreadId;

        public LogItem() {

        }

        public LogItem(String filename, String tag, String log, int level, long threadId) {
            super();
            this.mFilename = filename;
            this.mTag = tag;
            this.mLog = log;
            this.mLevel = level;
            this.mThreadId = threadId;
        }
    }

    /**
     * mLastModified is used only by doInit to pick the newest file per key.
     */
    private static final class FileIndexItem {

        public long mLastModified;
        public int mIndex;
    }

    /**
     * mLastUseTime drives idle closing in checkNeedClose, and mFileSize drives rolling in doLog.
     */
    private static final class WriterItem {

        public final BufferedWriter mBufferedWriter;
        public long mLastUseTime;
        public long mFileSize;

        /**
         * Return current time in milliseconds.
         */
        public static long now() {
            return System.currentTimeMillis();
        }

        public WriterItem(BufferedWriter writer, long fileSize) {
            super();
            this.mBufferedWriter = writer;
            this.mFileSize = fileSize;
            markLastUseTime();
        }

        public void markLastUseTime() {
            this.mLastUseTime = now();
        }

    }

    /**
     * Uses the no-arg constructor, so no thread starts and mLogHandler stays null; the overrides
     * make log, flush, quit and syncFlush do nothing.
     */
    public static class EmptyLogger extends Logger {

        public EmptyLogger() {
        }

        public void flush() {
        }

        public void log(String filename, String tag, String log, int level) {
        }

        @Override
        public void quit() {
        }

        @Override
        public boolean syncFlush(long timeout) {
            return false;
        }

    }

    private class LoggerUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread thread, Throwable exp) {
            replaceLoger2Empty();
        }

    }

}
