/*
 * Describes one video file found on local storage, carrying its name, paths, size, duration,
 * thumbnail path and key. Instances are Serializable and sort by file name.
 */
package com.tencent.qqlivekid.offline.client.local.video_scanner;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * @description: 本地视频实体
 */
public class LocalVideoInfo implements Serializable, Comparable<LocalVideoInfo> {
    private String fileName;    // 文件名
    private String filePath;    // 文件路径
    private String parentPath;  // 文件父目录串
    private String keyId;
    private String fileSize;    // 文件大小
    private long fileDuration;
    private String thumbPath;

    @Override
    public int compareTo(@NonNull LocalVideoInfo another) {
        return fileName.compareTo(another.getFileName());
    }

    /**
     * 获取文件名
     */
    public String getFileName() {
        return fileName;
    }

    @Override
    public String toString() {
        // Puts each field on its own line after a header line; the labels are fixed text and do
        // not all match the field names.
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append("A ScanVideoInfo object");
        sb.append("\n");
        sb.append("mFilePath is ").append(filePath);
        sb.append("\n");
        sb.append("mParentPath is ").append(parentPath);
        sb.append("\n");
        sb.append("mFileName is ").append(fileName);
        sb.append("\n");
        sb.append("mFileSize is ").append(fileSize);
        sb.append("\n");
        sb.append("fileDuration is ").append(fileDuration);
        sb.append("\n");
        sb.append("thumbPath is ").append(thumbPath);
        sb.append("\n");
        sb.append("keyId is ").append(keyId);
        return sb.toString();
    }
}
