package com.tencent.image;

import java.io.File;
import java.io.IOException;

/**
 * Loads the file of an image by the protocol of its URL (a local file, for example).
 */
public interface ProtocolDownloader {
    File loadImageFile(DownloadParams params, URLDrawableHandler handler) throws IOException;

    abstract class Adapter implements ProtocolDownloader {
    }
}
