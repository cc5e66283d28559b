/*
 * File helpers for the config cache. They pick a storage root (the app's external files directory
 * when external storage is mounted, otherwise the internal files directory), create directories on
 * demand, and read or write whole files as a line, a byte stream or a byte array. The mount state
 * is checked once and kept in two static flags, so isSDCardExist reflects the state at the last
 * checkSDCardState call. Errors are printed and turned into false or empty results rather than
 * thrown.
 */
package com.tencent.qqlive.qadconfig.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class QADFileUtil {
    /**
     * buffer size used for io
     */
    public static final int IO_BUFFER = 16 * 1024;
    public static final String APP_SDCARD_AMOUNT_TMP_ROOT_PATH = "/tmp";
    private static final String APP_SDCARD_AMOUNT_ROOT_PATH = "/tencent/qqlive";
    private static final String APP_SDCARD_UNAMOUNT_ROOT_PATH = "";
    //sdcard是否准备好了
    private static boolean isInited = false;
    /**
     * Meaningful only once isInited is true; until then isSDCardExist runs the check first.
     */
    private static boolean isSdcardExist = false;

    public static void checkSDCardState() {
        try {
            // Cleared before the check and set only after it succeeds. If getExternalStorageState
            // throws, the flag stays false and the next isSDCardExist call tries again.
            isInited = false;
            isSdcardExist = Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
            isInited = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a missing path or a directory; only regular files are removed.
     */
    public static boolean deleteFile(String fileStr) {
        boolean result = false;
        File file = new File(fileStr);
        if (file.exists() && file.isFile()) {
            result = file.delete();
        }
        return result;
    }

    /**
     * sub is appended with no separator, so it needs its own leading slash. For example, root
     * "/x/files" with sub "/ad" gives "/x/files/ad", while "ad" would give "/x/filesad". No
     * .nomedia file is added.
     */
    public static String getCommonPath(String sub) {
        String rootPath = getCommonRootDir();
        if (!TextUtils.isEmpty(sub)) {
            rootPath = rootPath + sub;
        }
        return getPath(rootPath, false);
    }

    /**
     * When external storage is mounted, this starts from a fixed default path and replaces it with
     * the app's external files directory if the context returns one. Otherwise it uses the
     * internal files directory. The chosen directory is created if absent, and its absolute path
     * is returned.
     */
    public static String getCommonRootDir() {
        String rootPath;
        if (isSDCardExist()) {
            rootPath = "/storage/sdcard0//tencent/qqlive";
            try {
                File externalFilesDir = QADUtilsConfig.getAppContext().getExternalFilesDir("");
                if (null != externalFilesDir) {
                    rootPath = APP_SDCARD_UNAMOUNT_ROOT_PATH + externalFilesDir.getAbsolutePath();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            rootPath = APP_SDCARD_UNAMOUNT_ROOT_PATH + QADUtilsConfig.getAppContext().getFilesDir().getAbsolutePath();

        }
        File targetFile = new File(rootPath);
        if (false == targetFile.exists()) {
            targetFile.mkdirs();
        }
        return targetFile.getAbsolutePath();
    }

    /**
     * The .nomedia marker is written only when this call creates the directory. An existing
     * directory is returned unchanged even if addNoMedia is true.
     */
    public static String getPath(String path, boolean addNoMedia) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
            if (addNoMedia) {
                StringBuilder sb = new StringBuilder(path);
                sb.append(File.separator).append(".nomedia");
                File noMediaFile = new File(sb.toString());
                try {
                    noMediaFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    public static boolean isSDCardExist() {
        if (!isInited) {
            checkSDCardState();
        }

        return isSdcardExist;
    }

    /**
     * Returns only the first line of the file. A missing file or a read error gives an empty
     * string, while an existing empty file gives null, since readLine returns null at end of
     * stream.
     */
    public static String read(String path) {
        String content = "";
        File file = new File(path);
        if (!file.exists()) {
            return content;
        }

        FileReader input = null;
        BufferedReader bufferedreader = null;
        try {
            input = new FileReader(file);
            bufferedreader = new BufferedReader(input);
            content = bufferedreader.readLine();

        } catch (IOException e) {
            e.printStackTrace();

            content = "";
        } finally {
            // Closing the BufferedReader also closes the FileReader beneath it.
            if (bufferedreader != null) {
                try {
                    bufferedreader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * 把文件数据写入缓冲流中
     */
    public static boolean readFile(String filepath, ByteArrayOutputStream stream) {
        File myFile = new File(filepath);
        if (null == stream || !myFile.exists()) {
            return false;
        }
        FileInputStream fInput = null;
        try {
            fInput = new FileInputStream(myFile);
            // Copies the file in IO_BUFFER (16 KB) chunks, appending to the caller's stream, until
            // read returns -1.
            byte[] buff = new byte[IO_BUFFER];
            int len;
            while (-1 != (len = fInput.read(buff))) {
                stream.write(buff, 0, len);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fInput != null) {
                try {
                    fInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Success is judged by the stream's total size. An empty file yields false, and bytes
        // already in the stream before the call count too.
        return stream.size() > 0;

    }

    /**
     * 把缓冲区的数据写入文件中
     */
    public static boolean write2File(ByteArrayOutputStream stream, String filePath) {
        if (null == stream) {
            return false;
        }
        File file = new File(filePath);
        // An existing file is left as it is and reported as success; only a new file receives the
        // stream's bytes.
        if (file.exists()) {
            return true;
        }
        FileOutputStream fOutput = null;
        try {
            file.createNewFile();
            fOutput = new FileOutputStream(file);
            stream.writeTo(fOutput);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (fOutput != null) {
                try {
                    fOutput.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 把缓存区的数据写入文件中
     */
    public static boolean write2File(byte[] data, String filePath) {
        if (null == data) {
            return false;
        }
        File file = new File(filePath);
        // Removes any previous file first, so the file ends up holding exactly data.
        if (file.exists()) {
            deleteFile(filePath);
        }
        FileOutputStream fOutput = null;
        try {
            file.createNewFile();
            fOutput = new FileOutputStream(file);
            fOutput.write(data);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (fOutput != null) {
                try {
                    fOutput.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

}
