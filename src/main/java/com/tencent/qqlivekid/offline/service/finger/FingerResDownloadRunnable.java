/*
 * Downloads one resource file over HTTP into the entity's download directory, resuming from
 * whatever bytes already exist locally, then checks size and MD5 and reports the outcome to
 * FingerDownloadTaskManager. run() reads the URL and target from the entity and calls doDownload,
 * which goes through checkFile, checkDownloadFinish, doRequest, checkErrorAndDownloadFinished, the
 * copy loop and retryDownloadOfIncomplete in that order. Any failure calls retry, which sleeps,
 * deletes the file and re-enters run() on the same thread until MAX_RETRY_COUNT is used up. Type 7
 * entities skip MD5, download into a temp file and are renamed and persisted at the end. Types 5
 * and 6 are unzipped on success. cancel() sets a flag that the download checks between steps.
 */
package com.tencent.qqlivekid.offline.service.finger;

import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.NetOkHttpMonitor;
import com.tencent.qqlive.tvkplayer.utils.TVKUpdateUtils;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FingerResDownloadRunnable implements Runnable {

    private static final String TAG = "FingerResDownloadRunnable";

    /**
     * Only used for type 7 entities, to pass the real total size on through resetTotalSize.
     */
    public FingerItemDownloadTask task;
    /** 当前文件已下载到的size */
    public long currentSize;

    public final ResListEntity entity;

    public static final int MAX_RETRY_COUNT = 2;

    /**
     * Set to true by onDownloadFinish and to false by onDownloadError.
     */
    public boolean isFinished = false;

    //当前开启的线程对象所处的状态，例如开始下载，暂停等
    public int state = 0;

    /**
     * Never reset, so one runnable gets at most MAX_RETRY_COUNT + 1 = 3 attempts in total.
     */
    private int mRetryCount = 0;

    /**
     * Checked at several points in doDownload, and again by each recursive run() that retry
     * starts.
     */
    private boolean mIsCanceled = false;

    public FingerResDownloadRunnable(FingerItemDownloadTask task, ResListEntity entity) {
        this.task = task;
        this.entity = entity;
        currentSize = 0;
    }

    @Override
    public void run() {
        if (mIsCanceled) {
            return;
        }
        // State values set in this class: 200 when run starts, 1 before the HTTP request, 3 on
        // finish and 4 on error.
        state = 200;
        String url = entity.getUrl();
        LogService.i(TAG, "start download game res url = " + entity.getUrl());
        String destPath;

        destPath = entity.getFingerResDownloadDir();

        String fileName = entity.getFingerResDownloadFileName();
        long fileLength = entity.getTotalFileSize();
        // An empty URL fails at once with no retry.
        if (!TextUtils.isEmpty(url)) {
            doDownload(url, destPath, fileName, fileLength);
        } else {
            onDownloadError();
        }
    }

    private void doDownload(String url, String destPath, String fileName, long fileLength) {
        InputStream inputStream = null;
        RandomAccessFile savedFile = null;
        File file = null;
        ResponseBody body = null;
        try {
            // Cleared because retry re-enters through run(); checkFile sets it again from the
            // local file length.
            currentSize = 0;

            checkDir(destPath);
            file = new File(destPath, fileName);

            checkFile(fileLength, file);

            // 本地文件已下载完成，直接返回
            if (checkDownloadFinish(fileLength, file)) {
                return;
            }
            //checkDownloadFinish可能会重新下载此文件，再退出
            if (mIsCanceled) {
                return;
            }
            state = 1;

            Response response = doRequest(url);
            // A non-2xx response counts as a failed attempt. retry deletes the partial file, so
            // the next Range request starts at byte 0.
            if (!response.isSuccessful()) {
                retry(file);
                return;
            }

            //如果请求中取消,则直接释放资源
            if (mIsCanceled) {
                return;
            }

            body =  response.body();

            //开始实时去取正确的文件大小
            fileLength = body.contentLength();
            // A 206 body holds only the remaining bytes. For example, with 300 bytes local and a
            // contentLength of 700, fileLength becomes 1000.
            if (response.code() == 206) {
                fileLength += currentSize;
            }

            if (checkErrorAndDownloadFinished(fileLength, file)) {
                return;
            }

            // Keeps the entity's stored size in line with the server, so later checkDownloadFinish
            // calls compare against it.
            if (entity.getTotalFileSize() != fileLength) {
                entity.setSize(String.valueOf(fileLength));
            }

            //update先下载临时文件
            if (entity.getType() == 7) {
                LogService.d(TAG, "deleteOnExit 1" + file.getAbsolutePath());
                file.delete();
                // The temp name comes from the URL's hash code, so one URL always maps to the same
                // temp file. Both files are recreated empty and writing starts at offset 0.
                file = new File(destPath, url.hashCode() + "temp.apk");
                LogService.d(TAG, "deleteOnExit 2" + file.getAbsolutePath());
                file.delete();
                file.createNewFile();
                currentSize = 0;
            }

            savedFile = new RandomAccessFile(file, "rw");
            // Appends after the bytes already on disk, matching the Range offset sent in
            // doRequest.
            if (currentSize > 0) {
                savedFile.seek(currentSize);
            }
            long total = fileLength;
            int length;
            // 指定byte数组长度
            byte[] b = new byte[total > 1024 * 1024 ? 4096 : 1024];
            inputStream = body.byteStream();
            while ((length = inputStream.read(b)) != -1) {
                // Returning on cancel leaves the partial file in place, so a later run resumes
                // from its length.
                if (mIsCanceled) {
                    return;
                }
                currentSize += length;
                // 写入文件
                savedFile.write(b, 0, length);
                if (mIsCanceled) {
                    return;
                }
            }
            // Once the stream ends, the byte count must equal fileLength and the MD5 must match.
            // Otherwise the file is deleted and retried.
            if (retryDownloadOfIncomplete(fileLength, file)) {
                return;
            }

            entity.setSize(String.valueOf(fileLength));

            if (mIsCanceled) {
                return;
            }

            // For type 7 this moves the temp file into place. It returns true only when the rename
            // failed and a retry was started.
            if (handleTypeApk(file)) {
                return;
            }

            onDownloadFinish();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            retry(file);
        } finally {
            // Also runs on every early return above, so the stream, file and body are closed on
            // all paths.
            releaseResource(savedFile, inputStream, body);
        }
    }

    private void checkDir(String downloadDir) {
        if (!FileUtil.isFileExist(downloadDir)) {
            LogService.i(TAG, " File(destPath).mkdirs() destPath=" + downloadDir);
            new File(downloadDir).mkdirs();
        }
    }

    /**
     * A file that already exists supplies the resume offset. A missing file is created empty, and
     * currentSize stays 0.
     */
    private void checkFile(long fileLength, File file) throws IOException {
        LogService.i(TAG, "start download tempFile = " + file.getAbsolutePath());
        if (file.exists()) {
            currentSize = file.length();
        } else {
            LogService.i(TAG, "createNewFile tempFile = " + file.getAbsolutePath());
            file.createNewFile();
        }
        LogService.d(TAG, "1 currentSize " + currentSize);
        LogService.d(TAG, "1 fileLength " + fileLength);
    }

    /**
     * Runs with the length the server reported. It returns true when the outcome has already been
     * reported or a retry has been started.
     */
    private boolean checkErrorAndDownloadFinished(long fileLength, File file) throws IOException {
        if (entity.getType() == 7 && task != null) {
            task.resetTotalSize(fileLength);
        }

        LogService.d(TAG, "2 currentSize " + currentSize);
        LogService.d(TAG, "2 fileLength " + fileLength);

        // A zero length is treated as a hard error without a retry.
        if (fileLength == 0) {
                onDownloadError();
            return true;
        }

        // More local bytes than the server has means the local file cannot be a prefix of it, so
        // the file is discarded through retry.
        if (currentSize > fileLength) {//已下载的大小大于实际下载的大小，则需要重新下载
            retry(file);
            return true;
        }

        // Everything is already on disk. A matching MD5 finishes without reading the body. A
        // mismatch empties the file so the body is written from offset 0.
        if (currentSize == fileLength) {//已下载的大小和实际下载的大小一样，可能需要进行md5等校验然后再决定是否需要重新下载
            if (isMd5Same(file)) {
                onDownloadFinish();
                return true;
            } else {//文件md5与返回的md5不一样，说明不是同一个文件，需要删除缓存文件和缓存size，并进行重新下载
                if (file.exists()) {
                    LogService.d(TAG, "deleteOnExit 4" + file.getAbsolutePath());
                    file.delete();
                    file.createNewFile();
                }
                currentSize = 0;
            }
        }
        return false;
    }

    /**
     * Runs before any request, using the size stored in the entity. When that size is unknown (not
     * positive), a type 7 file larger than 20068552 bytes is accepted as finished without a
     * request.
     */
    private boolean checkDownloadFinish(long fileLength, File file) throws IOException {
        if (fileLength > 0) {
            if (currentSize == fileLength) {
                if (isMd5Same(file)) {
                    if (mIsCanceled) {
                        return true;
                    }
                    onDownloadFinish();
                    return true;
                } else {
                    //文件md5与返回的md5不一样，说明不是同一个文件，需要删除缓存文件和缓存size，并进行重新下载
                    if (file.exists()) {
                        LogService.d(TAG, "deleteOnExit 5" + file.getAbsolutePath());
                        file.delete();
                        file.createNewFile();
                    }
                    currentSize = 0;
                }
            }
        } else if (entity.getType() == 7 && currentSize > 20068552){
            onDownloadFinish();
            //apk忽略md5
            return true;
        }
        return false;
    }

    /**
     * 判断下载是否不完整或md5不一致，是则删除文件并重新下载
     */
    private boolean retryDownloadOfIncomplete(long fileLength, File file) {
        // Either a short or long byte count or an MD5 mismatch triggers a retry. For type 7,
        // isMd5Same is always true, so only the size counts.
        if (currentSize != fileLength || !isMd5Same(file)) {
            if (mIsCanceled) {
                return true;
            }
            if (file != null && file.exists()) {
                LogService.d(TAG, "deleteOnExit 3" + file.getAbsolutePath());
                file.delete();//当取得的md5和下载的文件的md5不一样，则重新下载
            }
            //retry
            retry(file);
            return true;
        }

        return false;
    }

    /**
     * Each resource is closed in its own try, so a failure to close one does not skip the others.
     */
    private void releaseResource(RandomAccessFile savedFile, InputStream inputStream, ResponseBody body) {
        if (savedFile != null) {
            try {
                savedFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (body != null) {
            try {
                body.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Waits 2 seconds and deletes the file before each new attempt, so every retry downloads from
     * byte 0.
     */
    private void retry(File file) {
        if (mRetryCount < MAX_RETRY_COUNT) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mRetryCount++;
            if (file != null &&  file.exists()) {
                file.delete();
            }
            LogService.e(TAG, "retry download  mRetryCount= " + mRetryCount + " MAX_RETRY_COUNT=" + MAX_RETRY_COUNT);
            // Recursive: the new attempt runs inside the current call stack. The caller's finally
            // block closes its own resources only after this returns.
            run();
        } else {
            // After the retry limit is reached, the failure is reported once through
            // onDownloadError.
            onDownloadError();
        }
    }

    /**
     * 判断本地文件的md5与entity中的md5是否一样
     */
    private boolean isMd5Same(File file) {
        //我们面对APK，有最大的容忍度，APK只做下载文件大小校验。
        if (entity.getType() == 7) {
            return true;
        }

        // The comparison ignores case. The result is also recorded in entity.md5CheckSuccess for
        // both outcomes.
        String md5 = TVKUpdateUtils.checkMD5(file);
        //只要有一个为空，则认为不同
        if (TextUtils.isEmpty(md5) || !md5.equalsIgnoreCase(entity.getMd5())) {//代表本地的已下载的包已经失效
            LogService.e(TAG, "entity.getUrl() = " + entity.getUrl());
            LogService.e(TAG, "file md5 is different Local fileMd5 = " +
                    md5 + " entity.getMd5 = " + entity.getMd5());
            entity.md5CheckSuccess = false;
            return false;
        }
        entity.md5CheckSuccess = true;
        return true;
    }

    /**
     * Renames the downloaded temp file to the entity's final file name and saves the entity under
     * its name in KidMMKV. Other types pass through unchanged.
     */
    private boolean handleTypeApk(File tempFile) {
        if (entity.getType() == 7) {

            File destFile = new File(entity.getFingerResDownloadDir(),
                    entity.getFingerResDownloadFileName());
            // If the rename fails, retry deletes the temp file and downloads again.
            boolean rename = tempFile.renameTo(destFile);
            if (!rename) {
                retry(tempFile);
                return true;
            }

            LogService.d(TAG, "KidMMKV.putString(UpdateConfigUtil.DOWNLOAD_VER= "
                    + entity.getVer());
            LogService.d(TAG, "tempFile.getAbsolutePath()= "
                    + tempFile.getAbsolutePath() + " tempFile.exists()="
                    + tempFile.exists());

            LogService.d(TAG, "newFile.getAbsolutePath()= "
                    + destFile.getAbsolutePath() + " newFile.exists()="
                    + destFile.exists());

            KidMMKV.saveParcelable(entity.getName(), entity);
        }
        return false;
    }

    /**
     * 下载成功
     */
    private void onDownloadFinish() {
        // An unzip failure for types 5 and 6 is reported as an error directly, without a retry.
        if (entity.getType() == 5 ||
                entity.getType() == 6) {
            try {
                unzipFloder(entity.getType());
            } catch (Exception e) {
                e.printStackTrace();
                onDownloadError();
                return;
            }
        }
        LogService.d(TAG, "onDownloadFinish success url = " + entity.getUrl());
        // The manager is notified the same way on finish and on error, keyed by URL.
        FingerDownloadTaskManager.getInstance().onDownloadStop(entity.getUrl());
        isFinished = true;
        state = 3;
    }

    /**
     * 下载失败
     */
    private void onDownloadError() {
        LogService.e(TAG, "onDownloadError url = " + entity.getUrl());
        FingerDownloadTaskManager.getInstance().onDownloadStop(entity.getUrl());
        isFinished = false;
        state = 4;
    }

    /**
     * isUnziped makes extraction happen once per entity. Both branches unzip the downloaded file
     * into the download directory.
     */
    private void unzipFloder(int type) throws Exception{
        if (entity.isUnziped) {
            return;
        }
        if (entity.getType() == 6) {
            TVKUpdateUtils.unZipFolder(entity.getFingerResDownloadFilePath(), entity.getFingerResDownloadDir());
        } else {
            TVKUpdateUtils.unZipFolder(entity.getFingerResDownloadFilePath(), entity.getFingerResDownloadDir());
        }
        entity.isUnziped = true;
    }

    /**
     * The manager is notified even for tasks that have already ended. The cancel flag is set only
     * while the task is not in state 3 or 4.
     */
    public void cancel() {
        FingerDownloadTaskManager.getInstance().onDownloadStop(entity.getUrl());
        //错误，和完成 的任务maybe还没被清除
        if (state == 4 || state == 3) {
            return;
        }

        mIsCanceled = true;
    }

    public int getState() {
        return state;
    }

    public boolean isCanceled() {
        return mIsCanceled;
    }

    /**
     * Builds a new client for each attempt, with a 10 s connect timeout and 50 s read and write
     * timeouts, and runs the request synchronously on the calling thread.
     */
    private Response doRequest(String url) throws IOException {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(50, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(50, TimeUnit.SECONDS);

        // With 300 bytes already on disk, the header is "bytes=300-", asking the server for the
        // rest of the file.
        Request request = new Request.Builder()
                .url(url)
                .header("RANGE", "bytes=" + currentSize + "-")//断点续传
                .addHeader("Connection", "Keep-Alive")
                .build();

        // The client is built from the configured builder through NetOkHttpMonitor instead of
        // calling build() directly.
        OkHttpClient client = NetOkHttpMonitor.inspectOkHttp(clientBuilder);
        Response response = client.newCall(request).execute();
        LogService.d(TAG, "response.isSuccessful() " + response.isSuccessful() + "response.code=" + response.code());
        return response;
    }
}
