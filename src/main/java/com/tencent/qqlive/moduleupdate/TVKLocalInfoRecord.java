/*
 * Keeps the saved state of one updatable module: its name, size, MD5, version, relative path,
 * type, expected file count, a flag for whether the update finished, and a map of per-file records
 * keyed by file name. Every field is written only through its setter, and the int fields stay at
 * -1 until then, so a value of -1 means it was never set. The record is Serializable, so the map
 * and its values must be serializable too, or writing a record fails.
 */
package com.tencent.qqlive.moduleupdate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The serialVersionUID must stay the same for records written earlier to be read back.
 */
public class TVKLocalInfoRecord implements Serializable {

    /*
     * @category 序列化版本号
     */
    private static final long serialVersionUID = 5884357669808215785L;

    // 模块名称
    private String moduleNameString = "";

    // 模块大小
    private int moduleSize = -1;

    // 模块MD5
    private String moduleMD5String = "";

    // 模块版本
    private String moduleVersionString = "";

    // 更新是否完全完成
    private boolean isUpdateOver = false;

    // 模块相对路径
    private String relativePathString = "";

    // 模块类型
    private int fileType = -1;

    // 总文件个数
    private int fileNumber = -1;

    // file列表 <FileName, FileInfo>
    private Map<String, TVKLocalFileInfo> fileInfosMap = new HashMap<String, TVKLocalFileInfo>();

    /**
     * Returns the stored map itself, so any change a caller makes to it changes this record.
     */
    public Map<String, TVKLocalFileInfo> getFileInfosMap() {
        return fileInfosMap;
    }

    public int getFileNumber() {
        return fileNumber;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * Stays false until setIsUpdateOver(true) is called, so a record that was never marked
     * finished reads as an unfinished update.
     */
    public boolean getIsUpdateOver() {
        return isUpdateOver;
    }

    public String getModuleMD5String() {
        return moduleMD5String;
    }

    public String getModuleNameString() {
        return moduleNameString;
    }

    public int getModuleSize() {
        return moduleSize;
    }

    public String getModuleVersionString() {
        return moduleVersionString;
    }

    /**
     * @return the relativePathString
     */
    public String getRelativePathString() {
        return relativePathString;
    }

    /**
     * Keeps the caller's map by reference rather than copying it; passing null leaves the record
     * with a null map.
     */
    public void setFileInfosMap(Map<String, TVKLocalFileInfo> fileInfos) {
        fileInfosMap = fileInfos;
    }

    public void setFileNumber(int filenumber) {
        fileNumber = filenumber;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setIsUpdateOver(boolean isOver) {
        isUpdateOver = isOver;
    }

    public void setModuleMD5String(String md5String) {
        moduleMD5String = md5String;
    }

    public void setModuleNameString(String moduleNameString) {
        this.moduleNameString = moduleNameString;
    }

    public void setModuleSize(int moduleSize) {
        this.moduleSize = moduleSize;
    }

    public void setModuleVersionString(String moduleVersionString) {
        this.moduleVersionString = moduleVersionString;
    }

    /**
     * @param relativePathString the relativePathString to set
     */
    public void setRelativePathString(String relativePathString) {
        this.relativePathString = relativePathString;
    }
}
