/*
 * Extracts every entry of a zip into the zip's own folder, off the calling thread. unzip hands the
 * work to ThreadPool.doIO and extract does the reading and writing. The outcome, either the folder
 * path or the exception, is posted back through Caller.ui, and a null listener simply drops it.
 */
package com.lanvenex.aiagent.base.io;

import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.Caller;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip file into the folder that holds it, on the IO pool, and reports the outcome to
 * its listener on the main thread.
 */
public class UnzipTool {

    /** Outcome of the extraction. */
    public interface Listener {
        void onComplete(String dirPath);

        void onError(Exception e);
    }

    private final String mZipPath;
    private final Listener mListener;

    public UnzipTool(String zipPath, Listener listener) {
        mZipPath = zipPath;
        mListener = listener;
    }

    public void unzip() {
        ThreadPool.doIO(new Runnable() {
            @Override
            public void run() {
                try {
                    // The path is held in a final local so the UI runnable can capture it.
                    final String dirPath = extract();
                    Caller.ui(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onComplete(dirPath);
                            }
                        }
                    });
                } catch (final Exception e) {
                    Caller.ui(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onError(e);
                            }
                        }
                    });
                }
            }
        });
    }

    private String extract() throws IOException {
        File zipFile = new File(mZipPath);
        // The absolute file is taken first because a bare name such as x.zip has no parent
        // otherwise.
        File dir = zipFile.getAbsoluteFile().getParentFile();
        // The trailing separator stops a sibling such as /data/app2 from passing the prefix check
        // for /data/app.
        String dirCanonical = dir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                // An entry named like ../x resolves outside the folder and stops the whole
                // extraction with an IOException; files already written stay on disk.
                if (!target.getCanonicalPath().startsWith(dirCanonical)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made for file entries too, since a zip need not list its
                // folders as separate entries.
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                OutputStream out = new FileOutputStream(target);
                try {
                    int n;
                    // read returns -1 at the end of the current entry, not of the whole zip, so
                    // the outer loop moves on to the next entry.
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
        return dir.getPath();
    }
}
