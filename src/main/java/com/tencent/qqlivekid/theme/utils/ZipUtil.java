/*
 * Copies asset files and extracts zip archives into a directory. Both unzip and unzipLocal stream
 * the archive entry by entry, skipping "__MACOSX" metadata and names containing "../". They create
 * directory entries and missing parent folders, then write files through a shared 8 KiB buffer.
 * They differ in overwrite policy: unzip replaces existing files only when force is true, and
 * unzipLocal never does. Errors are printed rather than thrown, and a file that was only partly
 * written is deleted.
 */
package com.tencent.qqlivekid.theme.utils;

import android.content.Context;

import com.tencent.qqlivekid.base.QQLiveKidApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * The target file is truncated and rewritten even if it exists. A failure part way is printed
     * and leaves whatever bytes were already copied.
     */
    public static void copyAssetFile(String assetFilePath, String fileName, File outDir) {
        checkDir(outDir, "");
        InputStream is = null;
        OutputStream os = null;
        try {
            is = QQLiveKidApplication.getAppContext().getAssets().open(assetFilePath);
            File file = new File(outDir, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            os = new FileOutputStream(file);
            byte[] bs = new byte[BUFFER_SIZE];
            int count;
            // Reading ends once read returns -1 at end of stream.
            while ((count = is.read(bs)) > 0) {
                os.write(bs, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void unzip(InputStream is, File outDir) {
        unzip(is, outDir, false);
    }

    /**
     * With force false an existing file is left as is, so a second run over the same directory
     * writes only files that are not there yet.
     */
    public static void unzip(InputStream is, File outDir, boolean force) {
        checkDir(outDir, "");
        ZipInputStream zis = null;
        byte[] buffer = new byte[BUFFER_SIZE];
        FileOutputStream fos = null;
        File partial = null;
        try {
            zis = new ZipInputStream(is);

            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                if (ze.getName().startsWith("__MACOSX")) {
                    continue;
                } else if (ze.getName().contains("../")) {
                    continue;
                }
                if (ze.isDirectory()) {
                    checkDir(outDir, ze.getName());
                    continue;
                }
                File file = new File(outDir, ze.getName());
                boolean isNewFile = !file.exists();
                // For example, with force false and outDir/a.txt present, that entry is skipped
                // and getNextEntry moves past its unread data.
                if (!force && !isNewFile) {
                    continue;
                }
                // Parent folders are made here when the archive has no directory entries for them.
                checkDir(file.getParentFile(), "");
                // Remembers the file being written so the finally block deletes it if an exception
                // interrupts the copy.
                partial = file;
                fos = new FileOutputStream(file);

                int len;
                while ((len = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                zis.closeEntry();
                fos.close();
                fos = null;
                // Clearing both marks the entry as complete, so a later failure neither closes
                // this stream twice nor deletes a finished file.
                partial = null;
            }
            zis.close();
            // Cleared so the finally block does not close the stream a second time after a clean
            // finish.
            zis = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (partial != null) {
                partial.delete();
            }
        }
    }

    /**
     * Closing the ZipInputStream inside unzip also closes this asset stream. If the asset cannot
     * be opened, the error is only printed.
     */
    public static void unzipFromAssets(Context context, String zip, File outDir) {
        try {
            InputStream is = context.getAssets().open(zip);
            unzip(is, outDir, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike unzip, outDir is not created up front; folders appear only through directory entries
     * or the parent of each file written. Names starting with ".." are rejected too.
     */
    public static void unzipLocal(InputStream is, File outDir) {
        ZipInputStream zis = null;
        byte[] buffer = new byte[BUFFER_SIZE];
        FileOutputStream fos = null;
        File partial = null;
        try {
            zis = new ZipInputStream(is);
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                if (ze.getName().startsWith("__MACOSX")) {
                    continue;
                } else if (ze.getName().startsWith("..") || ze.getName().contains("../")) {
                    continue;
                }
                if (ze.isDirectory()) {
                    checkDir(outDir, ze.getName());
                    continue;
                }
                File file = new File(outDir, ze.getName());
                // Existing files are never replaced here.
                if (file.exists()) {
                    continue;
                }
                checkDir(file.getParentFile(), "");
                partial = file;
                fos = new FileOutputStream(file);

                int len;
                while ((len = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                zis.closeEntry();
                fos.close();
                fos = null;
                partial = null;
            }
            zis.close();
            zis = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (partial != null) {
                partial.delete();
            }
        }
    }

    public static void unzipLocalFile(Context context, File zip, File dir) {
        try {
            InputStream is = new FileInputStream(zip);
            unzipLocal(is, dir);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * mkdirs also creates missing ancestors. Its result is not checked, so a failure only surfaces
     * when a file is later opened inside the folder.
     */
    private static void checkDir(File outDir, String path) {
        File dir = new File(outDir, path);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }
}
