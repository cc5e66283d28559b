package com.tencent.qqlive.modules.vb.logupload;

/**
 * Where the app keeps its logs, and where the upload zips go.
 */
public interface ILogPathInjector {
    String getLogZipFilePath();

    String getLogFolderPath();
}
