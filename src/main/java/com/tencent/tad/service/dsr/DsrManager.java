/*
 * Drives voice recognition from a single process-wide instance. It gets an access token, records
 * microphone audio and sends it for recognition, reporting each stage to one IDsrStatusListener.
 * The code expects this order: setDsrStatusListener and startAuthorization, then prepareRecord,
 * startRecord and stopRecord, then doThinking with the param and bytes that onRecordSuccess
 * delivered. Server exchanges go through a DsrServerProxy that has this object as its listener, so
 * the token, expiry and results arrive in transactionFinished, transactionError and networkError.
 * The remote Strategy setting chooses whether recorded audio flows through a pipe or a file.
 * cancelAll mutes most callbacks until the next prepare, authorization or listener set.
 */
package com.tencent.tad.service.dsr;

import android.media.MediaRecorder;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.tencent.adcore.report.AdCoreReporter;
import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.ads.utility.AttentCallback;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;
import com.tencent.qqlive.qadcore.utility.AdAudioRecorder.RecordParam;
import com.tencent.adcore.tad.core.network.AbstractServerProxy;
import com.tencent.adcore.tad.core.network.CommManager;
import com.tencent.adcore.tad.core.network.IServerProxyListener;
import com.tencent.tad.serverproxy.DsrServerProxy;
import com.tencent.tad.serverproxy.DsrServerProxy.DsrResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class DsrManager implements IServerProxyListener
{
    public static final String FOLDER_RECORD   = "h5_record";
    public static final String PATH_DIV        = File.separator;
    public static final String ERROR           = "voice error: ";

    /**
     * Eagerly created, so the constructor reads the keys and remote config when the class loads.
     */
    private static DsrManager  dsrManager      = new DsrManager();

    /**
     * Empty until an authorization succeeds or updateAccessToken sets it; it is passed on every
     * dsr request.
     */
    private String             token           = "";
    /**
     * Token lifetime as the server reported it, used as seconds in startAuthorization; -1 before
     * any success.
     */
    private long               expiredTime      = -1;
    private AdAudioRecorder    adAudioRecorder;

    /**
     * One proxy serves both actions, so the auth and recognition exchanges share its state.
     */
    private DsrServerProxy     dsrServerProxy  = new DsrServerProxy(CommManager.getInstance(), this);

    IDsrStatusListener                  dsrListener;
    private RecordParam          param;

    private int                 ret;
    private ArrayList<DsrResult>       dsrResults     = new ArrayList<DsrResult>();

    private String             appId;
    private String             appSecret;

    /**
     * Remote settings, read once in the constructor. Only con_strategy, con_volumefreq and
     * con_safeExpired steer behaviour here; the rest are only handed out by the getters.
     */
    private String             con_strategy;
    private int                con_longclick;
    private int                con_volumefreq;
    private int                con_volumeLayers;
    private int                con_startColor;
    private int                con_endColor;
    private int                con_backColor;
    private boolean            con_delayAuth;
    private boolean            con_hideDetail;
    private boolean            con_fuzzyMatch;
    /**
     * Milliseconds taken off the token expiry so that re-authorization starts early; 0 forces a
     * new request on every startAuthorization.
     */
    private long               con_safeExpired;

    /**
     * Wall-clock milliseconds of the last successful token, and the duration of that request.
     */
    private long               lastAuthorTime  = -1;
    private long               authorCostTime;
    private long               startAuthorTime;
    public enum AuthorStatus {
        AUTHORING, AUTHORED, AUTHOR_FAILED
    };
    /**
     * Starts as AUTHOR_FAILED, so the first startAuthorization sends a request as soon as keys are
     * present.
     */
    private AuthorStatus       authorStatus    = AuthorStatus.AUTHOR_FAILED;

    // keys of the remote voice configuration, looked up by name
    public enum DsrConfigKeys {
        /**
         * The constant names are used as JSON keys, so renaming any of them changes which key is
         * read.
         */
        Strategy, LongClick, VolumeFreq, VolumeLayers, StartColor, EndColor, BackColor, dealyAuth, HideDetail, FuzzyMatch, SafeExpired
    }

    /**
     * Non-null only between a successful startRecord and the following stopRecord or release;
     * stopRecord does nothing while it is null.
     */
    private Timer              timer;
    /**
     * Ends of the pipe used by the "pipe" strategy: the recorder writes into parcelWrite, and
     * stopRecord drains recordInputstream, which reads parcelRead.
     */
    ParcelFileDescriptor       parcelRead;
    ParcelFileDescriptor       parcelWrite;
    InputStream                recordInputstream;
    /**
     * Set by cancelAll and cleared by startAuthorization, prepareRecord and setDsrStatusListener.
     * While it is set, record, volume and recognition callbacks are suppressed, but onAuthorized
     * still fires.
     */
    boolean                    isCanceled = false;

    private DsrManager() {
        updateKeys();
        JSONObject obj = new JSONObject();
        // An empty or unparsable config leaves obj empty, so every setting below takes its
        // default.
        if(!TextUtils.isEmpty(AdCoreConfig.getInstance().getDsrConfigs())) {
            try {
                obj = new JSONObject(AdCoreConfig.getInstance().getDsrConfigs());
            } catch (JSONException e) {
                AttentCallback.logException(getClass().getName(), e);
            }
        }
        // Any strategy other than "pipe" selects file output in constructRecordOutput and
        // stopRecord.
        con_strategy = obj.optString(DsrConfigKeys.Strategy.name(), "pipe");
        con_longclick = obj.optInt(DsrConfigKeys.LongClick.name(), 120);
        con_volumefreq = obj.optInt(DsrConfigKeys.VolumeFreq.name(), 100);
        con_volumeLayers = obj.optInt(DsrConfigKeys.VolumeLayers.name(), 4);
        con_startColor = obj.optInt(DsrConfigKeys.StartColor.name(), 0xD8FF7000);
        con_endColor = obj.optInt(DsrConfigKeys.EndColor.name(), 0x4CFF7000);
        con_backColor = obj.optInt(DsrConfigKeys.BackColor.name(), 0x99000000);
        con_delayAuth = obj.optBoolean(DsrConfigKeys.dealyAuth.name(), true);
        con_hideDetail = obj.optBoolean(DsrConfigKeys.HideDetail.name(), false);
        con_fuzzyMatch = obj.optBoolean(DsrConfigKeys.FuzzyMatch.name(), false);
        // The default is 110 * 60 * 1000 = 6,600,000 ms, which is 110 minutes.
        con_safeExpired = obj.optLong(DsrConfigKeys.SafeExpired.name(), 110 * 60 * 1000);
    }

    private void updateKeys() {
        // Expects exactly two comma-separated parts; any other count leaves appId and appSecret as
        // they were.
        String[] cfgs = AdCoreConfig.getInstance().getDsrKeys().split(",");
        if(cfgs != null && cfgs.length == 2) {
            this.appId = cfgs[0];
            this.appSecret = cfgs[1];
        }
    }

    public static DsrManager getInstance() {
        return dsrManager;
    }

    public int getLongClickTime() {
        return con_longclick;
    }

    public int getVolumeLayers() {
        return con_volumeLayers;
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

    public boolean isDelayAuth() {
        return con_delayAuth;
    }

    public boolean needHideDetail() {
        return con_hideDetail;
    }

    public boolean needFuzzyMatch() {
        return con_fuzzyMatch;
    }

    public void startAuthorization() {

        isCanceled = false;

        AttentCallback.logDebug(getClass().getName(),
                new StringBuilder()
                        .append("prepare record:startAuth:lastTime[")
                        .append(lastAuthorTime).append("]currentTime[")
                        .append(System.currentTimeMillis())
                        .append("]expiredTime[").append(expiredTime)
                        .append("]con_safeExpired[").append(con_safeExpired)
                        .append("]authorStatus[").append(authorStatus.name())
                        .append("]appid[").append(appId).append("]secret[")
                        .append(TextUtils.isEmpty(appSecret) ? "" : "***").append("]token[")
                        .append(TextUtils.isEmpty(token) ? "" : "***")
                        .append("]").toString());

        // Example: a token granted at time T with expires_in 7200 gives T + 7,200,000 - 6,600,000
        // = T + 600,000, so renewal is due ten minutes after T. This is only consulted while the
        // status is AUTHORED.
        boolean needAuthor = System.currentTimeMillis() >= lastAuthorTime + expiredTime * 1000 - con_safeExpired;

        // While AUTHORING, with con_safeExpired not 0, nothing is sent, so repeated calls do not
        // start parallel auth requests.
        if(con_safeExpired == 0
                || authorStatus == AuthorStatus.AUTHOR_FAILED
                || (authorStatus == AuthorStatus.AUTHORED && needAuthor)) {
            // Keys may have been absent at construction, so they are read once more before the
            // code gives up.
            if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret))
                updateKeys();
            if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
                authorStatus = AuthorStatus.AUTHOR_FAILED;
                return;
            }
            // AUTHORING lasts until a proxy callback or release moves it on.
            authorStatus = AuthorStatus.AUTHORING;
            startAuthorTime = System.currentTimeMillis();
            dsrServerProxy.sendDsrAuthorization(appId, appSecret);
        }
    }

    public boolean isAuthorized() {
        return authorStatus == AuthorStatus.AUTHORED ? true: false;
    }

    public void prepareRecord() {

        isCanceled = false;

        AttentCallback.logDebug(getClass().getName(), "prepare record:isNull:" + String.valueOf(adAudioRecorder == null));

        // Each prepare replaces the recorder without stopping the previous one. The recorder must
        // exist before constructRecordOutput, which synchronizes on it.
        adAudioRecorder = new AdAudioRecorder();
        param = new RecordParam();
        constructRecordOutput(param);

        try {
            // RAW_AMR is looked up by reflection, so a platform without that constant falls back
            // to AMR_NB instead of failing.
            Field field = MediaRecorder.OutputFormat.class.getField("RAW_AMR");
            param.format = field.getInt(null);
        } catch (Exception e) {
            param.format = MediaRecorder.OutputFormat.AMR_NB;
        }
        param.encoer = MediaRecorder.AudioEncoder.AMR_NB;

        // The same sample rate is sent to the server by doThinking as samples_per_sec.
        param.samples = 8000;

        param.freq = con_volumefreq;

        try {
            // A failure here is only logged; startRecord later still calls the same recorder.
            adAudioRecorder.startRecord(param, null, false);
        } catch (Exception e) {
            AttentCallback.logException(getClass().getName(), e);
        }
    }

    public void startRecord(boolean withVolume) {
        AttentCallback.logDebug(getClass().getName(), "start record");
        try {
            // Called with null params and the true flag, after prepareRecord passed the params
            // with false. Without prepareRecord the recorder is null, and the resulting exception
            // lands in the catch below as onRecordFailed.
            adAudioRecorder.startRecord(null,
                    withVolume ? new AdAudioRecorder.AudioVolumeObserver() {
                        @Override
                        public void audioVolumeUpdate(int volume) {
                            double db = 0;
                            // 分贝转换
                            if (volume > 1) {
                                // Example: volume 100 gives 20 * 2 = 40 dB, while volumes of 0 or
                                // 1 report 0.
                                db = 20 * Math.log10(volume);
                            }
                            if (dsrListener != null && !isCanceled) {
                                dsrListener.onDsrVolumeUpdate(db);
                            }
                        }
                    } : null, true);
        } catch (Exception e) {
            stopRecorder();
            if (dsrListener != null && !isCanceled) {
                dsrListener.onRecordFailed("", "record error:" + e.getMessage());
            }
            return;
        }

        // Created only once recording has started; its presence is what stopRecord checks.
        timer = new Timer();
        // After 10 s the listener is told of a timeout on the Timer thread. Recording is not
        // stopped here, so the listener has to call stopRecord.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (dsrListener != null && !isCanceled) {
                    dsrListener.onRecordTimeOut();
                }
            }
        }, 10 * 1000);
    }

    /**
     * Sends one recognition request with the current token; authorization should come first,
     * because an empty token is sent as it is.
     */
    public void doThinking(RecordParam param, byte[] data) {
        AttentCallback.logDebug(getClass().getName(), "start reco:token[" + (TextUtils.isEmpty(token) ? "" : "***") + "]");

        byte[] requestData = null;
        JSONObject obj = new JSONObject();
        try {
            obj.put("appid", appId);
            // data must be non-null, and voice_len is its byte count.
            obj.put("voice_len", data.length);
            obj.put("samples_per_sec", param.samples);
            obj.put("comp_type", "amr");
            obj.put("file_type", "raw");
            obj.put("max_result_count", 1);

            // If building the header fails, requestData stays null and nothing is sent, with no
            // listener callback.
            requestData = obj.toString().getBytes("UTF-8");
        } catch(Exception e) {
            AttentCallback.logError(getClass().getName(), e.getMessage());
        }

        if(requestData != null) {
            // The layout is the JSON header, one zero byte, then the audio. Example: a 100-byte
            // header and 500 bytes of audio give 601 bytes, with the zero at index 100 and the
            // audio from index 101.
            byte[] sendData = new byte[requestData.length + data.length + 1];
            System.arraycopy(requestData, 0, sendData, 0, requestData.length);
            sendData[requestData.length] = 0;
            System.arraycopy(data, 0, sendData, requestData.length + 1, data.length);

            dsrServerProxy.sendDsr(token, sendData);
        }
    }

    /**
     * Read-and-reset: a second call returns 0 until the next successful authorization sets the
     * cost again.
     */
    public long getAuthorCostTime() {
        long retValue = authorCostTime;
        authorCostTime = 0;
        return retValue;
    }

    /**
     * Also drops the listener, so later proxy callbacks reach no one. An authorization still in
     * flight is marked failed so that the next startAuthorization resends.
     */
    public void release() {
        cancelAll();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopRecorder();
        dsrListener = null;
        if(authorStatus == AuthorStatus.AUTHORING)
            authorStatus = AuthorStatus.AUTHOR_FAILED;
    }

    public void cancelAll() {
        isCanceled = true;
    }

    public void stopRecord(boolean needReco) {
        AttentCallback.logDebug(getClass().getName(), "stop record");

        byte[] audioData = null;
        // Only a recording started by startRecord has a timer, so a second stopRecord, or one
        // after release, does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;

            stopRecorder();

            // The param is handed to the listener and cleared here, so a later stop cannot reuse
            // it.
            RecordParam p = param;
            param = null;

            if (needReco) {
                if (con_strategy.equals("pipe")) {// 如果是管道还需要读取数据
                    try {
                        // Closing the write end first lets the read loop below reach end of
                        // stream; with it still open the read would keep waiting for data.
                        parcelWrite.close();

                        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = recordInputstream.read(buffer, 0, buffer.length)) != -1) {
                            byteOut.write(buffer, 0, len);
                        }
                        byteOut.flush();
                        audioData = byteOut.toByteArray();

                        byteOut.close();
                        recordInputstream.close();
                        parcelRead.close();
                    } catch (Exception e) {
                        AttentCallback.logException(getClass().getName(), e);
                    }
                } else {// File
                    // An empty recordPath, which is set when storage was missing or not writable,
                    // yields no data and so onRecordFailed.
                    if (!TextUtils.isEmpty(p.recordPath)) {
                        File f = new File(p.recordPath);
                        try {
                            if (f.exists()) {
                                audioData = readFile(p.recordPath);
                            }
                        } catch (Exception e) {
                            AttentCallback.logException(getClass().getName(), e);
                        }
                    }
                }

                // Both an empty pipe and a missing file end in onRecordFailed with "no record
                // data".
                if (audioData != null && audioData.length > 0) {
                    if (dsrListener != null && !isCanceled) {
                        dsrListener.onRecordSuccess(p, audioData);
                    }
                } else {
                    if (dsrListener != null && !isCanceled) {
                        dsrListener.onRecordFailed("", "no record data");
                    }
                }
            } else if (con_strategy.equals("pipe")) {
                try {
                    parcelWrite.close();
                    recordInputstream.close();
                    parcelRead.close();
                } catch (Exception e) {
                    AttentCallback.logException(getClass().getName(), e);
                }
            }
        }
    }

    /**
     * Reads the whole file with a single read call into a buffer sized by the file length; checked
     * exceptions escape unchecked through SneakyThrows.
     */
    @SneakyThrows
    public byte[] readFile(String path) {
        File f = new File(path);
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(f);
            byte[] buffer = new byte[(int) f.length()];
            fin.read(buffer);
            return buffer;
        } catch (Exception e) {
            throw e;
        } finally {
            if (fin != null) {
                fin.close();
            }
        }
    }

    private void stopRecorder() {
        if (adAudioRecorder != null) {
            adAudioRecorder.stopRecord();
            adAudioRecorder = null;
        }
    }

    /**
     * Setting a listener also clears any earlier cancel.
     */
    public void setDsrStatusListener(IDsrStatusListener listener) {
        isCanceled = false;
        dsrListener = listener;
    }

    public boolean isPrepared() {
        return adAudioRecorder == null ? false : adAudioRecorder.isPrepared();
    }

    public boolean isRecording() {
        return adAudioRecorder == null ? false: adAudioRecorder.isRecording();
    }

    private void constructRecordOutput(RecordParam param) {
        // createPipe returns the read end first and the write end second; the recorder gets the
        // write end's descriptor.
        if (con_strategy.equals("pipe")) {
            try {
                ParcelFileDescriptor parcels[] = ParcelFileDescriptor
                        .createPipe();
                parcelRead = new ParcelFileDescriptor(parcels[0]);
                parcelWrite = new ParcelFileDescriptor(parcels[1]);
                // Synchronizes on the recorder that prepareRecord created just before; calling
                // this with no recorder would throw.
                synchronized (adAudioRecorder) {
                    param.outputFile = parcelWrite.getFileDescriptor();
                }
                // Closing this stream also closes parcelRead, as AutoCloseInputStream does.
                recordInputstream = new ParcelFileDescriptor.AutoCloseInputStream(parcelRead);
            } catch (Exception e) {
                AttentCallback.logException(getClass().getName(), e);
            }
        } else {
            // The file is named after the current time in ms, inside h5_record on external
            // storage. The path stays empty when there is no SD card or the folder cannot be
            // written.
            String recordFilePath = "";

            boolean bCreated = false;
            if (AdCoreUtils.isSDCardExist()) {
                File dir = new File(AdCoreUtils.getExternalStoragePath() + FOLDER_RECORD
                        + PATH_DIV);
                if (!dir.exists()) {
                    bCreated = dir.mkdirs();
                    if (!bCreated)
                        AttentCallback.logDebug(getClass().getName(), "dsr make path failed:" + dir.getAbsolutePath());
                }

                File dest = dir;
                if (dest.canWrite()) {
                    recordFilePath = dest.getAbsolutePath() + PATH_DIV + System.currentTimeMillis()
                            + ".aac";
                }
            }
            param.recordPath = recordFilePath;
        }
    }

    @Override
    public boolean isAllowNetworkRequest(AbstractServerProxy serverProxy) {
        return false;
    }

    @Override
    public void updateTransactionStatus(AbstractServerProxy serverProxy,
                                        byte status) {

    }

    @Override
    public void transactionFinished(AbstractServerProxy serverProxy, String msg) {
        // A non-empty token marks AUTHORED and records the time, the cost and the server's expiry;
        // an empty one counts as a failure and is reported.
        if (serverProxy.getRequestAction() == "dsrAuth"
                && serverProxy instanceof DsrServerProxy) {

            this.token = ((DsrServerProxy) serverProxy).getToken();
            AttentCallback.logInfo(getClass().getName(), "dsr author finished:" + (TextUtils.isEmpty(this.token) ? "" : "***"));

            if (!TextUtils.isEmpty(this.token)) {
                this.authorStatus = AuthorStatus.AUTHORED;
                lastAuthorTime = System.currentTimeMillis();
                // The cost runs from the send in startAuthorization to this callback, in ms.
                authorCostTime = lastAuthorTime - startAuthorTime;
                this.expiredTime = ((DsrServerProxy) serverProxy).getExpired();
            } else {
                this.authorStatus = AuthorStatus.AUTHOR_FAILED;
                AdCoreReporter.getInstance().reportException(ERROR + "emptytoken");
            }

            if (dsrListener != null) {
                // Not gated by isCanceled, unlike the record and recognition callbacks.
                dsrListener.onAuthorized(this.authorStatus == AuthorStatus.AUTHORED);
            }
        }

        if (serverProxy.getRequestAction() == "dsr"
                && serverProxy instanceof DsrServerProxy) {
            this.ret = ((DsrServerProxy) serverProxy).getRet();
            // This is the proxy's own list, which its next sendDsr clears.
            this.dsrResults = ((DsrServerProxy) serverProxy).getDsrResults();
            AttentCallback.logInfo(getClass().getName(), "dsr recognize finished:" + this.dsrResults.size());

            if (dsrListener != null && !isCanceled) {
                // ret 0 counts as success even when no sentences came back.
                if (this.ret == 0) {// success
                    dsrListener.onDsrFinished(this.dsrResults);
                } else {
                    dsrListener.onDsrFailed(serverProxy.getErrCode(),
                            serverProxy.getErrMsg());
                }
            }
        }
    }

    /**
     * Lets a token obtained elsewhere replace the auth request. Expiry is fixed at 7200 s, so with
     * the default margin renewal is due ten minutes later.
     */
    public void updateAccessToken(String accessToken) {
        this.token = accessToken;
        AttentCallback.logInfo(getClass().getName(), "update access toke:" + (TextUtils.isEmpty(this.token) ? "" : "***"));

        if (!TextUtils.isEmpty(this.token)) {
            this.authorStatus = AuthorStatus.AUTHORED;
            lastAuthorTime = System.currentTimeMillis();
            authorCostTime = 0;
            this.expiredTime = 7200;
        } else {
            this.authorStatus = AuthorStatus.AUTHOR_FAILED;
            AdCoreReporter.getInstance().reportException(ERROR + "emptytoken");
        }
    }

    @Override
    public void transactionError(AbstractServerProxy serverProxy) {

        AttentCallback.logInfo(getClass().getName(),
                serverProxy.getRequestAction() + "-dsr transaction error:"
                        + serverProxy.getErrCode() + "-"
                        + serverProxy.getErrMsg());
        // An auth error marks the status failed, tells the listener even when cancelled, and
        // reports the code and message.
        if (serverProxy.getRequestAction() == "dsrAuth"
                && serverProxy instanceof DsrServerProxy) {
            this.authorStatus = AuthorStatus.AUTHOR_FAILED;
            if (dsrListener != null) {
                dsrListener.onAuthorized(false);
            }
            AdCoreReporter.getInstance().reportException(ERROR + serverProxy.getErrCode() + "_" + serverProxy.getErrMsg());
        }

        if (serverProxy.getRequestAction() == "dsr"
                && serverProxy instanceof DsrServerProxy) {
            if (dsrListener != null && !isCanceled) {
                dsrListener.onDsrFailed(serverProxy.getErrCode(),
                        serverProxy.getErrMsg());
                // For these codes the status resets and a new authorization starts at once. This
                // happens only while a listener is set and not cancelled, and that
                // startAuthorization also clears isCanceled.
                if ("40001".equals(serverProxy.getErrCode())
                        || "40014".equals(serverProxy.getErrCode())
                        || "42001".equals(serverProxy.getErrCode())) {// 失败状态重置
                    authorStatus = AuthorStatus.AUTHOR_FAILED;
                    startAuthorization();
                }
            }
        }
    }

    @Override
    public void networkError(AbstractServerProxy serverProxy, byte type,
                             String url) {
        AttentCallback.logInfo(getClass().getName(),
                serverProxy.getRequestAction() + ":dsr network error");
        // An auth failure goes to both the listener and the reporter; a recognition failure goes
        // only to the listener, and only when not cancelled.
        if (serverProxy.getRequestAction() == "dsrAuth"
                && serverProxy instanceof DsrServerProxy) {
            this.authorStatus = AuthorStatus.AUTHOR_FAILED;
            if (dsrListener != null) {
                dsrListener.onAuthorized(false);
            }
            AdCoreReporter.getInstance().reportException(ERROR + "get token network error");
        }

        if (serverProxy.getRequestAction() == "dsr"
                && serverProxy instanceof DsrServerProxy) {
            if (dsrListener != null && !isCanceled) {
                dsrListener.onDsrFailed("", "recognize network error");
            }
        }
    }
}
