/*
 * Contract for reacting to a cached file being used; implementations may throw IOException.
 */
package com.tencent.qqlivekid.videocache.file;

import java.io.File;
import java.io.IOException;

public interface DiskUsage {
    void touch(File file) throws IOException;
}
