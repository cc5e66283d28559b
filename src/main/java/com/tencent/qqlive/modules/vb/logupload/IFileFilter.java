package com.tencent.qqlive.modules.vb.logupload;

import java.io.File;

/**
 * Chooses which log files go into an upload.
 */
public interface IFileFilter {
    boolean isMatch(File file);
}
