package com.tencent.qmethod.pandoraex.monitor;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The gzip stream the app compresses data with.
 */
public class PMGZIPOutputStream extends GZIPOutputStream {
    public PMGZIPOutputStream(OutputStream out) throws IOException {
        super(out);
    }
}
