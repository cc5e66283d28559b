package com.tencent.image;

import java.net.URL;

/**
 * What an image download is asked for: its URL.
 */
public class DownloadParams {
    public URL url;
}
