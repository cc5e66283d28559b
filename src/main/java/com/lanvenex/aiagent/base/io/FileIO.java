/*
 * Reads and writes whole files as UTF-8 text, reads app assets, writes bytes at an offset, and
 * deletes files or whole trees, optionally by age. The two text readers open a stream, pass it to
 * readStringFromStream and close it in closeQuietly whatever happens. Errors never reach the
 * caller: readers return null and writers return false.
 */
package com.lanvenex.aiagent.base.io;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: whole-file text reads and writes, asset reads, deletes. Failures are swallowed:
 * reads give null and writes give false.
 */
public class FileIO {

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    public static String readString(String path) {
        // Missing paths and directories return null before any stream is opened.
        if (!isFileExist(path)) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            return readStringFromStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static String readStringFromAsset(Context context, String assetPath) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetPath);
            return readStringFromStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * The caller keeps ownership of the stream and must close it. All bytes are collected before
     * decoding, so a multi-byte UTF-8 character split across two 4096-byte reads still decodes
     * correctly; a null stream returns null.
     */
    public static String readStringFromStream(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static boolean writeString(String path, String content) {
        return writeString(path, content, false);
    }

    /** Writes the text as UTF-8, creating missing parent folders; append adds to the end. */
    public static boolean writeString(String path, String content, boolean append) {
        if (path == null || content == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // mkdirs is tried only when the parent folder is missing; if it fails, nothing is written
        // and false is returned.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // With append false the file is truncated first, so shorter new text leaves no old
            // tail behind.
            out = new FileOutputStream(file, append);
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /** Overwrites bytes of an existing or new file starting at offset. */
    public static boolean writeRandom(String path, long offset, byte[] data) {
        if (path == null || data == null) {
            return false;
        }
        RandomAccessFile file = null;
        try {
            // Mode rw creates the file if needed. Seeking past the end grows the file, and bytes
            // after offset plus data.length are kept, not truncated.
            file = new RandomAccessFile(path, "rw");
            file.seek(offset);
            file.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(file);
        }
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Directories return false here; deleteFileOrDirectory handles them.
        return file.isFile() && file.delete();
    }

    public static boolean deleteFileOrDirectory(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are deleted first because File.delete fails on a folder that still has entries.
        // The result reflects only the top file's delete, not the children's.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrDirectory(child);
            }
        }
        return file.delete();
    }

    /** Deletes, under file, every file last modified more than days days ago, and folders left empty. */
    public static void deleteFileOrDirectoryByDay(File file, int days) {
        if (file == null || !file.exists()) {
            return;
        }
        // 24L makes the product a long, so large day counts are multiplied in long arithmetic; for
        // days 7 the cut-off is now minus 604,800,000 ms.
        long limit = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFileOrDirectoryByDay(child, days);
                }
            }
            String[] left = file.list();
            // A folder is removed only when its own cleanup left it empty and its own modification
            // time is older than the cut-off.
            if ((left == null || left.length == 0) && file.lastModified() < limit) {
                file.delete();
            }
        } else if (file.lastModified() < limit) {
            file.delete();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException from close is swallowed; other exceptions still propagate.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
