/*
 * Wraps a cached resource file in a FileInputStream that records how the stream is consumed: when
 * it was created, when it was first read, when it reached end of file and when it was closed. The
 * time from construction to close is added once to the shared ProfileReportData as resource hit IO
 * cost. The other timings are only logged. makeWebResponseFromProfile creates one stream per
 * served resource.
 */
package com.tencent.qqlive.qadcore.profile;

import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

public class ProfileResourceInputStream extends FileInputStream {
    private static final String TAG = ProfileResourceInputStream.class.getSimpleName();

    String url;
    boolean isSysWeb;

    /**
     * Construction time. Both the first-read delay and the close cost are measured from it.
     */
    long initStart;

    long readStart;
    long readCost;
    long finishTime;

    private ProfileReportData profileReportData;

    public ProfileResourceInputStream(File f, String url, boolean isSysWeb, ProfileReportData profileReportData)
            throws FileNotFoundException {
        super(f);
        this.url = url;
        this.isSysWeb = isSysWeb;
        this.initStart = System.currentTimeMillis();
        this.profileReportData = profileReportData;
    }

    @Override
    public void close() throws IOException {
        // The file is closed before timing, so an IOException from super.close() skips the report.
        super.close();
        // finishTime doubles as a once-only flag, so a repeated close does not add the cost again.
        if (finishTime == 0) {
            finishTime = System.currentTimeMillis() - initStart;
            if (null != this.profileReportData) {
                this.profileReportData.addResHitIoCost(finishTime);
            }
            QAdLog.i(TAG, String.format(Locale.getDefault(),
                    "makeWebResponseFromProfile[%s], InputStream[%s] - close(), url: %s, finishTime: %d",
                    isSysWeb ? "sys" : "web", hashCode(), url, finishTime
            ));
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        // readStart of zero means this overload has not been called yet.
        if (readStart == 0) {
            readStart = System.currentTimeMillis();
            QAdLog.i(TAG, String.format(Locale.getDefault(),
                    "makeWebResponseFromProfile[%s], InputStream[%s] - read(), url: %s, readTime: %d",
                    isSysWeb ? "sys" : "web", hashCode(), url, readStart - initStart
            ));
        }

        int result = super.read(buffer, offset, count);
        // readCost is the time from the first read to the first end-of-file result; it is recorded
        // only once.
        if (result == -1 && readCost == 0) {
            readCost = System.currentTimeMillis() - readStart;
            QAdLog.d(TAG, String.format(Locale.getDefault(),
                    "makeWebResponseFromProfile[%s], InputStream[%s] - Reading data in thread: %s[%s], url: %s, bufferLength: %d, readCost: %d",
                    isSysWeb ? "sys" : "web", hashCode(), Thread.currentThread().getName(), Thread.currentThread().getId(), url, count, readCost
            ));
        }
        return result;
    }
}
