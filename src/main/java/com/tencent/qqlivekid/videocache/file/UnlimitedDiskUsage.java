/*
 * DiskUsage whose touch ignores the file and never throws.
 */
package com.tencent.qqlivekid.videocache.file;

import java.io.File;
import java.io.IOException;

public class UnlimitedDiskUsage implements DiskUsage {
    @Override
    public void touch(File file) throws IOException {
        // do nothing
    }
}
