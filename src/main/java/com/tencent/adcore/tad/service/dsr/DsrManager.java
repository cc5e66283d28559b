/*
 * Runs one voice-recognition session at a time through a single shared instance. It gets an access
 * token, records audio, and sends the recording to be recognized, reporting each stage to one
 * IDsrStatusListener. Authorization comes from startAuthorization or updateAccessToken. Recording
 * runs prepareRecord, then startRecord, then stopRecord, and onRecordSuccess hands over the same
 * parameters and bytes that doThinking takes. Audio goes through an in-memory pipe or a
 * timestamped file, chosen by the Strategy config value. Network replies come back through the
 * IServerProxyListener callbacks, which update the shared token and status and forward results
 * unless cancelAll was called.
 */
package com.tencent.adcore.tad.service.dsr;

import android.media.MediaRecorder;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.tencent.adcore.report.AdCoreReporter;
import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.tad.core.network.AbstractServerProxy;
import com.tencent.adcore.tad.core.network.CommManager;
import com.tencent.adcore.tad.core.network.IServerProxyListener;
import com.tencent.adcore.tad.serverproxy.DsrServerProxy;
import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DsrManager implements IServerProxyListener {

    public static final String FOLDER_RECORD = "h5_record";
    public static final String PATH_DIV = File.separator;
    /**
     * Built eagerly when the class loads, so the constructor reads the config and keys at that
     * moment, not on first use.
     */
    private static DsrManager dsrManager = new DsrManager();


    public static final String ERROR = "voice error: ";

    /**
     * Token sent with each recognition request; filled by the auth reply or by updateAccessToken.
     */
    private String token = "";
    /**
     * Token lifetime in seconds, while lastAuthorTime is in milliseconds; startAuthorization
     * multiplies this by 1000 before comparing.
     */
    private long expiredTime = -1;
    private long lastAuthorTime = -1;
    private long startAuthorTime;
    private long authorCostTime;
    private AuthorStatus authorStatus = AuthorStatus.AUTHOR_FAILED;
    /**
     * While true, recording and recognition callbacks are suppressed. Authorization callbacks
     * ignore this flag and only check that a listener is set.
     */
    private boolean isCanceled = false;

    private DsrServerProxy dsrServerProxy;
    private IDsrStatusListener dsrListener;

    // 语音识别结果返回的错误码
    private int ret;
    /**
     * Replaced wholesale by each finished recognition reply rather than appended to.
     */
    private ArrayList<DsrServerProxy.DsrResult> dsrResults = new ArrayList<>();

    private String appId;
    private String appSecret;

    private AdAudioRecorder adAudioRecorder;
    private AdAudioRecorder.RecordParam param;
    private Timer timer;

    /**
     * The JSON config is optional: if it is empty or fails to parse, every setting keeps the
     * default passed to its opt call.
     */
    private DsrManager() {
        dsrServerProxy = new DsrServerProxy(CommManager.getInstance(), this);
        updateKeys();
        JSONObject configs = new JSONObject();
        if (!TextUtils.isEmpty(AdCoreConfig.getInstance().getDsrConfigs())) {
            try {
                configs = new JSONObject(AdCoreConfig.getInstance().getDsrConfigs());
            } catch (JSONException e) {
                SLog.e(getClass().getName(), e);
            }
        }
        con_strategy = configs.optString(DsrConfigKeys.Strategy.name(), "pipe");
        con_longclick = configs.optInt(DsrConfigKeys.LongClick.name(), 120);
        con_volumefreq = configs.optInt(DsrConfigKeys.VolumeFreq.name(), 100);
        con_volumeLayers = configs.optInt(DsrConfigKeys.VolumeLayers.name(), 4);
        con_startColor = configs.optInt(DsrConfigKeys.StartColor.name(), 0xd8ff7000);
        con_endColor = configs.optInt(DsrConfigKeys.EndColor.name(), 0x4cff7000);
        con_backColor = configs.optInt(DsrConfigKeys.BackColor.name(), 0x99000000);
        con_delayAuth = configs.optBoolean(DsrConfigKeys.dealyAuth.name(), true);
        con_hideDetail = configs.optBoolean(DsrConfigKeys.HideDetail.name(), false);
        con_fuzzyMatch = configs.optBoolean(DsrConfigKeys.FuzzyMatch.name(), false);
        // Default safety margin is 110 * 60 * 1000 = 6,600,000 ms, subtracted from the token
        // lifetime when deciding whether to re-authorize.
        con_safeExpired = configs.optLong(DsrConfigKeys.SafeExpired.name(), 110 * 60 * 1000);
    }

    public static DsrManager getInstance() {
        return dsrManager;
    }

    /**
     * Stops the timeout timer and the recorder, and drops the listener. A pending AUTHORING state
     * is reset to failed so that the next startAuthorization is not blocked waiting for a reply
     * that will no longer be handled.
     */
    public void release() {
        cancelAll();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopRecorder();
        this.dsrListener = null;
        if (authorStatus == AuthorStatus.AUTHORING) {
            authorStatus = AuthorStatus.AUTHOR_FAILED;
        }
    }

    /**
     * Setting a listener clears a previous cancelAll, so callbacks flow again for the new session.
     */
    public void setDsrStatusListener(IDsrStatusListener dsrListener) {
        isCanceled = false;
        this.dsrListener = dsrListener;
    }

    /**
     * 标记为已取消，之后不再回调录音与识别结果
     */
    public void cancelAll() {
        isCanceled = true;
    }

    public int getLongClickTime() {
        return con_longclick;
    }

    public int getStartColor() {
        return con_startColor;
    }

    public int getEndColor() {
        return con_endColor;
    }

    public int getBackColor() {
        return con_backColor;
    }

    public int getVolumeLayers() {
        return con_volumeLayers;
    }

    public boolean needHideDetail() {
        return con_hideDetail;
    }

    public boolean isDelayAuth() {
        return con_delayAuth;
    }

    public boolean needFuzzyMatch() {
        return con_fuzzyMatch;
    }

    /**
     * Sends an auth request only when none is in flight and the token is missing or nearly
     * expired.
     */
    public void startAuthorization() {
        isCanceled = false;
        SLog.d(getClass().getName(), "prepare record:startAuth:" + "lastTime[" + lastAuthorTime + "]" + "currentTime[" + System.currentTimeMillis() + "]" + "expiredTime[" + expiredTime + "]" + "con_safeExpired[" + con_safeExpired + "]" + "authorStatus[" + authorStatus.name() + "]" + "appid[" + appId + "]" + "secret[" + (TextUtils.isEmpty(appSecret) ? "" : "***")
                + "]" + "token[" + (TextUtils.isEmpty(token) ? "" : "***") + "]");
        boolean needAuth = false;
        long curTime = System.currentTimeMillis();
        // Example: after updateAccessToken, expiredTime is 7200 s, which is 7,200,000 ms. With the
        // default margin of 6,600,000 ms, re-auth is needed 600,000 ms (10 minutes) after
        // lastAuthorTime. The initial values of -1 make this true at once.
        if (curTime >= lastAuthorTime + expiredTime * 1000 - con_safeExpired) {
            needAuth = true;
        }
        // Returns unless the margin is zero, the last attempt failed, or a held token is due for
        // renewal. So an AUTHORING request or a fresh token blocks a duplicate request.
        if (con_safeExpired != 0 && authorStatus != AuthorStatus.AUTHOR_FAILED && (authorStatus != AuthorStatus.AUTHORED || !needAuth)) {
            return;
        }
        // Keys are re-read from config only when missing, and the status is marked failed if they
        // are still absent.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
            updateKeys();
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
            authorStatus = AuthorStatus.AUTHOR_FAILED;
            return;
        }
        authorStatus = AuthorStatus.AUTHORING;
        startAuthorTime = System.currentTimeMillis();
        dsrServerProxy.sendDsrAuthorization(appId, appSecret);
    }

    /**
     * Creates a new recorder every time, replacing any previous one without stopping it here, and
     * starts it with the prepared output settings.
     */
    public void prepareRecord() {
        isCanceled = false;
        SLog.d(getClass().getName(), "prepare record:isNull:" + (adAudioRecorder == null));
        adAudioRecorder = new AdAudioRecorder();
        param = new AdAudioRecorder.RecordParam();
        constructRecordOutput(param);
        try {
            // RAW_AMR is looked up by reflection so that platforms lacking the constant fall back
            // to the AMR_NB output format.
            Field field = MediaRecorder.OutputFormat.class.getField("RAW_AMR");
            param.format = field.getInt(null);
        } catch (Exception e) {
            param.format = MediaRecorder.OutputFormat.AMR_NB;
        }
        param.encoer = MediaRecorder.AudioEncoder.AMR_NB;
        param.samples = 8000;
        param.freq = con_volumefreq;
        try {
            adAudioRecorder.startRecord(param, null, false);
        } catch (Exception e) {
            SLog.e(getClass().getName(), e);
        }
    }

    /**
     * Any failure here stops the recorder and reports onRecordFailed. The timeout timer is armed
     * only on success, which is what lets stopRecord go on.
     */
    public void startRecord(boolean needVol) {
        SLog.d(getClass().getName(), "start record");
        try {
            AdAudioRecorder.AudioVolumeObserver audioVolumeObserver = null;
            if (needVol) {
                audioVolumeObserver = new AdAudioRecorder.AudioVolumeObserver() {
                    @Override
                    public void audioVolumeUpdate(int volume) {
                        double result = 0;
                        // Converts the amplitude to decibels. For example, volume 1000 gives 20 ×
                        // 3 = 60. Values of 1 or less report 0, which also avoids log10 of zero.
                        if (volume > 1) {
                            result = 20 * Math.log10(volume);
                        }
                        if (dsrListener != null && !isCanceled) {
                            dsrListener.onDsrVolumeUpdate(result);
                        }
                    }
                };
            }
            adAudioRecorder.startRecord(null, audioVolumeObserver, true);
        } catch (Exception e) {
            stopRecorder();
            if (dsrListener != null && !isCanceled) {
                dsrListener.onRecordFailed("", "record error:" + e.getMessage());
            }
            return;
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (dsrListener != null && !isCanceled) {
                    dsrListener.onRecordTimeOut();
                }
            }
        };
        // Fires onRecordTimeOut once after 10 seconds. It does not stop recording itself; the
        // listener decides what to do.
        timer.schedule(timerTask, 10 * 1000);

    }

    /**
     * The timer doubles as the "recording started" marker: without a successful startRecord, or
     * after release, this returns without doing anything. toReco false discards the audio and only
     * closes the pipe.
     */
    public void stopRecord(boolean toReco) {
        SLog.d(getClass().getName(), "stop record");
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
        stopRecorder();
        // The parameters are taken and cleared here so that a second stop cannot reuse them.
        AdAudioRecorder.RecordParam temp = param;
        param = null;
        if (!toReco) {
            if (con_strategy.equals("pipe")) {
                try {
                    parcelWrite.close();
                    recordInputstream.close();
                    parcelRead.close();
                } catch (Exception e) {
                    SLog.e(getClass().getName(), e);
                }
            }
            return;
        }
        byte[] recordData = null;
        if (con_strategy.equals("pipe")) {
            try {
                // The write end must be closed first: a pipe read returns -1 only once every
                // writer is closed, so otherwise the loop below would block forever.
                parcelWrite.close();
                ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = recordInputstream.read(buffer, 0, 1024)) != -1) {
                    arrayOutputStream.write(buffer, 0, len);
                }
                arrayOutputStream.flush();
                recordData = arrayOutputStream.toByteArray();
                arrayOutputStream.close();
                recordInputstream.close();
                parcelRead.close();
            } catch (Exception e) {
                SLog.e(getClass().getName(), e);
            }
        } else {
            // An empty recordPath, meaning no SD card or an unwritable folder, leaves recordData
            // null and ends in onRecordFailed with "no record data".
            if (!TextUtils.isEmpty(temp.recordPath)) {
                File recordFile = new File(temp.recordPath);
                try {
                    if (recordFile.exists()) {
                        recordData = readFile(temp.recordPath);
                    }
                } catch (Exception e) {
                    SLog.e(getClass().getName(), e);
                }
            }
        }
        if (recordData == null || recordData.length <= 0) {
            if (dsrListener != null && !isCanceled) {
                dsrListener.onRecordFailed("", "no record data");
            }
        } else {
            if (dsrListener != null && !isCanceled) {
                dsrListener.onRecordSuccess(temp, recordData);
            }
        }
    }

    /**
     * Pipe ends created per recording by constructRecordOutput when the strategy is "pipe";
     * stopRecord closes them.
     */
    ParcelFileDescriptor parcelRead;
    ParcelFileDescriptor parcelWrite;
    InputStream recordInputstream;

    /**
     * In pipe mode the recorder writes to the pipe's write end and this class reads from the read
     * end. Any strategy value other than "pipe" writes to a file instead.
     */
    private void constructRecordOutput(AdAudioRecorder.RecordParam param) {
        if (con_strategy.equals("pipe")) {
            try {
                // Index 0 of the created pair is the read side and index 1 the write side.
                ParcelFileDescriptor[] pfd = ParcelFileDescriptor.createPipe();
                parcelRead = new ParcelFileDescriptor(pfd[0]);
                parcelWrite = new ParcelFileDescriptor(pfd[1]);
                synchronized (adAudioRecorder) {
                    param.outputFile = parcelWrite.getFileDescriptor();
                }
                recordInputstream = new ParcelFileDescriptor.AutoCloseInputStream(parcelRead);
            } catch (Exception e) {
                SLog.e(getClass().getName(), e);
            }
        } else {
            String recordFilePath = "";
            if (AdCoreUtils.isSDCardExist()) {
                String recordPath = AdCoreUtils.getExternalStoragePath() + FOLDER_RECORD + PATH_DIV;
                File recordDir = new File(recordPath);
                if (!recordDir.exists()) {
                    if (!recordDir.mkdirs()) {
                        SLog.d(getClass().getName(), "dsr make path failed:" + recordDir.getAbsolutePath());
                    }
                }
                if (recordDir.canWrite()) {
                    // Files are named by the current time in milliseconds, for example
                    // h5_record/1700000000000.aac under external storage.
                    recordFilePath = recordDir.getAbsolutePath() + PATH_DIV + System.currentTimeMillis() + ".aac";
                }
            }
            param.recordPath = recordFilePath;
        }
    }

    /**
     * Builds the request body as a UTF-8 JSON header, one zero byte, then the raw audio. With a
     * 100-byte header and 500 bytes of audio, the body is 601 bytes and the audio starts at offset
     * 101. If the header cannot be built, no request is sent and no callback follows.
     */
    public void doThinking(AdAudioRecorder.RecordParam param, byte[] recordData) {
        SLog.d(getClass().getName(), "start reco:" + "token[" + (TextUtils.isEmpty(token) ? "" : "***") + "]");
        byte[] urlbt = null;

        JSONObject requestUrl = new JSONObject();
        try {
            requestUrl.put("appid", appId);
            requestUrl.put("voice_len", recordData.length);
            requestUrl.put("samples_per_sec", param.samples);
            requestUrl.put("comp_type", "amr");
            requestUrl.put("file_type", "raw");
            requestUrl.put("max_result_count", 1);
            urlbt = requestUrl.toString().getBytes("UTF-8");
        } catch (Exception e) {
            SLog.e(getClass().getName(), e.getMessage());
        }
        if (urlbt != null) {
            byte[] tempData = new byte[urlbt.length + recordData.length + 1];
            System.arraycopy(urlbt, 0, tempData, 0, urlbt.length);
            tempData[urlbt.length] = 0x00;
            System.arraycopy(recordData, 0, tempData, urlbt.length + 1, recordData.length);
            dsrServerProxy.sendDsr(token, tempData);
        }
    }

    /**
     * Sizes the buffer from the file length and reads into it once, closing the stream even when
     * the read throws.
     */
    public byte[] readFile(String path) throws Exception {
        File sound = new File(path);
        FileInputStream is = new FileInputStream(sound);
        byte[] buffer = new byte[(int) sound.length()];
        try {
            is.read(buffer);
        } catch (Exception e) {
            throw e;
        } finally {
            is.close();
        }
        return buffer;
    }

    /**
     * Read-and-reset: a second call returns 0 until another auth reply records a new cost.
     */
    public long getAuthorCostTime() {
        long time = authorCostTime;
        authorCostTime = 0;
        return time;
    }

    public boolean isAuthorized() {
        return authorStatus == AuthorStatus.AUTHORED;
    }

    public boolean isRecording() {
        return adAudioRecorder != null && adAudioRecorder.isRecording();
    }

    public boolean isPrepared() {
        return adAudioRecorder != null && adAudioRecorder.isPrepared();
    }

    private void stopRecorder() {
        if (adAudioRecorder != null) {
            adAudioRecorder.stopRecord();
            adAudioRecorder = null;
        }
    }

    /**
     * Expects the config string in the form "id,secret". For example, "a,b" sets appId to a and
     * appSecret to b, while a string with any other number of comma-separated parts leaves both
     * unchanged.
     */
    private void updateKeys() {
        String keys = AdCoreConfig.getInstance().getDsrKeys();
        String[] keyArray = keys.split(",");
        if (keyArray != null && keyArray.length == 2) {
            this.appId = keyArray[0];
            this.appSecret = keyArray[1];
        }
    }

    /**
     * Settings read once in the constructor from the JSON config; they stay fixed for the life of
     * the singleton.
     */
    private String con_strategy;
    private int con_longclick;
    private int con_volumefreq;
    private int con_volumeLayers;
    private int con_startColor;
    private int con_endColor;
    private int con_backColor;
    private boolean con_delayAuth;
    private boolean con_hideDetail;
    private boolean con_fuzzyMatch;
    private long con_safeExpired;

    @Override
    public boolean isAllowNetworkRequest(AbstractServerProxy serverProxy) {
        return false;
    }

    @Override
    public void updateTransactionStatus(AbstractServerProxy serverProxy, byte status) {

    }

    /**
     * 请求网络错误
     * 
     * @param errCode
     * @param errMsg
     */
    @Override
    public void networkError(AbstractServerProxy serverProxy, byte errCode, String errMsg) {
        SLog.i(getClass().getName(), serverProxy.getRequestAction() + ":dsr network error");

        // Only a failed auth reports to the exception reporter; a failed recognition is only
        // forwarded to the listener.
        if (serverProxy.getRequestAction() == "dsrAuth" && serverProxy instanceof DsrServerProxy) {
            authorStatus = AuthorStatus.AUTHOR_FAILED;
            if (dsrListener != null) {
                dsrListener.onAuthorized(false);
            }
            AdCoreReporter.getInstance().reportException("voice error: get token network error");
        }
        if (serverProxy.getRequestAction() == "dsr" && serverProxy instanceof DsrServerProxy) {
            if (dsrListener != null && !isCanceled) {
                dsrListener.onDsrFailed("", "recognize network error");
            }
        }
    }

    /**
     * 消息回包异常
     * 
     * @param serverProxy
     */
    @Override
    public void transactionError(AbstractServerProxy serverProxy) {
        SLog.i(getClass().getName(), serverProxy.getRequestAction() + "-dsr transaction error:" + serverProxy.getErrCode() + "-" + serverProxy.getErrMsg());

        if (serverProxy.getRequestAction() == "dsrAuth" && serverProxy instanceof DsrServerProxy) {
            authorStatus = AuthorStatus.AUTHOR_FAILED;
            if (dsrListener != null) {
                dsrListener.onAuthorized(false);
            }
            AdCoreReporter.getInstance().reportException(ERROR + serverProxy.getErrCode() + "_" + serverProxy.getErrMsg());
        }

        if (serverProxy.getRequestAction() == "dsr" && serverProxy instanceof DsrServerProxy) {
            if (dsrListener != null && !isCanceled) {
                dsrListener.onDsrFailed(serverProxy.getErrCode(), serverProxy.getErrMsg());
                // These three error codes reset the status to failed and request a new token right
                // away. This happens only while a listener is set and not canceled, because the
                // check sits inside that guard.
                if ("40001".equals(serverProxy.getErrCode()) || "40014".equals(serverProxy.getErrCode())
                        || "42001".equals(serverProxy.getErrCode())) {
                    authorStatus = AuthorStatus.AUTHOR_FAILED;
                    startAuthorization();
                }
            }
        }
    }

    /**
     * 消息回包完成后执行
     * 
     * @param serverProxy
     */
    @Override
    public void transactionFinished(AbstractServerProxy serverProxy, String actionUri) {
        if (serverProxy.getRequestAction() == "dsrAuth" && serverProxy instanceof DsrServerProxy) {
            DsrServerProxy authorizationProxy = (DsrServerProxy) serverProxy;
            // An empty token in the reply counts as a failed authorization, even though the
            // transaction itself finished.
            token = authorizationProxy.getToken();
            SLog.i(getClass().getName(), "dsr author finished:" + (TextUtils.isEmpty(token) ? "" : "***"));
            if (!TextUtils.isEmpty(token)) {
                authorStatus = AuthorStatus.AUTHORED;
                lastAuthorTime = System.currentTimeMillis();
                // Cost is the time from the request being sent in startAuthorization to this
                // reply; getAuthorCostTime returns it once.
                authorCostTime = lastAuthorTime - startAuthorTime;
                expiredTime = authorizationProxy.getExpired();
            } else {
                authorStatus = AuthorStatus.AUTHOR_FAILED;
                AdCoreReporter.getInstance().reportException(ERROR + "emptytoken");
            }
            if (dsrListener != null) {
                dsrListener.onAuthorized(authorStatus == AuthorStatus.AUTHORED);
            }
        }

        if (serverProxy.getRequestAction() == "dsr" && serverProxy instanceof DsrServerProxy) {
            DsrServerProxy dsrProxy = (DsrServerProxy) serverProxy;
            ret = dsrProxy.getRet();
            dsrResults = dsrProxy.getDsrResults();
            SLog.i(getClass().getName(), "dsr recognize finished:" + dsrResults.size());

            if (dsrListener != null && !isCanceled) {
                // A finished transaction can still carry a nonzero ret, which is reported as a
                // failure using the proxy's error code and message.
                if (ret == 0) {
                    dsrListener.onDsrFinished(dsrResults);
                } else {
                    dsrListener.onDsrFailed(serverProxy.getErrCode(), serverProxy.getErrMsg());
                }
            }
        }
    }

    /**
     * Accepts a token obtained elsewhere and assumes a fixed lifetime of 2 × 60 × 60 = 7200
     * seconds from now. The cost is set to 0 because no request was made.
     */
    public void updateAccessToken(String accessToken) {
        this.token = accessToken;
        SLog.i(getClass().getName(), "update access toke:" + (TextUtils.isEmpty(token) ? "" : "***"));
        if (!TextUtils.isEmpty(token)) {
            authorStatus = AuthorStatus.AUTHORED;
            lastAuthorTime = System.currentTimeMillis();
            authorCostTime = 0;
            expiredTime = 2 * 60 * 60;
        } else {
            authorStatus = AuthorStatus.AUTHOR_FAILED;
            AdCoreReporter.getInstance().reportException(ERROR + "emptytoken");
        }
    }

    public enum DsrStatus {
        PREPARING, RECORDING, THINKING, SUCCESS, FAILED
    }

    public enum DsrConfigKeys {
        Strategy, LongClick, VolumeFreq, VolumeLayers, StartColor, EndColor, BackColor, dealyAuth, HideDetail, FuzzyMatch, SafeExpired
    }

    private enum AuthorStatus {
        AUTHORING, AUTHOR_FAILED, AUTHORED
    }

}
