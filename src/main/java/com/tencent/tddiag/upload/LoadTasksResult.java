package com.tencent.tddiag.upload;

import java.util.List;

/**
 * The saved tasks still to run, and the keys of the ones dropped.
 */
public class LoadTasksResult {
    public final List<UploadTask> tasks;
    public final List<String> invalidKeys;

    public LoadTasksResult(List<UploadTask> tasks, List<String> invalidKeys) {
        this.tasks = tasks;
        this.invalidKeys = invalidKeys;
    }
}
