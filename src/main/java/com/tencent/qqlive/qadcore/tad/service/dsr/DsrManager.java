/*
 * A singleton that runs a voice-ad session: it obtains and caches an access token, records audio
 * into a pipe or a file, and sends the recording for recognition, reporting each step to an
 * IDsrStatusListener. Behaviour settings are read once, at construction, from a JSON config
 * string, with a default for each key. prepareRecord must come before startRecord, which creates
 * the timeout timer that stopRecord needs; stopRecord(true) hands the audio to onRecordSuccess,
 * and doThinking sends such data with the cached token. Server replies arrive through the
 * IServerProxyListener callbacks, routed on the proxy's action name.
 */
package com.tencent.qqlive.qadcore.tad.service.dsr;

import android.media.MediaRecorder;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.tad.core.network.AbstractServerProxy;
import com.tencent.qqlive.qadcore.tad.core.network.CommManager;
import com.tencent.qqlive.qadcore.tad.core.network.IServerProxyListener;
import com.tencent.qqlive.qadcore.tad.serverproxy.DsrServerProxy;
import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;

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

/**
 * All state lives in one shared instance made when the class loads. Recording, pipe and token
 * fields are overwritten by each new session.
 */
public class DsrManager implements IServerProxyListener {

	// 配置key列表
	public enum DsrConfigKeys {
		Strategy,     // 采取什么样的录音数据交换模式 byfile or pipe
		LongClick,    // 长按弹起触发语音的时间
		VolumeFreq,   // 音量声纹的回调频率 ms
		VolumeLayers, // 音量声纹展示的层数,可以配置不同的数值来修改dsr小窗中音量的变化
		StartColor,   // 开始时声纹颜色
		EndColor, BackColor, // 结束时声纹颜色, 背景颜色
		dealyAuth, // 不是点击再认证，直接延迟认证,进行此流程
		HideDetail, // 是否需要隐藏详情链接
		FuzzyMatch, // dsr回包后是否做相似度的模糊匹配
		SafeExpired, // Token距离失效的安全时间
	}

	public static final String ERROR = "voice error: ";
	public final static String PATH_DIV = File.separator;
	public final static String FOLDER_RECORD = "h5_record";

	// 录音器
	private AdAudioRecorder adAudioRecorder;
	private AdAudioRecorder.RecordParam param;
	/**
	 * Starts as AUTHOR_FAILED, so the first startAuthorization always sends a request.
	 */
	private AuthorStatus authorStatus;
	/**
	 * Blocks recording, volume and recognition callbacks. Auth callbacks check only for a
	 * listener. prepareRecord, startAuthorization and setDsrStatusListener reset it to false.
	 */
	private boolean isCanceled;
	/**
	 * Non-null only between a successful startRecord and the matching stopRecord or release.
	 * stopRecord uses this to detect that a recording is running.
	 */
	private Timer timer;
	private IDsrStatusListener dsrListener;
	private DsrServerProxy dsrServerProxy;
	private static DsrManager dsrManager = new DsrManager();

	// dsr的认证字段
	private String appId;
	private String appSecret;

	// 获取到的key和失效时间
	private String token = "";
	/**
	 * Token lifetime in seconds from the auth reply. Multiplied by 1000 in startAuthorization.
	 */
	private long expiredTime = -1;
	private long lastAuthorTime = -1;
	private long authorCostTime;
	private long startAuthorTime;

	private int ret;

	private ArrayList<DsrServerProxy.DsrResult> dsrResults;

	private enum AuthorStatus {
		AUTHORING, AUTHOR_FAILED, AUTHORED,
	}

	public enum DsrStatus {
		PREPARING, RECORDING, THINKING, SUCCESS, FAILED
	}

	/**
	 * Pipe ends for the pipe strategy: the recorder writes into parcelWrite, and stopRecord drains
	 * recordInputstream, which wraps parcelRead.
	 */
	ParcelFileDescriptor parcelRead;
	ParcelFileDescriptor parcelWrite;
	InputStream recordInputstream;

	// 控制策略，根据控制开开启语音广告的例子
	private String con_strategy;
	private int con_longclick;
	private int con_volumefreq;
	private int con_endColor, con_startColor, con_backColor;
	private boolean con_delayAuth;
	private int con_volumeLayers;
	private boolean con_hideDetail;
	private boolean con_fuzzyMatch;
	private long con_safeExpired;

	/**
	 * Loads the app keys, then reads each setting from the config JSON. An empty or unparsable
	 * config leaves an empty object, so every setting falls back to its default.
	 */
	private DsrManager() {
		this.dsrResults = new ArrayList<DsrServerProxy.DsrResult>();
		dsrServerProxy = new DsrServerProxy(CommManager.getInstance(), this);
		authorStatus = AuthorStatus.AUTHOR_FAILED;
		isCanceled = false;

		updateKeys();

		// 初始化控制策略
		String strategy = "";
		JSONObject json = new JSONObject();
		if (!TextUtils.isEmpty(QAdCommonConfigManager.shareInstance().getSpeechReConfig().voiceAdConfig)) {
			try {
				json = new JSONObject(QAdCommonConfigManager.shareInstance().getSpeechReConfig().voiceAdConfig);
			} catch (JSONException e) {
				QAdLog.e(this.getClass().getName(), e);
			}
		}

		// Any Strategy value other than "pipe" selects the file-based recording path in
		// constructRecordOutput and stopRecord.
		strategy = json.optString(DsrConfigKeys.Strategy.name(), "pipe");
		this.con_strategy = strategy;
		con_longclick = json.optInt(DsrConfigKeys.LongClick.name(), 120);
		con_volumefreq = json.optInt(DsrConfigKeys.VolumeFreq.name(), 100);
		con_volumeLayers = json.optInt(DsrConfigKeys.VolumeLayers.name(), 4);
		con_startColor = json.optInt(DsrConfigKeys.StartColor.name(), 0xd8ff7000);
		con_endColor = json.optInt(DsrConfigKeys.EndColor.name(), 0x4cff7000);
		con_backColor = json.optInt(DsrConfigKeys.BackColor.name(), 0x99000000);
		con_delayAuth = json.optBoolean(DsrConfigKeys.dealyAuth.name(), true);
		con_hideDetail = json.optBoolean(DsrConfigKeys.HideDetail.name(), false);
		con_fuzzyMatch = json.optBoolean(DsrConfigKeys.FuzzyMatch.name(), false);
		con_safeExpired = json.optLong(DsrConfigKeys.SafeExpired.name(), 6600000);

	}

	/**
	 * Points the recording at its output before recording starts. Pipe mode gives the recorder the
	 * write descriptor. Otherwise the recorder gets a timestamped .aac path under external
	 * storage.
	 */
	private void constructRecordOutput(final AdAudioRecorder.RecordParam param) {
		if (con_strategy.equals("pipe")) {
			try {
				ParcelFileDescriptor[] tempPipes = ParcelFileDescriptor.createPipe();
				parcelRead = new ParcelFileDescriptor(tempPipes[0]);
				parcelWrite = new ParcelFileDescriptor(tempPipes[1]);
				// Locks on adAudioRecorder, so prepareRecord must create the recorder before
				// calling this.
				synchronized (adAudioRecorder) {
					param.outputFile = parcelWrite.getFileDescriptor();
				}
				recordInputstream = new ParcelFileDescriptor.AutoCloseInputStream(parcelRead);
			} catch (Exception e) {
				QAdLog.e(this.getClass().getName(), e);
			}
		} else {
			// The path stays empty when there is no SD card or the folder cannot be written.
			// stopRecord then finds no file and reports "no record data".
			String path = "";
			if (AdCoreUtils.isSDCardExist()) {
				File file = new File(AdCoreUtils.getExternalStoragePath() + FOLDER_RECORD + PATH_DIV);
				if (!file.exists()) {
					if (!file.mkdirs()) {
						QAdLog.d(this.getClass().getName(), "dsr make path failed:" + file.getAbsolutePath());
					}
				}

				if (file.canWrite()) {
					path = file.getAbsolutePath() + PATH_DIV + System.currentTimeMillis() + ".aac";
				}
			}
			param.recordPath = path;
		}
	}

	public static DsrManager getInstance() {
		return dsrManager;
	}

	/**
	 * Nulling the recorder makes isPrepared and isRecording report false afterwards.
	 */
	private void stopRecorder() {
		if (adAudioRecorder != null) {
			adAudioRecorder.stopRecord();
			adAudioRecorder = null;
		}
	}

	/**
	 * The two ends close in separate try blocks, so a failure closing the write end still lets the
	 * read side close.
	 */
	private void closePipe() {
		try {
			if (parcelWrite != null) {
				parcelWrite.close();
			}
		} catch (Exception e) {
			QAdLog.e(this.getClass().getName(), e);
		}
		try {
			if (recordInputstream != null) {
				recordInputstream.close();
			}
			if (parcelRead != null) {
				parcelRead.close();
			}
		} catch (Exception e) {
			QAdLog.e(this.getClass().getName(), e);
		}
	}

	/**
	 * Expects "appId,secret". For example, "a,b" sets both fields, while "a" or "a,b,c" leaves the
	 * current values unchanged.
	 */
	private void updateKeys() {
		String keys[] = QAdCommonConfigManager.shareInstance().getSpeechReConfig().voiceAdAppKeys.split(",");
		if (keys.length == 2) {
			appId = keys[0];
			appSecret = keys[1];
		}
	}

	public void cancelAll() {
		// 认证存储读取可以继续,将语音的网络请求和录音请求全部cancel
		isCanceled = true;
	}

	/**
	 * Payload is the UTF-8 JSON header, one zero byte, then the voice bytes. For example, a
	 * 100-byte header and 500 voice bytes give 601 bytes, with the zero at index 100 and audio
	 * from index 101. If the header fails to build, nothing is sent and no callback fires.
	 */
	public void doThinking(AdAudioRecorder.RecordParam param, byte[] voiceData) {
		QAdLog.d(this.getClass().getName(), "start reco:token[" + (TextUtils.isEmpty(token) ? "" : "***") + "]");

		JSONObject jsonObject = new JSONObject();
		byte[] bytes = null;

		try {
			jsonObject.put("appid", appId);
			jsonObject.put("voice_len", voiceData.length);
			jsonObject.put("samples_per_sec", param.samples);
			jsonObject.put("comp_type", "amr");
			jsonObject.put("file_type", "raw");
			jsonObject.put("max_result_count", 1);

			bytes = jsonObject.toString().getBytes("UTF-8");
		} catch (Exception e) {
			QAdLog.e(this.getClass().getName(), e.getMessage());
			bytes = null;
		}

		if (bytes == null) {
			return;
		}

		byte[] finalData = new byte[voiceData.length + bytes.length + 1];
		System.arraycopy(bytes, 0, finalData, 0, bytes.length);
		finalData[bytes.length] = (byte) 0; // separator between the json header and the voice data
		System.arraycopy(voiceData, 0, finalData, bytes.length + 1, voiceData.length);

		dsrServerProxy.sendDsr(token, finalData);
	}

	/**
	 * Read-and-reset: a second call returns 0 until another auth finishes.
	 */
	public long getAuthorCostTime() {
		long t = authorCostTime;
		authorCostTime = 0;
		return t;
	}

	public int getBackColor() {
		return con_backColor; // 曲线透明背景色
	}

	public int getEndColor() {
		return con_endColor;// 尾渐变色
	}

	public int getLongClickTime() {
		return this.con_longclick;
	}

	public int getStartColor() {
		return this.con_startColor;// 首渐变色
	}

	public int getVolumeLayers() {
		return this.con_volumeLayers;// 音量线条曲线层数
	}

	public boolean isAuthorized() {
		return authorStatus == AuthorStatus.AUTHORED;
	}

	public boolean isDelayAuth() {
		return con_delayAuth;
	}

	public boolean isPrepared() {
		return adAudioRecorder != null && adAudioRecorder.isPrepared();
	}

	public boolean isRecording() {
		return adAudioRecorder != null && adAudioRecorder.isRecording();
	}

	public boolean needFuzzyMatch() {
		return con_fuzzyMatch;
	}

	public boolean needHideDetail() {
		return this.con_hideDetail;
	}

	/**
	 * Failed auth is always reported to the listener and the exception reporter. A failed
	 * recognition is reported only if the session is not cancelled.
	 */
	@Override
	public void networkError(AbstractServerProxy serverProxy, byte mode, String errorMsg) {
		QAdLog.i(this.getClass().getName(), "" + serverProxy.getRequestAction() + ":dsr network error");
		if (serverProxy.getRequestAction() == "dsrAuth" && serverProxy instanceof DsrServerProxy) {
			authorStatus = AuthorStatus.AUTHOR_FAILED;
			if (dsrListener != null) {
				dsrListener.onAuthorized(false);
			}
			QAdReporter.reportException(null, ERROR + "get token network error", "");
		}

		if (serverProxy.getRequestAction() == "dsr" && serverProxy instanceof DsrServerProxy) {
			if (dsrListener != null && !isCanceled) {
				dsrListener.onDsrFailed("", "recognize network error");
			}
		}
	}

	/**
	 * Makes a fresh recorder and param each time, replacing any earlier ones. The reflection looks
	 * up the RAW_AMR constant at runtime and falls back to AMR_NB when that field cannot be read.
	 */
	public void prepareRecord() {
		isCanceled = false;
		QAdLog.d(this.getClass().getName(), "prepare record:isNull:" + (adAudioRecorder == null));

		adAudioRecorder = new AdAudioRecorder();
		param = new AdAudioRecorder.RecordParam();
		constructRecordOutput(param);
		try {
			Field field = MediaRecorder.OutputFormat.class.getField("RAW_AMR");
			param.format = field.getInt(null);
		} catch (Exception e) {
			param.format = MediaRecorder.OutputFormat.AMR_NB;
		}

		param.encoer = 1;
		param.samples = 8000;
		param.freq = con_volumefreq; // 声纹回调频率
 
		// This first call passes the full param. startRecord later calls again with a null param
		// and an observer.
		try {
			adAudioRecorder.startRecord(param, null, false);
		} catch (Exception e) {
			QAdLog.e(this.getClass().getName(), e);
		}
	}

	/**
	 * Reads the whole file into a buffer sized from File.length(). The stream is closed whether or
	 * not the read throws.
	 */
	public byte[] readFile(String fileName) throws Exception {
		File file = new File(fileName);
		FileInputStream fin = new FileInputStream(file);
		byte[] buffer = new byte[(int) file.length()];
		try {
			fin.read(buffer);
		} catch (Exception ex) {
			throw ex;
		} finally {
			fin.close();
		}
		return buffer;
	}

	/**
	 * Resetting AUTHORING to AUTHOR_FAILED lets the next startAuthorization send a new request
	 * instead of returning early.
	 */
	public void release() {
		cancelAll();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		stopRecorder();
		dsrListener = null;
		if (authorStatus == AuthorStatus.AUTHORING) {
			authorStatus = AuthorStatus.AUTHOR_FAILED;
		}
	}

	public void setDsrStatusListener(IDsrStatusListener dsrStatusListener) {
		isCanceled = false;
		this.dsrListener = dsrStatusListener;
	}

	/**
	 * Sends an auth request only when needed. Credentials that are still missing after reloading
	 * the keys mark the status failed without any listener callback.
	 */
	public void startAuthorization() {
		isCanceled = false;
		QAdLog.d(this.getClass().getName(), "prepare record:startAuth:lastTime[" + lastAuthorTime + "]currentTime["
				+ System.currentTimeMillis() + "]expiredTime[" + expiredTime + "]con_safeExpired["
				+ con_safeExpired + "]authorStatus[" + authorStatus.name() + "]appid[" + appId + "]secret["
				+ (TextUtils.isEmpty(appSecret) ? "" : "***") + "]token["
				+ (TextUtils.isEmpty(token) ? "" : "***") + "]");

		boolean shouldUpdate = false;

		// The token counts as stale con_safeExpired ms before it expires. With expires_in 7200 and
		// the default 6600000, that happens 7200000 - 6600000 = 600000 ms (10 minutes) after
		// lastAuthorTime. With the initial -1 values the check is always true.
		if (System.currentTimeMillis() >= (lastAuthorTime + expiredTime * 1000) - con_safeExpired) {
			shouldUpdate = true;
		}

		// While con_safeExpired is non-zero, an AUTHORING state or a fresh AUTHORED token returns
		// early. When it is 0, every call sends a new request.
		if (con_safeExpired != 0) {
			if (authorStatus == AuthorStatus.AUTHOR_FAILED || (authorStatus == AuthorStatus.AUTHORED && shouldUpdate)) {
				// 需要进行认证的逻辑
			} else {
				// 认证有效忽略认证界面
				return;
			}
		}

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
	 * Any failure starting the recorder, including a null recorder because prepareRecord was not
	 * called, stops it and reports onRecordFailed without creating the timer.
	 */
	public void startRecord(final boolean needVolume) {
		QAdLog.d(this.getClass().getName(), "start record");

		try {
			AdAudioRecorder.AudioVolumeObserver observer = null;
			if (needVolume) {
				observer = new AdAudioRecorder.AudioVolumeObserver() {
					@Override
					public void audioVolumeUpdate(int volume) {
						// Converts amplitude to decibels. For example, volume 100 gives 20 × 2 =
						// 40, and volumes of 1 or less give 0.
						double db = 0;
						if (volume > 1) {
							db = 20 * Math.log10(volume);
						}
						if (dsrListener != null && !isCanceled) {
							dsrListener.onDsrVolumeUpdate(db);
						}
					}
				};
			}

			adAudioRecorder.startRecord(null, observer, true);

		} catch (Exception e) {
			stopRecorder();
			if (dsrListener != null && !isCanceled) {
				dsrListener.onRecordFailed("", "record error:" + e.getMessage());
			}
			return;
		}

		timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if (dsrListener != null && !isCanceled) {
					dsrListener.onRecordTimeOut();
				}
			}
		};
		// After 10000 ms the listener gets onRecordTimeOut. Recording is not stopped here, so the
		// listener is expected to call stopRecord.
		timer.schedule(task, 10000);
	}

	/**
	 * hasTransaction false discards the audio and closes the pipe. true collects the bytes and
	 * reports onRecordSuccess or onRecordFailed.
	 */
	public void stopRecord(final boolean hasTransaction) {
		QAdLog.d(this.getClass().getName(), "stop record");
		// Returns early when no recording was started, or after release, so a second stopRecord
		// does nothing.
		if (timer == null) {
			return;
		}

		timer.cancel();
		timer = null;

		stopRecorder();
		AdAudioRecorder.RecordParam recordParam = param;
		param = null;

		byte[] recordData = null;
		if (!hasTransaction) {
			if (this.con_strategy.equals("pipe")) {
				closePipe();
			}
			return;
		}

		if (this.con_strategy.equals("pipe")) {
			try {
				// The write end must be closed first, or the read loop below would never see
				// end-of-stream (-1) and would block.
				parcelWrite.close();

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len;
				while ((len = recordInputstream.read(buffer, 0, 1024)) != -1) {
					stream.write(buffer, 0, len);
				}

				stream.flush();

				recordData = stream.toByteArray();

				stream.close();
				recordInputstream.close();
				parcelRead.close();
			} catch (Exception e) {
				QAdLog.e(this.getClass().getName(), e);
			}
		} else {
			if (!TextUtils.isEmpty(recordParam.recordPath)) {
				File file = new File(recordParam.recordPath);
				try {
					if (file.exists()) {
						recordData = readFile(recordParam.recordPath);
					}
				} catch (Exception e) {
					QAdLog.e(this.getClass().getName(), e);
				}
			}
		}

		if (recordData == null || recordData.length <= 0) {
			if (dsrListener != null && !isCanceled) {
				dsrListener.onRecordFailed("", "no record data");
			}
			return;
		}

		if (dsrListener != null && !isCanceled) {
			dsrListener.onRecordSuccess(recordParam, recordData);
		}
	}

	@Override
	public boolean isAllowNetworkRequest(AbstractServerProxy serverProxy) {
		return false;
	}

	/**
	 * On one of the three listed error codes, status becomes AUTHOR_FAILED and startAuthorization
	 * runs at once. This only happens when a listener is set and the session is not cancelled.
	 */
	@Override
	public void transactionError(AbstractServerProxy serverProxy) {
		QAdLog.i(this.getClass().getName(), "" + serverProxy.getRequestAction() + "-dsr transaction error:" + serverProxy.getErrCode() + "-"
				+ serverProxy.getErrMsg());
		if (serverProxy.getRequestAction() == "dsrAuth" && serverProxy instanceof DsrServerProxy) {
			authorStatus = AuthorStatus.AUTHOR_FAILED;
			if (dsrListener != null) {
				dsrListener.onAuthorized(false);
			}
			QAdReporter.reportException(null, ERROR + serverProxy.getErrCode() + "_" + serverProxy.getErrMsg(), "");
		}

		if (serverProxy.getRequestAction() == "dsr" && serverProxy instanceof DsrServerProxy) {
			if (dsrListener != null && !isCanceled) {
				dsrListener.onDsrFailed(serverProxy.getErrCode(), serverProxy.getErrMsg());

				// 如果是token异常的处理
				if ("40001".equals(serverProxy.getErrCode()) || "40014".equals(serverProxy.getErrCode())
						|| "42001".equals(serverProxy.getErrCode())) {
					authorStatus = AuthorStatus.AUTHOR_FAILED;
					startAuthorization();
				}
			}
		}
	}

	/**
	 * On an auth reply with a token, the request time is recorded for getAuthorCostTime and the
	 * expiry is stored. The listener is told the outcome either way.
	 */
	@Override
	public void transactionFinished(AbstractServerProxy serverProxy, String response) {
		if (serverProxy.getRequestAction() == "dsrAuth" && serverProxy instanceof DsrServerProxy) {
			DsrServerProxy dsrAuth = (DsrServerProxy) serverProxy;
			token = dsrAuth.getToken();
			QAdLog.i(this.getClass().getName(), "dsr author finished:" + (TextUtils.isEmpty(token) ? "" : "***"));
			if (!TextUtils.isEmpty(token)) {
				authorStatus = AuthorStatus.AUTHORED;

				lastAuthorTime = System.currentTimeMillis();
				authorCostTime =  lastAuthorTime - startAuthorTime;
				expiredTime = dsrAuth.getExpired();
			} else {
				authorStatus = AuthorStatus.AUTHOR_FAILED;
				QAdReporter.reportException(null, ERROR + "emptytoken", "");
			}

			if (dsrListener != null) {
				dsrListener.onAuthorized(authorStatus == AuthorStatus.AUTHORED);
			}
		}

		if (serverProxy.getRequestAction() == "dsr" && serverProxy instanceof DsrServerProxy) {
			DsrServerProxy dsrServerProxy = (DsrServerProxy) serverProxy;
			ret = dsrServerProxy.getRet();
			// Keeps the proxy's own list, so it is cleared when the next recognition is sent.
			dsrResults = dsrServerProxy.getDsrResults();
			QAdLog.i(this.getClass().getName(), "dsr recognize finished:" + dsrResults.size());
			if (dsrListener != null && !isCanceled) {
				if (ret == 0) {
					dsrListener.onDsrFinished(dsrResults);
				} else {
					dsrListener.onDsrFailed(serverProxy.getErrCode(), serverProxy.getErrMsg());
				}
			}
		}
	}

	@Override
	public void updateTransactionStatus(AbstractServerProxy serverProxy, byte mode) {

	}

	/**
	 * A token supplied from outside is given a fixed lifetime of 7200 seconds from now, with no
	 * request cost recorded.
	 */
	public void updateAccessToken(String token) {
		this.token = token;
		QAdLog.i(this.getClass().getName(), "update access toke:" + (TextUtils.isEmpty(this.token) ? "" : "***"));
		if (!TextUtils.isEmpty(token)) {
			authorStatus = AuthorStatus.AUTHORED;
			lastAuthorTime = System.currentTimeMillis();
			authorCostTime = 0;
			expiredTime = 7200;
		} else {
			authorStatus = AuthorStatus.AUTHOR_FAILED;
			QAdReporter.reportException(null, ERROR + "emptytoken", "");
		}
	}
}
