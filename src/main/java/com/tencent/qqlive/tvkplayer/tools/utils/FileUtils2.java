/*
 * Each method works directly on java.io files and shares no state with the others. The recursive
 * ones walk a directory tree depth first. A failure shows up as a false or null result, except in
 * unzip and getFileMd5, which throw IOException.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the module updater: delete, move, unzip, find a library and hash a file.
 */
public class FileUtils2 {
    /** Deletes the file, or the directory with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty directory; listFiles gives
        // null for a plain file, which skips the loop. A child's failed delete is not reported,
        // but it leaves the directory non-empty, so the final delete then fails.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteDir(File dir) {
        // Unlike deleteFile, this refuses a plain file and returns false for it.
        return dir != null && dir.isDirectory() && deleteFile(dir);
    }

    /** Moves the files under srcDir whose names end with suffix into dstDir; true when all moved. */
    public static boolean moveFiles(File srcDir, File dstDir, String suffix) {
        // A missing srcDir, or one that is not a directory, gives false.
        File[] children = srcDir.listFiles();
        if (children == null) {
            return false;
        }
        boolean ok = true;
        for (File child : children) {
            if (child.isDirectory()) {
                // Subfolders are flattened: a match at any depth goes straight into dstDir under
                // its own name, and the emptied folders are left in place. Because &= keeps the
                // loop going, one failed move does not stop the rest.
                ok &= moveFiles(child, dstDir, suffix);
            } else if (child.getName().endsWith(suffix)) {
                // renameTo does not create dstDir and cannot move across file systems; either case
                // makes this false.
                ok &= child.renameTo(new File(dstDir, child.getName()));
            }
        }
        return ok;
    }

    /** Unpacks the zip into dir; an entry that would land outside dir is an IOException. */
    public static void unzip(String zipPath, String dir) throws IOException {
        File outDir = new File(dir);
        // The trailing separator keeps a sibling such as /data/mod2 from passing the prefix check
        // meant for /data/mod.
        String outPath = outDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // Canonical paths resolve ".." and symbolic links, so an entry named ../x is
                // rejected here before anything is written; entries unpacked before it stay on
                // disk.
                if (!target.getCanonicalPath().startsWith(outPath)) {
                    throw new IOException("zip entry outside the target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Needed when a file comes before its folder's entry in the zip, or the zip has no
                // folder entries at all.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    // zip.read returns only the current entry's bytes and then -1, so each file
                    // gets exactly its own entry.
                    while ((read = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    /** The path of libName under dir, preferring one inside a folder named for the CPU ABI; null if none. */
    public static String findLibPath(String libName, String cpuArch, File dir) {
        File any = null;
        File[] children = dir.listFiles();
        if (children == null) {
            return null;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                String found = findLibPath(libName, cpuArch, child);
                // A library found below is returned at once if this child is the ABI folder or the
                // found path runs through one; otherwise it is only kept as a fallback.
                if (found != null && (child.getName().equals(cpuArch) || found.contains(File.separator + cpuArch + File.separator))) {
                    return found;
                }
                if (found != null && any == null) {
                    any = new File(found);
                }
            } else if (child.getName().equals(libName)) {
                // A direct match is preferred only when the folder holding it is named for the
                // ABI. With cpuArch arm64-v8a, lib/armeabi-v7a/libx.so is kept as the fallback and
                // lib/arm64-v8a/libx.so is returned, in either listing order.
                if (dir.getName().equals(cpuArch)) {
                    return child.getAbsolutePath();
                }
                if (any == null) {
                    any = child;
                }
            }
        }
        // The fallback is the first match in listFiles order, which is not guaranteed to be
        // stable.
        return any == null ? null : any.getAbsolutePath();
    }

    /** Lower-case hex MD5 of the file's content. */
    public static String getFileMd5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // Standard Java platforms must support MD5, and the catch below turns the checked
            // exception into this method's IOException.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff turns each signed byte into 0 to 255, so byte -1 becomes "ff",
                // and the 16-byte digest gives 32 hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
