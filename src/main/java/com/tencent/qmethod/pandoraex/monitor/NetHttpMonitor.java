/*
 * Opens the app's URL connections by calling url.openConnection directly, with no checks added.
 */
package com.tencent.qmethod.pandoraex.monitor;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * The app's HttpURLConnection requests.
 */
public class NetHttpMonitor {
    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }
}
