/*
 * Serializable entry for one file of a module, holding its name, size, MD5 and version, stored in
 * each module record's file map. UpdateConfigFileInfo changes only the version, setting it to the
 * module's new version.
 */
package com.tencent.qqlive.moduleupdate;

import java.io.Serializable;

public class TVKLocalFileInfo implements Serializable {
    /**
     * Fixed serial ID keeps stored entries readable across rebuilds.
     */
    private static final long serialVersionUID = 2161964952444035950L;
    private String fileNamesString;
    private int fileSizes;
    private String fileMD5String;
    private String fileVersionString;

    public TVKLocalFileInfo() {
        this.fileNamesString = "";
        // Size starts at -1 rather than 0, so an entry whose size was never set can be told apart
        // from an empty file.
        this.fileSizes = -1;
        this.fileMD5String = "";
        this.fileVersionString = "";
    }

    public String getFileMD5String() {
        return fileMD5String;
    }

    public String getFileNamesString() {
        return fileNamesString;
    }

    public int getFileSizes() {
        return fileSizes;
    }

    public String getFileVersionString() {
        return fileVersionString;
    }

    public void setFileMD5String(String fileMD5String) {
        this.fileMD5String = fileMD5String;
    }

    public void setFileNamesString(String fileNamesString) {
        this.fileNamesString = fileNamesString;
    }

    public void setFileSizes(int fileSizes) {
        this.fileSizes = fileSizes;
    }

    public void setFileVersionString(String fileVersionString) {
        this.fileVersionString = fileVersionString;
    }
}
