/*
 * Uploads one packaged log file as a multipart POST and reports the outcome through a state
 * machine kept on its UploadTaskInfo. The Builder supplies the info object and a callback, and the
 * constructor copies the zip path, params, report id and log type out of that info. execute()
 * first moves the state to UPLOADING, which also fills the params with base app and device values.
 * It then streams the file as the request body and sends the params as JSON in a header. Every
 * outcome goes through changeUploadInfoState, which fires at most one callback per real state
 * change.
 */
package com.tencent.qqlive.modules.vb.logupload;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;

import org.json.JSONException;
import org.json.JSONObject;

class UploadTask {
    private static final String TAG = "UploadTask";
    // 日志上传地址
    public static final String REPORT_URL =
            "https://logs.example/upload/file?origin=1&channel=terminal_log";

    // 参数公共定义
    public static final String DEVICE_ID = "deviceid";
    public static final String QQ = "qq";
    public static final String QQ_OPENID = "qq_openid";
    public static final String TASK_ID = "taskId";
    public static final String REPORT_LOG_ID = "reportLogID";
    public static final String ERR_CODE = "errcode";
    public static final String LOG_TYPE = "log_type";
    public static final String APP_NAME = "app_name";
    public static final String APP_VERSION = "app_version";
    public static final String VUID = "uid";
    public static final String GUID = "guid";
    public static final String OMGID = "omgid";
    public static final String SYS_VERSION = "sys_version";
    public static final String DOWN_LIB_VERSION = "downlib_version";
    public static final String NETWORK_TYPE = "network_type";
    public static final String BUCKET_ID = "bucket_id";
    public static final String HAS_SDCARD = "has_sdcard";
    public static final String QIMEI = "qimei";
    public static final String CALLBACK_EXT = "callback-ext";
    public static final String PLATFORM = "platform";
    // 上传公共定义
    public static final int PLATFORM_ANDROID_PHONE_APP = 2;

    private final UploadTaskInfo mUploadTaskInfo;
    private final IWrapUploadCallback mUploadCallback;

    // 上传任务起的一些参数
    private String mZipFileName;
    /**
     * This is the same map object the info returns from getParams, so entries added here are also
     * visible through mUploadTaskInfo; it is null if params were never set on the info.
     */
    private Map<String, String> mParams;
    private String mReportId;
    /**
     * Starts as "0" and is replaced by a non-empty errcode already present in the params;
     * updateParamsBaseInfo then writes it back under the same key.
     */
    private String mExtErrorCode = "0";
    private int mLogType;

    /**
     * A single static client is used by every task, so all uploads share its connection pool; it
     * speaks HTTP/1.1 only, with 15 s connect and write timeouts and a 10 s read timeout.
     */
    private static final OkHttpClient sOkHttpClient;
    static {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1));
        sOkHttpClient = builder.build();
    }

    /**
     * With a null info every derived field keeps its default and every state change is ignored, so
     * no callback ever fires for that task.
     */
    private UploadTask(UploadTask.Builder builder) {
        mUploadCallback = builder.mUploadCallback;
        mUploadTaskInfo = builder.mUploadTaskInfo;
        if (mUploadTaskInfo != null) {
            mZipFileName = mUploadTaskInfo.getZipFileName();
            mParams = mUploadTaskInfo.getParams();
            if (mParams != null) {
                String temp = mParams.get(ERR_CODE);
                if (!TextUtils.isEmpty(temp)) {
                    mExtErrorCode = temp;
                }
            }
            mReportId = mUploadTaskInfo.getReportId();
            mLogType = mUploadTaskInfo.getLogType();
        }
    }

    /**
     * 更新日志公共参数
     */
    private void updateParamsBaseInfo() {
        // Runs only when a base-info callback is registered with LogUploadManager; otherwise the
        // params keep whatever the caller supplied. TASK_ID and REPORT_LOG_ID both carry the
        // report id.
        final ILogBaseInfoCallback callback = LogUploadManager.getInstance().getLogBaseInfoCallback();
        if (callback != null) {
            putMap(mParams, TASK_ID, mReportId);
            putMap(mParams, REPORT_LOG_ID, mReportId);
            putMap(mParams, ERR_CODE, mExtErrorCode);
            putMap(mParams, LOG_TYPE, String.valueOf(mLogType));
            putMap(mParams, APP_NAME, callback.getAppName());
            putMap(mParams, APP_VERSION, callback.getVersionName());
            putMap(mParams, QQ, callback.getQQUin());
            putMap(mParams, QQ_OPENID, callback.getQQOpenId());
            putMap(mParams, GUID, callback.getGUID());
            putMap(mParams, VUID, callback.getVUId());
            putMap(mParams, OMGID, callback.getOMGID());
            putMap(mParams, SYS_VERSION, callback.getAndroidVersion());
            putMap(mParams, BUCKET_ID, callback.getBucketId());
            putMap(mParams, HAS_SDCARD, callback.isSDCardExist());
            putMap(mParams, NETWORK_TYPE, callback.getNetWorkType());
            putMap(mParams, DOWN_LIB_VERSION, callback.getTVKCurrentVersion());
            putMap(mParams, PLATFORM, String.valueOf(PLATFORM_ANDROID_PHONE_APP));
        }
    }

    /**
     * Null or empty values are skipped rather than written, so an existing entry survives; for
     * example, an empty QQ uin leaves a caller-supplied "qq" entry unchanged.
     */
    private void putMap(Map<String, String> map, String key, String value) {
        if (map != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    private void updateFileSize(long fileSize) {
        if (mUploadTaskInfo != null) {
            mUploadTaskInfo.setFileSize(fileSize);
        }
    }

    private void changeUploadInfoState(int newState, String errCode) {
        // The inequality guard turns a repeated call with the same state into a no-op and leaves
        // the stored error code unchanged, so a failure reported twice still produces a single
        // onUploadFail.
        if (mUploadTaskInfo != null && mUploadTaskInfo.getUploadState() != newState) {
            mUploadTaskInfo.setUploadState(newState).setErrorCode(errCode);
            IWrapUploadCallback iWrapUploadCallback = mUploadCallback;
            // The new state is recorded even without a callback, but the base params are then not
            // refreshed, because that refresh sits after this return.
            if (iWrapUploadCallback == null) {
                return;
            }
            if (newState == UploadStateEnum.FINISHED) {
                iWrapUploadCallback.onUploadSuccess(mUploadTaskInfo);
            } else if (newState == UploadStateEnum.UPLOADING) {
                // 开始上传前更新一下公共信息
                updateParamsBaseInfo();
                iWrapUploadCallback.onUploadBegin(mUploadTaskInfo);
            } else if (newState == UploadStateEnum.ERROR) {
                iWrapUploadCallback.onUploadFail(this, mUploadTaskInfo);
            }
        }
    }

    /**
     * Blocks the calling thread for the whole request because it uses OkHttp's synchronous
     * execute(). UPLOADING must be set first so the base params are already in the map when they
     * are serialized into the header.
     */
    public void execute() {
        changeUploadInfoState(UploadStateEnum.UPLOADING, "0");
        // 构建Body
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        MultipartBody.Part part = MultipartBody.Part
                .createFormData("log", "log", new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return MediaType.parse("application/gzip");
                    }

                    @Override
                    public void writeTo(BufferedSink bufferedSink) throws IOException {
                        if (TextUtils.isEmpty(mZipFileName)) {  // 使用zipFile时要判断防止空指针
                            return;
                        }
                        // The size is recorded only when OkHttp writes the body, so getFileSize
                        // stays 0 if the request fails before that point.
                        File logFile = new File(mZipFileName);
                        updateFileSize(logFile.length());
                        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(logFile))) {
                            byte[] buf = new byte[8 * 1024];
                            int length;
                            while ((length = in.read(buf)) != -1) {
                                bufferedSink.write(buf, 0, length);
                            }
                        } catch (Exception e) {
                            // Error codes are a numeric prefix followed by the exception text: 101
                            // for a file read failure, 102 for network I/O, 103 for an unparseable
                            // response, and 104 for request building or any other failure. The
                            // rethrown IOException reaches the 102 handler in execute, but the
                            // state guard ignores that second ERROR, so the stored code stays
                            // "101…".
                            changeUploadInfoState(UploadStateEnum.ERROR,
                                    "101" + e.toString());
                            Log.e(TAG, "upload interrupted e:" + e);
                            throw new IOException(e);
                        }
                    }
                });

        bodyBuilder.addPart(part);
        RequestBody body = bodyBuilder.build();
        // 构建Request
        Request.Builder requestBuilder = new Request.Builder();
        // params转json，添加到header中
        Gson gson = new GsonBuilder().create();
        Uri.Builder builder = Uri.parse(REPORT_URL).buildUpon();
        Request request;
        try {
            // The whole params map goes out as one JSON header value, and a null map becomes the
            // string "null". A bad URL or header value throws IllegalArgumentException, which is
            // reported as code 104 and ends the task before any request is sent.
            requestBuilder.url(builder.toString())
                    .addHeader(CALLBACK_EXT, gson.toJson(mParams))
                    .post(body);
            request = requestBuilder.build();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            changeUploadInfoState(UploadStateEnum.ERROR,
                    "104" + e.toString());
            return;
        }

        try {
            Response response = null;
            try {
                response = sOkHttpClient.newCall(request).execute();
                final int code = response.code();
                final boolean success = response.isSuccessful();
                String errMsg = "";
                // -100 marks a missing body; in that case the task fails with an empty error
                // string even on an HTTP 2xx response.
                int ret = -100;
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    errMsg = responseBody.string();
                    JSONObject json = new JSONObject(errMsg);
                    // optInt yields 0 when "ret" is absent or not numeric, so a 2xx response whose
                    // JSON lacks "ret" counts as success. A body that is not JSON throws
                    // JSONException and is reported with code 103.
                    ret = json.optInt("ret");
                }
                Log.i(TAG, "report() executed. code=" + code + " success=" + success
                        + " reportId:" + mReportId + "  ret:" + ret);
                // For example, HTTP 200 with {"ret":0} gives FINISHED, while HTTP 200 with
                // {"ret":1} gives ERROR with the raw body text as the error code.
                if (ret == 0 && success) {
                    changeUploadInfoState(UploadStateEnum.FINISHED, "0");
                } else {
                    changeUploadInfoState(UploadStateEnum.ERROR, errMsg);
                }
            } finally {
                // Closing in finally releases the connection even when JSON parsing throws after
                // the body has been read.
                if (response != null) {
                    response.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            changeUploadInfoState(UploadStateEnum.ERROR,
                    "102" + e.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            changeUploadInfoState(UploadStateEnum.ERROR,
                    "103" + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            changeUploadInfoState(UploadStateEnum.ERROR,
                    "104" + e.toString());
        }
    }

    /**
     * These are plain int constants, not a Java enum; a fresh UploadTaskInfo holds 0, so it starts
     * as INITIALIZED.
     */
    public static class UploadStateEnum {
        public static final int INITIALIZED = 0;
        public static final int UPLOADING = 1;
        public static final int FINISHED = 2;
        public static final int ERROR = 3;
    }

    /**
     * Both setters are optional and build() does no validation; a missing info or callback only
     * shows up as state changes that are skipped or never reported.
     */
    public static class Builder {
        private UploadTaskInfo mUploadTaskInfo;
        private IWrapUploadCallback mUploadCallback;

        public Builder setTaskUploadInfo(UploadTaskInfo uploadTaskInfo) {
            mUploadTaskInfo = uploadTaskInfo;
            return this;
        }

        public Builder setUploadCallback(IWrapUploadCallback uploadCallback) {
            mUploadCallback = uploadCallback;
            return this;
        }

        public UploadTask build() {
            return new UploadTask(this);
        }
    }
}
