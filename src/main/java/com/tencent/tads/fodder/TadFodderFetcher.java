/*
 * Downloads one splash ad creative (an image, a video or an H5 package) on a worker thread. The
 * bytes are written into tmpPath and moved to path only after the matching manager validates them.
 * run picks fetchImage or fetchFodder by type and makes up to three attempts, stopping at the
 * first that reports no error. fetchFodder resumes from the byte count kept in a TadFodderItem
 * through an HTTP Range request and saveFile, while fetchImage downloads the whole body through
 * saveInputStreamToFile. After a validated rename the file is also copied to sharedPath by the
 * public static copyFileToSharedPath, which re-validates the copy.
 */
package com.tencent.tads.fodder;

import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.http.TadRequestListener;
import com.tencent.tads.report.SplashReporter;
import com.tencent.tads.utility.SplashHighSpeedFileUtils;
import com.tencent.tads.utility.TadUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;

/**
 * The priority field assigned in the constructors comes from the PriorityRunnable base class and
 * is what the worker queue orders tasks by.
 */
public class TadFodderFetcher extends WorkThreadManager.PriorityRunnable {
    private static final String TAG = "TadFodderFetcher";
    /**
     * Cap on attempts in run; an attempt counts only when the fetch method returns true, which
     * means an error.
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * 0 selects fetchImage, 1 selects video and 2 selects H5 through fetchFodder; run has no
     * branch for any other value and then does nothing.
     */
    private int type;
    private String url;
    /**
     * Download record for video and H5. fetchFodder reads and updates its progress, fileSize and
     * time, so it must be non-null for types 1 and 2.
     */
    private TadFodderItem item;
    private TadOrder order;
    /**
     * Final location of the creative; a file appears here only by renaming tmpPath after
     * validation.
     */
    private String path;
    /**
     * Scratch file the bytes are written to. For types 1 and 2 it keeps the partial bytes between
     * attempts, so a later attempt can continue writing at item.progress.
     */
    private String tmpPath;
    /**
     * Destination of the extra copy made by copyFileToSharedPath; an empty value makes that copy
     * return false without doing anything.
     */
    private String sharedPath;
    /**
     * Byte offset to resume from. It is copied from item.progress at the start of each attempt.
     */
    private int start;


    /**
     * Called with the creative url after any attempt that ended without the error flag. This
     * includes attempts where validation failed and the file was discarded.
     */
    public interface OnTaskFinishListener {
        void onTaskFinish(String url);
    }

    private OnTaskFinishListener mOnTaskFinishListener;

    /**
     * Leaves item null, and fetchFodder reads item fields, so this form suits image downloads
     * (type 0).
     */
    public TadFodderFetcher(TadOrder order, String url, String path, String tmpPath, String sharedPath, int type, OnTaskFinishListener l) {
        this.order = order;
        this.url = url;
        this.path = path;
        this.tmpPath = tmpPath;
        this.sharedPath = sharedPath;
        this.type = type;
        this.mOnTaskFinishListener = l;

        priority = TadFodderManager.getPriorityById(url);
    }

    /**
     * This constructor sets item, whose progress fetchFodder resumes from, so runs of type 1 and 2
     * depend on this constructor.
     */
    public TadFodderFetcher(TadOrder order, TadFodderItem item, String path, String tmpPath, String sharedPath, int type, OnTaskFinishListener l) {
        this.order = order;
        this.item = item;
        this.url = item.url;
        this.path = path;
        this.tmpPath = tmpPath;
        this.sharedPath = sharedPath;
        this.type = type;
        this.mOnTaskFinishListener = l;

        // Video priority is keyed by vid and H5 priority by url; for other types this constructor
        // leaves priority as the base class holds it.
        if (type == 1) {
            priority = TadFodderManager.getPriorityById(item.vid);
        } else if (type == 2) {
            priority = TadFodderManager.getPriorityById(url);
        }
    }

    @Override
    public void run() {
        // i counts failed attempts. Every fetch returns true only on error, so the loop ends at
        // the first attempt that succeeds or is skipped.
        int i = 0;
        SLog.d(TAG, "run, type: " + type + ", priority: " + priority);

        switch (type) {
            case 0:
                while (i < MAX_RETRY_COUNT && fetchImage()) {
                    i++;
                }
                // Reaching MAX_RETRY_COUNT means three consecutive attempts all reported errors,
                // so one final failure is reported (1055 image, 1057 video, 1058 H5).
                if (i == MAX_RETRY_COUNT) {
                    SLog.d(TAG, "run, image download error, retryCount : " + i);
                    SplashReporter.getInstance().fillDownloadResourceError(1055,
                            this.order, "2");
                }
                break;

            case 1:
                while (i < MAX_RETRY_COUNT && fetchFodder("vi")) {
                    i++;
                }
                if (i == MAX_RETRY_COUNT) {
                    SLog.d(TAG, "run, video download error, retryCount : " + i);
                    SplashReporter.getInstance().fillDownloadResourceError(1057,
                            this.order, "2");
                }
                break;

            case 2:
                while (i < MAX_RETRY_COUNT && fetchFodder("h5")) {
                    i++;
                }
                if (i == MAX_RETRY_COUNT) {
                    SLog.d(TAG, "run, h5 download error, retryCount : " + i);
                    SplashReporter.getInstance().fillDownloadResourceError(1058,
                            this.order, "2");
                }
                break;
        }
    }

    /**
     * Performs one resumable attempt for video ("vi") or H5 ("h5") and returns true only when run
     * should retry. Example: with fileSize 1000 and progress 400 the request carries Range
     * bytes=400-. A 206 reply is then written into tmpPath from offset 400, and if the stream
     * brings progress to 1000 the file is validated and renamed.
     */
    private boolean fetchFodder(String tag) {
        // Re-read on every attempt, so a retry continues from the bytes the failed attempt already
        // wrote.
        this.start = this.item.progress;
        SLog.d(TAG, "fetchFodder, tag: " + tag + ", oid: " + (this.order == null ? "" : this.order.oid) + ", start: " + this.start);
        // A known size already reached, or a negative offset, returns false. run then stops
        // retrying, and onTaskFinish is not called.
        if ((this.item.fileSize > 0 && this.item.fileSize == this.item.progress) || this.start < 0) {
            // 当前文件已下载完 或 start异常
            SLog.d(TAG, "fetchFodder, file is completed or start < 0.");
            return false;
        }
        URL url_;
        boolean error = false;
        try {
            // A malformed url returns false, so it is not retried.
            url_ = new URL(this.url);
        } catch (Throwable e) {
            SLog.e(TAG, "fetchFodder, new RUL error.", e);
            return false;
        }
        TadRequestListener listener = new TadRequestListener(tag);
        InputStream inStream = null;
        try {
            long time = System.currentTimeMillis();
            HttpURLConnection conn = (HttpURLConnection) NetHttpMonitor.openConnection(url_);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(30 * 1000);
            // Open-ended range from the current offset; with start 0 it asks for the whole file.
            conn.addRequestProperty("Range", "bytes=" + this.start + "-");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            int responseCode = conn.getResponseCode();
            SLog.d(TAG, "fetchFodder, download start, responseCode: " + responseCode);
            // Negative codes and codes of 400 and above mark an error, so run retries.
            if (responseCode < 0 || responseCode >= 400) {
                error = true;
                listener.onFailed();
            } else {
                // A 200 reply to a range request carries the whole file. Writing must then restart
                // at offset 0 instead of appending the full body after the partial bytes.
                if (responseCode == HttpURLConnection.HTTP_OK && this.start > 0) {
                    this.start = 0;
                    this.item.progress = 0;
                }
                inStream = conn.getInputStream();
                // saveFile swallows its own I/O errors, so whether the download finished is judged
                // only by comparing progress with fileSize below.
                saveFile(inStream);

                // The elapsed milliseconds of this attempt go to item.updateTime; item.time is the
                // value passed to the success report and the listener.
                this.item.updateTime(System.currentTimeMillis() - time);
                // When fileSize was 0, saveFile set it to progress at end of stream, so this
                // comparison then passes.
                if (this.item.progress == this.item.fileSize) {
                    if ("vi".equals(tag)) {
                        // A result of 1 counts as valid. -1 additionally reports error 1057, and
                        // every non-1 result calls TadFodderItem.delete with the vid while leaving
                        // error false, so run does not retry.
                        int ret = TadVideoManager.get().validateFileForReason(this.item.vid, this.tmpPath);
                        SLog.d(TAG, "resource download, video, oid: " + (this.order == null ? "" : this.order.oid) + ", validate ret: " + ret);

                        if (ret == 1) {
                            // On a failed rename, renameFile has already removed tmpPath, and
                            // TadFodderItem.delete is then called with the vid.
                            boolean isRenameSuccess = renameTmpToReal();
                            if (!isRenameSuccess) {
                                SplashReporter.getInstance().fillCustom(6,
                                        "video preload rename file error.");
                                TadFodderItem.delete(this.item.vid);
                            } else {
                                String netType = listener.getNetworkType();
                                SplashReporter.getInstance().fillCreativeDownloadSuccess(this.order,
                                        1, this.item.time, netType);
                                // Copies the renamed file at path to sharedPath, validated with
                                // the vid as key.
                                copyFileToSharedPath(this.item.vid, 1);
                                error = false;
                            }
                            SLog.d(TAG, "resource download, video, oid: " + (this.order == null ? "" : this.order.oid) + ", download success, isRenameSuccess: " + isRenameSuccess);
                            listener.onReceived(this.item.time);
                        } else {
                            if (ret == -1) {
                                SLog.d(TAG, "resource download, video, oid: " + (this.order == null ? "" : this.order.oid) + ", md5 check error.");
                                SplashReporter.getInstance().fillDownloadResourceError(1057,
                                        this.order, "1");
                            }
                            TadFodderItem.delete(this.item.vid);
                        }
                    } else if ("h5".equals(tag)) {
                        // H5 validation, deletion and the shared copy are keyed by the MD5 of the
                        // url rather than by a vid.
                        String md5Key = AdCoreUtils.toMd5(this.item.url);
                        int ret = TadH5Manager.get().validateFileForReason(md5Key, this.tmpPath);
                        SLog.d(TAG, "resource download, H5, oid: " + (this.order == null ? "" : this.order.oid) + ", validate ret: " + ret);

                        if (ret == 1) {
                            boolean isRenameSuccess = renameTmpToReal();
                            if (!isRenameSuccess) {
                                SplashReporter.getInstance().fillCustom(7,
                                        "H5 preload rename file error.");
                                TadFodderItem.delete(md5Key);
                            } else {
                                String netType = listener.getNetworkType();
                                SplashReporter.getInstance().fillCreativeDownloadSuccess(this.order,
                                        2, this.item.time, netType);
                                copyFileToSharedPath(md5Key, 2);
                                error = false;
                            }
                            SLog.d(TAG, "resource download, H5, oid: " + (this.order == null ? "" : this.order.oid) + ", download success, isRenameSuccess: " + isRenameSuccess);
                            listener.onReceived(this.item.time);
                        } else {
                            if (ret == -1) {
                                SLog.d(TAG, "resource download, H5, oid: " + (this.order == null ? "" : this.order.oid) + ", md5 check error.");
                                SplashReporter.getInstance().fillDownloadResourceError(1058,
                                        this.order, "1");
                            }
                            TadFodderItem.delete(md5Key);
                        }
                    } else {
                        listener.onReceived(this.item.time);
                    }
                } else {
                    // The stream ended short of fileSize, or saveFile failed. The bytes written
                    // stay in tmpPath and are counted in item.progress, so the retry resumes
                    // there.
                    error = true;
                    listener.onFailed();
                }
            }

        } catch (Exception e) {
            // Any exception while connecting or reading marks an error, so run retries.
            error = true;
            SLog.e(TAG, "fetchFodder, download error.", e);

        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Throwable t) {
                }
            }
        }
        if (this.mOnTaskFinishListener != null && !error) {
            this.mOnTaskFinishListener.onTaskFinish(this.url);
        }

        return error;
    }

    /**
     * Moves tmpPath to path; the tmp file is removed whether or not the rename succeeds.
     */
    private boolean renameTmpToReal() {
        File tmpFile = new File(this.tmpPath);
        File realFile = new File(this.path);
        SLog.d(TAG, "renameTmpToReal, tmpFile: " + tmpFile + ", dest: " + realFile);

        return renameFile(tmpFile, realFile, true);
    }

    /**
     * Returns true only if renameTo succeeded. With isDeleteOrigin the finally block deletes
     * originFile, which after a successful rename no longer exists and after a failed one is
     * discarded.
     */
    private boolean renameFile(File originFile, File destFile, boolean isDeleteOrigin) {
        boolean ret = false;
        if (originFile != null && originFile.exists()) {
            if (destFile != null) {
                try {
                    ret = originFile.renameTo(destFile);
                    SLog.d(TAG, "renameFile, file rename ret: " + ret);

                } catch (Exception e) {
                    SLog.e(TAG, "renameFile, file rename error.", e);
                    SplashReporter.getInstance().reportException(e, "renameFile, file rename error.");

                } finally {
                    if (isDeleteOrigin) {
                        originFile.delete();
                        SLog.d(TAG, "renameFile, finally delete origin file.");
                    }
                }

            } else {
                SLog.d(TAG, "renameFile, file rename error, dest is null.");
            }
        } else {
            SLog.d(TAG, "renameFile, origin file is null or origin file not exists.");
        }

        return ret;
    }

    /**
     * Writes the response body into tmpPath at offset start, 1 KB at a time, adding each chunk to
     * item.progress. Errors are logged, not thrown, so the caller sees an incomplete result only
     * as progress below fileSize.
     */
    private void saveFile(InputStream inputStream) {
        RandomAccessFile randomFile;
        SLog.d(TAG, "saveFile, inStream: " + inputStream);
        try {
            // Mode rwd writes each change to the file content synchronously to the storage device,
            // so bytes counted in progress have reached the file.
            randomFile = new RandomAccessFile(this.tmpPath, "rwd");
        } catch (FileNotFoundException e) {
            SLog.e(TAG, "saveFile error.", e);
            return;
        }
        try {
            byte[] b = new byte[1024];
            int offset;
            // Seeking to start keeps the earlier bytes. After a 200 reply start is 0, and the file
            // is rewritten from its beginning.
            randomFile.seek(this.start);
            while ((offset = inputStream.read(b, 0, 1024)) != -1) {
                randomFile.write(b, 0, offset);
                this.item.progress += offset;
                // updateProgress is called after every chunk, not only at the end of the stream.
                this.item.updateProgress();
                SLog.d(TAG, "download, oid: " + (this.order == null ? "" : this.order.oid) + ", progress: " + this.item.progress + ", offset: " + offset);
            }
            // An unknown size (0) becomes the full length received. Example: a body of 2500 bytes
            // read from offset 0 sets fileSize to 2500, which fetchFodder then finds equal to
            // progress.
            if (offset == -1 && this.item.fileSize == 0) {
                this.item.fileSize = this.item.progress;
                this.item.update();
            }
            SLog.d(TAG, "download finished, oid: " + (this.order == null ? "" : this.order.oid) + ", progress: " + this.item.progress + ", fileSize: " + this.item.fileSize + ", offset: " + offset);

        } catch (Throwable t) {
            SLog.e(TAG, "download error.", t);

        } finally {
            try {
                randomFile.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * Performs one image attempt and returns true only when run should retry; no Range header is
     * sent. An existing final file short-circuits with one more try at the shared copy and returns
     * false.
     */
    private boolean fetchImage() {
        URL url_;
        SLog.d(TAG, "fetchImage, path: " + this.path);

        if (TadUtil.isFileExist(this.path)) {
            SLog.d(TAG, "fetchImage, image file is exist, try copyFileToSharedPath.");
            // 这里再尝试copy一次
            copyFileToSharedPath(this.url, 0);
            return false;
        }

        boolean error = false;

        try {
            url_ = new URL(this.url);
        } catch (Exception e) {
            SLog.e(TAG, "image download error.", e);
            return false;
        }

        TadRequestListener listener = new TadRequestListener("im");
        listener.onStart();

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            connection = (HttpURLConnection) NetHttpMonitor.openConnection(url_);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(30 * 1000);
            connection.connect();

            int responseCode = connection.getResponseCode();
            SLog.d(TAG, "fetchImage, download start, responseCode: " + responseCode + ", url: " + this.url);

            if (responseCode < 0 || responseCode >= 400) {
                // 404等
                error = true;
                listener.onFailed();
            } else {
                inputStream = connection.getInputStream();

                // A null stream is counted as a listener failure but not as an error, so it is not
                // retried.
                if (inputStream != null) {
                    listener.onReceived();
                    // An exception from saveInputStreamToFile arrives as a RuntimeException and is
                    // caught below, which marks an error so run retries.
                    saveInputStreamToFile(inputStream, this.url, order, listener);
                } else {
                    listener.onFailed();
                }
            }

        } catch (Exception e) {
            error = true;
            SLog.e(TAG, "image download error.", e);

        } finally {
            // The connection is disconnected after every image attempt, whereas fetchFodder only
            // closes its stream.
            if (connection != null) {
                connection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }

        if (this.mOnTaskFinishListener != null && !error) {
            this.mOnTaskFinishListener.onTaskFinish(this.url);
        }

        return error;
    }

    /**
     * Writes the whole body to tmpPath, validates it and renames it to path. A failed validation
     * deletes both tmpPath and path, and an exception deletes them and is rethrown. The given
     * stream is closed here as well.
     */
    private void saveInputStreamToFile(InputStream inputStream, String url, TadOrder order, TadRequestListener listener) {
        if (TextUtils.isEmpty(this.path)) {
            return;
        }
        File realFile = new File(this.path);
        // An existing final file means there is nothing to write.
        if (realFile.exists()) {
            SLog.d(TAG, "saveInputStreamToFile, absPath file not exists, return.");
            return;
        }

        File parentDir = realFile.getParentFile();
        // Only the final file's directory is created; tmpPath's directory must already exist, or
        // the FileOutputStream below fails to open.
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        File tmpFile = new File(this.tmpPath);
        InputStream is = inputStream;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tmpFile);
            byte[] b = new byte[16384];
            int temp;
            int totalSize = 0;
            while ((temp = is.read(b)) != -1) {
                fos.write(b, 0, temp);
                totalSize = totalSize + temp;
            }
            fos.flush();

            // read returns -1 only at end of stream, so this gate reduces to at least one byte
            // having been received. An empty body skips validation and is deleted below.
            if (temp < 0 && totalSize > 0) {
                int ret = TadImageManager.get().validateFileForReason(url, this.tmpPath);
                SLog.d(TAG, "resource download, Image, oid: " + (order == null ? "" : order.oid) + ", validate ret: " + ret);

                // 1 means valid, and -1 additionally reports error 1055. Only the valid branch
                // returns early; every other result falls through to the cleanup.
                if (ret == 1) {
                    // 校验成功
                    boolean isRenameSuccess = renameTmpToReal();
                    // A failed rename still returns from the valid branch; renameFile has already
                    // deleted tmpPath.
                    if (!isRenameSuccess) {
                        SplashReporter.getInstance().fillCustom(8,
                                "image preload rename file error.");
                    } else {
                        long netTime = 0;
                        String networkType = "";
                        // Time cost and network type come from the listener when one is given;
                        // otherwise 0 and an empty string are reported.
                        if (listener != null) {
                            netTime = listener.getTimeCost();
                            networkType = listener.getNetworkType();
                        }

                        SplashReporter.getInstance().fillCreativeDownloadSuccess(order,
                                0, netTime, networkType);
                        copyFileToSharedPath(url, 0);
                    }
                    SLog.d(TAG, "resource download, image, oid: " + (order == null ? "" : order.oid) + ", download success, isRenameSuccess: " + isRenameSuccess);
                    return;

                } else if (ret == -1) {
                    SLog.d(TAG, "resource download, image, oid: " + (order == null ? "" : order.oid) + ", md5 check error.");
                    SplashReporter.getInstance().fillDownloadResourceError(1055,
                            order, "1");
                }
            }

            // Cleanup for an empty body or a result other than 1.
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
            if (realFile.exists()) {
                realFile.delete();
            }
            SLog.d(TAG, "saveInputStreamToFile error, delete tmpFile and realFile, realFilePath: " + this.path + ", tmpFilePath: " + this.tmpPath);

        } catch (Throwable t) {
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
            if (realFile.exists()) {
                realFile.delete();
            }
            // Wrapped so that fetchImage's catch of Exception marks the attempt as an error.
            throw new RuntimeException(t);

        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 拷贝物料文件到共享路径, 以便可以和其他app共享
     *
     * @param createType 0-image, 1-video, 2-h5
     */
    private boolean copyFileToSharedPath(String url, int createType) {
        // Uses this instance's sharedPath as destination and path as source, so it must run after
        // the file has reached path.
        return copyFileToSharedPath(url, createType, this.sharedPath, this.path);
    }

    /**
     * 拷贝物料文件到共享路径, 以便可以和其他app共享, 该方法可用于开屏sdk外部
     *
     * @param url              image_url/video_vid/h5_url
     * @param createType       0-image, 1-video, 2-h5
     * @param copySharedPath   要拷贝到的目标文件
     * @param copyFromFilePath 从哪里拷贝的源文件
     */
    public static boolean copyFileToSharedPath(String url, int createType, String copySharedPath, String copyFromFilePath) {
        // 没有配置共享文件路径, 则直接跳过
        if (TextUtils.isEmpty(copySharedPath)) {
            SLog.d(TAG, "copyFileToSharedPath, fileSharedPath is empty, return.");
            return false;
        }

        // 没有原始文件路径, 则直接跳过
        if (TextUtils.isEmpty(copyFromFilePath)) {
            SLog.d(TAG, "copyFileToSharedPath, filePath is empty, return.");
            return false;
        }

        // 没有创意的url或者创意类型错误, 也直接跳过
        if (TextUtils.isEmpty(url) || createType < 0) {
            SLog.d(TAG, "copyFileToSharedPath, url or creativeType is error, return.");
            return false;
        }

        // The shared folder is used only when SplashHighSpeedFileUtils allows it and the app holds
        // write permission for external storage. Both are checked on every call.
        if (!SplashHighSpeedFileUtils.useSharedCreativeFolder()) {
            SLog.d(TAG, "copyFileToSharedPath, useSharedCreativeFolder is false, return.");
            return false;
        }

        if (!TadUtil.checkHasWriteExternalStoragePermission(AdCoreUtils.CONTEXT)) {
            SLog.d(TAG, "copyFileToSharedPath, no external storage permission, return.");
            return false;
        }

        // 检查是否共享路径已有文件
        File destFile = new File(copySharedPath);
        boolean isSuccess = false;
        // A destination that already validates counts as success without copying. One that fails
        // validation is overwritten below.
        if (destFile.exists()) {
            int ret = -1;
            if (createType == 0) {
                ret = TadImageManager.get().validateFileForReason(url, copySharedPath);
            } else if (createType == 1) {
                ret = TadVideoManager.get().validateFileForReason(url, copySharedPath);
            } else if (createType == 2) {
                ret = TadH5Manager.get().validateFileForReason(url, copySharedPath);
            } else {
                SLog.d(TAG, "copyFileToSharedPath, creativeType error, return.");
                return false;
            }
            SLog.d(TAG, "copyFileToSharedPath, file already exist, ret: " + ret + ", createType: " + createType);
            if (ret == 1) {
                // 校验通过
                return true;
            }
        }

        // 检查共享目录是否存在, 不存在就创建
        File destParentDir = destFile.getParentFile();
        // A failed mkdirs aborts the copy. A null parent skips this step and the copy is tried
        // directly.
        if (destParentDir != null && !destParentDir.exists()) {
            boolean isMkSuccess = destParentDir.mkdirs();
            if (!isMkSuccess) {
                SLog.d(TAG, "copyFileToSharedPath, mkdir error.");
                return false;
            }
        }

        // create file独立的文件缓存路径, 尝试copy到共享创意路径
        File sourceFile = new File(copyFromFilePath);
        // A missing source leaves isSuccess false, and the method returns false without touching
        // destFile.
        if (sourceFile.exists()) {
            // 先把该文件拷贝到公共共享路径上
            FileInputStream is = null;
            FileOutputStream os = null;
            FileChannel iChannel = null;
            FileChannel oChannel = null;
            try {
                is = new FileInputStream(sourceFile);
                iChannel = is.getChannel();

                os = new FileOutputStream(destFile);
                oChannel = os.getChannel();

                // Copies the source from position 0 for its current size into destFile, which
                // FileOutputStream has already truncated. transferFrom may move fewer bytes than
                // asked, and the validation below is what rejects a short or wrong copy.
                oChannel.transferFrom(iChannel, 0, iChannel.size());
                // Set only when transferFrom returns without throwing; any Throwable leaves it
                // false.
                isSuccess = true;

            } catch (Throwable e) {
            } finally {
                if (iChannel != null) {
                    try {
                        iChannel.close();
                    } catch (IOException e) {
                    }
                }
                if (oChannel != null) {
                    try {
                        oChannel.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        // 检查最后copy到共享目录后的文件校验
        if (isSuccess) {
            // The copy is kept only if it validates with the same key as the source. Otherwise
            // destFile is deleted so that no failing file stays at the shared path.
            int ret = -1;
            if (createType == 0) {
                ret = TadImageManager.get().validateFileForReason(url, copySharedPath);
            } else if (createType == 1) {
                ret = TadVideoManager.get().validateFileForReason(url, copySharedPath);
            } else if (createType == 2) {
                ret = TadH5Manager.get().validateFileForReason(url, copySharedPath);
            } else {
                SLog.d(TAG, "copyFileToSharedPath, after copy, creativeType error, return.");
                return false;
            }
            SLog.d(TAG, "copyFileToSharedPath, ret: " + ret);
            if (ret == 1) {
                // 校验通过
                isSuccess = true;
            } else {
                isSuccess = false;
                try {
                    destFile.delete();
                } catch (Throwable e) {
                    // ignore
                }
            }
        }

        return isSuccess;
    }
}
