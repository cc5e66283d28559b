/*
 * Contract for turning a URL into a file name string.
 */
package com.tencent.qqlivekid.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
