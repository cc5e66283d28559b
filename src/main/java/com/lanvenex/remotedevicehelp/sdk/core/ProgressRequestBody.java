/*
 * Wraps a file as an okhttp request body that reports upload progress. The content length is the
 * file's size, and writeTo copies the file into the sink chunk by chunk, calling onInstalling with
 * UPDATE_PROGRESS_BAR and a percentage after each chunk. Errors during the copy are logged and
 * rethrown as IOException, so failure reaches the caller through the HTTP call rather than through
 * this callback.
 */
package com.lanvenex.remotedevicehelp.sdk.core;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.tencent.okhttp3.MediaType;
import com.lanvenex.tencent.okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressRequestBody {
    private static final String TAG = "ProgressRequestBody";

    public <T> RequestBody create(final MediaType mediaType,
            final File file, final InstallCallBack callBack) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    long total = contentLength();
                    long current = 0;
                    long readCount;
                    // Reads up to 2048 bytes per pass into buf; sink.write then drains exactly
                    // those readCount bytes, leaving buf empty before the next read.
                    while ((readCount = source.read(buf, 2048)) != -1) {
                        sink.write(buf, readCount);
                        current += readCount;
                        ICLog.d(TAG, current + "/" + total);
                        if (null != callBack) {
                            int rate = 0;
                            // Guards the division so an empty file reports 0; otherwise integer
                            // division truncates, so 3000 of 12000 bytes gives (3000*100)/12000 =
                            // 25.
                            if (0L == total || 0L == current) {
                                rate = 0;
                            } else {
                                rate = (int) ((current * 100) / total);
                            }

                            callBack.onInstalling(
                                    InstallCallBack.InstallingCode.UPDATE_PROGRESS_BAR, rate, null);
                        }
                    }
                } catch (Exception e) {
                    ICLog.e(TAG, "Exception:" + e.toString());
                    // The call's onFailure tells the callback of the failure, once.
                    if (e instanceof IOException) {
                        throw (IOException) e;
                    }
                    throw new IOException(e.getMessage(), e);
                } finally {
                    // Close errors are only logged so they do not replace an exception already
                    // being thrown.
                    if (source != null) {
                        try {
                            source.close();
                        } catch (Exception e) {
                            ICLog.e(TAG, "source.close() Exception:" + e.toString());
                        }
                    }
                }
            }
        };
    }
}
