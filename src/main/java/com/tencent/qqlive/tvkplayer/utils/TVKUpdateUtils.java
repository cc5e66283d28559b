/*
 * Supports the SDK's update downloads. checkMD5 streams a file through MD5 and returns the digest
 * as lower-case hex. unZipFolder extracts a zip archive under a target directory and rejects any
 * entry whose resolved path leaves that directory.
 */
package com.tencent.qqlive.tvkplayer.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the SDK's update: the MD5 of a downloaded file and unpacking a zip.
 */
public class TVKUpdateUtils {

    /** Lower-case hex MD5 of the file's content, or null when it can't be read. */
    public static String checkMD5(File file) {
        // A missing path or a directory gives null, the same result as a read failure.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reading in 8192-byte chunks keeps memory flat however large the downloaded file is.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff keeps negative bytes from sign-extending, so every byte
                // becomes exactly two hex digits, for example -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Unpacks every entry of the zip file into the directory, keeping the entries' paths. */
    public static void unZipFolder(String zipFile, String outDir) throws IOException {
        File dir = new File(outDir);
        // The trailing separator matters: without it, a sibling directory such as "out2" would
        // pass the prefix check for "out".
        String dirPath = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                // An entry named "../a.txt" resolves outside dir and aborts the whole extraction.
                // Entries written before it are left on disk.
                if (!target.getCanonicalPath().startsWith(dirPath)) {
                    throw new IOException("zip entry outside the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    // Directory entries are only created here. Files whose parent directories have
                    // no entry of their own still get them through the parent.mkdirs() call below.
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // An existing file at the target path is overwritten. The read loop ends at the
                // end of the current entry, not the end of the archive.
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                    int read;
                    while ((read = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
