/*
 * Most methods here are static entry points the Cocos JavaScript side calls into Android. Each one
 * that takes params parses them as a JSON string, does the work (file IO, audio conversion,
 * sharing, bitmap composition, protobuf-model network requests, event reporting) and answers with
 * a JSON object whose "ret" is 0 on success or a negative code naming the step that failed.
 * Synchronous methods return that JSON directly. Methods that take a callback name report later:
 * createResultString wraps the JSON in a window.callbackFromNative call, and evalString runs it on
 * the GL thread of the top AppActivity. Heavy work moves onto the ThreadManager IO thread. The
 * static model/listener pairs hold at most one live request per kind, and getKTM, getAU1 and
 * getAU2 build the time window and HMAC signatures those requests carry.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetOkHttpMonitor;
import com.tencent.qqlive.tvkplayer.utils.TVKUpdateUtils;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.InitTaskManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.jsgame.GameUtil;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.offline.common.StorageUtils;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videocache.ProxyCacheUtils;
import com.tencent.qqlivekid.videodetail.study.entity.SpeechScoreBean;
import com.tencent.qqlivekid.videodetail.study.util.SpeechScoreUtil;
import com.tencent.qqlivekid.wxapi.WXShareManager;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXitemDetailReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXitemListOfXcidReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Xitem;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.cocos2dx.JSBridgeUtil;
import org.cocos2dx.javascript.audio.AudioRecordManager;
import org.cocos2dx.javascript.audio.PcmToAac;
import org.cocos2dx.javascript.audio.PcmToWav;
import org.cocos2dx.javascript.model.file.UploadRpcModel;
import org.cocos2dx.javascript.model.item.GetXitemDetailModel;
import org.cocos2dx.javascript.model.list.GetXitemListOfXcidModel;
import org.cocos2dx.javascript.model.work.CreateWorkModel;
import org.cocos2dx.javascript.model.work.CreateWorkShareModel;
import org.cocos2dx.javascript.old.JsDottingEntity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trpc.qqlivekid.xqe_file_rpc.UploadRpcReply;
import trpc.qqlivekid.xqe_game_work_write.CreateWorkReply;
import trpc.qqlivekid.xqe_game_work_write.CreateWorkShareReply;
import trpc.qqlivekid.xqe_game_work_write.ShareInfo;

/**
 * js call java
 */
public class JsBridge {

    /**
     * The list model and the listener registered on it are kept as a pair, so the next call can
     * release the old model with the exact listener it holds. The listener sets its own field back
     * to null once it has reported.
     */
    private static BasePBModel.IPBModelCallback sGetXitemListOfXcidModelListener;
    private static GetXitemListOfXcidModel sGetXitemListOfXcidModel;
    /**
     * Same pairing for detail requests. Each getGameDetailByXitemid call replaces it, and the
     * listener clears its field after answering.
     */
    private static BasePBModel.IPBModelCallback sGetXitemDetailModelListener;
    private static GetXitemDetailModel sGetXitemDetailModel;

    /**
     * Pair for createWork. Unlike the others, createWork replaces the model before it has
     * validated params, so even a call with bad params drops the previous model.
     */
    private static BasePBModel.IPBModelCallback sCreateWorkModelListener;
    private static CreateWorkModel sCreateWorkModel;

    /**
     * Pair for createWorkShare, replaced at the start of every call in the same way as createWork.
     */
    private static BasePBModel.IPBModelCallback sCreateWorkShareModelListener;
    private static CreateWorkShareModel sCreateWorkShareModel;

    /**
     * Pair for uploadFile. It is replaced only after the path has been checked, so an invalid
     * upload call leaves a pending one untouched.
     */
    private static BasePBModel.IPBModelCallback sUploadRpcModelListener;
    private static UploadRpcModel sUploadRpcModel;

    /**
     * Log tag shared by the speech and model callbacks.
     */
    public static final String TAG = "jswrapper";

    /**
     * This is the only route by which async results reach JavaScript. If the top activity is not
     * an AppActivity, the script is dropped and that call's callback never fires. The eval is
     * queued onto the GL thread instead of running on the caller's thread, which for most async
     * methods here is the IO thread.
     */
    public static void evalString(final String script) {
        final AppActivity activity = getAppActivity();
        if (activity != null) {
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
        }
    }

    /**
     * Looks only at the top activity from ActivityListManager. Any other activity type yields
     * null, which callers turn into a "no activity" code or into doing nothing.
     */
    public static AppActivity getAppActivity() {
        BaseActivity baseActivity = ActivityListManager.getTopActivity();
        if (baseActivity instanceof AppActivity) {
            return (AppActivity) baseActivity;
        }
        return null;
    }

    /**
     * Delegates on the IO thread. When no AppActivity is on top, neither the exit nor any callback
     * happens.
     */
    public static void exitGame(final String params, final String callback) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                AppActivity activity = JsBridge.getAppActivity();
                if (activity != null) {
                    activity.exitGame(params, callback);
                }
            }
        });
    }

    /**
     * Synchronous MD5 lookup. The codes are -1 for bad JSON or a missing "path", -2 when the file
     * is absent, and -3 when checkMD5 yields null.
     */
    public static String getFileMD5(String params) {
        String path = null;
        try {
            JSONObject obj = new JSONObject(params);
            path = obj.getString("path");
        } catch (JSONException e) {
            e.printStackTrace();
            return "{\"ret\": -1}";
        }
        if (path == null) {
            return "{\"ret\": -2}";
        }
        File file = new File(path);
        if (!file.exists()) {
            return "{\"ret\": -2}";
        }
        // checkMD5 reads the whole file, so its cost grows with file size and it runs on whichever
        // thread called this method.
        String md5 = TVKUpdateUtils.checkMD5(file);
        if (md5 == null) {
            return "{\"ret\": -3}";
        } else {
            // With an md5 of abc, for example, the result is {"ret": 0, "md5": "abc"}; the hash is
            // inserted as-is without JSON escaping.
            String s = LogStringUtil.concatThreeStrings("{\"ret\": 0, \"md5\": \"", md5, "\"}");
            return s;
        }
    }

    /**
     * Downloads url to path on the IO thread and reports ret through callback. 0 means written, -1
     * bad params, -2 request failed, -3 no response, -4 no body, -5 file could not be opened, -6
     * copy failed, and -7 or -8 mean closing the stream or the file failed.
     */
    public static void downloadFile(final String params, final String callback) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                String url = null;
                String path = null;
                int ret = 0;
                try {
                    JSONObject obj = new JSONObject(params);
                    url = obj.getString("url");
                    path = obj.getString("path");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ret = -1;
                }

                // path is null only when parsing threw, so ret is already -1 here and the request
                // is never built.
                if (path == null) {
                    evalString(createResultString(callback, createBasicResultJsonObject(ret).toString()));
                    return;
                }

                // The old file is deleted first because RandomAccessFile in "rw" mode does not
                // truncate. Without the delete, a shorter download would leave the old file's
                // trailing bytes after the new content.
                File localFile = new File(path);
                if (localFile.exists()) {
                    localFile.delete();
                }

                // Connecting may take up to 10 seconds; each read or write on the connection may
                // wait up to 50 seconds.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(10, TimeUnit.SECONDS);
                builder.readTimeout(50, TimeUnit.SECONDS);
                builder.writeTimeout(50, TimeUnit.SECONDS);
                // 构造Request对象，采用建造者模式，链式调用指明进行Get请求,传入Get的请求地址
                Request request = new Request.Builder().url(url)
                        // 添加头部，指定下载文件的范围
                        .header("RANGE", "bytes=0-")
                        // 保持连接的头部
                        .addHeader("Connection", "Keep-Alive")
                        .build();

                // The client is built from the configured builder through the monitor, so the
                // timeouts above apply to it.
                OkHttpClient okHttpClient = NetOkHttpMonitor.inspectOkHttp(builder);
                ResponseBody responseBody = null;
                Response response = null;
                try {
                    response = okHttpClient.newCall(request).execute();
                    if (response != null) {
                        responseBody = response.body();
                        if (responseBody != null) {
                            RandomAccessFile savedFile = null;
                            InputStream is = null;
                            try {
                                // The file is opened only once a body exists, so an error response
                                // with no body leaves no file behind.
                                savedFile = new RandomAccessFile(new File(path), "rw");
                                //开始下载
                                int len = 0;
                                byte[] b = new byte[1024];
                                is = responseBody.byteStream();
                                // Copies in 1 KB chunks until read returns -1, writing only the
                                // len bytes actually read on each pass.
                                while ((len = is.read(b)) != -1) {
                                    savedFile.write(b, 0, len);
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                ret = -5;
                            } catch (IOException e) {
                                e.printStackTrace();
                                ret = -6;
                            } finally {
                                // Close failures are checked after the copy, so -7 or -8
                                // overwrites any -5 or -6 set above; the reported code names the
                                // last failure.
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                        ret = -7;
                                        e.printStackTrace();
                                    }
                                }
                                if (savedFile != null) {
                                    try {
                                        savedFile.close();
                                    } catch (IOException e) {
                                        ret = -8;
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            ret = -4;
                        }
                    } else {
                        ret = -3;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ret = -2;
                } finally {
                    // Both the body and the response are closed on every path, including when
                    // execute threw, so the connection is released before reporting.
                    if (responseBody != null) {
                        responseBody.close();
                    }
                    if (response != null) {
                        response.close();
                    }
                }

                // The single reporting point for every outcome past the parameter check; ret keeps
                // whichever code was set last.
                evalString(createResultString(callback, createBasicResultJsonObject(ret).toString()));
            }
        });
    }

    /**
     * Synchronous extraction of zipPath into unzipDir. Any Throwable from the extraction, not just
     * IOException, maps to -2, and -1 means one of the two keys was missing.
     */
    public static String unzip(String params) {
        String zipPath = null;
        String unzipDir = null;
        try {
            JSONObject obj = new JSONObject(params);
            zipPath = obj.getString("zipPath");
            unzipDir = obj.getString("unzipDir");
        } catch (JSONException e) {
            e.printStackTrace();
            return "{\"ret\": -1}";
        }

        try {
            TVKUpdateUtils.unZipFolder(zipPath, unzipDir);
            return "{\"ret\": 0}";
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return "{\"ret\": -2}";
        }
    }

    /**
     * Reports the music stream volume as a fraction of its maximum. It stays at 1.0 when there is
     * no AppActivity or the audio service throws, and ret is 0 in every case.
     */
    public static String getMediaVolume(final String params) {
        float vol = 1.0f;
        try {
            Activity activity = JsBridge.getAppActivity();
            if (activity != null) {
                AudioManager amanager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
                int curVol = amanager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVol = amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The cast comes before the division so the ratio is not truncated: with curVol 5
                // and maxVol 15, integer division would give 0, while this gives 0.33333334.
                vol = (float)curVol / maxVol;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Float string concatenation produces the number, e.g. {"ret":0, "volume": 0.5}.
        String s = "{\"ret\":0, \"volume\": " + vol +"}";
        return s;
    }

    /**
     * ret is always 0; vip is 1 or 0 depending on LoginManager.
     */
    public static String isVip(final String params) {
        if (LoginManager.getInstance().isVip()) {
            return "{\"ret\":0, \"vip\": 1}";
        } else {
            return "{\"ret\":0, \"vip\": 0}";
        }
    }

    /**
     * Shares the image at sharePath on the IO thread. -1 means bad params, -2 a missing file or
     * unknown shareType, and -3 no AppActivity. The checks run in that order, so -3 is reported
     * only for an existing file.
     */
    public static void shareTo(final String params, final String callback) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                int platform = 0;
                String sharePath  = null;
                int retCode = 0;
                try {
                    JSONObject obj = new JSONObject(params);
                    platform = obj.getInt("shareType");
                    sharePath = obj.getString("sharePath");
                } catch (JSONException e) {
                    e.printStackTrace();
                    retCode = -1;
                }

                if (retCode == 0) {
                    if (sharePath == null || !LogStringUtil.fileExists(sharePath)) {
                        retCode = -2;
                    } else if (getAppActivity() == null) {
                        retCode = -3;
                    } else {
                        // shareType 1 passes 0 as the third argument to sendImageFromPath and
                        // shareType 2 passes 1. ret 0 only means the send was started, not that it
                        // completed.
                        if (platform == 1) {
                            WXShareManager.getInstance().sendImageFromPath(null, sharePath, 0, null);
                        } else if (platform == 2) {
                            WXShareManager.getInstance().sendImageFromPath(null, sharePath, 1, null);
                        } else {
                            retCode = -2;
                        }
                    }
                }

                evalString(createResultString(callback, createBasicResultJsonObject(retCode).toString()));
            }
        });
    }

    /**
     * Unlike most async methods, this one runs its parsing and file checks on the caller's thread.
     * Only the scoring result arrives later, through SpeechScoreUtil. The codes are -1 for bad
     * JSON, -2 for a missing pcm file or savePath, and -3 when scoring fails.
     */
    public static void speechScore(final String params, final String callback) {
        String lang = null;
        String pcmPath = null;
        String wavPath = null;
        String text = null;
        int ret = 0;

        try {
            JSONObject obj = new JSONObject(params);
            lang = obj.getString("language");
            pcmPath = obj.getString("pcmPath");
            wavPath = obj.getString("savePath");
            text = obj.getString("text");
        } catch (JSONException e) {
            e.printStackTrace();
            ret = -1;
        }

        if (pcmPath == null) {
            ret = -2;
        } else {
            if (!LogStringUtil.fileExists(pcmPath)) {
                ret = -2;
            }
            // Any existing file at savePath is deleted before scoring. This happens whenever
            // pcmPath and savePath are both given, even if the pcm check above has already failed.
            if (wavPath != null) {
                File file = new File(wavPath);
                if (file.exists()) {
                    file.delete();
                }
            } else {
                ret = -2;
            }
        }
        if (ret == 0) {
            JsDottingEntity mJsDottingEntity = new JsDottingEntity();
            mJsDottingEntity.setTmpPath(pcmPath);
            mJsDottingEntity.setWavPath(wavPath);
            // ret 0 means parsing succeeded, so lang is non-null here. Only the exact value "en"
            // sets the English flag; every other language string clears it.
            mJsDottingEntity.setEnglish(lang.equals("en"));
            mJsDottingEntity.setText(text);
            SpeechScoreUtil.getInstance().getSpeechScore(mJsDottingEntity, new SpeechScoreUtil.SpeechScoreCallback() {
                @Override
                public void onResponse(SpeechScoreBean bean) {
                    Log.d(TAG, "getSpeechScore onResponse");
                    // The reply's own ret is passed through unchanged, so the callback may see
                    // nonzero codes that come from the scorer rather than from this method.
                    int ret = bean.getRet();
                    // The score is truncated toward zero, so 87.9 becomes 87.
                    int score = (int) bean.getScore();
                    bean.getErrcodeDebug();

                    JSONObject data = new JSONObject();
                    try {
                        data.put("ret", ret);
                        data.put("score", score);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    evalString(createResultString(callback, data.toString()));
                }

                @Override
                public void onFail(String errCode) {
                    LogStringUtil.logDebugConcat("getSpeechScore onFail    errCode = ", errCode, TAG);
                    // A scoring failure always reports -3; the errCode text is only logged.
                    evalString(createResultString(callback, createBasicResultJsonObject(-3).toString()));
                }
            });
        } else {
            evalString(createResultString(callback, createBasicResultJsonObject(ret).toString()));
        }
    }

    /**
     * The callback name goes to the activity's permission request, which answers it later. With no
     * AppActivity on top, nothing is requested and no callback is made.
     */
    public static void checkStoragePermission(final String params, final String callback) {
        AppActivity activity = getAppActivity();
        if (activity != null) {
            activity.jsRequestPermissions(callback, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Same flow as checkStoragePermission, but for audio recording.
     */
    public static void checkRecordPermission(final String params, final String callback) {
        AppActivity activity = getAppActivity();
        if (activity != null) {
            activity.jsRequestPermissions(callback, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Passes straight through; the JSON format and codes are those of AudioRecordManager.
     */
    public static String startAudioRecord(String params) {
        return AudioRecordManager.startAudioRecord(params);
    }

    public static String stopAudioRecord(String params) {
        return AudioRecordManager.stopAudioRecord(params);
    }

    /**
     * Converts the pcm file to AAC on the IO thread. All five keys are required; -1 means one is
     * missing or not an int, and -2 means the converter returned false.
     */
    public static void pcmToAac(final String params, final String callback) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                String pcmPath = null;
                String aacPath = null;
                int sampleRate = 0;
                int bitWidth = 0;
                int channel = 0;

                int ret = 0;
                try {
                    JSONObject obj = new JSONObject(params);
                    pcmPath = obj.getString("pcmPath");
                    aacPath = obj.getString("aacPath");
                    sampleRate = obj.getInt("sampleRate");
                    bitWidth = obj.getInt("bitSize");
                    channel = obj.getInt("channel");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ret = -1;
                }

                if (ret == 0) {
                    // The source format comes from the request rather than from the pcm file,
                    // because raw pcm carries no header describing itself.
                    PcmToAac pcmToAac = new PcmToAac(pcmPath, aacPath, sampleRate, bitWidth, channel);
                    if (!pcmToAac.convert()) {
                        ret = -2;
                    }
                }

                evalString(createResultString(callback, createBasicResultJsonObject(ret).toString()));
            }
        });
    }

    /**
     * Converts the pcm file to WAV on the IO thread, with -1 for bad params and -2 when conversion
     * fails.
     */
    public static void pcmToWav(final String params, final String callback) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                String pcmPath = null;
                String wavPath = null;

                int ret = 0;
                try {
                    JSONObject obj = new JSONObject(params);
                    pcmPath = obj.getString("pcmPath");
                    wavPath = obj.getString("wavPath");
                    // 仅校验参数是否存在
                    obj.getInt("sampleRate");
                    obj.getInt("bitSize");
                    obj.getInt("channel");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ret = -1;
                }

                if (ret == 0) {
                    // Only the two paths reach the converter; the three numbers read above do not
                    // affect the output.
                    PcmToWav pcmToWav = new PcmToWav(pcmPath, wavPath);
                    if (!pcmToWav.convert()) {
                        ret = -2;
                    }
                }

                evalString(createResultString(callback, createBasicResultJsonObject(ret).toString()));
            }
        });
    }

    /**
     * Returns ret 0 even when there is no AppActivity and nothing is started.
     */
    public static String startCocos(String params) {
        AppActivity activity = getAppActivity();
        if (activity != null) {
            activity.startCocos(params);
        }
        return "{\"ret\": 0}";
    }

    /**
     * Returns {"ret":0,"parameters":{...}} built from the current AppActivity's launch fields, -1
     * when there is none, and -2 if building the JSON throws.
     */
    public static String getLaunchParameters(String parameters) {
        AppActivity activity = getAppActivity();
        if (activity == null) {
            String s =  "{\"ret\": -1}";
            return s;
        }

        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("ret", 0);
            JSONObject obj = new JSONObject();
            obj.put("xitemid", activity.xitemid);
            obj.put("activityid", activity.activityid);
            obj.put("babyage", activity.babyage);
            String xqe = XQEDataManager.getInstance().getXqeData().toString();
            // The XQE data's string form is Base64-encoded without line breaks, so it travels as
            // one JSON string value. getBytes uses the platform default charset.
            obj.put("xqe_data", Base64.encodeToString(xqe.getBytes(), Base64.NO_WRAP));
            // Both directories sit under the cache root's game directory and end with a slash, so
            // the game can append file names directly.
            obj.put("download_dir", FileUtil.getCacheRootPath() + StorageUtils.DIR_GAME + File.separator + "download/");
            obj.put("temp_dir", FileUtil.getCacheRootPath() + StorageUtils.DIR_GAME + File.separator + "temp/");
            dataObj.put("parameters", obj);
        } catch (JSONException e) {
            e.printStackTrace();
            String s = "{\"ret\": -2}";
            return s;
        }

        return dataObj.toString();
    }

    /**
     * Accepts null and swallows IOException, so it can be called from finally blocks on streams
     * that may never have been opened.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders the share image through JSBridgeUtil on the IO thread. -1 means bad params, -2 means
     * no AppActivity, and any other nonzero code comes from createShareBitmap itself.
     */
    public static void createShareBitmap(final String params, final String callback) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                String appName = null;
                String title = null;
                String savePath = null;
                String cover = null;
                String qr = null;
                int starNum = 0;
                int duration = 0;
                int ret = 0;
                try {
                    JSONObject obj = new JSONObject(params);
                    appName = obj.getString("appName");
                    title = obj.getString("title");
                    savePath = obj.getString("savePath");
                    cover = obj.getString("cover");
                    qr = obj.getString("qr");
                    starNum = obj.getInt("star_number");
                    duration = obj.getInt("study_duration");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ret = -1;
                }

                Activity activity = JsBridge.getAppActivity();
                if (activity == null) {
                    ret = -2;
                }

                int errCode = ret;
                if (errCode == 0) {
                    errCode = JSBridgeUtil.createShareBitmap(appName, title, savePath, cover, qr, starNum, duration);
                }
                // The activity is checked again after rendering, so if it left the top meanwhile,
                // -2 replaces even a successful result.
                if (getAppActivity() == null) {
                    errCode = -2;
                }

                evalString(createResultString(callback, createBasicResultJsonObject(errCode).toString()));
            }
        });
    }

    /**
     * Copies a file into the public DCIM/Camera folder under the given name and asks the media
     * scanner to index it. -1 means bad params, -2 a missing source or a name that escapes the
     * folder, and -3 a failed copy.
     */
    public static void saveFileToAlbum(final String params, final String callback) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                String filePath = null;
                String fileName = null;
                int ret = 0;
                try {
                    JSONObject obj = new JSONObject(params);
                    filePath = obj.getString("path");
                    fileName = obj.getString("name");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ret = -1;
                }

                if (filePath == null || !LogStringUtil.fileExists(filePath)) {
                    ret = -2;
                }

                // The destination is the external DCIM directory with "/Camera" appended, for
                // example <DCIM>/Camera/pic.png for the name pic.png.
                String dir = LogStringUtil.concatStrings(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM).getAbsolutePath(), "/Camera");
                File fileDir = new File(dir);
                if (!fileDir.exists()) {
                    // The folder is created if missing, so the canonical-path check and the
                    // FileOutputStream below find an existing parent.
                    fileDir.mkdirs();
                }
                String path = LogStringUtil.concatThreeStrings(dir, "/", fileName);
                // Rejects names that canonicalize outside the Camera folder, such as "../x.png",
                // before anything is written.
                if (!isInsideDir(fileDir, path)) {
                    evalString(createResultString(callback, createBasicResultJsonObject(-2).toString()));
                    return;
                }

                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = new FileInputStream(filePath);
                    out = new FileOutputStream(path);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // Copies in 1 KB chunks, stopping when read returns 0 or -1.
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }

                    // On success no result is sent here; ret and callback are handed to
                    // MediaScanListener along with the scan request.
                    scanFile(path, callback, ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while copying reports -3, unless an earlier step had already set a
                    // nonzero ret, in which case that code is kept.
                    evalString(createResultString(callback, createBasicResultJsonObject(ret == 0 ? -3 : ret).toString()));
                }finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Compares canonical paths, which resolves ".." and symlinks. The base gets a trailing
     * separator so that a sibling like /DCIM/Camera2/a does not pass as inside /DCIM/Camera. Any
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, String path) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the application context rather than an activity, and passes null MIME types so the
     * scanner infers the type from the file.
     */
    private static void scanFile(String path, String callback, int ret){
        MediaScannerConnection.scanFile(UtilsConfig.getAppContext(), new String[] { path }, null, new MediaScanListener(ret, callback));
    }

    /**
     * Null-tolerant, so the bitmap code can recycle on any path without first checking whether
     * allocation succeeded.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Decodes the bundled default portrait. It returns null when there is no AppActivity or
     * decoding runs out of memory, so callers must check for null.
     */
    public static Bitmap getUserIconBitmap() {
        Activity activity = getAppActivity();
        if (activity == null) {
            return null;
        }
        Bitmap bm = null;
        // A sex value of 2 selects the girl drawable; any other value, including unset, falls back
        // to boy.
        int sex = Kid.getInstance().getSex();
        int resId = R.drawable.boy;
        if (sex == 2) {
            resId = R.drawable.girl;
        }
        try {
            bm = BitmapFactory.decodeResource(activity.getResources(), resId);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return bm;
    }

    /**
     * Fetches the baby portrait over HTTP(S) and decodes it. The prefix check "http" also matches
     * "https", and anything else returns null without a request. Any failure is logged and yields
     * null. It runs a blocking request, so it must stay off the main thread.
     */
    @Nullable
    private static Bitmap getBitmapFromPortraitUrl() {
        Bitmap result = null;
        String url = Kid.getInstance().getBabyPortraitUrl();
        if (url != null && url.startsWith("http")) {
            HttpURLConnection connection = null;
            InputStream is = null;
            try {
                URL myFileUrl = new URL(url);
                connection = (HttpURLConnection) NetHttpMonitor.openConnection(myFileUrl);
                is = connection.getInputStream();
                result = BitmapFactory.decodeStream(is);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
    /**
     * Crops bitmap to a circle of diameter x and draws it horizontally centred on bg's width at a
     * fixed top of 288. It returns the cropped bitmap, which the caller owns and recycles. With bg
     * 750 wide and x 90, the circle's left edge lands at 330.
     */
    private static Bitmap drawPortraitBitmap(Bitmap bg, Canvas canvas, int x, int y, Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 去锯齿
        paint.setFilterBitmap(true);
        // SRC_IN keeps source pixels only where the destination is already opaque, which is what
        // confines the portrait to the circle drawn next.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Bitmap output = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        Canvas paintCanvas = new Canvas(output);
        // This unpainted circle acts only as the mask. Its radius is x/2, so for x 90 it is
        // centred at (45, 45) with radius 45; it assumes x and y are equal.
        paintCanvas.drawCircle(x/2, y/2, x/2, new Paint());
        // Copies the top-left x by y region of bitmap one to one. The caller pre-scales to exactly
        // 90 by 90 so that the region is the whole portrait.
        paintCanvas.drawBitmap(bitmap, new Rect(0, 0, x, y), new RectF(0, 0, x, y), paint);
        canvas.drawBitmap(output, (bg.getWidth() - output.getWidth()) / 2, 288, null);
        return output;
    }

    /**
     * Builds the activity share poster on the IO thread. It loads an age-specific background from
     * assets, places the user portrait, draws rank, stars, time and name, and saves the result to
     * save_path. Codes: -1 params, -2 no activity, -3 asset not openable, -4 asset not decodable,
     * -5 and -7 out of memory, -100 save failed.
     */
    public static void createShareActivityBitmap(final String params, final String callback) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                String savePath = null;
                String userPic = null;
                String nickName = null;
                int rank = 0;
                int star = 0;
                int duration = 0;
                int babyage = 0;
                int ret = 0;
                try {
                    JSONObject obj = new JSONObject(params);
                    savePath = obj.getString("save_path");
                    babyage = obj.getInt("baby_age");
                    rank = obj.getInt("rank");
                    star = obj.getInt("total_star_num");
                    duration = obj.getInt("total_time");
                    nickName = obj.getString("user_nick_name");
                    userPic = obj.getString("user_pic");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ret = -1;
                }

                Activity activity = JsBridge.getAppActivity();
                // The activity is checked only after a successful parse, so a bad-params call
                // keeps reporting -1.
                if (ret == 0) {

                    if (activity == null) {
                        ret = -2;
                    }
                }

                Bitmap targetImg = null;

                if (ret == 0) {
                    AssetManager am = activity.getResources().getAssets();
                    InputStream inputStream = null;
                    Bitmap orignBitmap = null;
                    try {
                        // The age is embedded in the asset name, so a baby_age of 3 loads
                        // external/activity/share/baby_age_3_share_bg.png. Ages without such an
                        // asset give -3.
                        inputStream = am.open("external/activity/share/baby_age_" + babyage + "_share_bg.png");
                        orignBitmap = BitmapFactory.decodeStream(inputStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ret = -3;
                    } finally {
                        close(inputStream);
                    }

                    if (ret == 0 && orignBitmap == null) {
                        ret = -4;
                    }

                    if (ret == 0) {
                        try {
                            // The canvas takes the background's size, so every fixed coordinate
                            // used later assumes that particular background layout.
                            targetImg = Bitmap.createBitmap(orignBitmap.getWidth(), orignBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            ret = -5;
                        }
                    }

                    if (ret == 0) {
                        Canvas canvas = new Canvas(targetImg);
                        // The user_pic path is tried first; when it cannot be decoded, the bundled
                        // default icon is used, and if that is also null the poster is drawn
                        // without a portrait.
                        Bitmap bitmap = BitmapFactory.decodeFile(userPic);
                        if (bitmap == null) {
                            bitmap = JsBridge.getUserIconBitmap();
                        }
                        if (bitmap != null) {
                            Bitmap resizeBitmap = null;
                            try {
                                Matrix matrix = new Matrix();
                                // Scales each axis independently to 90 pixels: a 180 by 120 source
                                // gets factors 0.5 and 0.75 and becomes 90 by 90, so non-square
                                // pictures are stretched.
                                matrix.preScale(90f / bitmap.getWidth(), 90f / bitmap.getHeight());
                                resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                        bitmap.getHeight(), matrix, false);
                            } catch (OutOfMemoryError error) {
                                error.printStackTrace();
                                // The original is recycled on failure too, so an out-of-memory
                                // error here leaks nothing before -7 is reported.
                                JsBridge.recycleBitmap(bitmap);
                                ret = -7;
                            }
                            if (ret == 0) {
                                JsBridge.recycleBitmap(bitmap);
                                // The returned cropped bitmap has already been drawn onto the
                                // target canvas, so recycling it right after does not affect the
                                // poster.
                                bitmap = drawPortraitBitmap(targetImg, canvas, 90, 90, resizeBitmap);
                                JsBridge.recycleBitmap(resizeBitmap);
                                JsBridge.recycleBitmap(bitmap);
                            }
                        }


                        if (ret == 0) {
                            // The background goes on after the portrait, so the portrait shows
                            // through only where the background image is transparent.
                            canvas.drawBitmap(orignBitmap, 0, 0, null);
                            JsBridge.recycleBitmap(orignBitmap);
                            drawTextInShare(rank, star, duration, nickName, orignBitmap, canvas);
                            // The saved file receives targetImg, which holds the portrait,
                            // background and text; saving happens before the recycle below.
                            boolean saveResult = JSBridgeUtil.saveBitmapToFile(savePath, targetImg);
                            if (!saveResult) {
                                ret = -100;
                            }
                        }
                    }
                }


                // Runs on every path, and recycleBitmap ignores null, so a failure before
                // allocation is fine.
                JsBridge.recycleBitmap(targetImg);

                evalString(createResultString(callback, createBasicResultJsonObject(ret).toString()));
            }
        });
    }

    /**
     * Draws the poster text with fixed coordinates in the background's pixel space. Because
     * alignment is CENTER, each x is the horizontal centre of its string, and each vertical value
     * passed to computeFontBaseline is the centre line of that text.
     */
    private static void drawTextInShare(int rank, int star, int duration, String userNickName, Bitmap bm, Canvas canvas) {
        Paint paint = new Paint();
        paint.setTypeface(InitTaskManager.getTypeface());
        paint.setFakeBoldText(true);
        // 防抖动
        paint.setDither(true);
        // 去锯齿
        paint.setFilterBitmap(true);
        // 颜色
        paint.setColor(Color.parseColor("#ffffff"));
        // 文本居中
        paint.setTextAlign(Paint.Align.CENTER);
        // 文字大小
        paint.setTextSize(25);
        Rect textBounds = new Rect();
        String userName = userNickName;
        // An empty or null nickname falls back to the localized default name, which is itself
        // empty when no AppActivity is on top.
        if (TextUtils.isEmpty(userNickName)) {
            userName = JsBridge.getUserName();
        }
        paint.getTextBounds(userName, 0, userName.length(), textBounds);
        // The name is centred vertically on 391.5 (249 plus 142.5) and horizontally on the
        // bitmap's middle.
        float userBaseLine = computeFontBaseline(paint, 249 + 142.5f);
        canvas.drawText(userName, bm.getWidth() / 2, userBaseLine, paint);

        paint.setColor(Color.parseColor("#555555"));
        // 文字大小
        paint.setTextSize(16);
        // The two grey unit labels share one centre line at 596 (552 plus 44); the minute label
        // sits at x 443 and the second label at x 497.
        paint.getTextBounds("分", 0, 1, textBounds);
        float baseLine = computeFontBaseline(paint, 552 + 44);
        canvas.drawText("分", 443, baseLine, paint);
        paint.getTextBounds("秒", 0, 1, textBounds);
        canvas.drawText("秒", 497, baseLine, paint);

        paint.setColor(Color.parseColor("#ff8a00"));
        // 文字大小
        paint.setTextSize(30);
        String rank_str = String.valueOf(rank);
        paint.getTextBounds(rank_str, 0, rank_str.length(), textBounds);
        baseLine = computeFontBaseline(paint, 595);
        canvas.drawText(rank_str, 125, baseLine, paint);

        String star_str = String.valueOf(star);
        paint.getTextBounds(star_str, 0, star_str.length(), textBounds);
        baseLine = computeFontBaseline(paint, 595);
        canvas.drawText(star_str, bm.getWidth() / 2, baseLine, paint);

        // Total seconds are split into minutes and seconds: 3725 becomes 62 and 5.
        int minute = duration / 60;
        int second = duration % 60;
        // Anything of 100 minutes or more is shown as 99 and 59 so the minute field stays within
        // two digits; 6000 seconds, which is 100 minutes, shows 99 and 59.
        if (minute >= 100) {
            minute = 99; //最多99分59秒
            second = 59;
        }
        String minute_str = String.valueOf(minute);
        paint.getTextBounds(minute_str, 0, minute_str.length(), textBounds);
        baseLine = computeFontBaseline(paint, 595);
        canvas.drawText(minute_str, 418, baseLine, paint);

        String second_str = String.valueOf(second);
        paint.getTextBounds(second_str, 0, second_str.length(), textBounds);
        canvas.drawText(second_str, 470, baseLine, paint);

        canvas.save();
        canvas.restore();
    }

    /**
     * Turns a desired vertical centre into the baseline drawText needs. Font top is negative and
     * bottom positive, so half the line height minus bottom is the baseline's offset below the
     * centre. With top -30 and bottom 8: (8 + 30) / 2 - 8 = 11, so a centre of 595 gives a
     * baseline of 606.
     */
    public static float computeFontBaseline(Paint paint, float top) {
        Paint.FontMetrics mFontMetrics = paint.getFontMetrics();
        float ascent = mFontMetrics.top;
        float descent = mFontMetrics.bottom;
        float firstLineHeight = (descent - ascent) / 2 - descent + top;
        return firstLineHeight;
    }

    /**
     * Builds a fresh {"ret": n}, to which callers may add more fields.
     */
    public static JSONObject createBasicResultJsonObject(int ret) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ret", ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Wraps the result in a JavaScript call, e.g. callback cb and {"ret":0} become
     * window.callbackFromNative('cb', '{"ret":0}');. Single quotes in the JSON become \' so they
     * do not end the string literal.
     */
    public static String createResultString(String callbackName, String resultString) {
        return LogStringUtil.concatFiveStrings("window.callbackFromNative('", callbackName, "', '", resultString.replace("'", "\\'"), "');");
    }

    /**
     * Fetches the game items of a collection. Parsing runs on the caller's thread, and the reply
     * is reported from the model callback. Codes: -1 params, the model's own nonzero errCode,
     * -8001 unexpected reply type, -8002 item conversion failed, -8003 attaching the list failed.
     */
    public static void getGameItemListByXcid(final String params, final String callback) {
        String xcid = null;
        int ret = 0;
        try {
            JSONObject obj = new JSONObject(params);
            xcid = obj.getString("xcid");
        } catch (JSONException e) {
            e.printStackTrace();
            ret = -1;
        }

        if (ret == 0) {
            // Releasing with the stored listener detaches the previous request before the static
            // fields are overwritten, so only the newest call is tied to these fields.
            if (sGetXitemListOfXcidModel != null) {
                sGetXitemListOfXcidModel.release(sGetXitemListOfXcidModelListener);
            }
            sGetXitemListOfXcidModel = new GetXitemListOfXcidModel(xcid);
            sGetXitemListOfXcidModelListener = new BasePBModel.IPBModelCallback() {
                @Override
                public void onPBModelLoadFinish(final BasePBModel model, int errCode, Object response, Throwable throwable) {
                    Log.d(TAG, "GetXitemListOfXcidModel 返回数据 errCode = " + errCode);

                    JSONArray dataList = null;

                    if (errCode == 0) {
                        if (response instanceof GetXitemListOfXcidReply) {
                            GetXitemListOfXcidReply reply = (GetXitemListOfXcidReply) response;
                            try {
                                dataList = new JSONArray();
                                // Each item keeps only six fields; the two app-name values pass
                                // through JSBridgeUtil's parsers rather than being copied raw.
                                for (Xitem xitem : reply.list) {
                                    JSONObject xitemObj = new JSONObject();
                                    xitemObj.put("xitemid", xitem.xitemid);
                                    xitemObj.put("title", xitem.title);
                                    xitemObj.put("pay_status", xitem.pay_status);
                                    xitemObj.put("cover", xitem.cover);
                                    xitemObj.put("app_name", JSBridgeUtil.parseAppName(xitem.app_name));
                                    xitemObj.put("sub_app_name", JSBridgeUtil.parseSubAppName(xitem.sub_app_name));
                                    dataList.put(xitemObj);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errCode = -8002;
                            }
                        } else {
                            errCode = -8001;
                        }
                    }

                    JSONObject jsonObject = createBasicResultJsonObject(errCode);
                    if (errCode == 0) {
                        try {
                            jsonObject.putOpt("list", dataList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonObject = createBasicResultJsonObject(-8003);
                        }
                    }
                    evalString(createResultString(callback, jsonObject.toString()));
                    // The listener unregisters itself and clears its static field after reporting,
                    // so a later call finds no listener left to release.
                    model.unregister(sGetXitemListOfXcidModelListener);
                    sGetXitemListOfXcidModelListener = null;
                }
            };
            sGetXitemListOfXcidModel.register(sGetXitemListOfXcidModelListener);
            sGetXitemListOfXcidModel.sendRequest();
        } else {
            evalString(createResultString(callback, createBasicResultJsonObject(ret).toString()));
        }
    }

    /**
     * Fetches one item's details and its collection. Codes after a successful request: -8001 wrong
     * reply type, -8002 no collection, -8003 no detail, -8004 no resource entries, -8005 JSON
     * failure, -8006 attaching data failed.
     */
    public static void getGameDetailByXitemid(final String params, final String callback) {
        String xitemid = null;
        int ret = 0;
        try {
            JSONObject obj = new JSONObject(params);
            xitemid = obj.getString("xitemid");
        } catch (JSONException e) {
            e.printStackTrace();
            ret = -1;
        }

        if (ret == 0) {
            if (sGetXitemDetailModel != null) {
                sGetXitemDetailModel.release(sGetXitemDetailModelListener);
            }
            sGetXitemDetailModel = new GetXitemDetailModel(xitemid);
            sGetXitemDetailModelListener = new BasePBModel.IPBModelCallback() {
                @Override
                public void onPBModelLoadFinish(final BasePBModel model, int errCode, Object response, Throwable throwable) {
                    Log.d(TAG, "GetXitemDetailModel 返回数据 errCode = " + errCode);

                    JSONObject dataObj = null;

                    if (errCode == 0) {
                        if (response instanceof GetXitemDetailReply) {
                            GetXitemDetailReply reply = (GetXitemDetailReply) response;
                            try {
                                dataObj = new JSONObject();
                                // The checks are nested, so a missing collection is reported even
                                // when detail is present; both must exist for success.
                                if (reply.collection != null) {
                                    JSONObject collectObj = new JSONObject();
                                    collectObj.put("xcid", reply.collection.xcid);
                                    collectObj.put("title", reply.collection.title);
                                    collectObj.put("image", reply.collection.image);
                                    dataObj.putOpt("collection", collectObj);
                                    if (reply.detail != null) {
                                        JSONObject detailObj = new JSONObject();
                                        detailObj.put("xitemid", reply.detail.xitemid);
                                        detailObj.put("xcid", reply.detail.xcid);
                                        detailObj.put("vid", reply.detail.vid);
                                        detailObj.put("app_name", JSBridgeUtil.parseAppName(reply.detail.app_name));
                                        detailObj.put("sub_app_name", JSBridgeUtil.parseSubAppName(reply.detail.sub_app_name));
                                        detailObj.put("title", reply.detail.title);
                                        detailObj.put("desc", reply.detail.desc);
                                        detailObj.put("image", reply.detail.image);
                                        detailObj.put("pay_status", reply.detail.pay_status);
                                        // Only the first resource entry is exported, flattened
                                        // into the detail object; any further entries are ignored.
                                        if (reply.detail.list != null && reply.detail.list.size() > 0) {
                                            detailObj.put("resid", reply.detail.list.get(0).resid);
                                            detailObj.put("resid_type", reply.detail.list.get(0).resid_type);
                                            detailObj.put("min_version", reply.detail.list.get(0).min_version);
                                            detailObj.put("max_version", reply.detail.list.get(0).max_version);
                                            detailObj.put("url", reply.detail.list.get(0).url);
                                            detailObj.put("md5", reply.detail.list.get(0).md5);
                                            detailObj.put("size", reply.detail.list.get(0).size);
                                            dataObj.putOpt("detail", detailObj);
                                        } else {
                                            errCode = -8004;
                                        }
                                    } else {
                                        errCode = -8003;
                                    }
                                } else {
                                    errCode = -8002;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errCode = -8005;
                            }
                        } else {
                            errCode = -8001;
                        }
                    }

                    // On success the payload is {"ret":0,"data":{"collection":...,"detail":...}}.
                    JSONObject jsonObject = createBasicResultJsonObject(errCode);
                    if (errCode == 0) {
                        try {
                            jsonObject.putOpt("data", dataObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonObject = createBasicResultJsonObject(-8006);
                        }
                    }
                    evalString(createResultString(callback, jsonObject.toString()));
                    model.unregister(sGetXitemDetailModelListener);
                    sGetXitemDetailModelListener = null;
                }
            };
            sGetXitemDetailModel.register(sGetXitemDetailModelListener);
            sGetXitemDetailModel.sendRequest();
        } else {
            evalString(createResultString(callback, createBasicResultJsonObject(ret).toString()));
        }
    }

    /**
     * Creates a work record from the JS fields plus a fresh time window and signature. Parsing and
     * signing run on the caller's thread; -1 means a missing key, otherwise the model's errCode,
     * -8001 or -8002 is reported with xworkid and sign on success.
     */
    public static void createWork(final String params, final String callback) {
        // The previous model is released before parsing, so a call with invalid params still
        // cancels the earlier request's listener.
        if (sCreateWorkModel != null) {
            sCreateWorkModel.release(sCreateWorkModelListener);
        }
        sCreateWorkModel = new CreateWorkModel();

        int ret = 0;
        try {
            JSONObject obj = new JSONObject(params);
            sCreateWorkModel.app_name = obj.getString("app_name");
            sCreateWorkModel.xcid = obj.getString("xcid");
            sCreateWorkModel.xvid = obj.getString("xvid");
            sCreateWorkModel.xitemid = obj.getString("xitemid");
            sCreateWorkModel.image_url = obj.getString("image_url");
            sCreateWorkModel.sound_url = obj.getString("sound_url");
            sCreateWorkModel.sound_duration = obj.getLong("sound_duration");
            sCreateWorkModel.title = obj.getString("title");
            sCreateWorkModel.zip_url = obj.getString("zip_url");
            sCreateWorkModel.star_number = obj.getInt("star_number");
            sCreateWorkModel.study_duration = obj.getInt("study_duration");

            // The window must be taken before signing, because getAU2 includes this exact ktm
            // string in the signed text; both travel with the request.
            sCreateWorkModel.ktm = getKTM();
            sCreateWorkModel.au = getAU2(sCreateWorkModel.ktm,
                    sCreateWorkModel.xitemid,
                    sCreateWorkModel.sound_url,
                    sCreateWorkModel.image_url);
            // work_type is read after signing and is not part of the signature.
            sCreateWorkModel.work_type = obj.getInt("work_type");
        } catch (JSONException e) {
            e.printStackTrace();
            ret = -1;
        }
        if (ret == 0) {
            // On success it sends xworkid and sign, which createWorkShare expects as its input.
            sCreateWorkModelListener = new BasePBModel.IPBModelCallback() {
                @Override
                public void onPBModelLoadFinish(final BasePBModel model, int errCode, Object response, Throwable throwable) {
                    Log.d(TAG, "CreateWorkModel 返回数据 errCode = " + errCode);
                    long xworkid = 0;
                    String sign = null;

                    if (errCode == 0) {
                        if (response instanceof CreateWorkReply) {
                            CreateWorkReply reply = (CreateWorkReply) response;
                            xworkid = reply.xworkid;
                            sign = reply.sign;
                        } else {
                            errCode = -8001;
                        }
                    }

                    JSONObject jsonObject = createBasicResultJsonObject(errCode);
                    if (errCode == 0) {
                        try {
                            jsonObject.put("xworkid", xworkid);
                            jsonObject.put("sign", sign);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonObject = createBasicResultJsonObject(-8002);
                        }
                    }
                    evalString(createResultString(callback, jsonObject.toString()));
                    model.unregister(sCreateWorkModelListener);
                    sCreateWorkModelListener = null;
                }
            };
            sCreateWorkModel.register(sCreateWorkModelListener);
            sCreateWorkModel.sendRequest();
        }  else {
            evalString(createResultString(callback, createBasicResultJsonObject(ret).toString()));
        }
    }

    /**
     * Requests share info for an existing work identified by xworkid and sign. -1 means bad
     * params; on success the callback gets xshareid, share_url and qr_url.
     */
    public static void createWorkShare(final String params, final String callback) {
        if (sCreateWorkShareModel != null) {
            sCreateWorkShareModel.release(sCreateWorkShareModelListener);
        }
        sCreateWorkShareModel = new CreateWorkShareModel();

        int ret = 0;
        try {
            JSONObject obj = new JSONObject(params);
            sCreateWorkShareModel.xworkid = obj.getLong("xworkid");
            sCreateWorkShareModel.sign = obj.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
            ret = -1;
        }
        if (ret == 0) {
            // share_info is read without a null check, so the reply is expected to carry it
            // whenever errCode is 0.
            sCreateWorkShareModelListener = new BasePBModel.IPBModelCallback() {
                @Override
                public void onPBModelLoadFinish(final BasePBModel model, int errCode, Object response, Throwable throwable) {
                    Log.d(TAG, "CreateWorkShareModel 返回数据 errCode = " + errCode);
                    String xshareid = null;
                    String share_url = null;
                    String qr_url = null;
                    if (errCode == 0) {
                        if (response instanceof CreateWorkShareReply) {
                            CreateWorkShareReply reply = (CreateWorkShareReply) response;
                            xshareid = reply.xshareid;
                            ShareInfo shareInfo = reply.share_info;
                            share_url = shareInfo.share_url;
                            qr_url = shareInfo.qr_url;
                        } else {
                            errCode = -8001;
                        }
                    }

                    JSONObject jsonObject = createBasicResultJsonObject(errCode);
                    if (errCode == 0) {
                        try {
                            jsonObject.put("xshareid", xshareid);
                            jsonObject.put("share_url", share_url);
                            jsonObject.put("qr_url", qr_url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonObject = createBasicResultJsonObject(-8002);
                        }
                    }
                    evalString(createResultString(callback, jsonObject.toString()));
                    model.unregister(sCreateWorkShareModelListener);
                    sCreateWorkShareModelListener = null;
                }
            };
            sCreateWorkShareModel.register(sCreateWorkShareModelListener);
            sCreateWorkShareModel.sendRequest();
        }  else {
            evalString(createResultString(callback, createBasicResultJsonObject(ret).toString()));
        }
    }

    /**
     * Uploads a local file with a signature computed from its contents, and reports the resulting
     * url. -1 means bad params, -2 a missing file, then the model's errCode, -8001 or -8002.
     */
    public static void uploadFile(final String params, final String callback) {
        String filePath = null;
        int ret = 0;
        try {
            JSONObject obj = new JSONObject(params);
            filePath = obj.getString("path");
        } catch (JSONException e) {
            e.printStackTrace();
            ret = -1;
        }
        if (ret == 0) {
            // An empty path short-circuits to ret 0 with url "" and sends no request, so callers
            // can pass "" when there is nothing to upload.
            if ("".equals(filePath)) {
                JSONObject jsonObject = createBasicResultJsonObject(ret);
                try {
                    jsonObject.put("url", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonObject = createBasicResultJsonObject(-8002);
                }
                evalString(createResultString(callback, jsonObject.toString()));
                return;
            }

            if (filePath == null || !LogStringUtil.fileExists(filePath)) {
                ret = -2;
            }
            if (ret == 0) {
                // A fresh window is taken per upload; getAU1 reads the whole file to sign it,
                // which happens on the caller's thread.
                String ktm = getKTM();
                String au = getAU1(ktm, filePath);
                // Only now, after validation, is any previous upload released, so bad calls leave
                // an in-flight upload alone.
                if (sUploadRpcModel != null) {
                    sUploadRpcModel.release(sUploadRpcModelListener);
                }
                sUploadRpcModel = new UploadRpcModel(ktm, au, filePath);
                sUploadRpcModelListener = new BasePBModel.IPBModelCallback() {
                    @Override
                    public void onPBModelLoadFinish(final BasePBModel model, int errCode, Object response, Throwable throwable) {
                        Log.d(TAG, "UploadFileModel 返回数据 errCode = " + errCode);
                        String fileUrl = null;

                        if (errCode == 0) {
                            if (response instanceof UploadRpcReply) {
                                UploadRpcReply reply = (UploadRpcReply) response;
                                fileUrl = reply.FileUrl;
                                Log.d(TAG, fileUrl);
                            } else {
                                errCode = -8001;
                            }
                        }

                        JSONObject jsonObject = createBasicResultJsonObject(errCode);
                        if (errCode == 0) {
                            try {
                                jsonObject.put("url", fileUrl);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jsonObject = createBasicResultJsonObject(-8002);
                            }
                        }
                        evalString(createResultString(callback, jsonObject.toString()));
                        model.unregister(sUploadRpcModelListener);
                        sUploadRpcModelListener = null;
                    }
                };
                sUploadRpcModel.register(sUploadRpcModelListener);
                sUploadRpcModel.sendRequest();
            }  else {
                evalString(createResultString(callback, createBasicResultJsonObject(ret).toString()));
            }
        }  else {
            evalString(createResultString(callback, createBasicResultJsonObject(ret).toString()));
        }
    }

    /**
     * 签名内容为 ktm\nuid\nxitemid\nomgid\nsound_url\nimage_url\n，使用 HMAC-SHA1 计算
     */
    private static String getAU2(String ktm, String xitemid, String audioUrl, String imageUrl) {
        // A missing user id is signed as "0", so logged-out users still produce a valid signing
        // string.
        String omgid = DeviceUtils.getOmgID();
        String uid = LoginManager.getInstance().getUserId();
        if (TextUtils.isEmpty(uid)) {
            uid = "0";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ktm)
                .append("\n")
                .append(uid)
                .append("\n")
                .append(xitemid)
                .append("\n")
                .append(omgid)
                .append("\n")
                .append(audioUrl)
                .append("\n")
                .append(imageUrl)
                .append("\n");
        // Every field, including the last, is followed by a newline. StringBuilder appends a null
        // value as the text "null", so null fields still produce a string to sign.
        String source = stringBuilder.toString();

        return GameUtil.hmacSha1(source, GameUtil.getKey());
    }

    /**
     * Builds "now:now+200" from the current Unix time in seconds, i.e. a 200-second window; at
     * second 1000 it yields "1000:1200". The leading empty append has no effect on the result.
     */
    public static String getKTM() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("")
                .append(System.currentTimeMillis()/1000)
                .append(":")
                .append(System.currentTimeMillis()/1000 + 200);
        return stringBuilder.toString();
    }

    /**
     * Signs a file as ktm, device id and content hash, each followed by a newline, using HMAC-SHA1
     * with the GameUtil key. It returns null when the file cannot be read.
     */
    public static String getAU1(String ktm, String url) {
        String AU = null;
        // The whole file is loaded into memory at once, so very large files cost their full size
        // in heap.
        byte[] fileContent = JSBridgeUtil.readFile2ByteArray(url);
        if (fileContent != null) {
            // The hash is taken over the Base64 text of the contents, not the raw bytes, and then
            // lowercased; the server side has to hash the same form.
            String md5Content = Base64.encodeToString(fileContent, Base64.NO_WRAP);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(ktm)
                    .append("\n")
                    .append(DeviceUtils.getOmgID())
                    .append("\n")
                    .append(ProxyCacheUtils.computeMD5(md5Content).toLowerCase())
                    .append("\n");
            String source = stringBuilder.toString();
            AU = GameUtil.hmacSha1(source, GameUtil.getKey());
        }
        return AU;
    }

    /**
     * Reports a user event. The "event" key names the action and every other key becomes a string
     * parameter, e.g. {"event":"tap","page":"home"} reports tap with {page: home}. It returns -1
     * for bad JSON and -2 when event is missing or empty.
     */
    public static String reportEvent(String params) {
        HashMap<String, String> params1 = null;
        String action = null;
        int ret = 0;
        try {
            JSONObject obj = new JSONObject(params);
            params1 = new HashMap<>();
            Iterator<String> keys = obj.keys();

            while (keys.hasNext()) {
                String key = keys.next().toString();
                String value = obj.getString(key);
                // Keys are matched exactly, so only "event" is removed from the parameter map.
                if ("event".equals(key)) {
                    action = value;
                } else {
                    params1.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ret = -1;
        }

        if (ret == 0) {
            if (TextUtils.isEmpty(action)) {
                ret = -2;
            } else {
                MTAReportNew.reportUserEvent(action, params1);
            }
        }
        // The result is concatenated by hand, e.g. {"ret": 0}.
        return LogStringUtil.concatStringIntString("{\"ret\": ", ret, "}");
    }

    /**
     * Returns plain text rather than JSON. An age of zero or less defaults to 3; the text comes
     * from a string resource when an AppActivity is present and from the number followed by 岁
     * otherwise.
     */
    public static String getUserAge() {
        int age = Kid.getInstance().getAge();
        if (age <= 0) {
            age = 3;
        }
        Activity activity = JsBridge.getAppActivity();
        if (activity != null) {
            return activity.getString(R.string.child_age_year, age);
        } else {
            return LogStringUtil.concatIntString(age, "岁");
        }

    }

    /**
     * Returns the localized default name, or "" when no AppActivity is on top.
     */
    public static String getUserName() {
        Activity activity = JsBridge.getAppActivity();
        if (activity != null) {
            return activity.getString(R.string.little_baby);
        } else {
            return "";
        }
    }

    /**
     * params is not read; only the callback name reaches the activity, on the IO thread. Nothing
     * happens without an AppActivity.
     */
    public static void launchGame(final String params, final String callback) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                AppActivity activity = JsBridge.getAppActivity();
                if (activity != null) {
                    activity.launchGame(callback);
                }
            }
        });
    }

    /**
     * Runs the named action with the application context. ret is -1 only for a missing "action",
     * and 0 otherwise, whatever ActionManager does.
     */
    public static String doAction(String params) {
        String action = null;
        int ret = 0;
        try {
            JSONObject obj = new JSONObject(params);
            action = obj.getString("action");
        } catch (JSONException e) {
            e.printStackTrace();
            ret = -1;
        }

        if (ret == 0) {
            ActionManager.doAction(action, QQLiveKidApplication.getAppContext());
        }
        return LogStringUtil.concatStringIntString("{\"ret\":", ret, "}");
    }

    /**
     * Dumps an image's raw decoded pixels to dataPath, with no header or dimensions. It returns -1
     * for bad params, -2 for a missing image, -3 when decoding fails, and 0 otherwise.
     */
    public static String decodeImageToFile(String params) {
        BufferedOutputStream bos = null;
        FileOutputStream out = null;

        String imagePath = null;
        String dataPath = null;
        int ret = 0;
        try {
            JSONObject obj = new JSONObject(params);
            imagePath = obj.getString("imagePath");
            dataPath = obj.getString("dataPath");
        } catch (JSONException e) {
            e.printStackTrace();
            ret = -1;
        }

        if (ret == 0) {
            File f = new File(dataPath);
            // An existing dataPath is treated as already converted: nothing is decoded or
            // rewritten, and ret stays 0.
            if (!f.exists()) {
                if (!LogStringUtil.fileExists(imagePath)) {
                    ret = -2;
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    if (bitmap == null) {
                        return LogStringUtil.concatStringIntString("{\"ret\":", -3, "}");
                    }
                    // The buffer is sized by getByteCount: a 100 by 50 ARGB_8888 bitmap gives 100
                    // × 50 × 4 = 20000 bytes, in the bitmap's own pixel order.
                    ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
                    bitmap.copyPixelsToBuffer(buffer);
                    byte[] bytes = buffer.array();

                    try {
                        // The file is created first, and any failure is only logged; the
                        // FileOutputStream below creates or truncates the file on its own anyway.
                        f.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        out = new FileOutputStream(f);
                        bos = new BufferedOutputStream(out);
                        bos.write(bytes);
                        bos.flush();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        JsBridge.close(bos);
                        JsBridge.close(out);
                    }
                }
            }
        }
        return LogStringUtil.concatStringIntString("{\"ret\":", ret, "}");
    }
}
