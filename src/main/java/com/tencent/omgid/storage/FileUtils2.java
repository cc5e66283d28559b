/*
 * Static file helpers for the storage classes: resolving the app's external files directory and
 * the external storage root, checking that external storage is mounted, and writing or reading a
 * whole file as one string. Failures in writing, reading, the mount check and the storage-root
 * lookup are logged and reported asynchronously as error 817 through an ErrorReportTask on
 * AsyncExecutor. In those cases the method returns false or "" instead of throwing. Writes encode
 * with the platform charset, while reads decode as UTF-8.
 */
package com.tencent.omgid.storage;

import android.content.Context;
import android.os.Environment;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.exception.IllegalParamException;
import com.tencent.omgid.model.ErrorType;
import com.tencent.omgid.network.AsyncExecutor;
import com.tencent.omgid.network.ErrorReportTask;
import com.tencent.omgid.system.CommonUtils;
import com.tencent.omgid.system.Logger2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

class FileUtils2 {

    /**
     * Creates fileDir with its parents if missing, then replaces the whole file with content,
     * since FileOutputStream opens without append. Returns true only when write and flush both
     * finished; a null content throws inside the try and is reported like an I/O error.
     */
    public static boolean writeFile(String fileDir, String fileName, String content) {
        File fileDirs = new File(fileDir);
        if (!fileDirs.exists()) {
            // If mkdirs fails, the error surfaces when the file is created below and goes through
            // the catch.
            fileDirs.mkdirs();
        }
        FileOutputStream outputStream = null;
        BufferedOutputStream buffWrite = null;
        boolean success = false;
        try {
            final File file = new File(fileDir, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            buffWrite = new BufferedOutputStream(outputStream);
            buffWrite.write(content.getBytes());
            buffWrite.flush();
            success = true;
        } catch (Exception e) {
            String error = "write " + fileDir + " name " + fileName + " " + e.toString();
            Logger2.logThrowableError(error, e);
            IllegalParamException err = new IllegalParamException(817, error);
            err.setSourceThrowable(e);
            AsyncExecutor.submitTask(new ErrorReportTask(OMGIDSdk.getContext(), err, ErrorType.current));
        } finally {
            CommonUtils.closeQuietly(outputStream);
            CommonUtils.closeQuietly(buffWrite);
        }
        return success;
    }

    /**
     * Returns the app-specific external files directory with a trailing separator. When
     * getExternalFilesDir returns null, the path is built by hand as the storage root plus
     * /Android/data/<package>/files/; any exception yields "".
     */
    public static String getExternalFilesRootPath(Context ctx) {
        String path = "";
        try {
            File dir = ctx.getExternalFilesDir("");
            if (dir == null) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + ctx.getPackageName() + "/files/";
            } else {
                path = dir.getAbsolutePath() + File.separator;
            }
        } catch (Exception e) {
            Logger2.logThrowableWarning("getSdcardFileRootPath", e);
        }
        return path;
    }

    /**
     * Returns the file's text decoded as UTF-8, or "" when the file does not exist or reading
     * fails. The buffer is sized from available() and filled by a single read.
     */
    public static String readFile(String fileName) {
        File file = new File(fileName);
        String fileContent = "";
        if (!file.exists()) {
            return fileContent;
        }
        FileInputStream inputStream = null;
        BufferedInputStream buffReader = null;
        try {
            inputStream = new FileInputStream(file);
            buffReader = new BufferedInputStream(inputStream);
            int length = buffReader.available();
            byte[] buffer = new byte[length];
            buffReader.read(buffer);
            fileContent = EncodingUtils.getString(buffer, "UTF-8");
        } catch (IOException e) {
            String error = "read " + fileName + " " + e.toString();
            Logger2.logThrowableError(error, e);
            IllegalParamException err = new IllegalParamException(817, error);
            err.setSourceThrowable(e);
            AsyncExecutor.submitTask(new ErrorReportTask(OMGIDSdk.getContext(), err, ErrorType.current));
        } finally {
            CommonUtils.closeQuietly(inputStream);
            CommonUtils.closeQuietly(buffReader);
        }
        return fileContent;
    }

    /**
     * True only for MEDIA_MOUNTED; a read-only mount gives false, and so does an exception, which
     * is also reported as error 817.
     */
    public static boolean isExternalStorageAvailable() {
        boolean available = false;
        try {
            String status = Environment.getExternalStorageState();
            available = Environment.MEDIA_MOUNTED.equals(status);
        } catch (Exception e) {
            String error = new StringBuilder("isExtStorageAvailable ")
                    .append(e.toString()).toString();
            Logger2.logThrowableError(error, e);
            IllegalParamException err = new IllegalParamException(817, error);
            err.setSourceThrowable(e);
            AsyncExecutor.submitTask(new ErrorReportTask(OMGIDSdk.getContext(), err, ErrorType.current));
        }
        return available;
    }

    /**
     * Returns the external storage root with a trailing separator, or "" if the lookup fails;
     * Throwable is caught here, so even an Error is reported as 817.
     */
    public static String getSdcardRootPath(Context ctx) {
        String path = "";
        try {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        } catch (Throwable e) {
            String error = new StringBuilder("getSdcardFileRootPath ")
                    .append(e.toString()).toString();
            Logger2.logThrowableError(error, e);
            IllegalParamException err = new IllegalParamException(817, error);
            err.setSourceThrowable(e);
            AsyncExecutor.submitTask(new ErrorReportTask(OMGIDSdk.getContext(), err, ErrorType.current));
        }
        return path;
    }
}
