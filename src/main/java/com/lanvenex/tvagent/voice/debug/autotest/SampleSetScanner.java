/*
 * Finds sample set directories on disk and reports them through a Listener. scanBatch checks every
 * direct subdirectory of a parent path, and scanOne checks a single directory. Both run on
 * ThreadPool.doIO and pass the DESC_FILE_NAME path inside each directory to
 * SampleSet.parseSampleSet, counting a non-null result as a found set. Each found set is posted
 * through Caller.ui, and onComplete is posted after all of that scan's onScanned posts.
 */
package com.lanvenex.tvagent.voice.debug.autotest;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.voice.debug.autotest.model.SampleSet;

import java.io.File;
import java.io.FileFilter;

/**
 * 样本音频集扫描器
 */
public class SampleSetScanner {

    private static final String TAG = "SampleSetScanner";

    /**
     * DESC_FILE_NAME is passed to SampleSet.parseSampleSet without an extension, while
     * DESC_FILE_NAME_TXT is the exact file name HotSampleDescFileGenerator writes.
     */
    public static final String DESC_FILE_NAME = "sampleset_desc";
    public static final String DESC_FILE_NAME_TXT = "sampleset_desc.txt";

    /**
     * 样本音频集扫描监听器
     */
    public interface Listener {
        /**
         * 扫描完成发现一个样本集
         *
         * @param sampleSet 一个样本集
         */
        void onScanned(SampleSet sampleSet);

        /**
         * 扫描完成
         */
        void onComplete();
    }

    /**
     * 扫描指定路径parentPath下, 符合样本集的文件夹, 把扫描结果回调给Listener
     */
    public void scanBatch(String parentPath, Listener listener) {
        ALog.i(TAG, "scanBatch: " + parentPath);
        ThreadPool.doIO(new ScanBatchRunnable(parentPath, listener));
    }

    /**
     * 扫描指定目录sampleSetPath, 是否符合样本集的文件夹, 把扫描结果回调给Listener
     */
    public void scanOne(String sampleSetPath, Listener listener) {
        ALog.i(TAG, "scanOne: " + sampleSetPath);
        ThreadPool.doIO(new ScanOneRunnable(sampleSetPath, listener));
    }

    private static class ScanBatchRunnable implements Runnable {

        private String path;
        private Listener listener;

        ScanBatchRunnable(String path, Listener listener) {
            this.path = path;
            this.listener = listener;
        }

        @Override
        public void run() {
            File dirFiles = new File(path);
            // Only direct subdirectories are scanned; plain files and deeper levels are ignored. A
            // missing or unreadable path makes listFiles return null, so only onComplete is
            // posted.
            File[] fileArr = dirFiles.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname != null && pathname.isDirectory();
                }
            });
            if (fileArr != null && fileArr.length > 0) {
                for (File file : fileArr) { // 检测所有子目录
                    ALog.i(TAG, "scan dir: " + file);
                    SampleSet sampleSet = SampleSet.parseSampleSet(new File(file, DESC_FILE_NAME)
                            .getPath());
                    if (null != sampleSet) {
                        Caller.ui(new Runnable() {
                            @Override
                            public void run() {
                                // The listener is checked inside the posted task, so with a null
                                // listener the scan still runs but reports nothing.
                                if (null != listener) {
                                    ALog.i(TAG, "onScanned: " + sampleSet.descFile);
                                    listener.onScanned(sampleSet);
                                }
                            }
                        });
                    }
                }
            }

            // Posted whether or not any set was found.
            Caller.ui(new Runnable() {
                @Override
                public void run() {
                    if (null != listener) {
                        ALog.i(TAG, "onComplete");
                        listener.onComplete();
                    }
                }
            });
        }
    }

    private static class ScanOneRunnable implements Runnable {

        private String dir;
        private Listener listener;

        ScanOneRunnable(String dir, Listener listener) {
            this.dir = dir;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Here the given directory is itself the set; for example, /s/set1 is parsed from
            // /s/set1/sampleset_desc.
            SampleSet sampleSet = SampleSet.parseSampleSet(new File(dir, DESC_FILE_NAME)
                    .getPath());
            if (null != sampleSet) {
                Caller.ui(new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener) {
                            // Logs the detailed form of the set, where scanBatch logs only its
                            // desc file.
                            ALog.i(TAG, new StringBuilder("onScanned: ")
                                    .append(sampleSet.toDetailString()).toString());
                            listener.onScanned(sampleSet);
                        }
                    }
                });
            }

            Caller.ui(new Runnable() {
                @Override
                public void run() {
                    if (null != listener) {
                        ALog.i(TAG, "onComplete");
                        listener.onComplete();
                    }
                }
            });
        }
    }

}
