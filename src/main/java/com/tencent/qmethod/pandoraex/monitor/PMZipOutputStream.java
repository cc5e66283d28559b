package com.tencent.qmethod.pandoraex.monitor;

import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

/**
 * The zip stream the app packs files with.
 */
public class PMZipOutputStream extends ZipOutputStream {
    public PMZipOutputStream(OutputStream out) {
        super(out);
    }
}
