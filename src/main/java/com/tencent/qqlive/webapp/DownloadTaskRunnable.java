/*
 * Downloads one file over HTTP on a worker thread, resuming from a partial temp file when one
 * exists, and reports the result to an IDownloadProgressListener. run() normalizes both
 * directories and calls downloadZipResuming. That method sends a Range request starting at the
 * temp file's size and passes the response to decodeDownloadResponse. The decoder checks the
 * status and Content-Range, loads the cached prefix into mBaos and appends the body.
 * verifyDownloadData then checks the total length and writes the buffer to either the store
 * directory or the temp directory. The whole file is held in memory before it reaches disk.
 */
package com.tencent.qqlive.webapp;

import android.text.TextUtils;

import com.tencent.qqlivekid.protocol.okhttp.ApiHttpClient;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTaskRunnable implements Runnable {

    /**
     * HTTP 请求数据中最后返回的字节数据
     */
    private ByteArrayOutputStream mBaos = null;


    private String mDownLoadUrl;

    private String mFileName;

    private String mStoreDir;

    private String mStoreTmpDir;

    private IDownloadProgressListener mListener;

    private ApiHttpClient mHttpClient;

    private HashMap<String, String> mHttpHeaders;

    private String mRequestId;

    private static final int REQUEST_BTYES_LENGTH = 6;
    /**
     * 缓冲大小
     */
    private static final int BFFER_LENGTH = 16 * 1024;


    public DownloadTaskRunnable(String requestId, String downUrl, String storeDir, String storeTmpDir,
                                String fileName, ApiHttpClient httpClient, IDownloadProgressListener listener) {
        mDownLoadUrl = downUrl;
        mRequestId = requestId;
        mStoreDir = storeDir;
        mStoreTmpDir = storeTmpDir;
        mFileName = fileName;
        mHttpClient = httpClient;
        mListener = listener;
        // run() writes into this one buffer and never resets it, so running the same instance a
        // second time would append to the first run's bytes.
        mBaos = new ByteArrayOutputStream();
    }

    /**
     * The headers are read only when downloadZipResuming builds the request, so they must be set
     * before the task runs; null means no extra headers.
     */
    public void setHttpHeaders(HashMap<String, String> httpHeaders) {
        mHttpHeaders = httpHeaders;
    }

    /**
     * 向相应的HTTP请求添加 HTTP HEADER <br/>
     * <p/>
     * @param builder HTTP 请求的实例
     * @param customHeaders 自定义HTTP HEADER
     */
    private void addHttpHeader(Request.Builder builder, HashMap<String, String> customHeaders) {
        if ((null != builder) && (null != customHeaders)) {
            for (Map.Entry<String, String> header : customHeaders.entrySet()) {
                // Request.Builder.header replaces any earlier value with the same name, so a
                // custom "Range" set here is overwritten by the Range header added afterwards in
                // downloadZipResuming.
                builder.header(header.getKey().toString(), header.getValue().toString());
            }
        }
    }

    private String checkStorePath(String storeDir) {
        // Adds a trailing separator so callers can join the dir and file name directly, e.g.
        // "/a/zip" becomes "/a/zip/". A value Utils.isEmpty accepts is returned unchanged.
        if (!Utils.isEmpty(storeDir) && storeDir.charAt(storeDir.length() -1) != File.separator.charAt(0)) {
             storeDir += File.separator;
        }
        return storeDir;
    }

    /**
     * 处理下载文件的响应
     *
     * @param downloadUrl 下载URL
     * @param file 本地缓存文件路径
     * @param response 下载文件的响应结果集合
     * @param fileLength 文件数据的长度
     * @param baos 下载数据的缓存数据
     * @return int
     */
    private int decodeDownloadResponse(String downloadUrl, String file,String requestFileName,
                                       Response response, long fileLength, ByteArrayOutputStream baos) {
        if (response == null) {
            return WebAppErrorCode.ERROR_HTTP_RESPONSE_NULL;
        }
        // Any status other than 200 or 206 fails without reading the body. Only 416 also deletes
        // the temp file, so the next attempt asks for "bytes=0-".
        int httpCode = response.code();
        // HTTP 200/206 返回数据成功, 其他返回码无需读取数据体
        if (200 != httpCode && 206 != httpCode) {
            // 416 表示请求的范围无效,删除本地缓存文件
            if (416 == httpCode ) {
                FileUtil.deleteFile(file);
            }
            return WebAppErrorCode.ERROR_HTTP_RESPONSE_HTTP_CODE;
        }


        // 根据 Content-Range 判断该文件是不是断点续传返回的文件
        boolean isRange = false;
        int valueRange = 0;

        String contentRange = response.header("Content-Range");

        // 如果Content-Range头域不为空，则需要校验长度
        if (!TextUtils.isEmpty(contentRange)) {
            isRange = true;

            // 如果是断点续传，则返回的 Range 起始位置应该和请求的起始位置一致
            int coloum = contentRange.indexOf("bytes ") + 6;
            String subStartString = contentRange.substring(coloum);
            valueRange = Integer.valueOf(subStartString.substring(0, subStartString.indexOf("-")));

            // The server's start must equal the local temp size. If they differ, the bytes would
            // not join up, so the temp file is dropped.
            if (valueRange != fileLength) {
                // 如果不一致，表明用户的文件在断点续传过程中被修改过，需要将已下载的文件删除，并重新下载
                FileUtil.deleteFile(file);
                return WebAppErrorCode.ERROR_HTTP_RESPONSE_HTTP_CODE;
            }
        }

        String contentLength = response.header("Content-Length");
        int valueContentLength = -1;
        if (!TextUtils.isEmpty(contentLength)) {
            // Left at -1 when the header is absent, which makes verifyDownloadData accept whatever
            // length was read.
            valueContentLength = Integer.valueOf(contentLength);
        }

        // 读取 Cache-Control 头域
        String cacheControl = response.header("Cache-Control");
        if (!TextUtils.isEmpty(cacheControl) && !cacheControl.equalsIgnoreCase("no-cache")) {
            cacheControl.equalsIgnoreCase("no-store");
        }

        InputStream is = null;
        try {
            is = response.body().byteStream();

            byte[] buff = new byte[BFFER_LENGTH];

            // 首先判读用户是否要求断点续传
            // 如果续传，则首先检测服务端有没有返回 Content-Range,Content-Range为空，则表明服务器不支持断点续传，需要重新下载
            // 反之，检测已下载数据和 Content-Range 里面的 起始位置是否一样，若不一样，表明从服务器请求的数据和本地已下载数据不连续，需要重新下载
            if (0 != fileLength) {
                if (!isRange) {
                    FileUtil.deleteFile(file);
                    return WebAppErrorCode.ERROR_HTTP_RESPONSE_HTTP_CODE;
                }

                byte[] cacheData = WebAppUtils.readDataForPath(file);
                // 将磁盘缓存数据写入内存
                if (cacheData != null) {
                    // The cached prefix goes into the buffer first so that, after the loop, the
                    // buffer holds the file from byte 0 in order.
                    baos.write(cacheData, 0, cacheData.length);
                } else {
                    FileUtil.deleteFile(file);
                    return WebAppErrorCode.ERROR_HTTP_RESPONSE_HTTP_CODE;
                }
            }

            // 记录读取内容的长度
            int nReadBytes;

            while (-1 != (nReadBytes = is.read(buff, 0, BFFER_LENGTH))) {
                baos.write(buff, 0, nReadBytes);
            }

            baos.flush();

            // For a fresh download valueRange stays 0, so the expected length is just
            // Content-Length.
            return verifyDownloadData(file, requestFileName, baos, valueRange, valueContentLength, false);

        } catch (Exception e) {
            // 如果下载没有完成的,仍然保存好已下载的文件
            if (baos != null) {
                // A failed read still writes what is buffered, cached prefix included, back to
                // disk rather than discarding it.
                FileUtil.writeData2File(WebAppUtils.getZipTmpDir(), baos.toByteArray(), file);
            }
            return WebAppErrorCode.ERROR_HTTP_RESPONSE_EXCEPTION;
        } finally {
            releaseStream(is);
        }
    }

    /**
     * 续传下载
     *
     * @param localStoreDir 本地 zip 临时存放路径
     * @return 下载结果
     */
    private int downloadZipResuming(String localStoreDir, String localZipDir, String url, ByteArrayOutputStream baos) {
        OkHttpClient client = mHttpClient.getHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        addHttpHeader(builder, mHttpHeaders);

        long fileLength = 0;

        // 检测本地zip临时文件是否存在
        String filePath = new StringBuilder(localStoreDir).append(mFileName).toString();

        // 获取本地 zip 缓存文件大小
        fileLength = FileUtil.getFileSize(filePath);
        // Always sent, even with an empty temp file, as "bytes=0-". A server answering 206 with
        // start 0 then passes the start check in the decoder.
        builder.header("Range", "bytes=" + fileLength + "-");
        Response response = null;

        try {
            Call call = client.newCall(builder.build());
            response = call.execute();
            // The first path is the partial temp file; the second is the final name, which
            // verifyDownloadData joins to mStoreDir.
            return decodeDownloadResponse(url, localStoreDir + mFileName, localZipDir + mFileName, response, fileLength, baos);
        } catch (IOException ioe) {
            // SocketTimeoutException is an IOException subclass, so it is tested inside this catch
            // to report the read timeout separately.
            if (ioe instanceof SocketTimeoutException) {
                return WebAppErrorCode.ERROR_HTTP_SO_TIMEOUT;
            } else {
                return WebAppErrorCode.ERROR_HTTP_IO_EXCEPTION;
            }
        } catch (Exception e) {
            return WebAppErrorCode.ERROR_HTTP_EXCEPTION;
        } finally {
            try {
                if (null != response) {
                    // Closing the response releases the connection even though the decoder has
                    // already closed the body stream.
                    response.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 关闭流
     * @param in 输入流
     */
    private void releaseStream(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 校验下载请求返回数据的大小,并保存文件<br/>
     * @param filePath 本地 zip 临时文件路径
     * @param fileName 本地 zip 路径
     * @param baos baos:下载流
     * @param valueRange 本次读取起始位置
     * @param valueContentLength 待读取的数据长度
     * @param isNoStore 是否禁用缓存, true=禁用(不写磁盘缓存文件), false=启用
     * @return 0=成功,其他=失败
     */
    private int verifyDownloadData(String filePath, String fileName, ByteArrayOutputStream baos, int valueRange,
                                   int valueContentLength, boolean isNoStore) {
        // 期望的数据大小
        int expectedLen = valueContentLength + valueRange;

        if (valueContentLength < 0 || baos.size() == expectedLen) {
            byte[] data = baos.toByteArray();
            // The temp file is deleted before the final copy is written, so a later run starts
            // from scratch.
            FileUtil.deleteFile(filePath);

            // 如果客户端不要求我们写缓存文件,则返回数据
            if (isNoStore) {
                return WebAppErrorCode.ERROR_HTTP_RESPONSE_HTTP_NOCACHE;
            } else {
                FileUtil.writeData2File(mStoreDir, data, fileName);
                return WebAppErrorCode.ERROR_HTTP_NONE;
            }
        } else {
                if (!isNoStore) {
                    // 如果数据大小不对,把已下载的数据转存到tmp目录
                    FileUtil.writeData2File(mStoreTmpDir, baos.toByteArray(), filePath);
                }

            return WebAppErrorCode.ERROR_HTTP_RESPONSE_HTTP_CODE;
        }
    }

    @Override
    public void run() {
        try {
            // Both directories are normalized before the path joins in downloadZipResuming and in
            // the File passed to onDownloadFinish.
            mStoreTmpDir = checkStorePath(mStoreTmpDir);
            mStoreDir = checkStorePath(mStoreDir);
            int responseCode = downloadZipResuming(mStoreTmpDir, mStoreDir, mDownLoadUrl, mBaos);
            // ERROR_HTTP_NONE means the file was written to mStoreDir.
            // ERROR_HTTP_RESPONSE_HTTP_NOCACHE counts as success only if some bytes were read.
            if ((responseCode == WebAppErrorCode.ERROR_HTTP_NONE) ||
                 ((responseCode == WebAppErrorCode.ERROR_HTTP_RESPONSE_HTTP_NOCACHE) && (mBaos.size() > 0))) {
                mListener.onDownloadFinish(new File(mStoreDir + mFileName));
            } else {
                mListener.onDownloadError(responseCode);
            }
        } catch (Exception exp) {
            // An exception here, including one thrown by a listener callback, is only printed, and
            // no further listener call is made.
            exp.printStackTrace();
        }
    }
}
