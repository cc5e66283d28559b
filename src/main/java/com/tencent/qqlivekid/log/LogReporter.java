/*
 * Uploads the app's log folder plus a logcat dump in one multipart POST, with device, app and
 * account details sent as URL query parameters. A single lazily created instance does the work.
 * The report methods return a plain boolean and block the calling thread; AsynLogReporter calls
 * them from the IO thread. The zip is produced by LogPackager.writeGzipFolder only while OkHttp
 * sends the body, so it streams into the connection.
 */
package com.tencent.qqlivekid.log;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qmethod.pandoraex.monitor.NetOkHttpMonitor;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class LogReporter {
    private static final String TAG = "LogReporter";

    public static final int ERROR_CODE_OK = 0;
    
    // 日志类型
    public static final int LOG_TYPE_ERROR = 0;
    public static final int LOG_TYPE_FIRST_LOADING_TOO_LONG = 1;
    public static final int LOG_TYPE_SECOND_BUFFING = 2;
    public static final int LOG_TYPE_OTHER = 3;
    public static final int LOG_TYPE_OFFLINE_UPDATE_FAIL = 4;
    public static final int LOG_TYPE_OFFLINE_DB_FAIL = 5;
    
    // 字段
    public static final String REPORT_LOG_ID = "reportLogID";

    // 上报物料相关字段定义
    public static final String ERRCODE = "errcode";
    public static final String LOG_TYPE = "log_type";
    public static final String APP_ID = "appid";
    public static final String PLATFORM = "platform";
    public static final String DEVICE_ID = "deviceid";
    public static final String APP_VERSION = "app_version";
    public static final String GUID = "guid";
    public static final String QQ = "qq";
    public static final String SYS_VERSION = "sys_version";
    public static final String HAS_SDCARD = "has_sdcard";
    public static final String HA_FIRST = "ha_first";
    public static final String HA_LAST = "ha_last";
    public static final String VIDEO_TYPE = "video_type";
    public static final String VIDEO_FORMAT = "video_format";
    public static final String NETWORK_TYPE = "network_type";
    public static final String HAS_AD = "has_ad";
    public static final String PLAY_MODE = "play_mode";
    public static final String DOWNLOAD_TYPE = "download_type";
    public static final String PLAYER_TYPE = "player_type";
    public static final String ERROR_DES = "error";
    public static final String DOWNLIB_VERSION = "downlib_version";
    
    /**
     * generateParams sends only the kid code, 2010.
     */
    public static final int PLATFORM_ANDROID_PHONE_APP = 2;
    public static final int PLATFORM_ANDROID_PHONE_APP_KID = 2010;
    private static final String REPORT_URL = "https://fileaccess.example/upload/file";
    
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LogReporter sInstance = null;
    private static final Random RANDOM = new Random();
    private static final StringBuilder STRING_BUILDER = new StringBuilder();
    
    private LogReporter() {
    }
    
    public static LogReporter getInstance() {
        if (sInstance == null) {
            synchronized (LogReporter.class) {
                if (sInstance == null) {
                    sInstance = new LogReporter();
                }
            }
        }
        return sInstance;
    }
    
	/**
	 * Builds url with fixed query parameters in a set order, then any entries of params. Device id
	 * is the IMEI when non-empty and the Android id otherwise; the download-library version is
	 * added only when a play manager exists. String.valueOf turns a null key or value into the
	 * text null. appendQueryParameter adds rather than replaces, so a key repeating a built-in one
	 * appears twice.
	 */
	private static String generateParams(String url, String reportLogId, int errorCode, int logType, Map<String, String> params) {
	    Uri.Builder builder = Uri.parse(url).buildUpon();
	    builder.appendQueryParameter(REPORT_LOG_ID, reportLogId);
	    builder.appendQueryParameter(ERRCODE, String.valueOf(errorCode));
	    builder.appendQueryParameter(LOG_TYPE, String.valueOf(logType));
	    builder.appendQueryParameter(APP_ID, "APP_ID_PLACEHOLDER");
	    builder.appendQueryParameter(PLATFORM, String.valueOf(PLATFORM_ANDROID_PHONE_APP_KID));
	    builder.appendQueryParameter(APP_VERSION, DeviceUtils.appVersionName);
        builder.appendQueryParameter(QQ, LoginManager.getInstance().getQQOpenId());
        builder.appendQueryParameter(DEVICE_ID, (!TextUtils.isEmpty(DeviceUtils.getImei()))?DeviceUtils.getImei():DeviceUtils.getAndroidId());
        builder.appendQueryParameter(GUID, GUIDManager.getInstance().getGUID());
        builder.appendQueryParameter(SYS_VERSION, DeviceUtils.androidVersion);
        builder.appendQueryParameter(HAS_SDCARD, FileUtil.isSDCardExist() ? "1" : "0");
        builder.appendQueryParameter(NETWORK_TYPE, String.valueOf(AppUtils.getNetWorkType()));
        if(TVKFactoryManager.getPlayManager() != null){
            builder.appendQueryParameter(DOWNLIB_VERSION, TVKFactoryManager.getPlayManager().getCurrentVersion());
        }
        if(!Utils.isEmpty(params)) {
            for(Map.Entry<String, String> entry : params.entrySet()){
                builder.appendQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return builder.toString();
	}
	
	public static String generateReportId(){
	    // nextInt(9000000) gives 0 to 8999999, so adding 1000000 always yields seven digits, for
	    // example urllog_1000000 when the draw is 0.
	    STRING_BUILDER.append("urllog_").append(RANDOM.nextInt(9000000) + 1000000);
	    String result = STRING_BUILDER.toString();
	    STRING_BUILDER.setLength(0);
	    return result;
	}
	
	
	/**
	 * Defaults for a manual upload: a fresh id, error code 0, the other log type and no extra
	 * parameters.
	 */
	public boolean report() {
	    String reportLogId = generateReportId();
	    int errorCode = ERROR_CODE_OK;
	    int logType = LOG_TYPE_OTHER;
	    Map<String, String> params = null;
	    return report(reportLogId, errorCode, logType, params);
	}
	
	public boolean report(String reportLogId, int errorCode, int logType, Map<String, String> params) {
	    return report(reportLogId, errorCode, logType, params, null);
	}
	
	public boolean report(String reportLogId, int errorCode, int logType,
                          Map<String, String> params, List<File> extraFiles) {
		// mta
        LogService.logCommonProperties(MTAReportNew.getCommonProperties());
		Log.d(TAG, "report() begin");
		// The flush completes before any request is built, so whatever it writes into the log
		// folder is in the archive.
		LogService.syncFlushAllProcess(1000);
		Log.d(TAG, "report() flush finish");
		
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        OkHttpClient client = NetOkHttpMonitor.inspectOkHttp(builder);
		MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
		multiBuilder.setType(MultipartBody.FORM);
		RequestBody fileBody = null;
		// writeTo runs each time OkHttp sends the body, so a second attempt zips the folder and a
		// fresh logcat dump again. No content length is given, so the length stays at the default
		// -1, meaning unknown.
		fileBody = new RequestBody() {
			@Override
			public MediaType contentType() {
				return MediaType.parse("application/gzip");
			}
			@Override
			public void writeTo(BufferedSink sink) throws IOException {
				LogPackager.writeGzipFolder(Logger.LOG_FILE_PATH, sink.outputStream(), true);
			}
		};
		RequestBody requestBody = multiBuilder.addPart(MultipartBody.Part.createFormData("log", "log", fileBody)).build();
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(generateParams(REPORT_URL, reportLogId, errorCode, logType, params));
		requestBuilder.post(requestBody);
		Request request = requestBuilder.build();
		// At most two attempts. A 2xx response returns true at once, and a non-2xx response leads
		// to the second attempt. Any thrown error, including one raised while the body is written,
		// returns false without retrying.
		for(int retryTime = 0; retryTime < 2; ++retryTime) {
			Response response = null;
			try{
				Log.i(TAG, "report() while retryTime = " + (retryTime + 1));
				response = client.newCall(request).execute();
				int code = response.code();
				boolean success = response.isSuccessful();
				Log.i(TAG, "report() executed. code=" + code + " sucess="+ success + " retryTime = " + (retryTime + 1));
				if(success) {
					return true;
				}
			}catch (Throwable e) {
                Log.e(TAG, "retryTimes = " + (retryTime + 1), e);
                return false;
            } finally{
				// Runs on every path, including the early returns, so each response is closed.
				if(response != null) {
                    try {
                        response.close();
                    } catch (Exception ex) {
                        LogService.e(TAG, ex);
                    }
				}
			}
		}
		return false;
	}

}
