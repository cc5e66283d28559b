/*
 * Splits files into size-bounded groups and writes each group to its own zip archive under a pack
 * directory, reporting each archive through IPackCallback. splitFiles walks files depth-first and
 * appends to the last list in the shared groups list. Its return value carries the byte count of
 * that last group, so calls over several directories keep filling the same group. The async
 * methods group first, then call packFiles(List, String), which opens the zip file and passes
 * entry writing to packFiles(OutputStream, List).
 */
package com.tencent.qqlive.modules.vb.logupload;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** 打包分包类 */
class FilePacker {
    private static final String TAG = "FilePacker";

    /**
     * Used as a plain string prefix of each archive path, so it needs a trailing separator for
     * archives to land inside the directory.
     */
    private final String mPackDir;

    public FilePacker(String packDir) {
        mPackDir = packDir;
    }

    /**
     * 将文件按照大小拆分成多个组
     *
     * @param files 待拆分的文件（目录会递归展开）
     * @param groups 分组结果，最后一组为当前正在累加的组
     * @param pageSize 单个分组的大小上限
     * @param totalSize 当前分组已累加的大小
     * @return 当前的文件大小
     */
    private long splitFiles(List<File> files, List<List<File>> groups, long pageSize, long totalSize) {
        long nowTotalSize = totalSize;
        for (File file : files) {
            if (file.isDirectory()) {
                File[] childFiles = file.listFiles();
                if (childFiles == null || childFiles.length <= 0) {
                    continue;
                }
                // Recursing with the running count lets a subdirectory's files continue the
                // current group instead of starting a new one.
                nowTotalSize = splitFiles(Arrays.asList(childFiles), groups, pageSize, nowTotalSize);
            } else {
                // Uses >= so a group never reaches pageSize exactly. With pageSize 10 and files of
                // 4, 5 and 3 bytes, 4 and 5 give 9, then 9 + 3 = 12 starts a new group, giving [4,
                // 5] and [3].
                if ((nowTotalSize + file.length()) >= pageSize) {
                    // A new group starts only when the current one already holds a file, so a
                    // single file larger than pageSize gets a group of its own instead of leaving
                    // an empty group before it.
                    if (groups.get(groups.size() - 1).size() > 0) {
                        nowTotalSize = 0L;
                        groups.add(new ArrayList<File>());
                    }
                }
                groups.get(groups.size() - 1).add(file);
                nowTotalSize += file.length();
            }
        }

        return nowTotalSize;
    }

    /**
     * 对目录下的所有文件进行分组
     *
     * @param dirList 目录列表
     * @param pageSize 单个分组的大小上限
     * @return 分组后的文件列表
     */
    private List<List<File>> splitFilesToGroup(List<String> dirList, long pageSize) {
        List<List<File>> groups = new ArrayList<>();
        // Seeded with one empty group, so the result is never empty even when no files are found;
        // that empty group later packs to an empty path.
        groups.add(new ArrayList<File>());
        long totalSize = 0;
        for (String dir : dirList) {
            if (TextUtils.isEmpty(dir)) {
                continue;
            }
            File localDir = new File(dir);
            if (!localDir.exists()) {
                continue;
            }
            File[] files = localDir.listFiles();
            if (files == null || files.length == 0) {
                continue;
            }
            totalSize = splitFiles(Arrays.asList(files), groups, pageSize, totalSize);
        }

        return groups;
    }

    private void packFiles(OutputStream output, List<File> files) {
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(output);
            byte[] buffer = new byte[8192];
            for (File file : files) {
                ZipEntry zipEntry = new ZipEntry(file.getName());
                zipEntry.setTime(file.lastModified());
                zipEntry.setSize(file.length());
                // Entries are named by the file name alone, so directories are dropped. A repeated
                // name makes putNextEntry throw ZipException, which reaches the outer catch and
                // ends the loop for the remaining files.
                zipOutputStream.putNextEntry(zipEntry);
                // The finally closes the entry even when reading fails, so the archive keeps that
                // entry with whatever bytes were written before the failure.
                try {
                    // 单个文件读取失败时跳过该文件，继续打包后续文件
                    try (BufferedInputStream input = new BufferedInputStream(new FileInputStream(file))) {
                        int len;
                        while ((len = input.read(buffer)) != -1) {
                            zipOutputStream.write(buffer, 0, len);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } finally {
                    try {
                        zipOutputStream.closeEntry();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 只结束压缩流，底层输出流由调用方关闭
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    zipOutputStream.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String packFiles(List<File> files, String fileName) {
        if (TextUtils.isEmpty(mPackDir) || files == null || files.isEmpty()) {
            return "";
        }
        File dir = new File(mPackDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Plain concatenation: pack dir "/tmp/pack/" and name "r0" give "/tmp/pack/r0.zip".
        File zipFile = new File(mPackDir + fileName + ".zip");
        try (FileOutputStream output = new FileOutputStream(zipFile)) {
            packFiles(output, files);
            output.flush();
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        // The path is returned even when the output could not be opened or written, because those
        // exceptions are only printed, so a non-empty result does not show the zip exists.
        return zipFile.getAbsolutePath();
    }

    /**
     * 通过异步方式对文件进行打包，生成的文件为 mPackDir + reportId + 序号 + .zip
     *
     * @param files 待打包的文件列表
     * @param maxPackageSize 单个分组在打包前最大的字节数
     * @param reportId 唯一id，打包产生的多个文件会根据此id生成唯一的文件名
     * @param packCallback 打包结果回调
     */
    public void asyncPackFiles(final List<File> files, long maxPackageSize, String reportId, IPackCallback packCallback) {
        final String taskReportId = reportId;
        final IPackCallback callback = packCallback;
        LogUploadManager.getInstance().executeThreadRunnable(new Runnable() {
            @Override
            public void run() {
                if (files == null || files.isEmpty()) {
                    return;
                }
                List<List<File>> groups = new ArrayList<>();
                groups.add(new ArrayList<File>());
                splitFiles(files, groups, maxPackageSize, 0);

                int index = 0;
                // Groups are packed one after another inside this single task, so callbacks arrive
                // in group order with total groups.size().
                for (List<File> pageFiles : groups) {
                    VBLogReporter.reportUploadStartEvent(taskReportId);
                    // Group 0 of report "r" is packed as "r0.zip", and its callback gets the
                    // one-based position 1.
                    String reportId = taskReportId + index;
                    String zipFilePath = packFiles(pageFiles, reportId);
                    if (callback == null) {
                        ++index;
                        continue;
                    }
                    if (TextUtils.isEmpty(zipFilePath)) {
                        callback.onSubPackFail(reportId, ++index);
                    } else {
                        callback.onSubPackSuccess(zipFilePath, groups.size(), ++index);
                    }
                }
            }
        });
    }

    /**
     * @param dirList 目录列表（子目录中的文件也会被打包）
     * @param pageSize 每个打包的文件大小（会对目录的文件逐个累加，超过此大小就会新起一个压缩包）
     * @param name 打包文件名前缀
     * @param packCallback 打包完成后回调方法
     */
    public void asyncPackDirs(List<String> dirList, long pageSize, String name, final IPackCallback packCallback) {
        if (dirList == null || dirList.isEmpty()) {
            return;
        }
        final String filePackDir = name;
        final IPackCallback callback = packCallback;
        final AtomicInteger suffix = new AtomicInteger(0);
        // Grouping walks the directories on the calling thread; only packing runs on the executor,
        // one task per group.
        List<List<File>> groups = splitFilesToGroup(dirList, pageSize);
        for (final List<File> packList : groups) {
            LogUploadManager.getInstance().executeThreadRunnable(new Runnable() {
                @Override
                public void run() {
                    // The suffix is drawn when a task runs, so each archive gets a distinct
                    // number, but that number follows the order tasks start rather than the
                    // group's position.
                    int index = suffix.getAndIncrement();
                    String reportId = filePackDir + index;
                    String zipFilePath = packFiles(packList, reportId);
                    if (callback == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(zipFilePath)) {
                        // If no files were found, the single empty group fails as name + "0" with
                        // position 1.
                        callback.onSubPackFail(reportId, index + 1);
                    } else {
                        callback.onSubPackSuccess(zipFilePath, groups.size(), index + 1);
                    }
                }
            });
        }
    }

}
