/*
 * Stand-in for the QQLive logging library's file logger (outside SDK). Lines go to one text file
 * a day, "<prefix>_<yyyyMMdd>.xlog" in LoggerConfig's folder, written at once or, with async write
 * on, from one background thread; packageLog zips the folder's log files.
 */
package com.tencent.qqlive.log;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Logger {
    private static final String[] LEVELS = {"V", "D", "I", "W", "E"};
    private static final Logger INSTANCE = new Logger();
    private static volatile boolean sAsyncInit;

    private final ExecutorService mWriter = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "QQLiveLog-Writer");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean mAsyncWrite;
    private volatile boolean mQuit;
    private volatile boolean mWriteFailed;

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static void setAsyncInit(boolean asyncInit) {
        sAsyncInit = asyncInit;
    }

    public void setAsyncWrite(boolean asyncWrite) {
        mAsyncWrite = asyncWrite;
    }

    /** Level: 0 verbose, 1 debug, 2 info, 3 warn, 4 error. */
    public void log(String module, String tag, String msg, int level) {
        log(module, tag, null, msg, level);
    }

    public void log(String tag1, String tag2, String tag3, String msg, int level) {
        StringBuilder tag = new StringBuilder();
        for (String t : new String[] {tag1, tag2, tag3}) {
            if (t != null && !t.isEmpty()) {
                if (tag.length() > 0) {
                    tag.append('/');
                }
                tag.append(t);
            }
        }
        final int lv = Math.max(0, Math.min(level, 4));
        LoggerConfig config = LoggerConfig.get();
        if (config.isWriteToLogcat()) {
            Log.println(Log.VERBOSE + lv, tag.toString(), String.valueOf(msg));
        }
        if (mQuit) {
            return;
        }
        final String line = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + LEVELS[lv] + "/" + tag + ": " + msg + "\n";
        if (mAsyncWrite) {
            mWriter.execute(() -> write(line));
        } else {
            synchronized (this) {
                write(line);
            }
        }
    }

    private void write(String line) {
        File file = currentFile();
        if (file == null) {
            return;
        }
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(line);
        } catch (IOException e) {
            mWriteFailed = true;
        }
    }

    private File currentFile() {
        String folder = LoggerConfig.getLogFolder();
        if (folder == null) {
            return null;
        }
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            mWriteFailed = true;
            return null;
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return new File(dir, LoggerConfig.get().getPrefix() + "_" + day + ".xlog");
    }

    /** Whether writing the log files failed. */
    public boolean isXLogException() {
        return mWriteFailed;
    }

    /** Waits up to timeout ms (0: without limit) for the queued lines; false when they didn't all land. */
    public boolean syncFlush(long timeout) {
        Future<?> done = mWriter.submit(() -> { });
        try {
            if (timeout > 0) {
                done.get(timeout, TimeUnit.MILLISECONDS);
            } else {
                done.get();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void quit() {
        syncFlush(0);
        mQuit = true;
    }

    /**
     * Zips the log files into out: all of them, or with onlyRecent those changed in the last
     * recentMillis; extraFiles are added as well.
     */
    public void packageLog(OutputStream out, boolean onlyRecent, long recentMillis, String[] extraFiles)
            throws IOException {
        ZipOutputStream zip = new ZipOutputStream(out);
        String folder = LoggerConfig.getLogFolder();
        File[] files = folder == null ? null : new File(folder).listFiles();
        long now = System.currentTimeMillis();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && (!onlyRecent || now - file.lastModified() <= recentMillis)) {
                    addToZip(zip, file);
                }
            }
        }
        if (extraFiles != null) {
            for (String path : extraFiles) {
                File file = new File(path);
                if (file.isFile()) {
                    addToZip(zip, file);
                }
            }
        }
        zip.finish();
    }

    private static void addToZip(ZipOutputStream zip, File file) throws IOException {
        zip.putNextEntry(new ZipEntry(file.getName()));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                zip.write(buf, 0, n);
            }
        }
        zip.closeEntry();
    }
}
