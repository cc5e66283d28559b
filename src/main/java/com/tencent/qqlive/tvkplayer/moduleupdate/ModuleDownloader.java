/*
 * Streams an HTTP GET response body into a file through HttpManager's synchronous call.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.ITVKHttpProcessor;
import com.tencent.qqlive.tvkplayer.tools.utils.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public final class ModuleDownloader {
    @SneakyThrows
    public static void downloadToFile(@NonNull String url, File file, int timeoutMs) {
        // Creates or truncates the file before the request, so a failed download can leave a
        // partial or empty file.
        FileOutputStream outputStream = new FileOutputStream(file);

        try {
            HttpManager.getInstance().httpGetCommonSync(url, null, timeoutMs, new ITVKHttpProcessor.IWriteCallback() {
                @Override
                public void writeHeaders(Map<String, List<String>> headers) {
                }

                @SneakyThrows
                @Override
                public void writeBody(byte[] data, int dataSize) {
                    // Each chunk is appended in arrival order; only the first dataSize bytes of
                    // the buffer are written, and write errors escape through SneakyThrows.
                    outputStream.write(data, 0, dataSize);
                }

                @Override
                public void onWriteBodyEnd() {
                }
            });

        } finally {
            // Closed whether the request returns or throws.
            outputStream.close();
        }

    }
}
