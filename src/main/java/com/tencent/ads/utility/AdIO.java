package com.tencent.ads.utility;

import java.io.Closeable;
import java.net.HttpURLConnection;

/** Quiet closing of streams and connections. */
public class AdIO {
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void closeConnection(HttpURLConnection connection) {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Throwable ignored) {
            }
        }
    }
}
